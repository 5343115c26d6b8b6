/*
 * Gives the bank-choice list its card limits from each card's product quota list, and decides
 * whether the entered amount may be paid with a given card. getDayLimit and getTimeLimit both
 * resolve the limit through findCardLimit, and when no limit is found they return Float.MAX_VALUE
 * as a string. isAmountAllowed checks the amount against the per-transaction limit from
 * getTimeLimit and the card's single minimum.
 */
package com.evlavo.piggy.adapter;

import android.content.Context;

import com.evlavo.datalib.entity.CardLimit;
import com.evlavo.datalib.entity.CustCard;
import com.evlavo.datalib.entity.RobotPayInfo;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.piggy.util.CardLimitUtils;

import java.math.BigDecimal;
import java.util.List;

public class CardLimitAdapter extends BankChoiceAdp {

    public CardLimitAdapter(Context ctx, List<CustCard> list, String amount, String targetCardNo) {
        super(ctx, list, amount, targetCardNo);
    }

    public CardLimitAdapter(Context ctx, List<CustCard> list, String amount, String targetCardNo,
                             RobotPayInfo robotPayInfo, boolean show) {
        super(ctx, list, amount, targetCardNo, robotPayInfo, show);
    }

    @Override
    protected String getDayLimit(CustCard bean) {
        CardLimit cardLimit = findCardLimit(bean);
        // String.valueOf(Float.MAX_VALUE) is "3.4028235E38", which BigDecimal parses, so a card
        // without a limit acts as having no upper bound.
        return cardLimit == null ? String.valueOf(Float.MAX_VALUE) : cardLimit.dailyTotleLimit;
    }

    @Override
    protected String getTimeLimit(CustCard bean) {
        CardLimit cardLimit = findCardLimit(bean);
        return cardLimit == null ? String.valueOf(Float.MAX_VALUE) : cardLimit.maxAmt;
    }

    @Override
    protected boolean isAmountAllowed(CustCard bean) {
        // Both limits must be numeric strings, because the BigDecimal constructor throws on
        // anything else; an empty or non-numeric amount is treated as out of range.
        if (StrUtils.isEmpty(amount)) {
            // A card that is not pay-signed is always allowed; for a pay-signed card, an empty
            // amount is refused.
            return !bean.isPaysign();
        }
        BigDecimal mAmount;
        try {
            mAmount = new BigDecimal(amount);
        } catch (NumberFormatException e) {
            return !bean.isPaysign();
        }
        // Example: for amount "500", limit "1000" and minimum "10", neither comparison matches, so
        // the result is true. For amount "5", the comparison with the minimum gives -1, so the
        // amount is refused unless the card is not pay-signed. BigDecimal.compareTo ignores scale,
        // so "500.00" counts as equal to "500".
        BigDecimal mMaxLimit = new BigDecimal(getTimeLimit(bean));
        BigDecimal mMinLimit = new BigDecimal(bean.getSingleMinLimitAmount());
        return !(StrUtils.isEmpty(amount) || mAmount.compareTo(mMaxLimit) == 1
                || mAmount.compareTo(mMinLimit) == -1) || !bean.isPaysign();
    }

    /**
     * 按照银行找到限额
     */
    private CardLimit findCardLimit(CustCard bean) {
        // A null card or a null quota list gives null, which both limit getters turn into the
        // MAX_VALUE fallback.
        if (bean != null && bean.getProdQuotaList() != null)
            return CardLimitUtils.findMoneyLimit(bean.getProdQuotaList());
        else {
            return null;
        }
    }
}
