/*
 * Draws one bar row: a left label, a grey bar whose length follows rate divided by weight, and a
 * right label that ends just inside the bar. Style attributes give the starting rate string, text
 * color and text size, with a 17sp default. setRequiredValues must be called before the view is
 * measured or drawn, because onMeasure and onDraw read both labels. It measures the labels, sets
 * leftPadding, recomputes the ratio when a rate is present and requests a redraw. onDraw then
 * turns the ratio into a pixel width inside the space left after the left label.
 */
package com.evlavo.piggy.lib;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.evlavo.lib.utils.DensityUtils;

import evlavo.android.piggy.R;

import java.math.BigDecimal;

public class IncomeItem extends View {

    private Paint textPaint;
    private Paint backgroundPaint;
    private Context context;
    private int textColor;
    private int textSize;

    private int leftPadding;
    private String rateString;
    private double maxValue;
    private String leftText;
    private String rightText;

    private BigDecimal ratio = BigDecimal.ZERO;
    private int barWidth;
    private Rect leftTextBounds;
    private Rect rightTextBounds;

    public IncomeItem(Context context) {
        this(context, null);
    }

    public IncomeItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IncomeItem(Context context, AttributeSet attrs, int defStyle) {

        super(context, attrs, defStyle);
        this.context = context;

        // The values are read by position, 0 to 2, in the IncomeItemView styleable array.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.IncomeItemView, defStyle, 0);
        rateString = a.getString(0);
        textColor = a.getColor(1, Color.parseColor("#fcfcfc"));
        textSize = a.getDimensionPixelSize(2, (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, 17, getResources().getDisplayMetrics()));
        a.recycle();

        textPaint = new Paint();
        backgroundPaint = new Paint();
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);

        rightTextBounds = new Rect();
        leftTextBounds = new Rect();
    }

    public void setRequiredValues(String leftText, String rateString, String rightText, double weight) {
        this.leftText = leftText;
        this.rateString = rateString;
        this.rightText = rightText;
        this.maxValue = weight;

        textPaint.getTextBounds(leftText, 0, leftText.length(), leftTextBounds);
        textPaint.getTextBounds(rightText, 0, rightText.length(), rightTextBounds);
        // The bar area starts 25dp past the left label's measured width.
        leftPadding = leftTextBounds.width() + DensityUtils.dip2px(25);
        // An empty rate leaves ratio as it was, which is zero on the first call.
        if (!TextUtils.isEmpty(this.rateString)) {
            computeRatio();
        }
        invalidate();
    }

    /**
     * 为控件占比赋值，如果低于0，给定最小占比，超过最大值就给与其等值占比
     */
    private void computeRatio() {
        // Worked example: rate "3" with weight 6 gives 3 / 6 = 0.50; a rate of 0 or less gives
        // 0.01 / 6, rounded up to 0.01, so some bar shows whenever the weight is not zero.
        BigDecimal rate = new BigDecimal(rateString);
        BigDecimal weightValue = new BigDecimal(maxValue);
        if (rate.compareTo(BigDecimal.ZERO) <= 0) {
            // A zero weight gives a zero ratio, which keeps BigDecimal from throwing on division
            // by zero.
            ratio = weightValue.signum() == 0 ? BigDecimal.ZERO
                    : new BigDecimal(0.01).divide(weightValue, 2, BigDecimal.ROUND_CEILING);
        } else if (rate.compareTo(BigDecimal.valueOf(maxValue)) >= 0) {
            // A rate at or above the weight fills the whole bar.
            ratio = BigDecimal.ONE;
        } else {
            ratio = rate.divide(weightValue, 2, BigDecimal.ROUND_CEILING);
        }
    }

    /**
     * 设置背景色
     */
    public void setBackground(int color) {
        backgroundPaint.setColor(color);
    }

    public void setTextSize(int size) {
        this.textSize = size;
        textPaint.setTextSize(size);
    }

    public void setTextColor(int color) {
        this.textColor = color;
        textPaint.setColor(color);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // For example, if the view is 500 px wide, dip2px(25) returns 50 and leftPadding is 150,
        // then 300 px remain; a ratio of 0.50 gives a bar of 150 px, and intValue truncates any
        // fraction.
        barWidth = ratio.multiply(BigDecimal.valueOf(getWidth() - DensityUtils.dip2px(25) - leftPadding)).intValue();
        int rightTextWidth = rightTextBounds.width();
        // A non-zero bar narrower than the right label is widened to the label's width so the
        // label fits. A zero bar stays zero.
        if (barWidth != 0 && barWidth < rightTextBounds.width()) {
            barWidth = rightTextWidth;
        }

        // textPaint also fills the whole-row background, so its color is set back to textColor
        // before any text is drawn.
        textPaint.setColor(Color.parseColor("#fcfcfc"));
        canvas.drawRect(0, 0, getMeasuredWidth(), getMeasuredHeight(), textPaint);
        backgroundPaint.setColor(Color.parseColor("#bcbbbf"));
        // The grey part covers the left label and the 25dp gap, then grows by barWidth.
        canvas.drawRect(0, 0, leftPadding + DensityUtils.dip2px(25) + barWidth, getMeasuredHeight(), backgroundPaint);
        textPaint.setColor(textColor);
        // Putting the baseline at half the view height plus half the glyph height roughly centers
        // the text vertically.
        canvas.drawText(leftText, DensityUtils.dip2px(10), getHeight() / 2 + leftTextBounds.height() / 2, textPaint);
        // The right label's right edge lands at leftPadding + 10dp + barWidth, 15dp before the
        // grey area ends.
        canvas.drawText(rightText, leftPadding + DensityUtils.dip2px(10) + barWidth - rightTextBounds.width(),
                getHeight() / 2 + rightTextBounds.height() / 2, textPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

        // In any mode other than EXACTLY, the size is replaced by the right label's bounds plus
        // padding.
        if (widthSpecMode != MeasureSpec.EXACTLY) {
            textPaint.setTextSize(textSize);
            textPaint.getTextBounds(rightText, 0, rightText.length(), rightTextBounds);
            float textWidth = rightTextBounds.width();
            widthSpecSize = (int) (getPaddingLeft() + textWidth + getPaddingRight());
        }

        if (heightSpecMode != MeasureSpec.EXACTLY) {
            textPaint.setTextSize(textSize);
            textPaint.getTextBounds(rightText, 0, rightText.length(), rightTextBounds);
            float textHeight = rightTextBounds.height();
            heightSpecSize = (int) (getPaddingTop() + textHeight + getPaddingBottom());
        }
        setMeasuredDimension(widthSpecSize, heightSpecSize);
    }

}
