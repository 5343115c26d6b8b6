/*
 * Wraps a target for a lifecycle. On ON_DESTROY, clear hands the target to the callback and then
 * drops both references.
 */
package com.evlavo.login.internal;

import com.evlavo.login.ObserverCallback;

/**
 * 修饰 Lifecycle 释放生命周期的跟随器
 */
public class LifecycleDecorator<T> implements LifeEventObserver {

    public T target;

    ObserverCallback<T> callback;

    public LifecycleDecorator(T target) {
        this.target = target;
    }

    public LifecycleDecorator(T target, ObserverCallback<T> callback) {
        this.target = target;
        this.callback = callback;
    }

    public T getTarget() {
        return target;
    }

    /**
     * Nulling callback means a repeated clear does not call onReleased again. Target is nulled on
     * every path so the lifecycle no longer holds the listener.
     */
    @Override
    public void clear() {
        if (callback != null) {
            callback.onReleased(target);
            callback = null;
        }

        target = null;
    }
}
