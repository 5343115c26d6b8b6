/*
 * Encrypts and decrypts strings with DES under a key built from a fixed class constant, carrying
 * ciphertext as hex text through CoderUtils. Null input returns null, and cipher errors are thrown
 * to the caller.
 */
package com.evlavo.lib.utils;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * des加密
 */
@Deprecated
public class DbEncryUtil {
    private static final String DES_KEY = "DES_KEY_PLACEHOLDER";

    /**
     * 生成Key，取字符串前8个字节
     *
     * @param keys 密钥字符串
     * @return DES密钥
     */
    public static Key getKey(String keys) {

        // Default-charset bytes are copied into an 8-byte array, so longer keys are cut to their
        // first 8 bytes and shorter ones are zero-filled at the end.
        byte[] key = keys.getBytes();
        byte[] sByte = new byte[8];

        for (int i = 0; i < key.length && i < sByte.length; i++) {
            sByte[i] = key[i];
        }

        SecretKey deskey = new SecretKeySpec(sByte, "DES");

        return deskey;
    }

    /**
     * 对字符串进行DES加密
     *
     * @param str 待加密的字符串
     * @return 十六进制密文
     */
    public static String getDES(String str) throws Exception {

        if (str == null) {
            return null;
        }

        // Cipher负责完成加密或解密工作，基于DES
        Cipher c = Cipher.getInstance("DES");
        // 根据密钥，对Cipher对象进行初始化，ENCRYPT_MODE表示加密模式
        c.init(Cipher.ENCRYPT_MODE, getKey(DES_KEY));
        // The transformation "DES" alone uses the provider's default mode and padding, so
        // getDESOri must use the same string to read this output back.
        byte[] cipherByte = c.doFinal(str.getBytes());
        return CoderUtils.bytesToHex(cipherByte);
    }

    /**
     * 对DES加密过的字符串进行解密
     *
     * @param desStr 待解密的字符串
     * @return 解密后的原始字符串
     */
    public static String getDESOri(String desStr) throws Exception {

        if (desStr == null) {
            return null;
        }

        // DECRYPT_MODE 表示为解密模式
        Cipher c = Cipher.getInstance("DES");
        c.init(Cipher.DECRYPT_MODE, getKey(DES_KEY));
        byte[] plainByte = c.doFinal(CoderUtils.hexToBytes(desStr));
        return new String(plainByte);
    }

}
