/*
 * Decides whether the user may go on with a fund action, based on the cached user's
 * risk-assessment fields and the account, card and activation state. When a check fails, it shows
 * a RatioDialog through showConfirmDialog or launches a screen through IntentLauncher. The
 * caller's callback runs only when no check stops the flow. Entry points take an Object that may
 * be a Fragment, Activity or Application, and derive a Context from it for dialogs. Some paths
 * first run a TradeAccessChecker and continue only from its pass callback, while the account
 * checks run as a StepChain whose steps either call next or stop.
 */
package com.evlavo.piggy.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;

import androidx.fragment.app.Fragment;

import cn.com.brivotia.mobile.android.IMSSdk;

import com.evlavo.fund.net.XaCaller;
import com.evlavo.h5.h5config.ParserUriZipResource;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.piggy.account.access.TradeAccessChecker;
import com.evlavo.piggy.account.access.TradeAccessContract;
import com.evlavo.piggy.aty.AtyBindInput;
import com.evlavo.piggy.aty.AtyFrag;
import com.evlavo.piggy.chain.StepChain;
import com.evlavo.piggy.component.AppPiggy;
import com.evlavo.piggy.data.PiggyDataCache;
import com.evlavo.piggy.data.UserHelper;
import com.evlavo.piggy.entity.BindInfo;
import com.evlavo.piggy.entity.NavInfo;
import com.evlavo.piggy.entity.UserInfoNew;
import com.evlavo.piggy.frag.FragWebView;
import com.evlavo.piggy.frag.acctnew.AccountStatus;
import com.evlavo.piggy.frag.acctnew.account.FragAccountActivation;
import com.evlavo.piggy.frag.cert.GuomiCertHelper;
import com.evlavo.piggy.frag.kyc.FragKycOpenRatio;
import com.evlavo.piggy.help.CustCardUtils;

import evlavo.android.piggy.R;
import evlavo.android.piggy.dialog.RatioDialog;

public class RiskLevelUtils {

    /**
     * Request codes used when launching the assessment, account, activation and bind screens. On
     * decline, the account and activation dialogs also set them as the activity result.
     * showOpenAccountDialog compares against them to pick its wording.
     */
    public static int REQ_CODE_OPEN = 50;
    public static int REQ_CODE_TRADE = 51;
    public static int REQ_CODE_REAL_NAME = 52;
    public static int REQ_CODE_RISK = 53;
    public static int REQ_CODE_ACTIVATE = 54;
    public static int REQ_CODE_BIND = 55;

    /**
     * 根据风险等级返回风险标签
     */
    public static String getRiskLevelLabel(String riskLevel) {
        // Labels rise with the codes "1" to "5". Any other value, including null, gives "其它".
        if ("1".equals(riskLevel)) {
            return "低风险";
        } else if ("2".equals(riskLevel)) {
            return "低中风险";
        } else if ("3".equals(riskLevel)) {
            return "中风险";
        } else if ("4".equals(riskLevel)) {
            return "高中风险";
        } else if ("5".equals(riskLevel)) {
            return "高风险";
        } else {
            return "其它";
        }
    }

    /**
     * 风险测评等级
     *
     * @return 风险测评等级
     */
    public static String getRiskTypeName(String riskType) {
        // The cached user's riskLevelMemo takes priority whenever it is non-empty, whatever
        // riskType is. For example, riskType "3" with a memo set returns the memo rather than
        // "平衡型". The code table below is only a fallback.
        if (!StrUtils.isEmpty(riskType)) {
            if (PiggyDataCache.getInstance().getUserInfo() != null && !StrUtils.isEmpty(PiggyDataCache.getInstance().getUserInfo().riskLevelMemo)) {
                return PiggyDataCache.getInstance().getUserInfo().riskLevelMemo;
            } else if ("0".equals(riskType)) {
                return "保守型（最低）";
            } else if ("1".equals(riskType)) {
                return "保守型";
            } else if ("2".equals(riskType)) {
                return "稳健型";
            } else if ("3".equals(riskType)) {
                return "平衡型";
            } else if ("4".equals(riskType)) {
                return "成长型";
            } else if ("5".equals(riskType)) {
                return "积极型";
            }
        }
        // Reached for a null or empty riskType, or for a code outside "0" to "5" such as "7" when
        // no memo is set.
        return "未测评";
    }

