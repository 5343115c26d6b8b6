/*
 * ARouter provider interface exposing one no-argument kill operation.
 */
package com.evlavo.gesture.providers;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 用于 退出登录，结束app所有页面
 */

public interface AppKiller extends IProvider {
    void kill();
}
