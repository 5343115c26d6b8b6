package com.evlavo.gesture.providers;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 提供用户信息所需接口
 */

public interface UserInfoApiProvider extends IProvider {
    /**
     * 获取用户信息
     */
    void requestUserInfo();

    /**
     * 请求银行卡列表
     */
    void requestCardList();

}
