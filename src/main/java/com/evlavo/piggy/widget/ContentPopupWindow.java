/*
 * Wraps a view in a popup sized to the view's measured size, which closes on outside touches and
 * has a transparent background. showAnchored places it just under an anchor view and makes a tap
 * on the content dismiss it. The four-argument constructor only passes its values to PopupWindow
 * and leaves content null, so getContent returns null there.
 */
package com.evlavo.piggy.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.ScrollView;

import com.evlavo.lib.utils.ViewUtils;

public class ContentPopupWindow extends PopupWindow {
    private View content;

    public ContentPopupWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
    }

    public ContentPopupWindow(Context mContext, View content) {
        this.content = content;
        initPopup();
    }

    private void initPopup() {
        int ii[] = new int[2];
        // ViewUtils.measureView fills ii, and its two entries become the popup's width and height
        // below.
        ViewUtils.measureView(content, 0, 0, ii);
        setContentView(content);
        setWidth(ii[0]);
        setHeight(ii[1]);
        setOutsideTouchable(true);
        setFocusable(true);
        // Colour 0 is fully transparent, so only the content view shows.
        setBackgroundDrawable(new ColorDrawable(0));
    }

    public View getContent() {
        return content;
    }

    public void showAnchored(final Activity activity, View anchor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            int[] location = new int[2];
            anchor.getLocationInWindow(location);
            // y is the first pixel row below the anchor in window coordinates; an anchor at top
            // 200 with height 100 gives 300.
            int y = location[1] + anchor.getHeight();
            if (Build.VERSION.SDK_INT >= 25) {
                WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
                int screenHeight = windowManager.getDefaultDisplay().getHeight();
                // Stretches the popup from y to the display's bottom: a 1920-pixel display with y
                // at 300 gives height 1620.
                setHeight(screenHeight - y);
            }
            showAtLocation(activity.getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, y);
        } else {
            showAsDropDown(anchor);
        }
        View view = getContentView();
        if (view instanceof ScrollView) {
            view = ((ScrollView) view).getChildAt(0);
        }
        // The listener is set again on every show. The checks stop dismiss from running for a
        // finishing activity or a popup that is already closed.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity != null && !activity.isFinishing() &&
                        ContentPopupWindow.this.isShowing()) {
                    ContentPopupWindow.this.dismiss();
                }
            }
        });
    }

}
