/*
 * Draws the camera scan overlay and handles taps on its controls. Other code pushes state in with
 * setQuad, setErrorInfo and setOrientation, and onDraw renders it. The overlay dims everything
 * outside the detected card quad, outlines the quad in white or red, and draws the top, bottom and
 * optional light buttons, optional side texts, and the take-photo bitmap while the activity is in
 * retry mode. It also shows one rotated hint for the most important detection error. onTouchEvent
 * tests a small square around each touch-down against the button rects to toggle the flash
 * (tracked in the static light flag), cancel, open the gallery or mark a capture. setActivity must
 * be called before the first draw, because onDraw calls activity.isRetry() without a null check.
 */
package dalravex.cardrec;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import dalravex.util.Logger;

/**
 * 自定义的取景视图
 */
public final class ViewfinderView extends View {
    /**
     * 闪光灯是否打开
     */
    public static boolean light = false;
    /**
     * TAG
     */
    private static final String TAG = "ViewfinderView";
    /**
     * 方向常量
     */
    public static final int ORIENTATION_0 = 1;

    /**
     * The values 1 to 4 are not in angle order. onDraw maps each one to its own rotation, and any
     * other value, including the field's default 0, leaves the hint unrotated.
     */
    public static final int ORIENTATION_180 = 2;

    public static final int ORIENTATION_270 = 3;

    public static final int ORIENTATION_90 = 4;

    private static final long FRAME_DELAY_MS = 100;

    private static final int MAX_ALPHA = 255;
    /**
     * Used both as the side of the square tested around a touch point and as the divisor of screen
     * width that gives the bounds margin.
     */
    private static final int TOUCH_AREA_SIZE = 20;
    private static final float TEXT_SIZE = 22;
    /**
     * Drawn button size is this times scale, but the hit rects built in the constructor use the
     * raw 60 px.
     */
    private static final int BUTTON_SIZE_FACTOR = 60;
    /**
     * Drawn behind the hint text; onDraw resets its bounds to the padded text bounds on every
     * frame.
     */
    private final Drawable tipsBackground;
    private CaptureActivity activity;
    private Context context;
    private float tipTextSize = 24;
    /**
     * Eight values holding x,y pairs for four corners in view pixels; drawQuad outlines them in
     * the order 1, 2, 4, 3.
     */
    private double[] quad; //识别区域的四个角
    private int orientation;
    private String poweredByText = "本技术由云图科技支持";
    private int poweredByTextSize = 40;
    private int hintTextSize = 40;
    //缺角提示
    private String missingCornerHint = "缺角，请放置到屏幕中间";
    //卡片透视变形过大，需要放正一点
    private String distortedHint = "变形过大，请放正一点";
    //距离太远，请靠近屏幕一些
    private String tooFarHint = "距离太远，请靠近屏幕一些";
    //图像有反光，请调整光线
    private String glareHint = "图像有反光，请调整光线";
    //图像模糊，请调整距离
    private String blurHint = "图像模糊，请调整距离";
    //闪光灯开关按钮的位置
    private Rect topButtonRect;
    //底部按钮的位置
    private Rect bottomButtonRect;
    //打开相册的位置
    private Rect lightButtonRect;
    //是否显示并响应lightButton
    private boolean lightButtonEnabled = false;
    //放大比例
    private float scale = 1.0f;
    //屏幕边缘提示信息的横向位置
    private int textOffsetX = 400;
    private String backgroundWarning = "不要再相似背景环境使用";
    private int backgroundWarningTextSize = 40;
    private int backgroundWarningColor = 0xffffff;
    //logo图片
    private Bitmap logoBitmap;
    private boolean visible = true;
    /**
     * Full display size including system decorations; used for the bounds margin, the bottom and
     * middle button rects, and the outer edge of the dim mask.
     */
    private Point screenSize = null;
    private Bitmap takePhotoBitmap; //拍摄按钮的图片
    private boolean tooFar = false;
    private boolean missingCorner = false;
    private boolean distorted = false;
    private boolean glare = false;
    private boolean blurred = false;
    /**
     * Shared by every drawing step; each section resets or reconfigures it before use so settings
     * don't leak between steps.
     */
    private Paint paint = new Paint();
    private Rect textBounds = new Rect();
    private Rect takePhotoRect; //拍摄按钮的位置
    private Path quadPath = new Path();
    private Path quadStrokePath = new Path();
    //屏幕范围（含边距）
    private final Rect bounds;
    //屏幕上的按钮组件
    private final LightButton lightButton;
    private final BottomButton bottomButton;
    private final TopButton topButton;

