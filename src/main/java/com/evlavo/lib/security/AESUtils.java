/*
 * Holds one process-wide AES key and IV for the encryption helpers. initAES must run first with a
 * Context, which builds the key, and getKeySpec returns null until a Context has been stored.
 */
package com.evlavo.lib.security;

import android.content.Context;
import android.text.TextUtils;

import com.evlavo.lib.utils.R;

import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AESUtils {
    private String key = "";
    private Context mCx;

    private static volatile AESUtils mInstance;

    private AESUtils() {
    }

    public static AESUtils getInstance() {

        // Taking the lock on every call keeps two threads from each creating an instance.
        synchronized (AESUtils.class) {
            if (mInstance == null) {
                mInstance = new AESUtils();
            }
        }

        return mInstance;
    }

    String getKey() {
        return key;
    }

    public void initAES(Context cx) {

        this.mCx = cx;

        String keys = cx.getString(R.string.scrurity_key);
        // 资源中的密钥加上固定后缀
        key = keys + "AES_KEY_SUFFIX_PLACEHOLDER";
    }

    public AlgorithmParameterSpec getSpec() {

        return new IvParameterSpec(new byte[]{0x30, 0x31, 0x30, 0x32, 0x30, 0x33, 0x30, 0x34, 0x30, 0x35, 0x30, 0x36, 0x30, 0x37, 0x30, 0x38});
    }

    public SecretKeySpec getKeySpec() {

        if (mCx == null) {
            return null;
        }

        // Rebuilds the key lazily from the stored Context if it is still empty.
        if (TextUtils.isEmpty(key)) {
            initAES(mCx);
        }

        // Key bytes use the platform default charset, and AES accepts only 16, 24 or 32 byte keys,
        // so the built string must encode to one of those lengths or Cipher.init fails.
        byte[] secretkey = key.getBytes();

        return new SecretKeySpec(secretkey, "AES");


    }

}
