/*
 * Binds a home list item that holds remote banners to a HomeBannerView and handles a tap on one of
 * them. bindData sets the click listener and hands over the list. Each tap goes through
 * onBannerClick to openBanner. openBanner records an analytics event first. It then dispatches the
 * banner's link through PushDispatcher, or shows a short pop-up message when the banner has no
 * link.
 */
package com.evlavo.piggy.home.banner;

import android.view.View;
import android.view.ViewGroup;

import com.evlavo.datalib.entity.label.home.HomeBanner;
import com.evlavo.lib.utils.LogUtils;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.piggy.arch.ContextUtils;
import com.evlavo.piggy.component.AppPiggy;
import com.evlavo.piggy.help.AnalyticsHelper;
import com.evlavo.piggy.home.HomeBindHolder;
import com.evlavo.piggy.home.mode.HomeListBean;
import com.evlavo.piggy.home.topic.view.ViewInflater;
import com.evlavo.piggy.push.PushDispatcher;

import evlavo.android.piggy.R;
import evlavo.android.piggy.widget.HomeBannerView;

/**
 *  Home banner
 *
 */
public class BannerHolder extends HomeBindHolder<HomeListBean<HomeBanner>> {

    /**
     * Looked up once in the constructor from the inflated item layout. Every bind uses this view,
     * and every dispatch uses it to find the hosting activity.
     */
    private HomeBannerView bannerView;

    public BannerHolder(View itemView) {
        super(itemView);
        bannerView = itemView.findViewById(R.id.homeBannerView_pics);
    }

    public static BannerHolder create(ViewGroup parent) {
        return new BannerHolder(ViewInflater.inflate(R.layout.item_home_content_bannerpic, parent));
    }

    @Override
    public void bindData(HomeListBean<HomeBanner> data) {
        // A null or empty list returns early, so a recycled view keeps the banners and listener
        // set by an earlier bind.
        if (data == null || data.dataList == null || data.dataList.isEmpty()) {
            return;
        }
        bannerView.setBannerClickListener(this::onBannerClick);
        bannerView.setBanners(data.dataList);
    }

    private void onBannerClick(View view, int position, HomeBanner banner) {
        openBanner(position, banner);
    }

    private void openBanner(int position, HomeBanner banner) {
        //统计
        AnalyticsHelper.trackEvent(AppPiggy.getApp(), position + "609");
        String url = banner.urlLink;
        if (!StrUtils.isEmpty(url)) {
            String newUrl;
            // strip the new-webview / activity flags before dispatching
            if (url.contains("&newWebView=1&activityWeb=1")) {
                newUrl = url.replaceAll("&newWebView=1&activityWeb=1", "");
                url = newUrl;
            }
            new PushDispatcher(ContextUtils.findActivity(bannerView), null).dispatchUrlOrCmd(url, null, false);
        } else {
            // The pop-up is shown only when the banner view sits inside an activity context.
            if (ContextUtils.findActivity(bannerView) != null) {
                LogUtils.pop("储蓄罐仅支持wap页的广告");
            }
        }
    }


}
