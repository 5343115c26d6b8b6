/*
 * Stand-in for the bank-card OCR SDK's licence database (com.kernal.bankcard.lisence), which
 * cannot be had: it holds no stored licence.
 */
package com.kernal.bankcard.lisence;

import android.content.Context;

public class SqliteHelperUtils {
    public SqliteHelperUtils(Context context, String name, int version) {
    }

    public String queryData(String sql, String[] args) {
        return null;
    }
}
