/*
 * Decides which limit-upgrade screen to open for a bank card, based on flags on the card or on
 * upgrade and limit data. navigateByCard, navigateByLimitUp and startCardUpgrade are the entry
 * points. They route to the operate-manual web page, AtyBindInput, the CCB_SIGN web page or the
 * native BankCardVerify flow. The CCB path runs launchUpgradeFromCard, then requestQuickAuth
 * (loading dialog plus TmsApi call), then openCcbSign on success. Screens are started through
 * ViewFactory with a ResultListener, and the class keeps no state between calls.
 */
package com.evlavo.piggy.frag.bindrst

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.evlavo.android.result.ResultListener
import com.evlavo.datalib.api.TmsApi
import com.evlavo.datalib.entity.CardUpgradeItem
import com.evlavo.datalib.entity.CustCard
import com.evlavo.datalib.entity.QuickAuthApply
import com.evlavo.dialog.DialogManager
import com.evlavo.lib.utils.LogUtils
import com.evlavo.piggy.aty.AtyBindInput
import com.evlavo.piggy.aty.AtyFrag
import com.evlavo.piggy.base.AbsPiggyAty
import com.evlavo.piggy.base.ViewFactory
import com.evlavo.piggy.business.bind.BankCardVerify
import com.evlavo.piggy.business.bind.BindHandlerBase.BankContractListener
import com.evlavo.piggy.data.UserHelper
import com.evlavo.piggy.entity.BankCardLimitUpDirect
import com.evlavo.piggy.entity.BindInfo
import com.evlavo.piggy.util.IntentLauncher

/**
 * 额度升级相关的跳转逻辑
 */
class CardUpgradeLauncher {

    /**
     * 按银行卡信息申请快捷授权，并跳转建行额度升级H5页面
     */
    fun launchUpgradeFromCard(activity: Activity, card: CustCard, channelId: String?, listener: ResultListener?) {
        // Null card fields become empty strings, so requestQuickAuth and the web bundle always
        // receive non-null values.
        val bank_code = card.bankCode ?: ""
        val bank_name = card.bankName ?: ""
        val cust_bank_id = card.custBankId ?: ""
        requestQuickAuth(activity, bank_code, bank_name, cust_bank_id, channelId, listener)
    }

    /**
     * 调用接口('quickcardauthapply.htm')申请快捷卡授权，成功后打开建行额度升级H5页面
     */
    fun requestQuickAuth(activity: Activity, bank_code: String, bank_name: String, cust_bank_id: String, channelId: String?, listener: ResultListener?) {
        val mDialog = DialogManager()
        // The dialog is dismissed at the start of the callback, on both success and failure.
        mDialog.showDialog(activity, DialogManager.Builder("加载中...", true, true), 1)

        // Of these arguments, only the customer number, card id and channel id (null becomes "")
        // vary; the rest are fixed values.
        TmsApi.applyQuickCardAuthWithLimit(
            UserHelper.getCustNo(),
            "",
            cust_bank_id,
            "",
            "",
            "",
            channelId ?: "",
            "1",
            0) { result ->

            mDialog.dismissDialog(activity)

            // On success, mData is cast to QuickAuthApply, and its contractNo is forwarded to
            // openCcbSign; any other data type would throw ClassCastException.
            if (result.isSuccess) {
                val quickAuthApply = result.mData as QuickAuthApply
                LogUtils.d("pay-sign", "接口('quickcardauthapply.htm')请求成功，跳转到建行额度升级H5页面")
                openCcbSign(cust_bank_id, bank_code, bank_name, channelId, quickAuthApply.contractNo, activity, listener)
            } else {
                LogUtils.d("pay-sign", "接口('quickcardauthapply.htm')请求失败")
                // On failure, only a non-empty error message is shown; no page opens and the
                // listener is never called.
                result.mErr?.message?.let { if (it.isNotEmpty()) LogUtils.pop(it) }
            }
        }
    }

