/*
 * Implements FixedInvestmentService by wrapping three TmsApi queries in LiveData. Each call
 * creates a fresh MutableLiveData, hands its postValue to TmsApi as the result callback and
 * returns it at once. Observers receive the ReqResult whenever the request completes, and
 * postValue lets that callback run on any thread.
 */
package com.evlavo.fund.fixedinvestment;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.evlavo.datalib.api.TmsApi;
import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;

class FixedLiveDataRepo implements FixedInvestmentService {
    @Override
    public LiveData<ReqResult<ReqNetOpt>> queryStopProfitIndex(String hboneNo, String scheId) {
        //查询用户的定投协议、历史协议或结束协议（userCode、pageno）
        MutableLiveData<ReqResult<ReqNetOpt>> data = new MutableLiveData<>();
        // A new LiveData per call means observers of one query never receive results of a later
        // query.
        TmsApi.queryStopProfitIndex(hboneNo, scheId, data::postValue);
        return data;
    }

    @Override
    public LiveData<ReqResult<ReqNetOpt>> queryPlanDetail(String hboneNo, String acctPlanId) {
        //协议详情
        MutableLiveData<ReqResult<ReqNetOpt>> liveData = new MutableLiveData<>();
        TmsApi.queryPlanAgreementDetail(hboneNo, acctPlanId, liveData::postValue);
        return liveData;
    }

    @Override
    public LiveData<ReqResult<ReqNetOpt>> queryPlanList(String hboneNo, String isNeedEnd) {
        MutableLiveData<ReqResult<ReqNetOpt>> liveData = new MutableLiveData<>();
        TmsApi.queryPlanList(hboneNo, isNeedEnd, liveData::postValue);
        return liveData;
    }
}
