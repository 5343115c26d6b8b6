/*
 * Handles any throwable no thread caught. It logs the event and posts a session-cookie clear to a
 * new Handler on the crashing thread. It then asks every activity tracked by AtyMgr to finish and
 * ends the process with exit status 1.
 */
package com.evlavo.piggy.component;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.evlavo.lib.aty.AtyMgr;
import com.evlavo.lib.utils.LogUtils;
import com.evlavo.piggy.html5.util.WebViewUtils;

/**
 * 未处理的异常
 */
public class UnHandleException implements Thread.UncaughtExceptionHandler {

    private Context mContext;
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        LogUtils.d("uncaughtException");
        new Handler().post(new Runnable() {
            public void run() {
                WebViewUtils.clearSessionCookie();
            }
        });
        while (AtyMgr.getAtys().listIterator().hasNext()) {
            ((Activity) AtyMgr.getAtys().listIterator().next()).finish();
        }
        System.exit(1);

    }
}
