/*
 * Shows the customer's cards from PiggyDataCache in an expandable list, ordered by total amount
 * from high to low, or an empty layout when no card passes the filter. stepAllViews queues a card
 * refresh task and then builds the list from the cache as it stands at that moment. Tapping an
 * item reaches onResult with an IT_ID. When a risk test is needed, the id is kept in pItId, and
 * the detail screen opens only after the risk check passes, either through its callback or through
 * onActivityResult with request code 4.
 */
package com.evlavo.piggy.frag;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.evlavo.callback.BundleResultCallback;
import com.evlavo.datalib.entity.CustCard;
import com.evlavo.datalib.entity.CustCards;
import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.piggy.adapter.BankAssetAdp;
import com.evlavo.piggy.aty.AtyCurDeposite;
import com.evlavo.piggy.base.AbsPiggyNetFrag;
import com.evlavo.piggy.component.AppPiggy;
import com.evlavo.piggy.component.ServiceMger;
import com.evlavo.piggy.data.PiggyDataCache;
import com.evlavo.piggy.entity.NavInfo;
import com.evlavo.piggy.lib.expandableview.ExpandableLayoutListView;
import com.evlavo.piggy.util.IntentLauncher;
import com.evlavo.piggy.util.RiskLevelUtils;

import evlavo.android.piggy.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 活期资产明细列表
 */
public class FragCurBankList extends AbsPiggyNetFrag implements BundleResultCallback {

    private ExpandableLayoutListView listView;
    private ViewGroup mEmptyLayout;
    /**
     * Null when the cache has no cards; in that case no adapter is created and adapter stays null.
     */
    private List<CustCard> cards;
    private BankAssetAdp adapter;

    /**
     * Item id held across the risk check so that retryOpenDetail and onActivityResult can open the
     * detail for it afterwards.
     */
    private String pItId;

    @Override
    protected void stepAllViews(View root, Bundle saveState) {
        listView = (ExpandableLayoutListView) root.findViewById(R.id.listview);
        mEmptyLayout = (ViewGroup) root.findViewById(R.id.ll_empty);

        // The task is queued, not awaited: filterCards below reads the cache immediately, so the
        // list shows whatever PiggyDataCache held at this moment.
        requestCustCards();

        cards = filterCards(true, true, false);

        if (cards == null || cards.size() == 0) {
            listView.setVisibility(View.GONE);
            mEmptyLayout.setVisibility(View.VISIBLE);
        } else {
            adapter = new BankAssetAdp(getActivity(), cards, this);
            listView.setAdapter(adapter);
        }
    }

    @Override
    public void onReqNetFinished(ReqResult<ReqNetOpt> msg) {

    }

    private void requestCustCards() {
        AppPiggy.getAppPiggy().getServiceMger().addTask(new ServiceMger.TaskBean("URL_PIGGY_CUST_CARDS", "2"));
    }

    /**
     * Returns null when the cache or its card list is null. Otherwise it returns the list from
     * filterIdentifyAndVery(true) or a new ArrayList copy of all cards, which the sort may then
     * reorder in place.
     */
    private List<CustCard> filterCards(boolean isOrder, boolean needUnFreezes, boolean isCanDeposite) {
        CustCards custCards = PiggyDataCache.getInstance().getCustCards();
        List<CustCard> lst = null;
        if (custCards != null && custCards.getCustCards() != null) {
            if (needUnFreezes) {
                lst = custCards.filterIdentifyAndVery(true);
            } else {
                lst = new ArrayList(custCards.getCustCards());
            }

            if (isOrder && lst != null) {
                Collections.sort(lst, new Comparator<CustCard>() {
                    @Override
                    public int compare(CustCard lhs, CustCard rhs) {
                        // Sorts in descending order: for amounts 12.50 and 5.00 this returns -1
                        // for the first, so 12.50 comes first. A total that is null or not a
                        // number throws out of the sort.
                        float amt1 = Float.parseFloat(lhs.getTotalAmt());
                        float amt2 = Float.parseFloat(rhs.getTotalAmt());

                        if (amt1 > amt2) {
                            return -1;
                        } else if (amt1 < amt2) {
                            return 1;
                        } else {
                            return 0;
                        }
                    }
                });
            }
        }
        return lst;
    }

    @Override
    public void onResult(Bundle data, int biDest) {
        // Only destination 1 is handled; other values, and bundles without IT_ID, do nothing.
        switch (biDest) {
            case 1:
                if (data.containsKey("IT_ID")) {
                    if (RiskLevelUtils.isRiskTestNeeded()) {
                        pItId = data.getString("IT_ID");
                        // Request code 4 is the one onActivityResult checks for when the risk
                        // screen returns.
                        RiskLevelUtils.checkRiskWithAccount(this, false, true, true, 4, "1", () -> retryOpenDetail());
                    } else {
                        openDepositDetail(data.getString("IT_ID"));
                    }


                }
                break;
        }
    }

    private void retryOpenDetail() {
        // Both checks repeat because the callback may run after the risk flow; an empty id or a
        // test that is still invalid leaves the screen closed.
        if (!StrUtils.isEmpty(pItId) && RiskLevelUtils.isRiskTestValid()) {
            openDepositDetail(pItId);
        }
    }

    private void openDepositDetail(String fundCode) {
        // 活期详情
        Bundle bundle = new Bundle();
        NavInfo entity = new NavInfo();
        entity.setNormType(6);
        bundle.putString("IT_BEAN", fundCode);
        bundle.putString("IT_FROM", "活期资产明细");
        IntentLauncher.startFromContext(getActivity(), AtyCurDeposite.class, bundle, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 4 && (resultCode == 10 || resultCode == Activity.RESULT_OK)) {
            RiskLevelUtils.checkRiskLevelOrAbort(this, false, true, true, 4, "1", new RiskLevelUtils.OtherActionCallback() {
                @Override
                public void goOther() {
                    if (!StrUtils.isEmpty(pItId) && RiskLevelUtils.isRiskTestValid()) {
                        openDepositDetail(pItId);
                    }
                }
            });
        }
    }

    @Override
    public String getFragTitle() {
        return "活期明细";
    }

    @Override
    protected int getFragLayoutId() {
        return R.layout.frag_cur_bank_list;
    }
}
