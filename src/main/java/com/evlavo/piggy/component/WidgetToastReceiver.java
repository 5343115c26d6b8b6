/*
 * Receives a broadcast and shows its "msg" string extra through LogUtils.pop; a missing or empty
 * extra is ignored, and any exception is printed rather than escaping onReceive.
 */
package com.evlavo.piggy.component;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.evlavo.lib.utils.LogUtils;

/**
 * @Description:自定义toast
 */
public class WidgetToastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            String txt = intent.getStringExtra("msg");
            if (TextUtils.isEmpty(txt)) {
                return;
            }
            LogUtils.pop(txt);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
