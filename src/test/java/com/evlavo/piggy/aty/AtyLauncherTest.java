/*
 * Boots the manifest's AppPiggy with a StandIn stub server and launches AtyLauncher from a
 * launcher intent. Time is moved by stepping the main looper in 100 ms slices, so the splash
 * countdown and the posted steps run as on a device. Preferences decide the route: the privacy
 * flag and the last guide version send the launcher to the privacy dialog, the guide or AtyMain.
 * Every controller a test builds is kept in launched, so teardown can destroy it. The same
 * teardown clears the static activity stack that setup cleared.
 */
package com.evlavo.piggy.aty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.evlavo.imageloader.ImageLoadListener;
import com.evlavo.lib.aty.AtyMgr;
import com.evlavo.lib.utils.SysUtils;
import com.evlavo.piggy.arch.ClearViewModel;
import com.evlavo.piggy.arch.DialogQueue;
import com.evlavo.piggy.arch.ViewModelUtils;
import com.evlavo.piggy.aty.launcherlabel.FragLauncherLabelFirst;
import com.evlavo.piggy.component.AppPiggy;
import com.evlavo.piggy.frag.FragLauncher;
import com.evlavo.piggy.home.privacy.FragUserPrivateDialog;
import com.evlavo.piggy.util.ImageLoadHelper;
import com.evlavo.piggy.util.PrivacyPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import evlavo.android.piggy.R;
import stubserver.StubServer;

/**
 * The app's start as the device runs it: the manifest's application (AppPiggy), AtyLauncher from a
 * launcher intent, the main looper run through the splash; where the launcher routes by its
 * flags; and the dialog queue that orders its steps.
 */
@RunWith(RobolectricTestRunner.class)
public class AtyLauncherTest {
    private AppPiggy app;
    /**
     * Every controller built here, in build order, so that teardown can take each one through
     * pause, stop and destroy.
     */
    private final List<ActivityController<? extends Activity>> launched = new ArrayList<>();

    private StubServer stub;

    @Before
    public void appFromManifest() throws Exception {
        app = (AppPiggy) RuntimeEnvironment.getApplication();
        // The stub is stopped in teardown after the activities are destroyed.
        stub = StandIn.start();
        // the activity stack is static: a new application starts with none
        AtyMgr.getAtys().clear();
    }

    @After
    public void leaveNothingRunning() {
        // the splash and guide pages stop their timers and animations as they are destroyed
        for (ActivityController<? extends Activity> controller : launched) {
            controller.pause().stop().destroy();
        }
        AtyMgr.getAtys().clear();
        stub.stop();
    }

    @Test
    public void aFirstStartWaitsForPrivacyConsentThenShowsTheSplashAndTheGuide() {
        AtyLauncher launcher = launch(new Intent());
        // Fifty 100 ms steps of the main looper, enough for the launcher to post the privacy
        // dialog.
        idle(5_000);
        FragUserPrivateDialog privacy =
                (FragUserPrivateDialog) launcher.getSupportFragmentManager().findFragmentByTag("userPrivate");
        assertNotNull("the privacy terms are asked for", privacy);
        assertFalse("the splash waits for consent", has(launcher, FragLauncher.class));

        com.evlavo.piggy.frag.TradeFixture.click(privacy.getDialog().findViewById(R.id.tv_sure));
        idle(500);
        assertTrue(PrivacyPrefs.isUserPrivateShowed());
        assertTrue("the splash follows consent", has(launcher, FragLauncher.class));
        // Six more seconds carry the splash past its countdown, which for a first start leads to
        // the guide.
        idle(6_000);
        assertTrue("a first start shows the guide after the splash", has(launcher, FragLauncherLabelFirst.class));
        assertNull("main is not opened under the guide", next(launcher));
    }

