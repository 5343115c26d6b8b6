package com.evlavo.gesture.analysis;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 为 id渠道分析 提供相关接口
 */
public interface GestureAnalysis extends IProvider {
    /**
     * 用户 开启或更改 手势密码
     * @param context
     */
    void modify(Context context);

    /**
     * 用户 设置手势密码相关页面
     * @param context
     */
    void setting(Context context);
}
