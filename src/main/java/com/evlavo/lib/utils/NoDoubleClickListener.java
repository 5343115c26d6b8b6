/*
 * Wraps a plain OnClickListener so it receives only the clicks NoDbClickListener lets through.
 */
package com.evlavo.lib.utils;

import android.view.View;

/**
 * 防止快速重复点击
 *
 */
public class NoDoubleClickListener extends NoDbClickListener {
    private View.OnClickListener mListener;

    public NoDoubleClickListener(View.OnClickListener mClick) {
        mListener = mClick;
    }

    @Override
    public void onNoDoubleClick(View paramView) {
        mListener.onClick(paramView);
    }
}
