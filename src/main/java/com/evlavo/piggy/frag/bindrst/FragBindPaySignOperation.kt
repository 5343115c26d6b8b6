/*
 * Shows the bank-direct limit screen for a card: its per-transaction and daily limits, an upgrade
 * entry, a support dial button and a confirm button. Like the guide fragment, it reads its
 * BankCardLimitUpDirect and CustCard from DataCache rather than the Bundle. It closes the host
 * with RESULT_CANCELED when either object is missing. parseArgment fills the texts and wires the
 * upgrade button to CardUpgradeLauncher, whose result goes to onResultReturned. stepAllViews hides
 * the title bar of the AtyFrag host and sets the confirm and phone click handlers.
 */
package com.evlavo.piggy.frag.bindrst

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.evlavo.datalib.entity.CustCard
import com.evlavo.lib.utils.LogUtils
import com.evlavo.lib.utils.TradeUtils
import com.evlavo.piggy.aty.AtyFrag
import com.evlavo.piggy.base.AbsPiggyFrag
import com.evlavo.android.result.ResultListener
import com.evlavo.piggy.base.DataCache
import com.evlavo.piggy.entity.BankCardLimitUpDirect
import com.evlavo.piggy.entity.LimitUpDirectItem
import com.evlavo.piggy.util.TempTools
import com.evlavo.lib.utils.ViewUtils
import evlavo.android.piggy.R

class FragBindPaySignOperation : AbsPiggyFrag() {
    private val upgradeView: TextView by lazy {
        mRootView.findViewById(R.id.tvUpgrade) as TextView
    }

    private val tipsView: TextView by lazy {
        mRootView.findViewById(R.id.tvTips) as TextView
    }
    private val typeView: TextView by lazy {
        mRootView.findViewById(R.id.tvType) as TextView
    }

    private val limitView: TextView by lazy {
        mRootView.findViewById(R.id.tvLimit) as TextView
    }

    private val sureView: TextView by lazy {
        mRootView.findViewById(R.id.tvSure) as TextView
    }

    private val phoneIcon: View by lazy {
        mRootView.findViewById(R.id.ivPhone)
    }

    override fun getFragLayoutId(): Int {
        return R.layout.frag_bind_pay_sign
    }

    override fun parseArgment(data: Bundle?) {
        val direct = DataCache.get("bindPaySignData") as? BankCardLimitUpDirect
        val card = DataCache.get("bindPaySignCard") as? CustCard
        // When data is missing, the screen ends before any view is filled or any listener is set.
        if (direct == null || card == null) {
            LogUtils.d("pay-bind", "FragBindPaySignToGuide，数据缺失")
            activity?.setResult(Activity.RESULT_CANCELED)
            activity?.finish()
            return
        }

        tipsView.text = direct.bankEndMemo ?: "--"
        typeView.text = "银行直连"
        val increase: LimitUpDirectItem? = direct.quotaIncreaseModel
        // A null quotaIncreaseModel or a null limit passes an empty string, so
        // TradeUtils.formatLimit decides what empty input shows.
        limitView.text = formatLimitText(increase?.limitPerTime ?: "", increase?.limitPerDay ?: "")
        upgradeView.setOnClickListener { _ ->
            var bindHelper = CardUpgradeLauncher()
            activity?.let {
                // The upgrade result code is passed on, but the data Intent is dropped;
                // onResultReturned only logs.
                bindHelper.launchUpgradeFromCard(it, card, increase?.channelId, ResultListener { code: Int, data: Intent? ->
                    onResultReturned(code, null)
                    true
                })
            }
        }
    }

    override fun stepAllViews(view: View?, bundle: Bundle?) {
        activity?.let { (it as AtyFrag).titleBar?.hide() }

        sureView.setOnClickListener { _ ->
            activity?.setResult(Activity.RESULT_OK)
            activity?.finish()
        }

        phoneIcon.setOnClickListener { _ ->
            val uri: Uri = Uri.parse("tel:${TempTools.getServerCxgPhone()}")
            val intent = Intent(Intent.ACTION_DIAL, uri)
            activity?.run {
                ContextCompat.startActivity(this, intent, null)
            }
        }
    }

    /**
     * Builds one line: the per-transaction label with its formatted limit, a full-width comma,
     * then the daily label with its formatted limit.
     */
    private fun formatLimitText(limitPerTime: String, limitPerDay: String): String {
        return "单笔限额${limitPerTime.let { TradeUtils.formatLimit(it) }}，日限额${limitPerDay.let { TradeUtils.formatLimit(it) }}"
    }

    private fun onResultReturned(code: Int, data: Bundle?) {
        LogUtils.d("pay-sign", "从额度升级返回")
    }
}
