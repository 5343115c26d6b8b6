/*
 * Supplies ViewPager pages for home banners on top of CyclePageAdp, which gets the real page count
 * from getRealCount. createItem inflates one page holder per position and lets an optional
 * BannerDisplayHandler draw it; otherwise it loads the banner picture. It also wires a click that
 * goes to an external listener or is dispatched as a link. updateBanners replaces the list and its
 * size together before notifying, so createItem and getRealCount stay in step.
 */
package com.evlavo.piggy.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.viewpager.widget.ViewPager;

import com.evlavo.datalib.entity.label.home.HomeBanner;
import com.evlavo.imageloader.ImageLoadListener;
import com.evlavo.lib.utils.LogUtils;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.lib.utils.SysUtils;
import com.evlavo.piggy.push.PushDispatcher;
import com.evlavo.piggy.util.ImageLoadHelper;

import evlavo.android.piggy.R;
import evlavo.android.piggy.widget.HomeBannerView;

import java.util.List;

/**
 * <p/>
 * 循环depager banner Adapter
 *
 */
public class HomeBannerCyclePageAdp extends CyclePageAdp {
    private static final String TAG = "AdvCyclePageAdp";

    private ViewPager mViewPager;
    private Context mContext = null;
    private List<HomeBanner> mBanners = null;
    /**
     * Banner count returned by getRealCount; it is set together with mBanners and is 0 when the
     * list is null.
     */
    private int mRealSize = 0;
    private boolean mAutoPlay = false;
    private BannerDisplayHandler mDisplayListener = null;
    private HomeBannerView.BannerClickListener mItemClickListener = null;


    public interface BannerDisplayHandler {
        /**
         * 用户自定义是否显示默认的网络图片，已经实现自定义展现则不显示默认（加载网络图片没用）
         *
         * @param vh 页面对象容器
         * @param i  页面序号
         * @return 是否实现了自定view的展现
         */
        boolean display(BannerPageHolder vh, int i);
    }

    public HomeBannerCyclePageAdp(Context context, List<HomeBanner> banners, ViewPager viewPager) {
        super(context);
        mContext = context;
        mBanners = banners;
        mViewPager = viewPager;
        mRealSize = mBanners == null ? 0 : mBanners.size();
        LogUtils.d(TAG, "mRealSize--" + mRealSize);
    }

    /**
     * 更新数据源
     *
     * @param newBanner 新数据源
     */
    public void updateBanners(List<HomeBanner> newBanner) {
        mBanners = newBanner;
        mRealSize = mBanners == null ? 0 : mBanners.size();
        notifyDataSetChanged();

    }

    /**
     * 设置数据展现接口{@link BannerDisplayHandler}
     *
     * @param displayListener 展现接口
     */
    public void setDisplayListener(BannerDisplayHandler displayListener) {
        mDisplayListener = displayListener;
    }

    @Override
    public Object createItem(ViewGroup container, int position) {
        // position is used directly as a list index, so it must lie between 0 and mRealSize - 1.
        final HomeBanner banner = mBanners.get(position);
        final BannerPageHolder holder = new BannerPageHolder(mContext, container);
        boolean handler = false;

        // With a display handler the spinner is hidden up front; if the handler returns false the
        // picture still loads, now without a spinner.
        if (mDisplayListener != null) {
            holder.progress.setVisibility(View.GONE);
            handler = mDisplayListener.display(holder, position);
        }
        if (!handler) {
            //这里是加载图片
            ImageLoadHelper.loadImageWithListener(banner.picUrl, holder.image, new ImageLoadListener
                    .EmptyImageLoadListener() {
                @Override
                public void onSuccess(Bitmap bitmap) {
                    holder.progress.setVisibility(View.GONE);
                }
            });
        }

        bindBannerClick(holder.image, banner, position);

        // The root view is both added to the container and returned as the page key, and
        // isViewFromObject and destroyItem rely on that.
        container.addView(holder.root);
        return holder.root;
    }

    /**
     * 绑定banner点击事件
     */
    private void bindBannerClick(final ImageView imageView , final HomeBanner banner, final int pos) {
        imageView.setOnClickListener((View v) -> {
            onBannerClick(imageView, pos, banner, v);
        });
    }

    private void onBannerClick(ImageView imageView,int pos,HomeBanner banner, View v) {
        // An external listener takes over the click entirely and is not throttled by isFastClick.
        if (mItemClickListener != null) {
            mItemClickListener.onItemClick(imageView, pos, banner);
        } else if (!SysUtils.isFastClick()) {
            String adwap = banner.urlLink;
            if (!StrUtils.isEmpty(adwap)) {
                // The marker parameters are stripped before dispatch; replaceAll removes every
                // occurrence, and the pattern contains no regex metacharacters.
                if (adwap.contains("&newWebView=1&activityWeb=1")) {
                    adwap = adwap.replaceAll("&newWebView=1&activityWeb=1", "");
                }
                // The cleaned link goes to PushDispatcher.dispatchUrlOrCmd, which opens or runs
                // it.
                PushDispatcher pm = new PushDispatcher(mContext, null);
                pm.dispatchUrlOrCmd(adwap, null, false);
            } else {
                LogUtils.pop("储蓄罐仅支持wap页的广告");
            }
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // createItem returns the root View as the key, so the View branch is the one it reaches; a
        // BannerPageHolder key is also accepted.
        if (object instanceof BannerPageHolder) {
            container.removeView(((BannerPageHolder) object).root);
        } else if (object instanceof View) {
            container.removeView((View) object);

        }
    }

    @Override
    public int getRealCount() {
        return mRealSize;
    }

    public void setItemClickListener(HomeBannerView.BannerClickListener listener) {
        mItemClickListener = listener;
    }


    /**
     * Inflates the banner page layout and keeps its root, picture and loading spinner for
     * createItem and for display handlers.
     */
    public class BannerPageHolder {
        public View root;
        public ImageView image;
        public ProgressBar progress;

        public BannerPageHolder(Context context, ViewGroup parent) {
            root = LayoutInflater.from(context).inflate(R.layout.frag_pager_adv, parent, false);
            image = root.findViewById(R.id.home_iv_adv);
            progress = (ProgressBar) root.findViewById(R.id.home_pb_adv);
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The identity check matches because createItem returns the same root view that it added.
        return view == object;
    }
}
