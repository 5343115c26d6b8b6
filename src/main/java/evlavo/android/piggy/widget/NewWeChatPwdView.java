/*
 * Draws a six-cell numeric password box and collects digits from the soft keyboard into the shared
 * password buffer, drawing one filled dot per stored digit. Touching the view toggles the
 * keyboard, and onCreateInputConnection hands the input method a WechatPwdInputConnection that
 * asks for number input with a Done action. That connection appends digits from commitText or key
 * releases and drops the last digit on deleteSurroundingText, calling invalidate after changes so
 * onDraw repaints. Reaching six digits calls doComplete, and Enter calls doAction.
 */
package evlavo.android.piggy.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.CompletionInfo;
import android.view.inputmethod.CorrectionInfo;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;

import com.evlavo.lib.utils.LogUtils;
import com.evlavo.lib.utils.SysUtils;

public class NewWeChatPwdView extends View {

	public static final String TAG = WechatPwdEdt.class.getName();

	/**
	 * 密码框的个数
	 */
	private int cellCount = 6;
	/**
	 * Holds the last layout rectangle with non-zero width; onDraw reads only its width and height,
	 * so a zero width means no usable layout yet.
	 */
	private Rect bounds = new Rect();
	/**
	 * 边框画笔
	 */
	private Paint borderPaint = new Paint();
	/**
	 * 圆点画笔
	 */
	private Paint dotPaint = new Paint();
	/**
	 * 输入法管理器
	 */
	private InputMethodManager inputMethodManager;
	/**
	 * 已输入的密码
	 */
	private StringBuffer password = new StringBuffer("");

	public NewWeChatPwdView(Context context, AttributeSet attrs) {
		super(context, attrs);

		LogUtils.d(TAG, "构造函数");
		inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		// 初始化圆点画笔
		dotPaint.setColor(Color.BLACK);
		dotPaint.setStyle(Style.FILL);
		dotPaint.setAntiAlias(true);
		// Both focus flags let a touch give this view focus, which the input method needs before
		// it will send text here.
		setFocusable(true);
		setFocusableInTouchMode(true);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);

		// Zero-width layouts are ignored, so bounds keeps its old size and onDraw keeps returning
		// early until a real width arrives.
		if ((right - left) != 0) {
			bounds.left = left;
			bounds.top = top;
			bounds.right = right;
			bounds.bottom = bottom;
			// 初始化边框画笔
			borderPaint.setColor(0xffCECDD1);
			borderPaint.setStyle(Style.STROKE);
			borderPaint.setAntiAlias(true);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = SysUtils.getWidth(getContext());
		// The measure specs are overridden: height is one sixth of the width from
		// SysUtils.getWidth, so six cells come out square, e.g. 1080 wide gives 180 tall and
		// 180-wide cells.
		this.setMeasuredDimension(width, width / 6);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		LogUtils.d(TAG, "onKeyUp:" + keyCode);
		return super.onKeyUp(keyCode, event);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (bounds.width() == 0) {
			return;
		}
		/** 矩形(四个坐标) */
		Rect rect = new Rect(0, 0, bounds.width(), bounds.height());

		/** 每个密码框的宽度 */
		int cellWidth = (rect.width() / cellCount);
		// When cells are taller than wide, the border is inset equally at top and bottom to make
		// cells square, e.g. width 600 (cells 100) and height 160 give offset 30 and a border from
		// y 30 to 130.
		int cellHeight = rect.height();
		/** 与外层矩形顶部、底部的偏移量 */
		int offset = cellHeight > cellWidth ? (cellHeight - cellWidth) / 2 : 0;

		// 画边框
		Rect borderRect = new Rect(0, 0 + offset, rect.width(), rect.height() - offset);
		canvas.drawRect(borderRect, borderPaint);

		// 分隔线的起止坐标
		int startX = 0;
		// Bottom edge of the border in local coordinates; the dividers run from the border top
		// down to here.
		int startY = rect.bottom - rect.top - offset;
		// 画中间的密码分隔线
		for (int i = 1; i < cellCount; i++) {
			// Draws cellCount minus one dividers at whole multiples of cellWidth; the integer
			// division remainder goes to the last cell, so width 605 gives five cells of 100 and
			// one of 105.
			canvas.drawLine(startX + cellWidth * i, borderRect.top, startX + cellWidth * i, startY, borderPaint);
		}

		// 画圆点
		int cy = ((borderRect.top + startY) / 2);
		// Dots sit at each cell's horizontal centre and the border's vertical middle, and only the
		// first password.length() cells get one.
		for (int i = 1; i <= cellCount; i++) {
			int cx = (i * cellWidth) - (cellWidth / 2);
			int radius = 10;
			if (i <= password.length()) {
				canvas.drawCircle(cx, cy, radius, dotPaint);
			}
		}

	}

