/*
 * Draws a bitmap centred in the view, rotated about the view centre by rotateAngle, and scaled so
 * its rotated bounds fill 90% of the tighter view dimension. Each draw recomputes everything:
 * layoutBitmap centres the bitmap and wraps it in a drawable, mapRotatedRect rotates those bounds,
 * and the scale is then derived from the result. getScale, getRotateAngle and getImageNewRect give
 * callers the values from the latest state.
 */
package dalravex.cardrec;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import dalravex.log.Logger;

public class RotateImageView extends View {

    private Bitmap bitmap;
    /**
     * Rotation in degrees; setBitmap resets it to 0.
     */
    private int rotateAngle;

    private Paint paint;

    //图像边框范围
    private Rect imageBounds;
    private RectF imageRect;
    private RectF rotatedRect;
    private Rect viewRect;

    private boolean hasImage;

    private Drawable bitmapDrawable;

    private Matrix rotateMatrix = new Matrix();
    /**
     * Reused on each draw to hold the axis-aligned box around the rotated image.
     */
    private RectF mappedRect = new RectF();

    //图片与屏幕大小比例
    private float scale;

    public RotateImageView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        imageBounds = new Rect();
        imageRect = new RectF();
        viewRect = new Rect();

        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(3);
        rotatedRect = new RectF();
    }

    public RotateImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RotateImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;

        hasImage = true;
        rotateAngle = 0;
        invalidate();
    }

    /**
     * 根据角度旋转图像
     * @param angle 旋转的角度
     */
    public void setRotateAngle(int angle) {
        this.rotateAngle = angle;
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        // Until a bitmap is set, only the default drawing happens.
        if (bitmap == null) {
            return;
        }

        //图片居中
        layoutBitmap();

        viewRect.set(0, 0, getWidth(), getHeight());

        mapRotatedRect();

        //缩放
        scale = 1;
        // The scale can exceed 1. For a 1000x800 view and a 600x400 bitmap at 90°, the mapped box
        // is 400x600, giving min(2.5, 1.333) × 0.9 = 1.2.
        scale = Math.min(getWidth() / mappedRect.width(), getHeight() / mappedRect.height()) * 0.9f;
        canvas.save();
        canvas.scale(scale, scale, canvas.getWidth() >> 1, canvas.getHeight() >> 1);

        // The paint keeps its default fill style, so this fills the rotated box in white before
        // the bitmap is drawn over it. The white only shows at angles that are not multiples of
        // 90°.
        canvas.drawRect(mappedRect, paint);

        //旋转
        canvas.rotate(rotateAngle, canvas.getWidth() / 2, canvas.getHeight() / 2);

        bitmapDrawable.draw(canvas);

        // 恢复

        canvas.restore();
    }

    private void layoutBitmap() {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        //设置图像居中
        int left = (getWidth() - width) / 2;
        // Offsets go negative when the bitmap is larger than the view. A 2000x1000 bitmap in a
        // 1000x800 view gets left -500 and top -100, and draw's scale then shrinks it.
        int top = (getHeight() - height) / 2;
        int right = left + width;
        int bottom = top + height;

        Logger.log("ROTATEIMAGE getwidth:" + getWidth() + "getheight:" + getHeight() + "width:" + width +
                "height:" + height + "left:" + left + "top:" + top + "right:" + right + "bottom:" + bottom);
        imageRect.set(left, top, right, bottom);

        bitmapDrawable = new BitmapDrawable(bitmap);
        bitmapDrawable.setBounds(left, top, right, bottom);
    }

    /**
     * Because the bitmap is centred, rotating about the view centre also rotates it about its own
     * centre (up to integer halving). mapRect stores the bounding box of the rotated corners.
     */
    private void mapRotatedRect() {
        mappedRect.set(imageRect);
        rotateMatrix.reset();

        // 以视图中心点为旋转中心
        int mCenterX = getWidth() >> 1;
        int mCenterY = getHeight() >> 1;

        rotateMatrix.postRotate(rotateAngle, mCenterX, mCenterY);
        rotateMatrix.mapRect(mappedRect);
    }

    /**
     * The result is unscaled and is the same shared instance each time, so the next call
     * overwrites it.
     */
    public RectF getImageNewRect() {
        Matrix m = new Matrix();
        // rotatedRect starts from the current image bounds, so each call rotates them once by
        // rotateAngle.
        rotatedRect.set(imageRect);
        m.postRotate(rotateAngle, rotatedRect.centerX(), rotatedRect.centerY());
        m.mapRect(rotatedRect);
        return rotatedRect;
    }

    public synchronized float getScale() {
        return scale;
    }

    public synchronized int getRotateAngle() {
        return rotateAngle;
    }
}