    public static void showRiskExpiredDialog(Context ctx, OtherActionCallback callback) {
        UserInfoNew ui = PiggyDataCache.getInstance().getUserInfo();
        // A missing user and an empty level both become null, so getRiskTypeName below falls back
        // to the "not assessed" name.
        String riskLevel = ui == null || StrUtils.isEmpty(ui.riskLevel) ? null : ui.riskLevel;
        SpannableStringBuilder ssb = new SpannableStringBuilder("Hi，主人！您的风险等级");
        ssb = ssb.append(StrUtils.spannableAll(AppPiggy.getApp(), RiskLevelUtils.getRiskTypeName(riskLevel), Color.WHITE, R.color.common_red, false));
        ssb.append("已过期，请重新测评哦！");
        // callback must not be null, because building the bound method reference from a null
        // receiver throws NullPointerException. The dialog's decline button only dismisses.
        showConfirmDialog(ctx, true, "风险等级已过期", ssb, "重新测评", "下次再说", callback::goOther, null);
    }


    /**
     * The branches are tried in order and the first match wins. First, a level of "0" or empty
     * when stopIfEmpty is set. Next, expiry when checkWeek is set. Then the account and card
     * check. Finally the callback runs. Unlike checkRiskLevelOrAbort, an empty level opens the
     * assessment only when stopIfEmpty is true, so with stopIfEmpty false an unassessed user can
     * still reach the callback.
     */
    public static void checkRiskLevel(Object obj, boolean stopIfEmpty, boolean checkWeek, boolean stopIfCusNotExist, int reqCode, String wrongPtcNote, OtherActionCallback callback) {
        String riskLevel = null;
        UserInfoNew ui = PiggyDataCache.getInstance().getUserInfo();
        riskLevel = ui == null || StrUtils.isEmpty(ui.riskLevel) ? null : ui.riskLevel;
        Context ctx = null;
        // A Fragment not attached to an Activity yields null here, as does any other object type.
        // A null context skips every dialog below without calling the callback.
        if (obj instanceof Fragment) {
            ctx = ((Fragment) obj).getActivity();
        } else if (obj instanceof Activity || obj instanceof Application) {
            ctx = (Context) obj;
        }
        if (stopIfEmpty && ("0".equals(riskLevel) || StrUtils.isEmpty(riskLevel))) {
            // Launching the assessment needs no Context, so this branch works even when ctx is
            // null.
            if (StrUtils.isEmpty(riskLevel)) {//无测评试绿
                openKycRatioFrag(obj, reqCode, wrongPtcNote);
            } else if (ctx == null) {
                // Level "0" without a context ends silently. Neither the dialog nor the callback
                // runs.
                return;
            } else {
                SpannableStringBuilder ssb = new SpannableStringBuilder("主人！您的风险等级为");
                ssb = ssb.append(StrUtils.spannableAll(AppPiggy.getApp(), RiskLevelUtils.getRiskTypeName(riskLevel), Color.WHITE, R.color.common_red, false));
                ssb.append("，不能购买股票型、混合型、债券型及其他类型基金");
                showConfirmDialog(ctx, true, "该产品超出您的风险等级", ssb,
                        "重新测评", "下次再说", () -> openKycRatioFrag(obj, reqCode, wrongPtcNote), null);
            }
        } else if (checkWeek && ui != null && "1".equals(ui.isTestExpire)) {
            // The condition above already checked ui for null, so reading ui.isTestExpire there
            // cannot fail.
            if (ctx == null) {
                return;
            }
            SpannableStringBuilder ssb = new SpannableStringBuilder("Hi，主人！您的风险等级");
            ssb = ssb.append(StrUtils.spannableAll(AppPiggy.getApp(), RiskLevelUtils.getRiskTypeName(riskLevel), Color.WHITE, R.color.common_red, false));
            ssb.append("已过期，请重新测评哦");
            showConfirmDialog(ctx, true, "风险等级已过期", ssb, "重新测评", "下次再说", () -> openKycRatioFrag(obj, reqCode, wrongPtcNote), null);
        } else if (stopIfCusNotExist && checkAccountOrOpen(obj, reqCode, true, true)) {

        }
        else if (callback != null) {
            // Reached only when no earlier branch matched. With stopIfCusNotExist true, this also
            // means checkAccountOrOpen returned false and launched nothing. A true result took the
            // empty branch above, which ends the call without the callback.
            callback.goOther();
        }
    }


