/*
 * Drives the app's start against the stub server through to the update screen and the package
 * download. The privacy and guide flags are set first, so the launcher goes straight on. The test
 * then runs the main looper in rounds and drains the started activities, building main whenever
 * its intent appears, until the update screen's intent is seen. That screen's dialog button starts
 * UpdateService. The service is run after the storage paths are forgotten, and the test waits for
 * the installer's view intent.
 */
package com.evlavo.piggy.aty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evlavo.lib.aty.AtyMgr;
import com.evlavo.lib.utils.SysUtils;
import com.evlavo.piggy.component.AppPiggy;
import com.evlavo.piggy.component.UpdateService;
import com.evlavo.piggy.util.PrivacyPrefs;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import stubserver.StubServer;

/**
 * The update check of the start: a newer version on the server, found during the splash, opens
 * the update screen once main is up; its update button downloads the package.
 */
@RunWith(RobolectricTestRunner.class)
public class AtyUpdateTest {
    private StubServer stub;

    @After
    public void close() {
        // Cleared after the test as well as before it, so the next test's application does not
        // start with this one's activities.
        AtyMgr.getAtys().clear();
        stub.stop();
    }

    @Test
    public void aNewerVersionOnTheServerOpensTheUpdateScreen() throws Exception {
        stub = StandIn.start();
        // the activity stack is static: a new application starts with none
        AtyMgr.getAtys().clear();
        AppPiggy app = (AppPiggy) RuntimeEnvironment.getApplication();
        // Marks the privacy terms as shown and records the current version as the one whose guide
        // was last shown, so the launcher neither asks for consent nor opens the guide.
        PrivacyPrefs.markUserPrivateShowed();
        app.getsF().edit().putString("SF_LAST_SHOW_GUIDE_VERSION_NAME", SysUtils.getVersionName(app)).commit();
        // Starts the app as the home screen does, with the MAIN action and the LAUNCHER category.
        Robolectric.buildActivity(AtyLauncher.class, new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, AtyLauncher.class)).setup();

        Intent update = null;
        // Up to 100 rounds, each of 100 ms of looper time plus 20 ms of real sleep so the requests
        // to the stub can answer. That comes to at most about 10 s of looper time before the
        // assertion fails.
        for (int i = 0; i < 100 && update == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            Intent next;
            // Drains every activity started so far; activities other than update and main are
            // skipped without being built.
            while (update == null && (next = shadowOf(app).getNextStartedActivity()) != null) {
                if (AtyUpdate.class.getName().equals(next.getComponent().getClassName())) {
                    update = next;
                } else if (AtyMain.class.getName().equals(next.getComponent().getClassName())) {
                    // Main is built (created, started, resumed) so its start-up work runs in the
                    // next rounds; the update intent is only recorded here and built after the
                    // loop.
                    Robolectric.buildActivity(AtyMain.class, next).setup();
                }
            }
        }
        assertNotNull("the update screen is opened", update);
        Robolectric.buildActivity(AtyUpdate.class, update).setup();
        // The update screen shows its content in a dialog, the one shown last.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        View root = dialog.getWindow().getDecorView();
        // Found by its prefix; the assertion after it requires more text than the prefix alone.
        TextView title = (TextView) find(root, "发现新版本");
        assertTrue("it names the version", title.getText().length() > "发现新版本".length());
        // Taps the view whose text starts with 立即更新.
        com.evlavo.piggy.frag.TradeFixture.click(find(root, "立即更新"));

        Intent download;
        // An UpdateService start must be queued: once no starts are left, getNextStartedService
        // returns null and the loop ends in a NullPointerException.
        do {
            download = shadowOf(app).getNextStartedService();
        } while (!UpdateService.class.getName().equals(download.getComponent().getClassName()));
        // The URL handed to the service must lie under the stub's base URL.
        assertTrue(download.getStringExtra("IT_URL").startsWith(stub.baseUrl()));

        // the service downloads the package, to this application's storage paths, and hands it to
        // the installer
        StandIn.forgetStoragePaths();
        // No flags and start id 1; create and startCommand run as the system would run them for
        // this intent.
        Robolectric.buildService(UpdateService.class, download).create().startCommand(0, 1);
        Intent install = null;
        // The same polling as above, but every started activity is drained and the last
        // ACTION_VIEW one is kept.
        for (int i = 0; i < 100 && install == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            Intent next;
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                install = Intent.ACTION_VIEW.equals(next.getAction()) ? next : install;
            }
        }
        assertNotNull("the downloaded package is handed to the installer", install);
        // The MIME type of an Android package, as the installer is opened with.
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    /**
     * Depth-first search for the first TextView whose text starts with the prefix; the view is
     * tested before its children, and null is returned when nothing matches.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
