/*
 * Turns a bank-card OCR result into navigation. onOcrResult packs the picture data, recognized
 * characters, result string and success code into a Bundle, then opens the fragment host activity
 * AtyFrag showing FragBankOcrResult. init does nothing.
 */
package com.evlavo.piggy.account.bankcard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evlavo.bankocr.BankOcrResultHandler;
import com.evlavo.piggy.aty.AtyFrag;
import com.evlavo.piggy.frag.FragBankOcrResult;
import com.evlavo.piggy.util.IntentLauncher;

public class BankCardOcrNavigator implements BankOcrResultHandler {
    @Override
    public void init(Context context) {
    }

    @Override
    public void onOcrResult(Activity activityRef, int[] picR, char[] stringR, String stringS, int success) {
        Bundle bundle = new Bundle();
        bundle.putIntArray("PicR", picR);
        bundle.putCharArray("StringR", stringR);
        bundle.putString("StringS", stringS);
        bundle.putInt("Success", success);
        bundle.putString("IT_FRAG_NAME", FragBankOcrResult.class.getName());
        // FLAG_ACTIVITY_FORWARD_RESULT makes the opened screen's result go to whichever activity
        // started activityRef, not to activityRef itself.
        IntentLauncher.launchFromContext(activityRef,
                AtyFrag.class,
                bundle,
                false,
                0,
                Intent.FLAG_ACTIVITY_FORWARD_RESULT);
    }
}
