/*
 * Splits input into groups separated by mDivider, with each group's length taken from
 * calcCycleDivider so subclasses can vary it. beforeTextChanged counts the dividers in the old
 * text. formatTextAfterChanged strips every divider, reinserts them, and shifts the cursor by the
 * number gained. getText(false) returns the text without dividers.
 */
package com.evlavo.piggy.component;

import android.text.TextUtils;

import com.evlavo.lib.widget.EditZeroFormater;

/**
 *         对于一组相同格式的数据做分组
 */
public class EditGroupFormater extends EditZeroFormater {

    char mDivider = '-';
    int mDividerCount = 0;
    int mGroupLen = 4;

    /**
     * 对于一组相同格式的字符做分组
     * 
     * @param groupLen 组长度
     * @param divider 组分隔符
     */
    public EditGroupFormater(int groupLen, char divider) {
        super();
        // Kept at least 1, because formatTextAfterChanged takes a modulo by the group length.
        mGroupLen = Math.max(groupLen, 1);
        mDivider = divider;

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        super.beforeTextChanged(s, start, count, after);
        // Divider count of the old text, compared at the end of formatTextAfterChanged to shift
        // the cursor.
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
        // mHasChanged is set when mSelectIndex is below one group length and the text holds a
        // divider while being shorter than one group.
        if (!mHasChanged && mSelectIndex < mGroupLen) {
            int len = s.length();
            mHasChanged = TextUtils.indexOf(s, mDivider) != -1 && len < mGroupLen;
        }
    }

    @Override
    protected int formatTextAfterChanged(StringBuffer sb, int nCursor) {

        int index = 0;
        while (index < sb.length()) {
            if (sb.charAt(index) == mDivider) {
                sb.deleteCharAt(index);
            } else {
                index++;
            }
        }
        int newCount = 0;
        for (int i = 0; i < sb.length(); i++) {
            // newIndex is the offset inside the current group. With groups of 4, "12345678" gets
            // one divider at index 4 and becomes "1234-5678", with none at the end.
            int newIndex = i - calcRelativeIndex(newCount);
            if (i != 0 && newIndex % calcCycleDivider(newCount) == 0) {
                sb.insert(i, mDivider);
                newCount++;
                i++;
            }
        }
        // The cursor moves right by the number of dividers gained; if dividers were lost, it stays
        // put.
        return newCount > mDividerCount ? (nCursor + (newCount - mDividerCount)) : nCursor;
    }

    /**
     * 增长组 长度
     * 
     * @param index 组序号
     */
    protected int calcCycleDivider(int index) {
        return mGroupLen;
    }

    /**
     * Start index of a group: the sum of each earlier group's length plus its divider. With groups
     * of 4, group 2 starts at 10.
     */
    protected int calcRelativeIndex(int index) {
        if (index <= 0) {
            return 0;
        }
        return calcRelativeIndex(index - 1) + calcCycleDivider(index - 1) + 1;
    }

    /**
     * 获取输入框内容
     * 
     * @param hasFormat 是否带格式
     */
    @Override
    public String getText(boolean hasFormat) {
        String s = super.getText(hasFormat);
        if (!hasFormat) {
            // The divider string is used as a regular-expression pattern in replaceAll.
            s = s.replaceAll(new String(new char[] { mDivider }), "");
        }
        return s;
    }

}
