/*
 * Replaces the Udesk chat presenter's networking with a call to AiChatRequester. Each outgoing
 * message's text is sent with a user token, and a successful answer becomes a received message
 * added to the chat view. Local saving and agent lookup are turned off by empty overrides.
 */
package com.evlavo.customerservice;

import android.content.Context;

import cn.udesk.presenter.ChatActivityPresenter;
import cn.udesk.presenter.IChatActivityView;

import com.evlavo.datalib.request.AiChatRequester;
import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.fund.net.interfaces.IReqNetFinished;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.lib.utils.SysUtils;
import com.evlavo.piggy.data.UserHelper;

import udesk.core.model.MessageInfo;
import udesk.core.utils.UdeskIdBuild;

public class TinyAiActivityPresenter extends ChatActivityPresenter {

    public TinyAiActivityPresenter(IChatActivityView chatView) {
        super(chatView);
    }

    @Override
    protected void sendMessageRequest(MessageInfo messageInfo) {
        // The single-argument form treats the message as a normal send, so its status is updated
        // when the answer arrives.
        sendMessageRequest(messageInfo, false);
    }

    @Override
    public void saveMessage(MessageInfo messageInfo) {
    }

    @Override
    public void sendMessageRequest(final MessageInfo msg, final boolean isInit) {
        final Context mContext = mChatView.getContext();
        // Uses the customer number, falling back to the IMEI when it is empty.
        String token = UserHelper.getCustNo();
        // The customer number is read on every call rather than cached, so each request uses the
        // current value.
        AiChatRequester.requestAnswer(StrUtils.isEmpty(token) ? SysUtils.getImei(mContext) : token, msg.getMsgContent(),
                "cxg", 1, new IReqNetFinished() {
                    @Override
                    public void onReqNetFinished(ReqResult<ReqNetOpt> result) {
                        // Stops without touching the view when the context or view is null.
                        if (mContext == null || mChatView == null) {
                            return;
                        }
                        // Only a TinyAiAnswer payload counts as success, which sets state 1 on the
                        // sent message. Any other payload takes the failure branch and sets state
                        // 3. Both updates are skipped for the initial request.
                        if (result.isSuccess() && result.mData instanceof TinyAiAnswer) {
                            if (!isInit)
                                mChatView.changeImState(msg.getMsgId(), 1);
                            TinyAiAnswer answer = (TinyAiAnswer) result.mData;
                            // An answer whose commands include the HTML command is shown as rich
                            // content, otherwise as plain text.
                            MessageInfo messageInfo =
                                    buildReceiveMessage(answer.isHtml() ? "rich" : "message",
                                            System.currentTimeMillis(), answer.getContent(), "");
                            mChatView.addMessage(messageInfo);
                        } else {
                            if (!isInit)
                                mChatView.changeImState(msg.getMsgId(), 3);
                        }
                    }
                });
    }

    private MessageInfo buildReceiveMessage(String msgtype, long time, String content,
                                            String path) {
        MessageInfo msgInfo = new MessageInfo();
        msgInfo.setMsgtype(msgtype);
        msgInfo.setTime(time);
        msgInfo.setMsgId(UdeskIdBuild.buildMsgId());
        // Direction 2 marks the message as received, which TinyAiActivity's transcript labels as
        // the bot.
        msgInfo.setDirection(2);
        msgInfo.setReadFlag(0);
        msgInfo.setMsgContent(content);
        msgInfo.setPlayflag(-1);
        msgInfo.setLocalPath(path);
        msgInfo.setDuration(0L);
        return msgInfo;
    }

    @Override
    public void getAgentInfo(String CustomerId) {
    }
}