    /**
     * 构造函数
     *
     * @param context
     * @param attrs
     */
    public ViewfinderView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // getRealScreenSize reads this.context, so the assignment above must come first.
        screenSize = getRealScreenSize();
        // For a 1080 px wide screen the margin is 1080 / 20 = 54, giving bounds from -54 to 1134
        // horizontally.
        int margin = screenSize.x / TOUCH_AREA_SIZE;
        bounds = new Rect(-margin, -margin, screenSize.x + margin, screenSize.y + margin);
        lightButtonEnabled = ScanConfig.getInstance().isLightButtonEnabled();
        // Scales buttons relative to density 1.5; at density 3.0, scale is 2 and each button is
        // drawn 120 px wide.
        scale = getResources().getDisplayMetrics().density / 1.5f;
        //加载logo和拍摄按钮图片
        int logoId = ResourceUtil.getResourceId(ScanConfig.getInstance().getPackageName(), "drawable", "dalravex_logo");
        logoBitmap = BitmapFactory.decodeResource(getResources(), logoId);
        int id = ResourceUtil.getResourceId(ScanConfig.getInstance().getPackageName(), "drawable", "dalravex_bt_takephoto");
        takePhotoBitmap = BitmapFactory.decodeResource(getResources(), id);
        // Only these three hints come from ScanConfig; the glare and blur hints keep their field
        // defaults.
        missingCornerHint = ScanConfig.getInstance().getMissingCornerHint();
        tooFarHint = ScanConfig.getInstance().getTooFarHint();
        distortedHint = ScanConfig.getInstance().getDistortedHint();
        topButton = new TopButton(BUTTON_SIZE_FACTOR * scale, BUTTON_SIZE_FACTOR * scale, context);
        bottomButton = new BottomButton(BUTTON_SIZE_FACTOR * scale, BUTTON_SIZE_FACTOR * scale, context);
        lightButton = new LightButton(BUTTON_SIZE_FACTOR * scale, BUTTON_SIZE_FACTOR * scale, context);
        topButtonRect = ResourceUtil.getRect(new Point(120, 60), BUTTON_SIZE_FACTOR, BUTTON_SIZE_FACTOR);
        bottomButtonRect = ResourceUtil.getRect(new Point(120, screenSize.y - 60), BUTTON_SIZE_FACTOR, BUTTON_SIZE_FACTOR);
        lightButtonRect = ResourceUtil.getRect(new Point(120, screenSize.y >> 1), BUTTON_SIZE_FACTOR, BUTTON_SIZE_FACTOR);
        // The point's x is the bitmap's horizontal center when its left edge sits at width - 500,
        // and y is mid-screen, matching where onDraw draws the bitmap.
        takePhotoRect = ResourceUtil.getRect(new Point(screenSize.x - 500 + takePhotoBitmap.getWidth() / 2, screenSize.y / 2), takePhotoBitmap.getWidth(), takePhotoBitmap.getHeight());
        // The flag is static, so each new view resets the shared flash state to off.
        light = false;
        int tipsBackgroundId = ResourceUtil.getResourceId(ScanConfig.getInstance().getPackageName(), "drawable", "dalravex_view_tipsbackground");
        tipsBackground = getResources().getDrawable(tipsBackgroundId);
        textOffsetX = ScanConfig.getInstance().getTextOffsetX();
        backgroundWarning = ScanConfig.getInstance().getBackgroundWarning();
        backgroundWarningTextSize = ScanConfig.getInstance().getBackgroundWarningTextSize();
        backgroundWarningColor = ScanConfig.getInstance().getBackgroundWarningColor();
    }

    /**
     * Adding 0.5 before truncation rounds to nearest: 10 dip at density 2.75 gives 27.5 + 0.5,
     * which is 28 px.
     */
    public static int dipToPx(Context context, float dip) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dip * scale + 0.5f);
    }

    /**
     * px 转dip
     *
     * @param context
     * @param pxValue
     * @return
     */
    public static int pxToDip(Context context, float pxValue) {
        // Same rounding in reverse: 28 px at density 2.75 gives about 10.18 + 0.5, which is 10
        // dip.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * onDraw
     *
     * @param canvas
     */
    @Override
    public void onDraw(final Canvas canvas) {
        Logger.e("onDraw:onDraw");
        if (quad != null) {
            paint.reset();
            paint.setColor(Color.BLACK);
            // 0xa0 is 160 of 255, a partly transparent black mask.
            paint.setAlpha(0x00a0);
            paint.setAntiAlias(true);
            paint.setStyle(Style.FILL);
            drawQuad(canvas, quad, paint);
        }
        if (lightButtonEnabled) {
            // Each button draws around the origin, so the canvas is moved to the rect center and
            // restored afterwards.
            canvas.save();
            //将画布坐标系移动到lightButtonRect的中心
            canvas.translate(lightButtonRect.exactCenterX(), lightButtonRect.exactCenterY());
            lightButton.draw(canvas, context);
            canvas.restore();
        }
        //将画布坐标系移动到屏幕top按钮中心
        canvas.save();
        // The top button is drawn 30 px below its hit rect's center; the bottom button is drawn 30
        // px above its own.
        canvas.translate(topButtonRect.exactCenterX(), topButtonRect.exactCenterY() + 30);
        topButton.draw(canvas, context);
        canvas.restore();
        canvas.save();
        //将画布坐标系移动到屏幕底部的bottomButtonRect按钮的中心
        canvas.translate(bottomButtonRect.exactCenterX(), bottomButtonRect.exactCenterY() - 30);
        bottomButton.draw(canvas, context);
        canvas.restore();
        //画布坐标系移动到屏幕尽头上方位置显示免责的字符
        if (ScanConfig.getInstance().isBackgroundWarningEnabled()) {
            canvas.save();
            paint.reset();
            paint.setTextAlign(Align.CENTER);
            paint.setColor(backgroundWarningColor);
            paint.setTextSize(backgroundWarningTextSize);
            // After rotating by -90 the text runs bottom to top along a vertical line at
            // textOffsetX, centered on mid-height.
            canvas.translate(textOffsetX, getHeight() >> 1);
            canvas.rotate(-90);
            canvas.drawText(backgroundWarning, 0, 0, paint);
            canvas.restore();
        }//画布坐标系移动到屏幕尽头中间位置显示拍摄按钮
        if (activity.isRetry()) {
            canvas.save();
            paint.reset();
            // Subtraction binds tighter than the shift, so y is (height - bitmapHeight) / 2. With
            // height 1080 and a 200 px bitmap, y is 440 and the bitmap is vertically centered.
            canvas.translate(getWidth() - 500, getHeight() - takePhotoBitmap.getHeight() >> 1);
            canvas.drawBitmap(takePhotoBitmap, 0, 0, paint);
            canvas.restore();
        }
        if (ScanConfig.getInstance().isPoweredByVisible()) {
            canvas.save();
            paint.reset();
            paint.setTextAlign(Align.CENTER);
            paint.setColor(Color.WHITE);
            paint.setTextSize(poweredByTextSize);
            canvas.translate(getWidth() - 150, getHeight() >> 1);
            canvas.rotate(-90);
            canvas.drawText(poweredByText, 0, 0, paint);
            // In the rotated frame the text is centered on the origin; length times size over 2
            // estimates half its width. With 10 characters at size 40 that is 200, plus the logo
            // width, so the logo sits just before the text's start.
            int x = (poweredByText.length() * poweredByTextSize >> 1) + logoBitmap.getWidth();
            int y = (logoBitmap.getHeight() + poweredByTextSize) >> 1;
            canvas.drawBitmap(logoBitmap, -x, -y, paint);
            canvas.restore();
        }
        // Later assignments win, so the priority is tooFar, then missingCorner, then distorted,
        // then glare, then blurred.
        String txt = blurred ? blurHint : "";
        txt = glare ? glareHint : txt;
        /**判断是什么错误反馈*/
        if (tooFar) {
            txt = tooFarHint;
        } else if (missingCorner) {
            txt = missingCornerHint;
        } else if (distorted) {
            txt = distortedHint;
        }
        // An empty string means no error flag is set, and no hint or background is drawn.
        if (!txt.equals("")) {
            paint.reset();
            paint.setColor(Color.RED);
            paint.setTextSize(hintTextSize);
            paint.setTextAlign(Align.CENTER);
            // Bounds are measured from the baseline, shifted left by half the width to match
            // centered text, then padded. A 400 px wide text at size 40 spans -280 to 280
            // horizontally, with 20 px added above and below.
            textBounds.set(0, 0, 0, 0);
            paint.getTextBounds(txt, 0, txt.length(), textBounds);
            textBounds.offset(-textBounds.width() / 2, 0);
            textBounds.set(textBounds.left - hintTextSize * 2, textBounds.top - (hintTextSize >> 1), textBounds.right + hintTextSize * 2, textBounds.bottom + (hintTextSize >> 1));
            canvas.save();
            canvas.translate(getWidth() >> 1, getHeight() >> 1);
            // Rotation is applied after moving to the screen center, so the hint and its
            // background turn about the middle of the view.
            switch (orientation) {
                case ORIENTATION_0:
                    canvas.rotate(0);
                    break;
                case ORIENTATION_90:
                    canvas.rotate(-90);
                    break;
                case ORIENTATION_180:
                    canvas.rotate(-180);
                    break;
                case ORIENTATION_270:
                    canvas.rotate(-270);
                    break;
                default:
                    break;
            }
            tipsBackground.setBounds(textBounds);
            tipsBackground.draw(canvas);
            canvas.drawText(txt, 0, 0, paint);
            canvas.restore();
        }
    }

    /**
     * 绘制四边形外的遮罩和四边形边框
     *
     * @param canvas
     * @param quad
     * @param paint
     */
    private void drawQuad(final Canvas canvas, final double[] quad, final Paint paint) {
        // An all-zero quad means nothing was detected, so no mask or outline is drawn.
        if (quad[0] == 0 && quad[1] == 0 && quad[2] == 0 && quad[3] == 0 && quad[4] == 0 && quad[5] == 0
                && quad[6] == 0 && quad[7] == 0)
            return;
        canvas.save();
        PointF corner1 = new PointF((float) quad[0], (float) quad[1]);
        PointF corner2 = new PointF((float) quad[2], (float) quad[3]);
        PointF corner3 = new PointF((float) quad[4], (float) quad[5]);
        PointF corner4 = new PointF((float) quad[6], (float) quad[7]);
        quadPath.reset();
        // One path joins the origin to the quad outline and then runs around the full screen
        // rectangle, so one fill covers the screen edges and the quad together. The mask leaves
        // the quad clear only where the fill rule gives the inner loop zero winding.
        quadPath.moveTo(0, 0);
        quadPath.lineTo(corner1.x, corner1.y);
        quadPath.lineTo(corner2.x, corner2.y);
        quadPath.lineTo(corner4.x, corner4.y);
        quadPath.lineTo(corner3.x, corner3.y);
        quadPath.lineTo(corner1.x, corner1.y);
        quadPath.lineTo(0, 0);
        quadPath.lineTo(0, screenSize.y);
        quadPath.lineTo(screenSize.x, screenSize.y);
        quadPath.lineTo(screenSize.x, 0);
        quadPath.lineTo(0, 0);
        quadPath.setLastPoint(0, 0);
        quadPath.close();
        quadStrokePath.reset();
        quadStrokePath.moveTo(corner1.x, corner1.y);
        quadStrokePath.lineTo(corner2.x, corner2.y);
        quadStrokePath.lineTo(corner4.x, corner4.y);
        quadStrokePath.lineTo(corner3.x, corner3.y);
        quadStrokePath.lineTo(corner1.x, corner1.y);
        quadStrokePath.setLastPoint(corner1.x, corner1.y);
        quadStrokePath.close();
        // If any single coordinate is exactly zero, both paths are built but neither is drawn.
        if (quad[0] == 0 || quad[1] == 0 || quad[2] == 0 || quad[3] == 0 || quad[4] == 0 || quad[5] == 0
                || quad[6] == 0 || quad[7] == 0) {
            return;
        }
        canvas.drawPath(quadPath, paint);
        // The outline is white only when every error flag is clear; otherwise it is red.
        if (!distorted && !missingCorner && !tooFar && !glare && !blurred) {
            paint.setColor(0xffffffff);
        } else {
            paint.setColor(0xffff0000);
        }
        paint.setAlpha(500);
        paint.setStrokeWidth(6);
        paint.setStyle(Style.STROKE);
        canvas.drawPath(quadStrokePath, paint);
    }

    /**
     * invalidate() must run on the UI thread; the other redraw calls in this class use
     * postInvalidate(), which can be called from any thread.
     */
    public void invalidateView() {
        invalidate();
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        try {
            final int action = event.getAction();
            // Masking strips the pointer index bits, so only a first finger's ACTION_DOWN triggers
            // a button.
            switch (action & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN: {
                    int x = (int) event.getX();
                    int y = (int) event.getY();
                    // Rects are tested for intersection with this 20 px square, not for
                    // containment of the point, so touches slightly outside a button still count.
                    Rect r = ResourceUtil.getRect(new Point(x, y), TOUCH_AREA_SIZE, TOUCH_AREA_SIZE);
                    // The checks run in order, so where rects overlap the top button wins, then
                    // bottom, then light, then take-photo.
                    if (topButtonRect != null && Rect.intersects(topButtonRect, r)) {
                        // The camera light and the static flag are switched together, and the
                        // redraw lets the buttons show the new state.
                        if (light) {
                            CameraManager.get().closeLight();
                            light = false;
                        } else {
                            CameraManager.get().openLight();
                            light = true;
                        }
                        //重新绘制
                        postInvalidate();
                    } else if (bottomButtonRect != null && Rect.intersects(bottomButtonRect, r)) {
                        // Cancel records SCAN_CANCEL in ScanConfig, resets the config, and then
                        // closes the activity.
                        ScanConfig.getInstance().setScanAction(ScanAction.SCAN_CANCEL);
                        ScanConfig.getInstance().reset();
                        activity.finish();
                    } else if (lightButtonRect != null && Rect.intersects(lightButtonRect, r) && lightButtonEnabled) {
                        activity.openGallery();
                    } else if (takePhotoRect != null && Rect.intersects(takePhotoRect, r) && activity.isRetry()) {
                        activity.markCaptured();
                    }
                }
            }
        } catch (NullPointerException e) {
        }
        // Returning false on ACTION_DOWN means Android sends no further events of that gesture to
        // this view.
        return false;
    }

    public void setActivity(CaptureActivity activity) {
        this.activity = activity;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }


    /**
     * Keeps the caller's array itself and does not redraw; the new corners appear on the next
     * draw.
     */
    public void setQuad(double[] quad) {
        this.quad = quad;
    }

    /**
     * error info feedback
     */
    public void setErrorInfo(boolean tooFar, boolean missingCorner, boolean distorted, boolean glare, boolean blurred) {
        this.tooFar = tooFar;
        this.missingCorner = missingCorner;
        this.distorted = distorted;
        this.glare = glare;
        this.blurred = blurred;
    }

    /**
     * 清除错误提示并重绘
     */
    public void resetErrorInfo() {
        tooFar = false;
        missingCorner = false;
        distorted = false;
        glare = false;
        blurred = false;
        postInvalidate();
        if (ScanConfig.getInstance().isErrorFeedbackEnabled()) {
            ScanConfig.getInstance().reportErrorInfo(blurred, glare, tooFar, missingCorner, distorted, orientation);
        }
    }

    /**
     * Changes only the static flag, not the camera light itself.
     */
    public void setbLight(boolean bLight) {
        light = bLight;
    }

    /**
     * 获得屏幕尺寸
     *
     * @return
     */
    public Point getRealScreenSize() {
        // The DisplayMetrics size is the fallback whenever the version checks or reflection below
        // do not replace it.
        int screenSizeX = 0, screenSizeY = 0;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        screenSizeY = dm.heightPixels;
        screenSizeX = dm.widthPixels;
        // API 14 to 16 read the raw size through reflection on getRawHeight and getRawWidth; API
        // 17 and later use getRealSize. Below 14 the metrics size is kept.
        if (Build.VERSION.SDK_INT >= 14 && Build.VERSION.SDK_INT < 17) {
            try {
                //获取包含系统装饰区域的原始尺寸
                screenSizeY = (Integer) Display.class.getMethod("getRawHeight").invoke(display);
                screenSizeX = (Integer) Display.class.getMethod("getRawWidth").invoke(display);
            } catch (Exception e) {
                //反射失败时沿用DisplayMetrics的尺寸
            }
        } else if (Build.VERSION.SDK_INT >= 17) {
            try {
                Point realSize = new Point();
                Display.class.getMethod("getRealSize", Point.class).invoke(display, realSize);
                //获取包含系统装饰区域的真实尺寸
                screenSizeY = realSize.y;
                screenSizeX = realSize.x;
            } catch (Exception e) {
                //反射失败时沿用DisplayMetrics的尺寸
            }
        }
        return new Point(screenSizeX, screenSizeY);

    }
}
