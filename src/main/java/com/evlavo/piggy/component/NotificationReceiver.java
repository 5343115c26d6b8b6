/*
 * Handles in-app notification broadcasts by reading the "IT_ID" extra; id 1 opens a downloaded
 * file once the "IT_TYPE" status has reached 100 and "IT_URL" holds a path, and otherwise shows a
 * short message.
 */
package com.evlavo.piggy.component;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evlavo.lib.utils.LogUtils;
import com.evlavo.piggy.html5.util.FileDownloader;

/**
 * Description:app内部Notification事件处理<br/>
 */
public class NotificationReceiver extends BroadcastReceiver {
    public static final String ACTION = "com.evlavo.piggy.component.NotificationReceiver";
    public static final int ID_DOWNLOAD = 1;

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing "IT_ID" defaults to 0, which matches no case, so the broadcast is ignored.
        dispatchById(intent.getIntExtra("IT_ID", 0), intent, context);
    }

    private void dispatchById(int id, Intent intent, Context context) {
        switch (id) {
            case ID_DOWNLOAD:
                openDownloadedFile(intent, context);
                break;
        }
    }

    private void openDownloadedFile(final Intent intent, final Context context) {
        String path = intent.getStringExtra("IT_URL");
        int status = intent.getIntExtra("IT_TYPE", 0);
        // Progress is checked before the path, so a download that is not finished reports that
        // even when no path is set.
        if (status < 100) {
            LogUtils.pop("文件未下载完成");
        } else if (path == null) {
            LogUtils.pop("下载文件失败");
        } else {
            LogUtils.d("open download file");
            FileDownloader.openFile(path, context);
        }
    }
}
