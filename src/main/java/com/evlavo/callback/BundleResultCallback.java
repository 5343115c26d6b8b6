/*
 * Declares a callback that receives a Bundle result together with an int code, plus thirty named
 * code constants that callers can pass as that code.
 */
package com.evlavo.callback;

import android.os.Bundle;

public interface BundleResultCallback {

    /**
     * The constants run consecutively, each one greater than the last, so CODE_0 is 0 and CODE_29
     * is 29.
     */
    int CODE_0 = 0;
    int CODE_1 = CODE_0 + 1;
    int CODE_2 = CODE_1 + 1;
    int CODE_3 = CODE_2 + 1;
    int CODE_4 = CODE_3 + 1;
    int CODE_5 = CODE_4 + 1;
    int CODE_6 = CODE_5 + 1;
    int CODE_7 = CODE_6 + 1;
    int CODE_8 = CODE_7 + 1;
    int CODE_9 = CODE_8 + 1;
    int CODE_10 = CODE_9 + 1;
    int CODE_11 = CODE_10 + 1;
    int CODE_12 = CODE_11 + 1;
    int CODE_13 = CODE_12 + 1;
    int CODE_14 = CODE_13 + 1;
    int CODE_15 = CODE_14 + 1;
    int CODE_16 = CODE_15 + 1;
    int CODE_17 = CODE_16 + 1;
    int CODE_18 = CODE_17 + 1;
    int CODE_19 = CODE_18 + 1;
    int CODE_20 = CODE_19 + 1;
    int CODE_21 = CODE_20 + 1;
    int CODE_22 = CODE_21 + 1;
    int CODE_23 = CODE_22 + 1;
    int CODE_24 = CODE_23 + 1;
    int CODE_25 = CODE_24 + 1;
    int CODE_26 = CODE_25 + 1;
    int CODE_27 = CODE_26 + 1;
    int CODE_28 = CODE_27 + 1;
    int CODE_29 = CODE_28 + 1;


    /**
     * 结果
     */
    void onResult(Bundle result, int code);

}
