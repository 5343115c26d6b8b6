/*
 * Download request that builds a local target path from the last URL segment under the directory
 * in t.e. It forwards progress to the callback and returns the body bytes as they are, caching
 * nothing.
 */
package com.evlavo.lib.net;

import android.text.TextUtils;

import com.android.volley.a.e;
import com.android.volley.n;
import com.android.volley.toolbox.t;
import com.evlavo.lib.utils.StrUtils;

import java.io.File;

/**
 * @hide 下载请求
 */
public class DownloadRequest extends com.android.volley.a.a_2 {
    private String mDownloadPath;

    private String mDownloadFileName;

    public DownloadRequest(e paramsPack, n.a_2 callBack) {
        super(paramsPack, callBack);
    }

    public String getDownLoadFilePath() {
        if (mDownloadPath == null) {
            // The path is computed once on first call and reused; updateDownloadFilePath can
            // replace it afterwards.
            mDownloadPath = t.e + File.separator + getDownloadFileName();
        }
        return mDownloadPath;
    }

    public String updateDownloadFilePath(String path) {
        // A null or empty argument keeps the previous path, which is still null if
        // getDownLoadFilePath has not run yet.
        if (!TextUtils.isEmpty(path)) {
            mDownloadPath = t.e + File.separator + path;
        }
        return mDownloadPath;
    }

    private String getDownloadFileName() {
        String urlPath = "";
        try {
            urlPath = getParamsPack().c();
        } catch (Exception iEx) {
            return "temp";
        }
        String fileName = null;
        int last = urlPath.lastIndexOf("/");
        // The name is taken only when a slash sits past index 0 and fewer than 30 characters
        // follow it: "/a/b.apk" gives "b.apk", while a trailing slash or a long name falls back to
        // "unknownFile".
        if (last > 0 && urlPath.contains("/")) {
            if (urlPath.length() - (last + 1) < 30) {
                fileName = urlPath.substring(last + 1, urlPath.length());
            }
        }
        return StrUtils.isEmpty(fileName) ? "unknownFile" : fileName;
    }

    @Override
    public n.c getLoadingListener() {
        return mCallBack;
    }

    @Override
    public void deliverLoading(long progress, long max) {
        if (getLoadingListener() != null) {
            getLoadingListener().onLoading(progress, max);
        }
    }

    @Override
    public byte[] objToCache(Object arg0, byte[] src) {
        return new byte[0];
    }

    @Override
    public Object parseData(byte[] arg0, boolean isSimpleCache) throws Exception {
        return arg0;
    }
}
