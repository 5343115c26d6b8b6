/*
 * A Drawable that paints a seek bar track with a left-to-right gradient, evenly spaced tick marks,
 * wider ticks at marked indexes and a round thumb at the selected index. draw derives the track
 * from the bounds and fills positions on the first pass. It then calls the DrawListener, so a
 * listener can read getPositions after a draw. getPadding separately estimates the tick spacing
 * from the screen width minus the stored margins, and stores it as the inset that getInset
 * returns.
 */
package com.evlavo.piggy.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import com.evlavo.lib.utils.LogUtils;
import com.evlavo.lib.utils.SysUtils;
import com.evlavo.piggy.component.AppPiggy;

import java.util.ArrayList;

/**
 * 带刻度的渐变色滑轨
 */

public class SeekBarDrawable extends Drawable {

    public static final String TAG = "SEEKBARDRAWABLE";
    public static final int DEFAULT_THUMB_SIZE = 8;
    /**
     * 刻度的高度
     */
    public static final int TICK_HEIGHT = 15;
    /**
     * 粗刻度半宽
     */
    public static final int WIDE_TICK_WIDTH = 4;

    /**
     * 滑轨的渐变色
     */
    private static final int[] GRADIENT_COLORS = {
            -9402474, -11769477, -14398622, -14206389,
            -3917262, -623571, -214784
    };

    /**
     * 滑轨尺寸
     */
    private Rect trackRect;
    private Paint trackPaint;
    private Paint tickPaint;
    /**
     * 滑动块
     */
    private Paint thumbPaint;
    private Context context;

    /**
     * 滑轨的刻度数
     */
    private int tickCount;
    /**
     * 滑轨进度
     */
    private int selectedIndex;
    /**
     * Indexes that get a wide tick; they must be in ascending order, because draw only advances
     * its pointer on a match.
     */
    private int[] markedIndexes;
    /**
     * 刻度间距, 同时作为左右 padding
     */
    private int inset;
    /**
     * Kept only when setLayoutParams receives MarginLayoutParams; its side margins are subtracted
     * from the screen width in getPadding.
     */
    private ViewGroup.MarginLayoutParams marginParams;
    /**
     * 各刻度位置的集合
     */
    private ArrayList<Integer> positions = new ArrayList<Integer>();

    private DrawListener drawListener;

    /**
     * 构造方法
     *
     * @param context
     * @param tickCount     滑轨的刻度数
     * @param selectedIndex 滑轨进度
     * @param markedIndexes 粗刻度
     */
    public SeekBarDrawable(Context context, int tickCount, int selectedIndex, int[] markedIndexes) {
        this.tickCount = tickCount;
        this.selectedIndex = selectedIndex;
        this.markedIndexes = markedIndexes;

        trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // This colour is replaced by the gradient shader on every draw.
        trackPaint.setColor(Color.BLUE);

        this.context = context;
        tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        tickPaint.setColor(Color.WHITE);

        thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        thumbPaint.setColor(Color.RED);
    }

    @Override
    public int getOpacity() {
        return 0;
    }

    public void setLayoutParams(ViewGroup.LayoutParams layoutParams) {
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            this.marginParams = (ViewGroup.MarginLayoutParams) layoutParams;
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (tickCount == 0) {
            return;
        }

        LogUtils.d(TAG, "draw bounds:" + getBounds());
        /**
         * 直接获取滑轨的高度，计算出距离中间的位置，生成 rect
         */
        int height = getBounds().height();
        // The track is two fifths of the height, centred vertically; for a height of 100 the track
        // is 40 tall with a 30 top margin. Integer division rounds down, so a height of 12 gives
        // 4.
        int trackHeight = height / 5 * 2;
        int trackMarginTop = (height - trackHeight) / 2;
        trackRect = new Rect(getBounds().left,
                getBounds().top + trackMarginTop,
                getBounds().right,
                getBounds().top + trackMarginTop + trackHeight);

        //画渐变色滑动条
        LinearGradient gradient = new LinearGradient(trackRect.left, 0f,
                trackRect.right, 0f, GRADIENT_COLORS, null, Shader.TileMode.REPEAT);

        trackPaint.setShader(gradient);
        canvas.drawRect(trackRect, trackPaint);

        //画刻度
        canvas.save();
        // This local spacing shadows the field: width / (tickCount + 1) gives tickCount ticks with
        // an equal gap at each end, e.g. 600 / 6 = 100 puts 5 ticks at 100 to 500.
        int inset = trackRect.width() / (tickCount + 1);
        Rect tick = createTickRect(false);
        Rect wideTick = createTickRect(true);
        // Each step of the loop translates by one more inset, so tick rects are built centred on x
        // = 0 and the thumb is drawn at 0.
        canvas.translate(0, trackRect.top);

        int markI = 0;
        for (int i = 0; i < tickCount; i++) {
            canvas.translate(inset, 0);
            // Positions are recorded only until the list holds tickCount entries, so the offsets
            // from the first full draw are kept.
            if (positions.size() < tickCount) {
                positions.add(inset * (i + 1));
            }
            boolean selected = i == selectedIndex;
            // For markedIndexes {1, 3}, i = 1 matches and moves the pointer to 3, and i = 3 then
            // matches. The pointer also advances when the index is the selected one, so later
            // marks are still found.
            boolean marked = markedIndexes != null &&
                    markI < markedIndexes.length &&
                    markedIndexes[markI] == i;
            if (marked) {
                markI++;
            }
            if (selected) {
                //画出 thumb
                canvas.drawCircle(0, trackRect.height() / 2, 12, tickPaint);
                canvas.drawCircle(0, trackRect.height() / 2, 5, thumbPaint);

            } else if (marked) {
                canvas.drawRect(wideTick, tickPaint);
            } else {
                canvas.drawRect(tick, tickPaint);
            }
        }
        canvas.restore();

        if (drawListener != null) {
            drawListener.onTickDrawn();
        }
    }

    /**
     * Relies on trackRect set earlier in draw. A normal tick spans -2 to 2; a wide one spans -4 to
     * 4 and sticks out 2px more above and below. The 15px height is centred on the track: with a
     * track 40 tall it runs from 12 to 27.
     */
    private Rect createTickRect(boolean wide) {
        int tickWidth = 2;
        if (wide) {
            tickWidth = WIDE_TICK_WIDTH;
        }
        int left = -tickWidth;
        int right = tickWidth;
        int tickMarginTop = (trackRect.height() - TICK_HEIGHT) / 2;
        int top = tickMarginTop;
        int bottom = tickMarginTop + TICK_HEIGHT;
        if (wide) {
            top -= 2;
            bottom += 2;
        }
        Rect tick = new Rect(left, top, right, bottom);
        return tick;
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public boolean getPadding(Rect padding) {
        // Tick spacing from the screen width rather than the bounds, e.g. 1080 minus 40 of margins
        // over 6 gives 173 on each side.
        int width = SysUtils.getWidth(AppPiggy.getApp());
        if (marginParams != null) {
            width -= (marginParams.leftMargin + marginParams.rightMargin);
        }
        inset = width / (tickCount + 1);
        padding.left = inset;
        padding.right = inset;
        return true;
    }

    public int getInset() {
        return inset;
    }

    public ArrayList<Integer> getPositions() {
        return positions;
    }

    public void setDrawListener(DrawListener listener) {
        this.drawListener = listener;
    }

    public interface DrawListener {
        void onTickDrawn();
    }


}
