package com.evlavo.fund.net;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import cn.com.brivotia.mobile.android.IMSSdk;
import cn.com.brivotia.mobile.android.managers.CertAndTokenManager;
import cn.com.brivotia.mobile.android.managers.CertManager;
import cn.com.brivotia.mobile.android.managers.SignManager;
import cn.com.brivotia.mobile.android.managers.TokenManager;
import cn.com.brivotia.mobile.android.managers.UserManager;
import cn.com.brivotia.mobile.android.result.Result;
import cn.com.brivotia.mobile.android.result.Result.ResultListener;

import com.google.gson.GsonUtils;
import com.evlavo.android.hbcgi.urls.CgiUrls;
import com.evlavo.android.hbcgi.urls.entity.HostType;
import com.evlavo.fund.net.base.RetrofitHelper;
import com.evlavo.fund.net.entity.GmUserCertInfo;
import com.evlavo.lib.utils.DbEncryUtil;
import okhttp3.HttpUrl;

import java.util.Map;

/**
 * Description .国密证书管理的方法类
 */

public class XaCaller {
    private static final String TAG = "XaCaller";

    /**
     * Callback carrying a method name and its data as strings.
     */
    public interface XaCallerLister {
        void handleHbResult(String method, String data);
    }
    /**
     * Logging through log() is off until enableLog(true) is called, and it controls only this
     * class's output, not the SDK's.
     */
    private boolean isEnableHbLog = false;
    // 国密证书后缀
    private static final String cert_suffix = "-GM";
    public static final String TYPE_TAG1 = "GuoMi";
    public static final String TYPE_TAG = "GM_ACTIONS";
    /**
     * hboneNo and pin live on the process-wide singleton, so every caller shares and overwrites
     * the same values.
     */
    private String hboneNo;
    private String pin;
    public String getHboneNo() {
        return hboneNo;
    }
    public void setHboneNo(String hboneNo) {
        this.hboneNo = hboneNo;
    }
    public String getPin() {
        return pin;
    }
    public void setPin(String pin) {
        this.pin = pin;
    }

    /**
     * singleton instance
     */
    private static class SingletonHolder {
        /**
         * The holder class is loaded only on the first getInstance call, which makes creation lazy
         * and thread-safe through class initialization.
         */
        private static final XaCaller DEFAULT_XA_CALLER = new XaCaller();
    }
    public static XaCaller getInstance() {
        return SingletonHolder.DEFAULT_XA_CALLER;
    }

    private String mProtocol = "https";
    /**
     * Debug output is emitted only while isEnableHbLog is true.
     */
    private void log(String tag, String msg) {
        if (isEnableHbLog) {
            Log.d(tag, msg);
        }
    }

    /**
     *sdk 是否已经被初始化
     */
    public static boolean initialization ;

    /**
     * 初始化sdk
     *
     * @param mContext       上下文
     * @param host           服务提供商的地址
     * @param clientId       服务提供商颁布的授权Id
     * @param clientSecret   与服务端约定的密钥
     * @param isDebug        true使用测试环境的SSL证书，false使用正式环境的SSL证书
     * @param deviceMark     设备标记
     * @param resultListener 结果回调接口
     */
    public void doInit(final Context mContext, String host, String clientId, String clientSecret,
                              boolean isDebug, String deviceMark, final ResultListener resultListener) {
        // Once a successful init sets the flag, later calls skip initialization entirely. A failed
        // init leaves it false, so the next call retries. The flag is only set inside the
        // callback, so two calls made before the first result arrives will both start
        // initialization.
        if (!initialization ) {
            // The context is stored on the SDK statically before initialization starts and stays
            // there for the life of the process.
            IMSSdk.mContext = mContext;
            log(TAG, "设备标记: " + deviceMark);
            log(TAG, "init sdk host: " + host);
            // The SSL certificate is passed only while mProtocol is "https", and null otherwise.
            // Since mProtocol is never reassigned in this class, isDebug alone chooses between the
            // test and release certificates.
            IMSSdk.initialization(mContext, host, TextUtils.equals(mProtocol, "https")
                    ? (isDebug ? mHttpsCertssl_debug : mHttpsCertssl_release) : null,
                    clientId, clientSecret, deviceMark, new ResultListener() {
                        @Override
                        public void handleResult(Result result) {
                            // "000000" is the success code here; decryptByCert checks for the same
                            // value.
                            if ("000000".equals(result.getResultID())) {
                                initialization  = true;
                                log(TAG, "初始化结果: " + result.getResultDesc());
                                // The network timeout is applied only after a successful init, so
                                // it does not apply to the init request itself.
                                IMSSdk.setNetworkTimeout(30);
                            } else {
                                initialization  = false;
                                log(TAG, "初始化结果: " + result.getResultDesc());
                            }
                            // The caller's listener is invoked on both success and failure, after
                            // the flag is updated. It must not be null, or the callback throws.
                            resultListener.handleResult(result);
                        }
                    });
        }
    }

