/*
 * Gates a trade on account compliance: it requests a compliance record for the current customer,
 * then compares each account flag with the matching requirement flag in the nested CmsParamsBean.
 * Both entry points observe the request through a ClearViewModel and run onFinish when the result
 * arrives. A missing, failed or wrongly typed result passes straight through, and so does a null
 * nested bean. Otherwise three CheckItems are built in order: ID upload, ID expiry, then other
 * info. The first one that is required but not passed shows its dialog and stops the flow; if none
 * fails, callback.onPass is called. Confirming a dialog starts ID scanning, dials the service line
 * or opens a web page.
 */
package com.evlavo.piggy.account.access;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.telephony.PhoneNumberUtils;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.evlavo.datalib.entity.ActiveTask;
import com.evlavo.dialog.DialogManager;
import com.evlavo.fund.net.HttpCaller;
import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.h5.h5config.ParserUriZipResource;
import com.evlavo.lib.utils.LogUtils;
import com.evlavo.lib.utils.MathUtils;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.piggy.account.idcardscan.IdCardScanHelper;
import com.evlavo.piggy.arch.ClearViewModel;
import com.evlavo.piggy.arch.ViewModelUtils;
import com.evlavo.piggy.data.PiggyDataCache;
import com.evlavo.piggy.data.UserHelper;
import com.evlavo.piggy.entity.UserInfoNew;
import com.evlavo.piggy.help.ActiveTaskPopup;
import com.evlavo.piggy.util.IntentLauncher;
import com.evlavo.piggy.util.TempTools;

import java.util.LinkedList;
import java.util.List;

public class TradeAccessChecker implements TradeAccessContract.AccessChecker {

    private final String TAG = "TradeAccess";

    /**
     * Told to go ahead on each path that allows the trade; it is not called here when a failing
     * check shows its dialog.
     */
    private TradeAccessContract.PassCallback callback;
    /**
     * Optional, and null with the one-argument constructor; it runs as soon as the compliance
     * result arrives, before any dialog or onPass.
     */
    private Runnable onFinish;

    public TradeAccessChecker(TradeAccessContract.PassCallback callback) {
        this.callback = callback;
    }

    public TradeAccessChecker(TradeAccessContract.PassCallback callback, Runnable onFinish) {
        this.callback = callback;
        this.onFinish = onFinish;
    }

    @Override
    public void check(Fragment fragment, int requestCode) {
        // Each call sends a fresh request, and its result is observed through a ClearViewModel
        // scoped to the fragment and handed to handleFragmentResult.
        ClearViewModel clearViewModel = ViewModelUtils.getViewModelForFragment(fragment, ClearViewModel.class);
        clearViewModel.observeLater(new AntiMoneyLoader().queryAntiMoneyInfo()).observe(key ->
                handleFragmentResult(fragment, requestCode, key));
    }

    /**
     * Fails open: a null, unsuccessful or wrongly typed result lets the trade pass instead of
     * blocking it.
     */
    private void handleFragmentResult(Fragment fragment, int requestCode, ReqResult result) {
        if (onFinish != null) {
            onFinish.run();
        }
        if (result != null && result.isSuccess() && result.mData instanceof TradeAccessBean) {
            TradeAccessBean bean = (TradeAccessBean) result.mData;
            checkBeanFragment(fragment, bean, requestCode);
        } else {
            LogUtils.d(TAG, "TradeAccessBean request failed, don't do check");
            if (callback != null) {
                callback.onPass();
            }
        }
    }


    @Override
    public void check(Context context, int requestCode) {
        // The context is cast to Activity to scope the view model; with no view model the trade
        // passes unchecked.
        ClearViewModel clearViewModel = ViewModelUtils.getViewModelForActivity((Activity) context, ClearViewModel.class);
        if (clearViewModel == null) {
            callback.onPass();
            return;
        }
        clearViewModel.observeLater(new AntiMoneyLoader()
                .queryAntiMoneyInfo()).observe(key -> handleContextResult(context, requestCode, key));
    }

