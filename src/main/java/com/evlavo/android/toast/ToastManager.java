/*
 * Keeps one shared instance that owns the last toast, so each new message cancels the one on
 * screen. Showing always runs on the main thread: directly when already there, otherwise through a
 * main-looper handler.
 */
package com.evlavo.android.toast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Shows short messages as toasts from any thread; a new message replaces the one still shown.
 */
public class ToastManager {
    private static final ToastManager INSTANCE = new ToastManager();
    /**
     * Bound to the main looper, so runnables posted from worker threads still create and show
     * toasts on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private Context mContext;
    private Toast mToast;

    protected ToastManager() {
    }

    public static ToastManager getInstance() {
        return INSTANCE;
    }

    /** Keeps the application context for toasts shown without one. */
    public void init(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** Shows msg; context may be null once init ran. */
    public void showToast(Context context, final String msg) {
        // A given context is narrowed to its application context, so the toast keeps no activity.
        // With no context given, init must already have run, or nothing shows.
        final Context ctx = context != null ? context.getApplicationContext() : mContext;
        if (ctx == null || msg == null || msg.isEmpty()) {
            return;
        }
        Runnable show = new Runnable() {
            @Override
            public void run() {
                if (mToast != null) {
                    mToast.cancel();
                }
                mToast = Toast.makeText(ctx, msg, Toast.LENGTH_SHORT);
                mToast.show();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            mHandler.post(show);
        }
    }
}
