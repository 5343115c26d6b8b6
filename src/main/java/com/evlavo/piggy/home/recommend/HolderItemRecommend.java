/*
 * Binds one recommended product into a list row and wires its two taps. bindData fills the name,
 * threshold, tag and invest-count views. It then picks, from the isInterval flag, between a
 * min-to-max rate range and a single rate value formatted by HomeTextHelper. The buy button goes
 * through the inherited navigate call with the buy URL. A tap on the whole row opens the product
 * link in a local web view through the global app helper.
 */
package com.evlavo.piggy.home.recommend;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.evlavo.lib.compont.GlobalApp;
import com.evlavo.lib.utils.DensityUtils;
import com.evlavo.lib.utils.LogUtils;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.piggy.home.HomeBindHolder;
import com.evlavo.piggy.home.HomeTextHelper;
import com.evlavo.piggy.home.mode.RecommendItemBean;
import com.evlavo.piggy.home.topic.view.ViewInflater;

import evlavo.android.piggy.R;

public class HolderItemRecommend extends HomeBindHolder<RecommendItemBean> {

    private final TextView productName;
    private final TextView orangeTagView;
    private final TextView blueTagView;
    private final Button buyButton;
    private final TextView sevenYearRateView;
    private final TextView incomeDateView;
    private final TextView tagView;
    private final TextView minBuyThresholdView;
    private TextView investCountView;

    public HolderItemRecommend(View itemView) {
        super(itemView);
        productName = (TextView) findView(R.id.tv_product_name);
        orangeTagView = (TextView) findView(R.id.tv_tags_orange);
        blueTagView = (TextView) findView(R.id.tv_tag_blue);
        buyButton = (Button) findView(R.id.btn_buy_recommend);
        sevenYearRateView = (TextView) findView(R.id.tv_sevenYearRate_cash);
        incomeDateView = (TextView) findView(R.id.tv_incomeDate_seven_cash);
        tagView = (TextView) findView(R.id.tv_tag);
        minBuyThresholdView = (TextView) findView(R.id.tv_buy_threshold_min);
        investCountView = (TextView) findView(R.id.tv_count_invest);
    }

    @Override
    public void bindData(RecommendItemBean data) {
        productName.setText(data.name);
        minBuyThresholdView.setText(data.recommendName1);
        tagView.setText(data.recommendName2);
        HomeTextHelper.setCountText(investCountView, data.investCount);
        // isInterval must equal the string "1" exactly to show a range; any other value, including
        // null, takes the single-value path below.
        if (StrUtils.equals("1", data.isInterval)) {
            String min = data.incomeValueMin;
            String max = data.incomeValueMax;
            
            // Each missing bound is replaced by "--" so a half-filled range still shows both
            // sides, e.g. min "3.10" with no max gives "3.10~'--".
            if(StrUtils.isEmpty(min)) min = "--";
            if(StrUtils.isEmpty(max)) max = "--";
            
            String text = min + "~'" + max;
            sevenYearRateView.setText(min + "~'" + max);
            // Float division by 16 scales the size with the text length, so short ranges still
            // get a non-zero size; "3.10~'4.50" is 10 characters, giving 10 / 16 = 0.625.
            sevenYearRateView.setTextSize(text.length() / 16F * DensityUtils.dip2px(18.0F));
        } else {
            HomeTextHelper.setTextOrAmount(data.incomeValue, data.isCustom, sevenYearRateView);
        }
        HomeTextHelper.setDateOrText(data.incomeName, data.incomeDate, data.isCustom, incomeDateView);
        orangeTagView.setText(data.recommendReason);
        blueTagView.setText(data.label);
        // Both lambdas capture this bind's data, and each bind replaces both listeners, so a
        // recycled row always acts on the item it currently shows.
        buyButton.setOnClickListener(v -> openBuyPage(data, v));
        itemView.setOnClickListener(v -> openProductUrl(data, v));
    }

    private void openBuyPage(RecommendItemBean data, View v) {
        // With no buy URL the tap is only logged and nothing opens.
        if (StrUtils.isEmpty(data.buyUrl)) {
            LogUtils.d("HomeRecommend", "buyUrl is empty, cannot to buy");
            return;
        }

        // The buy URL travels to the inherited navigate call in the bundle under the key "url".
        Bundle args = new Bundle();
        args.putString("url", data.buyUrl);
        navigate(args, 24);
    }

    /**
     * Static because it needs only the item and the tapped view's context; an empty link is logged
     * and ignored.
     */
    private static void openProductUrl(RecommendItemBean data, View v) {
        if (StrUtils.isEmpty(data.urlLink)) {
            LogUtils.d("HomeRecommend", "urlLink is empty");
            return;
        }

        GlobalApp.getApp().getGlobalDecoupleHelper().stepLocalWebview(v.getContext(), data.urlLink);
    }

    /**
     * Inflates the recommend-item layout into the parent and wraps it; the outer recommend holder
     * calls this for each nested row.
     */
    public static HolderItemRecommend create(ViewGroup parent) {
        return new HolderItemRecommend(ViewInflater.inflate(R.layout.holder_home_item_recommend,
            parent));
    }
}
