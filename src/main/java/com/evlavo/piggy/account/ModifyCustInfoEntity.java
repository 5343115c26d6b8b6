/*
 * Result of a customer-info update, reporting success through updateState.
 */
package com.evlavo.piggy.account;

import android.text.TextUtils;

import com.evlavo.fund.net.entity.common.AbsBody;
import com.evlavo.lib.utils.StrUtils;

import java.io.Serializable;

/**
 * 用户信息修改结果实体
 */
public class ModifyCustInfoEntity extends AbsBody implements Serializable {
    String updateState;

    public String getUpdateState() {
        return updateState;
    }

    /**
     * Only updateState "1" is success; null, empty or any other value counts as failure.
     */
    public boolean isSuccess(){
        if (TextUtils.isEmpty(updateState))
            return false;
        if (StrUtils.equals(updateState, "1"))
            return true;
        return false;
    }
}
