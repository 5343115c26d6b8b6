/*
 * Checks a typed transfer amount against a maximum and shows an over-limit tip under the field
 * when it is exceeded. The base FieldRule check runs first. Only text that passes it is stripped
 * of commas and spaces, parsed to BigDecimal and compared with maxValue.
 */
package com.evlavo.piggy.frag

import android.widget.TextView
import com.evlavo.lib.utils.MathUtils
import com.evlavo.lib.utils.TradeUtils
import com.evlavo.piggy.help.FormValidator
import com.evlavo.lib.utils.ViewUtils
import java.math.BigDecimal

class AmountInputValidator(private val maxValue: String, inputValue: TextView, private val tvTips: TextView) :
        FormValidator.FieldRule(7, inputValue) {

    private val baseChecker = FormValidator.FieldRule(0, inputValue)
    /**
     * Parsed on first use and then reused for every later comparison.
     */
    private val bdMax: BigDecimal by lazy { MathUtils.forBig(maxValue) }

    override fun verify(s: String?): Boolean {
        val verifyResult = when {
            s.isNullOrEmpty() -> {
                ViewUtils.setVisible(tvTips, false)
                false
            }
            !baseChecker.verify(s) -> {
                ViewUtils.setVisible(tvTips, false)
                false
            }
            else -> {
                val inputDecimal = MathUtils.forBig(s.replace(",", "").replace(" ", ""))
                // compareTo ignores scale, so 100.00 against a max of 100 is not over, while
                // 100.01 is.
                val isMorMax = inputDecimal.compareTo(bdMax) > 0
                ViewUtils.setVisible(tvTips, isMorMax)
                if (isMorMax) {
                    tvTips.text = "转入金额不能大于" + TradeUtils.forAmt(maxValue, null, "--") + "元"
                }
                // The result is valid only when not over the max; the tip stays visible until a
                // later check clears it.
                !isMorMax
            }
        }
        return verifyResult
    }

}
