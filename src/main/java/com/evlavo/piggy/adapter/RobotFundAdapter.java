/*
 * Shows each FundDetailInfo as its fund name and a share figure. A fund that cannot be redeemed
 * also gets the reason appended in red. AbsAdp receives the initial list and takes the row layout
 * and holder from the two overrides.
 */
package com.evlavo.piggy.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evlavo.datalib.entity.FundDetailInfo;
import com.evlavo.lib.adp.AbsAdp;
import com.evlavo.lib.adp.AbsViewHolder;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.lib.utils.TradeUtils;
import com.evlavo.piggy.component.AppPiggy;

import evlavo.android.piggy.R;

import java.util.List;

public class RobotFundAdapter extends AbsAdp<FundDetailInfo> {

    /**
     * Used for inflating rows; the red span is built with AppPiggy's application object instead.
     */
    private Context context;

    public RobotFundAdapter(Context context, List<FundDetailInfo> l) {
        super(context, l);
        this.context = context;
    }

    @Override
    protected View getViewFromXml(int type, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.item_robot_rate, parent, false);
    }

    @Override
    protected AbsViewHolder<FundDetailInfo> getViewHolder() {
        return new FundRateViewHolder();
    }

    private class FundRateViewHolder extends AbsViewHolder<FundDetailInfo> {

        private TextView fundNameText;
        private TextView rateText;

        @Override
        protected void initView(View layoutView, int type) {
            fundNameText = (TextView) layoutView.findViewById(R.id.tv_fund_name);
            rateText = (TextView) layoutView.findViewById(R.id.tvRate);
        }

        @Override
        protected void initData(FundDetailInfo info, boolean recycle) {
            bindData(info, recycle);
        }

        protected void bindData(FundDetailInfo info, boolean recycle) {
            fundNameText.setText(info.getFundName());

            // Only the exact string "1" means redeemable. Null, empty or any other value counts as
            // blocked and shows a reason.
            boolean canRedeem = "1".equals(info.getCanRedeem());
            // An empty volume is shown as "0.00" instead of the "--" fallback.
            String ratio = StrUtils.isEmpty(info.getFundVol()) ? "0.00" : info.getFundVol();
            // Formatted by forPercent with two decimals and "--" as its fallback; the result is
            // shown as the share count.
            ratio = TradeUtils.forPercent(ratio, "--", false, 2, false);
            // When redemption is not allowed, the reason is appended in red, for example
            // "12.34份(reason)"; an empty reason becomes "未知错误".
            if (!canRedeem) {
                // A fresh builder for each bind, so no span from an earlier row carries over to a
                // recycled view.
                SpannableStringBuilder builder = new SpannableStringBuilder();
                String becauseStr = StrUtils.isEmpty(info.getRedeemReason()) ? "未知错误" : info.getRedeemReason();
                becauseStr = ratio + "份(" + becauseStr + ")";
                builder.append(StrUtils.spannableAll(AppPiggy.getApp(), becauseStr, -1, R.color.common_red, false));
                rateText.setText(builder);
            } else {
                // Plain text replaces any red span left on the view from an earlier bind.
                rateText.setText(ratio + "份");
            }
        }
    }
}
