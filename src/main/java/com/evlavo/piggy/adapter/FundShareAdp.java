/*
 * Shows fund share rows split into sections. Items whose getType() is 1 render as section titles.
 * All other items render as a fund row with a name, the formatted available volume, an optional
 * action icon and a divider. The view type from getItemViewType chooses the layout in
 * getViewFromXml and the views that initView looks up, and bindData branches on the same value
 * through mType, so the three must agree. Tapping the action icon reports to the
 * BundleResultCallback given to the constructor.
 */
package com.evlavo.piggy.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlavo.callback.BundleResultCallback;
import com.evlavo.datalib.entity.FundInnerConfig;
import com.evlavo.lib.adp.AbsAdp;
import com.evlavo.lib.adp.AbsViewHolder;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.lib.utils.TradeUtils;
import com.evlavo.lib.utils.ViewUtils;

import evlavo.android.piggy.R;

import java.util.List;

/**
 * 基金份额适配器
 * 
 */
public class FundShareAdp extends AbsAdp<FundInnerConfig> {

    // 回调
    BundleResultCallback listener;
    
    public FundShareAdp(Context context, List<FundInnerConfig> l, BundleResultCallback listener) {
        super(context, l);
        this.listener = listener;
    }

    
    @Override
    public int getItemViewType(int position) {
        // Android expects this value to lie in 0..getViewTypeCount()-1, so item types other than 0
        // and 1 fall outside what this adapter declares.
        return mItems.get(position).getType();
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }


    @Override
    protected View getViewFromXml(int type, ViewGroup parent) {
        // Type 1 gets the title layout, and any other type gets the share-row layout.
        return mLf.inflate(type == 1 ? R.layout.item_ratio_property_detail_title : R.layout.item_ratio_property_detail_fundshare, parent, false);
    }
    
    @Override
    protected AbsViewHolder<FundInnerConfig> getViewHolder() {
        return new FundShareViewHolder();
    }
    
    private final class FundShareViewHolder extends AbsViewHolder<FundInnerConfig> {

        TextView titleText, fundNameText, shareText;
        View dividerView;
        ImageView actionIcon;

        @Override
        protected void initView(View layoutView, int type) {
            // Only the views of the chosen layout are looked up. For a title row the share-row
            // fields stay null, and for a share row titleText stays null.
            if (type == 1) {
                titleText = (TextView) layoutView.findViewById(R.id.tv_title);
            } else {
                shareText = (TextView) layoutView.findViewById(R.id.tv_share);
                fundNameText = (TextView) layoutView.findViewById(R.id.tv_fund_name);
                actionIcon= (ImageView)layoutView.findViewById(R.id.ivAcitons);
                dividerView = layoutView.findViewById(R.id.v_divider);
            }
        }

        @Override
        protected void initData(FundInnerConfig info, boolean recycle) {
            bindData(info, recycle);
        }

        protected void bindData(FundInnerConfig fundInnerConfig, boolean recycle) {
            if (mType == 1) {
                titleText.setText(fundInnerConfig.getFundName());
            } else {
                fundNameText.setText(fundInnerConfig.getFundName());
                String share = fundInnerConfig.getAvailVol();
                // "--" is passed to forVol as its fallback. An empty result is still replaced by
                // "--" when the text is set below.
                share = TradeUtils.forVol(share, "--", true);
                // The icon shows only when isMark is exactly "1". Empty and all other values set
                // GONE explicitly, so a recycled row does not keep a visible icon.
                if(StrUtils.isEmpty(fundInnerConfig.getIsMark())){
                    actionIcon.setVisibility(View.GONE);
                }else if(StrUtils.equals("1", fundInnerConfig.getIsMark())){
                    actionIcon.setVisibility(View.VISIBLE);
                    actionIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The callback receives a null bundle and code 0, so it cannot tell
                            // which row was tapped.
                            if(listener!=null)listener.onResult(null, 0);
                        }
                    });
                }else{
                    actionIcon.setVisibility(View.GONE);
                }
                shareText.setText(StrUtils.isEmpty(share) ? "--" : share);
                ViewUtils.setVisibility(dividerView, isDividerHidden() ? View.GONE:View.VISIBLE);
            }
        }

        /**
         * 分割线是否隐藏
         */
        private boolean isDividerHidden() {
            // The divider is hidden on the last item and on any row directly followed by a title.
            // For example, with [title, A, B, title, C], A shows a divider while B and C do not.
            boolean isLatestItem = mItems.size() - 1 == mIndex;
            // The bounds check keeps mIndex + 1 from reading past the end of the list on the last
            // item.
            boolean isTitle = mIndex + 1 < mItems.size() && mItems.get(mIndex + 1).getType() == 1;
            return isLatestItem || isTitle;
        }
    }
}
