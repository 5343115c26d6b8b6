/*
 * Hosts the services home page in a web view whose address is read under the key SERVICE_INDEX.
 * Visibility and update handling works like the other web tabs: a JavaScript hook runs on show and
 * resume, and an HTML-update broadcast reloads only when the address changes. It also asks for the
 * coupon count when arguments are parsed, when the tab is shown and when it resumes while visible.
 * The count result sets the static AtyMain.tabPopupEnabled flag and may tell the main activity to
 * show its popup.
 */
package com.evlavo.piggy.frag;

import android.os.Bundle;
import android.view.View;

import com.evlavo.datalib.api.TmsApi;
import com.evlavo.datalib.entity.coupon.CouponCount;
import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.h5.h5config.ParserUriZipResource;
import com.evlavo.lib.utils.MathUtils;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.piggy.aty.AtyMain;
import com.evlavo.piggy.base.AbsFragWebView;
import com.evlavo.piggy.component.AppPiggy;
import com.evlavo.piggy.data.UserHelper;
import com.evlavo.piggy.html5.util.Html5Constants;
import com.evlavo.piggy.html5.util.WebViewUtils;

import evlavo.android.piggy.R;

public class FragServicesWeb extends AbsFragWebView {

    /**
     * Starts as the resource address and is replaced when an update broadcast brings a different
     * one.
     */
    private String indexUrl = ParserUriZipResource.getUrlWithKey("SERVICE_INDEX");

    /**
     * Handle type that routes the coupon count response to updateCouponBadge.
     */
    private static final int COUPON_REQ_TYPE = 34;


    @Override
    protected int getFragLayoutId() {
        return R.layout.frag_services_home;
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
        bundle.putString("IT_URL", indexUrl);
        bundle.putBoolean("IT_TYPE", true);
        return bundle;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // The coupon count is requested before the page hook, and the hook receives "0"
            // because the tab was just shown.
            runHbCallback();
            clearCacheIfNeeded("0");
        }
    }

    private void runHbCallback() {
        // The query runs only for a logged-in user whose CXG_COUPON_FLAG preference is non-empty,
        // asking for the "ALL,NEW" counts.
        if (UserHelper.isLoggedIn()
                && !StrUtils.isEmpty(AppPiggy.getAppPiggy()
                .getsF().getString("CXG_COUPON_FLAG", ""))) {
            TmsApi.queryCouponCount(UserHelper.getCustNo(), "ALL,NEW",
                    COUPON_REQ_TYPE, this);
        }
    }

    @Override
    protected void onResumeSecond() {
        super.onResumeSecond();
        if (!isHidden()) {
            runHbCallback();
            clearCacheIfNeeded("1");
        }
    }

    @Override
    public boolean isPageVisible() {
        return false;
    }

    @Override
    protected void parseArgment(Bundle bundle) {
        // The incoming bundle is ignored; the base class gets only the current address, and the
        // first coupon query is issued here.
        Bundle webArgs = new Bundle();
        webArgs.putString("IT_URL", indexUrl);
        super.parseArgment(webArgs);
        runHbCallback();
    }

    /**
     * 调用H5页面的回调方法
     *
     * @param status 0: show ，1：resume
     */
    public void clearCacheIfNeeded(String status) {
        // defaultText, when set, names the JavaScript function to call with the status. Otherwise
        // reloadWebSetTimeout is called with no arguments.
        if(!StrUtils.isEmpty(defaultText)) {
            WebViewUtils.evaluateJs(webView, defaultText, new String[]{status});
        }else {
            WebViewUtils.evaluateJs(webView, "reloadWebSetTimeout", new String[0]);

        }
    }

    @Override
    public boolean onReceiveBroadcast(int broadType, Bundle bundle) {
        if (bundle != null) {
            String type = bundle.getString("IT_TYPE");
            if (Html5Constants.ACTION_HTML_UPDATE.equals(type)) {
                String url = ParserUriZipResource.getUrlWithKey("SERVICE_INDEX");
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
        // Only a successful coupon response with data reaches the badge update; other handle types
        // and failures are ignored.
        if (result.mReqOpt.getHandleType() == COUPON_REQ_TYPE
                && result.isSuccess() && result.mData != null) {
            CouponCount rsp = (CouponCount) result.mData;
            if (rsp != null) {
                updateCouponBadge(rsp);
            }
        }
    }

    private void updateCouponBadge(CouponCount unreadRsp) {
        // An unread count that is non-empty and converts to more than 0 through MathUtils.forValI
        // raises the flag. For example "3" sets it, while "0" or "" clears it.
        if (!StrUtils.isEmpty(unreadRsp.getUnreadNum()) && MathUtils.forValI(unreadRsp.getUnreadNum(), 0) > 0) {
            AtyMain.tabPopupEnabled = true;
            // The activity is told to show the popup only while this tab is visible and attached.
            // A failed cast to AtyMain is caught and printed.
            if (!isHidden()) {
                try {
                    if (isAdded()&&getActivity() != null)
                        ((AtyMain) getActivity()).updateMinePopup(true);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        } else {
            // Only the static flag is cleared here; the activity is not told to hide the popup.
            AtyMain.tabPopupEnabled = false;
        }
    }

    @Override
    public boolean onXmlBtClick(View v) {
        return super.onXmlBtClick(v);
    }
}
