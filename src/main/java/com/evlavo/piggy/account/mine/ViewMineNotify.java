/*
 * Shows a tip banner and modal prompts for a fragment, and forwards refresh, lifecycle and logout
 * events to a presenter it creates for itself. The constructor registers this object as a
 * lifecycle observer. A pause reports dialogs as blocked and makes every later resume reload. The
 * tip's close button and the element dialog's buttons write false into PiggyDataCache flags that
 * the presenter reads on its next load. Both element-dialog buttons, and its skip path, call
 * continueDispatch on the queue node. Savings prompts are handed to the host fragment, which is
 * cast to FragMine.
 */
package com.evlavo.piggy.account.mine;

import android.content.DialogInterface;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.evlavo.lib.utils.LogUtils;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.login.LoginObservable;
import com.evlavo.piggy.arch.DialogQueueNew;
import com.evlavo.piggy.data.PiggyDataCache;
import com.evlavo.piggy.entity.CxghuoqiDialogInfo;
import com.evlavo.piggy.frag.FragMine;
import com.evlavo.lib.utils.ViewUtils;

import evlavo.android.piggy.R;
import evlavo.android.piggy.dialog.RatioDialog;

public class ViewMineNotify implements LifecycleObserver, MineNotifyContract.MineNotifyView {
    private View view;
    private Fragment fragment;
    /**
     * The element dialog currently shown, or null; cleared when either button fires or on dismiss.
     */
    private RatioDialog dialog;
    /**
     * Combined with paused in isDialogBlocked; while either is true, the presenter ignores
     * aggregated results.
     */
    public boolean dialogBlocked = false;

    private TextView msgText;
    private MineNotifyPresenterImpl presenter;
    /**
     * Set on the first pause and never reset, so every resume after that calls load().
     */
    private boolean needRefresh = false;
    private boolean paused = false;

    /**
     * @param view 根视图
     */
    public ViewMineNotify(View view, Fragment fragment) {
        if (view == null) {
            throw new IllegalArgumentException("view cannot be null");
        }
        this.view = view;
        // The fragment must be non-null, because its lifecycle is used right away.
        this.fragment = fragment;
        presenter = new MineNotifyPresenterImpl(this);
        fragment.getLifecycle().addObserver(this);
        // A logout clears pending task results and the dialog queue so the previous user's prompts
        // are not shown; the observer is released when the fragment is destroyed.
        LoginObservable.getInstance().addLogoutObserver(this::onUserChanged, fragment);
        bindViews();
    }

    private void onUserChanged() {
        presenter.cancel();
    }

    private void bindViews() {
        msgText = view.findViewById(R.id.msg);
        view.findViewById(R.id.cancle_btn).setOnClickListener(this::onCancelClicked);
    }

    private void onCancelClicked(View v) {
        // Stores false under the flag that buildPendingItems checks, so later loads build no tips
        // while the cache entry lasts.
        view.setVisibility(View.GONE);
        PiggyDataCache.getInstance().putCache("USER_CLOSE_MINE_WRITEINFO", false);
    }

