/*
 * Delivers a network result to a weakly held owner only when the holder, its target and the owner
 * all exist and the owner reports isActive(), and returns whether it delivered.
 */
package com.evlavo.fund.logupload.a;

import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;

public class CallbackDispatcher {
    public static <T> boolean dispatch(CallbackHolder<T> callback, ReqResult<ReqNetOpt> reqResult) {
        if(callback == null || callback.getTarget() == null) return false;

        CallbackTarget callbackTarget = callback.getRef().get();
        if(callbackTarget == null || !callbackTarget.isActive()) return false;

        callbackTarget.onResult(reqResult);
        return true;
    }
}
