/*
 * Callback interface that LoginObservable calls through onLogin when the login state becomes true.
 */
package com.evlavo.login;

/**
 * 登录监听
 */
public interface LoginListener {

    void onLogin();
}
