package com.evlavo.piggy.html5;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.evlavo.android.hbcgi.urls.CgiUrlsCache;
import com.evlavo.android.hbcgi.urls.entity.CgiUrlsBean;
import com.evlavo.config.AppConfig;
import com.evlavo.fund.net.entity.common.normal.CommonDto;
import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.piggy.component.AppPiggy;
import com.evlavo.piggy.component.CommDataService;
import com.evlavo.piggy.data.PiggyApiRequests;
import com.google.gson.GsonUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * The web jobs' bench: the stand-in server, the app pointed at it through its URL settings (and
 * its URL table fetched), and the app's data service bound as the device binds it.
 */
final class WebBench {
    final StubServer stub;
    final Application app = RuntimeEnvironment.getApplication();

    WebBench() throws Exception {
        stub = StubServer.start(0);
        CommDataService service = Robolectric.setupService(CommDataService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, CommDataService.class),
                service.onBind(new Intent()));
        AppPiggy.getAppPiggy().getServiceMger().bindService();
        CgiUrlsCache.getInstance().getPrefs().edit().putString(AppConfig.URL_HB_KEY, stub.baseUrl() + "/cgi/")
                .putString("URL_REPORT", stub.baseUrl() + "/uac/").commit();
        AppConfig.loadConfig(true);
        AppConfig.loadPreferenceOverrides();
        ReqResult<ReqNetOpt> config = PiggyApiRequests.cgiConfig("com", null, 0, null);
        assertTrue(String.valueOf(config.mErr), config.isSuccess());
        CgiUrlsCache.writeBean(GsonUtils.toObj(((CommonDto) config.mData).getbody(), CgiUrlsBean.class));
    }

    /** Runs the main looper (and the requests in flight) until the condition holds. */
    static void waitFor(String what, BooleanSupplier done) {
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        assertTrue("waited for " + what, done.getAsBoolean());
    }

    /** Starts the activity that the screen (or, without one, the app) last asked for, as the system does. */
    <T extends Activity> T startNext(Activity from, Class<T> cls) {
        Intent next = from != null ? shadowOf(from).getNextStartedActivity() : shadowOf(app).getNextStartedActivity();
        assertTrue("started: " + next, next != null && cls.getName().equals(next.getComponent().getClassName()));
        return start(next, cls);
    }

    static <T extends Activity> T start(Intent intent, Class<T> cls) {
        T aty = Robolectric.buildActivity(cls, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return aty;
    }

    /** The first view of the type in the tree. */
    static <T extends android.view.View> T find(android.view.View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            T found = find(((android.view.ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    void stop() {
        stub.stop();
    }
}
