/*
 * SingleObserver with empty onSuccess and onError, so callers override only what they need;
 * constructors forward to VmSingleObserverBase. The raw Class arguments pass on unchecked, so each
 * must name a ClearViewModel subclass or the base constructor fails with a ClassCastException.
 */
package com.evlavo.piggy.arch;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

/**
 * mvvm 封装，避免每个地方都需要 继承一大堆接口
 */
public class VmSingleObserver<T> extends VmSingleObserverBase<T> {

    public VmSingleObserver(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    public VmSingleObserver(ClearViewModel clearViewModel) {
        super(clearViewModel);
    }

    public VmSingleObserver(Fragment fragment, Class modelClass) {
        super(fragment, modelClass);
    }

    public VmSingleObserver(FragmentActivity activity, Class modelClass) {
        super(activity, modelClass);
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onSuccess(T t) {

    }
}
