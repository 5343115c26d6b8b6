/*
 * Lists the runs of a scheduled plan, one row per ScheRecordsBean. Each row shows the run time
 * formatted by PiggyDialogs.formatCycle, the plan amount, and a status text whose colour depends
 * on the status code. All rows share one layout. Each PlanDetailViewHolder finds its three text
 * views once in initView, then rebinds them for each record through initData and bindData.
 */
package com.evlavo.piggy.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evlavo.datalib.entity.ScheRecordsBean;
import com.evlavo.lib.adp.AbsAdp;
import com.evlavo.lib.adp.AbsViewHolder;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.lib.utils.TradeUtils;
import com.evlavo.piggy.component.AppPiggy;
import com.evlavo.piggy.util.PiggyDialogs;

import evlavo.android.piggy.R;

import java.util.List;

/**
 * 计划详情Adapter
 */
public class PlanDetailAdp extends AbsAdp<ScheRecordsBean> {

    private Context context;

    public PlanDetailAdp(Context context, List<ScheRecordsBean> l) {
        super(context, l);
        this.context = context;
    }

    @Override
    protected View getViewFromXml(int type, ViewGroup parent) {
        // Inflates from the given context when there is one, otherwise from the application
        // instance returned by AppPiggy.getAppPiggy(). Either way the row is attached to parent's
        // layout params but not added to it.
        View view = null;
        if (context != null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_plan_detail_adp, parent, false);
        } else {
            view = LayoutInflater.from(AppPiggy.getAppPiggy()).inflate(R.layout.item_plan_detail_adp, parent, false);
        }
        return view;
    }

    @Override
    protected AbsViewHolder<ScheRecordsBean> getViewHolder() {
        return new PlanDetailViewHolder();
    }

    class PlanDetailViewHolder extends AbsViewHolder<ScheRecordsBean> {

        private TextView dateText;
        private TextView moneyText;
        private TextView statusText;

        @Override
        protected void initView(View layoutView, int type) {
            dateText = (TextView) layoutView.findViewById(R.id.tvDate);
            moneyText = (TextView) layoutView.findViewById(R.id.tvMoney);
            statusText = (TextView) layoutView.findViewById(R.id.tvStatus);
        }

        @Override
        protected void initData(ScheRecordsBean info, boolean recycle) {
            bindData(info, recycle);
        }

        protected void bindData(ScheRecordsBean bean, boolean recycle) {
            String monthString = bean.getRunTime();
            // The raw run time is handed unchanged to formatCycle along with the fixed argument
            // "1".
            String date = PiggyDialogs.formatCycle(monthString, "1");
            dateText.setText(date);

            String amount = bean.getPlanAmount();
            // "--" is given to forAmt as the fallback text.
            amount = TradeUtils.forAmt(amount, null, "--", false);
            moneyText.setText(amount);

            String status = bean.getPlanStatus();
            String statusMeno = bean.getPlanStatusDesc();
            // Status codes "3" and "4" are drawn in #f15a51 and every other code in #999999. The
            // colour is set on every bind, so a recycled row never keeps the previous record's
            // colour.
            if (StrUtils.equals("3", status) || StrUtils.equals("4", status)) {
                statusText.setTextColor(Color.parseColor("#f15a51"));
            } else {
                statusText.setTextColor(Color.parseColor("#999999"));
            }
            // The shown text comes from planStatusDesc, while the colour above is chosen from the
            // separate status code.
            statusText.setText(statusMeno);
        }
    }
}
