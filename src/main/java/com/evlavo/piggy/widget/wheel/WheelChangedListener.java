/*
 * Called by WheelView with the old and new index, only when they differ.
 */
package com.evlavo.piggy.widget.wheel;

/**
 * Told each time the current item of a wheel changes.
 */
public interface WheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
