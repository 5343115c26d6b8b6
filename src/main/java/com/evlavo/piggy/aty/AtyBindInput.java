/*
 * Runs one bank card flow chosen by BindInfo.getFuncType(). The BindInfo comes from the launch
 * extras, or on restore from the state saved under "IT_BEAN", and it picks the presenter. Type 1
 * or 4 without the ext flag pushes an input page; any other type shows a loading dialog and starts
 * the presenter, which also receives onNewIntent, onActivityResult and onResume. Separately, any
 * CmbEventBus item or error finishes the activity, with the subscription held by the activity's
 * ClearViewModel.
 */
package com.evlavo.piggy.aty;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.evlavo.activitycache.ActivityGuard;
import com.evlavo.android.result.ResultDispatcher;
import com.evlavo.piggy.arch.ClearViewModel;
import com.evlavo.piggy.arch.VmObserverBase;
import com.evlavo.piggy.arch.ViewModelUtils;
import com.evlavo.piggy.base.AbsPiggyAty;
import com.evlavo.piggy.business.bind.BankCardBind;
import com.evlavo.piggy.business.bind.BankCardVerify;
import com.evlavo.piggy.business.bind.BankContractSign;
import com.evlavo.piggy.business.bind.BindAuthHandler;
import com.evlavo.piggy.business.bind.BindHandlerBase;
import com.evlavo.piggy.business.bind.cmb.CmbEventBus;
import com.evlavo.piggy.component.AppPiggy;
import com.evlavo.piggy.component.ServiceMger;
import com.evlavo.piggy.entity.BindInfo;
import com.evlavo.piggy.frag.FragBindInput;
import com.evlavo.piggy.frag.FragCardUpgrade;

import evlavo.android.piggy.dialog.BankGifDialog;

public class AtyBindInput extends AbsPiggyAty {

    /**
     * Checked for null before each call in this class; getBindPresenter can still return null.
     */
    private BindHandlerBase bindPresenter;

    BindInfo bindInfo;

    /**
     * Created lazily by initSwipeBack and set back to null by dismissLoading, so a later show
     * builds a new dialog.
     */
    private BankGifDialog loadingDialog;

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putParcelable("IT_BEAN", bindInfo);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (ActivityGuard.getInstance().onActivityCreated(this, savedInstanceState)) {
            super.onCreate(savedInstanceState);
            return;
        }
        super.onCreate(savedInstanceState);
        // A first launch reads the extras; a restore reads the saved bundle, which
        // onSaveInstanceState filled under the same key.
        bindInfo = resolveBindInfo(savedInstanceState == null ? getIntent().getExtras() : savedInstanceState);
        if (bindInfo != null) {
            createPresenter(bindInfo);
            // For example, funcType 4 with the ext flag off pushes FragCardUpgrade, while funcType
            // 2, or funcType 1 with the flag on, goes to the presenter branch.
            if (canBindDirectly(bindInfo)) {
                if (null == savedInstanceState) {
                    initToolbar();
                }
            } else if (bindPresenter != null) {
                initSwipeBack();
                bindPresenter.startBind();
                bindPresenter.setListener(new BindHandlerBase.BankContractListener() {
                    @Override
                    public void onBankContract(int what) {
                        // 0 shows the loading dialog again, reusing or recreating it; any other
                        // value dismisses it.
                        if (what == 0) {
                            initSwipeBack();
                        } else {
                            dismissLoading();
                        }
                    }
                });
            }
        } else {
            // No return follows, so the CmbEventBus subscription below is still made.
            showErrorAndExit("mBindInfo为空", true);
        }
        final ClearViewModel clearViewModel = ViewModelUtils.getViewModel(this, ClearViewModel.class);
        // Each item is cast to String, so a non-String item throws inside onNext; a String of any
        // content finishes the activity.
        CmbEventBus.getResultSubject().subscribe(new VmObserverBase<Object>(clearViewModel) {
            @Override
            public void onNext(Object o) {
                onEvent((String) o);
            }

            public void onEvent(String cmd) {
                finish();
            }

            @Override
            public void onError(Throwable e) {
                finish();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * An already set field wins over the bundle; a null bundle gives null, which onCreate turns
     * into an error exit.
     */
    public BindInfo resolveBindInfo(Bundle bundle) {
        if (null != bindInfo) return bindInfo;
        if (null == bundle) return null;
        return bundle.getParcelable("IT_BEAN");
    }

    private void initToolbar() {
        if (bindInfo.getFuncType() == 4) {
            pushFragment(FragCardUpgrade.class.getName(), getIntent().getExtras());
        } else {
            pushFragment(FragBindInput.class.getName(), getIntent().getExtras());
        }
    }

    private void createPresenter(BindInfo bindInfo) {
        // Types 1 to 4 map to a presenter. Any other value leaves bindPresenter null, which
        // onCreate and onNewIntent check before use.
        switch (bindInfo.getFuncType()) {
            case 2:
                bindPresenter = new BindAuthHandler(bindInfo, this);
                break;
            case 1:
                bindPresenter = new BankCardBind(bindInfo, this);
                break;
            case 3:
                bindPresenter = new BankContractSign(bindInfo, this);
                break;
            case 4:
                bindPresenter = new BankCardVerify(bindInfo, this);
                break;
        }
    }

    public BindHandlerBase getBindPresenter() {
        return bindPresenter;
    }

    /**
     * True only for funcType 1 or 4 with ismExtParmsFucBind false; a null BindInfo also gives
     * true.
     */
    private boolean canBindDirectly(BindInfo bindInfo) {
        if (bindInfo != null) {
            boolean isBindCard = bindInfo.getFuncType() == 1 || bindInfo.getFuncType() == 4;
            boolean isGoldBind = bindInfo.ismExtParmsFucBind();
            if (isBindCard && !isGoldBind) {
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (bindPresenter != null) {
            bindPresenter.handleIntent(intent);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (ResultDispatcher.dispatchResult(this, requestCode, resultCode, data)) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        if (null != bindPresenter) {
            // On RESULT_OK a ServiceMger task is queued before the presenter sees the result;
            // other result codes go straight to the presenter.
            if (resultCode == Activity.RESULT_OK) {
                AppPiggy.getAppPiggy().getServiceMger().addTask(new ServiceMger.TaskBean("URL_PIGGY_CUST_CARDS", "2"));
            }
            bindPresenter.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (bindPresenter != null) {
            bindPresenter.onResume();
        }
    }

    @Override
    protected void onDestroy() {
        ResultDispatcher.clearListeners(this);
        ActivityGuard.getInstance().onActivityStopped(this);
        super.onDestroy();
        dismissLoading();
    }

    /**
     * Skipped while finishing; otherwise shows the loading dialog, creating it on first use and
     * reusing it until dismissLoading drops it.
     */
    private void initSwipeBack() {
        if (!isFinishing()) {
            if (loadingDialog == null) {
                loadingDialog = new BankGifDialog(this, "");
            }
            loadingDialog.show();
        }
    }

    private void dismissLoading() {
        // Only a showing dialog is dismissed and dropped; one that is not showing is kept for
        // reuse.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }
}
