package com.evlavo.piggy.util;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.Map;

/**
 * 按键名分发的 LiveData 总线：同一键名在进程内共用一个 LiveData，
 * 一个页面 postValue，其他页面按生命周期收到
 */
public final class LiveDataBus {

    /**
     * Single shared instance, so every caller in the process reads and writes the same map of
     * keys.
     */
    private static final LiveDataBus INSTANCE = new LiveDataBus();

    private final Map<String, BusLiveData<Object>> buses = new HashMap<>();

    private LiveDataBus() {
    }

    public static LiveDataBus get() {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> BusLiveData<T> with(String key, Class<T> type) {
        BusLiveData<Object> bus = buses.get(key);
        if (bus == null) {
            bus = new BusLiveData<>();
            buses.put(key, bus);
        }
        return (BusLiveData<T>) bus;
    }

    public static class BusLiveData<T> extends MutableLiveData<T> {

        private int version;

        @Override
        public void setValue(T value) {
            // postValue also ends here, as LiveData's posted runnable calls setValue, so every
            // value raises the count.
            version++;
            super.setValue(value);
        }

        /** 只接收订阅之后发出的值，订阅时已有的旧值不回放 */
        public void observeEvent(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
            final int start = version;
            // The wrapper is what gets registered, so removeObserver with the given observer does
            // not take it off; it ends with the owner.
            observe(owner, value -> {
                if (version > start) {
                    observer.onChanged(value);
                }
            });
        }
    }
}
