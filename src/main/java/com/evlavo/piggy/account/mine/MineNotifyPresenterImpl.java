/*
 * Loads the logged-in user's profile and savings-notice status, then drives one tip banner and up
 * to two modal prompts. load() cancels earlier work, registers onTasksLoaded as the visitor of a
 * task aggregator, and subscribes to both sources. Each result is filed under its own task key,
 * but only if the customer number still matches the one captured when the request was made.
 * onTasksLoaded reads both keys, builds dialog nodes that share one mutex flag, and starts a fresh
 * queue that replaces the previous one. showNextItem then picks the first pending tip from the
 * stored user info. Boolean flags read from PiggyDataCache hold back prompts the user has already
 * answered or closed.
 */
package com.evlavo.piggy.account.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;

import com.evlavo.datalib.api.TmsApi;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.lib.utils.LogUtils;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.piggy.account.bindphone.FragBindPhone;
import com.evlavo.piggy.account.idcardscan.IdCardScanHelper;
import com.evlavo.piggy.arch.ClearViewModel;
import com.evlavo.piggy.arch.DialogQueueNew;
import com.evlavo.piggy.arch.ViewModelUtils;
import com.evlavo.piggy.aty.AtyFrag;
import com.evlavo.piggy.component.AppPiggy;
import com.evlavo.piggy.data.PiggyDataCache;
import com.evlavo.piggy.data.UserHelper;
import com.evlavo.piggy.entity.CxghuoqiDialogInfo;
import com.evlavo.piggy.entity.UserInfoNew;
import com.evlavo.piggy.frag.acctnew.AccountStatus;
import com.evlavo.piggy.frag.acctnew.account.FragAccountActivation;
import com.evlavo.piggy.frag.authinfo.FragNameAuth;
import com.evlavo.piggy.tasks.TaskAggregator;
import com.evlavo.piggy.tasks.TaskState;
import com.evlavo.piggy.util.IntentLauncher;
import com.evlavo.piggy.util.RiskLevelUtils;

import java.util.LinkedList;
import java.util.List;

class MineNotifyPresenterImpl implements MineNotifyContract.MineNotifyPresenter {
    /**
     * Keys under which the two results are stored in the aggregator and read back in
     * onTasksLoaded.
     */
    private static final int TASK_USER_INFO = 2;
    private static final int TASK_SAVINGS_INFO = 3;


    private MineNotifyContract.MineNotifyView view;
    /**
     * Created lazily on the first logged-in load and reused afterwards; cancel() clears its
     * results.
     */
    private TaskAggregator taskLoader;
    /**
     * The running dialog queue; setDialogQueue clears the old one before replacing it.
     */
    private DialogQueueNew dialogQueue;

    /**
     * Results last accepted by onTasksLoaded; userInfo alone drives the banner, so the banner
     * stays hidden until one aggregated result has been stored.
     */
    UserInfoNew userInfo = null;
    CxghuoqiDialogInfo savingsInfo = null;

    public MineNotifyPresenterImpl(MineNotifyContract.MineNotifyView view) {
        this.view = view;
        // Every other method dereferences view, so an instance with a null view must not come into
        // existence.
        if (view == null) {
            throw new IllegalArgumentException("params ContractMineNotify.View cannot be null");
        }
    }

