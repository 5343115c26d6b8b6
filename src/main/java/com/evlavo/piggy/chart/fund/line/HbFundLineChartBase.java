/*
 * A BarLineChartBase for LineData whose touches go to HbBarLineTouchListener, installed in the
 * constructor. Its highlight drawing is replaced by HighlightDrawer. The flags here are plain
 * state exposed through getters; the chart's own drawing reads none of them.
 */
package com.evlavo.piggy.chart.fund.line;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;
import com.evlavo.piggy.chart.HighlightLineRenderer;

/**
 * 可手指触摸高亮的基金折线图：触摸由HbBarLineTouchListener处理，高亮线由HighlightLineRenderer绘制
 */
public class HbFundLineChartBase extends com.github.mikephil.charting.charts.BarLineChartBase<LineData> {

    /** 只可滑动，忽略高亮 */
    private boolean scrollOnly = false;
    /**
     * Defaults: highlighting is on, and dragging and two-finger highlighting are off.
     */
    private boolean highlightEnabled = true;
    private boolean dragHighlightEnabled = false;
    private boolean twoFingerHighlightEnabled = false;
    private FingerTouchListener fingerTouchListener;
    private final HighlightDrawer highlightDrawer = new HighlightDrawer();

    public HbFundLineChartBase(Context context) {
        this(context, null);
    }

    public HbFundLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Set in the constructor so every instance, including HbFundLineChart, gets this listener;
        // setting another OnTouchListener later replaces it.
        setOnTouchListener(new HbBarLineTouchListener(this, new Matrix(), Utils.convertDpToPixel(3f)));
    }

    public boolean isScrollOnly() {
        return scrollOnly;
    }

    public void setScrollOnly(boolean scrollOnly) {
        this.scrollOnly = scrollOnly;
    }

    public boolean isHighlightEnabled() {
        return highlightEnabled;
    }

    public boolean isDragHighlightEnabled() {
        return dragHighlightEnabled;
    }

    public boolean isTwoFingerHighlightEnabled() {
        return twoFingerHighlightEnabled;
    }

    /**
     * @param enable    长按后手指移动时高亮触点
     * @param twoFinger 两根手指同时高亮两个点
     */
    public void setCustomFingerTouchEnable(boolean enable, boolean twoFinger) {
        // Only these two flags change; dragHighlightEnabled keeps its value.
        highlightEnabled = enable;
        twoFingerHighlightEnabled = twoFinger;
    }

    public FingerTouchListener getFingerTouchListener() {
        return fingerTouchListener;
    }

    public void setFingerTouchListener(FingerTouchListener listener) {
        fingerTouchListener = listener;
    }

    /** 清除手指触摸留下的高亮 */
    public void clearTouchHighlight() {
        // Null clears every highlight, whether it came from touch or from code.
        highlightValues(null);
    }

    @Override
    protected void drawHighlighted(Canvas canvas, Highlight[] highs) {
        // Replaces the library's own highlight rendering; a subclass calling super.drawHighlighted
        // gets this drawing.
        highlightDrawer.draw(canvas, highs);
    }

    private class HighlightDrawer extends HighlightLineRenderer {

        /**
         * Runs as a field initialiser, after the superclass constructor has created mAnimator and
         * mViewPortHandler, so both are non-null here.
         */
        HighlightDrawer() {
            super(HbFundLineChartBase.this.mAnimator, HbFundLineChartBase.this.mViewPortHandler);
        }

        void draw(Canvas canvas, Highlight[] highs) {
            for (Highlight h : highs) {
                // A highlight is drawn only when it is non-null, data is set, its data set exists
                // and that set allows highlighting; the rest are skipped without error.
                ILineDataSet set = h == null || mData == null ? null : mData.getDataSetByIndex(h.getDataSetIndex());
                if (set != null && set.isHighlightEnabled()) {
                    drawHighlights(canvas, getPixelsFor(h), set);
                }
            }
        }
    }
}