    public void refresh() {
        presenter.load();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        paused = false;
        // Only resumes after a pause reload; the first display depends on refresh() being called.
        if (needRefresh) {
            presenter.load();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        needRefresh = true;
        paused = true;
    }

    @Override
    public Fragment getFragment() {
        return fragment;
    }

    @Override
    public void showView() {
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideView() {
        view.setVisibility(View.GONE);
    }

    @Override
    public boolean isDialogBlocked() {
        return dialogBlocked || paused;
    }

    @Override
    public void showItem(MineTopTipsTask task) {
        msgText.setText(task.getTipsText());
        // The close button follows the tip's closable flag, and LinkMovementMethod lets link spans
        // in the text respond to taps.
        ViewUtils.setVisible(view.findViewById(R.id.cancle_btn), task.isClosableFlag());
        msgText.setMovementMethod(LinkMovementMethod.getInstance());
        // Clearing the listener stops the previous tip's action from staying attached to the
        // reused text view.
        if (task.getOnTipsClick() == null) {
            msgText.setOnClickListener(null);
        } else {
            msgText.setOnClickListener(v -> onItemClicked(task, v));
        }
    }

    private void onItemClicked(MineTopTipsTask task, View v) {
        // Runs the tip's action, then has the presenter rebuild and show the banner.
        task.getOnTipsClick().run();
        presenter.showNext();
    }

    @Override
    public void showElementDialog(String title, String msg, String leftBtn,
                                  String rightBtn, boolean cancelable, Runnable cb, DialogQueueNew.DialogNode task) {
        // && binds tighter than ||, so the dialog is skipped when the message is empty or both
        // labels are empty, and the node is released at once.
        if (StrUtils.isEmpty(msg) || StrUtils.isEmpty(leftBtn) && StrUtils.isEmpty(rightBtn)) {
            finishTask(task);
            return;
        }

        LogUtils.d("pay-mine", "显示 9要素弹窗");
        RatioDialog.RatioDialogBuilder builder = new RatioDialog.RatioDialogBuilder(fragment.getActivity());
        builder.setTitle(title);
        if (!StrUtils.isEmpty(leftBtn)) {
            builder.setCancelText(leftBtn);
            // The left button writes the flag and runs the node's continue callback; the right
            // button runs cb, the case-specific navigation.
            builder.setCancelListener((dialog, which) -> onElementConfirmed(task, dialog, which));
        } else {
            builder.setCancelListener(null);
        }
        if (!StrUtils.isEmpty(rightBtn)) {
            builder.setSubmitText(rightBtn);
            builder.setSubmitListener((dialog, which) -> onElementCancelled(cb, task, dialog, which));
        }
        builder.setContent(msg);
        builder.setCancelable(cancelable);
        RatioDialog dlg = builder.build();
        dlg.show();
        dialog = dlg;
    }

    private void onElementConfirmed(DialogQueueNew.DialogNode task, DialogInterface dialogInterface, int which) {
        dialog = null;
        // Once false is stored here, buildUserInfoTask builds no element dialog on later loads
        // while the cache entry lasts.
        PiggyDataCache.getInstance().putCache("KEY_CACHE_USER_CHECK", false);
        if (task.getContinueCallback() != null) {
            task.getContinueCallback().run();
        }
        finishTask(task);
    }

    private void onElementCancelled(Runnable cb, DialogQueueNew.DialogNode task,
                                    DialogInterface dialogInterface, int which) {
        dialog = null;
        if (cb != null) {
            cb.run();
        }
        // Stored after cb runs, so the navigation starts before the queue is told to move on.
        PiggyDataCache.getInstance().putCache("KEY_CACHE_USER_CHECK", false);
        finishTask(task);
    }

    @Override
    public void dismissElementDialog() {
        if (dialog != null) {
            LogUtils.d("pay-mine", "关闭 9要素弹窗");
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    public void showSavingsDialog(CxghuoqiDialogInfo info, DialogQueueNew.DialogNode task) {
        if (fragment == null) {
            task.continueDispatch();
        }
        LogUtils.d("pay-mine", "显示 储蓄罐弹窗");
        // The host fragment shows the dialog itself and receives the node along with the info.
        FragMine f = (FragMine) fragment;
        f.showWithdrawUpgradeDialog(info, task);
    }

    @Override
    public void dismissSavingsDialog() {
        if (fragment != null) {
            FragMine f = (FragMine) fragment;
            f.dismissWithdrawUpgradeDialog();
            LogUtils.d("pay-mine", "关闭 储蓄罐弹窗");
        }
    }

    private static void finishTask(DialogQueueNew.DialogNode task) {
        // The null check allows the call with an absent node.
        if (task != null) {
            task.continueDispatch();
        }
    }
}
