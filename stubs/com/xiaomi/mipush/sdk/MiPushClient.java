/*
 * Stand-in for the Xiaomi push SDK's client (com.xiaomi.mipush.sdk.MiPushClient), a push service
 * that cannot be had. Registering gives this device a registration id of its own (kept in the
 * app's preferences) and reports the command result to the app's PushMessageReceiver as the SDK
 * does, by a broadcast.
 */
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.UUID;

public final class MiPushClient {
    public static final String COMMAND_REGISTER = "register";
    public static final String COMMAND_SET_ALIAS = "set-alias";
    public static final String COMMAND_UNSET_ALIAS = "unset-alias";
    public static final String COMMAND_SET_ACCOUNT = "set-account";

    private static final String PREFS = "mipush_stand_in";

    private MiPushClient() {
    }

    /**
     * This stub ignores appId and appKey and asks no server; Xiaomi's push server assigns the
     * registration id.
     */
    public static void registerPush(Context context, String appId, String appKey) {
        SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String regId = sp.getString("reg_id", null);
        if (regId == null) {
            regId = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("reg_id", regId).apply();
        }
        sendCommandResult(context, COMMAND_REGISTER, regId);
    }

    /**
     * This stub reports success at once and ignores category; Xiaomi's call sends the account to
     * its push service first.
     */
    public static void setUserAccount(Context context, String account, String category) {
        sendCommandResult(context, COMMAND_SET_ACCOUNT, account);
    }

    /**
     * This stub only forgets the stored id, so the next registerPush makes a new one; Xiaomi's
     * call unregisters the device from its push service.
     */
    public static void unregisterPush(Context context) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().remove("reg_id").apply();
    }

    private static void sendCommandResult(Context context, String command, String argument) {
        Intent intent = new Intent(PushMessageReceiver.ACTION_COMMAND_RESULT);
        intent.putExtra(PushMessageReceiver.EXTRA_COMMAND, command);
        intent.putExtra(PushMessageReceiver.EXTRA_RESULT_CODE, ErrorCode.SUCCESS);
        ArrayList<String> args = new ArrayList<>();
        args.add(argument);
        intent.putStringArrayListExtra(PushMessageReceiver.EXTRA_ARGUMENTS, args);
        PushMessageReceiver.deliver(context, intent);
    }
}
