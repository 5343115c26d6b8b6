/*
 * Decorator that saves the finger switch only when the result came from the settings page, resets
 * the lock monitor, then forwards the result to an optional wrapped consumer.
 */
package com.evlavo.gesture.consumer;

import android.app.Activity;
import android.content.Intent;

import com.evlavo.gesture.monitor.MonitorManager;
import com.evlavo.gesture.ui.finger.FingerSettingStore;

/**
 * 指纹模块 设置结果回调。
 * 回调对应见手势密码【设置】页面getFingerSkip、getFingerSwitch相关赋值
 */
public class FingerSwitchResultConsumer implements FingerResultConsumer {
    private FingerResultConsumer delegate;

    public FingerSwitchResultConsumer(FingerResultConsumer delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onFingerResult(int resultCode, Intent data) {
        if (data != null && resultCode == Activity.RESULT_OK) {
            boolean fingerSwitch = data.getBooleanExtra("fingerSwitch", false);
            // Results without isSetting=true change no stored setting, though the monitor reset
            // and forwarding below still happen.
            if (data.getBooleanExtra("isSetting", false)) {//【设置】中进入时
                // Turning the switch on also clears the skip flag; turning it off leaves skip as
                // it was.
                if (fingerSwitch) {//开启的时候 跳过关闭
                    FingerSettingStore.setFingerSkip(false);
                }
                FingerSettingStore.setFingerSwitch(fingerSwitch);
            }
        }
        // Runs for any result code, as in the skip consumer.
        MonitorManager.getInstance().resetIfNeeded(true);
        if(null != delegate){
            delegate.onFingerResult(resultCode, data);
        }
    }

}
