/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), a chart renderer no registry here
 * serves: only the members the app names, drawing the lines it is given in a plain way.
 */
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    /** Which of the two y axes a data set is scaled against. */
    public enum AxisDependency {
        LEFT, RIGHT
    }

    private final AxisDependency mDependency;

    public YAxis(AxisDependency dependency) {
        mDependency = dependency;
    }

    public AxisDependency getAxisDependency() {
        return mDependency;
    }
}
