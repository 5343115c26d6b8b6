package com.evlavo.piggy.html5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.evlavo.fund.net.HttpCaller;
import com.evlavo.h5.h5config.ParserUriZipResource;
import com.evlavo.piggy.aty.AtyFrag;
import com.evlavo.piggy.aty.AtyMain;
import com.evlavo.piggy.aty.StandIn;
import com.evlavo.piggy.data.UserHelper;
import com.evlavo.piggy.frag.FragAcctMgr;
import com.evlavo.piggy.frag.TradeFixture;
import com.evlavo.piggy.frag.acctnew.FragSetTradePwd;
import com.evlavo.piggy.html5.action.JsPushModuleAction;
import com.evlavo.piggy.lib.HbFragmentTabHost;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import evlavo.android.piggy.R;

/**
 * The H5 pages the app opens, from the stand-in's package as the app's update check installs it:
 * each key's page, the tabs' and the mine tab's pages, an agreement, and the risk test and the
 * account's closing done by their pages through the app's bridge and the server.
 */
@RunWith(RobolectricTestRunner.class)
public class H5PagesTest {
    /** The keys the app opens its pages by. */
    private static final String KEYS = "SELECTION_INDEX SERVICE_INDEX INTELLECT_INDEX PIGGY_INDEX HELP_PIGGY HELP_CURRENT"
            + " HAODOU_NEW HAODOU_GIFT HAODOU_REGISTRATION NEW_HAODOU_TUHAO TI_RISK_EVALUATION TI_USERINFO_CONFIRM"
            + " NEW_OPEN_ACCOUNT NEW_SELECT_FISCAL_RESIDENT FACEID_ENTRY_PAGE UPLOAD_IDENTITY_CARD COUPON MEDAL MEMBER"
            + " ROBOT_HOME THEME_DETAIL THEME_DEPOSIT BUSSINE_COLLEGE INFORMATION_TIPS CURRENT_HOLD_NEW HUOQI_ASSET"
            + " INVEST_ASSET FREEZING_RECORDS BANKCARD_UPGRADE ABOUT_US SAFEGUARD REGULAR_ASSIST EXCHANGE_CHRD_INDEX"
            + " EXCHANGE_CHRD_DETAIL EXCHANGE_CHRD_NOTES EXCHANGE_CHRD_QUESTION TAX_FUND_LIST INVESTORS_RIGHTS ONLY_FOR_APP"
            + " HBENV_SETTINGS XIEYI_AUTO XIEYI_TRADE FIXED_AGREEMENT FINADIRECT_XIEYI SAFE";

    private TradeFixture bench;

    @Before
    public void setUp() throws Exception {
        bench = new TradeFixture();
        // installPackage only returns once Html5FileUtil reports a version, so every test starts
        // with the package's files on disk.
        WebBench.installPackage();
    }

    @After
    public void tearDown() {
        bench.stop();
    }

    @Test
    public void everyKeyIsAPageOfThePackageAndTheTabsShowTheirs() {
        for (String key : KEYS.split(" ")) {
            assertTrue(key, packageFile(ParserUriZipResource.getUrlWithKey(key)).isFile());
        }
        // The lookups above must not have raised a toast with this text.
        assertFalse(ShadowToast.showedToast("H5资源包中未配置相应的URL"));

        AtyMain main = TradeFixture.start(AtyMain.class, null);
        HbFragmentTabHost tabs = main.findViewById(android.R.id.tabhost);
        // titles is indexed by the tab constants themselves, so its order has to follow their
        // values; only the two tabs in the loop are clicked.
        String[] titles = {"储蓄罐", "精选", "服务"};
        for (int tab : new int[] {AtyMain.TAB_SELECTION, AtyMain.TAB_SERVICE}) {
            TradeFixture.click(tabs.getTabWidget().getChildTabViewAt(tab));
            // Each clicked tab's current fragment must show the shared page.html with its own
            // title as the query.
            assertSharedPage(tabs.getCurrentFragment().getView(), titles[tab]);
        }
    }

    @Test
    public void theMineTabsOnlineServiceOpensItsPage() {
        AtyMain main = TradeFixture.start(AtyMain.class, null);
        TradeFixture.click(((HbFragmentTabHost) main.findViewById(android.R.id.tabhost)).getTabWidget().getChildTabViewAt(AtyMain.TAB_MINE));
        TradeFixture.click(main.findViewById(R.id.lay_online_customerservice));
        // The online-service entry starts a new activity, and its whole decor view is searched for
        // the web view.
        assertSharedPage(TradeFixture.startNext(main).getWindow().getDecorView(), "在线客服");
    }

