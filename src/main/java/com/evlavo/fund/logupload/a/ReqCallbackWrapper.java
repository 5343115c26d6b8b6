/*
 * Wraps an IReqNetFinished so a result reaches it only while its owner is still reachable and
 * active; the owner's onResult runs first, then the wrapped callback.
 */
package com.evlavo.fund.logupload.a;

import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.fund.net.interfaces.IReqNetFinished;

public class ReqCallbackWrapper implements IReqNetFinished {

    private CallbackHolder<IReqNetFinished> delegate;

    public ReqCallbackWrapper(IReqNetFinished target, CallbackTarget ownerHolder) {
       delegate = new WeakCallback<>(target,ownerHolder);
    }

    @Override
    public void onReqNetFinished(ReqResult<ReqNetOpt> reqResult) {
        // When dispatch returns false, the wrapped callback is skipped as well.
        if(!CallbackDispatcher.dispatch(delegate, reqResult)) return;
        // 处理结果
        delegate.getTarget().onReqNetFinished(reqResult);
    }
}
