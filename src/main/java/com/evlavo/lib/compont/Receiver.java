/*
 * Singleton hub for two kinds of broadcasts, bound to the application context. Local broadcasts go
 * through LocalBroadcastManager under one private action, with the id and an optional Bundle as
 * extras; the listeners get them only while toggleLocalBroadcast(true) keeps mLocalReceiver
 * registered. The network receiver, registered by toggleNetReceiver(true), keeps mNetType current
 * and calls onNetChanged on each activity in AtyMgr that implements INetChanged; any other action
 * in its filter goes to the merge listener. A new application replaces the instance after the old
 * one's local receiver is unregistered.
 */
package com.evlavo.lib.compont;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.evlavo.lib.aty.AtyMgr;
import com.evlavo.lib.interfaces.INetChanged;
import com.evlavo.lib.utils.SysUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's broadcasts in one place. Local broadcasts carry an int id and a Bundle to the
 * registered {@link ILocalBroadcast} listeners. The network receiver follows the connectivity
 * and tells the activities (INetChanged) when the network type changes; the system broadcasts
 * that the {@link IMergeReceiver} adds to its filter are handed to it.
 */
public class Receiver {
    private static final String ACTION_LOCAL = "com.evlavo.lib.compont.LOCAL_BROADCAST";
    private static final String EXTRA_ID = "LOCAL_BROADCAST_ID";
    private static final String EXTRA_BUNDLE = "LOCAL_BROADCAST_EXTRAS";
    private static Receiver sInstance;

    private final Context mContext;
    /**
     * Kept in registration order without duplicates; delivery walks a copy, so a listener may
     * register or unregister while it is being called.
     */
    private final List<ILocalBroadcast> mListeners = new ArrayList<>();
    private IMergeReceiver mMergeListener;
    /**
     * mLocalOn and mNetOn mirror whether each receiver is registered right now, so the toggles
     * skip repeated calls and never register twice.
     */
    private boolean mLocalOn;
    private boolean mNetOn;
    /**
     * Last network type seen; compared with the new one on each connectivity broadcast.
     */
    private int mNetType;

    /** Gets local broadcasts: id and extras (never null); true if it handled it. */
    public interface ILocalBroadcast {
        boolean onReceiveBroadcast(int id, Bundle extras);
    }

    /** Adds actions to the system broadcasts listened to, and gets those broadcasts. */
    public interface IMergeReceiver {
        IntentFilter onMergeBroadcaset(IntentFilter mergeFilter);

        void onReceiveMergeBroadcast(Context context, Intent intent);
    }

    private final BroadcastReceiver mLocalReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int id = intent.getIntExtra(EXTRA_ID, 0);
            Bundle extras = intent.getBundleExtra(EXTRA_BUNDLE);
            if (extras == null) {
                extras = new Bundle();
            }
            for (ILocalBroadcast l : new ArrayList<>(mListeners)) {
                l.onReceiveBroadcast(id, extras);
            }
        }
    };

    private final BroadcastReceiver mNetReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                int last = mNetType;
                mNetType = SysUtils.getNetType(mContext);
                // Nothing is called when the type is unchanged; onNetChanged gets the new type
                // first and the old one second.
                if (last != mNetType) {
                    // Walks a copy of the activity stack, so the stack may change during a
                    // callback.
                    for (Activity a : new ArrayList<>(AtyMgr.getAtys())) {
                        if (a instanceof INetChanged) {
                            ((INetChanged) a).onNetChanged(mNetType, last);
                        }
                    }
                }
            } else if (mMergeListener != null) {
                mMergeListener.onReceiveMergeBroadcast(context, intent);
            }
        }
    };

    private Receiver(Context context) {
        // The application context is kept rather than an activity, so the singleton holds no
        // screen.
        mContext = appOf(context);
        mNetType = SysUtils.getNetType(mContext);
    }

    /**
     * The application's one Receiver; the first call needs a context (later ones may pass null).
     * A new application (each test makes one) gets a new Receiver; a context of an earlier
     * application (a test's leaked service answering late) gets the current one's.
     */
    public static synchronized Receiver instance(Context context) {
        // The running GlobalApp wins over the given context, which is used only before any
        // GlobalApp exists.
        Context c = GlobalApp.getApp() != null ? GlobalApp.getApp() : context;
        // Example: once a new GlobalApp exists, sInstance.mContext is still the old application,
        // which differs from the new one, so a fresh Receiver is built. With a null context and an
        // existing instance, that instance is returned as it is.
        if (sInstance == null || (c != null && sInstance.mContext != appOf(c))) {
            if (c == null) {
                throw new IllegalStateException("Receiver needs a context first");
            }
            if (sInstance != null) {
                // the last application's local broadcasts are not this one's
                sInstance.toggleLocalBroadcast(false);
            }
            sInstance = new Receiver(c);
        }
        return sInstance;
    }

    private static Context appOf(Context context) {
        return context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** Adds (add) or removes a listener of local broadcasts. */
    public void registerLocalBroadcast(ILocalBroadcast listener, boolean add) {
        if (listener == null) {
            return;
        }
        // Removing first means a repeated add moves the listener to the end instead of listing it
        // twice; add set to false only removes it.
        mListeners.remove(listener);
        if (add) {
            mListeners.add(listener);
        }
    }

    /** Starts or stops the delivery of local broadcasts. */
    public void toggleLocalBroadcast(boolean on) {
        // A call with the current state does nothing, so register and unregister always alternate.
        if (on == mLocalOn) {
            return;
        }
        LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(mContext);
        if (on) {
            lbm.registerReceiver(mLocalReceiver, new IntentFilter(ACTION_LOCAL));
        } else {
            lbm.unregisterReceiver(mLocalReceiver);
        }
        mLocalOn = on;
    }

    /** Sends id and extras to the listeners (on the main thread, after the current message). */
    public void sendBroadcast(int id, Bundle extras) {
        Intent intent = new Intent(ACTION_LOCAL);
        intent.putExtra(EXTRA_ID, id);
        if (extras != null) {
            intent.putExtra(EXTRA_BUNDLE, extras);
        }
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }

    /** Starts or stops following the network (and the merged system broadcasts). */
    public void toggleNetReceiver(boolean on) {
        if (on == mNetOn) {
            return;
        }
        if (on) {
            registerNet();
        } else {
            mContext.unregisterReceiver(mNetReceiver);
        }
        mNetOn = on;
    }

    private void registerNet() {
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        if (mMergeListener != null) {
            // The merge listener may return a different filter; its actions then share
            // mNetReceiver with the connectivity action.
            filter = mMergeListener.onMergeBroadcaset(filter);
        }
        if (Build.VERSION.SDK_INT >= 33) {
            mContext.registerReceiver(mNetReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            mContext.registerReceiver(mNetReceiver, filter);
        }
        // Read again on registration, since the type may have changed while nothing was listening.
        mNetType = SysUtils.getNetType(mContext);
    }

    /** Sets who adds to and gets the system broadcasts; the receiver is registered anew if on. */
    public void setMergeListener(IMergeReceiver listener) {
        mMergeListener = listener;
        // A live registration is replaced so the new listener's filter takes effect; while the
        // receiver is off, the filter is built at the next toggle on.
        if (mNetOn) {
            mContext.unregisterReceiver(mNetReceiver);
            registerNet();
        }
    }

    /** The network type (INetChanged codes) as last seen. */
    public int getNetType() {
        // While the receiver is off, no broadcast updates the type, so it is read fresh on each
        // call.
        if (!mNetOn) {
            mNetType = SysUtils.getNetType(mContext);
        }
        return mNetType;
    }
}