    private void handleContextResult(Context context, int requestCode, ReqResult result) {
        // Runs before any dialog or pass, as on the fragment path.
        if (onFinish != null) {
            onFinish.run();
        }
        // Same fail-open rule as the fragment path, without the log line.
        if (result != null && result.isSuccess() && result.mData instanceof TradeAccessBean) {
            TradeAccessBean bean = (TradeAccessBean) result.mData;
            checkBeanContext(context, bean, requestCode);
        } else {
            if (callback != null) {
                callback.onPass();
            }
        }
    }

    private void checkBeanFragment(Fragment fragment, TradeAccessBean bean, int requestCode) {
        // Without the nested requirement flags nothing can be required, so the trade passes.
        if (bean.ccmsParamBean == null) {
            LogUtils.d(TAG, "ccmsParamBean is null, pass");
            if (callback != null) {
                callback.onPass();
            }
            return;
        }
        List<CheckItem> checks = new LinkedList<>();
        // The task score only changes the upload dialog text; a missing task or an empty score
        // falls back to "0".
        ActiveTask task = ActiveTaskPopup.findActiveTask("0025", true);
        String taskScore = task == null || StrUtils.isEmpty(task.getTaskScore()) ? "0" : task.getTaskScore();
        // List order sets the priority: if both the upload and expiry checks fail, only the upload
        // dialog appears.
        checks.add(buildIdUploadCheckFragment(bean, taskScore, requestCode, fragment));
        checks.add(buildIdOverdueCheckFragment(bean, requestCode, fragment));
        checks.add(buildOtherInfoCheckFragment(bean, requestCode, fragment));
        for (CheckItem item : checks) {
            // An item blocks only when it is required and not passed; for example, required false
            // with passed false is logged as a pass and skipped. The first blocking item shows its
            // dialog, and onPass is not called here.
            if (item.required && !item.passed) {
                LogUtils.d(TAG, String.format("%s not pass", item.label));
                item.onFail.run();
                return;
            }
            LogUtils.d(TAG, String.format("%s pass", item.label));
        }
        this.callback.onPass();
        LogUtils.d(TAG, "all pass");
    }

    /**
     * Same rules and order as checkBeanFragment, but it builds context-based items and logs only
     * the final pass.
     */
    private void checkBeanContext(Context context, TradeAccessBean bean, int requestCode) {
        if (bean.ccmsParamBean == null) {
            LogUtils.d(TAG, "ccmsParamBean is null, pass");
            callback.onPass();
            return;
        }

        List<CheckItem> checks = new LinkedList<>();

        ActiveTask task = ActiveTaskPopup.findActiveTask("0025", true);
        String taskScore = task == null || StrUtils.isEmpty(task.getTaskScore()) ? "0" : task.getTaskScore();
        checks.add(buildIdUploadCheck(bean, taskScore, requestCode, context));
        checks.add(buildIdOverdueCheck(bean, requestCode, context));
        checks.add(buildOtherInfoCheck(bean, requestCode, context));

        for (CheckItem item : checks) {
            if (item.required && !item.passed) {
                item.onFail.run();
                return;
            }
        }

        callback.onPass();
        LogUtils.d(TAG, "all pass");
    }

    private static class AntiMoneyLoader {

        /**
         * Returns the LiveData at once and fills it later through postValue, which may be called
         * from any thread. The request sends the customer number as hboneNo and parses the reply
         * as TradeAccessBean.
         */
        LiveData<ReqResult<ReqNetOpt>> queryAntiMoneyInfo() {
            MutableLiveData<ReqResult<ReqNetOpt>> source = new MutableLiveData<>();
            HttpCaller.getInstance().requestTrade("TMS_ACCOUNT_HBONE_ANTI_MONEY_INFO", TradeAccessBean.class,
                    false, null, 0, source::postValue, "hboneNo", UserHelper.getCustNo());
            return source;
        }
    }

