/*
 * Decorator that clears the lock monitor's pending state after a successful finger unlock and then
 * forwards the result to an optional wrapped consumer.
 */
package com.evlavo.gesture.consumer;

import android.app.Activity;
import android.content.Intent;

import com.evlavo.gesture.monitor.MonitorManager;

public final class FingerUnlockConsumer implements FingerResultConsumer {
    private FingerResultConsumer delegate;

    public FingerUnlockConsumer(FingerResultConsumer delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onFingerResult(int resultCode, Intent data) {
        // A cancelled or failed unlock keeps the pending lock state.
        if (Activity.RESULT_OK == resultCode) {
            MonitorManager.getInstance().resetIfNeeded(true);
        }
        if(null != delegate){
            delegate.onFingerResult(resultCode, data);
        }
    }
}
