/*
 * A single callback that carries a payment flow's result bundle and its ending code.
 */
package com.evlavo.callback;

import android.os.Bundle;

/** The result of a payment flow: its data and the code of how it ended. */
public interface ReqCallback {

    void onDialogResult(Bundle bd, int requestCode);
}
