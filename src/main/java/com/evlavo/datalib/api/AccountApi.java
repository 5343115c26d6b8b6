package com.evlavo.datalib.api;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.evlavo.fund.net.HttpCaller;
import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.fund.net.interfaces.IReqNetFinished;
import com.evlavo.piggy.entity.ModifyCustInfoEntity;

/**
 * 账户资料的交易请求：即 {@link AuthRequest}，结果以 LiveData 交给页面
 */
public class AccountApi extends AuthRequest {

    public static void activateAccount(String mobile, String verifyCode, String custName, String idType, String idNo,
                                       String password, String txPassword, String activeType, int reqId,
                                       IReqNetFinished finish) {
        activateHboneOne(mobile, verifyCode, custName, idType, idNo, password, txPassword, activeType, reqId, finish);
    }

    public static LiveData<ReqResult<ReqNetOpt>> fetchCountries() {
        MutableLiveData<ReqResult<ReqNetOpt>> data = new MutableLiveData<>();
        queryCountries(0, data::postValue);
        return data;
    }

    /**
     * 修改职业、国籍；为空的项不改
     */
    public static LiveData<ReqResult<ReqNetOpt>> modifyCustInfo(String hboneNo, String vocation, String nationality) {
        return modifyCustInfoWithParams(new CustInfoParams().setHboneNo(hboneNo).setVocation(vocation)
                .setNationality(nationality));
    }

    public static LiveData<ReqResult<ReqNetOpt>> modifyCustInfoWithParams(CustInfoParams params) {
        MutableLiveData<ReqResult<ReqNetOpt>> data = new MutableLiveData<>();
        HttpCaller.getInstance().requestTrade(accountHboneModifyAccustInfo, ModifyCustInfoEntity.class, false, null, 0,
                data::postValue, "hboneNo", params.hboneNo, "vocation", params.vocation,
                "nationality", params.nationality, "gender", params.gender, "birthday", params.birthday,
                "idValidityEnd", params.idValidityEnd, "idAlwaysValidFlag", params.idAlwaysValidFlag);
        return data;
    }

    /**
     * 要修改的客户资料项
     */
    public static class CustInfoParams {
        private String hboneNo;
        private String vocation;
        private String nationality;
        private String gender;
        private String birthday;
        private String idValidityEnd;
        private String idAlwaysValidFlag;

        public CustInfoParams setHboneNo(String hboneNo) {
            this.hboneNo = hboneNo;
            return this;
        }

        public CustInfoParams setVocation(String vocation) {
            this.vocation = vocation;
            return this;
        }

        public CustInfoParams setNationality(String nationality) {
            this.nationality = nationality;
            return this;
        }

        public CustInfoParams setGender(String gender) {
            this.gender = gender;
            return this;
        }

        public CustInfoParams setBirthday(String birthday) {
            this.birthday = birthday;
            return this;
        }

        public CustInfoParams setIdValidityEnd(String idValidityEnd) {
            this.idValidityEnd = idValidityEnd;
            return this;
        }

        public CustInfoParams setIdAlwaysValidFlag(String idAlwaysValidFlag) {
            this.idAlwaysValidFlag = idAlwaysValidFlag;
            return this;
        }
    }
}
