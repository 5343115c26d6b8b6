/*
 * Response body with two string flags and a QuotaIncreaseModel, any of which may be null.
 */
package com.evlavo.fund.entity

import com.evlavo.fund.net.entity.common.AbsBody

data class PiggyScheEndDirect(
        val directOpenFlag: String?,
        val offlineType: String?,
        val quotaIncreaseModel: QuotaIncreaseModel?
) : AbsBody()
