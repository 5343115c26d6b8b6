/*
 * Holds the page-monitoring config read from the pagePerformance.json asset, plus three in-memory
 * buffers shared through a lazily created singleton: page traces, pending page entries and pending
 * API entries. loadPagePerformance must run before the query methods; until then they return false
 * or 0. The queries match by substring: a config entry applies when the given page name contains
 * its configured name, and the first such entry in list order decides. The getters hand out the
 * live ArrayLists with no synchronization.
 */
package com.evlavo.fund.logupload;

import android.content.res.AssetManager;
import android.text.TextUtils;

import com.google.gson.GsonUtils;
import com.evlavo.fund.logupload.entity.PageStatusReport;
import com.evlavo.fund.logupload.entity.PerfTraceReport;
import com.evlavo.fund.net.base.RetrofitHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * 日志收集器，包含页面监听配置
 */
public class LogCollector {

    public static final String TAG = "LogCollectUploadUtils";

    /**
     * 页面监听配置文件
     */
    private static final String PAGE_PERFORMANCE_FILE = "pagePerformance.json";
    /**
     * 页面监控配置
     */
    private PageStatusReport performanceConfig;
    /**
     * 页面耗时缓存记录
     */
    private List<PerfTraceReport.PageTrace> performanceEntries = new ArrayList<>();

    /**
     * Callers fill this with addPendingPage and empty it with clearPendingPages; getPendingPages
     * returns the same list, not a copy.
     */
    private List<String> pendingPages = new ArrayList<>();

    private List<String> pendingApis = new ArrayList<>();

    public static LogCollector getInstance() {
        // Holder idiom: the instance is created when SingletonHolder is first loaded, which
        // happens on the first getInstance call.
        return SingletonHolder.instance;
    }

    public static class SingletonHolder {
        private static final LogCollector instance = new LogCollector();
    }

    /**
     * 初始化页面监听配置
     */
    public LogCollector loadPagePerformance() {
        // Parsed only while the field is null, so a null parse result leaves it null and the next
        // call tries again.
        if (performanceConfig == null) {
            String perfFile = readAssetFile(PAGE_PERFORMANCE_FILE);
            performanceConfig = GsonUtils.toObj(perfFile, PageStatusReport.class);
        }
        return this;
    }

    /**
     * 获取页面耗时缓存记录
     *
     * @return
     */
    public List<String> getPendingPages() {
        return pendingPages;
    }

    /**
     * 获取接口耗时缓存记录
     *
     * @return
     */
    public List<String> getPendingApis() {
        return pendingApis;
    }

    /**
     * 获取页面耗时缓存记录
     *
     * @return
     */
    public List<PerfTraceReport.PageTrace> getPerformanceEntries() {
        // Returns the live list, so a caller's changes and clearPerformanceEntries act on the same
        // data.
        return performanceEntries;
    }

    /**
     * 清除页面耗时缓存记录
     */
    public void clearPerformanceEntries() {
        performanceEntries.clear();
    }

    /**
     * 添加页面耗时缓存记录
     */
    public void addPendingPage(String page) {
        pendingPages.add(page);
    }

    /**
     * 清除页面耗时缓存记录
     */
    public void clearPendingPages() {
        pendingPages.clear();
    }

    /**
     * 添加接口耗时缓存记录
     */
    public void addPendingApi(String apiTime) {
        pendingApis.add(apiTime);
    }

    /**
     * 清除接口耗时缓存记录
     */
    public void clearPendingApis() {
        pendingApis.clear();
    }


    /**
     * 读取asset文件内容
     *
     * @param fileName fileName
     * @return String
     */
    private static String readAssetFile(String fileName) {
        StringBuilder returnString = new StringBuilder();
        AssetManager am;
        // Depends on RetrofitHelper already holding a context; the asset is read from that
        // context.
        am = RetrofitHelper.getInstance().getContext().getAssets();
        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(am.open(fileName)));
            String line;
            // readLine drops line breaks, so lines are joined with nothing between them. An
            // IOException returns whatever was read so far, possibly "".
            while ((line = in.readLine()) != null) {
                returnString.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return returnString.toString();
    }

    /**
     * 判断当前页面是否开启监听
     *
     * @param pageName pageName
     * @return boolean
     */
    public boolean isPageMonitored(String pageName) {
        // A missing or empty config list means no page is monitored.
        if (performanceConfig == null || performanceConfig.getList() == null
                || performanceConfig.getList().size() == 0) {
            return false;
        }
        for (PageStatusReport.PageStatus page : performanceConfig.getList()) {// 遍历支持的页面列表
            if (page == null) {
                continue;
            }
            if (TextUtils.isEmpty(pageName) || TextUtils.isEmpty(page.getPageName())) {
                continue;
            }

            // Substring test: a configured name "FundDetail" matches the page
            // "FundDetailActivity", and the loop stops at the first match.
            if (pageName.contains(page.getPageName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断当前接口是否需要监听
     *
     * @param pageName  pageName
     * @param apiUrl    apiUrl
     * @return boolean
     */
    public boolean isApiMonitored(String pageName, String apiUrl) {
        if (performanceConfig == null || performanceConfig.getList() == null
                || performanceConfig.getList().size() == 0) {
            return false;
        }
        for (PageStatusReport.PageStatus page : performanceConfig.getList()) {// 遍历支持的页面列表
            if (page == null) {
                continue;
            }
            if (TextUtils.isEmpty(pageName) || TextUtils.isEmpty(page.getPageName())) {
                continue;
            }
            // An empty apiUrl skips every entry, so the method returns false.
            if (TextUtils.isEmpty(apiUrl)) {
                continue;
            }
            if (pageName.contains(page.getPageName())) {
                // A matching page with no API list has every API monitored. With a list and no
                // match, the loop goes on to later entries.
                if (page.getApis() == null || page.getApis().size() == 0) {// 若未指定接口，则判断为页面所有接口均需监听接口耗时
                    return true;
                }
                for (String api : page.getApis()) {// 遍历当前页面的接口列表
                    if (TextUtils.isEmpty(api)) {// 空处理
                        continue;
                    }
                    if (apiUrl.contains(api)) {// 判断当前接口是否在监听的接口列表中
                        return true;
                    }
                }
            }

        }
        return false;
    }


    /**
     * 获取当前页面所包含的接口数量（未指定接口的页面，返回0）
     *
     * @param pageName pageName
     * @return int
     */
    public int countPageApis(String pageName) {
        // Returns the API count of the first matching entry. A null or empty list gives 0, the
        // same as no match.
        int apiCount = 0;
        if (performanceConfig == null || performanceConfig.getList() == null
                || performanceConfig.getList().size() == 0) {
            return 0;
        }
        for (PageStatusReport.PageStatus page : performanceConfig.getList()) {// 遍历接口列表
            if (page == null) {
                continue;
            }
            if (TextUtils.isEmpty(pageName) || TextUtils.isEmpty(page.getPageName())) {
                continue;
            }
            if (pageName.contains(page.getPageName())) {
                if (page.getApis() == null) {
                    return apiCount;
                }
                return page.getApis().size();
            }
        }
        return apiCount;
    }

}
