/*
 * Null-tolerant helpers for common view chores, each returning quietly when its view is null.
 * measureView serves callers directly and also drives setListViewHeightBasedOnChildren, which
 * measures every adapter row with it and sums the heights. scrollToView reads window positions
 * only when its delayed task runs, and getActionBarView looks the bar up by resource name.
 */
package com.evlavo.lib.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;

/** Small view helpers: null-safe visibility, the soft keyboard, measuring and scrolling. */
public class ViewUtils {

    /** Sets the visibility when the view exists and it differs. */
    public static void setVisibility(View view, int visibility) {
        // Skipping an unchanged value avoids needless setVisibility calls.
        if (view != null && view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }

    /** VISIBLE or GONE. */
    public static void setVisible(View view, boolean visible) {
        setVisibility(view, visible ? View.VISIBLE : View.GONE);
    }

    /** Shows the soft keyboard for view, or hides it from view's window. */
    public static void showKeybord(View view, boolean show) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        if (show) {
            // Focus is requested first because showSoftInput acts for the view that has focus.
            view.requestFocus();
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        } else {
            // Hiding goes by window token, so any view in the same window can close the keyboard.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Measures view with the given measure specs (0 means unspecified) and writes its measured
     * width and height into wh[0] and wh[1].
     */
    public static void measureView(View view, int widthSpec, int heightSpec, int[] wh) {
        if (view == null) {
            return;
        }
        if (view.getLayoutParams() == null) {
            // A view without layout params gets wrap-content ones, and they stay on it after this
            // call.
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // A zero spec becomes unspecified, so the view takes its natural size in that direction.
        int ws = widthSpec != 0 ? widthSpec : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int hs = heightSpec != 0 ? heightSpec : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(ws, hs);
        // wh is optional; when it is null or shorter than two the view is still measured but
        // nothing is written.
        if (wh != null && wh.length >= 2) {
            wh[0] = view.getMeasuredWidth();
            wh[1] = view.getMeasuredHeight();
        }
    }

    /**
     * After delayMs, scrolls scrollView so that target's bottom plus offsetDp shows (used when
     * the keyboard comes up over a form).
     */
    public static void scrollToView(final ScrollView scrollView, final View target, final int offsetDp, long delayMs) {
        if (scrollView == null || target == null) {
            return;
        }
        // Positions are read when the task runs after delayMs, not at call time, so they reflect
        // any layout change in between.
        scrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                int[] sv = new int[2];
                int[] tv = new int[2];
                scrollView.getLocationInWindow(sv);
                target.getLocationInWindow(tv);
                // Example: target top 1200, height 200 and an offset of 32 px from dip2px make
                // 1432; if the scroll view ends at 1400 it scrolls down by 32. It only ever
                // scrolls down.
                int targetBottom = tv[1] + target.getHeight() + DensityUtils.dip2px(offsetDp);
                int visibleBottom = sv[1] + scrollView.getHeight();
                if (targetBottom > visibleBottom) {
                    scrollView.smoothScrollBy(0, targetBottom - visibleBottom);
                }
            }
        }, delayMs);
    }

    /** Makes a ListView inside a scrolling parent as high as all its rows and dividers. */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter adapter = listView == null ? null : listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int total = 0;
        // Rows are measured at most as wide as the list currently is.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.AT_MOST);
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each row is built anew with no recycled view, only to be measured.
            View item = adapter.getView(i, null, listView);
            measureView(item, widthSpec, 0, null);
            total += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams lp = listView.getLayoutParams();
        // Dividers sit only between rows: three rows of 100 px and a 2 px divider give 304, and an
        // empty adapter gives 0. The list must already have layout params.
        lp.height = total + listView.getDividerHeight() * Math.max(adapter.getCount() - 1, 0);
        listView.setLayoutParams(lp);
    }

    /** The action bar's container view of the activity's window, or null. */
    public static View getActionBarView(Activity activity) {
        if (activity == null) {
            return null;
        }
        View decor = activity.getWindow().getDecorView();
        // The id is looked up in the app's own resources first, then in the framework's;
        // getIdentifier returns 0 when the name is not there.
        int id = activity.getResources().getIdentifier("action_bar_container", "id", activity.getPackageName());
        View v = id != 0 ? decor.findViewById(id) : null;
        if (v == null) {
            id = activity.getResources().getIdentifier("action_bar_container", "id", "android");
            v = id != 0 ? decor.findViewById(id) : null;
        }
        return v;
    }
}
