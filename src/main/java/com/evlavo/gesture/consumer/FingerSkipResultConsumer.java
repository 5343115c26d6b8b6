/*
 * Decorator that stores the finger skip and switch choices from a finished finger screen, resets
 * the lock monitor, then forwards the result to an optional wrapped consumer.
 */
package com.evlavo.gesture.consumer;

import android.app.Activity;
import android.content.Intent;

import com.evlavo.gesture.monitor.MonitorManager;
import com.evlavo.gesture.ui.finger.FingerSettingStore;

/**
 * 回调对应见手势密码【设置】页面getFingerSkip、getFingerSwitch相关赋值
 */
public class FingerSkipResultConsumer implements FingerResultConsumer {
    private FingerResultConsumer delegate;

    public FingerSkipResultConsumer(FingerResultConsumer delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onFingerResult(int resultCode, Intent data) {
        // Both extras default to false, so an OK result that lacks them turns both settings off.
        if (data != null && resultCode == Activity.RESULT_OK) {
            boolean fingerSkip = data.getBooleanExtra("fingerSkip", false);
            boolean fingerSwitch = data.getBooleanExtra("fingerSwitch", false);
            FingerSettingStore.setFingerSkip(fingerSkip);
            FingerSettingStore.setFingerSwitch(fingerSwitch);
        }
        // Runs for any result code, so a pending lock or countdown is cleared even when the screen
        // was cancelled.
        MonitorManager.getInstance().resetIfNeeded(true);
        if(null != delegate){
            delegate.onFingerResult(resultCode, data);
        }
    }
}
