/*
 * Matches accounts whose card id starts with the given prefix. Null data or an empty id never
 * match, while an empty prefix matches every non-empty id.
 */
package com.evlavo.piggy.account.local;

import com.evlavo.lib.utils.StrUtils;
import com.evlavo.piggy.entity.TradeUserInf;

public class CardIdPrefixMatcher implements AccountMatcher<TradeUserInf> {

    private String cardIdPrefix;

    public CardIdPrefixMatcher(String cardIdPrefix) {
        this.cardIdPrefix = cardIdPrefix;
    }

    @Override
    public boolean test(TradeUserInf data) {
        return data != null && !StrUtils.isEmpty(data.getCardId()) && data.getCardId().startsWith(cardIdPrefix);
    }
}
