/*
 * A TextView that counts a number up from zero in steps of about one fifteenth of the target, one
 * frame every 50 ms, then shows a formatted final text. Each setValue overload cancels pending
 * frames and resets the count, so a new value replaces any running animation. On the amount path,
 * the final text uses a fixed grouped two-decimal pattern. On the other paths, it uses the display
 * format, and a suffix such as "%" is appended after every frame. The handler holds the view
 * weakly and stops once the view is gone.
 */
package com.evlavo.piggy.lib;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.evlavo.lib.utils.LogUtils;
import com.evlavo.lib.utils.StrUtils;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * 描述:收益率动画
 */

public class RateTextView extends TextView {

	public static final class UpdateHandler extends Handler {
		private WeakReference<RateTextView> viewRef;

		public UpdateHandler(RateTextView view) {
			super();
			viewRef = new WeakReference<RateTextView>(view);
		}

		@Override
		public void handleMessage(Message msg) {
			RateTextView view = viewRef.get();
			if (view == null)
				return;
			if (msg.what == 1) {
				// step stays 1 here. For example, with a target of 30 and precision 2, the
				// increment is 2.00, the frames show 0, 2 … 28, and at 30 the else branch shows
				// finalText. A target of zero or less goes straight to finalText.
				if (view.step * view.currentValue < view.targetValue) {
					view.setText(view.decimalFormat.format(view.currentValue));
					if (!TextUtils.isEmpty(view.suffix)) {
						view.append(view.suffix);
					}
					view.currentValue += view.increment * view.step;
					this.sendEmptyMessageDelayed(1, 50);
				}
				else {
					// The last frame shows finalText, not the counted value; finalText uses the
					// amount format on the isAmount path and the display format on other paths.
					view.setText(view.finalText);
					if (!TextUtils.isEmpty(view.suffix)) {
						view.append(view.suffix);
					}
					// This runs only after setTransAmountEnd(true), and only on the last frame.
					if (view.transAmountEnd) {
						StrUtils.transAmountEndSmall(view, 19);
					}
				}
			}
		}
	}

	private UpdateHandler handler;
	private static final String TAG = "RateTextView";
	private int step = 1;
	private double currentValue;
	private double targetValue;
	private double increment;
	private DecimalFormat decimalFormat;
	private double rateAmount;
	private boolean transAmountEnd;
	private String suffix;
	private String finalText;

	public void setTransAmountEnd(boolean transAmountEnd) {
		this.transAmountEnd = transAmountEnd;
	}

	public RateTextView(Context context) {
		super(context);
		initHandler();
	}

	public RateTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initHandler();
	}

	public RateTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initHandler();
	}

	private void initHandler() {
		handler = new UpdateHandler(this);
	}

	/**
	 * 为控件已有的数值重新赋值，并按要求格式化
	 * 
	 * @param scale
	 *            小数精度
	 */
	public void formatWithScale(int scale) {
		String valueStr = getText().toString();
		boolean hasPercent = valueStr.contains("%");
		valueStr = valueStr.replaceAll(",", "");
		valueStr = valueStr.replaceAll("%", "");
		if (hasPercent) {
			// The "%" suffix is passed so it is appended again after each frame. The else branch
			// clears any earlier suffix, because the boolean overload leaves the suffix as it is.
			this.setValue(valueStr, valueStr, null, scale, "%");
		}
		else {
			this.suffix = null;
			this.setValue(valueStr, valueStr, null, scale, false);
		}
	}

	public void setValue(String valueStr) {
		handler.removeMessages(1);
		setText(valueStr);
	}

	/**
	 * 执行数字变化动画
	 * 
	 * @param valueStr
	 *            数值
	 * @param defaultStr
	 *            默认数值
	 * @param format
	 *            显示格式
	 * @param precision
	 *            精度
	 * @param suffix
	 *            后缀
	 */
	public void setValue(String valueStr, String defaultStr, String format, int precision, String suffix) {
		// The suffix can be set after starting, because the first frame is queued on the handler
		// and runs only after this call returns.
		this.setValue(valueStr, defaultStr, format, precision, false);
		this.suffix = suffix;
	}

	public void setValue(String valueStr, String defaultStr, String format, int precision) {
		this.setValue(valueStr, defaultStr, format, precision, true);
	}

	/**
	 * @param valueStr
	 *            数值
	 * @param defaultStr
	 *            默认数值
	 * @param format
	 *            显示格式
	 * @param precision
	 *            精度
	 * @param isAmount
	 *            是否是发生额
	 */
	public void setValue(String valueStr, String defaultStr, String format, int precision, boolean isAmount) {
		handler.removeMessages(1);
		// An empty value or one that fails to parse shows defaultStr and starts no animation.
		currentValue = 0;
		if (!StrUtils.isEmpty(valueStr)) {
			double value;
			try {
				value = Double.parseDouble(valueStr);
				if (isAmount) {
					finalText = formatAmount(valueStr, "0.00");
					LogUtils.d(TAG, finalText + "");
				}
			}
			catch (Exception e) {
				setText(defaultStr);
				e.printStackTrace();
				return;
			}

			increment = (value / 15);
			// Rounding to precision can make the increment zero, for example 0.01 / 15 at
			// precision 2. The unrounded value is then used so the count still moves.
			increment = new BigDecimal(increment).setScale(precision, BigDecimal.ROUND_HALF_UP).doubleValue();
			if (increment == 0) {
				increment = value / 15;
			}

			if (null == format) {
				format = "###,##0.00";
			}
			try {
				// An invalid pattern makes DecimalFormat throw, so the default pattern is used
				// instead.
				decimalFormat = new DecimalFormat(format);
			}
			catch (Exception e) {// 显示格式非法
				decimalFormat = new DecimalFormat("###,##0.00");
			}
			if (!isAmount) {
				finalText = decimalFormat.format(value);
			}

			targetValue = value;
			handler.sendEmptyMessage(1);
		}
		else {
			setText(defaultStr);
		}
	}

	private String formatAmount(String amount, String defaultStr) {
		String text = null;
		if (!StrUtils.isEmpty(amount)) {
			try {
				double temp = Double.parseDouble(amount);
				DecimalFormat df = new DecimalFormat("###,##0.00");
				text = df.format(temp);
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}
		return (null != text) ? text : defaultStr;
	}

}
