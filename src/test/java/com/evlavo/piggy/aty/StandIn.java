package com.evlavo.piggy.aty;

import com.evlavo.analytics.ReportConfig;
import com.evlavo.android.hbcgi.urls.CgiUrlsCache;
import com.evlavo.android.hbcgi.urls.entity.CgiUrlsBean;
import com.evlavo.config.AppConfig;
import com.evlavo.fund.net.entity.common.normal.CommonDto;
import com.evlavo.piggy.data.PiggyApiRequests;
import com.google.gson.GsonUtils;

import stubserver.StubServer;

/** The stand-in server, with the app's URL setting and its report address pointed at it. */
final class StandIn {
    private StandIn() {
    }

    static StubServer start() throws Exception {
        StubServer stub = StubServer.start(0);
        CgiUrlsCache.getInstance().getPrefs().edit().putString(AppConfig.URL_HB_KEY, stub.baseUrl() + "/cgi/").commit();
        AppConfig.loadConfig(true);
        AppConfig.loadPreferenceOverrides();
        // the server's URL table, as the app's start fetches it (which it skips within seconds of an earlier test's)
        CgiUrlsCache.writeBean(GsonUtils.toObj(((CommonDto) PiggyApiRequests.cgiConfig("com", null, 0, null).mData).getbody(),
                CgiUrlsBean.class));
        ReportConfig.setReportBaseUrl(stub.baseUrl() + "/uac/");
        return stub;
    }

    static void stop(StubServer stub) {
        ReportConfig.setReportBaseUrl(null);
        stub.stop();
    }
}
