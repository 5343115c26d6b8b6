/*
 * Robolectric tests of how CgiUrls turns a key into a request address. initNetwork sets the
 * network layer's debug flag, empties the in-memory object cache and stores the bundled cgi_urls
 * table read from the source tree, and each test then looks keys up. A host override written to
 * the URL preferences takes effect only once the object cache is cleared again, which is why every
 * override is followed by clear(). The two tests differ only in the debug flag, which decides
 * whether the override is applied.
 */
package com.evlavo.android.hbcgi.urls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.evlavo.android.hbcgi.urls.entity.CgiUrlsBean;
import com.evlavo.fund.net.base.RetrofitHelper;
import com.evlavo.fund.net.http.HttpConfig;
import com.google.gson.GsonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The request address of a key comes from the bundled url table, and the URL setting (the
 * host overrides in the url preferences) moves every key of a host to this machine.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CgiUrlsSettingTest {

    private static void initNetwork(boolean debug) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        RetrofitHelper.getInstance().init(new HttpConfig.Builder(app).setDebug(debug).build());
        CgiUrlsCache.getInstance().getObjectCache().clear();
        // The path is relative, so the tests must run with the module directory as the working
        // directory.
        String json = new String(Files.readAllBytes(Paths.get("src/main/assets/cgi_urls")), StandardCharsets.UTF_8);
        CgiUrlsCache.writeBean(GsonUtils.toObj(json, CgiUrlsBean.class));
    }

    @Test
    public void keysResolveThroughTheUrlTableAndItsLocalOverride() throws Exception {
        initNetwork(true);
        assertEquals("https://trade.fundapp.example/cgi/tms/piggy/product/info",
                CgiUrls.getFullUrl("TMS_PIGGY_PRODUCT_INFO", 0));
        // getSafePolicy returns the policy of the table entry as a string: 1 for this trade key
        // and 0 for the data key.
        assertEquals("1", CgiUrls.getSafePolicy("TMS_PIGGY_PRODUCT_INFO", 0));
        assertEquals("0", CgiUrls.getSafePolicy("MAIN_ADVERTLIST53", 0));
        // A key that is absent from the table gives null, not an empty address.
        assertNull(CgiUrls.getFullUrl("TMS_NO_SUCH_KEY", 0));

        CgiUrlsCache.getInstance().getPrefs().edit().putString("trade", "http://127.0.0.1:8089/cgi").commit();
        CgiUrlsCache.getInstance().getObjectCache().clear();
        assertEquals("http://127.0.0.1:8089/cgi/tms/piggy/product/info",
                CgiUrls.getFullUrl("TMS_PIGGY_PRODUCT_INFO", 0));
        // A key on the data host keeps its table address, because only the trade host was
        // overridden.
        assertEquals("https://data.fundapp.example/cgi/main/advertlist53",
                CgiUrls.getFullUrl("MAIN_ADVERTLIST53", 0));
    }

    @Test
    public void hostOverridesApplyOnlyWhereLocalOverrideIsOn() throws Exception {
        initNetwork(false);
        CgiUrlsCache.getInstance().getPrefs().edit().putString("trade", "http://127.0.0.1:8089/cgi").commit();
        CgiUrlsCache.getInstance().getObjectCache().clear();
        // With debug off, the stored trade override is ignored and the address from the table
        // stands.
        assertEquals("https://trade.fundapp.example/cgi/tms/piggy/product/info",
                CgiUrls.getFullUrl("TMS_PIGGY_PRODUCT_INFO", 0));
    }
}
