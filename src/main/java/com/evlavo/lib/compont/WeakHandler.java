/*
 * Wraps a main-looper Handler so that queued messages reach the callback only through a weak
 * reference, while the WeakHandler itself keeps the callback reachable as long as its owner keeps
 * the WeakHandler. The send and remove methods pass straight to the inner handler.
 */
package com.evlavo.lib.compont;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * A main-thread Handler whose pending messages don't keep their callback (and so the screen that
 * made it) alive: the queue holds only an inner handler with a weak reference, while this object,
 * kept by its owner, holds the callback.
 */
public class WeakHandler {
    /** Held here so the callback lives as long as its owner keeps this handler. */
    private final Handler.Callback mCallback;
    private final ExecHandler mExec;

    public WeakHandler(Handler.Callback callback) {
        mCallback = callback;
        mExec = new ExecHandler(Looper.getMainLooper(), new WeakReference<>(callback));
    }

    public boolean sendEmptyMessage(int what) {
        return mExec.sendEmptyMessage(what);
    }

    public boolean sendEmptyMessageDelayed(int what, long delayMillis) {
        return mExec.sendEmptyMessageDelayed(what, delayMillis);
    }

    public void removeMessages(int what) {
        mExec.removeMessages(what);
    }

    /**
     * Static, so it holds no hidden reference to an outer object; queued messages point at it and,
     * through mRef, only weakly at the callback.
     */
    private static class ExecHandler extends Handler {
        private final WeakReference<Handler.Callback> mRef;

        ExecHandler(Looper looper, WeakReference<Handler.Callback> ref) {
            super(looper);
            mRef = ref;
        }

        @Override
        public void handleMessage(Message msg) {
            Handler.Callback cb = mRef.get();
            // Once the callback has been collected, messages that still arrive are dropped without
            // any call.
            if (cb != null) {
                cb.handleMessage(msg);
            }
        }
    }
}
