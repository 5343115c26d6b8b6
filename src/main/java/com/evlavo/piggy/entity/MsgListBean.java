/*
 * List row that pairs one MsgItem with a separate read-state string; both are set from outside
 * through the setters.
 */
package com.evlavo.piggy.entity;

public class MsgListBean {
    private String isRead;

    MessageBoxInfoBody.MsgItem msgEntity;

    public String getIsRead() {
        return isRead;
    }

    public void setMsgEntity(MessageBoxInfoBody.MsgItem msgEntity) {
        this.msgEntity = msgEntity;
    }

    public MessageBoxInfoBody.MsgItem getMsgEntity() {
        return msgEntity;
    }

    public void setIsRead(String isRead) {
        this.isRead = isRead;
    }
}
