/*
 * Shows a guide screen for a bank card's limit, built from two objects that the caller shares
 * through DataCache. From this screen the user can start a limit upgrade for that card, dial a
 * support number, or close with RESULT_OK. parseArgment reads the cached BankCardLimitUpDirect and
 * CustCard, fills the tip text and the guide button label, and wires the guide button to
 * CardUpgradeLauncher. stepAllViews hides the host activity's title bar and sets the confirm
 * handler, the gradient background and the phone handler. The views are lazy lookups on mRootView,
 * so mRootView must be inflated before any of them is first read.
 */
package com.evlavo.fund.user.transaction.bankbind

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.evlavo.android.result.ResultListener
import com.evlavo.datalib.entity.CustCard
import com.evlavo.lib.utils.ColorUtils
import com.evlavo.lib.utils.LogUtils
import com.evlavo.piggy.base.AbsPiggyAty
import com.evlavo.piggy.base.AbsPiggyFrag
import com.evlavo.piggy.base.DataCache
import com.evlavo.piggy.entity.BankCardLimitUpDirect
import com.evlavo.piggy.frag.bindrst.CardUpgradeLauncher
import com.evlavo.piggy.util.ShapeCreator
import com.evlavo.piggy.util.TempTools
import evlavo.android.piggy.R

class FragBindPaySignToGuide : AbsPiggyFrag() {

    companion object {
        private const val TAG: String = "pay-bind"
    }

    /**
     * Each view is looked up once, on first access, and then kept by the lazy delegate.
     */
    private val tipsView: TextView by lazy {
        mRootView.findViewById(R.id.tvTips) as TextView
    }

    private val sureView: TextView by lazy {
        mRootView.findViewById(R.id.tvSure) as TextView
    }

    private val guideView: TextView by lazy {
        mRootView.findViewById(R.id.tvGuide) as TextView
    }

    private val phoneIcon: View by lazy {
        mRootView.findViewById(R.id.ivPhone)
    }

    override fun getFragLayoutId(): Int {
        return R.layout.frag_bind_pay_sign_to_guide
    }

    override fun parseArgment(data: Bundle?) {
        // Both values come from DataCache under shared keys, not from the Bundle. The caller must
        // store them before this fragment opens.
        val direct: BankCardLimitUpDirect? = DataCache.get("bindPaySignData") as? BankCardLimitUpDirect
        val card: CustCard? = DataCache.get("bindPaySignCard") as? CustCard
        // If either cached object is absent or of another type, the as? cast yields null. The host
        // activity then finishes with RESULT_CANCELED and no view is filled.
        if (direct == null || card == null) {
            LogUtils.d(FragBindPaySignToGuide.TAG, "FragBindPaySignToGuide，数据缺失")
            activity?.setResult(Activity.RESULT_CANCELED)
            activity?.finish()
            return
        }
        tipsView.text = direct.bankEndMemo ?: "--"
        // A bankEndType of exactly "3" selects the first label; any other value, including null,
        // selects the second.
        guideView.text = if ("3" == direct.bankEndType) "操作手册" else "升级"
        guideView.setOnClickListener { _ ->
            var bindHelper = CardUpgradeLauncher()
            activity?.let {
                // The channel id is null when quotaIncreaseModel is null; the result callback only
                // logs and returns true.
                bindHelper.launchUpgradeFromCard(it, card, direct.quotaIncreaseModel?.channelId, ResultListener { code: Int, data: Intent? ->
                    LogUtils.d("pay-result", "从页面返回到 邦卡结果页 样式2页")
                    true
                })
            }
        }
    }

    override fun stepAllViews(view: View?, bundle: Bundle?) {
        // The cast requires the host activity to be an AbsPiggyAty.
        activity?.run {
            (this as AbsPiggyAty).titleBar?.hide()
        }
        sureView.setOnClickListener { _ ->
            activity?.setResult(Activity.RESULT_OK)
            activity?.finish()
        }
        guideView.background = ShapeCreator().run {
            setColors(intArrayOf(ColorUtils.parseColor("#FF7A46"), ColorUtils.parseColor("#FF5736")))
            setCornerRadius(3f)
            setOrientation(GradientDrawable.Orientation.LEFT_RIGHT)
            build()
        }

        phoneIcon.setOnClickListener { _ ->
            val uri: Uri = Uri.parse("tel:${TempTools.getServerCxgPhone()}")
            val intent = Intent(Intent.ACTION_DIAL, uri)
            activity?.run {
                ContextCompat.startActivity(this, intent, null)
            }
        }
    }

    private fun finishWithOk() {
        activity?.setResult(Activity.RESULT_OK)
        activity?.finish()
    }
}
