/*
 * RxJava SingleObserver that hands the Disposable from onSubscribe to a ClearViewModel's
 * addDisposable and leaves onSuccess and onError to subclasses. The constructors choose that view
 * model: a new one bound to a lifecycle owner, one handed in, or one fetched by class from a
 * fragment's or activity's ViewModelProviders store.
 */
package com.evlavo.piggy.arch;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProviders;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

/**
 * mvvm 封装，避免每个地方都需要 继承一大堆接口
 */
public abstract class VmSingleObserverBase<T> implements SingleObserver<T> {

    private ClearViewModel viewModel;

    public VmSingleObserverBase(LifecycleOwner lifecycleOwner) {
        viewModel = new ClearViewModel();
        viewModel.setLifecycleOwner(lifecycleOwner);
    }

    public VmSingleObserverBase(ClearViewModel clearViewModel) {
        this.viewModel = clearViewModel;
    }

    /**
     * Unlike VmObserverBase, no lifecycle owner is set here, so the fetched view model keeps
     * whatever owner it already had.
     */
    public VmSingleObserverBase(Fragment fragment, Class<? extends ClearViewModel> modelClass) {
        viewModel = ViewModelProviders.of(fragment).get(modelClass);
    }

    public VmSingleObserverBase(FragmentActivity activity, Class<? extends ClearViewModel> modelClass) {
        viewModel = ViewModelProviders.of(activity).get(modelClass);
    }

    @Override
    public void onSubscribe(Disposable d) {
        viewModel.addDisposable(d);
    }
}
