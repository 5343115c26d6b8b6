/*
 * Hosts the selection home page in a web view whose address is read under the key SELECTION_INDEX.
 * When arguments are built, pending query parameters stored as JSON in shared preferences are
 * appended to that address, and the stored value is then cleared. Showing or resuming the tab
 * calls a page-side JavaScript hook. A broadcast announcing an HTML update reloads the page only
 * when the resolved address has changed; otherwise it calls the hook again.
 */
package com.evlavo.piggy.frag;

import android.os.Bundle;
import android.view.View;

import com.google.gson.GsonUtils;
import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.h5.h5config.ParserUriZipResource;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.piggy.base.AbsFragWebView;
import com.evlavo.piggy.component.AppPiggy;
import com.evlavo.piggy.html5.util.Html5Constants;
import com.evlavo.piggy.html5.util.WebViewUtils;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import evlavo.android.piggy.R;

public class FragSelectionWeb extends AbsFragWebView {

    /**
     * Starts as the resource address; getArgsBundle may append query parameters, and an update
     * broadcast may replace it.
     */
    private String indexUrl = ParserUriZipResource
            .getUrlWithKey("SELECTION_INDEX");

    @Override
    protected int getFragLayoutId() {
        return R.layout.frag_selection_home;
    }

    @Override
    protected void stepAllViews(View view, Bundle savedInstanceState) {
        super.stepAllViews(view, savedInstanceState);
        // Pull-to-refresh is turned off for this tab.
        refreshLayout.setEnabled(false);
    }

    @Override
    protected Bundle getArgsBundle(Bundle bundle) {
        super.getArgsBundle(bundle);
        String urlParams = AppPiggy.getApp().getsF().getString("SF_Invset_Home_urlParams", "");
        // Each JSON key becomes "key=value&". For example {"tab":"2"} gives "tab=2&". It is joined
        // with "&" when the address already contains "=", and with "?" otherwise, so "index.html"
        // becomes "index.html?tab=2&".
        if (!GsonUtils.isNullJson(urlParams)) {
            JSONObject json = null;
            String tradeStr = "";
            try {
                json = new JSONObject(urlParams);

                Iterator<String> it = json.keys();
                while (it.hasNext()) {
                    String key = it.next().toString();
                    tradeStr += key;
                    tradeStr += "=" + json.getString(key) + "&";
                }
            } catch (JSONException e) {
                // A parse failure keeps any pairs already added to tradeStr.
                e.printStackTrace();
            }
            if (!StrUtils.isEmpty(tradeStr)) {
                if (indexUrl.contains("=")) {
                    indexUrl = indexUrl + "&" + tradeStr;
                } else {
                    indexUrl = indexUrl + "?" + tradeStr;
                }
            }
            // The stored parameters are cleared after every non-empty read, even a failed parse,
            // so they are applied only once.
            AppPiggy.getAppPiggy().getsF().edit().putString("SF_Invset_Home_urlParams", "").commit();//清空urlParams
        }

        bundle.putString("IT_URL", indexUrl);
        bundle.putBoolean("IT_TYPE", true);
        return bundle;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Passes "0" when the tab is shown and "1" when it resumes while visible.
            clearCacheIfNeeded("0");
        }
    }

    @Override
    protected void onResumeSecond() {
        super.onResumeSecond();
        if (!isHidden()) {
            clearCacheIfNeeded("1");
        }
    }

    @Override
    public boolean isPageVisible() {
        return false;
    }

    @Override
    protected void parseArgment(Bundle bundle) {
        // The incoming bundle is ignored; the base class receives only the current address.
        Bundle webArgs = new Bundle();
        webArgs.putString("IT_URL", indexUrl);
        super.parseArgment(webArgs);
    }

    /**
     * 调用H5页面的回调方法
     *
     * @param status 0: show ，1：resume
     */
    public void clearCacheIfNeeded(String status) {
        // defaultText, when set, names the JavaScript function to call with the status. Otherwise
        // reloadWebSetTimeout is called with no arguments.
        if (!StrUtils.isEmpty(defaultText)) {
            WebViewUtils.evaluateJs(webView, defaultText, new String[]{status});
        } else {
            WebViewUtils.evaluateJs(webView, "reloadWebSetTimeout", new String[0]);
        }
        String urlParams = AppPiggy.getApp().getsF().getString("SF_Invset_Home_urlParams", "");
        // Pending parameters are also handed to the page as raw JSON. This happens only if the
        // preference was set again after getArgsBundle cleared it.
        if (!GsonUtils.isNullJson(urlParams)) {
            WebViewUtils.evaluateJs(webView, "getSelectionTabIndex", new String[]{urlParams});
        }
    }

    @Override
    public boolean onReceiveBroadcast(int broadType, Bundle bundle) {
        if (bundle != null) {
            String type = bundle.getString("IT_TYPE");
            if (Html5Constants.ACTION_HTML_UPDATE.equals(type)) {
                String url = ParserUriZipResource
                        .getUrlWithKey("SELECTION_INDEX");
                // A reload needs a non-empty new address that differs from the current one and a
                // live web view; any other case only runs the hook with "1".
                if (!StrUtils.isEmpty(url) && !url.equals(indexUrl) && webView != null) {
                    indexUrl = url;
                    WebViewUtils.loadUrl(webView, indexUrl);
                } else {
                    clearCacheIfNeeded("1");
                }
            }
        }
        return super.onReceiveBroadcast(broadType, bundle);
    }

    @Override
    public void onCommonDataChange() {
        super.onCommonDataChange();
        clearCacheIfNeeded("1");
    }

    @Override
    public boolean shouldShowLoading() {
        return false;
    }

    @Override
    public void onReqNetFinished(ReqResult<ReqNetOpt> result) {

    }

    @Override
    public boolean onXmlBtClick(View v) {
        return super.onXmlBtClick(v);
    }
}