    @Override
    public void load() {
        ClearViewModel vm = ViewModelUtils.getViewModelForFragment(view.getFragment(), ClearViewModel.class);
        // Without the fragment-scoped ViewModel the user info cannot be observed, so load stops
        // before touching any earlier state.
        if (vm == null) {
            LogUtils.d("MineNotify", "ViewModel create fail");
            return;
        }

        // Drops pending task results and queued dialogs from the previous load so the new round
        // starts empty.
        cancel();

        // Logged-out users get no prompts; the earlier cancel() has already discarded the previous
        // user's work.
        if (!UserHelper.isLoggedIn()) {
            return;
        }

        if (taskLoader == null) {
            taskLoader = TaskAggregator.createForOwner(view.getFragment());
        }

        // Both keys are reset before the visitor is added, so results from an earlier round cannot
        // complete this one.
        taskLoader.resetTask(TASK_USER_INFO);
        taskLoader.resetTask(TASK_SAVINGS_INFO);
        taskLoader.addVisitor(this::onTasksLoaded);
        // Captured at request time so dispatchResult can discard responses that arrive after the
        // user changed.
        String userIdRequest = UserHelper.getCustNo();

        // 加载用户信息
        vm.observeLater(PiggyDataCache.getInstance()
                .getUserInfoLiveData())
                .observe(data -> onUserInfoLoaded(userIdRequest, data));

        // 加载储蓄罐
        TmsApi.queryPiggyNotifyStatus(UserHelper.getCustNo())
                .observe(view.getFragment(),
                        data -> onSavingsLoaded(userIdRequest, data));
    }

    private void onTasksLoaded(SparseArray<TaskState> state) {
        // While the view is blocked or paused, nothing is stored or shown, and the banner keeps
        // whatever it last displayed.
        if (view.isDialogBlocked()) {
            LogUtils.d("pay-mine", "页面不可见不显示弹窗");
            return;
        }

        // Either result may be null; both node builders return null for null input, and a null
        // userInfo makes the banner hide.
        UserInfoNew u = (UserInfoNew) state.get(TASK_USER_INFO).getResult();
        CxghuoqiDialogInfo c = (CxghuoqiDialogInfo) state.get(TASK_SAVINGS_INFO).getResult();
        userInfo = u;
        savingsInfo = c;
        enqueueDialogs(u, c);
        showNextItem();
    }

    private void onUserInfoLoaded(String userId, UserInfoNew data) {
        dispatchResult(userId, taskLoader, TASK_USER_INFO, data);
    }

    private void onSavingsLoaded(String userId, ReqResult<?> data) {
        CxghuoqiDialogInfo info = null;
        // Only a successful response carrying a CxghuoqiDialogInfo counts; anything else is filed
        // as null, so the key still receives a result but no savings dialog is built.
        if (data.isSuccess() && data.mData instanceof CxghuoqiDialogInfo) {
            info = (CxghuoqiDialogInfo) data.mData;
        }
        dispatchResult(userId, taskLoader, TASK_SAVINGS_INFO, info);
    }

    /**
     * TextUtils.equals treats two nulls as equal. Example: a request made for customer "A" that
     * returns after the login changed to "B" is logged and dropped, leaving its key unset.
     */
    private static void dispatchResult(String userId, TaskAggregator taskLoader, int key, Object value) {
        if (TextUtils.equals(userId, UserHelper.getCustNo())) {
            taskLoader.setTaskResult(key, value);
        } else {
            LogUtils.d("pay-mine", "userIdExpect:" + userId
                    + " != UserUtil.getUserNo():" + UserHelper.getCustNo());
        }
    }

    @Override
    public void showNext() {
        showNextItem();
    }

    @Override
    public void cancel() {
        // The null checks allow a call before the first load has created either object.
        if (taskLoader != null) {
            taskLoader.clear();
        }
        if (dialogQueue != null) {
            dialogQueue.clear();
        }
    }

    private void showNextItem() {
        // The whole tip list is rebuilt on each call and only its head is shown, so the same tip
        // comes back unless userInfo or a cache flag has changed.
        List<MineTopTipsTask> items = new LinkedList<>();
        items.addAll(buildPendingItems(userInfo));

        if (items.isEmpty()) {
            view.hideView();
        } else {
            MineTopTipsTask t = items.remove(0);
            view.showView();
            view.showItem(t);
        }
    }

