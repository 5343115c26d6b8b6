/*
 * Custom View that dims the canvas outside a rectangle and draws blue corner marks on that
 * rectangle. onDraw works the rectangle out each time from the w and h given to the constructor,
 * with the frame height scaled by 1.585 to set the horizontal extent. A landscape canvas, unless
 * boo is set, uses a taller frame, corner marks sized from the top offset, and optional full edges
 * chosen by the line setters. Every draw schedules another one 10 ms later, so the view keeps
 * redrawing while it is shown.
 */
package com.evlavo.piggy.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

/**
 * Draws a viewfinder frame with a dimmed mask around it.
 */
public final class ViewfinderView extends View {

    private static final int[] SCANNER_ALPHA = { 0, 64, 128, 192, 255, 192, 128, 64 };
    /**
     * Static, so setDirecttion on any instance changes the value that every instance returns.
     */
    private static int directtion = 1;
    private static final long ANIMATION_DELAY = 10L;
    private static final int OPAQUE = 0xFF;

    private final Paint paint;
    private Bitmap resultBitmap;
    private int maskColor;
    private int frameColor;
    private int scannerAlpha;
    private static final int SPEEN_DISTANCE = 10;
    private int slideTop;
    private int slideTop1;
    private int slideBottom;
    private final Paint paintLine;
    /**
     * A value of 1 draws the full edge on that side, but only in the landscape layout.
     */
    private int leftLine = 0;
    private int topLine = 0;
    private int rightLine = 0;
    private int bottomLine = 0;
    private static final int FRAME_LINE_WIDTH = 0;
    private static final int MIDDLE_LINE_WIDTH = 0;
    private Rect frame;
    private boolean isFirst = false;
    /**
     * Target dimensions for placing the frame; the canvas size is used only for the extent of the
     * mask.
     */
    int w;
    int h;
    /**
     * When true, the portrait layout is used even on a landscape canvas.
     */
    private boolean boo;

    public int getDirecttion() {
        return directtion;
    }

    public void setDirecttion(int directtion) {
        this.directtion = directtion;
    }

    public ViewfinderView(Context context,int w,int h) {
        super(context);
        this.w = w;
        this.h = h;
        paint = new Paint();
        paintLine = new Paint();
        scannerAlpha = 0;
    }

    public ViewfinderView(Context context,int w,int h,boolean boo) {
        super(context);
        this.w = w;
        this.h = h;
        this.boo = boo;
        paint = new Paint();
        paintLine = new Paint();
        scannerAlpha = 0;
    }
    public void setLeftLine(int leftLine) {
        this.leftLine = leftLine;
    }

    public void setTopLine(int topLine) {
        this.topLine = topLine;
    }

    public void setRightLine(int rightLine) {
        this.rightLine = rightLine;
    }

    public void setBottomLine(int bottomLine) {
        this.bottomLine = bottomLine;
    }

    @Override
    public void onDraw(Canvas canvas) {

        int width = canvas.getWidth();
        int height = canvas.getHeight();
        // 定义扫描的矩形区域
        int left = 0;
        int top = 0;
        int right = 0;
        int bottom = 0;

        // Landscape example with h = 1000 and w = 2000: top = 100 and bottom = 900, so left =
        // (2000 - 1268) / 2 + 30 = 396. After the 19 px insets the frame is (396, 119, 1604, 881).
        if(width>height&&!boo){
            h  = this.h;
            top = h / 10;
            bottom = h - top;
            w = this.w;
            left = (w - (int)((bottom - top)*1.585)) / 2;
            left = left+30;
            top = top+19;
            right = w - left ;
            bottom = bottom-19;
            frame = new Rect(left,top,right,bottom);
        }else{
            h  = this.h;
            // Portrait example with h = 1000 and w = 1080: top = 200 and bottom = 800, so left =
            // (1080 - 951) / 2 + 30 = 94. The frame is (94, 219, 986, 781).
            top = h / 5;
            bottom = h - top;
            w = this.w;
            left = (w - (int)((bottom - top)*1.585)) / 2;
            left = left+30;
            top = top+19;
            right = w - left ;
            bottom = bottom-19;
            frame = new Rect(left,top,right,bottom);
        }

        // The mask is black at half opacity, alpha 128 of 255.
        paint.setColor(Color.argb(128,0,0,0));

        // The four strips cover the areas above, left of, right of and below the frame. The right
        // and bottom strips start one pixel past frame.right and frame.bottom, so those edge
        // pixels stay undimmed.
        canvas.drawRect(0, 0, width, frame.top, paint);

        canvas.drawRect(0, frame.top, frame.left, frame.bottom+1, paint);

        canvas.drawRect(frame.right+1, frame.top, width, frame.bottom+1, paint);

        canvas.drawRect(0, frame.bottom+1, width, height, paint);

        if(width>height&&!boo) {
            paintLine.setColor(Color.parseColor("#00aaee"));
            paintLine.setStrokeWidth(4);
            paintLine.setAntiAlias(true);
            // Corner arms here are top - 40 long; for example top 119 gives 79 px. Some strokes
            // start 2 px beyond the corner point.
            canvas.drawLine(left - 2, top, left + (top - 40), top, paintLine);
            canvas.drawLine(left, top, left, top + (top - 40), paintLine);
            canvas.drawLine(right, top, right - (top - 40), top, paintLine);
            canvas.drawLine(right, top - 2, right, top + (top - 40), paintLine);
            canvas.drawLine(left - 2, bottom, left + (top - 40), bottom, paintLine);
            canvas.drawLine(left, bottom, left, bottom - (top - 40), paintLine);
            canvas.drawLine(right, bottom, right - (top - 40), bottom, paintLine);
            canvas.drawLine(right, bottom + 2, right, bottom - (top - 40), paintLine);

            if (leftLine == 1) {
                canvas.drawLine(left, top, left, bottom, paintLine);
            }
            if (rightLine == 1) {
                canvas.drawLine(right, top, right, bottom, paintLine);
            }
            if (topLine == 1) {
                canvas.drawLine(left, top, right, top, paintLine);
            }
            if (bottomLine == 1) {
                canvas.drawLine(left, bottom, right, bottom, paintLine);
            }
        }else{

            paintLine.setColor(Color.parseColor("#00aaee"));
            paintLine.setStrokeWidth(4);
            paintLine.setAntiAlias(true);
            // The portrait layout uses fixed 100 px corner arms and never draws the optional full
            // edges.
            canvas.drawLine(left, top, left + 100, top, paintLine);
            canvas.drawLine(left, top, left, top + 100, paintLine);
            canvas.drawLine(right, top, right - 100, top, paintLine);
            canvas.drawLine(right, top, right, top + 100, paintLine);
            canvas.drawLine(left, bottom, left + 100, bottom, paintLine);
            canvas.drawLine(left, bottom, left, bottom - 100, paintLine);
            canvas.drawLine(right, bottom, right - 100, bottom, paintLine);
            canvas.drawLine(right, bottom, right, bottom - 100, paintLine);
        }
        if(frame == null) {
            return;
        }
        // Requests another onDraw after 10 ms, which repeats the whole layout and mask drawing on
        // every frame.
        postInvalidateDelayed(ANIMATION_DELAY);
    }

}
