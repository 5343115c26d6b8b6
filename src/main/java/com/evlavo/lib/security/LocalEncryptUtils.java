/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, taking the key and IV
 * from the AESUtils singleton and carrying ciphertext as Base64 text. Both directions return null
 * or empty input unchanged and return null on any failure, including when AESUtils was never
 * initialised.
 */
package com.evlavo.lib.security;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.Charset;

import javax.crypto.Cipher;

public class LocalEncryptUtils {

    public static String encryptByAES(String inputStr) {
        if (TextUtils.isEmpty(inputStr)) {
            return inputStr;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // The key and IV here must be the same ones decryptByAES uses, or the ciphertext
            // cannot be read back.
            cipher.init(Cipher.ENCRYPT_MODE, AESUtils.getInstance().getKeySpec(), AESUtils.getInstance().getSpec());
            byte[] doFinal = cipher.doFinal(inputStr.getBytes(Charset.defaultCharset()));

            // Base64.DEFAULT inserts line breaks into long output, and decoding with DEFAULT
            // accepts them.
            return new String(Base64.encode(doFinal, Base64.DEFAULT), Charset.defaultCharset());

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String decryptByAES(String inputStr) {

        if (TextUtils.isEmpty(inputStr)) {
            return inputStr;
        }

        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, AESUtils.getInstance().getKeySpec(), AESUtils.getInstance().getSpec());
            byte[] decode = Base64.decode(inputStr, Base64.DEFAULT);
            byte[] doFinal = cipher.doFinal(decode);

            return new String(doFinal, Charset.defaultCharset());

        } catch (Exception e) {
            return null;
        }
    }


}