    private void enqueueDialogs(UserInfoNew userResult, CxghuoqiDialogInfo savingsResult) {
        // A new queue is made for each aggregated result. The user-info node is enqueued before
        // the savings node, and a null node is simply skipped.
        DialogQueueNew queue = new DialogQueueNew(view.getFragment(), false);
        DialogQueueNew.DialogNode user = buildUserInfoTask(userResult);
        DialogQueueNew.DialogNode savings = buildSavingsTask(savingsResult);

        if (user != null) {
            queue.enqueue(user);
        }
        if (savings != null) {
            queue.enqueue(savings);
        }
        queue.logState();
        setDialogQueue(queue);
    }

    private DialogQueueNew.DialogNode buildUserInfoTask(UserInfoNew userResult) {
        // Builds a node only when three conditions hold: the switch "CXG_FXQ_ZHZX" from getsF()
        // equals "1", the "KEY_CACHE_USER_CHECK" flag is not false (a missing flag counts as
        // true), and alertCaseNum falls in the accepted range.
        if (userResult == null) {
            return null;
        }

        DialogQueueNew.DialogNode task = null;
        LogUtils.d("MineNotify", "handleUserInfoCheckLogic, userInfo: " + userResult);

        String cmsSwitchUserInfoCheck = AppPiggy.getAppPiggy().getsF().getString("CXG_FXQ_ZHZX", "0");
        boolean dialogNeedByCms = StrUtils.equals("1", cmsSwitchUserInfoCheck);

        boolean firstShow = getCachedBoolean("KEY_CACHE_USER_CHECK", true);

        int tmpCaseNum = -1;
        try {
            // A null or non-numeric alertCaseNum leaves -1, which fails the range check, so no
            // dialog is built.
            tmpCaseNum = Integer.parseInt(userResult.alertCaseNum);
        } catch (Exception ignore) {

        }

        // Accepts 2 through 12 except 10. For example, "5" passes, while "1", "10" and "13" fail.
        boolean dialogNeedByUserInfo = tmpCaseNum > 1 && tmpCaseNum < 13 && tmpCaseNum != 10;
        if (dialogNeedByUserInfo && dialogNeedByCms && firstShow) {
            // Labels can be null for accepted cases. Case 5, for instance, has only a right label,
            // and only case 12 gets a title; the view skips the dialog when the message is empty
            // or both labels are empty.
            String leftBtn = actionCancelLabel(tmpCaseNum);
            String rightBtn = actionLabel(tmpCaseNum);
            String msg = userResult.alertCaseDesc;
            String title = getActivateMessage(tmpCaseNum);
            task = new DialogQueueNew.DialogNode(5);
            // The savings node gets the same mutex flag and the same head and execute settings.
            task.setMutexFlag("mine_task_queue");
            task.setMutex(true);
            task.setExecuteFlag(true);
            task.setQueueHead(true);
            task.setTag("九要素");
            task.cancelAction = this::dismissElementDialog;
            // The node is copied into an effectively final local so the show lambda can capture it
            // and pass it to the view.
            DialogQueueNew.DialogNode t = task;
            // The button action is looked up from the raw alertCaseNum string, so case "5" yields
            // a null action and the right button only closes the dialog.
            task.setShowAction(() -> showElementDialog(title, msg, leftBtn, rightBtn, userResult, t));
            LogUtils.d("mine-dlg", "添加‘9要素’弹窗节点");
        } else {
            LogUtils.d("MineNotify", "handleUserInfoCheckLogic, caseNum: " + userResult.caseNum);
            LogUtils.d("MineNotify", "handleUserInfoCheckLogic, alertCaseNum: " + userResult.alertCaseNum);
            LogUtils.d("MineNotify", "handleUserInfoCheckLogic, dialogNeedByUserInfo: " + dialogNeedByUserInfo);
            LogUtils.d("MineNotify", "handleUserInfoCheckLogic, dialogNeedByUserInfo: " + dialogNeedByUserInfo);
            LogUtils.d("MineNotify", "handleUserInfoCheckLogic, cmsSwitchUserInfoCheck: " + dialogNeedByCms);
            LogUtils.d("MineNotify", "handleUserInfoCheckLogic, firstShow: " + firstShow);
        }
        return task;
    }

