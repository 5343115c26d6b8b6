/*
 * A LinearLayout for one entry in a personal-property list. It looks up its title, income,
 * total-amount, current-income and risk-or-income text views once in onFinishInflate. Callers then
 * fill those views through setters that each return the layout, so calls can be chained. The
 * setters and getters read these fields, so they are only usable after inflation has finished,
 * since before that every field is null.
 */
package com.evlavo.piggy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlavo.lib.utils.MathUtils;
import com.evlavo.lib.utils.TradeUtils;

import evlavo.android.piggy.R;

/**
 * 个人 我的财产 item控制
 */
public class PropertyItemLayout extends LinearLayout {

    protected TextView titleView;
    protected TextView incomeView;
    protected TextView totalAmtView;
    private TextView curIncomeView;
    /**风险等级或收益*/
    private TextView riskOrIncomeView;

    public PropertyItemLayout(Context context) {
        super(context);
    }

    public PropertyItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PropertyItemLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // findViewById returns null when the inflated layout lacks that id, and the matching
        // setter would then throw a NullPointerException.
        titleView = (TextView) findViewById(R.id.tv_item_title);
        incomeView = (TextView) findViewById(R.id.tv_item_income);
        totalAmtView = (TextView) findViewById(R.id.tv_item_totalamt);
        curIncomeView = (TextView) findViewById(R.id.tv_item_current_income);
        riskOrIncomeView = (TextView) findViewById(R.id.tv_item_riskorIncome);
    }

    public TextView getItemTitleView() {
        return titleView;
    }

    public TextView getItemIncomeView() {
        return incomeView;
    }

    public TextView getItemTotalAmtView() {
        return totalAmtView;
    }

    public TextView getmTvItemRiskorIncome() {
        return riskOrIncomeView;
    }

    public TextView getItemCurIncomeView(){
        return curIncomeView;
    }


    /** 设置Item标题 */
    public PropertyItemLayout setTitle(String title) {
        titleView.setText(title);
        return this;
    }

    /**
     * 设置收益
     *
     * @param str  金额值
     * @param spec 有前缀或后缀的格式,如'{}元'
     */
    public PropertyItemLayout setIncome(String str, String spec) {
        TradeUtils.forAmt(str, incomeView, spec, true);
        return this;
    }

    /**
     * 设置总资产
     *
     * @param str  金额值
     * @param spec 有前缀或后缀的格式,如'{}元'
     */
    public PropertyItemLayout setTotalAmt(String str, String spec) {
        // A value that reads as zero shows spec with 0.00 as its amount.
        if (MathUtils.forValF(str, 0) == 0) {
            // Every {} in spec is replaced, so '{}元' shows as '0.00元'; spec must not be null here.
            totalAmtView.setText(spec.replace("{}", "0.00"));
        } else {
            // With no view passed, the helper's return value is what gets shown.
            totalAmtView.setText(TradeUtils.forAmt(str, null, spec));
        }
        return this;
    }

    /**
     * 设置总资产
     *
     * @param str      金额值
     * @param floatStr 格式 如'0.00' 把{}去掉
     */
    public PropertyItemLayout setTotalAmtFormatted(String str, String floatStr) {
        totalAmtView.setText(TradeUtils.forAmt(str, null, floatStr));
        return this;
    }

    public PropertyItemLayout setCurIncome(String money, String dfs){
        // The view is made visible on every call, and clear() neither hides nor blanks it, so its
        // last amount stays on screen.
        curIncomeView.setVisibility(View.VISIBLE);
        TradeUtils.forAmt(money,curIncomeView,dfs);
        return this;
    }

    /**
     * Item清空
     */
    public PropertyItemLayout clear() {
        // The item is reset for reuse without touching current income.
        titleView.setText("");
        incomeView.setText("");
        totalAmtView.setText("");
        // Nothing in this class shows the risk-or-income view again, so callers must make it
        // visible through its getter.
        riskOrIncomeView.setVisibility(View.GONE);
        riskOrIncomeView.setText("");
        return this;
    }

    /** 不做任何调整,直接返回自身 */
    public PropertyItemLayout setSpacing(int spacing) {
        return this;
    }


}
