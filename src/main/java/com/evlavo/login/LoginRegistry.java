/*
 * Contract for setting the login state and registering or removing login and logout listeners,
 * either permanently or tied to a LifecycleOwner.
 */
package com.evlavo.login;

import androidx.lifecycle.LifecycleOwner;

/**
 *
 * 登录注册 负责添加/移除 登录、登出 观察者
 */
public interface LoginRegistry {

    void setLoginState(boolean logged);

    void addLoginObserver(LoginListener observer);

    void addLoginObserver(LoginListener observer, LifecycleOwner owner);

    void addLogoutObserver(LogoutListener observer);

    void addLogoutObserver(LogoutListener observer, LifecycleOwner owner);

    void removeLoginObserver(LoginListener observer);

    void removeLogoutObserver(LogoutListener observer);
}
