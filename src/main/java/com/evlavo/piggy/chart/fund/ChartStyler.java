/*
 * Called once on a chart, it turns off scaling, dragging and pinch zoom and fixes the chart's
 * look.
 */
package com.evlavo.piggy.chart.fund;

import android.graphics.Color;

import com.evlavo.piggy.chart.fund.line.HbFundLineChartBase;

/**
 * 基金走势图的默认样式：不缩放、不拖动，只留左侧Y轴的网格线
 */
public final class ChartStyler {

    private ChartStyler() {
    }

    public static void applyDefaultStyle(HbFundLineChartBase chart) {
        chart.setScaleEnabled(false);
        chart.setDragEnabled(false);
        chart.setPinchZoom(false);
        chart.setBackgroundColor(Color.WHITE);
        chart.setNoDataText("暂无数据");
        chart.getXAxis().setDrawGridLines(false);
        chart.getAxisRight().setDrawGridLines(false);
        // Forces exactly five left-axis labels, spread evenly from the axis minimum to its
        // maximum, even when other round steps would fit.
        chart.getAxisLeft().setLabelCount(5, true);
    }
}
