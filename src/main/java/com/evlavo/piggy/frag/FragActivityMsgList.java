/*
 * Shows the signed-in user's activity messages in a list inside a SmartRefreshLayout. requestMsgs
 * chooses between the newest-list call and the history call and records how a refresh result
 * should be merged. onReqNetFinished converts the returned items into beans and replaces, prepends
 * or appends them, then uses the count of paged items to decide whether load-more stays enabled.
 * The list and adapter are shared across requests, and after each non-empty result the first
 * message id is saved to shared preferences. Tapping a row strips marker words from its directive
 * and hands it to PushDispatcher.
 */
package com.evlavo.piggy.frag;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.piggy.adapter.MsgListAdapter;
import com.evlavo.piggy.base.AbsPiggyNetFrag;
import com.evlavo.piggy.component.AppPiggy;
import com.evlavo.piggy.data.PiggyApiRequests;
import com.evlavo.piggy.entity.MessageBoxInfoBody;
import com.evlavo.piggy.entity.MsgListBean;
import com.evlavo.piggy.push.PushDispatcher;

import evlavo.android.piggy.R;
import evlavo.android.piggy.widget.InScrollListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息通知-用户消息盒子
 */

public class FragActivityMsgList extends AbsPiggyNetFrag implements AdapterView.OnItemClickListener {
    private InScrollListView listMsg;
    private SmartRefreshLayout refreshLayout;
    private ViewGroup layEmpty;
    LinearLayout layError;
    LinearLayout layNoMore;
    /**
     * Merge mode for the next refresh result. TYPE_LOAD_MORE means replace the list (first load or
     * retry) and TYPE_REFRESH means prepend; load-more requests set 0, which the refresh branch
     * ignores.
     */
    private int loadType;
    /**
     * Number of items added to the top by pull-down refreshes on a non-empty list; it is
     * subtracted from the list size so the page-size check counts only items from paged loads.
     */
    private int prependedCount;
    private final int TYPE_REFRESH = 1;
    private final int TYPE_LOAD_MORE = 2;
    private MsgListAdapter adapter;
    private List<MsgListBean> msgList = new ArrayList<>();

    @Override
    protected int getFragLayoutId() {
        return R.layout.frag_activity_msg_list;
    }

