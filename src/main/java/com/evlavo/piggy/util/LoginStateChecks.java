package com.evlavo.piggy.util;

import com.evlavo.piggy.frag.acctnew.AccountStatus;
import com.evlavo.piggy.help.CustCardUtils;

/**
 * Verification helpers for login-related prerequisites.
 */
public class LoginStateChecks {
    /**
     * True unless the account is certified or opened and, when not opened, has stored cards.
     */
    public static boolean shouldRedirectLogin() {
        // True when the account is neither certified nor opened, or when it is certified but not
        // opened and no customer cards are stored.
        return !AccountStatus.isStateCertifiedOrOpened() || (!AccountStatus.isStateOpened() && !CustCardUtils.hasCustCards());
    }

    /**
     * @return true if the account is not opened with a password.
     */
    public static boolean hasNoAccount() {
        return !AccountStatus.isOpenedWithPwd();
    }

    /**
     * @return true when no customer cards are stored.
     */
    public static boolean helpNotShown() {
        return !CustCardUtils.hasCustCards();
    }
}
