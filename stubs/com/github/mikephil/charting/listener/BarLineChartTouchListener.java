/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), a chart renderer no registry here
 * serves: only the members the app names, drawing the lines it is given in a plain way.
 */
package com.github.mikephil.charting.listener;

import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.data.BarLineScatterCandleBubbleData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarLineScatterCandleBubbleDataSet;

/**
 * Turns touches on a chart into highlights: a tap highlights the value nearest to it, a second
 * tap on the same value clears it. The stand-in neither drags nor zooms.
 */
public class BarLineChartTouchListener implements View.OnTouchListener {
    protected static final int NONE = 0;
    protected static final int DRAG = 1;
    protected static final int X_ZOOM = 2;
    protected static final int Y_ZOOM = 3;
    protected static final int PINCH_ZOOM = 4;

    protected int mTouchMode = NONE;
    protected Highlight mLastHighlighted;
    protected BarLineChartBase<? extends BarLineScatterCandleBubbleData<? extends IBarLineScatterCandleBubbleDataSet<? extends Entry>>> mChart;
    protected Matrix mMatrix;
    private final float mDragTriggerDist;
    private float mDownX;
    private float mDownY;

    public BarLineChartTouchListener(BarLineChartBase<? extends BarLineScatterCandleBubbleData<? extends IBarLineScatterCandleBubbleDataSet<? extends Entry>>> chart, Matrix touchMatrix, float dragTriggerDistance) {
        mChart = chart;
        mMatrix = touchMatrix;
        // The distance is kept as given and compared in pixels, whereas the library converts it
        // from dp to pixels first.
        mDragTriggerDist = dragTriggerDistance;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                // A short tap highlights even when the chart's highlight-per-tap setting is off,
                // whereas the library checks that setting before highlighting.
                if (Math.abs(event.getX() - mDownX) <= mDragTriggerDist && Math.abs(event.getY() - mDownY) <= mDragTriggerDist) {
                    Highlight h = mChart.getHighlightByTouchPoint(event.getX(), event.getY());
                    h = h == null || h.equalTo(mLastHighlighted) ? null : h;
                    mChart.highlightValue(h, true);
                    mLastHighlighted = h;
                }
                mTouchMode = NONE;
                break;
            default:
                break;
        }
        return true;
    }
}
