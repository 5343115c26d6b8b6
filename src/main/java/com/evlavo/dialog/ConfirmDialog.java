/*
 * Builds a dialog with an optional title, a message and up to three buttons. Setters only store
 * text or state, and show() applies it all to the views before displaying. Views are looked up
 * once in initViews, which BaseDialog's constructor calls, so the button setters can attach click
 * listeners straight away. Each button click dismisses the dialog and then reports the request
 * code and the button's code to the listener. Content goes through initContentView on every show,
 * which subclasses can override to put other content in place of the message.
 */
package com.evlavo.dialog;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlavo.android.dialog.R;
import com.evlavo.lib.utils.StrUtils;

public class ConfirmDialog extends BaseDialog {
    private TextView titleView;
    private TextView messageView;
    private TextView negativeButton;
    private TextView neutralButton;
    private TextView positiveButton;
    LinearLayout dialogLayout;
    private String title;
    private CharSequence message;
    private String positiveText;
    private String neutralText;
    private String negativeText;
    private View negativeMargin;
    private View neutralMargin;
    private int gravity = Gravity.CENTER;
    /**
     * 0 matches no button code, so show() changes no button's enabled state until setButtonEnabled
     * picks one.
     */
    private int enabledButton = 0;
    private boolean enabled;
    /**
     * Null means the caller never set it, and show() then leaves the view's selectable state
     * untouched.
     */
    private Boolean messageSelectable;

