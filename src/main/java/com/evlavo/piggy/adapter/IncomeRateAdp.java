/*
 * Lists dated income or rate values under a header row. Position 0 uses a title layout and view
 * type 0, and every other position uses type 1. The holder looks up and fills only the views that
 * match its type. Type 1 rows are drawn red, or grey when they come after a set highlight index.
 */
package com.evlavo.piggy.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evlavo.datalib.entity.EstimatesIncomeItem;
import com.evlavo.lib.adp.AbsAdp;
import com.evlavo.lib.adp.AbsViewHolder;
import com.evlavo.lib.utils.DateUtils;
import com.evlavo.lib.utils.TradeUtils;

import evlavo.android.piggy.R;

import java.util.List;

/**
 * 年化收益及七日年化
 */
public class IncomeRateAdp extends AbsAdp<EstimatesIncomeItem> {

    /**
     * -1 means no cutoff, so every rate row stays red.
     */
    private int highlightIndex = -1;// 高亮处下标

    public IncomeRateAdp(Context context, List<EstimatesIncomeItem> datas) {
        super(context, datas);
    }

    @Override
    protected View getViewFromXml(int position, ViewGroup parent) {
        // Position 0 is the header, and position 1 inflates the rate item layout.
        if (position == 0) {
            return mLf.inflate(R.layout.lay_year_rate_title,null);
        }else if (position ==1){
            return 	mLf.inflate(R.layout.item_cur_rate,null);
        }
        return null;
    }

    @Override
    protected AbsViewHolder<EstimatesIncomeItem> getViewHolder() {
        return new IncomeRateHolder();
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        }
        return 1;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    private class IncomeRateHolder extends AbsViewHolder<EstimatesIncomeItem>{
        TextView yearRateTypeView,yearRateValueView;
        TextView rateDateView;
        TextView demandRateView;// 七日年化收益// 万分收益
        @Override
        protected void initData(EstimatesIncomeItem info, boolean isEventGc) {
            bindData(info, isEventGc);
        }
        @Override
        protected void initView(View convertView, int type) {
            // Only the views of the row's own type are looked up; the others stay null.
            if(type == 0){
                yearRateTypeView = (TextView) convertView.findViewById(R.id.year_rate_type_txt);
                yearRateValueView = (TextView) convertView.findViewById(R.id.year_rate_value_txt);
            }else if(type ==  1){
                demandRateView = (TextView) convertView.findViewById(R.id.demand_rate_txt);
                rateDateView = (TextView) convertView.findViewById(R.id.rate_date_txt);
            }
        }

        protected void bindData(EstimatesIncomeItem bean, boolean autoGc) {
            // mType and mIndex come from AbsViewHolder. Both branches format the date from
            // yyyyMMdd to MM-dd.
            if(mType == 0){
                yearRateTypeView.setText(DateUtils.timeFormat(bean.getDate() , "yyyyMMdd", "MM-dd"));
                TradeUtils.forAmt(bean.getIncome(), yearRateValueView, "--", false);
            }else if(mType == 1){
                TradeUtils.forAmt(bean.getIncome(), demandRateView, "--", false);
                rateDateView.setText(DateUtils.timeFormat(bean.getDate() , "yyyyMMdd", "MM-dd"));
                // For example, with highlightIndex 3, rows from index 4 onward are grey #808080
                // and rows up to 3 are red #e73131.
                if(highlightIndex != -1 && mIndex > highlightIndex){
                    demandRateView.setTextColor(Color.parseColor("#808080"));
                }else {
                    demandRateView.setTextColor(Color.parseColor("#e73131"));
                }

            }
        }
    }

}
