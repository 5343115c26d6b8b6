/*
 * Downloads and installs an HTML5 resource package described by an H5UpdateInfo, either through
 * the AtyHtml5Update screen or silently in the background. startUpdate first passes
 * needPromptDownload, which reads a static in-progress flag and start time shared by every
 * instance. It then either launches the screen, passing itself as a Parcelable, or downloads
 * through Html5DownloadManager. After a silent download, installFile runs on a new thread: an
 * optional MD5 check, an optional wipe of the unzipped directory, then the unzip, falling back to
 * the old package on failure and reporting each failure to CrashLogReporter. The result is posted
 * back through the app handler, where successInstall broadcasts an update action and failInstall
 * just clears the flag.
 */
package com.evlavo.piggy.html5;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;

import com.evlavo.datalib.entity.H5UpdateInfo;
import com.evlavo.fund.logupload.CrashLogReporter;
import com.evlavo.fund.net.http.ReqParams;
import com.evlavo.fund.net.interfaces.IFileListener;
import com.evlavo.h5.Html5FileUtil;
import com.evlavo.h5.h5config.ZipResConfigUtil;
import com.evlavo.lib.compont.GlobalApp;
import com.evlavo.lib.compont.Receiver;
import com.evlavo.lib.utils.FileUtils;
import com.evlavo.lib.utils.LogUtils;
import com.evlavo.lib.utils.PathUtils;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.piggy.aty.AtyHtml5Update;
import com.evlavo.piggy.base.AbsPiggyNetFrag;
import com.evlavo.piggy.component.AppPiggy;
import com.evlavo.piggy.data.UserHelper;
import com.evlavo.piggy.html5.util.Html5DownloadManager;
import com.evlavo.piggy.util.IntentLauncher;

import java.io.File;

/**
 * @desc html更新
 */


public class Html5Update implements Parcelable {

    public final static String TAG = Html5Update.class.getName();
    /**
     * isSilent, startDownload, installFile and needUpdate read it directly, so it must be non-null
     * before any of them is called.
     */
    private H5UpdateInfo mUpdateInfo;
    /**
     * Static, so one update at a time across all instances; cleared by successInstall, failInstall
     * and the silent download's error callback.
     */
    private static boolean mUpdateingFlag;
    /**
     * Uptime in ms of the last accepted start; it begins at 0, so the first check measures against
     * uptime since boot.
     */
    private static long mIntervalStartTime;

    public Html5Update(H5UpdateInfo updateInfo) {
        mUpdateInfo = updateInfo;
    }

    public void startUpdate() {
        if (needPromptDownload()) {
            // Set before a path is chosen, so a second call is rejected while this update is still
            // starting.
            mUpdateingFlag = true;
            mIntervalStartTime = SystemClock.uptimeMillis();
            LogUtils.d(TAG, "launcher AtyHtml5Update===");
            // A silent update with showDialog 1 still uses the screen, a silent update with any
            // other showDialog runs in the background, and a non-silent update always uses the
            // screen.
            if (this.isSilent()) {
                if (this.isShowDialog()) {
                    updateWithAty();
                } else {
                    updateSilent();
                }
            } else {
                updateWithAty();
            }
        }
    }

