/*
 * Runs the WeChat sign-in flow and the bind/unbind requests for the account pages.
 * startWeChatLogin authorizes through provider 0, and onWeChatAuthResult sends the returned ids to
 * the outer-account login API. onLoginResult then either stores the hboneNo and reports success to
 * the view, or opens the bind page for a result. bindAccount serves the account list as well, and
 * after a successful reply updateLocalBinding edits and republishes the cached user's accounts.
 * The view field is the shared state: it is null with the no-argument constructor or after
 * onDestroy.
 */
package com.evlavo.piggy.account.thirdlogin;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.evlavo.config.AppConfig;
import com.evlavo.datalib.api.TmsApi;
import com.evlavo.fund.net.XaCaller;
import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.lib.compont.GlobalApp;
import com.evlavo.lib.utils.DateUtils;
import com.evlavo.lib.utils.LogUtils;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.lib.utils.SysUtils;
import com.evlavo.piggy.arch.ClearViewModel;
import com.evlavo.piggy.arch.ViewModelUtils;
import com.evlavo.piggy.aty.AtyFrag;
import com.evlavo.piggy.data.PiggyDataCache;
import com.evlavo.piggy.data.UserHelper;
import com.evlavo.piggy.entity.UserInfoNew;
import com.evlavo.piggy.util.IntentLauncher;

import java.util.LinkedList;
import java.util.Map;

public class WeChatAuthPresenter implements WeChatAuthContract.Presenter {
    WeChatAuthContract.WeChatAuthView view;

    public WeChatAuthPresenter() {
    }

    /**
     * The entry is shown only when the stored flag equals "1" and the app is installed; otherwise
     * it is hidden right at construction.
     */
    public WeChatAuthPresenter(WeChatAuthContract.WeChatAuthView view) {
        this.view = view;

        boolean isWeChatEnable = isWeChatEnabled();
        boolean isWeChatAppActive = isWeChatInstalled();
        LogUtils.d("WeChatAuth", "switch:" + isWeChatEnable +", wechat apk installed:" + isWeChatAppActive);
        if (isWeChatAppActive && isWeChatEnable) {
            this.view.showWeChatEntry();
        } else {
            this.view.hideWeChatEntry();
        }
    }

    @Override
    public void onDestroy() {
        // With the view gone, later callbacks from pending requests return early instead of
        // reaching a destroyed screen.
        view = null;
    }

    @Override
    public void attachView(WeChatAuthContract.WeChatAuthView view) {
        this.view = view;
    }

    @Override
    public boolean isWeChatEnabled() {
        // An unset value reads as "" and so counts as disabled.
        return StrUtils.equals("1", GlobalApp.getApp().getsF().getString("WXDL", ""));
    }

    @Override
    public void startWeChatLogin() {
        // Stops without a message if there is no view, the fragment is detached or has no
        // activity, or provider 0 is not registered.
        if (view == null) {
            return;
        }
        Fragment fragment = this.view.getFragment();
        if (fragment == null || fragment.isDetached()) {
            return;
        }


        FragmentActivity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }

