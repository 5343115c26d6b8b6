/*
 * Holds the callback target strongly but its owner only through a WeakReference, so a pending
 * request does not keep the owner alive; once it is collected, getRef().get() returns null.
 */
package com.evlavo.fund.logupload.a;

import java.lang.ref.WeakReference;

public class WeakCallback<T> implements CallbackHolder<T> {
    private T target;
    private WeakReference<CallbackTarget> ref;

    public WeakCallback(T target, CallbackTarget owner) {
        this.target = target;
        ref = new WeakReference<>(owner);
    }

    @Override
    public T getTarget() {
        return target;
    }

    @Override
    public WeakReference<CallbackTarget> getRef() {
        return ref;
    }
}
