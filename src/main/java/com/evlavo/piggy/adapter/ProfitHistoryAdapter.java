/*
 * Lists a fund's net-value history through AbsAdp, which takes the row layout and a holder factory
 * from the two overrides. Each holder finds its three text views once in initView and fills them
 * for each bean in initData.
 */
package com.evlavo.piggy.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evlavo.datalib.entity.ProfitHistoryBean;
import com.evlavo.lib.adp.AbsAdp;
import com.evlavo.lib.adp.AbsViewHolder;
import com.evlavo.lib.utils.DateUtils;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.lib.utils.TradeUtils;
import com.evlavo.piggy.util.TempTools;

import evlavo.android.piggy.R;

/**
 * 历史涨幅：日期、单位净值、日涨幅
 */
public class ProfitHistoryAdapter extends AbsAdp<ProfitHistoryBean> {

    public ProfitHistoryAdapter(Context context) {
        super(context);
    }

    @Override
    protected View getViewFromXml(int type, ViewGroup parent) {
        // Inflated against parent without attaching, so the row gets layout params from the
        // parent.
        return mLf.inflate(R.layout.item_histrory_worth, parent, false);
    }

    @Override
    protected AbsViewHolder<ProfitHistoryBean> getViewHolder() {
        return new ProfitHistoryHolder();
    }

    private static class ProfitHistoryHolder extends AbsViewHolder<ProfitHistoryBean> {
        private TextView dateText;
        private TextView worthText;
        private TextView rateText;

        @Override
        protected void initView(View layoutView, int type) {
            dateText = (TextView) layoutView.findViewById(R.id.tv_date);
            worthText = (TextView) layoutView.findViewById(R.id.tv_worth);
            rateText = (TextView) layoutView.findViewById(R.id.tv_rate);
            // The shared row layout has a year-detail view this list does not use, so it is hidden
            // once when the row is set up.
            layoutView.findViewById(R.id.tvYearDetail).setVisibility(View.GONE);
        }

        @Override
        protected void initData(ProfitHistoryBean bean, boolean recycle) {
            String date = bean.getNavDt();
            // The date arrives as yyyyMMdd and is shown as yyyy-MM-dd. An empty date shows "--".
            dateText.setText(StrUtils.isEmpty(date) ? "--" : DateUtils.timeFormat(date, "yyyyMMdd", "yyyy-MM-dd"));
            // The net value is shown with four decimals, from the pattern 0.0000, with "--" as the
            // fallback text.
            worthText.setText(TradeUtils.forAll(bean.getNav(), "0.0000", null, "--", false));
            // TempTools.formatRate formats and styles the daily change directly on the view.
            TempTools.formatRate(rateText, bean.getNavGains());
        }
    }
}
