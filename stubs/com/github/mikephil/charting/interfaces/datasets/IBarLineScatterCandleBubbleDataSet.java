/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), a chart renderer no registry here
 * serves: only the members the app names, drawing the lines it is given in a plain way.
 */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;

/** A labelled list of entries drawn against one y axis. */
public interface IBarLineScatterCandleBubbleDataSet<T extends Entry> {
    String getLabel();

    int getEntryCount();

    T getEntryForIndex(int index);

    /** The index of e in this set, or -1. */
    int getEntryIndex(Entry e);

    YAxis.AxisDependency getAxisDependency();

    void setHighlightEnabled(boolean enabled);

    boolean isHighlightEnabled();
}
