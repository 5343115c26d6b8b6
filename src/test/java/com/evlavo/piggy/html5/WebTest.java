package com.evlavo.piggy.html5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.GridView;

import com.evlavo.h5.h5config.ParserUriZipResource;
import com.evlavo.piggy.aty.AtyFrag;
import com.evlavo.piggy.aty.AtyLogin;
import com.evlavo.piggy.aty.AtyWebView;
import com.evlavo.piggy.aty.StandIn;
import com.evlavo.piggy.base.AbsFragWebView;
import com.evlavo.piggy.html5.action.JsFunctionAction;
import com.evlavo.piggy.html5.action.JsPushModuleAction;
import com.evlavo.piggy.frag.FragSetup;
import com.evlavo.piggy.entity.NavInfo;
import com.evlavo.piggy.util.IntentLauncher;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;

import evlavo.android.piggy.R;

/**
 * The web side as the app runs it against the stand-in server: the H5 package checked,
 * downloaded, verified and unzipped; a page of it opened in the app's web screen; a bridge action
 * sent from the page and its result given back to the page.
 */
@RunWith(RobolectricTestRunner.class)
public class WebTest {
    private WebBench bench;

    @Before
    public void setUp() throws Exception {
        bench = new WebBench();
    }

    @After
    public void tearDown() {
        bench.stop();
    }

