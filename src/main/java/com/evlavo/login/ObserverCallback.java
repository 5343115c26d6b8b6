/*
 * Receives a wrapped observer when its lifecycle ends, so the registry can drop it.
 */
package com.evlavo.login;

/**
 *
 * lifecycle 观察者释放的回调，用于移除注册的观察者
 */
public interface ObserverCallback<T> {

    void onReleased(T observer);
}
