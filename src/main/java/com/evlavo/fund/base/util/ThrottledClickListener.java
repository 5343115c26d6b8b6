/*
 * Click listener that forwards to a delegate only when at least intervalMillis, 1500 by default,
 * has passed since the last forwarded click.
 */
package com.evlavo.fund.base.util;

import android.view.View;

/**
 * Description 防重复点击
 */

public class ThrottledClickListener implements View.OnClickListener{


    private long lastClickTime;
    private final long intervalMillis;
    View.OnClickListener delegate;

    public ThrottledClickListener(long intervalMillis, View.OnClickListener delegate) {
        this.intervalMillis = intervalMillis;
        this.delegate = delegate;
    }

    public ThrottledClickListener( View.OnClickListener delegate) {
       this(1500,delegate);
    }

    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        // lastClickTime starts at 0, so the first click always passes; it is updated only on
        // accepted clicks, so with 1500 ms clicks at t and t+1000 give one call and a third at
        // t+1600 is accepted.
        if(now - lastClickTime >= intervalMillis){
            delegate.onClick(v);
            lastClickTime = now;
        }
    }

}
