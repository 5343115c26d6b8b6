/*
 * Binds the home robot section: header text, a product block, the invest count and a return figure
 * formatted by HomeTextHelper. A tap anywhere on the row opens the item's link in a local web view
 * through the global app helper.
 */
package com.evlavo.piggy.home.robot;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evlavo.lib.compont.GlobalApp;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.piggy.home.HomeBindHolder;
import com.evlavo.piggy.home.HomeTextHelper;
import com.evlavo.piggy.home.mode.HomeRobotBean;
import com.evlavo.piggy.home.topic.view.ViewInflater;

import evlavo.android.piggy.R;

public class HolderRobot extends HomeBindHolder<HomeRobotBean> {

    private TextView titleView;
    private TextView subTitleView;
    private TextView rateReturnView;
    private TextView returnTypeView;
    private TextView productNameView;
    private TextView productDescView;
    private TextView investCountView;

    public HolderRobot(View itemView) {
        super(itemView);
        titleView = (TextView) findView(R.id.tv_title);
        subTitleView = (TextView) findView(R.id.tv_sub_title);
        rateReturnView = (TextView) findView(R.id.tv_rate_return);
        returnTypeView = (TextView) findView(R.id.return_type);
        productNameView = (TextView) findView(R.id.tv_product_name);
        productDescView = (TextView) findView(R.id.tv_product_desc);
        investCountView = (TextView) findView(R.id.tv_count_invest);
    }

    @Override
    public void bindData(HomeRobotBean data) {
        titleView.setText(data.title);

        subTitleView.setText(data.info);

        // The product name line reuses data.title, the same field as the header, and shows "--"
        // when it is empty.
        String productName = data.title;
        if (StrUtils.isEmpty(productName)) {
            productName = "--";
        }
        productNameView.setText(productName);

        productDescView.setText(data.recommendReason);

        HomeTextHelper.setCountText(investCountView, data.investCount);

        returnTypeView.setText(data.incomeName);

        // The income value and isCustom are both forwarded to HomeTextHelper, which decides how
        // the return figure is written into the view.
        HomeTextHelper.setTextOrAmount(data.incomeValue, data.isCustom, rateReturnView);

        // The listener is replaced on every bind, so a recycled row opens the link of its current
        // data.
        itemView.setOnClickListener(v -> openUrl(data, v));
    }

    /**
     * Static because the context comes from the tapped view and the link from the captured item.
     */
    private static void openUrl(HomeRobotBean data, View v) {
        GlobalApp.getApp().getGlobalDecoupleHelper().stepLocalWebview(v.getContext(), data.urlLink);
    }

    /**
     * Inflates the robot layout into the parent for the home list.
     */
    public static HolderRobot create(ViewGroup parent) {
        return new HolderRobot(ViewInflater.inflate(R.layout.holder_home_robot, parent));
    }
}
