/*
 * Downloads and installs an update APK as an IntentService, given a title under "IT_NAME" and a
 * URL under "IT_URL". onHandleIntent first posts a progress notification. It then uses
 * isNeedUpdate to check whether a cached file named after the MD5 of the URL already matches the
 * recorded size, and installs that file at once if so. Otherwise, when the network type allows, it
 * starts an asynchronous download through Html5DownloadManager, whose callbacks update the
 * notification and finally pass the file to installApk. mNm, mBuilder and mNotificationId are
 * shared by every step, so createNotifiation must run before any progress or install call.
 */
package com.evlavo.piggy.component;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import com.evlavo.fund.net.http.ReqParams;
import com.evlavo.fund.net.interfaces.IFileListener;
import com.evlavo.lib.compont.GlobalApp;
import com.evlavo.lib.utils.CoderUtils;
import com.evlavo.lib.utils.LogUtils;
import com.evlavo.lib.utils.PathUtils;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.lib.utils.SysUtils;
import com.evlavo.piggy.html5.util.Html5DownloadManager;
import com.evlavo.piggy.util.notification.AuthParser;

import evlavo.android.piggy.R;

import java.io.File;

public class UpdateService extends IntentService {
    public final static int STATE_START = 0x00;
    public final static int STATE_FINISH = 0x01;
    public final static int STATE_UPDATE_PROGRESS = 0x02;
    public final static int STATE_FAIL = 0x03;
    /**
     * One id is used for every notify and cancel, so each progress update replaces the same
     * notification entry instead of adding a new one.
     */
    private int mNotificationId = 1234;
    private NotificationManager mNm;
    private String mTitle;
    /**
     * Kept as a field so that updateProgress and installApk change this one notification rather
     * than rebuilding it.
     */
    private NotificationCompat.Builder mBuilder;
    private String mUpdateUrl;


    public UpdateService() {
        super("UpdateService");
    }


    /**
     * Checked at the start of onHandleIntent to drop new requests; it is cleared in onDestroy and
     * when a download fails.
     */
    private boolean isDownloading;
    /**
     * Creates the manager and builder that all later steps rely on. From API 26 a low-importance
     * channel is registered first, because notifications there must name an existing channel. The
     * bar starts at 0 of 100 with an empty Intent as the content action.
     */
    private void createNotifiation(String title, String detail) {
        mNm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if(android.os.Build.VERSION.SDK_INT >=26){
            String id = "channel_evlavo_piggy";
            String name = "app_updates";
            int importance = NotificationManager.IMPORTANCE_LOW;
            NotificationChannel mChannel = new NotificationChannel(id,name,importance);
            mNm.createNotificationChannel(mChannel);
            mBuilder = new NotificationCompat.Builder(this)
                    .setTicker(title)
                    .setAutoCancel(true)
                    .setChannelId(id)
                    .setContentTitle(title)
                    .setContentText(detail)
                    .setProgress(100, 0, false)
                    .setSmallIcon(getApplicationInfo().icon)
                    .setWhen(System.currentTimeMillis());
        }else{
            mBuilder = new NotificationCompat.Builder(this)
                    .setTicker(title)
                    .setAutoCancel(true)
                    .setContentTitle(title)
                    .setContentText(detail)
                    .setChannelId("channel_evlavo_piggy")
                    .setProgress(100, 0, false)
                    .setSmallIcon(getApplicationInfo().icon)
                    .setWhen(System.currentTimeMillis());
        }
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, new Intent(),PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        mBuilder.setContentIntent(contentIntent);
        mNm.notify(mNotificationId, mBuilder.build());
    }

    /**
     * progress is a percentage on the same 0–100 scale as setProgress. Posting again under the
     * same id replaces the shown notification.
     */
    private void updateProgress(int progress) {
        mBuilder.setContentText(getString(R.string.download_progress, progress))
                .setProgress(100, progress, false);
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
                new Intent(), PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        mBuilder.setContentIntent(contentIntent);
        mNm.notify(mNotificationId, mBuilder.build());
    }

    /**
     * Used by isNeedUpdate when a finished file is already on disk: it installs the file and stops
     * the service without downloading.
     */
    private void finishDownload(File file) {
        installApk(file);
        this.stopSelf();

    }
    /**
     * The MD5 of the URL serves both as the cache file name (plus ".apk") and as the preference
     * key for the recorded size, so both lookups must hash the same URL string.
     */
    private String getEncryptUrl(String url){
        return CoderUtils.toMD5(url);
    }
    /**
     * Overloads Context.sendBroadcast(Intent) by argument type and broadcasts the progress under
     * the action "IT_NORMAL".
     */
    public void sendBroadcast(int progress) {
        Intent intent = new Intent();
        intent.setAction("IT_NORMAL");
        intent.putExtra("action_update_download_progress",progress);
        sendBroadcast(intent);
    }
    public void sendBroadcast(String action,boolean vale) {
        Intent intent = new Intent();
        intent.setAction("IT_NORMAL");
        intent.putExtra(action,vale);
        sendBroadcast(intent);
    }
    private void onDownloadFailed() {
        LogUtils.pop("下载更新文件失败");
        mNm.cancel(mNotificationId);
    }


