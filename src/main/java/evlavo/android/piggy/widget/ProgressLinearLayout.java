/*
 * Draws a horizontal progress bar beneath a row of child views and animates it between values.
 * Every addView overload sends children into an inner horizontal layout. The outer vertical layout
 * keeps a bottom padding strip, where onDraw paints a marker image and a percent label under the
 * bar's current edge. setProgress clamps the value and requests a redraw, while animateProgressTo
 * schedules a ProgressAnimator that calls setProgress on each animation frame until it reaches the
 * target or is cancelled. Nothing is drawn until onSizeChanged records a size, and a one-shot
 * layout listener forces the first redraw.
 */
package evlavo.android.piggy.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import androidx.core.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;

import com.evlavo.lib.utils.LogUtils;

import evlavo.android.piggy.R;

/**
 * 用作进度条的线性布局容器
 * 
 */
@SuppressLint("NewApi") public class ProgressLinearLayout extends LinearLayout {

    // 当前进度
    int progress = 30;
    /**
     * The one pending or running animator; animateProgressTo cancels it before replacing it.
     */
    private ProgressAnimator scrollTask;
    /**
     * Created as a DecelerateInterpolator when an animation starts and none is set. Each animator
     * copies it at construction, so setting a new one affects only later animations.
     */
    private Interpolator scrollInterpolator;
    // 底部空白，用于显示进度提示
    private int bottomPadding = 50;
    // 百分号图片
    private Bitmap bitmap = null;
    // 共享画笔
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    // 内部线形布局，Adapter Views均加入到它的内部
    LinearLayout innerLayout = null;

    /**
     * Source rectangle covering the whole decoded bitmap, filled by getBmp when it decodes.
     */
    Rect bitmapBounds = new Rect();
    /**
     * Size of this view, set in onSizeChanged; while it is empty, onDraw skips the bar.
     */
    Rect viewBounds = new Rect();

    /**
     * Scratch rectangle that onDraw reuses for the bar, the marker and the border in turn.
     */
    RectF progressRect = new RectF();

    /**
     * Width of "100%" at the paint's default text size, the widest label, used to size the marker.
     */
    float textWidth = 0;

    public ProgressLinearLayout(Context context) {
        this(context, null);
    }

