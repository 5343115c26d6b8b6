/*
 * Matches accounts whose card id is exactly 11 characters long. Only the length is checked, so
 * "abcdefghijk" matches too.
 */
package com.evlavo.piggy.account.local;

import com.evlavo.lib.utils.StrUtils;
import com.evlavo.piggy.entity.TradeUserInf;

public class ElevenDigitCardIdMatcher implements AccountMatcher<TradeUserInf> {
    @Override
    public boolean test(TradeUserInf data) {
        return data != null && !StrUtils.isEmpty(data.getCardId()) && data.getCardId().length() == 11;
    }
}
