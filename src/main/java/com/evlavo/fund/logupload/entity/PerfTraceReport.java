/*
 * Serializable model for a performance trace report: page traces, H5 performance and exception
 * strings, and an AppBizInfo block of common fields. The three indicator field names are the same
 * keys UserLogUploader.buildPayload writes into its HashMap. PageTrace records one page load with
 * its requests, and RequestTrace records one request, ordered by cost through compareTo.
 */
package com.evlavo.fund.logupload.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PerfTraceReport implements Serializable {
    /**
     * Field names double as JSON keys for a name-based serializer, so renaming one changes the
     * serialized key.
     */
    private List<PageTrace> indicator_page_status;

    private List<String> indicator_h5_performance;
    private List<String> indicator_h5_exception;

    /**
     * buildPayload writes no key by this name, so the map it builds carries no app_buz_info.
     */
    private AppBizInfo app_buz_info;

    public List<PageTrace> getIndicator_page_status() {
        return indicator_page_status;
    }

    public void setIndicator_page_status(List<PageTrace> indicator_page_status) {
        this.indicator_page_status = indicator_page_status;
    }

    public AppBizInfo getApp_buz_info() {
        return app_buz_info;
    }

    public void setApp_buz_info(AppBizInfo app_buz_info) {
        this.app_buz_info = app_buz_info;
    }

    public List<String> getIndicator_h5_exception() {
        return indicator_h5_exception;
    }

    public List<String> getIndicator_h5_performance() {
        return indicator_h5_performance;
    }

    public void setIndicator_h5_exception(List<String> indicator_h5_exception) {
        this.indicator_h5_exception = indicator_h5_exception;
    }

    public void setIndicator_h5_performance(List<String> indicator_h5_performance) {
        this.indicator_h5_performance = indicator_h5_performance;
    }

    /**
     * 公共字段
     */
    public static class AppBizInfo implements Serializable {

        /**
         * String values for the UI block state, "0" for not blocked and "1" for blocked, rather
         * than booleans.
         */
        public static final String UI_NO_BLOCK = "0";
        public static final String UI_BLOCK = "1";

        /***模块类型*/
        private String type;
        /***采集类型版本*/
        private String typeVer;
        /***版本号*/
        private String version;
        /***hbone账号*/
        private String hboneNo;
        /***设备ID*/
        private String deviceId;
        /***行为id*/
        private String actionId;
        /***渠道ID*/
        private String channelId;
        /***网络状态*/
        private String networkStatus;
        /***操作系统版本号*/
        private String osVer;
        /***设备类型*/
        private String deviceType;

        private String iVer;
        private String produceId;
        private String corpId;
        /***合作id*/
        private String coopId;
        /***主系统厂家标识*/
        private String parPhoneModel;
        /***子系统厂家名称*/
        private String subPhoneModel;
        /***token*/
        private String token;
        private String tokenId;

        /***app运行环境*/
        private String appEnvir;

        public String getHboneNo() {
            return hboneNo;
        }

        /**
         * The getters and setters in this class store and return strings as given; nothing trims
         * or validates them.
         */
        public void setHboneNo(String hboneNo) {
            this.hboneNo = hboneNo;
        }

        public String getTokenId() {
            return tokenId;
        }

        public void setTokenId(String tokenId) {
            this.tokenId = tokenId;
        }


        public String getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public String getActionId() {
            return actionId;
        }

        public void setActionId(String actionId) {
            this.actionId = actionId;
        }

        public String getChannelId() {
            return channelId;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public String getCoopId() {
            return coopId;
        }

        public void setCoopId(String coopId) {
            this.coopId = coopId;
        }

        public String getCorpId() {
            return corpId;
        }

        public void setCorpId(String corpId) {
            this.corpId = corpId;
        }

        public String getiVer() {
            return iVer;
        }

        public void setiVer(String iVer) {
            this.iVer = iVer;
        }

        public String getParPhoneModel() {
            return parPhoneModel;
        }

        public void setParPhoneModel(String parPhoneModel) {
            this.parPhoneModel = parPhoneModel;
        }

        public String getProduceId() {
            return produceId;
        }

        public void setProduceId(String produceId) {
            this.produceId = produceId;
        }

        public String getSubPhoneModel() {
            return subPhoneModel;
        }

        public void setSubPhoneModel(String subPhoneModel) {
            this.subPhoneModel = subPhoneModel;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTypeVer() {
            return typeVer;
        }

        public void setTypeVer(String typeVer) {
            this.typeVer = typeVer;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getOsVer() {
            return osVer;
        }

        public void setOsVer(String osVer) {
            this.osVer = osVer;
        }

        public String getDeviceType() {
            return deviceType;
        }

        public void setDeviceType(String deviceType) {
            this.deviceType = deviceType;
        }

        public String getNetworkStatus() {
            return networkStatus;
        }

        public void setNetworkStatus(String networkStatus) {
            this.networkStatus = networkStatus;
        }

        public String getAppEnvir() {
            return appEnvir;
        }

        public void setAppEnvir(String appEnvir) {
            this.appEnvir = appEnvir;
        }
    }


    //页面性能采集数据
    public static class PageTrace implements Serializable{

        /**
         * Leaves every field at its default: timestamp and cost 0, and page, xtrace and requests
         * null.
         */
        public PageTrace() {

        }

        /**
         * Leaves cost at 0 and requests null, so callers must check getRequests() for null before
         * iterating.
         */
        public PageTrace(long timestamp, String page, String xtrace) {
            this.timestamp = timestamp;
            this.page = page;
            this.xtrace = xtrace;
        }

        /**
         * Stamps the current time and sets xtrace to an empty string. It adds one zero-valued
         * RequestTrace, so getRequests() returns a one-element list rather than null or an empty
         * list.
         */
        public PageTrace(String page, long cost) {
            this.page = page;
            this.cost = cost;
            timestamp = System.currentTimeMillis();
            xtrace = "";
            requests = new ArrayList<>();
            // Arguments follow RequestTrace's constructor order (cost, endTime, startTime,
            // timestamp, url); all four numbers are 0 and the url is empty.
            requests.add(new RequestTrace(0,0,0,0,""));
        }

        //页面加载时间
        private long timestamp;
        //页面路由值
        private String page;

        /**
         * Written only by the two-argument constructor and setCost; nothing here fixes its unit.
         */
        private long cost;

        public long getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }

        public long getCost() {
            return cost;
        }

        public String getPage() {
            return page;
        }

        //app 端xtrace
        private String xtrace;
        /** 请求跟踪的列表*/
        private List<RequestTrace> requests;

        public String getXtrace() {
            return xtrace;
        }

        public void setXtrace(String xtrace) {
            this.xtrace = xtrace;
        }

        public List<RequestTrace> getRequests() {
            return requests;
        }

        public void setCost(long cost) {
            this.cost = cost;
        }

        public void setPage(String page) {
            this.page = page;
        }

        /**
         * Stores the given list reference, so later changes to that list appear in this trace.
         */
        public void setRequests(List<RequestTrace> requests) {
            this.requests = requests;
        }
    }

    /**
     * One request inside a page trace; compareTo orders by cost alone, so a natural-order sort
     * puts the cheapest request first.
     */
    public static class RequestTrace implements Serializable,Comparable<RequestTrace>{
        //时间戳
        private long timestamp;
        //接口耗时
        private long cost;
        //请求开始时间
        private long startTime;
        //请求结束时间
        private long endTime;
        //接口名称
        private String url;
        //接口参数
        private String param;
        //接口返回值
        private String responseContent;

        /**
         * Set only through setXtrace; neither constructor fills it.
         */
        private String xtrace;

        public RequestTrace() {

        }

        /**
         * Parameters come in the order cost, endTime, startTime, timestamp, url, and the first
         * four are all long, so swapped arguments still compile. param, responseContent and xtrace
         * stay null.
         */
        public RequestTrace(long cost,long endTime,long startTime,long timestamp,String url) {
            this.cost = cost;
            this.endTime = endTime;
            this.startTime = startTime ;
            this.timestamp = timestamp;
            this.url = url;
        }

        public long getCost() {
            return cost;
        }

        public String getParam() {
            return param;
        }

        public String getResponseContent() {
            return responseContent;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public String getUrl() {
            return url;
        }

        public String getXtrace() {
            return xtrace;
        }

        public void setCost(long cost) {
            this.cost = cost;
        }

        public void setParam(String param) {
            this.param = param;
        }

        public long getStartTime() {
            return startTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public void setResponseContent(String responseContent) {
            this.responseContent = responseContent;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setXtrace(String xtrace) {
            this.xtrace = xtrace;
        }

        @Override
        public int compareTo(RequestTrace requestTrace) {
            // Compares with < and > rather than subtracting, so extreme costs cannot overflow the
            // result; e.g. cost 120 against 80 returns 1, and equal costs return 0 even when the
            // urls differ.
            if(cost < requestTrace.getCost()){
                return -1;
            }else if(cost > requestTrace.getCost()){
                return 1;
            }
            return 0;
        }
    }

}
