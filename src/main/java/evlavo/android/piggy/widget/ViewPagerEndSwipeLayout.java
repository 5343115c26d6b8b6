/*
 * Lets the user swipe the second child of a two-child frame off to the left, fading it as it
 * moves, and reports when the swipe completes. onMeasure takes child 0 as the content and child 1
 * as the swipe view, and setCanSwipeFlag controls whether a swipe can be captured. During
 * interception a leftward move past the touch slop captures the swipe view, and ViewDragHelper
 * then moves it. On release it settles back or off the screen, and computeScroll drives that
 * settle animation.
 */
package evlavo.android.piggy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.core.view.MotionEventCompat;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import com.evlavo.lib.utils.LogUtils;

public class ViewPagerEndSwipeLayout extends FrameLayout {

    public static final String LOG_TAG = "HorizontalDrawerLayout";

    private ViewDragHelper dragHelper;
    private View contentView;
    private View swipeView;
    private boolean swipeStarted = false;
    private float swipeProgress;
    private boolean swipeEnabled;
    private OnLayoutDragingListener dragListener;
    private float touchDownX;

    public ViewPagerEndSwipeLayout(Context context) {
        super(context);
        initDragHelper();
    }

    public ViewPagerEndSwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDragHelper();
    }

    public ViewPagerEndSwipeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDragHelper();
    }

    public void setOnLayoutDragingListener(OnLayoutDragingListener listener) {
        this.dragListener = listener;
    }

    /**
     * 是否可以拖动
     *
     * @param b
     */
    public void setCanSwipeFlag(boolean b) {
        this.swipeEnabled = b;
    }

    private void initDragHelper() {
        dragHelper = ViewDragHelper.create(this, 1.0f, new DragCallback());
    }

    /**
     * Only swipeView can be captured; vertical movement is held at 0 and horizontal movement is
     * left unlimited.
     */
    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return child == swipeView;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {

            LogUtils.d(LOG_TAG,"clampViewPositionHorizontal -"+"left:"+left+"-dx:"+dx);
            return left;
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // A positive range marks the view as horizontally movable to the helper: the child's
            // width plus its current x.
            return (int) (child.getWidth() + child.getX());
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            return 0;
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            Log.d(LOG_TAG, "onViewPositionChanged() called with: " + "left = [" + left + "], top = [" + top + "], dx = [" + dx + "], dy = [" + dy + "]");

            if (changedView == swipeView) {
                int logoWidth = swipeView.getMeasuredWidth();
                // Alpha falls with the distance moved in either direction: width 300 and left -90
                // give alpha 0.7 and swipeProgress 0.3.
                int progress = logoWidth - Math.abs(left);
                float logoAlpha = (float) progress / logoWidth;
                swipeProgress = 1 - logoAlpha;
                ViewCompat.setAlpha(swipeView, logoAlpha);

            }
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            Log.d(LOG_TAG, "onViewReleased() called with: " + "xvel = [" + xvel + "], yvel = [" + yvel + "]");
            // Below 20% progress the view springs back to 0; otherwise it slides to -width, fully
            // past the left edge, and the listener is notified.
            if (swipeProgress < 0.2) {
                dragHelper.settleCapturedViewAt(0, 0);
            } else {
                dragHelper.settleCapturedViewAt(-swipeView.getWidth(), 0);
                notifyDragFinished();
            }
            invalidate();
        }
    }

    private void notifyDragFinished() {
        // onDragEnd is posted 20ms later, after the settle has begun, and runs only if a listener
        // is set.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (dragListener != null) {
                    dragListener.onDragEnd();
                }
            }
        }, 20);

    }

    @Override
    public void computeScroll() {
        // Advances the settle each frame until the helper reports it has finished.
        if (dragHelper.continueSettling(true)) {
            invalidate();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercept = false;
        if (dragHelper.shouldInterceptTouchEvent(ev)) {
            intercept = true;
        }

        boolean captured = false;
        if(swipeEnabled) {
            final int action = MotionEventCompat.getActionMasked(ev);

            switch (action) {
                case MotionEvent.ACTION_DOWN: {
                    touchDownX = ev.getX();
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    float x = ev.getX();
                    LogUtils.d("x:"+x);
                    // Uses the fixed, unscaled system slop, not a density-scaled one.
                    final float slopX = ViewConfiguration.getTouchSlop();
                    final float xDiff = x - touchDownX;
                    // Only a leftward move past the slop captures swipeView; touchDownX comes from
                    // the DOWN seen in this method.
                    if (xDiff < 0 && Math.abs(xDiff) > slopX) {
                        dragHelper.captureChildView(swipeView, ev.getPointerId(0));
                        captured = true;
                    }
                    break;
                }
            }
        }

        // Intercepts only when the helper wants to and this same event captured the view;
        // otherwise children keep the events.
        return !intercept ? false : captured;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event goes to the helper, and returning true keeps the stream coming to this
        // layout.
        dragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Child order is fixed: index 0 is the content and index 1 the draggable view, and both
        // are read again on every measure.
        contentView = getChildAt(0);
        swipeView = getChildAt(1);
    }

    public interface OnLayoutDragingListener {
        void onDragStart();

        void onDragEnd();
    }
}
