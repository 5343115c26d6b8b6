/*
 * Downloads a URL through Html5DownloadManager and shows its progress in a system notification,
 * optionally opening the finished file. download makes one instance per call. Its constructor
 * posts a 0% notification, and an anonymous IFileListener then calls updateProgress while loading
 * and on success, or cancelNotification on error. Every post reuses the instance's builder and
 * notification id, so each rebuilt notification replaces the one before it. Opening uses an
 * ACTION_VIEW intent, with a FileProvider content Uri from Android N onward and a plain file Uri
 * before that, both in openFile and in the notification's tap intent.
 */
package com.evlavo.piggy.html5.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.FileProvider;

import com.evlavo.api.R;
import com.evlavo.fund.net.http.ReqParams;
import com.evlavo.fund.net.interfaces.IFileListener;
import com.evlavo.h5.Html5FileUtil;
import com.evlavo.h5.h5config.MIME_MapTable;
import com.evlavo.lib.compont.GlobalApp;
import com.evlavo.lib.utils.LogUtils;
import com.evlavo.lib.utils.StrUtils;

import java.io.File;

/**
 * 下载文件，并在通知栏显示下载进度
 */
public class FileDownloader {


    /**
     * Shared by the constructor and every update, so the icons, auto-cancel and local-only
     * settings made once stay on each later post; updates only overwrite progress, title, text and
     * content intent.
     */
    private NotificationCompat.Builder notificationBuilder;
    /**
     * Used for every post and for the cancel; it comes from the clock in create(), so two
     * downloads started in the same millisecond would share one notification.
     */
    private int notificationId;

