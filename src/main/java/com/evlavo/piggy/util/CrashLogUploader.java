/*
 * Uploads a crash log. The file is resolved from the given path and its text is read on an io
 * thread. That text is wrapped with the screen size and device model into JSON, and the JSON is
 * sent on the main thread through a diagnosis request. The static cachedLogFile links the upload
 * call to the later request callback, which deletes that file when the delete flag matches.
 */
package com.evlavo.piggy.util;

import android.os.Build;
import android.text.TextUtils;

import com.google.gson.GsonUtils;
import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.fund.net.interfaces.IReqNetFinished;
import com.evlavo.lib.compont.GlobalApp;
import com.evlavo.lib.utils.FileUtils;
import com.evlavo.lib.utils.SysUtils;
import com.evlavo.piggy.data.PiggyApiRequests;
import com.evlavo.piggy.entity.LogUploadCrashEntity;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.concurrent.Callable;

public class CrashLogUploader {

    /**
     * Written by uploadCrashLog and read afterwards by the request callback in uploadLog to delete
     * the file; it keeps its value between calls.
     */
    private static File cachedLogFile = null;
    /**
     * Sent to the server as the delete flag and compared in uploadLog; only this value lets the
     * callback delete cachedLogFile.
     */
    private static final String FLAG_DELETE_AFTER_UPLOAD = "1";

    public static void uploadCrashLog(String filePath, final String category, final String extraInfo) {
        try {
            // Any exception is printed, and the null check below decides whether to go on.
            cachedLogFile = FileUtils.getFileByDirectory(new File(filePath));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (cachedLogFile == null) {
            return;
        }
        // Reading the file and building the JSON happen on an io thread; the result comes back on
        // the main thread, where the upload starts.
        Single.fromCallable(new Callable() {

            @Override
            public Object call() throws Exception {
                return readCrashEntity();
            }

            public String readCrashEntity() throws Exception {
                return buildCrashEntity(FileUtils.getFileString(cachedLogFile));
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<Object>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(Object crashEntity) {
                // onError is empty, so a failed read or JSON build ends without an upload or any
                // message.
                uploadContent((String) crashEntity);
            }

            @Override
            public void onError(Throwable e) {

            }

            public void uploadContent(String crashEntity) {
                try {
                    if (!TextUtils.isEmpty(crashEntity)) {
                        // Size is the JSON's byte count in the platform charset as a string, e.g.
                        // "{}" gives "2"; an empty result skips the upload.
                        uploadLog(crashEntity,
                                crashEntity.getBytes().length + "", FLAG_DELETE_AFTER_UPLOAD,category,extraInfo);
                    }
                } catch (Exception e) {
                }
            }


        });
    }

    public static void uploadLog(String content, String size, final String deleteFlag, String category, String extraInfo) {
        PiggyApiRequests.userDiagnosisData(0, new IReqNetFinished() {

            @Override
            public void onReqNetFinished(ReqResult<ReqNetOpt> reqResult) {
                // Runs whatever the request result; it deletes only when the flag is "1" and the
                // cached path still exists as a regular file.
                if (FLAG_DELETE_AFTER_UPLOAD.equals(deleteFlag) && cachedLogFile != null && cachedLogFile.exists()
                        && cachedLogFile.isFile()) {
                    cachedLogFile.delete();
                }
            }

        }, category, Build.VERSION.RELEASE + "", deleteFlag, size, extraInfo, content);
    }

    private static String buildCrashEntity(String log) {
        LogUploadCrashEntity crashEntity = new LogUploadCrashEntity();
        crashEntity.setLogMessage(log);
        // Index 0 is the width and index 1 the height, giving text such as "1080*2340(W*H)".
        crashEntity.setScreenWH(
                SysUtils.getDisplay(GlobalApp.getApp())[0] + "*" + SysUtils.getDisplay(GlobalApp.getApp())[1] + "(W*H)");
        crashEntity.setDeviceType(SysUtils.getModel());
        return GsonUtils.toJson(crashEntity);
    }
}
