/*
 * Turns a recognition bundle into updates on the view it was built with, and ends the hosting
 * activity with either a cancelled result or an OK result carrying the code as the user left it.
 */
package com.evlavo.bankocr;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

public class OcrResultHandler implements OcrContract.ResultHandler {
    private OcrContract.OcrView view;
    private static final int BITMAP_WIDTH = 400;
    private static final int BITMAP_HEIGHT = 80;
    private String bankCode;
    public OcrResultHandler(OcrContract.OcrView view) {
        this.view = view;
    }

    @Override
    public void onResult(Bundle bankCodeBundle) {

        // A missing "Success" entry reads as 0, and any status other than STATUS_READ drops the
        // whole bundle, so neither the code nor the image is shown.
        int statusCode = bankCodeBundle.getInt("Success", 0);
        if (AtyBankOcrScan.STATUS_READ != statusCode) {
            return;
        }
        char[] bankCodeChars = bankCodeBundle.getCharArray("StringR");
        if (null != bankCodeChars) {
            bankCode = String.valueOf(bankCodeChars);
            view.showBankCode(bankCode);
        }

        int[] bitmapPixels = bankCodeBundle.getIntArray("PicR");
        if (null != bitmapPixels) {
            // The pixel array is read as a fixed 400 by 80 ARGB image, so it must hold at least
            // 400 * 80 = 32000 ints.
            Bitmap bitmap = Bitmap.createBitmap(bitmapPixels, BITMAP_WIDTH, BITMAP_HEIGHT, Bitmap.Config.ARGB_8888);
            view.showBitmap(bitmap);
        }
    }

    @Override
    public void onCancel(Activity activity) {
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }

    @Override
    public void onConfirm(Activity activity) {
        Intent intent = new Intent();
        // Reads the code back from the view instead of the cached bankCode, so the caller receives
        // any manual corrections under "scan_result".
        intent.putExtra("scan_result", view.getBankCode());
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
