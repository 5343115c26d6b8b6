/*
 * Decides whether the device check data still needs sending and builds its form fields. Both
 * checks read the same stored boolean from getsF(), so once it is true neither of them ever
 * returns true again.
 */
package com.evlavo.piggy.help;

import android.content.Context;
import android.os.Build;

import com.evlavo.device.DeviceInfo;
import com.evlavo.lib.compont.GlobalApp;
import com.evlavo.lib.utils.SysUtils;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;

/**
 * 注册、开户时的设备校验数据上报（UploadService 发出）：何时要报，报哪些字段。
 * 报成功后 UploadService 记下 "tencent_up"，此后不再报。
 */
public final class SessionUtils {

    private SessionUtils() {
    }

    private static boolean uploaded() {
        return GlobalApp.getApp().getsF().getBoolean("tencent_up", false);
    }

    /** 环境允许上报（EnvUtils.getUploadConfig）且尚未报过 */
    public static boolean isUploadRequired(boolean uploadConfig) {
        // Both the config and the not-yet-sent state must hold; a false config alone stops it.
        return uploadConfig && !uploaded();
    }

    /** 只在正式环境（release）报，且尚未报过 */
    public static boolean isUploadEnabled(String envId) {
        // Only the exact string release passes; null or any other environment id gives false.
        return "release".equals(envId) && !uploaded();
    }

    /** 上报的表单字段：设备号、机型、系统版本、应用版本 */
    public static ArrayList<NameValuePair> getUploadParams(Context context) {
        ArrayList<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("deviceId", DeviceInfo.getDeviceId()));
        params.add(new BasicNameValuePair("model", Build.MODEL));
        params.add(new BasicNameValuePair("osVersion", Build.VERSION.RELEASE));
        params.add(new BasicNameValuePair("appVersion", SysUtils.getVersionName(context)));
        // The list order becomes the field order in the posted form; platform is always the fixed
        // value android.
        params.add(new BasicNameValuePair("platform", "android"));
        return params;
    }
}