    private void updateWithAty() {
        try {
            Bundle bundle = new Bundle();
            // The whole object travels as a Parcelable, but only mUpdateInfo is written to the
            // parcel.
            bundle.putParcelable("IT_BEAN", this);
            IntentLauncher.startFromObject(AppPiggy.getAppPiggy(), AtyHtml5Update.class, bundle, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        } catch (Exception e) {
            // Launch failures are only printed.
            e.printStackTrace();
        }
    }

    private void updateSilent() {
        startDownload(new IFileListener() {
            @Override
            public void onFileSuccess(Object path, ReqParams reqParams) {
                installDownloaded((String) path, reqParams);

            }

            @Override
            public void onFileError(String e) {
                // Cleared so a later update can start; the rest builds a diagnostic report with
                // the URL, signature and both versions.
                mUpdateingFlag = false;
                LogUtils.d("资源下载失败");
                StringBuilder result = new StringBuilder();
                if (Html5Update.this.mUpdateInfo != null) {
                    result.append("下载url:");
                    result.append(Html5Update.this.mUpdateInfo.getPkgUrl());
                    result.append(", 签名:");
                    result.append(Html5Update.this.mUpdateInfo.getPkgFigure());
                    result.append(", current H5 version:");
                    result.append(Html5FileUtil.getVersion());
                    result.append(", new_version");
                    result.append(Html5Update.this.mUpdateInfo.getNewVersionNum());
                }
                CrashLogReporter
                        .getInstance()
                        .reportLogInfo(UserHelper.getCustNo(), "h5_error", "下载失败",
                                result.toString());
            }

            @Override
            public void onFileLoading(long fileSize, long downLoadSize) {
            }

            private void installDownloaded(final String path, ReqParams reqParams) {
                prepareInstall();

                // MD5 hashing and unzipping do file I/O, so they run on a separate thread, and the
                // result returns through notifyMainThread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        PathUtils.setUpdateDir(path);
                        final boolean success = installFile(path);
                        notifyMainThread(success);
                    }
                }).start();
            }
        });
    }

    private void notifyMainThread(final boolean success) {
        // Delayed by 2000 ms on the application handler, so successInstall or failInstall runs
        // there rather than on the install thread.
        AppPiggy.getApp().getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                LogUtils.d("资源更新完成");
                if (success) {
                    successInstall();
                } else {
                    failInstall();
                }
            }
        }, 2000);
    }
    // --------------------------------------非静默更新和静默更新共用部分----------------------------

    /*
     * 判断是否静默下载 ， 用于判断是否启动全屏等待
     */
    public boolean isSilent() {
        // Only the exact string "1" counts as silent; any other value, including null, means the
        // screen path.
        return "1".equals(mUpdateInfo.getIsSilent());
    }

    public boolean isShowDialog() {
        // A null update info counts as no dialog.
        return mUpdateInfo != null && mUpdateInfo.getShowDialog() == 1;
    }

    /*
     * 获取最新更新的版本
     */
    public String newVersion() {
        return mUpdateInfo != null ? mUpdateInfo.getNewVersionNum() : null;
    }

    /**
     * 获取更新包的uuid
     */
    public String newTraceId() {
        // Appending "" turns the trace id into a String, so a null id comes out as the text
        // "null".
        return mUpdateInfo != null ? mUpdateInfo.getTraceId() + "" : null;
    }

