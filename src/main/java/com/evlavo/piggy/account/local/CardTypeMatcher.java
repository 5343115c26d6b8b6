/*
 * Matches accounts whose card type equals the given code, compared with StrUtils.equals; null data
 * never matches. The presenter uses "0" for phone-number lookups.
 */
package com.evlavo.piggy.account.local;

import com.evlavo.lib.utils.StrUtils;
import com.evlavo.piggy.entity.TradeUserInf;

public class CardTypeMatcher implements AccountMatcher<TradeUserInf> {

    private String cardType;

    public CardTypeMatcher(String cardType){
        this.cardType = cardType;
    }

    @Override
    public boolean test(TradeUserInf data) {
        return data != null && StrUtils.equals(cardType, data.getCardType());
    }
}
