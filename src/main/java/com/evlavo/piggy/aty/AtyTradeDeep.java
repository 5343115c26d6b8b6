/*
 * Routes a deep link to its target page by matching the IT_DEEP extra against LinkParser.DeepType
 * values, then finishes once it has handed off. Most branches require login first: requireLogin
 * opens AtyLogin for a result under a branch-specific code. onActivityResult re-enters that branch
 * if the user is now logged in, or finishes otherwise. A missing bundle or an unmatched IT_DEEP
 * launches nothing.
 */
package com.evlavo.piggy.aty;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.evlavo.activitycache.ActivityGuard;
import com.evlavo.android.result.ResultDispatcher;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.piggy.account.idcardscan.IdCardScanHelper;
import com.evlavo.piggy.base.AbsPiggyAty;
import com.evlavo.piggy.data.PiggyDataCache;
import com.evlavo.piggy.data.UserHelper;
import com.evlavo.piggy.entity.UserInfoNew;
import com.evlavo.piggy.frag.FragContactUs;
import com.evlavo.piggy.frag.FragFeedback;
import com.evlavo.piggy.frag.acctnew.AccountStatus;
import com.evlavo.piggy.frag.authinfo.FragNameAuth;
import com.evlavo.piggy.html5.util.TradeH5Dispatcher;
import com.evlavo.piggy.html5.util.WebViewUtils;
import com.evlavo.piggy.push.LinkParser;
import com.evlavo.piggy.util.IntentLauncher;
import com.evlavo.piggy.util.RiskLevelUtils;

public class AtyTradeDeep extends AbsPiggyAty {


    /**
     * One request code per deep-link branch; onActivityResult tells branches apart only by these
     * values, so they must stay distinct.
     */
    private int saveRequestCode = 1;
    private int drawRequestCode = 2;
    private int uploadIdRequestCode = 3;
    private int contactRequestCode = 4;
    private int suggestRequestCode = 5;
    private int loginRequestCode = 6;
    private int informationRequestCode = 7;
    /**
     * URL from an LC link, held while login runs and read back when loginRequestCode returns with
     * the user logged in.
     */
    private String pendingUrl;