/*
     * 开始下载资源包
	 */

    public boolean startDownload(final IFileListener fileCallBack) {
        final String url = mUpdateInfo.getPkgUrl();
        // With an empty URL nothing is requested and the listener is never called.
        if (!StrUtils.isEmpty(url)) {
            LogUtils.d(TAG, "start download zip");

            Html5DownloadManager.getInstance().downloadFile(url, null, fileCallBack);

            return true;
        }
        return false;
    }


    // 下载完后，安装, 返回安装成功true,否则false
    public boolean installFile(String rawFile) {
        // Starts true so that when no check is required the unzip goes ahead.
        boolean verifyOk = true;
        StringBuilder result;

        // Example: isCheck is "1" and the file's MD5 differs from pkgFigure, so verifyOk is false,
        // nothing is unzipped, the checksum report is sent and false is returned.
        boolean needCheck = "1".equals(mUpdateInfo.getIsCheck());

        if (needCheck) {
            verifyOk = verifyFile(new File(rawFile), mUpdateInfo.getPkgFigure());
        }
        boolean unzipSuccess = false;
        if (verifyOk) {// 解压
            try {
                // UpdateMode "1" deletes the existing unzipped resource directory before
                // unpacking.
                if ("1".equals(mUpdateInfo.getUpdateMode())) {
                    FileUtils.delFile(ZipResConfigUtil.getUnZipedDir(GlobalApp.getApp()));
                }
                LogUtils.d(TAG, "unzip download faile:" + rawFile);
                unzipSuccess = Html5FileUtil.unZip(rawFile, null, false);
                if (!unzipSuccess) {
                    // Restores the older package before reporting the failed unzip.
                    doReBackOld();

                    result = new StringBuilder();
                    if (mUpdateInfo != null) {
                        result.append("下载url:").append(mUpdateInfo.getPkgUrl()).append(", 签名:").append(mUpdateInfo.getPkgFigure())
                                .append(", current H5 version:").append(Html5FileUtil.getVersion()).append(", new_version").append(mUpdateInfo.getNewVersionNum());
                    }
                    CrashLogReporter
                            .getInstance()
                            .reportLogInfo(UserHelper.getCustNo(), "h5_error", "资源解压失败", result.toString());
                } else {
                    // The description file is refreshed and the downloaded zip deleted only after
                    // a successful unzip.
                    Html5FileUtil.updateDescriptFile();
                    FileUtils.delFile(rawFile);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // An exception leaves unzipSuccess false, so the finally block below still
                // reports.
                doReBackOld();
            } finally {

                // Runs for every path after verification passed, and sends the replacement-failure
                // report whenever the unzip did not succeed, whether by a false result or an
                // exception.
                if (!unzipSuccess) {
                    result = new StringBuilder();
                    if (mUpdateInfo != null) {
                        result.append("下载url:");
                        result.append(mUpdateInfo.getPkgUrl());
                        result.append(", 签名:");
                        result.append(mUpdateInfo.getPkgFigure());
                        result.append(", current H5 version:");
                        result.append(Html5FileUtil.getVersion());
                        result.append(", new_version");
                        result.append(mUpdateInfo.getNewVersionNum());
                    }
                    CrashLogReporter
                            .getInstance()
                            .reportLogInfo(UserHelper.getCustNo(), "h5_error", "文件替换失败",
                                    result.toString());
                }
            }

        } else if (needCheck) {
            result = new StringBuilder();
            if (mUpdateInfo != null) {
                result.append("下载url:");
                result.append(mUpdateInfo.getPkgUrl());
                result.append(", 签名:");
                result.append(mUpdateInfo.getPkgFigure());
                result.append(", current H5 version:");
                result.append(Html5FileUtil.getVersion());
                result.append(", new_version");
                result.append(mUpdateInfo.getNewVersionNum());
            }
            CrashLogReporter
                    .getInstance()
                    .reportLogInfo(UserHelper.getCustNo(), "h5_error", "md5校验失败", result.toString());
        }
        // True only when the unzip succeeded; a failed check or an exception gives false.
        return unzipSuccess;
    }

    /**
     * Unzips the package at getExtZipPath and refreshes the description file only if that unzip
     * succeeds; its exceptions are printed and swallowed so the install result is unchanged.
     */
    private void doReBackOld() {
        try {
            // 重新使用旧的资源
            String oldZipFile = ZipResConfigUtil.getExtZipPath(GlobalApp.getApp());
            // 当旧的资源时成功的，替换文件描述符
            if (Html5FileUtil.unZip(oldZipFile, null, false)) {
                Html5FileUtil.updateDescriptFile();
            }
        } catch (Exception re) {
            re.printStackTrace();
        }
    }

    private boolean verifyFile(File rawFile, String figure) {
        boolean isOk = false;
        try {
            String md5 = StrUtils.getFileMD5(rawFile);
            // A null MD5, a null figure or any exception while hashing all give false.
            isOk = (md5 != null && figure != null && StrUtils.equals(md5, figure));
        } catch (Exception e) {
        }
        return isOk;
    }


    public boolean prepareInstall() {
        return true;
    }

    public void successInstall() {
        LogUtils.d(TAG, "process success:" + SystemClock.uptimeMillis());
        mUpdateingFlag = false;
        Bundle bundle = new Bundle();
        // Broadcasts COMMON_HTML_UPDATE_ACTION under IT_TYPE once the flag is cleared.
        bundle.putString("IT_TYPE", AbsPiggyNetFrag.COMMON_HTML_UPDATE_ACTION);
        Receiver.instance(AppPiggy.getAppPiggy()).sendBroadcast(1, bundle);
    }

    public void failInstall() {
        mUpdateingFlag = false;
        // Only clears the flag and shows a message; any rollback already happened in installFile.
        LogUtils.pop(" 更新文件失败");
    }

    /**
     * 1. 不在升级流程中 2. 与启动升级任务的时间间隔 不能小于5s。 当满足条件后，就保存本次开始时间。
     */
    public boolean needPromptDownload() {
        boolean isNeedToUpdate;
        // Example: the last start was at 10000 ms and now is 13000, giving 3000, which is
        // rejected; at 16000 it gives 6000, which is over 5000 and accepted if the flag is clear.
        long intervalTime = SystemClock.uptimeMillis() - mIntervalStartTime;
        boolean isInterval = intervalTime > 1000 * 5;
        LogUtils.d(TAG, "Interval Time:" + intervalTime);
        isNeedToUpdate = !mUpdateingFlag && isInterval;
        return isNeedToUpdate;
    }

    public boolean needUpdate() {
        // Requires needUpdate "1" and a non-null URL; an empty URL passes here, but startDownload
        // then declines it.
        if ("1".equals(mUpdateInfo.getNeedUpdate())
                && mUpdateInfo.getPkgUrl() != null) {
            LogUtils.d(TAG, "need update");
            return true;
        } else {
            return false;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Only the update info is written; the static flag and start time stay with the process.
        out.writeParcelable(mUpdateInfo, 0);
    }

    protected Html5Update(Parcel in) {
        // Reads with H5UpdateInfo's class loader so the nested Parcelable class can be found when
        // unparcelling.
        mUpdateInfo = (H5UpdateInfo) in.readParcelable(H5UpdateInfo.class.getClassLoader());
    }

    /**
     * Android's Parcelable contract needs this CREATOR to rebuild the object in AtyHtml5Update.
     */
    public static final Creator<Html5Update> CREATOR = new Creator<Html5Update>() {

        @Override
        public Html5Update createFromParcel(Parcel source) {
            return new Html5Update(source);
        }

        @Override
        public Html5Update[] newArray(int size) {
            return new Html5Update[size];
        }

    };
}
