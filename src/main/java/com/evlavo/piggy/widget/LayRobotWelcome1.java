/*
 * Shows the same welcome guide as a ViewPager of plain inflated views with a dot indicator, placed
 * relative to screen height once the layout inflates. initViews binds and sizes the children,
 * builds the shared image options and calls loadAdverts, which attaches built-in pages at once and
 * then requests the advert list. Each branch of the callback ends with a freshly built
 * WelcomeViewAdapter. Its constructor inflates every page from adverts when the list is non-empty
 * and from the three built-in title/description pairs otherwise, and the indicator count is set to
 * match.
 */
package com.evlavo.piggy.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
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
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.lib.utils.SysUtils;
import com.evlavo.piggy.data.PiggyApiRequests;
import com.evlavo.piggy.util.ImageLoadUtils;
import com.evlavo.wireless.entity.protobuf.AdvertListProtos;

import evlavo.android.piggy.R;
import evlavo.android.piggy.widget.PageIndicatorView;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页
 */
public class LayRobotWelcome1 extends FrameLayout implements ViewPager.OnPageChangeListener {
    private static final String TAG = "LayRobotWelcome";
    /**
     * Fallback content: three title/description pairs, used whenever the advert list is missing or
     * empty.
     */
    private String[][] welcomeItems = {{"简单一点", "智能机器人会根据你对财富的期望\n一键配置投资方案\n有了TA，简单一点"},
            {"省心一点", "机器人严格执行投资策略\n让你的资产始终保持理想状态\n让赚钱，省心一点"},
            {"平稳一点", "我们精选了一批优质产品\n根据专业的资产配置模型\n分散投资，更平稳"}};

    private ViewPager viewPager;
    private PageIndicatorView pageIndicator;
    private WelcomeViewAdapter pagerAdapter;
    private LinearLayout indicatorLayout;

    private Context context;

    public LayRobotWelcome1(Context context) {
        super(context);
        this.context = context;
    }


