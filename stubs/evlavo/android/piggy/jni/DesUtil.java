/*
 * Stand-in for the app's native library "desrsa" (libdesrsa.so), which is not available here.
 * The native code holds the app's RSA public key; this stand-in holds a key pair made for the
 * stand-in setup instead: the app decrypts key material with STAND_IN_PUBLIC_KEY, and the
 * stand-in server (stubs/) encrypts it with STAND_IN_PRIVATE_KEY.
 */
package evlavo.android.piggy.jni;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class DesUtil {
    public static final String STAND_IN_PUBLIC_KEY =
            "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC/HFa4XoX/18tG4BKtDx+xQa61SpN6b947IzJl" +
            "tPI7xxICCtcIxo5hlAXsf/ucG7Tw9CWEpKFSbKf8IBx1ISCL00ZuqPtL9cvuLigITy+Xa0bVez/V" +
            "DE8+C3oeb2C9qvNmtdmflvqSbb6Rl/qg/IOxo1Zvoz1qKBU58pCqhUOVlwIDAQAB";
    public static final String STAND_IN_PRIVATE_KEY =
            "MIICdwIBADANBgkqhkiG9w0BAQEFAASCAmEwggJdAgEAAoGBAL8cVrhehf/Xy0bgEq0PH7FBrrVK" +
            "k3pv3jsjMmW08jvHEgIK1wjGjmGUBex/+5wbtPD0JYSkoVJsp/wgHHUhIIvTRm6o+0v1y+4uKAhP" +
            "L5drRtV7P9UMTz4Leh5vYL2q82a12Z+W+pJtvpGX+qD8g7GjVm+jPWooFTnykKqFQ5WXAgMBAAEC" +
            "gYAtPuxZIiffdput4AcL6fS65q4SReG8rxeSMLcR1VE0TeE5ko9uiHPVLlJot7Q+NWEVWvg2+zMm" +
            "bIso6gFSydEGYMQtn9vl3wiCDn5PXc2f13BeZVSBpgY0rHYThZOdTONUbut4ObYc6595bwBbORTJ" +
            "umA1sX3QhoRL5x/xQMev4QJBAOswJKQ3DJdhLatxWYHkmmIS8amVoqpdry1R1mJPbZiPwxbA6Mkv" +
            "n6E4LQtwzXuEmWqBe3bdELtZIhpjQdtIAzUCQQDQBa9Bp/j34qZCsOkTKrBlhzaM6ioGeZkehkK2" +
            "CFsVvqBZvGYz6qY255aIjI+zrnd39VtdFv5566L5cS5PryMbAkEAjl4+UAni3WA+PSIIhNDVg7jk" +
            "ATxLk8XSXSTFGg3q0gd0mTl9sQvbHcTbv6kxOiwykn5/Npzrm/2A32hmXU9iYQJATrcH9UE5bZt/" +
            "LFdDKvSJYTHEC5iEJIUY0rsdPUJ2LQlAJhSrW9Pb54TEqpD9w5EuNd9LHjOYQcxPlDImwxJTpwJB" +
            "ALtmkqm6cn9RpAYWOxmk0iDjbS9AFKMCFmrRTkZ+D3pw5Pfb3iArAKJVAdA/jQcGJrjByZls5U+4" +
            "dV0RJkckBFw=";

    /** Base64 X.509 RSA public key; debug selects no other key in this stand-in. */
    public String getRsakey(boolean debug) {
        return STAND_IN_PUBLIC_KEY;
    }

    /** RSA (PKCS#1) encryption with the public key; null when it fails. */
    public byte[] encryptRsa(byte[] src, boolean debug) {
        try {
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(
                    new X509EncodedKeySpec(Base64.decode(STAND_IN_PUBLIC_KEY, Base64.NO_WRAP)));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return cipher.doFinal(src);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public String getDesKey() {
        return STAND_IN_PUBLIC_KEY.substring(STAND_IN_PUBLIC_KEY.length() - 24);
    }

    public String getString() {
        return "desrsa stand-in";
    }
}
