/*
 * Calls CardRecognizer's preview and still-image recognition once each on the same blank frame and
 * reads the code and card-number slots of each result array.
 */
package com.kernal.bankcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The bank-card engine's licence check stays in force: without a licence file every recognition
 * answers -10401 and gives no card number out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CardRecognizerLicenceTest {

    @Test
    public void recognitionWithoutLicenceIsRefused() {
        CardRecognizer recognizer = new CardRecognizer(RuntimeEnvironment.getApplication());
        // An NV21 frame is a full-size luminance plane plus a half-size chroma plane: 64 × 48 =
        // 3072 bytes of Y and 1536 of VU, 4608 in all, every byte zero.
        byte[] frame = new byte[64 * 48 * 3 / 2];

        // The rectangle covers the whole 64 × 48 frame; the preview result keeps its code at index
        // 2, the still result at index 0, and both keep the number at index 1.
        String[] preview = recognizer.recognizeNV21(frame, 64, 48, new int[] {0, 0, 64, 48}, new int[1],
                new int[1], 0, "5LIK5RW35AW95LM");
        assertEquals("-10401", preview[2]);
        assertNull(preview[1]);

        String[] still = recognizer.recognizeImage(frame, 64, 48, 0, new int[] {0, 0, 64, 48}, "5LIK5RW35AW95LM");
        assertEquals("-10401", still[0]);
        assertNull(still[1]);
    }
}
