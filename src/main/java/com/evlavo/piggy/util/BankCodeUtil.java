package com.evlavo.piggy.util;

import com.evlavo.datalib.entity.BankInfo;
import com.evlavo.datalib.entity.HbOneSupportBanks;
import com.evlavo.piggy.data.PiggyDataCache;

/** 银行代码查询：是否在缓存的支持银行列表（URL_HB_ONE_SUPPORT_BANKS）里 */
public final class BankCodeUtil {

    private BankCodeUtil() {
    }

    /** 列表未缓存或代码为空时为 false */
    public static boolean isBankSupported(String bankCode) {
        HbOneSupportBanks banks = PiggyDataCache.getInstance().getSupportBanks();
        if (bankCode == null || banks == null || banks.getBankList() == null) {
            return false;
        }
        for (BankInfo bank : banks.getBankList()) {
            if (bank != null && bankCode.equals(bank.getCode())) {
                return true;
            }
        }
        return false;
    }
}
