/*
 * A single callback that delivers a trade dialog's result bundle and its ending code.
 */
package com.evlavo.callback;

import android.os.Bundle;

/** The result of a trade dialog: its data and the code of how it ended. */
public interface TradeResultCallback {

    void onTradeResult(Bundle arg, int result);
}
