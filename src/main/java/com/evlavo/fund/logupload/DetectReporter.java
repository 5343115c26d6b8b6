/*
 * Builds monitoring reports and posts them to one fixed endpoint. Each upload method starts from
 * buildCommonParams, which holds the app-wide map plus network, account, time, environment and OS
 * label. It then adds a one-entry list under a key that marks the kind of report (buzwarn_info,
 * costTime_info or appnetwork_info) and sends it through postReport as a JSON POST with hand type
 * 0. Only uploadCrashFile acts on the response, by deleting the crash file. requestDiagnosisData
 * takes a separate route through HttpCaller, with a named path and flat name/value arguments.
 */
package com.evlavo.fund.logupload;

import android.os.Build;
import android.text.TextUtils;

import com.evlavo.fund.logupload.entity.AppBuzCrashEntity;
import com.evlavo.fund.logupload.entity.CostTimeTask;
import com.evlavo.fund.net.HttpCaller;
import com.evlavo.fund.net.XaCaller;
import com.evlavo.fund.net.base.RetrofitHelper;
import com.evlavo.http.okhttp3.internal.cache.CacheMode;
import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.fund.net.http.HttpRequest;
import com.evlavo.fund.net.http.ReqParams;
import com.evlavo.fund.net.http.RequestContentType;
import com.evlavo.fund.net.interfaces.IReqNetFinished;
import com.evlavo.lib.compont.GlobalApp;
import com.evlavo.lib.utils.DateUtils;
import com.evlavo.lib.utils.NetworkUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DetectReporter {

    /**
     * ErrorLoggerImpl does not report network errors for URLs that contain this path, so failed
     * calls to this endpoint do not produce more reports to it.
     */
    private static final String DETECT_URL = "https://detect.example/main/app_prefstats.html";
    //信息类型
    public final static String h5ErrorType = "h5_error";
    /**
     * 业务报错上报类型
     */
    public static final String cgiUrlsErrorType = "cgi_urls_error";
    /**
     * 业务轨迹上报类型
     */
    public static final String businessTraceType = "business_trace";

    /**
     * uploadBuzWarn gives reports of this type, h5ErrorType and cgiUrlsErrorType an isAlarm of
     * "1"; businessTraceType and every other type get "0".
     */
    public static final String h5PageLoadType = "h5_page_load";


    /**
     * 用户诊断结果接口地址
     */
    private final static String USER_DIAGNOSIS_PATH = "MAIN_USERDIAGNOSISDATA";

    public static void requestDiagnosisData(int handleType, IReqNetFinished reqNetFinished,
                                            String phoneNo, String phoneVersion, String hasCrashLog,
                                            String phoneBit, String hboneNo, String content) {
        // The arguments after reqNetFinished are read as alternating name and value, so they must
        // be added or removed in pairs. date is the time of the call, formatted to the second.
        HttpCaller.getInstance().requestNormal(USER_DIAGNOSIS_PATH, null, true, CacheMode.ONLY_REQUEST_NETWORK,
                handleType, reqNetFinished, "phone", phoneNo, "systemVersion", phoneVersion, "hasCrashLog", hasCrashLog,
                "dataBytes", phoneBit, "date", DateUtils.timeFormat(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"), "hboneNo",
                hboneNo, "diagnosisdata", content, "source", "cxgapp");
    }

    /**
     * 上报业务告警信息
     */
    public static void uploadBuzWarn(String hboneNo, String type, String desc, String ext) {
        // A new map is built on each call, so entries added for one report never appear in
        // another.
        HashMap<String, Object> paramsMap = buildCommonParams();
        List<AppBuzCrashEntity> buzwarn_info = new ArrayList<AppBuzCrashEntity>();
        AppBuzCrashEntity entity = new AppBuzCrashEntity();
        entity.setHboneno(hboneNo);
        entity.setType(type);
        entity.setDesc(desc);
        entity.setExt(ext);
        // For example, type "h5_error" sets isAlarm to "1", while "business_trace" or "crash"
        // would set "0".
        if (TextUtils.equals(h5ErrorType, type) ||
                TextUtils.equals(cgiUrlsErrorType, type)
                || TextUtils.equals(h5PageLoadType, type)) {
            entity.setIsAlarm("1");
        } else {
            entity.setIsAlarm("0");
        }
        buzwarn_info.add(entity);
        paramsMap.put("buzwarn_info", buzwarn_info);
        // The callback is empty, so success and failure are both ignored.
        postReport(DETECT_URL, paramsMap, 0, new IReqNetFinished() {
            @Override
            public void onReqNetFinished(ReqResult<ReqNetOpt> result) {

            }
        });
    }

    public static void uploadTaskTime(String type,String desc,long taskTime) {

        List<CostTimeTask> costTimeTaskList = new ArrayList<>();
        // CostTimeTask takes desc first and type second, the reverse of this method's parameter
        // order.
        CostTimeTask costTimeTask  = new CostTimeTask(desc,type);
        costTimeTask.setTaskTime(taskTime);
        costTimeTaskList.add(costTimeTask);
        uploadCostTimes(costTimeTaskList);
    }

    public static void uploadCostTimes(List<CostTimeTask> costTimeTaskList) {


        HashMap<String, Object> paramsMap = buildCommonParams();
        paramsMap.put("costTime_info", costTimeTaskList);
        // onReportFinished has no body, so the result is dropped, just as with the empty
        // callbacks.
        postReport(DETECT_URL, paramsMap, 0, result -> onReportFinished(result));
    }

    private static void onReportFinished(ReqResult result) {
    }


    /**
     * Every caller in this class passes hand type 0; the value is handed to HttpRequest unchanged.
     */
    private static void postReport(String url, HashMap<String, Object> paramsMap, int handType, IReqNetFinished reqNetFinished) {
        ReqParams params = new ReqParams();
        params.setUrl(url);
        params.setPost(true);
        params.setRequestContentType(RequestContentType.JSON);
        params.setParams(paramsMap);
        params.setHandType(handType);
        HttpRequest.getInstance().requestStandard(params, reqNetFinished);
    }


    /**
     * The crash entry has no hboneno or isAlarm set, so the account is carried only by the common
     * hboneNo parameter.
     */
    public static void uploadCrashFile(String desc, String ext, File crashFile) {
        HashMap<String, Object> paramsMap = buildCommonParams();
        List<AppBuzCrashEntity> buzwarn_info = new ArrayList<AppBuzCrashEntity>();
        AppBuzCrashEntity entity = new AppBuzCrashEntity();
        entity.setType("crash");
        entity.setDesc(desc);
        entity.setExt(ext);
        buzwarn_info.add(entity);
        paramsMap.put("buzwarn_info", buzwarn_info);
        postReport(DETECT_URL, paramsMap, 0, new IReqNetFinished() {
            @Override
            public void onReqNetFinished(ReqResult<ReqNetOpt> result) {
                // The file is deleted whenever the callback runs, without looking at result; the
                // checks skip a null or already-removed file.
                if (null != crashFile && crashFile.exists() && crashFile.isFile()) {
                    crashFile.delete();
                }
            }
        });
    }


    /**
     * Network errors fill uri, errorcode and errordesc in place of type, desc and ext, and go
     * under appnetwork_info.
     */
    public static void uploadNetError(String uri, String errorCode, String errordesc) {
        HashMap<String, Object> paramsMap = buildCommonParams();
        List<AppBuzCrashEntity> buzwarn_info = new ArrayList<AppBuzCrashEntity>();
        AppBuzCrashEntity entity = new AppBuzCrashEntity();
        entity.setUri(uri);
        entity.setErrorcode(errorCode);
        entity.setErrordesc(errordesc);
        buzwarn_info.add(entity);
        paramsMap.put("appnetwork_info", buzwarn_info);
        postReport(DETECT_URL, paramsMap, 0, new IReqNetFinished() {
            @Override
            public void onReqNetFinished(ReqResult<ReqNetOpt> result) {
            }
        });

    }

    public static HashMap<String, Object> buildCommonParams() {
        // The app-wide map is added first, so the fixed keys put below replace any entries of the
        // same name.
        HashMap<String, Object> action = new HashMap<>();
        String hboneNo = XaCaller.getInstance().getHboneNo();
        action.putAll(GlobalApp.getApp().getMapStr());
        String network = NetworkUtils.getNetwork(GlobalApp.getApp());
        action.put("networkStatus", network);
        action.put("hboneNo", hboneNo);
        action.put("timestamp", DateUtils.timeFormat(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        action.put("app", "cxgapp");
        action.put("appEnvir", RetrofitHelper.getInstance().isDebug() ? "debug" : "release");
        action.put("osVer", osVersionName(Build.VERSION.SDK_INT + ""));
        return action;
    }

    /**
     * Linear search by API level string; a level not in the table comes back unchanged. For
     * example, "30" gives "Android 11" and "34" gives "34".
     */
    public static String osVersionName(String sdkVersion) {
        for (int i = 0; i < OS_VERSION_MAP.length; i++) {
            if (TextUtils.equals(sdkVersion, OS_VERSION_MAP[i][1])) {
                return OS_VERSION_MAP[i][0];
            }
        }
        return sdkVersion;
    }

    /**
     * Column 0 is the label and column 1 the SDK level. Levels 31 and 32 both map to "Android 12",
     * and levels below 21 are not in the table.
     */
    private static final String[][] OS_VERSION_MAP = {
            {"Android 13", "33"},
            {"Android 12", "32"},
            {"Android 12", "31"},
            {"Android 11", "30"},
            {"Android 10", "29"},
            {"Android 9.0", "28"},
            {" Android 8.1", "27"},
            {"Android 8.0", "26"},
            {"Android 7.1.1", "25"},
            {"Android 7.0", "24"},
            {"Android 6.0", "23"},
            {"Android 5.1", "22"},
            {"Android 5.0", "21"},
    };
}
