package com.evlavo.fund.net.interfaces;

import com.evlavo.fund.net.http.ReqParams;

/*******************************************************************************
 * Description:请求接口
 ******************************************************************************/
public interface IRequest {
    /**
     * 同步执行请求
     */
    <T> T sync(ReqParams params) throws Exception;

    /**
     * 异步请求
     */
    <T> void async(ReqParams params, IReqNetFinished listener);

    /**
     * 下载或上传文件
     */
    void execFile(ReqParams params, IFileListener listener);

    /**
     * 取消
     *
     * @param url 网络地址
     */
    void cancel(String url);

}
