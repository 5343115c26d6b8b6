/*
 * RxJava Observer that hands the Disposable from onSubscribe to a ClearViewModel's addDisposable
 * and leaves onNext, onError and onComplete to subclasses. The constructors only choose that view
 * model and, except for the one taking a ClearViewModel, set its lifecycle owner.
 */
package com.evlavo.piggy.arch;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProviders;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * mvvm 封装，避免每个地方都需要 继承一大堆接口
 */
public abstract class VmObserverBase<T> implements Observer<T> {

    private ClearViewModel viewModel;

    /**
     * This view model comes from no ViewModelProvider, so only this observer holds it.
     */
    public VmObserverBase(LifecycleOwner lifecycleOwner) {
        viewModel = new ClearViewModel();
        viewModel.setLifecycleOwner(lifecycleOwner);
    }

    public <VM extends ClearViewModel> VmObserverBase(VM viewModel) {
        this.viewModel = viewModel;
    }

    public VmObserverBase(Fragment fragment) {
        viewModel = ViewModelProviders.of(fragment).get(ClearViewModel.class);
        viewModel.setLifecycleOwner(fragment);
    }

    public VmObserverBase(FragmentActivity activity) {
        viewModel = ViewModelProviders.of(activity).get(ClearViewModel.class);
        viewModel.setLifecycleOwner(activity);
    }

    @Override
    public void onSubscribe(Disposable d) {
        viewModel.addDisposable(d);
    }

}