    /**
     * 从配置文件中获取国密域名地址用于初始化
     * @return host:port，未找到时为null
     */
    public String getGuomiHostFromConfigFile() {

        Map<String, HostType> types = CgiUrls.getHostTypes();
        Map<String, String> addresses = CgiUrls.getHostAddresses();
        if (types == null || addresses == null) {
            return null;
        }
        // An empty target means no GM address has been found yet.
        String target = "";
        for (Map.Entry<String, HostType> type : types.entrySet()) {
            HostType hostType = type.getValue();
            String[] safePolicies = CgiUrls.splitHosts(hostType.safePolicy);
            String[] hostKeys = CgiUrls.splitHosts(hostType.hostArr);
            // 判断是否存在国密地址
            if (safePolicies != null && hostKeys != null && safePolicies.length == hostKeys.length) {
                for (int i = 0; i < safePolicies.length; i++) {
                    // 如果存在国密地址取第一个返回
                    if (TextUtils.equals("3", safePolicies[i])) {
                        // If the matched key has no entry in addresses, target becomes null. The
                        // outer loop then goes on to the next type.
                        target = addresses.get(hostKeys[i]);
                        break;
                    }
                }
                // Ends the search across types as soon as one usable address is found.
                if (!TextUtils.isEmpty(target)) {
                    break;
                }
            }
        }
        if (!TextUtils.isEmpty(target)) {
            // An address that HttpUrl cannot parse gives null, the same as not found. A parsed
            // "https" address with no explicit port yields port 443, so the result is like
            // "host:443".
            HttpUrl u = HttpUrl.parse(target);
            if (u != null) {
                return u.host() + ":" + u.port();
            }
        }
        return null;
    }

    /**
     * 开启本类日志
     *
     * @param debug true为开启，false为关闭
     */
    public void enableLog(boolean debug) {
        isEnableHbLog = debug;
    }

    public boolean isCollaborative() {
        return IMSSdk.isCollaborative();
    }

    // 设置SDK日志开关
    public void setEnableLog(boolean isopen){
        IMSSdk.enableLog(isopen);
    }
    /**
     * 判断服务提供商是否开通CAP服务
     */
    public boolean isInfosecCollaborative() {
        return IMSSdk.isInfosecCollaborative();
    }

    /**
     * 判断服务提供商是否开通证书和令牌匹配
     *
     * @return stateCode：true or false
     */
    public boolean isPairedCert() {
        return IMSSdk.isPairedCert();
    }

    /**
     * 判断服务提供商是否开通证书
     */
    public boolean isCertAvailable() {
        return IMSSdk.isCertAvailable();
    }

    /**
     * 判断服务提供商是否开通令牌
     */
    public boolean isTokenAvailable() {
        return IMSSdk.isTokenAvailable();
    }

    /**
     * 判断服务提供商是否开通PDF
     */
    public boolean isPDFAvailable() {
        return IMSSdk.isPDFAvailable();
    }

    /**
     * 判断服务提供商是否开通证书或令牌的任意一种
     */
    public boolean isSignAvailable() {
        return IMSSdk.isSignAvailable();
    }

    /**
     * server端是否强制应用升级
     */
    public boolean isAppForceUpdate() {
        return IMSSdk.isAppForceUpdate();
    }

    /**
     * 获取服务提供商初始化时设置的印章图片尺寸
     */
    public int getSealerImageSize() {
        return IMSSdk.getSealerImageSize();
    }

    /**
     * 获取服务提供商初始化时设置的签名算法一次性口令有效时间
     */
    public int getSignCodeExpireMillSeconds() {
        return IMSSdk.getSignCodeExpireMillSeconds();
    }

