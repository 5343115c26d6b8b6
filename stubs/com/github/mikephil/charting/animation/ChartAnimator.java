/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), a chart renderer no registry here
 * serves: only the members the app names, drawing the lines it is given in a plain way.
 */
package com.github.mikephil.charting.animation;

/** Animation phases of a chart; the stand-in draws at full phase, without animating. */
public class ChartAnimator {
    /**
     * Fixed at 1 here; MPAndroidChart's phase moves between 0 and 1 while a chart animates.
     */
    public float getPhaseY() {
        return 1f;
    }
}
