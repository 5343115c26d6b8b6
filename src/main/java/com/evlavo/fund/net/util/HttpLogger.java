/*
 * Writes Logcat debug output only when RetrofitHelper reports debug mode, and shows popup messages
 * through one shared, lazily created Toast.
 */
package com.evlavo.fund.net.util;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.evlavo.fund.net.base.RetrofitHelper;

public class HttpLogger {

    private static Toast mToast = null;

    public static void d(String tag, String msg) {
        if (RetrofitHelper.getInstance().isDebug()){
            Log.d(tag, msg);
        }
    }

    /**
     * An empty or null message cancels the Toast currently shown instead of showing one. Errors
     * while creating or showing it are printed and swallowed.
     */
    public static void pop(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            try {
                checkToast();
                mToast.setText(msg);
                mToast.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (mToast != null) {
                mToast.cancel();
            }
        }
    }

    private static void checkToast() {
        // The Toast is created once from the helper's context with null text and reused, so each
        // call replaces the text instead of stacking new toasts.
        if (mToast == null) mToast = Toast.makeText(RetrofitHelper.getInstance().getContext(), null, Toast.LENGTH_SHORT);
    }

}