    @Test
    public void aLaterStartWaitsOutTheSplashThenOpensMainWithTheLaunchCode() {
        guideAndPrivacySeen();
        AtyLauncher launcher = launch(new Intent().putExtra("INTENT_CODE", "TEST_ROUTE"));
        // At 2 s the splash is still counting, so nothing has been started yet.
        idle(2_000);
        assertTrue(has(launcher, FragLauncher.class));
        assertNull("the splash is still up", next(launcher));
        // By 4.5 s in all, the countdown has finished and AtyMain has been started.
        idle(2_500);
        Intent main = next(launcher);
        assertNotNull("main follows the splash", main);
        assertEquals(AtyMain.class.getName(), main.getComponent().getClassName());
        assertEquals("the code is handed on to be routed there", "TEST_ROUTE", main.getStringExtra("INTENT_CODE"));
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void skipTappedAtItsLastLabelOpensMainOnce() {
        guideAndPrivacySeen();
        // commit writes synchronously, so the flag is in place before the launcher reads it in
        // onCreate.
        app.getsF().edit().putBoolean("SFLauncherFirstInstall", true).commit(); // not the first start: skip shows
        AtyLauncher launcher = launch(new Intent());
        android.widget.TextView skip = launcher.findViewById(R.id.btnJump);
        StandIn.waitFor("the last skip label", () -> "跳过".equals(skip.getText().toString()));
        assertTrue(skip.isShown());
        skip.performClick(); // while the countdown's last tick is still queued
        idle(2_000);
        int mains = 0;
        // Drains every started intent. A skip tap and the countdown's last tick each starting main
        // would give a count of two.
        for (Intent i = next(launcher); i != null; i = next(launcher)) {
            mains += AtyMain.class.getName().equals(i.getComponent().getClassName()) ? 1 : 0;
        }
        assertEquals(1, mains);
    }

    @Test
    public void theDialogQueueRunsTasksByPriorityOneAtATime() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        launched.add(controller);
        FragmentActivity host = controller.get();
        DialogQueue queue = new DialogQueue(host);
        List<String> ran = new ArrayList<>();
        // The first one enqueued runs at once and holds the queue until it is removed; the others
        // wait and then run by priority, lowest first, whatever order they came in.
        DialogQueue.DialogTask first = new DialogQueue.DialogTask(5, false, () -> ran.add("first"));
        DialogQueue.DialogTask three = new DialogQueue.DialogTask(3, true, () -> ran.add("three"));
        DialogQueue.DialogTask one = new DialogQueue.DialogTask(1, false, () -> ran.add("one"));
        queue.enqueue(first);
        queue.enqueue(three);
        queue.enqueue(one);
        idle(100);
        // Only the first task ran: it holds the queue until it is removed, whatever the priorities
        // of the others.
        assertEquals(List.of("first"), ran);
        queue.removeTask(first);
        idle(100);
        // With the first task removed, "one" at priority 1 runs before "three" at priority 3,
        // although it was enqueued later.
        assertEquals(List.of("first", "one"), ran);
        queue.removeTask(one);
        idle(100);
        // "three" runs only after "one" is removed.
        assertEquals(List.of("first", "one", "three"), ran);
    }

    @Test
    public void aPlainActivitysViewModelHandsItsObserverTheData() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        launched.add(controller);
        ClearViewModel model = ViewModelUtils.getViewModelForActivity(controller.get(), ClearViewModel.class);
        List<String> seen = new ArrayList<>();
        // The observer is attached straight away, yet the value arrives only after the main looper
        // has run.
        model.observeLater(new MutableLiveData<>("loaded")).observe(seen::add);
        idle(100);
        assertEquals(List.of("loaded"), seen);
    }

    @Test
    public void aPlainActivitysViewModelOutlivesARotation() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        launched.add(controller);
        ClearViewModel model = ViewModelUtils.getViewModelForActivity(controller.get(), ClearViewModel.class);
        // recreate destroys the activity and builds a new instance, which must be handed the same
        // model.
        controller.recreate();
        assertSame(model, ViewModelUtils.getViewModelForActivity(controller.get(), ClearViewModel.class));
    }

    @Test
    public void aGifAskedToPlayThreeTimesLoopsThreeTimes() throws Exception {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        launched.add(controller);
        ImageView view = new ImageView(controller.get());
        controller.get().setContentView(view);
        ImageLoadHelper.loadImageByResId(R.drawable.splash_msg_anim_img, view, null, 3, new ImageLoadListener.EmptyImageLoadListener());
        StandIn.waitFor("the GIF shown", () -> view.getDrawable() instanceof GifDrawable);
        // Reflection reads GifDrawable's private maxLoopCount, the only place where the loop count
        // of 3 passed to loadImageByResId can be seen.
        Field loops = GifDrawable.class.getDeclaredField("maxLoopCount");
        loops.setAccessible(true);
        assertEquals(3, loops.getInt(view.getDrawable()));
    }

    private void guideAndPrivacySeen() {
        PrivacyPrefs.markUserPrivateShowed();
        // Storing the current version name as the last guide shown is what stops a later start
        // from showing the guide.
        app.getsF().edit().putString("SF_LAST_SHOW_GUIDE_VERSION_NAME", SysUtils.getVersionName(app)).commit();
    }

    private AtyLauncher launch(Intent extras) {
        // The action and category a home-screen tap would carry, with the test's extras merged in.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(app, AtyLauncher.class).putExtras(extras);
        ActivityController<AtyLauncher> controller = Robolectric.buildActivity(AtyLauncher.class, intent).setup();
        launched.add(controller);
        return controller.get();
    }

    private static Intent next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The launcher may start main through the application context, so when the activity's own
        // list is empty the application's list is checked too. Each call consumes one intent, and
        // null means both lists are empty.
        return intent != null ? intent : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void idle(long ms) {
        // Advances in 100 ms slices so that delayed tasks, and the tasks they post, run in time
        // order. A value that is not a multiple of 100 rounds up, so 150 runs two slices, 200 ms.
        for (long t = 0; t < ms; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private static boolean has(FragmentActivity activity, Class<? extends Fragment> fragmentClass) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // A fragment that has been removed but still appears in the list does not count.
            if (fragmentClass.isInstance(f) && f.isAdded()) {
                return true;
            }
        }
        return false;
    }
}
