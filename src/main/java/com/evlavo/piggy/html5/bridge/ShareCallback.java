/*
 * Reports the outcome of a native share back to the page: success and error call
 * WebViewUtils.callShareCallback with the platform code as a string and a success flag, while a
 * cancel sends nothing. The Context is held weakly and the WebView strongly.
 */
package com.evlavo.piggy.html5.bridge;

import android.app.Activity;
import android.content.Context;
import android.webkit.WebView;

import com.evlavo.lib.interfaces.IShareActionListener;
import com.evlavo.piggy.component.AppPiggy;
import com.evlavo.piggy.html5.util.WebViewUtils;

import java.lang.ref.WeakReference;

public class ShareCallback implements IShareActionListener {

    private WebView webView;
    private WeakReference<Context> contextRef;

    public ShareCallback(Context context, WebView webView) {
        this.webView = webView;
        contextRef = new WeakReference<>(context);
    }

    @Override
    public void onCancel(int i) {
    }

    @Override
    public void onError(int i) {
        WebViewUtils.callShareCallback(webView, i + "", false);
        // The Context is cast to Activity here, so the constructor must receive an Activity.
        AppPiggy.getApp().getShareHelper().onShareError((Activity) contextRef.get(), i);
    }

    @Override
    public void onSuccess(int share_media, Object... obj) {
        WebViewUtils.callShareCallback(webView, share_media + "", true);
    }
}
