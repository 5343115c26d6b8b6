/*
 * A Scroller that multiplies each duration passed to startScroll by a stored factor. The factor is
 * 1 by default and changes through setScaleFactor, so a factor of 2 turns a 250 ms request into
 * 500 ms.
 */
package evlavo.android.piggy.widget;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * 扩展Scroller，按比例缩放滑动时间<br>
 * 在需要时可以通过{@link #setScaleFactor(double)} 来设置不同的滑动速度
 */
public class ScaleScroller extends Scroller {

    private double scaleFactor = 1;

    public ScaleScroller(Context context) {
        super(context);
    }

    public ScaleScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    /**
     * @param scaleFactor the scaleFactor to set
     */
    public void setScaleFactor(double scaleFactor) {
        this.scaleFactor = scaleFactor;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The int cast truncates the product: 0.5 × 333 = 166.5 becomes 166.
        super.startScroll(startX, startY, dx, dy, (int) (scaleFactor * duration));
    }
}