    @Override
    public void onDestroy() {
        isDownloading = false;
        super.onDestroy();
    }

    /**
     * Does nothing for a null file. From API 24 the file is exposed through FileProvider under the
     * authority packageName + ".fileProvider", with read permission granted, because plain file
     * URIs can't be handed to other apps there; older versions use Uri.fromFile. The same install
     * intent is set as the notification's action and also started directly, after which the
     * notification is cancelled.
     */
    public void installApk(final File file) {


        if (null != file) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Intent.ACTION_VIEW);
            Uri uri = null;
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                uri = FileProvider.getUriForFile(UpdateService.this, getPackageName() + ".fileProvider", file);
            } else {
                uri = Uri.fromFile(file);
            }

            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            mBuilder.setContentText(getString(R.string.download_success))
                    .setProgress(0, 0, false);
            PendingIntent contentIntent = PendingIntent.getActivity(
                    UpdateService.this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            mBuilder.setContentIntent(contentIntent);
            Notification builder = mBuilder.build();
            builder.flags = Notification.FLAG_AUTO_CANCEL;
            showNotification(mNotificationId,mBuilder.build());
            startActivity(intent);
            mNm.cancel(mNotificationId);
        }


    }

    /**
     * 统一 显示使用通知栏
     */
    private void showNotification(int id, Notification notification) {
        // Posts through AuthParser on a "default" channel with default importance, not on the
        // low-importance channel that createNotifiation registered.
        new AuthParser(GlobalApp.getApp()).setChannelId("default").setChannelName("default").setImportance(NotificationManager.IMPORTANCE_DEFAULT)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT).setNotifyId(id).show(notification);
    }

    /**
     * An empty path starts nothing. All outcomes arrive through the listener callbacks, so this
     * method returns before the download finishes.
     */
    private void startDownload(String path) {

        if (!StrUtils.isEmpty(path)) {

            LogUtils.d("UpdateSevice","start download zip");
            Html5DownloadManager.getInstance().downloadFile(path,null,new IFileListener<String>() {
                // The last percentage shown, so the notification is reposted only when the integer
                // percentage changes.
                int oldProgress = 0;
                @Override
                public void onFileSuccess(String resp, ReqParams params) {
                    // A successful download reports the saved path. That path is stored as the
                    // update directory before the file is installed and the service stops.
                    if (resp != null) {
                        LogUtils.d("下载路径"+resp);
                        File reportTo = new File(resp);
                        PathUtils.setUpdateDir(reportTo.getPath());
                        installApk(reportTo);
                        stopSelf();
                    } else {
                        LogUtils.pop("下载更新文件失败");
                        mNm.cancel(mNotificationId);
                    }
                }

                @Override
                public void onFileLoading(long total, long count) {
                    LogUtils.d("onFileLoading-"+total+"--count"+count);
                    // A zero count is skipped because it is the divisor below.
                    if (count == 0)
                        return;
                    // Evaluated in long arithmetic before the int cast; for example total 250 and
                    // count 1000 give 250 * 100 / 1000 = 25.
                    int progress = (int) (total * 100 / count);
                    if (oldProgress != progress){

                        updateProgress(progress);
                    }
                    oldProgress = progress;
                }

                @Override
                public void onFileError(String msg) {
                    isDownloading = false;
                    onDownloadFailed();
                }
            });
        }
    }

    /**
     * Returns true (download needed) when no size is recorded under the URL's key, because the
     * default of 0 applies. It also returns true when the cached file is missing or its length
     * differs from the record. When the file exists with the recorded length, it installs that
     * file through finishDownload and returns false.
     */
    private boolean isNeedUpdate(String url) {
        String savePath = PathUtils
                .buildPath(GlobalApp.getApp(), PathUtils.TYPE_FILES, getEncryptUrl(url)+".apk", true);
        File file = new File(savePath);
        //与本地文件大小对比，若相同则不更新
        long sizeLast = AppPiggy.getAppPiggy().getsF().getLong(getEncryptUrl(url), 0);
        if (sizeLast == 0){
            return true;
        }
        if (file.exists() && file.exists() && (file.length() == sizeLast)) {
            //已经存在更新文件且大小相等直接安装
            finishDownload(file);
            return false;
        }
        return true;
    }


    @Override
    protected void onHandleIntent(Intent intent) {
        if(isDownloading){
            return;
        }

        // Missing extras leave mTitle and mUpdateUrl unchanged, and the null check below then
        // stops the service.
        Bundle extras = intent.getExtras();

        if (extras != null) {
            mTitle = extras.getString("IT_NAME");
            mUpdateUrl = extras.getString("IT_URL");
        }
        if (mTitle == null || mUpdateUrl == null) {
            LogUtils.pop("数据获取异常");
            this.stopSelf();
            return;
        }
        // The notification must exist before isNeedUpdate, because its install path uses mBuilder
        // and mNm.
        createNotifiation(mTitle, "");
        if (!isNeedUpdate(mUpdateUrl)) {
            return;
        }
        //判断是否连网
        if (SysUtils.getNetType(UpdateService.this)  != 0 && SysUtils.getNetType(UpdateService.this) != 1) {
            startDownload(mUpdateUrl);
        } else {
            LogUtils.pop("网络异常，请检查网络状态后重试");
        }
    }
}
