/*
 * Encrypts outgoing request bodies and decrypts and signature-checks responses, with either a 3DES
 * key or a DH-agreed key. The 3DES key comes from the server value held by getRsa/setRsa,
 * unwrapped with a public key from the native DesUtil. The DH key is agreed by initClientDHKey.
 * Both keys sit in static fields (deskey, clientKey) and are also saved to SharedPreferences
 * through DbEncryUtil. entry and dentry share these fields under oLock; entry writes the key it
 * used onto the ReqParams, and dentry takes a key back as its token argument for a second
 * decryption attempt. The class also keeps the session token and a request-id counter.
 */
package com.evlavo.fund.net.util;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import com.evlavo.fund.net.HttpCaller;
import com.evlavo.fund.net.base.RetrofitHelper;
import com.evlavo.fund.net.http.ReqParams;
import com.evlavo.lib.utils.DbEncryUtil;

import evlavo.android.piggy.jni.DesUtil;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 数据加解密工具类,支持3DES密钥与DH协商密钥两种方式。
 */
public class DesOpt {
    /**
     * SharedPreferences keys: SF_DES_KEY and SF_DH_CLIENT_KEY hold the getDES-encrypted form of
     * the derived keys, and SF_RSA_ID holds the raw server value.
     */
    public static final String SF_DES_KEY = "SF_DES_KEY";
    public static final String SF_DH_CLIENT_PUCKER = "SF_DH_CLIENT_PUCKER";
    public static final String SF_DH_CLIENT_PIKER = "SF_DH_CLIENT_PIKER";
    public static final String SF_DH_CLIENT_KEY = "SF_DH_CLIENT_KEY";
    public static final String SF_RSA_ID = "SF_RSA_ID";

    public static final String LIB_NAME = "desrsa";

    /**
     * In-memory copy of the server value saved under SF_RSA_ID; getRsa reloads it from preferences
     * whenever it is empty.
     */
    public static String RSA;

    public static String TOKEN;

    /**
     * Plain 3DES key string; it is shared by entry and dentry, and entry overwrites it from
     * preferences on every 3DES call.
     */
    private static String deskey;

    /**
     * Base64 of the DH shared secret; only initClientDHKey assigns it, so it stays null until that
     * has run.
     */
    private static String clientKey;

    public static DesUtil mDesUtil = new DesUtil();

    /**
     * Request-id counter; setRsa resets it to 0 whenever the server value changes.
     */
    private static AtomicInteger mReqId = new AtomicInteger(0);

    private static String SF_TOKEN_ID = "SF_TOKEN_ID";

    /**
     * Read once at class load and passed to every native DesUtil call that takes it.
     */
    public static boolean DEBUG_ENCODE = RetrofitHelper.getInstance().getHttpConfig().debugEntrcy();

    /**
     * Guards deskey, clientKey and mRsaPubKey so that entry and dentry never interleave.
     */
    static Object oLock = new Object();

    private static final String UTF8 = "utf-8";

    private static String mRsaPubKey = null;

    private static boolean mSercurityValid = false;

    public static void setSercurityValid(boolean isValid) {
        DesOpt.mSercurityValid = isValid;
    }

    public static boolean getSecurityValid() {
        return mSercurityValid;
    }
    
    static{
        // Loads the native library behind DesUtil's methods; if it cannot be found, class
        // initialization fails.
        System.loadLibrary(LIB_NAME);
    }

    /**
     * 初始化客户端DES秘钥,用RSA公钥解出密钥并保存到本地。此方法有耗时RSA解密,尽量使用异步线程调用
     *
     * @throws Exception
     */
    public static void initClientDesKey() throws Exception {
        String rsakey = getRsa();
        // Without a stored server value, getRsa returns "android"; in that case, or when the value
        // is empty, no key is derived or saved.
        if (TextUtils.isEmpty(rsakey) || "android".equals(rsakey))
        {
            return;
        }
        /* 获取原始公钥 */
        mRsaPubKey = mDesUtil.getRsakey(DEBUG_ENCODE);
        // The server value is decrypted with the native public key, and the plain result becomes
        // the 3DES key.
        deskey = RsaUtils.decryptByPublicKey(rsakey, mRsaPubKey);
        // The key is stored in getDES form so that entry can recover it later with getDESOri.
        RetrofitHelper.getInstance().getsF().edit().putString(SF_DES_KEY, DbEncryUtil.getDES(deskey)).apply();
    }