    /**
     * 显示弹框
     */
    private void showAccessDialog(Context context, String title, String msg, String negativeBtn, String positiveBtn,
                                  Runnable call) {
        // A null message leaves nothing to show, so the trade passes instead.
        if (msg == null) {
            if (callback != null) {
                callback.onPass();
            }
            return;
        }
        // The builder is set non-cancelable and not closable by an outside touch, so the user must
        // choose a button.
        DialogManager.Builder builder = new DialogManager.Builder(negativeBtn, positiveBtn, title, msg).setCancelable(
                false).setCanceledOnTouchOutside(false);
        DialogManager dialogManager = new DialogManager();
        dialogManager.setClickListener((rfc, btnId) -> runIfConfirmed(call, rfc, btnId));
        dialogManager.showDialog(context, builder, 100);
    }

    /**
     * Runs call only for button id 3 and only when call is non-null; any other button leaves the
     * trade stopped with no further action.
     */
    private static void runIfConfirmed(Runnable call, int reqCode, int btnId) {
        if (3 == btnId && call != null) {
            call.run();
        }
    }

    private CheckItem buildIdOverdueCheck(TradeAccessBean bean, int requestCode, Context context) {
        CheckItem check = new CheckItem();
        check.label = "idOuOfDateCheck";
        // Required when the nested validity flag is "1"; passed when the account validity flag is
        // "1".
        check.required = StrUtils.equals("1", bean.ccmsParamBean.ccmsIdValidityFlag);
        check.passed = StrUtils.equals("1", bean.idValidityFlag);

        String msg;
        String posBtn;
        Runnable posCall;

        // Accounts with idType "0" are sent to rescan their ID; all others get the service number
        // in the text and a dial action.
        if (isIdCardAccount()) {
            msg = "根据监管需求，请上传新的有效证件";
            posBtn = "去上传";
            posCall = () -> scanIdCardForOverdue(context);
        } else {
            msg = String.format("证件已过期，根据监管要求，请联系客服%s重新提交有效证件", getServicePhone());
            posBtn = "联系客服";
            // With a null context the confirm button has no action.
            posCall = context == null ? null : () -> callCustomerService(context);
        }

        // The text and action are fixed now; the dialog is built only if this item ends up
        // blocking.
        check.onFail = () -> showOverdueDialog(context, msg, posBtn, posCall);
        return check;
    }

    private void scanIdCardForOverdue(Context context) {
        scanIdCard(context);
    }

    private static void callCustomerService(Context context) {
        IntentLauncher.dialPhone(context, TempTools.getServerCxgPhone());
    }

    private void showOverdueDialog(Context context, String msg, String posBtn, Runnable posCall) {
        showAccessDialog(context, "开户证件过期提示", msg, "放弃交易", posBtn, posCall);
    }

    /**
     * Fragment twin of buildIdOverdueCheck. Both actions are set only if the fragment has an
     * activity when the item is built, and they read getActivity again when they run.
     */
    private CheckItem buildIdOverdueCheckFragment(TradeAccessBean bean, int requestCode, Fragment fragment) {
        CheckItem check = new CheckItem();
        check.label = "idOuOfDateCheck";
        check.required = StrUtils.equals("1", bean.ccmsParamBean.ccmsIdValidityFlag);
        check.passed = StrUtils.equals("1", bean.idValidityFlag);

        String msg;
        String posBtn;
        Runnable posCall = null;

        if (isIdCardAccount()) {
            msg = "证件已过期，根据监管要求，请上传新的有效证件";
            posBtn = "去上传";
            if (fragment.getActivity() != null) {
                posCall = () -> scanIdCardFromFragment(fragment);
            }
        } else {
            msg = String.format("证件已过期，根据监管要求，请联系客服%s重新提交有效证件", getServicePhone());
            posBtn = "联系客服";
            if (fragment.getActivity() != null) {
                posCall = () -> callCustomerServiceFragment(fragment);
            }
        }

        // Lambdas need an effectively final variable, and posCall is assigned more than once.
        Runnable finalPosCall = posCall;
        check.onFail = () -> showOverdueDialogFragment(fragment, msg, posBtn, finalPosCall);
        return check;
    }

