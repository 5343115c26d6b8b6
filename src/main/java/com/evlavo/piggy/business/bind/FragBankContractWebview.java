/*
 * Hosts a bank's signing or verification web page in a WebView and turns its completion into a
 * result for the calling screen. parseArgment reads the target URL, success URL, BindInfo and form
 * parameters, picks a card handler by function type and posts the parameters to the page. The
 * WebView clients watch for the success URL, by navigation or by resource request, and run
 * queryAuthState once. That either observes a callback request for certain bank codes or, after a
 * delay, asks the handler for the verification state. Both paths map the answer to success,
 * failure or pending and close the fragment with those flags.
 */
package com.evlavo.piggy.business.bind;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.lifecycle.Observer;

import com.evlavo.datalib.api.TmsApi;
import com.evlavo.datalib.entity.CardAuthState;
import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.lib.compont.GlobalApp;
import com.evlavo.lib.utils.LogUtils;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.lib.utils.SysUtils;
import com.evlavo.lib.utils.ViewUtils;
import com.evlavo.piggy.arch.ClearViewModel;
import com.evlavo.piggy.arch.ViewModelUtils;
import com.evlavo.piggy.base.AbsPiggyNetFrag;
import com.evlavo.piggy.business.bind.cmb.CmbAppChecker;
import com.evlavo.piggy.business.bind.cmb.CmbCallBackModel;
import com.evlavo.piggy.data.UserHelper;
import com.evlavo.piggy.entity.BindInfo;
import com.evlavo.piggy.html5.util.WebViewMenuHelper;
import com.evlavo.piggy.html5.util.WebViewUtils;
import com.evlavo.piggy.util.IntentLauncher;

import evlavo.android.piggy.R;
import evlavo.android.piggy.dialog.BankGifDialog;

import java.util.LinkedHashMap;

/**
 * 银行卡签约
 */
public class FragBankContractWebview extends AbsPiggyNetFrag {

    private WebView webView;
    private View progressView;
    private String url;
    /**
     * value1 成功回调地址
     */
    private String successUrl;
    /**
     * value2 BindInfo
     */
    private BindInfo bindInfo;
    /**
     * value3 post 参数
     */
    private String postParams;
    private BankGifDialog returnDialog;

    /**
     * Taken from IT_TO_VALUE and passed on to both the callback query and startCardVerify.
     */
    private String toValue;
    /**
     * Set in createBindHandler from the function type; it stays null for types other than 1, 3 and
     * 4.
     */
    private CardBindBase bindHandler;
    /**
     * queryAuthState proceeds only while this is 0, so the several success-URL hooks produce one
     * query; stepAllViews resets it.
     */
    private int loadCount = 0;
    /**
     * While true, the page-load callbacks leave the views as showNetError set them.
     */
    private boolean netAlertShown = false;
    private String encodedParams;
    /**
     * Raw IT_TYPE string handed to concatParams when the post body is built.
     */
    private String type;

    private void createBindHandler(BindInfo bindInfo) {
        if (null == bindInfo) {
            return;
        }
        switch (bindInfo.getFuncType()) {
            case 1://绑卡
                bindHandler = new BankCardBind(bindInfo, getPiggyActivity());
                break;
            case 3://签约
                bindHandler = new BankContractSign(bindInfo, getPiggyActivity());
                break;
            case 4://验卡
                bindHandler = new BankCardVerify(bindInfo, getPiggyActivity());
                break;
        }
    }

    @Override
    public String getFragTitle() {
        return "银行卡验证";
    }

    @Override
    public boolean onKeyBack(boolean canFrag) {
        // IT_STATUS is true when there is no bindInfo or ismExtParmsFucBind returns false; the
        // fragment is closed as cancelled before the default back handling runs.
        IntentLauncher.finishCancel(FragBankContractWebview.this,
                IntentLauncher.buildBundle(null,"IT_STATUS",null == bindInfo || !bindInfo.ismExtParmsFucBind()));
        return super.onKeyBack(canFrag);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissReturnDialog();
    }