    /**
     * 初始化客户端DH秘钥,由服务端DH公钥与本地私钥协商出密钥并保存到本地。此方法有耗时RSA解密,尽量使用异步线程调用
     *
     * @throws Exception
     */
    public static void initClientDHKey() throws Exception {
        String rsakey = getRsa();
        /* 获取原始公钥 */
        mRsaPubKey = mDesUtil.getRsakey(DEBUG_ENCODE);
        // The client DH private key is read from preferences and reversed with getDESOri before
        // use.
        String clientPrivateKey = DbEncryUtil.getDESOri(RetrofitHelper.getInstance().getsF().getString(SF_DH_CLIENT_PIKER, "android"));
        //解析服务端返回的DH算法协商公钥
        byte[] serverPublicKey = RsaUtils.segmentDecryptByPublicKey(Base64Utils.decode(rsakey),mRsaPubKey);
        //解析客户端DH秘钥
        clientKey = Base64Utils.encode(DHCoder.getSecretKey(serverPublicKey, Base64Utils.decode(clientPrivateKey)));

        RetrofitHelper.getInstance().getsF().edit().putString(SF_DH_CLIENT_KEY, DbEncryUtil.getDES(clientKey)).apply();
    }

    /**
     * 数据加密。注意要保证与CGI保持同步初始化，否则该方法无法使用
     *
     * @param p 请求参数,记录本次使用的密钥
     * @param src 明文
     * @param nLayer 加密类型,"2"为DH密钥,其余为3DES密钥
     * @return 密文
     * @throws Exception
     */
    public static String entry(ReqParams p, String src, String nLayer) throws Exception {
        synchronized (oLock){
            String str;
            if(TextUtils.equals("2",nLayer))//dh密钥
            {
                // The key is recorded before encryption, even when it is null, so that dentry
                // receives exactly what this request used.
                p.setTempSecurity(clientKey);
                // Without a DH key the body is only Base64-encoded, not encrypted.
                str = TextUtils.isEmpty(clientKey) ? Base64Utils.encode(src.getBytes()) : Base64Utils.encode(DHCoder.encrypt(src.getBytes(), Base64Utils.decode(clientKey)));
            }else{
                /* 本地密钥加密 */
                deskey = DbEncryUtil.getDESOri(RetrofitHelper.getInstance().getsF().getString(SF_DES_KEY, ""));
                //无法从本地读取,重新解析公钥加密
                if(TextUtils.isEmpty(deskey))
                {
                    /* 获取原始公钥 */
                    mRsaPubKey = mDesUtil.getRsakey(DEBUG_ENCODE);
                    deskey = RsaUtils.decryptByPublicKey(getRsa(), mRsaPubKey);
                }
                p.setTempSecurity(deskey);
                // As in the DH branch, an empty key leaves the body merely Base64-encoded.
                str = TextUtils.isEmpty(deskey) ? Base64Utils.encode(src.getBytes()) : DESedeUtil.encrypt(src.getBytes(), DESedeUtil.getKey(deskey.getBytes()));
            }
            return str;
        }
    }
    
    /**
     * 签名
     * 
     * @param src
     * @return
     * @throws Exception
     */
    public static String sign(String src) throws Exception {
        // The hex MD5 digest is 32 characters, so the Base64 result is always 44 characters;
        // dentry checks signatures against the same hex form.
        src = toMD5(src);//数据先md5
        return Base64Utils.encode(src.getBytes(UTF8));//再base64
    }