    /**
     * Unlike the other checkRiskLevel, an empty level always opens the assessment screen, whatever
     * the flags. A missing context aborts before any dialog or callback.
     */
    public static void checkRiskLevelOrAbort(Object obj, boolean stopIfEmpty, boolean checkWeek, boolean stopIfCusNotExist, int reqCode, String wrongPtcNote, OtherActionCallback callback) {
        String riskLevel = null;
        UserInfoNew ui = PiggyDataCache.getInstance().getUserInfo();
        riskLevel = ui == null || StrUtils.isEmpty(ui.riskLevel) ? null : ui.riskLevel;
        Context ctx = null;
        if (obj instanceof Fragment) {
            ctx = ((Fragment) obj).getActivity();
        } else if (obj instanceof Activity || obj instanceof Application) {
            ctx = (Context) obj;
        }
        if (StrUtils.isEmpty(riskLevel)) {//无测评试绿
            openKycRatioFrag(obj, reqCode, wrongPtcNote);
            return;
        }
        if (ctx == null) {
            return;
        }
        // From here riskLevel is non-empty, which implies ui is non-null, so the ui.isTestExpire
        // read in the next branch is safe.
        if (stopIfEmpty && "0".equals(riskLevel)) {
            SpannableStringBuilder ssb = new SpannableStringBuilder("主人！您的风险等级为");
            ssb = ssb.append(StrUtils.spannableAll(AppPiggy.getApp(), RiskLevelUtils.getRiskTypeName(riskLevel), Color.WHITE, R.color.common_red, false));
            ssb.append("，不能购买股票型、混合型、债券型及其他类型基金");
            showConfirmDialog(ctx, true, "该产品超出您的风险等级", ssb, "重新测评", "下次再说", () -> openKycRatioFrag(obj, reqCode, wrongPtcNote), null);
        } else if (checkWeek && "1".equals(ui.isTestExpire)) {
            SpannableStringBuilder ssb = new SpannableStringBuilder("Hi，主人！您的风险等级");
            ssb = ssb.append(StrUtils.spannableAll(AppPiggy.getApp(), RiskLevelUtils.getRiskTypeName(riskLevel), Color.WHITE, R.color.common_red, false));
            ssb.append("已过期，请重新测评哦");
            showConfirmDialog(ctx, true, "风险等级已过期", ssb, "重新测评", "下次再说", () -> openKycRatioFrag(obj, reqCode, wrongPtcNote), null);
        } else if (stopIfCusNotExist && checkAccountOrOpen(obj, reqCode, true, true)) {

        }
        else if (callback != null) {
            callback.goOther();
        }
    }

    /**
     * Run when every check has passed, or from showRiskExpiredDialog when the user confirms.
     */
    public static interface OtherActionCallback {
        public void goOther();
    }

    public static void checkRiskWithAccount(Object obj, boolean stopIfEmpty, boolean checkWeek, boolean stopIfCusNotExist, int reqCode, String wrongPtcNote, OtherActionCallback callback) {
        // Same as the eight-argument overload with no extra callback for the access checker.
        checkRiskLevel(obj, stopIfEmpty, checkWeek, stopIfCusNotExist, reqCode, wrongPtcNote, callback, null);
    }

    /**
     * A Fragment or Activity goes through TradeAccessChecker with reqCode, and
     * checkRiskLevelDialog runs only from its pass callback. Any other object, including an
     * Application, skips the checker and runs the dialog checks at once. testOrBindCardCallback is
     * handed to the checker as is.
     */
    public static void checkRiskLevel(Object obj, boolean stopIfEmpty, boolean checkWeek, boolean stopIfCusNotExist, int reqCode, String wrongPtcNote, OtherActionCallback callback, Runnable testOrBindCardCallback) {
        final TradeAccessContract.PassCallback callback1 = () ->
                checkRiskLevelDialog(obj, stopIfEmpty, reqCode, wrongPtcNote, checkWeek, stopIfCusNotExist, callback);
        TradeAccessContract.AccessChecker checker = new TradeAccessChecker(callback1, testOrBindCardCallback);
        if (obj instanceof Fragment) {
            checker.check((Fragment) obj, reqCode);
        } else if (obj instanceof Activity) {
            checker.check((Activity) obj, reqCode);
        } else {
            callback1.onPass();
        }
    }


