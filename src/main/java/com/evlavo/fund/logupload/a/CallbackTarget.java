/*
 * Owner of a request callback; isActive() decides whether CallbackDispatcher still delivers
 * results to onResult.
 */
package com.evlavo.fund.logupload.a;

import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;

public interface CallbackTarget {
    void onResult(ReqResult<ReqNetOpt> reqResult);

    boolean isActive();
}
