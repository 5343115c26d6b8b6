/*
 * Holds a customer's bank cards and answers selection queries over them. Each query walks the
 * shared custCards list in stored order and builds a new result list, so callers can change a
 * result without touching the source. A null custCards gives empty lists or null. The
 * amount-limited getSoftCards first takes the unlocked cards from the no-argument version, then
 * compares limits as BigDecimal through toAmount.
 */
package com.evlavo.datalib.entity;

import android.text.TextUtils;

import com.evlavo.fund.net.entity.common.AbsBody;
import com.evlavo.fund.net.entity.common.HeaderInfo;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 客户银行卡列表，并按认证、验证状态与额度筛选
 */
public class CustCards extends AbsBody {
    private List<CustCard> custCards;

    public CustCards() {
    }

    public CustCards(HeaderInfo headInfo) {
        super(headInfo);
    }

    public List<CustCard> getCustCards() {
        return custCards;
    }

    /**
     * Stores the given list by reference, replacing the current one, so later changes to it show
     * up in every query.
     */
    public void setbankCardList(List<CustCard> cards) {
        this.custCards = cards;
    }

    /**
     * 已认证的卡；orVerify 为 true 时已验证的卡也算
     */
    public List<CustCard> filterIdentifyAndVery(boolean orVerify) {
        List<CustCard> list = new ArrayList<>();
        if (custCards != null) {
            for (CustCard card : custCards) {
                if (card.isAuthSuccess() || (orVerify && card.isVeriySuccess())) {
                    list.add(card);
                }
            }
        }
        return list;
    }

    /**
     * True when filterIdentifyAndVery finds at least one card; it builds the full filtered list
     * just to test for emptiness.
     */
    public boolean hasIdentifyAndVery(boolean orVerify) {
        return !filterIdentifyAndVery(orVerify).isEmpty();
    }

    /**
     * 可选的卡：未锁定的卡（含已签约快捷支付的卡，支付页只以这些卡付款）
     */
    public List<CustCard> getSoftCards() {
        List<CustCard> list = new ArrayList<>();
        if (custCards != null) {
            for (CustCard card : custCards) {
                if (!card.isLock()) {
                    list.add(card);
                }
            }
        }
        return list;
    }

    /**
     * 单笔限额不低于 amount 的软绑卡（限额为空视为不限）
     */
    public List<CustCard> getSoftCards(String amount) {
        List<CustCard> list = new ArrayList<>();
        BigDecimal need = toAmount(amount);
        for (CustCard card : getSoftCards()) {
            BigDecimal limit = toAmount(card.getSingleLimitAmount());
            // A null need (blank or non-numeric amount) or a null limit keeps the card. Example:
            // amount "500" keeps limits "1000" and "500" and drops "200".
            if (need == null || limit == null || limit.compareTo(need) >= 0) {
                list.add(card);
            }
        }
        return list;
    }

    /**
     * 按卡编号或卡号查卡；bankCode 不为空时还须银行相符
     */
    public CustCard getCardByIdOrAcct(String idOrAcct, String bankCode) {
        if (custCards == null || TextUtils.isEmpty(idOrAcct)) {
            return null;
        }
        for (CustCard card : custCards) {
            // A card matches on either custBankId or bankAcct. The first match in list order is
            // returned, and only a null bankCode skips the bank comparison.
            boolean match = TextUtils.equals(idOrAcct, card.getCustBankId()) || TextUtils.equals(idOrAcct, card.getBankAcct());
            if (match && (bankCode == null || TextUtils.equals(bankCode, card.getBankCode()))) {
                return card;
            }
        }
        return null;
    }

    /**
     * Returns null for null, empty or unparsable text instead of throwing. It trims first, so "
     * 12.50 " parses as 12.50.
     */
    private static BigDecimal toAmount(String value) {
        try {
            return TextUtils.isEmpty(value) ? null : new BigDecimal(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
