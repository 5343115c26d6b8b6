/*
 * Stand-in for the ID-card OCR SDK's custom scan view interface (dalravex.a), which cannot be had.
 */
package dalravex.a;

import android.graphics.Rect;

public interface c {
    void b(int state);

    Rect a(int left);

    void a();

    void a(boolean recognized);

    void a(float ratio);
}
