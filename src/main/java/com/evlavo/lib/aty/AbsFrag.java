/*
 * Base fragment that inflates its layout, binds its views and reads its arguments in one fixed
 * order, then joins the app's broadcast, network, back-key and click callbacks with do-nothing
 * defaults. onCreateView runs ButterKnife, then stepAllViews, then parseArgment. onCreate adds the
 * fragment as a local-broadcast listener when isLocalBroadcastEnabled is true, and onDestroy
 * removes it. onResume counts resumes so a subclass can tell a return to the page from its first
 * showing.
 */
package com.evlavo.lib.aty;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.evlavo.lib.compont.Receiver;
import com.evlavo.lib.interfaces.INetChanged;
import com.evlavo.lib.utils.LogUtils;

/**
 * The base of the app's fragments. The layout comes from getFragLayoutId, its bound views are
 * set; parseArgment reads the arguments and stepAllViews binds the views, once per view. The host AbsAty hands on the
 * back key, the network changes and the local broadcasts (when isLocalBroadcastEnabled).
 */
public abstract class AbsFrag extends Fragment implements Receiver.ILocalBroadcast, INetChanged, View.OnClickListener {
    /**
     * Uses the runtime subclass name, so each page logs under its own name.
     */
    protected final String TAG = getClass().getSimpleName();
    protected View mRootView;
    /**
     * Stays false until the first onResume ends; it is never cleared, so every later resume counts
     * as a second one.
     */
    private boolean mResumed;

    /** The layout of the fragment. */
    protected abstract int getFragLayoutId();

    /** Reads the arguments (null when there are none). */
    protected void parseArgment(Bundle bundle) {
    }

    /** Binds the views of the new layout. */
    protected abstract void stepAllViews(View view, Bundle bundle);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(getFragLayoutId(), container, false);
        // The @BindView fields of the page (its *_ViewBinding, when it has one) are set first.
        ButterKnife.bind(this, mRootView);
        // Views are bound before the arguments are read, so stepAllViews must not rely on anything
        // parseArgment sets; savedInstanceState is null on a fresh creation.
        stepAllViews(mRootView, savedInstanceState);
        parseArgment(getArguments());
        return mRootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isLocalBroadcastEnabled()) {
            // isLocalBroadcastEnabled is asked again in onDestroy, so its answer must stay the
            // same for the fragment's whole life, or the registration is left in place.
            Receiver.instance(getContext()).registerLocalBroadcast(this, true);
        }
    }

    @Override
    public void onDestroy() {
        if (isLocalBroadcastEnabled()) {
            Receiver.instance(getContext()).registerLocalBroadcast(this, false);
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mResumed) {
            onResumeSecond();
        }
        mResumed = true;
    }

    /** Called on every resume after the first one. */
    protected void onResumeSecond() {
    }

    /** True to get the app's local broadcasts in onReceiveBroadcast. */
    protected boolean isLocalBroadcastEnabled() {
        return false;
    }

    @Override
    public boolean onReceiveBroadcast(int id, Bundle extras) {
        return false;
    }

    @Override
    public boolean onNetChanged(int newNetType, int oldNetType) {
        return false;
    }

    /**
     * The next step (nextEvent, with its data) of a task this fragment started; subclasses that
     * start such tasks handle it, the base does nothing.
     */
    public void handleEventTask(String nextEvent, Bundle data) {
    }

    /** The back key (isTapBack: the key, not the action bar's up); true when handled here. */
    public boolean onKeyBack(boolean isTapBack) {
        return false;
    }

    /** Shows msg to the user; debugOnly shows it only in debug builds. */
    public void pop(String msg, boolean debugOnly) {
        if (debugOnly) {
            LogUtils.popDebug(msg);
        } else {
            LogUtils.pop(msg);
        }
    }

    @Override
    public void onClick(View v) {
        // The result of onXmlBtClick is not used here.
        onXmlBtClick(v);
    }

    /** A click on a view of the layout; true when handled. */
    public boolean onXmlBtClick(View view) {
        return false;
    }
}
