/*
 * Response body carrying switch, payment-type, channel and limit strings plus a list of
 * PlanSmsVerifyItem entries, where every field may be null.
 */
package com.evlavo.fund.entity

import com.evlavo.fund.net.entity.common.AbsBody

data class PlanSmsVerifyResult(
        val switchFlag: String?,
        val bankCardPaymentType: String?,
        val bankCardNoSmsChannel: String?,
        val bankCardDirectChannel: String?,
        val isEvlavo: String?,
        val minSmsVerifyLimit: String?,
        val planSmsVerifyLists: List<PlanSmsVerifyItem>?
) : AbsBody()
