/*
 * A stepped slider built from two children: a bubble TextView whose SeekBarDrawable background
 * draws the track and its points, and a thumb ImageView laid over it and placed only by its left
 * margin. setupBubble must run first to build the drawable and obtain the raw point positions. The
 * first touch or setProgress converts these into thumb margins in pointXs. A drag on either child
 * moves the thumb with the finger, snaps the selection to the nearest point and reports through
 * OnSeekBarChangeListener, and on release the thumb animates to a point. The drawable's
 * DrawListener callback is forwarded to OnDrawFinishListener.
 */
package com.evlavo.piggy.chart;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlavo.lib.utils.DensityUtils;
import com.evlavo.lib.utils.LogUtils;

import evlavo.android.piggy.R;

import java.util.ArrayList;

/**
 * 自定义带气泡的seekbar
 */

public class HBSeekBar extends FrameLayout implements View.OnTouchListener, SeekBarDrawable.DrawListener {
    private static final String TAG = "HBSeekBar";

    private Context context;

    private TextView bubbleView; // 画气泡的TextView
    private ImageView thumbView; // 可拖动的圆点图像

    private SeekBarDrawable bubbleDrawable; // 气泡的Drawable
    /**
     * Shared by every thumb move; after setupBubble only leftMargin changes, and each change is
     * applied by assigning the params to thumbView again.
     */
    private LayoutParams thumbParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

    /**
     * Set by the animator's listener; while it is true, animateThumbTo ignores new requests.
     */
    private boolean animating;// 是否正在执行动画

    /**
     * Thumb left margins for each point; computePointXs fills the list once, and it is empty until
     * then.
     */
    private ArrayList<Integer> pointXs = new ArrayList<Integer>(); // thumb应该到达的点
    private ArrayList<Integer> rawPoints; // 原始的气泡上圆点的位置列表

    /**
     * -1 means nothing is selected yet, in which case applyProgress animates from the first point.
     */
    private int currentIndex = -1; // 当前选中的点的下标，从零开始。
    private OnSeekBarChangeListener listener;
    private OnDrawFinishListener drawFinishListener;
    public HBSeekBar(Context context) {
        super(context);
        this.init(context);
    }

