/*
 * Exposes a callback target together with a weak reference to the CallbackTarget that owns it.
 */
package com.evlavo.fund.logupload.a;

import java.lang.ref.WeakReference;

public interface CallbackHolder<T> {
    T getTarget();

    WeakReference<CallbackTarget> getRef();
}
