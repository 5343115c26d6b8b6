/*
 * A ViewPager that keeps horizontal drags for itself and hands vertical ones back to an enclosing
 * scroller, by comparing each move with the point where the touch went down.
 */
package evlavo.android.piggy.widget;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class ViewPagerExceptVerticalScroll extends ViewPager {
    PointF downPoint = new PointF();
    PointF curPoint = new PointF();

    public ViewPagerExceptVerticalScroll(Context context) {
        super(context);
    }
    public ViewPagerExceptVerticalScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The down point is also recorded here, since onTouchEvent may never see DOWN when a child
        // takes it first.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downPoint.x=ev.getX();
            downPoint.y=ev.getY();
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        curPoint.x=ev.getX();
        curPoint.y=ev.getY();
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downPoint.x=ev.getX();
            downPoint.y=ev.getY();
            // 记录按下时候的坐标

            this.getParent().requestDisallowInterceptTouchEvent(true);

        }
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            float dx = Math.abs(ev.getX()-downPoint.x);
            float dy = Math.abs(ev.getY()-downPoint.y);

            // If the horizontal distance is larger than the vertical, the parent is blocked from
            // intercepting; otherwise the parent may take the gesture, and UP lifts the block.
            if(dy<dx){
                this.getParent().requestDisallowInterceptTouchEvent(true);
            }else{
                this.getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
        if(ev.getAction() == MotionEvent.ACTION_UP ){
            this.getParent().requestDisallowInterceptTouchEvent(false);
        }
        return super.onTouchEvent(ev);
    }
}
