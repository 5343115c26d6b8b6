/*
 * Implemented by each bind step: startBind sends its request, replies arrive through
 * onReqNetFinished, and the three handle methods choose how the step ends.
 */
package com.evlavo.piggy.business.bind;

import com.evlavo.fund.net.interfaces.IReqNetFinished;

/**
 * 绑卡每步请求的回调
 */
public interface BindStepCallback extends IReqNetFinished {
    void startBind();

    void handleFail(boolean needQuery, String msg, boolean needRefresh);

    void handleResult(boolean needQuery, boolean cardNeedUpgrade, String msg);

    void handleFailQuiet(boolean needQuery, String msg, boolean all);

}
