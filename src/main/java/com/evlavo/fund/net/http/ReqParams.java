/*
 * Carries everything one request needs: target type, URL, parameters, method, cache mode, content
 * type, file upload and download name, security options and timing stamps. Most setters return
 * this so that a request can be built in one chain, while setTempSecurity and setRealStartTime
 * return void. Two getters fill in defaults on read: getCacheMode turns a null mode into
 * ONLY_REQUEST_NETWORK, and getParams creates an empty map when none was set.
 */
package com.evlavo.fund.net.http;

import com.evlavo.http.okhttp3.internal.cache.CacheMode;
import com.evlavo.fund.net.interfaces.IReqNetFinished;

import java.io.File;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * @Description 请求参数类
 */
public class ReqParams {
    /**
     * The type handed to the parser as the target of the response body.
     */
    private Type cls;
    /**
     * For POST requests, the cache key drops anything after "?" in this URL before the params are
     * appended.
     */
    private String url;
    /**
     * 指定请求 key(便于缓存存储)
     */
    private String uriKey;
    /**
     * 指定请求参数
     */
    private HashMap<String, Object> params;
    /**
     * 是否是POST请求
     */
    private boolean post =  false;
    /**
     * 是否是RSA加密类型
     */
    private boolean encrypt;
    /**
     * 缓存类型,默认是只访问网络
     */
    private CacheMode cacheMode = CacheMode.ONLY_REQUEST_NETWORK;
    /**
     * 请求的内容类型
     */
    private RequestContentType requestContentType = RequestContentType.NORMAL;
    /**
     * 是否带上公共参数
     */
    private boolean needPublicParams =  true;
    /**
     * 是否上传文件
     */
    private boolean uploadFile = false;
    /**
     * 上传的文件 Map
     */
    private Map<String, File> fileMap;
    /**
     * 对应的请求 Tag
     */
    private String reqTag;
    /**
     * 加密策略
     */
    private String safePolicy;
    private byte[] bytes;
    private int handType;
    /**
     * These flags are held as strings, not booleans, and are stored and returned exactly as given.
     */
    private String isNeedSign;
    private String isNeedEnvelope;
    private String extType;
    private boolean tradeParserMode;
    /**
     * 开始时请求的时间
     */
    private long startTime;
    /**
     * 当前这个请求的时间戳
     */
    private long realStartTime;
    /**
     * 结束时间戳
     */
    private long endTime;
    /**
     * 文件下载存储路径
     */
    private String fileName;
    private String isSignCanEmpty;
    /**
     * DataCallback does not read this field; it takes its listener as a separate constructor
     * argument.
     */
    private IReqNetFinished reqNetFinished;

    private String tempSecurity;

    public String getIsNeedSign() {
        return isNeedSign;
    }

    public String getIsNeedEnvelope() {
        return isNeedEnvelope;
    }

    public String getIsSignCanEmpty() {
        return isSignCanEmpty;
    }
    public String getUrl() {
        return url;
    }

    public Type getCls() {
        return cls;
    }

    public String getUriKey() {
        return uriKey;
    }

    public boolean isPost() {
        return post;
    }

    public boolean isTradeParseMode(){
        return tradeParserMode;
    }

    public boolean isEncrypt() {
        return encrypt;
    }

    public CacheMode getCacheMode() {
        // ONLY_REQUEST_NETWORK, the default, also stops saveCache from writing anything.
        if (cacheMode == null) {
            cacheMode = CacheMode.ONLY_REQUEST_NETWORK;
        }
        return cacheMode;
    }

    public RequestContentType getRequestContentType() {
        return requestContentType;
    }

    public HashMap<String, Object> getParams() {
        if (null == params) {
            // The new empty map is stored, so entries a caller puts into it stay with this
            // request.
            params = new HashMap<>(1);
        }
        return params;
    }

    public Map<String, File> getFileMap() {
        return fileMap;
    }

    public boolean getNeedPublicParams() {
        return needPublicParams;
    }

