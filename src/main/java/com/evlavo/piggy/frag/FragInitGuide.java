/*
 * Runs a first-launch walkthrough of four full-screen pages in a ViewPager, with a dot indicator
 * that follows the selected page. The guide ends through finishGuide on three paths: dragging past
 * the last page in the swipe layout that wraps the pager, pressing right twice on the last page,
 * or tapping the last page's image. A page-change listener turns on the swipe layout's
 * drag-to-finish only while the last page is showing. navigateToMain, read from the arguments,
 * decides whether finishing also opens the main activity and clears the first-start flag, or only
 * closes the host activity.
 */
package com.evlavo.piggy.frag;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.view.GestureDetectorCompat;
import androidx.core.widget.EdgeEffectCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.lib.utils.LogUtils;
import com.evlavo.piggy.aty.AtyMain;
import com.evlavo.piggy.base.AbsPiggyNetFrag;
import com.evlavo.piggy.component.AppPiggy;

import evlavo.android.piggy.R;
import evlavo.android.piggy.widget.PageIndicatorView;
import evlavo.android.piggy.widget.ViewPagerEndSwipeLayout;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * 启动引导页(第一次启动), 载体为ViewPager, 包含4张引导图, 最后一页点击或继续右滑则结束引导
 */
public class FragInitGuide extends AbsPiggyNetFrag {

    private ViewPager viewPager;
    private PageIndicatorView indicatorView;
    /**
     * Set in stepAllViews and read by the page listener whenever scrolling stops; it decides
     * whether an over-drag ends the guide.
     */
    ViewPagerEndSwipeLayout swipeLayout;
    public static final String intentTypeKey = "INTENT_TYPE";
    /**
     * Overwritten in parseArgment; true sends finishGuide to the main activity and lets back close
     * the guide.
     */
    private boolean navigateToMain = true;
    /**
     * Drives the adapter count, the indicator dots and the key listener's last-page check. The
     * adapter constructor needs at least 4, since the last page's click target is only set for
     * index 3.
     */
    public int pageCount = 4;
    /**
     * Both edges are filled by reflection in initPager and stay null when that lookup fails.
     */
    private EdgeEffectCompat leftEdge;
    private EdgeEffectCompat rightEdge;
    private GestureDetectorCompat gestureDetector;

    @Override
    protected void stepAllViews(View view, Bundle savedInstanceState) {
        viewPager = (ViewPager) view.findViewById(R.id.pager);
        indicatorView = (PageIndicatorView) view.findViewById(R.id.int_indicator);
        indicatorView.setCicleColor(0xFF7E8A96, 0xFFE5E8EA);
        // The adapter is built during view setup because its constructor inflates every page
        // through getActivity(), so the fragment must be attached.
        viewPager.setAdapter(new PageStartGuide());
        indicatorView.setCount(pageCount);
        initPager();
        initKeyListener();

        // Requires the layout to place the pager directly inside a ViewPagerEndSwipeLayout; any
        // other parent fails this cast.
        swipeLayout = (ViewPagerEndSwipeLayout) viewPager.getParent();
        swipeLayout.setOnLayoutDragingListener(new ViewPagerEndSwipeLayout.OnLayoutDragingListener() {
            @Override
            public void onDragStart() {
            }

            @Override
            public void onDragEnd() {
                finishGuide();
            }
        });
    }

