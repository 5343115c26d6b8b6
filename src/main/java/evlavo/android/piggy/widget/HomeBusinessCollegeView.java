/*
 * A FrameLayout that shows business college entries in a ViewPager and pages through them
 * automatically. setBusinessColleges builds a BusinessCollegeAdapter and places the pager at the
 * middle of its count, and whenever a page at either end is selected the pager jumps back to the
 * middle without animation. A Handler that holds the view only weakly advances one page per
 * interval while the shared paused flag is false; touch down or up pauses it and schedules a
 * resume. Reflection swaps the pager's scroller between its original one for touch paging and a
 * fixed-duration DurationScroller for automatic paging. onFinishInflate must run first, since it
 * creates the handler and finds the pager.
 */
package evlavo.android.piggy.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.Scroller;

import com.evlavo.datalib.entity.label.home.HomebusinessCollege;
import com.evlavo.lib.utils.LogUtils;
import com.evlavo.piggy.adapter.BusinessCollegeAdapter;
import com.evlavo.lib.utils.SysUtils;

import evlavo.android.piggy.R;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.List;

public class HomeBusinessCollegeView extends FrameLayout {
    public static final String TAG = "HomeAdvLayout";

    private static final long AUTO_SCROLL_INTERVAL = 3000;  // 自动滚动间隔
    private ViewPager viewPager;
    private AutoScrollHandler handler;
    private Scroller scroller = null;
    private DurationScroller durationScroller = null;
    private List<HomebusinessCollege> businessColleges = null;
    /**
     * Starts true, so nothing advances until setAutoScrollEnabled(true) runs; the handler checks
     * this flag before every step.
     */
    private boolean paused = true;

    private BusinessCollegeAdapter adapter = null;

    private int screenWidth = 0;
    private int screenHeight = 0;

