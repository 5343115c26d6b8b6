/*
 * Shows a placeholder page whose bottom tip lets the user go back and pick a supported bank card.
 * The tip's first two characters are styled by SpanBuilder and made clickable, and tapping them
 * triggers the activity's back press. No arguments are read, and the network-finished callback
 * does nothing.
 */
package com.evlavo.piggy.frag

import android.os.Bundle
import android.text.Spannable
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.evlavo.fund.net.entity.http.ReqNetOpt
import com.evlavo.fund.net.entity.http.ReqResult
import com.evlavo.lib.utils.ColorUtils
import com.evlavo.lib.utils.SpanBuilder
import com.evlavo.piggy.base.AbsPiggyNetFrag
import evlavo.android.piggy.R

class FragUnderConstruction : AbsPiggyNetFrag() {

    override fun getFragTitle(): String = "选择银行"

    override fun getFragLayoutId() = R.layout.frag_under_construction

    override fun parseArgment(arg: Bundle) {
    }

    override fun stepAllViews(view: View?, bundle: Bundle?) {
        val tips: TextView? = view?.findViewById(R.id.btmTips)

        // LinkMovementMethod lets the ClickableSpan receive taps. The transparent highlight color
        // hides the press background.
        tips?.movementMethod = LinkMovementMethod.getInstance()
        tips?.highlightColor = ColorUtils.parseColor("#00000000")
        tips?.text = buildTipsText()
    }

    override fun onReqNetFinished(result: ReqResult<ReqNetOpt>) {

    }

    private fun buildTipsText(): CharSequence {
        val textMore = "返回上个页面选择已支持的银行卡，申购交易时可直接通过银行卡支付或通过银行卡汇款转账支付。"
        return SpanBuilder(textMore)
                .color(0, 2, ColorUtils.parseColor("#5A6EFA"), false)
                .line(0, 2, true)
                .getmSp().apply {
                    // 前两个字可点击，返回上一页
                    val clickSpan = object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            // Ignores taps once the view is no longer attached to a window.
                            widget.windowToken ?: let { return }
                            activity?.onBackPressed()
                        }

                        // Not calling super skips ClickableSpan's default drawing, so only this
                        // color is applied.
                        override fun updateDrawState(ds: TextPaint) {
                            ds.color = ColorUtils.parseColor("#5A6EFA")
                        }
                    }
                    // The range 0 to 2 matches the styled range. EXCLUSIVE_EXCLUSIVE keeps the
                    // span from growing when text is inserted at its edges.
                    setSpan(clickSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
    }

}
