/*
 * Looping banner pager adapter: each page inflates an image view, loads the banner image and opens
 * the banner's link on tap. realCount mirrors the list size and feeds CyclePageAdp, which
 * multiplies it into the page count and folds positions back into the real range. The first image
 * to load resizes the ViewPager to the screen width at that image's aspect ratio, and later loads
 * leave the height alone. Taps log an analytics event, then open only links whose directive is a
 * common wap page, either as a local view or in a web view.
 */
package com.evlavo.piggy.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.evlavo.datalib.entity.DisCoveryBean;
import com.evlavo.imageloader.ImageLoadListener;
import com.evlavo.lib.utils.LogUtils;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.lib.utils.SysUtils;
import com.evlavo.piggy.help.UmengHelper;
import com.evlavo.piggy.push.LinkParser;
import com.evlavo.piggy.util.ImageLoadHelper;
import com.evlavo.piggy.util.IntentLauncher;

import evlavo.android.piggy.R;

import java.util.ArrayList;

/**
 * 页面轮播的广告条提示
 */
public class BannerCyclePageAdp extends CyclePageAdp {
    private static final String TAG = "AdvCyclePageAdp";

    private Context context;
    private ArrayList<DisCoveryBean> banners;
    /**
     * Kept in step with banners by the constructor and setBanners; a null list counts as zero
     * pages.
     */
    private int realCount;
    private ViewPager viewPager;
    /**
     * Set by the first successful image load so that only that bitmap sizes the pager; setBanners
     * does not reset it.
     */
    private boolean bannerLoaded;

    public BannerCyclePageAdp(Context context, ArrayList<DisCoveryBean> banners, ViewPager viewPager) {
        super(context);
        this.context = context;
        this.banners = banners;
        this.viewPager = viewPager;
        realCount = banners == null ? 0 : banners.size();
        LogUtils.d(TAG, "mRealSize--" + realCount);
    }

    public void setBanners(ArrayList<DisCoveryBean> banners) {
        this.banners = banners;
        realCount = (banners == null) ? 0 : banners.size();
        notifyDataSetChanged();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // createItem returns the inflated root view, so an identity check matches each page to its
        // view.
        return view == object;
    }

    @Override
    public Object createItem(ViewGroup container, int position) {
        // position has already been reduced by toRealPosition, so it indexes the real list.
        final DisCoveryBean advBean = banners.get(position);
        final BannerViewHolder holder = new BannerViewHolder(context, container);

        ImageLoadHelper.loadImageWithListener(advBean.getImageurl(), holder.image, new ImageLoadListener.EmptyImageLoadListener() {
            @Override
            public void onSuccess(Bitmap bmap) {
                holder.progress.setVisibility(View.GONE);
                if (!bannerLoaded) {
                    bannerLoaded = true;
                    adjustPagerHeight(bmap);
                }
            }
        });
        bindClickListener(holder.image, advBean);
        container.addView(holder.root);
        return holder.root;
    }

    /**
     * Scales the height to keep the aspect ratio across the screen width: a 750x300 bitmap on a
     * 1080-pixel screen gives 300*1080/750 = 432. Multiplying before dividing keeps integer
     * precision. Exceptions, such as a zero-width bitmap, are caught and leave the pager
     * unchanged.
     */
    private void adjustPagerHeight(Bitmap bmap) {
        try {
            int width = SysUtils.getWidth(context);
            int height = bmap.getHeight() * width / bmap.getWidth();
            ViewGroup.LayoutParams param = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height);
            viewPager.setLayoutParams(param);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindClickListener(ImageView image, final DisCoveryBean advBean) {
        image.setOnClickListener(view -> onBannerClick(advBean, view));
    }

    /**
     * 广告点击处理
     */
    private void onBannerClick(DisCoveryBean advBean, View vClick) {

        UmengHelper.onEventWithValue(context, "HB_FindBanner_Press", advBean.getAdvId());

        String link = advBean.getClickurl();
        if (!TextUtils.isEmpty(link)) {
            // LinkParser splits the click URL into a directive, a target URL and a local flag.
            String arrs = LinkParser.getDirective(link);
            String linkUrl = LinkParser.getLinkUrl(link);
            String isLocal = LinkParser.getLocalFlag(link);
            if (LinkParser.getDirectiveType(arrs) == LinkParser.DirectiveType.CommonWap) {
                // Flag "L" opens a local view; any other flag opens the web view titled 活动.
                // Non-wap directives and empty links are reported through LogUtils.pop instead.
                if (!StrUtils.isEmpty(isLocal) && "L".equals(isLocal)) {
                    IntentLauncher.openLocalView(context, linkUrl);
                } else {
                    IntentLauncher.openWebViewPage(context, "活动", linkUrl, true, -1);
                }
            } else {
                LogUtils.pop("储蓄罐仅支持wap页的广告");
            }
        } else {
            LogUtils.pop("无效广告ID");
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        // createItem returns the root View, so the View branch is the one normally taken; the
        // holder branch accepts holder objects as well.
        if (object instanceof BannerViewHolder) {
            container.removeView(((BannerViewHolder) object).root);
        } else if (object instanceof View) {
            container.removeView((View) object);
        }
    }

    @Override
    public int getRealCount() {
        return realCount;
    }


    /**
     * Inflates frag_pager_adv without attaching it; createItem adds the root to the container
     * itself.
     */
    public class BannerViewHolder {

        public View root;
        public ProgressBar progress;
        public ImageView image;
        public TextView label;

        public BannerViewHolder(Context context, ViewGroup parent) {
            root = LayoutInflater.from(context).inflate(R.layout.frag_pager_adv, parent, false);
            image = root.findViewById(R.id.home_iv_adv);
            progress = root.findViewById(R.id.home_pb_adv);
            label = root.findViewById(R.id.home_tv_adv);
        }
    }
}
