/*
 * Shows a list of HdInfo tasks, each with an icon, a title, a score, a description and an action
 * button. Tapping a row opens the task's detail page in a web view. Tapping the button sends a
 * task request through TmsApi with this adapter as the callback and shows a loading dialog.
 * onReqNetFinished then tells replies apart by their handle type. A task-click reply is sent by
 * click type to a page, a callback, a store page, an update check, a copy action or the listener.
 * The update check comes back to the same callback under TYPE_UPDATE.
 */
package com.evlavo.piggy.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlavo.callback.BundleResultCallback;
import com.evlavo.datalib.api.TmsApi;
import com.evlavo.datalib.entity.HdClickInfo;
import com.evlavo.datalib.entity.HdInfo;
import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.fund.net.interfaces.IReqNetFinished;
import com.evlavo.h5.h5config.ParserUriZipResource;
import com.evlavo.lib.utils.LogUtils;
import com.evlavo.lib.utils.MarketUtils;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.lib.utils.SysUtils;
import com.evlavo.piggy.aty.AtyCardList;
import com.evlavo.piggy.aty.AtyUpdate;
import com.evlavo.piggy.data.PiggyApiRequests;
import com.evlavo.piggy.data.UserHelper;
import com.evlavo.piggy.entity.UpDateInfo;
import com.evlavo.piggy.util.ImageLoadHelper;
import com.evlavo.piggy.util.IntentLauncher;
import com.evlavo.piggy.util.TempTools;

import evlavo.android.piggy.R;
import evlavo.android.piggy.dialog.GifProgressDialog;
import evlavo.android.piggy.widget.ImageTextBtn;

import java.util.List;

public class HdTaskAdapter extends BaseAdapter implements IReqNetFinished{

    /**
     * Told which row's button was pressed last, when a task-click reply has click type "9".
     */
    public interface TaskActionListener{
        void onTaskAction(int pos);
    }

    private Context context;
    private List<HdInfo> tasks;
    private TaskActionListener listener;
    private BundleResultCallback clickCallback;

    /**
     * Static, so every HdTaskAdapter instance shares it; it stays -1 until any action button is
     * pressed and then keeps the last pressed position.
     */
    private static int lastClickedPos = -1;

    /**
     * Handle types passed with each request; onReqNetFinished compares the reply's handle type
     * against them to route the response.
     */
    private static final int TYPE_TASK_CLICK = 2;
    private static final int TYPE_UPDATE = 1;

    public HdTaskAdapter(Context context, List<HdInfo> tasks, TaskActionListener listener, BundleResultCallback clickCallback) {
        this.context = context;
        this.tasks = tasks;
        this.listener = listener;
        this.clickCallback = clickCallback;
    }

