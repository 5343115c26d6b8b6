/*
 * Binds a current-deposit product row: name, description, return date or text, and rate. It also
 * sets the label of a save button from the user's login and account state. bindData fills the text
 * views, using HomeTextHelper with the isCustom flag for the date and rate. A tap on the save
 * button calls navigate with a fixed code.
 */
package com.evlavo.piggy.home.current;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.evlavo.lib.utils.StrUtils;
import com.evlavo.piggy.data.PiggyDataCache;
import com.evlavo.piggy.data.UserHelper;
import com.evlavo.piggy.home.HomeBindHolder;
import com.evlavo.piggy.home.HomeTextHelper;
import com.evlavo.piggy.home.mode.HomeCurrentDeposit;
import com.evlavo.piggy.home.topic.view.ViewInflater;
import com.evlavo.piggy.util.LoginStateChecks;

import evlavo.android.piggy.R;

public class HolderCurrentDeposit extends HomeBindHolder<HomeCurrentDeposit> {

    @BindView(R.id.tv_save_current)
    TextView tvSave;
    @BindView(R.id.tv_rate_of_return)
    TextView tvRateOfReturn;
    @BindView(R.id.tv_return_date)
    TextView tvDateReturn;
    @BindView(R.id.tv_name_product)
    TextView tvNameProduct;
    @BindView(R.id.tv_product_desc)
    TextView tvProductDesc;

    public HolderCurrentDeposit(View itemView) {
        super(itemView);
    }

    public static HolderCurrentDeposit create(ViewGroup parent) {
        return new HolderCurrentDeposit(ViewInflater.inflate(R.layout.holder_home_current_deposit, parent));
    }

    @Override
    public void bindData(HomeCurrentDeposit data) {
        // The label is worked out again on every bind, so a rebind after a login or account change
        // shows the new state.
        tvSave.setText(getSaveText());
        // data must be non-null, since its fields are read with no check.
        tvNameProduct.setText(data.name);
        tvProductDesc.setText(data.incomeName);
        HomeTextHelper.setDateOrText(data.incomeName, data.incomeDate, data.isCustom, tvDateReturn);
        HomeTextHelper.setTextOrAmount(data.incomeValue, data.isCustom, tvRateOfReturn);
        tvSave.setOnClickListener(this::onSaveClick);
    }

    private void onSaveClick(View v) {
        navigate(null, 29);
    }

    private String getSaveText() {
        String text;
        // The checks run in order and the first match picks the label: not logged in, then login
        // redirect, then no account, then help not shown, then the trade-success flag.
        if (!UserHelper.isLoggedIn()) {
            text = "3秒注册，有惊喜！";
        } else {
            if (LoginStateChecks.shouldRedirectLogin()) {
                text = "实名认证，送你新手礼包";
            } else if (LoginStateChecks.hasNoAccount()) {
                text = "实名认证，送你新手礼包";
            } else if (LoginStateChecks.helpNotShown()) {
                text = "存一笔，还有惊喜！";
            } else {
                // Only the exact string "1" in isTradeSucceed selects the plain product label; any
                // other value falls back to the prompt label.
                if (StrUtils.equals("1",PiggyDataCache.getInstance().getUserInfo().isTradeSucceed)) {
                    text = "存活期";
                } else {
                    text = "存一笔，还有惊喜！";
                }
            }
        }
        return text;
    }

}
