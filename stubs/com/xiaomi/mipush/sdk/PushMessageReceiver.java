/*
 * Stand-in for the Xiaomi push SDK's receiver base (com.xiaomi.mipush.sdk.PushMessageReceiver).
 * The SDK hands messages and command results to the app as broadcasts; this one reads such a
 * broadcast (action and extras below) and calls the matching method of the app's receiver, so a
 * test or a local sender can deliver a message with deliver().
 */
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION_RECEIVE_MESSAGE = "com.xiaomi.mipush.RECEIVE_MESSAGE";
    public static final String ACTION_COMMAND_RESULT = "com.xiaomi.mipush.COMMAND_RESULT";

    public static final String EXTRA_TYPE = "message_type";
    public static final String EXTRA_MESSAGE_ID = "message_id";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_DESCRIPTION = "description";
    public static final String EXTRA_CONTENT = "content";
    public static final String EXTRA_COMMAND = "command";
    public static final String EXTRA_RESULT_CODE = "result_code";
    public static final String EXTRA_ARGUMENTS = "command_arguments";

    public static final int TYPE_PASS_THROUGH = 0;
    public static final int TYPE_NOTIFICATION_ARRIVED = 1;
    public static final int TYPE_NOTIFICATION_CLICKED = 2;

    /** Sends the broadcast to the receivers of this app, as the SDK's service does. */
    public static void deliver(Context context, Intent intent) {
        // Xiaomi's SDK hands results over from its own push service; this stub has the app
        // broadcast to itself, and setPackage keeps the intent within this app.
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (ACTION_COMMAND_RESULT.equals(intent.getAction())) {
            MiPushCommandMessage message = new MiPushCommandMessage(intent);
            if (MiPushClient.COMMAND_REGISTER.equals(message.getCommand())) {
                onReceiveRegisterResult(context, message);
            }
            onCommandResult(context, message);
            return;
        }
        MiPushMessage message = new MiPushMessage(intent);
        switch (intent.getIntExtra(EXTRA_TYPE, TYPE_PASS_THROUGH)) {
            case TYPE_NOTIFICATION_ARRIVED:
                onNotificationMessageArrived(context, message);
                break;
            case TYPE_NOTIFICATION_CLICKED:
                onNotificationMessageClicked(context, message);
                break;
            default:
                onReceivePassThroughMessage(context, message);
                break;
        }
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }

    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }
}
