/*
 * Applies one subscribe scheduler and one observe scheduler to any RxJava 2 stream type:
 * Observable, Flowable, Single, Maybe or Completable. It is used through compose. The subclasses
 * only choose the scheduler pair, and each apply overload chains the same two operators onto its
 * upstream.
 */
package com.evlavo.rx;

import io.reactivex.CompletableSource;
import io.reactivex.CompletableTransformer;
import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.MaybeTransformer;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;

/**
 * Description:线程切换
 */
public class SchedulerTransformer<T> implements ObservableTransformer<T, T>, SingleTransformer<T, T>, CompletableTransformer,
        FlowableTransformer<T, T>, MaybeTransformer<T, T> {
    /**
     * Upstream subscription work, and with it the source's emission, runs on this scheduler.
     */
    private Scheduler subscribeScheduler;
    /**
     * Downstream operators and subscribers receive items, errors and completion on this scheduler.
     */
    private Scheduler observeScheduler;


    public SchedulerTransformer(Scheduler subscribeScheduler, Scheduler observeScheduler) {
        this.subscribeScheduler = subscribeScheduler;
        this.observeScheduler = observeScheduler;
    }

    @Override
    public CompletableSource apply(io.reactivex.Completable upstream) {
        // subscribeOn moves where the source starts, and observeOn then switches delivery for
        // everything after this point; operators added after compose run on the observe scheduler.
        return upstream.subscribeOn(subscribeScheduler).observeOn(observeScheduler);
    }

    @Override
    public org.reactivestreams.Publisher<T> apply(Flowable<T> upstream) {
        return upstream.subscribeOn(subscribeScheduler).observeOn(observeScheduler);
    }

    @Override
    public MaybeSource<T> apply(Maybe<T> upstream) {
        return upstream.subscribeOn(subscribeScheduler).observeOn(observeScheduler);
    }

    @Override
    public SingleSource<T> apply(Single<T> upstream) {
        return upstream.subscribeOn(subscribeScheduler).observeOn(observeScheduler);
    }

    @Override
    public ObservableSource<T> apply(Observable<T> upstream) {
        return upstream.subscribeOn(subscribeScheduler).observeOn(observeScheduler);
    }
}
