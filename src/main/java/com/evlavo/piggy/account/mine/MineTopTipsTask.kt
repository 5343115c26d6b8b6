/*
 * Immutable data holder for one tip at the top of the Mine tab: its text, whether it can be
 * closed, and an optional click action.
 */
package com.evlavo.piggy.account.mine

/**
 *
 * 适用于“我的”tab 页面顶部信息任务。
 *
 */
data class MineTopTipsTask(
    private val tips: CharSequence,
    private val closable: Boolean,
    private val tipsClickCB: Runnable? = null,
) {
    fun getTipsText(): CharSequence {
        return tips
    }

    fun isClosableFlag(): Boolean {
        return closable
    }

    /**
     * 可见提示文本的点击效果
     */
    fun getOnTipsClick(): Runnable? {
        return tipsClickCB
    }
}
