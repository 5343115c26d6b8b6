/*
 * Response body holding an update-state string.
 */
package com.evlavo.piggy.entity;

import android.text.TextUtils;

import com.evlavo.fund.net.entity.common.AbsBody;
import com.evlavo.lib.utils.StrUtils;

public class ModifyCustInfoEntity extends AbsBody {

     String updateState;

    public String getUpdateState() {
        return updateState;
    }

    /**
     * Tests the passed value, not updateState: only "1" returns true, and null, empty or any other
     * string returns false.
     */
    public boolean isSuccess(String isSuccess){

        if(TextUtils.isEmpty(isSuccess)){
            return false;
        }
        if(StrUtils.equals(isSuccess,"1")){
            return  true;
        }
        return false;
    }
}
