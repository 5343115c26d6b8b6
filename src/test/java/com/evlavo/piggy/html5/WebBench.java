package com.evlavo.piggy.html5;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.evlavo.piggy.aty.StandIn;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;


import stubserver.StubServer;

/**
 * The web jobs' bench: the stand-in server, the app pointed at it through its URL settings (and
 * its URL table fetched), and the app's data service bound as the device binds it.
 */
final class WebBench {
    final StubServer stub;
    final Application app = RuntimeEnvironment.getApplication();

    WebBench() throws Exception {
        stub = StandIn.start();
        StandIn.bindDataService();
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

    void stop() {
        stub.stop();
    }
}
