/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), a chart renderer no registry here
 * serves: only the members the app names, drawing the lines it is given in a plain way.
 */
package com.github.mikephil.charting.highlight;

/** A selected value: its x and y, the index of its data set, and where it was drawn. */
public class Highlight {
    private final float mX;
    private final float mY;
    private final int mDataSetIndex;

    /**
     * No drawn position is kept here, unlike MPAndroidChart's Highlight, which also holds its
     * pixel x and y.
     */
    public Highlight(float x, float y, int dataSetIndex) {
        mX = x;
        mY = y;
        mDataSetIndex = dataSetIndex;
    }

    public float getX() {
        return mX;
    }

    public float getY() {
        return mY;
    }

    public int getDataSetIndex() {
        return mDataSetIndex;
    }

    public boolean equalTo(Highlight h) {
        return h != null && h.mDataSetIndex == mDataSetIndex && h.mX == mX && h.mY == mY;
    }
}
