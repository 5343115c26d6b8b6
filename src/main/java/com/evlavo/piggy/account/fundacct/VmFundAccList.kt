/*
 * Loads the signed-in customer's default trade account number and fund account list through TmsApi
 * and publishes the outcome to LiveData for the screen to observe. loadAccounts turns loading on,
 * and the callback sends a successful result to handleResult and a failed one that carries an
 * error to handleError. Both handlers turn loading off and set the two empty flags. copyFundAcctNo
 * copies a single account number to the clipboard.
 */
package com.evlavo.piggy.account.fundacct

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.evlavo.datalib.api.TmsApi
import com.evlavo.fund.net.entity.http.ReqNetOpt
import com.evlavo.fund.net.entity.http.ReqResult
import com.evlavo.fund.net.error.WrapException
import com.evlavo.fund.net.util.HandleErrorMgr
import com.evlavo.lib.utils.LogUtils
import com.evlavo.lib.utils.SysUtils
import com.evlavo.piggy.arch.ClearViewModel
import com.evlavo.piggy.component.AppPiggy
import com.evlavo.piggy.data.UserHelper

/**
 *
 * 账号|基金账户。
 *
 */
class VmFundAccList : ClearViewModel() {
    // 默认交易账号是否为空
    val txAcctEmptyFlag = MutableLiveData<Boolean>()

    // 基金账户列表是否为空
    val fundListEmptyFlag = MutableLiveData<Boolean>()
    /**
     * Posted as null when the response has no data or no list, so observers should read it
     * together with fundListEmptyFlag.
     */
    val fundAccounts = MutableLiveData<List<FundAccount>?>()

    // 默认交易账号
    val defaultTxAcctNo = MutableLiveData<String?>()
    val loading = MutableLiveData<Boolean>()

    fun loadAccounts() {
        loading.postValue(true)
        // Every update in this class uses postValue, so this callback may run on any thread.
        TmsApi.queryTxAcctNo(UserHelper.getCustNo()) { result: ReqResult<ReqNetOpt> ->
            onAccountsLoaded(result)
        }
    }

    private fun onAccountsLoaded(result: ReqResult<ReqNetOpt>) {
        if (result.isSuccess) {
            handleResult(result)
        } else if (result.mErr != null) {
            handleError(result.mErr as Throwable)
        }
    }

    private fun handleResult(result: ReqResult<ReqNetOpt>?) {
        loading.postValue(false)
        // A failed or empty result gives null data, which makes both empty flags below true and
        // posts null to both values.
        val data = if (result?.isSuccess == true) result.mData as FundTradeAccList? else null
        val acctNo = data?.defaultTxAcctNo
        // An account number of null or "" counts as empty, so this posts true.
        txAcctEmptyFlag.postValue(acctNo.isNullOrEmpty())

        val accounts = data?.fundAccountList
        fundListEmptyFlag.postValue(accounts.isNullOrEmpty())
        defaultTxAcctNo.postValue(acctNo)
        fundAccounts.postValue(accounts)
    }

    private fun handleError(e: Throwable?) {
        loading.postValue(false)
        // On failure only the flags change, so fundAccounts and defaultTxAcctNo keep whatever they
        // held before.
        txAcctEmptyFlag.postValue(true)
        fundListEmptyFlag.postValue(true)
        e?.printStackTrace()

        // A message is shown only for a WrapException, and only when the resolved text is not
        // empty.
        if (e is WrapException) {
            val msg = HandleErrorMgr.handErrorMsg(e, true)
            if (!TextUtils.isEmpty(msg)) {
                LogUtils.pop(msg)
            }
        }
    }

    /**
     * 复制基金账号内容
     *
     * @param fundAcctNo 待复制的基金账号内容
     */
    fun copyFundAcctNo(fundAcctNo: String?) {
        // 基金账号为空, 则不执行复制操作
        if (fundAcctNo.isNullOrEmpty()) {
            LogUtils.d("[FundAcct]", "copy, fundAcctNo is empty!")
            return
        }
        SysUtils.copyText(AppPiggy.getApp(), fundAcctNo)
        LogUtils.pop("已复制")
    }

}