    private void initPager() {
        // 通过反射取ViewPager左右两侧的边缘效果
        try {
            Field leftField = viewPager.getClass().getDeclaredField("mLeftEdge");
            Field rightField = viewPager.getClass().getDeclaredField("mRightEdge");
            if (leftField != null && rightField != null) {
                leftField.setAccessible(true);
                rightField.setAccessible(true);
                leftEdge = (EdgeEffectCompat) leftField.get(viewPager);
                rightEdge = (EdgeEffectCompat) rightField.get(viewPager);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                LogUtils.d(TAG, "onPageSelected:" + i);
                indicatorView.setCurrentPage(i);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                LogUtils.d(TAG, "onPageScrollStateChanged:" + state);
                // Checked only once scrolling settles, so the flag matches the page actually
                // shown; with 4 pages it is true only when the current item is 3. swipeLayout is
                // assigned in stepAllViews right after this method returns.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    swipeLayout.setCanSwipeFlag(viewPager.getAdapter().getCount() - 1 == viewPager.getCurrentItem());
                }
            }
        });
    }

    private void initKeyListener() {
        // 在最后一页连续两次按右方向键则结束引导
        final boolean[] formerOverwirte = {false};
        viewPager.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                logDebug(TAG, "keycode:" + keyCode + " eventid" + event.getDeviceId() + " currentItem:" + viewPager.getCurrentItem());
                // The first right press on the last page only arms the flag and returns false, so
                // the pager still gets the key; a second consecutive one finishes and consumes it.
                // Any other key, or right on another page, disarms it, so right, left, right on
                // the last page still needs one more right.
                if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && viewPager.getCurrentItem() == pageCount - 1) {
                    if (formerOverwirte[0]) {
                        finishGuide();
                        return true;
                    } else if (!formerOverwirte[0]) {
                        formerOverwirte[0] = true;
                        return false;
                    }
                } else {
                    formerOverwirte[0] = false;
                }
                return false;
            }
        });
    }

    /**
     * Every page view is built once in the constructor. instantiateItem and destroyItem only
     * attach and detach these same views, so a page keeps its state when scrolled away and back.
     */
    public class PageStartGuide extends PagerAdapter {

        private static final String guideTag = "105977489";
        ArrayList<View> pageViews = new ArrayList<View>();

        ImageView guideUpFirst;
        ImageView guideUpSecond;
        ImageView guideUpThird;
        ImageView guideUpFourth;

        public PageStartGuide() {
            FrameLayout layout;
            for (int i = 0; i < pageCount; i++) {
                ImageView guideView;
                getActivity().getLayoutInflater();
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.lay_guide, null);
                layout = (FrameLayout) view.findViewById(R.id.guide_bg);
                guideView = (ImageView) view.findViewById(R.id.guide_up);
                // Pages 0 to 2 get their own background colour and page 3 keeps the layout's
                // background. Any index past 3 is added unchanged.
                switch (i) {
                    case 0:
                        layout.setBackgroundColor(0xFFFEE9E7);
                        guideUpFirst = guideView;
                        break;
                    case 1:
                        layout.setBackgroundColor(0xFFD4E6BE);
                        guideUpSecond = guideView;
                        break;
                    case 2:
                        layout.setBackgroundColor(0xFFF5CAC3);
                        guideUpThird = guideView;
                        break;
                    case 3:
                        guideUpFourth = guideView;
                        break;
                    default:
                        break;
                }
                pageViews.add(view);
            }
            guideUpFourth.setOnClickListener(new View.OnClickListener() {
                @Override
                //最后一页点击进入
                public void onClick(View v) {
                    finishGuide();
                }
            });
        }

        @Override
        public int getCount() {
            return pageCount;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(pageViews.get(position));
            return pageViews.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView(pageViews.get(position));
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // instantiateItem returns the page view itself as the key, so an identity check is
            // enough.
            return view == o;
        }
    }

    @Override
    protected void parseArgment(Bundle args) {
        super.parseArgment(args);
        // getBoolean yields false when the key is absent, so such a bundle takes the non-main path
        // and hides the action bar.
        navigateToMain = args.getBoolean(intentTypeKey);
        if (!navigateToMain) {
            getPiggyActivity().getSupportActionBar().hide();
        }
    }

    public void finishGuide() {
        // On the main path the slide animation pair is applied right after startActivity, and the
        // first-start flag is cleared. On both paths the host activity then finishes.
        if (navigateToMain) {
            Intent intent = new Intent(getActivity(), AtyMain.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(intent);
            getActivity().overridePendingTransition(com.evlavo.hbpay.R.anim.frag_left_in, com.evlavo.hbpay.R.anim.frag_left_out);
            AppPiggy.getAppPiggy().setFirstStart(false);
        }
        getActivity().finish();
    }

    @Override
    public boolean onKeyBack(boolean isMenuShow) {
        // On the main path, back closes the guide without opening the main activity or clearing
        // the first-start flag; otherwise false leaves the press to the caller.
        if (navigateToMain) {
            getActivity().finish();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public String getFragTitle() {
        return "引导页";
    }

    @Override
    protected int getFragLayoutId() {
        return R.layout.frag_start_guide;
    }

    @Override
    public void onReqNetFinished(ReqResult<ReqNetOpt> result) {
    }
}
