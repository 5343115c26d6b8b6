/*
 * UI callbacks for the refresh stages and for position changes, each given the frame; the last
 * method returns whether scrolling is allowed after the height is reached.
 */
package com.evlavo.lib.pulltorefresh;

public interface PtrUIHandler {

    void onUIReset(PtrFrameLayout frame);
    void onUIRefreshPrepare(PtrFrameLayout frame);
    void onUIRefreshBegin(PtrFrameLayout frame);
    void onUIRefreshComplete(PtrFrameLayout frame);
    void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator);
    boolean isAllowScrollWhenReachHeight();
}
