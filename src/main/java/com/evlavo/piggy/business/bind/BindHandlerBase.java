/*
 * Shared base for the card-binding handlers: it keeps the BindInfo and host activity, launches the
 * channel authorization screens and the FragBindRes result pages under fixed request codes, and
 * ends the host activity with a result. Subclasses start a flow, then react in onActivityResult to
 * the request codes defined here, so each launcher's code decides which branch handles the return.
 * It also owns one lazily created loading dialog used by showProgress and dismissProgress.
 */
package com.evlavo.piggy.business.bind;

import com.evlavo.piggy.aty.AtyCurDeposite;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.evlavo.lib.utils.LogUtils;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.piggy.aty.AtyAuthBill99;
import com.evlavo.piggy.aty.AtyAuthLitPay;
import com.evlavo.piggy.aty.AtyAuthWeChat;
import com.evlavo.piggy.aty.AtyFrag;
import com.evlavo.piggy.base.AbsPiggyAty;
import com.evlavo.piggy.entity.BindInfo;
import com.evlavo.piggy.frag.FragBindRes;
import com.evlavo.piggy.util.IntentLauncher;

import evlavo.android.piggy.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 绑卡流程基类
 */
public abstract class BindHandlerBase implements BindStepCallback, BindActivityHandler {

    /**
     * REQ_AUTH_PAY serves the three channel authorization screens, REQ_FRAG the success and
     * failure pages, REQ_POLL_END the poll-timeout page and REQ_SWITCH the saving screen; returns
     * are told apart only by these values, so they must stay distinct.
     */
    public static final int REQ_AUTH_PAY = 10;
    public static final int REQ_FRAG = 11;
    public static final int REQ_SWITCH = 12;
    public static final int REQ_POLL_END = 13;
    public static final int REQ_BIND_EXIT = 14;
    /**
     * Read by subclasses to decide whether a final result page still has to be shown; starts
     * false.
     */
    public boolean showRetryUi = false;
    public BindInfo bindInfo;
    public AbsPiggyAty activity;
    public static String LOG_TAG = "oobindcard";
    protected static final int MAX_POLL_COUNT = 300;
    protected BankContractListener listener;
    /**
     * Created on the first showProgress and reused afterwards, so the last message set stays until
     * replaced.
     */
    private LoadingDialog progressDialog = null;

    public BindHandlerBase(BindInfo bindInfo, AbsPiggyAty activty) {
        this.bindInfo = bindInfo;
        this.activity = activty;
    }

    /**
     * Produces {"channels":[...]} with four entries, each holding a name and version "1", in the
     * list order 1013, 01, 02, 04; key order inside each entry follows HashMap.
     */
    public static String buildChannelsJson() {
        ArrayList<Map<String, String>> channels = new ArrayList<>();
        Map<String, String> map1013 = new HashMap<>();
        map1013.put("name", "1013");
        map1013.put("version", "1");
        Map<String, String> map01 = new HashMap<>();
        map01.put("name", "01");
        map01.put("version", "1");
        Map<String, String> map02 = new HashMap<>();
        map02.put("name", "02");
        map02.put("version", "1");
        Map<String, String> map04 = new HashMap<>();
        map04.put("name", "04");
        map04.put("version", "1");
        channels.add(map1013);
        channels.add(map01);
        channels.add(map02);
        channels.add(map04);
        Map<String, Object> channelsData = new HashMap<>();
        channelsData.put("channels", channels);
        return new Gson().toJson(channelsData);
    }

    public void setBindInfo(BindInfo bindInfo) {
        this.bindInfo = bindInfo;
    }


    /**
     * 通联授权
     */
    public void startLitPayAuth() {
        Bundle bundle = new Bundle();
        // IT_BEAN carries the whole BindInfo as a Parcelable; the screen's result comes back under
        // REQ_AUTH_PAY.
        bundle.putParcelable("IT_BEAN", this.bindInfo);
        IntentLauncher.launchFromObject(activity, AtyAuthLitPay.class, bundle, true, REQ_AUTH_PAY, Intent.FLAG_ACTIVITY_NO_ANIMATION);
    }

    /**
     * 快钱授权
     */
    public void startBill99Auth(String appContractNo) {
        // Stored on bindInfo before it is parcelled, so the screen receives the contract number
        // inside the bean.
        this.bindInfo.setAppContractNo(appContractNo);
        Bundle bundle = new Bundle();
        bundle.putParcelable("IT_BEAN", this.bindInfo);
        IntentLauncher.launchFromObject(activity, AtyAuthBill99.class, bundle, true, REQ_AUTH_PAY, Intent.FLAG_ACTIVITY_NO_ANIMATION);
    }

