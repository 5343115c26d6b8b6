package com.evlavo.fund.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.evlavo.android.hbcgi.urls.CgiUrls;
import com.evlavo.android.hbcgi.urls.CgiUrlsCache;
import com.evlavo.android.hbcgi.urls.entity.CgiUrlsBean;
import com.evlavo.config.AppConfig;
import com.evlavo.datalib.entity.PiggyProductInfo;
import com.evlavo.fund.net.entity.common.normal.CommonDto;
import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.piggy.data.PiggyApiRequests;
import com.google.gson.GsonUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/**
 * The app against the stand-in server: its URL setting (the URL_HB address in the url
 * preferences) brings the URL table from the server, and a trade request of the app, with its
 * key exchange and encryption, comes back parsed into its entity.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StandInServerTest {
    private StubServer stub;

    @Before
    public void setUp() throws Exception {
        stub = StubServer.start(0);
        NetTestServer.initNetwork();
    }

    @After
    public void tearDown() {
        stub.stop();
    }

    @Test
    public void urlSettingBringsTheTableAndTheProductComesBackParsed() throws Exception {
        CgiUrlsCache.getInstance().getPrefs().edit().putString(AppConfig.URL_HB_KEY, stub.baseUrl() + "/cgi/").commit();
        AppConfig.loadConfig(true);
        AppConfig.loadPreferenceOverrides();

        ReqResult<ReqNetOpt> config = PiggyApiRequests.cgiConfig("com", null, 0, null);
        assertTrue(String.valueOf(config.mErr), config.isSuccess());
        CgiUrlsCache.writeBean(GsonUtils.toObj(((CommonDto) config.mData).getbody(), CgiUrlsBean.class));
        assertTrue(CgiUrls.getFullUrl("TMS_PIGGY_PRODUCT_INFO", 0).startsWith(stub.baseUrl()));

        ReqResult<ReqNetOpt> result = HttpCaller.getInstance().requestTrade("TMS_PIGGY_PRODUCT_INFO",
                PiggyProductInfo.class, false, null, 0, null, "pageType", "1");
        assertTrue(String.valueOf(result.mErr), result.isSuccess());
        PiggyProductInfo info = (PiggyProductInfo) result.mData;
        assertEquals("2.40", info.getMaxQrsy());
        assertTrue(info.isEnableSg());
    }
}
