/*
 * Shows the user's income for the last 30 days from TmsApi.queryPiggyBankIncome, with
 * pull-to-refresh, a last-updated label and a tip the user can close. stepAllViews binds the views
 * and sends the first query, and parseArgment then wires the refresh and scroll listeners, so it
 * depends on those views already being set. Every response arrives in onReqNetFinished, which
 * chooses between the list, a pending-income prompt and an empty prompt. The failed flag it leaves
 * decides whether the tip appears. The save button and onActivityResult both go through the risk
 * check, with request code 4, before opening the deposit screen.
 */
package com.evlavo.piggy.frag;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evlavo.datalib.api.TmsApi;
import com.evlavo.datalib.entity.EstimatesIncomeItem;
import com.evlavo.datalib.entity.EstimatesIncomes;
import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.lib.pulltorefresh.PtrFrameLayout;
import com.evlavo.lib.pulltorefresh.water.WaterPullToRefreshLayout;
import com.evlavo.lib.utils.DateUtils;
import com.evlavo.lib.utils.LogUtils;
import com.evlavo.piggy.adapter.IncomeRateAdp;
import com.evlavo.piggy.aty.AtyCurDeposite;
import com.evlavo.piggy.base.AbsPiggyNetFrag;
import com.evlavo.piggy.component.AppPiggy;
import com.evlavo.piggy.data.UserHelper;
import com.evlavo.piggy.entity.NavInfo;
import com.evlavo.piggy.util.IntentLauncher;
import com.evlavo.piggy.util.RiskLevelUtils;

import evlavo.android.piggy.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 最近30天收益列表
 */
public class FragCurRateDetail extends AbsPiggyNetFrag {

    private ListView rateList;
    private ProgressBar progressBar;
    private IncomeRateAdp adapter;
    private ViewGroup mEmptyLayout;
    private TextView promptTitle, promptSubtitle;
    private WaterPullToRefreshLayout mRefreshLayout;

    private TextView tipText;
    private View tipLayout;

    private static final int REQ_DETAIL = 1;
    /**
     * Holds the customer number from UserHelper.getCustNo, sent as the first query argument on
     * load and on every refresh.
     */
    private String fundCode;

    private boolean failed;
    @Override
    public void onReqNetFinished(ReqResult<ReqNetOpt> msg) {
        // Both indicators stop on every response, success or not, since either the first load or a
        // pull could have started them.
        mRefreshLayout.onRefreshComplete();
        progressBar.setVisibility(View.GONE);
        // Reset on every response. showEmptyPrompt sets it back to true, and the tip check below
        // reads it.
        failed = false;
        if (msg.isSuccess()) {
            // Only a successful response stamps the current time and saves it for the label shown
            // on the next visit.
            updateLastUpdated(System.currentTimeMillis(), true);
            rateList.setVisibility(View.VISIBLE);
            mEmptyLayout.setVisibility(View.GONE);
            EstimatesIncomes entity = (EstimatesIncomes) msg.mData;
            final List<EstimatesIncomeItem> list = entity.getmList();
            if (list != null && list.size() != 0) {
                // A single entry with no income means the first earning has not been produced yet,
                // so a pending prompt replaces the list.
                if (list.size() == 1) {
                    String date = list.get(0).getDate();
                    if (list.get(0).getIncome() == null) {
                        try {
                            Date d = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).parse(date);
                            // Adds two days, 2*24*3600*1000 = 172800000 ms, to the entry date and
                            // shows the result as MM-dd; a null or unparsable date ends in the
                            // catch and shows --.
                            Date nd = new Date(d.getTime()+2*24*3600*1000);

                            String nt = new SimpleDateFormat("MM-dd", Locale.getDefault()).format(nd);
                            promptSubtitle.setText("第一笔收益将于"+nt+"日产生");
                        }catch (Exception e){
                            promptSubtitle.setText("--");
                        }
                        rateList.setVisibility(View.GONE);
                        mEmptyLayout.setVisibility(View.VISIBLE);
                        promptTitle.setText("亲，储蓄罐正在努力赚钱中！");
                    } else {
                        adapter = new IncomeRateAdp(getActivity(), list);
                        rateList.setAdapter(adapter);
                    }
                }else {
                    adapter = new IncomeRateAdp(getActivity(), list);
                    rateList.setAdapter(adapter);
                }
            } else {
                showEmptyPrompt();
            }
        } else if (adapter == null) {
            showEmptyPrompt();
        }

        try {
            // RECORD_CLOSE_TIME is the moment the tip was last closed, or 0 if it never was, and
            // DateUtils.shouldShowTip decides from it. Nothing here hides the tip again, so once
            // shown it stays until the cancel button is pressed.
            long lastLong = AppPiggy.getAppPiggy().getsF().getLong("RECORD_CLOSE_TIME", 0);
            if (DateUtils.shouldShowTip(lastLong) && !failed) {
                tipLayout.setVisibility(View.VISIBLE);
                tipText.setText(R.string.income_tip);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.d(getClass().getCanonicalName(), "onReqNetFinished:" + e.getMessage());
        }
    }


