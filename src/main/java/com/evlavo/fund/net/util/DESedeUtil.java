/*
 * Encrypts bytes with triple DES into Base64 text and decrypts such text back to bytes; a caller
 * builds the Key once with getKey and passes that same Key to both directions.
 */
package com.evlavo.fund.net.util;

import java.security.Key;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 3DES 报文加解密，密文为 Base64 字符串
 */
public class DESedeUtil {
    private static final String ALGORITHM = "DESede";
    private static final String CIPHER = "DESede/ECB/PKCS5Padding";

    /**
     * 取密钥串前 24 字节（不足补 0）作 3DES 密钥
     */
    public static Key getKey(byte[] keyBytes) {
        // Arrays.copyOf also cuts longer input, so only the first 24 bytes count; e.g. a 30-byte
        // array keeps bytes 0 to 23.
        return new SecretKeySpec(Arrays.copyOf(keyBytes, 24), ALGORITHM);
    }

    public static String encrypt(byte[] data, Key key) throws Exception {
        Cipher cipher = Cipher.getInstance(CIPHER);
        cipher.init(Cipher.ENCRYPT_MODE, key);
        return Base64Utils.encode(cipher.doFinal(data));
    }

    public static byte[] decrypt(String data, Key key) throws Exception {
        Cipher cipher = Cipher.getInstance(CIPHER);
        cipher.init(Cipher.DECRYPT_MODE, key);
        // The Base64 text is decoded before the cipher runs; doFinal strips the PKCS5 padding and
        // throws if the length or padding does not fit.
        return cipher.doFinal(Base64Utils.decode(data));
    }
}