    private FileDownloader(int type) {
        this.notificationId =type;
        notificationBuilder = new NotificationCompat.Builder(GlobalApp.getApp(),"default");
        notificationBuilder.setProgress(100, 0, false);
        notificationBuilder.setContentTitle("文件下载");
        notificationBuilder.setSmallIcon(R.drawable.ic_launcher);
        notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(GlobalApp.getApp().getResources(), R.drawable.ic_launcher));
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setLocalOnly(true);
        Notification mNotification = notificationBuilder.build();
        // Assigning flags replaces the ones the builder set, so this first post carries
        // FLAG_INSISTENT alone.
        mNotification.flags=Notification.FLAG_INSISTENT;
        postNotification(this.notificationId, mNotification);
    }
    /**
     * The cast keeps only the low 32 bits of the millisecond clock, so the id can be any int,
     * negative ones included.
     */
    private static FileDownloader create(){
        return new FileDownloader((int) System.currentTimeMillis());
    }

    /**
     * Values 0 to 99 show a running bar; any other value, such as 100 or a negative number, counts
     * as finished, and desc then decides between a full bar with the file location and a reset to
     * 0%.
     */
    private void updateProgress(int progress,String title,String desc) {

        // Uses an Intent that views desc as a file, or an empty Intent when desc is empty, with
        // FLAG_CANCEL_CURRENT, so each update replaces the previous PendingIntent.
        Intent contentIntent = StrUtils.isEmpty(desc) ? new Intent() : buildOpenIntent(desc);
        PendingIntent mPendingIntent = PendingIntent.getActivity(GlobalApp.getApp(), 0, contentIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        this.notificationBuilder.setContentIntent(mPendingIntent);

        // Example: progress 37 sets the bar to 37 of 100 and the text to the percentage line
        // ending in "37%".
        if (progress >= 0 && progress < 100) {
            this.notificationBuilder.setProgress(100, progress, false);
            this.notificationBuilder.setContentTitle(title);
            this.notificationBuilder.setContentText("当前下载进度："+progress+"%");
        } else {
            this.notificationBuilder.setContentTitle(title);
            // An empty desc means there is no file path, so the bar drops back to 0 instead of
            // showing completion.
            if(StrUtils.isEmpty(desc)){
                this.notificationBuilder.setProgress(100, 0, false);
                this.notificationBuilder.setContentText("当前下载进度：" + 0 + "%");
            }else{
                this.notificationBuilder.setProgress(100, 100, false);
                this.notificationBuilder.setContentText("位置:" + desc);
            }

        }
        Notification mNotification = this.notificationBuilder.build();
        // Replaces the constructor's FLAG_INSISTENT, so from the first update onward the
        // notification is dismissed when tapped.
        mNotification.flags=Notification.FLAG_AUTO_CANCEL;

        // Same id as the constructor's post, so this replaces that notification instead of adding
        // a new one.
        postNotification(this.notificationId, mNotification);
    }


    private NotificationManagerCompat getNotificationManager() {
        return NotificationManagerCompat.from(GlobalApp.getApp());
    }

    private void cancelNotification() {
        getNotificationManager().cancel(this.notificationId);
    }

    /**
     * openDirectly only matters on success; name is passed to downloadFile unchanged.
     */
    public static void download(String url, String name, boolean openDirectly) {
        LogUtils.pop("文件开始下载");

        final FileDownloader downloader = create();

        Html5DownloadManager.getInstance().downloadFile(url, name, new IFileListener() {

            // Last percentage posted; a new post happens only when the integer percentage changes,
            // so there is at most one post per percent step.
            int progress = 0;

            @Override
            public void onFileSuccess(Object file, ReqParams params) {
                // The success payload is cast to String, so the download manager must report the
                // saved file path there.
                handleDownloaded((String) file, params);
            }

            @Override
            public void onFileError(String error) {
                downloader.cancelNotification();
                LogUtils.pop("文件下载失败" + error);
            }

            public void handleDownloaded(String file, ReqParams params) {
                if (!StrUtils.isEmpty(file)) {
                    // Posted before any open attempt, so the notification leads to the file even
                    // when openDirectly is false or opening fails; it is removed only after
                    // openFile reports success.
                    downloader.updateProgress(100, "文件下载完成，点击打开", file);
                    boolean open = false;
                    if (openDirectly) {
                        open = openFile(file, GlobalApp.getApp());
                        if (open) {
                            downloader.cancelNotification();
                        }
                    }
                } else {
                    LogUtils.pop("文件不存在,下载失败");
                }
            }

            @Override
            public void onFileLoading(long currSize, long totalSize) {
                // A non-positive total skips the update and avoids dividing by zero; multiplying
                // in long keeps large sizes from overflowing, e.g. 3,500 of 10,000 bytes gives
                // 350,000 / 10,000 = 35.
                if(totalSize>0){
                    int current=(int) ((currSize*100)/(totalSize));
                    if(progress!=current){
                        progress=current;
                        downloader.updateProgress(progress, "正在下载文件：", null);
                    }
                }

            }
        });
    }


    /**
     * Returns true once startActivity returns without throwing, and false for a null path or any
     * exception, for instance when no installed app handles the MIME type.
     */
    public static boolean openFile(String filePath,Context context) {
        if(filePath!=null) {
            try {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { //access local file after android N need use FileProvider
                    // The authority must match the FileProvider declared in the manifest, or
                    // getUriForFile throws and the method returns false.
                    String authority =context.getPackageName() + ".fileProvider";
                    Uri pdfFileUri= FileProvider.getUriForFile(GlobalApp.getApp(),authority, new File(filePath));
                    intent.setDataAndType(pdfFileUri, Html5FileUtil.getFileMIME(filePath));
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } else {
                    intent.setDataAndType(Uri.fromFile(new File(filePath)), Html5FileUtil.getFileMIME(filePath));
                    intent.putExtra(Intent.EXTRA_SUBJECT, "打开文件");
                }
                // Needed because the context can be the application context, which can only start
                // an activity in a new task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (context == null) {
                    context =GlobalApp.getApp();
                }
                context.startActivity(intent);
                return true;

            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.pop("打开文件失败,请确认手机上已安装PDF阅读工具");
            }
        }
        return false;
    }
    /**
     * Chooses the Uri the same way as openFile but always uses the application context; any
     * failure yields an empty Intent, so the notification still gets a content intent.
     */
    private static Intent buildOpenIntent(String filePath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                String authority = GlobalApp.getApp().getPackageName() + ".fileProvider";
                Uri fileUri = FileProvider.getUriForFile(GlobalApp.getApp(), authority, new File(filePath));
                intent.setDataAndType(fileUri, Html5FileUtil.getFileMIME(filePath));
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                intent.setDataAndType(Uri.fromFile(new File(filePath)), Html5FileUtil.getFileMIME(filePath));
            }
        } catch (Exception e) {
            e.printStackTrace();
            return new Intent();
        }
        return intent;
    }

    private static String getMimeType(String filePath) {
        String fileType = MIME_MapTable.getMIMEType(filePath);
        return fileType;
    }

    private void postNotification(int id, Notification notification) {
        final  com.evlavo.piggy.util.notification.AuthParser builder = new  com.evlavo.piggy.util.notification.AuthParser(GlobalApp.getApp());
        // Channel id "default" matches the one given to the builder in the constructor; the id
        // passed in decides which notification is created or replaced.
        builder.setChannelId("default").setChannelName("pdf-downloader")
                .setVisibility(Notification.VISIBILITY_PRIVATE)
                .setImportance(NotificationManager.IMPORTANCE_DEFAULT)
                .setNotifyId(id)
                .show(notification);

    }

}
