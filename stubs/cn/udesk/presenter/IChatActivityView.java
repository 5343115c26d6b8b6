/*
 * Stand-in for the Udesk customer-service SDK's chat view (cn.udesk.presenter).
 */
package cn.udesk.presenter;

import android.content.Context;

import udesk.core.model.MessageInfo;

public interface IChatActivityView {
    Context getContext();

    void addMessage(MessageInfo message);

    void changeImState(String msgId, int state);
}