    private ViewPager.SimpleOnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            recenterIfAtEdge();
        }
    };

    public HomeBusinessCollegeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both fields are still zero when the constructor runs, so this branch runs on every
        // construction and fills them from SysUtils.
        if(screenHeight == 0 || screenWidth == 0)
        {
            int[] widthAndHeight = new int[]{SysUtils.getWidth(context), SysUtils.getHeight(context)};
            screenWidth = widthAndHeight[0];//屏幕宽
            screenHeight = widthAndHeight[1];//屏幕高
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The handler and pager are set up here because findViewById only finds the inflated
        // children once inflation has finished.
        handler = new AutoScrollHandler(this);
        viewPager = (ViewPager) this.findViewById(R.id.vp_businessCollege);
        viewPager.addOnPageChangeListener(pageChangeListener);
        viewPager.setCurrentItem(0);
        viewPager.setOffscreenPageLimit(3);
        viewPager.setPageMargin(2);
        viewPager.setOnTouchListener(
                new OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Both a press and a release stop auto paging and restart the resume
                        // timer, so a drag stays paused until AUTO_SCROLL_INTERVAL after the
                        // finger lifts.
                        if(event.getAction() == MotionEvent.ACTION_UP ||event.getAction() == MotionEvent.ACTION_DOWN ){
                            pauseAutoScroll();
                        }
                        switch(event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                Log.d(TAG, "1:onTouchEvent action:ACTION_DOWN");
                                break;
                            case MotionEvent.ACTION_MOVE:
                                Log.d(TAG, "1:onTouchEvent action:ACTION_MOVE");
                                break;
                            case MotionEvent.ACTION_UP:
                                Log.d(TAG, "1:onTouchEvent action:ACTION_UP");
                                break;
                            case MotionEvent.ACTION_CANCEL:
                                Log.d(TAG, "1:onTouchEvent action:ACTION_CANCEL");
                        }
                        // Returning false leaves the event to the ViewPager, so swiping still
                        // pages normally.
                        return false;
                    }
                }
        );

        // The first call here also caches the pager's original scroller in scroller, before the
        // DurationScroller is installed.
        setScrollerDuration(DurationScroller.DURATION_SLOW);
    }

    /**
     * 滚动到第一个和最后一个的时候，自动跳转到中间位置
     */
    private void recenterIfAtEdge() {
        if(businessColleges == null || adapter == null)
        {
            return;
        }
        boolean isFirst = false, isLast = false;
        //当前位置是否是第一张
        int current = viewPager.getCurrentItem();
        if (current == 0) {
            isFirst = true;
        }
        //当前位置是否是最后一张
        if (current == adapter.getCount() || current == (adapter.getCount() - 1)) {
            isLast = true;
        }
        // With a count of 10, landing on 0 or 9 jumps to 5 without animation, so the user can keep
        // swiping in either direction.
        if (isFirst || isLast) {
            //跳转到中间位置
            int position = adapter.getCount() / 2;
            viewPager.setCurrentItem(position, false);
        }
    }


    /**
     * 获取当前位置，dataPosition为true时返回对应的数据位置
     */
    public int getCurrentPosition(boolean dataPosition) {
        // Returns 0 until setBusinessColleges has created the adapter; with dataPosition true, the
        // pager index is mapped through the adapter's getDataPosition.
        if(adapter == null) {
            return 0;
        }
        int current = viewPager.getCurrentItem();
        if(dataPosition) {
            return adapter.getDataPosition(current);
        }
        else {
            return current;
        }
    }


    /**
     * 暂停自动滚动，稍后自动恢复
     */
    private void pauseAutoScroll() {
        LogUtils.d(TAG, "pause");

        // Clearing every callback drops both the pending advance message and any earlier resume
        // runnable, so repeated touches keep only the latest timer.
        handler.removeCallbacksAndMessages(null);
        paused = true;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                setAutoScrollEnabled(true);
            }
        }, AUTO_SCROLL_INTERVAL);
        // Touch paging uses the original scroller restored by this call; the resume runnable later
        // switches back to the slow DurationScroller.
        setScrollerDuration(DurationScroller.DURATION_FAST);
    }

    public void setAutoScrollEnabled(boolean enabled) {
        if (enabled) {
            if (paused) {
                setScrollerDuration(DurationScroller.DURATION_SLOW);
                paused = false;
                // The hasMessages check keeps a single advance loop running when auto scroll is
                // enabled twice.
                if (!handler.hasMessages(1)) {
                    handler.sendEmptyMessage(1);
                }
            }
        } else {
            //移除所有轮播
            handler.removeCallbacksAndMessages(null);
            paused = true;
        }
    }

     public void setScrollerDuration(int duration) {
        try {
            // Reads the ViewPager's declared field "x" reflectively as its Scroller; any failure
            // is printed and swallowed, leaving the pager's scroller unchanged.
            Field mScroller = ViewPager.class.getDeclaredField("x");
            mScroller.setAccessible(true);
            Scroller curSc = (Scroller) mScroller.get(viewPager);
            // Only the first call caches, so scroller keeps whatever the pager held before this
            // class first replaced it.
            if (scroller == null) {
              scroller = curSc;
            }
            //根据滚动时间参数得到新的Scroller
            if (duration == DurationScroller.DURATION_FAST) {
                // The fast case puts back the cached original scroller, so the DURATION_FAST value
                // is never passed to any scroller.
                mScroller.set(viewPager, scroller);
            } else {
                // Any other duration reuses an installed DurationScroller or installs a new one
                // with accelerate-decelerate easing, then applies the duration to it.
                if (curSc instanceof DurationScroller) {
                    durationScroller = (DurationScroller) curSc;
                }
                else {
                    durationScroller = new DurationScroller(getContext(), new AccelerateDecelerateInterpolator());
                    mScroller.set(viewPager, durationScroller);
                }
                durationScroller.setDuration(duration);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*******************************************      Handler        *******************************************************/

    public static final class AutoScrollHandler extends Handler
    {
        /**
         * The weak reference lets the view be collected even while delayed messages are still
         * queued; handleMessage then does nothing.
         */
        private WeakReference<HomeBusinessCollegeView> viewRef;

        public AutoScrollHandler(HomeBusinessCollegeView view) {
            viewRef = new WeakReference<HomeBusinessCollegeView>(view);
        }


        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            HomeBusinessCollegeView view = viewRef.get();
            if(view != null) {
                switch (msg.what) {
                    case 1:
                        if (!view.paused) {

                            // This is the raw pager index, not the data position; when the step
                            // lands on the last page, onPageSelected recentres the pager.
                            int current = view.getCurrentPosition(false);

                            current += 1;


                            view.viewPager.setCurrentItem(current, true);

                            //滚动间隔时间
                            view.handler.sendEmptyMessageDelayed(1, AUTO_SCROLL_INTERVAL);
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }


    /********************* 持续时间Scroller    *****************************/
    /**
     * 可设置滚动持续时间的Scroller
     *
     * @see #setScrollerDuration(int) 设置动画滚动时间
     * @see ViewPager
     */
    public class DurationScroller extends Scroller {
        /**
         * 自动滚动时间
         */
        public static final int DURATION_SLOW = 800;

        /**
         * 滑动及ACTION_UP时间
         */
        public static final int DURATION_FAST = 250;


        /**
         * 滚动持续时间
         */
        private int duration = 1000;


        public DurationScroller(Context context) {
            super(context);
        }

        public DurationScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        /**
         * 忽略传入的时长，使用设定的持续时间
         */
        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // The stored duration is 1000 ms until setDuration is called; the pager's requested
            // duration is always replaced.
            super.startScroll(startX, startY, dx, dy, this.duration);
        }

        /**
         * 设置当期动画持续时间
         * @param duration
         */
        public void setDuration(int duration) {
            // The new value only affects scrolls that start after this call.
            this.duration = duration;
        }
    }


    public void setBusinessColleges(List<HomebusinessCollege> businessColleges){

        // A null list is ignored and leaves the current data and adapter in place.
        if(businessColleges != null)
        {
            this.businessColleges = businessColleges;
            if(adapter == null)
            {
                adapter = new BusinessCollegeAdapter(getContext(),this.businessColleges,viewPager);
                viewPager.setAdapter(adapter);
                // With an adapter count of 6, the pager starts at 3, leaving pages to swipe toward
                // on both sides.
                int position = adapter.getCount() / 2;
                viewPager.setCurrentItem(position, false);
            }
            else
            {
                // Later lists go to the existing adapter, and the pager keeps its current index.
                adapter.setData(this.businessColleges);
            }

        }

    }
    
    public void setVisibleState(boolean visibleState)
    {
    	
    }



}
