/*
 * Text field that wraps its default input connection and refuses any committed text not made only
 * of CJK ideographs in the range u4e00 to u9fa5, ASCII letters or digits.
 */
package evlavo.android.piggy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;

/**
 * 过滤字符的自定义
 */
public class NoSpecialSymbolsEdt extends EditText {

	public NoSpecialSymbolsEdt(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public NoSpecialSymbolsEdt(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NoSpecialSymbolsEdt(Context context) {
		super(context);
	}

	@Override
	public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
		InputConnection connection = super.onCreateInputConnection(outAttrs);
		return new SymbolFilterInputConnection(connection, false);
	}

	/**
	 * 过滤特殊符号
	 */
	private class SymbolFilterInputConnection extends InputConnectionWrapper {

		public SymbolFilterInputConnection(InputConnection target, boolean mutable) {
			super(target, mutable);
		}

		@Override
		public boolean commitText(CharSequence text, int newCursorPosition) {
			// The whole committed chunk must match, so "ab1" passes but "a!" or "a b" is rejected
			// entirely, as is an empty string. Returning false drops the text without passing it
			// on, and only commitText is filtered.
			if (!text.toString().matches("^[\\u4e00-\\u9fa5a-zA-Z0-9]+$")) {
				return false;
			}
			return super.commitText(text, newCursorPosition);
		}
	}
}
