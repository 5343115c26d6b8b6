/*
 * One Robolectric test runs the user-log uploader against the server from StandIn.start(). The
 * computation scheduler is replaced by a TestScheduler, so the upload timer moves only when the
 * test advances it. A line is sent as a local broadcast, and after 30 seconds of virtual time the
 * test waits for one diagnosis request. tearDown releases the uploader and resets the RxJava hooks
 * so later tests get the normal schedulers.
 */
package com.evlavo.fund.logupload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.evlavo.lib.compont.GlobalApp;
import com.evlavo.piggy.aty.StandIn;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

/**
 * The user-log upload against the stand-in server: with the gray switch on, a logged line is
 * buffered and sent as diagnosis data on the uploader's next tick.
 */
@RunWith(RobolectricTestRunner.class)
public class UserLogUploaderTest {
    private StubServer stub;

    @After
    public void tearDown() {
        UserLogUploader.getInstance().release();
        RxJavaPlugins.reset();
        stub.stop();
    }

    @Test
    public void loggedLinesReachTheServerOnTheNextTick() throws Exception {
        stub = StandIn.start();
        TestScheduler clock = new TestScheduler();
        // Installed before start so the uploader's timer is created on this clock.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        // the gray switch as the feature list turns it on
        GlobalApp.getApp().getsF().edit().putBoolean("SF_GRAY_FUNC_FOR_USER_LOG_SIWTCH", true).commit();

        // the timer subscribes on the io scheduler; here it does so before start returns, so the
        // clock below moves a timer that is already set
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        // started as AppPiggy starts it for a logged-in user: mobile, customer number
        UserLogUploader.getInstance().start("13800000000", "1000001");
        // Cleared straight after start, so later io work goes back to the normal io scheduler
        // instead of the test thread.
        RxJavaPlugins.setIoSchedulerHandler(null);
        // The line travels as a LocalBroadcastManager broadcast with time and content extras.
        LocalBroadcastManager.getInstance(GlobalApp.getApp()).sendBroadcast(new Intent("com.evlavo.userlog.broadcast")
                .putExtra("time", "2024-01-02 10:00:00").putExtra("content", "opened the settings"));
        // Thirty seconds is one tick. The upload itself finishes off the test thread, hence the
        // polling below.
        clock.advanceTimeBy(30, TimeUnit.SECONDS);
        // Polls up to 100 times, idling the main looper for 100 ms and sleeping 20 ms each round,
        // which is about 2 s of real time, until one diagnosis request has arrived.
        for (int i = 0; i < 100 && stub.received("diagnosis") == 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertEquals(1, stub.received("diagnosis"));

        // an empty buffer sends nothing on the next tick
        clock.advanceTimeBy(30, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Thread.sleep(300);
        // Still 1 after a second tick and the waits, so the empty buffer caused no request.
        assertTrue(stub.received("diagnosis") == 1);
    }
}
