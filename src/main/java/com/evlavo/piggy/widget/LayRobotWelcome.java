/*
 * Shows a swipeable welcome guide: a ViewPager of fragment pages with a dot indicator, placed
 * relative to screen height once the layout inflates. initViews binds the children, sizes them,
 * builds the shared image options and requests an advert list. Pages come from those adverts when
 * any arrive, otherwise from three built-in title/description pairs. The pager gets an adapter
 * only after setFragmentManager receives a non-null manager, and the advert callback reattaches
 * that same adapter so it re-reads the list. Each page is a RobotWelcomeFrag that reads its title,
 * description and image URL back from its arguments.
 */
package com.evlavo.piggy.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.fund.net.interfaces.IReqNetFinished;
import com.evlavo.lib.utils.DensityUtils;
import com.evlavo.lib.utils.LogUtils;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.lib.utils.SysUtils;
import com.evlavo.piggy.data.PiggyApiRequests;
import com.evlavo.piggy.util.ImageLoadUtils;
import com.evlavo.wireless.entity.protobuf.AdvertListProtos;

import evlavo.android.piggy.R;
import evlavo.android.piggy.widget.PageIndicatorView;

import java.util.List;

/**
 * 引导页
 */
public class LayRobotWelcome extends FrameLayout implements ViewPager.OnPageChangeListener {
    private static final String TAG = "LayRobotWelcome";
    /**
     * Built-in pages used when no adverts are available: each row holds a title at index 0 and a
     * newline-separated description at index 1, and the row count (3) is both the initial
     * indicator count and the fallback page count.
     */
    private String[][] welcomeItems = {{"简单一点", "智能机器人会根据你对财富的期望\n一键配置投资方案\n有了TA，简单一点"},
            {"省心一点", "机器人严格执行投资策略\n让你的资产始终保持理想状态\n让赚钱，省心一点"},
            {"平稳一点", "我们精选了一批优质产品\n根据专业的资产配置模型\n分散投资，更平稳"}};

    private ViewPager viewPager;
    private PageIndicatorView pageIndicator;
    private WelcomePagerAdapter pagerAdapter;
    private LinearLayout indicatorLayout;

    private Context context;

    public LayRobotWelcome(Context context) {
        super(context);
        this.context = context;
    }

