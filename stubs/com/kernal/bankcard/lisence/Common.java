/*
 * Stand-in for the bank-card OCR SDK's helpers (com.kernal.bankcard.lisence), which cannot be had.
 * Stored licences are not decoded: there is no key for them.
 */
package com.kernal.bankcard.lisence;

import android.os.Environment;

public class Common {
    public String getSDPath() {
        return Environment.getExternalStorageDirectory().getPath();
    }

    public String getSrcPassword(String stored, String key) throws Exception {
        throw new Exception("no licence key");
    }
}
