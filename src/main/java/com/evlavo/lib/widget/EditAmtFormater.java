/*
 * Formats a decimal amount as it is typed. Digits of the integer part are grouped with dividers,
 * and leading zeros are trimmed. Extra points are dropped, a leading point gets a 0, and decimals
 * past the configured count are cut. onTextChanged does the zero and point cleanup. During
 * afterTextChanged, formatTextAfterChanged regroups the buffer, and shouldCancleNotify trims
 * decimals just before the listener is told. Every correction goes through setText, which
 * re-enters the watcher.
 */
package com.evlavo.lib.widget;

import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;

/**
 * 数字输入文本类,一般小数点儿后两位
 */
public class EditAmtFormater extends EditGroupFormater {
    /**
     * Static and not final, so changing it alters point detection for every instance.
     */
    public static char POINT = '.';
    private int mDecimal = 2;

    /**
     * @param groupLen 整数部分分组长度
     * @param devider 分组分隔符
     * @param n 保留的小数位数
     */
    public EditAmtFormater(int groupLen, char devider, int n) {
        super(groupLen, devider);
        mDecimal = n;
    }

    /**
     * 从小数点前一位向前遍历,按分组长度插入或删除分隔符
     */
    @Override
    protected int formatTextAfterChanged(StringBuffer txt, int selIndex) {
        // Replaces the parent's regrouping instead of calling it. A group plus its divider spans
        // cycle characters. Walking right to left, a digit reached at count cycle gets a divider
        // after it, and a divider met at any other count is removed. Example: group 3 with ','
        // turns "1234567" into "1234,567", then "1,234,567".
        int cycle = mGroupLen + 1;
        // Starts just left of the first point, or at the last character when there is none, so
        // decimals are never grouped.
        int i = TextUtils.indexOf(txt, POINT) - 1;
        if (i < 0) {
            i = txt.length() - 1;
        }
        int cnt = 0;
        for (; i >= 0; i--) {
            char c = txt.charAt(i);
            cnt++;
            if (c == mDivider) {
                if (cnt != cycle) {
                    txt.delete(i, i + 1);
                    if (selIndex >= --i) {
                        selIndex--;
                    }
                    continue;
                }
            } else {
                if (cnt != cycle) {
                    continue;
                }
                i++;
                txt.insert(i, mDivider);
                // An insertion at or before the cursor pushes the cursor one place right.
                if (selIndex >= i) {
                    selIndex++;
                }
            }
            // Reached only when a group boundary was kept or created, so counting restarts for the
            // next group.
            cnt = 0;
        }
        return selIndex;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        super.onTextChanged(s, start, before, count);
        // A reformat is pending. Short texts are first cleaned of leading zeros. If that changed
        // the text, the listener gets the divider-free value here and the rest is skipped.
        if (mHasChanged) {
            if (s.length() <= mGroupLen) {
                if (checkStartZero(s)) {
                    if (mListener != null) {
                        mListener.onTextChanged(mEdit, getText(false));
                    }
                    return;
                }
            }
        } else {
            int first = TextUtils.indexOf(s, POINT);
            int last = TextUtils.lastIndexOf(s, POINT);
            // With more than one point, the first is kept and the later ones deleted. A leading
            // point gets a 0, and the result is written back through setText.
            if (first != last) {
                StringBuilder sb = new StringBuilder();
                sb.append(s);
                for (int i = first + 1; i <= last; i++) {
                    if (sb.charAt(i) == POINT) {
                        sb.deleteCharAt(i);
                        last--;
                    }
                }
                if (first == 0) {
                    sb.insert(0, '0');
                }
                setText(sb.toString());
                return;
            } else if (first == 0) {
                String old = getText(false);
                setText("0" + old);
                return;
            } else if (!checkStartZero(s)) {
                // With the point at index 1, as in "0.5", a cursor still waiting after setText is
                // sent to the end and the wait is cleared.
                if (first == 1 && mNeedSelectEnd) {
                    mSelectIndex = s.length();
                    if (mEdit != null) {
                        Selection.setSelection(mEdit.getText(), mSelectIndex);
                    }
                    mNeedSelectEnd = false;
                }
            }
        }

    }

    /**
     * 去掉开头多余的0,有改动时重新设置文本并返回true
     */
    private boolean checkStartZero(CharSequence s) {
        boolean changed = false;
        if (TextUtils.indexOf(s, '0') == 0) {
            StringBuilder sb = new StringBuilder(s);
            int len = sb.length();
            int i = 1;
            // Drops zeros that follow the first character.
            while (i < len && sb.charAt(i) == '0') {
                sb.delete(i, i + 1);
                len--;
                i++;
            }
            // A lone "0", or a 0 directly before the point, is kept. Example: "05" becomes "5",
            // while "0.5" stays.
            if (sb.indexOf("" + POINT) != 1 && sb.length() > 1) {
                sb.delete(0, 1);
            }
            // Only a real change is written back, and the cursor then goes to the end.
            if (sb.length() != s.length()) {
                setText(sb.toString());
                if (mEdit != null) {
                    mSelectIndex = mEdit.getText().length();
                    Selection.setSelection(mEdit.getText(), mSelectIndex);
                }
                changed = true;
            }
        }
        return changed;
    }

    @Override
    protected boolean shouldCancleNotify(String oldVal, String newVal) {
        //不显示超出mDecimal位的小数
        int len = oldVal.length();
        // Works on the divider-free value. Example with 2 decimals: "3.456" has its point at 1,
        // and 1 < 5 - 2 - 1, so it is cut to "3.45".
        int f = oldVal.indexOf(POINT);
        boolean hasSetText = false;
        if (f != -1) {
            if (f == 0) {//加0
                oldVal = "0" + oldVal;
                f = 1;
                len += 1;
                hasSetText = true;
            }
            int to = f + 1 + mDecimal;
            if (f < len - mDecimal - 1) {
                oldVal = oldVal.substring(0, to);
                hasSetText = true;
            }
            if (hasSetText) {
                setText(oldVal);
            }
        }
        // Never cancels, so the listener is still told after any trimming.
        return false;
    }

    @Override
    protected int getInputType() {
        // Numeric keyboard with a decimal point, replacing the signed type set by the parent.
        return InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL;
    }
}
