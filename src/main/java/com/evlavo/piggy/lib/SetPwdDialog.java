/*
 * A dialog for entering a password on a WechatPwdEdt keypad, with a confirm button, an eye icon
 * that toggles masking and a cancel icon. The confirm button stays disabled until the input
 * reports completion. Confirming posts the last completed input to the PwdCallback on the app
 * handler and does not dismiss the dialog. A caller can mark the entry as rejected with
 * setInputComplete(true) followed by updateTip(), which shows the red error tip and clears the
 * input. The next keystroke resets the flag and restores the normal tip. Views are looked up in
 * onCreate, so updateTip and toggleEyeIcon must run only after show().
 */
package com.evlavo.piggy.lib;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlavo.lib.utils.StrUtils;
import com.evlavo.lib.utils.SysUtils;
import com.evlavo.lib.utils.ViewUtils;
import com.evlavo.piggy.component.AppPiggy;

import evlavo.android.piggy.R;
import evlavo.android.piggy.widget.WechatPwdEdt;

public class SetPwdDialog extends AlertDialog implements View.OnClickListener {
    public static final float WIDTH_RATIO = 0.8f; // 弹出框宽度占屏幕宽度的比例
    private Context context;
    private String title;
    /**
     * Marks that the error tip is showing: only setInputComplete sets it, and onChange clears it
     * on the next edit.
     */
    private boolean inputComplete = false;
    WechatPwdEdt pwdInput;
    TextView contentText;
    ImageView eyeIcon;
    private CharSequence[] contents = new CharSequence[]{"", ""};
    /**
     * Last value passed to onComplete; later edits leave it in place but disable the confirm
     * button.
     */
    String inputPwd = "";
    private PwdCallback callback;

    protected SetPwdDialog(Context context, String title) {
        super(context);
        this.title = title;
    }

    public SetPwdDialog(Context context, String title, CharSequence... contents) {
        super(context);
        this.context = context;
        this.title = title;
        if (contents != null) {
            this.contents = contents;
        }
        if (context instanceof Activity) {
            SysUtils.hideIme((Activity) context);
        }
    }

    public boolean isInputComplete() {
        return inputComplete;
    }

    public void setInputComplete(boolean inputComplete) {
        this.inputComplete = inputComplete;
    }

    public SetPwdDialog setCallback(PwdCallback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // For example, a 720 px wide screen gives a dialog width of 576 px.
        getWindow().getAttributes().width = (int) (SysUtils.getWidth(context) * SetPwdDialog.WIDTH_RATIO);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        if (!StrUtils.isEmpty(title)) {
            setTitle(title);
        }

        setContentView(R.layout.lay_set_pwd_dlg);
        pwdInput = (WechatPwdEdt) findViewById(R.id.wet_wechatpwd);
        pwdInput.requestFocus();
        pwdInput.setFocusable(true);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        contentText = (TextView) findViewById(R.id.tv_cont1);
        eyeIcon = (ImageView) findViewById(R.id.ivHideAssetEye);
        final TextView sureButton = (TextView) findViewById(R.id.btn_sure);
        // Starts disabled, so nothing can be confirmed before the input reports completion.
        sureButton.setEnabled(false);
        tvTitle.setText(title);
        // Listeners for input, sure, eye and cancel are always attached; the content line is
        // hidden when contents is empty.
        if (contents != null) {
            if (contents.length != 0 && !TextUtils.isEmpty(contents[0])) {
                contentText.setText(contents[0]);
                contentText.setVisibility(View.VISIBLE);
            } else {
                contentText.setVisibility(View.GONE);
            }

            pwdInput.setOnInputComplete(new WechatPwdEdt.InputCompleteListener() {

                @Override
                public void onChange(String input) {
                    // Any edit after an error returns the tip to its normal text and color.
                    if (isInputComplete()) {
                        setInputComplete(false);
                        updateTip();
                    }
                    // Five or fewer characters disables confirm; for example, deleting one digit
                    // of a six-digit entry leaves five and keeps it disabled until onComplete
                    // fires again.
                    if (StrUtils.isEmpty(input) || input.length() <= 5) {
                        sureButton.setEnabled(false);
                    }
                }

                @Override
                public void onComplete(final String input) {
                    sureButton.setEnabled(true);
                    inputPwd = input;
                }

            });

            sureButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        // highlight() runs on the input before the callback is posted, and the
                        // dialog stays open, so the caller decides whether to dismiss it or show
                        // the error tip.
                        pwdInput.highlight();
                        AppPiggy.getApp().getHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onPasswordConfirmed(inputPwd);
                            }
                        });
                    }
                }
            });

            eyeIcon.setOnClickListener(this);
            findViewById(R.id.img_cancle).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.img_cancle) {
            dismiss();
        } else if (id == R.id.ivHideAssetEye) {
            toggleEyeIcon();
        }
    }

    /**
     * 切换密码显示图标
     */
    private void toggleEyeIcon() {
        // togglePasswordMask returns the new state, which picks the open-eye icon for true and the
        // closed-eye icon for false.
        boolean isMasked = pwdInput.togglePasswordMask();
        eyeIcon.setImageResource(isMasked ? R.drawable.open_eye : R.drawable.close_eye);
    }

    /**
     * 收起键盘
     *
     * @param edt
     */
    public void hideKeyboard(WechatPwdEdt edt) {
        try {
            // Passes the last child of the password view to the keyboard helper, and any exception
            // is swallowed.
            ViewUtils.showKeybord(edt.getChildAt(edt.getChildCount() - 1), false);
        } catch (Exception e) {

        }
    }

    public void updateTip() {
        if (inputComplete) {
            // Error state: red text, and the input is cleared so the user starts again from the
            // first digit.
            contentText.setText(R.string.trade_pwd_tip);
            contentText.setTextColor(0xffcc0000);
            pwdInput.clearText();
        } else {
            contentText.setText(R.string.trade_pwd_tip1);

            contentText.setTextColor(context.getResources().getColor(R.color.about_cur_ver));
            inputComplete = false;
        }
    }

    public static interface PwdCallback {
        void onPasswordConfirmed(String pwd);
    }
}
