/*
 * Implements the IErrorLogger hooks by forwarding them to DetectReporter. Business warnings and
 * traces are sent with a null account, so the account comes only from the common parameters.
 * uploadNetErrInfo is the only method here that checks the preference switch and the debug flag
 * before sending.
 */
package com.evlavo.fund.logupload;

import android.text.TextUtils;

import com.evlavo.fund.net.base.RetrofitHelper;
import com.evlavo.fund.net.http.ReqParams;
import com.evlavo.fund.net.interfaces.IErrorLogger;
import com.evlavo.lib.compont.GlobalApp;
import com.evlavo.lib.utils.LogUtils;

public class ErrorLoggerImpl implements IErrorLogger {
    @Override
    public void uploadBuzErrInfo(String type, String desc, String ext) {
        DetectReporter.uploadBuzWarn(null, type, desc, ext);
    }

    @Override
    public void uploadActionInfo(String desc, String ext) {
        DetectReporter.uploadBuzWarn(null, DetectReporter.businessTraceType, desc, ext);
    }

    @Override
    public void uploadTaskTimeInfo(String type,String desc,long taskTime) {
        DetectReporter.uploadTaskTime(type,desc,taskTime);
    }

    @Override
    public void uploadNetErrInfo(ReqParams params, String errorDesc, int errorCode) {
        //上报监控开关
        boolean isAlert = GlobalApp.getApp().getsF().getBoolean("SF_GRAY_FUNC_FOR_REPORT_ALERT", true);
        if (!isAlert) return;
        String uri = params.getUrl();
        // 上报接口自身的错误不再上报
        if (!RetrofitHelper.getInstance().isDebug() && (TextUtils.isEmpty(uri)
                || !uri.contains("main/app_prefstats.html") && !uri.contains("appswitch/announce_check.html"))) {
            DetectReporter.uploadNetError(uri, String.valueOf(errorCode), errorDesc);
        }
    }

    @Override
    public void pop(String str) {
        LogUtils.pop(str);
    }
}
