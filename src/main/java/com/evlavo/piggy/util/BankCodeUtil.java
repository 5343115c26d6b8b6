/*
 * Checks a bank code against the support-bank list held in PiggyDataCache by scanning its entries
 * in order and stopping at the first equal code.
 */
package com.evlavo.piggy.util;

import com.evlavo.datalib.entity.BankInfo;
import com.evlavo.datalib.entity.HbOneSupportBanks;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.piggy.data.PiggyDataCache;

/**
 * Bank codes against the banks the app supports (the cached support-bank list).
 */
public class BankCodeUtil {

    /** Whether the cached support-bank list holds a bank with this code. */
    public static boolean isBankSupported(String bankCode) {
        HbOneSupportBanks banks = PiggyDataCache.getInstance().getSupportBanks();
        // A code that StrUtils.isEmpty rejects, or a list not cached yet, gives false rather than
        // an error.
        if (StrUtils.isEmpty(bankCode) || banks == null || banks.getBankList() == null) {
            return false;
        }
        for (BankInfo bank : banks.getBankList()) {
            if (bankCode.equals(bank.getCode())) {
                return true;
            }
        }
        return false;
    }
}
