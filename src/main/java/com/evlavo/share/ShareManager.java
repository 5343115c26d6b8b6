/*
 * Sends a title, a text and a link to one social platform's own app through an ACTION_SEND intent
 * aimed at that app's package, or a text to the system SMS screen. Every platform method funnels
 * into shareTo, which first asks the Umeng share API whether the client is installed, then builds
 * one plain-text body from the text and link and reports the outcome to the listener with the
 * platform's type code.
 */
package com.evlavo.share;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.evlavo.lib.interfaces.IShareActionListener;
import com.evlavo.lib.interfaces.IShareHelper;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 分享到各平台：平台客户端未安装时回调 onError，否则把标题、描述和链接交给该平台的客户端；短信交给系统短信界面。
 * 回调中的类型与 ShareItem 相同：1 微信，2 朋友圈，3 微博，5 QQ，6 QQ空间。
 */
public class ShareManager {
    /**
     * Created when the class loads, so getInstance never returns null and needs no locking.
     */
    private static final ShareManager INSTANCE = new ShareManager();

    private String wxAppId;
    private String wxAppSecret;
    private String pyqAppId;
    private String pyqAppSecret;
    private String weiboKey;

    private ShareManager() {
    }

    public static ShareManager getInstance() {
        return INSTANCE;
    }

    public void init(String wxAppId, String wxAppSecret, String pyqAppId, String pyqAppSecret, String weiboKey) {
        this.wxAppId = wxAppId;
        this.wxAppSecret = wxAppSecret;
        this.pyqAppId = pyqAppId;
        this.pyqAppSecret = pyqAppSecret;
        this.weiboKey = weiboKey;
    }

    public void shareToWechat(Activity activity, String title, String text, String url, Object image, IShareActionListener listener) {
        shareTo(activity, SHARE_MEDIA.WEIXIN, IShareHelper.SHARE_TYPE_WECHAT, title, text, url, listener);
    }

    public void shareToMoments(Activity activity, String title, String text, String url, Object image, IShareActionListener listener) {
        shareTo(activity, SHARE_MEDIA.WEIXIN_CIRCLE, IShareHelper.SHARE_TYPE_WECHAT_MOMENT, title, text, url, listener);
    }

    public void shareToWeibo(Activity activity, String title, String text, String url, Object image, IShareActionListener listener) {
        // 微博正文已带链接
        shareTo(activity, SHARE_MEDIA.SINA, IShareHelper.SHARE_TYPE_SINA, title, text, null, listener);
    }

    public void shareToQq(Activity activity, String title, String text, String url, Object image, IShareActionListener listener) {
        shareTo(activity, SHARE_MEDIA.QQ, IShareHelper.SHARE_TYPE_QQ, title, text, url, listener);
    }

    public void shareToQzone(Activity activity, String title, String text, String url, Object image, IShareActionListener listener) {
        shareTo(activity, SHARE_MEDIA.QZONE, IShareHelper.SHARE_TYPE_QQZone, title, text, url, listener);
    }

    /**
     * Only the text goes into the message body; nothing is reported back, and a device with no SMS
     * app just logs the exception.
     */
    public void shareBySms(Context context, String title, String text, Object image) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
        intent.putExtra("sms_body", text);
        // Starting an activity from a non-Activity context needs a new task, otherwise Android
        // refuses the start.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each listener call carries the type code passed in here, so the screen can tell which
     * platform answered; a null listener is allowed on every path.
     */
    private void shareTo(Activity activity, SHARE_MEDIA media, int type, String title, String text, String url,
                         IShareActionListener listener) {
        // A missing client ends the call with onError and no intent is sent.
        if (!UMShareAPI.get(activity).isInstall(activity, media)) {
            if (listener != null) {
                listener.onError(type);
            }
            return;
        }
        StringBuilder body = new StringBuilder();
        if (!TextUtils.isEmpty(text)) {
            body.append(text);
        }
        // Text and link are joined with one space only when both are present: text abc and link u
        // give abc u, an empty text gives just u, and both empty give an empty body.
        if (!TextUtils.isEmpty(url)) {
            body.append(body.length() > 0 ? " " : "").append(url);
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // Restricting the intent to the client package skips the system chooser; if that package
        // has no matching activity the start throws and onError follows.
        intent.setPackage(media.getClientPackage());
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, body.toString());
        try {
            activity.startActivity(intent);
            // Success means the client's screen was opened; no result comes back from the client
            // itself.
            if (listener != null) {
                listener.onSuccess(type);
            }
        } catch (ActivityNotFoundException e) {
            if (listener != null) {
                listener.onError(type);
            }
        }
    }
}