    @Override
    protected void stepAllViews(View rootView, Bundle savedInstanceState) {
        layEmpty =  rootView.findViewById(R.id.ll_empty);
        listMsg =  rootView.findViewById(R.id.list_msg);
        layError = rootView.findViewById(R.id.layError);
        layNoMore = rootView.findViewById(R.id.ll_no_more);
        rootView.findViewById(R.id.ibtRefresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry after an error reloads from scratch with no id, and the TYPE_LOAD_MORE
                // merge mode makes the result replace the list.
                String lastId = "";
                requestMsgs(TYPE_REFRESH, lastId, TYPE_LOAD_MORE);
            }
        });
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {//加载更多
                // Load more is keyed by the id of the last item; with an empty list nothing is
                // requested.
                if (msgList != null && msgList.size() > 0) {
                    String lastId = msgList.get(msgList.size() - 1).getMsgEntity().getMessageId();
                    requestMsgs(TYPE_LOAD_MORE, lastId, 0);
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {//刷新
                // Pull-down asks for messages newer than the current first item, or for the newest
                // ones when the list is empty, and prepends them.
                String nextId = "";
                if (msgList != null && msgList.size() > 0) {
                    nextId = msgList.get(0).getMsgEntity().getMessageId();
                }
                requestMsgs(TYPE_REFRESH, nextId, TYPE_REFRESH);
            }
        });
        listMsg.setOnItemClickListener(this);
    }

    @Override
    protected void parseArgment(Bundle arguments) {
        super.parseArgment(arguments);
        if (adapter == null) {
            adapter = new MsgListAdapter(getActivity(), msgList);
        }
        listMsg.setAdapter(adapter);
        // The initial load uses the same replace mode as the retry button.
        requestMsgs(TYPE_REFRESH, "", TYPE_LOAD_MORE);
    }

    /**
     * 加载更多时传入的是最后一条记录的id
     * 刷新是传入的是第一条数据的id
     */
    private void requestMsgs(int loadMeth, String msgId, int loadType) {
        // Stored before the login check, so it changes even when no request is sent;
        // onReqNetFinished reads it when a refresh result arrives.
        this.loadType = loadType;
        // No request is sent here, so onReqNetFinished never runs for this call and cannot stop
        // the spinner itself.
        if (StrUtils.isEmpty(AppPiggy.getAppPiggy().getCustNo())) {
            refreshLayout.finishRefresh();//没登陆就要收起SmartRefreshLayout
            return;
        }
        //最新消息
        if (loadMeth == TYPE_REFRESH) {
            // loadMeth is passed as the handle type, which onReqNetFinished reads back to tell
            // refresh results from load-more results.
            PiggyApiRequests.messageBoxNewestList(AppPiggy.getAppPiggy().getCustNo(),
                    msgId, "activity", loadMeth, FragActivityMsgList.this);
        }
        //加载更多
        else if (loadMeth == TYPE_LOAD_MORE) {
            PiggyApiRequests.messageBoxHistoryList(AppPiggy.getAppPiggy().getCustNo(),
                    msgId, "activity", loadMeth, FragActivityMsgList.this);
        }
    }

    @Override
    public void onReqNetFinished(ReqResult<ReqNetOpt> result) {
        // Both indicators are stopped and the no-more state is reset on every result; the code
        // below sets them again from the new list.
        refreshLayout.finishRefresh();
        refreshLayout.setNoMoreData(false);
        refreshLayout.finishLoadMore(100);
        layNoMore.setVisibility(View.GONE);
        if (result.isSuccess() && result.mData != null) {
            setEmptyState(false);
            MessageBoxInfoBody data = (MessageBoxInfoBody) result.mData;
            if (data.getDetailArray() != null) {
                List<MsgListBean> beans = convertToBeans(data.getDetailArray());
                if (beans.size() > 0) {
                    // The handle type picks between refresh and load more, and for refresh
                    // loadType then picks between replace and prepend.
                    switch (result.mReqOpt.getHandleType()) {
                        case TYPE_REFRESH://刷新
                            //如果是刷新完成，且是初始状态直接替换
                            if (loadType == TYPE_LOAD_MORE) {
                                msgList = beans;//复写新的数据
                                prependedCount = 0;
                            }
                            //如果是刷新完成，且是下拉状态叠加到Top
                            else if (loadType == TYPE_REFRESH) {
                                // Items prepended to an empty list are not counted here, so they
                                // count as paged, and a first pull-down page of 20 still enables
                                // load more.
                                if (!msgList.isEmpty()) {
                                    prependedCount += beans.size();
                                }
                                msgList.addAll(0, beans);//下拉叠加到首层
                            }
                            break;
                        case TYPE_LOAD_MORE://加载更多
                            msgList.addAll(beans);//一页一页累积叠加数据
                            break;
                    }
                }
            }
            //如果最后获取到一页数据不满20个，加载更多则不可用
            int pagedCount = msgList.size() - prependedCount;
            // Pages hold 20 items, so a paged count that is a nonzero multiple of 20 means more
            // may exist. Example: 20 initial items, then 3 from pull-down (prependedCount 3),
            // leave pagedCount at 20 and load more stays on. A load-more page of 7 then makes it
            // 27, which disables load more and shows the no-more footer.
            if (pagedCount % 20 == 0 && pagedCount != 0) {
                refreshLayout.setNoMoreData(false);
                refreshLayout.setEnableLoadMore(true);
            } else {
                refreshLayout.setNoMoreData(true);
                refreshLayout.finishLoadMore(0);
                refreshLayout.setEnableLoadMore(false);
            }
            if (msgList == null || msgList.size() == 0) {
                listMsg.setVisibility(View.GONE);
                layEmpty.setVisibility(View.VISIBLE);
            } else {
                //已经到底了里面的没有
                if (pagedCount % 20 != 0) {
                    layNoMore.setVisibility(View.VISIBLE);
                }
                // setEmptyState(false) above made the empty view visible; it is hidden again here
                // because the list has items.
                layEmpty.setVisibility(View.GONE);
                listMsg.setVisibility(View.VISIBLE);
                adapter.setItems(msgList, true);
                // The newest message id, at index 0, is saved with commit, which writes
                // synchronously on the calling thread.
                String lastId = msgList.get(0).getMsgEntity().getMessageId();
                AppPiggy.getApp().getsF().edit().putString("SF_MSG_TYPE_ACTIVITY_LASTID", lastId).commit();
            }
        } else {
            // A failed request, or a success with no data, replaces the whole list area with the
            // error layout and its retry button.
            setEmptyState(true);
        }
    }

    /**
     * Null entries are skipped and each kept item starts with read flag "0". An empty or null
     * input gives an empty list, which leaves msgList unchanged in onReqNetFinished.
     */
    private List<MsgListBean> convertToBeans(List<MessageBoxInfoBody.MsgItem> details) {
        List<MsgListBean> retBeans = new ArrayList<>();
        if (details != null && details.size() > 0) {
            for (int i = 0; i < details.size(); i++) {
                MessageBoxInfoBody.MsgItem entity = details.get(i);
                MsgListBean bean = new MsgListBean();
                if (entity != null) {
                    bean.setMsgEntity(entity);
                    bean.setIsRead("0");
                    retBeans.add(bean);
                }
            }
        }
        return retBeans;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Guards against a position past the end of msgList, for example after a refresh replaced
        // it with a shorter list.
        if (msgList == null || msgList.size() <= position) {
            return;
        }
        String gotoUrl = msgList.get(position).getMsgEntity().getDirective();
        if (StrUtils.isEmpty(gotoUrl)) {
            return;
        }
        // The marker words are removed wherever they occur in the directive before dispatch; a
        // directive with neither is passed on unchanged, and an empty one opens nothing.
        if (gotoUrl.contains("newWebView")) {
            gotoUrl = gotoUrl.replace("newWebView", "");
        }
        if (gotoUrl.contains("activityWeb")) {
            gotoUrl = gotoUrl.replace("activityWeb", "");
        }
        PushDispatcher pushDispatcher = new PushDispatcher(getActivity(), "");
        pushDispatcher.dispatchUrlOrCmd(gotoUrl, msgList.get(position).getMsgEntity().getMessagetitle(), true);
    }

    /**
     * The error state hides the refresh layout and the empty view. The non-error state shows both,
     * and onReqNetFinished then hides the empty view when there are items.
     */
    private void setEmptyState(boolean isError) {
        if (isError) {
            refreshLayout.setVisibility(View.GONE);
            layEmpty.setVisibility(View.GONE);
            layError.setVisibility(View.VISIBLE);
        } else {
            refreshLayout.setVisibility(View.VISIBLE);
            layEmpty.setVisibility(View.VISIBLE);
            layError.setVisibility(View.GONE);
        }
    }

    @Override
    public String getFragTitle() {
        return "我的消息";
    }
}
