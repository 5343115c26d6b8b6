/*
 * Chat list adapter for the assistant screen that shows its own agent avatar and ignores messages
 * flagged as the local last one.
 */
package com.evlavo.customerservice;

import android.app.Activity;

import cn.udesk.activity.MessageAdatper;

import evlavo.android.piggy.R;

import udesk.core.model.MessageInfo;

public class TinyAiMessageAdapter extends MessageAdatper {


    public TinyAiMessageAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public void addItem(MessageInfo msg, boolean isLocalLastOne) {
        // Messages flagged true are skipped, so they never appear in the list.
        if (!isLocalLastOne) {
            super.addItem(msg, isLocalLastOne);
        }
    }

    @Override
    protected int getAgentAvatarDrawableRes() {
        return R.drawable.service_xiaoi;
    }
}
