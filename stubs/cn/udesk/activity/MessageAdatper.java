/*
 * Stand-in for the Udesk customer-service SDK's message list adapter (cn.udesk.activity): one
 * plain text row a message, the agent's side with its avatar.
 */
package cn.udesk.activity;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import udesk.core.model.MessageInfo;

public class MessageAdatper extends BaseAdapter {
    protected final Activity mContext;
    private final List<MessageInfo> list = new ArrayList<>();

    public MessageAdatper(Activity activity) {
        mContext = activity;
    }

    public void addItem(MessageInfo msg, boolean isLocalLastOne) {
        list.add(msg);
        notifyDataSetChanged();
    }

    public void changeImState(String msgId, int state) {
        for (MessageInfo m : list) {
            if (msgId != null && msgId.equals(m.getMsgId())) {
                m.setSendFlag(state);
            }
        }
        notifyDataSetChanged();
    }

    protected int getAgentAvatarDrawableRes() {
        return android.R.drawable.sym_def_app_icon;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public MessageInfo getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tv = convertView instanceof TextView ? (TextView) convertView : new TextView(mContext);
        MessageInfo msg = getItem(position);
        boolean agent = msg.getDirection() == 2;
        tv.setGravity(agent ? Gravity.START : Gravity.END);
        tv.setCompoundDrawablesWithIntrinsicBounds(agent ? getAgentAvatarDrawableRes() : 0, 0, 0, 0);
        tv.setText(msg.getSendFlag() == 3 ? "! " + msg.getMsgContent() : msg.getMsgContent());
        return tv;
    }
}
