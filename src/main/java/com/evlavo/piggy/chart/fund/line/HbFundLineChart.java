/*
 * Adds three opt-in extras to the fund line chart, all off by default: a light fill behind the
 * plot area, a dot at each highlighted point, and highlighting the nearest point on a quick tap.
 * The setters only change flags or paint colours, and the draw and touch overrides read them on
 * the next frame or event.
 */
package com.evlavo.piggy.chart.fund.line;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.Utils;

/**
 * 收益走势折线图：可选的网格底色、高亮点上的圆点，以及单击高亮
 */
public class HbFundLineChart extends HbFundLineChartBase {

    private boolean customGridBg = false;
    private boolean needDot = false;
    private boolean singleTap = false;
    /**
     * Red until setLineDotColor changes it; anti-aliased so the small circle is drawn smoothly.
     */
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridBgPaint = new Paint();

    public HbFundLineChart(Context context) {
        this(context, null);
    }

    public HbFundLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        dotPaint.setColor(Color.RED);
        gridBgPaint.setColor(Color.parseColor("#F9F9F9"));
    }

    /** 内容区域画浅色底 */
    public void setCustomGridBgStyle(boolean custom) {
        customGridBg = custom;
    }

    public void setLineDotColor(int color) {
        dotPaint.setColor(color);
    }

    /** 高亮时在线上画圆点 */
    public void setNeedDot(boolean needDot) {
        this.needDot = needDot;
    }

    /** 单击高亮最近的点 */
    public void setCustomGestureSingleTap(boolean singleTap) {
        this.singleTap = singleTap;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A tap here is an ACTION_UP that comes sooner than the system tap timeout after its
        // ACTION_DOWN. Longer presses are left to the chart's own handling. mData must be set,
        // because there is nothing to highlight without it.
        if (singleTap && mData != null && event.getActionMasked() == MotionEvent.ACTION_UP
                && event.getEventTime() - event.getDownTime() < ViewConfiguration.getTapTimeout()) {
            // The true argument also passes the highlight to the chart's selection listener; the
            // event still goes on to super either way.
            highlightValue(getHighlightByTouchPoint(event.getX(), event.getY()), true);
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void drawData(Canvas canvas) {
        // Drawn before super.drawData so the lines paint over the fill; the content rect keeps the
        // axes outside it.
        if (customGridBg) {
            canvas.drawRect(mViewPortHandler.contentLeft(), mViewPortHandler.contentTop(),
                    mViewPortHandler.contentRight(), mViewPortHandler.contentBottom(), gridBgPaint);
        }
        super.drawData(canvas);
    }

    @Override
    protected void drawHighlighted(Canvas canvas, Highlight[] highs) {
        // The base draws the highlight lines first, so each dot sits on top of its line. Null
        // entries in highs are skipped, and the radius is 3 dp.
        super.drawHighlighted(canvas, highs);
        if (needDot) {
            for (Highlight h : highs) {
                if (h != null) {
                    float[] p = getPixelsFor(h);
                    canvas.drawCircle(p[0], p[1], Utils.convertDpToPixel(3f), dotPaint);
                }
            }
        }
    }
}
