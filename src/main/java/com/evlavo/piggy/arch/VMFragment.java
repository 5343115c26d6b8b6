/*
 * A platform Fragment that supplies its own Lifecycle and ViewModelStore. Its fragment callbacks
 * push CREATE, RESUME, PAUSE and DESTROY into a LifecycleRegistry. The store is created on first
 * access and cleared on destroy unless the activity is changing configurations. Together with
 * instance retention, this keeps ViewModels alive across rotation.
 */
package com.evlavo.piggy.arch;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

/**
 * ViewModel fragment
 */
public class VMFragment extends Fragment implements LifecycleOwner, ViewModelStoreOwner {
    private LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);

    private ViewModelStore viewModelStore;

    public VMFragment() {
        // Retained over a configuration change: the recreated activity gets this fragment back, with
        // its store, and onDestroy runs only on a real destroy.
        setRetainInstance(true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // CREATE is delivered only once the host activity has been created, not when the fragment
        // itself is created.
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
    }

    @Override
    public void onResume() {
        super.onResume();
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
    }

    @Override
    public void onPause() {
        super.onPause();
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // DESTROY reaches observers before the store is cleared.
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);

        Activity activity = getActivity();
        // A missing activity counts as a real destroy, so the store is cleared.
        boolean isChanging = activity!=null&&activity.isChangingConfigurations();
        if(viewModelStore!=null && !isChanging){
            viewModelStore.clear();
        }
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    @Override
    public ViewModelStore getViewModelStore() {
        // Throws while the fragment is detached. Otherwise it builds the store on first access and
        // returns the same one afterwards.
        if(getActivity()==null){
            throw new IllegalStateException("Can't access ViewModels from detached fragment");
        }
        if(viewModelStore==null){
            viewModelStore = new ViewModelStore();
        }
        return viewModelStore;
    }
}
