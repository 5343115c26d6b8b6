/*
 * Draws a horizontal bar made of colored rectangles, one per segment, each as wide as its percent
 * of the view's width. setColorList stores the list and calls invalidate so that onDraw repaints.
 * onDraw walks the segments from left to right, and each one starts where the previous one ended.
 */
package evlavo.android.piggy.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

public class LineColorChart extends View {

    /**
     * The Paint and Rect are created once and reused on every draw.
     */
    private Paint paint;
    private Rect rect;
    private List<ColorSegment> colorList;

    public LineColorChart(Context context) {
        super(context);
        paint = new Paint();
        rect = new Rect();
    }

    public LineColorChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        rect = new Rect();
    }

    public LineColorChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();
        rect = new Rect();
    }

    public void setColorList(List<ColorSegment> colorList) {
        this.colorList = colorList;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A null or empty list draws nothing.
        if (colorList == null || colorList.size() <= 0)
            return;
        int selfWidth = getWidth();
        int selfHeight = getHeight();
        int left = 0;
        int right;
        ColorSegment colorSegment;
        for (int i=0; i<colorList.size(); i++) {
            colorSegment = colorList.get(i);
            paint.setColor(colorSegment.getColor());
            // The math is done in float and then truncated, so a width of 300 at 33.3 percent
            // gives 99.9, which becomes 99.
            right = left + (int)(colorSegment.getPercent() * selfWidth / 100);
            // the last segment fills the remaining width to absorb rounding
            if (i == colorList.size() -1 && right != selfWidth)
                right = selfWidth;
            // Each rectangle spans the view's full height.
            rect.set(left, 0, right, 0 + selfHeight);
            canvas.drawRect(rect, paint);
            left = right;
        }
        super.onDraw(canvas);
    }

    public static class ColorSegment {
        private int color;
        /**
         * This is a 0–100 scale, since onDraw divides it by 100.
         */
        private float percent;

        public ColorSegment() {}

        public ColorSegment(int color, float percent) {
            this.color = color;
            this.percent = percent;
        }

        public int getColor() {
            return color;
        }

        public void setColor(int color) {
            this.color = color;
        }

        public float getPercent() {
            return percent;
        }

        public void setPercent(float percent) {
            this.percent = percent;
        }
    }
}