    public ConfirmDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        // MODE_4, which BaseDialog chooses below the 720 threshold, gets the small layout; MODE_3
        // and any other value get the regular one.
        if(screenSize != MODE_4){
            return R.layout.layout_dialog;
        }
        return R.layout.layout_dialog_small;
    }

    @Override
    protected void initViews() {

        // Runs inside BaseDialog's constructor, before ConfirmDialog's field initializers run. The
        // fields assigned here have no initializers, so they keep these values.
        dialogLayout = (LinearLayout) findViewById(R.id.lay_dialog);
        titleView = (TextView) findViewById(R.id.title);

        negativeButton = (TextView) findViewById(R.id.negative);
        neutralButton = (TextView) findViewById(R.id.neutral);
        positiveButton = (TextView) findViewById(R.id.positive);
        negativeMargin = findViewById(R.id.margin_right_negative);
        neutralMargin = findViewById(R.id.margin_right_neutral);

        // MODE_2 selects the 2dp drawable set, and any other value the default set.
        if(appStyle != MODE_2){
            dialogLayout.setBackgroundResource(R.drawable.bg_round_white);
            negativeButton.setBackgroundResource(R.drawable.selector_round_cancel);
            neutralButton.setBackgroundResource(R.drawable.selector_round_cancel);
            positiveButton.setBackgroundResource(R.drawable.selector_round_sure);
        }else{
            dialogLayout.setBackgroundResource(R.drawable.bg_round_2dp_white);
            negativeButton.setBackgroundResource(R.drawable.selector_round_2dp_cancel);
            neutralButton.setBackgroundResource(R.drawable.selector_round_2dp_cancel);
            positiveButton.setBackgroundResource(R.drawable.selector_round_2dp_sure);
        }
    }

    /**
     * 初始化内容区域，在 show 时调用
     */
    protected void initContentView() {
        messageView = (TextView) findViewById(R.id.message);
        messageView.setMovementMethod(LinkMovementMethod.getInstance());
        messageView.setVisibility(View.VISIBLE);
    }

    public ConfirmDialog setTitleText(String title) {
        this.title = title;
        return this;
    }

    public ConfirmDialog setMessage(CharSequence message) {
        this.message = message;
        return this;
    }

    public ConfirmDialog setMessageSelectable(boolean selectable) {
        // messageView is set only by initContentView, so the value is stored and applied in show().
        this.messageSelectable = selectable;
        return this;
    }

    public ConfirmDialog setNegativeButton(String negativeText, final int requestCode,
                                           final DialogManager.DialogClickListener listener) {
        this.negativeText = negativeText;
        // Dismisses before calling back, and a null listener only dismisses. The text may be
        // empty, in which case show() hides this button.
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener == null) {
                    return;
                }
                listener.onDialogClick(requestCode, DialogManager.DialogClickListener.CODE_NEGATIVE);
            }
        });
        return this;
    }

    public ConfirmDialog setNeutralButton(String neutralText, final int requestCode,
                                          final DialogManager.DialogClickListener listener) {
        this.neutralText = neutralText;
        neutralButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener == null) {
                    return;
                }
                listener.onDialogClick(requestCode, DialogManager.DialogClickListener.CODE_NEUTRAL);
            }
        });
        return this;
    }

    public ConfirmDialog setPositiveButton(String positiveText, final int requestCode,
                                           final DialogManager.DialogClickListener listener) {
        this.positiveText = positiveText;
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener == null) {
                    return;
                }
                listener.onDialogClick(requestCode, DialogManager.DialogClickListener.CODE_POSITIVE);
            }
        });
        return this;
    }

    @Override
    public void show() {

        if (!StrUtils.isEmpty(title)) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        } else {
            titleView.setVisibility(View.GONE);
        }

        // Called on every show, so the content view is fetched or attached again each time.
        initContentView();
        // An overriding initContentView may leave messageView null, and then the stored message is
        // not applied.
        if (messageView != null && messageView.getVisibility() == View.VISIBLE) {
            messageView.setText(message);
        }
        if (messageView != null && messageSelectable != null) {
            messageView.setTextIsSelectable(messageSelectable);
        }

        // A margin is hidden when no later button is shown. E.g. with only negative text,
        // negativeMargin is hidden, while with negative and positive text it stays visible.
        if (!StrUtils.isEmpty(negativeText)) {
            negativeButton.setVisibility(View.VISIBLE);
            negativeButton.setText(negativeText);
            if (StrUtils.isEmpty(positiveText) && StrUtils.isEmpty(neutralText)) {
                negativeMargin.setVisibility(View.GONE);
            }
        } else {
            negativeButton.setVisibility(View.GONE);
            negativeMargin.setVisibility(View.GONE);
        }

        if (!StrUtils.isEmpty(neutralText)) {
            neutralButton.setVisibility(View.VISIBLE);
            neutralButton.setText(neutralText);
            if (StrUtils.isEmpty(positiveText)) {
                neutralMargin.setVisibility(View.GONE);
            }
        } else {
            neutralButton.setVisibility(View.GONE);
            neutralMargin.setVisibility(View.GONE);
        }

        if (!StrUtils.isEmpty(positiveText)) {
            positiveButton.setVisibility(View.VISIBLE);
            positiveButton.setText(positiveText);
        } else {
            positiveButton.setVisibility(View.GONE);
        }
        // Only the one button chosen by setButtonEnabled is changed; an index of 0 or any unknown
        // value touches none.
        switch (enabledButton) {
            case DialogManager.DialogClickListener.CODE_NEGATIVE:
                negativeButton.setEnabled(enabled);
                break;
            case DialogManager.DialogClickListener.CODE_NEUTRAL:
                neutralButton.setEnabled(enabled);
                break;
            case DialogManager.DialogClickListener.CODE_POSITIVE:
                positiveButton.setEnabled(enabled);
                break;
        }

        // Only a non-CENTER gravity is applied, and CENTER leaves the view's current gravity as it
        // is.
        if (gravity != Gravity.CENTER && messageView != null) {
            messageView.setGravity(gravity);
        }
        super.show();
    }

    /**
     * Stored only; it takes effect at the next show().
     */
    public void setMessageGravity(int gravity) {
        this.gravity = gravity;
    }

    /**
     * 设置 Button Enabled
     *
     * @see DialogManager.DialogClickListener#CODE_NEGATIVE
     * @see DialogManager.DialogClickListener#CODE_NEUTRAL
     * @see DialogManager.DialogClickListener#CODE_POSITIVE
     */
    public void setButtonEnabled(int index, boolean enabled) {
        // Only one button can be targeted. A later call replaces the earlier index and flag, and
        // both take effect at the next show().
        this.enabledButton = index;
        this.enabled = enabled;
    }
}
