/*
 * Wraps the account requests in LiveData: the country-list fetch and the customer-info update.
 * Each method creates a fresh MutableLiveData, hands HttpCaller a callback that posts the
 * ReqResult into it, and returns it at once, so callers observe it for the asynchronous reply. The
 * update comes in two forms. One sends three fixed fields. The other takes a CustInfoParams
 * builder and sends only the fields that were set.
 */
package com.evlavo.piggy.account;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.evlavo.fund.net.HttpCaller;
import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 账户模块API
 */
public class AccountApi {

    /**
     * Request identifier that HttpCaller is given for the country list; the response is typed as
     * CountryEntity.
     */
    private static final String countryListApi = "MAIN_V644Z_COUNTRYLIST";
    /**
     * Shared by both modify methods, so both forms reach the same request and parse the reply as
     * ModifyCustInfoEntity.
     */
    private static final String modifyCustInfoApi = "TMS_ACCOUNT_HBONE_MODIFY_ACCUST_INFO";


    /**
     * 获取国籍列表
     */
    public static LiveData<ReqResult<ReqNetOpt>> fetchCountries() {
        // postValue is used as the callback because it may be called from any thread, and LiveData
        // then delivers the value to observers on the main thread.
        MutableLiveData<ReqResult<ReqNetOpt>> cback = new MutableLiveData<>();
        HttpCaller.getInstance().requestNormal(countryListApi, CountryEntity.class, false,
                null, 0,
                cback::postValue);
        return cback;
    }

    /**
     * 修改客户信息 - 参数列表版本
     */
    public static LiveData<ReqResult<ReqNetOpt>> modifyCustInfo(String hboneNo, String code, String shortCode) {
        MutableLiveData<ReqResult<ReqNetOpt>> cback = new MutableLiveData<>();
        // Names and values alternate in the trailing arguments. A null value is still passed with
        // its key here. DialogNationality relies on this to send only a nationality, and
        // OccupationDialog to send only a vocation.
        HttpCaller.getInstance().requestTrade(modifyCustInfoApi, ModifyCustInfoEntity.class, false,
                null, 0,
                cback::postValue, "hboneNo", hboneNo, "vocation", code, "nationality", shortCode);
        return cback;
    }

    /**
     * 修改客户信息 - 参数构建器版本
     */
    public static LiveData<ReqResult<ReqNetOpt>> modifyCustInfoWithParams(CustInfoParams params) {
        MutableLiveData<ReqResult<ReqNetOpt>> cback = new MutableLiveData<>();
        // toParams supplies the same alternating name/value layout as the inline arguments of
        // modifyCustInfo, but only for fields that are non-null.
        HttpCaller.getInstance().requestTrade(modifyCustInfoApi, ModifyCustInfoEntity.class, false,
                null, 0,
                cback::postValue, params.toParams());
        return cback;
    }

    /**
     * 客户信息参数构建器
     */
    public static class CustInfoParams {
        /**
         * Every field starts null, which toParams reads as "not sent". Each setter returns this so
         * calls chain, e.g. new CustInfoParams().setHboneNo(n).setGender(g).
         */
        String hboneNo;
        String vocation;
        String nationality;
        String birthday;
        String gender;
        String idAlwaysValidFlag;
        String idValidityEnd;
        String addr;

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

        public CustInfoParams setBirthday(String birthday) {
            this.birthday = birthday;
            return this;
        }

        public CustInfoParams setGender(String gender) {
            this.gender = gender;
            return this;
        }

        public CustInfoParams setIdAlwaysValidFlag(String idAlwaysValidFlag) {
            this.idAlwaysValidFlag = idAlwaysValidFlag;
            return this;
        }

        public CustInfoParams setIdValidityEnd(String idValidityEnd) {
            this.idValidityEnd = idValidityEnd;
            return this;
        }

        public CustInfoParams setAddr(String addr) {
            this.addr = addr;
            return this;
        }

        /**
         * Flattens the non-null fields into name/value pairs in a fixed order. Example: with only
         * hboneNo "A1" and addr "X" set, the result is ["hboneNo","A1","addr","X"]. With nothing
         * set it is an empty array. An empty string is still sent, since only null is skipped.
         */
        Object[] toParams() {
            List<String> params = new ArrayList<>();
            if (hboneNo != null) {
                params.add("hboneNo");
                params.add(hboneNo);
            }
            if (vocation != null) {
                params.add("vocation");
                params.add(vocation);
            }
            if (nationality != null) {
                params.add("nationality");
                params.add(nationality);
            }
            if (birthday != null) {
                params.add("birthday");
                params.add(birthday);
            }
            if (gender != null) {
                params.add("gender");
                params.add(gender);
            }
            if (idAlwaysValidFlag != null) {
                params.add("idAlwaysValidFlag");
                params.add(idAlwaysValidFlag);
            }
            if (idValidityEnd != null) {
                params.add("idValidityEnd");
                params.add(idValidityEnd);
            }
            if (addr != null) {
                params.add("addr");
                params.add(addr);
            }
            return params.toArray();
        }
    }
}
