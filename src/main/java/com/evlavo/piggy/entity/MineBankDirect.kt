/*
 * Groups bank-redirect and popup fields as nullable strings plus a nested BankQutoModel, all
 * defaulting to null, and extends AbsBody.
 */
package com.evlavo.piggy.entity

import com.evlavo.fund.net.entity.common.AbsBody

data class MineBankDirect(
    val bankGoto: String? = null,
    val bubbleTip: String? = null,
    val directOpenFlag: String? = null,
    val popFlag: String? = null,
    val popDesc: String? = null,
    val popTitle: String? = null,
    val signChannelFlag: String? = null,
    val bankQutoModel: BankQutoModel? = null
) : AbsBody()
