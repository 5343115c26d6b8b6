package com.evlavo.piggy.base;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentActivity;

import com.evlavo.analytics.PageTrackable;
import com.evlavo.callback.ActivityResultCallback;
import com.evlavo.dialog.DialogManager;
import com.evlavo.lib.aty.AbsFrag;
import com.evlavo.lib.compont.GlobalApp;
import com.evlavo.lib.utils.LogUtils;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.lib.utils.SysUtils;
import com.evlavo.piggy.entity.FragOpt;
import com.evlavo.piggy.entity.NavInfo;
import com.evlavo.piggy.help.AnalyticsHelper;

import evlavo.android.piggy.R;

/**
 * The app's fragment: it reads the common arguments (IT_NAV_INFO, IT_FROM, IT_NAME), titles its
 * host with getFragTitle, shows the waiting, tip and confirm dialogs, opens and closes pages
 * through its host AbsPiggyAty and reports its page views. Several screens name the same step in
 * other words; those names are kept as one-line forms of the step they stand for.
 */
public abstract class AbsPiggyFrag extends AbsFrag implements PageTrackable {
    /** How the page came to be opened; never null. */
    protected NavInfo navInfo;
    /** The page the user came from (IT_FROM). */
    protected String fromSource;
    /** The title the opener gave (IT_NAME). */
    protected String mTitleLable;
    private DialogManager dialogManager;
    private ActivityResultCallback resultListener;
    private boolean firstShow = true;
    private boolean shown;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            navInfo = args.getParcelable("IT_NAV_INFO");
            fromSource = args.getString("IT_FROM");
            mTitleLable = args.getString("IT_NAME");
        }
        if (navInfo == null) {
            navInfo = new NavInfo();
        }
        super.onCreate(savedInstanceState);
        // pages inflate their own menus in onCreateOptionsMenu; MENU_DIALOG pages get the service one
        setHasOptionsMenu(true);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            onAttachChanged((Activity) context, true);
        }
    }

    @Override
    public void onDetach() {
        onAttachChanged(getActivity(), false);
        super.onDetach();
    }

    /** Told when the fragment is attached to (true) or detached from its activity. */
    protected void onAttachChanged(Activity activity, boolean attached) {
    }

    /* ----------------------------------------------------------------- host and context */

    public AbsPiggyAty getPiggyActivity() {
        return getActivity() instanceof AbsPiggyAty ? (AbsPiggyAty) getActivity() : null;
    }

    public FragmentActivity getHostActivity() {
        return getActivity();
    }

    public FragmentActivity getSafeActivity() {
        return getHostActivity();
    }

    /** The activity when attached, else the application. */
    public Context getHostContext() {
        return getActivity() != null ? getActivity() : GlobalApp.getApp();
    }

    public Context getSafeContext() {
        return getHostContext();
    }

    public Context getPageContext() {
        return getHostContext();
    }

    public Context getAppContext() {
        return GlobalApp.getApp();
    }

    /** The app's preferences. */
    public SharedPreferences getPreferences() {
        return GlobalApp.getApp().getsF();
    }

    public SharedPreferences getPrefs() {
        return getPreferences();
    }

    public SharedPreferences getSharedPrefs() {
        return getPreferences();
    }

    public SharedPreferences getAppPreferences() {
        return getPreferences();
    }

    public String getFromPage() {
        return fromSource;
    }

    public void d(String tag, String msg) {
        LogUtils.d(tag, msg);
    }

    public void logDebug(String tag, String msg) {
        d(tag, msg);
    }

    /* ---------------------------------------------------------------------- the title */

    /** The title of the page, shown in the host's action bar while the page is shown. */
    public String getFragTitle() {
        return getTitle();
    }

    public String getTitle() {
        return null;
    }

    public void setTitle(String title) {
        if (getPiggyActivity() != null) {
            getPiggyActivity().setTitle2(title);
        }
    }

    /** Shows or hides the host's action bar. */
    public void setTitleVisible(boolean visible) {
        ActionBar bar = getPiggyActivity() == null ? null : getPiggyActivity().getSupportActionBar();
        if (bar != null) {
            if (visible) {
                bar.show();
            } else {
                bar.hide();
            }
        }
    }

    protected void setHomeUpEnabled(boolean enabled) {
        ActionBar bar = getPiggyActivity() == null ? null : getPiggyActivity().getSupportActionBar();
        if (bar != null) {
            bar.setDisplayHomeAsUpEnabled(enabled);
        }
    }

    protected void setActionBarHomeEnabled(boolean enabled) {
        setHomeUpEnabled(enabled);
    }

    /**
     * The kind of menu the page shows; MENU_DIALOG pages offer a button that calls customer
     * service. Null for none.
     */
    protected Enum<?> getMenuType() {
        return null;
    }

    private boolean isMenuDialog() {
        return getMenuType() != null && "MENU_DIALOG".equals(getMenuType().name());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        if (isMenuDialog()) {
            inflater.inflate(R.menu.menu_remove_account_dialog, menu);
            MenuItem item = menu.findItem(R.id.action_dialog);
            if (item != null && item.getActionView() != null) {
                item.getActionView().setOnClickListener(v -> onOptionsItemSelected(item));
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_dialog && isMenuDialog()) {
            // The service number the server configured (as TempTools reads it), else the default.
            String phone = getPreferences().getString("CXG_PHONE_GM", "");
            Intent dial = new Intent(Intent.ACTION_DIAL,
                    Uri.parse("tel:" + (StrUtils.isEmpty(phone) ? "400-000-0000" : phone).replace("-", "")));
            dial.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(dial);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /* ------------------------------------------------------------------ page visibility */

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            onShown();
            AnalyticsHelper.reportEvent(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        onHiddenNow();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            onHiddenNow();
        } else if (isResumed()) {
            onShown();
        }
    }

    private void onShown() {
        if (shown) {
            return;
        }
        shown = true;
        boolean first = firstShow;
        firstShow = false;
        if (getFragTitle() != null) {
            setTitle(getFragTitle());
        }
        if (needHideIme() && getActivity() != null) {
            SysUtils.hideIme(getActivity());
        }
        onPageShow(first);
        if (first) {
            onFirstShow();
        }
    }

    private void onHiddenNow() {
        if (!shown) {
            return;
        }
        shown = false;
        onPageHidden(true);
        onLeavePage();
    }

    /** True to hide the soft keyboard whenever the page is shown. */
    protected boolean needHideIme() {
        return false;
    }

    /** The page has come into sight; first on its first showing. */
    public void onPageShow(boolean first) {
        onPageShown(first);
    }

    public void onPageShown(boolean first) {
        onVisible(first);
    }

    public void onVisible(boolean first) {
    }

    protected void onFirstShow() {
    }

    public void onPageHidden(boolean hiding) {
    }

    public void onLeavePage() {
    }

    /** The host activity is being dragged away by a swipe from the edge. */
    public void onDragging() {
    }

    /** A swipe-back of the host activity started settling (true) or came to rest (false). */
    public void onSettlingChanged(boolean settling) {
    }

    /** An event that a page hands on to the page that shows it next; nothing is done here. */
    public void handleEventTask(String nextEvent, Bundle data) {
    }

    /** Takes the activity results of this page first; true from it ends their handling. */
    public void setResultListener(ActivityResultCallback listener) {
        resultListener = listener;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultListener != null && resultListener.onActivityResult(requestCode, resultCode, data)) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /** A new intent reached the host activity. */
    public void handleNewIntent(Intent intent) {
    }

    /* ---------------------------------------------------------------- page analytics */

    @Override
    public String getPageId() {
        return null;
    }

    public String getPageCode() {
        return getPageId();
    }

    public String getPageType() {
        return getPageCode();
    }

    public String getStatId() {
        return getPageType();
    }

    /** The page id reported with page views, under whichever name the page gives it. */
    public String getFragId() {
        return getStatId();
    }

    @Override
    public String getPageTag() {
        return fromSource;
    }

    public boolean isAutoAnalytics() {
        return true;
    }

    @Override
    public boolean isPageVisible() {
        return isAutoAnalytics();
    }

    /* ------------------------------------------------------------------------ messages */

    public void showToast(Object msg) {
        if (msg != null) {
            LogUtils.pop(String.valueOf(msg));
        }
    }

    public void popMsg(String msg) {
        showToast(msg);
    }

    public void showTip(String msg) {
        showToast(msg);
    }

    public void showErrorTip(String msg) {
        showToast(msg);
    }

    /* ------------------------------------------------------------------------- dialogs */

    private DialogManager getDialogManager() {
        if (dialogManager == null) {
            dialogManager = new DialogManager();
        }
        return dialogManager;
    }

    /** Shows the builder's dialog under requestCode; a null builder closes what is shown. */
    public void showTipDialog(DialogManager.Builder builder, int requestCode) {
        if (getActivity() != null) {
            getDialogManager().setClickListener(null);
            getDialogManager().showDialog(getActivity(), builder, requestCode);
        }
    }

    /** Shows msg in a message dialog that the user closes with 确定 or back. */
    public void showCommDialog(String msg) {
        showTipDialog(new DialogManager.Builder(null, "确定", null, msg).setCancelable(true), 0);
    }

    public void showLoadingDialog(String msg, boolean cancelable, boolean cancelOnTouchOutside) {
        showTipDialog(new DialogManager.Builder(msg, cancelable, cancelOnTouchOutside), 0);
    }

    protected void dismissCommDialog() {
        dismissLoadingDialog();
    }

    public boolean isLoadingShowing() {
        return dialogManager != null && dialogManager.getRequestCode() != -1;
    }

    public void showDefaultCommDialog() {
        showLoadingDialog("请稍候...", false, false);
    }

    public void showDefaultLoading() {
        showDefaultCommDialog();
    }

    public void showLoading() {
        showDefaultCommDialog();
    }

    protected void showLoading(String msg) {
        showLoadingDialog(msg, false, false);
    }

    public void showLoadingDialog() {
        showDefaultCommDialog();
    }

    public void showLoadingDialog(String msg) {
        showLoadingDialog(msg, false, false);
    }

    public void showLoadingMessage(String msg) {
        showLoadingDialog(msg, false, false);
    }

    protected void showProgress() {
        showDefaultCommDialog();
    }

    public void showProgressDialog() {
        showDefaultCommDialog();
    }

    public void showProgressDialog(String msg) {
        showLoadingDialog(msg, false, false);
    }

    public void showProgressMsg(String msg) {
        showLoadingDialog(msg, false, false);
    }

    public void dismissLoading() {
        dismissCommDialog();
    }

    public void dismissLoadingDialog() {
        if (dialogManager != null && getActivity() != null) {
            dialogManager.dismissDialog(getActivity());
        }
    }

    public void dismissProgress() {
        dismissCommDialog();
    }

    public void dismissProgressDialog() {
        dismissCommDialog();
    }

    public void hideLoading() {
        dismissCommDialog();
    }

    protected void hideProgress() {
        dismissCommDialog();
    }

    public void hideProgressDialog() {
        dismissCommDialog();
    }

    protected void safeDismissProgress() {
        dismissCommDialog();
    }

    public void onResetDialogs() {
        dismissCommDialog();
    }

    /**
     * A dialog with title, message and up to two buttons; a button without text is not shown and
     * a null listener only closes the dialog.
     */
    public void showConfirmDialog(String title, CharSequence msg, String negative, String positive,
                                  final DialogInterface.OnClickListener onNegative,
                                  final DialogInterface.OnClickListener onPositive) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        final DialogManager manager = getDialogManager();
        final DialogInterface[] shown = new DialogInterface[1];
        manager.setClickListener((requestCode, which) -> {
            if (which == DialogManager.DialogClickListener.CODE_NEGATIVE && onNegative != null) {
                onNegative.onClick(shown[0], DialogInterface.BUTTON_NEGATIVE);
            } else if (which == DialogManager.DialogClickListener.CODE_POSITIVE && onPositive != null) {
                onPositive.onClick(shown[0], DialogInterface.BUTTON_POSITIVE);
            }
        });
        manager.showDialog(getActivity(), new DialogManager.Builder(negative, positive, title, msg), 1);
        shown[0] = manager.getDialog();
    }

    public void showAlertDialog(String title, CharSequence msg, String negative, String positive,
                                DialogInterface.OnClickListener onNegative,
                                DialogInterface.OnClickListener onPositive) {
        showConfirmDialog(title, msg, negative, positive, onNegative, onPositive);
    }

    /* ------------------------------------------------------------------- opening pages */

    /** Opens the fragment named in the host activity, on top of this one. */
    public void startFragment(String fragName, Bundle args) {
        if (getPiggyActivity() != null) {
            getPiggyActivity().pushFragment(fragName, args);
        }
    }

    public void launchFrag(String fragName, Bundle args) {
        startFragment(fragName, args);
    }

    public void launchFragment(String fragName, Bundle args) {
        startFragment(fragName, args);
    }

    public void switchToFrag(String fragName, Bundle args) {
        startFragment(fragName, args);
    }

    /** Opens a page as the options say, in the host activity. */
    public void launchFrag(FragOpt opt) {
        if (getPiggyActivity() != null) {
            getPiggyActivity().commitFragment(opt);
        }
    }

    public void popFragment(FragOpt opt) {
        launchFrag(opt);
    }

    /** Shows a fragment made here over this page, back returning to it. */
    public void showChildFrag(AbsPiggyFrag frag, Bundle args) {
        launchFrag(new FragOpt().setAbsFrag(frag).setBundle(args).setAdd(true));
    }

    public void showSubFragment(AbsPiggyFrag frag, Bundle args) {
        showChildFrag(frag, args);
    }

    /* ----------------------------------------------------------------- closing the page */

    /** Finishes the host activity, cancelled or RESULT_OK, with data. */
    public void setResultAndFinish(boolean cancel, Intent data) {
        finishWithResult(cancel ? Activity.RESULT_CANCELED : Activity.RESULT_OK, data);
    }

    public void finishWithResult(int resultCode, Intent data) {
        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            activity.setResult(resultCode, data);
            activity.finish();
        }
    }

    public void finishWithResult(boolean cancel, Intent data) {
        setResultAndFinish(cancel, data);
    }

    public void finishPage(boolean cancel, Intent data) {
        setResultAndFinish(cancel, data);
    }

    public void closePage(boolean cancel, Intent data) {
        setResultAndFinish(cancel, data);
    }

    public void exitPage(boolean cancel, Intent data) {
        setResultAndFinish(cancel, data);
    }

    public void finishFrag(boolean cancel, Intent data) {
        setResultAndFinish(cancel, data);
    }

    @Override
    public void onDestroyView() {
        dismissCommDialog();
        super.onDestroyView();
    }
}
