/*
 * Reformats an EditText while the user types by removing every space and inserting spaces again at
 * positions set by SpaceType. The constructor attaches the watcher and a length filter.
 * beforeTextChanged saves the old length and space count, and onTextChanged copies the new text
 * into textBuffer and decides whether to format. afterTextChanged rebuilds the spaced text, writes
 * it back, and moves the cursor past any added spaces. getText returns the value with spaces
 * removed.
 */
package com.evlavo.piggy.frag.acctnew;

import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 为EditText 添加空格 (实现银行卡、手机号、身份证号的格式化功能)
 */
public class SpacingTextWatcher implements TextWatcher {

    /**
     * Limits count spaces too; MAX_LEN_MOBILE 13 is 11 digits plus 2 spaces, as in "138 0013
     * 8000".
     */
    public final static int MAX_LEN_ACCOUNT = 24;
    public final static int MAX_LEN_MOBILE = 13;
    public final static int MAX_LEN_IDENTITY = 21;
    public final static int MAX_LEN_BANK_CARD = 20;
    private EditText editText;
    private int maxLength;
    private int lastLength = 0;
    private int curLength = 0;
    private boolean needFormat = false;
    private StringBuffer textBuffer = new StringBuffer();
    int spaceCount = 0;
    private int cursorPos = 0;
    private boolean skipReformat = false;
    private SpaceType spaceType;

    /**
     * Replaces all filters of the field with one that drops typed spaces and a MAX_LEN_BANK_CARD
     * cap; the constructor's own setFilters would overwrite these.
     */
    public static void setNoSpaceFilter(EditText editText) {
        editText.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

                return source.toString().replaceAll(" ", "");
            }
        }, new InputFilter.LengthFilter(MAX_LEN_BANK_CARD)});
    }

    private InputFilter lengthFilter = null;

    public SpacingTextWatcher(EditText editText, int maxLength) {
        this.editText = editText;
        this.maxLength = maxLength;
        lengthFilter = new InputFilter.LengthFilter(maxLength);
        spaceType = SpaceType.SPACE_TYPE_DEFAULT;
        editText.setFilters(new InputFilter[]{lengthFilter});

        editText.addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        lastLength = s.length();
        if (textBuffer.length() > 0)
            textBuffer.delete(0, textBuffer.length());

        // The old space count is compared in afterTextChanged with the new one to shift the
        // cursor.
        spaceCount = 0;
        for (int i = 0; i < s.length(); i++) {
            if (s.charAt(i) == ' ') {
                spaceCount++;
            }
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        curLength = s.length();
        textBuffer.append(s.toString());

        // Writing the text back re-enters this watcher while needFormat is still true, so the
        // nested pass sets it false and does not format again. Edits that keep the length, or that
        // exceed maxLength, are not formatted either.
        if (curLength != lastLength && curLength <= maxLength && !needFormat) {
            needFormat = true;
        } else {
            needFormat = false;
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String text;
        if (needFormat) {

            cursorPos = editText.getSelectionEnd();

            int index = 0;
            while (index < textBuffer.length()) {
                if (textBuffer.charAt(index) == ' ') {
                    textBuffer.deleteCharAt(index);
                } else {
                    index++;
                }
            }

            index = 0;
            int keyDel = 0;
            // insertSpaceIfNeeded inserts into textBuffer at index, so the buffer grows during the
            // loop; keyDel counts the spaces added.
            while (index < textBuffer.length()) {
                // 设置空格
                int offset = insertSpaceIfNeeded(index, keyDel);
                if (offset != keyDel) {
                    keyDel++;
                }
                index++;
            }

            text = textBuffer.toString();
            // Typing a fifth bank card digit turns "12345" into "1234 5"; keyDel 1 exceeds
            // spaceCount 0, so the cursor moves from 5 to 6.
            if (keyDel > spaceCount) {
                cursorPos += keyDel - spaceCount;
                spaceCount = keyDel;
            }

            if (skipReformat) {

                cursorPos = text.length();
                skipReformat = false;

            } else if (cursorPos > text.length()) {

                cursorPos = text.length();

            } else if (cursorPos < 0) {

                cursorPos = 0;

            }

            replaceText(editable, text);

            needFormat = false;
        }
    }

    private void replaceText(Editable editable, String text) {
        if (spaceType == SpaceType.SPACE_TYPE_IDENTITY) {
            // Identity text is replaced inside the Editable, where the cursor is not set; other
            // types call setText and setSelection, and an out-of-range cursor is caught.
            editable.replace(0, editable.length(), text);
        } else {
            editText.setText(text);
            try {
                editText.setSelection(cursorPos);

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    private int insertSpaceIfNeeded(int index, int count) {

        boolean needAdd = false;

        switch (spaceType) {
            case SPACE_TYPE_DEFAULT:
            case SPACE_TYPE_BANK_CARD:
                // 四个数字一个空格
                if (index > 3 && index % ((count + 1) * 4) == count) {
                    needAdd = true;
                    count += 1;
                }
                break;
            case SPACE_TYPE_MOBILE:
                // 3 8 13
                if (index == 3 || (index > 7 && (index - 3) % (count * 4) == count)) {
                    needAdd = true;
                    count += 1;
                }
                break;
            case SPACE_TYPE_IDENTITY:
                // Positions depend only on index here: 6, 15, then every 5 after 15 (20, 25 and so
                // on).
                if (index == 6 || index == 15 || (index > 15 && (index - 15) % 5 == 0)) {
                    needAdd = true;
                    count += 1;
                }
                break;

        }

        if (needAdd) {
            textBuffer.insert(index, ' ');
        }

        return count;
    }

    /**
     * Runs the insertion pass on a copy and returns the spaced length; it clears the shared
     * textBuffer, so it must not run during an edit.
     */
    private int countFormattedLength(CharSequence s) {
        textBuffer.delete(0, textBuffer.length());
        textBuffer.append(s.toString());
        int index = 0;
        int count = 0;
        while (index < textBuffer.length()) {
            count = insertSpaceIfNeeded(index, count);
            index++;

        }
        textBuffer.delete(0, textBuffer.length());
        return index;

    }

    public SpacingTextWatcher setSpaceType(SpaceType spaceType) {
        this.spaceType = spaceType;

        return this;
    }

    private boolean applyText(CharSequence s) {
        if (editText != null && !TextUtils.isEmpty(s)) {
            if (countFormattedLength(s) <= maxLength) {
                // The listener is removed while the text is set, so no pass runs now; skipReformat
                // stays set until the next formatting pass puts the cursor at the end.
                skipReformat = true;
                editText.removeTextChangedListener(this);
                editText.setText(s);
                editText.addTextChangedListener(this);
                return true;
            }
        }

        return false;
    }

    public String getText() {
        if (editText != null) {
            // The text is trimmed, then CR, LF and every space are removed.
            return stripSpaces(editText.getText().toString().trim());
        }
        return "";
    }

    private String stripSpaces(String value) {
        if (value != null) {
            value = value.replaceAll("\r", "")
                    .replaceAll("\n", "")
                    .replace(" ", "");
        }
        return value;
    }

    public enum SpaceType {
        SPACE_TYPE_DEFAULT,
        SPACE_TYPE_BANK_CARD,
        SPACE_TYPE_MOBILE,
        SPACE_TYPE_IDENTITY
    }
}
