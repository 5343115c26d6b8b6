/*
 * Confirmation dialog that runs a caller-supplied action when the confirm button is pressed and
 * then closes, while the close button only dismisses. Callers chain setConfirmAction after the
 * constructor, getLayoutId names the layout, and initViews wires both buttons and draws the
 * rounded white panel and the rounded orange-red confirm button.
 */
package com.evlavo.piggy.account.thirdlogin;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.evlavo.dialog.BaseDialog;
import com.evlavo.lib.utils.ColorUtils;
import com.evlavo.piggy.util.ShapeCreator;

import evlavo.android.piggy.R;

public class ConfirmDeleteAuthDialog extends BaseDialog {
    private Runnable confirmAction;
    public ConfirmDeleteAuthDialog(Context context) {
        super(context);
    }

    @Override
    protected void initViews() {
        findViewById(R.id.btn_confirm).setOnClickListener(this::onConfirmClick);
        findViewById(R.id.btn_close).setOnClickListener(this::onCloseClick);
        findViewById(R.id.root_tag).setBackground(ShapeCreator.createRounded(ContextCompat.getColor(getContext(), R.color.white), 5f));
        findViewById(R.id.btn_confirm).setBackground(ShapeCreator.createRounded(ColorUtils.parseColor("#ff5736"), 2f));
    }

    /**
     * Runs the action before dismissing, so the dialog is still showing while the action executes;
     * with no action set, confirm behaves exactly like close.
     */
    private void onConfirmClick(View view) {
        if (confirmAction != null) {
            confirmAction.run();
        }
        this.dismiss();
    }

    private void onCloseClick(View view) {
        this.dismiss();
    }

    /**
     * Returns this for chaining; a later call replaces the earlier action, and passing null makes
     * confirm only dismiss.
     */
    public ConfirmDeleteAuthDialog setConfirmAction(Runnable confirmAction) {
        this.confirmAction = confirmAction;
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.user_dialog_confirm_delete_auth;
    }
}
