/*
 * Declares the constants and the view/presenter pair for signing in with a WeChat account or
 * binding one. The presenter drives authorization and server calls and reports back through
 * WeChatAuthView. As a LifecycleObserver, its onDestroy runs on ON_DESTROY once the presenter is
 * added to a lifecycle.
 */
package com.evlavo.piggy.account.thirdlogin;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.OnLifecycleEvent;

import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.piggy.arch.ClearViewModel;

public interface WeChatAuthContract {
    int CODE_OK = 0;
    int CODE_AUTH_FAILED = 100;

    /**
     * These are the handleAuthResult codes that can lead to onWeChatLoginSuccess; TYPE_BIND also
     * sets isFromBind.
     */
    int TYPE_LOGIN = 1;
    int TYPE_BIND = 2;

    /**
     * Request code used when the bind page is launched for a result.
     */
    int REQUEST_CODE_BIND = 0x72;
    int REQUEST_CODE_OTHER = 0xCA;

    interface WeChatAuthView {
        void onWeChatLoginSuccess(long nowTime, String idNo, String idType, String hboneNo, boolean isFromBind);

        void hideWeChatEntry();

        void showWeChatEntry();

        Fragment getFragment();

        void navigateToLoginResult();
    }

    interface Presenter extends LifecycleObserver {
        void attachView(WeChatAuthView view);

        boolean isWeChatEnabled();
        void startWeChatLogin();

        void handleAuthResult(int code, Bundle data);

        LiveData<ReqResult<ReqNetOpt>> bindAccount(ClearViewModel viewModel, String outerSysType, String outerAcct, String openId, boolean bind, String nickName);

        boolean updateLocalBinding(boolean bind, String outerAcct, String outerAcctType);
        boolean hasBoundWeChat();

        void revokeWeChatAuth(Activity activity);

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        void onDestroy();
    }
}