    /**
     * Follows the same order as checkRiskLevelOrAbort: an empty level launches the assessment, a
     * missing context stops, then come level "0", expiry, the account and card check, and the
     * callback. Note the different parameter order, with reqCode and notTestToast before
     * checkWeek. notTestToast reaches the assessment screen as its IT_TYPE extra.
     */
    private static void checkRiskLevelDialog(Object obj, boolean stopIfEmpty, int reqCode, String notTestToast, boolean checkWeek, boolean stopIfCusNotExist, OtherActionCallback callback) {
        String riskLevel = null;
        UserInfoNew ui = PiggyDataCache.getInstance().getUserInfo();
        riskLevel = ui == null || StrUtils.isEmpty(ui.riskLevel) ? null : ui.riskLevel;
        Context ctx = null;
        if (obj instanceof Fragment) {
            ctx = ((Fragment) obj).getActivity();
        } else if (obj instanceof Activity || obj instanceof Application) {
            ctx = (Context) obj;
        }
        if (StrUtils.isEmpty(riskLevel)) {//无测评试绿
            openKycRatioFrag(obj, reqCode, notTestToast);
            return;
        }
        if (ctx == null) {
            return;
        }
        if (stopIfEmpty && "0".equals(riskLevel)) {
            SpannableStringBuilder ssb = new SpannableStringBuilder("主人！您的风险等级为");
            ssb = ssb.append(StrUtils.spannableAll(AppPiggy.getApp(), RiskLevelUtils.getRiskTypeName(riskLevel), Color.WHITE, R.color.common_red, false));
            ssb.append("，不能购买股票型、混合型、债券型及其他类型基金");
            showConfirmDialog(ctx, true, "该产品超出您的风险等级", ssb, "重新测评", "下次再说", () -> openKycRatioFrag(obj, reqCode, notTestToast), null);
        } else if (checkWeek && "1".equals(ui.isTestExpire)) {
            SpannableStringBuilder ssb = new SpannableStringBuilder("Hi，主人！您的风险等级");
            ssb = ssb.append(StrUtils.spannableAll(AppPiggy.getApp(), RiskLevelUtils.getRiskTypeName(riskLevel), Color.WHITE, R.color.common_red, false));
            ssb.append("已过期，请重新测评哦");
            showConfirmDialog(ctx, true, "风险等级已过期", ssb, "重新测评", "下次再说", () -> openKycRatioFrag(obj, reqCode, notTestToast), null);
        } else if (stopIfCusNotExist && checkAccountOrOpen(obj, reqCode, true, true)) {

        }
        else if (callback != null) {
            callback.goOther();
        }
    }

    public static void checkTradeAccount(Object obj, String afterVerifyInfoNote, int requestCode, String notTestToast, OtherActionCallback callback) {
        final TradeAccessContract.PassCallback callback1 = () ->
                showTradeAccountDialog(obj, afterVerifyInfoNote, requestCode, notTestToast, callback);
        TradeAccessContract.AccessChecker checker = new TradeAccessChecker(callback1);
        if (obj instanceof Fragment) {
            // The checker gets request code 0. requestCode is used only when launching the
            // assessment screen from showTradeAccountDialog.
            checker.check((Fragment) obj, 0);
        } else if (obj instanceof Activity) {
            checker.check((Activity) obj, 0);
        } else {
            callback1.onPass();
        }
    }

    /**
     * There are no flags here. Level "0" and an empty level both show the same dialog, so an
     * unassessed user sees a prompt rather than a direct launch. Expiry is always checked, and no
     * account or card check is made. The title is empty, and afterVerifyInfoNote follows a comma
     * in the body.
     */
    private static void showTradeAccountDialog(Object obj, String afterVerifyInfoNote, int requestCode, String notTestToast, OtherActionCallback callback) {
        String riskLevel = null;
        UserInfoNew ui = PiggyDataCache.getInstance().getUserInfo();
        riskLevel = ui == null || StrUtils.isEmpty(ui.riskLevel) ? null : ui.riskLevel;
        Context ctx = null;
        if (obj instanceof Fragment) {
            ctx = ((Fragment) obj).getActivity();
        } else if (obj instanceof Activity || obj instanceof Application) {
            ctx = (Context) obj;
        }
        if ("0".equals(riskLevel) || StrUtils.isEmpty(riskLevel)) {
            //去风险测评页
            if (ctx == null) {
                return;
            }
            SpannableStringBuilder ssb = new SpannableStringBuilder("主人！您的风险等级为");
            ssb = ssb.append(StrUtils.spannableAll(AppPiggy.getApp(), RiskLevelUtils.getRiskTypeName(riskLevel), Color.WHITE, R.color.common_red, false));
            ssb.append("，" + afterVerifyInfoNote);
            showConfirmDialog(ctx, true, "", ssb, "重新测评", "下次再说", () -> openKycRatioFrag(obj, requestCode, notTestToast), null);
        } else if ("1".equals(ui.isTestExpire)) {
            // Reaching the expiry branch means riskLevel was non-empty, so ui is non-null.
            if (ctx == null) {
                return;
            }
            SpannableStringBuilder ssb = new SpannableStringBuilder("Hi，主人！您的风险等级");
            ssb = ssb.append(StrUtils.spannableAll(AppPiggy.getApp(), RiskLevelUtils.getRiskTypeName(riskLevel), Color.WHITE, R.color.common_red, false));
            ssb.append("已过期，请重新测评哦");
            showConfirmDialog(ctx, true, "风险等级已过期", ssb, "重新测评", "下次再说", () -> openKycRatioFrag(obj, requestCode, notTestToast), null);
        } else if (callback != null) {
            callback.goOther();
        }
    }