    @Override
    public int getCount() {
        return tasks.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position boxed as an Integer, not the HdInfo; callers needing row data must
        // read the tasks list directly.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Reassigned on every getView call and only read within that call, so it never holds state
     * between rows.
     */
    HdTaskViewHolder holder ;
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Rows are inflated and their views looked up only when no recycled view is given;
        // recycled rows reuse the holder stored in the tag.
        if (convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_hd_lay, null);
            holder = new HdTaskViewHolder();
            holder.iconView = (ImageView) convertView.findViewById(R.id.ivIcon);
            holder.titleView = (TextView) convertView.findViewById(R.id.tvHdTitle);
            holder.numberView = (TextView) convertView.findViewById(R.id.tvHdNum);
            holder.detailView = (TextView) convertView.findViewById(R.id.tvHdDetail);
            holder.actionButton = (ImageTextBtn) convertView.findViewById(R.id.ibtAciton);
            holder.topLine = convertView.findViewById(R.id.line_top);
            holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.ll_item);
            holder.prefixView = (TextView) convertView.findViewById(R.id.tv_number_prefix);
            convertView.setTag(holder);
        }else {
            holder = (HdTaskViewHolder) convertView.getTag();
        }

        // The divider above the row is hidden for the first row only.
        holder.topLine.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        final HdInfo info = tasks.get(position);

        // icon
        loadIcon(holder.iconView, info.getTaskIconUrl());

        // title
        holder.titleView.setText(info.getTaskName());

        // number
        holder.numberView.setText(info.getTaskScore());

        // detail
        holder.detailView.setText(info.getTaskDescription());

        // button
        holder.actionButton.setText(info.getTaskStateName());
        // The listener is rebound on every call, so a recycled view always submits the task of the
        // row it now shows.
        bindActionButton(holder.actionButton, info, position);
        String state = info.getTaskTargeStauts();
        // The button is enabled only when the target status is exactly "1"; null, empty or any
        // other value disables it.
        if (!StrUtils.isEmpty(state) && "1".equals(state)){
            holder.actionButton.setEnabled(true);
        }else{
            holder.actionButton.setEnabled(false);
        }

        // click to open hd page
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When SysUtils.isFastClick reports a rapid repeat tap, the tap is ignored.
                if (!SysUtils.isFastClick()){
                    openTaskDetail(info);
                }
            }
        });

        // The last row gets the bottom-corner background and all other rows the edgeless one, so
        // the list's bottom edge is drawn only once.
        if (position == tasks.size() - 1){
            holder.itemLayout.setBackgroundResource(R.drawable.setting_bottom_corner_bg);
        }else {
            holder.itemLayout.setBackgroundResource(R.drawable.setting_no_edge_item_bg);
        }

        // The task whose id equals "0001" gets a different prefix text in front of its score.
        holder.prefixView.setText(isTopTask(info.getTaskId()) ? "最高送" : "送");

        return convertView;
    }

    private boolean isTopTask(String id){
        return StrUtils.equals("0001", id);
    }

    private void bindActionButton(ImageTextBtn btn, HdInfo info, final int position){
        final String custNo = UserHelper.getCustNo();
        final String taskId = info.getTaskId();
        // The state is read with getTaskState, not getTaskStateName, and is passed on as
        // submitTask's third argument.
        final String stateName = info.getTaskState();
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!SysUtils.isFastClick()){
                    submitTask(custNo, taskId, stateName);
                    // Recorded so that a later reply with click type "9" can report this row to
                    // the listener.
                    lastClickedPos = position;
                }
            }
        });
    }

    private void submitTask(String custNo, String taskId, String taskName){
        // The dialog is dismissed in onReqNetFinished when the TYPE_TASK_CLICK reply arrives.
        showLoading(null);
        TmsApi.doHaodouTask(custNo, taskId, taskName, TYPE_TASK_CLICK, this);
    }

    private void handleClick(HdClickInfo info){
        // A null reply body or an unrecognised click type does nothing. Types "1" and "2" both
        // open the target page with an empty title.
        if (info != null) {
            String type = info.getTaskClickType();
            if ("1".equals(type)){
                openClickUrl(info, "");
            }else if ("2".equals(type)){
                openClickUrl(info, "");
            } else if ("3".equals(type)){ // 银行卡列表
                openMyCards();
            } else if ("4".equals(type)){
                if (clickCallback != null) {
                    // Tells the owner through the callback, with no bundle and a code of 1.
                    clickCallback.onResult(null, 1);
                }
            } else if ("5".equals(type)){ // app store home page
                // Opens the app market page for this app's own package name.
                MarketUtils.launchAppMarket(context, context.getPackageName());
            } else if ("6".equals(type)){ // 检查更新
                // The reply returns to onReqNetFinished under TYPE_UPDATE, with no loading dialog
                // shown.
                PiggyApiRequests.checkUpdate(TYPE_UPDATE, this);
            }
            else if ("7".equals(type )){ // 跳转到掌上基金下载页
                IntentLauncher.downloadApp("evlavo.android.palmfund", "http://m.fundapp.example/zsjjandroid/index.htm", context,
                        false, false);
            }else if ("8".equals(type)){ // 复制微信号
                copyWeChatNum();
            } else if ("9".equals(type)){
                // Does nothing until some action button has been pressed, since the position is
                // still -1.
                if (lastClickedPos != -1)
                    listener.onTaskAction(lastClickedPos);
            }
        }
    }

    private void loadIcon(ImageView ivIcon, String url){
        ImageLoadHelper.loadImageByStyle(url, ivIcon, 2, null);
    }

    private void openMyCards(){
        Bundle bundle = new Bundle();
        bundle.putString("IT_FROM", "我的");
        IntentLauncher.startFromContext(context, AtyCardList.class, bundle, null);
    }

    public void openTaskDetail(HdInfo info){
        if (info != null) {
            String taskName = info.getTaskName();
            String detailUrl = info.getTaskDetailUrl();
            String isLocalPath = info.getIsLocalPath();
            String localPathKey = info.getLocalPathKey();

            // A bundled local resource takes priority when the flag is "1" and a key is set.
            // Otherwise the remote detail URL is opened with the task name as title. With neither,
            // an error message pops up.
            if (StrUtils.equals("1", isLocalPath) && !StrUtils.isEmpty(localPathKey)) {
                IntentLauncher.openWebView(context, "", ParserUriZipResource.getUrlWithKey(localPathKey));
            } else if (!StrUtils.isEmpty(detailUrl)) {
                IntentLauncher.openWebView(context, taskName, detailUrl);
            } else {
                LogUtils.pop("数据异常");
            }
        }
    }

    /**
     * Uses the same rules as openTaskDetail, but reads the target URL and uses the given name as
     * the page title.
     */
    public void openClickUrl(HdClickInfo info, String name){
        if (info != null) {
            String isLocalPath = info.getIsLocalPath();
            String localPathKey = info.getLocalPathKey();
            String targetUrl = info.getTaskTargetUrl();

            if (StrUtils.equals("1", isLocalPath) && !StrUtils.isEmpty(localPathKey)) {
                IntentLauncher.openWebView(context, "", ParserUriZipResource.getUrlWithKey(localPathKey));
            } else if (!StrUtils.isEmpty(targetUrl)) {
                IntentLauncher.openWebView(context, name, targetUrl);
            } else {
                LogUtils.pop("数据异常");
            }
        }
    }

    private void copyWeChatNum(){
        // Copies the number from string resources to the clipboard and then shows a dialog with
        // the same number and instructions.
        String weixinNum = context.getResources().getString(R.string.weixin_num_val);
        SysUtils.copyText(context.getApplicationContext(), weixinNum);
        TempTools.showBindWeChatDialog(context, weixinNum, "微信号复制成功", "前往微信搜索框粘贴后，关注并完成绑定有礼");
    }

    @Override
    public void onReqNetFinished(ReqResult<ReqNetOpt> result) {
        // A reply whose handle type is neither constant is ignored.
        int requestType = result.mReqOpt.getHandleType();
        if (requestType == TYPE_UPDATE){
            if (result.isSuccess() && result.mData != null){
                UpDateInfo info = (UpDateInfo) result.mData;
                String newVersion = info.getVersionNeedUpdate();
                // Any value other than "2" starts AtyUpdate with the UpDateInfo as the "IT_BEAN"
                // extra; "2" pops an up-to-date message.
                if (!"2".equals(newVersion)) {
                    Intent intent = new Intent(context, AtyUpdate.class);
                    intent.putExtra("IT_BEAN", (UpDateInfo) result.mData);
                    context.startActivity(intent);
                } else {
                    LogUtils.pop("已经是最新版本");
                }
            }else {
                // Concatenating with an empty string turns a null error message into the text
                // "null" rather than passing null.
                LogUtils.pop(result.mErr.getMessage() + "");
            }
        }else if (requestType == TYPE_TASK_CLICK){
            // Dismissed before the success check, so the dialog closes on failure too.
            dismissLoading();
            if (result.isSuccess()){
                handleClick((HdClickInfo) result.mData);
            } else {
                LogUtils.pop("系统异常,请稍后再试");
            }
        }
    }

    GifProgressDialog loadingDialog ;
    protected void showLoading(String txt) {
        // Only one dialog exists at a time; a second call while one is held does nothing, and txt
        // is used only when a dialog is created.
        if (loadingDialog == null && context != null){
            loadingDialog = new GifProgressDialog(context, txt);
            loadingDialog.show();
        }
    }

    public void dismissLoading() {

        try {
            // The field is cleared only when the dialog was showing at the time of the call.
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Caches each row's child views in the row's tag so that findViewById runs once per inflated
     * view.
     */
    private class HdTaskViewHolder{
        ImageView iconView;
        TextView titleView;
        TextView numberView;
        TextView detailView;
        ImageTextBtn actionButton;
        View topLine;
        LinearLayout itemLayout;
        TextView prefixView;
    }
}
