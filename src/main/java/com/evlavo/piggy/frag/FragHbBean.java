/*
 * Web page that opens the URL stored under "HAODOU_NEW" and adds swipe-to-refresh. Pull-to-refresh
 * and later resumes both reload the page through WebViewUtils.callAppDownReload, but only when
 * there is a network connection.
 */
package com.evlavo.piggy.frag;

import android.os.Bundle;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.h5.h5config.ParserUriZipResource;
import com.evlavo.lib.compont.GlobalApp;
import com.evlavo.lib.utils.LogUtils;
import com.evlavo.lib.utils.SysUtils;
import com.evlavo.piggy.base.AbsFragWebView;
import com.evlavo.piggy.html5.util.WebViewUtils;

/**
 * 好豆通用界面
 */

public class FragHbBean extends AbsFragWebView implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Skips the reload on the first resume, while the page is still on its initial load.
     */
    private boolean isFirstResume = true;

    @Override
    protected void stepAllViews(View view, Bundle savedInstanceState) {
        super.stepAllViews(view, savedInstanceState);
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected Bundle getArgsBundle(Bundle bundle) {
        super.getArgsBundle(bundle);
        bundle.putString("IT_NAME","好豆");
        bundle.putString("IT_URL", ParserUriZipResource.getUrlWithKey("HAODOU_NEW"));
        bundle.putBoolean("IT_TYPE", true);
        return bundle;
    }

    @Override
    public void onResume() {
        super.onResume();
        // 非首次进入且有网络时刷新页面
        if(!isFirstResume&& SysUtils.getNetType(GlobalApp.getApp())>=1){
            runHbCallback();
        }
        isFirstResume =false;
    }

    @Override
    public void onReqNetFinished(ReqResult<ReqNetOpt> msg) {
    }

    @Override
    public void onRefresh() {
        LogUtils.d("RefreshWebview", "mWebview reload()");
        if (SysUtils.getNetType(GlobalApp.getApp()) >= 1) {
            setLoadingVisible(false);
            runHbCallback();
        } else {
            // With no network the spinner is stopped, since no reload will end it.
            refreshLayout.setRefreshing(false);
        }
    }

    private void runHbCallback() {
        // Reloads only when currentPageUrl is an http or file URL.
        if (WebViewUtils.isHttpOrFileUrl(currentPageUrl)) {
            WebViewUtils.callAppDownReload(webView, callbackArgs);
        }
    }



}
