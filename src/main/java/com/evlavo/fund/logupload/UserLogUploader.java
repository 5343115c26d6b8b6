/*
 * Collects log lines sent over a local broadcast and, every 30 seconds, uploads them along with
 * page performance traces and main-thread block stacks. start() registers LogBroadcastReceiver,
 * which appends to logBuffer, and subscribes to an RxJava interval. On each tick, onNext runs on
 * the main thread, checks a remote switch, and sends logBuffer through buildLogMessage and
 * sendLog. It then turns LogCollector data into a JSON payload for CrashLogReporter and clears
 * that data. release() disposes the timer, unregisters the receiver and drops the singleton, so
 * the next getInstance() builds a fresh one.
 */
package com.evlavo.fund.logupload;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.GsonUtils;
import com.evlavo.fund.logupload.entity.DeviceReport;
import com.evlavo.fund.logupload.entity.PerfTraceReport.PageTrace;
import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.fund.net.interfaces.IReqNetFinished;
import com.evlavo.lib.compont.GlobalApp;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 用户日志上报
 */
public class UserLogUploader {
    /**
     * Holds the interval subscription added in onSubscribe; clearing it in release() disposes the
     * timer.
     */
    private CompositeDisposable disposables = null;

    // 上报是否已经启动
    private boolean started;

    /**
     * Serves as both the initial delay and the period, so the first tick comes 30 seconds after
     * start() and then every 30 seconds.
     */
    private static final int UPLOAD_INTERVAL_SECONDS = 30;

    /**
     * Set when the receiver is registered and set back to null when it is unregistered; both
     * helper methods use it as their guard.
     */
    private BroadcastReceiver receiver;

    //单例
    private static volatile UserLogUploader instance = null;

    /**
     * Creates the container and the buffer up front, so onNext and the receiver can use them
     * before any log arrives.
     */
    private UserLogUploader(){
        disposables = new CompositeDisposable();
        logBuffer = new StringBuffer();
    }

    /**
     * Double-checked locking: the volatile field lets callers skip the lock once it is set, and
     * the second null check inside the lock stops two threads from each creating an instance.
     */
    public static UserLogUploader getInstance(){
        if(instance == null){
            synchronized (CrashHandler.class){
                if(instance == null){
                    instance = new UserLogUploader();
                }
            }
        }
        return instance;
    }

    /**
     * Only the first call after construction or release() takes effect; later calls, even with
     * other mobile or hboneNo values, are ignored while started stays true.
     */
    public void start(String mobile, String hboneNo) {
        if (!started) {
            registerLogReceiver();
            // start takes mobile first but passes hboneNo first, matching startUploadTimer's
            // (hboneNo, mobile) parameter order.
            startUploadTimer(hboneNo,mobile);
            started = true;
        }
    }