    @Test
    public void anAgreementOpensItsPage() {
        AtyFrag pwd = TradeFixture.start(AtyFrag.class, TradeFixture.frag(FragSetTradePwd.class));
        TradeFixture.click(pwd.findViewById(R.id.tv_protocol_content1));
        Activity agreement = TradeFixture.startNext(pwd);
        // The activity's title is checked apart from the title carried in the page's query below.
        assertEquals("示例基金网交易服务协议", agreement.getTitle().toString());
        assertSharedPage(agreement.getWindow().getDecorView(), "交易服务协议");
    }

    /** A page opens an agreement through the bridge's titled call: the app opens it with its title. */
    @Test
    public void aPageOpensATitledPage() {
        AtyFrag pwd = TradeFixture.start(AtyFrag.class, TradeFixture.frag(FragSetTradePwd.class));
        TradeFixture.click(pwd.findViewById(R.id.tv_protocol_content1));
        Activity agreement = TradeFixture.startNext(pwd);
        String url = ParserUriZipResource.getUrlWithKey("XIEYI_AUTO");
        // Calls the bridge method directly, as the page's script would, with the title inside a
        // JSON string; the start it leads to is posted, so the looper is idled before startNext
        // looks for it.
        bridge(agreement.findViewById(R.id.pull_refresh_webview)).newProtocolWebWindowWithURL(url, "{\"title\":\"自动协议\"}", "");
        shadowOf(Looper.getMainLooper()).idle();
        Activity titled = TradeFixture.startNext(agreement);
        assertEquals("自动协议", titled.getTitle().toString());
        // The titled screen loads exactly the given address, not the shared page.
        assertEquals(url, shadowOf((WebView) titled.findViewById(R.id.pull_refresh_webview)).getLastLoadedUrl());
    }

    /** 账户管理 → 风险测评 → 重新测评: the page asks the server's questions, has the answers scored and returns the level. */
    @Test
    public void theRiskTestPageChangesTheCustomersLevel() throws Exception {
        // openAccount gives the customer an opened account with a stored level; the path account
        // management, level screen, KYC screen, then test page is followed one startNext at a
        // time.
        bench.openAccount();
        AtyFrag acct = TradeFixture.start(AtyFrag.class, TradeFixture.frag(FragAcctMgr.class));
        TradeFixture.click(acct.findViewById(R.id.lay_risk));
        Activity level = TradeFixture.startNext(acct);
        assertEquals("平衡型", ((TextView) level.findViewById(R.id.tv_risk_level)).getText().toString());
        TradeFixture.click(level.findViewById(R.id.btn_reevaluation));
        Activity kyc = TradeFixture.startNext(level);
        Activity test = TradeFixture.startNext(kyc);

        WebView view = test.findViewById(R.id.pull_refresh_webview);
        String html = page(view);
        // The page's text must contain these exact ask calls, which ties the direct ask() calls
        // below to what the page itself sends.
        assertTrue(html, html.contains("ask('riskQuestions', {}, 'onQuestions')") && html.contains("ask('riskAnswers'"));
        // The server returns five questions, matching the five answers sent next.
        assertEquals(5, ask(view, "riskQuestions", "{}", "onQuestions").getAsJsonArray("questions").size());
        // every first answer: the least risk
        assertEquals("1", ask(view, "riskAnswers", "{\"answers\":\"A,A,A,A,A\"}", "onScored").get("riskLevel").getAsString());
        // Closing the window with the level finishes the test page; its result is then passed to
        // kyc and kyc's to level, in that order, so the level screen can show the new level.
        bridge(view).closeWebWindow("{\"riskLevel\":\"1\"}");
        StandIn.waitFor("the test's page closed", test::isFinishing);
        back(kyc, test);
        back(level, kyc);
        assertEquals("保守型", ((TextView) level.findViewById(R.id.tv_risk_level)).getText().toString());
    }

