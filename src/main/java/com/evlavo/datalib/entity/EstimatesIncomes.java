/*
 * An AbsBody subclass wrapping the estimated income items. getmList returns the stored list
 * itself, or null when none was supplied.
 */
package com.evlavo.datalib.entity;

import com.evlavo.fund.net.entity.common.AbsBody;
import com.evlavo.fund.net.entity.common.HeaderInfo;

import java.util.List;

/**
 * 预估收益列表
 */
public class EstimatesIncomes extends AbsBody {
    private List<EstimatesIncomeItem> mList;

    public EstimatesIncomes() {
    }

    public EstimatesIncomes(HeaderInfo headInfo) {
        super(headInfo);
    }

    public List<EstimatesIncomeItem> getmList() {
        return mList;
    }

}
