/*
 * An implementation gets init with the scanning activity in that activity's onCreate. It then gets
 * at most one onOcrResult call before the activity finishes.
 */
package com.evlavo.bankocr;

import android.app.Activity;
import android.content.Context;

/**
 * Receives a finished bank card scan from AtyBankOcrScan: the card image pixels, the card number,
 * the engine's extra text and the status (2 for a read card).
 */
public interface BankOcrResultHandler {
    void init(Context context);

    void onOcrResult(Activity activityRef, int[] picR, char[] stringR, String stringS, int success);
}
