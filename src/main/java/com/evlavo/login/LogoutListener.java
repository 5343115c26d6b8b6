/*
 * Callback interface that LoginObservable calls through onLogout when the login state becomes
 * false.
 */
package com.evlavo.login;

/**
 * 登出监听
 */
public interface LogoutListener {

    void onLogout();
}