    /**
     * 令牌种子申请
     *
     * @param context        上下文
     * @param userID         用户标识
     * @param password       授权密码，软证书密码，用户注册时输入的密码
     * @param resultListener 结果回调接口
     */
    public void requestSeed(Context context, String userID, String password, ResultListener resultListener) {
        // A new manager is built on every call, and this class keeps no manager state between
        // calls.
        TokenManager manager = new TokenManager(context);
        manager.requestSeed(userID, password, resultListener);
    }

    /**
     * 令牌种子升级
     */
    public void updateSeed(Context context, String userID, String oldSeed, ResultListener resultListener) {
        TokenManager manager = new TokenManager(context);
        manager.updateSeed(userID, oldSeed, resultListener);
    }

    /**
     * Returns a fresh manager each time, so callers can hold it without affecting other calls.
     */
    public CertManager getCertManager(Context context) {
        return new CertManager(context);
    }

    /**
     * 证书状态查询
     * <p>
     * 调用服务端接口，根据本地证书查询证书状态.
     *
     * @param context        上下文
     * @param userID         用户标识
     * @param resultListener 结果回调接口
     */
    public void getStatusOnLine(Context context, String userID, ResultListener resultListener) {
        CertManager manager = new CertManager(context);
        manager.getStatusOnLine(userID, resultListener);
    }

    /**
     * 获取证书项
     *
     * @param context   上下文
     * @param userID    用户标识
     * @param fieldType 证书项类型
     * @return 证书项
     */
    public String getCertField(Context context, String userID, int fieldType, ResultListener resultListener) {
        CertManager manager = new CertManager(context);
        // Returns synchronously; the resultListener parameter is never called.
        String certField = manager.getCertField(userID, fieldType);
        return certField;
    }

    /**
     * 申请证书
     *
     * @param context        上下文
     * @param userID         用户标识
     * @param csrInfo        CSR信息，通过CSR工具生成，参数格式如下
     *                       CN=<用户名>, OU=<组织项>, O=<组织>, C=<国家>
     * @param resultListener 结果回调接口
     */
    public void requestCert(Context context, String userID, String csrInfo, String password, ResultListener resultListener) {
        CertManager manager = new CertManager(context);
        manager.requestCert(userID, csrInfo,password,resultListener);
    }

    /**
     * 证书更新
     *
     * @param context        上下文
     * @param userID         用户标识
     * @param pkcs10         CSR信息，通过CSR工具生成
     * @param resultListener 结果回调接口
     */
    public void updateCert(Context context, String userID, String pkcs10, ResultListener resultListener) {
        CertManager manager = new CertManager(context);
        manager.updateCert(userID, pkcs10, resultListener);
    }

    /**
     * 获取证书
     *
     * @param context 上下文
     * @param userID  用户标识
     * @return certChain certChain数据，Base64编码格式
     */
    public String getCert(Context context, String userID) {
        CertManager manager = new CertManager(context);
        return manager.getCert(userID);
    }

    /**
     * 获取证书公钥
     *
     * @param context 上下文
     * @param userID  用户标识
     * @return certPublicKey，Base64编码格式
     */
    public String getCertPubKey(Context context, String userID) {
        CertManager manager = new CertManager(context);
        return manager.getCertPubKey(userID);
    }

    /**
     * 判断证书是否存在
     *
     * @param context 上下文
     * @param userID  用户标识
     * @return true证书存在，false证书不存在
     */
    public boolean isCertExist(Context context, String userID) {
        CertManager manager = new CertManager(context);
        return manager.isCertExist(userID);
    }

    /**
     * 证书pin码修改
     *
     * @param context        上下文
     * @param userID         用户标识
     * @param oldPIN         用户旧PIN码
     * @param newPIN         用户新PIN码
     * @param resultListener 结果回调接口
     */
    public void changePIN(Context context, String userID, String oldPIN, String newPIN, ResultListener resultListener) {
        CertManager manager = new CertManager(context);
        manager.changePIN(userID, oldPIN, newPIN, resultListener);
    }

    /**
     * 证书pin码校验
     *
     * @param context        上下文
     * @param userID         用户标识
     * @param pin            用户PIN码
     * @param resultListener 结果回调接口
     */
    public void verifyPIN(Context context, String userID, String pin, ResultListener resultListener) {
        CertManager manager = new CertManager(context);
        manager.verifyPIN(userID, pin, resultListener);
    }