	@Override
	public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
		// The returned connection writes into password rather than a text field, so typed text
		// only reaches the view through the overrides below.
		outAttrs.inputType = InputType.TYPE_CLASS_NUMBER;
		outAttrs.imeOptions = EditorInfo.IME_ACTION_DONE;
		return new WechatPwdInputConnection(this, false);
	}

	/**
	 * Runs when the buffer reaches exactly six digits; it only logs and pops a message with the
	 * length.
	 */
	private void doComplete() {
		LogUtils.d(TAG, "doComplete:" + password.length());
		LogUtils.pop("doComplete:" + password.length());
	}

	private void doAction() {
		LogUtils.d(TAG, "doAction:" + password.length());
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Every touch event that reaches this method toggles the soft keyboard's visibility before
		// normal touch handling.
		inputMethodManager.toggleSoftInput(0, 0);
		return super.onTouchEvent(event);
	}

	/**
	 * Inner class that reads and changes the outer view's password buffer and calls its
	 * invalidate.
	 */
	class WechatPwdInputConnection extends BaseInputConnection {

		public WechatPwdInputConnection(View targetView, boolean fullEditor) {
			super(targetView, fullEditor);
		}

		@Override
		public Editable getEditable() {
			return super.getEditable();
		}

		@Override
		public boolean commitText(CharSequence text, int newCursorPosition) {
			LogUtils.d(TAG, "commitText text:" + text + "--sb : " + password.length());
			// 软键盘事件
			for (int i = 0; i < text.length() && password.length() < 6; i++) {
				char c = text.charAt(i);
				if (c >= '0' && c <= '9') {
					password.append(c);
					if (password.length() == 6) {
						doComplete();
					}
				}
			}
			invalidate();
			return true;

		}

		@Override
		public boolean sendKeyEvent(KeyEvent event) {
			// Only key releases are handled, and false is returned for every event; a full buffer
			// pops "max 6" instead of appending.
			if (event.getAction() == KeyEvent.ACTION_UP) {
				LogUtils.d(TAG, "action" + event.getAction() + "--sb : "
						+ password.length());
				if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
					doAction();
				} else {
					// Only ACTION_UP events add a digit, one per key release; the key code minus
					// KEYCODE_0 gives the digit, so KEYCODE_5 appends 5, and a non-digit key
					// appends nothing.
					if (event.getKeyCode() < KeyEvent.KEYCODE_0 || event.getKeyCode() > KeyEvent.KEYCODE_9) {
						LogUtils.d(TAG, "non-digit key:" + event.getKeyCode());
					} else if (password.length() < 6) {
						password.append(event.getKeyCode() - KeyEvent.KEYCODE_0);
						if (password.length() == 6) {
							doComplete();
						}
					} else {
						LogUtils.pop("max 6");
					}

					invalidate();

				}
			}

			// 物理键盘事件
			return false;
		}

		/**
		 * These overrides only log and defer to BaseInputConnection, leaving password unchanged.
		 */
		@Override
		public boolean commitCompletion(CompletionInfo text) {
			LogUtils.d(TAG, "commitCompletion:" + text);
			return super.commitCompletion(text);
		}

		@Override
		public boolean commitCorrection(CorrectionInfo correctionInfo) {
			LogUtils.d(TAG, "commitCorrection:" + correctionInfo);
			return super.commitCorrection(correctionInfo);
		}

		@Override
		public boolean deleteSurroundingText(int beforeLength, int afterLength) {
			LogUtils.d(TAG, "deleteSurroundingText:" + beforeLength);
			LogUtils.d(TAG, "删一个");
			// Removes exactly one digit whatever beforeLength asks for, and an empty buffer stays
			// empty; the base class deletion still runs afterwards.
			if (password.length() > 0) {
				password = new StringBuffer(password.substring(0, password.length() - 1));
				invalidate();
			}
			return super.deleteSurroundingText(beforeLength, afterLength);
		}

		@Override
		public boolean performEditorAction(int actionCode) {
			LogUtils.d(TAG, "performEditorAction:" + actionCode);
			return super.performEditorAction(actionCode);
		}

		@Override
		public boolean performPrivateCommand(String action, Bundle data) {
			LogUtils.d(TAG, "performPrivateCommand:" + action);
			return super.performPrivateCommand(action, data);
		}

		@Override
		public boolean setComposingText(CharSequence text, int newCursorPosition) {
			LogUtils.d(TAG, "setComposingText:" + text);
			return super.setComposingText(text, newCursorPosition);
		}

		@Override
		public boolean setComposingRegion(int start, int end) {
			LogUtils.d(TAG, "setComposingRegion:" + start);
			return super.setComposingRegion(start, end);
		}

	}

}
