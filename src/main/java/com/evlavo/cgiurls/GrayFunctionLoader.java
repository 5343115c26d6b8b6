/*
 * Fetches the server's gray-release feature list for an order and turns it into five boolean
 * switches. requestGrayList sends the request with the OS version, H5 version, session token and
 * customer number, and its callback hands the reply to applyGrayList. That method keeps the raw
 * list on AppPiggy, derives each switch from the matching entries and writes all five to the app
 * SharedPreferences in one apply. It then broadcasts com.gmGray.bd whether or not the reply was a
 * success, so listeners can reread the switches.
 */
package com.evlavo.cgiurls;

import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.evlavo.datalib.entity.common.GrayFunctionBean;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.h5.Html5FileUtil;
import com.evlavo.lib.compont.GlobalApp;
import com.evlavo.lib.utils.LogUtils;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.lib.utils.SysUtils;
import com.evlavo.piggy.component.AppPiggy;
import com.evlavo.piggy.data.PiggyApiRequests;
import com.evlavo.piggy.data.UserHelper;

import java.util.HashMap;
import java.util.List;

public class GrayFunctionLoader {

    private static volatile GrayFunctionLoader instance;

    public static GrayFunctionLoader getInstance() {
        if (instance == null) {
            synchronized (GrayFunctionLoader.class) {
                instance = new GrayFunctionLoader();
            }
        }
        return instance;
    }

    private GrayFunctionLoader() {
    }

    public static void requestGrayList(String orderNo) {
        LogUtils.d("XaCaller", "requestGrayList-------->" + orderNo);
        // The token stays null when AppPiggy has no parameter map yet; the request is still sent.
        HashMap<String, String> hashMap = AppPiggy.getAppPiggy().getMapStr();
        String token = null;
        if (hashMap != null){
            token = hashMap.get("token");
        }
        PiggyApiRequests.requestGray("android" + SysUtils.getOsVersion(), Html5FileUtil.getVersion(),
                token, "", UserHelper.getCustNo(), orderNo, 1,
                result -> applyGrayList(orderNo, result));
    }

    private static void applyGrayList(String orderNo, ReqResult result) {
        if (result.isSuccess() && result.mData != null) {
            LogUtils.d("requestGrayList", "test-------->in----" + orderNo);
            try {
                // A reply whose data is not a list of GrayFunctionBean fails the casts below; the
                // catch then skips the preference write, but the broadcast after the if still goes
                // out.
                List list = (List) result.mData;
                AppPiggy.mGrayFunctionBeanList = list;

                // These defaults are written for every key missing from the list, so an absent key
                // resets its stored switch: the report alert stays on and the other four stay off.
                boolean fun_report_alert = true;
                boolean fun_imgloader_glide = false;
                boolean fun_h5_force_remote = false;
                boolean fun_user_log_switch = false;
                boolean net_gm_safe_policy = false;

                SharedPreferences.Editor edit = GlobalApp.getApp().getsF().edit();

                for (int i = 0; i < list.size(); i++) {
                    GrayFunctionBean mBean = (GrayFunctionBean) list.get(i);
                    // The report alert is on for any status except B, while the other switches
                    // need exactly A; for example status C gives report alert true but image
                    // loader false. A key that appears twice takes the status of its last entry.
                    if (StrUtils.equals("fun_report_alert", mBean.getKey())) {
                        fun_report_alert = !TextUtils.equals("B", mBean.getStatus());
                    } else if (StrUtils.equals("fun_h5_force_remote", mBean.getKey())) {
                        fun_h5_force_remote = TextUtils.equals("A", mBean.getStatus());
                    } else if (StrUtils.equals("fun_imgloader_glide", mBean.getKey())) {
                        fun_imgloader_glide = TextUtils.equals("A", mBean.getStatus());
                    } else if (StrUtils.equals("android_user_log_switch", mBean.getKey())) {
                        fun_user_log_switch = TextUtils.equals("A", mBean.getStatus());
                    }else if(StrUtils.equals("net_gm_safe_piggy", mBean.getKey())){
                        net_gm_safe_policy = TextUtils.equals("A", mBean.getStatus());
                    }

                }

                edit.putBoolean("SF_GRAY_FUNC_FOR_IMAGELOADER", fun_imgloader_glide)          //图片加载库
                        .putBoolean("SF_GRAY_FUNC_FOR_H5_FORCE_REMOTE", fun_h5_force_remote)  //H5强制访问远程
                        .putBoolean("SF_GRAY_FUNC_FOR_REPORT_ALERT", fun_report_alert)        //报警开关
                        .putBoolean("SF_GRAY_FUNC_FOR_USER_LOG_SIWTCH", fun_user_log_switch)  //APP用户信息打点
                        .putBoolean("SF_GRAY_GM_SAFEPOLICY", net_gm_safe_policy)              //安全策略开关
                        .apply();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        LogUtils.d("XaCaller","gray_action----------send>11111111111111");
        LocalBroadcastManager.getInstance(GlobalApp.getApp()).sendBroadcast(new Intent("com.gmGray.bd"));
    }

}
