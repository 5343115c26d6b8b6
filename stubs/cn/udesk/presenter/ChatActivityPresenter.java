/*
 * Stand-in for the Udesk customer-service SDK's chat presenter (cn.udesk.presenter). It builds
 * the user's messages; with no Udesk service here, a message sent to the human agent is marked
 * failed.
 */
package cn.udesk.presenter;

import udesk.core.model.MessageInfo;
import udesk.core.utils.UdeskIdBuild;

public class ChatActivityPresenter {
    protected IChatActivityView mChatView;

    public ChatActivityPresenter(IChatActivityView chatView) {
        mChatView = chatView;
    }

    public MessageInfo buildSendMessage(String msgtype, long time, String text, String localPath,
                                        String fileName, String fileSize) {
        MessageInfo msg = new MessageInfo();
        msg.setMsgtype(msgtype);
        msg.setTime(time);
        msg.setMsgId(UdeskIdBuild.buildMsgId());
        msg.setDirection(1);
        msg.setReadFlag(1);
        msg.setMsgContent(text);
        msg.setPlayflag(-1);
        msg.setLocalPath(localPath);
        return msg;
    }

    /** Sends what the user typed: shows it, keeps it and hands it on. */
    public void sendTxtMessage(String text) {
        MessageInfo msg = buildSendMessage("message", System.currentTimeMillis(), text, "", "", "");
        mChatView.addMessage(msg);
        saveMessage(msg);
        sendMessageRequest(msg);
    }

    protected void sendMessageRequest(MessageInfo msg) {
        sendMessageRequest(msg, false);
    }

    public void sendMessageRequest(MessageInfo msg, boolean isInit) {
        mChatView.changeImState(msg.getMsgId(), 3);
    }

    public void saveMessage(MessageInfo msg) {
    }

    public void getAgentInfo(String customerId) {
    }
}
