/*
 * Restarts the app from AtyLauncher, either unconditionally or only when an activity is being
 * recreated with saved state.
 */
package com.evlavo.piggy.permission;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.evlavo.piggy.aty.AtyLauncher;

/**
 * 重新进入启动页 AtyLauncher
 */
public class LauncherHelper {

    /**
     * 清空任务栈并重新打开 Launcher PAGE，同时关闭当前页面
     * */ 
    public static void openLauncherAndFinish(Activity activity) {
        Intent intent = new Intent(activity, AtyLauncher.class);
        // NEW_TASK combined with CLEAR_TASK clears the existing task, so AtyLauncher becomes its
        // only root; finish() then ends the calling activity as well.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    
    /**
     * 页面由系统重建（saveInstanceState 不为空）时，重新从启动页进入
     * */ 
    public static void openLauncherIfNew(Bundle saveInstanceState, Activity activity) {
        if (saveInstanceState == null) {
            return;
        }

        openLauncherAndFinish(activity);
    }
}
