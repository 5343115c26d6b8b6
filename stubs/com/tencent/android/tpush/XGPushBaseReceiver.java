/*
 * Stand-in for the Tencent push SDK's receiver base (com.tencent.android.tpush.XGPushBaseReceiver).
 * The SDK hands messages and results to the app as broadcasts; this one reads such a broadcast
 * (actions and extras below) and calls the matching method of the app's receiver, so a test or a
 * local sender can deliver a pass-through message with deliver().
 */
package com.tencent.android.tpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class XGPushBaseReceiver extends BroadcastReceiver {
    public static final int SUCCESS = 0;

    /** A message from the server (pass-through text, or a notification shown or clicked). */
    public static final String ACTION_PUSH_MESSAGE = "com.tencent.android.tpush.action.PUSH_MESSAGE";
    /** The result of a register, unregister or tag command. */
    public static final String ACTION_FEEDBACK = "com.tencent.android.tpush.action.FEEDBACK";

    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_CODE = "code";
    public static final String EXTRA_TOKEN = "token";
    public static final String EXTRA_TAG = "tag";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_CONTENT = "content";
    public static final String EXTRA_CUSTOM_CONTENT = "custom_content";
    public static final String EXTRA_MSG_ID = "msg_id";

    public static final int TYPE_TEXT = 1;
    public static final int TYPE_SHOWED = 2;
    public static final int TYPE_CLICKED = 3;
    public static final int TYPE_REGISTER = 4;
    public static final int TYPE_UNREGISTER = 5;
    public static final int TYPE_SET_TAG = 6;
    public static final int TYPE_DELETE_TAG = 7;

    /** Sends the broadcast to the receivers of this app, as the SDK's service does. */
    public static void deliver(Context context, Intent intent) {
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        int type = intent.getIntExtra(EXTRA_TYPE, ACTION_PUSH_MESSAGE.equals(intent.getAction()) ? TYPE_TEXT : 0);
        int code = intent.getIntExtra(EXTRA_CODE, SUCCESS);
        switch (type) {
            case TYPE_TEXT:
                onTextMessage(context, new XGPushTextMessage(intent));
                break;
            case TYPE_SHOWED:
                onNotifactionShowedResult(context, new XGPushShowedResult(intent));
                break;
            case TYPE_CLICKED:
                onNotifactionClickedResult(context, new XGPushClickedResult(intent));
                break;
            case TYPE_REGISTER:
                onRegisterResult(context, code, new XGPushRegisterResult(intent.getStringExtra(EXTRA_TOKEN)));
                break;
            case TYPE_UNREGISTER:
                onUnregisterResult(context, code);
                break;
            case TYPE_SET_TAG:
                onSetTagResult(context, code, intent.getStringExtra(EXTRA_TAG));
                break;
            case TYPE_DELETE_TAG:
                onDeleteTagResult(context, code, intent.getStringExtra(EXTRA_TAG));
                break;
            default:
                break;
        }
    }

    public abstract void onRegisterResult(Context context, int errorCode, XGPushRegisterResult result);

    public abstract void onUnregisterResult(Context context, int errorCode);

    public abstract void onSetTagResult(Context context, int errorCode, String tagName);

    public abstract void onDeleteTagResult(Context context, int errorCode, String tagName);

    public abstract void onTextMessage(Context context, XGPushTextMessage message);

    public abstract void onNotifactionClickedResult(Context context, XGPushClickedResult result);

    public abstract void onNotifactionShowedResult(Context context, XGPushShowedResult result);
}
