/*
 * Shows a fingerprint prompt dialog that either just verifies the user or, when opened from
 * settings or in silent mode, toggles the stored fingerprint switch on a match. onCreateDialog
 * builds the view and the authentication callback, onStart sizes the window and starts listening
 * each time the dialog becomes visible, and onStop cancels listening. setCallback supplies the
 * result listener and the two mode flags, which are read only when a fingerprint matches. After a
 * match the dialog sends a broadcast, reports to the listener and dismisses itself 500 ms later.
 */
package com.evlavo.piggy.help.finger;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import androidx.core.content.ContextCompat;
import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.evlavo.lib.compont.GlobalApp;
import com.evlavo.lib.compont.Receiver;
import com.evlavo.lib.utils.DensityUtils;
import com.evlavo.lib.utils.LogUtils;
import com.evlavo.lib.utils.SysUtils;
import com.evlavo.piggy.component.AppPiggy;
import com.evlavo.piggy.help.lock.AppLockHelper;

import evlavo.android.piggy.R;

public class FragFingerCheckDialog extends DialogFragment implements View.OnClickListener {

    /**
     * When set, a match toggles SF_FINGER_SWITCH and, if the switch was off, writes SF_FINGER_SKIP
     * as false.
     */
    private boolean fromSettings;
    /**
     * When set, a match toggles SF_FINGER_SWITCH without showing the open or close message.
     */
    private boolean silentMode;
    private TextView statusText;
    private FingerprintManagerCompat.AuthenticationCallback authCallback;
    private FingerprintHelper fingerAuth;
    private FingerCheckCallback listener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.cDialog);
        View view = LayoutInflater.from(getActivity())
                .inflate(R.layout.frag_finger_check_dialog, null);
        statusText = (TextView) view.findViewById(R.id.tv_status);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        dialog.setContentView(view);
        // The callback and helper are created here, before onStart, which starts listening only
        // when both exist.
        initAuth();
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay()
                    .getMetrics(metrics);
            Window dialogWindow = dialog.getWindow();
            if (dialogWindow == null) return;
            int width = SysUtils.getDisplay(getActivity())[0];
            // The display width is divided by DensityUtils.getDensity(), doubled and compared to
            // 720: e.g. 1080 and 3 give 720, so 340 dp is used, while 480 and 1.5 give 640 and
            // select 220 dp; the result goes through dip2px.
            int realWidth = DensityUtils.dip2px(width / DensityUtils.getDensity() * 2 >= 720 ? 340 : 220);
            dialog.getWindow().setLayout(realWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        if (fingerAuth != null && authCallback != null) {
            // Listening restarts on every onStart, so returning to the dialog after onStop resumes
            // the prompt.
            fingerAuth.authenticate(authCallback);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (fingerAuth != null) {
            try {
                // Any exception from cancel is caught and printed so onStop still completes.
                fingerAuth.cancel();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setCallback(FingerCheckCallback listener, boolean fromSettings, boolean silentMode) {
        this.listener = listener;
        this.fromSettings = fromSettings;
        this.silentMode = silentMode;
    }

    private void initAuth() {
        authCallback = new FingerprintManagerCompat.AuthenticationCallback() {
            @Override
            public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
                updateStatus(true, false);
                // The switch is read before it is toggled, so isOpen is the old state: e.g. false
                // when enabling, which stores true and shows the open-success message.
                boolean isOpen = GlobalApp.getApp().getsF().getBoolean("SF_FINGER_SWITCH", false);
                AppLockHelper.getInstance().setUnlocked(true);
                if (fromSettings || silentMode) {
                    if (fromSettings && !isOpen) {
                        AppPiggy.getApp().getsF().edit().putBoolean("SF_FINGER_SKIP", false).apply();
                    }
                    GlobalApp.getApp().getsF().edit().putBoolean("SF_FINGER_SWITCH", !isOpen).apply();
                    if (!silentMode && isViewAlive()) {
                        LogUtils.pop(getString(isOpen ? R.string.finger_close_success : R.string.finger_open_success));
                    }
                }
                // Broadcast code 512 is sent on every match, in every mode.
                Receiver.instance(null).sendBroadcast(512, null);
                if (listener != null) {
                    // A toggle reports the new switch state; a login reports the switch, which is on for it.
                    listener.onResult(fromSettings || silentMode ? !isOpen : isOpen);
                }

                // Dismissal waits 500 ms so the success state stays visible, uses
                // dismissAllowingStateLoss, and is skipped once the activity is finishing.
                statusText.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            dismissAllowingStateLoss();
                        }
                    }
                }, 500);

            }

            @Override
            public void onAuthenticationFailed() {
                updateStatus(false, false);
            }

            @Override
            public void onAuthenticationError(int errMsgId, CharSequence errString) {
                // Only lockout changes the status text; other error codes are ignored.
                if (errMsgId == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT) {
                    updateStatus(false, true);
                }
            }

            @Override
            public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {

            }
        };
        fingerAuth = new FingerprintHelper(getActivity());
    }

    private void updateStatus(boolean success, boolean lock) {
        // Skipped when the activity is gone or finishing or the fragment is detached, since the
        // activity and resources are needed below.
        if (!isViewAlive()) return;
        Drawable drawable = ContextCompat.getDrawable(getActivity(), success ? R.drawable.frame_success : R.drawable.frame_fail);
        statusText.setTextColor(getResources().getColor(success ? R.color.fd_fall : R.color.fd_rise));
        statusText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        // A match shows check_success, a rejected finger shows check_fail_retry, and lockout shows
        // check_fail.
        statusText.setText(getString(success ? R.string.check_success : lock ? R.string.check_fail : R.string.check_fail_retry));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }

    private boolean isViewAlive() {
        return getActivity() != null && !getActivity().isFinishing() && this != null && !isDetached();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // 不保存状态
    }

    /**
     * Called only after a successful match; rejected fingers and errors never reach it.
     */
    public interface FingerCheckCallback {
        public void onResult(boolean isSuccess);
    }
}
