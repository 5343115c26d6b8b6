package com.evlavo.fund.fixedinvestment;

import androidx.lifecycle.LiveData;

import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;

/**
 * Each query takes the hboneNo account key plus either a fund code or a plan id, and publishes its
 * result as LiveData.
 */
public interface FixedInvestmentService {
    LiveData<ReqResult<ReqNetOpt>> queryPlanList(String hboneNo, String fundCode);
    LiveData<ReqResult<ReqNetOpt>> queryPlanDetail(String hboneNo, String planId);
    LiveData<ReqResult<ReqNetOpt>> queryPlanResult(String hboneNo, String planId);
}
