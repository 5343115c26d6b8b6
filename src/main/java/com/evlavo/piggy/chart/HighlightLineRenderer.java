/*
 * Draws the crosshair highlight lines for a line, scatter, candle or radar data set, as an
 * abstract base for the chart library's data renderers. One shared Path is rebuilt for each line.
 * The vertical line runs from the top to the bottom of the content area at x = indices[0]. The
 * horizontal line runs from the left to the right edge at y = indices[1]. Both use the set's
 * highlight colour and width.
 */
package com.evlavo.piggy.chart;

import android.graphics.Canvas;
import android.graphics.Path;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.interfaces.datasets.ILineScatterCandleRadarDataSet;
import com.github.mikephil.charting.renderer.DataRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * 自定义高亮线绘制类
 */

abstract public class HighlightLineRenderer extends DataRenderer{

    /**
     * Reused for both lines and reset before each one, so the horizontal draw never repeats the
     * vertical segment.
     */
    private Path highlightPath = new Path();

    public HighlightLineRenderer(ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
    }




    /**
     * indices holds the highlighted point in pixels, x first and y second; each of the two lines
     * is drawn only if the set enables it.
     */
    protected void drawHighlights(Canvas c, float[] indices, ILineScatterCandleRadarDataSet set) {

        mHighlightPaint.setColor(set.getHighLightColor());
        mHighlightPaint.setStrokeWidth(set.getHighlightLineWidth());

        // draw vertical highlight lines
        if (set.isVerticalHighlightIndicatorEnabled()) {

            // create vertical path
            highlightPath.reset();
            // The paint is shared, so any dash effect left by an earlier horizontal draw is
            // cleared here to keep the vertical line solid.
            mHighlightPaint.setPathEffect(null);
            highlightPath.moveTo(indices[0], mViewPortHandler.contentTop());
            highlightPath.lineTo(indices[0], mViewPortHandler.contentBottom());

            c.drawPath(highlightPath, mHighlightPaint);
        }

        // draw horizontal highlight lines
        if (set.isHorizontalHighlightIndicatorEnabled()) {

            // create horizontal path
            highlightPath.reset();
            // Only the horizontal line takes the set's dash path effect.
            mHighlightPaint.setPathEffect(set.getDashPathEffectHighlight());

            highlightPath.moveTo(mViewPortHandler.contentLeft(), indices[1]);
            highlightPath.lineTo(mViewPortHandler.contentRight(), indices[1]);

            c.drawPath(highlightPath, mHighlightPaint);
        }
    }
}
