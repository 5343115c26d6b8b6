/*
 * Holds one linked external account's type, account id and bind state; "1" means bound.
 */
package com.evlavo.piggy.account.thirdlogin;

import com.evlavo.lib.utils.StrUtils;

public class ThirdAccountStatus {
    public String outerSysType;
    public String outerAcct;
    public String bindStatus;

    public boolean isBind() {
        return StrUtils.equals("1", bindStatus);
    }
}
