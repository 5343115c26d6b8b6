/*
 * Callback through which native code returns one Boolean value.
 */
package com.evlavo.piggy.html5.action;

/**
 * 通过页面调用本地，WebView向页面传值回调接口
 */
public interface BooleanValueCallback {
    void onReceiveValue(Boolean on);
}