    /**
     * 打开建行额度升级H5页面（CCB_SIGN）
     */
    fun openCcbSign(cust_bank_id: String, bank_code: String, bank_name: String, channelId: String?, contractNo: String?, activity: Activity, listener: ResultListener?) {
        // Null channelId and contractNo are stored as empty strings, so every key is always
        // present.
        val bundle = HashMap<String, String>()
        bundle["custBankId"] = cust_bank_id
        bundle["bankCode"] = bank_code
        bundle["bankName"] = bank_name
        bundle["channelId"] = channelId ?: ""
        bundle["contractNo"] = contractNo ?: ""

        val intent = IntentLauncher.buildWebIntent(activity, "CCB_SIGN", bundle)
        // The same IT_TYPE=true flag is set on the other CCB_SIGN path and in the AtyBindInput
        // bundle.
        intent.putExtra("IT_TYPE", true)

        ViewFactory.createView().setActivity(activity).setIntent(intent).setResultListener(listener).start()
    }

    /** 根据银行卡的签约通道标识跳转额度升级 */
    fun navigateByCard(activity: Activity, card: CustCard) {
        // Only a directOpenFlag of exactly "1" continues; null or any other value logs and
        // returns. Next, signChannelFlag "0" opens the manual, "1" checks bankGoto, and anything
        // else is logged.
        if (card.directOpenFlag != "1") {
            LogUtils.d("pay-list", "开关关闭，无跳转")
            return
        } else if ("0" == card.signChannelFlag) {
            openOperateManual(activity, ManualGuideResultListener())
        } else if ("1" == card.signChannelFlag) {
            // The order of checks matters. For example, bankGoto "1" with offlineType "1" goes to
            // quick auth, while bankGoto "1" with offlineType "0" falls to openBindInput. The
            // combined check must therefore come before the plain "1" check.
            if ("2" == card.bankGoto) {
                LogUtils.d("pay-list", "有可签通道-单卡-非建行 额度升级")
                openBindInput(card, activity, null)
            } else if ("1" == card.bankGoto && "1" == card.offlineType) {
                LogUtils.d("pay-list", "建行-单卡-短信上行直连模式(1102) 额度升级")
                val bank_code = card.bankCode ?: ""
                val bank_name = card.bankName ?: ""
                val cust_bank_id = card.custBankId ?: ""
                // The card's pmtInstCode is passed as the channel id here. The listener only logs
                // and reports the result as handled.
                requestQuickAuth(activity, bank_code, bank_name, cust_bank_id, card.pmtInstCode ?: "", ResultListener { resultCode, intent ->
                    onCcbSignResult(resultCode, intent)
                })
            } else if ("1" == card.bankGoto) {
                LogUtils.d("pay-list", "建行-非短信上行直连模式（1114） 额度升级入口页")
                // No listener is passed, so openBindInput falls back to onBindInputResult.
                openBindInput(card, activity)
            } else {
                LogUtils.d("pay-list", "其他情况-不跳转, bankGoto直接收[1|2]，下发了:" + card.bankGoto)
            }
        } else {
            LogUtils.d("pay-list", "数据异常: ‘signChannelFlag’只能是‘0’或‘1’，下发的值为:" + card.signChannelFlag)
        }
    }

    /** 无直连通道时打开操作手册引导H5页面 */
    fun openOperateManual(activity: Activity, listener: ResultListener?) {
        LogUtils.d("pay-list", "无直连通道   操作手册引导")
        val intent = IntentLauncher.buildWebIntent(activity, "BOC_OPERATE_MANUAL", null)
        ViewFactory.createView().setActivity(activity).setIntent(intent).setResultListener(listener).start()
    }

