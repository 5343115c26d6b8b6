package com.evlavo.fund.fixedinvestment;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.evlavo.datalib.api.TmsApi;
import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;

/**
 * Each query returns a new LiveData that is filled once through postValue when the TmsApi callback
 * fires. postValue makes it safe to call from a background thread, and observers see nothing until
 * then.
 */
class FixedLiveDataRepo implements FixedInvestmentService {
    @Override
    public LiveData<ReqResult<ReqNetOpt>> queryPlanList(String userCode, String pageNo) {
        //查询用户的定投协议、历史协议或结束协议（userCode、pageno）
        MutableLiveData<ReqResult<ReqNetOpt>> data = new MutableLiveData<>();
        TmsApi.queryStopProfitIndex(userCode, pageNo, data::postValue);
        return data;
    }

    @Override
    public LiveData<ReqResult<ReqNetOpt>> queryPlanDetail(String planId, String userCode) {
        //协议详情
        MutableLiveData<ReqResult<ReqNetOpt>> liveData = new MutableLiveData<>();
        TmsApi.queryPlanAgreementDetail(planId, userCode, liveData::postValue);
        return liveData;
    }

    @Override
    public LiveData<ReqResult<ReqNetOpt>> queryPlanResult(String planId, String userCode) {
        MutableLiveData<ReqResult<ReqNetOpt>> liveData = new MutableLiveData<>();
        // queryPlanResult goes through TmsApi.queryPlanList, passing planId and userCode.
        TmsApi.queryPlanList(planId, userCode, liveData::postValue);
        return liveData;
    }
}
