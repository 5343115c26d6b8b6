/*
 * Runs an endless, auto-playing banner on a ViewPager found by id among its children, with an
 * optional sliding dot indicator. setBanners hands the list to a cycling page adapter and starts
 * in the middle of its page range; the page-change listener moves the dot and snaps back to the
 * middle whenever the first or last page is reached. AutoPlayHandler turns one page every five
 * seconds while play is not paused; touches pause play and queue a resume five seconds later. The
 * pager's private scroller is swapped by reflection: a DurationScroller for automatic turns, the
 * original scroller for user swipes.
 */
package evlavo.android.piggy.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import com.evlavo.datalib.entity.label.home.HomeBanner;
import com.evlavo.lib.utils.DensityUtils;
import com.evlavo.lib.utils.LogUtils;
import com.evlavo.piggy.adapter.HomeBannerCyclePageAdp;
import com.evlavo.piggy.util.ScreenSizeUtils;

import evlavo.android.piggy.R;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.List;

public class HomeBannerView extends FrameLayout{
    public static final String TAG = "HomeAdvLayout";
    /**
     * Milliseconds between automatic page turns; also the wait before play resumes after a touch.
     */
    private static final long AUTO_PLAY_DELAY = 5000;
    protected LinearLayout dotContainer;

    protected ImageView curDot;
    /**
     * Horizontal step in pixels between two dot positions, recomputed before each draw of the
     * current dot.
     */
    protected int curDotX;
    /**
     * Wrapped banner index of the selection, used as the start point of the next dot animation.
     */
    protected int currentIndex;

    private int viewPagerId;
    private List<HomeBanner> banners = null;

    /**
     * Number of real banners; a value above 1 enables auto-play, dot movement and pager swiping.
     */
    private int bannerCount=0;

    private ViewPager viewPager;
    private HomeBannerCyclePageAdp pageAdapter = null;

    private AutoPlayHandler autoPlayHandler = null;
    /**
     * The pager's original scroller, captured on the first setScrollerDuration call so that it can
     * be put back.
     */
    private Scroller defaultScroller = null;
    private DurationScroller customScroller = null;

    /**
     * Read by AutoPlayHandler; a queued tick turns the page only while this is false.
     */
    private boolean paused=true;
    private boolean hasIndicator;
    private FrameLayout dotFrame;

    private int screenWidth = 0;
    private int screenHeight = 0;

    public interface BannerClickListener{
        void onItemClick(View view,int position, HomeBanner banner);
    }

