/*
 * Reports a scan through two success overloads, one per card side, and one failure method. The
 * front overload takes a map of named crops, the back a single image, and failure carries the side
 * and a message.
 */
package com.evlavo.piggy.account.idcardscan.biz;

import android.graphics.Bitmap;

import java.util.Map;

/**
 * Outcome of one ID card side scanned by YdbsIdCardHelper. The front gives the card image and the
 * ID number and name crops (CARD_A_BITMAP, IDNO_BITMAP, NAME_BITMAP); the back gives the card
 * image. The text fields come keyed by their names on the card.
 */
public interface ScanResultCallback {
    void onScanSuccess(Map<String, Bitmap> frontBitmaps, Map<String, String> messages);

    void onScanSuccess(Bitmap backBitmap, Map<String, String> messages);

    void onScanFailed(boolean isFront, String message);
}
