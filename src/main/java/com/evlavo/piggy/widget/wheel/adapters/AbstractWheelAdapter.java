/*
 * Supplies one TextView per wheel row: getItemsCount and getItemText decide what a row says,
 * configureTextView applies the style, and getItem combines them, reusing a view when it can. The
 * built-in numbers run from minValue to maxValue inclusive; subclasses with their own data
 * override both count and text.
 */
package com.evlavo.piggy.widget.wheel.adapters;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Text items for a WheelView. On its own it shows the numbers from minValue to maxValue, each
 * with the unit of its label type; subclasses give other texts through getItemText.
 */
public abstract class AbstractWheelAdapter {
    /** Label types: the unit shown after a number. */
    public static final int LABEL_NONE = 0, LABEL_YEAR = 1, LABEL_DAY = 2, LABEL_MONTH = 3;
    /**
     * Indexed by label type, so each constant's value picks its unit.
     */
    private static final String[] UNITS = {"", "年", "日", "月"};

    protected final Context context;
    private int minValue;
    private int maxValue;
    private int gravity = Gravity.CENTER;
    private int labelType = LABEL_NONE;
    private int textColor = 0xFF999999;
    private int textSizeSp = 18;

    protected AbstractWheelAdapter(Context context) {
        // A range of 0 to -1 gives zero items, for subclasses that count their own data.
        this(context, 0, -1);
    }

    protected AbstractWheelAdapter(Context context, int minValue, int maxValue) {
        this.context = context;
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    public int getItemsCount() {
        // Inclusive: a range of 1 to 12 gives 12 items.
        return maxValue - minValue + 1;
    }

    protected CharSequence getItemText(int index) {
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        // A label type outside 1 to 3 shows no unit.
        int label = labelType < UNITS.length && labelType > 0 ? labelType : 0;
        return (minValue + index) + UNITS[label];
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setLabelType(int labelType) {
        this.labelType = labelType;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    /**
     * Returns the view of one item, reusing cachedView when it is a TextView.
     */
    public View getItem(int index, View cachedView, ViewGroup parent) {
        TextView view = cachedView instanceof TextView ? (TextView) cachedView : new TextView(context);
        // The style is applied on every call, so setter changes show at the wheel's next draw;
        // parent is not used.
        configureTextView(view);
        CharSequence text = getItemText(index);
        view.setText(text == null ? "" : text);
        return view;
    }

    protected void configureTextView(TextView view) {
        view.setTextColor(textColor);
        view.setGravity(gravity);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        view.setLines(1);
    }
}
