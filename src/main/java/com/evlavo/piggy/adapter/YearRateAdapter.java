/*
 * Lists recent rates, each showing either the seven-day annualised rate or the income per ten
 * thousand units, chosen by rateType. Position 0 uses a title layout and the other positions use
 * an IncomeItem row. The constructor scans the data once for the largest value of each kind. Each
 * IncomeItem row receives that maximum along with its date and formatted value.
 */
package com.evlavo.piggy.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evlavo.datalib.entity.YearRate;
import com.evlavo.lib.adp.AbsAdp;
import com.evlavo.lib.adp.AbsViewHolder;
import com.evlavo.lib.utils.DateUtils;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.lib.utils.TradeUtils;
import com.evlavo.piggy.lib.IncomeItem;

import evlavo.android.piggy.R;

import java.util.List;

/**
 * 
 * 近期年化收益率，包括七日年化和万份收益
 * */
public class YearRateAdapter extends AbsAdp<YearRate> {

    /**
     * Until setRateType is called, the -1 matches neither branch in bindRate, so no values are set
     * in either layout.
     */
    private int rateType = -1;

    /**
     * 当前页面数据里面的最大七日年化
     */
    private double maxSevenYearRate;

    /**
     * Set as a side effect of computeMaxRates, which the constructor calls; it holds the largest
     * per-ten-thousand income.
     */
    private double maxFunNav;

    public YearRateAdapter(Context ctx, List<YearRate> data) {
        super(ctx, data);
        // The maxima come only from the list given here and are not recomputed by any shown
        // method.
        maxSevenYearRate = computeMaxRates(data);
    }

    public void setRateType(int rateType) {
        // Only stores the type; the caller must refresh the list for existing rows to show it.
        this.rateType = rateType;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.evlavo.lib.adp.AbsAdp#getViewFromXml(int,
     * android.view.ViewGroup)
     */
    @Override
    protected View getViewFromXml(int type, ViewGroup parent) {
        View view = null;
        // Type 0 gets the title layout and type 1 the income row; getItemViewType returns only
        // these two values.
        if (0 == type) {
            view = mLf.inflate(R.layout.lay_year_rate_title, null);
        } else if (1 == type) {
            view = mLf.inflate(R.layout.item_income, null);
        }
        return view;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.evlavo.lib.adp.AbsAdp#getViewHolder()
     */
    @Override
    protected AbsViewHolder<YearRate> getViewHolder() {
        return new YearRateViewHolder();
    }

    private class YearRateViewHolder extends AbsViewHolder {
        TextView typeText;
        TextView valueText;

        IncomeItem incomeItem;

        /*
         * (non-Javadoc)
         * 
         * @see com.evlavo.lib.adp.AbsViewHolder#initData(java.lang.Object ,
         * boolean)
         */
        @Override
        protected void initData(Object data, boolean isThis) {
            YearRate yearRate = (YearRate) data;
            bindRate(yearRate, isThis);
        }

        /*
         * (non-Javadoc)
         * 
         * @see com.evlavo.lib.adp.AbsViewHolder#initView(android.view .View,
         * int)
         */
        @Override
        protected void initView(View parent, int type) {
            // Only the views of the row's layout are looked up, so a holder fills either the two
            // text fields or incomeItem, never both.
            if (0 == type) {
                typeText = (TextView) parent.findViewById(R.id.year_rate_type_txt);
                valueText = (TextView) parent.findViewById(R.id.year_rate_value_txt);
            } else {
                incomeItem = (IncomeItem) parent.findViewById(R.id.item);
            }
        }

        protected void bindRate(YearRate data, boolean isThis) {
            // The mType branch matches the layout types used in initView, so each branch touches
            // only the views that were found.
            if (mType == 0) {
                // 收益率列表标题
                typeText.setText(DateUtils.timeFormat(data.getDate(), "yyyyMMdd", "MM-dd"));
                if (YearRateAdapter.this.rateType == 0) {// 7日年化
                    // Formatted to four decimals. An empty result shows "--"; otherwise a percent
                    // sign is appended.
                    String value = TradeUtils.forAll(data.getSevenYearRate(), "0.0000", null, null, false);
                    if (StrUtils.isEmpty(value)) {
                        valueText.setText("--");
                    } else {
                        valueText.setText(value);
                        valueText.append("%");
                    }
                } else if (YearRateAdapter.this.rateType == 1) {// 万份收益
                    String value = TradeUtils.forAll(data.getFunNav(), "0.0000", null, null, false);
                    if (StrUtils.isEmpty(value)) {
                        valueText.setText("--");
                    } else {
                        valueText.setText(value);
                    }
                }
            } else if (mType == 1) {
                // 近期收益
                String date = DateUtils.timeFormat(data.getDate(), "yyyyMMdd", "MM-dd");
                if (YearRateAdapter.this.rateType == 0) {// 七日年化
                    String value = TradeUtils.forAll(data.getSevenYearRate(), "0.0000", null, null, false);
                    // Passes the date, the raw and displayed values, and the maximum seven-day
                    // rate as the reference value for this row.
                    incomeItem.setRequiredValues(date, value, value + "%", maxSevenYearRate);
                } else if (YearRateAdapter.this.rateType == 1) {// 万份收益
                    String value = TradeUtils.forAll(data.getFunNav(), "0.0000", null, null, false);
                    incomeItem.setRequiredValues(date, value, value + "", maxFunNav);
                }
                incomeItem.setTextColor(Color.WHITE);
            }
        }

    }

    /**
     * Values that fail to parse count as 0.00, and both maxima start at 0. An empty list or all
     * negative values therefore give 0. For example, "2.1", "3.5" and "" give 3.5.
     */
    private double computeMaxRates(List<YearRate> data) {
        double sev = 0.0;
        double mfun = 0;
        for (YearRate sr : data) {
            double temp = TradeUtils.toDouble(sr.getSevenYearRate(), 0.00);
            double funTemp = TradeUtils.toDouble(sr.getFunNav(), 0.00);
            if (sev < temp) {
                sev = temp;
            }
            if (mfun < funTemp) {
                mfun = funTemp;
            }
        }
        // 最大值
        maxFunNav = mfun;
        return sev;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the first position is the title row; every later one is an income row.
        return 0 == position ? 0 : 1;
    }

    @Override
    public int getViewTypeCount() {
        // Matches the two types returned by getItemViewType, so the list can recycle each layout
        // separately.
        return 2;
    }

}
