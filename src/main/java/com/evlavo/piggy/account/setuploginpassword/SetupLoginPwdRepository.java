/*
 * Wraps the two TmsApi calls of the set-password flow and hands their callback results back as
 * LiveData. submitSetupPassword posts into one resultData field that is shared by all submits.
 * requestCaptcha creates a new LiveData for each call.
 */
package com.evlavo.piggy.account.setuploginpassword;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.evlavo.datalib.api.TmsApi;
import com.evlavo.fund.net.entity.http.ReqResult;

public interface SetupLoginPwdRepository {
    LiveData<ReqResult> submitSetupPassword(String mobile, String pwd, String captcha);

    LiveData<ReqResult> requestCaptcha(String mobile);

    class SetupLoginPwdRepositoryImpl implements SetupLoginPwdRepository {
        MutableLiveData<ReqResult> resultData = new MutableLiveData<>();

        @Override
        public LiveData<ReqResult> submitSetupPassword(String mobile, String pwd, String captcha) {
            TmsApi.verifyResetPwd(mobile, pwd, captcha, 0, this::postResult);
            return resultData;
        }

        private void postResult(ReqResult result) {
            // postValue lets the callback deliver from any thread; observers then receive the
            // value on the main thread.
            resultData.postValue(result);
        }

        @Override
        public LiveData<ReqResult> requestCaptcha(String moblie) {
            MutableLiveData<ReqResult> result = new MutableLiveData<>();
            TmsApi.getResetPwdVerifyCode(moblie, 0, req -> postResultTo(result, req));
            return result;
        }

        private static void postResultTo(MutableLiveData<ReqResult> result, ReqResult req) {
            result.postValue(req);
        }

    }
}
