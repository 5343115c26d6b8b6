/*
 * A process-wide record of page navigation. recordTag pushes each item onto a three-deep
 * FixedLengthStack and writes its page id into the slot for its level. The current and previous
 * tags come from the top two stack entries. buildVersion renders the slots as a dashed string. A
 * separate one-shot pending tag is stored by setPendingTag and cleared when read.
 */
package com.evlavo.analytics.stack;

import com.evlavo.analytics.entity.PageViewStackItem;
import com.evlavo.analytics.entity.TagBuild;
import com.evlavo.analytics.internal.HbLogger;

/**
 * 记录打点信息(入栈出栈的过程)
 */

public class TagRecorder {

    //存储5位打点: 前4位为各层级的页面id, 最后一位为层级
    private String[] slots;
    //存储最新的页面栈信息
    private FixedLengthStack<PageViewStackItem> tagStack;
    //待使用的tag, 读取一次后清空
    private String pendingTag;

    /**
     * The holder class creates the singleton on the first getInstance call, and JVM class
     * initialization runs it once.
     */
    private static class InstanceHolder {
        private static final TagRecorder INSTANCE = new TagRecorder();
    }

    public static TagRecorder getInstance() {
        return TagRecorder.InstanceHolder.INSTANCE;
    }

    private TagRecorder() {
        slots = new String[5];
        // Only the last three recorded items are kept, and older ones are overwritten.
        tagStack = new FixedLengthStack<>(3);
    }

    private void recordSlot(TagBuild tagBuild) {
        // The level falls back to 1 when the page level is null or not numeric.
        int index = 1;
        try {
            index = Integer.parseInt(tagBuild.getPageLevel());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The level is stored even when it lies outside 0 to 3. In that case no page-id slot
        // matches, so level 5 only changes slots[4].
        slots[4] = String.valueOf(index);
        for (int i = 0; i < 4; i++) {
            if (index == i) {
                slots[i] = tagBuild.getContentPid();
                // The bound is slots.length - 1, which is 4, so deeper levels up to index 3
                // are cleared and index 4 (the level) is kept. For example, recording level 1
                // clears slots 2 and 3.
                for (int j = i + 1; j < slots.length - 1; j++) {
                    slots[j] = null;
                }
                break;
            }
        }
    }

    public String buildVersion() {
        StringBuilder builder = new StringBuilder();
        // Null or empty slots print as "0". Dashes separate the first four slots and a dot
        // precedes the level. For example, ids 7 and 9 at level 1 give "7-9-0-0.1".
        for (int k = 0; k < slots.length; k++) {
            String value = slots[k];
            if (value == null || "".equals(value)) {
                value = "0";
            }
            if (k == slots.length - 1) {
                builder.append(value);
            } else if (k == slots.length - 2) {
                builder.append(value);
                builder.append(".");
            } else {
                builder.append(value);
                builder.append("-");
            }
        }
        return builder.toString();
    }

    public void recordTag(PageViewStackItem history) {
        // A null item is ignored. Otherwise the item is pushed before its slot is written.
        if(history!=null) {
            tagStack.push(history);
            recordSlot(history.getCurTagBuild());
            HbLogger.debug("HbAnalyticsAgent", "recordTag-->" + tagStack);
        }
    }

    //设置抉择tag
    public void setPendingTag(String usedViewID) {
        pendingTag = usedViewID;
    }


    //获取抉择tag
    public String getPendingTag() {
        // The pending tag is read and cleared in one step, so each value is returned once.
        String usedViewID = pendingTag;
        pendingTag = null;
        return usedViewID;
    }

    //获取当前页面栈对象信息
    public PageViewStackItem getCurrentTag() {
        // This returns null when nothing has been recorded.
        return tagStack.peek();
    }


    /**
     * 获取保存的的历史tag
     */
    public PageViewStackItem getPreviousTag() {
        // Positions count from the oldest item, so size - 2 is the entry just below the top. With
        // three items this is position 1.
        int size = tagStack.size();
        if (size > 1) {
            return tagStack.get(size - 2);
        }
        return null;
    }
}