    public static void checkRiskForFragment(Fragment fra, boolean stopIfEmpty, boolean checkWeek, boolean stopIfCusNotExist, int reqCode, String wrongPtcNote, OtherActionCallback callback) {
        // The account gate runs before the trade access checker and launches its screen directly.
        // A true result means a screen was opened, so nothing else runs.
        if (stopIfCusNotExist && checkAccountGate(fra, reqCode, true)) {
            return;
        }
        (new TradeAccessChecker(() ->
                checkRiskLevelFragment(stopIfEmpty, fra, reqCode, wrongPtcNote, checkWeek, stopIfCusNotExist, callback))).check(fra, 0);
    }

    /**
     * Shows no dialogs at all. Each failing case launches the assessment or bind screen at once.
     * The account itself was gated in checkRiskForFragment, so stopIfCusNotExist only checks for
     * cards here. Example: level "2", stopIfEmpty true, isTestExpire "0" and cards present leads
     * to the callback.
     */
    private static void checkRiskLevelFragment(boolean stopIfEmpty, Fragment fra, int reqCode, String wrongPtcNote, boolean checkWeek, boolean stopIfCusNotExist, OtherActionCallback callback) {
        String riskLevel = null;
        UserInfoNew ui = PiggyDataCache.getInstance().getUserInfo();
        riskLevel = ui == null || StrUtils.isEmpty(ui.riskLevel) ? null : ui.riskLevel;
        if (StrUtils.isEmpty(riskLevel)) {//无测评试绿
            openKycRatioFrag(fra, reqCode, wrongPtcNote);
        } else if (stopIfEmpty && "0".equals(riskLevel)) {
            openKycRatioFrag(fra, reqCode, wrongPtcNote);
        } else if (checkWeek && "1".equals(ui.isTestExpire)) {
            // riskLevel is non-empty on this branch, so ui is non-null.
            openKycRatioFrag(fra, reqCode, wrongPtcNote);
        } else if (stopIfCusNotExist && !CustCardUtils.hasCustCards()) {
            openBindInput(fra, reqCode);
        }
        else if (callback != null) {
            callback.goOther();
        }
    }

    /**
     * 进人风险测评页
     */
    public static void openKycRatioFrag(Object obj, int requestCode, String ptcNote) {
        // AtyFrag hosts the fragment whose class name is given under IT_FRAG_NAME. The launch uses
        // requestCode so the caller can receive the result.
        Bundle bundle = new Bundle();
        bundle.putString("IT_FRAG_NAME", FragKycOpenRatio.class.getName());
        bundle.putString("IT_TYPE", ptcNote);
        IntentLauncher.launchFromObject(obj, AtyFrag.class, bundle, true, requestCode, 0);
    }

    /**
     * 风险测评未做，或者已过期
     */
    public static boolean isRiskTestNeeded() {
        // True when there is no cached user, the level is empty, or isTestExpire is exactly "1".
        return PiggyDataCache.getInstance().getUserInfo() == null || StrUtils.isEmpty(PiggyDataCache.getInstance().getUserInfo().riskLevel)
        || "1".equals(PiggyDataCache.getInstance().getUserInfo().isTestExpire);
    }

    /**
     * 风险测评已做，且未过期
     */
    public static boolean isRiskTestValid() {
        // This is not the exact negation of isRiskTestNeeded, because validity requires
        // isTestExpire to be exactly "0". For example, level "2" with isTestExpire null makes both
        // methods return false.
        return PiggyDataCache.getInstance().getUserInfo() != null && !StrUtils.isEmpty(PiggyDataCache.getInstance().getUserInfo().riskLevel)
                && "0".equals(PiggyDataCache.getInstance().getUserInfo().isTestExpire);
    }

