/*
 * Renders recommended apps, one row per RecommendInfo. Each row has an icon loaded by
 * ImageLoadHelper from getRecommPic(), a title and a description. getViewFromXml supplies the
 * single row layout. Each RecommendViewHolder finds its views in initView, then fills them in
 * initData through bindData.
 */
package com.evlavo.piggy.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlavo.datalib.entity.RecommendInfo;
import com.evlavo.lib.adp.AbsAdp;
import com.evlavo.lib.adp.AbsViewHolder;
import com.evlavo.piggy.util.ImageLoadHelper;

import evlavo.android.piggy.R;

import java.util.List;

/**
 * 推荐应用
 */
public class RecommendAdp extends AbsAdp<RecommendInfo> {
    
    public RecommendAdp(Context context, List<RecommendInfo> list) {
        super(context, list);
    }
    
    @Override
    protected View getViewFromXml(int type, ViewGroup parent) {
        // Inflated with a null parent, so the layout_* attributes on the item layout's root are
        // not applied against the list.
        return mLf.inflate(R.layout.item_recommend_app, null);
    }
    
    @Override
    protected AbsViewHolder<RecommendInfo> getViewHolder() {
        return new RecommendViewHolder();
    }
    
    private class RecommendViewHolder extends AbsViewHolder<RecommendInfo> {

        private LinearLayout container;
        private ImageView icon;
        private TextView titleText;
        private TextView descText;

        @Override
        protected void initView(View layoutView, int type) {
            container = (LinearLayout) layoutView.findViewById(R.id.item_recommend_lay);
            icon = (ImageView) layoutView.findViewById(R.id.ivAppIcon);
            titleText = (TextView) layoutView.findViewById(R.id.tv_app_title1);
            descText = (TextView) layoutView.findViewById(R.id.tv_app_title2);
        }

        @Override
        protected void initData(RecommendInfo info, boolean recycle) {
            bindData(info, recycle);
        }

        protected void bindData(RecommendInfo info, boolean recycle) {
            // Any exception from loading the image or setting the texts is printed and swallowed,
            // so the list keeps drawing. Views set before the failure show the new item, while the
            // rest keep whatever the recycled row held.
            try {
                ImageLoadHelper.loadImage(info.getRecommPic(), icon);
                titleText.setText(info.getRecommApp());
                descText.setText(info.getRecommDesc());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