    public ProgressLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 创建内部布局容器用于盛放Adapter Views
        innerLayout = new LinearLayout(context, attrs);
        innerLayout.setOrientation(LinearLayout.HORIZONTAL);
        ViewGroup.LayoutParams lp = innerLayout.getLayoutParams();
        // A newly created view has no layout params yet, so defaults are generated: full width,
        // content height.
        if (lp == null) {
            lp = generateDefaultLayoutParams();
            lp.width = LayoutParams.MATCH_PARENT;
            lp.height = LayoutParams.WRAP_CONTENT;
        }
        // addViewInLayout is needed here because every addView overload forwards to innerLayout,
        // so addView would try to add innerLayout to itself.
        addViewInLayout(innerLayout, 0, lp);
        // 设置当前线形布局为垂直布局
        setOrientation(LinearLayout.VERTICAL);
        // 设置底边空白，等待绘制进度条
        setPadding(0, 0, 0, bottomPadding);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }

        textWidth = paint.measureText("100%");
        paint.setTextAlign(Paint.Align.CENTER);
        // A ViewGroup skips onDraw by default, and this enables it. setProgress(0) then replaces
        // the field's initial value of 30.
        setWillNotDraw(false);
        setProgress(0);
        getViewTreeObserver().addOnGlobalLayoutListener(new ProgressLayoutListener(this));
    }

    @Override
    public void addView(View child, int index) {
        // All four overrides place children in innerLayout, so they form the horizontal row above
        // the bar strip.
        innerLayout.addView(child, index);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        innerLayout.addView(child, index, params);
    }

    @Override
    public void addView(View child, int width, int height) {
        innerLayout.addView(child, width, height);
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        innerLayout.addView(child, params);
    }

    /**
     * 设置当前读取的进度
     * 
     * @param mProgress
     */
    public void setProgress(int mProgress) {
        // Out-of-range values are clamped: -5 becomes 0 and 130 becomes 100.
        if (mProgress < 0) {
            mProgress = 0;
        } else if (mProgress > 100) {
            mProgress = 100;
        }
        this.progress = mProgress;
        // getHandler is null until the view is attached, so no redraw is requested before then;
        // ProgressLayoutListener covers the first draw.
        if (this.getHandler() != null) {
            invalidate();
        }
    }

    private Bitmap getBmp() {
        // Decoded once and cached, with bitmapBounds set at the same moment so it matches the
        // cached bitmap.
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.ic_2);
            bitmapBounds.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        }
        return bitmap;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewBounds.set(0, 0, w, h);
    }

    int drawCount = 0;

    @SuppressLint("NewApi") @Override
    protected void onDraw(Canvas canvas) {
        LogUtils.debug(drawCount++ + "");
        if (viewBounds.isEmpty() == false) {
            Paint.Style oldStyle = paint.getStyle();
            paint.setStyle(Paint.Style.FILL);
            paint.setXfermode(null);
            // 绘制底部进度条
            paint.setColor(0xff00ff00);
            // The bar fills the view minus the bottom strip, with a corner radius of half its
            // height so both ends are round.
            progressRect.set(viewBounds);
            progressRect.bottom -= bottomPadding;
            float r = progressRect.height() / 2;
            canvas.save();
            canvas.clipRect(progressRect);
            canvas.drawRoundRect(progressRect, r, r, paint);
            // Moves the left edge to the progress point and erases everything to its right with
            // CLEAR inside the clip, leaving only the filled part. For example, at width 200 and
            // progress 30, left moves from 0 to 60 and 60..200 is cleared.
            progressRect.left += progressRect.width() * this.progress / 100;
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            paint.setColor(0xff0000ff);
            canvas.drawRect(progressRect, paint);
            canvas.restore();
            paint.setXfermode(null);

            // 绘制百分比文字
            String text = Math.min(Math.round(this.progress * 100.0f / 100), 100) + "%";

            // 绘制百分比符号
            this.progressRect.right = this.progressRect.left;
            // The marker rectangle becomes the strip below the bar, centred on the progress edge
            // and widened to 1.2 times the "100%" width. The label is drawn centred in it; its
            // value rounds back to the progress itself, so progress 30 gives "30%".
            this.progressRect.top = this.progressRect.bottom;
            this.progressRect.bottom = this.progressRect.top + bottomPadding;
            float halfWidth = this.textWidth * 1.2f / 2;
            this.progressRect.left -= halfWidth;
            this.progressRect.right += halfWidth;
            canvas.drawBitmap(getBmp(), bitmapBounds, progressRect, paint);
            paint.setColor(0xffff0000);
            // The baseline sits descent minus ascent above the strip's bottom, which is one full
            // text height.
            canvas.drawText(text, progressRect.centerX(), progressRect.bottom - paint.descent() + paint.ascent(), paint);
            // 绘制边框
            progressRect.set(this.viewBounds);
            progressRect.bottom -= bottomPadding;
            r = progressRect.height() / 2;
            // The outline keeps the label's red colour. The old style is restored afterwards
            // because the paint is shared across draws.
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawRoundRect(progressRect, r, r, paint);
            paint.setStyle(oldStyle);
        }
        super.onDraw(canvas);
    }

    /* Animation duration for the given progress distance: 20ms per step, at most 1200ms. */
    private int calcDuration(float distance) {
        // factor always evaluates to 1, since the outer max lifts to 1 whatever the inner min caps
        // at 1. So 30 steps give 600 ms and 70 steps give 1200 ms.
        final double factor = Math.max(Math.min(Math.sqrt(distance / 10), 1), 1);
        return (int) (factor * Math.min(distance * 20, 1200));
    }

    public boolean animateProgressTo(int progress, int smoothScrollDuration) {
        // Nothing is scheduled when progress already equals the target, and the method returns
        // false in every case.
        if (this.progress != progress) {
            if (scrollTask != null) {
                scrollTask.cancel();
            }

            if (scrollInterpolator == null) {
                scrollInterpolator = new DecelerateInterpolator();
            }

            // smoothScrollDuration only delays the animator's first run; the animation's length
            // comes from calcDuration.
            scrollTask = new ProgressAnimator(this.progress, progress, calcDuration(Math.abs(progress - this.progress)));
            if (smoothScrollDuration > 0) {
                postDelayed(scrollTask, smoothScrollDuration);
            } else {
                post(scrollTask);
            }
        }
        return false;
    }

    public void setScrollAnimationInterpolator(Interpolator interpolator) {
        this.scrollInterpolator = interpolator;
    }

    /**
     * Posted to this view's thread, then reposted each animation frame through postOnAnimation
     * until done.
     */
    final class ProgressAnimator implements Runnable {

        private final long duration;
        private final Interpolator interpolator;
        private final int endValue;
        private final int startValue;

        private boolean running = true;
        private long startTime = -1;
        private int currentProgress = -1;

        public ProgressAnimator(int start, int end, long duration) {
            startValue = start;
            endValue = end;
            interpolator = scrollInterpolator;
            this.duration = duration;
        }

        public void run() {

            /** Only set startTime if this is the first time we're starting,
             * else actually calculate the progress */
            if (startTime == -1) {
                // The first run only records the start time. currentProgress stays -1, so the
                // check below reposts.
                startTime = System.currentTimeMillis();
            } else {

                /** We do all calculations in long to reduce software float
                 * calculations, normalizing the elapsed time to 0..10000 */
                long normalizedTime = (10000 * (System.currentTimeMillis() - startTime)) / duration;
                // Example: start 20, end 80, duration 1200 and 600 ms elapsed gives 5000, so t =
                // 0.5. The default DecelerateInterpolator returns 1-(1-0.5)² = 0.75, and progress
                // becomes 20 - round(-60 × 0.75) = 65.
                normalizedTime = Math.max(Math.min(normalizedTime, 10000), 0);

                final float offset = 1 * interpolator.getInterpolation(normalizedTime / 10000f);
                currentProgress = startValue - Math.round((startValue - endValue) * offset);
                setProgress(currentProgress);
            }

            // If we're not at the target progress, keep looping
            if (running && endValue != currentProgress) {
                // The loop stops once the target is reached or cancel has run, and drawCount is
                // then reset to 0.
                ViewCompat.postOnAnimation(ProgressLinearLayout.this, this);
            } else
                drawCount = 0;
        }

        public void cancel() {
            // Clearing running keeps a run already in progress from reposting, and removeCallbacks
            // drops a queued one.
            running = false;
            removeCallbacks(this);

        }
    }

    /** Redraws the bar after the first layout; setProgress skips redraws until then. */
    static final class ProgressLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        private final ProgressLinearLayout layout;

        ProgressLayoutListener(ProgressLinearLayout layout) {
            this.layout = layout;
        }

        @Override
        public void onGlobalLayout() {
            // Removes itself, so the forced redraw happens only after the first global layout.
            layout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            layout.invalidate();
        }
    }
}
