/*
 * Holds one quota record as thirteen nullable strings, so amounts and limits arrive as text and
 * callers must parse and null-check each one.
 */
package com.evlavo.fund.entity

data class QuotaIncreaseModel(
        val pmtInstCode: String?,
        val channelId: String?,
        val lqdMerchCode: String?,
        val authType: String?,
        val minAmt: String?,
        val maxAmt: String?,
        val limitPerTime:String?,
        val dailyTotalLimit: String?,
        val limitPerDay: String?,
        val raisedQuota: String?,
        val termType:String?,
        val priority:String?,
        val offlineType:String?
)
