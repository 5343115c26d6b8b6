/*
 * Holds one bank's details as nullable strings that default to null, with the daily and per-time
 * limits kept as text.
 */
package com.evlavo.piggy.entity

data class BankQutoModel(
    val bankCode: String? = null,
    val bankName: String? = null,
    val custBankId: String? = null,
    val bankAcct: String? = null,
    val limitPerDay: String? = null,
    val limitPerTime: String? = null,
    val spNumber: String? = null,
    val pmtInstCode: String? = null,
    val offlineType: String? = null
)
