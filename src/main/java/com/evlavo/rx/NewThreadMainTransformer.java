package com.evlavo.rx;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class NewThreadMainTransformer<T> extends SchedulerTransformer<T> {
    public NewThreadMainTransformer() {
        // Work is subscribed on Schedulers.newThread() and delivered on the Android main thread.
        super(Schedulers.newThread(), AndroidSchedulers.mainThread());
    }
}
