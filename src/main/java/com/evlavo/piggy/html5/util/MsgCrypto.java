/*
 * Builds a JSON text of user number, device id and current time, then encrypts it and signs it
 * with DesOpt, both from one plaintext.
 */
package com.evlavo.piggy.html5.util;

import com.google.gson.GsonUtils;
import com.evlavo.fund.net.http.ReqParams;
import com.evlavo.fund.net.util.DesOpt;
import com.evlavo.piggy.component.AppPiggy;
import com.evlavo.piggy.data.UserHelper;

import java.util.HashMap;

/**
 * H5 页面识别用户用的加密串：用户号、设备号和时间组成的明文，用与服务端约定的 3DES 密钥加密（encMsg），并附其签名（signMsg）。
 */
public class MsgCrypto {

    /** 加密前的明文。 */
    public static String getEncMsgBase() {
        HashMap<String, String> map = new HashMap<>();
        map.put("hboneNo", UserHelper.getCustNo());
        map.put("deviceId", AppPiggy.getAppPiggy().getMapStr().get("deviceId"));
        // The millisecond timestamp makes every call a new plaintext, so separate calls to encrypt
        // and to sign would not match; encryptAndSign builds one base for both.
        map.put("timestamp", String.valueOf(System.currentTimeMillis()));
        return GsonUtils.toJson(map);
    }

    public static String encrypt(String src) {
        try {
            return DesOpt.entry(new ReqParams(), src, "1");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String sign(String src) {
        try {
            return DesOpt.sign(src);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** 同一明文的 [密文, 签名]。 */
    public static String[] encryptAndSign() {
        String base = getEncMsgBase();
        return new String[]{encrypt(base), sign(base)};
    }
}
