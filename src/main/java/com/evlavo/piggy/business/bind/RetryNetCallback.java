/*
 * Handles a network reply by parsing it with the subclass's parseResult and testing it with
 * isSuccess. A success cancels any pending retry and reports the body to the listener. A failure
 * schedules reRequest on the app handler after retryDelay milliseconds until maxRetryCount retries
 * are used, then reports failure.
 */
package com.evlavo.piggy.business.bind;

import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.fund.net.interfaces.IReqNetFinished;
import com.evlavo.lib.utils.LogUtils;
import com.evlavo.piggy.component.AppPiggy;

/**
 * 重试网络请求
 */
public abstract class RetryNetCallback<T> implements IReqNetFinished {
    public static final String TAG = "RetryNetBase";
    public static final int DEFAULT_DELAY = 2000;


    /**
     * Defaults to 0, so without setMaxRetryCount the first failed reply goes straight to
     * onFailure.
     */
    public int maxRetryCount;
    public long retryDelay = DEFAULT_DELAY;
    public Runnable retryRunnable;
    private BindResultListener callback;
    private int retryCount;


    public RetryNetCallback(BindResultListener callback) {
        this.callback = callback;
    }

    @Override
    public void onReqNetFinished(ReqResult<ReqNetOpt> result) {
        T body = parseResult(result);
        if (isSuccess(body)) {
            AppPiggy.getApp().getHandler().removeCallbacks(retryRunnable);
            callback.onSuccess(body);

        } else {
            // retryCount is never reset: with maxRetryCount 3, the first three failures each
            // schedule a retry and the fourth reports failure.
            if (retryCount < maxRetryCount) {
                retryCount++;
                retryRunnable = new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.d("retry:" + retryCount);
                        reRequest();
                    }
                };

                AppPiggy.getApp().getHandler().postDelayed(retryRunnable, retryDelay);
            } else {
                callback.onFailure("超过重试次数");
            }
        }
    }

    public void setMaxRetryCount(int maxRetryCount) {
        this.maxRetryCount = maxRetryCount;
    }

    public void setRetryDelay(long retryDelay) {
        this.retryDelay = retryDelay;
    }

    public abstract T parseResult(ReqResult<ReqNetOpt> result);

    public abstract boolean isSuccess(T body);

    public abstract void reRequest();
}