    private void scanIdCardFromFragment(Fragment fragment) {
        scanIdCard(fragment.getActivity());
    }

    private static void callCustomerServiceFragment(Fragment fragment) {
        IntentLauncher.dialPhone(fragment.getActivity(), TempTools.getServerCxgPhone());
    }

    private void showOverdueDialogFragment(Fragment fragment, String msg, String posBtn, Runnable posCall) {
        showAccessDialog(fragment.getActivity(), "开户证件过期提示", msg, "放弃交易", posBtn, posCall);
    }

    /**
     * Required when the nested upload flag is "1"; passed when the account upload flag is "1".
     */
    private CheckItem buildIdUploadCheck(TradeAccessBean bean, String taskScore, int requestCode, Context context) {
        CheckItem check = new CheckItem();
        check.label = "idUploadCheck";
        check.required = StrUtils.equals("1", bean.ccmsParamBean.ccmsIdImageUploadStatus);
        check.passed = StrUtils.equals("1", bean.idImageUploadStatus);

        String msg;
        String posBtn;
        Runnable posCall;

        if (isIdCardAccount()) {
            // The reward sentence naming taskScore is used only when MathUtils.forValI(taskScore,
            // 0) is above zero; with the "0" fallback the plain notice appears.
            msg = MathUtils.forValI(taskScore, 0) > 0 ?
                    String.format("根据监管要求，基金交易前需上传开户证件。成功上传后，您将获得%s好豆", taskScore) : "根据监管要求，基金交易前需上传开户证件";
            posBtn = "去上传";
            posCall = () -> scanIdCardForUpload(context);
        } else {
            msg = String.format("根据监管要求，交易前需上传开户证件，请联系客服%s提交有效证件", getServicePhone());
            posBtn = "联系客服";
            posCall = context == null ? null : () -> callCustomerServiceForUpload(context);
        }

        check.onFail = () -> showUploadDialog(context, msg, posBtn, posCall);

        return check;
    }


    private void scanIdCardForUpload(Context context) {
        scanIdCard(context);
    }

    private static void callCustomerServiceForUpload(Context context) {
        IntentLauncher.dialPhone(context, TempTools.getServerCxgPhone());
    }

    private void showUploadDialog(Context context, String msg, String posBtn, Runnable posCall) {
        showAccessDialog(context, "开户证件上传提示", msg, "放弃交易", posBtn, posCall);
    }

    /**
     * Starts the ID upload; when the helper reports true it opens the page for key
     * TI_USERINFO_CONFIRM, and on false it does nothing more.
     */
    private void scanIdCard(Context context) {
        IdCardScanHelper.startIdCardUpload(context, false, result -> {
            if (result) {
                IntentLauncher.openWebView(context, "", ParserUriZipResource.getUrlWithKey("TI_USERINFO_CONFIRM"));
            }
        });
    }

    /**
     * Unlike the fragment expiry check, the upload action is set whether or not the fragment has
     * an activity; only the dial action depends on it.
     */
    private CheckItem buildIdUploadCheckFragment(TradeAccessBean bean, String taskScore, int requestCode,
                                                 Fragment fragment) {
        CheckItem check = new CheckItem();
        check.label = "idUploadCheck";
        check.required = StrUtils.equals("1", bean.ccmsParamBean.ccmsIdImageUploadStatus);
        check.passed = StrUtils.equals("1", bean.idImageUploadStatus);

        String msg;
        String posBtn;
        Runnable posCall;

        if (isIdCardAccount()) {
            msg = MathUtils.forValI(taskScore, 0) > 0 ?
                    String.format("根据监管要求，基金交易前需上传开户证件。成功上传后，您将获得%s好豆", taskScore) : "根据监管要求，基金交易前需上传开户证件";
            posBtn = "去上传";
            posCall = () -> scanIdCardForUploadFragment(fragment);
        } else {
            msg = String.format("根据监管要求，交易前需上传开户证件，请联系客服%s提交有效证件", getServicePhone());
            posBtn = "联系客服";
            posCall = fragment.getActivity() == null ? null : () -> callCustomerServiceForUploadFragment(fragment);
        }

        check.onFail = () -> showUploadDialogFragment(fragment, msg, posBtn, posCall);

        return check;
    }

