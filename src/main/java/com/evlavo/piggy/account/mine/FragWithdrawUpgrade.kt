/*
 * Shows a fixed-size, non-cancelable dialog that announces the upgrade of the savings-pot current
 * account. It fills the content from the optional info object: the end date, the new cash amount,
 * and a description with two phrases highlighted. It also adds a row of agreement links.
 * onCreateDialog builds the window, then configureDialog locks it, and then setupViews fills the
 * binding. Confirming runs confirmCallback and then dismisses. Every dismissal runs
 * dismissCallback.
 */
package com.evlavo.piggy.account.mine

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.evlavo.config.AppConfig
import com.evlavo.lib.compont.GlobalApp
import com.evlavo.lib.utils.ColorUtils
import com.evlavo.lib.utils.DateUtils
import com.evlavo.lib.utils.DensityUtils
import com.evlavo.lib.utils.SpanBuilder
import com.evlavo.lib.utils.SysUtils
import com.evlavo.piggy.entity.CxghuoqiDialogInfo
import com.evlavo.piggy.push.PushDispatcher
import com.evlavo.piggy.util.ResourceUtils
import com.evlavo.piggy.util.ShapeCreator
import evlavo.android.piggy.R
import evlavo.android.piggy.databinding.DialogWithdrawUpgradeBinding

/**
 *
 * 储蓄罐活期户升级
 */
class FragWithdrawUpgrade(
    private val dismissCallback: Runnable? = null,
    private val confirmCallback: Runnable? = null,
    private val info: CxghuoqiDialogInfo? = null
) : DialogFragment() {

    /**
     * The binding is inflated on first use, which happens in onCreateDialog. The fragment must
     * therefore be attached to an activity by then, or the !! throws.
     */
    private val binding: DialogWithdrawUpgradeBinding by lazy {
        DialogWithdrawUpgradeBinding.inflate(activity!!.layoutInflater)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = this.activity!!
        val dialog = Dialog(activity, R.style.cpay_MyDialog).apply {
            setContentView(binding.root)
            // The width is the value from SysUtils.getWidth minus 50dp, and the height wraps the
            // content.
            window?.setLayout(SysUtils.getWidth(GlobalApp.getApp()) - DensityUtils.dp2px(50f), WindowManager.LayoutParams.WRAP_CONTENT)
            window?.attributes?.gravity = Gravity.CENTER
        }

        configureDialog(dialog)
        setupViews()

        return dialog
    }

    private fun configureDialog(dialog: Dialog) {
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        // Together with the two calls above, this blocks closing by outside touch or the back key,
        // so inside the dialog only tvKnow closes it.
        dialog.setOnKeyListener(DismissKeyListener())
    }

    private fun setupViews() {
        binding.root.background = ShapeCreator()
            .setColors(intArrayOf(ResourceUtils.getColor(R.color.white), ColorUtils.parseColor("#FFF9E2BB")))
            .setOrientation(GradientDrawable.Orientation.TL_BR)
            .setCornerRadius(10f)
            .build()

        binding.tvDate.background = ShapeCreator()
            .setColor(ColorUtils.parseColor("#FFFFAB85"))
            .setCornerRadius(10f)
            .build()

        binding.viewEdBg.background = ShapeCreator()
            .setRadiusTopLeft(DensityUtils.dp2px(15f).toFloat())
            .setRadiusBottomRight(DensityUtils.dp2px(15f).toFloat())
            .setColor(ResourceUtils.getColor(R.color.white))
            .build()

        binding.tvKnow.background = ShapeCreator()
            .setColors(intArrayOf(ColorUtils.parseColor("#FFFF8A5D"), ColorUtils.parseColor("#FF5858")))
            .setOrientation(GradientDrawable.Orientation.LEFT_RIGHT)
            .setCornerRadius(21f)
            .build()

        binding.tvKnow.setOnClickListener { onConfirmClick(it) }

        // When info is null the date becomes an empty string, and the amount below becomes just
        // "万".
        showEndDate(info?.noticeEndDt ?: "")
        binding.tvNewEd.text = "${info?.maxCashAmt ?: ""}万"

        val fundCount = info?.fundCount ?: ""
        // A null fundCount inserts nothing, so the sentence reads "拓展到只".
        val text = "储蓄罐活期的成分基金由四只基金拓展到${fundCount}只，单只货币基金单日1万取现额度，若持有多只货币基金，额度可以叠加。"

        val spanBuilder = SpanBuilder(text)
        val idx1 = text.indexOf("单日1万")
        if (idx1 != -1) {
            // The end is idx1 + 4 because "单日1万" is four characters long. The -1 check skips the
            // highlight when the phrase is absent.
            spanBuilder.color(idx1, idx1 + 4, ColorUtils.parseColor("#ff5736"), false)
        }

        val idx2 = text.indexOf("额度可以叠加")
        if (idx2 != -1) {
            // The end is idx2 + 6 because "额度可以叠加" is six characters long.
            spanBuilder.color(idx2, idx2 + 6, ColorUtils.parseColor("#ff5736"), false)
        }

        binding.tvDesc.text = spanBuilder.getmSp()

        // 协议链接
        val agreements = arrayListOf(
            Pair(
                "《普通投资者提示函》",
                "${AppConfig.getStaticUrl()}upload/html/cms/cmscpxy/cpxy_cxgpttzztsh.html"
            ),
            Pair(
                "《储蓄罐买卖基金协议》",
                "${AppConfig.getStaticUrl()}upload/html/cms/cmscpxy/cpxy_cxgmmjjxxy.html"
            ),
            Pair(
                "《储蓄罐定存定取服务协议》",
                "${AppConfig.getStaticUrl()}upload/html/cms/cmscpxy/cpxy_cxgdcdqxxy.html"
            ),
            Pair(
                "《快速取现用户协议》",
                "${AppConfig.getStaticUrl()}upload/html/cms/cmscpxy/cpxy_cxgksqxxxy.html"
            ),
        )
        // Adds one TextView per agreement to flowLayout, in list order. Each view keeps its own
        // pair for the click handler.
        agreements.forEach {
            val tv = TextView(activity).apply {
                setTextSize(12f)
                setTextColor(ColorUtils.parseColor("#6272af"))
                setOnClickListener { v -> onAgreementClick(it, v) }
                this.text = it.first
            }
            binding.flowLayout.addView(tv)
        }
    }

    private fun onConfirmClick(view: View) {
        confirmCallback?.run()
        // confirmCallback runs before dismiss(), so it always comes before the dismissCallback
        // fired from onDismiss.
        dismiss()
    }

    // 点击协议文字
    private fun onAgreementClick(item: Pair<String, String>, v: View) {
        val dispatcher = PushDispatcher(v.context)
        // Hands the agreement's URL to a PushDispatcher built from the clicked view's context.
        dispatcher.dispatchUrlOrCmd(item.second, "", true)
    }

    fun showEndDate(date: String?) {
        // Converts the date from yyyyMMdd to the year-month-day pattern with Chinese units, and 起
        // is appended after it.
        val data = DateUtils.dateFormat(date, "yyyyMMdd", "yyyy年MM月dd日")
        binding.tvDate.text = "${data}起"
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the base handling on every dismissal, whether it comes from the confirm
        // button or from elsewhere.
        dismissCallback?.run()
    }

    class DismissKeyListener: DialogInterface.OnKeyListener {
        override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
            // Returns true only for the back key, which consumes it. Every other key is passed on
            // unhandled.
            return keyCode == KeyEvent.KEYCODE_BACK
        }
    }

}
