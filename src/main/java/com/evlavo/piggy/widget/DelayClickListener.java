/*
 * Throttles clicks: a click reaches the wrapped listener only if at least delayMillis, 1500 ms by
 * default, has passed since the last click it let through; other clicks are only logged.
 */
package com.evlavo.piggy.widget;

import android.view.View;

import com.evlavo.lib.utils.LogUtils;

public class DelayClickListener implements View.OnClickListener {

    View.OnClickListener listener;

    private final long delayMillis;
    private long lastClickTime;

    public DelayClickListener(long delayMillis, View.OnClickListener listener) {
        this.delayMillis = delayMillis;
        this.listener = listener;
    }

    public DelayClickListener(View.OnClickListener listener) {
        this(1500L, listener);
    }

    @Override
    public void onClick(View v) {
        long current = System.currentTimeMillis();

        if (current - lastClickTime >= delayMillis) {
            listener.onClick(v);
            // Only clicks that are passed on move lastClickTime. With a 1500 ms delay and a click
            // passed on at 10000, a click at 11000 is dropped and one at 11500 goes through.
            lastClickTime = current;
        } else {
            LogUtils.d("DelayClick", "click too frequently");
        }
    }
}
