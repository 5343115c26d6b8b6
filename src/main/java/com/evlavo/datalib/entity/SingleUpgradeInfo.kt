/*
 * Carries one bank account's upgrade details, with bank, channel, auth type, amount limits and
 * term fields all kept as nullable strings, typed as an AbsBody.
 */
package com.evlavo.datalib.entity

import com.evlavo.fund.net.entity.common.AbsBody

data class SingleUpgradeInfo(
    val custBankId: String?,
    val bankName: String?,
    val pmtInstCode: String?,
    val channelId: String?,
    val authType: String?,
    val minAmt: String?,
    val maxAmt: String?,
    val dailyTotalLimit: String?,
    val raisedQuota: String?,
    val termType: String?,
    val offlineType: String?
): AbsBody()
