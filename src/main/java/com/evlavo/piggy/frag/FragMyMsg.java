/*
 * Shows the user's messages in a pull-to-refresh list and lets them open, mark or clear them.
 * Setup takes the Msgs object from the global map or the data cache, passes its list to
 * MessageHelper.filterMessages and queues a URL_CMS_MESSAGE task. The list only fills when a local
 * broadcast with IT_TYPE "ACTION_MSG_FILTER" arrives; msgMap and msgs are then read back from the
 * global map under "MSG_MAP" and "MSGS_TAG", and a new MsgAdapter is built. msgs, msgList, msgMap
 * and msgAdapter are shared by the broadcast handler, the filter popup actions and openMsg. Back
 * finishes the activity with RESULT_OK.
 */
package com.evlavo.piggy.frag;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.evlavo.datalib.entity.Msg;
import com.evlavo.datalib.entity.Msgs;
import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.lib.compont.GlobalApp;
import com.evlavo.lib.compont.Receiver;
import com.evlavo.lib.pulltorefresh.PtrFrameLayout;
import com.evlavo.lib.pulltorefresh.water.WaterPullToRefreshLayout;
import com.evlavo.lib.utils.DateUtils;
import com.evlavo.lib.utils.LogUtils;
import com.evlavo.piggy.adapter.MsgAdapter;
import com.evlavo.piggy.aty.AtyFrag;
import com.evlavo.piggy.base.AbsPiggyNetFrag;
import com.evlavo.piggy.component.AppPiggy;
import com.evlavo.piggy.component.ServiceMger;
import com.evlavo.piggy.data.PiggyDataCache;
import com.evlavo.piggy.data.UserHelper;
import com.evlavo.piggy.database.UserDao;
import com.evlavo.piggy.entity.NavInfo;
import com.evlavo.piggy.help.MessageHelper;
import com.evlavo.piggy.help.UmengHelper;
import com.evlavo.piggy.lib.FilterPopupWindow;
import com.evlavo.piggy.util.IntentLauncher;

import evlavo.android.piggy.R;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * 我的消息
 */
public class FragMyMsg extends AbsPiggyNetFrag implements Receiver.ILocalBroadcast {

    /**
     * Its adapter is replaced on each filter broadcast that has data.
     */
    private ListView msgListView;
    /**
     * Holds the unread count, which openMsg and setAllRead change.
     */
    private Msgs msgs;
    /**
     * Flat list taken from msgs; setAllRead walks it and clearAllMsgs empties it.
     */
    private ArrayList<Msg> msgList;
    /**
     * Grouped form of the messages, keyed by String, from which MsgAdapter is built; it is read
     * from the global map, not derived from msgList here.
     */
    private TreeMap<String, List<Msg>> msgMap;

