/*
 * Binds one scheduled savings plan row, showing the next run's name, amount, date and payment
 * channel, plus a count badge. A row whose plan has no scheduled execution is hidden. A tap on a
 * shown row opens the plan list fragment inside AtyFrag.
 */
package com.evlavo.piggy.home.save;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evlavo.lib.utils.StrUtils;
import com.evlavo.piggy.aty.AtyFrag;
import com.evlavo.piggy.frag.FragPlanList;
import com.evlavo.piggy.home.HomeBindHolder;
import com.evlavo.piggy.home.HomeTextHelper;
import com.evlavo.piggy.home.mode.MySavePlanBean;
import com.evlavo.piggy.home.topic.view.ViewInflater;
import com.evlavo.piggy.util.IntentLauncher;

import evlavo.android.piggy.R;

public class HolderSaveItem extends HomeBindHolder<MySavePlanBean> {
    private TextView planNameView;
    private TextView subNameView;
    private TextView countView;
    private TextView amountView;
    private TextView timeView;
    private TextView channelView;

    public HolderSaveItem(View itemView) {
        super(itemView);
        planNameView = (TextView) findView(R.id.tv_name_plan);
        subNameView = (TextView) findView(R.id.tv_sub_name);
        countView = (TextView) findView(R.id.tv_count_my_plan);
        amountView = (TextView) findView(R.id.tv_amount_pay);
        timeView = (TextView) findView(R.id.tv_time_pay);
        channelView = (TextView) findView(R.id.tv_name_channel_pay);
    }

    @Override
    public void bindData(MySavePlanBean data) {
        if (data == null) return;

        // Without a pending schedule the row collapses; VISIBLE is set again below because a
        // recycled row may have been hidden by an earlier bind.
        if (data.willExecSche == null) {
            itemView.setVisibility(View.GONE);
            return;
        }
        itemView.setVisibility(View.VISIBLE);

        if (!StrUtils.isEmpty(data.count)) {
            countView.setText(data.count);
        }
        // A missing or non-numeric count makes parseInt throw, so countInt stays 0 and the badge
        // hides; "3" shows it, "0" hides it.
        int countInt = 0;
        try {
            countInt = Integer.parseInt(data.count);
        } catch (Exception ignore) {

        }
        countView.setVisibility(countInt > 0 ? View.VISIBLE : View.GONE);

        planNameView.setText(data.willExecSche.scheName);

        // The amount is shown as given with the yuan suffix, e.g. "500" becomes "500元".
        amountView.setText(data.willExecSche.scheAmount + "元");

        timeView.setText(data.willExecSche.scheNextDate);

        // Empty names show "--" and names under five characters show whole; names of five or more
        // are cut to their first five plus "...", so "ABCDEFGH" shows "ABCDE...".
        String bankName = StrUtils.isEmpty(data.willExecSche.bankName) ? "--" :
            HomeTextHelper.orDashIfEmpty(data.willExecSche.bankName).length() < 5 ?
                data.willExecSche.bankName :
                data.willExecSche.bankName.substring(0, 5) + "...";
        String bankAcct = HomeTextHelper.orDashIfEmpty(data.willExecSche.bankAcct);
        // The channel reads as name(account), e.g. "ABCDE...(--)" when the account is empty.
        channelView.setText(String.format("%s(%s)", bankName, bankAcct));

        itemView.setOnClickListener(this::openPlanList);
    }

    private void openPlanList(View v) {
        Bundle bd = new Bundle();
        bd.putString("IT_FRAG_NAME", FragPlanList.class.getName());
        IntentLauncher.launchFromContext(itemView.getContext(), AtyFrag.class, bd, false, -1, null);
    }

    public static HolderSaveItem create(ViewGroup parent) {
        return new HolderSaveItem(ViewInflater.inflate(R.layout.holder_home_save_item, parent));
    }
}
