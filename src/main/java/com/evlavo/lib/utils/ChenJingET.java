/*
 * Keeps an activity's content view sized to the part of the window the soft keyboard leaves
 * visible. assistActivity attaches a global layout listener to the first child of the content
 * frame. On each layout pass the listener compares the bottom of the visible frame with the last
 * value it saw. When that value changes, it resets the child's height and bottom padding and
 * requests a new layout. The instance is kept alive only by that listener, so the call must come
 * after the activity's content view has been set.
 */
package com.evlavo.lib.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.lang.reflect.Method;

public class ChenJingET {

    /**
     * 用于解决activity 键盘弹出时顶起来的问题
     */
    public static void assistActivity(Activity activity) {
        new ChenJingET(activity);
    }

    private View mChildOfContent;
    /**
     * Last visible-frame bottom acted on; it starts at 0, so the first layout pass always resizes.
     */
    private int usableHeightPrevious;
    private FrameLayout.LayoutParams frameLayoutParams;

    private ChenJingET(final Activity activity) {
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        mChildOfContent = content.getChildAt(0);
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                possiblyResizeChildOfContent(activity);
            }
        });
        frameLayoutParams = (FrameLayout.LayoutParams) mChildOfContent.getLayoutParams();
    }

    private void possiblyResizeChildOfContent(Activity activity) {
        int usableHeightNow = computeUsableHeight();
        if (usableHeightNow != usableHeightPrevious) {//如果两次高度不一致
            //将计算的可视高度设置成视图的高度
            int usableHeightSansKeyboard = mChildOfContent.getRootView().getHeight();
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            // A drop of more than a quarter of the root height counts as the keyboard. For
            // example, a root of 2000 with a visible bottom of 1200 gives a difference of 800,
            // which is more than 500, so the height becomes 1200.
            if (heightDifference > (usableHeightSansKeyboard / 4)) {
                //软键盘出现了
                int tmp = usableHeightSansKeyboard - heightDifference;
                frameLayoutParams.height = tmp;
            } else {
                //软键盘隐藏了
                frameLayoutParams.height = usableHeightSansKeyboard;
            }
            //计算虚拟按键的偏移量
            mChildOfContent.setPadding(0, 0, 0, getHasVirtualKey(activity));
            mChildOfContent.requestLayout();//请求重新布局
            usableHeightPrevious = usableHeightNow;
        }
    }

    private int computeUsableHeight() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        // The bottom edge is used rather than the height, so the status bar at the top does not
        // count against the usable space.
        return (r.bottom);
    }

    /**
     * 虚拟按键的高度：屏幕真实高度减去可用显示高度
     *
     * @param activity
     * @return 虚拟按键高度
     */
    private int getHasVirtualKey(Activity activity) {
        int dpi = 0;
        WindowManager windowManager = activity.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        try {
            @SuppressWarnings("rawtypes")
            Class c = Class.forName("android.view.Display");
            @SuppressWarnings("unchecked")
            Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(display, displayMetrics);
            dpi = displayMetrics.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Real screen height, read through reflection, minus the height the default display
        // reports; the difference is the space taken by on-screen navigation keys.
        return dpi - activity.getWindowManager().getDefaultDisplay().getHeight();
    }
}
