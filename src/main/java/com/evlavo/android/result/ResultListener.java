/*
 * Callback that takes an activity result's code and data and returns a boolean, which
 * dispatchResult passes back.
 */
package com.evlavo.android.result;

import android.content.Intent;

public interface ResultListener {
    boolean acceptResult(int resultCode, Intent data);
}
