/*
 * Stand-in for the native bank-card recognition engine (kernal.bankcard.android), which cannot be
 * had. It recognizes no card: every recognition call answers with the error code NO_CARD and
 * leaves the output buffers empty, and it knows no bank for a card number.
 */
package kernal.bankcard.android;

public class BankCardAPI {
    /** Answer of every recognition call: no card found. */
    public static final int NO_CARD = -1;

    public int WTInitCardKernal(String path, int mode) {
        return 0;
    }

    public int WTUnInitCardKernal() {
        return 0;
    }

    public int RecognizeNV21(byte[] data, int width, int height, int[] roi, char[] number, int numberLength,
            int[] roiValid, int[] resultLength, char[] date, int angle) {
        return NO_CARD;
    }

    public int LoadImageFromBuff(byte[] data, int width, int height, int angle) {
        return NO_CARD;
    }

    public int RecognizeBankCard(int[] roi) {
        return NO_CARD;
    }

    public int GetBankCardNum(char[] number, int length) {
        return NO_CARD;
    }

    /** Bank of a card number as "$bank$card name$card type$bank code$"; none is known here. */
    public String GetBankInfo(String cardNumber) {
        return "";
    }

    public void WTSetROI(int[] roi, int size, int angle) {
    }

    public void SetFilterInvalidCard(int filter) {
    }

    public void SetExpiryDateFlag(int flag) {
    }
}
