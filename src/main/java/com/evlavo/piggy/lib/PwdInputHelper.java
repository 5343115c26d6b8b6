/*
 * Builds and shows a password prompt in one of two forms chosen at construction. TYPE_SIMPLE_INPUT
 * yields an AlertDialog with one masked text field and OK/Cancel buttons, and any other style
 * yields a PwdDialog that uses a keypad-style WechatPwdEdt. Either way the entered password goes
 * to the PwdCallback given to setCallback. The callback is read only when the user submits, so it
 * may be set after construction but before input ends. Both dialogs are sized to WIDTH_RATIO of
 * the screen width and ask for the soft keyboard to stay visible.
 */
package com.evlavo.piggy.lib;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlavo.lib.utils.StrUtils;
import com.evlavo.lib.utils.SysUtils;
import com.evlavo.lib.utils.ViewUtils;
import com.evlavo.piggy.component.AppPiggy;

import evlavo.android.piggy.R;
import evlavo.android.piggy.widget.ClearableEdittext;
import evlavo.android.piggy.widget.WechatPwdEdt;

public class PwdInputHelper {

	/**
	 * Dialog width is the screen width times 0.8, truncated to int; for example, a 1080 px screen
	 * gives 864 px.
	 */
	public static final float WIDTH_RATIO = 0.8f; // 弹出框宽度占屏幕宽度的比例
	public static final int TYPE_SIMPLE_INPUT        = 1;
	public static final int TYPE_PWD_PAD             = 2;
    private Dialog          dialog;
	private PwdCallback     callback;

	/**
	 * contents are optional text lines that only the keypad dialog shows; the simple dialog
	 * ignores them.
	 */
	public PwdInputHelper(Context context, String title, int style, CharSequence... contents) {
		if (style == TYPE_SIMPLE_INPUT) {
			dialog = createSimpleDialog(context, title, style, contents);
		} else {
			// 验证交易密码
			dialog = createPwdDialog(context, title, style, contents);
		}
	}

	public void show() {
		if (dialog != null) {
			dialog.show();
		}
	}

	private Dialog createSimpleDialog(final Context context, String title, int style, CharSequence... contents) {
		final LinearLayout layout = new LinearLayout(context);
		layout.setPadding(20, 5, 20, 5);
		final ClearableEdittext edt = new ClearableEdittext(context);
		edt.requestFocus();// 获取焦点
		edt.setHint(R.string.hint_userpwd);
		edt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		edt.setClearType(2);
		edt.setBackgroundColor(Color.TRANSPARENT);
		layout.addView(edt, new android.widget.LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.MATCH_PARENT,
			android.widget.LinearLayout.LayoutParams.WRAP_CONTENT));

