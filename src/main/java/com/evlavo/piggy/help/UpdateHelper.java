/*
 * Holds pending app and HTML5 updates in the app's shared object map until the app is ready to
 * show them. The put methods store an update unless dialogSuppressed is set. showVersionUpdate
 * broadcasts the stored app update and showHtml5Update starts the stored HTML5 update. Each
 * removes its entry afterward, so a stored update is handled at most once. canShowLauncherDialog
 * decides from a saved launcher image or the user's ID number.
 */
package com.evlavo.piggy.help;

import android.content.Intent;
import android.os.Bundle;

import com.evlavo.lib.utils.DateUtils;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.piggy.component.AppPiggy;
import com.evlavo.piggy.data.PiggyDataCache;
import com.evlavo.piggy.entity.UpDateInfo;
import com.evlavo.piggy.entity.UserInfoNew;
import com.evlavo.piggy.html5.Html5Update;

/**
 * 升级管理
 */

public class UpdateHelper {
    public static boolean dialogSuppressed = false;

    public static void setDialogSuppressed(boolean dialogSuppressed) {
        UpdateHelper.dialogSuppressed = dialogSuppressed;
    }

    public static final String KEY_VERSION_UPDATE = "TAG_VERSION_UPDATE";
    public static final String KEY_HTML5_UPDATE = "TAG_HTML5_UPDATE";
    public static final String KEY_CAN_SHOW_DIALOG = "TAG_CAN_SHOW_DIALOG";

    public static boolean putVersionUpdate(UpDateInfo upDateInfo) {
        // Returns false without storing anything, which tells the caller nothing is queued.
        if (dialogSuppressed) return false;
        AppPiggy.getAppPiggy().getMapObj().put(KEY_VERSION_UPDATE, upDateInfo);
        return true;
    }

    public static boolean putHtml5Update(Html5Update html5Update) {
        if (dialogSuppressed) return false;
        AppPiggy.getAppPiggy().getMapObj().put(KEY_HTML5_UPDATE, html5Update);
        return true;
    }

    public static boolean showVersionUpdate() {
        Object upDateInfo = AppPiggy.getAppPiggy().getMapObj().get(KEY_VERSION_UPDATE);
        // Returns false when nothing is pending.
        if (upDateInfo == null) return false;
        Bundle bundle = new Bundle();
        // The cast assumes the entry was stored by putVersionUpdate.
        bundle.putParcelable("IT_BEAN", (UpDateInfo) upDateInfo);
        bundle.putString("IT_TYPE", "TaskType_Update");
        Intent intent = new Intent("com.evlavo.piggy.appupdate");
        intent.putExtras(bundle);
        // The update reaches the screen as a broadcast with this action and "IT_TYPE" set to
        // "TaskType_Update", for receivers registered to handle it.
        AppPiggy.getAppPiggy().sendBroadcast(intent);
        removeEntry(KEY_VERSION_UPDATE);
        return true;
    }

    public static boolean showHtml5Update() {
        Object html5Update = AppPiggy.getAppPiggy().getMapObj().get(KEY_HTML5_UPDATE);
        if (html5Update == null) return false;
        ((Html5Update) html5Update).startUpdate();
        removeEntry(KEY_HTML5_UPDATE);
        return true;
    }

    private static void removeEntry(String key) {
        if (key != null) AppPiggy.getAppPiggy().getMapObj().remove(key);
    }

    public static boolean canShowLauncherDialog() {
        String localImg = AppPiggy.getAppPiggy().getsF().getString("SFLauncherImg", null);
        UserInfoNew userInfoNew = PiggyDataCache.getInstance().getUserInfo();
        // True when a launcher image path is saved, or when user info exists and
        // DateUtils.checkBirthdayByIdNum returns true for its ID number and the stored "SYS_TIME".
        return !StrUtils.isEmpty(localImg) || (userInfoNew != null &&
                DateUtils.checkBirthdayByIdNum(userInfoNew.idNo, AppPiggy.getAppPiggy().getsF().getString("SYS_TIME", "")));
    }
}
