/*
 * Hosts the home page in the shared web view base, loading the URL resolved for PIGGY_INDEX. On
 * resume, on activity result 100, on common data changes and on an unchanged HTML update, it asks
 * the page to refresh its data instead of reloading. An update broadcast carrying a different URL
 * loads that URL instead, and every open activity other than the main one is then finished.
 */
package com.evlavo.piggy.frag;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.h5.h5config.ParserUriZipResource;
import com.evlavo.lib.aty.AtyMgr;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.piggy.aty.AtyMain;
import com.evlavo.piggy.base.AbsFragWebView;
import com.evlavo.piggy.help.AnalyticsHelper;
import com.evlavo.piggy.html5.util.Html5Constants;
import com.evlavo.piggy.html5.util.WebViewUtils;

import java.util.Stack;

/**
 * 首页WebView显示
 */
public class FragMainWeb extends AbsFragWebView implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Resolved when the fragment is constructed and replaced only when an update broadcast brings
     * a different non-empty URL.
     */
    private String indexUrl = ParserUriZipResource.getUrlWithKey("PIGGY_INDEX");

    @Override
    protected void stepAllViews(View view, Bundle savedInstanceState) {
        super.stepAllViews(view, savedInstanceState);
        refreshLayout.setOnRefreshListener(this);
        // Disabled so a pull gesture starts no refresh; onRefresh is still called directly by the
        // other paths.
        refreshLayout.setEnabled(false);
    }

    @Override
    protected Bundle getArgsBundle(Bundle bundle) {
        super.getArgsBundle(bundle);
        bundle.putString("IT_NAME", "好豆");
        bundle.putString("IT_URL", indexUrl);
        bundle.putBoolean("IT_TYPE", true);
        return bundle;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Reported each time the page becomes visible again, never when it is hidden.
            AnalyticsHelper.reportEvent(this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            onRefresh();
        }
    }

    @Override
    protected void parseArgment(Bundle args) {
        // Incoming arguments are ignored; the base class only ever receives the index URL.
        Bundle bundle = new Bundle();
        bundle.putString("IT_URL", indexUrl);
        super.parseArgment(bundle);
    }

    @Override
    protected void onResumeSecond() {
        super.onResumeSecond();
        if (!StrUtils.isEmpty(defaultText)) {
            // When set, defaultText is passed instead of h5DataRefresh; onRefresh makes the same
            // choice.
            WebViewUtils.evaluateJs(webView, defaultText);
        } else {
            WebViewUtils.evaluateJs(webView, "h5DataRefresh");
        }
    }

    @Override
    public void onRefresh() {
        if (!StrUtils.isEmpty(defaultText)) {
            WebViewUtils.evaluateJs(webView, defaultText);
        } else {
            WebViewUtils.evaluateJs(webView, "h5DataRefresh");
        }
    }

    @Override
    public boolean onReceiveBroadcast(int actionId, Bundle bundle) {
        if (bundle != null) {
            String type = bundle.getString("IT_TYPE");
            if (Html5Constants.ACTION_HTML_UPDATE.equals(type)) {
                String newUrl = ParserUriZipResource.getUrlWithKey("PIGGY_INDEX");
                // An update whose URL equals indexUrl, or that arrives before the web view exists,
                // only refreshes the data.
                if (!StrUtils.isEmpty(newUrl) && !newUrl.equals(indexUrl) && webView != null) {
                    indexUrl = newUrl;
                    WebViewUtils.loadUrl(webView, indexUrl);
                } else {
                    onRefresh();
                }
                // Finishes every tracked activity that is not AtyMain, leaving only main
                // activities open after the update.
                Stack<Activity> stack = AtyMgr.getAtys();
                if (stack != null) {
                    for (Activity activity : stack) {
                        if (!(activity instanceof AtyMain)) {
                            activity.finish();
                        }
                    }
                }
            }
        }
        return super.onReceiveBroadcast(actionId, bundle);
    }

    @Override
    public void onCommonDataChange() {
        super.onCommonDataChange();
        onRefresh();
    }

    @Override
    public boolean shouldShowLoading() {
        return false;
    }

    @Override
    public void onReqNetFinished(ReqResult<ReqNetOpt> result) {
    }
}
