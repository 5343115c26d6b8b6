/*
 * Shows FragAccountTaxDlg in a plain AppCompatActivity, picks the reason that needs words, and
 * follows the submit button from disabled through enabled to the listener call and dismissal. The
 * listener's two strings are caught in an array because the lambda cannot assign to local
 * variables.
 */
package evlavo.android.piggy.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.evlavo.lib.compont.GlobalApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import evlavo.android.piggy.R;

/**
 * The reasons the tax form's second step takes for giving no taxpayer number: the first needs
 * no more words, the second needs the holder's reason before it can be sent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = GlobalApp.class)
public class FragAccountTaxDlgTest {

    @Test
    public void aReasonIsNeededOnlyWhenTheNumberCouldNotBeHad() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        AppCompatActivity host = controller.get();
        // sent[0] gets the isSkip code and sent[1] the reason; the dialog passes both as strings.
        String[] sent = new String[2];
        FragAccountTaxDlg dlg = FragAccountTaxDlg.newInstance();
        dlg.setListener((isSkip, reason) -> {
            sent[0] = isSkip;
            sent[1] = reason;
        });
        dlg.show(host.getSupportFragmentManager(), "tax");
        // show only commits a fragment transaction, so the dialog and its views exist after the
        // looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = dlg.getDialog();
        TextView submit = dialog.findViewById(R.id.tv_submit_tax);
        EditText reason = dialog.findViewById(R.id.et_taxt_reason);

        ((RadioButton) dialog.findViewById(R.id.rb_no_get_tax_id)).setChecked(true);
        // With this reason picked, submit stays disabled while the reason field is empty.
        assertFalse(submit.isEnabled());
        reason.setText("  境外账户暂未办理  ");
        // A reason that is not blank once trimmed enables submit.
        assertTrue(submit.isEnabled());
        com.evlavo.piggy.frag.TradeFixture.click(submit);
        shadowOf(Looper.getMainLooper()).idle();
        // The second reason is reported as code 2, and the typed reason arrives without its
        // surrounding spaces.
        assertEquals("2", sent[0]);
        assertEquals("境外账户暂未办理", sent[1]);
        assertFalse(dlg.isAdded());
        // Taking the activity through pause, stop and destroy ends the test without leaving it
        // running.
        controller.pause().stop().destroy();
    }
}
