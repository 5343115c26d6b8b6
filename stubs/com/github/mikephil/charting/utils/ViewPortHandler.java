/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), a chart renderer no registry here
 * serves: only the members the app names, drawing the lines it is given in a plain way.
 */
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

/** The chart's content area: the view less its offsets for the axis labels. */
public class ViewPortHandler {
    private final RectF mContent = new RectF();

    public void setContent(float left, float top, float right, float bottom) {
        mContent.set(left, top, right, bottom);
    }

    public float contentLeft() {
        return mContent.left;
    }

    public float contentTop() {
        return mContent.top;
    }

    public float contentRight() {
        return mContent.right;
    }

    public float contentBottom() {
        return mContent.bottom;
    }
}
