/*
 * Callback through which the outcome of a finished network request arrives, as a ReqResult
 * carrying its ReqNetOpt.
 */
package com.evlavo.fund.net.interfaces;

import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;

/**
 * 网络请求完成回调（主线程）
 */
public interface IReqNetFinished {
    void onReqNetFinished(ReqResult<ReqNetOpt> result);
}
