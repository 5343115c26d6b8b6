/*
 * Turns each Y-axis value into text rounded half up to a fixed number of decimals.
 */
package com.evlavo.piggy.chart.fund;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.math.BigDecimal;

/**
 * Y轴刻度：保留固定位数的小数，percent为true时带上%
 */
public class DecimalAxisFormatter implements IAxisValueFormatter {

    private final int digits;
    private final boolean percent;

    public DecimalAxisFormatter(int digits, boolean percent) {
        this.digits = digits;
        this.percent = percent;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // Going through Float.toString keeps the float's short decimal form: 1.005f with digits 2
        // gives "1.01", where new BigDecimal(1.005f) would give "1.00". toPlainString keeps
        // exponent notation out of the label.
        String text = new BigDecimal(Float.toString(value)).setScale(digits, BigDecimal.ROUND_HALF_UP).toPlainString();
        return percent ? text + "%" : text;
    }
}
