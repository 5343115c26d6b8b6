/*
 * Presenter contract: bind and release a BaseView, and start or stop work.
 */
package com.evlavo.piggy.base;

public interface BasePresenter<T extends BaseView> {
    void start();

    void stop();

    void attachView(T view);

    void detachView();
}
