/*
 * An AbsBody subclass holding a list of card BIN entries. The getter returns the stored list
 * itself, or null when none was set.
 */
package com.evlavo.datalib.entity;

import com.evlavo.datalib.entity.common.CardBin;
import com.evlavo.fund.net.entity.common.AbsBody;
import com.evlavo.fund.net.entity.common.HeaderInfo;

import java.util.List;

/**
 * 卡 BIN 列表
 */
public class CardBins extends AbsBody {
    private List<CardBin> cardBinList;

    public CardBins() {
    }

    public CardBins(HeaderInfo headInfo) {
        super(headInfo);
    }

    public List<CardBin> getCardBinList() {
        return cardBinList;
    }

}
