/*
 * Callback that receives a finger screen's result code and data Intent.
 */
package com.evlavo.gesture.consumer;

import android.content.Intent;

/**
 * 指纹模块
 */

public interface FingerResultConsumer {
    void onFingerResult(int resultCode, Intent data);
}
