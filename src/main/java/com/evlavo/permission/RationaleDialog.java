/*
 * Dialog with a title, content text, a confirm button and an optional cancel button, configured
 * through Builder. onCreate applies the layout and the stored values. Both buttons go to the
 * positive listener, with 0 for confirm and -1 for cancel, and the dialog is then dismissed.
 * PermissionHelper uses these values to decide its next step.
 */
package com.evlavo.permission;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * description: 权限披露提示弹出框
 */
public class RationaleDialog extends Dialog implements View.OnClickListener {

    /**
     * These fields are copied from the Builder in the constructor, so later Builder changes do not
     * affect an existing dialog.
     */
    private String title;
    private String content;
    private String confirmText;
    private boolean hideCancel;

    private DialogInterface.OnClickListener positiveListener;
    private DialogInterface.OnDismissListener dismissListener;

    /**
     * Private, so instances come only from Builder.build.
     */
    private RationaleDialog(Builder builder) {
        super(builder.context, R.style.FullDialog);
        this.title = builder.title;
        this.content = builder.content;
        this.confirmText = builder.confirmText;
        this.positiveListener = builder.positiveListener;
        this.dismissListener = builder.dismissListener;
        this.hideCancel = builder.hideCancel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView.
        requestWindowFeature (Window.FEATURE_NO_TITLE);
        setContentView(R.layout.permission_diglog_view);

        // The width becomes nine tenths of the screen width, with the division done first in
        // integers: 1085 px gives 108, then 972 px.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        /**
         * 获取屏幕尺寸,设置dialog的宽度
         */
        params.width = getContext().getResources().getDisplayMetrics().widthPixels / 10 * 9;
        getWindow().setAttributes(params);

        TextView titleView = (TextView) findViewById(R.id.title);
        TextView contentView = (TextView) findViewById(R.id.content);
        TextView sureView = (TextView)findViewById(R.id.btn_sure);
        TextView cancelView = (TextView)findViewById(R.id.btn_cancel);

        titleView.setText(title);
        contentView.setText(content);
        // An empty or null confirmText keeps the button text from the layout.
        if (!TextUtils.isEmpty(confirmText)) {
            sureView.setText(confirmText);
        }
        // GONE also removes the cancel button's space from the layout.
        cancelView.setVisibility(hideCancel ? View.GONE : View.VISIBLE);

        sureView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        // Attached here, so it fires on every dismissal, including back presses, and after every
        // button click.
        setOnDismissListener(dismissListener);
    }

    @Override
    public void onClick(View v) {
        // 确定按钮回调 0，取消按钮回调 -1
        int which = v.getId() == R.id.btn_sure ?
                0 : -1;

        // With no listener set, a click only dismisses the dialog.
        if (null != positiveListener) {
            positiveListener.onClick(this, which);
        }
        dismiss();
    }

    /**
     * Each setter returns the builder for chaining. hideCancel can only switch the cancel button
     * off.
     */
    public static final class Builder {
        private Context context;
        private String title;
        private String content;
        private String confirmText;
        private boolean hideCancel;
        private OnClickListener positiveListener;
        private OnDismissListener dismissListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setConfirmText(String confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        public Builder hideCancel() {
            this.hideCancel = true;
            return this;
        }

        public Builder setPositiveListener(OnClickListener listener) {
            this.positiveListener = listener;
            return this;
        }

        public Builder setDismissListener(OnDismissListener listener) {
            this.dismissListener = listener;
            return this;
        }

        /**
         * Each call creates a new dialog from the builder's current values.
         */
        public RationaleDialog build() {
            return new RationaleDialog(this);
        }
    }
}
