/*
 * Reporting contract for popups, business error codes, network failures, task timings and client
 * actions.
 */
package com.evlavo.fund.net.interfaces;

import com.evlavo.fund.net.http.ReqParams;

public interface IErrorLogger {

    void pop(String info);

    void uploadBuzErrInfo(String apiTag, String respCode, String info);

    void uploadNetErrInfo(ReqParams reqParams, String url, int code);

    void uploadTaskTimeInfo(String taskName, String key, long costTime);

    /**
     * 上传客户端行为信息
     *
     * @param actionName 行为名称
     * @param params     扩展字段
     */
    void uploadActionInfo(String actionName, String params);

}