    private void dismissElementDialog() {
        view.dismissElementDialog();
    }

    private void showElementDialog(String title, String msg, String leftBtn, String rightBtn, UserInfoNew userResult, DialogQueueNew.DialogNode task) {
        // The element dialog is always shown as non-cancelable.
        view.showElementDialog(title, msg, leftBtn, rightBtn, false, actionFor(userResult.alertCaseNum), task);
    }

    private DialogQueueNew.DialogNode buildSavingsTask(CxghuoqiDialogInfo cxgResult) {
        if (cxgResult == null) {
            return null;
        }

        DialogQueueNew.DialogNode task = null;
        // A node is built only when the notice flag equals "0"; any other value, null included,
        // yields no savings dialog.
        if (TextUtils.equals(cxgResult.getNoticeFlag(), "0")) {
            // 储蓄罐弹窗
            task = new DialogQueueNew.DialogNode(6);
            task.setMutexFlag("mine_task_queue");
            task.setTag("储蓄罐");
            task.setMutex(true);
            task.setExecuteFlag(true);
            task.setQueueHead(true);
            task.cancelAction = this::dismissSavingsDialog;
            DialogQueueNew.DialogNode t = task;
            task.setShowAction(() -> showSavingsDialog(cxgResult, t));
        }
        return task;
    }

    private void dismissSavingsDialog() {
        view.dismissSavingsDialog();
    }

    private void showSavingsDialog(CxghuoqiDialogInfo cxgResult, DialogQueueNew.DialogNode task) {
        view.showSavingsDialog(cxgResult, task);
    }

    private void setDialogQueue(DialogQueueNew queue) {
        // The previous queue is cleared before the reference is swapped, and only then is the new
        // one started.
        if (dialogQueue != null) {
            dialogQueue.clear();
        }
        dialogQueue = queue;
        queue.start();
    }

    private List<MineTopTipsTask> buildPendingItems(UserInfoNew data) {
        // Produces at most two tips: one from the first matching account condition, and one banner
        // from caseDesc. Every tip also requires the "USER_CLOSE_MINE_WRITEINFO" flag to be unset
        // or true, so once the close button stores false, nothing is produced.
        List<MineTopTipsTask> items = new LinkedList<>();

        if (!UserHelper.isLoggedIn()) {
            return items;
        }

        // With no user info the banner is hidden here and an empty list is returned.
        if (data == null) {
            view.hideView();
            return items;
        }

        boolean first = getCachedBoolean("USER_CLOSE_MINE_WRITEINFO", true);
        boolean authed = AccountStatus.isStateCertifiedOrOpened();

        // Only the first matching branch adds a tip. For example, an unauthenticated user whose
        // test has expired sees only the real-name tip.
        if (!authed && first) {
            items.add(new MineTopTipsTask("为了您的在账户安全 请先完成实名认证。",
                    true, this::jumpToRealName));
        } else if ("1".equals(data.isTestExpire) && first) {
            items.add(new MineTopTipsTask("风险测评等级已过期，请重新测评。",
                    true, this::jumpToRiskRetest));
        } else if (StrUtils.isEmpty(data.riskLevel) && first) {
            items.add(new MineTopTipsTask("了解您的风险承受能力，请先完成风险测评。",
                    true, this::jumpToRiskEvaluation));
        }

        String bannerText = data.caseDesc;
        // Example: a non-empty caseDesc with caseNum "2" adds a tip that opens phone binding,
        // while caseNum "5" adds a tip with no click action.
        Runnable bannerAction = actionFor(data.caseNum);

        if (!StrUtils.isEmpty(bannerText) && first) {
            items.add(new MineTopTipsTask(bannerText, true, bannerAction));
        }
        return items;
    }

    private void jumpToRealName() {
        RiskLevelUtils.openWebAccount(view.getFragment(), 11);
    }

