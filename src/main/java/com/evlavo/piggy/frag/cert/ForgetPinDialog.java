/*
 * A centered, bottom-animated dialog shown when the user has forgotten the PIN, with three actions
 * tied to a host fragment: close, go to the set-PIN page, or fall back to the original PIN. The
 * window is set up in onCreate before views and listeners are bound. Every action dismisses the
 * dialog, and most also finish the host's activity.
 */
package com.evlavo.piggy.frag.cert;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlavo.piggy.base.AbsPiggyNetFrag;
import com.evlavo.piggy.util.IntentLauncher;

import evlavo.android.piggy.R;

public class ForgetPinDialog extends Dialog {

    TextView resetPinView;
    TextView resetPinOriginView;
    ImageView closeButton;

    AbsPiggyNetFrag hostFrag;
    boolean finishHostOnReset;

    public ForgetPinDialog(Context context, AbsPiggyNetFrag frag, boolean finishHostOnReset) {
        super(context, R.style.pwdDialog);
        this.hostFrag = frag;
        this.finishHostOnReset = finishHostOnReset;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Feature 1 is Window.FEATURE_NO_TITLE. Window features must be requested before
        // setContentView, or Android throws.
        requestWindowFeature(1);
        setContentView(R.layout.dialog_forget_pin);

        setupWindow();
        bindViews();
        bindListeners();
    }

    private void bindViews() {
        closeButton = findViewById(R.id.iv_close);
        resetPinView = findViewById(R.id.tvResetPin);
        resetPinOriginView = findViewById(R.id.tvResetPinOrigin);
    }

    private void bindListeners() {
        // The listeners need the views found by bindViews, so bindListeners must run after it.
        closeButton.setOnClickListener(this::onCloseClicked);
        resetPinView.setOnClickListener(this::onResetPinClicked);
        resetPinOriginView.setOnClickListener(this::onResetOriginClicked);
    }

    private void onCloseClicked(View v) {
        hostFrag.getActivity().finish();
        dismiss();

    }

    private void onResetPinClicked(View v) {
        // The set-PIN page is launched from the host fragment before its activity is finished, so
        // the fragment is still attached when the launch runs.
        openSetPinPage();
        hostFrag.getActivity().finish();
        dismiss();
    }

    private void onResetOriginClicked(View v) {
        clearOriginPin();
        dismiss();
        if (!finishHostOnReset) {
            hostFrag.getActivity().finish();
        }
    }

    private void clearOriginPin() {

    }

    private void openSetPinPage() {
        IntentLauncher.startFragmentFromFragment(FragSetPinCode.class,hostFrag,null,-1);
    }

    private void setupWindow() {
        Window window = getWindow();
        window.setWindowAnimations(R.style.AnimBottom);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        // Tapping outside cancels the dialog without running any button handler, so the host
        // activity stays open.
        setCanceledOnTouchOutside(true);
    }

}