    private void scanIdCardForUploadFragment(Fragment fragment) {
        scanIdCard(fragment.getActivity());
    }

    private static void callCustomerServiceForUploadFragment(Fragment fragment) {
        IntentLauncher.dialPhone(fragment.getActivity(), TempTools.getServerCxgPhone());
    }

    private void showUploadDialogFragment(Fragment fragment, String msg, String posBtn, Runnable posCall) {
        showAccessDialog(fragment.getActivity(), "开户证件上传提示", msg, "放弃交易", posBtn, posCall);
    }

    /**
     * On API 21 and up the number is formatted for region CN, with spaces turned into hyphens;
     * older versions show it raw. Only dialog text uses this, and dialing uses the raw number.
     */
    private String getServicePhone() {
        String serverCxgPhone = TempTools.getServerCxgPhone();
        if (Build.VERSION.SDK_INT >= 21) {
            String formattedNumber = PhoneNumberUtils.formatNumber(serverCxgPhone, "CN");
            return formattedNumber.replace(" ", "-");
        } else {
            return serverCxgPhone;
        }
    }

    /**
     * Unlike the ID checks, this one does not branch on ID type: every failing account is pointed
     * to the confirmation page.
     */
    private CheckItem buildOtherInfoCheck(TradeAccessBean bean, int requestCode, Context context) {
        CheckItem check = new CheckItem();
        check.label = "otherInfoCheck";
        check.required = StrUtils.equals("1", bean.ccmsParamBean.ccmsCustInfoCompleteStat);
        check.passed = StrUtils.equals("1", bean.custInfoCompleteStat);
        check.onFail = () -> promptCustInfo(context);
        return check;
    }

    private void promptCustInfo(Context context) {
        showAccessDialog(context, "身份信息完善提醒", "根据监管需求，交易前需完善身份信息", "放弃交易", "去完善",
                () -> openCustInfoConfirm(context));
    }

    private static void openCustInfoConfirm(Context context) {
        IntentLauncher.openWebView(context, "", ParserUriZipResource.getUrlWithKey("TI_USERINFO_CONFIRM"));
    }

    private CheckItem buildOtherInfoCheckFragment(TradeAccessBean bean, int requestCode, Fragment fragment) {
        CheckItem check = new CheckItem();
        check.label = "otherInfoCheck";
        check.required = StrUtils.equals("1", bean.ccmsParamBean.ccmsCustInfoCompleteStat);
        check.passed = StrUtils.equals("1", bean.custInfoCompleteStat);
        check.onFail = () -> promptCustInfoFragment(fragment);
        return check;
    }

    private void promptCustInfoFragment(Fragment fragment) {
        showAccessDialog(fragment.getActivity(), "身份信息完善提醒", "根据监管需求，交易前需完善身份信息", "放弃交易", "去完善",
                () -> openCustInfoConfirmFragment(fragment));
    }

    /**
     * Uses the Fragment overload of openWebView, where the context path passes a Context.
     */
    private static void openCustInfoConfirmFragment(Fragment fragment) {
        IntentLauncher.openWebView(fragment, "", ParserUriZipResource.getUrlWithKey("TI_USERINFO_CONFIRM"));
    }

    /**
     * False when no user info is cached, which sends the ID checks down the contact-service
     * branch.
     */
    private boolean isIdCardAccount() {
        UserInfoNew userInfo = PiggyDataCache.getInstance().getUserInfo();
        return userInfo != null && StrUtils.equals("0", userInfo.idType);
    }
}