    private void jumpToRiskRetest() {
        RiskLevelUtils.openKycRatioFrag(view.getFragment(), 3, "2");
    }

    private void jumpToRiskEvaluation() {
        RiskLevelUtils.openKycRatioFrag(view.getFragment(), 3, "2");
    }

    private Runnable actionFor(String caseNum) {
        // Empty or unlisted values such as "5", "7", "9" and "10" return null, and callers pass
        // that null along, so the tip or button then navigates nowhere.
        if (StrUtils.isEmpty(caseNum)) {
            return null;
        }

        Runnable ret = null;
        switch (caseNum) {
            case "2":
                ret = this::jumpToBindPhone;
                break;
            case "3":
                ret = this::jumpToNameAuth;
                break;
            case "6":
            case "4":
            case "8":
                ret = this::openIdCardScan;
                break;
            case "11":
                ret = this::jumpToNameAuthFromCase;
                break;
            case "12":
                ret = this::jumpToAccountActivation;
                break;
        }

        return ret;
    }

    private void jumpToBindPhone() {
        IntentLauncher.startFragmentFromFragment(FragBindPhone.class, view.getFragment(), null, 0);
    }

    private void jumpToNameAuth() {
        IntentLauncher.startFragmentFromFragment(FragNameAuth.class, view.getFragment(), null, 0);
    }

    private void openIdCardScan() {
        // The scan helper needs an activity, so nothing happens when the fragment is missing or
        // detached.
        if (view.getFragment() != null && view.getFragment().getActivity() != null) {
            IdCardScanHelper.startIdCardUpload(view.getFragment().getActivity(), false, null);
        }
    }

    private void jumpToNameAuthFromCase() {
        IntentLauncher.startFragmentFromFragment(FragNameAuth.class, view.getFragment(), null, 0);
    }

    private void jumpToAccountActivation() {
        // 跳转到激活页面
        Bundle extras = new Bundle();
        extras.putString("IT_FRAG_NAME", FragAccountActivation.class.getName());
        extras.putBoolean("IT_FROM_TRADE", false);
        IntentLauncher.launchFromFragment(view.getFragment(),
                AtyFrag.class, extras, true, 0, null);
    }

    private static boolean getCachedBoolean(String key, boolean defaultValue) {
        // A missing entry, a non-Boolean value or an empty key yields the default. Every caller
        // passes true, so a prompt keeps showing until something stores false under its key.
        Boolean first = null;
        if (!StrUtils.isEmpty(key)) {
            Object o = PiggyDataCache.getInstance().peekCache(key);
            if (o instanceof Boolean) {
                first = (Boolean) o;
            }
        }
        return first != null ? first : defaultValue;
    }

    private String actionLabel(int caseNum) {
        // Right-button text per case; 10 and anything outside the listed cases get null.
        String ret = null;
        switch (caseNum) {
            case 2:
                ret = "立即补充";
                break;
            case 3:
            case 11:
                ret = "立即完善";
                break;
            case 5:
            case 7:
            case 9:
                ret = "已知情";
                break;
            case 12:
                ret = "激活";
                break;
            case 4:
            case 6:
            case 8:
                ret = "立即上传";
                break;
            default:
        }
        return ret;
    }

    private String getActivateMessage(int caseNumber) {
        // Only case 12 gets a title; every other accepted case shows the dialog with a null title.
        String msg = null;
        if (caseNumber == 12) {
            msg = "您的好买账户需要激活哦!";
        }
        return msg;
    }

    private String actionCancelLabel(int caseNum) {
        // Left-button text; cases 5, 7 and 9 get null, so their dialog has only the right button.
        String ret = null;
        switch (caseNum) {
            case 2:
            case 3:
            case 4:
            case 6:
            case 8:
            case 11:
                ret = "下次再说";
                break;
            case 12:
                ret = "再看看";
                break;
            default:
        }
        return ret;
    }
}