    /**
     * 数据解密。
     * isOldDesKey=true,如果用的旧deskey解码,会进验签,如果验签还不过,再抛异常
     *
     * @param token 原密钥
     * @param src 密文
     * @param sign 签名
     * @param keyType 密钥类型,"2"为DH密钥,其余为3DES密钥
     * @param isOldDesKey 是否使用原密钥解密
     * @return 明文
     * @throws Exception
     */
    public static String dentry(String token, String src, String sign, String keyType, boolean isOldDesKey) throws Exception {
        // First tries the current key (clientKey or deskey). If decryption fails or the signature
        // does not match, it calls itself once with isOldDesKey=true to try token. In that call
        // every failure throws, so recursion is at most one level deep, and the reentrant lock
        // lets the same thread re-enter.
        synchronized (oLock){
            /* 校验RSA是否为合法Base64 */
            fromBase64(getRsa().getBytes(), "dentry(),line 55");
            byte[] bsrc = fromBase64(src.getBytes(), "dentry(),line 56");
            // bsign holds the bytes the server signed, which are compared with the hex MD5 of the
            // plaintext.
            byte[] bsign = fromBase64(sign.getBytes(), "dentry(),line 57");
            String dsrc;
            // A null or non-"2" keyType selects the 3DES branch.
            if(keyType!=null && keyType.equals("2")){
                String decryptSecurityKey = "";
                if(isOldDesKey){//用旧的解密
                    HttpCaller.getInstance().d("DesOpt", " DH算法, 尝试原decryptSecurityKey = "+token);
                    if(!TextUtils.isEmpty(token)){
                        decryptSecurityKey = token;
                    }else{
                        RetrofitHelper.getInstance().getErrorLogger().uploadActionInfo("DesOpt decrypted","DH 原密钥为空,无法解码密文");
                        // A retry without a previous key cannot succeed, so it fails at once.
                        throw new Exception("DH 原密钥为空,无法解码密文");
                    }
                }else{//用本地密钥解密
                    decryptSecurityKey = clientKey;
                    HttpCaller.getInstance().d("DesOpt"," DH算法, 使当前 decryptSecurityKey = " +decryptSecurityKey);
                }

                try{
                    dsrc = new String(DHCoder.decrypt(bsrc, Base64Utils.decode(decryptSecurityKey)));
                    HttpCaller.getInstance().d("DesOpt", " DH算法, 解密数据成功, decryptSecurityKey = " +decryptSecurityKey +" ,retryDecryptedSense="+isOldDesKey);
                }catch (Exception e){
                    e.printStackTrace();

                    HttpCaller.getInstance().d("DesOpt", " DH算法, 解密数据失败, decryptSecurityKey = " +decryptSecurityKey +" ,retryDecryptedSense="+isOldDesKey);
                    if (isOldDesKey) {
                        HttpCaller.getInstance().d("DesOpt", "DH 用老密钥也无法解码密文, decryptSecurityKey = " +decryptSecurityKey);
                        RetrofitHelper.getInstance().getErrorLogger().uploadActionInfo("DesOpt decrypted","DH 算法用原钥也无法解码密文");
                        throw new Exception("用原钥也无法解码密文");
                    }else{
                        HttpCaller.getInstance().d("DesOpt", " DH算法, 使用新的decryptSecurityKey = " +decryptSecurityKey +", 异常后, 尝试,使用老的解");
                        //使用旧的解密
                        RetrofitHelper.getInstance().getErrorLogger().uploadActionInfo("DesOpt decrypted","DH 用当前钥无法解码密文,尝试使用原密钥解码密文");
                        // The current DH key failed, so the same ciphertext is retried with the
                        // caller's previous key.
                        return dentry(token, src, sign, keyType, true);
                    }
                }
            }else{
                String decryptSecurityKey = "";
                if(isOldDesKey){//用旧的解密
                    HttpCaller.getInstance().d("DesOpt", " 3DES算法, 尝试原 decryptSecurityKey = "+token);
                    if(!TextUtils.isEmpty(token)){
                        decryptSecurityKey = token;
                    }else{
                        RetrofitHelper.getInstance().getErrorLogger().uploadActionInfo("DesOpt decrypted","3DES算法, 原密钥为空,无法解码密文");
                        throw new Exception("原密钥为空,无法解码密文");
                    }
                }else{//用本地密钥解密
                    //优先使用修改的密钥
                    if(TextUtils.isEmpty(deskey)){
                        // Only reached when the in-memory key is empty; it first falls back to the
                        // saved value, then to unwrapping the server value unless that is the
                        // "android" default.
                        deskey = RetrofitHelper.getInstance().getsF().getString(SF_DES_KEY, null);
                            //无法从本地读取,重新解析公钥加密
                        if(TextUtils.isEmpty(deskey) && !"android".equals(getRsa()))
                        {
                            /* 获取原始公钥 */
                            mRsaPubKey = mDesUtil.getRsakey(DEBUG_ENCODE);
                            deskey = RsaUtils.decryptByPublicKey(getRsa(), mRsaPubKey);
                        }
                    }

                    decryptSecurityKey = deskey;
                    HttpCaller.getInstance().d("DesOpt"," 3DES算法, 使当前 decryptSecurityKey = " +decryptSecurityKey);
                }

                // An empty key throws immediately, even on the first attempt, without the retry
                // with token.
                if (TextUtils.isEmpty(decryptSecurityKey)) {
                    HttpCaller.getInstance().d("DesOpt", "3DES密钥为空,无法解码密文");
                    RetrofitHelper.getInstance().getErrorLogger().uploadActionInfo("DesOpt decrypted","3DES密钥为空,无法解码密文");
                    throw new Exception("3DES密钥为空,无法解码密文");
                }

                try{
                    // DESedeUtil.decrypt takes the Base64 text src itself, not the bsrc bytes
                    // decoded above.
                    dsrc = new String(DESedeUtil.decrypt(src, DESedeUtil.getKey(decryptSecurityKey.getBytes())));
                    HttpCaller.getInstance().d("DesOpt", "3DES算法, 解密数据成功, decryptSecurityKey = " +decryptSecurityKey +" ,retryDecryptedSense="+isOldDesKey);
                }catch (Exception e){
                    e.printStackTrace();

                    HttpCaller.getInstance().d("DesOpt", "3DES算法, 解密数据失败, decryptSecurityKey = " +decryptSecurityKey);
                    if (isOldDesKey) {
                        HttpCaller.getInstance().d("DesOpt", "3DES 用原密钥也无法解码密文, decryptSecurityKey = " +decryptSecurityKey);
                        RetrofitHelper.getInstance().getErrorLogger().uploadActionInfo("DesOpt decrypted","3DES 用原密钥也无法解码密文");
                        throw new Exception("3DES用原密钥也无法解码密文");
                    }else{
                        HttpCaller.getInstance().d("DesOpt", " 3DES 算法, 使用新的decryptSecurityKey = " +decryptSecurityKey +", 异常后, 尝试,使用老的解");
                        //使用旧的解密
                        RetrofitHelper.getInstance().getErrorLogger().uploadActionInfo("DesOpt decrypted","3DES 用当前钥无法解码密文,尝试使用原密钥解码密文");
                        // The current 3DES key failed, so the same ciphertext is retried with the
                        // caller's previous key.
                        return dentry(token, src, sign, keyType, true);
                    }
                }
            }
            /* 验证签名 */
            if (TextUtils.equals(toMD5(dsrc), new String(bsign))) {
                return dsrc;
            } else {
                if (isOldDesKey) {
                    RetrofitHelper.getInstance().getErrorLogger().uploadActionInfo("DesOpt decrypted","用原密钥解码密文后, 内容与签名不一样, 无法处理,响应到业务层");
                    HttpCaller.getInstance().d("DesOpt", "用原密钥解码密文后, 内容与签名不一样, 无法处理,响应到业务层");
                    throw new Exception("用老密钥也无法解码密文");
                }
                RetrofitHelper.getInstance().getErrorLogger().uploadActionInfo("DesOpt decrypted","用当前密钥解码密文后, 内容与签名不一样,尝试使用原密钥解码密文");
                HttpCaller.getInstance().d("DesOpt", "用当前密钥解码密文后, 内容与签名不一样,尝试使用原密钥解码密文");
                // Decryption succeeded but the signature did not match, which may mean the wrong
                // key, so the previous key is tried once.
                return dentry(token, src, sign, keyType, true);
            }
        }
    }
    
