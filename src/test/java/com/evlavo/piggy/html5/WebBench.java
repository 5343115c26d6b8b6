/*
 * Sets up one web test: the constructor starts the StubServer through StandIn and binds the app's
 * data service, and stop() shuts that server, so each test pairs the two. startNext and start turn
 * intents the app asked for into running activities and drain the main looper. installPackage
 * drives the app's own H5 update task until a package version is on disk.
 */
package com.evlavo.piggy.html5;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.evlavo.h5.Html5FileUtil;
import com.evlavo.piggy.aty.StandIn;
import com.evlavo.piggy.component.AppPiggy;
import com.evlavo.piggy.component.ServiceMger;
import com.evlavo.piggy.help.UpdateHelper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import stubserver.StubServer;

/**
 * The web tests' bench: the stand-in server, the app pointed at it through its URL settings (and
 * its URL table fetched), and the app's data service bound as the device binds it.
 */
public final class WebBench {
    final StubServer stub;
    /**
     * Its shadow records activities that were started without a screen, which startNext reads when
     * from is null.
     */
    final Application app = RuntimeEnvironment.getApplication();

    WebBench() throws Exception {
        stub = StandIn.start();
        StandIn.bindDataService();
    }

    /** Starts the activity that the screen (or, without one, the app) last asked for, as the system does. */
    <T extends Activity> T startNext(Activity from, Class<T> cls) {
        Intent next = from != null ? shadowOf(from).getNextStartedActivity() : shadowOf(app).getNextStartedActivity();
        // Fails with the intent in the message when nothing was started or the intent targets
        // another class.
        assertTrue("started: " + next, next != null && cls.getName().equals(next.getComponent().getClassName()));
        return start(next, cls);
    }

    static <T extends Activity> T start(Intent intent, Class<T> cls) {
        // setup() takes the activity through create, start and resume; the idle then runs whatever
        // the screen posted while doing so.
        T aty = Robolectric.buildActivity(cls, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return aty;
    }

    /** The H5 package installed by the update check as the launcher sends it, once the launcher is gone (no dialogs wait). */
    public static void installPackage() throws ReflectiveOperationException {
        // Dialogs are suppressed so the update proceeds without a user's answer.
        UpdateHelper.setDialogSuppressed(true);
        // a device's new start has no update under way (the last test's is kept statically, its end posted on its looper)
        for (String held : new String[] {"mUpdateingFlag", "mIntervalStartTime"}) {
            java.lang.reflect.Field f = Html5Update.class.getDeclaredField(held);
            f.setAccessible(true);
            f.set(null, f.getType() == boolean.class ? (Object) false : (Object) 0L);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6)); // updates are five seconds apart at least
        // The install goes through the same ServiceMger task queue the app uses; the wait below
        // polls until Html5FileUtil reports a version.
        AppPiggy.getAppPiggy().getServiceMger().addTask(new ServiceMger.TaskBean("com.evlavo.piggy.html5update", "1.0.0"));
        StandIn.waitFor("H5 package installed", () -> Html5FileUtil.getVersion() != null);
    }

    void stop() {
        stub.stop();
    }
}
