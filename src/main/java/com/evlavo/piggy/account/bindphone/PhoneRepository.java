/*
 * Network layer for the phone screens. Each call creates a fresh MutableLiveData, starts the
 * TmsApi request with postValue as its callback, and returns the LiveData at once. The result
 * therefore arrives later and may be posted from any thread.
 */
package com.evlavo.piggy.account.bindphone;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.evlavo.datalib.api.TmsApi;
import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;

//维护手机号的网络请求
public interface PhoneRepository {
    //发送验证码接口
    LiveData<ReqResult<ReqNetOpt>> sendVerifyCode(String custNo, String phone);

    //绑定手机号接口
    LiveData<ReqResult<ReqNetOpt>> bindPhone(String custNo, String mobilePhone, String verifyCode, String tradePassword, String verifyType, String customerCheck);

    class PhoneRepositoryImpl implements PhoneRepository {

        @Override
        public LiveData<ReqResult<ReqNetOpt>> sendVerifyCode(String custNo, String phone) {
            // A new LiveData per call means an observer of an earlier request never sees a later
            // request's result.
            MutableLiveData<ReqResult<ReqNetOpt>> netResult = new MutableLiveData<>();
            TmsApi.getMessageCode(custNo, phone, "2", netResult::postValue);
            return netResult;
        }

        @Override
        public LiveData<ReqResult<ReqNetOpt>> bindPhone(String custNo, String mobilePhone, String verifyCode, String tradePassword, String verifyType, String customerCheck) {
            MutableLiveData<ReqResult<ReqNetOpt>> netResult = new MutableLiveData<>();
            // TmsApi.setupMobile takes customerCheck before verifyType, so the order here differs
            // from this method's parameter order.
            TmsApi.setupMobile(custNo, mobilePhone, verifyCode, tradePassword, customerCheck, verifyType, netResult::postValue);
            return netResult;
        }
    }
}