		Dialog dialog = new AlertDialog.Builder(context).setMessage(title).setView(layout)
			.setPositiveButton("确定", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Reads the field back through the layout's first child, which is the
					// ClearableEdittext added above, and trims leading and trailing spaces before
					// the callback.
					String pwd = ((ClearableEdittext) layout.getChildAt(0)).getText().toString().trim();
					if (callback != null)
						callback.onCallBackPwd(pwd);
				}
			}).setNegativeButton("取消", null).create();
		dialog.getWindow().getAttributes().width = (int) (SysUtils.getWidth(context) * WIDTH_RATIO);
		// ADJUST_RESIZE shrinks the window so the field stays above the keyboard, and
		// STATE_ALWAYS_VISIBLE opens the keyboard when the dialog gains focus.
		dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
			| WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
		return dialog;
	}

	public PwdInputHelper setCallback(PwdCallback callback) {
		this.callback = callback;
		return this;
	}

	/**
	 * 验证交易密码
	 */
	private PwdDialog createPwdDialog(Context ctx, String msg, int style, CharSequence... contents) {
		PwdDialog dlg = new PwdDialog(ctx, msg, style, contents);
		return dlg;
	}

	public static interface PwdCallback {

		void onCallBackPwd(String pwd);
	}
	/**
	 * Keypad dialog whose views are inflated in onCreate, so they exist only after show() has run.
	 */
	private class PwdDialog extends AlertDialog {

		private int mode = PwdInputHelper.TYPE_PWD_PAD;
		private Context context;
		private CharSequence[] contents = new CharSequence[]{ "", "" };
		private String         title;

		protected PwdDialog(Context context, String title, int mode) {
			super(context);
			this.mode = mode;
			this.title = title;
		}

		protected PwdDialog(Context context, String title, int mode, CharSequence... contents) {
			super(context);
			this.context = context;
			this.mode = mode;
			this.title = title;
			// A null varargs array keeps the two empty defaults, so contents is never null
			// afterwards.
			if (contents != null) {
				this.contents = contents;
			}
			// Hides any keyboard already open in the host Activity before this dialog takes focus.
			if (context instanceof Activity) {
				SysUtils.hideIme((Activity) context);
			}
		}

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			getWindow().getAttributes().width = (int) (SysUtils.getWidth(context) * PwdInputHelper.WIDTH_RATIO);
			// Clearing these two flags lets the custom password view in the dialog window take
			// focus and receive keyboard input.
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
			getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
				| WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
			setCancelable(true);
			setCanceledOnTouchOutside(true);

			if (!StrUtils.isEmpty(title)) {
				setTitle(title);
			}
			if (mode != TYPE_SIMPLE_INPUT) {
				setContentView(R.layout.lay_pwd_dlg);
				final WechatPwdEdt pwdEdt = (WechatPwdEdt) findViewById(R.id.wet_wechatpwd);
				pwdEdt.requestFocus();
				pwdEdt.setFocusable(true);
				pwdEdt.togglePasswordMask();
				TextView tvTitle = (TextView) findViewById(R.id.tv_title);
				TextView tvCont1 = (TextView) findViewById(R.id.tv_cont1);
				TextView tvCont2 = (TextView) findViewById(R.id.tv_cont2);
				tvTitle.setText(title);
				// Each content line is shown only when its string is non-empty; for example,
				// contents {"", "Fee 2.00"} hides the first line and shows the second.
				if (contents == null || contents.length == 0) {
					tvCont1.setVisibility(View.GONE);
					tvCont2.setVisibility(View.GONE);
				} else {
					if (contents != null && !TextUtils.isEmpty(contents[0])) {
						tvCont1.setText(contents[0]);
						tvCont1.setVisibility(View.VISIBLE);
					} else {
						tvCont1.setVisibility(View.GONE);
					}
					if (contents.length > 1 && !TextUtils.isEmpty(contents[1])) {
						tvCont2.setText(contents[1]);
						tvCont2.setVisibility(View.VISIBLE);
					} else {
						tvCont2.setVisibility(View.GONE);
					}
				}
				pwdEdt.setOnInputComplete(new WechatPwdEdt.InputCompleteListener() {

					@Override
					public void onChange(String input) {

					}

					@Override
					public void onComplete(final String input) {
						// With no callback set, the completed password is dropped and the dialog
						// stays open.
						if (callback != null) {
							hideKeyboard(pwdEdt);
							// Posting to the app handler runs the callback and the dismissal after
							// the input view's completion event has returned.
							AppPiggy.getAppPiggy().getHandler().post(new Runnable() {

								@Override
								public void run() {
									callback.onCallBackPwd(input);
									// dialog is the outer helper's field, which holds this same
									// PwdDialog.
									dialog.dismiss();
								}
							});

						}

					}

					/**
					 * 收起键盘
					 * 
					 * @param edt
					 */
					private void hideKeyboard(WechatPwdEdt edt) {
						try {
							// Passes the last child of the password view to the keyboard helper;
							// any exception, such as the view having no children, is swallowed so
							// completion still goes on.
							ViewUtils.showKeybord(edt.getChildAt(edt.getChildCount() - 1), false);
						} catch (Exception e) {

						}
					}
				});
				findViewById(R.id.img_cancle).setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
			}
		}
	}
}
