package com.evlavo.permission;

import android.content.Context;

import androidx.core.util.Consumer;

/**
 * description: 权限请求接口
 */
public interface PermissionRequester {

    /**
     * 申请权限
     * @param context 上下文
     * @param onGranted 权限同意后的回调
     * @param permissions 权限名
     */
    void request(Context context, Runnable onGranted, String... permissions);

    /**
     * 申请权限
     * @param context 上下文
     * @param onGranted 权限同意后的回调
     * @param title 未给定权限后，再提示用户的标题
     * @param settingsEntry 打开设置页面的提示内容
     * @param reminderContent 申请权限的披露信息
     * @param permissions 权限名
     */
    void request(Context context, Runnable onGranted,
                 String title, String settingsEntry, String reminderContent, String... permissions);

    /**
     * 申请权限
     * @param context 上下文
     * @param onGranted 权限同意后的回调
     * @param onResult 结果回调， true 同意 false 不同意 null 取消
     * @param title 未给定权限后，再提示用户的标题
     * @param settingsEntry 打开设置页面的提示内容
     * @param reminderContent 申请权限的披露信息
     * @param permissions 权限名
     */
    void request(Context context, Runnable onGranted, Consumer onResult,
                 String title, String settingsEntry, String reminderContent, String... permissions);


}
