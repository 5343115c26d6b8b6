/*
 * Extends AbsBody to carry an optional default trade account number and a non-null list of fund
 * accounts.
 */
package com.evlavo.piggy.account.fundacct

import com.evlavo.fund.net.entity.common.AbsBody

data class FundTradeAccList(val defaultTxAcctNo: String?, val fundAccountList: List<FundAccount>) : AbsBody()
