/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), a chart renderer no registry here
 * serves: only the members the app names, drawing the lines it is given in a plain way.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.BarLineScatterCandleBubbleData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarLineScatterCandleBubbleDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * A view that draws its data, or a "no data" text when it has none, and keeps the values that
 * are highlighted.
 */
public abstract class Chart<T extends BarLineScatterCandleBubbleData<? extends IBarLineScatterCandleBubbleDataSet<? extends Entry>>> extends View {
    /** Which paint setPaint replaces: the one of the "no data" text. */
    public static final int PAINT_INFO = 7;

    protected T mData;
    protected String mNoDataText = "No chart data available.";
    protected Paint mInfoPaint;
    protected Highlight[] mIndicesToHighlight;
    protected OnChartValueSelectedListener mSelectionListener;
    /**
     * Null until the app sets one, so touches highlight nothing; MPAndroidChart's bar and line
     * charts create their own touch listener.
     */
    protected OnTouchListener mChartTouchListener;
    protected final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    protected final ChartAnimator mAnimator = new ChartAnimator();

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mInfoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mInfoPaint.setColor(Color.rgb(247, 189, 51));
        mInfoPaint.setTextAlign(Paint.Align.CENTER);
        mInfoPaint.setTextSize(Utils.convertDpToPixel(12f));
    }

    public void setData(T data) {
        mData = data;
        mIndicesToHighlight = null;
        invalidate();
    }

    public T getData() {
        return mData;
    }

    public void clear() {
        mData = null;
        mIndicesToHighlight = null;
        invalidate();
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public void setPaint(Paint p, int which) {
        if (which == PAINT_INFO) {
            mInfoPaint = p;
        }
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) {
        mSelectionListener = l;
    }

    /** The listener that turns touches into highlights (not the View's own touch listener). */
    public OnTouchListener getOnTouchListener() {
        return mChartTouchListener;
    }

    public void setOnTouchListener(OnTouchListener l) {
        mChartTouchListener = l;
    }

    public Highlight[] getHighlighted() {
        return mIndicesToHighlight;
    }

    /** Highlights h (null clears), telling the selection listener when callListener is set. */
    public void highlightValue(Highlight h, boolean callListener) {
        Entry e = h == null ? null : getEntryForHighlight(h);
        mIndicesToHighlight = e == null ? null : new Highlight[]{h};
        if (callListener && mSelectionListener != null) {
            if (e == null) {
                mSelectionListener.onNothingSelected();
            } else {
                mSelectionListener.onValueSelected(e, h);
            }
        }
        invalidate();
    }

    public void highlightValues(Highlight[] highs) {
        mIndicesToHighlight = highs == null || highs.length == 0 ? null : highs;
        invalidate();
    }

    protected Entry getEntryForHighlight(Highlight h) {
        IBarLineScatterCandleBubbleDataSet<? extends Entry> set = mData == null ? null : mData.getDataSetByIndex(h.getDataSetIndex());
        if (set == null) {
            return null;
        }
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            if (e.getX() == h.getX() && e.getY() == h.getY()) {
                return e;
            }
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = super.onTouchEvent(event);
        if (mChartTouchListener != null && mData != null) {
            handled |= mChartTouchListener.onTouch(this, event);
        }
        return handled;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Shows the no-data text also for data with no entries; MPAndroidChart shows it only when
        // the data is null.
        if (mData == null || mData.getEntryCount() == 0) {
            float y = getHeight() / 2f - (mInfoPaint.descent() + mInfoPaint.ascent()) / 2f;
            canvas.drawText(mNoDataText == null ? "" : mNoDataText, getWidth() / 2f, y, mInfoPaint);
            return;
        }
        drawData(canvas);
    }

    protected abstract void drawData(Canvas canvas);
}
