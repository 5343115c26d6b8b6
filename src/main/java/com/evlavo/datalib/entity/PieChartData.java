/*
 * One pie slice: a value, a color and three angle pairs, namely the current position, the previous
 * one and the animated one. Each pair is a Point of start and sweep angles.
 */
package com.evlavo.datalib.entity;

/**
 * 饼图的一块：占比、颜色，及绘制与动画用的起始角与扫过角
 */
public class PieChartData {
    private float value;
    private int color;
    private Point position;
    private Point oldPoint;
    private Point animPoint;

    public float getValue() {
        return value;
    }

    public int getColor() {
        return color;
    }

    public Point getPosition() {
        return position;
    }

    public void setPosition(Point position) {
        this.position = position;
    }

    public Point getOldPoint() {
        return oldPoint;
    }

    public void setOldPoint(Point oldPoint) {
        this.oldPoint = oldPoint;
    }

    public Point getAnimPoint() {
        return animPoint;
    }

    public void setAnimPoint(Point animPoint) {
        this.animPoint = animPoint;
    }

    /**
     * 角度（度）：起始角与扫过角
     */
    public static class Point {
        /**
         * Public mutable fields, so a Point shared by two slices changes for both.
         */
        public float start;
        public float angle;
    }
}
