/*
 * Draws a guide frame over a camera preview. Each onDraw computes a rectangle from the surface
 * size passed to the constructor, darkens everything outside it with a half-transparent black
 * mask, and draws blue corner brackets on it. In the wide, non-compact layout the bracket length
 * depends on the top offset, and the four edge setters can add full sides. Otherwise the brackets
 * are a fixed 100 pixels. Each draw schedules the next one, so the view keeps redrawing and shows
 * changes to the edge flags without an explicit invalidate.
 */
package com.evlavo.bankocr;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

/**
 * 预览画布，在预览图片上画指导框，提醒拍摄人
 */
public final class ViewfinderView extends View {

    /**
     * Delay before the redraw that is scheduled at the end of onDraw.
     */
    private static final long REFRESH_DELAY_MS = 10L;

    private final Paint maskPaint;
    private final Paint linePaint;
    private Rect guideRect;
    /**
     * When true, the larger margin and the fixed brackets are used even on a wide canvas.
     */
    private boolean compactMode;
    /**
     * Size of the preview surface. The rectangle is laid out against these values, while the mask
     * spans the canvas size.
     */
    private int guideWidth, guideHeight;
    /**
     * Edge flags. Only the value 1 draws the matching side, and only in the wide layout.
     */
    private int leftLine = 0, topLine = 0, rightLine = 0, bottomLine = 0;

    public ViewfinderView(Context context, int surfaceWidth, int surfaceHeight) {
        super(context);
        guideWidth = surfaceWidth;
        guideHeight = surfaceHeight;
        maskPaint = new Paint();
        linePaint = new Paint();
    }

    public ViewfinderView(Context context, int surfaceWidth, int surfaceHeight, boolean compactMode) {
        super(context);
        guideWidth = surfaceWidth;
        guideHeight = surfaceHeight;
        this.compactMode = compactMode;
        maskPaint = new Paint();
        linePaint = new Paint();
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

        // vertexes: {top, left, right, bottom}
        int vertexes[] = new int[4];
        if (width > height && !compactMode) {
            // The vertical margin is a tenth of the height here and a fifth in the other branch.
            // The width is the remaining height times 1.585, centred. Example: a 1920 by 1080
            // surface gives margin 108, inner height 864, width 1369 and sideMargin 275, so the
            // rectangle is left 305, top 127, right 1615, bottom 953.
            int margin = guideHeight / 10;
            int sideMargin = (guideWidth - (int) ((guideHeight - margin - margin) * 1.585)) / 2;
            vertexes[0] = margin + 19;
            vertexes[3] = guideHeight - margin - 19;
            vertexes[1] = sideMargin + 30;
            vertexes[2] = guideWidth - sideMargin - 30;
            guideRect = new Rect(vertexes[1], vertexes[0], vertexes[2], vertexes[3]);
        } else {
            int margin = guideHeight / 5;
            int sideMargin = (guideWidth - (int) ((guideHeight - margin - margin) * 1.585)) / 2;
            vertexes[0] = margin + 19;
            vertexes[3] = guideHeight - margin - 19;
            vertexes[1] = sideMargin + 30;
            vertexes[2] = guideWidth - sideMargin - 30;
            guideRect = new Rect(vertexes[1], vertexes[0], vertexes[2], vertexes[3]);
        }
        // Draw the exterior (i.e. outside the window) as semi-transparent
        maskPaint.setColor(Color.argb(128, 0, 0, 0));

        // The mask is four bands: above the rectangle, to its left, to its right, and below it.
        // The +1 on the right and bottom bands leaves the rectangle's right column and bottom row
        // uncovered.
        canvas.drawRect(0, 0, width, guideRect.top, maskPaint);
        canvas.drawRect(0, guideRect.top, guideRect.left, guideRect.bottom + 1, maskPaint);
        canvas.drawRect(guideRect.right + 1, guideRect.top, width, guideRect.bottom + 1, maskPaint);

        canvas.drawRect(0, guideRect.bottom + 1, width, height, maskPaint);

        if (width > height && !compactMode) {
            linePaint.setColor(Color.parseColor("#00aaee"));
            linePaint.setStrokeWidth(4);
            linePaint.setAntiAlias(true);

            // Each corner arm runs top - 40 pixels from its corner, so with top 127 every arm is
            // 87 long. The lines with a -2 or +2 start 2 pixels beyond the corner.
            canvas.drawLine(vertexes[1] - 2, vertexes[0], vertexes[1] + vertexes[0] - 40, vertexes[0], linePaint);
            canvas.drawLine(vertexes[1], vertexes[0], vertexes[1], vertexes[0] + vertexes[0] - 40, linePaint);

            canvas.drawLine(vertexes[2], vertexes[0], vertexes[2] - vertexes[0] + 40, vertexes[0], linePaint);
            canvas.drawLine(vertexes[2], vertexes[0] - 2, vertexes[2], vertexes[0] + vertexes[0] - 40, linePaint);

            canvas.drawLine(vertexes[1] - 2, vertexes[3], vertexes[1] + vertexes[0] - 40, vertexes[3], linePaint);
            canvas.drawLine(vertexes[1], vertexes[3], vertexes[1], vertexes[3] - vertexes[0] + 40, linePaint);

            canvas.drawLine(vertexes[2], vertexes[3], vertexes[2] - vertexes[0] + 40, vertexes[3], linePaint);
            canvas.drawLine(vertexes[2], vertexes[3] + 2, vertexes[2], vertexes[3] - vertexes[0] + 40, linePaint);

            // draw an edge line when its flag is 1 (0 by default)
            if (leftLine == 1) {
                canvas.drawLine(vertexes[1], vertexes[0], vertexes[1], vertexes[3], linePaint);
            }
            if (rightLine == 1) {
                canvas.drawLine(vertexes[2], vertexes[0], vertexes[2], vertexes[3], linePaint);
            }
            if (topLine == 1) {
                canvas.drawLine(vertexes[1], vertexes[0], vertexes[2], vertexes[0], linePaint);
            }
            if (bottomLine == 1) {
                canvas.drawLine(vertexes[1], vertexes[3], vertexes[2], vertexes[3], linePaint);
            }
        } else {
            linePaint.setColor(Color.parseColor("#00aaee"));
            linePaint.setStrokeWidth(4);
            linePaint.setAntiAlias(true);

            // In this layout each arm is a fixed 100 pixels, whatever the size of the rectangle.
            canvas.drawLine(vertexes[1], vertexes[0], vertexes[1] + 100, vertexes[0], linePaint);
            canvas.drawLine(vertexes[1], vertexes[0], vertexes[1], vertexes[0] + 100, linePaint);

            canvas.drawLine(vertexes[2], vertexes[0], vertexes[2] - 100, vertexes[0], linePaint);
            canvas.drawLine(vertexes[2], vertexes[0], vertexes[2], vertexes[0] + 100, linePaint);

            canvas.drawLine(vertexes[1], vertexes[3], vertexes[1] + 100, vertexes[3], linePaint);
            canvas.drawLine(vertexes[1], vertexes[3], vertexes[1], vertexes[3] - 100, linePaint);

            canvas.drawLine(vertexes[2], vertexes[3], vertexes[2] - 100, vertexes[3], linePaint);
            canvas.drawLine(vertexes[2], vertexes[3], vertexes[2], vertexes[3] - 100, linePaint);
        }

        if (guideRect == null) {
            return;
        }

        // Requests the next frame after REFRESH_DELAY_MS, which keeps the view redrawing.
        postInvalidateDelayed(REFRESH_DELAY_MS);
    }
}
