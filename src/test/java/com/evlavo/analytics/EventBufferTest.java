package com.evlavo.analytics;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import com.evlavo.analytics.entity.ActiveInfo;
import com.evlavo.analytics.entity.TagBuild;
import com.evlavo.analytics.internal.SystemInfo;
import com.evlavo.analytics.stack.TagRecorder;
import com.evlavo.android.hbcgi.urls.CgiUrlsCache;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/**
 * Page views and clicks recorded by the tracker go to the report service (the stand-in server)
 * in batches; page views stay in the SQLite buffer until the service has taken them.
 */
@RunWith(RobolectricTestRunner.class)
public class EventBufferTest {
    private StubServer stub;
    private Context context;

    @Before
    public void setUp() throws Exception {
        stub = StubServer.start(0);
        context = RuntimeEnvironment.getApplication();
        ReportConfig.setReportEnabled(true);
        // the URL setting points reports at the stand-in server
        CgiUrlsCache.getInstance().getPrefs().edit().putString("URL_REPORT", stub.baseUrl() + "/uac/").commit();
        AnalysisConfig.init(0, "2", "test");
    }

    @After
    public void tearDown() {
        stub.stop();
    }

    private static Object field(Object owner, Class<?> type, String name) throws Exception {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    /** Everything is written and sent on the report buffer's one worker thread: waits for it to drain. */
    private static void drain() throws Exception {
        Object buffer = field(field(null, AnalyticsReporter.class, "reporter"), HbReportImpl.class, "dispatcher");
        if (buffer != null) {
            ExecutorService worker = (ExecutorService) field(field(buffer, EventBuffer.class, "executor"), SerialExecutor.class, "executor");
            worker.submit(() -> { }).get(20, TimeUnit.SECONDS);
        }
    }

    @Test
    public void sentEventsLeaveTheBuffer() throws Exception {
        ReportDatabase db = new ReportDatabase(context);
        // the page views that earlier screens could not send stay stored: only this test's count
        drain();
        int kept = db.queryAll(ReportType.PAGE_VIEW_INFO).size();
        // A click before any page was seen has no page id: it is refused and not buffered.
        EventTracker.trackClick(context, "60020");
        EventTracker.trackPageData(context, new TagBuild("1", "", "P100", null), "", "PageA");
        EventTracker.trackPageData(context, new TagBuild("2", "", "P200", null), "", "PageB");
        EventTracker.trackClick(context, "60020", "wx");

        drain();
        assertEquals(kept, db.queryAll(ReportType.PAGE_VIEW_INFO).size());
        assertEquals(2, stub.received("apppvjson.do"));
        // Clicks are kept in memory only, never in the database.
        assertEquals(0, db.queryAll(ReportType.CLICK).size());
    }

    @Test
    public void activeDaysWaitingTogetherAreAllSent() throws Exception {
        // two active days kept while the device was offline, then sent at once
        EventBuffer buffer = new EventBuffer(new ReportDatabase(context));
        buffer.addActiveInfo(new ActiveInfo("2", "0", "1", "0"));
        buffer.addActiveInfo(new ActiveInfo("2", "0", "2", "0"));
        buffer.flushActiveInfo();
        ExecutorService worker = (ExecutorService) field(field(buffer, EventBuffer.class, "executor"), SerialExecutor.class, "executor");
        worker.submit(() -> { }).get(20, TimeUnit.SECONDS);
        assertEquals(2, stub.received("appactvjson.do"));
    }

    @Test
    public void activeDaysRefusedTogetherAreEachStoredOnce() throws Exception {
        // two active days sent while nothing listens at the report address: each kept once for later
        CgiUrlsCache.getInstance().getPrefs().edit().putString("URL_REPORT", "http://127.0.0.1:9/uac/").commit();
        ReportDatabase db = new ReportDatabase(context);
        db.clearAll();
        EventBuffer buffer = new EventBuffer(db);
        buffer.addActiveInfo(new ActiveInfo("2", "0", "1", "0"));
        buffer.addActiveInfo(new ActiveInfo("2", "0", "2", "0"));
        buffer.flushActiveInfo();
        ExecutorService worker = (ExecutorService) field(field(buffer, EventBuffer.class, "executor"), SerialExecutor.class, "executor");
        worker.submit(() -> { }).get(20, TimeUnit.SECONDS);
        assertEquals(2, db.queryAll(ReportType.ACTIVE_INFO).size());
    }

    @Test
    public void storedPageViewsBeyondOneBatchAreEachSentOnce() throws Exception {
        // seven page views stored while offline, five to a batch: two timer sends take them all
        ReportDatabase db = new ReportDatabase(context);
        db.clearAll();
        List<AnalyticsEvent> stored = new ArrayList<>();
        for (int i = 1; i <= ReportConfig.getBatchSize() + 2; i++) {
            HashMap<String, String> segmentation = new HashMap<>();
            segmentation.put("pageid", "P" + i);
            stored.add(new AnalyticsEvent(segmentation, i));
        }
        db.insertRecords(stored, ReportType.PAGE_VIEW_INFO);
        EventBuffer buffer = new EventBuffer(db);
        ExecutorService worker = (ExecutorService) field(field(buffer, EventBuffer.class, "executor"), SerialExecutor.class, "executor");
        buffer.onTimer();
        worker.submit(() -> { }).get(20, TimeUnit.SECONDS);
        buffer.onTimer();
        worker.submit(() -> { }).get(20, TimeUnit.SECONDS);
        assertEquals(stored.size(), stub.received("apppvjson.do"));
        assertEquals(0, db.queryAll(ReportType.PAGE_VIEW_INFO).size());
    }

    @Test
    public void anHsdpaConnectionIsReportedAs3G() {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_HSDPA, true, NetworkInfo.State.CONNECTED));
        assertEquals("3G", SystemInfo.getNetworkTypeName(context));
    }

    @Test
    public void aShallowerPageDropsTheDeeperPageFromTheReportedTag() throws Exception {
        // a level-3 page, then a level-1 page: the tag the next page view reports keeps no level-3 page
        EventTracker.trackPageData(context, new TagBuild("0", "", "P010", null), "", "Home");
        EventTracker.trackPageData(context, new TagBuild("3", "", "P030", null), "", "PageD");
        EventTracker.trackPageData(context, new TagBuild("1", "", "P011", null), "", "PageE");
        assertEquals("P010-P011-0-0.1", TagRecorder.getInstance().buildVersion());
    }
}
