/*
 * Adds a fingerprint check on top of the pattern unlock screen. After the parent sets up pattern
 * entry, it shows a fingerprint dialog when the device supports fingerprints, and the pattern
 * listener stays attached underneath. A result from the dialog closes the screen with RESULT_OK.
 * When fingerprints are unavailable, the stored fingerprint switch is turned off instead.
 */
package com.evlavo.gesture.ui.lockpattern;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.evlavo.activitycache.ActivityGuard;
import com.evlavo.android.result.ResultDispatcher;
import com.evlavo.gesture.GestureLauncher;
import com.evlavo.gesture.ui.finger.FingerSettingStore;
import com.evlavo.piggy.help.finger.FragFingerCheckDialog;

/**
 * description: 指纹登陆界面
 *
 */
public class AtyGestureFingerLogin extends AtyGestureLogin {

    @Override
    protected void initPatternLogin(Bundle bundle) {
        // The parent call must come first, so the stored digest and pattern listener are in place
        // before the dialog covers the screen.
        super.initPatternLogin(bundle);
        // Finger init
        if (GestureLauncher.isFingerprintAvailable(this)) {
            FragFingerCheckDialog.FingerCheckCallback listener = new FragFingerCheckDialog.FingerCheckCallback() {
                @Override
                public void onResult(boolean isSuccess) {
                    onFingerSuccess();
                }
            };
            FragFingerCheckDialog fragment = new FragFingerCheckDialog();
            fragment.setCallback(listener, false, false);
            fragment.show(getSupportFragmentManager(), null);
        } else {
            // If no finger sensor, reset finger switch status
            FingerSettingStore.setFingerSwitch(false);
        }
    }

    private void onFingerSuccess() {
        Log.d("GestureFingerLogin", "success");
        // success
        setResult(RESULT_OK);
        // This is the same plain RESULT_OK with no extras as a correct pattern, so the caller
        // cannot tell which method unlocked.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (ResultDispatcher.dispatchResult(this, requestCode, resultCode, data)) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityGuard.getInstance().onActivityCreated(this, savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        ResultDispatcher.clearListeners(this);
        ActivityGuard.getInstance().onActivityStopped(this);
        super.onDestroy();
    }
}