    /**
     * 检查用户开户、绑卡及激活状态，不满足时弹出对应提示
     */
    @Deprecated
    public static boolean checkAccountState(Object obj, int requestCode, boolean stopAtyIfFailed, boolean hasWeb) {
        // Returns true when the caller should stop. A dialog was shown, or would have been if ctx
        // were null, since a null context suppresses the dialog yet still yields true. Returns
        // false when the account exists, a card or opened state is present, and activation is set
        // or not required because hasWeb is false.
        Context ctx = null;
        if (obj instanceof Fragment) {
            ctx = ((Fragment) obj).getActivity();
        } else if (obj instanceof Activity || obj instanceof Application) {
            ctx = (Context) obj;
        }
        boolean accountExist = AccountStatus.isStateCertifiedOrOpened();
        boolean hasCard = CustCardUtils.hasCustCards();
        if (!accountExist) {
            showOpenAccountDialog(ctx, obj, requestCode, stopAtyIfFailed, hasWeb);
            return true;
        } else {
            // A certified account passes this point only if it has a card or is in the opened
            // state.
            if (!hasCard && !AccountStatus.isStateOpened()) {
                showOpenAccountDialog(ctx, obj, requestCode, stopAtyIfFailed, hasWeb);
                return true;
            } else if (!AccountStatus.isTxPwdSet() && hasWeb) {
                showActivationDialog(ctx, obj, requestCode, stopAtyIfFailed, hasWeb);
                return true;
            }
            return false;
        }
    }

    public static void checkAccountForFragment(final Fragment fra, int reqCode, boolean stopAtyIfFailed, boolean hasWeb, boolean callSecCardSdk, Runnable callback) {
        // Steps run in the order added. Each step calls next to continue, or stops the chain by
        // showing a dialog or starting the certificate load without calling next. runNext starts
        // the first step.
        StepChain chain = new StepChain(callback);
        chain.addStep(next -> checkAccountFragmentStep(fra, reqCode, stopAtyIfFailed, hasWeb, next))
                .addStep(next -> checkCertForFragment(fra, next))
                .addStep(next -> checkActivationFragment(hasWeb, fra, reqCode, stopAtyIfFailed, next));
        // The trade access check, when enabled, is appended as the last step, so it runs only
        // after account, certificate and activation have passed.
        if (callSecCardSdk) {
            chain.addStep(next -> runFragmentCheck(fra, next));
        }
        chain.runNext();
    }

    private static void checkAccountFragmentStep(Fragment fra, int reqCode, boolean stopAtyIfFailed, boolean hasWeb, Runnable next) {
        // Combines the first two checks of checkAccountState: the account must be certified or
        // opened, and must have a card or be opened.
        if (AccountStatus.isStateCertifiedOrOpened() && (CustCardUtils.hasCustCards() || AccountStatus.isStateOpened())) {
            next.run();
        } else {
            showOpenAccountDialog(fra.getActivity(), fra, reqCode, stopAtyIfFailed, hasWeb);
        }
    }

    private static void checkCertForFragment(Fragment fra, Runnable next) {
        // The certificate is required only when this safety policy is on. A missing certificate
        // starts the load and halts the chain, because next is not called.
        if (GuomiCertHelper.isGmSafePolicy("TMS_ACCOUNT_HBONE_SMS_LOGINING")) {
            if (!XaCaller.getInstance().isCertExist(IMSSdk.mContext, UserHelper.getCustNo())) {
                GuomiCertHelper.ensureCertLoaded(fra);
                return;
            }
        }
        next.run();
    }

    private static void checkActivationFragment(boolean hasWeb, Fragment fra, int reqCode, boolean stopAtyIfFailed, Runnable next) {
        // Activation is demanded only when the transaction password is unset and hasWeb is true.
        if (!AccountStatus.isTxPwdSet() && hasWeb) {
            showActivationDialog(fra.getActivity(), fra, reqCode, stopAtyIfFailed, hasWeb);
        } else {
            next.run();
        }
    }

    private static void runFragmentCheck(Fragment fra, Runnable next) {
        // next::run adapts the chain's Runnable into the checker's pass callback, so the chain
        // continues only when the checker passes. The request code here is 0.
        new TradeAccessChecker(next::run).check(fra, 0);
    }

