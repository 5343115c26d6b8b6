/*
 * Hands out ViewModels for support activities, support fragments and framework activities. A
 * FragmentActivity or Fragment uses ViewModelProviders directly. A framework Activity gets a
 * VMFragment added under a fixed tag to its android.app FragmentManager, and that fragment serves
 * as the ViewModelStoreOwner, reached through one shared NewInstanceFactory. register must have
 * run before getViewModelForActivity, which otherwise throws IllegalStateException; register also
 * adds the VMFragment as each non-FragmentActivity is created. The activity and fragment getters
 * set a ClearViewModel's lifecycle owner to the scope it came from, while getViewModelForOwner
 * does not.
 */
package com.evlavo.piggy.arch;

import android.app.Activity;
import android.app.Application;
import android.app.FragmentManager;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.lifecycle.ViewModelStoreOwner;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * ViewModel获取
 */
public class ViewModelUtils {

    /**
     * Set only after register has added the callbacks; a null application leaves it false.
     */
    private static AtomicBoolean initialized = new AtomicBoolean(false);

    private static final String fragmentTag = "TAG_VM_FRAGMENT";

    /**
     * Created on first use by getViewModelForOwner and shared by all later calls;
     * NewInstanceFactory builds a view model through its no-argument constructor.
     */
    private static ViewModelProvider.NewInstanceFactory factory;

    /**
     * 初始化
     */
    public static void register(Application application) {
        // Once the flag is set, repeat calls return here, so the callbacks are not added a second
        // time.
        if (initialized.get()) {
            return;
        }
        if (application == null) {
            return;
        }
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // FragmentActivity is skipped because its view models come from
                // ViewModelProviders; the tag lookup avoids adding a second VMFragment when one is
                // already in the manager.
                if (!(activity instanceof FragmentActivity)
                        && !(activity.getFragmentManager().findFragmentByTag(fragmentTag) instanceof VMFragment)) {
                    attachVMFragment(activity.getFragmentManager());
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
        initialized.compareAndSet(false, true);
    }

    public static <T extends ViewModel> T getViewModel(FragmentActivity fragmentActivity, Class<T> clz) {
        T viewModel = ViewModelProviders.of(fragmentActivity).get(clz);
        if (viewModel instanceof ClearViewModel) {
            ((ClearViewModel) viewModel).setLifecycleOwner(fragmentActivity);
        }
        return viewModel;
    }

    public static <T extends ViewModel> T getViewModelForFragment(Fragment fragment, Class<T> clz) {
        T viewModel = ViewModelProviders.of(fragment).get(clz);
        if (viewModel instanceof ClearViewModel) {
            ((ClearViewModel) viewModel).setLifecycleOwner(fragment);
        }
        return viewModel;
    }

    /**
     * Returns null for a null activity or class. If no VMFragment is found, for example because
     * register ran after this activity was created, one is added here first.
     */
    public static <T extends ViewModel> T getViewModelForActivity(Activity activity, Class<T> clz) {
        checkInitialized();
        if (activity == null || clz == null) {
            return null;
        }
        if (activity instanceof FragmentActivity) {
            return getViewModel((FragmentActivity) activity, clz);
        }
        android.app.Fragment fragment = activity.getFragmentManager().findFragmentByTag(fragmentTag);
        if (!(fragment instanceof VMFragment)) {
            fragment = attachVMFragment(activity.getFragmentManager());
        }
        VMFragment vmFragment = (VMFragment) fragment;
        T viewModel = getViewModelForOwner(vmFragment, clz);
        if (viewModel instanceof ClearViewModel) {
            ((ClearViewModel) viewModel).setLifecycleOwner(vmFragment);
        }
        return viewModel;
    }

    /**
     * Returns null when either argument is null instead of building a provider.
     */
    public static <T extends ViewModel> T getViewModelForOwner(ViewModelStoreOwner storeOwner, Class<T> clz) {
        T viewModel = null;
        if (storeOwner != null && clz != null) {
            if (factory == null) {
                factory = new ViewModelProvider.NewInstanceFactory();
            }
            viewModel = getViewModelFromProvider(new ViewModelProvider(storeOwner, factory), clz);
        }
        return viewModel;
    }

    public static <T extends ViewModel> T getViewModelFromProvider(ViewModelProvider provider, Class<T> clz) {
        if (provider != null && clz != null) {
            return provider.get(clz);
        }
        return null;
    }

    private static void checkInitialized() {
        if (!initialized.get()) {
            throw new IllegalStateException("ViewModelFactory not initialized!");
        }
    }

    /**
     * commit only schedules the add; executePendingTransactions runs it at once, so a
     * findFragmentByTag right afterwards finds the fragment. Any exception is swallowed, and the
     * new fragment is returned whether or not it was added.
     */
    private static VMFragment attachVMFragment(FragmentManager fragmentManager) {
        VMFragment vmFragment = new VMFragment();
        try {
            fragmentManager.beginTransaction().add(vmFragment, fragmentTag).commit();
            fragmentManager.executePendingTransactions();
        } catch (Exception ignore) {
        }
        return vmFragment;
    }
}
