/*
 * Decides whether and how the "mine" page prompts a customer to sign up for bank direct payment,
 * and where that prompt leads. buildDialogTask reads the flags in MineBankDirect and returns a
 * dialog-queue node, or null. The node's show action opens either the manual dialog or the upgrade
 * dialog. Both dialogs write per-customer SharedPrefs keys when shown, and later buildDialogTask
 * calls read those keys: the manual dialog is gated by a stored boolean, the upgrade dialog by the
 * date it was last shown. routeBankPaySign holds the navigation shared by the bubble tap and the
 * upgrade button.
 */
package com.evlavo.piggy.frag.bindrst

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import com.evlavo.datalib.entity.CustCard
import com.evlavo.dialog.DialogManager
import com.evlavo.fund.base.prefs.SharedPrefUtils
import com.evlavo.lib.compont.GlobalApp
import com.evlavo.lib.utils.DateUtils
import com.evlavo.lib.utils.LogUtils
import com.evlavo.piggy.arch.DialogQueueNew
import com.evlavo.piggy.aty.AtyCardList
import com.evlavo.piggy.base.ViewFactory
import com.evlavo.piggy.data.UserHelper
import com.evlavo.piggy.entity.BankQutoModel
import com.evlavo.piggy.entity.MineBankDirect

/**
 * 我的页面-银行直连支付签约引导帮助类
 */
class MineBankPaySignHelper {
    /**
     * Each stored key ends with "-" plus the current customer number, so flags are kept separately
     * per customer, e.g. "mineBankPaySignTips-<custNo>".
     */
    companion object {
        /**
         * Public because buildDialogTask and showManualDialog build their key from it as
         * guideShowKey + "-" + custNo, which differs in form from tipsKey().
         */
        const val guideShowKey:String = "mineBankPaySignGuideShow"
        private const val tipsKeyPrefix = "mineBankPaySignTips"
        private const val dlgKeyPrefix = "mineBankPaySignDlg"

        /**
         * Tips 本地存储key
         */
        fun tipsKey(): String = String.format("%s-%s", tipsKeyPrefix, UserHelper.getCustNo())

        /**
         * Returns false until markGuideShown has been called for the current customer number.
         */
        fun isGuideShown(): Boolean {
            return SharedPrefUtils.getBoolean(tipsKey(), false)
        }

        fun markGuideShown() {
            SharedPrefUtils.put(tipsKey(), true)
        }
    }

    /**
     * 气泡文案
     */
    fun bubbleTextFor(data: MineBankDirect): CharSequence = if ("1" == data.directOpenFlag) data.bubbleTip.orEmpty() else ""

    /**
     * 点击银行直联支付签约引导气泡
     */
    fun showBankPaySignTips(bankData: MineBankDirect, ctx: Activity, tipsClickCB:Runnable) {
        // The bubble is marked as seen before routing, so it counts as seen even when routing
        // returns early or does not navigate.
        markGuideShown()
        routeBankPaySign(bankData, ctx)
        // The callback is posted to the app handler, so it runs after this method has returned
        // rather than inside the routing call.
        GlobalApp.getApp().handler.post(tipsClickCB)
    }

    /**
     * 构建签约弹窗队列节点
     */
    fun buildDialogTask(ctx: Activity, bankData: MineBankDirect): DialogQueueNew.DialogNode? {
        val directOpenSwitch = "1" == bankData.directOpenFlag // 银行直连开关
        // This value is only logged; the branches below repeat the same checks themselves.
        val dlgCanShowByData = directOpenSwitch && ("0" == bankData.signChannelFlag || "1" == bankData.signChannelFlag) // 是否走签约弹框逻辑
        LogUtils.d("pay-mine", "dlgCanShowByData:$dlgCanShowByData")

        // No node is built unless the direct-open switch is "1" and the server asks for a popup
        // with popFlag "1".
        if (!directOpenSwitch || "1" != bankData.popFlag) {
            return null
        }

        return when {
            "0" == bankData.signChannelFlag -> {
                LogUtils.d("pay-mine", "无可签约渠道")
                // True until showManualDialog has stored the flag for this customer, so after one
                // display later nodes are built with execution turned off.
                val dialogShowByKey = !SharedPrefUtils.getBoolean(guideShowKey + "-" + UserHelper.getCustNo(), false)
                val dialogTipsNode = DialogQueueNew.DialogNode(0)
                dialogTipsNode.isMutex = true
                // Both branches use the same mutex flag and tag, so the queue handles either
                // dialog under one identity.
                dialogTipsNode.mutexFlag = "mine_task_queue"
                dialogTipsNode.isExecuteFlag = dialogShowByKey
                dialogTipsNode.setTag("bank_pay_sign_dialog")
                dialogTipsNode.setShowAction(Runnable {
                    showManualDialog(ctx, bankData, dialogTipsNode)
                })
                dialogTipsNode
            }

            "1" == bankData.signChannelFlag -> {
                LogUtils.d("pay-mine", "有可签约渠道")
                // Compares today's yyyyMMdd string with the one showUpgradeDialog last stored; a
                // null stored value never matches, so a first-time customer gets the dialog.
                val currentDateStr = DateUtils.timeFormat(System.currentTimeMillis(), "yyyyMMdd")
                val lastDateStr = SharedPrefUtils.getString(dlgKey(), null)
                val dialogHasShown = TextUtils.equals(currentDateStr, lastDateStr)
                LogUtils.d("pay-mine", "dialogHasShown:$dialogHasShown")
                val dialogTipsNode = DialogQueueNew.DialogNode(0)
                dialogTipsNode.isMutex = true
                dialogTipsNode.mutexFlag = "mine_task_queue"
                dialogTipsNode.isExecuteFlag = !dialogHasShown
                dialogTipsNode.setTag("bank_pay_sign_dialog")
                dialogTipsNode.setShowAction(Runnable {
                    showUpgradeDialog(ctx, bankData, dialogTipsNode)
                })
                dialogTipsNode
            }

            else -> {
                // Any signChannelFlag other than "0" or "1" yields no node.
                LogUtils.d("pay-mine", "其他 不显示 银行直连支付签约弹窗")
                null
            }
        }
    }

