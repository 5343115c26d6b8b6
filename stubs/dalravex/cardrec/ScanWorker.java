/*
 * Stand-in for the ID-card OCR SDK's frame scanner (dalravex.cardrec), which cannot be had. With no
 * recognition engine it reads no card from the preview; it keeps the focus and restart requests.
 */
package dalravex.cardrec;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

public final class ScanWorker extends Handler {
    private Bitmap lastFrame;

    public ScanWorker(Activity activity) {
        super(Looper.getMainLooper());
    }

    public void quit() {
        removeCallbacksAndMessages(null);
    }

    public void requestFocus() {
        CameraManager.get().autoFocus();
    }

    /** There is no scan loop to restart. */
    public void restartScan() {
    }

    public Bitmap getLastFrame() {
        return lastFrame;
    }
}
