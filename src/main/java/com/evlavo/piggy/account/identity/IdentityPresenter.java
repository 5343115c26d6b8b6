/*
 * Answers identity-status questions from the cached user info. On checkIdentity, it observes the
 * cached user-info LiveData and passes each value to the View. The view model is created lazily on
 * the first checkIdentity call. Every status getter returns false when no user info is cached.
 */
package com.evlavo.piggy.account.identity;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.evlavo.datalib.api.TmsApi;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.piggy.arch.ClearViewModel;
import com.evlavo.piggy.arch.ViewModelUtils;
import com.evlavo.piggy.data.PiggyDataCache;
import com.evlavo.piggy.data.UserHelper;
import com.evlavo.piggy.entity.UserInfoNew;

/**
 * Presenter for the identity check; reads user info from PiggyDataCache and forwards loaded user
 * info to the View it was built with.
 */
public class IdentityPresenter implements AccountContract.Presenter {

    private AccountContract.View view;
    private ClearViewModel viewModel;

    public IdentityPresenter(AccountContract.View view) {
        this.view = view;
    }

    @Override
    public void checkIdentity() {
        initViewModel();
        // Guards the case where no view model could be obtained; then nothing is observed.
        if (viewModel == null) return;
        viewModel.observeLater(PiggyDataCache.getInstance().getUserInfoLiveData()).observe(this::onUserInfoLoaded);
    }

    private void onUserInfoLoaded(UserInfoNew userInfoNew) {
        if (view != null) {
            view.onUserInfoLoaded(userInfoNew);
        }
    }

    @Override
    public void submitIdentity() {
        TmsApi.queryMemberCustInfo(UserHelper.getCustNo(), null, 0, null);
    }

    private void initViewModel() {
        if (viewModel != null) return;
        // The cast requires the View passed to the constructor to be a Fragment; any other
        // implementation throws ClassCastException here.
        viewModel = ViewModelUtils.getViewModelForFragment(((Fragment) view), ClearViewModel.class);
    }

    @Override
    public boolean needsCompletion() {
        // Completion is needed when the identity is not uploaded or has expired. For example,
        // identityUpload "1" with isIdentityExpire "0" gives false. No cached user info gives
        // true, because isIdentityUploaded returns false.
        boolean identityCheck = !isIdentityUploaded() || isIdentityExpired();
        return identityCheck;
    }

    @Override
    public boolean isIdentityUploaded() {
        // Only the exact string "1" counts as uploaded; any other value gives false.
        return PiggyDataCache.getInstance().getUserInfo() != null && StrUtils.equals("1", PiggyDataCache.getInstance().getUserInfo().identityUpload);
    }

    @Override
    public boolean hasNationality() {
        return PiggyDataCache.getInstance().getUserInfo() != null && !TextUtils.isEmpty(PiggyDataCache.getInstance().getUserInfo().nationalityMemo);
    }

    @Override
    public boolean hasVocation() {
        return PiggyDataCache.getInstance().getUserInfo() != null && !TextUtils.isEmpty(PiggyDataCache.getInstance().getUserInfo().vocation);
    }

    @Override
    public boolean isIdentityExpired() {
        // Same "1" rule as isIdentityUploaded, applied to isIdentityExpire.
        return PiggyDataCache.getInstance().getUserInfo() != null && StrUtils.equals("1", PiggyDataCache.getInstance().getUserInfo().isIdentityExpire);
    }
}
