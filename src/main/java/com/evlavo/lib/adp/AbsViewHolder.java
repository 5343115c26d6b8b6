/*
 * AbsAdp.getView fills mRootView, mIndex and mType before initView and mItem before initData, so
 * subclasses can read these fields inside both methods.
 */
package com.evlavo.lib.adp;

import android.view.View;

/**
 * The views of one row of an {@link AbsAdp}: found once in initView, filled with the row's item
 * in initData each time the row is shown.
 */
public abstract class AbsViewHolder<T> {
    /** The position of the row this holder shows now. */
    protected int mIndex;
    /** The row's view. */
    protected View mRootView;
    /** The row's view type, as passed to initView. */
    protected int mType;
    /** The item the row shows now. */
    protected T mItem;

    /** Finds the row's views; type is the row's view type. */
    protected abstract void initView(View view, int type);

    /** Fills the views with item; reused is true when the row's view was shown before. */
    protected abstract void initData(T item, boolean reused);

    /** Called after initData with the row's position, for state kept outside the item. */
    public int changeView(int position) {
        // The default returns the position unchanged; AbsAdp does not use the return value.
        return position;
    }
}