    private ViewPager.SimpleOnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            if (hasMultiplePages() && hasIndicator) {
                // Pager indices run past the banner count, so the modulo wraps them, e.g. page 7
                // with 3 banners is banner 1.
                position = position % bannerCount;
                animateDot(position);
                currentIndex = position;
            }
            // Runs on every selection so that the pager does not stay at either end of the
            // adapter's range.
            recenterPage();
        }
    };
    
    private HomeBannerCyclePageAdp.BannerDisplayHandler pageDisplayInterceptor;

    protected boolean forceIndicator = false;
    private int dotLayoutRes = R.layout.viewpager_adv_cycle_dot_img_layout;
    private int dotImgRes = R.drawable.xml_viewpager_adv_dot_red;

    /**
     * Holds the view weakly so that a queued delayed message does not keep the banner reachable;
     * once the view is collected, messages do nothing.
     */
    public static final class AutoPlayHandler extends Handler {

        private WeakReference<HomeBannerView> viewRef;

        public AutoPlayHandler(HomeBannerView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            HomeBannerView view = viewRef.get();
            if (view == null) {
                return;
            }

            // 1: 轮播消息
            if (msg.what == 1) {
                boolean showing = !view.paused;
                if (showing && view.hasMultiplePages()) {
                    // Uses the raw pager item, not the wrapped index, so the pager keeps moving
                    // forward through the adapter's range.
                    int item = view.getRealPosition(false) + 1;
                    view.viewPager.setCurrentItem(item,true);
                    // Each tick schedules the next, so one message 1 keeps the loop going until
                    // play is paused or only one banner remains.
                    view.autoPlayHandler.sendEmptyMessageDelayed(1, AUTO_PLAY_DELAY);
                }
            }

        }
    }

    public HomeBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HomeBannerView);
        // Index 1 of the styleable holds the pager id and index 0 holds the indicator flag; -1
        // marks a missing id.
        this.viewPagerId = typedArray.getResourceId(1, -1);
        this.hasIndicator = typedArray.getBoolean(0, false);
        // Both fields start at 0, so this branch runs on every construction.
        if(screenHeight == 0 || screenWidth == 0) {
            int[] size = ScreenSizeUtils.getBannerSizeInclusive(context);
            screenWidth = size[0];
            screenHeight = size[1];
        }
    }

    public void setViewPagerId(int id) {
        this.viewPagerId = id;
    }
    
    public void setPageDisplayInterceptor(HomeBannerCyclePageAdp.BannerDisplayHandler pageDisplayInterceptor) {
        this.pageDisplayInterceptor = pageDisplayInterceptor;
        if (pageAdapter != null) {
            pageAdapter.setDisplayListener(this.pageDisplayInterceptor);
        }
    }

    private void initViewPager() {
        // The id must be known before inflation finishes, since this method runs once, from
        // onFinishInflate.
        if(-1 == viewPagerId){
            throw new IllegalArgumentException("no property viewPagerId");
        }
        viewPager = (ViewPager) findViewById(viewPagerId);
        viewPager.addOnPageChangeListener(pageChangeListener);
        viewPager.setOffscreenPageLimit(3);
        viewPager.setOnTouchListener((View v, MotionEvent event) -> handleViewPagerTouch(v,event));
        // This first call must find the pager's own scroller so that it is cached as
        // defaultScroller before any replacement.
        setScrollerDuration(DurationScroller.SCROLL_DURATION_LONG);
    }

    private boolean handleViewPagerTouch(View view, MotionEvent ev) {

        // Both press and release pause play, so the five-second resume counts from the last of
        // them.
        if(ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_DOWN) {
            pauseAutoPlay();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                LogUtils.d(TAG,"1:onTouchEvent action:ACTION_DOWN");
                break;
            case MotionEvent.ACTION_MOVE:
                LogUtils.d(TAG,"1:onTouchEvent action:ACTION_MOVE");
                break;
            case MotionEvent.ACTION_UP:
                LogUtils.d(TAG,"1:onTouchEvent action:ACTION_UP");
                break;
            case MotionEvent.ACTION_CANCEL:
                LogUtils.d(TAG,"1:onTouchEvent action:ACTION_CANCEL");
                break;

        }
        // Returning false lets the pager still handle the touch itself.
        return false;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The handler must exist before initViewPager and before the window attach that starts
        // play.
        autoPlayHandler = new AutoPlayHandler(this);
        dotFrame = (FrameLayout) findViewById(R.id.fl_dot);
        dotContainer = (LinearLayout) findViewById(R.id.lay_banner_dot_contain);
        if (hasIndicator) {
            bindCurDot((ImageView) findViewById(R.id.iv_banner_cur_dot));
        }
        initViewPager();
    }

    private void bindCurDot(ImageView dot) {
        curDot = dot;
        ViewGroup.MarginLayoutParams ivLp = (ViewGroup.MarginLayoutParams) curDot.getLayoutParams();
        // Twice the left margin is added to the dot's width to get the step; buildDots gives each
        // dot 7 dp plus 2 dp on each side, an 11 dp step.
        int margin = ivLp.leftMargin + ivLp.leftMargin;
        curDot.getViewTreeObserver().addOnPreDrawListener(() -> updateDotOffset(margin));
    }
    private boolean updateDotOffset(int margin){
        // Returning true lets the pending draw go ahead.
        curDotX = curDot.getWidth()+margin;
        return true;
    }
    @Override
    protected void onAttachedToWindow() {
        LogUtils.d("HomeBannerView", "onAttachedToWindow, time:" + System.currentTimeMillis());
        super.onAttachedToWindow();
        // With no tick queued this sends one at once, but the tick turns the page only if play is
        // unpaused and there is more than one banner.
        toggleAutoPlayNow(true);
    }

    @Override
    protected void onDetachedFromWindow() {
        LogUtils.d("HomeBannerView", "onDetachedFromWindow, time:" + System.currentTimeMillis());
        super.onDetachedFromWindow();
        // Removes every queued tick and resume runnable, so nothing fires after detach.
        toggleAutoPlayNow(false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The frame never consumes touches itself, so a move it intercepts goes unhandled.
        return false;
    }

    float downX = 0;
    float downY = 0;
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;
            // 只有一页时拦截左右滑动
            case MotionEvent.ACTION_MOVE:
                float moveX = ev.getX();
                float moveY = ev.getY();
                // With one banner, a horizontal drag longer than the touch slop is intercepted so
                // the pager never sees the swipe; vertical drags and multi-page swipes pass
                // through.
                if (!hasMultiplePages()) {
                    if (Math.abs(moveX - downX) > Math.abs(moveY - downY)) {
                        //左右滑动
                        if (Math.abs(moveX - downX) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                            return true;
                        }
                    }
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    public boolean isIndicatorEnabled() {
        return hasIndicator;
    }

    public void setHasIndicator(boolean hasIndicator) {
        this.hasIndicator = hasIndicator;
        // A dot is bound here only if none is bound yet and the layout contains one.
        if (hasIndicator && curDot == null) {
            ImageView dot = (ImageView) findViewById(R.id.iv_banner_cur_dot);
            if (dot != null) {
                bindCurDot(dot);
            }
        }
        invalidate();
    }

    private void recenterPage() {
        if (banners == null || pageAdapter == null) {
            return;
        }

        int index = viewPager.getCurrentItem();
        boolean isFirstPage = index == 0;
        boolean isLastPage = (index == pageAdapter.getCount()) || (index == pageAdapter.getCount() - 1);

        if (isFirstPage || isLastPage) {
            // Jumps without animation to the middle page, e.g. page 5 for a count of 10.
            index = pageAdapter.getCount() / 2;
            viewPager.setCurrentItem(index,false);
        }
    }

    public int getRealPosition(boolean reduceRound){
        int item = 0;
        if(pageAdapter == null){
            return item;
        }
        item = viewPager.getCurrentItem();
        // With reduceRound the adapter converts the raw page index to a banner index; otherwise
        // the raw item is returned, and 0 is returned before any adapter exists.
        return reduceRound?pageAdapter.toRealPosition(item):item;
    }

    private void pauseAutoPlay() {
        LogUtils.d(TAG, "pause");
        // Clears pending ticks and any earlier resume, so repeated touches keep pushing the resume
        // back.
        autoPlayHandler.removeCallbacksAndMessages(null);
        paused = true;

        // The resume calls toggleAutoPlayNow(true), which restores the long scroller, clears
        // paused and sends a tick at once.
        autoPlayHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                toggleAutoPlayNow(true);
            }
        }, AUTO_PLAY_DELAY);
        // SCROLL_DURATION_SHORT puts back the pager's original scroller for user swipes.
        setScrollerDuration(DurationScroller.SCROLL_DURATION_SHORT);
    }

    public void toggleAutoPlay(boolean play,long delay){
        if (play) {
            setScrollerDuration(DurationScroller.SCROLL_DURATION_LONG);
            paused = false;
            // Stops a second tick loop from starting while one is already queued.
            if (!autoPlayHandler.hasMessages(1)) {
                autoPlayHandler.sendEmptyMessageDelayed(1, delay);
            }
        }else {
            // Stopping does not set paused; it only drops queued messages and runnables.
            autoPlayHandler.removeCallbacksAndMessages(null);
        }
    }

    private void toggleAutoPlayNow(boolean play){
        toggleAutoPlay(play,0);
    }

    /**
     * 通过反射获取ViewPager的mscroller值并修改
     */
    public void setScrollerDuration(int durationScale) {
        try {
            Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            Scroller scroller = (Scroller) scrollerField.get(viewPager);
            // Caching only while empty means later calls never overwrite the original scroller
            // with a DurationScroller.
            if (defaultScroller == null) {
                defaultScroller = scroller;
            }
            // SCROLL_DURATION_SHORT signals a restore of the default scroller; it is not a duration.
            if(durationScale == DurationScroller.SCROLL_DURATION_SHORT){
                scrollerField.set(viewPager, defaultScroller);
            }else {
                // Reuses a DurationScroller already installed; otherwise a new one is installed,
                // which happens again after each restore of the default.
                if (scroller instanceof DurationScroller){
                    customScroller = (DurationScroller) scroller;
                }else {
                    customScroller = new DurationScroller(getContext(), new AccelerateDecelerateInterpolator());
                    scrollerField.set(viewPager, customScroller);
                }
                customScroller.setDuration(durationScale);
            }
        } catch (Exception e) {
            // Any reflection failure, such as a missing field, is printed and the pager keeps
            // whatever scroller it had.
            e.printStackTrace();
        }
    }

    public void setBanners(List<HomeBanner> datas) {
        if (datas != null) {
            // Null input keeps the previous list and adapter but sets the count to 0, which stops
            // auto-advance and dot movement.
            this.banners = datas;

            this.bannerCount = this.banners.size();
            if (pageAdapter == null) {
                // The adapter is built once; listeners set before this point are applied here,
                // later ones through their setters.
                pageAdapter = new HomeBannerCyclePageAdp(getContext(), this.banners, viewPager);
                if (pageDisplayInterceptor != null) {
                    pageAdapter.setDisplayListener(pageDisplayInterceptor);
                }
                if(bannerClickListener != null){
                    pageAdapter.setItemClickListener(bannerClickListener);
                }
                viewPager.setAdapter(pageAdapter);
            } else {
                pageAdapter.updateBanners(this.banners);
                pageAdapter.notifyDataSetChanged();
            }

            if (hasIndicator) {
                buildDots(bannerCount);
            }

            // Starting in the middle leaves room to scroll both ways before recenterPage has to
            // jump.
            int item = pageAdapter.getCount() / 2;
            viewPager.setCurrentItem(item,false);
            // Waits one full interval before the first automatic turn, and adds no tick if one is
            // already queued.
            toggleAutoPlay(true,AUTO_PLAY_DELAY);

        } else {
            bannerCount = 0;
        }
    }

    protected void buildDots(int size) {
        if (!hasIndicator) {
            return;
        }

        // With a single banner, unless forceIndicator is set, the current dot is hidden and the
        // dot row emptied.
        if(!hasMultiplePages() && !forceIndicator) {
            curDot.setVisibility(View.GONE);
            curDot.setImageResource(getDotImgResourceId());
            dotContainer.removeAllViews();
            return;
        }
        curDot.setVisibility(View.VISIBLE);
        curDot.setImageResource(getDotImgResourceId());
        dotContainer.removeAllViews();
        for(int i=0;i<size;i++){
            View dotView = LayoutInflater.from(getContext()).inflate(getDotLayoutId(),null);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DensityUtils.dip2px(7),DensityUtils.dip2px(7));
            lp.leftMargin = DensityUtils.dip2px(2);
            lp.rightMargin = DensityUtils.dip2px(2);
            dotView.setLayoutParams(lp);
            dotContainer.addView(dotView);
        }
    }

    protected int getDotImgResourceId(){
        return dotImgRes;
    }

    protected int getDotLayoutId(){
        return dotLayoutRes;
    }

    protected void animateDot( int position) {
        AnimationSet animationSet = new AnimationSet(true);
        // The dot slides from the old index's offset to the new one, e.g. from 0 to 2·curDotX when
        // going from banner 0 to banner 2, and fillAfter holds it there after 500 ms.
        TranslateAnimation translateAnimation = new TranslateAnimation(
            currentIndex * curDotX, position * curDotX, 0, 0);
        animationSet.addAnimation(translateAnimation);
        animationSet.setDuration(500);
        animationSet.setFillAfter(true);
        curDot.startAnimation(animationSet);
    }

    private boolean hasMultiplePages() {
        return bannerCount > 1;
    }

    private BannerClickListener bannerClickListener= null;

    public void setPlayEnabled(boolean enabled) {

    }

    public void setBannerClickListener(BannerClickListener bannerClickListener) {
        this.bannerClickListener = bannerClickListener;
        if(pageAdapter != null){
            pageAdapter.setItemClickListener(bannerClickListener);
        }
    }
}