    /** 根据 bankEndType 跳转额度升级 */
    fun navigateByLimitUp(activity: Activity, card: CustCard, data: BankCardLimitUpDirect, listener: ResultListener?) {
        // A bankEndType of "3" opens the manual and "2" opens AtyBindInput; any other value does
        // nothing, and the listener is never invoked.
        if ("3" == data.bankEndType) {
            openOperateManual(activity, listener)
        } else if ("2" == data.bankEndType) {
            openBindInput(card, activity, listener)
        }
    }

    /** 开始升级：根据offlineType和termType分支处理 */
    fun startCardUpgrade(card: CustCard, upgradeItem: CardUpgradeItem, fragBindResult: FragBindResult, contractListener: BankContractListener?, listener: ResultListener?) {
        // Nothing happens when fragBindResult has no activity.
        fragBindResult.activity?.let { activity ->
            val offline = upgradeItem.offlineType
            // An offlineType of "1" wins over termType; termType is checked only when offlineType
            // is not "1".
            if ("1" == offline) {
                // 申请快捷授权后打开建行额度升级H5
                launchUpgradeFromCard(activity, card, upgradeItem.channelId, listener)
            } else if ("2" == upgradeItem.termType) {
                // 直接打开 CCB_SIGN H5 页面，不带卡信息
                val intent = IntentLauncher.buildWebIntent(activity, "CCB_SIGN", hashMapOf("IT_NAME" to "支付额度升级"))
                // This page gets only an IT_NAME entry, with no card fields or contract number.
                intent.putExtra("IT_TYPE", true)
                ViewFactory.createView().setActivity(activity).setIntent(intent).setResultListener(listener).start()
            } else {
                // 原生银行卡额度升级
                contractListener?.onBankContract(0)
                // contractListener is told 0 before the native flow starts.
                val bindInfo = BindInfo()
                bindInfo.funcType = 4
                bindInfo.custCard = card
                bindInfo.setmUpgradeItem(upgradeItem)
                // Both casts require the activity to be an AtyFrag that is also an AbsPiggyAty;
                // otherwise they throw ClassCastException.
                val frag = activity as AtyFrag
                val bankContract = BankCardVerify(bindInfo, frag as AbsPiggyAty)
                // Every activity result is forwarded to BankCardVerify, and false is returned.
                frag.setResultListener { requestCode, resultCode, intent -> bankContract.onActivityResult(requestCode, resultCode, intent); false }
                bankContract.setBindInfo(bindInfo)
                bankContract.setListener(contractListener)
                bankContract.startBind()
            }
        }
    }

    /**
     * Only logs, and reports the result as handled.
     */
    private fun onCcbSignResult(resultCode: Int, intent: Intent?): Boolean {
        LogUtils.d("pay-list", "短信上行直连模式(1102) 额度升级 返回了")
        return true
    }

    private fun onBindInputResult(resultCode: Int, intent: Intent?): Boolean {
        LogUtils.d("pay-mine", "从单卡额度升级返回")
        return true
    }

    /** 操作手册引导返回 */
    class ManualGuideResultListener : ResultListener {
        /**
         * Only logs, and reports the result as handled.
         */
        override fun acceptResult(resultCode: Int, intent: Intent?): Boolean {
            LogUtils.d("pay-list", "从操作引导H5页面返回了")
            return true
        }
    }

    /**
     * 打开单卡额度升级页（AtyBindInput）
     */
    fun openBindInput(card: CustCard, activity: Activity, listener: ResultListener? = null) {
        val bundle = Bundle()
        bundle.putBoolean("IT_TYPE", true)
        val bindInfo = BindInfo()
        bindInfo.funcType = 4
        bindInfo.setmExtParmsFucBind(false)
        bindInfo.custCard = card
        bundle.putParcelable("IT_BEAN", bindInfo)
        val intent = Intent(activity, AtyBindInput::class.java)
        intent.putExtras(bundle)
        // When the caller gives no listener, onBindInputResult handles the return.
        ViewFactory.createView().setActivity(activity).setIntent(intent).setResultListener(listener ?: ResultListener { resultCode, intent -> onBindInputResult(resultCode, intent) }).start()
    }
}