    private ProgressBar progressBar;
    private FilterPopupWindow filterPopup;
    private WaterPullToRefreshLayout refreshLayout;
    private ViewGroup emptyView;
    private MsgAdapter msgAdapter;





    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_msg, menu);
        super.onCreateOptionsMenu(menu, inflater);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_my_msg_detail) {
            showFilterPopup();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Places the popup just under the action bar by adding the action bar height to the top of the
     * visible window frame.
     */
    private void showFilterPopup() {

        Rect rect = new Rect();
        getPiggyActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);

        int actionBarHeight = getPiggyActivity().getSupportActionBar().getHeight();
        // For example, a frame top of 60 px and an action bar of 168 px gives y = 228, so the
        // popup starts below the bar and not over it.
        int y = rect.top + actionBarHeight;

        // The anchor is the attached decor view on screen; it supplies the window token, and the
        // popup is placed at y from the top of the window.
        View parent = getPiggyActivity().getWindow().getDecorView();

        filterPopup.showAtLocation(parent, Gravity.NO_GRAVITY, 0, y);
    }

    @Override
    public boolean onReceiveBroadcast(int eventId, Bundle bundle) {
        // The bundle must be non-null, or this call throws before anything else runs.
        String type = bundle.getString("IT_TYPE");
        LogUtils.d("MsgHelper", "fragmymsg onReceiveBroadcast");
        if ("ACTION_MSG_FILTER".equals(type)) {
            LogUtils.d("MsgHelper", "fragmymsg ACTION_MSG_FILTER");

            // Uses the current time as the refresh label and saves it to preferences, so the next
            // setup shows it.
            updateLastRefreshTime(System.currentTimeMillis(), true);

            msgMap = (TreeMap<String, List<Msg>>)GlobalApp.getApp().getMapObj().get("MSG_MAP");
            msgs = (Msgs)GlobalApp.getApp().getMapObj().get("MSGS_TAG");

            // If msgs is null, msgList keeps its earlier value.
            if (msgs != null) {
                msgList = msgs.getMsgList();
            }

            // When there is nothing to show, the empty view appears but the previous adapter stays
            // attached to the list.
            if(msgList == null || msgList.size() == 0 || msgMap == null) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                msgAdapter = new MsgAdapter(getActivity(), msgMap);
                msgListView.setAdapter(msgAdapter);
                emptyView.setVisibility(View.GONE);
            }

        }
        // Runs for every broadcast, not only filter ones, so the refresh indicator always stops.
        refreshLayout.onRefreshComplete();

        return super.onReceiveBroadcast(eventId, bundle);
    }

    //将消息列表在内存中同步
    private void saveMsgList() {
        msgs.setMsgList(msgList);
    }


    private void finishWithResult() {
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }

    /**
     * Returning true consumes the back event; the activity ends through finishWithResult instead.
     */
    @Override
    public boolean onKeyBack(boolean isPressBar) {
        finishWithResult();
        return true;
    }



    @Override
    protected int getFragLayoutId() {
        return R.layout.frag_my_msg;
    }


    @Override
    protected void stepAllViews(View view, Bundle savedInstanceState) {
        // The popup is built before any view lookup; it depends only on the activity and
        // resources.
        initFilterPopup();

        emptyView = (ViewGroup) view.findViewById(R.id.ll_empty);

        msgListView = (ListView) view.findViewById(R.id.list_msg);
        refreshLayout = (WaterPullToRefreshLayout) view.findViewById(R.id.refresh_container);

        progressBar = (ProgressBar)view.findViewById(R.id.pb_msg);

        progressBar.setVisibility(View.GONE);

        // A Msgs object in the global map takes precedence over the one in the data cache.
        msgs = (Msgs) GlobalApp.getApp().getMapObj().get("MSGS_TAG");

        if(msgs == null) {
            msgs = PiggyDataCache.getInstance().getMsgs();
        }
        if(msgs != null){
            // Only the filter call happens here; the list itself is filled later in
            // onReceiveBroadcast.
            MessageHelper.getInstance().filterMessages(getActivity(),msgs.getMsgList());
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }

        // A stored time of 0, the default, leaves the label unchanged, because
        // updateLastRefreshTime skips 0.
        updateLastRefreshTime(getPreferences().getLong(TAG, 0), false);

        refreshLayout.setOnRefreshListener(new PtrFrameLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh queues the same task as the initial load at the end of setup.
                AppPiggy.getAppPiggy().getServiceMger().addTask(new ServiceMger.TaskBean("URL_CMS_MESSAGE", "13"));
            }

        });

        msgListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                try {
                    MsgAdapter adapter = (MsgAdapter) parent.getAdapter();

                    // Only positions the adapter reports as enabled open a message.
                    if(adapter.isEnabled(position)) {
                        openMsg(adapter.getMsgAt(position));
                        // Redraws the list so a message marked read in openMsg shows its new
                        // state.
                        msgAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        AppPiggy.getAppPiggy().getServiceMger().addTask(new ServiceMger.TaskBean("URL_CMS_MESSAGE", "13"));
    }


    @Override
    protected boolean isLocalBroadcastEnabled() {
        return true;
    }

    private void initFilterPopup() {
        filterPopup = new FilterPopupWindow(getActivity());

        String[] items = getResources().getStringArray(R.array.msg_filter_arr);

        filterPopup.setItems(items);
        // Starts with index -1, which matches no case in the listener's switch.
        filterPopup.setSelectedIndex(-1);

        filterPopup.setOnSelectListener(new FilterPopupWindow.OnFilterSelectedListener() {
            @Override
            public void onFilterSelected(int index) {

                // The index is the position in msg_filter_arr: 0 marks all read, 1 clears all, and
                // any other index does nothing but still reaches the notify below.
                switch (index) {
                    case 0:
                        try {
                            setAllRead();
                        } catch (Exception e) {
                            LogUtils.d("MsgHelper", "setAllReaded exception");
                            e.printStackTrace();
                        }
                        break;
                    case 1:
                        try {
                            clearAllMsgs();
                        } catch (Exception e) {
                            LogUtils.d("MsgHelper", "clearAll exception");
                            e.printStackTrace();
                        }
                        break;
                    default:
                        break;
                }

                // msgAdapter is only assigned in onReceiveBroadcast, so this call is wrapped to
                // survive a selection made before any data arrived.
                try {
                    msgAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

    }

    /**
     * Empties the in-memory list, map and adapter and the cached messages for the current
     * customer, then calls updateMessageStatus with "1" and no message id. The callback only logs,
     * so the empty view is shown whether the database call succeeds or fails.
     */
    private void clearAllMsgs() {
        showToast("已全部清空");
        msgList.clear();
        msgMap.clear();
        msgAdapter.clearAll();
        PiggyDataCache.getInstance().clearCmsMessage(UserHelper.getCustNo());
        // A logged-out user's changes go under "DEFAULT_CUST_NO" instead of a customer number.
        UserDao.getInstance().updateMessageStatus("1", null, UserHelper.isLoggedIn() ? UserHelper.getCustNo() : "DEFAULT_CUST_NO", new UserDao.DataCallback() {
            @Override
            protected void onResult(Boolean ret) {
                super.onResult(ret);
                LogUtils.d("MsgHelper", "updateInsideLetter clearAll " + (ret ? "success" : "fail"));
            }
        });
        emptyView.setVisibility(View.VISIBLE);
    }

    /**
     * Sets isRead to 1 and status to "1" on every message in msgList and resets the unread count
     * to 0. It then calls updateMessageStatus with "0" and a null id, and the callback only logs
     * the result.
     */
    private void setAllRead() {
        showToast("已全部标记为已读");
        for (Msg msg : msgList) {
            msg.setIsRead(1);
            msg.setStatus("1");
        }
        msgs.setUnReadCount(0);
        UserDao.getInstance().updateMessageStatus("0", null, UserHelper.isLoggedIn() ? UserHelper.getCustNo() : "DEFAULT_CUST_NO", new UserDao.DataCallback() {
            @Override
            protected void onResult(Boolean ret) {
                super.onResult(ret);
                LogUtils.d("MsgHelper", "updateInsideLetter setAllReaded " + (ret ? "success" : "fail"));
            }
        });
    }


    @Override
    public String getFragTitle() {

        return "我的消息";
    }


    /**
     * Adds the delta to the stored unread count with no bound; for example, 3 with a delta of -1
     * becomes 2.
     */
    private void adjustUnReadCount(int deltaValue) {
        int count = msgs.getUnReadCount();
        count += deltaValue;
        msgs.setUnReadCount(count);
    }

    /**
     * Logs the tap event, marks an unread message as read, then opens it in AtyFrag.
     */
    private void openMsg(Msg msg) {
        UmengHelper.onEventFrom(getActivity(), "HB_Znx_Press", msg.getId());
        // Only unread messages change, so opening the same message twice lowers the unread count
        // once.
        if (msg.getIsRead() == 0) {
            adjustUnReadCount(-1);
            msg.setIsRead(1);
            msg.setStatus("1");

            LogUtils.d("MsgHelper", "Msg id " +msg.getId());

            // Status "2" is sent with this message's id, unlike the bulk calls, which pass null.
            UserDao.getInstance().updateMessageStatus("2", msg.getId(), UserHelper.isLoggedIn() ? UserHelper.getCustNo() : "DEFAULT_CUST_NO", new UserDao.DataCallback() {
                @Override
                protected void onResult(Boolean ret) {
                    super.onResult(ret);
                    LogUtils.d("MsgHelper", "updateInsideLetter set has read " + (ret ? "success" : "fail"));
                }
            });
        }

        NavInfo navInfo = new NavInfo(0, 0);

        Bundle bundle = new Bundle();

        // A message with a URL opens in FragWebView under this screen's title; any other message
        // opens FragMyMsgDetail, which reads the Msg from "IT_BEAN".
        if(msg.getUrl() != null) {
            bundle.putString("IT_NAME", getFragTitle());
            bundle.putString("IT_FRAG_NAME", FragWebView.class.getName());
            bundle.putString("IT_URL",msg.getUrl());
        } else {
            bundle.putParcelable("IT_NAV_INFO", navInfo);
            bundle.putString("IT_FRAG_NAME", FragMyMsgDetail.class.getName());
            bundle.putParcelable("IT_BEAN",msg);
        }

        IntentLauncher.launchFromFragment(this, AtyFrag.class, bundle, true, 1, null);
    }

    @Override
    public void onReqNetFinished(ReqResult<ReqNetOpt> task) {

    }

    /**
     * A time of 0 changes nothing. When isCache is true the time is written to preferences under
     * TAG with commit, which writes synchronously.
     */
    private void updateLastRefreshTime(long time, boolean isCache) {
        if (time != 0) {
            String value = com.evlavo.lib.utils.DateUtils.timeFormat(time, null);

            refreshLayout.setLastUpdatedLabel("上次更新时间:" + value);

            if(isCache) {
                getPreferences().edit().putLong(TAG, time).commit();
            }
        }
    }

}
