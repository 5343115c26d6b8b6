/*
 * Draws a ring-shaped gauge with a grey track arc, five scale labels laid along an inner arc, a
 * gradient-coloured progress arc whose length is proportional to the current value, and an
 * optional number in the middle. initPaints builds the geometry and paints from diameter, stroke
 * width and padding, so the setters that change those call initPaints and then requestLayout.
 * onMeasure and onSizeChanged create the label paint and the label arc, and onDraw reads them.
 * setCurrentValues clamps the value and animates progressAngle, and each animation frame turns the
 * angle back into currentValue and redraws.
 */
package evlavo.android.piggy.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import com.evlavo.lib.utils.LogUtils;

import evlavo.android.piggy.R;

public class ColorArcProgressBar extends View {


    /**
     * The labels are fixed text whatever maxValue is; onDraw places them at 0, 1/4, 1/2, 3/4 and
     * the whole of the sweep.
     */
    private static final String[] scaleLabels = {"0", "25", "50", "75", "100"};
    private float diameter = 500;
    /**
     * Angles are in degrees, measured clockwise from the 3 o'clock direction as Canvas.drawArc
     * expects; progressAngle runs from 0 up to sweepAngle.
     */
    private float startAngle = 150;
    private float sweepAngle = 240;
    private float progressAngle = 0;
    private RectF arcRect;
    private Paint trackPaint, progressPaint;
    private Paint valuePaint, unitPaint;
    private Paint scalePaint;
    private Rect bounds;
    private Path textPath;
    private RectF textArcRect;
    private PaintFlagsDrawFilter drawFilter;
    private int[] gradientColors = {0xFFFFCC2A, 0xFFFC6F41, 0xFFF01E12};
    private SweepGradient gradient;
    private Matrix gradientMatrix;

    private float centerX, centerY;

    private float maxValue = 60, currentValue = 0;
    /**
     * Only setMaxValues sets this, as sweepAngle / maxValue; it turns a value into an angle and,
     * during animation, an angle back into a value.
     */
    private float degreesPerUnit;
    /**
     * Field initializers run after the View super constructor, so getContext() inside dpToPx
     * already works here.
     */
    private float strokeWidth = dpToPx(4), valueTextSize = dpToPx(20), hintTextSize = dpToPx(13);
    private ValueAnimator animator;
    private float startValue;
    private int animDuration = 1000;
    /**
     * padding separates the arc from the view edge; inset is the extra gap between the track and
     * the scale labels.
     */
    private final int padding = dpToPx(17);
    private final int inset = dpToPx(3);
    private boolean showValue;
    private String unitColor = "#333333";
    private String trackColor = "#999999";

    private int mode = 0; // 1: show the value as a percentage

    /**
     * While this is true and showValue is set, onDraw shows a placeholder instead of the number.
     */
    private boolean scoreEmpty = true;

    /**
     * Without attributes the field defaults stand (150° start, 240° sweep, 4dp stroke), and
     * degreesPerUnit stays 0 until setMaxValues is called.
     */
    public ColorArcProgressBar(Context context) {
        super(context, null);
        initPaints();
    }

