/*
 * Decrypts Base64 data with an RSA public key given as Base64 X.509 text, splitting the ciphertext
 * into blocks the size of the key's modulus and joining their plaintexts in order.
 */
package com.evlavo.fund.net.util;

import java.io.ByteArrayOutputStream;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * 用 RSA 公钥解开服务端以私钥加密的数据（密钥下发）
 */
public class RsaUtils {
    private static final String CIPHER = "RSA/ECB/PKCS1Padding";

    private static PublicKey publicKey(String base64Key) throws Exception {
        return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64Utils.decode(base64Key)));
    }

    /**
     * @param data      Base64 密文
     * @param publicKey Base64 的 X.509 公钥
     * @return 明文字符串
     */
    public static String decryptByPublicKey(String data, String publicKey) throws Exception {
        // The joined plaintext bytes are read as UTF-8.
        return new String(segmentDecryptByPublicKey(Base64Utils.decode(data), publicKey), "UTF-8");
    }

    /**
     * 按密钥长度分段解密
     */
    public static byte[] segmentDecryptByPublicKey(byte[] data, String publicKey) throws Exception {
        PublicKey key = publicKey(publicKey);
        // The block size in bytes is the modulus bit length rounded up, e.g. a 2048-bit key gives
        // (2048+7)/8 = 256.
        int block = (((RSAPublicKey) key).getModulus().bitLength() + 7) / 8;
        Cipher cipher = Cipher.getInstance(CIPHER);
        cipher.init(Cipher.DECRYPT_MODE, key);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int offset = 0; offset < data.length; offset += block) {
            // Each block is decrypted on its own and appended in order; Math.min trims the last
            // block to the bytes left.
            out.write(cipher.doFinal(data, offset, Math.min(block, data.length - offset)));
        }
        return out.toByteArray();
    }
}
