/*
 * Shows the result of binding a card and lets the user start a card upgrade from it. parseArgment
 * reads the upgrade item and the card from DataCache. If either is missing, the fragment finishes
 * as cancelled. Otherwise it shows the auth-type label and the per-transaction and daily limits,
 * and wires both action views to the same bind start. Bind-state callbacks show or dismiss a
 * waiting dialog, and the menu offers a dial action to the service number.
 */
package com.evlavo.piggy.frag.bindrst

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.evlavo.android.result.ResultListener
import com.evlavo.datalib.entity.CardUpgradeItem
import com.evlavo.datalib.entity.CustCard
import com.evlavo.lib.utils.LogUtils
import com.evlavo.lib.utils.TradeUtils
import com.evlavo.piggy.base.AbsPiggyFrag
import com.evlavo.piggy.base.DataCache
import com.evlavo.piggy.business.bind.BindHandlerBase
import com.evlavo.piggy.util.IntentLauncher
import com.evlavo.piggy.util.TempTools
import evlavo.android.piggy.R
import evlavo.android.piggy.dialog.BankGifDialog

class FragBindResult : AbsPiggyFrag() {

    override fun getFragTitle(): String = "绑卡结果"

    override fun getFragLayoutId() = R.layout.frag_bind_result

    override fun parseArgment(arg: Bundle?) {
        // Both cache keys must be filled before this fragment opens. The casts accept null but
        // throw on any other type.
        val bankInfo = DataCache.take("upgradeInfo") as CardUpgradeItem?
        val card = DataCache.take("bindCardData") as CustCard?

        if(bankInfo == null || card == null) {
            LogUtils.d("pay-bind", "数据缺失")
            IntentLauncher.finishCancel(this, null)
            return
        }

        LogUtils.d("pay-bind", "custBankId:${card?.custBankId}")
        LogUtils.d("pay-bind", "bankName:${card?.bankName}")

        showAuthType(bankInfo)
        // Null limits are passed to TradeUtils.formatLimit as empty strings.
        tvLimit.text = formatLimitText(bankInfo.maxAmt ?: "",
                bankInfo.dailyTotalLimit ?: "")
        tvSure.setOnClickListener { onSureClick(card, bankInfo, it) }
        vPaySign.setOnClickListener { onPaySignClick(card, bankInfo, it) }
    }

    override fun stepAllViews(view: View?, bundle: Bundle?) {
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_bind_result_call, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_what_call) {
            dialServer()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun dialServer() {
        // ACTION_DIAL only opens the dialer with the number filled in; it does not place the call.
        val uri = Uri.parse("tel:${TempTools.getServerCxgPhone()}")
        val intent = Intent(Intent.ACTION_DIAL, uri)
        activity ?: return
        ContextCompat.startActivity(activity!!, intent, null)
    }

    /**
     * These views are looked up lazily from mRootView on first access, so they must not be touched
     * before the root view exists.
     */
    private val tvType: TextView by lazy { mRootView.findViewById<TextView>(R.id.tvType) }
    private val tvLimit: TextView by lazy { mRootView.findViewById<TextView>(R.id.tvLimit) }
    private val tvSure: TextView by lazy { mRootView.findViewById<TextView>(R.id.tvSure) }
    private val vPaySign: View by lazy { mRootView.findViewById<View>(R.id.vPaySign) }

    private fun onSureClick(card: CustCard, bankInfo: CardUpgradeItem, view: View) {
        startBind(card, bankInfo)
    }

    private fun onPaySignClick(card: CustCard, bankInfo: CardUpgradeItem, view: View) {
        startBind(card, bankInfo)
    }

    private fun formatLimitText(danbi: String, ri: String):String {
        return "单笔限额" + TradeUtils.formatLimit(danbi) + "，日限额" + TradeUtils.formatLimit(ri) + ""
    }

    private var waitDialog: BankGifDialog? = null

    /**
     * Bind-state callbacks drive the waiting dialog. The final result goes to onUpgradeResult,
     * which reports it as handled.
     */
    private fun startBind(card: CustCard, bankInfo: CardUpgradeItem) {
        CardUpgradeLauncher().startCardUpgrade(card, bankInfo, this,
                BindHandlerBase.BankContractListener { onBindResult(it) },
                ResultListener { resultCode, data -> onUpgradeResult(resultCode, data) })
    }

    private fun onBindResult(state: Int) {
        // State 0 shows the waiting dialog, and any other value dismisses it.
        if (state == 0) {
            showWaitDialog()
        } else {
            dismissWaitDialog()
        }
    }

    private fun onUpgradeResult(resultCode: Int, data: Intent?): Boolean {
        onUpgradeBack(resultCode, data?.extras)
        return true
    }

    private fun onUpgradeBack(resultCode: Int, arguments: Bundle?) {
        LogUtils.d("pay-sign", "从额度升级返回")
    }

    private fun showWaitDialog() {
        activity ?: return
        // Nothing is shown while the fragment is detached or the activity is finishing.
        if ((!isAdded || activity!!.isFinishing)) return
        if (waitDialog == null) {
            waitDialog = BankGifDialog(activity!!, "")
        }
        waitDialog?.show()
    }

    private fun dismissWaitDialog() {
        if (waitDialog != null && waitDialog!!.isShowing) {
            waitDialog?.dismiss()
            // Cleared after dismissal so that the next show builds a new dialog.
            waitDialog = null
        }
    }

    /**
     * Chooses the label and whether both action views are enabled. An offlineType of "1" takes
     * precedence over authType and always enables them. Otherwise authTypes "04", "01" and "02"
     * enable only for termType "5" or "*", while "00", "03" and unknown types also accept "2". For
     * example, authType "00" with termType "2" enables the views, but "04" with termType "2"
     * disables them.
     */
    private fun showAuthType(bankInfo: CardUpgradeItem) {
        var en = false
        var text = ""
        val authType = bankInfo.authType
        val quickSupport = "1" == bankInfo.offlineType
        val isTwoWechat = "2" == bankInfo.termType
        val isPcWap = "5" == bankInfo.termType || "*" == bankInfo.termType
        if (quickSupport) {
            en = true
            text = "建行直连"
        } else if ("04" == authType) {
            en = isPcWap
            text = "快捷验证"
        } else if ("00" == authType) {
            en = isTwoWechat || isPcWap
            text = "三方验证"
        } else if ("03" == authType) {
            en = isTwoWechat || isPcWap
            text = "银行直连"
        } else if ("01" == authType) {
            en = isPcWap
            text = "小额打款"
        } else if ("02" == authType) {
            en = isPcWap
            text = "微信"
        } else {
            en = isTwoWechat || isPcWap
            text = "--"
        }
        tvType.text = text
        vPaySign.isEnabled = en
        tvSure.isEnabled = en
    }


}
