/*
 * Formats an amount field. The integer part is grouped with mDivider, counting leftward from the
 * decimal point; a leading point gets a 0, leading zeros are trimmed, and decimals are cut to
 * mDecimal digits. It plugs into EditGroupFormater's text-watcher hooks: onTextChanged repairs
 * points and zeros, shouldCancleNotify trims decimals, and formatTextAfterChanged regroups and
 * returns the adjusted cursor.
 */
package com.evlavo.piggy.component;

import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;

import com.evlavo.lib.utils.LogUtils;

/**
 *         根据输入框字符进行格式化 --幅度点
 */

public class EditAmtFormater extends EditGroupFormater {

    public static char POINT = '.';


    /**
     * Number of digits allowed after the point; shouldCancleNotify cuts anything beyond it.
     */
    private int mDecimal = 2;

    public EditAmtFormater(int groupLen, char divider, int mDecimal) {
        super(groupLen, divider);
        this.mDecimal = mDecimal;
    }

    @Override
    protected int getInputType() {
        // Numeric keypad with a decimal point.
        return InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL;
    }

    @Override
    protected int formatTextAfterChanged(StringBuffer sb, int nCursor) {
        LogUtils.d("faf--->","formatTextAfterChanged=="+sb.toString()+"++="+nCursor);
        // l counts positions leftward through the integer part, and a divider is expected where l
        // reaches mGroupLen + 1. Example with mGroupLen 3 and ',': "12345.6" walks 5, 4, 3, then
        // inserts after 2, giving "12,345.6", and a cursor at 7 moves to 8.
        int  needDividerIndex = mGroupLen+1;
        int pointIndex = TextUtils.indexOf(sb, POINT);
        int startIndex = pointIndex - 1;
        // Without a point the whole text is the integer part, so grouping starts from the last
        // character.
        if (startIndex < 0) {
            startIndex = sb.length() - 1;
        }
        for (int i = startIndex, l = 1; i >= 0; i--, l++) {
            char ch = sb.charAt(i);
            if (mDivider == ch) {
                if (l == needDividerIndex) {
                    l = 0;
                } else {
                    sb.delete(i, i + 1);
                    if (nCursor >= --i) {
                        nCursor--;
                    }
                }
            } else if (l == needDividerIndex) {
                l = 0;
                // 插入分隔符后，当前字符重新计为下一组的第一位
                i++;
                sb.insert(i, mDivider);
                if (nCursor >= i) {
                    nCursor++;
                }
            }
        }
        LogUtils.d("faf--->","formatTextAfterChanged=="+sb.toString()+"===="+nCursor);
        return nCursor;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        super.onTextChanged(s, start, before, count);
        // When mHasChanged is false, this repairs the raw text: extra points, a leading point, or
        // leading zeros.
        if (!mHasChanged) {
            int point = TextUtils.indexOf(s, POINT);
            int lastPoint = TextUtils.lastIndexOf(s, POINT);
            LogUtils.d("faf--->","onTextChanged+point="+point+"--lastPoint="+lastPoint+"--s="+s.toString());
            if (point != lastPoint) {
                StringBuilder sb = new StringBuilder();
                sb.append(s);
                for (int i = point + 1; i <= lastPoint; i++) {
                    if (sb.charAt(i) == POINT) {
                        sb.deleteCharAt(i);
                        lastPoint--;
                    }
                }
                if (point == 0) {
                    sb.insert(0, '0');
                }
                setText(sb.toString());
            } else if (point == 0) {
                setText("0" + getText(false));
            } else if (!checkStartZero(s) && point == 1 && mNeedSelectEnd) {
                mSelectIndex = s.toString().length();
                if (mEdit != null) {
                    Selection.setSelection(mEdit.getText(), mSelectIndex);
                }
                mNeedSelectEnd = false;
            }

        } else {
            // Text no longer than one group that checkStartZero rewrote is reported to the
            // listener, both unformatted and formatted.
            if (s.length() <= mGroupLen && checkStartZero(s) && mListener != null) {
                mListener.onTextChanged(mEdit, getText(false), getText(true));
            }
        }
    }

    /**
     * Collapses a leading run of zeros and drops the leading 0 unless a point follows it: "007"
     * becomes "7", "00.5" becomes "0.5", and "0" stays. Returns true only after setting new text
     * and moving the cursor to its end.
     */
    private boolean checkStartZero(CharSequence s) {
        if (TextUtils.indexOf(s, '0') == 0) {
            StringBuilder sb = new StringBuilder(s);
            int len = sb.length();
            int start = 1;
            while (start < len && sb.charAt(start) == '0') {
                sb.delete(start, ++start);
                len--;
            }
            if (sb.indexOf("" + POINT) != 1) {
                if (sb.length() > 1) {
                    sb.delete(0, 1);
                }
            }
            boolean changed = sb.length() != s.length();
            if (changed) {
                setText(sb.toString());
                if (mEdit != null) {
                    mSelectIndex = mEdit.getText().length();
                    Selection.setSelection(mEdit.getText(), mSelectIndex);
                }
                return true;
            }
        }
        return false;
    }

    /**
     * 检查小数点后面是否超过 mDecimal 位
     */
    @Override
    protected boolean shouldCancleNotify(String s, String bef) {

        // Example with mDecimal 2: "12.345" has len 6 and point 2; since 2 < 3, it is cut to
        // "12.34". A leading point becomes "0." first. The return is always false; corrections go
        // through setText instead.
        int len = s.length(), point = s.indexOf(POINT);
        if (point != -1) {
            boolean needChanged = false;
            int decimalPointCount = mDecimal + 1;

            //首位是点 增加0
            if (point == 0) {
                s = "0" + s;
                len++;
                point = 1;
                needChanged = true;
            }

            //超出小数位数的截掉
            if (point < len - decimalPointCount) {
                s = s.substring(0, point + decimalPointCount);
                needChanged = true;
            }

            if (needChanged) {
                setText(s);
            }

        }
        return false;
    }

    private boolean checkIntergerNum(CharSequence s) {
        return false;
    }
}