    /**
     * 微信授权
     */
    public void startWeChatAuth() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("IT_BEAN", this.bindInfo);
        IntentLauncher.launchFromObject(activity, AtyAuthWeChat.class, bundle, true, REQ_AUTH_PAY, Intent.FLAG_ACTIVITY_NO_ANIMATION);
    }

    /**
     * 跳转成功页
     */
    public void openBindResult() {
        Bundle bundle = new Bundle();
        bundle.putString("IT_FRAG_NAME", FragBindRes.class.getName());
        // IT_TYPE selects the FragBindRes variant: 1 here, 0 in openFailResult and 2 in
        // showPollTimeout, all hosted by AtyFrag.
        bundle.putInt("IT_TYPE", 1);
        IntentLauncher.launchFromObject(activity, AtyFrag.class, bundle,
            true, REQ_FRAG, null);
    }

    /**
     * 跳转失败页
     *
     * @param toValue 失败页面
     */
    public void openFailResult(String toValue) {
        Bundle bundle = new Bundle();
        bundle.putString("IT_FRAG_NAME", FragBindRes.class.getName());
        bundle.putInt("IT_TYPE", 0);
        // The failure text travels to the page as IT_TO_VALUE.
        bundle.putString("IT_TO_VALUE", toValue);
        IntentLauncher.launchFromObject(activity, AtyFrag.class, bundle,
            true, REQ_FRAG, null);
    }

    public void showPollTimeout() {
        Bundle bundle = new Bundle();
        bundle.putString("IT_FRAG_NAME", FragBindRes.class.getName());
        bundle.putInt("IT_TYPE", 2);
        // Uses REQ_POLL_END rather than REQ_FRAG so this return can be handled apart from the
        // result pages.
        IntentLauncher.launchFromObject(activity, AtyFrag.class, bundle,
            true, REQ_POLL_END, null);
        logDebug("launcher--cp轮询失败-超过最大轮询次数");
    }

    /**
     * 结束页面
     *
     * @param message 失败信息，可不传
     */
    public void finishWithError(String message) {
        // A null or empty message shows nothing; the activity is still cancelled and closed.
        if (!StrUtils.isEmpty(message)) {
            LogUtils.pop(message);
        }
        activity.setResult(Activity.RESULT_CANCELED);
        finishActivity();
    }

    public void finishWithSuccess(boolean isSuccess) {
        Intent intent = new Intent();
        intent.putExtra("IT_BEAN", bindInfo);
        // The result is RESULT_OK with the current bindInfo under IT_BEAN.
        activity.setResult(Activity.RESULT_OK, intent);
        finishActivity();
    }

    public void jumpToSaving() {
        // Launched under REQ_SWITCH; BindAuthHandler finishes the bind screen when that code
        // returns rather than here.
        IntentLauncher.launchFromObject(activity, AtyCurDeposite.class, null, true, REQ_SWITCH, null);
        logDebug("launcher--退出绑卡流程==再跳转到存钱");
    }

    protected void logDebug(Object message) {
        try {
            // Concatenation turns a null message into the text null; any failure while logging is
            // caught and replaced by a fixed line.
            LogUtils.d(LOG_TAG, "" + message);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.d(LOG_TAG, "日志信息有误");
        }
    }

    public String getChannelsJson() {
        return buildChannelsJson();
    }

    /**
     * 显示进度
     */
    protected void showProgress(String text) {
        logDebug("我在弹dialog");
        // The default text 提交中 is kept only if the first call passes empty text; a later empty
        // text leaves the last message in place.
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(activity);
            progressDialog.setMessage("提交中");
        }
        if (!StrUtils.isEmpty(text)) {
            progressDialog.setMessage(text);
        }
        if (!progressDialog.isShowing()) {
            // Window animations are switched off, and show is skipped when already visible so
            // repeated calls do not stack.
            progressDialog.getWindow().getAttributes().windowAnimations = 0;
            progressDialog.show();
        }
    }

    /**
     * 关闭进度显示
     */
    protected void dismissProgress() {
        logDebug("我在消失dialog");
        // Skipped when the activity is null or finishing, or the dialog is absent or hidden, so
        // callers need not check the dialog state first.
        if (activity != null && !activity.isFinishing() &&
            progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    private void finishActivity() {
        // Only finishes when the host is an Activity instance.
        if (activity instanceof Activity) {
            ((Activity) activity).finish();
        }
    }

    /** The bind screen came back to the front; the handlers waiting on an outside app hear of it through CmbEventBus. */
    public void onResume() {
    }

    public void setListener(BankContractListener listener) {
        this.listener = listener;
    }

    public interface BankContractListener {
        void onBankContract(int state);
    }

}
