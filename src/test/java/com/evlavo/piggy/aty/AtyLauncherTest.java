package com.evlavo.piggy.aty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import org.junit.Assume;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runners.model.Statement;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The launcher as the device starts it: the manifest's application (AppPiggy), AtyLauncher from a
 * launcher intent, the main looper run through the splash. Classes are named, not imported, so the
 * test source builds while the app-start files are still out of the build; until they are in,
 * each test is skipped.
 */
@RunWith(RobolectricTestRunner.class)
public class AtyLauncherTest {

    /** Robolectric makes the manifest's application before each test, so without it the class is skipped. */
    @ClassRule
    public static final TestRule NEEDS_APP = (base, description) -> new Statement() {
        @Override
        public void evaluate() throws Throwable {
            Assume.assumeTrue("AppPiggy and AtyLauncher are not in the build yet",
                    present("com.evlavo.piggy.component.AppPiggy") && present("com.evlavo.piggy.aty.AtyLauncher"));
            base.evaluate();
        }
    };

    private Application app;
    private SharedPreferences prefs;

    @Before
    public void appFromManifest() {
        app = RuntimeEnvironment.getApplication();
        Assume.assumeTrue("AppPiggy and AtyLauncher are not in the build yet",
                "com.evlavo.piggy.component.AppPiggy".equals(app.getClass().getName())
                        && present("com.evlavo.piggy.aty.AtyLauncher"));
        prefs = app.getSharedPreferences(app.getPackageName(), 0);
    }

    @Test
    public void firstStartAsksForPrivacyConsentAndGoesNoFurther() throws Exception {
        FragmentActivity launcher = launch(new Intent());
        idle(10_000);
        assertNotNull("the privacy dialog is shown", launcher.getSupportFragmentManager().findFragmentByTag("userPrivate"));
        assertFalse("the splash waits for consent", has(launcher, "com.evlavo.piggy.frag.FragLauncher"));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void afterConsentAFirstStartShowsTheGuideAfterTheSplash() throws Exception {
        prefs.edit().putBoolean("SF_TYPE_USER_PRIVATE_SHOWED", true).commit();
        FragmentActivity launcher = launch(new Intent());
        idle(500);
        assertTrue("the splash is shown", has(launcher, "com.evlavo.piggy.frag.FragLauncher"));
        assertFalse(has(launcher, "com.evlavo.piggy.aty.launcherlabel.FragLauncherLabelFirst"));
        idle(6_000);
        assertTrue("the guide follows the splash", has(launcher, "com.evlavo.piggy.aty.launcherlabel.FragLauncherLabelFirst"));
        assertNull("main is not opened under the guide", shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aSeenGuideGoesToMainAfterTheSplashWithTheLaunchCode() throws Exception {
        prefs.edit().putBoolean("SF_TYPE_USER_PRIVATE_SHOWED", true)
                .putString("SF_LAST_SHOW_GUIDE_VERSION_NAME", "6.1.0").commit();
        FragmentActivity launcher = launch(new Intent().putExtra("INTENT_CODE", "TEST_ROUTE"));
        idle(2_000);
        assertNull("the splash is still up", next(launcher));
        idle(4_000);
        Intent main = next(launcher);
        assertNotNull("main follows the splash", main);
        assertEquals("com.evlavo.piggy.aty.AtyMain", main.getComponent().getClassName());
        assertEquals("TEST_ROUTE", main.getStringExtra("INTENT_CODE"));
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void theDialogQueueRunsTasksByPriorityOneAtATime() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Class<?> queueClass = Class.forName("com.evlavo.piggy.arch.DialogQueue");
        Class<?> taskClass = Class.forName("com.evlavo.piggy.arch.DialogQueue$DialogTask");
        Object queue = queueClass.getConstructor(LifecycleOwner.class).newInstance(host);
        Constructor<?> task = taskClass.getConstructor(int.class, boolean.class, Runnable.class);
        Method enqueue = queueClass.getMethod("enqueue", taskClass);
        Method remove = queueClass.getMethod("removeTask", taskClass);
        List<String> ran = new ArrayList<>();
        Object[] tasks = new Object[3];
        // The first one enqueued runs at once and holds the queue until it is removed; the others
        // wait and then run by priority, lowest first, whatever order they came in.
        tasks[0] = task.newInstance(5, false, (Runnable) () -> ran.add("first"));
        tasks[1] = task.newInstance(3, true, (Runnable) () -> ran.add("three"));
        tasks[2] = task.newInstance(1, false, (Runnable) () -> ran.add("one"));
        enqueue.invoke(queue, tasks[0]);
        enqueue.invoke(queue, tasks[1]);
        enqueue.invoke(queue, tasks[2]);
        idle(100);
        assertEquals(List.of("first"), ran);
        remove.invoke(queue, tasks[0]);
        idle(100);
        assertEquals(List.of("first", "one"), ran);
        remove.invoke(queue, tasks[2]);
        idle(100);
        assertEquals(List.of("first", "one", "three"), ran);
    }

    private FragmentActivity launch(Intent extras) throws ClassNotFoundException {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(app, "com.evlavo.piggy.aty.AtyLauncher").putExtras(extras);
        Class<? extends Activity> cls = Class.forName("com.evlavo.piggy.aty.AtyLauncher").asSubclass(Activity.class);
        return (FragmentActivity) Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static Intent next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent != null ? intent : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void idle(long ms) {
        for (long t = 0; t < ms; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private static boolean has(FragmentActivity activity, String fragmentClass) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.getClass().getName().equals(fragmentClass) && f.isAdded()) {
                return true;
            }
        }
        return false;
    }

    private static boolean present(String name) {
        try {
            Class.forName(name);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
