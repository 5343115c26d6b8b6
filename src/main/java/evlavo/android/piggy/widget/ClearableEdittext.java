/*
 * Manages one right-side compound drawable on an edit field. updateButton decides from the clear
 * type, the button switch, the text length and focus whether the drawable shows, and is re-run on
 * every text, focus and type change and on each toggle; onTouchEvent treats a lift inside that
 * drawable's strip as a press. The drawable is cached and dropped whenever its picture must
 * change.
 */
package evlavo.android.piggy.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import evlavo.android.piggy.R;

/**
 * Input field with a button at its right end. By clear type the button empties the field (0,
 * the default: while the field has focus and text; 2: whenever it has text), shows and hides a
 * password (1: an eye, whenever it has text) or is never shown (3). Text and focus changes are
 * passed on to the listeners set with setmTextChangeListen and setmListen.
 */
public class ClearableEdittext extends AppCompatEditText {

    private static final int TYPE_CLEAR_ON_FOCUS = 0;
    private static final int TYPE_PASSWORD = 1;
    private static final int TYPE_CLEAR_ALWAYS = 2;
    private static final int TYPE_NONE = 3;

    private int clearType = TYPE_CLEAR_ON_FOCUS;
    private boolean buttonEnabled = true;
    private boolean passwordShown;
    /**
     * Cached button drawable; set to null to force a reload with the right picture and size.
     */
    private Drawable button;
    private TextChangeListener mTextChangeListen;
    private FocusChangeListener mListen;

    /** The three TextWatcher calls of the field's text. */
    public interface TextChangeListener extends TextWatcher {
    }

    public interface FocusChangeListener {
        void onFocusChange(boolean hasFocus, View view);
    }

    /** FocusChangeListener under the name onFocusChanged. */
    public interface FocusListener extends FocusChangeListener {
        void onFocusChanged(boolean hasFocus, View view);

        @Override
        default void onFocusChange(boolean hasFocus, View view) {
            onFocusChanged(hasFocus, view);
        }
    }

    public interface OnFocusChangeListener extends FocusListener {
    }

    public ClearableEdittext(Context context) {
        super(context);
        init();
    }

    public ClearableEdittext(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClearableEdittext(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The internal watcher refreshes the button before forwarding, so the outside listener
        // sees the button state for the new text; only one outside listener is kept.
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (mTextChangeListen != null) {
                    mTextChangeListen.beforeTextChanged(s, start, count, after);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (mTextChangeListen != null) {
                    mTextChangeListen.onTextChanged(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateButton();
                if (mTextChangeListen != null) {
                    mTextChangeListen.afterTextChanged(s);
                }
            }
        });
        // Covers text already set during the superclass constructor, before the watcher was added.
        updateButton();
    }

    public void setClearType(int type) {
        clearType = type;
        // Dropped so the next update loads the icon for the new type.
        button = null;
        if (type == TYPE_PASSWORD) {
            // Switching to the password type always starts with the text masked and the closed
            // eye.
            passwordShown = false;
            setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        updateButton();
    }

    public void setmTextChangeListen(TextChangeListener listener) {
        mTextChangeListen = listener;
    }

    public void setmListen(FocusChangeListener listener) {
        mListen = listener;
    }

    /** Shows or hides the button; hidden, it does nothing. */
    public void setVisableBtn(boolean visible) {
        buttonEnabled = visible;
        updateButton();
    }

    public void setClearnEnable(boolean enable) {
        setVisableBtn(enable);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // Type 0 depends on focus, so the button must be rechecked here.
        updateButton();
        if (mListen != null) {
            mListen.onFocusChange(focused, this);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Index 2 is the right-hand drawable; updateButton sets it only while the button is shown,
        // so a hidden button does not react.
        Drawable shown = getCompoundDrawables()[2];
        // The strip runs from the button's left edge to the view's right edge, padding included:
        // width 300, right padding 20 and a 24 px button take lifts at x 256 or more. Down and
        // move events still go to the field.
        if (shown != null && event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= getWidth() - getPaddingRight() - shown.getBounds().width()) {
            if (clearType == TYPE_PASSWORD) {
                passwordShown = !passwordShown;
                setTransformationMethod(passwordShown ? HideReturnsTransformationMethod.getInstance()
                        : PasswordTransformationMethod.getInstance());
                // Keeps the cursor at the end of the text after the transformation changes.
                setSelection(length());
                // Dropped so the eye icon is reloaded for the new state.
                button = null;
                updateButton();
            } else {
                // The text watcher then sees an empty field and hides the button.
                setText("");
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    private boolean isButtonShown() {
        // Any type value other than 0, 1 and 3 behaves like 2.
        if (!buttonEnabled || clearType == TYPE_NONE || length() == 0) {
            return false;
        }
        return clearType != TYPE_CLEAR_ON_FOCUS || hasFocus();
    }

    private void updateButton() {
        Drawable[] drawables = getCompoundDrawables();
        Drawable right = null;
        if (isButtonShown()) {
            if (button == null) {
                int res = clearType != TYPE_PASSWORD ? R.drawable.ic_close
                        : passwordShown ? R.drawable.open_eye : R.drawable.close_eye;
                button = ContextCompat.getDrawable(getContext(), res);
                // Square icon a fifth larger than the text: 40 px text gives a 48 px button.
                int size = (int) (getTextSize() * 1.2f);
                button.setBounds(0, 0, size, size);
            }
            right = button;
        }
        // Only touches the drawables when the right one changes, keeping the other three.
        if (drawables[2] != right) {
            setCompoundDrawables(drawables[0], drawables[1], right, drawables[3]);
        }
    }
}
