/*
 * Thin view model that owns a PhoneRepositoryImpl created in its constructor. It hands back the
 * repository's LiveData for the send-code and bind calls unchanged, and the presenter observes
 * those results.
 */
package com.evlavo.piggy.account.bindphone;

import androidx.lifecycle.LiveData;

import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.piggy.arch.ClearViewModel;

public class BindPhoneViewModel extends ClearViewModel {
    private PhoneRepository repository;

    public BindPhoneViewModel() {
        super();
        repository = new PhoneRepository.PhoneRepositoryImpl();
    }

    public LiveData<ReqResult<ReqNetOpt>> sendVerifyCode(String custNo, String phone) {
        return repository.sendVerifyCode(custNo, phone);
    }

    /**
     * bindType is forwarded as the repository's customerCheck argument.
     */
    public LiveData<ReqResult<ReqNetOpt>> bindPhone(String custNo, String phone, String verifyCode, String password, String verifyType, String bindType) {
        return repository.bindPhone(custNo, phone, verifyCode, password, verifyType, bindType);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
    }
}
