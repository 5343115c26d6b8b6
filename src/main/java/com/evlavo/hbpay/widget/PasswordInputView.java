/*
 * An EditText that draws its own boxed row of password cells in place of its normal text, with one
 * dot or one character per entered character. It reports when the input reaches the configured
 * length. Sizes start as sp defaults and may be overridden by XML attributes. onTextChanged caches
 * the text for onDraw and calls the listener. The error flag and borderColor are shared by
 * showErrorState, clearErrorState, touch handling and the first typed character.
 */
package com.evlavo.hbpay.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.method.HideReturnsTransformationMethod;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.EditText;

import com.evlavo.hbpay.R;

/**
 * 支付密码输入框
 *
 */
public class PasswordInputView extends EditText {

	public final static int COLOR_NORMAL = 0xFFBBBBBB;// 默认边框颜色
	public final static int COLOR_ERROR = 0xFFCC0000; // 错误情况下边框颜色
	public final static int COLOR_TEXT = 0xFF1A1A1A;

	/**
	 * 边框颜色
	 */
	private int borderColor = COLOR_NORMAL;
	/**
	 * 边框宽度
	 */
	private float borderWidth = 5;
	/**
	 * 边框圆角
	 */
	private float borderRadius = 1;
	/**
	 * 密码长度
	 */
	private int passwordLength = 6;
	/**
	 * 密码点颜色
	 */
	private int passwordColor = 0xFFCCCCCC;
	/**
	 * 密码点宽度
	 */
	private float passwordWidth = 5;
	private float passwordRadius = 3;
	private Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint textPaint = new Paint();
	private int textLength;
	private String text;

	private PasswordInputListener listener;

