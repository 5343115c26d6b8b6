/*
 * Starts a limit upgrade for one bound card and picks the path from
 * data.quotaIncreaseModel.offlineType. When that is exactly "1", the quick-auth request runs with
 * the card's bank fields and the model's channelId, and nulls are sent as empty strings. In every
 * other case, including a null model, a new CustCard is built and the bind-input screen opens.
 */
package com.evlavo.piggy.frag

import android.app.Activity
import com.evlavo.android.result.ResultListener
import com.evlavo.datalib.entity.CustCard
import com.evlavo.fund.entity.PiggyScheEndDirect
import com.evlavo.piggy.frag.bindrst.CardUpgradeHelper

class CardUpgradeLauncher(private val data: PiggyScheEndDirect, private val card: CustCard) {

    fun launch(activity: Activity, cb: ResultListener) {
        when ("1" == data.quotaIncreaseModel?.offlineType) {
            true -> {
                CardUpgradeHelper().requestQuickAuth(activity,
                        bankCode = card.bankCode ?: "",
                        bankName = card.bankName ?: "",
                        custBankId = card.custBankId ?: "",
                        channelId = data.quotaIncreaseModel.channelId ?: "",
                        cb = cb)
            }
            else -> {
                // Copies only the identity and account fields from the old card. The per-time and
                // per-day limits come from the quota model, so both are null when the model is
                // null.
                val newCard = CustCard().apply {
                    custBankId = card.custBankId
                    bankCode = card.bankCode
                    bankName = card.bankName
                    bankAcct = card.bankAcct
                    limitPerTime = data.quotaIncreaseModel?.limitPerTime
                    limitPerDay = data.quotaIncreaseModel?.limitPerDay
                }
                CardUpgradeHelper().openBindInput(newCard, activity, cb)
            }
        }
    }


}
