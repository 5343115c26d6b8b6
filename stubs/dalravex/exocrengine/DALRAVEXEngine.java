/*
 * Stand-in for the native ID-card OCR engine (dalravex exocrengine), which cannot be had. It
 * detects no card: the quad it gives back stays all zero, which the caller reads as "no card".
 */
package dalravex.exocrengine;

import android.graphics.Bitmap;

public final class DALRAVEXEngine {
    private DALRAVEXEngine() {
    }

    /** Leaves result untouched (all zero: no card found) and answers -1. */
    public static int nativeDetectCardQuadStill(Bitmap bitmap, double[] result, int timeoutMs) {
        return -1;
    }
}
