/*
 * ARouter provider interface for reading and saving the finger skip, finger switch, pattern switch
 * and pattern value settings; each getter has a matching save method, and the storage behind them
 * is left to the implementation.
 */
package com.evlavo.gesture.providers;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * @Description: 获取指纹登录|手势密码登录 开关状态
 */
public interface RepositoryGesture extends IProvider {
    boolean getFingerSkip();

    void saveFingerSkip(boolean fingerSkip);

    boolean getFingerSwitch();

    void saveFingerSwitch(boolean fingerSwitch);

    /**
     * 获取取手势密码开关状态
     */
    boolean getPatternSwitch(boolean patternSwitch);

    /**
     * 保存手势密码开关状态
     * @param patternSwitch
     */
    void savePatternSwitch(boolean patternSwitch);

    /**
     * 获取手势密码
     */
    String getPatternValue();

    void savePatternValue(String pwd);
}
