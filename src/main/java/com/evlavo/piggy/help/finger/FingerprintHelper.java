/*
 * Wraps FingerprintManagerCompat for one screen: each instance holds at most one live
 * CancellationSignal, so a new authenticate stops the previous listen before it starts. The static
 * part decides from two stored switches whether to open AtyFingerSetting, and always hands a
 * result back to the fragment under the given request code.
 */
package com.evlavo.piggy.help.finger;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.core.os.CancellationSignal;
import androidx.fragment.app.Fragment;

import com.evlavo.gesture.GestureLauncher;
import com.evlavo.gesture.ui.finger.AtyFingerSetting;
import com.evlavo.lib.compont.GlobalApp;

/**
 * The fingerprint sensor for one screen, and the offer of fingerprint login after a login or an
 * account opening.
 */
public class FingerprintHelper {
    private final FingerprintManagerCompat manager;
    /**
     * Null when nothing is listening; set by authenticate and cleared by cancel.
     */
    private CancellationSignal cancellation;

    public FingerprintHelper(Context context) {
        manager = FingerprintManagerCompat.from(context);
    }

    /** Listens for a finger until it is read, fails for good or cancel is called. */
    public void authenticate(FingerprintManagerCompat.AuthenticationCallback callback) {
        cancel();
        cancellation = new CancellationSignal();
        // No crypto object, no flags and no handler; results come only through callback.
        manager.authenticate(null, 0, cancellation, callback, null);
    }

    public void cancel() {
        // A second call, or one before any authenticate, finds null and does nothing.
        if (cancellation != null) {
            cancellation.cancel();
            cancellation = null;
        }
    }

    public static boolean isAvailable(Context context) {
        return GestureLauncher.isFingerprintAvailable(context);
    }

    /**
     * Offers fingerprint login when the sensor has a finger enrolled, the switch is off and the
     * user did not skip it; the fragment gets requestCode back in onActivityResult either way.
     */
    public static void startForResult(Fragment fragment, int requestCode) {
        Activity activity = fragment.getActivity();
        boolean fingerOn = GlobalApp.getApp().getsF().getBoolean("SF_FINGER_SWITCH", false);
        boolean skipped = GlobalApp.getApp().getsF().getBoolean("SF_FINGER_SKIP", false);
        // A fragment with no activity, an unavailable sensor, the switch already on or a stored
        // skip all take the else branch.
        if (activity != null && isAvailable(activity) && !fingerOn && !skipped) {
            fragment.startActivityForResult(new Intent(activity, AtyFingerSetting.class), requestCode);
        } else {
            // Called directly, so the fragment gets RESULT_CANCELED with null data before this
            // method returns.
            fragment.onActivityResult(requestCode, Activity.RESULT_CANCELED, null);
        }
    }

    /** The fingerprint step at the end of an account opening. */
    public static void verify(Fragment fragment, int requestCode) {
        startForResult(fragment, requestCode);
    }
}
