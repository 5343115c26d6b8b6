/*
 * A Scroller that ignores the duration each caller passes to startScroll and always uses one
 * stored value instead. That value is 1000 ms until setDuration changes it, and the two public
 * constants are preset values for that setter.
 */
package evlavo.android.piggy.widget;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * 扩展Scroller 来控制滑动速度<br>
 * 在需要时可以通过{@link #setDuration(int)}方法来设置不同的滑动速度。
 */
public class DurationScroller extends Scroller {

    private int             duration        = 1000;

    public static final int SCROLL_DURATION_SHORT = 250;

    public static final int SCROLL_DURATION_LONG  = 800;

    public DurationScroller(Context context) {
        super(context);
    }

    public DurationScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, this.duration);
    }

    public void setDuration(int value) {
        this.duration = value;
    }
}
