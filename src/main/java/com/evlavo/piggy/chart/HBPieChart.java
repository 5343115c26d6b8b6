/*
 * Draws an animated donut chart: each PieChartData value is a fraction of a full turn, drawn as a
 * filled wedge that starts at 12 o'clock and runs clockwise. A white inner circle then covers the
 * wedges' centres and, unless hidden, three divider lines and percentage labels from a
 * RatioConfigItemInfo are drawn on top. setData moves the previous slices into oldData, computes
 * each new slice's start and sweep, and for a transition pairs new and old slices by color to
 * record angle deltas. playAnimation starts SweepAnimation, which rewrites startAngles and
 * sweepAngles on every frame and invalidates; onDraw reads those arrays. onMeasure derives the
 * size from radius and topMargin and also fixes pieBounds for drawing.
 */
package com.evlavo.piggy.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.evlavo.datalib.entity.PieChartData;
import com.evlavo.datalib.entity.RatioConfigItemInfo;
import com.evlavo.lib.utils.DensityUtils;
import com.evlavo.lib.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 饼图
 */

public class HBPieChart extends View
{
    /**
     * Modes compared against displayMode in drawRatioLabels; any value other than MODE_HIDDEN or
     * MODE_COMPACT gets the full layout with the small ring and the detail arrow. These fields are
     * not final, so reassigning them changes which values drawRatioLabels reacts to.
     */
    public static int MODE_COMPACT = 1; // 显示标签,不画圆环与详情,标签比例0.1.
    public static int MODE_HIDDEN = 2; // 隐藏标签与圆
    public static int MODE_NONE = -1; // 默认显示标签与圆,标签比例默认0.28.

    private final static String TAG = "HBPieChart";
    private final static float ZERO_ANGLE = 0.0f;
    private final static int MAX_PERCENT = 100; // 共一百份

    private boolean   showAnimation;
    private boolean   showStartAnimation; // 显示进入动画

    /**
     * Converted to pixels once when the view is created; setRadius can replace radius later, but
     * topMargin has no setter.
     */
    private int       topMargin = DensityUtils.dip2px(10); // 距离顶部高度
    private float     radius    = DensityUtils.dip2px(105);    // 半径
    /**
     * Zero means unset: drawInnerCircle replaces it with 0.72 * radius on the first draw and keeps
     * that value even if setRadius later changes radius.
     */
    private float     innerRadius; // 内圆半径,默认为0.72*radius
    private int       pieAnimDuration = 500;

    /**
     * Holds the slice list from the setData call before the latest one. When there is no start
     * animation it is drawn in full beneath the current slices, so any angle not yet covered by an
     * animating current slice still shows the old chart.
     */
    private List<PieChartData> oldData     = new ArrayList<PieChartData>(); // 上一次加载的数据。
    private List<PieChartData> currentData = new ArrayList<PieChartData>(); // 当前加载的数据。
    /**
     * Degrees measured clockwise from 12 o'clock; onDraw subtracts 90 because Canvas.drawArc
     * counts from 3 o'clock. setData and every animation frame replace both arrays wholesale.
     */
    private float[]            startAngles; // 开始到的角度
    private float[]            sweepAngles; // 扫过的角度
    /**
     * Source of the three percentage labels; while it is null the labels show placeholder text.
     */
    RatioConfigItemInfo        itemInfo;
    private SweepAnimation     pieAnimation;
    private int                startAnimDuration = 1000;
    /**
     * A square of side 2 * radius, set only in updateBounds from onMeasure, so a radius change
     * shows up here on the next measure pass.
     */
    private RectF              pieBounds  = new RectF();           // 绘图的矩形
    private Paint              piePaint;
    private Paint              centerPaint;
    private Paint              detailPaint;
    private Paint              ringPaint;
    private Paint              dividerPaint;
    private Paint              valuePaint;
    private Paint              labelPaint;
    /**
     * Filled once in initPaints with the bounds of the detail text and used to centre that text
     * and place its arrow.
     */
    private Rect               textBounds = new Rect();
    private int                displayMode = -1;   // -1:显示标签与圆,标签比例0.28;1:显示标签,标签比例0.1;2:隐藏标签与圆


