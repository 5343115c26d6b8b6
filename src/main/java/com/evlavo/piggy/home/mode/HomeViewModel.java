/*
 * Home view model whose constructor hands the given lifecycle owner to ClearViewModel's setter as
 * soon as it is built.
 */
package com.evlavo.piggy.home.mode;

import androidx.lifecycle.LifecycleOwner;

import com.evlavo.piggy.arch.ClearViewModel;

/**
 * 首页数据共享VM
 */
public class HomeViewModel extends ClearViewModel {
    public HomeViewModel(LifecycleOwner lifecycleOwner) {
        setLifecycleOwner(lifecycleOwner);
    }
}