    public ColorArcProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // Attributes must be read before initPaints, because the arc rectangle and the gradient
        // centre are computed from diameter and stroke width.
        readAttributes(context, attrs);
        initPaints();
    }

    public ColorArcProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        initPaints();
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // Values are read by raw styleable index; each getter returns the given default when the
        // attribute is absent.
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.ColorArcProgressBar);
        // Only the first colour has a fixed default; the other two fall back to it, so setting one
        // colour gives a solid arc.
        int firstColor = arr.getColor(4, Color.GREEN);
        gradientColors = new int[] {
                firstColor,
                arr.getColor(5, firstColor),
                arr.getColor(6, firstColor),
        };

        mode = arr.getInteger(12, 0);
        diameter = arr.getDimension(3, diameter);

        // The sweep is read before the maximum because setMaxValues divides sweepAngle by it.
        sweepAngle = arr.getInteger(17, 240);

        // These fallbacks differ from the field initializers: the stroke defaults to 10dp here and
        // the start angle to 0.
        strokeWidth = arr.getDimension(8, dpToPx(10));
        showValue = arr.getBoolean(9, false);

        currentValue = arr.getFloat(2, 0);
        maxValue = arr.getFloat(13, 60f);
        // Example: a sweep of 240 and a max of 60 give 4 degrees per unit, so a starting value of
        // 15 draws a 60° arc.
        setMaxValues(maxValue);
        progressAngle = currentValue * degreesPerUnit;

        startAngle = arr.getFloat(14, 0f);
        arr.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // The width leaves padding on both sides; the height adds padding only once.
        int width = (int) (strokeWidth + diameter + padding * 2);
        int height = (int) (strokeWidth + diameter + padding);
        try {
            // A half circle needs only the upper half plus room for the stroke: diameter 500 and
            // stroke 10 give 250 + 10 + 40 = 300 px.
            if (sweepAngle == 180)
                height = (int) (diameter / 2 + strokeWidth + strokeWidth * 4);
        } catch (Exception e) {
            if (sweepAngle == 180)
                height = (int) (diameter * 3 / 5);
            else
                height = (int) (strokeWidth + diameter + padding);
        }

        // scalePaint is created here and not in initPaints, so onDraw relies on a measure pass
        // having run first.
        scalePaint = new Paint();
        scalePaint.setTextAlign(Paint.Align.LEFT);
        scalePaint.setTextSize(dpToPx(12));
        scalePaint.setStyle(Paint.Style.FILL);
        // The height of "0" serves as the label line height that shrinks the label arc.
        scalePaint.getTextBounds("0", 0, 1, bounds);
        scalePaint.setColor(Color.parseColor(trackColor));

        // The label arc is square and is inset from the view width on every side by stroke,
        // padding, inset and label height, which keeps the labels inside the track; both axes use
        // getWidth().
        textArcRect.set(strokeWidth + padding + inset + bounds.height(), strokeWidth + padding + inset + bounds.height(), getWidth()
                - strokeWidth - padding - inset - bounds.height(), getWidth() - strokeWidth - padding - inset - bounds.height());
        setMeasuredDimension(width, height);

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Repeats the measure-time setup because getWidth() can still be 0 during the first
        // onMeasure, while here the final width is known.
        scalePaint = new Paint();
        scalePaint.setTextAlign(Paint.Align.LEFT);
        scalePaint.setTextSize(dpToPx(12));
        scalePaint.setStyle(Paint.Style.FILL);
        scalePaint.getTextBounds("0", 0, 1, bounds);
        scalePaint.setColor(Color.parseColor(trackColor));

        textArcRect.set(strokeWidth + padding + inset + bounds.height(), strokeWidth + padding + inset + bounds.height(), getWidth()
                - strokeWidth - padding - inset - bounds.height(), getWidth() - strokeWidth - padding - inset - bounds.height());
    }

    private void initPaints() {
        LogUtils.d("onMeasure", "diameter = " + diameter);
        // The scratch objects used while drawing are reallocated here, so they follow each
        // geometry rebuild.
        bounds = new Rect();
        textArcRect = new RectF();
        textPath = new Path();

        arcRect = new RectF();
        // inset padding to avoid arc being cropped by bounds of drawable
        arcRect.top = strokeWidth / 2 + padding;
        arcRect.left = strokeWidth / 2 + padding;
        // The rectangle spans the diameter and is shifted by half the stroke, so the whole stroke
        // stays inside the padding.
        arcRect.right = diameter + (strokeWidth / 2 + padding);
        arcRect.bottom = diameter + (strokeWidth / 2 + padding);
        // The centre for the gradient and the text comes from diameter and padding only; for
        // example, diameter 500 and padding 47 give 297.
        centerX = (diameter + padding * 2) / 2;
        centerY = (diameter + padding * 2) / 2;

        // 底部弧形
        trackPaint = new Paint();
        trackPaint.setAntiAlias(true);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(strokeWidth);
        trackPaint.setColor(Color.parseColor(trackColor));
        // Round caps let both arcs reach about half a stroke past their nominal start and end
        // angles.
        trackPaint.setStrokeCap(Paint.Cap.ROUND);

        // 显示进度的弧形
        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setColor(Color.GREEN);

        // 中间的进度百分比，先写死
        valuePaint = new Paint();
        // The size comes from the valueTextSize field, so a size set through setTextSize survives
        // later rebuilds.
        valuePaint.setTextSize(valueTextSize);
        valuePaint.setColor(Color.parseColor("#333333"));
        valuePaint.setTextAlign(Paint.Align.CENTER);

        // 中间的百分号，先写死
        unitPaint = new Paint();
        unitPaint.setTextSize(hintTextSize);
        unitPaint.setColor(Color.parseColor(unitColor));
        unitPaint.setTextAlign(Paint.Align.CENTER);

        // 画布抗锯齿与位图过滤
        drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

        // With null positions, SweepGradient spreads the three colours evenly over a full turn
        // around centerX/centerY; it is built once here, and onDraw only rotates it.
        gradient = new SweepGradient(centerX, centerY, gradientColors, null);


        gradientMatrix = new Matrix();

    }


    @Override
    protected void onDraw(Canvas canvas) {

        // The filter turns on anti-aliasing and bitmap filtering for everything drawn on this
        // canvas, including text paints that do not set it themselves.
        canvas.setDrawFilter(drawFilter);
        // The track is drawn first so the progress arc covers it.
        canvas.drawArc(arcRect, startAngle, sweepAngle, false, trackPaint);

        for (int i = 0; i < scaleLabels.length; i++) {

            scalePaint.getTextBounds(scaleLabels[i], 0, scaleLabels[i].length(), bounds);
            // angle taken by half the label's width on the text arc
            float _angle = (float) (sweepAngle * bounds.width() / 2 / ((diameter / 2 - bounds.height()) * Math.PI));
            // Worked example: sweep 240, label width 20, diameter 500 and label height 20 give
            // 2400 / (230·π) ≈ 3.3°, so the path starts that far before the tick and the label
            // ends up centred on it.
            textPath.reset();
            // Ticks sit at startAngle + i·sweep/4; with start 150 and sweep 240 they fall at 150,
            // 210, 270, 330 and 390°. The last label is pulled back a further 8°.
            if (i == scaleLabels.length - 1) {
                textPath.addArc(textArcRect, startAngle + i * (sweepAngle / 4f) - _angle - 8, sweepAngle);
                canvas.drawTextOnPath(scaleLabels[i], textPath, 0, 0, scalePaint);
            } else {
                textPath.addArc(textArcRect, startAngle + i * (sweepAngle / 4f) - _angle, sweepAngle);
                canvas.drawTextOnPath(scaleLabels[i], textPath, 0, 0, scalePaint);
            }
        }

        // SweepGradient begins its colours at 0°, so rotating by startAngle − 15 puts the first
        // colour 15° ahead of the arc start; a start of 150 gives a 135° rotation.
        gradientMatrix.setRotate(startAngle - 15, centerX, centerY);
        gradient.setLocalMatrix(gradientMatrix);

        progressPaint.setShader(gradient);
        // Same rectangle and start as the track; only the swept angle differs.
        canvas.drawArc(arcRect, startAngle, progressAngle, false, progressPaint);

        // 中间的字
        if (showValue) {
            if (scoreEmpty) {
                // The centre-aligned placeholder is shifted right by a third of the text size, and
                // a baseline half a text size below centre roughly centres the glyphs vertically.
                canvas.drawText("--", centerX + (valueTextSize / 3f), centerY + valueTextSize / 2, valuePaint);
            } else {
                Rect boundsForPercentage = new Rect();
                // "%.0f" rounds to a whole number (37.6 becomes "38"), so values in the middle of
                // an animation show without decimals.
                String textForPercentage = String.format("%.0f", currentValue);
                valuePaint.getTextBounds(textForPercentage, 0, textForPercentage.length(), boundsForPercentage);
                canvas.drawText(textForPercentage, centerX - dpToPx(2), centerY + valueTextSize / 2, valuePaint);

                int valueOffset;
                Paint.FontMetricsInt fontMetricsInt = valuePaint.getFontMetricsInt();

                // The unit label goes to the right of the centre-aligned number: one digit uses
                // the text width + 4dp, two digits the width − 2dp, and three or more the font
                // line height.
                if (textForPercentage.length() == 1) {
                    valueOffset = boundsForPercentage.width() + dpToPx(4);
                } else if (textForPercentage.length() == 2) {
                    valueOffset = boundsForPercentage.width() - dpToPx(2);
                } else {
                    valueOffset = fontMetricsInt.descent - fontMetricsInt.ascent;
                }

                canvas.drawText("分", centerX + valueOffset - dpToPx(2), centerY + valueTextSize / 2, unitPaint);
            }
        } else {
            // Without showValue, the number is drawn only in mode 1, 18dp above centre and
            // followed by "%" with the same offset rules.
            if (mode == 1) {
                Rect boundsForPercentage = new Rect();
                String textForPercentage = String.format("%.0f", currentValue);
                valuePaint.getTextBounds(textForPercentage, 0, textForPercentage.length(), boundsForPercentage);
                Paint.FontMetricsInt fontMetricsInt = valuePaint.getFontMetricsInt();
                canvas.drawText(textForPercentage, centerX, centerY - dpToPx(18), valuePaint);

                int valueOffset;
                if (textForPercentage.length() == 1) {
                    valueOffset = boundsForPercentage.width() + dpToPx(4);
                } else if (textForPercentage.length() == 2) {
                    valueOffset = boundsForPercentage.width() - dpToPx(2);
                } else {
                    valueOffset = fontMetricsInt.descent - fontMetricsInt.ascent;
                }
                canvas.drawText("%", centerX + valueOffset - dpToPx(2), centerY - dpToPx(18), unitPaint);
            }
        }
    }

    /**
     * The arc already drawn keeps its angle; the new ratio applies from the next setCurrentValues
     * call or animation frame.
     */
    public void setMaxValues(float maxValue) {
        this.maxValue = maxValue;
        this.degreesPerUnit = sweepAngle / maxValue;
    }

    public void setCurrentValues(float currentValue) {
        // Clamping to [0, maxValue] keeps the arc within sweepAngle: with max 60 and sweep 240, a
        // value of 75 becomes 60 and animates to 240°.
        if (currentValue > maxValue) {
            currentValue = maxValue;
        }

        if (currentValue < 0) {
            currentValue = 0;
        }

        this.currentValue = currentValue;
        // The animation starts from the arc's present angle, so a call made mid-animation
        // continues from where the arc is.
        this.startValue = progressAngle;
        animateTo(startValue, currentValue * degreesPerUnit, animDuration);
    }

    /**
     * No redraw is requested; the change shows at the next onDraw.
     */
    public void setScorceEmpty(boolean empty) {
        this.scoreEmpty = empty;
    }

    /**
     * This size is in pixels, unlike setDiameter. initPaints rebuilds geometry and paints for the
     * new stroke, and requestLayout triggers a new measure.
     */
    public void setProgressWidth(int size) {
        this.strokeWidth = size;
        initPaints();
        requestLayout();
    }

    public void setTextSize(int size) {
        // Also stored in the field because initPaints rebuilds valuePaint from it.
        this.valueTextSize = size;
        valuePaint.setTextSize(size);
        invalidate();
    }

    public void setHintSize(int size) {
        this.hintTextSize = size;
        unitPaint.setTextSize(size);
        invalidate();
    }

    public void setDiameter(int dia) {
        // Takes dp and converts to pixels before rebuilding the geometry.
        diameter = dpToPx(dia);
        initPaints();
        requestLayout();
    }

    // animate the progress bar to desired angle
    private void animateTo(float start, float end, int duration) {
        // Each frame writes progressAngle and derives currentValue from it, so the centre number
        // counts along with the arc.
        animator = ValueAnimator.ofFloat(start, end);
        animator.setDuration(duration);
        animator.setTarget(progressAngle);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progressAngle = (float) animation.getAnimatedValue();
                // Example: 120° at 4° per unit gives a displayed value of 30.
                currentValue = progressAngle / degreesPerUnit;
                invalidate();
            }
        });
        animator.start();
    }

    /**
     * Rounds half away from zero: 17dp at density 2.75 is 46.75 + 0.5, giving 47 px; −1dp gives
     * −3.
     */
    private int dpToPx(float dp) {
        float density = getContext().getResources().getDisplayMetrics().density;
        return (int) (dp * density + (dp >= 0 ? 0.5f : -0.5f));
    }


    private int getScreenWidth() {
        WindowManager wm = (WindowManager) getContext()
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }
}
