/*
 * Shows or hides the sign-up guidance bubble of a FragCardUpgrade. Views are looked up lazily on
 * first use. The text view is shown and filled only when the bubble is clickable.
 */
package com.evlavo.piggy.frag.bindrst

import android.view.View
import android.widget.TextView
import com.evlavo.piggy.frag.FragCardUpgrade
import com.evlavo.lib.utils.ViewUtils
import evlavo.android.piggy.R

/**
 * 签约引导气泡提示
 */
class PaySignTipsView(frag:FragCardUpgrade) {
    /**
     * Both lookups run on first access and need the fragment's view to exist, otherwise !! throws;
     * tvTipsDirect is searched from the root view.
     */
    private val paySignTipsContainerLazy = lazy { frag.view!!.findViewById<View>(R.id.paySignTipsContainer) }
    private val tvTipsDirectLazy = lazy { frag.view!!.rootView.findViewById<TextView>(R.id.tvTipsDirect) }

    private fun getPaySignTipsContainer() = paySignTipsContainerLazy.value
    private fun getTvTipsDirect() = tvTipsDirectLazy.value

    /**
     * 展示去签约气泡
     */
    fun showTips(text:String, canClick: Boolean) {
        ViewUtils.setVisible(getPaySignTipsContainer(), true)
        // When not clickable, the text view is hidden and its previous text is kept.
        ViewUtils.setVisible(getTvTipsDirect(), canClick)
        if (canClick) setTipsText(text)
    }

    /**
     * 隐藏去签约气泡
     */
    fun hideTips() { ViewUtils.setVisible(getPaySignTipsContainer(), false) }

    /**
     * 设置引导气泡文本内容
     */
    private fun setTipsText(text:String) { getTvTipsDirect().text = text }
}
