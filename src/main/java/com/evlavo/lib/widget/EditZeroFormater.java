/*
 * Base text watcher bound to one EditText. It reformats the text after each edit that changes the
 * length and passes the result to a listener. beforeTextChanged records the old length and clears
 * a buffer, and onTextChanged copies the new text into it. afterTextChanged hands buffer and
 * cursor to formatTextAfterChanged, writes the result back and places the cursor. Subclasses
 * supply the formatting, an input type and a last check before notice. apply binds the field
 * first.
 */
package com.evlavo.lib.widget;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 输入文本格式化基类,子类通过formatTextAfterChanged与shouldCancleNotify做相应处理
 */
public class EditZeroFormater implements TextWatcher{
    protected EditText mEdit = null;
    protected int mSelectIndex = 0;
    protected int mTextLenBefore = 0;
    protected boolean mHasChanged = false;
    protected boolean mNeedSelectEnd = false;
    protected IAfterTextChanged mListener = null;
    /**
     * Holds the new text between onTextChanged and afterTextChanged so formatting can edit it in
     * place.
     */
    private StringBuffer mSb = new StringBuffer();

    /**
     *
     * @param edit 关联的输入框
     * @param watch 是否为此关联自己
     * @param listener 回调
     * @return this
     */
    public EditZeroFormater apply(EditText edit, boolean watch, IAfterTextChanged listener) {
        mEdit = edit;
        if (mEdit != null) {
            if (watch) {
                mEdit.addTextChangedListener(this);
            }
            // A subclass input type of 0 leaves the field's type unchanged.
            int inputType = getInputType();
            if (inputType != 0) {
                mEdit.setInputType(inputType);
            }
        }
        mListener = listener;
        return this;
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int before, int count) {
        mTextLenBefore = s.length();
        mSb.delete(0, mSb.length());
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        int len = s.length();
        mSb.append(s.toString());

        // Also guards reentry. Writing formatted text back fires the watcher again while this is
        // still true, so the nested pass gets false and does not format twice. Edits that keep the
        // length are not formatted.
        mHasChanged = len != mTextLenBefore && !mHasChanged;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (mHasChanged) {
            // The cursor comes from the field's selection end, or is 0 without a field.
            mSelectIndex = formatTextAfterChanged(mSb, mEdit == null ? 0 : mEdit.getSelectionEnd());
            adjustEditCursor(mSb.toString());
            mHasChanged = false;
        }
        //回调时传入原始值
        if (!shouldCancleNotify(getText(false), getText(true))) {
            // Held back while a setText still waits for its cursor to move to the end.
            if (mListener != null&& !mNeedSelectEnd) {
                mListener.onTextChanged(mEdit, getText(false));
            }
        }
    }

    protected void adjustEditCursor(String txt) {
        // Clamped to the range 0 to the new text's length.
        mSelectIndex = Math.min(Math.max(0, mSelectIndex), txt.length());
        if (mEdit != null) {
            mEdit.setText(txt);
            Editable etext = mEdit.getText();
            int endIdx = etext.length();
            // After setText the cursor goes to the end and the request is cleared. Otherwise it
            // goes to the computed position.
            if (mNeedSelectEnd) {
                mSelectIndex = endIdx;
                Selection.setSelection(etext, endIdx);
                mNeedSelectEnd = false;
            } else {
                Selection.setSelection(etext, mSelectIndex <= endIdx ? mSelectIndex : endIdx);
            }
        }
    }

    public EditText getEdit() {
        return mEdit;
    }

    /**
     * The flag is ignored here; subclasses take false to mean the value without formatting.
     */
    public String getText(boolean raw) {
        if (mEdit == null) {
            return "";
        }
        return mEdit.getText().toString();
    }


    public void setText(String val) {
        if (mEdit != null) {
            // Set before writing, so this write puts the cursor at the end and suppresses listener
            // notice until the flag is cleared.
            mNeedSelectEnd = true;
            mEdit.setText(val);
        }
    }

    public void setHint(String val) {
        if (mEdit != null) {
            mEdit.setHint(val);
        }
    }

    public void setEnabled(boolean val) {
        if (mEdit != null && val != mEdit.isEnabled()) {
            mEdit.setEnabled(val);
        }
    }

    public void setAfterTextChanged(IAfterTextChanged listener) {
        mListener = listener;
    }

    protected boolean shouldCancleNotify(String oldVal, String newVal) {
        return false;
    }

    protected int formatTextAfterChanged(StringBuffer val, int selectIndex) {
        return selectIndex;
    }

    protected int getInputType() {
        return 0;
    }
    public interface IAfterTextChanged {
        /**
         * 文本改变的回调
         * @param edit
         * @param newVal
         */
        default void onTextChanged(EditText edit, String newVal) {
            // Listeners that only take the three-argument form get the value and the field's text.
            onTextChanged(edit, newVal, edit == null ? "" : edit.getText().toString());
        }

        /**
         * 带原值的文本改变回调
         * @param edit
         * @param oldVal
         * @param newVal
         */
        @SuppressWarnings("unused")
        void onTextChanged(EditText edit, String oldVal, String newVal);
    }
}
