/*
 * Callback for finger touches on a chart: one or two touched entry indexes, and whether a finger
 * is holding.
 */
package com.evlavo.piggy.chart.fund.line;

public interface FingerTouchListener <T> {
    void onEntriesTouched(int  startPointPostion, int endPointPostion);
    void onEntryTouched(int  pointPostion, int year);
    void onTouchStateChanged(boolean isTouching);
}