	public PasswordInputView(Context context, AttributeSet attrs) {
		super(context, attrs);

		// The defaults are converted from sp to pixels and truncated to whole pixels. The XML
		// attributes read below fall back to these converted values.
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		borderWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, borderWidth, metrics);
		borderRadius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, borderRadius, metrics);
		passwordWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, passwordWidth, metrics);
		passwordRadius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, passwordRadius, metrics);

		TypedArray typeArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.PasswordInputView, 0, 0);
		borderColor = typeArray.getColor(R.styleable.PasswordInputView_pivBorderColor, borderColor);
		borderWidth = typeArray.getDimension(R.styleable.PasswordInputView_pivBorderWidth, borderWidth);
		borderRadius = typeArray.getDimension(R.styleable.PasswordInputView_pivBorderRadius, borderRadius);
		passwordLength = typeArray.getInt(R.styleable.PasswordInputView_pivPasswordLength, passwordLength);
		passwordColor = typeArray.getColor(R.styleable.PasswordInputView_pivPasswordColor, passwordColor);
		passwordWidth = typeArray.getDimension(R.styleable.PasswordInputView_pivPasswordWidth, passwordWidth);
		passwordRadius = typeArray.getDimension(R.styleable.PasswordInputView_pivPasswordRadius, passwordRadius);
		typeArray.recycle();

		borderPaint.setStrokeWidth(borderWidth);
		borderPaint.setColor(borderColor);
		dotPaint.setStrokeWidth(passwordWidth);
		dotPaint.setStyle(Paint.Style.FILL);
		dotPaint.setColor(passwordColor);
		textPaint.setColor(COLOR_TEXT);
		textPaint.setTextSize(60);
		setTransformationMethod(HideReturnsTransformationMethod.getInstance());
	}

	/**
	 * super.onDraw is never called, so the EditText's own text and cursor are not painted. Only
	 * the frame, the dividers and the dots or characters drawn here appear.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		final int w = getWidth();
		final int h = getHeight();
		RectF outerRect = new RectF(0, 0, w, h);

		borderPaint.setColor(borderColor);
		// The whole view is filled with borderColor, then covered by a white rectangle inset by
		// borderWidth. This leaves a frame borderWidth wide around the cells.
		canvas.drawRoundRect(outerRect, borderRadius, borderRadius, borderPaint);

		RectF innerRect = new RectF(outerRect.left + borderWidth, outerRect.top + borderWidth,
				outerRect.right - borderWidth, outerRect.bottom - borderWidth);
		borderPaint.setColor(0xFFFFFFFF);
		canvas.drawRoundRect(innerRect, borderRadius, borderRadius, borderPaint);

		borderPaint.setColor(borderColor);
		borderPaint.setStrokeWidth(borderWidth);
		for (int i = 1; i < passwordLength; ++i) {
			// Integer division places the dividers: with w = 600 and six cells they fall at x =
			// 100, 200, 300, 400 and 500.
			final float dx = (w * i) / passwordLength;
			canvas.drawLine(dx, 0, dx, h, borderPaint);
		}

		final float centerY = h / 2;
		// This is also integer arithmetic: 600 / 6 / 2 = 50, so the first cell's centre is at x =
		// 50 and the next at x = 150.
		final float halfCellWidth = w / passwordLength / 2;
		// This baseline is (h - bottom - top) / 2 from the font metrics, where top is negative, so
		// the glyphs sit centred vertically in the view.
		float ty = (float) (outerRect.bottom + outerRect.top - textPaint.getFontMetricsInt().bottom
				- textPaint.getFontMetricsInt().top) / 2;
		for (int i = 0; i < textLength; ++i) {
			final float dx = ((w * i) / passwordLength) + halfCellWidth;
			// When editTextVis is set, the real characters are drawn. Otherwise each character is
			// a filled circle of radius passwordWidth.
			if (editTextVis) {
				canvas.drawText(text.substring(i, i + 1), dx, ty, textPaint);
			} else {
				canvas.drawCircle(dx, centerY, passwordWidth, dotPaint);
			}

		}

	}

	@Override
	protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
		super.onTextChanged(text, start, lengthBefore, lengthAfter);
		// text and textLength are cached for onDraw, which runs after the invalidate at the end of
		// this method.
		this.textLength = text.toString().length();
		this.text = text.toString();
		// Exactly passwordLength characters fires onComplete. In the error state, typing the first
		// character resets the border to normal. Text longer than passwordLength fires neither
		// callback.
		if (textLength == passwordLength) {
			if (listener != null) {
				listener.onComplete(text.toString());
			}
		} else if (isError && textLength == 1) {
			isError = false;
			borderColor = COLOR_NORMAL;
		}

		// Every shorter text, including empty, reports onIncomplete, so deleting from a complete
		// entry is reported too.
		if (textLength < passwordLength) {
			if (listener != null) {
				listener.onIncomplete(text.toString());
			}
		}
		invalidate();
	}

	public int getBorderColor() {
		return borderColor;
	}

	public void setBorderColor(int borderColor) {
		this.borderColor = borderColor;
		// The paint colour is set here as well, though onDraw resets it from borderColor on every
		// frame.
		borderPaint.setColor(borderColor);
		invalidate();
	}

	public float getBorderWidth() {
		return borderWidth;
	}

	public void setBorderWidth(float borderWidth) {
		this.borderWidth = borderWidth;
		borderPaint.setStrokeWidth(borderWidth);
		invalidate();
	}

	public float getBorderRadius() {
		return borderRadius;
	}

	public void setBorderRadius(float borderRadius) {
		this.borderRadius = borderRadius;
		invalidate();
	}

	public int getPasswordLength() {
		return passwordLength;
	}

	public void setPasswordLength(int passwordLength) {
		// This only changes how many cells are drawn and which length counts as complete on the
		// next text change. The input itself is not limited here.
		this.passwordLength = passwordLength;
		invalidate();
	}

	public int getPasswordColor() {
		return passwordColor;
	}

	public void setPasswordColor(int passwordColor) {
		this.passwordColor = passwordColor;
		dotPaint.setColor(passwordColor);
		invalidate();
	}

	public float getPasswordWidth() {
		return passwordWidth;
	}

	public void setPasswordWidth(float passwordWidth) {
		this.passwordWidth = passwordWidth;
		dotPaint.setStrokeWidth(passwordWidth);
		invalidate();
	}

	public float getPasswordRadius() {
		return passwordRadius;
	}

	public void setPasswordRadius(float passwordRadius) {
		this.passwordRadius = passwordRadius;
		invalidate();
	}

	public void setOnInputComplete(PasswordInputListener listener) {
		this.listener = listener;
	}

	private boolean isError;

	public void showErrorState() {

		// The border stays red until the next touch down, the first character typed after
		// clearing, or clearErrorState.
		isError = true;
		borderColor = COLOR_ERROR;

		invalidate();
	}

	public void clearText() {
		// setText goes through onTextChanged, so the listener hears onIncomplete with an empty
		// string.
		setText("");
		invalidate();
	}

	public void clearErrorState() {

		isError = false;
		borderColor = COLOR_NORMAL;

		invalidate();
	}

	private boolean editTextVis = false;

    public void setEditTextVis(boolean vis) {
        editTextVis = vis;
        invalidate();
    }

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		int action = event.getAction();
		// Any touch down clears the error colour before the EditText handles the touch as usual.
		if (action == MotionEvent.ACTION_DOWN) {
			isError = false;
			borderColor = COLOR_NORMAL;
			invalidate();
		}

		return super.onTouchEvent(event);
	}
}
