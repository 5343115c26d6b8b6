/*
 * Refresh hooks: one returns whether a refresh may start, the other is told when it begins.
 */
package com.evlavo.lib.pulltorefresh;

import android.view.View;

public interface PtrHandler {
    boolean checkCanDoRefresh(final PtrFrameLayout frame, final View content, final View header);
    void onRefreshBegin(final PtrFrameLayout frame);
}
