/*
 * Records uncaught exceptions to a local log file before the process ends. install() saves the
 * previous default handler, puts this singleton in its place, and asks CrashLogReporter to send
 * any log left by an earlier crash. On a crash, uncaughtException writes the trace chain into a
 * timestamped file under getCrashDir(), then passes the throwable to the saved handler, or kills
 * the process when no handler was saved or the throwable is null. getCrashDir is also where
 * CrashLogReporter reads the files back.
 */
package com.evlavo.fund.logupload;

import android.os.Process;

import com.evlavo.android.hbcgi.urls.io.FileUtils2;
import com.evlavo.lib.compont.GlobalApp;
import com.evlavo.lib.utils.DateUtils;
import com.evlavo.lib.utils.FileUtils;
import com.evlavo.lib.utils.PathUtils;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    public static final String TAG = "CrashHandler";
    private static volatile CrashHandler instance = null;
    /**
     * Set only by install(); while it is null, every crash takes the kill branch.
     */
    private Thread.UncaughtExceptionHandler defaultHandler;

    private CrashHandler() {

    }

    /**
     * Double-checked locking: the volatile field makes sure a thread that skips the lock still
     * sees a fully built instance.
     */
    public static CrashHandler getInstance() {
        if (instance == null) {
            synchronized (CrashHandler.class) {
                if (instance == null) {
                    instance = new CrashHandler();
                }
            }
        }
        return instance;
    }

    public void install() {
        // The old handler must be read before setDefaultUncaughtExceptionHandler runs, or this
        // call would return this instance instead.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
        // A crash ends the process after writing its file, so logs from earlier runs are sent
        // here, on the next install.
        CrashLogReporter.getInstance().reportPendingCrashLog();
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        // handleException is false only for a null throwable, so a null skips the save and goes
        // straight to killing the process.
        if(handleException(e) && defaultHandler != null) {
            defaultHandler.uncaughtException(t, e);
        } else {
            Process.killProcess(Process.myPid());
            System.exit(1);
        }
    }

    /**
     * Returns true for any non-null throwable, even when writing fails, because saveCrashLog
     * catches its own errors.
     */
    private boolean handleException(Throwable ex) {
        if (ex == null) return false;
        saveCrashLog(ex);
        return true;
    }

    private void saveCrashLog(Throwable ex) {
        //本地保存
        StringBuffer infoSb = new StringBuffer();
        infoSb.append("crashTime=");
        infoSb.append(DateUtils.timeFormat(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss")).append("\n");
        Writer writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        ex.printStackTrace(printWriter);
        Throwable cause = ex.getCause();
        // After the top-level trace, each cause in the chain is printed again as a full trace of
        // its own.
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        printWriter.close();
        String result = writer.toString();
        infoSb.append(result);
        try {
            long timestamp = System.currentTimeMillis();
            // The name carries the write time in milliseconds; for example, a clock reading of 123
            // gives crash_123.log.
            String fileName = "crash_" + timestamp + ".log";
            String fullDir = getCrashDir();
            File dir = new File(fullDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File realFile = new File(fullDir, fileName);
            if (!realFile.exists()) {
                realFile.createNewFile();
            }
            FileUtils.saveFile(infoSb.toString(), realFile, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取本地保存路径
     * @return
     */
    public static String getCrashDir() {
        String ret = null;
        // Uses a subfolder of the app's files path when external storage is mounted, and otherwise
        // the internal files directory.
        if (FileUtils2.isExternalStorageMounted()) {
            ret = PathUtils.buildPath(GlobalApp.getApp(), PathUtils.TYPE_FILES, "examplefund/crash/piggy", true);
        } else {
            ret = GlobalApp.getApp().getFilesDir().toString();
        }
        return ret;
    }

}
