/*
 * Shows a two-button confirmation dialog. The nested Builder gathers the title, message, button
 * labels and listeners, and create() copies them into the dialog. onCreate inflates the layout,
 * sizes the window to nine tenths of the screen width and fills the views; with no title it hides
 * the title view and restyles the message instead. A button click detaches the dismiss listener,
 * dismisses the dialog, then calls that button's listener, so the Builder's dismiss listener only
 * runs when the dialog closes some other way.
 */
package com.evlavo.fund.fixedinvestment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlavo.lib.utils.DensityUtils;
import com.evlavo.lib.utils.SysUtils;

import evlavo.android.piggy.R;

public class FixedDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private CharSequence title;
    private CharSequence message;
    private CharSequence leftText;
    private CharSequence rightText;

    private TextView titleView;
    private TextView messageView;
    private TextView leftButton;
    private TextView rightButton;

    private DialogInterface.OnClickListener leftListener;
    private DialogInterface.OnClickListener rightListener;

    public FixedDialog(Context context) {
        super(context);
    }

    /**
     * Copies every Builder value into the dialog, so later Builder changes don't affect this
     * instance, though the CharSequence and listener objects themselves are shared by reference.
     */
    private FixedDialog(Builder builder) {
        super(builder.context);
        this.context = builder.context;
        this.title = builder.titleText;
        this.message = builder.messageText;
        this.leftText = builder.leftText;
        this.rightText = builder.rightText;
        this.leftListener = builder.leftListener;
        this.rightListener = builder.rightListener;
        // With no left listener supplied, a fallback is installed that clears the dismiss listener
        // and dismisses, so the left button always has a handler; the right listener gets no
        // fallback and may stay null.
        if (leftListener == null) {
            leftListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    setOnDismissListener(null);
                    dialog.dismiss();
                }
            };
        }
        // Registered after the listener fields are set; button clicks remove it again in onClick
        // before dismissing.
        setOnDismissListener(builder.dismissListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested before setContentView, since window features can't be changed once content has
        // been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.lay_fixed_dialog);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Integer division runs first: a 1080-pixel-wide screen gives 1080 / 10 * 9 = 972, and
        // 1085 also gives 972 because the remainder is dropped before multiplying.
        lp.width = SysUtils.getWidth(getContext()) / 10 * 9;
        getWindow().setAttributes(lp);

        titleView = (TextView) findViewById(R.id.tvDialogTitle);
        messageView = (TextView) findViewById(R.id.tvContent);
        leftButton = (TextView) findViewById(R.id.btnLeft);
        rightButton = (TextView) findViewById(R.id.btnRight);

        // Only a null title counts as empty, so an empty string still leaves the title view
        // visible. Without a title the message becomes the headline: larger text, a darker color
        // and a 20dp bottom margin, with its other margins kept.
        if (isTitleEmpty()) {
            titleView.setVisibility(View.GONE);
            messageView.setTextSize(18);
            messageView.setTextColor(0xff1a1a1a);
            LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) messageView.getLayoutParams();
            param.setMargins(param.leftMargin, param.topMargin, param.rightMargin, DensityUtils.dp2px(20));
        }
        // Texts are set even when the title view is hidden; a null value leaves the view blank.
        titleView.setText(title);
        messageView.setText(message);
        leftButton.setText(leftText);
        rightButton.setText(rightText);

        // Both buttons go to this dialog's onClick, which tells them apart by view id.
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
    }

    /**
     * Checks the copied title, so it gives a stable answer any time after construction, not only
     * after onCreate.
     */
    public boolean isTitleEmpty() {
        return title == null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnLeft:
                // Clearing the dismiss listener first keeps the Builder's dismiss callback from
                // firing on a button-driven close; the button listener is then called with which =
                // 0 after the dialog is already dismissed.
                setOnDismissListener(null);
                dismiss();
                if (leftListener != null) {
                    leftListener.onClick(this, 0);
                }
                break;
            case R.id.btnRight:
                // Same order as the left button: detach, dismiss, then notify the right listener
                // if one was set.
                setOnDismissListener(null);
                dismiss();
                if (rightListener != null) {
                    rightListener.onClick(this, 0);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Collects optional values through chained setters that each return this; anything left unset
     * stays null, and each create() call builds a new dialog from the current values.
     */
    public static final class Builder {
        private CharSequence titleText;
        private CharSequence messageText;
        private CharSequence leftText;
        private CharSequence rightText;
        private Context context;
        private DialogInterface.OnClickListener leftListener;
        private DialogInterface.OnClickListener rightListener;
        private DialogInterface.OnDismissListener dismissListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setLeftListener(DialogInterface.OnClickListener leftListener) {
            this.leftListener = leftListener;
            return this;
        }

        public Builder setRightListener(DialogInterface.OnClickListener rightListener) {
            this.rightListener = rightListener;
            return this;
        }

        public Builder setLeftText(CharSequence leftText) {
            this.leftText = leftText;
            return this;
        }

        public Builder setRightText(CharSequence rightText) {
            this.rightText = rightText;
            return this;
        }

        public Builder setMessage(CharSequence messageText) {
            this.messageText = messageText;
            return this;
        }

        public Builder setTitle(CharSequence titleText) {
            this.titleText = titleText;
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener listener) {
            this.dismissListener = listener;
            return this;
        }

        public FixedDialog create() {
            return new FixedDialog(this);
        }
    }
}
