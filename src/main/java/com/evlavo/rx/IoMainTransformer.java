package com.evlavo.rx;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class IoMainTransformer<T> extends SchedulerTransformer<T> {
    /**
     * Work is subscribed on Schedulers.io() and observed on the Android main thread.
     */
    public IoMainTransformer() {
        super(Schedulers.io(), AndroidSchedulers.mainThread());
    }
}