    /**
     * 签约提示弹窗
     */
    private fun showTipsDialog(ctx: Activity, bankData: MineBankDirect, dialogTipsNode: DialogQueueNew.DialogNode) {
        val dateStr = DateUtils.timeFormat(System.currentTimeMillis(), "yyyyMMdd")
        // The date is stored when the dialog is shown, not when a button is pressed, so dismissing
        // it still counts for the day.
        SharedPrefUtils.put(dlgKey(), dateStr)
        val dialogManager = DialogManager()
        // Only button ids 1 and 3 advance the queue; any other id leaves the node waiting.
        dialogManager.setClickListener { _, btnId ->
            when (btnId) {
                1 -> { // 左按钮
                    LogUtils.d("PaySign-mine", "弹窗-取消 点击")
                    dialogTipsNode.continueDispatch()
                }

                3 -> { // 右按钮
                    LogUtils.d("PaySign-mine", "弹窗-升级 点击")
                    dialogTipsNode.continueDispatch()
                }
            }
        }
        val title = bankData.popTitle
        val btn2 = bankData.popDesc
        val builder = DialogManager.Builder("", "我知道了", title, btn2)
        builder.setCanceledOnTouchOutside(false)
        builder.setCanceledOnTouchOutside(false)
        dialogManager.showDialog(ctx, builder, 114)
        // Lets the queue close this dialog through the node.
        dialogTipsNode.cancelAction = Runnable { dialogManager.dismissDialog(ctx) }
    }

    /**
     * 人工签约提示弹窗
     */
    private fun showManualDialog(ctx: Activity, bankData: MineBankDirect, dialogTipsNode: DialogQueueNew.DialogNode) {
        // Stored at show time, so any later buildDialogTask call builds the node with execution
        // turned off.
        SharedPrefUtils.put(guideShowKey + "-" + UserHelper.getCustNo(), true)
        val dialogManager = DialogManager()
        // Only the right button is handled, so the queue advances only after the manual has been
        // opened.
        dialogManager.setClickListener { _, btnId ->
            when (btnId) {
                3 -> { // 右按钮
                    LogUtils.d("PaySign-mine", "弹窗-点击查看操作手册")
                    openBankManual(ctx)
                    dialogTipsNode.continueDispatch()
                }
            }
        }
        val title = bankData.popTitle
        val btn2 = bankData.popDesc
        val builder = DialogManager.Builder("", "", "查看操作手册", title, btn2)
        builder.setCanceledOnTouchOutside(false)
        builder.setCanceledOnTouchOutside(false)
        dialogManager.showDialog(ctx, builder, 113)
    }

    /**
     * 升级提示弹窗
     */
    private fun showUpgradeDialog(ctx: Activity, bankData: MineBankDirect, dialogTipsNode: DialogQueueNew.DialogNode) {
        val dateStr = DateUtils.timeFormat(System.currentTimeMillis(), "yyyyMMdd")
        // Writes the key that buildDialogTask compares with today's date, limiting this dialog to
        // one display per day per customer.
        SharedPrefUtils.put(dlgKey(), dateStr)
        val dialogManager = DialogManager()
        dialogManager.setClickListener { _, btnId ->
            when (btnId) {
                1 -> { // 左按钮
                    LogUtils.d("PaySign-mine", "弹窗-取消 点击")
                    dialogTipsNode.continueDispatch()
                }

                3 -> { // 右按钮
                    LogUtils.d("PaySign-mine", "弹窗-升级 点击")
                    // The queue is released before navigating away.
                    dialogTipsNode.continueDispatch()
                    routeBankPaySign(bankData, ctx)
                }
            }
        }
        val title = bankData.popTitle
        val btn2 = bankData.popDesc
        val builder = DialogManager.Builder("暂不升级", "现在去升级", title, btn2)
        builder.setCanceledOnTouchOutside(false)
        builder.setCanceledOnTouchOutside(false)
        dialogManager.showDialog(ctx, builder, 113)
        dialogTipsNode.cancelAction = Runnable { dialogManager.dismissDialog(ctx) }
    }

