package com.evlavo.rx;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ComputationMainTransformer<T> extends SchedulerTransformer<T> {
    public ComputationMainTransformer() {
        // Work is subscribed on Schedulers.computation() and delivered on the Android main thread.
        super(Schedulers.computation(), AndroidSchedulers.mainThread());
    }
}
