/*
 * Stand-in for the ID-card OCR SDK's drawn gallery button (dalravex.cardrec), which cannot be had: a
 * plain white circle of the given size, drawn around the canvas origin.
 */
package dalravex.cardrec;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public final class LightButton {
    private final float radius;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LightButton(float width, float height, Context context) {
        radius = Math.min(width, height) / 2;
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
    }

    public void draw(Canvas canvas, Context context) {
        canvas.drawCircle(0, 0, radius, paint);
    }
}
