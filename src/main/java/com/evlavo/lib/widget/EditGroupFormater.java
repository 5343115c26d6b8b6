/*
 * Groups typed characters into fixed-length blocks split by a divider, as for card numbers. Before
 * each edit the existing dividers are counted. On reformat every divider is stripped, new ones are
 * inserted after each full group, and the cursor moves right by the number of dividers gained.
 * getText(false) gives the value without dividers.
 */
package com.evlavo.lib.widget;

import android.text.InputType;
import android.text.TextUtils;

/**
 * 分组输入文本类,如银行卡号
 */
public class EditGroupFormater extends EditZeroFormater {
    char mDivider = '-';
    int mGroupLen = 4;
    int mDividerCount = 0;

    public EditGroupFormater(int groupLen, char devider) {
        // Kept at least 1 so the modulo in formatting never divides by zero.
        mGroupLen = Math.max(groupLen, 1);
        mDivider = devider;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int before, int count) {
        super.beforeTextChanged(s, start, before, count);
        // Counted on the text before the edit, so the cursor shift can be worked out afterwards.
        mDividerCount = 0;
        for (int i = 0; i < s.length(); i++) {
            if (s.charAt(i) == mDivider) {
                mDividerCount++;
            }
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        super.onTextChanged(s, start, before, count);
        if (!mHasChanged) {
            if (mSelectIndex < mGroupLen) {
                int len = s.length();
                // When the length did not change, a divider in text shorter than one group still
                // forces a reformat, as long as the cursor is in the first group.
                mHasChanged = TextUtils.indexOf(s, mDivider) != -1 && len < mGroupLen;
            }
        }
    }

    @Override
    public String getText(boolean formated) {
        String text = super.getText(formated);
        if (!formated) {
            // The divider is used as a regular-expression pattern here.
            text = text.replaceAll(new String(new char[]{mDivider}), "");
        }
        return text;
    }

    @Override
    protected int formatTextAfterChanged(StringBuffer txt, int selIndex) {
        for (int i = 0; i < txt.length(); ) {
            char c = txt.charAt(i);
            if (c == mDivider) {
                txt.deleteCharAt(i);
                continue;
            }
            i++;
        }
        int divCnt = 0;
        for (int i = 0; i < txt.length(); i++) {
            // idx is the position inside the current group, since each earlier divider plus its
            // group covers groupLen + 1 characters. Example: group 4, "123456789" gets dividers at
            // 4 and 9, giving "1234-5678-9".
            int idx = i - calcRelativeIndex(divCnt);
            if (i != 0 && idx % calcCycleDivider() == 0) {
                txt.insert(i, mDivider);
                // Steps over the divider just inserted.
                i++;
                divCnt++;
            }
        }
        if (divCnt > mDividerCount) {
            // The cursor only moves right, by the dividers added; fewer dividers leave it where it
            // was.
            selIndex += divCnt - mDividerCount;
        }
        return selIndex;
    }

    protected int calcRelativeIndex(int cnt) {
        if (cnt <= 0)
            return 0;
        // Works out to cnt times (groupLen + 1).
        return calcCycleDivider() + calcRelativeIndex(cnt - 1) + 1;
    }

    protected int calcCycleDivider() {
        return mGroupLen;
    }


    @Override
    protected int getInputType() {
        return InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED;
    }
}
