package com.evlavo.fund.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlavo.android.modifyurl.AtyDebugModifyUrl;
import com.evlavo.android.modifyurl.R;

import com.evlavo.android.hbcgi.urls.CgiUrls;
import com.evlavo.android.hbcgi.urls.CgiUrlsCache;
import com.evlavo.android.hbcgi.urls.entity.CgiUrlsBean;
import com.evlavo.config.AppConfig;
import com.evlavo.datalib.entity.PiggyProductInfo;
import com.evlavo.fund.net.entity.common.normal.CommonDto;
import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.h5.H5FileHelper;
import com.evlavo.h5.H5Options;
import com.evlavo.piggy.data.PiggyApiRequests;
import com.google.gson.GsonUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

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

    @Test
    public void theUrlSettingScreenPointsTheTradeHostAtTheServer() throws Exception {
        String json = new String(Files.readAllBytes(Paths.get("src/main/assets/cgi_urls")), StandardCharsets.UTF_8);
        CgiUrlsCache.writeBean(GsonUtils.toObj(json, CgiUrlsBean.class));
        Application app = RuntimeEnvironment.getApplication();
        // the H5 settings the screen also edits (no start of the app sets them up yet)
        H5FileHelper.getInstance().init(new H5Options.Builder(app).setPiggyApp(true).setFilePath(app.getFilesDir().getPath()));
        // a first save keeps the environment and path; host edits are kept while those stay
        openUrlSetting().findViewById(R.id.save).performClick();
        AtyDebugModifyUrl screen = openUrlSetting();
        LinearLayout hosts = screen.findViewById(R.id.cgi_cgihost);
        for (int i = 0; i < hosts.getChildCount(); i++) {
            View row = hosts.getChildAt(i);
            if (((TextView) row.findViewById(R.id.tv_config_name)).getText().toString().startsWith("trade:")) {
                ((EditText) row.findViewById(R.id.ed_config_url)).setText(stub.baseUrl());
            }
        }
        screen.findViewById(R.id.save).performClick();
        // the table is read again, as at the next start of the app
        CgiUrlsCache.getInstance().getObjectCache().clear();

        assertTrue(CgiUrls.getFullUrl("TMS_PIGGY_PRODUCT_INFO", 0).startsWith(stub.baseUrl()));
    }

    private static AtyDebugModifyUrl openUrlSetting() {
        return Robolectric.buildActivity(AtyDebugModifyUrl.class, new Intent().putExtra("isDebug", true)).setup().get();
    }
}
