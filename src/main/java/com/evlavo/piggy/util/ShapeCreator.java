/*
 * A fluent builder for GradientDrawable backgrounds. Each setter stores one field and returns
 * this, and nothing is drawn until build(). build() creates the drawable and picks a multi-color
 * gradient when colors is non-empty, otherwise a solid fill. It then applies shape, size, corners
 * and stroke. Size and the uniform corner radius are treated as dp and scaled by the display
 * density. The per-corner radii and the stroke width go to GradientDrawable as raw values.
 */
package com.evlavo.piggy.util;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.TypedValue;

import com.evlavo.lib.compont.GlobalApp;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 动态设置图形形状 和 颜色
 */
public class ShapeCreator {

    /**
     * 形状类型（GradientDrawable 的形状常量）
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Shape {
    }

    /**
     * These are in dp. Left at 0, they give setSize(0, 0), so the drawable takes the bounds of the
     * view it is set on.
     */
    private float width;
    private float height;
    /**
     * When non-null and non-empty, this takes precedence and backgroundColor is ignored.
     */
    private int[] colors;
    private int backgroundColor;
    /**
     * Only used with colors. When it is null, build() falls back to TOP_BOTTOM.
     */
    private GradientDrawable.Orientation orientation;
    /**
     * Expected to be one of the GradientDrawable shape constants, such as RECTANGLE or OVAL.
     */
    @Shape
    private int shape = GradientDrawable.RECTANGLE;
    /**
     * The four per-corner values are used only while cornerRadius is 0.
     */
    private float radiusTopLeft;
    private float radiusTopRight;
    private float radiusBottomLeft;
    private float radiusBottomRight;
    /**
     * Any non-zero value here overrides all four per-corner radii.
     */
    private float cornerRadius;
    private int strokeColor;
    /**
     * Cast to int in build(), so fractional widths are truncated. The default of 0 means no
     * visible stroke.
     */
    private float strokeWidth;

    public static void showSamples() {
        new ShapeCreator().setShape(GradientDrawable.OVAL).setColor(Color.parseColor("#FF2345")).setCornerRadius(4).build();
        new ShapeCreator().setColor(Color.parseColor("#FF2345")).setCornerRadius(4).setStrokeWidth(1).setStrokeColor(Color.RED).build();
    }

    /**
     * 设置形状
     */
    public ShapeCreator setShape(@Shape int shape) {
        this.shape = shape;
        return this;
    }

    /**
     * 设置背景色
     */
    public ShapeCreator setColor(int color) {
        backgroundColor = color;
        return this;
    }

    /**
     * 设置多色
     */
    public ShapeCreator setColors(int[] colors) {
        this.colors = colors;
        return this;
    }

    /**
     * 多色线性渐变方向
     */
    public ShapeCreator setOrientation(GradientDrawable.Orientation orientation) {
        this.orientation = orientation;
        return this;
    }

    /**
     * 统一设置圆角
     */
    public ShapeCreator setCornerRadius(float r) {
        cornerRadius = r;
        return this;
    }

    public ShapeCreator setRadiusTopLeft(float r) {
        radiusTopLeft = r;
        return this;
    }

    public ShapeCreator setRadiusTopRight(float r) {
        radiusTopRight = r;
        return this;
    }

    public ShapeCreator setRadiusBottomLeft(float r) {
        radiusBottomLeft = r;
        return this;
    }

    public ShapeCreator setRadiusBottomRight(float r) {
        radiusBottomRight = r;
        return this;
    }

    public ShapeCreator setSize(float width, float height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public ShapeCreator setStrokeWidth(float width) {
        strokeWidth = width;
        return this;
    }

    public ShapeCreator setStrokeColor(int color) {
        strokeColor = color;
        return this;
    }

    /**
     * Creates a filled oval with no stroke, sized by the view it is applied to.
     */
    public static Drawable createSolid(int color) {
        return new ShapeCreator().setShape(GradientDrawable.OVAL).setColor(color).build();
    }

    /**
     * The radius is in dp and is applied to all four corners.
     */
    public static Drawable createRounded(int color, float radius) {
        return new ShapeCreator().setColor(color).setCornerRadius(radius).build();
    }

    /**
     * 生成
     */
    public GradientDrawable build() {
        // Pixels per dp on this display. For example, at density 3.0, dp1 is 3, so a 20 x 10 dp
        // size becomes 60 x 30 px.
        float dp1 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,1,GlobalApp.getApp().getResources().getDisplayMetrics());
        // CREATE
        GradientDrawable gradientDrawable = new GradientDrawable();
        if (null != colors && colors.length > 0) {
            // Before API 16, GradientDrawable has no setOrientation or setColors, so the
            // constructor that takes both is used instead.
            if (Build.VERSION.SDK_INT < 16) {
                // 小于 API 16 使用带参数的构造实现多色
                GradientDrawable.Orientation _orientation = null != orientation ?
                        orientation : GradientDrawable.Orientation.TOP_BOTTOM;
                // This replaces the instance created above, so every later setter applies to the
                // gradient instance.
                gradientDrawable = new GradientDrawable(_orientation, colors);
            } else {
                if (null != orientation) {
                    gradientDrawable.setOrientation(orientation);
                } else {
                    gradientDrawable.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
                }
                // 设置颜色渐变就不能单独设置背景色了
                gradientDrawable.setColors(colors);
            }
        } else {
            // 设置单色值
            gradientDrawable.setColor(backgroundColor);
        }
        //设置形状
        gradientDrawable.setShape(shape);
        gradientDrawable.setSize((int) (width * dp1), (int) (height * dp1));
        //设置4个角的弧度
        if (0 != cornerRadius) { //统一四个角
            // For example, 4 dp at density 2.0 gives a radius of 8 px.
            gradientDrawable.setCornerRadius(cornerRadius * dp1);
        } else {  //分别设置四角弧度
            // setCornerRadii takes x/y radius pairs in the order top-left, top-right,
            // bottom-right, bottom-left, which is why each corner fills two slots.
            float[] cornerRadiusArray = new float[8];
            cornerRadiusArray[0] = cornerRadiusArray[1] = radiusTopLeft;
            cornerRadiusArray[2] = cornerRadiusArray[3] = radiusTopRight;
            cornerRadiusArray[4] = cornerRadiusArray[5] = radiusBottomRight;
            cornerRadiusArray[6] = cornerRadiusArray[7] = radiusBottomLeft;
            gradientDrawable.setCornerRadii(cornerRadiusArray);
        }

        // strokeColor defaults to 0, which is fully transparent, so a width set without a color
        // draws an invisible border.
        gradientDrawable.setStroke((int) strokeWidth, strokeColor);
        return gradientDrawable;
    }

}