    /**
     * 引导签约路由
     * 0- 无可签约渠道, 打开银行直连操作手册
     * 1- 有可签约渠道, 按 bankGoto 跳转
     */
    private fun routeBankPaySign(bankData: MineBankDirect, ctx: Activity) {
        // With no signable channel, the bank manual is the only destination.
        if ("0" == bankData.signChannelFlag) {
            // 无可签约渠道, 打开银行直连操作手册
            openBankManual(ctx)
            return
        }

        // Values other than "0" and "1" are logged and ignored without navigating.
        if ("1" != bankData.signChannelFlag) {
            LogUtils.d("PaySign-mine", "数据异常: ‘signChannelFlag’只能是‘0’或‘1’，下发的值为:${bankData.signChannelFlag}")
            return
        }

        // bankGoto "3" goes to the card list, "2" and plain "1" go to the single-card upgrade, and
        // "1" with offlineType "1" goes to quick auth.
        if ("3" == bankData.bankGoto) {
            // 有可签通道-多卡, 跳转到银行卡管理
            LogUtils.d("PaySign-mine", "有可签通道-多卡 银行卡管理")
            ViewFactory.createView().setActivity(ctx).setIntent(Intent(ctx, AtyCardList::class.java)).start()
        } else if ("2" == bankData.bankGoto) {
            // 有可签通道-单卡-非建行, 跳转到额度升级
            LogUtils.d("PaySign-mine", "有可签通道-单卡-非建行 额度升级")
            // Returns without navigating when no quota model was sent.
            val bankQutoModel = bankData.bankQutoModel ?: return
            upgradeSingleCard(bankQutoModel, ctx)
        } else if ("1" == bankData.bankGoto && bankData.bankQutoModel?.offlineType == "1") {
            // 建行-单卡-短信上行直连模式(1102)
            LogUtils.d("PaySign-mine", "建行-单卡-短信上行直连模式(1102) 额度升级")
            // The enclosing condition compared bankQutoModel?.offlineType with "1", so
            // bankQutoModel is non-null here; missing string fields are passed as "".
            CardUpgradeLauncher().requestQuickAuth(
                ctx,
                bankData.bankQutoModel.bankCode ?: "",
                bankData.bankQutoModel.bankName ?: "",
                bankData.bankQutoModel.custBankId ?: "",
                bankData.bankQutoModel.pmtInstCode ?: "",
                null
            )
        } else if ("1" == bankData.bankGoto) {
            // 建行-非短信上行直连模式(1114), 额度升级入口页
            LogUtils.d("PaySign-mine", "建行-非短信上行直连模式（1114） 额度升级入口页")
            val bankQutoModel = bankData.bankQutoModel ?: return
            upgradeSingleCard(bankQutoModel, ctx)
        } else {
            LogUtils.d("PaySign-mine", "其他情况-不跳转, bankGoto:${bankData.bankGoto}")
        }
    }

    /**
     * 单卡升级
     */
    private fun upgradeSingleCard(bankQutoModel: BankQutoModel, ctx: Activity) {
        // Copies six fields of the quota model into a CustCard, which is what the bind-input
        // screen takes.
        val custCard = CustCard().apply {
            custBankId = bankQutoModel.custBankId
            bankCode = bankQutoModel.bankCode
            bankName = bankQutoModel.bankName
            bankAcct = bankQutoModel.bankAcct
            limitPerTime = bankQutoModel.limitPerTime
            limitPerDay = bankQutoModel.limitPerDay
        }
        CardUpgradeLauncher().openBindInput(custCard, ctx) { _, _ ->
            LogUtils.d("pay-mine", "从单卡额度升级返回")
            true
        }
    }

    /**
     * 银行直连 - 操作手册
     */
    private fun openBankManual(ctx: Activity) {
        CardUpgradeLauncher().openOperateManual(ctx) { _, _ ->
            LogUtils.d("pay-mine", "从银行直连-操作手册返回")
            true
        }
    }

    /**
     * 弹窗展示日期key
     */
    private fun dlgKey(): String {
        // For example "mineBankPaySignDlg-<custNo>"; the value stored under it is a yyyyMMdd
        // string.
        return String.format("%s-%s", dlgKeyPrefix, UserHelper.getCustNo())
    }
}