    /**
     * The Activity variant has no certificate step. The chain runs account, activation and the
     * optional trade access check.
     */
    public static void checkAccountForActivity(final Activity aty, int reqCode, boolean stopAtyIfFailed, boolean hasWeb, boolean callSecCardSdk, Runnable callback) {
        StepChain chain = new StepChain(callback);
        chain.addStep(next -> checkAccountActivityStep(aty, reqCode, stopAtyIfFailed, hasWeb, next))
                .addStep(next -> checkActivationActivity(hasWeb, aty, reqCode, stopAtyIfFailed, next));
        if (callSecCardSdk) {
            chain.addStep(next -> runActivityCheck(aty, next));
        }
        chain.runNext();
    }

    private static void checkAccountActivityStep(Activity aty, int reqCode, boolean stopAtyIfFailed, boolean hasWeb, Runnable next) {
        if (AccountStatus.isStateCertifiedOrOpened() && (CustCardUtils.hasCustCards() || AccountStatus.isStateOpened())) {
            next.run();
        } else {
            showOpenAccountDialog(aty, aty, reqCode, stopAtyIfFailed, hasWeb);
        }
    }

    private static void checkActivationActivity(boolean hasWeb, Activity aty, int reqCode, boolean stopAtyIfFailed, Runnable next) {
        if (!AccountStatus.isTxPwdSet() && hasWeb) {
            showActivationDialog(aty, aty, reqCode, stopAtyIfFailed, hasWeb);
        } else {
            next.run();
        }
    }

    private static void runActivityCheck(Activity aty, Runnable next) {
        new TradeAccessChecker(next::run).check(aty, 0);
    }

    /**
     * stopAtyIfFailed sets whether the dialog is cancelable. When it is false, declining sets the
     * host activity's result to reqCode and finishes it, unless it is already finishing.
     */
    private static void showActivationDialog(Context ctx, Object obj, int reqCode, boolean stopAtyIfFailed, boolean hasWeb) {
        if (ctx == null) {
            return;
        }
        showConfirmDialog(ctx, stopAtyIfFailed, "您的乐享账户需要激活哦！", "您已经在其他渠道开户，激活账户后才可以交易", "激活", "再看看",
                () -> openAccountActivation(obj, reqCode, hasWeb), () -> {
                    if (!stopAtyIfFailed) {
                        Activity aty = null;
                        if (obj instanceof Fragment) {
                            aty = ((Fragment) obj).getActivity();
                        } else if (obj instanceof Activity) {
                            aty = (Activity) obj;
                        }
                        if (aty != null && !aty.isFinishing()) {
                            aty.setResult(reqCode);
                            aty.finish();
                        }
                    }
                });
    }

    /**
     * The wording depends on reqCode. REQ_CODE_OPEN, REQ_CODE_TRADE, REQ_CODE_RISK and
     * REQ_CODE_BIND use the "去开户" text. REQ_CODE_REAL_NAME replaces all three texts with a yes/no
     * question about real-name verification. Any other code keeps the defaults. The text goes in
     * the title, and the body is empty.
     */
    private static void showOpenAccountDialog(Context ctx, Object obj, int reqCode, boolean stopAtyIfFailed, boolean hasWeb) {
        if (ctx == null) {
            return;
        }
        String note = "完成开户后就可以交易噢！";
        String yesNote = "马上开户";
        if (reqCode == REQ_CODE_OPEN || reqCode == REQ_CODE_RISK || reqCode == REQ_CODE_TRADE || reqCode == REQ_CODE_BIND) {
            note = "该功能需要完成开户才能使用哦！";
            yesNote = "去开户";
        }
        String noNote = "下次再说";
        if (reqCode == REQ_CODE_REAL_NAME) {
            note = "实名用户可更改手机号，是否进行实名认证？";
            yesNote = "是";
            noNote = "否";
        }
        // Confirming opens the web account page. Declining follows the same finish-on-decline rule
        // as showActivationDialog.
        showConfirmDialog(ctx, stopAtyIfFailed, note, "", yesNote, noNote, () -> openWebAccount(obj, reqCode), () -> {
            if (!stopAtyIfFailed) {
                Activity aty = null;
                if (obj instanceof Fragment) {
                    aty = ((Fragment) obj).getActivity();
                } else if (obj instanceof Activity) {
                    aty = (Activity) obj;
                }
                if (aty != null && !aty.isFinishing()) {
                    aty.setResult(reqCode);
                    aty.finish();
                }
            }
        });
    }

    private static void showRiskTestPrompt(Object obj, int requestCode, boolean stopAtyIfFailed, String note) {
        Context ctx = null;
        if (obj instanceof Fragment) {
            ctx = ((Fragment) obj).getActivity();
        } else if (obj instanceof Activity || obj instanceof Application) {
            ctx = (Context) obj;
        }
        if (ctx == null) {
            return;
        }
        showConfirmDialog(ctx, !stopAtyIfFailed, "您还没有风险测评", "适合自己的才最好，去做个风险测评吧！", "马上测评", "下次再说",
                () -> openRiskTestFrag(obj, requestCode, note), null);
    }

