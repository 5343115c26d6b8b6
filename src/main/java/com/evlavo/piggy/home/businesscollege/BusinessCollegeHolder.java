/*
 * Shows a banner carousel whose last page is always a local entry. bindData appends an entry with
 * an empty picture URL and the link looked up by the "BUSSINE_COLLEGE" key. It then installs a
 * page interceptor that draws that last page from a local drawable. isCollegeBanner and
 * buildCollegeBanner use the same two field values, which is how a later bind recognises an entry
 * it already added.
 */
package com.evlavo.piggy.home.businesscollege;

import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.evlavo.datalib.entity.label.home.HomeBanner;
import com.evlavo.h5.h5config.ParserUriZipResource;
import com.evlavo.piggy.adapter.HomeBannerCyclePageAdp;
import com.evlavo.piggy.home.HomeBindHolder;
import com.evlavo.piggy.home.HomeTextHelper;
import com.evlavo.piggy.home.mode.HomeListBean;
import com.evlavo.piggy.home.topic.view.ViewInflater;

import evlavo.android.piggy.R;
import evlavo.android.piggy.widget.HomeBannerView;

import java.util.LinkedList;
import java.util.Objects;

public class BusinessCollegeHolder extends HomeBindHolder<HomeListBean<HomeBanner>> {


    @BindView(R.id.banner_college)
    public HomeBannerView bannerCollege;

    public BusinessCollegeHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(HomeListBean<HomeBanner> mData) {
        // A null or empty list is replaced on the caller's bean, so after binding the banner list
        // holds only the local entry.
        if (HomeTextHelper.isCollectionEmpty(mData.dataList)) {
            mData.dataList = new LinkedList<>();
        }
        // Each bind appends to the caller's list, unless the college entry is already its last item.
        HomeBanner last = mData.dataList.isEmpty() ? null : mData.dataList.get(mData.dataList.size() - 1);
        // For example, a bean with 3 remote banners grows to 4 on the first bind and stays at 4 on
        // later binds of the same bean.
        if (!isCollegeBanner(last)) {
            mData.dataList.add(buildCollegeBanner());
        }
        bannerCollege.setVisibility(View.VISIBLE);
        // The interceptor reads mData.dataList when each page is displayed, so the last index
        // follows the list's size at that moment.
        bannerCollege.setPageDisplayInterceptor((holder, position) -> applyLastPageStyle(mData, holder, position));
        bannerCollege.setBanners(mData.dataList);
    }

    // the appended college entry (last page) shows a local background instead of a remote picture
    private static boolean applyLastPageStyle(HomeListBean<HomeBanner> mData, HomeBannerCyclePageAdp.BannerPageHolder holder, int position) {
        // Returning false leaves a page to the default display; returning true marks the page as
        // styled here.
        if (position != mData.dataList.size() - 1) {
            return false;
        }
        holder.image.setImageResource(R.drawable.home_banner_bg);
        return true;
    }

    private static boolean isCollegeBanner(HomeBanner banner) {
        // Objects.equals lets a null link on both sides still count as a match.
        return banner != null && "".equals(banner.picUrl)
                && Objects.equals(banner.urlLink, ParserUriZipResource.getUrlWithKey("BUSSINE_COLLEGE"));
    }

    private HomeBanner buildCollegeBanner() {
        HomeBanner homeBanner = new HomeBanner();
        homeBanner.picUrl = "";
        homeBanner.urlLink = ParserUriZipResource.getUrlWithKey("BUSSINE_COLLEGE");
        return homeBanner;
    }

    public static BusinessCollegeHolder create(ViewGroup parent) {
        return new BusinessCollegeHolder(ViewInflater.inflate(R.layout.item_home_businesscollege, parent));
    }
}
