/*
 * Sends crash logs and non-crash warnings to DetectReporter. Both paths are gated by the
 * SF_GRAY_FUNC_FOR_REPORT_ALERT preference, which defaults to true, and both stop in debug builds.
 * reportPendingCrashLog reads one file from CrashHandler's crash directory on the io scheduler and
 * derives a short description from its text. It hands the description and the full text to
 * reportCrashFile, and DetectReporter deletes the file when the upload callback runs.
 */
package com.evlavo.fund.logupload;

import android.text.TextUtils;

import com.evlavo.fund.net.base.RetrofitHelper;
import com.evlavo.lib.compont.GlobalApp;
import com.evlavo.lib.utils.FileUtils;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CrashLogReporter {
    private static volatile CrashLogReporter instance = null;

    private CrashLogReporter() {
    }

    /**
     * Double-checked locking on the volatile field, the same as in CrashHandler.
     */
    public static CrashLogReporter getInstance() {
        if (instance == null) {
            synchronized (CrashLogReporter.class) {
                if (instance == null) {
                    instance = new CrashLogReporter();
                }
            }
        }
        return instance;
    }

    /**
     * 上报bug日志、非崩溃
     * @param type 闪退类型
     * @param desc 自定义描述
     * @param ext  崩溃信息全部内容
     */
    public void reportLogInfo(String hboneNo, String type, String desc, String ext) {
        //上报监控开关，debug下不上报
        boolean isAlert = GlobalApp.getApp().getsF().getBoolean("SF_GRAY_FUNC_FOR_REPORT_ALERT", true);
        // Nothing is sent in debug builds or when the preference switch is off.
        if (RetrofitHelper.getInstance().isDebug() || !isAlert) return;
        DetectReporter.uploadBuzWarn(hboneNo, type, desc, ext);
    }

    /**
     * 上报pending crash log
     */
    public void reportPendingCrashLog() {
        //上报监控开关
        boolean isAlert = GlobalApp.getApp().getsF().getBoolean("SF_GRAY_FUNC_FOR_REPORT_ALERT", true);
        // Only the switch is checked here. The debug check comes later in reportCrashFile, so in
        // debug builds the file is still read and parsed.
        if (!isAlert) return;
        // The read and parse run on the io scheduler and finish on the main thread, so file IO stays away from the caller's thread.
        Completable.fromAction(new Action() {
            @Override
            public void run() throws Exception {
                try {
                    // Only one file is handled per call; null means there is nothing to report.
                    File crashFile = FileUtils.getFileByDirectory(new File(CrashHandler.getCrashDir()));
                    if (null == crashFile) {
                        return;
                    }
                    String fileString = FileUtils.getFileString(crashFile);
                    if (!TextUtils.isEmpty(fileString)) {
                        String desc = "";
                        // Takes the shortest text after a dot that ends just before "Exception:".
                        // Because . does not match a newline, the crashTime line is skipped, and a
                        // line such as "java.lang.IllegalStateException: bad" gives
                        // "lang.IllegalState", which becomes "lang.IllegalStateException".
                        String pattern = "(?<=\\.)(.+?)(?=Exception:)";
                        Pattern r = Pattern.compile(pattern);
                        Matcher m = r.matcher(fileString);
                        if (m.find()) {
                            desc = m.group() + "Exception";
                        } else {
                            // Same shape for Error types: "java.lang.OutOfMemoryError: x" gives
                            // "lang.OutOfMemoryError".
                            pattern = "(?<=\\.)(.+?)(?=Error:)";
                            r = Pattern.compile(pattern);
                            m = r.matcher(fileString);
                            if (m.find()) {
                                desc = m.group() + "Error";
                            } else {
                                if (fileString.length() > 40) {
                                    // With neither pattern found, the first 40 characters become
                                    // the description; these start with the crashTime line.
                                    desc = fileString.substring(0, 40);
                                } else {
                                    desc = fileString;
                                }
                            }
                        }
                        reportCrashFile(desc, fileString, crashFile);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe();
    }

    private void reportCrashFile(String desc, String fileString, File crashFile) {
        //debug下不上报
        if (RetrofitHelper.getInstance().isDebug()) {
            // Returning here skips the upload, so no callback deletes the file, and the same file
            // is read again at the next install.
            return;
        }
        DetectReporter.uploadCrashFile(desc, fileString, crashFile);
    }


}