    @Override protected void onCreate(Bundle savedInstanceState) {
        if (ActivityGuard.getInstance().onActivityCreated(this, savedInstanceState)) {
            super.onCreate(savedInstanceState);
            return;
        }
        super.onCreate(savedInstanceState);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String deep = bundle.getString("IT_DEEP");
            if (StrUtils.equals(String.valueOf(LinkParser.DeepType.SAVE), deep)) {
                initToolbar();
            } else if (StrUtils.equals(String.valueOf(LinkParser.DeepType.DRAW), deep)) {
                initSwipeBack();
            } else if (StrUtils.equals(String.valueOf(LinkParser.DeepType.CONTACT), deep)) {
                handleContact();
            } else if (StrUtils.equals(String.valueOf(LinkParser.DeepType.SUGGEST), deep)) {
                handleSuggest();
            } else if (StrUtils.equals(String.valueOf(LinkParser.DeepType.UPLOADID), deep)) {
                // This branch checks login itself rather than calling requireLogin, so the login
                // screen gets no IT_FROM_TRADE extra.
                if (UserHelper.isLoggedIn()) {
                    handleUploadResult(bundle);
                } else {
                    IntentLauncher.launchFromContext(this, AtyLogin.class, null, true, uploadIdRequestCode, null);
                }
            } else if (StrUtils.equals(String.valueOf(LinkParser.DeepType.INFORMATION), deep)) {
                handleInformation();
            } else if (StrUtils.equals(String.valueOf(LinkParser.DeepType.LC), deep)) {
                // Without IT_URL the LC branch does nothing. IT_TYPE marks a link from a trade
                // page, and only those require login; with IT_TYPE false the URL opens at once
                // even when logged out.
                if (bundle.containsKey("IT_URL")) {
                    String url = bundle.getString("IT_URL");
                    boolean fromTrade = bundle.getBoolean("IT_TYPE", false);
                    String name = bundle.getString("IT_NAME");
                    if (fromTrade && !UserHelper.isLoggedIn()) {
                        pendingUrl = url;
                        IntentLauncher.launchFromContext(this, AtyLogin.class,
                            IntentLauncher.buildBundle("", "IT_FROM_TRADE", true), true, loginRequestCode,
                            null);
                    } else {
                        openUrl(url, name);
                    }
                }
            }

        }
    }

    /**
     * Opens http URLs in the web view and anything else as a local page; an exception is swallowed
     * and the page finishes either way.
     */
    private void openUrl(String url, String name) {
        try {
            if (WebViewUtils.isHttpUrl(url)) {
                IntentLauncher.openWebView(this, name, url);
            } else {

                IntentLauncher.openLocalView(this, url);
            }
        } catch (Exception ignore) {
        }
        finish();
    }

    private void initToolbar() {
        // When logged in, the account check runs with showSaveMoney as the step to continue with;
        // otherwise the login result re-enters here.
        if (!requireLogin(true, saveRequestCode)) {
            RiskLevelUtils.checkAccountForActivity(this, saveRequestCode, true, true, true, () -> showSaveMoney());

        }
    }

    private void showSaveMoney() {
        // If a risk test is still needed, the risk check takes over under saveRequestCode and this
        // page stays open. Otherwise the save-money trade page is dispatched and this page closes.
        if (RiskLevelUtils.isRiskTestNeeded()) {
            RiskLevelUtils.checkRiskLevelOrAbort(this, false, true, false, saveRequestCode, "1", null);

        } else {
            TradeH5Dispatcher.dispatch(this, false, "TI_SAVE_MONEY", "", "");
            finish();
        }
    }

    private void initSwipeBack() {
        if (!requireLogin(true, drawRequestCode)) {
            // AtyCurTake opens with an empty bundle only when checkAccountOrOpen returns false; a
            // true return leaves this page open.
            if (!RiskLevelUtils.checkAccountOrOpen(this, drawRequestCode, true, true)) {
                Bundle b = new Bundle();
                IntentLauncher.launchFromContext(this, AtyCurTake.class, b, false, 0, null);
                finish();
            }
        }
    }

    private void handleContact() {
        // Contact and suggest pass false as the trade flag to the login screen.
        if (!requireLogin(false, contactRequestCode)) {

            Bundle bundle = new Bundle();
            bundle.putString("IT_FRAG_NAME", FragContactUs.class.getName());
            IntentLauncher.launchFromContext(this, AtyFrag.class, bundle, false, 0, null);
            finish();
        }
    }

    private void handleSuggest() {
        if (!requireLogin(false, suggestRequestCode)) {

            Bundle bundle = new Bundle();
            bundle.putString("IT_FRAG_NAME", FragFeedback.class.getName());
            IntentLauncher.launchFromContext(this, AtyFrag.class, bundle, false, 0, null);
            finish();
        }
    }

    /**
     * A null bundle, which prepareUploadIdBundle returns when no identity is uploaded, only
     * finishes. Otherwise IT_TO_VALUE, 0 when absent, is passed where the other launches pass
     * their request code.
     */
    private void handleUploadResult(Bundle bundle) {
        if (bundle != null) {
            IntentLauncher.launchFromContext(this, AtyFrag.class, bundle, false, bundle.getInt("IT_TO_VALUE"), null);
        }
        finish();
    }

    private void handleInformation() {

        if (!requireLogin(true, informationRequestCode)) {
            // Works like the save branch, but the account check passes false as its last flag and
            // continues into openNameAuth.
            RiskLevelUtils.checkAccountForActivity(this, informationRequestCode, true, true, false, () -> openNameAuth());
        }
    }

    private void openNameAuth() {
        Bundle bundle = new Bundle();
        bundle.putString("IT_FRAG_NAME", FragNameAuth.class.getName());
        IntentLauncher.launchFromContext(this, AtyFrag.class, bundle, false, 0, null);
        finish();
    }


    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (ResultDispatcher.dispatchResult(this, requestCode, resultCode, data)) {
            return;
        }
        // The save branch accepts result code 10 as well as RESULT_OK. Draw and information need
        // RESULT_OK, while contact, suggest, upload and LC only need the user to be logged in.
        if (requestCode == saveRequestCode) {

            if (UserHelper.isLoggedIn() && (resultCode == 10 || resultCode == Activity.RESULT_OK)) {
                initToolbar();
            } else {
                finish();
            }
        } else if (requestCode == drawRequestCode) {
            if (UserHelper.isLoggedIn() && resultCode == Activity.RESULT_OK) {
                initSwipeBack();
            } else {
                finish();
            }
        } else if (requestCode == contactRequestCode) {
            if (UserHelper.isLoggedIn()) {
                handleContact();
            } else {
                finish();
            }
        } else if (requestCode == suggestRequestCode) {
            if (UserHelper.isLoggedIn()) {
                handleSuggest();
            } else {
                finish();
            }
        } else if (requestCode == uploadIdRequestCode) {
            if (UserHelper.isLoggedIn()) {
                Bundle bundle = prepareUploadIdBundle();
                handleUploadResult(bundle);
            } else {
                finish();
            }
        } else if (requestCode == informationRequestCode) {

            if (UserHelper.isLoggedIn() && resultCode == Activity.RESULT_OK) {
                handleInformation();
            } else {
                finish();
            }
        } else if (requestCode == loginRequestCode) {
            if (UserHelper.isLoggedIn()) {
                openUrl(pendingUrl, "");
            } else {
                finish();
            }
        }
        // The base class is called after every branch, including those above that finish.
        super.onActivityResult(requestCode, resultCode, data);
    }

    private Bundle prepareUploadIdBundle() {

        // With the identity already uploaded, the bundle sends AtyFrag to FragNameAuth with
        // IT_TO_VALUE 0. Otherwise the ID card upload starts, and the null return makes
        // handleUploadResult just finish.
        if (AccountStatus.isIdentityUploaded()) {
            Bundle bundle = new Bundle();
            bundle.putString("IT_DEEP", String.valueOf(LinkParser.DeepType.UPLOADID));
            bundle.putString("IT_FRAG_NAME", FragNameAuth.class.getName());
            bundle.putInt("IT_TO_VALUE", 0);
            return bundle;
        } else {
            IdCardScanHelper.startIdCardUpload(this, false, null);
            return null;
        }
    }

    private String getIdentityUpload() {
        UserInfoNew userInfoNew = PiggyDataCache.getInstance().getUserInfo();
        if (userInfoNew != null) {
            return userInfoNew.identityUpload;
        }
        return null;
    }


    /**
     * Returns true after opening AtyLogin for a result under reqCode, and false when already
     * logged in. fromTrade reaches the login screen as IT_FROM_TRADE.
     */
    private boolean requireLogin(boolean fromTrade, int reqCode) {
        // 任何页面都要求登陆
        if (!UserHelper.isLoggedIn()) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("IT_FROM_TRADE", fromTrade);
            IntentLauncher.launchFromContext(this, AtyLogin.class,
                bundle, true, reqCode, null);
            return true;

        }
        return false;
    }

    @Override protected void onDestroy() {
        ResultDispatcher.clearListeners(this);
        ActivityGuard.getInstance().onActivityStopped(this);
        super.onDestroy();
    }
}