    public LayRobotWelcome1(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public LayRobotWelcome1(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    private static com.evlavo.imageloader.ImageOptions displayOptions;


    private void initViews() {
        viewPager = (ViewPager) findViewById(R.id.vp_robot_welcome);
        pageIndicator = (PageIndicatorView) findViewById(R.id.page_indicator);
        indicatorLayout = (LinearLayout) findViewById(R.id.layout_robot_indicator_below);

        LayoutParams lp_lay = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        LayoutParams lp_pager = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Both margins hang off the vertical middle of the screen: with a height of 1920 and
        // dip2px(72f) returning 216, the indicator row starts at 744 px, and the 92f margin sits
        // 20 dp higher.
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
        viewPager.setOnPageChangeListener(this);

        // RGB_565 stores 2 bytes per pixel instead of ARGB_8888's 4, so background bitmaps take
        // half the memory but carry no alpha.
        displayOptions = new com.evlavo.imageloader.ImageOptions.Builder().loadingImage(R.drawable.robot_welcome_bg)
                .failImage(R.drawable.robot_welcome_bg).cacheInMemory(true).bitmapConfig(Bitmap.Config.RGB_565).cacheOnDisk(true).build();
        // Its first step attaches an adapter, so the pager shows built-in pages before any network
        // reply.
        loadAdverts();
    }

    /**
     * Does nothing: pages here are plain views, so paging works without a FragmentManager.
     */
    public void setFragmentManager(FragmentManager fragmentManager) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the highlighted dot on the page the user has swiped to.
        pageIndicator.setCurrentPage(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Inflates every page view up front from whatever adverts holds at construction; a later
     * change to adverts only shows after a new adapter is built, which is why loadAdverts and
     * refreshAdapter always construct one.
     */
    private class WelcomeViewAdapter extends PagerAdapter {

        ArrayList<View> views;

        public WelcomeViewAdapter() {
            views = new ArrayList<>();
            int itemCounts = welcomeItems.length;
            // Example: with two adverts, two pages are built from advert fields; with null or
            // empty adverts, three pages are built from welcomeItems with a null image URL.
            if (adverts != null && adverts.size() > 0) {
                itemCounts = adverts.size();
                for (int i = 0; i < itemCounts; i++) {
                    addPage(adverts.get(i).getAdvTitle(), adverts.get(i).getAdverDesc(), adverts.get(i).getAdvImageUrl());
                }
            } else {
                for (int j = 0; j < itemCounts; j++) {
                    addPage(welcomeItems[j][0], welcomeItems[j][1], null);
                }
            }
        }

        private void addPage(String title, String desc, String url) {
            View v = LayoutInflater.from(context).inflate(R.layout.lay_robot_welcome_item, null);
            TextView tvTitle = (TextView) v.findViewById(R.id.tv_robot_welcome_title);
            TextView tvDes = (TextView) v.findViewById(R.id.tv_robot_welcome_des);
            ImageView ivBg = (ImageView) v.findViewById(R.id.iv_robot_indicator_bg);
            tvTitle.setText(title);
            if(!StrUtils.isEmpty(desc)){
                // Converts literal backslash-n sequences into real line breaks; an empty
                // description keeps the layout's default text.
                tvDes.setText(desc.replace("\\n","\n"));
            }
            ImageLoadUtils.displayImage(url, ivBg, displayOptions);
            views.add(v);
        }

        @Override
        public int getCount() {
            // Reads adverts live while views is a snapshot; they agree because adverts is
            // reassigned only just before a new adapter is built and set.
            if (adverts != null && adverts.size() > 0) {
                return adverts.size();
            } else {
                return welcomeItems.length;
            }
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Views are cached in the list, so a page scrolled back into range is reattached
            // instead of reinflated; destroyItem only detaches it.
            container.addView(views.get(position));
            return views.get(position);
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView(views.get(position));
        }
    }

    /**
     * Null until the advert callback assigns it, which keeps the adapter on built-in pages.
     */
    private List<AdvertListProtos.ICAdvert> adverts;

    private void loadAdverts() {
        refreshAdapter();
        PiggyApiRequests.getAdvertList(null, SysUtils.getWidth(context) + "",
                SysUtils.getHeight(context) + "", "cxgzntgnew", 0, new IReqNetFinished() {
                    @Override
                    public void onReqNetFinished(ReqResult<ReqNetOpt> rst) {
                        // Advert pages are shown only for a successful result with data; failure,
                        // null data or an exception while building all fall back to
                        // refreshAdapter.
                        if (rst.isSuccess()) {

                            AdvertListProtos.AdvertList advertList = (AdvertListProtos.AdvertList) rst.mData;
                            if (advertList != null) {
                                try {
                                    adverts = advertList.getIcAdvertsList();
                                    pagerAdapter = new WelcomeViewAdapter();
                                    viewPager.setAdapter(pagerAdapter);
                                    // An empty result resets the indicator to the built-in count,
                                    // matching the three fallback pages the new adapter holds.
                                    if (adverts != null && adverts.size() > 0) {
                                        pageIndicator.setCount(adverts.size());
                                    }else{
                                        pageIndicator.setCount(welcomeItems.length);
                                    }
                                } catch (Exception e) {
                                    refreshAdapter();
                                }
                            }else{
                                try {
                                    refreshAdapter();
                                } catch (Exception e) {
                                    refreshAdapter();
                                }
                            }

                        }else{
                            refreshAdapter();
                        }
                    }

                });

    }

    /**
     * Rebuilds the adapter from the current adverts and sets the indicator to one dot per page, so
     * page count and dot count always come from the same list.
     */
    private void refreshAdapter(){
        pagerAdapter = new WelcomeViewAdapter();
        viewPager.setAdapter(pagerAdapter);
        if (adverts != null && adverts.size() > 0) {
            pageIndicator.setCount(adverts.size());
        }else{
            pageIndicator.setCount(welcomeItems.length);
        }
    }
}
