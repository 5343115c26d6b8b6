/*
 * Fetches a new key from key/getsercuritykey.htm after a trade request hits a key error, and
 * limits how often that happens through the static maxRetry counter shared with TradeRequest.
 * Every outcome ends in queue.a on group 1, with false only after a key was stored in DesOpt and
 * true on every failure path.
 */
package com.evlavo.lib.net;

import com.android.volley.a.a_2;
import com.android.volley.a.c;
import com.android.volley.d;
import com.android.volley.s;
import com.evlavo.datalib.entity.common.SimpleDto;
import com.evlavo.lib.net.util.DesOpt;
import com.evlavo.lib.net.util.RequestBuilderHelper;
import com.evlavo.lib.utils.LogUtils;
import com.evlavo.lib.utils.StrUtils;

public class TradeSpecialRequest {

    /**
     * Counts key refreshes since the last reset; TradeRequest clears it when a non-special request
     * gets a header without a key error, and every failure here clears it too.
     */
    public static int maxRetry;
    static final void startRequest() {
        RequestBuilderHelper.newTradeRequest("key/getsercuritykey.htm", false, "tokenId", DesOpt.getToken())
                .setSpecial(true)
                .setTargetClass(SimpleDto.class)
                .setRetry(new d(TradeRequest.DEFAULT_TIMEOUT_MS, 10, 1.0f))
                .execute(1, new a_2.b_2<SimpleDto>() {
                    @Override
                    public void onError(s error, a_2 request) {
                        LogUtils.d("HBSVolley_RSA", "fail=beyound request=" + error.getMessage());
                        resetMax();
                        ((c) request.mRequestQueue).a(1, true);

                    }

                    @Override
                    public void onResponse(SimpleDto response, a_2 request) {
                        c queue = (c) request.mRequestQueue;
                        if (response == null || StrUtils.isEmpty(response.getbody())) {
                            LogUtils.d("HBSVolley_RSA", "fail=rsa key is null");
                            resetMax();
                            queue.a(1, true);
                            return;
                        }
                        // Allows two refreshes in a row: counts 0 and 1 store the key and rise to
                        // 1 and 2, while a third key error before any reset finds 2, clears the
                        // counter and reports failure.
                        if (maxRetry < 2) {
                            LogUtils.d("HBSVolley_RSA", "rsa success");
                            maxRetry++;
                            DesOpt.setRsa(response.getbody());
                            queue.a(1, false);
                        } else {
                            LogUtils.d("HBSVolley_RSA", "fail=beyond request");
                            resetMax();
                            queue.a(1, true);
                        }

                    }

                    @Override
                    public void onLoading(long count, long current) {
                    }
                });
    }

    public static void resetMax() {
        maxRetry = 0;
    }
}
