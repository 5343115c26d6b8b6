/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), a chart renderer no registry here
 * serves: only the members the app names, drawing the lines it is given in a plain way.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.ViewParent;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarLineScatterCandleBubbleData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarLineScatterCandleBubbleDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;

/**
 * A chart with x and y axes. The stand-in scales every entry into the content area (the view
 * less room for the labels), draws the grid, the labels, each line data set and the highlighted
 * values; it neither zooms nor pans.
 */
public abstract class BarLineChartBase<T extends BarLineScatterCandleBubbleData<? extends IBarLineScatterCandleBubbleDataSet<? extends Entry>>> extends Chart<T> {
    protected final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    protected final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    protected final XAxis mXAxis = new XAxis();
    /**
     * Drag, scale and pinch flags are only stored here and nothing pans or zooms, while
     * MPAndroidChart's touch listener reads them to decide which gestures move the chart.
     */
    private boolean mDragEnabled = true;
    private boolean mScaleXEnabled = true;
    private boolean mScaleYEnabled = true;
    private boolean mPinchZoomEnabled;
    protected final Paint mRenderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mGridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float[] mBounds = new float[4];

    public BarLineChartBase(Context context) {
        this(context, null);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGridPaint.setStyle(Paint.Style.STROKE);
        mGridPaint.setColor(Color.rgb(225, 225, 225));
        mLabelPaint.setColor(Color.rgb(91, 94, 107));
        mLabelPaint.setTextSize(Utils.convertDpToPixel(10f));
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public boolean isDragEnabled() {
        return mDragEnabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
        mScaleYEnabled = enabled;
    }

    public boolean isScaleXEnabled() {
        return mScaleXEnabled;
    }

    public boolean isScaleYEnabled() {
        return mScaleYEnabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoomEnabled = enabled;
    }

    public boolean isPinchZoomEnabled() {
        return mPinchZoomEnabled;
    }

    /** Keeps the parents (a scroll view) from taking the touches that follow. */
    public void disableScroll() {
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
    }

    /**
     * Always true here, since nothing drags or zooms; MPAndroidChart works this out from the
     * current viewport.
     */
    public boolean hasNoDragOffset() {
        return true;
    }

    public boolean isFullyZoomedOut() {
        return true;
    }

    /** The entry whose x lies nearest to the touch, or null when there is no data. */
    public Entry getEntryByTouchPoint(float x, float y) {
        // Only the touch x counts here, and the first set wins a tie; MPAndroidChart also weighs
        // the touch y to pick among the sets.
        int[] at = nearest(x);
        return at == null ? null : mData.getDataSetByIndex(at[0]).getEntryForIndex(at[1]);
    }

    public IBarLineScatterCandleBubbleDataSet getDataSetByTouchPoint(float x, float y) {
        int[] at = nearest(x);
        return at == null ? null : mData.getDataSetByIndex(at[0]);
    }

    public Highlight getHighlightByTouchPoint(float x, float y) {
        int[] at = nearest(x);
        if (at == null) {
            return null;
        }
        Entry e = mData.getDataSetByIndex(at[0]).getEntryForIndex(at[1]);
        return new Highlight(e.getX(), e.getY(), at[0]);
    }

    private int[] nearest(float px) {
        if (mData == null) {
            return null;
        }
        int[] best = null;
        float dist = Float.MAX_VALUE;
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            IBarLineScatterCandleBubbleDataSet<? extends Entry> set = mData.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                float d = Math.abs(pixelX(set.getEntryForIndex(i).getX()) - px);
                if (d < dist) {
                    dist = d;
                    best = new int[]{s, i};
                }
            }
        }
        return best;
    }

    protected float pixelX(float x) {
        float w = mViewPortHandler.contentRight() - mViewPortHandler.contentLeft();
        float span = mBounds[1] - mBounds[0];
        return mViewPortHandler.contentLeft() + (span == 0 ? w / 2f : (x - mBounds[0]) / span * w);
    }

    protected float pixelY(float y) {
        float h = mViewPortHandler.contentBottom() - mViewPortHandler.contentTop();
        float span = mBounds[3] - mBounds[2];
        return mViewPortHandler.contentBottom() - (span == 0 ? h / 2f : (y - mBounds[2]) / span * h);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Fixed margins here, 40dp beside an enabled y axis; MPAndroidChart sizes the offsets from
        // the measured label widths.
        float pad = Utils.convertDpToPixel(8f);
        float left = mAxisLeft.isEnabled() ? Utils.convertDpToPixel(40f) : pad;
        float right = mAxisRight.isEnabled() ? Utils.convertDpToPixel(40f) : pad;
        mViewPortHandler.setContent(left, pad, w - right, h - Utils.convertDpToPixel(20f));
    }

    /**
     * One y range covers every set, so a set depending on the right axis is scaled like the rest,
     * the right axis labels are never drawn, and no value labels appear; MPAndroidChart scales
     * each axis on its own and draws them.
     */
    @Override
    protected void drawData(Canvas canvas) {
        mBounds = mData.getBounds();
        drawAxes(canvas);
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            if (mData.getDataSetByIndex(s) instanceof ILineDataSet) {
                drawLine(canvas, (ILineDataSet) mData.getDataSetByIndex(s));
            }
        }
        if (mIndicesToHighlight != null) {
            drawHighlighted(canvas, mIndicesToHighlight);
        }
    }

    private void drawAxes(Canvas canvas) {
        float left = mViewPortHandler.contentLeft();
        float right = mViewPortHandler.contentRight();
        int n = mAxisLeft.getLabelCount();
        for (int i = 0; i < n; i++) {
            // Labels are spread evenly between the lowest and highest value whether or not force
            // is set; MPAndroidChart picks rounded steps unless labels are forced.
            float value = mBounds[2] + (mBounds[3] - mBounds[2]) * i / (n - 1);
            float y = pixelY(value);
            if (mAxisLeft.isEnabled() && mAxisLeft.isDrawGridLinesEnabled()) {
                mGridPaint.setPathEffect(mAxisLeft.getGridDashPathEffect());
                Path p = new Path();
                p.moveTo(left, y);
                p.lineTo(right, y);
                canvas.drawPath(p, mGridPaint);
            }
            if (mAxisLeft.isEnabled()) {
                mLabelPaint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(mAxisLeft.getFormattedLabel(value), left - 4, y, mLabelPaint);
            }
        }
        if (mXAxis.isEnabled()) {
            int m = mXAxis.getLabelCount();
            float bottom = mViewPortHandler.contentBottom() + mLabelPaint.getTextSize() + 4;
            for (int i = 0; i < m; i++) {
                float value = mBounds[0] + (mBounds[1] - mBounds[0]) * i / (m - 1);
                mLabelPaint.setTextAlign(i == 0 ? Paint.Align.LEFT : i == m - 1 ? Paint.Align.RIGHT : Paint.Align.CENTER);
                canvas.drawText(mXAxis.getFormattedLabel(value), pixelX(value), bottom, mLabelPaint);
            }
        }
    }

    private void drawLine(Canvas canvas, ILineDataSet set) {
        mRenderPaint.setStyle(Paint.Style.STROKE);
        mRenderPaint.setColor(set.getColor());
        mRenderPaint.setStrokeWidth(Utils.convertDpToPixel(set.getLineWidth()));
        Path path = new Path();
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            if (i == 0) {
                path.moveTo(pixelX(e.getX()), pixelY(e.getY()));
            } else {
                path.lineTo(pixelX(e.getX()), pixelY(e.getY()));
            }
        }
        canvas.drawPath(path, mRenderPaint);
        if (set.isDrawCirclesEnabled()) {
            mRenderPaint.setStyle(Paint.Style.FILL);
            float r = Utils.convertDpToPixel(set.getCircleRadius());
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                mRenderPaint.setColor(set.getCircleColor());
                canvas.drawCircle(pixelX(e.getX()), pixelY(e.getY()), r, mRenderPaint);
                if (set.isDrawCircleHoleEnabled()) {
                    mRenderPaint.setColor(Color.WHITE);
                    canvas.drawCircle(pixelX(e.getX()), pixelY(e.getY()), r / 2f, mRenderPaint);
                }
            }
        }
    }

    /** Draws a vertical line through each highlighted value. */
    protected void drawHighlighted(Canvas canvas, Highlight[] highs) {
        // Fixed colour and a 1px vertical line here; MPAndroidChart takes colour, width, dashing
        // and a horizontal line from each data set.
        mRenderPaint.setStyle(Paint.Style.STROKE);
        mRenderPaint.setStrokeWidth(1f);
        mRenderPaint.setColor(Color.rgb(255, 187, 115));
        for (Highlight h : highs) {
            if (h != null) {
                float x = pixelX(h.getX());
                canvas.drawLine(x, mViewPortHandler.contentTop(), x, mViewPortHandler.contentBottom(), mRenderPaint);
            }
        }
    }

    /** The pixel position {x, y} of a highlighted value. */
    protected float[] getPixelsFor(Highlight h) {
        return new float[]{pixelX(h.getX()), pixelY(h.getY())};
    }
}
