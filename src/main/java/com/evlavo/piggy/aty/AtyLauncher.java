/*
 * Splash activity that decides where a launch goes and then hands off to the login, guide or main
 * screen. onCreate queues steps on a DialogQueue: an optional receiver registration, the privacy
 * consent dialog, and startLaunchFlow. startLaunchFlow reads the intent into launchFlag, which
 * always holds exactly one route bit, shows FragLauncher and queues background tasks. Routing then
 * runs through messageHandler, started by FragLauncher callbacks, by the upgrade broadcast, or
 * straight away in the upgrade case. Most routes end in a fingerprint check and then openMain. The
 * static pushCode and pushMessage are shared between instances and the static dispatchPush.
 */
package com.evlavo.piggy.aty;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.evlavo.activitycache.ActivityGuard;
import com.evlavo.analytics.internal.ActiveType;
import com.evlavo.android.result.ResultDispatcher;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.gesture.monitor.MonitorManager;
import com.evlavo.h5.Html5FileUtil;
import com.evlavo.hbpay.R;
import com.evlavo.lib.aty.AtyMgr;
import com.evlavo.lib.compont.Receiver;
import com.evlavo.lib.entity.Flag;
import com.evlavo.lib.utils.LogUtils;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.lib.utils.SysUtils;
import com.evlavo.piggy.arch.DialogQueue;
import com.evlavo.piggy.aty.launcherlabel.FragLauncherLabelFirst;
import com.evlavo.piggy.base.AbsPiggyAty;
import com.evlavo.piggy.base.AtyInfs;
import com.evlavo.piggy.component.AppPiggy;
import com.evlavo.piggy.component.ServiceMger;
import com.evlavo.piggy.data.PiggyApiRequests;
import com.evlavo.piggy.entity.ConfigParamsBody;
import com.evlavo.piggy.entity.FragOpt;
import com.evlavo.piggy.entity.NavInfo;
import com.evlavo.piggy.frag.FragLauncher;
import com.evlavo.piggy.help.ActiveTaskPopup;
import com.evlavo.piggy.help.AnalyticsHelper;
import com.evlavo.piggy.help.AppInitHelper;
import com.evlavo.piggy.help.UpdateHelper;
import com.evlavo.piggy.help.finger.FingerLoginHelper;
import com.evlavo.piggy.home.privacy.FragUserPrivateDialog;
import com.evlavo.piggy.html5.Html5Update;
import com.evlavo.piggy.push.LinkParser;
import com.evlavo.piggy.push.PushDispatcher;
import com.evlavo.piggy.util.AccountUtils;
import com.evlavo.piggy.util.IntentLauncher;
import com.evlavo.piggy.util.PrivacyPrefs;
import com.tencent.android.tpush.XGPushConfig;

import java.net.URLDecoder;
import java.util.List;

