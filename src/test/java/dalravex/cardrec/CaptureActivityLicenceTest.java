/*
 * Builds CaptureActivity twice: once with no callback on the ConfigManager singleton, once with
 * context, package name and a recording callback set on it. The callback is cleared first because
 * ConfigManager is one shared instance, so a callback left by other code would otherwise be seen
 * by the first build. The second build runs the full lifecycle, after which the latest dialog is
 * read and a back press ends the scan.
 */
package dalravex.cardrec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The ID-card scan screen: with no scan set up it closes at once; with the engine's licence
 * refused it shows the engine's init failure, and cancelling it ends the scan unrecognized.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CaptureActivityLicenceTest {

    @Test
    public void refusedLicenceShowsInitFailureAndCancelEndsTheScan() {
        ConfigManager.getInstance().setCallback(null);
        CaptureActivity unprepared = Robolectric.buildActivity(CaptureActivity.class).create().get();
        // With no callback, create alone already calls finish.
        assertTrue(unprepared.isFinishing());

        // outcome[0] records that the boolean overload ran and outcome[1] the value it was given;
        // both start false.
        boolean[] outcome = new boolean[2];
        Application app = RuntimeEnvironment.getApplication();
        ConfigManager.getInstance().setContext(app);
        ConfigManager.getInstance().setPackageName(app.getPackageName());
        // Only the overload taking a boolean records anything; the no-argument one is left empty.
        ConfigManager.getInstance().setCallback(new dalravex.a.a_2() {
            @Override
            public void a(boolean recognized) {
                outcome[0] = true;
                outcome[1] = recognized;
            }

            @Override
            public void a() {
            }
        });
        // setup takes the activity from create through resume with an explicit launch intent, and
        // the engine's init failure is shown as a dialog along the way.
        ActivityController<CaptureActivity> controller = Robolectric.buildActivity(CaptureActivity.class,
                new Intent(app, CaptureActivity.class)).setup();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        TextView message = dialog.findViewById(android.R.id.message);
        assertEquals("No OCR engine licence", message.getText().toString());

        // Backing out while the dialog is up reaches the boolean overload with false, as an
        // unrecognized scan.
        controller.get().onBackPressed();
        assertTrue(outcome[0]);
        assertFalse(outcome[1]);
    }
}
