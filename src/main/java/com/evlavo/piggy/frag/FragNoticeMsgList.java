/*
 * Shows system notice messages in a pull-to-refresh list and opens a message's directive when it
 * is tapped. parseArgment binds the adapter and makes the first request. Pull-down asks for
 * messages newer than the first item, and load-more asks for messages older than the last item.
 * The request stores loadMode, and onReqNetFinished reads it back to decide whether to replace,
 * prepend or append. The list size, less refreshedCount, is checked against a page size of 20 to
 * decide whether loading more stays enabled.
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

public class FragNoticeMsgList extends AbsPiggyNetFrag implements AdapterView.OnItemClickListener {
    private SmartRefreshLayout refreshLayout;
    /**
     * Handle types passed with each request and returned in result.mReqOpt.getHandleType(); they
     * choose between the newest-list and history-list calls and how the response is merged.
     */
    private final int typeRefresh = 3;
    private final int typeLoadMore = 4;

    LinearLayout layError;
    private ViewGroup llEmpty;
    private InScrollListView listMsg;
    LinearLayout llNoMore;
    private MsgListAdapter msgAdapter;
    private List<MsgListBean> msgList = new ArrayList<>();
    /**
     * 2 is the first load (replace the list), 1 is pull-down (prepend) and 0 is load-more; it
     * always holds the mode of the most recent requestMessages call.
     */
    private int loadMode;
    /**
     * Number of items prepended by pull-down refreshes to a non-empty list since the last first
     * load; they are left out of the page-size check.
     */
    private int refreshedCount;

    @Override
    protected int getFragLayoutId() {
        return R.layout.frag_notice_msg_list;
    }

    @Override
    protected void stepAllViews(View view, Bundle savedInstanceState) {
        llEmpty = (ViewGroup) view.findViewById(R.id.ll_empty);
        listMsg = (InScrollListView) view.findViewById(R.id.list_msg);
        layError = (LinearLayout) view.findViewById(R.id.layError);
        llNoMore = (LinearLayout) view.findViewById(R.id.ll_no_more);
        // The retry button in the error layout repeats the first load with no reference id.
        view.findViewById(R.id.ibtRefresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestMessages(typeRefresh, "", 2);
            }
        });

        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // With an empty list there is no reference message, so the newest list is asked
                // for with an empty id.
                String messageId = "";
                if (msgList != null && msgList.size() > 0) {
                    messageId = msgList.get(0).getMsgEntity().getMessageId();
                }
                requestMessages(typeRefresh, messageId, 1);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more needs a last message to reference; with an empty list no request is
                // sent.
                if (msgList != null && msgList.size() > 0) {
                    String messageId = msgList.get(msgList.size() - 1).getMsgEntity().getMessageId();
                    requestMessages(typeLoadMore, messageId, 0);
                }
            }
        });
        listMsg.setOnItemClickListener(this);
    }

    @Override
    protected void parseArgment(Bundle argment) {
        super.parseArgment(argment);

        // The adapter is created once and reused if parseArgment runs again; later data goes in
        // through setItems.
        if (msgAdapter == null) {
            msgAdapter = new MsgListAdapter(getActivity(), msgList);
        }
        listMsg.setAdapter(msgAdapter);

        requestMessages(typeRefresh, "", 2);
    }

    /**
     * @param msgType  类型
     * @param lastId 参照的消息ID
     */
    private void requestMessages(int msgType, String lastId, int loadMode) {
        this.loadMode = loadMode;
        // Without a customer number no request is made; finishRefresh only stops the pull-down
        // spinner.
        if (StrUtils.isEmpty(AppPiggy.getAppPiggy().getCustNo())) {
            refreshLayout.finishRefresh();
            return;
        }
        switch (msgType) {
            case typeRefresh:
                PiggyApiRequests.messageBoxNewestList(AppPiggy.getAppPiggy().getCustNo(),
                        lastId, "sys", msgType, this);
                break;
            case typeLoadMore:
                PiggyApiRequests.messageBoxHistoryList(AppPiggy.getAppPiggy().getCustNo(),
                        lastId, "sys", msgType, this);
                break;
        }
    }

    @Override
    public void onReqNetFinished(ReqResult<ReqNetOpt> result) {
        // All refresh indicators and the no-more footer are reset first, and the code below sets
        // them again from the merged list.
        refreshLayout.finishRefresh();
        refreshLayout.setNoMoreData(false);
        refreshLayout.finishLoadMore(100);
        llNoMore.setVisibility(View.GONE);
        if (result.isSuccess() && result.mData != null) {
            showErrorState(false);
            MessageBoxInfoBody bean = (MessageBoxInfoBody) result.mData;
            if (bean != null && bean.getDetailArray() != null) {
                List<MsgListBean> msgBeans = toMsgBeans(bean.getDetailArray());
                if (msgBeans.size() > 0) {
                    switch (result.mReqOpt.getHandleType()) {
                        case typeRefresh://refresh
                            // A first load replaces the list and resets refreshedCount, so the
                            // page-size check starts again from a full page.
                            if (loadMode == 2) {// 第一次载入
                                msgList = msgBeans; // 刚进入页面时，直接刷新列表数据
                                refreshedCount = 0;
                            } else if (loadMode == 1) {// 下拉刷新
                                // Items prepended to an empty list count as the first page, so
                                // refreshedCount grows only when older items are already present.
                                if (!msgList.isEmpty()) {
                                    refreshedCount += msgBeans.size();
                                }
                                msgList.addAll(0, msgBeans);
                            }
                            break;
                        case typeLoadMore://加载更多
                            msgList.addAll(msgBeans);
                            break;
                    }
                }
            }

            //当返回数据大于每页大小，才能支持上拉加载更多。例如大小为20，当返回数据不为20的倍数，表示没有多数数据了
            if ((msgList.size() - refreshedCount) % 20 == 0 && msgList.size() != 0) {
                refreshLayout.setNoMoreData(false);
                refreshLayout.setEnableLoadMore(true);
            } else {
                refreshLayout.setNoMoreData(true);
                refreshLayout.finishLoadMore(0);
                refreshLayout.setEnableLoadMore(false);
            }

            if (msgList != null && msgList.size() != 0) {
                // A short final page also shows the "no more" footer under the list.
                if ((msgList.size() - refreshedCount) % 20 != 0)
                    llNoMore.setVisibility(View.VISIBLE);

                llEmpty.setVisibility(View.GONE);
                listMsg.setVisibility(View.VISIBLE);
                msgAdapter.setItems(msgList, true);
                // The first item is the newest message; its id is written synchronously to shared
                // preferences under this key.
                String lastId = msgList.get(0).getMsgEntity().getMessageId();
                AppPiggy.getApp().getsF().edit().putString("SF_MSG_TYPE_SYSTEM_LASTID", lastId).commit();
            } else {
                listMsg.setVisibility(View.GONE);
                llEmpty.setVisibility(View.VISIBLE);
            }
        } else {
            // A failed request, or one with no data, shows the error layout and leaves msgList
            // unchanged.
            showErrorState(true);
        }
    }

    /**
     * Null or empty input gives an empty list, which onReqNetFinished does not merge; null items
     * are skipped, and each kept item is marked with read flag "0".
     */
    private List<MsgListBean> toMsgBeans(List<MessageBoxInfoBody.MsgItem> msgItems) {
        List<MsgListBean> list = new ArrayList<>();
        if (msgItems != null && msgItems.size() > 0) {
            for (MessageBoxInfoBody.MsgItem msgItem : msgItems) {
                MsgListBean bean = new MsgListBean();
                if (msgItem != null) {
                    bean.setMsgEntity(msgItem);
                    bean.setIsRead("0");
                    list.add(bean);
                }
            }
        }

        return list;
    }

    @Override
    public String getFragTitle() {
        return "我的消息";
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is checked against the list size before it is used as an index.
        if (msgList != null && msgList.size() > position) {
            String directive = msgList.get(position).getMsgEntity().getDirective();
            if (!StrUtils.isEmpty(directive)) {
                // The "newWebView" and "activityWeb" markers are removed before the rest is
                // dispatched, together with the message title.
                if (directive.contains("newWebView")){
                    directive = directive.replace("newWebView", "");
                }
                String link = directive;
                if (link.contains("activityWeb")) {
                    link = link.replace("activityWeb", "");
                }
                PushDispatcher pushDispatcher = new PushDispatcher(getActivity(), "");
                pushDispatcher.dispatchUrlOrCmd(link, msgList.get(position).getMsgEntity().getMessagetitle(), true);
            }
        }
    }

    /**
     * Clearing the error state also shows the empty view; onReqNetFinished hides it again when the
     * list has items.
     */
    private void showErrorState(boolean showError) {
        if (showError) {
            refreshLayout.setVisibility(View.GONE);
            llEmpty.setVisibility(View.GONE);
            layError.setVisibility(View.VISIBLE);
        } else {
            refreshLayout.setVisibility(View.VISIBLE);
            llEmpty.setVisibility(View.VISIBLE);
            layError.setVisibility(View.GONE);
        }
    }
}