    public LayRobotWelcome(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public LayRobotWelcome(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    /**
     * Children are looked up here rather than in the constructors because they exist only once the
     * XML content has been inflated.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    /**
     * Static so the static nested RobotWelcomeFrag can read it; initViews reassigns it each time,
     * so every page uses the options from whichever instance initialized last.
     */
    private static com.evlavo.imageloader.ImageOptions displayOptions;

    private FragmentManager fragmentManager;

    private void initViews() {
        viewPager = (ViewPager) findViewById(R.id.vp_robot_welcome);
        pageIndicator = (PageIndicatorView) findViewById(R.id.page_indicator);
        indicatorLayout = (LinearLayout) findViewById(R.id.layout_robot_indicator_below);

        LayoutParams lp_lay = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        LayoutParams lp_pager = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Both margins hang off the vertical middle of the screen: if getHeight returns 1920 and
        // dip2px(72f) returns 216, the indicator row starts at 960 - 216 = 744 px, and the 92f
        // margin puts the page indicator a further 20 dp higher.
        lp_lay.topMargin = SysUtils.getHeight(context) / 2 -
                DensityUtils.dip2px(72f);
        lp_pager.topMargin = SysUtils.getHeight(context) / 2 - DensityUtils.dip2px(92f);

        indicatorLayout.setBackgroundColor(Color.TRANSPARENT);
        pageIndicator.setLayoutParams(lp_pager);
        indicatorLayout.setLayoutParams(lp_lay);

        pageIndicator.setDrawEmptyCenterCicle(true);
        pageIndicator.setCicleColor(0xFFFFFFFF, 0x88FFFFFF);
        pageIndicator.setCount(welcomeItems.length);

        viewPager.setCurrentItem(0);
        // Lets onPageSelected move the indicator's highlighted dot as the user swipes.
        viewPager.setOnPageChangeListener(this);

        displayOptions = new com.evlavo.imageloader.ImageOptions.Builder().loadingImage(R.drawable.robot_welcome_bg)
                .failImage(R.drawable.robot_welcome_bg).cacheInMemory(true).cacheOnDisk(true).build();
        // Runs last so that the pager, indicator and image options it touches are already set; its
        // callback copes with the adapter being set or still null.
        loadAdverts();
    }

    /**
     * The pager has no adapter until this is called with a non-null manager; a null argument keeps
     * any earlier adapter and just reattaches it.
     */
    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        if (this.fragmentManager != null) {
            pagerAdapter = new WelcomePagerAdapter(this.fragmentManager);
        }
        if (pagerAdapter != null) {
            viewPager.setAdapter(pagerAdapter);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        pageIndicator.setCurrentPage(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private class WelcomePagerAdapter extends FragmentStatePagerAdapter {

        public WelcomePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Builds a fresh fragment for each position: advert fields when an advert exists at that
         * index, otherwise built-in text with the URL left at its initial value. Example: with two
         * adverts, positions 0 and 1 use them; with an empty advert list getCount is 3, so
         * positions 0 to 2 all use welcomeItems.
         */
        @Override
        public Fragment getItem(int position) {
            LogUtils.d("VPRobotWelcome", position + "---getItem---");
            String url = "";
            String title = "";
            String desc = "";
            if (adverts != null && position < adverts.size()) {
                url = adverts.get(position).getAdvImageUrl();
                title = adverts.get(position).getAdvTitle();
                desc = adverts.get(position).getAdverDesc();
            } else {
                if (position < welcomeItems.length) {
                    title = welcomeItems[position][0];
                    desc = welcomeItems[position][1];
                }
            }
            return RobotWelcomeFrag.newInstance(title, desc, url);
        }

        @Override
        public int getCount() {
            // A missing or empty advert list falls back to the three built-in pages, which matches
            // the fallback branch in getItem.
            if (adverts != null && adverts.size() > 0) {
                return adverts.size();
            } else {
                return welcomeItems.length;
            }
        }
    }

    public static class RobotWelcomeFrag extends Fragment {

        /**
         * Data travels in the arguments Bundle because Android keeps fragment arguments when it
         * recreates a fragment, so pages rebuilt from saved state still get their text and URL.
         */
        public static RobotWelcomeFrag newInstance(String title, String des, String url) {
            RobotWelcomeFrag welcomeFrag = new RobotWelcomeFrag();
            Bundle bundle = new Bundle();
            bundle.putString("title", title);
            bundle.putString("des", des);
            bundle.putString("url", url);
            welcomeFrag.setArguments(bundle);
            return welcomeFrag;
        }

        @Override
        @Nullable
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View v = inflater.inflate(R.layout.lay_robot_welcome_item, null);
            TextView tvTitle = (TextView) v.findViewById(R.id.tv_robot_welcome_title);
            TextView tvDes = (TextView) v.findViewById(R.id.tv_robot_welcome_des);
            ImageView ivBg = (ImageView) v.findViewById(R.id.iv_robot_indicator_bg);
            String desStr = "";
            String titleStr = "";
            String url = "";
            Bundle bundle = getArguments();
            url = bundle.getString("url");
            titleStr = bundle.getString("title");
            desStr = bundle.getString("des");
            tvTitle.setText(titleStr);
            if(!StrUtils.isEmpty(desStr)) {
                // Turns literal two-character backslash-n sequences into real line breaks; the
                // built-in strings already contain real newlines. An empty description leaves the
                // layout's own text in place.
                tvDes.setText(desStr.replace("\\n", "\n"));
            }
            // Uses the outer class's static options, whose loading and fail images are
            // robot_welcome_bg.
            ImageLoadUtils.displayImage(url, ivBg, displayOptions);
            LogUtils.d(TAG,desStr + "====" + url);
            return v;
        }

    }

    /**
     * Assigned only by the advert callback; while it is null, getCount and getItem use
     * welcomeItems.
     */
    private List<AdvertListProtos.ICAdvert> adverts;

    private void loadAdverts() {
        PiggyApiRequests.getAdvertList(null, SysUtils.getWidth(context) + "",
                SysUtils.getHeight(context) + "", "cxgzntgnew", 0, new IReqNetFinished() {
                    @Override
                    public void onReqNetFinished(ReqResult<ReqNetOpt> rst) {
                        // Only a successful result carrying non-null data changes anything;
                        // otherwise the built-in pages stay.
                        if (rst.isSuccess()) {

                            AdvertListProtos.AdvertList advertList = (AdvertListProtos.AdvertList) rst.mData;
                            if (advertList != null) {
                                try {
                                    adverts = advertList.getIcAdvertsList();
                                    // Setting the same adapter again makes the ViewPager re-query
                                    // getCount and getItem against the new list. If
                                    // setFragmentManager has not run yet, the adapter it creates
                                    // later reads adverts anyway.
                                    if (pagerAdapter != null) {
                                        viewPager.setAdapter(pagerAdapter);
                                    }
                                    // The indicator changes only for a non-empty list; otherwise
                                    // it keeps the count of 3 set in initViews.
                                    if (adverts != null && adverts.size() > 0) {
                                        pageIndicator.setCount(adverts.size());
                                    }
                                } catch (Exception e) {
                                }
                            }

                        }
                    }
                });
    }
}
