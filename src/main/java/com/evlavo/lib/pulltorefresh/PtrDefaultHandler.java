/*
 * Default pull check for PtrFrameLayout, which also calls it statically when no PtrHandler is set;
 * subclasses still supply onRefreshBegin.
 */
package com.evlavo.lib.pulltorefresh;

import android.view.View;

/** A PtrHandler that allows a pull while the content is scrolled to its top. */
public abstract class PtrDefaultHandler implements PtrHandler {

    /** True when content can't scroll further up, so pulling it down may refresh. */
    public static boolean checkContentCanBePulledDown(PtrFrameLayout frame, View content, View header) {
        // canScrollVertically(-1) asks whether the view can scroll toward its top; a null content
        // always counts as being at the top.
        return content == null || !content.canScrollVertically(-1);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return checkContentCanBePulledDown(frame, content, header);
    }
}