    /**
     * Ticks every 30 seconds on the scheduler given to subscribeOn and delivers onNext on the
     * thread given to observeOn. The hboneNo and mobile are captured once and reused on every tick.
     */
    public void startUploadTimer(String hboneNo,String mobile){
        Observable.interval(UPLOAD_INTERVAL_SECONDS, UPLOAD_INTERVAL_SECONDS, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering the Disposable here is what lets release() stop the timer.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // Checked on every tick, so the switch can change at runtime; while it is
                        // off the method returns before anything is cleared, and logBuffer and
                        // LogCollector keep growing until a tick with the switch on.
                        if(!GlobalApp.getApp().getsF().getBoolean("SF_GRAY_FUNC_FOR_USER_LOG_SIWTCH", false)){
                            return;
                        }

                        // The length is counted in bytes of the platform default charset, not in
                        // characters, and passed as a decimal string; e.g. a 2-byte message gives
                        // "2".
                        if(logBuffer != null && logBuffer.length()>0){
                            String logMsg = buildLogMessage();
                            sendLog(logMsg,logMsg.getBytes().length+"",hboneNo,mobile);
                            // The buffer is replaced right after the send call, whatever the
                            // request's outcome, so each buffered line is handed to sendLog once.
                            logBuffer = new StringBuffer();
                        }

                        List<PageTrace> performanceEntries = LogCollector.getInstance().getPerformanceEntries();
                        if(performanceEntries != null && performanceEntries.size()>0){
                            // buildPayload reads the pending pages and APIs here, which is why the
                            // clears below must come after this step.
                            String payLoad = GsonUtils.toJson(buildPayload(performanceEntries));
                            CrashLogReporter.getInstance().reportLogInfo(null,"business_trace","performance",payLoad);
                        }

                        //上传之后，清空已采集的数据
                        LogCollector.getInstance().clearPendingPages();
                        // Pending pages and APIs reach the server only inside the performance
                        // payload, so on a tick with no performance entries they are cleared
                        // without being sent.
                        LogCollector.getInstance().clearPendingApis();
                        LogCollector.getInstance().clearPerformanceEntries();

                        // The block stack goes out as a separate report tagged "block", and only
                        // when hasStackTrace() reports one.
                        if(MainThreadMonitor.getInstance().hasStackTrace()){
                            CrashLogReporter.getInstance().reportLogInfo(null,"business_trace","block",MainThreadMonitor.getInstance().takeStackTrace());
                        }
                    }

                    // Both handlers are empty, so an error ends the timer silently; started stays
                    // true, so only release() followed by start() schedules a new one.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Whatever is still in logBuffer is not sent; a later getInstance() starts with a new, empty
     * buffer.
     */
    public void release() {
        if (disposables != null && disposables.size() > 0) {
            disposables.clear();
        }

        unregisterLogReceiver();

        started = false;
        // Callers that kept a reference still hold this object, but getInstance() will create a
        // new one.
        instance = null;
    }



    /*================================================用户数据日志上报======================================================*/

    /**
     * 接口:上报用户数据日志
     *
     * @param dianosisInfo
     */
    public void sendLog(String dianosisInfo,String logLength,String hboneNo,String mobile) {
        // The listener body is empty, so the upload result is ignored; the OS release string and
        // the byte length from onNext go along with the message.
        DetectReporter.requestDiagnosisData(0, new IReqNetFinished() {
            @Override
            public void onReqNetFinished(ReqResult<ReqNetOpt> reqResult) {

            }
        }, mobile, Build.VERSION.RELEASE + "", "0", logLength , hboneNo, dianosisInfo);
    }


    //日志字符缓存
    private StringBuffer logBuffer;


    /**
     * Returns the JSON of a DeviceReport whose logMessage is the common-parameter JSON, a newline,
     * then the buffered text; e.g. a buffer of "t1\nc1\n\n" gives "{...}\nt1\nc1\n\n". The buffer
     * is read here but not cleared.
     */
    public String buildLogMessage(){
        String commonStr = GsonUtils.toJson(DetectReporter.buildCommonParams());
        DeviceReport deviceReport = new DeviceReport();

        // Re-creates the buffer if it is null, so toString() below cannot fail.
        if(logBuffer == null){
            logBuffer = new StringBuffer();
        }

        deviceReport.setLogMessage( commonStr + "\n" + logBuffer.toString());
        String jsonString = GsonUtils.toJson(deviceReport);
        return jsonString;
    }

    // 接收日志广播，写入日志缓存
    class LogBroadcastReceiver extends BroadcastReceiver {
        /**
         * Appends one entry per broadcast: time, a newline, the content, then a blank line. An
         * extra that is missing comes back null from getStringExtra and is appended as the text
         * "null".
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            String time = intent.getStringExtra("time");
            String log = intent.getStringExtra("content");
            if(logBuffer == null){
                logBuffer = new StringBuffer();
            }
            logBuffer.append( time + "\n" +log + "\n\n");
        }
    }

    /**
     * Keys match PerfTraceReport's field names. indicator_page_status is always added, while the
     * two H5 lists are added only when non-null and non-empty.
     */
    private HashMap<String, Object> buildPayload(List<PageTrace> performanceInfoLists ) {

        HashMap<String, Object> payload = new HashMap<>();


        payload.put("indicator_page_status", performanceInfoLists);

        if(LogCollector.getInstance().getPendingPages() != null && LogCollector.getInstance().getPendingPages().size()>0){
            payload.put("indicator_h5_performance", LogCollector.getInstance().getPendingPages());
        }
        if(LogCollector.getInstance().getPendingApis() != null && LogCollector.getInstance().getPendingApis().size()>0){
            payload.put("indicator_h5_exception", LogCollector.getInstance().getPendingApis());
        }

        return payload;
    }


    private void registerLogReceiver() {
        if (receiver == null) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.evlavo.userlog.broadcast");
            receiver = new LogBroadcastReceiver();
            // LocalBroadcastManager keeps these broadcasts inside the app process; the null check
            // above means repeated calls do not register twice.
            LocalBroadcastManager.getInstance(GlobalApp.getApp()).registerReceiver(receiver, intentFilter);
        }
    }

    /**
     * Sets the field back to null so a later registerLogReceiver() can register again.
     */
    private void unregisterLogReceiver() {
        if (receiver != null) {
            LocalBroadcastManager.getInstance(GlobalApp.getApp()).unregisterReceiver(receiver);
            receiver = null;
        }
    }



}