    private void showEmptyPrompt() {
        try {
            failed = true;
            promptTitle.setText("亲，还在犹豫要不要存钱？");
            promptSubtitle.setText("您已损失了一笔丰厚的收益哦！");
            mEmptyLayout.setVisibility(View.VISIBLE);
            // Only the list is hidden, so the user can still pull to retry after this.
            rateList.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void parseArgment(Bundle bundle) {
        super.parseArgment(bundle);
        setTitleVisible(false);
        // Uses the time saved under TAG without saving it back; a stored 0 leaves the label
        // unchanged.
        updateLastUpdated(getPreferences().getLong(TAG, 0), false);
        mRefreshLayout.setOnRefreshListener(new PtrFrameLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Repeats the initial query with the same customer number, 30-day span and
                // REQ_DETAIL id, so the response goes through onReqNetFinished the same way.
                TmsApi.queryPiggyBankIncome(fundCode, "30", null, REQ_DETAIL, FragCurRateDetail.this);
            }
        });

        rateList.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                if (i == SCROLL_STATE_IDLE) {
                    // Fires once scrolling stops with the last row visible, telling the user that
                    // only 30 days are listed.
                    if (absListView.getLastVisiblePosition() == absListView
                            .getCount() - 1) {
                        LogUtils.pop("亲，这里只显示最近30天数据哦");
                    }
                }

            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {

            }
        });
    }

    @Override
    protected void stepAllViews(View root, Bundle saveState) {
        // The tip lookup is guarded separately so that a failure there still reaches the list
        // setup below.
        try {
            tipLayout = root.findViewById(R.id.nofiy_lay);
            tipLayout.setVisibility(View.GONE);
            tipText = (TextView) root.findViewById(R.id.msg);

            root.findViewById(R.id.cancle_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    tipLayout.setVisibility(View.GONE);
                    // Stores the close time under the RECORD_CLOSE_TIME key that onReqNetFinished
                    // checks.
                    getPreferences().edit().putLong("RECORD_CLOSE_TIME", System.currentTimeMillis()).commit();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.d(getClass().getCanonicalName(), "stepAllViews:" + e.getMessage());
        }
        mRefreshLayout = (WaterPullToRefreshLayout) root.findViewById(com.evlavo.api.R.id.container);
        rateList = (ListView) root.findViewById(R.id.list_year_rate);
        progressBar = (ProgressBar) root.findViewById(R.id.pb_rate);
        mEmptyLayout = (ViewGroup) root.findViewById(R.id.ll_empty);
        promptTitle = (TextView) root.findViewById(R.id.prompt_txt1);
        promptSubtitle = (TextView) root.findViewById(R.id.prompt_txt2);

        fundCode = UserHelper.getCustNo();
        TmsApi.queryPiggyBankIncome(fundCode, "30", null, REQ_DETAIL, this);
        root.findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                // Request code 4 matches onActivityResult; when the check passes directly, the
                // lambda opens the deposit screen.
                RiskLevelUtils.checkRiskWithAccount(FragCurRateDetail.this, false, true,true, 4, "1",()->runOpenDeposit());
            }

            private void runOpenDeposit(){
                openDeposit();
            }
        });
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        setTitleVisible(false);
    }


    @Override
    public boolean onReceiveBroadcast(int eventType, Bundle bundleOfEvent) {
        return false;
    }

    private void openDeposit(){
        NavInfo entity = new NavInfo();
        entity.setNormType(6);
        Bundle bundle = new Bundle();
        bundle.putString("IT_FROM", getFragTitle());
        // IT_FROM carries getFragTitle, including its trailing space.
        IntentLauncher.startFromObject(getPiggyActivity(), AtyCurDeposite.class, bundle, 0);
    }
    private void updateLastUpdated(long lastUpdated, boolean saveLastFlushTime) {
        // Zero marks a time that was never saved, so the label keeps its current text.
        if (lastUpdated != 0) {
            String timeToDisplay = DateUtils.timeFormat(lastUpdated, null);
            mRefreshLayout.setLastUpdatedLabel("上次更新时间:" + timeToDisplay);
            if (saveLastFlushTime) {
                getPreferences().edit().putLong(TAG, lastUpdated).commit();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 4 && (resultCode == 10 || resultCode == Activity.RESULT_OK)) {
            // The returning risk screen only leads on when the test is now valid; then
            // checkRiskLevelOrAbort runs and goOther opens the deposit screen.
            if (RiskLevelUtils.isRiskTestValid()) {
                RiskLevelUtils.checkRiskLevelOrAbort(this, false, true,true, 4, "1", new RiskLevelUtils.OtherActionCallback() {
                    @Override
                    public void goOther() {
                        openDeposit();
                    }
                });
            }
        }
    }

    @Override
    public String getFragTitle() {
        return "万份收益 ";
    }

    @Override
    protected int getFragLayoutId() {
        return R.layout.frag_year_rate;
    }
}
