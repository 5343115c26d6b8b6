/*
 * Shows a paged list of historical gain records for the id passed as "IT_ID", 20 rows per request.
 * Argument parsing wires the refresh layout and then asks for page 1. Each request carries its
 * mode ("1" refresh, "3" load more) as the request's arg object, and onReqNetFinished reads it
 * back so updateList knows whether to replace or append rows. Pull-down, the retry button and
 * pull-up loading all go through requestData. The last response, kept in profitInfo, supplies the
 * next page number and the last-page flag, and the empty, error and header views are switched from
 * the adapter's row count after each response.
 */
package com.evlavo.piggy.frag.cxg20;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evlavo.android.lib.annotation.ViewInjector;
import com.evlavo.android.lib.annotation.Viewject;
import com.evlavo.datalib.api.NetRequests;
import com.evlavo.datalib.entity.ProfitHistoryBean;
import com.evlavo.datalib.entity.ProfitHistroyInfo;
import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.lib.pulltorefresh.HbSwipeRefreshLayout;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.lib.utils.SysUtils;
import com.evlavo.lib.utils.ViewUtils;
import com.evlavo.piggy.adapter.ProfitHistoryAdapter;
import com.evlavo.piggy.base.AbsPiggyNetFrag;

import evlavo.android.piggy.R;
import evlavo.android.piggy.widget.ImageTextBtn;

import java.util.List;

