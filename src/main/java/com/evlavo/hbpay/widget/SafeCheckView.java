/*
 * A verification-code step: it sends a code to the phone reserved with the bank, lets the user
 * enter it on the embedded keypad, and submits it. setup stores the phone details, starts the
 * resend countdown and the first send, and binds the keypad to the code field. This view takes
 * over the keypad's next button and enables it only when six characters are present. A successful
 * check calls the CompleteCallback, and a failed one shows an error tip and clears the input.
 */
package com.evlavo.hbpay.widget;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evlavo.hbpay.IPayProvider;
import com.evlavo.piggy.pay.PayProvider;
import com.evlavo.hbpay.R;
import com.evlavo.hbpay.callback.ResultCallback;
import com.evlavo.hbpay.timer.CountdownHelper;

/**
 * 银行预留手机验证码校验View.
 *
 */
public class SafeCheckView extends LinearLayout implements View.OnClickListener {

	private EditText codeEdit;
	private TextView tipView;
	private PiggyKeyBoard keyBoard;
	private TextView sendCodeView;
	private Button nextButton;

	private CountdownHelper countdown;
	private String verifyCode;
	private String phoneNo;
	private String maskedPhone;
	private String custBankId;
	private String hboneNo;
	private CompleteCallback completeCallback;

	private Context context;

	public SafeCheckView(Context context) {
		super(context);
		this.context = context;
	}

	public SafeCheckView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		initViews();
	}

	/**
	 * This runs from onFinishInflate, so the children with these ids must come from the inflated
	 * XML.
	 */
	private void initViews() {

		tipView = (TextView) findViewById(R.id.tvSafeCheck);
		codeEdit = (EditText) findViewById(R.id.cet_veriy);

		sendCodeView = (TextView) findViewById(R.id.tv_auth_code_sender);
		sendCodeView.setOnClickListener(this);
		sendCodeView.setEnabled(false);

		keyBoard = (PiggyKeyBoard) findViewById(R.id.keyboard_view_safe);
		nextButton = (Button) keyBoard.findViewById(R.id.tv_keyboard_next);
		// A view holds only one click listener, so this replaces the one PiggyKeyBoard set, and
		// the keypad's own next path no longer runs for this button.
		nextButton.setOnClickListener(this);

		codeEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				String authCode = s.toString();
				// Exactly six characters enables next; more or fewer disables it.
				if (!TextUtils.isEmpty(authCode) && authCode.length() == 6) {
					nextButton.setEnabled(true);
				} else {
					nextButton.setEnabled(false);
				}
			}
		});
	}

	public void setCustBankId(String custBankId) {
		this.custBankId = custBankId;
	}

	public void setHboneNo(String hboneNo) {
		this.hboneNo = hboneNo;
	}

	public void setup(Context context, String phoneNo, String maskedPhone, String custBankId) {

		this.phoneNo = phoneNo;
		this.maskedPhone = maskedPhone;
		this.custBankId = custBankId;

		// Without custBankId no countdown is created and no code is sent, so the send view stays
		// disabled.
		if (!TextUtils.isEmpty(this.custBankId)) {
			showTip(false);
			countdown = new CountdownHelper(sendCodeView);
			sendVerifyCode();
		}

		keyBoard.setEdiText(codeEdit);
		// context must be an Activity, because the keypad uses its window to hide the system
		// keyboard.
		keyBoard.bindEditText((Activity) context, codeEdit);
	}

	private void sendVerifyCode() {
		// The field is cleared and the countdown started before the request. An error stops the
		// countdown, so the send view is enabled again at once. A success fills the field with the
		// returned content.
		codeEdit.setText("");
		countdown.start();

		IPayProvider iPayProvider = new PayProvider();

		if (iPayProvider == null) {
			return;
		}

		iPayProvider.sendVerifyCode(custBankId, new ResultCallback() {
			@Override
			public void onSuccess(String content) {
				codeEdit.setText(content);
				verifyCode = content;
			}

			@Override
			public void onError(String code, String desc) {
				countdown.stop();
			}
		});
	}

	private void submitVerifyCode() {
		// Whatever is in the field is sent, which may be the code filled in by a successful send.
		verifyCode = codeEdit.getText().toString();

		IPayProvider iPayProvider = new PayProvider();

		if (iPayProvider == null) {
			return;
		}

		iPayProvider.verifyPayCode(hboneNo, verifyCode, new ResultCallback() {
			@Override
			public void onSuccess(String content) {
				if (completeCallback != null) {
					completeCallback.onComplete();
				}
			}

			@Override
			public void onError(String code, String desc) {
				showTip(true);
			}
		});
	}

	private void showTip(boolean error) {
		String text;
		if (error) {
			text = "已向您银行预留手机";
		} else {
			text = "为确保是您本人操作\n已向您银行预留手机";
		}

		if (TextUtils.isEmpty(maskedPhone)) {
			// A missing masked number is built once from phoneNo and kept for later calls.
			maskedPhone = maskPhone(phoneNo);
		}
		String tip = text + maskedPhone + "发送验证码";
		SpannableString spannableString = new SpannableString(tip);
		spannableString.setSpan(new ForegroundColorSpan(0xFF333333), 0, text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		// The trailing suffix has five characters, so the two spans colour the leading text and
		// the suffix and leave the masked number in the default colour.
		spannableString.setSpan(new ForegroundColorSpan(0xFF333333), tip.length() - 5, tip.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		tipView.setText(spannableString);

		if (error) {
			tipView.append("\n验证码错误，请重新输入");
			keyBoard.clearInput();
		}
	}

	private String maskPhone(String phone) {
		// Keeps the first three and last four characters: an 11-character number becomes three
		// kept, four stars and four kept. Seven or fewer characters come back unchanged, and null
		// or empty input gives an empty string.
		int length = phone == null ? 0 : phone.length();
		if (length > 0) {
			StringBuilder builder = new StringBuilder(32);
			for (int i = 0; i < length; ++i) {
				if (i < 3 || i >= length - 4) {
					builder.append(phone.charAt(i));
				} else {
					builder.append('*');
				}
			}

			return builder.toString();
		}
		return "";
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.tv_auth_code_sender) {
			sendVerifyCode();
		} else if (id == R.id.tv_keyboard_next) {
			submitVerifyCode();
		}
	}

	public interface CompleteCallback {
		void onComplete();
	}

	public void setCompleteCallback(CompleteCallback completeCallback) {
		this.completeCallback = completeCallback;
	}
}
