/*
 * Loads a list of year rates over the network and shows it in a pull-to-refresh list. It also
 * offers a button that runs a risk check before opening the deposit screen. stepAllViews binds the
 * views, wires the listeners and sends the first query. parseArgment then reads the type argument
 * and hooks pull-to-refresh to the same query. onReqNetFinished is the single callback for every
 * response: it fills the adapter or shows the empty layout, then may show an income tip. The tip
 * depends on when the user last closed it, which the cancel button stores in preferences.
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
import com.evlavo.datalib.entity.YearRates;
import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.lib.pulltorefresh.PtrFrameLayout;
import com.evlavo.lib.pulltorefresh.water.WaterPullToRefreshLayout;
import com.evlavo.lib.utils.DateUtils;
import com.evlavo.lib.utils.LogUtils;
import com.evlavo.piggy.adapter.YearRateAdapter;
import com.evlavo.piggy.aty.AtyCurDeposite;
import com.evlavo.piggy.base.AbsPiggyNetFrag;
import com.evlavo.piggy.component.AppPiggy;
import com.evlavo.piggy.entity.NavInfo;
import com.evlavo.piggy.util.IntentLauncher;
import com.evlavo.piggy.util.RiskLevelUtils;

import evlavo.android.piggy.R;

import java.util.List;

public class FragYearRateDetail extends AbsPiggyNetFrag {

    /**
     * Assigned in stepAllViews, which must run before parseArgment and onReqNetFinished, since
     * both use it.
     */
    private ListView rateListView;
    private WaterPullToRefreshLayout refreshLayout;

    private ProgressBar progressBar;

    /**
     * Stays null until the first successful, non-empty response; a later failure then keeps the
     * old list on screen.
     */
    private YearRateAdapter adapter;
    /**
     * Read from the IT_TYPE argument; the adapter receives it shifted down by one, so IT_TYPE 1
     * becomes rate type 0.
     */
    private int itType;

    private View notifyLayout;
    private TextView msgText;
    /**
     * Cleared at the start of each response and set by showEmptyView. The income tip is shown only
     * while it is false.
     */
    private boolean hasError;
    private ViewGroup emptyLayout;
    private TextView promptText1;
    private TextView promptText2;

    @Override
    public void onReqNetFinished(ReqResult<ReqNetOpt> result) {
        // Ends the pull animation and hides the spinner before the outcome is checked, so both
        // stop on success and on failure alike.
        refreshLayout.onRefreshComplete();
        progressBar.setVisibility(View.GONE);
        hasError = false;

        if (result.isSuccess()) {
            // Only a success updates the label and stores the time under TAG; a failure leaves the
            // earlier time shown.
            updateLastRefreshTime(System.currentTimeMillis(), true);
            rateListView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            YearRates rates = (YearRates) result.mData;
            List data = rates.getYearRateList();
            // A successful reply with a null or empty list is treated like a failure with no data
            // yet.
            if (data == null || data.size() == 0) {
                showEmptyView();
            } else {
                // Builds a new adapter for each reply instead of updating the old one.
                adapter = new YearRateAdapter(
                         getActivity() , data);
                rateListView.setAdapter(adapter);
                adapter.setRateType(itType - 1);
            }
        } else if (adapter == null) {
            showEmptyView();

        }

        try {
            // A stored time of 0 means the tip was never closed; DateUtils.shouldShowTip decides
            // from this time whether it is due again.
            long closeTime = AppPiggy.getAppPiggy().getsF().getLong("RECORD_CLOSE_TIME", 0);
            // Checking hasError here keeps the tip hidden whenever the empty layout was shown
            // during this response.
            if (DateUtils.shouldShowTip(closeTime) && !hasError) {
                notifyLayout.setVisibility(View.VISIBLE);
                msgText.setText(R.string.income_tip);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.d(getClass().getCanonicalName(), "onReqNetFinished:" + e.getMessage());
        }
    }

    /**
     * Sets hasError so the tip block in onReqNetFinished is skipped. It hides only the list, so the
     * user can still pull to retry.
     */
    private void showEmptyView() {
        try {
            hasError = true;
            // Fixed marketing prompts for the empty state; no response data is used.
            promptText1
                    .setText("亲，还在犹豫要不要存钱？");

            promptText2
                    .setText("您已损失了一笔丰厚的收益哦！");

            emptyLayout.setVisibility(View.VISIBLE);
            rateListView.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getFragLayoutId() {
        return R.layout.frag_year_rate1;
    }

    @Override
    protected void parseArgment(Bundle bundle) {
        super.parseArgment(bundle);
        setTitleVisible(false);
        // A missing IT_TYPE key reads as 0, which passes -1 to the adapter's setRateType.
        itType = bundle.getInt("IT_TYPE");

        // Shows the last stored refresh time at startup. Passing false avoids writing the same
        // value back to preferences.
        updateLastRefreshTime(getPreferences().getLong(TAG, 0), false);

        refreshLayout.setOnRefreshListener(new PtrFrameLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh sends the same request as the first load, with this fragment
                // again receiving onReqNetFinished.
                TmsApi.queryYearRates("30", 1, FragYearRateDetail.this);
            }
        });

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hides the title again each time visibility changes, as parseArgment does on first setup.
        setTitleVisible(false);
    }

    @Override
    protected void stepAllViews(View contentView, Bundle savedInstanceState) {
        // Only the tip views are wrapped in try, so a failure there is logged and the rest of
        // setup still runs.
        try {
            notifyLayout = contentView.findViewById(R.id.nofiy_lay);
            msgText = (TextView) contentView.findViewById(R.id.msg);
            contentView.findViewById(R.id.cancle_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    notifyLayout.setVisibility(View.GONE);
                    // Stores the moment the tip was closed; onReqNetFinished later reads a
                    // RECORD_CLOSE_TIME value to decide whether to show it again.
                    getPreferences().edit().putLong("RECORD_CLOSE_TIME", System.currentTimeMillis()).commit();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.d(getClass().getCanonicalName(), e.getMessage());
        }

        refreshLayout = (WaterPullToRefreshLayout) contentView.findViewById(com.evlavo.api.R.id.container);
        rateListView = (ListView) contentView.findViewById(R.id.list_year_rate);
        progressBar = (ProgressBar) contentView.findViewById(R.id.pb_rate);
        emptyLayout = (ViewGroup) contentView.findViewById(R.id.ll_empty);
        promptText1 = (TextView) contentView.findViewById(R.id.prompt_txt1);
        promptText2 = (TextView) contentView.findViewById(R.id.prompt_txt2);

        rateListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE) {
                    // Fires when scrolling stops with the last row in view, for example the 30th
                    // of 30 rows (position 29 equals count minus 1).
                    if (view.getLastVisiblePosition() == view.getCount() - 1) {
                        LogUtils.pop("亲，这里只显示最近30天数据哦");
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        // Sends the first request as soon as the views are bound; the response arrives through
        // onReqNetFinished.
        TmsApi.queryYearRates("30", 1, this);

        contentView.findViewById(R.id.btn_save1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 4 matches the check in onActivityResult. The lambda opens the
                // deposit screen once the risk check passes here.
                RiskLevelUtils.checkRiskWithAccount(FragYearRateDetail.this, false, true
                        , true, 4, "1", () -> {
                            openDeposit();

                        });
            }
        });

    }

    private void openDeposit() {
        Bundle bd = new Bundle();
        NavInfo itBean = new NavInfo();
        itBean.setNormType(6);
        // Passes this page's title as the IT_FROM source for the deposit screen.
        bd.putString("IT_FROM", getFragTitle());
        IntentLauncher.startFromObject(getPiggyActivity() , AtyCurDeposite.class , bd , 0);

    }

    private void updateLastRefreshTime(long time, boolean necessary) {
        // A time of 0 means no refresh was recorded, so the label is left unchanged.
        if (time == 0) {
            return;
        }
        String lastRefreshTime = DateUtils.timeFormat(time, null);
        refreshLayout.setLastUpdatedLabel("上次更新时间:" + lastRefreshTime);
        if (necessary) {
            // Only fresh successes pass true, so the stored time always comes from a real
            // response.
            getPreferences().edit().putLong(TAG, time).commit();
        }


    }


    @Override
    public boolean onReceiveBroadcast(int actId, Bundle intent) {
        return false;
    }

    @Override
    public String getFragTitle() {
        return "七日年化收益率";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles a return from the risk flow started with request code 4. A result code of 10 is
        // accepted like RESULT_OK.
        if (requestCode == 4 && (resultCode == 10 || resultCode == Activity.RESULT_OK)) {
            RiskLevelUtils.checkRiskLevelOrAbort(this, false, true, true, 4, "1", new RiskLevelUtils.OtherActionCallback() {
                @Override
                public void goOther() {
                    // The deposit screen opens only if the risk test is still valid after the
                    // re-check.
                    if (RiskLevelUtils.isRiskTestValid()) {
                        openDeposit();
                    }
                }
            });

        }
    }
}