public class AtyLauncher
        extends AbsPiggyAty
        implements Receiver.ILocalBroadcast, FragLauncher.LauncherListener
{
    public static final boolean DEBUG_FLAG = false;
    /**
     * Used both as the delay before the guide page and as the splash wait for FLAG_DELAYED
     * launches; it is mutable, so changing it affects every later launch in the process.
     */
    public static long SPLASH_DELAY_MS = 3000L;
    public static final String INIT_RECEIVER_ACTION = "RECEIVER_INIT_START";

    public static final int MSG_SHOW_GUIDE = 1;
    public static final int MSG_RESUME_A = 3;
    public static final int MSG_RESUME_B = 4;
    public static final int MSG_WAIT_DONE = 5;

    /**
     * Single-bit route values for launchFlag. resolveLaunchFlag sets only one of them, so the
     * if/else chains in routeByFlag never see two bits at once.
     */
    public static final int FLAG_GUIDE = 0x2;
    public static final int FLAG_LOGIN = 0x4;
    public static final int FLAG_MAIN = 0x8;
    public static final int FLAG_WIDGET = 0x10;
    public static final int FLAG_DELAYED = 0x20;

    private static final int REQUEST_LOGIN = 110;
    /**
     * Static so that a code parsed from one launch intent stays available to openMain and
     * dispatchPush. Only dispatchPush sets it back to null, so it can outlive this activity.
     */
    private static String pushCode;
    private static String pushMessage;

    /**
     * Stays null until startLaunchFlow runs. It is assigned before FragLauncher is pushed, so the
     * onAdClick and onLaunchFinish callbacks always find it set.
     */
    private Flag launchFlag;
    private Bundle intentBundle;
    private ProgressDialog upgradeDialog;
    private DialogQueue dialogQueue = new DialogQueue(this);
    private DialogQueue.DialogTask guideDialogTask;
    private DialogQueue.DialogTask privacyDialogTask;

    /**
     * Registered only on the first launcher creation in a process (see consumeActiveFlag). When
     * the init broadcast arrives, it takes the guide task out of dialogQueue.
     */
    public class InitReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (INIT_RECEIVER_ACTION.equals(intent.getAction()) && guideDialogTask != null) {
                dialogQueue.removeTask(guideDialogTask);
            }
        }
    }

    /**
     * Created while the activity is constructed on the main thread, so every routing message runs
     * on the UI thread. onDestroy and the FragLauncher callbacks clear its queue to cancel pending
     * routes.
     */
    private Handler messageHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            // Replaces the current fragment (add false, no animation) with the first guide page.
            // It is skipped if the activity is already finishing; any failure is printed and
            // ignored.
            case MSG_SHOW_GUIDE:
                try {
                    if (!AtyLauncher.this.isFinishing()) {
                        long startTime = System.currentTimeMillis();
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("INTENT_TYPE", true);
                        commitFragment(new FragOpt()
                                .setAdd(false)
                                .setAnim(false)
                                .setBundle(bundle)
                                .setAbsFrag(new FragLauncherLabelFirst()));
                        LogUtils.d("Launch", "guide page init spend: " + (System.currentTimeMillis() - startTime));
                    }
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // MSG_RESUME_A, MSG_RESUME_B and MSG_WAIT_DONE all end in the same
            // fingerprint-then-main path, because resumeAfterWait and continueAfterFingerCheck
            // have the same body.
            case MSG_RESUME_A:
            case MSG_RESUME_B:
                continueAfterFingerCheck();
                break;
            case MSG_WAIT_DONE:
                resumeAfterWait();
                break;
            }

            super.handleMessage(msg);
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // When ActivityGuard reports that it handled this creation, only the superclass onCreate
        // runs. No window setup happens and no queue tasks are added, so the launch flow never
        // starts for this instance.
        if (ActivityGuard.getInstance().onActivityCreated(this, savedInstanceState)) {
            super.onCreate(savedInstanceState);
            return;
        }
        // requestWindowFeature must run before any content is attached, which is why this comes
        // before super.onCreate.
        setupFullscreenWindow();
        super.onCreate(savedInstanceState);
        UpdateHelper.setDialogSuppressed(false);

        if (consumeActiveFlag()) {
            // The three tasks are queued with 0, 1 and 3 as their first argument. Only the launch
            // task is built with true. The guide and privacy tasks are taken out again by
            // removeTask from callbacks, while the launch task is never removed here.
            guideDialogTask = new DialogQueue.DialogTask(0, false, this::registerInitReceiver);
            dialogQueue.enqueue(guideDialogTask);
        }
        privacyDialogTask = new DialogQueue.DialogTask(1, false, this::showPrivacyDialog);
        dialogQueue.enqueue(privacyDialogTask);
        dialogQueue.enqueue(new DialogQueue.DialogTask(3, true, this::startLaunchFlow));
    }

    private void registerInitReceiver() {
        LocalBroadcastManager.getInstance(this)
                .registerReceiver(new InitReceiver(), new IntentFilter(INIT_RECEIVER_ACTION));
    }

    /**
     * If the privacy notice was already shown, this drops its own task and returns at once.
     */
    private void showPrivacyDialog() {
        if (PrivacyPrefs.isUserPrivateShowed()) {
            dialogQueue.removeTask(privacyDialogTask);
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        // It reuses a dialog already attached under the "userPrivate" tag, for example after a
        // restore, so a second copy is not added. commitAllowingStateLoss avoids an exception if
        // state was already saved. executePendingTransactions attaches the dialog synchronously
        // before the callback is set. The callback is set on the reused instance as well.
        FragUserPrivateDialog dialog =
                (FragUserPrivateDialog) fragmentManager.findFragmentByTag("userPrivate");
        if (dialog == null) {
            dialog = new FragUserPrivateDialog();
        }

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (!dialog.isAdded()) {
            transaction.add(dialog, "userPrivate");
        }
        transaction.commitAllowingStateLoss();
        getSupportFragmentManager().executePendingTransactions();

        dialog.setCallback(this::onPrivacyAllowed);
    }

    /**
     * Removes the privacy task so the queue can move on, then runs the app-wide setup that waits
     * on consent. The first-launch analytics event is sent only while consumeActiveOne still
     * returns true for this class.
     */
    private void onPrivacyAllowed() {
        dialogQueue.removeTask(privacyDialogTask);
        AppPiggy.getAppPiggy().initAfterPrivacyAllow();
        if (AppPiggy.getAppPiggy().consumeActiveOne(AtyLauncher.class)) {
            AnalyticsHelper.reportWithCoopId(ActiveType.ACTIVE_FIRST_LAUNCHER);
        }
    }

    @Override
    protected void onResume() {
        LogUtils.d("Launch", "onResume");
        super.onResume();
        initToolbar();
    }

    public void setupFullscreenWindow() {
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Any exception from the action bar is only logged, by exception class name, so a theme
     * without an action bar does not stop onResume.
     */
    protected void initToolbar() {
        try {
            if (null != getSupportActionBar()) {
                getSupportActionBar().hide();
            }
        }
        catch (Exception e) {
            LogUtils.d("buildActionBarSimple", e.getClass().getSimpleName());
        }
    }

    /**
     * Final queued step. It parses the intent, shows FragLauncher (whose callbacks drive routing),
     * queues background tasks, shows the upgrade dialog when one is pending and turns on receivers.
     */
    private void startLaunchFlow() {
        intentBundle = IntentLauncher.extrasOf(getIntent());
        // resolveLaunchFlag also refreshes the static pushCode from the intent's data URI, so it
        // must run before anything that reads pushCode.
        launchFlag = resolveLaunchFlag(intentBundle);
        try {
            if (!isFinishing()) {
                pushFragment(FragLauncher.class.getName(), intentBundle);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        loadStartupTasks();
        // Only the upgrade route is handled at once, by showing the blocking dialog. Every other
        // route waits for FragLauncher to call onLaunchFinish or onAdClick.
        if (launchFlag.hasFlag(FLAG_LOGIN)) {
            routeByFlag(intentBundle);
        }
        registerReceivers();
    }

    private void registerReceivers() {
        // When the launch goes to main and an AtyMain already exists, the gesture notification and
        // receiver toggling are skipped entirely. In every other case both the local broadcast and
        // network receivers are switched on.
        boolean shouldSkipReceiver = launchFlag.hasFlag(FLAG_MAIN) && hasMainActivity();
        if (!shouldSkipReceiver) {
            showGestureIfNeeded();
            Receiver.instance(null).toggleLocalBroadcast(true);
            Receiver.instance(null).toggleNetReceiver(true);
        }
    }

    private void showGestureIfNeeded() {
        if (!hasMainActivity()) {
            // The arguments 16 and 0 are passed through unchanged.
            MonitorManager.notifyScreenChange(16, 0);
        }
    }

    private boolean hasMainActivity() {
        return AtyInfs.hasAty(AtyMain.class, null) != null;
    }

    /**
     * Chooses the next step from the single bit in launchFlag. For example, FLAG_WIDGET with two
     * live activities posts MSG_WAIT_DONE with no delay. FLAG_DELAYED posts MSG_RESUME_A after
     * SPLASH_DELAY_MS, 3000 ms by default. FLAG_MAIN with more than one activity opens main at
     * once; openMain already finishes this activity, and finish is called again.
     */
    private void routeByFlag(Bundle bundle) {
        if (launchFlag.hasFlag(FLAG_GUIDE)) {
            sendDelayedMessage(MSG_SHOW_GUIDE, SPLASH_DELAY_MS);
        }
        else if (launchFlag.hasFlag(FLAG_LOGIN)) {
            showUpgradeDialog();
        }
        else if (launchFlag.hasFlag(FLAG_MAIN)) {
            if (hasMultipleAtys()) {
                openMain();
                finish();
            }
            else {
                sendDelayedMessage(MSG_RESUME_B, 0L);
            }
        }
        else if (launchFlag.hasFlag(FLAG_WIDGET)) {
            if (hasMultipleAtys()) {
                sendDelayedMessage(MSG_WAIT_DONE, 0L);
            }
            else {
                sendDelayedMessage(MSG_RESUME_A, 0L);
            }
        }
        else if (launchFlag.hasFlag(FLAG_DELAYED)) {
            sendDelayedMessage(MSG_RESUME_A, SPLASH_DELAY_MS);
        }
    }

    /**
     * A zero delay still goes through the queue, so the step runs after the current callback
     * returns and can be cancelled by removeCallbacksAndMessages.
     */
    private void sendDelayedMessage(int what, long delay) {
        Message msg = new Message();
        msg.what = what;
        messageHandler.sendMessageDelayed(msg, delay);
    }

    private void addActiveTask() {
        AppPiggy.getAppPiggy().getServiceMger().addTask(
                new ServiceMger.TaskBean("TaskType_Update", "URL_Active_Task"));
    }

    private void continueAfterFingerCheck() {
        // When verify returns false, the app goes straight to AtyMain with no transition.
        // Otherwise the outcome arrives later through onFingerprintResult.
        if (!launchFingerprintVerify()) {
            finishWithTransition(0, 0);
        }
    }

    private boolean launchFingerprintVerify() {
        return FingerLoginHelper.verify(this, this::onFingerprintResult);
    }

    /**
     * Only RESULT_OK acts. It opens main with the left-slide animation and, if the result carries
     * reLogin=true, then logs out and starts the login screen. Any other result code leaves the
     * launcher open.
     */
    private void onFingerprintResult(int resultCode, Intent data) {
        if (Activity.RESULT_OK == resultCode) {
            finishWithTransition(R.anim.frag_left_in, R.anim.frag_left_out);
            if (data != null && data.getBooleanExtra("reLogin", false)) {
                goToLogin();
            }
        }
    }

    /**
     * Sets the transition before openMain starts AtyMain; passing 0 for both means no animation.
     */
    private void finishWithTransition(int enterAnim, int exitAnim) {
        overridePendingTransition(enterAnim, exitAnim);
        openMain();
    }

    private void goToLogin() {
        // The session is cleared and the account change broadcast goes out before login starts.
        // The login result comes back with REQUEST_LOGIN, and onActivityResult then opens main.
        AccountUtils.logout();
        AccountUtils.sendTypeBroadcast(this);
        NavInfo navInfo = new NavInfo(0, 2);
        Bundle bundle = new Bundle();
        bundle.putString("IT_FROM", "");
        bundle.putParcelable("IT_NAV_INFO", navInfo);
        IntentLauncher.startNavFromContext(this, AtyLogin.class, bundle, true, REQUEST_LOGIN, 0);
    }

    private void openMain() {
        // Passes the launch intent's extras on to AtyMain. When a push code is pending it is added
        // as INTENT_CODE, so main can act on the deep link.
        Bundle bundle = IntentLauncher.extrasOf(getIntent());
        if (pushCode != null) {
            bundle.putString("INTENT_CODE", pushCode);
        }
        IntentLauncher.startFromContext(this, AtyMain.class, bundle, Intent.FLAG_ACTIVITY_SINGLE_TOP);
        finish();
    }

    private void resumeAfterWait() {
        if (!launchFingerprintVerify()) {
            finishWithTransition(0, 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that ResultDispatcher consumes, such as the fingerprint callback, skip the
        // superclass entirely. Any login result opens main, whatever its result code.
        if (ResultDispatcher.dispatchResult(this, requestCode, resultCode, data)) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_LOGIN) {
            finishWithTransition(0, 0);
        }
    }

    private void showUpgradeDialog() {
        // Subscribes this activity to local broadcasts before queuing the user-info task, so the
        // task's completion reaches onReceiveBroadcast. The dialog cannot be cancelled by back or
        // by touch, so it stays until that broadcast dismisses it.
        Receiver.instance(this).registerLocalBroadcast(this, true);
        AppPiggy.getAppPiggy().getServiceMger().addTask(
                new ServiceMger.TaskBean("URL_ACCOUNT_USER_INFO", "1"));
        new ProgressDialog(this).setMessage("");
        upgradeDialog = new ProgressDialog(this);
        upgradeDialog.setMessage("正在升级...");
        upgradeDialog.setCancelable(false);
        upgradeDialog.setCanceledOnTouchOutside(false);
        upgradeDialog.show();
    }

    /**
     * Turns a push or link bundle into an activity intent. A pending pushCode is written into the
     * bundle as INTENT_CODE and then cleared. pushMessage is added as INTENT_MSG only when it is
     * non-empty and the code's channel is LC. A null bundle still goes to PushDispatcher, just
     * without these extras.
     */
    public static void dispatchPush(Bundle bundle, Context context, String tabName) {
        Intent intent = null;

        if (pushCode != null) {
            if (bundle != null) {
                bundle.putString("INTENT_CODE", pushCode);
            }
            if (!StrUtils.isEmpty(pushMessage)
                    && LinkParser.getChannel(pushCode).equals(String.valueOf(LinkParser.ChannelType.LC))) {
                if (bundle != null) {
                    bundle.putString("INTENT_MSG", pushMessage);
                }
            }
            intent = new PushDispatcher(context).dispatchBundle(bundle);
            pushCode = null;
        }
        else {
            intent = new PushDispatcher(context).dispatchBundle(bundle);
        }

        // When the target intent has IT_TYPE INTENT_TAB and the caller is AtyMain, its extras are
        // also sent as a type-0 local broadcast. Failures there are printed and ignored. A null
        // intent starts nothing and leaves pushCode as it was in the else branch.
        if (intent != null) {
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            context.startActivity(intent);

            if (StrUtils.equals("AtyMain", tabName)) {
                try {
                    if (intent.getExtras() != null
                            && StrUtils.equals("INTENT_TAB",
                            intent.getExtras().getString("IT_TYPE"))) {
                        Receiver.instance(AppPiggy.getAppPiggy())
                                .sendBroadcast(0,
                                        intent.getExtras());
                    }
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
            pushCode = null;
        }
    }

    private Flag resolveLaunchFlag(Bundle bundle) {
        // pushCode is only re-read when the intent has a data URI. Without one it keeps any
        // earlier value, and that still routes to FLAG_MAIN below. The badge count is reset on
        // every launch that has an intent.
        Intent intent = getIntent();
        if (intent != null) {
            Uri uri = intent.getData();
            XGPushConfig.resetHuaweiBadgeNum(this);
            if (uri != null) {
                pushCode = extractPushCode(intent);
            }
        }

        // The stored guide version defaults to 1.0.0 when it was never saved. The guide is shown
        // when DEBUG_FLAG is set or compareVersionName against the fixed version returns 2.
        boolean showGuide = DEBUG_FLAG
                || 2 == SysUtils.compareVersionName("6.1.0",
                        AppPiggy.getAppPiggy().getsF().getString("SF_LAST_SHOW_GUIDE_VERSION_NAME", "1.0.0"));
        boolean hasCodeTag = hasIntentCode(bundle);
        boolean hasWidgetTag = hasWidgetTag(bundle);
        Flag flag = new Flag();

        // The chain is checked in priority order, so exactly one bit is set. For example, with no
        // guide, no pending upgrade and no push code, a bundle whose WIDGET_TAG is non-empty
        // yields FLAG_WIDGET. A bundle with nothing yields FLAG_DELAYED.
        if (showGuide) {
            flag.addFlag(FLAG_GUIDE);
        }
        else if (AppInitHelper.needUpgrade) {
            flag.addFlag(FLAG_LOGIN);
        }
        else if (pushCode != null) {
            flag.addFlag(FLAG_MAIN);
        }
        else if (hasCodeTag) {
            flag.addFlag(FLAG_MAIN);
        }
        else if (hasWidgetTag) {
            flag.addFlag(FLAG_WIDGET);
        }
        else {
            flag.addFlag(FLAG_DELAYED);
        }
        return flag;
    }

    private String extractPushCode(Intent intent) {
        // Tries the push extras first and falls back to the custom-scheme target only when they
        // give null.
        String extractCode = new PushDispatcher(this, null).extractPushCode(intent.getExtras());
        if (extractCode == null) {
            extractCode = extractSchemeTarget(intent);
        }
        Uri uri = intent.getData();
        // A bridge deep link carries its target after the '?'
        if (StrUtils.equals(Intent.ACTION_VIEW, intent.getAction())
                && uri != null
                && StrUtils.equals("push", uri.getScheme())
                && StrUtils.equals("com.evlavo.piggy", uri.getHost())
                && StrUtils.equals("/bridge", uri.getPath())) {
            String uriStr = uri.toString();
            if (uriStr.startsWith("push://com.evlavo.piggy/bridge?")) {
                extractCode = uriStr.replace("push://com.evlavo.piggy/bridge?", "");
            }
        }

        return extractCode;
    }

    private String extractSchemeTarget(Intent intent) {
        Uri uri = intent.getData();
        if (uri != null) {
            String scheme = uri.getScheme();
            String host = uri.getHost();

            // App-scheme links give their URL-decoded target parameter, so %2Fhome becomes /home.
            // A decode failure returns null, and a missing target falls through to null.
            if (scheme != null
                    && StrUtils.equals(scheme, "howbuypig")
                    && host != null
                    && StrUtils.equals(host, "m.fundapp.example")) {
                String target = uri.getQueryParameter("target");
                if (target != null) {
                    try {
                        target = URLDecoder.decode(target, "utf-8");
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                        target = null;
                    }
                    return target;
                }
            }
            else if (scheme != null
                    && StrUtils.equals(scheme, "content")
                    && host != null
                    && StrUtils.equals(host, "com.android.calendar")) {
                // For calendar content URIs the link sits in the customAppUri extra. Reading it
                // also stores it in the static pushMessage, which dispatchPush later uses, even
                // when no target is found.
                if (intent.getExtras() == null || !intent.getExtras().containsKey("customAppUri")
                        || StrUtils.isEmpty(pushMessage = intent.getExtras().getString("customAppUri"))) {
                    return null;
                }
                String target = Uri.parse(pushMessage).getQueryParameter("target");
                if (target != null) {
                    try {
                        target = URLDecoder.decode(target, "utf-8");
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                        target = null;
                    }
                    return target;
                }
            }
        }
        return null;
    }

    // Check if bundle has push code
    public static boolean hasIntentCode(Bundle bundle) {
        // Both checks treat a null bundle, a missing key and an empty string alike as false.
        if (bundle == null) {
            return false;
        }
        return !TextUtils.isEmpty(bundle.getString("INTENT_CODE"));
    }

    // Check if bundle has widget tag
    public static boolean hasWidgetTag(Bundle bundle) {
        if (bundle == null) {
            return false;
        }
        return !TextUtils.isEmpty(bundle.getString("WIDGET_TAG"));
    }

    private boolean hasMultipleAtys() {
        try {
            // Any failure reading the activity list counts as a single activity, which sends the
            // callers down their single-activity branch.
            return AtyMgr.getAtys().size() > 1;
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Runs again from restartWithBundle after an upgrade, so these tasks can be queued twice in
     * one launch.
     */
    private void loadStartupTasks() {
        addActiveTask();
        AppPiggy.getAppPiggy().getServiceMger().addTask(
                new ServiceMger.TaskBean("URL_CMS_MESSAGE", "13"));
        fetchConfigParams();
        AppPiggy.getAppPiggy().getServiceMger().addTask(
                new ServiceMger.TaskBean("SYS_INFO", "sys_detail"));
        initSwipeBack();
        ActiveTaskPopup.fetchActiveTask(false);
    }

    public void initSwipeBack() {
        // Despite its name, it only queues an HTML5 bundle version check. 1.0.0 is sent when no
        // local version is recorded.
        String htmlVersion = Html5FileUtil.getVersion();
        if (htmlVersion == null) {
            htmlVersion = "1.0.0";
        }
        LogUtils.d(Html5Update.TAG, "start check version:" + htmlVersion);
        AppPiggy.getAppPiggy().getServiceMger().addTask(
                new ServiceMger.TaskBean("com.evlavo.piggy.html5update", htmlVersion));
    }

    private void fetchConfigParams() {
        // The request is asynchronous. applyConfigParams is static so the callback holds no
        // reference to this activity.
        PiggyApiRequests.getConfigParams(0, AtyLauncher::applyConfigParams);
    }

    /**
     * Does nothing unless the request succeeded with data. A null item list gives zero loop
     * passes, but the current static values are still saved. Keys that match nothing are ignored,
     * and a key that appears twice keeps its last value.
     */
    private static void applyConfigParams(ReqResult result) {
        if (result.isSuccess() && result.mData != null) {
            ConfigParamsBody configParamsBody = (ConfigParamsBody) result.mData;
            int listNumber;
            List<ConfigParamsBody.Item> paramsBeans = configParamsBody.getDataArray();
            if (paramsBeans == null) {
                listNumber = 0;
            }
            else {
                listNumber = configParamsBody.getDataArray().size();
            }
            for (int i = 0; i < listNumber; i++) {
                ConfigParamsBody.Item item =
                        (ConfigParamsBody.Item) configParamsBody.getDataArray().get(i);
                String configValue = item.getCfgValue();
                if ("FRESHER_ACTIVIES_FLAG".equals(item.getCfgKey())) {
                    ActiveTaskPopup.activeSwitch = configValue;
                }
                else if ("FRESHER_ACTIVIES_CHANNLS".equals(item.getCfgKey())) {
                    ActiveTaskPopup.promptText = configValue;
                }
                else if ("HUOQIJIA_SHOW_FLAG".equals(item.getCfgKey())) {
                    ActiveTaskPopup.scoreDefault = configValue;
                }
                else if ("HUOQIJ_SHOW_FLAG".equals(item.getCfgKey())) {
                    ActiveTaskPopup.scoreRegDefault = configValue;
                }
                else if ("FIRST_CARD_FLAG".equals(item.getCfgKey())) {
                    ActiveTaskPopup.popupEnabledFlag = configValue;
                }
                else if ("BIRTHDAY_WISH_NEW".equals(item.getCfgKey())) {
                    ActiveTaskPopup.bindScoreFlag = configValue;
                }
                else if ("BIRTHDAY_WISH_URL".equals(item.getCfgKey())) {
                    ActiveTaskPopup.hongbaoText = configValue;
                }
                else if ("CHQKQSJ_FLAG".equals(item.getCfgKey())) {
                    ActiveTaskPopup.tradeScore = configValue;
                }
                else if ("ROBOT_RECORD_FLAG".equals(item.getCfgKey())) {
                    ActiveTaskPopup.tradeEnabledFlag = configValue;
                }
                else if ("PROJECTED_VALUE".equals(item.getCfgKey())) {
                    ActiveTaskPopup.firstBindFlag = configValue;
                }
                else if ("CXG_PHONE_GM".equals(item.getCfgKey())) {
                    ActiveTaskPopup.taskNameText = configValue;
                }
                else if ("CXG_COUPON_FLAG".equals(item.getCfgKey())) {
                    ActiveTaskPopup.taskStatusText = configValue;
                }
                else if ("CXGBXFW".equals(item.getCfgKey())) {
                    ActiveTaskPopup.tradeStatusFlag = configValue;
                }
                else if ("CXGWDXZRK".equals(item.getCfgKey())) {
                    ActiveTaskPopup.noticeText = configValue;
                }
                else if ("CXGJYDT".equals(item.getCfgKey())) {
                    ActiveTaskPopup.titleText = configValue;
                }
                else if ("CXG_HY_RK".equals(item.getCfgKey())) {
                    ActiveTaskPopup.hintText = configValue;
                }
                else if ("JGYH".equals(item.getCfgKey())) {
                    ActiveTaskPopup.extraText = configValue;
                }
                else if ("cxgxyxbq2".equals(item.getCfgKey())) {
                    ActiveTaskPopup.subtitleText = configValue;
                }
                else if ("cxgcqjh".equals(item.getCfgKey())) {
                    ActiveTaskPopup.linkUrl = configValue;
                }
                else if ("cxgdqxbq".equals(item.getCfgKey())) {
                    ActiveTaskPopup.linkText = configValue;
                }
                else if ("cxgqqjh".equals(item.getCfgKey())) {
                    ActiveTaskPopup.imageUrl = configValue;
                }
                else if ("cxgdcjhje".equals(item.getCfgKey())) {
                    ActiveTaskPopup.detailText = configValue;
                }
                else if ("dcjhwzl".equals(item.getCfgKey())) {
                    ActiveTaskPopup.moreText = configValue;
                }
                else if ("CXG_YHLC_HOLD_ENTRANCE".equals(item.getCfgKey())) {
                    LogUtils.d("Bank_ENTRANCE", configValue);
                    ActiveTaskPopup.remarkText = configValue;
                }
                else if ("CXG_FXQ_ZHZX".equals(item.getCfgKey())) {
                    ActiveTaskPopup.rewardText = configValue;
                }
                else if ("WXDL".equals(item.getCfgKey())) {
                    ActiveTaskPopup.rewardImage = configValue;
                }
                else if ("QHQKG".equals(item.getCfgKey())) {
                    ActiveTaskPopup.rewardLabel = configValue;
                    LogUtils.d("QHQKG", configValue);
                }
                else if ("GUOM_SWITCH1".equals(item.getCfgKey())) {
                    ActiveTaskPopup.rewardDesc = configValue;
                    LogUtils.d("GUOM_SWITCH1", configValue);
                }
                else if ("GUOM_SWITCH2".equals(item.getCfgKey())) {
                    ActiveTaskPopup.rewardTip = configValue;
                    LogUtils.d("GUOM_SWITCH2", configValue);
                }
                else if (TextUtils.equals("gerenyanglaokaiguan", item.getCfgKey())) {
                    ActiveTaskPopup.rewardLink = configValue;
                }
                else if ("GRNSS".equals(item.getCfgKey())) {
                    ActiveTaskPopup.rewardAmount = configValue;
                }
                else if ("ZYXX".equals(item.getCfgKey())) {
                    ActiveTaskPopup.rewardNote = configValue;
                }
            }
            // Every field is saved, including those this response did not set, which keep their
            // earlier in-memory value. commit writes synchronously on the calling thread.
            AppPiggy.getApp().getsF().edit()
                    .putString("FRESHER_ACTIVIES_CHANNLS", ActiveTaskPopup.promptText)
                    .putString("FRESHER_ACTIVIES_FLAG", ActiveTaskPopup.activeSwitch)
                    .putString("HUOQIJIA_SHOW_FLAG", ActiveTaskPopup.scoreDefault)
                    .putString("HUOQIJ_SHOW_FLAG", ActiveTaskPopup.scoreRegDefault)
                    .putString("FIRST_CARD_FLAG", ActiveTaskPopup.popupEnabledFlag)
                    .putString("BIRTHDAY_WISH_NEW", ActiveTaskPopup.bindScoreFlag)
                    .putString("ROBOT_RECORD_FLAG", ActiveTaskPopup.tradeEnabledFlag)
                    .putString("CXG_PHONE_GM", ActiveTaskPopup.taskNameText)
                    .putString("CXG_COUPON_FLAG", ActiveTaskPopup.taskStatusText)
                    .putString("CXGBXFW", ActiveTaskPopup.tradeStatusFlag)
                    .putString("CXGWDXZRK", ActiveTaskPopup.noticeText)
                    .putString("cxgxyxbq2", ActiveTaskPopup.subtitleText)
                    .putString("cxgcqjh", ActiveTaskPopup.linkUrl)
                    .putString("cxgdqxbq", ActiveTaskPopup.linkText)
                    .putString("cxgqqjh", ActiveTaskPopup.imageUrl)
                    .putString("RA_DEPOSIT_IN_PLAN_HEART", ActiveTaskPopup.buttonText)
                    .putString("cxgdcjhje", ActiveTaskPopup.detailText)
                    .putString("CXGJYDT", ActiveTaskPopup.titleText)
                    .putString("CXG_HY_RK", ActiveTaskPopup.hintText)
                    .putString("CXG_YHLC_HOLD_ENTRANCE", ActiveTaskPopup.remarkText)
                    .putString("CXG_FXQ_ZHZX", ActiveTaskPopup.rewardText)
                    .putString("JGYH", ActiveTaskPopup.extraText)
                    .putString("WXDL", ActiveTaskPopup.rewardImage)
                    .putString("QHQKG", ActiveTaskPopup.rewardLabel)
                    .putString("GUOM_SWITCH1", ActiveTaskPopup.rewardDesc)
                    .putString("GUOM_SWITCH2", ActiveTaskPopup.rewardTip)
                    .putString("gerenyanglaokaiguan", ActiveTaskPopup.rewardLink)
                    .putString("GRNSS", ActiveTaskPopup.rewardAmount)
                    .putString("ZYXX", ActiveTaskPopup.rewardNote)
                    .commit();
        }
    }

    // Consumes the app-level flag 8 once; true only if it was set
    private boolean consumeActiveFlag() {
        // subFlag clears the bit once it has been read, so only the first launcher created
        // afterwards queues the guide receiver task.
        if (!AppPiggy.getApp().getFlag().hasFlag(FLAG_MAIN)) {
            return false;
        }
        AppPiggy.getApp().getFlag().subFlag(FLAG_MAIN);
        return true;
    }

    @Override
    public boolean isSwipeBackEnabled() {
        // Swipe-back is turned off, so the launcher cannot be swiped away.
        return false;
    }

    @Override
    public boolean onReceiveBroadcast(int type, Bundle bundle) {
        String taskType = bundle.getString("IT_TYPE");
        if ("URL_ACCOUNT_USER_INFO".equals(taskType)) {
            if (upgradeDialog != null) {
                upgradeDialog.dismiss();
            }
            restartWithBundle(IntentLauncher.extrasOf(getIntent()));
        }
        return true;
    }

    private void restartWithBundle(Bundle bundle) {
        // needUpgrade is cleared first so resolveLaunchFlag cannot choose FLAG_LOGIN again.
        // Otherwise routeByFlag would reopen the upgrade dialog in a loop. FragLauncher is not
        // pushed again and receivers are not re-registered.
        AppInitHelper.needUpgrade = false;
        launchFlag = resolveLaunchFlag(bundle);
        loadStartupTasks();
        routeByFlag(bundle);
    }

    @Override
    protected void onDestroy() {
        ResultDispatcher.clearListeners(this);
        ActivityGuard.getInstance().onActivityStopped(this);
        super.onDestroy();
        // Clearing the handler drops any delayed route, such as the 3000 ms resume, so it cannot
        // start AtyMain after the launcher is gone. Update dialogs are suppressed again, undoing
        // the setting made in onCreate.
        messageHandler.removeCallbacksAndMessages(null);
        Receiver.instance(this).registerLocalBroadcast(this, false);
        UpdateHelper.setDialogSuppressed(true);
    }

    @Override
    public void onAdClick(Bundle bundle) {
        // Ignored while the guide is pending. Otherwise any waiting splash message is cancelled,
        // the resume runs at once, and the ad's bundle is handed to AtyMain for later use.
        if (!launchFlag.hasFlag(FLAG_GUIDE)) {
            messageHandler.removeCallbacksAndMessages(null);
            sendDelayedMessage(MSG_RESUME_A, 0L);
            AtyMain.setPendingBundle(bundle);
        }
    }

    @Override
    public void onLaunchFinish() {
        LogUtils.d("Launcher", "onNext");
        // With the guide pending, the guide page shows at once. Otherwise queued messages are
        // cleared, the resume runs at once, and AtyMain gets an empty pending bundle, which
        // replaces any bundle left by an ad click.
        if (launchFlag.hasFlag(FLAG_GUIDE)) {
            sendDelayedMessage(MSG_SHOW_GUIDE, 0L);
        }
        else {
            messageHandler.removeCallbacksAndMessages(null);
            sendDelayedMessage(MSG_RESUME_A, 0L);
            AtyMain.setPendingBundle(new Bundle());
        }
    }

    @Override
    protected void initViews() {
    }
}
