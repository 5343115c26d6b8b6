/*
 * Adapts the UMeng share SDK to ThirdLoginProvider for WeChat: authorize requests the user's
 * WeChat platform info, and revoke deletes the stored WeChat authorization. Each call registers an
 * anonymous UMAuthListener that logs the outcome and maps it onto the callback: completion to
 * onSuccess, an SDK error to onError, and user cancellation to onFailed. onStart is ignored, and
 * the integer action code is only logged.
 */
package com.evlavo.piggy.account.thirdlogin;

import android.app.Activity;

import com.evlavo.lib.utils.LogUtils;
import com.evlavo.piggy.component.AppPiggy;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class WeChatLoginProvider implements ThirdLoginProvider<Map<String, String>> {
    private static final String TAG = "WeChatAuth";
    /**
     * Calls getShareHelper for its effect; the returned value is not kept.
     */
    public WeChatLoginProvider() {
        AppPiggy.getApp().getShareHelper();
    }

    @Override
    public void authorize(Activity activity, AuthCallback<Map<String, String>> callback) {
        // A null activity returns silently, so the callback is not invoked at all in that case.
        if (activity == null) {
            return;
        }
        UMShareAPI.get(activity).getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                LogUtils.d(TAG, "success, data:" + map);
                // The callback may be null; the SDK request still runs and its outcome is only
                // logged.
                if (callback == null) {
                    return;
                }
                // The SDK's map of profile fields is handed over unchanged.
                callback.onSuccess(map);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                LogUtils.e(TAG, "auth failed, action:" + i);
                throwable.printStackTrace();
                if (callback == null) {
                    return;
                }
                callback.onError();
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                LogUtils.d(TAG, "auth cancelled, action:" + i);
                if (callback == null) {
                    return;
                }
                callback.onFailed();
            }
        });
    }

    @Override
    public void revoke(Activity activity, AuthCallback<Map<String, String>> callback) {
        // Same null-activity rule as authorize: nothing is revoked and no callback fires.
        if (activity == null) {
            return;
        }
        UMShareAPI.get(activity).deleteOauth(activity, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                LogUtils.d(TAG, "delete wx auth success");
                if (callback == null) {
                    return;
                }
                // Success carries null instead of the SDK's map, so callers must not read profile
                // data from a revoke result.
                callback.onSuccess(null);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                LogUtils.d(TAG, "delete wx auth failed");
                throwable.printStackTrace();
                if (callback == null) {
                    return;
                }
                callback.onError();
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                LogUtils.d(TAG, "delete wx auth cancelled");
                if (callback == null) {
                    return;
                }
                callback.onFailed();
            }
        });
    }
}