    /** 账户管理 → 密码管理 → 注销账户: the page closes the account on the server, and the app logs out. */
    @Test
    public void theClosingPageClosesTheAccountAndTheAppLogsOut() throws Exception {
        bench.openAccount();
        // The customer number is read first, because the app is logged out by the end and the
        // server check below needs it.
        String hboneNo = UserHelper.getCustNo();
        AtyFrag acct = TradeFixture.start(AtyFrag.class, TradeFixture.frag(FragAcctMgr.class));
        TradeFixture.click(acct.findViewById(R.id.lay_pwd_mod));
        Activity pwd = TradeFixture.startNext(acct);
        TradeFixture.click(pwd.findViewById(R.id.lay_remove_account));
        Activity close = TradeFixture.startNext(pwd);

        WebView view = close.findViewById(R.id.pull_refresh_webview);
        assertTrue(page(view).contains("ask('closeAccount', {}, 'onClosed')"));
        assertEquals("1", ask(view, "closeAccount", "{}", "onClosed").get("state").getAsString());
        bridge(view).closeWebWindow("{\"resultState\":\"1\"}");
        StandIn.waitFor("the page closed", close::isFinishing);
        back(pwd, close);
        back(acct, pwd);
        // Logged out locally, and a direct trade request for the member's info by the saved number
        // no longer succeeds on the server.
        assertFalse(UserHelper.isLoggedIn());
        assertFalse(HttpCaller.getInstance().requestTrade("TMS_ACCOUNT_HBONE_MEMBER_CUST_INFO", JsonObject.class, false,
                null, 0, null, "hboneNo", hboneNo).isSuccess());
    }

    /** The package's file that a page's address names. */
    private static File packageFile(String url) {
        assertTrue(url, url.startsWith("file://"));
        return new File(url.substring("file://".length()).replaceAll("[?#].*", ""));
    }

    /** The screen's web view shows the package's shared page with the title. */
    private static void assertSharedPage(android.view.View screen, String title) {
        String url = shadowOf((WebView) screen.findViewById(R.id.pull_refresh_webview)).getLastLoadedUrl();
        // The address must name an existing file and also end with the exact, unencoded title
        // after "page.html?title=".
        assertTrue(url, packageFile(url).isFile() && url.endsWith("page.html?title=" + title));
    }

    /** The text of the package's page that the web view loaded. */
    private static String page(WebView view) throws java.io.IOException {
        return new String(Files.readAllBytes(packageFile(shadowOf(view).getLastLoadedUrl()).toPath()), StandardCharsets.UTF_8);
    }

    private static JsPushModuleAction bridge(WebView view) {
        // The object registered under the name "pushModuleAction"; the cast fails if anything else
        // is registered there.
        return (JsPushModuleAction) shadowOf(view).getJavascriptInterface("pushModuleAction");
    }

    /** What the package's ask(id, params, cb) does: opens the bridge's address; the app forwards it and calls cb back with the server's body. */
    private static JsonObject ask(WebView view, String id, String params, String cb) throws Exception {
        // Only params is URL-encoded; id and cb are inserted as they stand.
        String url = "evlavo://queryUserinfo?id=" + id + "&params=" + URLEncoder.encode(params, "UTF-8") + "&cb=" + cb;
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, url));
        // Waits until the last evaluated script is a call to this cb; scripts for other callbacks
        // do not end the wait.
        StandIn.waitFor(cb, () -> String.valueOf(shadowOf(view).getLastEvaluatedJavascript()).startsWith("javascript:" + cb + "("));
        String js = shadowOf(view).getLastEvaluatedJavascript();
        // The script has the form javascript:cb('…','<json>'): the argument is taken from just
        // after the first "','" up to the last two characters (the closing quote and parenthesis),
        // with escaped single quotes restored.
        String arg = js.substring(js.indexOf("','") + 3, js.length() - 2).replace("\\'", "'");
        // Parsing it first as a JSON string literal undoes its backslash escapes, turning
        // {\"a\":1} into {"a":1}, which is then parsed as an object.
        JsonObject r = JsonParser.parseString(JsonParser.parseString("\"" + arg + "\"").getAsString()).getAsJsonObject();
        // The header's contentCode must be "0000"; the whole script serves as the failure message.
        assertEquals(js, "0000", r.getAsJsonObject("header").get("contentCode").getAsString());
        // The body is itself a JSON string, parsed a second time into the object returned.
        return JsonParser.parseString(r.get("body").getAsString()).getAsJsonObject();
    }

    /** The finished screen's result handed back to the screen that started it. */
    private static void back(Activity to, Activity done) {
        assertTrue(done.isFinishing());
        // Delivers the finished screen's result code and data to the starter as the answer to the
        // intent that started it, then idles so the starter's handling runs.
        shadowOf(to).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
