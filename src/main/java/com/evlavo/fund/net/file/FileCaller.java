/*
 * Singleton front end for file upload and download requests. Its constructor initializes the
 * shared HttpRequest with an OkhttpRequestProxy, so the first getInstance call also sets up
 * HttpRequest. The convenience methods resolve the URL and safe policy from a key through XUtils.
 * They build a ReqParams with the FILE content type and public params turned off, then hand it
 * with the listener to HttpRequest.requestFile.
 */
package com.evlavo.fund.net.file;

import android.text.TextUtils;
import android.util.Log;

import com.evlavo.fund.net.OkhttpRequestProxy;
import com.evlavo.fund.net.base.RetrofitHelper;
import com.evlavo.fund.net.http.HttpRequest;
import com.evlavo.fund.net.http.ReqParams;
import com.evlavo.fund.net.http.RequestContentType;
import com.evlavo.fund.net.interfaces.IFileListener;
import com.evlavo.fund.net.util.XUtils;

import java.io.File;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class FileCaller {

    private  static FileCaller mInstance = null;

    private FileCaller() {

        HttpRequest.getInstance().init(new OkhttpRequestProxy());
    }

    public static FileCaller getInstance() {
        if (mInstance == null) {
            synchronized(FileCaller.class) {
                // The second null check, made inside the lock, stops two threads that both saw
                // null from each creating an instance.
                if (mInstance == null) {
                    mInstance = new FileCaller();
                }
            }
        }
        return mInstance;
    }


    /**
     * Uploads always use POST, no encryption and no save file name. The safe policy is looked up
     * by key.
     */
    public void requestUploadFile(String key, Type cls, HashMap<String, Object> params, Map<String,File> files,String reqTag, IFileListener listener) {
        String url = XUtils.getUrl(key);
        String safePolicy = XUtils.getSafePolicy(key);
        boolean uploadFile = true;
        boolean post = true;
        requestFile(key,url, cls, post, uploadFile, false, safePolicy, null, reqTag,params,files, listener);
    }


    public void requestDownloadFile(String key, boolean post, String fileName, HashMap<String, Object> params,String reqTag, IFileListener listener) {

        String url = XUtils.getUrl(key);
        boolean uploadFile = false;
        // Unlike the upload path, the safe policy here is looked up by the resolved URL rather
        // than the key.
        String safePolicy = XUtils.getSafePolicy(url);
        requestFile(key,url, null, post, uploadFile,false,safePolicy,fileName, reqTag,params,null, listener);
    }


    /**
     * @param key 接口key
     * @param url url地址
     * @param cls 数据类名
     * @param post 是post还是get
     * @param uploadFile 是否为上传文件
     * @param encrypt 上行参数是否需要加密
     * @param safePolicy 数据动态加密的规则，eg:session+t
     * @param fileName 下载保存的文件名
     * @param reqTag 请求标签，可以通过此标签取消请求
     * @param params 接口参数
     * @param files 上传的文件
     * @param listener 数据加载回调
     **/

    public void requestFile(String key, String url, Type cls,boolean post, boolean uploadFile, boolean encrypt, String safePolicy, String fileName, String reqTag,HashMap<String, Object> params,Map<String,File> files,IFileListener listener ){

        if (TextUtils.isEmpty(url) ||url.startsWith("http")==false) {
            logDebug("fileCaller", "file rquest invalidate, url null");
            return;
        }

        ReqParams reqParams = new ReqParams();
        reqParams.setUrl(url);
        reqParams.setUriKey(key);
        reqParams.setCls(cls);
        reqParams.setPost(post);
        reqParams.setParams(params);
        reqParams.setFiles(files);
        reqParams.setSafePolicy(safePolicy);
        // Public parameters are turned off for every file request built here, and the content type
        // is set to FILE.
        reqParams.setNeedPublicParams(false);
        reqParams.setUploadFile(uploadFile);
        reqParams.setEncrypt(encrypt);
        reqParams.setReqTag(reqTag);
        reqParams.setRequestContentType(RequestContentType.FILE);
        reqParams.setFileName(fileName);
        reqParams.setStartTime(System.currentTimeMillis());

        HttpRequest.getInstance().requestFile(reqParams, listener);
    }

    /**
     * Sends prebuilt params straight through without the URL check above.
     */
    public void requestFile(ReqParams reqParams,IFileListener listener){
        HttpRequest.getInstance().requestFile(reqParams,listener);
    }

    private void logDebug(String tag,String msg){
        if(RetrofitHelper.getInstance().isDebug()){
            Log.d(tag,msg);
        }
    }

    /**
     * Passes the given value unchanged to HttpRequest.cancelRequest.
     */
    public void cancelNet( String key) {
        HttpRequest.getInstance().cancelRequest(key);
    }
}
