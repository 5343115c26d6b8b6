/*
 * Callbacks for a file transfer: progress as current and total byte counts, then success with the
 * data and the request parameters, or an error text.
 */
package com.evlavo.fund.net.interfaces;

import com.evlavo.fund.net.http.ReqParams;

/**
 * 文件上传、下载回调
 */
public interface IFileListener<T> {
    void onFileSuccess(T data, ReqParams params);

    void onFileLoading(long currentBytes, long totalBytes);

    void onFileError(String error);
}