    private void showReturnDialog() {
        // The dialog is shown only while the fragment is attached to an activity that is not
        // finishing.
        if (!isAdded() || getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (null == returnDialog) {
            returnDialog = new BankGifDialog(getActivity(), "正在返回储蓄罐");
        }
        returnDialog.show();
    }

    private void dismissReturnDialog() {
        if (!isAdded() || getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (null != returnDialog && returnDialog.isShowing()) {
            returnDialog.dismiss();
            // Dropped after dismissal so the next showReturnDialog builds a fresh dialog.
            returnDialog = null;
        }
    }

    @Override
    protected int getFragLayoutId() {
        return R.layout.frag_bank_contract_webview;
    }

    @Override
    protected void stepAllViews(View mContentView, Bundle savedInstanceState) {
        // Resets the once-only guard so a rebuilt view can trigger one new query.
        loadCount = 0;
        bindViews(mContentView);
        WebViewUtils.configureWebSettings(webView);

        initWebClients();

    }

    private void initWebClients() {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // After detaching, the URL loads normally and no result is sought.
                if (isDetached()) {
                    return super.shouldOverrideUrlLoading(view, url);
                }
                // Returning true cancels loading the success URL and replaces it with the state
                // query.
                if (!TextUtils.isEmpty(successUrl) && successUrl.equals(url)) {
                    queryAuthState();
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                if (isDetached()) {
                    return;
                }
                // Any page load error routes to showNetError, which hides the spinner and may add
                // the network alert.
                showNetError();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (isDetached()) {
                    return;
                }
                // Once the network alert is up, a finished page no longer changes the views.
                if (!netAlertShown) {
                    showProgress(false);
                }

            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // Android calls this off the main thread, so the query, hiding the page and the
                // return dialog are posted to the UI thread; the request itself still goes ahead.
                if (request.getUrl().toString().equals(successUrl)) {
                    GlobalApp.getApp().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            queryAuthState();
                            webView.setVisibility(View.GONE);
                            showReturnDialog();
                        }
                    }, 0L);
                }
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // On API 21 and later the default request overload calls this one, so the version
                // check keeps the success URL from being handled here a second time.
                if (Build.VERSION.SDK_INT < 21 && url.equals(successUrl)) {
                    GlobalApp.getApp().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            queryAuthState();
                            webView.setVisibility(View.GONE);
                            showReturnDialog();
                        }
                    }, 0L);
                }
                return super.shouldInterceptRequest(view, url);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (isDetached()) {
                    LogUtils.d(TAG, "onProgressChanged call, fragment is detached");
                    return;
                }
                // Reaching 100 hides the spinner just as onPageFinished does, unless the network
                // alert is up.
                if (!netAlertShown && newProgress == 100) {
                    showProgress(false);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    @Override
    protected void parseArgment(Bundle bundle) {
        if (null == bundle) {
            return;
        }

        // A null success URL never matches in the hooks: the navigation hook checks for empty and
        // equals(null) is false.
        url = bundle.getString("IT_URL");
        successUrl = bundle.getString("IT_VALUE_1");
        bindInfo = bundle.getParcelable("IT_VALUE_2");
        postParams = bundle.getString("IT_VALUE_3");
        toValue = bundle.getString("IT_TO_VALUE");
        type = bundle.getString("IT_TYPE");

        // Built before the post so a handler exists once the page reports success.
        createBindHandler(bindInfo);

        // The string is split on & and = into a map, re-joined by concatParams with type, and
        // posted to url; this needs webView from bindViews, and any exception is printed with
        // nothing posted.
        if (null != postParams) {
            try {
                LinkedHashMap<String, String> mapParams = (LinkedHashMap<String, String>) StrUtils
                    .transStringToMap(postParams, "&", "=");
                encodedParams = StrUtils.concatParams(mapParams, type);
                if (null != encodedParams) {
                    webView.postUrl(url, encodedParams.getBytes());
                }


            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onReqNetFinished(ReqResult<ReqNetOpt> result) {

    }

    //--------------------------------------------------工具方法----------------------------------------------

    private void bindViews(View mContentView) {
        webView = mContentView.findViewById(R.id.pull_refresh_webview);
        progressView = mContentView.findViewById(R.id.lay_progress);
        // Starts with both the spinner and the WebView visible.
        showProgress(true);
    }

    protected void showNetError() {
        showProgress(false);
        int netWorkType = SysUtils.getNetType(GlobalApp.getApp());
        // For network type values above 1 only the spinner is hidden and no alert is added.
        if (netWorkType > 1) {
            return;
        }

        // netAlertShown takes the return value of addChildNoop. When true, the page stays
        // hidden and the later progress callbacks stop touching the views.
        netAlertShown = WebViewMenuHelper.addChildNoop(this, R.layout.com_pop_netalerm, R.id.root_id);
        if (netAlertShown) {
            ViewUtils.setVisibility(webView, View.INVISIBLE);
            ViewUtils.setVisibility(progressView, View.GONE);
        }
    }

    protected void showProgress(boolean showProgress) {
        if (showProgress) {
            if (progressView != null && progressView.getVisibility() != View.VISIBLE) {
                progressView.setVisibility(View.VISIBLE);
            }
            if (webView != null && webView.getVisibility() != View.VISIBLE) {
                webView.setVisibility(View.VISIBLE);
            }
        } else {
            // Hiding touches only the spinner; the WebView keeps its visibility.
            if (progressView != null && progressView.getVisibility() == View.VISIBLE) {
                progressView.setVisibility(View.GONE);

            }
        }

    }

    private void queryAuthState() {
        if (loadCount > 0) {
            return;//多次触发时只处理一次
        }
        loadCount++;

        // A missing BindInfo or card yields an empty bank code, which then decides which of the
        // two paths runs.
        String bankCode =
            (null != bindInfo && null != bindInfo.getCustCard()) ? bindInfo.getCustCard().getBankCode() : "";
        // Codes accepted by isCode308 get their result from cmbCallBack, observed through the
        // fragment's ClearViewModel and handled in onCmbResult; any other code goes through the
        // card handler.
        if (new CmbAppChecker().isCode308(bankCode)) {
            ViewModelUtils.getViewModelForFragment(this, ClearViewModel.class)
                .observeLater(TmsApi.cmbCallBack(UserHelper.getCustNo(), toValue))
                .observe(new Observer() {
                    @Override
                    public void onChanged(Object o) {
                        onCmbResult((ReqResult<ReqNetOpt>) o);
                    }
                });
        } else {
            postAuthCallback(new BindResultListener() {
                @Override
                public void onSuccess(Object data) {
                    dismissReturnDialog();
                    // 1 成功, 2 失败, 3 结果未返回
                    int state;
                    // Each function type reads its own field: 1 uses bankAcctVrfyStat, 4 uses
                    // authState, and any other type uses paySign, which yields only success or
                    // pending.
                    CardAuthState _state = (CardAuthState) data;
                    String paySignState = _state.getPaySign();
                    String bindCardState = _state.getAuthState();
                    String verifyBankBindResult = _state.getBankAcctVrfyStat();
                    if (bindInfo.getFuncType() == 1) {//绑卡验证的处理方式
                        if ("2".equals(verifyBankBindResult)) {
                            state = 1;//绑卡成功
                        } else if ("3".equals(verifyBankBindResult)) {
                            state = 2;//绑卡失败
                        } else {
                            state = 3;//结果未返回
                        }
                    } else if (bindInfo.getFuncType() == 4) {
                        if ("00".equals(bindCardState)) {
                            state = 1;//绑卡成功
                        } else if ("01".equals(bindCardState)) {
                            state = 2;//绑卡失败
                        } else {
                            state = 3;//结果未返回
                        }
                    } else {
                        if ("2".equals(paySignState)) {
                            state = 1;//验证通过
                        } else {
                            state = 3;//结果未返回
                        }
                    }
                    // ok and needRefresh are true for states 1 and 3, isRetryBeyond only for 3;
                    // for example bankAcctVrfyStat "3" on type 1 gives state 2, so the fragment is
                    // cancelled with every flag false.
                    finishWithResult(state == 1 || state == 3,
                        "", state == 3,
                        state == 1 || state == 3, false);
                }

                @Override
                public void onFailure(String message) {
                    dismissReturnDialog();
                    // A failed verify call is reported as pending, carrying the error message.
                    finishWithResult(true, message, true, true, false);
                }
            });
        }
    }

    private void onCmbResult(ReqResult<ReqNetOpt> reqResult) {
        dismissReturnDialog();
        // A missing result, a failure or an unexpected payload is treated as pending: ok,
        // retry-beyond and refresh set, with no message.
        if (null == reqResult || !reqResult.isSuccess() || !(reqResult.mData instanceof CmbCallBackModel)) {
            finishWithResult(true, "", true, true, false);
            return;
        }

        CmbCallBackModel model = (CmbCallBackModel) reqResult.mData;
        // 1 成功, 2 失败, 3 结果未返回
        if (!TextUtils.isEmpty(model.vrfyCardStat)) {
            int state;
            if (bindInfo.getFuncType() == 1) {
                state = model.isVrfyCardStateSuccess() ? 1 : 2;
            } else if (bindInfo.getFuncType() == 4) {
                state = model.isVrfyCardStateSuccess() ? 1 : 2;
            } else {
                state = model.isVrfyCardStateSuccess() ? 1 : 2;
            }

            finishWithResult(state == 1 || state == 3, "", state == 3,
                state == 1 || state == 3, false);
            return;
        }

        // Without vrfyCardStat the auth-state checks give 1, 2 or 3; when neither success nor
        // failed holds, state 3 closes the fragment as ok with isRetryBeyond true.
        int state;
        if (bindInfo.getFuncType() == 1) {
            if (model.isAuthStateSuccess()) {
                state = 1;
            } else if (model.isAuthStateFailed()) {
                state = 2;
            } else {
                state = 3;
            }
        } else if (bindInfo.getFuncType() == 4) {
            if (model.isAuthStateSuccess()) {
                state = 1;
            } else if (model.isAuthStateFailed()) {
                state = 2;
            } else {
                state = 3;
            }
        } else {
            if (model.isAuthStateSuccess()) {
                state = 1;
            } else if (model.isAuthStateFailed()) {
                state = 2;
            } else {
                state = 3;
            }
        }

        finishWithResult(state == 1 || state == 3, "", state == 3,
            state == 1 || state == 3, false);
    }

    private void finishWithResult(boolean ok, String msg, boolean isRetryBeyond
        , boolean needRefresh, boolean showRetryUi) {
        // Does nothing once the fragment is detached or its activity is finishing, so a late
        // callback closes nothing.
        if (!isAdded() || getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        Bundle data = new Bundle();
        data.putBoolean("isRetryBeyond", isRetryBeyond);
        data.putString("errorMsg", msg);
        data.putBoolean("needRefresh", needRefresh);
        // Every caller in this fragment passes false here.
        data.putBoolean("IT_STATUS", showRetryUi);
        if (null != bindInfo) {
            // mFuncType is left out when bindInfo is null.
            data.putInt("mFuncType", bindInfo.getFuncType());
        }
        if (ok) {
            IntentLauncher.finishOk(this, data);
        } else {
            IntentLauncher.finishCancel(this, data);
        }
    }

    private void postAuthCallback(BindResultListener listener) {
        // startCardVerify runs on the app handler 2000 ms later, receiving toValue and the
        // listener that maps its answer.
        GlobalApp.getApp().getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                bindHandler.startCardVerify(listener, toValue);
            }
        }, 2000);
    }
}
