/*
 * Shows the signed-in user's default trade account number above a list of fund accounts, each row
 * with a copy action. stepAllViews checks login, then asks the view model to load and subscribes
 * to five observable fields. Those fields drive the loading dialog, the two empty placeholders,
 * the default account card and the adapter rows. Every copy tap sends the chosen number back to
 * the view model's copyFundAcctNo.
 */
package com.evlavo.piggy.account.fundacct

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evlavo.dialog.DialogManager
import com.evlavo.piggy.arch.SimpleTypeAdapter
import com.evlavo.piggy.arch.ViewModelUtils
import com.evlavo.piggy.base.AbsPiggyFrag
import com.evlavo.piggy.data.UserHelper
import com.evlavo.piggy.home.topic.BaseViewHolder
import com.evlavo.piggy.home.topic.view.ViewHolderFactory
import com.evlavo.lib.utils.ViewUtils as ViewUtils2
import evlavo.android.piggy.R

class FragFundAccList : AbsPiggyFrag() {

    /**
     * These views are found lazily through mRootView, so they must first be read only after the
     * root view exists, from stepAllViews onward.
     */
    private val emptyDefaultLayout: LinearLayout by lazy { mRootView.findViewById(R.id.layEmptyDefault) }
    private val emptyTaLayout: LinearLayout by lazy { mRootView.findViewById(R.id.layEmptyTa) }
    private val dataListView: RecyclerView by lazy { mRootView.findViewById(R.id.dataList) }
    private val fundListWrapView: View by lazy { mRootView.findViewById(R.id.fundListWrap) }
    private val defaultAcctView: View by lazy { mRootView.findViewById(R.id.clDefaultAcct) }
    private val defaultAcctNoView: TextView by lazy { defaultAcctView.findViewById(R.id.tvDefaultAcctNo) }
    private val copyView: View by lazy { defaultAcctView.findViewById(R.id.tvCopy) }


    /**
     * Every row uses the same layout: the view-type argument is ignored, and binding casts each
     * holder to BaseViewHolder before calling bindAccountItem.
     */
    private val fundAccAdapter by lazy {
        SimpleTypeAdapter<FundAccount>(
            ViewHolderFactory { parent,_ ->
                BaseViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.user_fund_acc_item, parent, false))
            },
            { holder, _,item ->
                bindAccountItem(holder as BaseViewHolder,item)
            }
        )
    }

    override fun stepAllViews(rootView: View, savedInstanceState: Bundle?) {
        // A logged-out user closes the host activity before any loading or observing starts.
        if (!UserHelper.isLoggedIn()) {
            activity?.finish()
            return
        }
        // If the view model lookup fails, nothing loads or is observed, but the list below still
        // gets its adapter and stays empty.
        findViewModel()?.run {
            loadAccounts()
            loading.observe(this@FragFundAccList,::onLoadingChanged)
            txAcctEmptyFlag.observe(this@FragFundAccList,::onEmptyDefaultChanged)
            fundListEmptyFlag.observe(this@FragFundAccList,::onEmptyTaChanged)
            // The view model is captured here so the default card's copy tap uses this same
            // instance.
            defaultTxAcctNo.observe(this@FragFundAccList) { onDefaultAcctNoChanged(this, it) }
            fundAccounts.observe(this@FragFundAccList, ::onAccountListChanged)
        }
        dataListView.layoutManager = LinearLayoutManager(dataListView.context)
        dataListView.adapter = fundAccAdapter
    }


    private fun onLoadingChanged(show: Boolean) {
        toggleLoading(show)
    }

    private fun onEmptyDefaultChanged(show: Boolean?) {
        // Null counts as not empty, so the default account card stays visible until the flag is
        // exactly true.
        val isEmpty = show == true
        ViewUtils2.setVisible(emptyDefaultLayout, isEmpty)
        ViewUtils2.setVisible(defaultAcctView, !isEmpty)
    }

    private fun onEmptyTaChanged(show: Boolean?) {
        // Like the default flag, null keeps the fund list shown and hides the placeholder.
        val isEmpty = show == true
        ViewUtils2.setVisible(emptyTaLayout, isEmpty)
        ViewUtils2.setVisible(fundListWrapView, !isEmpty)
    }

    private fun onDefaultAcctNoChanged(vm: VmFundAccList, acctNo: String?) {
        bindDefaultAcct(acctNo, vm)
    }

    private fun onAccountListChanged(list: List<FundAccount>?) {
        // A null list clears all rows instead of keeping stale ones.
        fundAccAdapter.setItems(list ?: emptyList())
    }

    private fun bindDefaultAcct(acctNo: String?, vm: VmFundAccList) {
        defaultAcctNoView.text = orDashIfEmpty(acctNo)
        // The listener is replaced on every new number, so a tap copies the latest raw value,
        // which may be null; the dash is display only.
        copyView.setOnClickListener { onCopyDefaultClicked(vm,acctNo, it) }
    }

    private fun onCopyDefaultClicked(vm: VmFundAccList,acctNo: String?, view: View) {
        vm.copyFundAcctNo(acctNo)
    }


    private fun bindAccountItem(holder: BaseViewHolder, item: FundAccount) {
        setHolderText(holder, R.id.tvName, orDashIfEmpty(item.taName))
        setHolderText(holder, R.id.tvAcctNo, orDashIfEmpty(item.fundAcctNo))
        // Set on each bind so a recycled row copies its current item, not an earlier one.
        holder.findView<View>(R.id.tvCopy).setOnClickListener { onCopyAccountClicked(item, it) }
    }

    private fun onCopyAccountClicked(item: FundAccount, view: View) {
        // The view model is looked up again on each tap; if that lookup fails the tap does
        // nothing.
        findViewModel()?.copyFundAcctNo(item.fundAcctNo)
    }

    private fun <T : View> BaseViewHolder.findView(id: Int): T {
        return itemView.findViewById(id)
    }

    /**
     * Example: null or "" become "--", while "6012" is returned unchanged.
     */
    private fun orDashIfEmpty(value: String?): String? {
        return if (value.isNullOrEmpty()) "--" else value
    }

    private fun setHolderText(holder: BaseViewHolder, viewId: Int, text: CharSequence?) {
        // A row lacking the given id is skipped rather than failing.
        holder.itemView.findViewById<TextView>(viewId)?.text = text
    }

    private fun findViewModel(): VmFundAccList? {
        // Any exception from the lookup becomes null, which every caller treats as doing nothing.
        return try {
            ViewModelUtils.getViewModelForFragment(this, VmFundAccList::class.java)
        } catch (e: Exception) {
            null
        }
    }

    private fun toggleLoading(show: Boolean) {
        if (show) {
            showTipDialog(DialogManager.Builder("请稍后...", true, true), 0)
        } else {
            // Hiding passes a null builder with the same second argument 0 used when showing.
            showTipDialog(null, 0)
        }
    }

    override fun getFragTitle(): String {
        return "基金账号"
    }

    override fun getFragLayoutId(): Int {
        return R.layout.user_frag_fund_acc_list
    }

    /**
     * This screen takes no arguments, so the bundle is ignored.
     */
    override fun parseArgment(bundle: Bundle?) {}
}
