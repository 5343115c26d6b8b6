/*
 * A WebView that forwards every scroll-position change to one optional listener after the base
 * handling. setOnScrollListener replaces that listener, and null turns reporting off.
 */
package com.evlavo.lib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 支持滑动监听的WebView
 */
public class CanScrollListenerWebView extends WebView {

    public interface WebViewScrollListener {
        /**
         * Receives absolute scroll offsets, not deltas: the first pair is the new left and top,
         * the second pair the previous ones.
         */
        void onWebViewScrollChanged(int dx, int dy, int oldX, int oldY);
    }

    private WebViewScrollListener mWebViewScrollListener;

    public CanScrollListenerWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mWebViewScrollListener != null) {
            mWebViewScrollListener.onWebViewScrollChanged(l, t, oldl, oldt);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    public void setOnScrollListener(WebViewScrollListener webViewScrollListener) {
        this.mWebViewScrollListener = webViewScrollListener;
    }
}
