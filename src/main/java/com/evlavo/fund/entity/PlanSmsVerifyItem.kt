/*
 * One SMS-verification entry whose fields are all nullable strings, listed inside
 * PlanSmsVerifyResult.
 */
package com.evlavo.fund.entity

data class PlanSmsVerifyItem(
        val cpAcctNo: String?,
        val bankCardNoSmsChannel: String?,
        val bankCardDirectChannel: String?,
        val avaliAmt: String?,
        val smsVerifyLimit: String?
)
