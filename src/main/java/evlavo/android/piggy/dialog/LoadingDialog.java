/*
 * Shows a progress dialog with an animated image and a text message, half the screen wide, with
 * its bottom button row hidden and no way for the user to close it. The message can be set before
 * or after creation. setMessage always stores it, and also updates the text view once onCreate has
 * found that view. onCreate shows the stored message, or MSG_SUBMITTING_DATA when none was set.
 */
package evlavo.android.piggy.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlavo.lib.utils.StrUtils;
import com.evlavo.lib.utils.SysUtils;

import evlavo.android.piggy.R;

public class LoadingDialog extends AlertDialog {
	/**
	 * Ready-made messages that callers can pass to setMessage.
	 */
	public static final String MSG_PLEASE_WAIT = "请稍候...";
	public static final String MSG_SUBMITTING_DATA = "正在提交数据";
	public static final String MSG_ORDER_SUBMITTING = "订单提交中";
	public static final String MSG_FULL_WITHDRAWING = "全力提现中";
	public static final String MSG_ORDER_PAYING = "订单支付中";
	public static final String MSG_SUBMITTING = "提交中";
	public static final String MSG_SECURITY_VERIFYING = "安全验证中";

	private TextView msgTxt;
	private LinearLayout buttomLay;
	private String msg;
	private Context context;
	private int style;

	public LoadingDialog(Context context) {
		super(context);
		this.context = context;
	}

	public LoadingDialog(Context context, int style) {
		super(context);
		this.context = context;
		this.style = style;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lay_opeat_dialog);
		WindowManager.LayoutParams localLayoutParams = getWindow()
				.getAttributes();
		localLayoutParams.width = (int) (SysUtils.getWidth(getContext()) * 0.5f);
		msgTxt = (TextView) findViewById(R.id.msg);
		buttomLay = (LinearLayout) findViewById(R.id.buttom_lay);
		try {
			// The AnimationDrawable is started from a runnable posted to the text view, so it runs
			// on a later pass of the main thread rather than inside onCreate; the try covers only
			// the posting.
			msgTxt.post(new Runnable() {
				@Override
				public void run() {
					((AnimationDrawable) ((ImageView) findViewById(R.id.anim))
							.getDrawable()).start();
				}
			});
		} catch (Exception e) {
		}
		// When StrUtils.isEmpty reports the stored message as empty, MSG_SUBMITTING_DATA is shown
		// instead.
		if (!StrUtils.isEmpty(msg))
			msgTxt.setText(msg);
		else
			msgTxt.setText(MSG_SUBMITTING_DATA);
		buttomLay.setVisibility(View.GONE);
		// The context is cast to Activity to hide the soft keyboard, so this dialog must be built
		// with an Activity context.
		SysUtils.hideIme((Activity) context);
		setCanceledOnTouchOutside(false);
		// Neither back nor an outside touch closes it; callers must dismiss it themselves.
		setCancelable(false);
	}

	/**
	 * Before onCreate, msgTxt is null, so only the field is stored and onCreate applies it later.
	 */
	public void setMessage(String paramString) {
		this.msg = paramString;
		if (msgTxt != null)
			msgTxt.setText(paramString);
	}
}
