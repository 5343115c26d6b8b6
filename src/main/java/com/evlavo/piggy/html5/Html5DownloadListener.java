/*
 * Handles WebView download requests by passing the URL to whatever app accepts a VIEW intent for
 * it, rather than downloading inside the WebView.
 */
package com.evlavo.piggy.html5;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import com.evlavo.lib.utils.StrUtils;

public class Html5DownloadListener implements DownloadListener {

    /**
     * Needed both to resolve the intent and to start it; a null context makes the listener ignore
     * every download.
     */
    private Context context;

    public Html5DownloadListener(Context context) {
        this.context = context;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        // url 安装包的路径
        // 用意图跳转
        // 需要用intent在主动跳转
        if (context != null && !StrUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            final Intent intent = new Intent("android.intent.action.VIEW", uri);
            // Checked first because startActivity throws ActivityNotFoundException when no
            // activity can handle the intent.
            if (context.getPackageManager().resolveActivity(intent, 0) != null) {
                context.startActivity(intent);
            }
        }

    }
}
