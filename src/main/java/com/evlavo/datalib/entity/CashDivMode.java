/*
 * An AbsBody subclass with no fields of its own, so all it carries comes from AbsBody and the
 * header passed in.
 */
package com.evlavo.datalib.entity;

import com.evlavo.fund.net.entity.common.AbsBody;
import com.evlavo.fund.net.entity.common.HeaderInfo;

/**
 * 分红方式修改结果
 */
public class CashDivMode extends AbsBody {

    public CashDivMode() {
    }

    public CashDivMode(HeaderInfo headInfo) {
        super(headInfo);
    }

}