    public HBPieChart(Context context) {
        super(context);
        initPaints(context);
    }

    public HBPieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints(context);

    }

    public HBPieChart(Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        initPaints(context);        
    }

    /**
     * Creates every Paint once per view, plus the single SweepAnimation that playAnimation reuses;
     * playAnimation replaces the duration set here each time it runs.
     */
    private void initPaints(Context context) {
        piePaint = new Paint();
        piePaint.setAntiAlias(true);
        piePaint.setStrokeWidth(10.0f);
        piePaint.setStyle(Paint.Style.FILL);
        pieAnimation = new SweepAnimation();
        pieAnimation.setDuration(getStartAnimDuration());

        centerPaint = new Paint();
        centerPaint.setColor(Color.WHITE);
        centerPaint.setStyle(Paint.Style.FILL);
        centerPaint.setAntiAlias(true);

        ringPaint = new Paint();
        ringPaint.setColor(Color.parseColor("#4D9DE4"));
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setAntiAlias(true);

        detailPaint = new Paint();
        detailPaint.setColor(Color.parseColor("#4D9DE4"));
        detailPaint.setStyle(Paint.Style.STROKE);
        detailPaint.setTextAlign(Paint.Align.CENTER);
        detailPaint.setAntiAlias(true);
        // Stores the bounds of the detail text in textBounds for centring and for placing the
        // arrow in drawRatioLabels.
        detailPaint.getTextBounds("详情", 0, 2, textBounds);
        detailPaint.setTextSize(DensityUtils.sp2px(context, 13));
        
        dividerPaint = new Paint();
        dividerPaint.setColor(Color.parseColor("#e1e1e1"));
        dividerPaint.setStyle(Paint.Style.STROKE);
        dividerPaint.setAntiAlias(true);
        dividerPaint.setTextSize(DensityUtils.sp2px(context, 2));
        
        valuePaint = new Paint();
        valuePaint.setColor(Color.parseColor("#333333"));
        valuePaint.setStyle(Paint.Style.STROKE);
        valuePaint.setTextAlign(Paint.Align.CENTER);
        valuePaint.setAntiAlias(true);
        valuePaint.setTextSize(DensityUtils.sp2px(context, 20));

        labelPaint = new Paint();
        labelPaint.setColor(Color.parseColor("#666666"));
        labelPaint.setStyle(Paint.Style.STROKE);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setAntiAlias(true);
        labelPaint.setTextSize(DensityUtils.sp2px(context, 13));
    }
    /**
     * Centres the square horizontally within width w. Example: w = 1080 and radius = 300 give left
     * 240 and right 840; top is topMargin and bottom is topMargin + 600.
     */
    private void updateBounds(int w) {
        pieBounds.left = (w - radius * 2) / 2;
        pieBounds.top = topMargin;
        pieBounds.right = pieBounds.left + radius * 2;
        pieBounds.bottom = pieBounds.top + radius * 2;
    }

    /**
     * 扇形中间的那块空白圆
     */
    protected void drawInnerCircle(Canvas canvas) {
        // Lazy default: an innerRadius of zero or less becomes 0.72 * radius, for example 216 for
        // radius 300, which leaves a ring 84 px wide.
        if (innerRadius <= 0)
            innerRadius = (float) (radius * 0.72);
        // The centre equals the centre of pieBounds, because left + radius is centerX and
        // topMargin + radius is centerY.
        canvas.drawCircle(pieBounds.left + radius, radius + topMargin, innerRadius, centerPaint);
    }
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The height fits the circle with topMargin above and the same amount below, and the
        // height spec is ignored. Example: radius 300 and topMargin 30 give 660.
        int h = (int) (2 * (radius + topMargin));
        int w = resolveSize(widthMeasureSpec);
        LogUtils.d(TAG, w + ":onMeasure");
        updateBounds(w);
        setMeasuredDimension(w, h);
    }

    /**
     * Width comes from the spec alone: EXACTLY and AT_MOST both return the spec size, while
     * UNSPECIFIED returns 0, which puts pieBounds.left at -radius.
     */
    private int resolveSize(int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        switch (mode) {
            case MeasureSpec.EXACTLY:
                return size;
            case MeasureSpec.AT_MOST:
            case MeasureSpec.UNSPECIFIED:
            default:
                break;
        }
        return mode == MeasureSpec.AT_MOST ? size : 0;
    }
    public void setInnerRadius(float innerRadius) {
        this.innerRadius = innerRadius;
    }


    public void setShowStartAnimation(boolean flag) {
        this.showStartAnimation = flag;
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Before the first setData call the angle arrays are null; this allocation sizes
        // sweepAngles from oldData, which is still empty at that point.
        if (sweepAngles == null) {// 设置sweepAngles的长度
            sweepAngles = new float[oldData.size()];
        }
        int count = oldData.size();
        // Without a start animation the previous chart is painted in full first, as a backdrop for
        // slices that are still growing or moving; each wedge is value * 360 degrees, so 0.25
        // gives 90.
        if (!showStartAnimation) {
            float lastAngle = ZERO_ANGLE;
            for (int i = 0; i < count; ++i) {
                PieChartData data = oldData.get(i);
                piePaint.setColor(data.getColor());
                float currentSweepAngle = data.getValue() * 360;
                canvas.drawArc(pieBounds, lastAngle - 90, currentSweepAngle, true, piePaint);
                lastAngle += currentSweepAngle;
            }
        }
        
        // Current slices use the animated angles. The index checks skip any slice the arrays do
        // not yet cover, for example when startAngles is still null before setData.
        for (int i = 0; i < currentData.size(); ++i) {
            piePaint.setColor(currentData.get(i).getColor());
            if (startAngles != null && i < startAngles.length && sweepAngles != null && i < sweepAngles.length) {
                canvas.drawArc(pieBounds, startAngles[i] - 90, sweepAngles[i], true, piePaint);
                LogUtils.d(TAG, (startAngles[i] - 90) + ":start==Sweep:" + sweepAngles[i]);
            }
        }
        // Order matters: the inner circle covers the wedge centres to form a ring, and the labels
        // are drawn on top of that white disc.
        drawInnerCircle(canvas);
        drawRatioLabels(canvas);
    }

    /**
     * Splits the white disc into three sectors: one divider points straight up and two point
     * down-left and down-right, each running from 0.6 * radius inward to ratio * radius, with a
     * value and a caption centred in each sector.
     */
    private void drawRatioLabels(Canvas canvas) {
        float ringRadius ;
        if (displayMode == MODE_HIDDEN) {
            return;
        } else {
            // The ring of 0.2 * radius is drawn only in the full mode; compact mode has no ring
            // and lets the dividers run in to 0.1 * radius.
            ringRadius = radius * 0.2f;
            float ratio = 0.28f;
            if (displayMode == MODE_COMPACT) {
                ratio = 0.1f;
            }else{
                canvas.drawCircle(pieBounds.left + radius, radius + topMargin, ringRadius, ringPaint);
            }
            //draw initial layout:three divide layout
            canvas.drawLine(pieBounds.centerX(), pieBounds.centerY() - (float) (radius * 0.6), pieBounds.centerX(),pieBounds.centerY() - radius * ratio, dividerPaint);//上半部分竖线
            
            // 0.866 and 0.5 are cos 30 and sin 30, so the lower dividers sit 30 degrees below
            // horizontal and all three are 120 degrees apart. Example: radius 300 gives x = 155.88
            // and y = 90 for the outer ends.
            float x =  (float) (radius * 0.6  * 0.866);
            float y = (float) (radius * 0.6  * 0.5);
            float x1 = (float) (radius * ratio * 0.866);
            float y1 = (float) (radius * ratio * 0.5);
            canvas.drawLine(pieBounds.centerX() - x, pieBounds.centerY() + y, pieBounds.centerX() - x1, pieBounds.centerY() + y1, dividerPaint);//左半部分竖线
            canvas.drawLine(pieBounds.centerX() + x, pieBounds.centerY() + y, pieBounds.centerX() + x1, pieBounds.centerY() + y1, dividerPaint);//右半部分竖线
            //填充值
            String guP = "--";
            String zhaiP = "--";
            String other = "--";
            // The placeholders stay until item info has been supplied through setItemData.
            if (itemInfo!= null) {
                guP = "" + itemInfo.getGuPercentage();
                zhaiP = "" + itemInfo.getZhaiPercentage();
                other = "" + itemInfo.getOtherPercentage();
            }
            // Compact mode has no ring, so the bottom labels below are offset by the 0.1 * radius
            // gap instead of 0.2 * radius.
            if (displayMode == MODE_COMPACT) {
                ringRadius = radius * ratio;
            }
            // Horizontal offset of the left and right columns: half the band between 0.2 and 0.72
            // of radius, plus ringRadius, minus 8 px. Example: radius 300 gives 78 + 60 - 8 = 130
            // in the full mode and 78 + 30 - 8 = 100 in compact mode.
            float margin = (float) (radius * (0.72 - 0.2f)) / 2 + ringRadius - 8;//边空8;
            // contentMargin is 0.15 * radius (45 for radius 300). Upper values sit two steps above
            // the centre and their captions one step above it, each shifted down 8 px; the bottom
            // pair sits below ringRadius.
            float contentMargin = (float) (radius * 0.3f * 0.5);
            canvas.drawText(guP, pieBounds.centerX()-margin, pieBounds.centerY() - 2 * contentMargin + 8, valuePaint);//左上
            canvas.drawText("股票(%)", pieBounds.centerX()-margin,pieBounds.centerY() - contentMargin + 8, labelPaint);//左下
            canvas.drawText(zhaiP, pieBounds.centerX()+margin,pieBounds.centerY() - 2 * contentMargin + 8, valuePaint);//右上
            canvas.drawText("债券(%)", pieBounds.centerX()+margin,pieBounds.centerY() - contentMargin + 8, labelPaint);//右下
            canvas.drawText(other, pieBounds.centerX(),pieBounds.centerY() + ringRadius + contentMargin + 8, valuePaint);//中间上
            canvas.drawText("其它(%)", pieBounds.centerX(),pieBounds.centerY() + ringRadius+ 2 * contentMargin + 8, labelPaint);//中间下
            
            if (displayMode != MODE_COMPACT) {
                //draw detail button:
                Paint.FontMetricsInt fm2 = detailPaint.getFontMetricsInt();                
                // Baseline offset that centres the text vertically on centerY: the midpoint of the
                // measured glyph bounds minus the midpoint of the font's top and bottom metrics.
                int contentBaseLine = (int) ((textBounds.bottom + textBounds.top - fm2.bottom - fm2.top) / 2);
                // w is half the measured text width; the text is shifted left by 0.75 * w, and the
                // arrow starts w + 0.065 * radius to the right of the centre.
                int w = (textBounds.right - textBounds.left) / 2;
                canvas.drawText("详情", (float) (pieBounds.centerX()-w*0.75), pieBounds.centerY() + contentBaseLine+3, detailPaint);//draw detail
                Path path=new Path();
                // Right-pointing triangle: a vertical edge 0.08 * radius tall at x = centre + w +
                // 0.065 * radius, with its tip on the centre line at centre + w + 0.12 * radius.
                path.moveTo((float) (pieBounds.centerX()+w + radius * 0.065),(float) (pieBounds.centerY() - radius * 0.04));
                path.lineTo((float) (pieBounds.centerX() + w + radius * 0.065), (float) (pieBounds.centerY() + radius * 0.04));
                path.lineTo((float) (pieBounds.centerX()+w + radius * 0.12), pieBounds.centerY() );
                path.close();
                detailPaint.setStyle(Paint.Style.FILL);
                canvas.drawPath(path, detailPaint);//draw detail arrow
            }     
            
        }

    }
    public void setShowAnimation(boolean showAnimation) {
        this.showAnimation = showAnimation;

    }

    /**
     * 设置showStartAnimation=true;添加完数据之后需要调用playAnimation，才能看到进入动画.
     */
    public void setData(List<PieChartData> data) {
        // The previous slices are saved only when there were some, so after setData(A),
        // setData(empty) and setData(B), oldData still holds A.
        if (currentData != null && currentData.size() > 0) {//只在保存上一次的数据
            oldData.clear();
            oldData.addAll(currentData);
        }
        if (currentData != null) {
            currentData.clear();
            currentData.addAll(data);
            computePositions();
        }
        // The arrays start at the final angles, so the chart draws its finished state unless
        // playAnimation is called afterwards.
        if (currentData != null)
        {
            sweepAngles = new float[currentData.size()];
            startAngles = new float[currentData.size()];
            for (int i = 0; i < currentData.size(); i++)
            {
                sweepAngles[i] = currentData.get(i).getPosition().angle;
                startAngles[i] = currentData.get(i).getPosition().start;
            }

        }

    }

    /**
     * 计算每个饼的startAngle和sweepAngle;
     */
    private void computePositions() {
        // Cumulative layout in which each start is the sum of the earlier sweeps. Example: values
        // 0.5, 0.3 and 0.2 give starts 0, 180 and 288 and sweeps 180, 108 and 72.
        float sweepAngle;
        float start = 0;
        for (int i = 0; i < currentData.size(); i++)
        {
            sweepAngle = currentData.get(i).getValue() * 360;
            PieChartData slice = currentData.get(i);
            PieChartData.Point point = new PieChartData.Point();
            point.start = start;
            point.angle = sweepAngle;
            slice.setPosition(point);
            start += sweepAngle;

            currentData.get(i).setPosition(point);
        }
        // For a transition, each new slice is paired with an old slice of the same color, and the
        // recorded deltas let SweepAnimation move from the old start and sweep to the new ones. If
        // several old slices share a color, the last one in oldData wins; a slice without a match
        // keeps whatever anim point it already had.
        if (!showStartAnimation) {
        
            for (int i = 0; i < currentData.size(); i++)
            {
                PieChartData newItem = currentData.get(i);
                
                for (int j = 0; j < oldData.size(); j++)
                {
                    PieChartData oldItem = oldData.get(j);
                    if (newItem.getColor() == oldItem.getColor()) {
                        PieChartData.Point childPoint = new PieChartData.Point();
                        //终点-起点的角度;
                        childPoint.start = newItem.getPosition().start - oldItem.getPosition().start;
                        childPoint.angle = (newItem.getPosition().angle - oldItem.getPosition().angle);
                        if (childPoint.start > 360)
                            childPoint.start = childPoint.start - 360;
                        if (childPoint.angle > 360)
                            childPoint.angle = childPoint.angle - 360;

                        newItem.setAnimPoint(childPoint);
                        currentData.get(i).setOldPoint(oldData.get(j).getPosition());
                        currentData.get(i).setAnimPoint(childPoint);
                    }
                }
            }
        }
        

    }

    /**
     * The start animation uses startAnimDuration (1000 ms by default) and a transition uses
     * pieAnimDuration (500 ms); View.startAnimation then drives applyTransformation while the view
     * draws.
     */
    public void playAnimation() {
        if (showStartAnimation) {
            pieAnimation.setDuration(getStartAnimDuration());
        } else {
            pieAnimation.setDuration(getPieAnimDuration());
        }
        startAnimation(pieAnimation);
    }

    /**
     * Frame driver for the chart: it ignores the Transformation, writes fresh angle arrays into
     * the outer view and invalidates to request the next draw.
     */
    private class SweepAnimation extends Animation {

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation transformation) {
            super.applyTransformation(interpolatedTime, transformation);
            // New arrays are built every frame and sized to currentData, so a change in list
            // length between frames leaves no stale entries.
            sweepAngles = new float[currentData.size()];
            startAngles = new float[currentData.size()];
            if (interpolatedTime < 1.0f)
            {
                for (int i = 0; i < currentData.size(); i++)
                {
                    // Slices paired in computePositions move linearly from the old angles by the
                    // stored delta. Both branches reduce to old + delta * t, because the * 100 /
                    // 100 factors cancel. Example: old sweep 90, delta 90 and t = 0.5 give 135.
                    if (currentData.get(i).getAnimPoint() != null)
                    {
                        float sweepAim = currentData.get(i).getAnimPoint().start; // 转动区间;
                        float sweepAim2 = currentData.get(i).getAnimPoint().angle; // 扇区扫过的区间
                        float start1 = currentData.get(i).getOldPoint().start; // 原来开始的角度
                        float start2 = currentData.get(i).getOldPoint().angle; // 原来扇区扫过的角度
                        if (sweepAim2 < 0)
                        {
                            sweepAngles[i] = (start2) - Math.abs(sweepAim2) * 100.0f * interpolatedTime / 100.0f;
                        } else
                            sweepAngles[i] = (start2) + sweepAim2 * 100.0f * interpolatedTime / 100.0f;
                        if (sweepAim < 0)
                        {
                            startAngles[i] = (start1) - Math.abs(sweepAim) * 100.0f * interpolatedTime / 100.0f;
                        } else
                        {
                            startAngles[i] = (start1) + sweepAim * 100.0f * interpolatedTime / 100.0f;
                        }

                    } else
                    {
                        // Unpaired slices grow their sweep from 0. In a start animation their
                        // start also grows from 0, so the whole pie unfolds clockwise; otherwise
                        // the start stays at its final value.
                        float sweepAim = currentData.get(i).getPosition().start; // 转动区间;
                        float sweepAim2 = currentData.get(i).getPosition().angle; // 扇区扫过的区间;
                        sweepAngles[i] = sweepAim2 * 100.0f * interpolatedTime / 100.0f;
                        if (showStartAnimation) {
                           
                            startAngles[i] = sweepAim * 100.0f * interpolatedTime / 100.0f;
                        } else
                            startAngles[i] = sweepAim;
                    }
                }
            } else
            {
                // At t = 1 every slice snaps to its exact computed position.
                for (int i = 0; i < currentData.size(); i++)
                {
                    sweepAngles[i] = currentData.get(i).getPosition().angle;
                    startAngles[i] = currentData.get(i).getPosition().start;
                }
            }
            invalidate();
        }
    }


    /**
     * Only stores the values; nothing here invalidates, so the labels change on the next draw.
     */
    public void setItemData(RatioConfigItemInfo listItemRation, int mode) {
        this.itemInfo = listItemRation;
        this.displayMode = mode;
    }

    public float getRadius() {
        return radius;
    }

    /**
     * Affects pieBounds and the measured height on the next measure pass; an innerRadius that was
     * already defaulted keeps its old value.
     */
    public void setRadius(float radius) {
        this.radius = radius;
    }

    public int getPieAnimDuration() {
        return pieAnimDuration;
    }

    public void setPieAnimDuration(int pieAnimDuration) {
        this.pieAnimDuration = pieAnimDuration;
    }

    public int getStartAnimDuration() {
        return startAnimDuration;
    }

    public void setStartAnimDuration(int startAnimDuration) {
        this.startAnimDuration = startAnimDuration;
    }

}
