/*
 * Key agreement and symmetric encryption work in a fixed order: initKey makes the local pair,
 * getPublicKey gives the bytes to send out, and getSecretKey combines the peer's public key bytes
 * with getPrivateKey's bytes. encrypt and decrypt then take the 16-byte result as an AES key.
 * Nothing is kept between calls, so the caller must keep the key map, or its private key bytes,
 * from initKey until getSecretKey.
 */
package com.evlavo.fund.net.util;

import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.KeyAgreement;
import javax.crypto.spec.SecretKeySpec;

/**
 * DH 密钥协商：客户端生成 DH 密钥对，公钥交给服务端；用服务端 DH 公钥与本地私钥协商出共享密钥，
 * 共享密钥取 SHA-256 前 16 字节作 AES 密钥加解密报文。
 */
public class DHCoder {
    private static final String KEY_ALGORITHM = "DH";
    private static final String SECRET_ALGORITHM = "AES";
    private static final String CIPHER = "AES/ECB/PKCS5Padding";
    private static final int KEY_SIZE = 1024;
    private static final String PUBLIC_KEY = "DHPublicKey";
    private static final String PRIVATE_KEY = "DHPrivateKey";

    /**
     * Each call creates a fresh pair; the map holds the two keys under fixed names read back by
     * getPublicKey and getPrivateKey.
     */
    public static Map<String, Object> initKey() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance(KEY_ALGORITHM);
        generator.initialize(KEY_SIZE);
        KeyPair pair = generator.generateKeyPair();
        Map<String, Object> keyMap = new HashMap<>(2);
        keyMap.put(PUBLIC_KEY, pair.getPublic());
        keyMap.put(PRIVATE_KEY, pair.getPrivate());
        return keyMap;
    }

    public static byte[] getPublicKey(Map<String, Object> keyMap) {
        // A map not made by initKey fails here: a missing entry gives a NullPointerException, a
        // wrong type a ClassCastException.
        return ((PublicKey) keyMap.get(PUBLIC_KEY)).getEncoded();
    }

    public static byte[] getPrivateKey(Map<String, Object> keyMap) {
        return ((PrivateKey) keyMap.get(PRIVATE_KEY)).getEncoded();
    }

    /**
     * @param publicKey  对方 DH 公钥（X.509 编码）
     * @param privateKey 本方 DH 私钥（PKCS#8 编码）
     * @return 16 字节对称密钥
     */
    public static byte[] getSecretKey(byte[] publicKey, byte[] privateKey) throws Exception {
        KeyFactory factory = KeyFactory.getInstance(KEY_ALGORITHM);
        PublicKey pub = factory.generatePublic(new X509EncodedKeySpec(publicKey));
        PrivateKey pri = factory.generatePrivate(new PKCS8EncodedKeySpec(privateKey));
        KeyAgreement agreement = KeyAgreement.getInstance(KEY_ALGORITHM);
        agreement.init(pri);
        // With lastPhase true, this one phase completes the two-party agreement, so generateSecret
        // can follow directly.
        agreement.doPhase(pub, true);
        byte[] shared = agreement.generateSecret();
        // SHA-256 gives 32 bytes and copyOf keeps the first 16, a key length AES accepts.
        return Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(shared), 16);
    }

    public static byte[] encrypt(byte[] data, byte[] key) throws Exception {
        Cipher cipher = Cipher.getInstance(CIPHER);
        // Cipher.init throws InvalidKeyException unless the key is 16, 24 or 32 bytes;
        // getSecretKey always gives 16.
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, SECRET_ALGORITHM));
        return cipher.doFinal(data);
    }

    public static byte[] decrypt(byte[] data, byte[] key) throws Exception {
        Cipher cipher = Cipher.getInstance(CIPHER);
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, SECRET_ALGORITHM));
        return cipher.doFinal(data);
    }
}
