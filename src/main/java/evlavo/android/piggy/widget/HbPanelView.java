/*
 * onMeasure derives a radius from the width, and onDraw uses it to place the track, five rotated
 * labels and, once setReferValue has run, the gradient arc. setReferValue starts a background
 * thread that advances currentSweep step by step and calls postInvalidate on each tick, so onDraw
 * reads the shared sweep fields while they change.
 */
package evlavo.android.piggy.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Gauge drawing a 240° grey track and five scale labels, with an optional animated gradient arc on top.
 */
public class HbPanelView extends FrameLayout {

    private int measuredHeight;
    private int radius;
    private int center;
    private int viewSize;
    private Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int[] sweepColors = new int[]{
        0xFFFFA804, 0xFFFFCC2A, 0xFFFC6F41, 0xFFF01E12
    };
    private Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private static final String[] SCALE_LABELS = {"100", "75", "50", "25", "0"};
    private Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean showProgress = false; // 是否显示动画

    private float targetSweep = 0f; // 最终刻度值
    private float currentSweep = 0f; // 动画当前角度
    private float sweepStep = 0f; // 动画步长

    public HbPanelView(Context context) {
        super(context);
        initPaints();
    }

    public HbPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    private void initPaints() {
        // A FrameLayout skips onDraw unless told it draws.
        setWillNotDraw(false);
        trackPaint.setColor(Color.GRAY);
        trackPaint.setStrokeWidth(18);
        trackPaint.setStyle(Paint.Style.STROKE);

        // The gradient is centred at (0,0); onDraw translates to the panel centre before drawing
        // the arc, so the colours sweep around the panel's own centre.
        SweepGradient gradient = new SweepGradient(0, 0, sweepColors, null /* stops */);
        arcPaint.setShader(gradient);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(18);

        labelPaint.setColor(Color.GRAY);
        labelPaint.setTextSize(30);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The filter adds anti-aliasing and bitmap filtering to every paint drawn on this canvas.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG |
            Paint.FILTER_BITMAP_FLAG));
        float panelWidth,startAngle,sweepAngle;
        // 画弧
        panelWidth = radius - 0.5f * arcPaint.getStrokeWidth();
        canvas.save();
        canvas.translate(radius, radius);
        startAngle = -210;
        sweepAngle = 240;
        // Insetting by half the 18 px stroke keeps the stroke inside the view; the arc starts at
        // -210°, 30° below horizontal on the left, and sweeps 240° clockwise over the top to 30°
        // below horizontal on the right.
        canvas.drawArc(new RectF(-panelWidth, -panelWidth, panelWidth, panelWidth), startAngle, sweepAngle, false, trackPaint);
        canvas.restore();
        // 写刻度
        for (int i = 0; i <= 4; i++) {
            canvas.save();
            // The rotation about the centre is 120 - 60i degrees: "100" at i=0 turns 120° to the
            // arc's right end, "50" stays at the top and "0" turns -120° to the left end.
            canvas.rotate(-(60 * i - 30 - 90), radius, radius);
            // Each label is drawn just left of top centre at y = max(50, radius*3/16), which is 56
            // for radius 300.
            canvas.drawText(SCALE_LABELS[i], radius - 18, radius * 3 / 16 < 50? 50:radius * 3 / 16, labelPaint);
            canvas.restore();
        }

        // 画动画
        if (showProgress) {
            canvas.save();
            canvas.translate(radius, radius);
            // Same rectangle and start angle as the track, so the coloured arc covers it from the
            // left end for currentSweep degrees.
            canvas.drawArc(new RectF(-panelWidth, -panelWidth, panelWidth, panelWidth), -210, currentSweep, false, arcPaint);
            canvas.rotate(-30);
            canvas.restore();
        }
    }

    public void setReferValue(float refer, final OnValueChangedListener changedListener) {
        showProgress = true;
        // A value on a 0 to 100 scale maps onto the 240° track, e.g. 50 gives 120°; splitting it
        // into 60 steps gives 2° per step.
        targetSweep = refer * 240 / 100;
        sweepStep = targetSweep / 60;

        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean isOnGoing = true;
                while (isOnGoing) {
                    try {
                        // Sixty ticks of 16 ms make the animation last about one second.
                        Thread.sleep(16);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    currentSweep += sweepStep;
                    // Clamping ends the loop exactly on the target; a refer of 0 gives a step of 0
                    // and stops after one tick.
                    if (currentSweep >= targetSweep) {
                        currentSweep = targetSweep;
                        isOnGoing = false;
                    }
                    postInvalidate();
                }
            }
        }).start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the width spec is read; the height is derived from it.
        viewSize = View.MeasureSpec.getSize(widthMeasureSpec);
        // Height is (1 + tan 30°) × width / 2, so a 600 px width gives radius 300 and height 473.
        measuredHeight = (int) ((1 + Math.tan(Math.PI / 6)) * viewSize / 2.0);
        radius = center = viewSize / 2;
        setMeasuredDimension(viewSize, measuredHeight);
    }

    public interface OnValueChangedListener {
        void onValueChanged(float target, float current);
    }
}
