package com.evlavo.piggy.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.evlavo.lib.aty.AtyMgr;
import com.evlavo.lib.utils.SysUtils;
import com.evlavo.piggy.aty.AtyLauncher;
import com.evlavo.piggy.aty.AtyMain;
import com.evlavo.piggy.aty.AtyWebView;
import com.evlavo.piggy.aty.StandIn;
import com.evlavo.piggy.component.AppPiggy;
import com.evlavo.piggy.component.CommDataService;
import com.evlavo.piggy.data.GlobalParams;
import com.evlavo.piggy.util.PrivacyPrefs;
import com.evlavo.push.PushHelper;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;

import stubserver.StubServer;

/**
 * A push message as the push SDKs deliver it to the app's receivers: its notification, and a tap
 * on it routed through the launcher and main screen by its link code to its page.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private static final String PAGE = "http://127.0.0.1/wapapp/weekly.html";
    private AppPiggy app;

    @Before
    public void returningUser() {
        app = (AppPiggy) RuntimeEnvironment.getApplication();
        AtyMgr.getAtys().clear();
        // the app's data service, which the launcher waits for
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, CommDataService.class),
                Robolectric.setupService(CommDataService.class).onBind(new Intent()));
        PrivacyPrefs.markUserPrivateShowed();
        app.getsF().edit().putString("SF_LAST_SHOW_GUIDE_VERSION_NAME", SysUtils.getVersionName(app)).commit();
        // analytics reports go to this machine, where nothing listens: they stay buffered
        com.evlavo.android.hbcgi.urls.CgiUrlsCache.getInstance().getPrefs().edit()
                .putString("URL_REPORT", "http://127.0.0.1:9/uac/").commit();
    }

    private static void idle(long ms) {
        for (long t = 0; t < ms; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private Notification notification() {
        idle(100);
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(101);
    }

    private void tencent(String content) {
        XGPushBaseReceiver.deliver(app, new Intent(XGPushBaseReceiver.ACTION_PUSH_MESSAGE)
                .putExtra(XGPushBaseReceiver.EXTRA_CONTENT, content));
    }

    private static <T extends Activity> T start(Intent intent, Class<T> cls) {
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        T aty = Robolectric.buildActivity(cls, intent).setup().get();
        idle(100);
        return aty;
    }

    @Test
    public void tencentMessageNotifiesAndItsTapOpensThePage() {
        tencent("您的周报已生成__WAP$" + PAGE);
        Notification shown = notification();
        assertNotNull("notified", shown);
        assertEquals("您的周报已生成", shown.extras.getString(Notification.EXTRA_TEXT));

        // the tap: the launcher, then main with the code, then the code's page
        Intent[] tap = shadowOf(shown.contentIntent).getSavedIntents();
        AtyLauncher launcher = start(tap[tap.length - 1], AtyLauncher.class);
        app.getServiceMger().bindService(); // the service comes up after the launcher, as on the device
        idle(4_500);
        Intent next = shadowOf(launcher).getNextStartedActivity();
        AtyMain main = start(next != null ? next : shadowOf(app).getNextStartedActivity(), AtyMain.class);
        Intent page = shadowOf(main).getNextStartedActivity();
        assertNotNull("routed", page);
        assertEquals(AtyWebView.class.getName(), page.getComponent().getClassName());
        assertEquals(PAGE, page.getStringExtra("IT_URL"));
    }

    @Test
    public void messagesWithoutALinkCodeOrWithAnUnknownOneOpenNothing() {
        // no "__code": dropped by both receivers, nothing is notified
        tencent("只有文字");
        PushMessageReceiver.deliver(app, new Intent(PushMessageReceiver.ACTION_RECEIVE_MESSAGE)
                .putExtra(PushMessageReceiver.EXTRA_CONTENT, "只有文字"));
        assertNull(notification());
        // an unknown directive: main opens and routes nowhere
        Intent launch = new Intent(app, AtyMain.class).putExtra("INTENT_CODE", "NOPE$x");
        assertNull(shadowOf(start(launch, AtyMain.class)).getNextStartedActivity());
    }

    @Test
    public void aTokenWhoseUploadFailedIsSentAgainAtTheNextRegistration() throws Exception {
        // one upload of a token per user (the token cache on); the server down at the first one
        GlobalParams.getInstance().setCacheEnabled(true);
        StandIn.start().stop();
        SharedPreferences pushPrefs = app.getSharedPreferences("push_helper", Context.MODE_PRIVATE);
        allowUpload();
        PushHelper.register(app);
        idle(1_000);
        assertNull("not taken as sent", pushPrefs.getString("reported", null));
        // the server back: the next registration sends the token, and now it counts as sent
        StubServer stub = StandIn.start();
        try {
            allowUpload();
            PushHelper.register(app);
            StandIn.waitFor("the token sent", () -> pushPrefs.getString("reported", null) != null);
        } finally {
            stub.stop();
        }
    }

    /** Token uploads go at most once in two seconds, kept statically, and each test's clock starts over. */
    private static void allowUpload() throws ReflectiveOperationException {
        Field last = PushProviderImpl.class.getDeclaredField("lastPushTime");
        last.setAccessible(true);
        last.setLong(null, Long.MIN_VALUE / 2);
    }
}
