/*
 * Prepares a RatioConfigItemInfo for drawing. prepare must run first: it writes a percent and a
 * color into each fund object, and toSegments reads those values back into chart segments.
 * allFunds flattens the type groups in their given order. Both the chart and the fund list use
 * allFunds, so segment order matches row order.
 */
package com.evlavo.piggy.frag.cxg20;

import android.graphics.Color;

import com.evlavo.datalib.entity.FundInnerConfig;
import com.evlavo.datalib.entity.RatioBean;
import com.evlavo.datalib.entity.RatioConfigItemInfo;
import com.evlavo.lib.utils.TradeUtils;

import java.util.ArrayList;
import java.util.List;

import evlavo.android.piggy.widget.LineColorChart;

/**
 * 机器人组合配置：给每只基金算出占比（百分数）并按投资标的类型配色，股票红色系、债券蓝色系、其它灰色系
 */
public final class RatioInfoHelper {

    /**
     * Four shades per type; a group with more than four funds starts over from the first shade.
     */
    private static final String[] STOCK_COLORS = {"#F15A51", "#F5837C", "#F9ABA6", "#FCD0CD"};
    private static final String[] BOND_COLORS = {"#4D9DE4", "#7AB6EB", "#A6CEF2", "#D2E6F8"};
    private static final String[] OTHER_COLORS = {"#999999", "#B3B3B3", "#CCCCCC", "#E1E1E1"};

    private RatioInfoHelper() {
    }

    /** 填充每只基金的percent和color */
    public static void prepare(RatioConfigItemInfo info) {
        // With null info or no type list nothing is filled in, and allFunds later returns an empty
        // list.
        if (info == null || info.getProductTypeList() == null) {
            return;
        }
        for (RatioBean bean : info.getProductTypeList()) {
            List<FundInnerConfig> funds = bean.getFundList();
            if (funds == null) {
                continue;
            }
            // Ratio type "2" picks the stock shades, "1" the bond shades, and any other value,
            // null included, the other shades.
            String[] colors = "2".equals(bean.getRatioType()) ? STOCK_COLORS
                    : "1".equals(bean.getRatioType()) ? BOND_COLORS : OTHER_COLORS;
            for (int i = 0; i < funds.size(); i++) {
                FundInnerConfig fund = funds.get(i);
                // The investment ratio is scaled by 100 into a percent, so "0.35" becomes 35.0.
                fund.setPercent(100f * TradeUtils.parseValFloat(fund.getInvestmentRatio(), 0));
                // i % 4 cycles through the shades: the fifth fund in a group (i = 4) gets the
                // first shade again.
                fund.setColor(Color.parseColor(colors[i % colors.length]));
            }
        }
    }

    /** 所有基金按顺序连成一条色带 */
    public static List<LineColorChart.ColorSegment> toSegments(RatioConfigItemInfo info) {
        List<LineColorChart.ColorSegment> segments = new ArrayList<>();
        // Reads the percent and color that prepare wrote into each fund.
        for (FundInnerConfig fund : allFunds(info)) {
            segments.add(new LineColorChart.ColorSegment(fund.getColor(), fund.getPercent()));
        }
        return segments;
    }

    /**
     * Never returns null: groups without a fund list are skipped, and null info gives an empty
     * list.
     */
    public static List<FundInnerConfig> allFunds(RatioConfigItemInfo info) {
        List<FundInnerConfig> funds = new ArrayList<>();
        if (info != null && info.getProductTypeList() != null) {
            for (RatioBean bean : info.getProductTypeList()) {
                if (bean.getFundList() != null) {
                    funds.addAll(bean.getFundList());
                }
            }
        }
        return funds;
    }
}
