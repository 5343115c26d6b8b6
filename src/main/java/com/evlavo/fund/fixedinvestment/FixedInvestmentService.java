package com.evlavo.fund.fixedinvestment;

import androidx.lifecycle.LiveData;

import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;

/**
 * Each query takes the hboneNo account key plus either a plan id or the isNeedEnd flag, and
 * publishes its result as LiveData.
 */
public interface FixedInvestmentService {
    LiveData<ReqResult<ReqNetOpt>> queryStopProfitIndex(String hboneNo, String scheId);
    LiveData<ReqResult<ReqNetOpt>> queryPlanDetail(String hboneNo, String acctPlanId);
    LiveData<ReqResult<ReqNetOpt>> queryPlanList(String hboneNo, String isNeedEnd);
}
