/*
 * Holds one activity result's code and Intent together.
 */
package com.evlavo.piggy.base;

import android.content.Intent;

public class ActivityResultData {

    int resultCode;
    Intent data;

    public ActivityResultData(int resultCode, Intent data) {
        this.resultCode = resultCode;
        this.data = data;
    }
}