    /**
     * 删除用户
     *
     * @param context 上下文
     * @param userId  用户标识
     * @return 删除结果
     */
    public boolean deleteUser(Context context, String userId) {
        UserManager manager = new UserManager(context);
        return manager.deleteUser(userId);
    }

    /**
     * 删除证书
     *
     * @param context 上下文
     * @param userID  用户标识
     * @return 删除结果
     */
    public boolean deleteCert(Context context, String userID) {
        CertManager manager = new CertManager(context);
        return manager.deleteCert(userID);
    }

    /**
     * 证书公钥加密
     *
     * @param context 上下文
     * @param userID  用户标识
     * @param text    原文
     * @return byte[] 密文
     */
    public byte[] encryptByCert(Context context, String userID, String text) {
        CertManager manager = new CertManager(context);
        // text must not be null. getBytes() uses the platform default charset, which is UTF-8 on
        // Android.
        byte[] resultArray = manager.encryptByCert(userID, text.getBytes());
        return resultArray;
    }

    /**
     * 证书私钥解密，结果以Toast显示
     *
     * @param context        上下文
     * @param userID         用户标识
     * @param password       授权密码，注册时的密码
     * @param text           原文
     * @param resultListener 结果回调接口
     */
    public void decryptByCert(final Context context, String userID, String password, byte[] text, ResultListener resultListener) {
        CertManager manager = new CertManager(context);
        // The caller's resultListener is not passed on; only the local toast listener receives the
        // result.
        manager.decryptByCert(userID, password, text, new ResultListener() {

            @Override
            public void handleResult(Result result) {
                if (TextUtils.equals("000000", result.getResultID())) {
                    // Both toasts are shown from the SDK callback, which must therefore arrive on
                    // a thread with a Looper. The decrypted result reaches the user only through
                    // the toast; the resultListener parameter is never called.
                    Toast.makeText(context, result.getResultDesc(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "解密数据失败:" + result.toString(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 制作数字信封
     *
     * @param context  上下文
     * @param userID   用户标识
     * @param password 授权密码，注册时的密码
     * @param text     原文
     * @return 信封原文
     */
    public String makeEnvelop(Context context, String userID, String password, String text) {
        CertManager manager = new CertManager(context);
        // text must not be null and is encoded with the default charset. The envelope always uses
        // "sms4-cbc".
        return manager.makeEnvelop(userID, "sms4-cbc", text.getBytes());
    }

    /**
     * 制作加密数字信封
     *
     * @param context 上下文
     * @param userID  用户标识
     * @param certb64 加密证书
     * @param text    原文
     * @return 信封原文
     */
    public String makeEnvelopWithPubCert(Context context, String userID, String certb64, byte[] text) {
        CertManager manager = new CertManager(context);
        // The envelope always uses "sms4-cbc".
        return manager.makeEnvelopWithPubCert(userID, "sms4-cbc", text);
    }

    /**
     * 制作签名数字信封
     *
     * @param context        上下文
     * @param userID         用户标识
     * @param sourceb64      原文
     * @param password       授权密码，注册时的密码
     * @param envelopByteB64 数字信封
     * @param certb64        证书
     * @param resultListener 结果回调接口
     */
    public void makeSignedEnvelop(Context context, String userID, String sourceb64, String password, byte[] envelopByteB64, String certb64, ResultListener resultListener) {
        CertManager manager = new CertManager(context);
        manager.makeSignedEnvelop(userID, sourceb64, password, envelopByteB64, certb64, resultListener);
    }

    /**
     * 制作加密签名数字信封
     *
     * @param context     上下文
     * @param userID      用户标识
     * @param sourceb64   原文
     * @param password    授权密码，软证书密码，用户注册时输入的密码
     * @param encCertB64  加密证书，制作数字信封
     * @param signCertB64 签名证书
     * @param resultListener 结果回调接口
     */
    public void makeEnvelopWithPubCertAndAttachSign(Context context, String userID, String sourceb64, String password, String encCertB64, byte[] signCertB64, ResultListener resultListener) {
        CertManager manager = new CertManager(context);
        manager.makeEnvelopWithPubCertAndAttachSign(userID, sourceb64, password, encCertB64, signCertB64, resultListener);
    }

    /**
     * 打开数字信封
     *
     * @param context        上下文
     * @param userID         用户标识
     * @param envelopByteB64 信封原文
     * @param resultListener 结果回调接口
     */
    public void openEnvelop(Context context, String userID, String envelopByteB64, String password, ResultListener resultListener) {
        CertManager manager = new CertManager(context);
        manager.openEnvelop(userID, envelopByteB64, password, resultListener);
    }

    /**
     * 申请令牌
     *
     * @param context          上下文
     * @param userID           用户标识
     * @param onetimeCode      用户的令牌口令
     * @param resultListener   结果回调接口
     */
    public void request(Context context, String userID, String onetimeCode, ResultListener resultListener) {
        CertAndTokenManager manager = new CertAndTokenManager(context);
        manager.request(userID, onetimeCode, resultListener);
    }

    /**
     * 申请令牌
     *
     * @param context              上下文
     * @param userID               用户标识
     * @param onetimeCode          用户的令牌口令
     * @param resultListener       结果回调接口
     */
    public void update(Context context, String userID, String onetimeCode, ResultListener resultListener) {
        // Uses the same request call as request(), so both methods send identical arguments to the
        // SDK.
        CertAndTokenManager manager = new CertAndTokenManager(context);
        manager.request(userID, onetimeCode, resultListener);
    }

    /**
     * 证书、令牌原文签名
     *
     * @param context        上下文
     * @param userID         用户标识
     * @param password       授权密码，注册时的密码
     * @param data           原文
     * @param resultListener 结果回调接口
     */
    public void sign(Context context, String userID, String password, String data, ResultListener resultListener) {
        SignManager manager = new SignManager(context);
        manager.sign(userID, password, data.getBytes(), 1,
                resultListener);
    }

    /**
     * 证书原文签名
     *
     * @param context  上下文
     * @param userID   用户标识
     * @param password 授权密码，注册时的密码
     * @param data     原文
     * @return 签名结果
     */
    public Result signSync(Context context, String userID, String password, byte[] data) {
        SignManager manager = new SignManager(context);
        // Blocks until the SDK returns, so it must not be called on the main thread if signing
        // takes long.
        Result result = manager.signSync(userID, password, data, 1);
        return result;
    }

    /**
     * 证书摘要签名
     *
     * @param context  上下文
     * @param userID   用户标识
     * @param password 授权密码，注册时的密码
     * @param data     原文
     * @param hashAlg  摘要算法
     * @param sealer   印章签
     * @param resultListener 结果回调接口
     */
    public void signHash(Context context, String userID, String password, byte[] data, int hashAlg, String sealer, ResultListener resultListener) {
        SignManager manager = new SignManager(context);
        manager.signHash(userID, password, data, hashAlg, sealer, resultListener);
    }

    /**
     * 服务端证书、令牌分离签名验证
     *
     * @param context        上下文
     * @param sourceb64      原文
     * @param signature      签名
     * @param resultListener 数据回调接口
     */
    public void detachVerifyOnLine(Context context, String sourceb64, String signature, ResultListener resultListener) {
        SignManager manager = new SignManager(context);
        manager.detachVerifyOnLine(sourceb64, signature, resultListener);
    }

    /**
     * 存储证书信息
     */
    public void saveUserCertInfo(String userId,GmUserCertInfo ff){
        // An empty userId or null info is ignored silently, and nothing is written.
        if(TextUtils.isEmpty(userId)||ff==null){
            return;
        }
        String text=GsonUtils.toJson(ff);
        HttpCaller.getInstance().d(TAG, "证书状态 = " + text);
        try {
            // The storage key is userId plus "-GM", so user "u1" is stored under "u1-GM". The
            // value is the JSON form encrypted with DbEncryUtil. apply() writes asynchronously,
            // and any encryption failure is only printed, leaving the previous value in place.
            RetrofitHelper.getInstance().getsF().edit().putString(userId + cert_suffix, DbEncryUtil.getDES(text)).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取证书状态本地
     */
    public GmUserCertInfo getUserCertInfo(String userId) {
        // Returns null for an empty userId, a missing entry, or unreadable data.
        GmUserCertInfo ff = null;
        if (TextUtils.isEmpty(userId)) {
            return ff;
        }
        // Reads the same "-GM" key written by saveUserCertInfo.
        String encf = RetrofitHelper.getInstance().getsF().getString(userId + cert_suffix, null);
        if (!TextUtils.isEmpty(encf)) {
            try {
                // A value that fails to decrypt or parse is dropped without error, so the caller
                // gets null, the same as when nothing was stored.
                ff = GsonUtils.toObj(DbEncryUtil.getDESOri(encf), GmUserCertInfo.class);
            } catch (Exception ignored) {
            }
        }
        return ff;
    }

    // SDK初始化使用的SSL证书（正式环境）
    private String mHttpsCertssl_release ="-----BEGIN CERTIFICATE-----\n" +
            "MIIB4TCCAYigAwIBAgIFP3MWDZYwCgYIKoEcz1UBg3UwRTELMAkGA1UEBhMCQ04x\n" +
            "EDAOBgNVBAoMB0VIb3dCdXkxEzARBgNVBAsMCkVIb3dCdXlfR00xDzANBgNVBAMM\n" +
            "BlJPT1RDQTAgFw0yMTEwMTkwMzI0MTNaGA8yMDYxMTAxOTAzMjQxM1owRTELMAkG\n" +
            "A1UEBhMCQ04xEDAOBgNVBAoMB0VIb3dCdXkxEzARBgNVBAsMCkVIb3dCdXlfR00x\n" +
            "DzANBgNVBAMMBlJPT1RDQTBZMBMGByqGSM49AgEGCCqBHM9VAYItA0IABOn3kqFo\n" +
            "eVXV/ULougXsVE9La8lqNEBNbYmB8PxaiahOxKur7GoIt8TJZhRHjz1CCZTwa8T2\n" +
            "MPDNB9PmuNHO3i6jYzBhMB8GA1UdIwQYMBaAFEE9eX1MDCEtzHVdCOFGgxpGlMef\n" +
            "MA8GA1UdEwEB/wQFMAMBAf8wDgYDVR0PAQH/BAQDAgEGMB0GA1UdDgQWBBRBPXl9\n" +
            "TAwhLcx1XQjhRoMaRpTHnzAKBggqgRzPVQGDdQNHADBEAiBglW9LHGzhPghRAkoO\n" +
            "Ikhrm6sxMlKfOTAu/ES5LyWyJwIgCHSbIcYQAr4FNkvm1dpAh+WAqvzeqkOa3sY3\n" +
            "cwEJB3M=\n" +
            "-----END CERTIFICATE-----";
    // SDK初始化使用的SSL证书（测试环境）
    private String mHttpsCertssl_debug = "-----BEGIN CERTIFICATE-----\n" +
            "MIIB8DCCAZagAwIBAgIFDHDBFOswCgYIKoEcz1UBg3UwTDELMAkGA1UEBhMCQ04x\n" +
            "EDAOBgNVBAoMB0VIb3dCdXkxFTATBgNVBAsMDEVIb3dCdXlfVEVTVDEUMBIGA1UE\n" +
            "AwwLVEVTVF9ST09UQ0EwIBcNMjIwMzA0MDUyMDQ1WhgPMjA3MjAzMDQwNTIwNDVa\n" +
            "MEwxCzAJBgNVBAYTAkNOMRAwDgYDVQQKDAdFSG93QnV5MRUwEwYDVQQLDAxFSG93\n" +
            "QnV5X1RFU1QxFDASBgNVBAMMC1RFU1RfUk9PVENBMFkwEwYHKoZIzj0CAQYIKoEc\n" +
            "z1UBgi0DQgAEst2KrdqAwPK0M3rEAJHN60iHD0RDNgC9zKXjabsK3Hdr/vJNEULl\n" +
            "ADF7416CSJzgs9OcPZgMB5KYEBmmcTml86NjMGEwHwYDVR0jBBgwFoAUnUQ2wsTq\n" +
            "X2YUGWifmjPKHlQIGaAwDwYDVR0TAQH/BAUwAwEB/zAOBgNVHQ8BAf8EBAMCAQYw\n" +
            "HQYDVR0OBBYEFJ1ENsLE6l9mFBlon5ozyh5UCBmgMAoGCCqBHM9VAYN1A0gAMEUC\n" +
            "IARiAfdsAS9kN3CJViuC+wwQjjbxzBg22Ra+1cRB5GYoAiEAlmqskg4NiD/78sC8\n" +
            "6147SWm77THovg594zItux4Exto=\n" +
            "-----END CERTIFICATE-----";

    // 加密证书（正式环境）
    public static String encCert = "-----BEGIN CERTIFICATE-----\n" +
            "MIICRjCCAeygAwIBAgIFP3MWDaIwCgYIKoEcz1UBg3UwRTELMAkGA1UEBhMCQ04x\n" +
            "EDAOBgNVBAoMB0VIb3dCdXkxEzARBgNVBAsMCkVIb3dCdXlfR00xDzANBgNVBAMM\n" +
            "BlJPT1RDQTAeFw0yMTEwMTkwNTE1MTFaFw0zMTEwMTkwNTE1MTFaMEkxCzAJBgNV\n" +
            "BAYTAkNOMRAwDgYDVQQKDAdFSG93QnV5MRMwEQYDVQQLDApFSG93QnV5X0dNMRMw\n" +
            "EQYDVQQDDApFSG93QnV5RU5DMFkwEwYHKoZIzj0CAQYIKoEcz1UBgi0DQgAEVNaa\n" +
            "iaG8k7oct+f2TR4AOGgZOHiqdsi6vLDaYBhN5q8k7w8Ie62yq9RrOg9drOhiBZ07\n" +
            "ylSoJSM7ZQNjhWIccqOBxDCBwTAfBgNVHSMEGDAWgBRBPXl9TAwhLcx1XQjhRoMa\n" +
            "RpTHnzAJBgNVHRMEAjAAMGQGA1UdHwRdMFswWaBXoFWkUzBRMQ0wCwYDVQQDDARj\n" +
            "cmwxMQwwCgYDVQQLDANjcmwxEzARBgNVBAsMCkVIb3dCdXlfR00xEDAOBgNVBAoM\n" +
            "B0VIb3dCdXkxCzAJBgNVBAYTAkNOMA4GA1UdDwEB/wQEAwIGwDAdBgNVHQ4EFgQU\n" +
            "Pz/29NlYlP25+74JoEx/kvfTWCwwCgYIKoEcz1UBg3UDSAAwRQIgQn2GR8GySewS\n" +
            "Rg3XkicLTf13vIhN6N31tPVcTDWnSKwCIQDg4MrUoyCF1FORViFH3VfkIYuWibJT\n" +
            "zMKNuoD9kqL//Q==\n" +
            "-----END CERTIFICATE-----";

    // 加密证书（测试环境）
    public static String encCert_debug = "-----BEGIN CERTIFICATE-----\n" +
            "MIICHDCCAcOgAwIBAgIFDHDBFU8wCgYIKoEcz1UBg3UwTDELMAkGA1UEBhMCQ04x\n" +
            "EDAOBgNVBAoMB0VIb3dCdXkxFTATBgNVBAsMDEVIb3dCdXlfVEVTVDEUMBIGA1UE\n" +
            "AwwLVEVTVF9ST09UQ0EwHhcNMjIwMzA5MDYwNTQ2WhcNMzIwMzA5MDYwNTQ2WjAX\n" +
            "MRUwEwYDVQQDDAxFSG93QnV5X1Rlc3QwWTATBgcqhkjOPQIBBggqgRzPVQGCLQNC\n" +
            "AATB3zeWCIARWiYnrWS5p5Ps1U49vKWo48e31+Lsz4Ntrs/GU6Oq0ps5QFlsytqb\n" +
            "Q23e0sl1tPYiqhNA135AOQnXo4HGMIHDMB8GA1UdIwQYMBaAFJ1ENsLE6l9mFBlo\n" +
            "n5ozyh5UCBmgMAkGA1UdEwQCMAAwZgYDVR0fBF8wXTBboFmgV6RVMFMxDTALBgNV\n" +
            "BAMMBGNybDExDDAKBgNVBAsMA2NybDEVMBMGA1UECwwMRUhvd0J1eV9URVNUMRAw\n" +
            "DgYDVQQKDAdFSG93QnV5MQswCQYDVQQGEwJDTjAOBgNVHQ8BAf8EBAMCBsAwHQYD\n" +
            "VR0OBBYEFOkqpOxj+4378dMzVXNXcwA40EfsMAoGCCqBHM9VAYN1A0cAMEQCIHeu\n" +
            "BGIU51Ep3lz7wxtVienkJQ7sI73dPbaLAz5zWk/RAiBZG/uE6LAnk2tpg5ziXAtW\n" +
            "3q+OBQWZxTtefO7HFMxy8A==\n" +
            "-----END CERTIFICATE-----";
}