    public HBSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // In a layout editor preview no children are added, so the view stays empty.
        if (isInEditMode())
            return;
        this.init(context);
    }

    public HBSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.init(context);
    }

    private void init(Context context) {
        this.context = context;
        // 初始化气泡
        LayoutParams bubbleParams = new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils.dip2px(25));
        // The bubble spans the full width minus 16 dp on each side and is 25 dp tall; both
        // children share this same listener, so a drag on either one reaches onTouch.
        bubbleParams.leftMargin = DensityUtils.dip2px(16);
        bubbleParams.rightMargin = DensityUtils.dip2px(16);
        bubbleView = new TextView(this.context);
        // 初始化圆点
        thumbView = new ImageView(this.context);
        thumbView.setImageResource(R.drawable.adjustment_point);
        bubbleView.setOnTouchListener(this);
        thumbView.setOnTouchListener(this);
        // The thumb is pinned to the left, so its leftMargin alone decides its x position.
        thumbParams.gravity = Gravity.LEFT;

        this.addView(bubbleView, bubbleParams);
        this.addView(thumbView, thumbParams);
    }

    /**
     * 根据传入的参数设置气泡与thumb
     */
    public void setupBubble(int pointNum, int thumbIndex, int[] visited) {
        // The drawable supplies point x positions relative to its own bounds, plus an inset that
        // the thumb receives as both of its margins.
        bubbleDrawable = new SeekBarDrawable(context, pointNum, thumbIndex, visited);
        bubbleDrawable.setLayoutParams(bubbleView.getLayoutParams());
        rawPoints = bubbleDrawable.getPositions();
        bubbleView.setBackgroundDrawable(bubbleDrawable);
        thumbParams.leftMargin = bubbleDrawable.getInset();// 让thumb的左边缘与seekbar左边缘对齐
        thumbParams.rightMargin = bubbleDrawable.getInset();
        thumbView.setLayoutParams(thumbParams);
        bubbleDrawable.setDrawListener(this);

    }

    public ArrayList<Integer> getPointXList() {
        return pointXs;
    }

    /**
     * 返回seekbar左边与气泡左边的距离
     */
    public int getPadding() {
        return bubbleDrawable != null ? bubbleDrawable.getInset() : 0;
    }

    /**
     * 计算各个点的实际坐标位置
     */
    private void computePointXs() {
        // Runs only while pointXs is empty and rawPoints exists, so it needs setupBubble first and
        // does not recompute after a later setupBubble. Example: point 100, bubble margin 48 and
        // thumb width 40 give margin 128, which centres the thumb on the point.
        if (pointXs.size() == 0 && rawPoints != null) {
            // 获取气泡左边距的大小
            int marginLeft = ((ViewGroup.MarginLayoutParams) (bubbleView.getLayoutParams())).leftMargin;
            int correction = thumbView.getWidth() / 2;
            // 求原始坐标加上左边距再减去图片宽度的一半,就是应该到达的坐标
            for (int i = 0; i < rawPoints.size(); i++) {
                int x = rawPoints.get(i) + marginLeft - correction; // 去掉ImageView宽度的影响
                pointXs.add(i, x);
            }
        }
    }

    /**
     * x是否在规定好的范围内
     * 
     * @param x 移动到的坐标的x
     */
    private boolean isInRange(int x) {
        // False for an empty list; both ends count as inside.
        int endIndex = pointXs.size() - 1;
        return endIndex >= 0 && x >= pointXs.get(0) && x <= pointXs.get(endIndex);
    }

    @Override
    public boolean onTouch(View v, final MotionEvent event) {
        final int moveX;
        // Lazy first computation, done once the thumb has been laid out and has a width.
        if (pointXs.size() == 0)
            computePointXs();
        // Keeps a scrolling parent from taking over the drag in the middle of the gesture.
        if (getParent() != null)// 禁止父容器拦截触摸事件
            getParent().requestDisallowInterceptTouchEvent(true);
        switch (event.getAction()) {
        case MotionEvent.ACTION_MOVE:
            // The raw x is used directly as a left margin, and pointXs, which it is checked
            // against, holds left margins too.
            moveX = (int) event.getRawX(); // 移动到的x
            LogUtils.d(TAG, "moveX---:" + moveX);
            // 判断x的范围,发生滑动之后的不同动作
            if (isInRange(moveX)) {
                // 实时跟随手指位置
                thumbParams.leftMargin = moveX;
                thumbView.setLayoutParams(thumbParams);
                if (listener != null)
                    listener.onThumbMoved(moveX);
            }
            if (isInRange(moveX)) {
                for (int i = 0; i < pointXs.size(); i++) {
                    int start = pointXs.get(i);
                    // Snap window of half the drawable inset on each side of a point. Example:
                    // inset 40 and point 200 select for 180 to 220; onProgressChanged fires only
                    // when the index changes.
                    int inset = bubbleDrawable.getInset() / 2;

                    // 记录下当前最接近的点的下标
                    if (moveX >= start - inset && moveX <= start + inset) {
                        if (currentIndex != i) {
                            setSbProgress(i);
                        }
                        currentIndex = i;
                        break;
                    }
                }
            } else if (pointXs.size() > 0 && moveX <= pointXs.get(0)) {
                // Past either end the thumb is clamped to the first or last point without changing
                // the selection.
                thumbParams.leftMargin = pointXs.get(0);
                thumbView.setLayoutParams(thumbParams);

            } else if (pointXs.size() - 1 >= 0 && moveX >= pointXs.get(pointXs.size() - 1)) {
                thumbParams.leftMargin = pointXs.get(pointXs.size() - 1); // 把点放置在最后一个点的位置
                thumbView.setLayoutParams(thumbParams);

            }
            if (listener != null) {
                listener.onSeekMoving();
            }
            break;
        case MotionEvent.ACTION_UP:
            LogUtils.d(TAG, "ACTION_UPACTION_UP-->" + event.getRawX());
            moveX = (int) event.getRawX();
            // Each i tests the gap between point i - 1 and point i (i = 0 tests the first two),
            // and the nearer end becomes the target, with the midpoint going to the left point.
            // Example: points 100, 200 and 300 with a release at 240: i = 2 matches, the threshold
            // is 250, and the thumb animates to 200 with index 1. A release exactly on a point
            // matches no gap and changes nothing.
            if (isInRange(moveX)) {
                // 判断手指抬起时离哪个点最近
                for (int i = 0; i < pointXs.size(); i++) {
                    int formerPoint = 0;
                    int latterPoint = 0;
                    int tmpIndex = i - 1;
                    if (tmpIndex >= 0) {
                        // 得到离当前点最近的2个点
                        formerPoint = pointXs.get(i - 1);
                        latterPoint = pointXs.get(i);
                    } else if (i == 0) {
                        // 在0号位置时取前两个点
                        formerPoint = pointXs.get(0);
                        latterPoint = pointXs.get(1);
                    }
                    // 若是moveX在2点中间，动画移动至最近的那个点上
                    if (moveX > formerPoint && moveX < latterPoint) {
                        LogUtils.d("currentPoint---:", formerPoint + "-----" + latterPoint + "movex--" + moveX);
                        int threshHold = (latterPoint - formerPoint) / 2 + formerPoint;
                        int target = latterPoint;
                        int index = i;
                        if (moveX <= threshHold) { // 当前位置较为靠近formerPoint
                            target = formerPoint;
                            index = i - 1;
                        }
                        // 必须执行index==-1，否则不能跳回第0项
                        if (index == -1)
                            index = 0;
                        if (currentIndex != index) {
                            setSbProgress(index);
                        }
                        currentIndex = index;
                        animateThumbTo(moveX, target);

                    }
                }
            } else if (pointXs.size() > 0 && moveX <= pointXs.get(0)) {
                // A release beyond either end clamps the thumb and always reports the end index,
                // even when it has not changed.
                thumbParams.leftMargin = pointXs.get(0);
                thumbView.setLayoutParams(thumbParams);
                setSbProgress(0);


            } else if (pointXs.size() - 1 >= 0 && moveX >= pointXs.get(pointXs.size() - 1)) {
                thumbParams.leftMargin = pointXs.get(pointXs.size() - 1);
                thumbView.setLayoutParams(thumbParams);
                setSbProgress(pointXs.size() - 1);

            }
            if (listener != null)
                listener.onSeekStop();
            break;
        }
        // Returning true consumes the event, so the touched child's own touch handling never runs.
        return true;
    }

    /**
     * thumbView做平移动画
     * 
     * @param from 起点x
     * @param to 终点x
     */
    private void animateThumbTo(int from, final int to) {
        // A second request made while an animation is running is dropped, not queued.
        if (animating)
            return;
        ValueAnimator animator = ValueAnimator.ofInt(from, to);// 设置初始位置与结束位置
        animator.setDuration(500);// 设置动画持续时间
        animator.setInterpolator(new AccelerateDecelerateInterpolator()); // 设置动画速率
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // 把thumb的左边距设为当前的位置
                thumbParams.leftMargin = (Integer) animation.getAnimatedValue();
                thumbView.setLayoutParams(thumbParams);
                LogUtils.d(TAG, "startUpAnimation==");

            }
        });

        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                animating = true;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                animating = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animating = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                animating = false;
            }
        });

        animator.start(); // 启动动画
    }

    private void setProgressWhenReady(final int progress) {
        // 点的坐标还未计算时，等bubbleView布局后再计算并设置进度
        if (pointXs.size() == 0 && bubbleView != null) {
            // Runs the work later on the UI thread through the bubble's message queue, so
            // computePointXs can read the thumb's width after layout.
            bubbleView.post(new Runnable() {
                @Override
                public void run() {
                    computePointXs();
                    applyProgress(progress);
                }
            });
        }
    }

    /**
     * Before the point positions exist the index is applied later; otherwise the thumb animates to
     * it right away.
     */
    public void setProgress(int index) {
        if (pointXs.size() == 0) {
            setProgressWhenReady(index);
        } else {
            applyProgress(index);
        }
    }

    /**
     * 移动seekbar到指定下标的点
     */
    private void applyProgress(int index) {
        // Indexes at or past the point count are ignored; the animation starts from the selected
        // point, or from the first point when nothing is selected.
        if (index < pointXs.size()) {
            int formerPoint = 0;
            if (currentIndex == -1)
                formerPoint = pointXs.get(0);
            else if (currentIndex >= 0 && currentIndex < pointXs.size())
                formerPoint = pointXs.get(currentIndex);
            animateThumbTo(formerPoint, pointXs.get(index));
            currentIndex = index;
            LogUtils.d(TAG, "setProgress===");
        }
        // Fallback when the posted attempt still finds no points: it retries after 300 ms and
        // places the thumb directly, without animation.
        if (pointXs.size() == 0 && bubbleView != null) {
            bubbleView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    computePointXs();
                    if (index < pointXs.size()) {
                        thumbParams.leftMargin = pointXs.get(index);
                        thumbView.setLayoutParams(thumbParams);
                        currentIndex = index;
                        LogUtils.d(TAG, "setProgressDelayed====200===");
                    }
                }
            }, 300); // 延迟300ms
        }
    }

    /**
     * 和seekbar中progress动态监听关联上
     */
    private void setSbProgress(int i) {
        // Records the index and reports it to the listener; negative values are recorded but not
        // reported.
        currentIndex = i;
        // 把当前点作为监听处理输入的参数
        if (i >= 0 && listener != null) {
            listener.onProgressChanged(i);
        }
    }
    /**
     * 与父组件的progress关联
     * @param listener
     */
    public void setOnHbSeekBarChangeListener(OnSeekBarChangeListener listener) {
        this.listener = listener;
    }

    public interface OnSeekBarChangeListener {
        // 选中的点改变
        void onProgressChanged(int progress);

        // thumb的实时移动位置
        void onThumbMoved(int x);

        // seekbar移动中
        void onSeekMoving();

        // 手指抬起,seekbar停止移动
        void onSeekStop();
    }

    public interface OnDrawFinishListener {
        // 气泡绘制完成
        void onDrawFinish();
    }

    @Override
    public void onTickDrawn() {
        if (this.drawFinishListener != null) {
            drawFinishListener.onDrawFinish();
        }
    }

    public void setOnSeekBarDrawFinishListener(OnDrawFinishListener listener) {
        this.drawFinishListener = listener;
    }
}
