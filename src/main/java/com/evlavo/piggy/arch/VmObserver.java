/*
 * Observer with empty onNext, onError and onComplete, so a caller overrides only the callbacks it
 * needs; each constructor passes straight to VmObserverBase, which registers the subscription's
 * Disposable with a ClearViewModel.
 */
package com.evlavo.piggy.arch;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

/**
 * mvvm 封装，避免每个地方都需要 继承一大堆接口
 */
public class VmObserver<T> extends VmObserverBase<T> {
    public VmObserver(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    public <VM extends ClearViewModel> VmObserver(VM viewModel) {
        super(viewModel);
    }

    public VmObserver(Fragment fragment) {
        super(fragment);
    }

    public VmObserver(FragmentActivity activity) {
        super(activity);
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onNext(T t) {

    }
}