        ThirdLoginProvider provider = ThirdLoginRegistry.getProvider(0);
        if (provider == null) {
            return;
        }
        // Only success moves on; failure and error both just show the same toast.
        provider.authorize(activity, new AuthCallback<Map<String, String>>() {
            @Override
            public void onSuccess(Map<String, String> data) {
                onWeChatAuthResult(data);
            }

            @Override
            public void onFailed() {
                LogUtils.pop("微信授权登录失败");
            }

            @Override
            public void onError() {
                LogUtils.pop("微信授权登录失败");
            }
        });
    }

    @Override
    public void handleAuthResult(int resultCode, Bundle params) {
        if (view == null) {
            return;
        }
        String hboneNo = null;
        String idNo = null;
        String idType = null;
        String timeStr = null;
        // Null params leave all four strings null, so no login is reported.
        if (params != null) {
            hboneNo = params.getString("hboneNo");
            idNo = params.getString("account");
            idType = params.getString("accountType");
            timeStr = params.getString("timeStr");
        }

        // Example: code TYPE_BIND with all four fields set parses timeStr and calls
        // onWeChatLoginSuccess with isFromBind true. If any field is empty, nothing is reported.
        switch (resultCode) {
            case WeChatAuthContract.TYPE_LOGIN:
            case WeChatAuthContract.TYPE_BIND:
                if (!StrUtils.isEmpty(hboneNo) && !StrUtils.isEmpty(idNo) && !StrUtils.isEmpty(idType) && !StrUtils.isEmpty(timeStr)) {
                    long time = DateUtils.getTimeFormatLong(timeStr, "yyyy-MM-dd HH:mm:ss");
                    view.onWeChatLoginSuccess(time, idNo, idType, hboneNo, resultCode == WeChatAuthContract.TYPE_BIND);
                }
                break;
            case WeChatAuthContract.CODE_OK:
            case WeChatAuthContract.CODE_AUTH_FAILED:
                LogUtils.pop("授权登录失败");
                break;
            default:
        }
    }

    @Override
    public LiveData<ReqResult<ReqNetOpt>> bindAccount(ClearViewModel viewModel, String outerSysType, String outerAcct, String openId, boolean bind, String nickName) {

        // The customer number comes from the current user, so the request acts on whoever is
        // signed in.
        String custNo = UserHelper.getCustNo();


        // A new LiveData is created for each call and returned at once. postValue fills it later,
        // so callers must observe it to get the reply.
        MutableLiveData<ReqResult<ReqNetOpt>> liveData = new MutableLiveData<>();
        // bind is sent as "1" or "0", and a null nickname as an empty string. The first entry of
        // the configured app info is also sent.
        viewModel.observeLater(TmsApi.bindAndUnbindOuterAccount(
           outerAcct,
            outerSysType,
            openId,
            custNo,
            bind ? "1" : "0",
            nickName == null ? "" : nickName,
            AppConfig.getWxAppInfo()[0]
        )).observe(result -> {
            // The raw reply is posted before the cache is touched. The cache changes only when the
            // data is a ThirdAuthBindUnBindResult with success "1".
            liveData.postValue(result);
            boolean success = result != null &&
                result.isSuccess() &&
                result.mData instanceof ThirdAuthBindUnBindResult ?
                StrUtils.equals("1", ((ThirdAuthBindUnBindResult)result.mData).success) :
                false;
            if (success) {
                updateLocalBinding(bind, outerAcct, outerSysType);
            }
        });
        return liveData;
    }

    @Override
    public boolean updateLocalBinding(boolean bind, String outerAcct, String outerAcctType) {
        UserInfoNew userInfo = PiggyDataCache.getInstance().getUserInfo();
        if (userInfo.outerAccountStatusModels == null) {
            if (!bind) {
                LogUtils.d("ThirdAuthList", "no third account added");
                return false;
            }

            userInfo.outerAccountStatusModels = new LinkedList<>();
        }

        ThirdAccountStatus target = null;
        // Takes the first cached entry whose type equals outerAcctType.
        for (ThirdAccountStatus last : userInfo.outerAccountStatusModels) {
            if (StrUtils.equals(outerAcctType, last.outerSysType)) {
                target = last;
                break;
            }
        }


        if (!bind && target == null) {
            LogUtils.d("ThirdAuthList", "the account not existed");
            return false;
        }

        // Unbinding keeps the entry and only sets bindStatus "0", then republishes the user info.
        if (!bind) {
            LogUtils.d("ThirdAuthList", "the account removed");
            target.bindStatus = "0";
            PiggyDataCache.getInstance().getUserInfoLiveData().postValue(userInfo);
            return true;
        }

        // Binding adds an entry when none matched. Example: no list, bind true, type "2" gives a
        // new one-element list with an entry that has bindStatus "1" and the given outerAcct. The
        // stored type is set to "2".
        if (target == null) {
            target = new ThirdAccountStatus();
            userInfo.outerAccountStatusModels.add(target);
        }
        target.bindStatus = "1";
        target.outerAcct = outerAcct;
        target.outerSysType = "2";

        PiggyDataCache.getInstance().getUserInfoLiveData().postValue(userInfo);
        return true;
    }

    @Override
    public boolean hasBoundWeChat() {
        UserInfoNew userInfo = PiggyDataCache.getInstance().getUserInfo();
        if (userInfo == null) {
            return false;
        }
        if (userInfo.outerAccountStatusModels == null) {
            return false;
        }
        if (userInfo.outerAccountStatusModels.isEmpty()) {
            return false;
        }
        for (ThirdAccountStatus weChat : userInfo.outerAccountStatusModels) {
            // Counts only an entry with type "2", bindStatus "1" and a non-empty outerAcct. A
            // bound status without an account id does not count.
            if (StrUtils.equals(weChat.bindStatus, "1") && !StrUtils.isEmpty(weChat.outerAcct) && StrUtils.equals("2", weChat.outerSysType)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void revokeWeChatAuth(Activity activity) {
        // A missing provider 0 makes this a no-op. A null callback is passed, so the outcome is
        // not observed.
        ThirdLoginProvider provider = ThirdLoginRegistry.getProvider(0);
        if (provider == null) {
            return;
        }
        provider.revoke(activity, null);
    }


    private void onWeChatAuthResult(Map<String, String> data) {
        if (view == null) {
            return;
        }
        Fragment fragment = this.view.getFragment();
        if (fragment == null) {
            return;
        }
        String openId = data.get("openid");
        String unionId = data.get("unionid");
        String nickName = data.get("screen_name");
        // Both openid and unionid are needed. The login request runs through the fragment-scoped
        // ClearViewModel with type "2", and a null nickname is sent as an empty string.
        if (StrUtils.isEmpty(openId) || StrUtils.isEmpty(unionId)) {
            LogUtils.e("WeChatAuth", "openId or unionId is empty!");
            return;
        }
        ClearViewModel viewModel = ViewModelUtils.getViewModelForFragment(fragment, ClearViewModel.class);
        viewModel.observeLater(TmsApi.outerAccountLogin(
                unionId,
                "2",
                openId,
                nickName == null ? "" : nickName,
                AppConfig.getWxAppInfo()[0]))
            .observe(result -> this.onLoginResult(unionId, openId, nickName, result));
    }

    private void onLoginResult(String unionId, String openId, String nickName, ReqResult<ReqNetOpt> result) {
        if (result == null || !result.isSuccess() || !(result.mData instanceof ThirdAuthLoginResult)) {
            LogUtils.pop("系统繁忙，请稍后再试");
            return;
        }

        ThirdAuthLoginResult data = (ThirdAuthLoginResult) result.mData;

        // Only success "1" is a completed sign-in. Any other value opens the bind page with the
        // ids instead.
        if (StrUtils.equals("1", data.success)) {
            long time = DateUtils.getTimeFormatLong(data.nowDate, "yyyy-MM-dd HH:mm:ss");
            String acct;
            String type;

            // A mobile number takes priority and is sent with type "0"; otherwise idNo and idType
            // are used. Example: mobile set gives acct equal to the mobile and type "0".
            if (StrUtils.isEmpty( data.mobile)) {
                acct = data.idNo;
                type = data.idType;
            } else {
                acct = data.mobile;
                type = "0";
            }

            // All three values are required. If any is empty, nothing is stored and the view is
            // not told.
            if ( StrUtils.isEmpty(acct) || StrUtils.isEmpty(type) || StrUtils.isEmpty(data.hboneNo)) {
                LogUtils.e("WeChatAuth", "login with wechat, data is not available");
            } else {
                LogUtils.d("XaCaller","saveHboneNo2 = --unionId ="+unionId+"--hboneNo ="+ data.hboneNo );
                // The hboneNo is saved under the union id and set on XaCaller before the view is
                // notified.
                UserHelper.putPreference(unionId,data.hboneNo);
                XaCaller.getInstance().setHboneNo(data.hboneNo);

                // onDestroy can clear view while the request is still pending.
                if (view != null) {
                    view.onWeChatLoginSuccess(time, acct, type, data.hboneNo, false);
                }
            }

            LogUtils.d("XaCaller","acct = "+data.idNo+"--unionId ="+unionId+"--hboneNo ="+ data.hboneNo);
        } else {
            openBindPage("2", openId, unionId, nickName);
        }
    }

    /**
     * Hosts FragBindAccount in AtyFrag and passes the type, open id, union id and nickname under
     * the IT_ keys. It launches the page with REQUEST_CODE_BIND so a result can come back.
     */
    private void openBindPage(String outerSysType, String openId, String unionId, String nickName) {
        if (view == null) {
            return;
        }
        Fragment fragment = view.getFragment();
        if (fragment == null) {
            return;
        }
        Bundle options = new Bundle();
        options.putString("IT_TYPE", outerSysType);
        options.putString("IT_ID",openId);
        options.putString("IT_VALUE_1", unionId);
        options.putString("IT_VALUE_2", nickName);

        options.putString("IT_FRAG_NAME", FragBindAccount.class.getName());
        IntentLauncher.launchFromObject(view.getFragment(), AtyFrag.class, options, true, WeChatAuthContract.REQUEST_CODE_BIND, null);
    }



    /**
     * Asks SysUtils whether the WeChat app package is present. Bind and unbind check this together
     * with provider 0.
     */
    public static boolean isWeChatInstalled() {
        return SysUtils.checkAPK("com.tencent.mm", GlobalApp.getApp());
    }
}
