/*
 * A numeric keypad that writes into a bound EditText in place of the system keyboard. The layout
 * is chosen by keyboardType, which is read from the keyboard_type XML attribute. Each key's tag
 * holds the text it inserts. onClick routes a press to insertion at the cursor, deletion before
 * the cursor, or the next action, and each press reports the resulting text and the key's tag to
 * the KeyBoardListener. The caller sets the target with setEdiText and hides the system keyboard
 * with bindEditText.
 */
package com.evlavo.hbpay.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.Editable;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.evlavo.hbpay.R;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class PiggyKeyBoard extends LinearLayout implements View.OnClickListener {

	private static final String TAG = PiggyKeyBoard.class.getName();

	public static final int KEYBOARD_TYPE_NUM = 1; // 校验验证码键盘
	public static final int KEYBOARD_TYPE_PWD = 2;

	private Context context;
	private int keyboardType = KEYBOARD_TYPE_NUM; // 键盘类型

	private EditText editText; // 输入框
	/**
	 * Holds the target's text, refreshed from editText on each click. It is an empty Editable when
	 * no EditText is set.
	 */
	private Editable editable = null;

	private View nextButton; // next btn
	private KeyBoardListener listener;

	public interface KeyBoardListener {
		void onNext(CharSequence txt, CharSequence tag);

		void onReset();
	}

	public PiggyKeyBoard(Context context) {
		// Without attributes, keyboardType stays KEYBOARD_TYPE_NUM.
		super(context);
		initView(context);
	}

	public PiggyKeyBoard(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray extraAttrs = context.obtainStyledAttributes(attrs, R.styleable.PiggyKeyBoard);
		keyboardType = extraAttrs.getInt(R.styleable.PiggyKeyBoard_keyboard_type,
				KEYBOARD_TYPE_NUM);
		extraAttrs.recycle();
		initView(context);

	}

	protected int getLayoutId() {
		return keyboardType == KEYBOARD_TYPE_NUM ? R.layout.lib_keyboard_num : R.layout.lib_keyboard_pwd;
	}

	public void setEdiText(EditText et) {
		editText = et;
	}

	private void initView(Context context) {
		this.context = context;
		this.setOrientation(HORIZONTAL);
		// The layout is inflated without a parent, so its root takes the full-width, wrap-height
		// params passed to addView.
		View inflate = LayoutInflater.from(this.context).inflate(getLayoutId(), null);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		addView(inflate, params);

		bindClickListeners();
	}

	@Override
	public void onClick(View v) {

		// Keys without a tag are ignored, so every bound key, including next and delete, needs a
		// tag to do anything.
		if (v.getTag() == null) {
			return;
		}
		String tag = String.valueOf(v.getTag());
		if (editText != null) {
			editable = editText.getText();
		}
		// The insert position is computed for every key. Delete computes its own, and next ignores
		// it.
		int inertIndex = resolveCursor(0);
		if (v.getId() == R.id.tv_keyboard_next) {
			onNextClicked(editable, tag);
		} else if (v.getId() == R.id.tv_keyboard_del) {
			onDeleteClicked(editable, tag);
		} else {
			inputDigit(v, inertIndex, tag);
		}
	}

	protected void inputDigit(View v, int insertIndex, String tag) {
		if (v.getTag() != null) {
			String ivalue = String.valueOf(v.getTag());
			// getSelectionStart can be -1 when there is no selection, so a negative index inserts
			// at the start.
			if (insertIndex < 0) {
				insertIndex = 0;
			}
			editable.insert(insertIndex, ivalue);
		}
		notifyListener(false, editable.toString(), tag);
	}

	protected void onNextClicked(Editable editable, String tag) {
		if (editable == null) {
			return;
		}
		notifyListener(true, editable.toString(), tag);
	}

	protected void onDeleteClicked(Editable editable, String tag) {
		if (editable == null) {
			return;
		}
		int deletePosition = resolveCursor(0);
		// Removes the character before the cursor: with "123" and the cursor at 2, delete(1, 2)
		// leaves "13". At position 0 nothing is removed, but the listener is still notified.
		if (editable.length() > 0 && deletePosition > 0) {
			editable.delete(deletePosition - 1, deletePosition);
		}
		notifyListener(false, editable.toString(), tag);
	}

	// With an EditText the cursor position is used, otherwise the end of the text.
	private int resolveCursor(int delemeter) {

		// When nothing is cached and there is no EditText, an empty Editable is created so that
		// inserts have a target, and 0 is returned.
		if (editable == null) {
			if (editText != null) {
				editable = editText.getText();
				delemeter = editText.getSelectionStart();
				return delemeter;
			} else {
				editable = Editable.Factory.getInstance().newEditable("");
				if (editText == null || editText.length() <= 0) {
					return delemeter;
				}
				delemeter = editable.length();
			}
		} else {
			if (editText != null) {
				delemeter = editText.getSelectionStart();
				return delemeter;
			} else {
				delemeter = editable.length();
				return delemeter;
			}
		}
		return delemeter - 1;
	}

	public void setNextBtnEnable(boolean ok) {
		if (nextButton != null) {
			nextButton.setEnabled(ok);
		}
	}

	private void notifyListener(boolean onNext, String txt, String tag) {
		if (listener != null) {
			// Only the next key triggers onReset, always before onNext. Digits and delete send
			// just onNext with the current text.
			if (onNext) {
				listener.onReset();
			}
			listener.onNext(txt, tag);
		}
	}

	public void setOnNextBtnClickListener(KeyBoardListener listener) {
		this.listener = listener;
	}

	private void bindClickListeners() {
		// 0-9
		findViewById(R.id.tv_1).setOnClickListener(this);
		findViewById(R.id.tv_2).setOnClickListener(this);
		findViewById(R.id.tv_3).setOnClickListener(this);
		findViewById(R.id.tv_4).setOnClickListener(this);
		findViewById(R.id.tv_5).setOnClickListener(this);
		findViewById(R.id.tv_6).setOnClickListener(this);
		findViewById(R.id.tv_7).setOnClickListener(this);
		findViewById(R.id.tv_8).setOnClickListener(this);
		findViewById(R.id.tv_9).setOnClickListener(this);
		findViewById(R.id.tv_0).setOnClickListener(this);
		findViewById(R.id.tv_dot).setOnClickListener(this);
		findViewById(R.id.tv_keyboard_del).setOnClickListener(this);
		// The ids bound above are expected in both layouts. tv_00 and the next button are bound
		// only for the numeric type, so nextButton stays null for the password type and
		// setNextBtnEnable then does nothing.
		if (keyboardType == KEYBOARD_TYPE_NUM) {
			findViewById(R.id.tv_00).setOnClickListener(this);
			nextButton = findViewById(R.id.tv_keyboard_next);
			if (nextButton != null) {
				nextButton.setOnClickListener(this);
			}
		}
	}

	/**
	 * 隐藏系统软键盘
	 */
	public void bindEditText(Activity target, EditText et) {
		target.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		String methodName = null;

		// Besides the window-level setting, the field itself is told not to open the soft keyboard
		// on focus. This uses whichever method name the running API level provides.
		if (Build.VERSION.SDK_INT >= 16) {
			methodName = "setShowSoftInputOnFocus";
		} else if (Build.VERSION.SDK_INT >= 14) {
			methodName = "setSoftInputShownOnFocus";
		}

		// Below API 14, or when the method is missing, TYPE_NULL input is used instead. Other
		// reflection failures are only printed and leave the field unchanged.
		if (methodName == null) {
			et.setInputType(InputType.TYPE_NULL);
		} else {
			Class<EditText> cls = EditText.class;
			try {
				Method setShowSoftInputOnFocus;
				setShowSoftInputOnFocus = cls.getMethod(methodName, boolean.class);
				setShowSoftInputOnFocus.setAccessible(true);
				setShowSoftInputOnFocus.invoke(et, false);
			} catch (NoSuchMethodException e) {
				et.setInputType(InputType.TYPE_NULL);
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}
		}
	}

	public void clearInput() {
		// editable is set only after a key press, so before that this does nothing. When an
		// EditText is bound, editable is that field's own buffer, and clearing it empties the
		// field.
		if (editable != null) {
			editable.clear();
		}
	}
}
