/*
 * Pairs a TA name with a fund account number; either may be null.
 */
package com.evlavo.piggy.account.fundacct

data class FundAccount(val taName: String?, val fundAcctNo: String?)