    public String getFileName() {
        return fileName;
    }

    public byte[] getBytes() {
        return bytes;
    }

    public int getHandType() {
        return handType;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getRealStartTime() {
        return realStartTime;
    }

    /**
     * Stored independently of startTime; neither setter changes the other.
     */
    public void setRealStartTime(long realStartTime) {
        this.realStartTime = realStartTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public boolean isUploadFile() {
        return uploadFile;
    }

    public String getReqTag() {
        return reqTag;
    }

    public String getSafePolicy() {
        return safePolicy;
    }

    public String getExtType() {
        return extType;
    }

    public ReqParams setStartTime(long startTime) {
        this.startTime = startTime;
        return this;
    }

    /**
     * DataCallback calls this with the current time on both failure and result.
     */
    public ReqParams setEndTime(long endTime) {
        this.endTime = endTime;
        return this;
    }

    public ReqParams setReqTag(String reqTag) {
        this.reqTag = reqTag;
        return this;
    }

    public ReqParams setUriKey(String uriKey) {
        this.uriKey = uriKey;
        return this;
    }

    public ReqParams setUrl(String url) {
        this.url = url;
        return this;
    }

    public ReqParams setCls(Type cls) {
        this.cls = cls;
        return this;
    }

    public ReqParams setPost(boolean post) {
        this.post = post;
        return this;
    }

    public ReqParams setUploadFile(boolean uploadFile) {
        this.uploadFile = uploadFile;
        return this;
    }

    public ReqParams setSafePolicy(String safePolicy) {
        this.safePolicy = safePolicy;
        return this;
    }

    public ReqParams setTradeParseMode(boolean isTradeMode) {
        this.tradeParserMode = isTradeMode;
        return this;
    }

    public ReqParams setEncrypt(boolean encrypt) {
        this.encrypt = encrypt;
        return this;
    }

    public ReqParams setCacheMode(CacheMode cacheMode) {
        // Accepts null; getCacheMode maps null back to ONLY_REQUEST_NETWORK on the next read.
        this.cacheMode = cacheMode;
        return this;
    }

    public ReqParams setRequestContentType(RequestContentType requestContentType) {
        this.requestContentType = requestContentType;
        return this;
    }

    public ReqParams setParams(HashMap<String, Object> params) {
        // The map is kept by reference, not copied, so later changes by the caller affect this
        // request.
        this.params = params;
        return this;
    }

    public ReqParams setNeedPublicParams(boolean needPublicParams) {
        this.needPublicParams = needPublicParams;
        return this;
    }

    public ReqParams setFiles(Map<String, File> fileMap) {
        // Kept by reference, like the params map.
        this.fileMap = fileMap;
        return this;
    }

    public ReqParams setFileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    public ReqParams setBytes(byte[] bytes) {
        // The array is stored as given, without a copy.
        this.bytes = bytes;
        return this;
    }

    public ReqParams setHandType(int handType) {
        this.handType = handType;
        return this;
    }

    public ReqParams setIsNeedSign(String isNeedSign){
        this.isNeedSign = isNeedSign;
        return this;
    }
    public ReqParams setIsNeedEnvelope(String isNeedEnvelope) {
        this.isNeedEnvelope = isNeedEnvelope;
        return this;
    }

    public ReqParams setIsSignCanEmpty(String isSignCanEmpty) {
        this.isSignCanEmpty = isSignCanEmpty;
        return this;
    }

    public IReqNetFinished getReqNetFinished() {
        return reqNetFinished;
    }

    public ReqParams setReqNetFinished(IReqNetFinished reqNetFinished) {
        this.reqNetFinished = reqNetFinished;
        return this;
    }

    public ReqParams setExtType(String extType) {
        this.extType = extType;
        return this;
    }

    /**
     * Returns void, so it cannot sit in the middle of a setter chain.
     */
    public void setTempSecurity(String tempSecurity) {
        this.tempSecurity = tempSecurity;
    }

    public String getTempSecurity() {
        return tempSecurity;
    }
}
