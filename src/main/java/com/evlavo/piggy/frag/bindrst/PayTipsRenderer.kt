/*
 * Decides whether a card's pay-tip row is shown and fills it in. A directOpenFlag other than "1"
 * hides the tip, the button and the close icon and returns false. With the flag set, a
 * signChannelFlag of "1" shows appTipMemo (or "--") and an upgrade button and returns true;
 * bankGoto and offlineType only choose which debug log line is written. Any other signChannelFlag
 * is logged and returns false without changing visibility.
 */
package com.evlavo.piggy.frag.bindrst

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.evlavo.datalib.entity.CustCard
import com.evlavo.lib.utils.LogUtils
import com.evlavo.lib.utils.ViewUtils

class PayTipsRenderer {

    fun renderTips(card: CustCard, tv:TextView, btnText:TextView, ivClosePayTips:ImageView): Boolean {
        LogUtils.d("pay-list", "rend tips, card.acc:${card.bankAcct}, openFlag:${card.directOpenFlag}")
        // directOpenFlag 不为 "1" 时隐藏提示部分
        if ("1" != card.directOpenFlag) {
            ViewUtils.setVisible(tv, false)
            ViewUtils.setVisible(btnText, false)
            ViewUtils.setVisible(ivClosePayTips, false)
            return false
        }

        LogUtils.d("pay-list", "rend tips, card.acc:${card.bankAcct}, signChannelFlag:${card.signChannelFlag}")

        LogUtils.d("pay-list", "rend tips, card.acc:${card.bankAcct}, bankGoto:${card.bankGoto}")

        LogUtils.d("pay-list", "rend tips, card.acc:${card.bankAcct}, offlineType:${card.offlineType}")

        when {
            "1" == card.signChannelFlag -> {
                ViewUtils.setVisible(tv, true)
                tv.text = if (card.appTipMemo == null) "--" else card.appTipMemo
                ViewUtils.setVisible(btnText, true)
                btnText.text = "升级"

                when {
                    "2" == card.bankGoto -> LogUtils.d("pay-list", "rend tips, '非建行单卡'")
                    "1" == card.bankGoto -> when {
                        "1" == card.offlineType -> LogUtils.d("pay-list", "rend tips, '建行单卡-短信上行直连模式'")
                        else -> LogUtils.d("pay-list", "rend tips, '建行单卡-非短信上行直连模式'")
                    }
                }
            }
            else -> {
                LogUtils.d("pay-list", "rend tips, signChannelFlag异常，只能使用‘0｜1’，下发了：" +
                        "${card.signChannelFlag}")
                // The views keep whatever visibility they had before this call.
                return false
            }
        }
        // True only when the tip text and upgrade button were made visible; the close icon's
        // visibility is left as it was.
        return true
    }

}
