/*
 * Records each LiveData observed through this view model and gathers Rx Disposables in a composite
 * that is created on first use, so that onCleared can dispose every subscription and remove the
 * observers bound to the stored LifecycleOwner. The helpers track, observe, observeLater and
 * observeAfterReset each record the source before or while observing. setLifecycleOwner must run
 * before any of them, because the stored owner is used both to observe and later to remove the
 * observers.
 */
package com.evlavo.piggy.arch;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 统一管理订阅的{@link LiveData}和RxJava的{@link Disposable}，在{@link #onCleared()}时统一移除观察者并释放。
 */
@SuppressWarnings("rawtypes")
public class ClearViewModel extends ViewModel {

    /**
     * Sources are kept in the order they are added and are deduplicated by equals. onCleared
     * empties this list.
     */
    private List<LiveData> sources = new ArrayList<>(8);

    /**
     * Stays null until the first live Disposable arrives, and is set back to null after disposal,
     * so a later addDisposable builds a fresh composite.
     */
    private CompositeDisposable disposables;

    /**
     * The same owner is passed to every observe and removeObservers call here. Changing it after
     * observing means onCleared removes only observers bound to the new owner.
     */
    protected LifecycleOwner lifecycleOwner;

    /**
     * 注意，使用该方法，调用{@link #setLifecycleOwner(LifecycleOwner)}方法设置的 {@link LifecycleOwner}不可以为空
     * @return 返回传入对象。
     */
    public <T> LiveData<T> track(LiveData<T> source) {
        // track records the source but never observes it, and it refuses to do so without an
        // owner, because onCleared removes observers by that owner.
        if(lifecycleOwner==null){
            throw new IllegalArgumentException("not set LifecycleOwner, cannot invoked this method");
        }
        trackSource(source);
        return source;
    }

    /**
     * 记录并观察LiveData
     */
    public <T> void observe(LiveData<T> source, final Observer<T> observer){
        trackSource(source);
        // If no owner was set, the observe call receives null, so setLifecycleOwner must be called
        // before observe.
        source.observe(getLifecycleOwner(),observer);

    }

    /**
     * 收集Disposable，在onCleared时统一释放。
     * @param disposable Disposable
     */
    public void addDisposable(Disposable disposable) {
        // Disposables that are already disposed are dropped, so they never force the composite
        // into existence.
        if(disposable.isDisposed()){
            return;
        }
        if(disposables==null){
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    /**
     * 设置观察LiveData时使用的LifecycleOwner
     * @param lifecycleOwner LifecycleOwner {@link #lifecycleOwner}
     */
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }

    public LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }

    /**
     * 收集对象只是为了在clear时做处理
     */
    protected void trackSource(LiveData live){
        // A linear contains check means a source observed many times is stored once, so
        // removeObservers runs once per source.
        if(sources.contains(live)){
            return;
        }
        sources.add(live);
    }


    @Override
    protected void onCleared() {
        super.onCleared();
        if(disposables !=null){
            disposables.dispose();
            disposables =null;
        }
        // Iterator.remove empties the list while each source drops the observers tied to
        // lifecycleOwner. Observers attached to other owners stay in place.
        Iterator<LiveData> it = sources.iterator();
        while (it.hasNext()){
            it.next().removeObservers(lifecycleOwner);
            it.remove();
        }

    }

    /**
     * A deferred observe step: invoking it with an observer registers that observer and tracks the
     * source.
     */
    public interface ObserveFunction<T>{
        void observe(Observer<T> observer);
    }

    /**
     * 在之后观察一个LiveData
     * 得到一个方法以在适当的时机调用
     * @param liveData liveData
     * @param <T> param
     * @return liveData == null , return null;
     */
    public <T> ObserveFunction<T> observeLater(LiveData<T> liveData){
        // The lambda reads lifecycleOwner when it is invoked, not when it is created. A null
        // liveData gives a null function, so callers must check before invoking.
        return liveData==null?null:observer -> observeAndTrack(liveData, observer);
    }

    private void observeAndTrack(LiveData liveData, Observer observer){
        trackSource(liveData);
        liveData.observe(lifecycleOwner,observer);
    }

    /**
     * 可以根据需要移除之前已有的观察者
     * @param liveData liveData
     * @param removeFirst 是否移除之前已有的观察者
     * @param <T> param
     */
    public <T> ObserveFunction<T> observeAfterReset(LiveData<T> liveData,boolean removeFirst){
        // The removal happens now, at call time, and drops every observer tied to the current
        // owner. Only the new observer waits until the returned function is called.
        if(removeFirst&&liveData!=null){
            liveData.removeObservers(lifecycleOwner);
        }
        return observeLater(liveData);
    }
 }
