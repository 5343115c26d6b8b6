/*
 * Stand-in for the Xiaomi push SDK's message (com.xiaomi.mipush.sdk), read from the broadcast
 * that delivers it.
 */
package com.xiaomi.mipush.sdk;

import android.content.Intent;

public class MiPushMessage {
    private final String messageId;
    private final String title;
    private final String description;
    private final String content;

    /**
     * Holds only the ID, title, description and content, while the SDK's MiPushMessage also
     * carries more, such as the extra map, topic, alias and pass-through flag.
     */
    MiPushMessage(Intent intent) {
        messageId = intent.getStringExtra(PushMessageReceiver.EXTRA_MESSAGE_ID);
        title = intent.getStringExtra(PushMessageReceiver.EXTRA_TITLE);
        description = intent.getStringExtra(PushMessageReceiver.EXTRA_DESCRIPTION);
        content = intent.getStringExtra(PushMessageReceiver.EXTRA_CONTENT);
    }

    public String getMessageId() {
        return messageId;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getContent() {
        return content;
    }

    @Override
    public String toString() {
        return "MiPushMessage{messageId=" + messageId + ", title=" + title + ", content=" + content + "}";
    }
}
