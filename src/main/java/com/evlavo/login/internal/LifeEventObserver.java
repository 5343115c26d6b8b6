/*
 * Lifecycle observer whose clear method androidx calls when the observed owner reaches ON_DESTROY.
 */
package com.evlavo.login.internal;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

interface LifeEventObserver extends LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void clear();
}
