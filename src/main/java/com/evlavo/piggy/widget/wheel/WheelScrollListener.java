/*
 * WheelView calls each once per drag, fling or animated move.
 */
package com.evlavo.piggy.widget.wheel;

/**
 * Told when a wheel starts to scroll and when it has settled on an item.
 */
public interface WheelScrollListener {
    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
