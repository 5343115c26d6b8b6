/*
 * An AbsBody subclass pairing a message list with an unread count. The count is stored on its own,
 * not derived from the isRead flags in the list. Both have setters, so callers keep the two in
 * step.
 */
package com.evlavo.datalib.entity;

import com.evlavo.fund.net.entity.common.AbsBody;
import com.evlavo.fund.net.entity.common.HeaderInfo;

import java.util.ArrayList;

/**
 * 消息列表与未读数
 */
public class Msgs extends AbsBody {
    private ArrayList<Msg> msgList;
    private int unReadCount;

    public Msgs() {
    }

    public Msgs(HeaderInfo headInfo) {
        super(headInfo);
    }

    public ArrayList<Msg> getMsgList() {
        return msgList;
    }

    public void setMsgList(ArrayList<Msg> msgList) {
        this.msgList = msgList;
    }

    public int getUnReadCount() {
        return unReadCount;
    }

    public void setUnReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }

}