    /** The settings screen, opened as the "mine" tab opens it. */
    private AtyFrag openSettings() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("IT_NAV_INFO", new NavInfo(0, 0));
        bundle.putString("IT_FRAG_NAME", FragSetup.class.getName());
        return WebBench.start(new Intent(bench.app, AtyFrag.class).putExtras(bundle), AtyFrag.class);
    }

    @Test
    public void packagePageAsksForLoginAndHearsTheResult() throws Exception {
        WebBench.installPackage();
        String url = ParserUriZipResource.getUrlWithKey("SAFE");
        assertTrue(url, url.startsWith("file://") && new File(url.substring("file://".length())).isFile());

        // settings: the safety entry opens the package's page in the app's web screen
        AtyFrag settings = openSettings();
        com.evlavo.piggy.frag.TradeFixture.click(settings.findViewById(R.id.lay_acct_safe));
        AtyWebView aty = bench.startNext(settings, AtyWebView.class);
        ShadowWebView page = shadowOf((WebView) aty.findViewById(R.id.pull_refresh_webview));
        assertEquals(url, page.getLastLoadedUrl());

        // the page's script calls the bridge: the login screen opens for a result
        ((JsPushModuleAction) page.getJavascriptInterface("pushModuleAction")).showLoginModuleWithCallBack("onLogin");
        shadowOf(Looper.getMainLooper()).idle();
        Intent login = shadowOf(aty).getNextStartedActivityForResult().intent;
        assertEquals(AtyLogin.class.getName(), login.getComponent().getClassName());

        // the login screen answers: the page's callback hears success
        shadowOf(aty).receiveResult(login, Activity.RESULT_OK, new Intent());
        shadowOf(Looper.getMainLooper()).idle();
        String js = page.getLastEvaluatedJavascript();
        assertTrue(js, js.startsWith("javascript:onLogin(") && js.contains("\\\"errorCode\\\":\\\"0\\\""));
    }

    @Test
    public void aLaterResultOfAnotherScreenDoesNotCallThePageBackAgain() throws Exception {
        WebBench.installPackage();
        AtyFrag settings = openSettings();
        com.evlavo.piggy.frag.TradeFixture.click(settings.findViewById(R.id.lay_acct_safe));
        AtyWebView aty = bench.startNext(settings, AtyWebView.class);
        ShadowWebView page = shadowOf((WebView) aty.findViewById(R.id.pull_refresh_webview));
        ((JsPushModuleAction) page.getJavascriptInterface("pushModuleAction")).showLoginModuleWithCallBack("onLogin");
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(aty).receiveResult(shadowOf(aty).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent());
        shadowOf(Looper.getMainLooper()).idle();
        String heard = page.getLastEvaluatedJavascript();

        // the file chooser comes back empty later: the login's callback is not called again
        for (androidx.fragment.app.Fragment f : aty.getSupportFragmentManager().getFragments()) {
            f.onActivityResult(10003, Activity.RESULT_CANCELED, null);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(heard, page.getLastEvaluatedJavascript());
    }

    /** The settings' share entry: the chooser's WeChat item hands the link to the WeChat client, or says it is missing. */
    @Test
    public void settingsShareGoesToTheChosenClient() {
        AtyFrag settings = openSettings();
        com.evlavo.piggy.frag.TradeFixture.click(settings.findViewById(R.id.lay_share_app));
        shadowOf(Looper.getMainLooper()).idle();
        Dialog chooser = ShadowDialog.getLatestDialog();
        GridView grid = StandIn.find(chooser.getWindow().getDecorView(), GridView.class);
        assertEquals("微信", ((com.evlavo.share.entity.ShareItem) grid.getItemAtPosition(0)).title);

        // no WeChat on the phone: the user is told, nothing is sent
        grid.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("未安装微信客户端", ShadowToast.getTextOfLatestToast());
        assertEquals(null, StandIn.nextBesideTheUpdate(settings));

        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(bench.app.getPackageManager()).installPackage(wechat);
        com.evlavo.piggy.frag.TradeFixture.click(settings.findViewById(R.id.lay_share_app));
        shadowOf(Looper.getMainLooper()).idle();
        StandIn.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), GridView.class).performItemClick(null, 0, 0);
        Intent sent = StandIn.nextBesideTheUpdate(settings);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.tencent.mm", sent.getPackage());
        assertEquals("为什么选择储蓄罐？", sent.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT), sent.getStringExtra(Intent.EXTRA_TEXT).startsWith("极简投资，轻松生活 http"));
    }

    /** The bridge's module action: an unknown module opens nothing; another app that isn't installed is told to the page, which goes to its download page. */
    @Test
    public void moduleActionForAnUnknownModuleOrMissingApp() {
        AtyFrag settings = openSettings();
        String page = bench.stub.baseUrl() + "/page.html";
        IntentLauncher.openWebView(settings, "活动", page);
        AtyWebView aty = bench.startNext(settings, AtyWebView.class);
        ShadowWebView web = shadowOf((WebView) aty.findViewById(R.id.pull_refresh_webview));
        JsPushModuleAction bridge = (JsPushModuleAction) web.getJavascriptInterface("pushModuleAction");

        String before = web.getLastEvaluatedJavascript();
        bridge.showModule("{\"moduleId\":\"TI_NO_SUCH_MODULE\"}", "onOpen");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, StandIn.nextBesideTheUpdate(aty));
        assertEquals(page, web.getLastLoadedUrl());
        assertEquals(before, web.getLastEvaluatedJavascript());

        String download = bench.stub.baseUrl() + "/download.html";
        bridge.showModule("{\"moduleId\":\"TI_CXG_OPEN_OTHERAPP\",\"params\":{\"appOpenUrl\":\"otherapp://open\","
                + "\"appDownUrl\":\"" + download + "\"}}", "onOpen");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, StandIn.nextBesideTheUpdate(aty));
        String js = web.getLastEvaluatedJavascript();
        assertTrue(js, js.startsWith("javascript:onOpen(") && js.contains("\\\"errorCode\\\":\\\"3\\\"")
                && js.contains("\\\"openStatus\\\":\\\"0\\\""));
        assertEquals(download, web.getLastLoadedUrl());
    }

    /** The bridge's public values one by one: the page's load stamp, a number, comes back as its text. */
    @Test
    public void publicValueForKeyGivesANumberAsText() {
        AtyFrag settings = openSettings();
        IntentLauncher.openWebView(settings, "活动", bench.stub.baseUrl() + "/page.html");
        AtyWebView aty = bench.startNext(settings, AtyWebView.class);
        JsFunctionAction bridge = (JsFunctionAction) shadowOf((WebView) aty.findViewById(R.id.pull_refresh_webview))
                .getJavascriptInterface("functionAction");
        assertEquals("2", bridge.jsParamValueForKey("hbproduct"));
        assertEquals(String.valueOf(AbsFragWebView.initTime), bridge.jsParamValueForKey("loadstamp"));
    }

    /** A page's app link whose text has a bare percent sign: the app takes the link and calls the page back. */
    @Test
    public void appLinkWithABarePercentSignCallsThePageBack() {
        AtyFrag settings = openSettings();
        IntentLauncher.openWebView(settings, "活动", bench.stub.baseUrl() + "/page.html");
        AtyWebView aty = bench.startNext(settings, AtyWebView.class);
        WebView view = aty.findViewById(R.id.pull_refresh_webview);
        ShadowWebView web = shadowOf(view);

        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(view, "evlavo://userinfo?title=年化5%&cb=onInfo"));
        shadowOf(Looper.getMainLooper()).idle();
        String js = web.getLastEvaluatedJavascript();
        assertTrue(js, js != null && js.startsWith("javascript:onInfo("));
    }

    /** A page's download link: the finished download's notice, tapped, opens the file. */
    @Test
    public void theFinishedDownloadsNoticeOpensTheFile() throws Exception {
        StandIn.forgetStoragePaths();
        try {
            openTheFinishedDownloadsNotice();
        } finally {
            StandIn.forgetStoragePaths();
        }
    }

    private void openTheFinishedDownloadsNotice() {
        AtyFrag settings = openSettings();
        IntentLauncher.openWebView(settings, "活动", bench.stub.baseUrl() + "/page.html");
        AtyWebView aty = bench.startNext(settings, AtyWebView.class);
        WebView view = aty.findViewById(R.id.pull_refresh_webview);

        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view,
                "evlavo://download?downloadUrl=" + bench.stub.baseUrl() + "/h5/package.zip&autoOpen=0"));
        ShadowNotificationManager notices = shadowOf((NotificationManager) bench.app.getSystemService(Context.NOTIFICATION_SERVICE));
        StandIn.waitFor("the download's notice", () -> done(notices) != null);
        Intent open = shadowOf(done(notices).contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertTrue(String.valueOf(open.getData()), open.getData() != null && open.getData().getPath().endsWith("package.zip"));
    }

    /** The finished download's notice, once it is posted. */
    private static Notification done(ShadowNotificationManager notices) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Notification n : notices.getAllNotifications()) {
            if ("文件下载完成，点击打开".equals(n.extras.getString(Notification.EXTRA_TITLE))) {
                return n;
            }
        }
        return null;
    }
}
