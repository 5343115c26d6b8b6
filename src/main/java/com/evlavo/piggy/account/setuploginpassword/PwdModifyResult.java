/*
 * Result of a password change; it counts as successful only when modifyState is exactly "1".
 */
package com.evlavo.piggy.account.setuploginpassword;

import java.io.Serializable;

public class PwdModifyResult implements Serializable {
    public String modifyState;
    public boolean isSuccess() {
        return "1".equals(modifyState);
    }
}
