/*
 * Stand-in for the Xiaomi push SDK's command result (com.xiaomi.mipush.sdk), read from the
 * broadcast that delivers it.
 */
package com.xiaomi.mipush.sdk;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class MiPushCommandMessage {
    private final String command;
    private final long resultCode;
    private final List<String> commandArguments;

    MiPushCommandMessage(Intent intent) {
        command = intent.getStringExtra(PushMessageReceiver.EXTRA_COMMAND);
        resultCode = intent.getLongExtra(PushMessageReceiver.EXTRA_RESULT_CODE, ErrorCode.SUCCESS);
        ArrayList<String> args = intent.getStringArrayListExtra(PushMessageReceiver.EXTRA_ARGUMENTS);
        commandArguments = args != null ? args : new ArrayList<String>();
    }

    public String getCommand() {
        return command;
    }

    public long getResultCode() {
        return resultCode;
    }

    public List<String> getCommandArguments() {
        return commandArguments;
    }

    @Override
    public String toString() {
        return "MiPushCommandMessage{command=" + command + ", resultCode=" + resultCode + ", args=" + commandArguments + "}";
    }
}