    private static String toMD5(String str) throws RuntimeException {
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            // The checked exception is turned into an unchecked one so that callers need not
            // declare it.
            throw new RuntimeException("md5");
        }
        return toHex(digest.digest(str.getBytes()));
    }
    
    /**
     * Gives two lowercase hex digits per byte; a null input returns null.
     */
    private static String toHex(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        StringBuilder ret = new StringBuilder();
        for (int i = 0; i<bytes.length; i++) {
            // The masks undo sign extension; for byte 0xAB (-85), -85>>4 is -6, and &0xF gives 10
            // ('a'), while the low nibble gives 11 ('b').
            int high = (bytes[i]>>4)&0xF;
            int low = bytes[i]&0xF;
            ret.append(Character.forDigit(high, 16));
            ret.append(Character.forDigit(low, 16));
        }
        return ret.toString();
    }

    /**
     * RSA加密算法,单纯的将数据用公钥加密,内部调用native方法
     * @param src
     * @return
     */
    public static byte[] entryRsa(String src){
        // An empty or null input returns null and skips the native call.
        if(TextUtils.isEmpty(src)){
            return null;
        }
        return mDesUtil.encryptRsa(src.getBytes(), DEBUG_ENCODE);
    }
    

    public static void setToken(String token) {
        // An empty token leaves both the in-memory and the stored token unchanged.
        if (TextUtils.isEmpty(token)) {
            return;
        }
        TOKEN = token;
        SharedPreferences sf = RetrofitHelper.getInstance().getsF();
        String stf = sf.getString(SF_TOKEN_ID, null);
        // The preference is written only when the value actually changes.
        if (!TextUtils.equals(token, stf)) {
            sf.edit().putString(SF_TOKEN_ID, TOKEN).apply();
        }
    }

    public static String getToken() {
        if (TOKEN == null) {
            // Without a stored token this returns "android", and that value is cached in TOKEN.
            TOKEN = RetrofitHelper.getInstance().getsF().getString(SF_TOKEN_ID, "android");
        }
        return TOKEN;
    }

    public static String getRsa() {
        // An empty cached value causes a reload each call; with nothing stored, "android" is
        // returned.
        if(TextUtils.isEmpty(RSA)){
            RSA = RetrofitHelper.getInstance().getsF().getString(SF_RSA_ID, "android");
        }
        return RSA;
    }
    
    public static void setRsa(String rsa) {
        // A null or unchanged value is ignored; a new value resets the request ids before it is
        // cached and saved.
        if(rsa!=null && !TextUtils.equals(rsa, RSA)){//相等,该项目顾不理
            setReqId(0);
            RSA = rsa;
            RetrofitHelper.getInstance().getsF().edit().putString(SF_RSA_ID, RSA).apply();
        }
    }

    public static int getReqId() {
        // The counter is incremented before it is returned, so the first id after setReqId(0) is
        // 1.
        return mReqId.addAndGet(1);
    }

    public static void setReqId(int id) {
        mReqId.getAndSet(id);
    }

    public static String byteToBase64ToString(byte[] b) {
        // NO_WRAP keeps line breaks out of the output, matching the NO_WRAP decode in fromBase64.
        byte[] benc = Base64.encode(b, Base64.NO_WRAP);
        return new String(benc);
    }

    /**
     * 带错误信息捕捉的base64解码
     *
     * @param b
     * @param excpReason
     * @return
     * @throws Exception
     */
    public static byte[] fromBase64(byte[] b, String excpReason) throws Exception {
        byte[] bdec = Base64.decode(b, Base64.NO_WRAP);
        // Only a null result is turned into an exception here; the decoder's own exceptions pass
        // straight to the caller.
        if (bdec == null) {
            throw new Exception("DesOpt handle Base.deocde throws exception and return null result");
        }
        return bdec;
    }

    /**
     * 仅仅提供测试
     * 
     * @return
     */
    @Deprecated
    public static String testGetStr(){
        return mDesUtil.getString();
    }
    
    
    public static String getDeskey() {
        // The value comes from the native DesUtil, not from the deskey field.
        return mDesUtil.getDesKey();
    }
}
