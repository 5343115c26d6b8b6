/*
 * Draws a translucent black mask over boundsRect and cuts a rounded-rectangle hole at targetRect,
 * so the target stays visible through it. Each draw clips the canvas to boundsRect and fills a new
 * bitmap of that size with the mask color. It draws the bitmap at the canvas origin, then clears
 * the target path with a CLEAR transfer mode. The corner radius is half the target's height, so a
 * target 40 px tall gets 20 px corners and fully rounded ends.
 */
package com.evlavo.piggy.lib;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.Log;

public class HighlightDrawable extends Drawable {

    private static final String TAG = "CaseView";
    private Rect targetRect;        // 目标控件所占的矩形
    private Rect boundsRect;        // draw之内的可绘制区域
    private Paint maskPaint;        // 画遮罩和清空区域用

    public Rect getTargetRect() {
        return targetRect;
    }

    public HighlightDrawable(Rect targetRect, Rect boundsRect) {
        this.targetRect = targetRect;
        this.boundsRect = boundsRect;

        Log.d(TAG, "targetViewRect--" + targetRect.toString());
        Log.d(TAG, "allRect--" + boundsRect.toString());

        maskPaint = new Paint();
        maskPaint.setAntiAlias(true);
        maskPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();

        // 限定可绘制区域
        canvas.clipRect(boundsRect);

        int cornerRadius = cornerRadius(targetRect.bottom - targetRect.top);
        RectF targetRectF = new RectF(targetRect);
        Path path = new Path();
        path.addRoundRect(targetRectF, cornerRadius, cornerRadius, Path.Direction.CCW);

        Bitmap bitmap = Bitmap.createBitmap(boundsRect.width(), boundsRect.height(),
                Bitmap.Config.ARGB_4444);
        Canvas temp = new Canvas(bitmap);
        // On the freshly created, fully transparent bitmap, SCREEN mode leaves the mask color
        // itself in every pixel.
        temp.drawColor(Color.argb(128, 0, 0, 0), PorterDuff.Mode.SCREEN);

        // 遮罩层
        maskPaint.setXfermode(null);
        canvas.drawBitmap(bitmap, 0, 0, maskPaint);
        // 清空目标区域
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        canvas.drawPath(path, maskPaint);
    }


    public int cornerRadius(int textHeight) {
        return textHeight / 2;
    }


    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
    }

    @Override
    public int getOpacity() {
        return 0;
    }
}