public class FragHistoryWorthDetail extends AbsPiggyNetFrag implements
        SwipeRefreshLayout.OnRefreshListener,
        AbsListView.OnScrollListener,
        HbSwipeRefreshLayout.OnScrollLoadListener {

    @Viewject(viewId = R.id.tvNoData)
    private TextView emptyView;
    @Viewject(viewId = R.id.swip_refresh)
    private HbSwipeRefreshLayout swipeRefresh;
    @Viewject(viewId = R.id.lvHistroryWorth)
    private ListView listView;
    @Viewject(viewId = R.id.pb_chart)
    private ProgressBar progressBar;
    @Viewject(viewId = R.id.headerView)
    private View headerView;
    @Viewject(viewId = R.id.ibtRefresh)
    private ImageTextBtn refreshBtn;
    @Viewject(viewId = R.id.layError)
    private LinearLayout errorLayout;

    private ProfitHistoryAdapter adapter;
    ProfitHistroyInfo profitInfo;

    /**
     * Stays null when no argument bundle is given, and is sent unchanged with every request.
     */
    private String itId;

    /**分页大小*/
    private final int pageSize = 20;

    /**分页页码*/
    private int pageNum=1;

    @Override
    protected void stepAllViews(View view, Bundle savedInstanceState) {
        ViewInjector.injectFragment(this, view);
    }

    @Override
    protected void parseArgment(Bundle agument) {
        super.parseArgment(agument);
        if (agument != null) {
            itId = agument.getString("IT_ID");
        }

        // Views are wired before the first request so the response callback finds the refresh
        // layout and list already set up.
        initViews();

        adapter = new ProfitHistoryAdapter(getHostContext());
        // Both pull modes stay off until a response arrives; updateList switches them back on.
        if (adapter.getCount() == 0) {
            setRefreshMode(false, false);
            requestData(1,""+pageNum,""+pageSize);
        }

        listView.setAdapter(adapter);
    }

    private void initViews() {
        swipeRefresh.setChildView(getActivity(), listView);
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setOnScrollLoadListener(this);
        listView.setDivider(null);
        listView.setFooterDividersEnabled(true);
        listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
    }

    //获取数据，reqType：1 刷新，3 加载更多
    private void requestData(int reqType,String pageNo,String pageSize) {
        // reqType travels as a string arg object, e.g. 3 becomes "3", which onReqNetFinished
        // compares against "1" and "3"; this fragment is passed as the receiver of the result.
        NetRequests.requestProfitHistory(itId,pageNo,pageSize).setArgObj(String.valueOf(reqType)).execute(0, this);
    }

    private void showProgress(boolean show) {
        if(show){
            ViewUtils.setVisibility(progressBar,View.VISIBLE);
        }else{
            ViewUtils.setVisibility(progressBar,View.GONE);
        }
    }

    @Override
    public void onReqNetFinished(ReqResult<ReqNetOpt> result) {
        // 结束刷新
        swipeRefresh.finished();
        showProgress(false);

        // 结果数据处理
        if (result.isSuccess()) {
            // 刷新的模式
            String showType = String.valueOf(result.mReqOpt.getArgObj());

            // 返回数据
            profitInfo = (ProfitHistroyInfo) result.mData;
            // A null payload skips the list update but still runs updateEmptyState.
            if (profitInfo != null) {
                List<ProfitHistoryBean> historyBeanList=profitInfo.getProfitHistoryList();
                //成功有没有数据
                if (historyBeanList != null && historyBeanList.size() > 0) {
                    updateList(showType,historyBeanList);
                } else {
                    // An empty page marks that there is no more data but keeps the rows already
                    // shown.
                    swipeRefresh.finishedNoMoreData();
                }

                // 是否最后一页
                if (StrUtils.equals("1", profitInfo.getIsLastPage())) {
                    swipeRefresh.finishedNoMoreData();
                }

            }
            updateEmptyState();
        }
        else{
            // The error layout appears only when no rows are listed; with rows present the old
            // list stays and only the toast is shown.
            showErrorView();
            showToast(result.mErr.getMessage());
        }
    }

    private void updateList(String showType,List<ProfitHistoryBean> list) {
        // Mode "1" replaces all rows and mode "3" appends; any other mode leaves the adapter
        // untouched but still updates the header and pull modes below.
        if (StrUtils.equals(String.valueOf(1), showType)) {
            adapter.setItems(list, true);
        } else if (StrUtils.equals(String.valueOf(3), showType)) {
            adapter.addItems(list, true,true);
        }
        if (adapter != null && adapter.getCount() > 0) {
            headerView.setVisibility(View.VISIBLE);
            // With rows shown, pull-down refresh and pull-up loading are both enabled.
            setRefreshMode(true, true);
        } else {
            headerView.setVisibility(View.GONE);
            // With no rows, pull-down is off and only pull-up stays enabled.
            setRefreshMode(false, true);
        }
    }

    private void showErrorView(){
        if (adapter == null || adapter.getCount() == 0) {
            errorLayout.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            headerView. setVisibility(View.GONE);
            swipeRefresh.finishedNoData();
        }
    }

    /**
     * Runs after every successful response: zero rows shows the no-data text and tells the layout
     * there is no data, otherwise the header is shown and both placeholder views are hidden.
     */
    private void updateEmptyState(){
        if (adapter == null || adapter.getCount() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);
            headerView.setVisibility(View.GONE);
            swipeRefresh.finishedNoData();
        }else{
            headerView.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onXmlBtClick(View v) {
        // Fast repeated taps are ignored; every click is still passed on to the superclass.
        if(!SysUtils.isFastClick()){
            switch (v.getId()) {
                case R.id.ibtRefresh:
                    // Retry restarts at page 1 in refresh mode, replacing whatever is listed.
                    requestData(1,"1",String.valueOf(pageSize));
                    break;
            }
        }
        return super.onXmlBtClick(v);
    }

    @Override
    public void onRefresh() {
        // Pull-down always reloads page 1, not the current page.
        requestData(1,"1",String.valueOf(pageSize));
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {

    }

    @Override
    public void onLoadMore(AbsListView view, int totalItemCount) {
        // Loading more needs a previous successful response in profitInfo; before the first one,
        // pull-up does nothing.
        if (adapter!=null&&profitInfo!=null) {
            if (!StrUtils.equals("1", profitInfo.getIsLastPage())) {
                // The next page is the server's reported page plus one, e.g. "2" requests "3", so
                // getPageNum must hold a decimal integer or parseInt throws.
                requestData(3, String.valueOf(Integer.parseInt(profitInfo.getPageNum()) + 1),
                        String.valueOf(pageSize));
            }
        }
    }

    /**
     * 设置刷新模式
     */
    public void setRefreshMode(boolean hasPullDown, boolean hasPullUp) {
        // The first flag controls pull-down refresh and the second pull-up loading.
        swipeRefresh.setPullRefushMode(hasPullDown, hasPullUp);
    }

    @Override
    public String getTitle() {
        return "历史涨幅";
    }

    @Override
    protected int getFragLayoutId() {
        return R.layout.frag_history_worth_detail;
    }

}
