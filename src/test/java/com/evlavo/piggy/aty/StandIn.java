/*
 * Shared helpers for the Robolectric tests that run the app against a local StubServer. start
 * points the app's CGI and report URLs at the stub, reloads AppConfig and seeds the URL cache with
 * the stub's config answer, so it must run before any screen is opened. The tests then use
 * waitFor, find and nextBesideTheUpdate to drive screens and wait on the stub's answers.
 * forgetStoragePaths clears process-wide statics that otherwise keep another test's application
 * directories.
 */
package com.evlavo.piggy.aty;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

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

import androidx.core.content.FileProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * The stand-in server, with the app's URL setting and its report address pointed at it; the app's
 * data service bound to it; the wait for its answers, and the views they fill.
 */
public final class StandIn {
    private StandIn() {
    }

    public static StubServer start() throws Exception {
        // Port 0 lets the stub take any free port; baseUrl gives the address actually bound.
        StubServer stub = StubServer.start(0);
        // commit writes the values synchronously, so they are in place before the config is loaded
        // below.
        CgiUrlsCache.getInstance().getPrefs().edit().putString(AppConfig.URL_HB_KEY, stub.baseUrl() + "/cgi/")
                .putString("URL_REPORT", stub.baseUrl() + "/uac/").commit();
        // Reloads the config and then the preference overrides, after the stub URLs have been
        // committed.
        AppConfig.loadConfig(true);
        AppConfig.loadPreferenceOverrides();
        // the server's URL table, as the app's start fetches it (which it skips within seconds of an earlier test's)
        ReqResult<ReqNetOpt> config = PiggyApiRequests.cgiConfig("com", null, 0, null);
        assertTrue(String.valueOf(config.mErr), config.isSuccess());
        // The answer's body is parsed as a CgiUrlsBean and stored as the cached URL table.
        CgiUrlsCache.writeBean(GsonUtils.toObj(((CommonDto) config.mData).getbody(), CgiUrlsBean.class));
        return stub;
    }

    /** The app's data service, bound as the device binds it. */
    public static void bindDataService() {
        Application app = RuntimeEnvironment.getApplication();
        // setupService creates the real service, and its binder is registered for the component,
        // so the bindService below connects to this instance.
        CommDataService service = Robolectric.setupService(CommDataService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, CommDataService.class),
                service.onBind(new Intent()));
        AppPiggy.getAppPiggy().getServiceMger().bindService();
    }

    /** The next screen started, past the update screen that a page opens when the server has a newer version. */
    public static Intent nextBesideTheUpdate(android.app.Activity from) {
        // Skips any queued update-screen intents; it returns null when the queue is empty, and
        // returns an intent with no component as it is.
        Intent next = shadowOf(from).getNextStartedActivity();
        while (next != null && next.getComponent() != null
                && AtyUpdate.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(from).getNextStartedActivity();
        }
        return next;
    }

    /** The first view of the type in the tree. */
    public static <T extends View> T find(View view, Class<T> type) {
        // Depth-first, with the view itself tested first; returns null when no view in the tree is
        // of the type.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * The download paths and FileProvider's roots are kept for the process: they are forgotten, so
     * that this test's application's are used, not an earlier or a later test's.
     */
    public static void forgetStoragePaths() throws ReflectiveOperationException {
        // Each named static of DownloadPathUtil is set to null through reflection; a field that is
        // not found throws NoSuchFieldException.
        for (String name : new String[]{"PK_FILE", "PK_CACHE", "PKSD_FILE"}) {
            Field path = Class.forName("com.evlavo.fund.net.file.DownloadPathUtil").getDeclaredField(name);
            path.setAccessible(true);
            path.set(null, null);
        }
        // FileProvider's static cache of path strategies is emptied, so its roots are read again
        // from this application.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /** Runs the main looper (and the requests in flight) until the condition holds. */
    public static void waitFor(String what, BooleanSupplier done) {
        // Up to 600 rounds of 100 ms of looper time plus 20 ms of sleep, about 60 s of looper
        // time. The condition is checked before each round and once more for the assertion.
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and keeps polling.
                Thread.currentThread().interrupt();
            }
        }
        assertTrue("waited for " + what, done.getAsBoolean());
    }
}