    private static void openRiskTestFrag(Object obj, int requestCode, String note) {
        openKycRatioFrag(obj, requestCode, note);
    }

    /**
     * Both buttons dismiss the dialog before running their action. yesCallback must not be null,
     * because dismissAndRun calls it without a check. noCallback may be null.
     */
    private static void showConfirmDialog(Context ctx, boolean cancelable, CharSequence title, CharSequence content,
                                          CharSequence yesNote, CharSequence noNote, Runnable yesCallback, Runnable noCallback) {
        new RatioDialog.RatioDialogBuilder(ctx).setTitle(title).setContent(content).setCancelText(noNote)
                .setCancelListener((dialog, which) -> dismissAndRunIfSet(noCallback, dialog, which)).setSubmitText(yesNote)
                .setSubmitListener((dialog, which) -> dismissAndRun(yesCallback, dialog, which)).setCancelable(cancelable).build().show();
    }

    private static void dismissAndRunIfSet(Runnable noCallback, DialogInterface dialog, int which) {
        dialog.dismiss();
        if (noCallback != null) {
            noCallback.run();
        }
    }

    private static void dismissAndRun(Runnable yesCallback, DialogInterface dialog, int which) {
        dialog.dismiss();
        yesCallback.run();
    }

    /**
     * Returns true whenever it showed a dialog or launched a screen. Even after checkAccountState
     * passes, a missing card still opens the bind screen. Example: an opened account with the
     * transaction password set and no card passes checkAccountState, then goes to bind input and
     * returns true.
     */
    public static boolean checkAccountOrOpen(Object obj, int requestCode, boolean stopAtyIfFailed, boolean hasWeb) {
        if (checkAccountState(obj, requestCode, stopAtyIfFailed, hasWeb)) {
            return true;
        } else if (!CustCardUtils.hasCustCards()) {
            openBindInput(obj, requestCode);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Uses the same three conditions as checkAccountState, but launches the account or activation
     * screen directly, with no dialog and no need for a Context.
     */
    public static boolean checkAccountGate(Object obj, int requestCode, boolean hasWeb) {
        boolean accountExist = AccountStatus.isStateCertifiedOrOpened();
        boolean hasCard = CustCardUtils.hasCustCards();
        if (!accountExist) {
            openWebAccount(obj, requestCode);
            return true;
        } else if (!hasCard && !AccountStatus.isStateOpened()) {
            openWebAccount(obj, requestCode);
            return true;
        } else if (!AccountStatus.isTxPwdSet() && hasWeb) {
            openAccountActivation(obj, requestCode, hasWeb);
            return true;
        }
        return false;
    }

    public static void openAccountActivation(Object obj, int requestCode, boolean hasWeb) {
        Bundle bundle = new Bundle();
        bundle.putString("IT_FRAG_NAME", FragAccountActivation.class.getName());
        // hasWeb is passed to the activation screen under IT_FROM_TRADE.
        bundle.putBoolean("IT_FROM_TRADE", hasWeb);
        IntentLauncher.launchFromObject(obj, AtyFrag.class, bundle, true, requestCode, null);
    }

    public static void openWebAccount(Object obj, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putString("IT_FRAG_NAME", FragWebView.class.getName());
        // The account-opening page URL is looked up by key from the H5 resource configuration.
        bundle.putString("IT_URL", ParserUriZipResource.getUrlWithKey("NEW_OPEN_ACCOUNT"));
        IntentLauncher.launchFromObject(obj, AtyFrag.class, bundle, true, requestCode, null);
    }

    public static void openBindInput(Object obj, int requestCode) {
        NavInfo navInfo = new NavInfo(0, 10);
        Bundle bundle = new Bundle();
        BindInfo bindInfo = new BindInfo();
        bindInfo.setFuncType(1);
        bindInfo.setNavInfo(navInfo);
        bindInfo.setOverrideDep(true);
        // The bind screen receives the BindInfo parcelable under IT_BEAN, with the override flag
        // set, together with the "买入" origin label.
        bundle.putParcelable("IT_BEAN", bindInfo);
        bundle.putString("IT_FROM", "买入");
        IntentLauncher.launchFromObject(obj, AtyBindInput.class, bundle, true, requestCode, null);
    }
}
