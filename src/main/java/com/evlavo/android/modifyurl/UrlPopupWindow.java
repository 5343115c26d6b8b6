/*
 * Wraps a PopupWindow for choosing an address, passing the content view, size and focus straight
 * to the platform class.
 */
package com.evlavo.android.modifyurl;

import android.view.View;
import android.widget.PopupWindow;

/**
 * 地址选择弹窗
 */
public class UrlPopupWindow extends PopupWindow {
    public UrlPopupWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
    }
}
