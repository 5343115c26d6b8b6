/*
 * Replaces the support action bar's built-in title with a centered, single-line black TextView
 * placed inside the action bar's FrameLayout view. The constructor turns off the built-in title
 * and builds the TextView, but nothing appears until attach() puts the view into the bar. A second
 * attach on the same bar finds the view by its fixed id and reuses it instead of adding another.
 * The setters and getTitle all work on whichever TextView is current after attach.
 */
package com.evlavo.piggy.help;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.evlavo.lib.utils.DensityUtils;
import com.evlavo.lib.utils.ViewUtils;
import com.evlavo.piggy.base.AbsPiggyAty;

import evlavo.android.piggy.R;

/**
 * 本类主要功能是 Actionbar标题
 */
public class ActionBarTitle {

    private TextView titleView;
    private Activity activity;
    /**
     * Static, so every instance shares one params object; attach() rewrites its margins before
     * each use.
     */
    private static FrameLayout.LayoutParams titleLayoutParams = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    static {
        titleLayoutParams.gravity = Gravity.CENTER;
    }

    public static ActionBarTitle create(Activity activity) {
        return new ActionBarTitle(activity);
    }

    public ActionBarTitle(Activity activity) {
        // Only AbsPiggyAty activities get the built-in title hidden; the cast assumes such an
        // activity is an AppCompatActivity.
        if (activity instanceof AbsPiggyAty) {
            ActionBar actionBar = ((AppCompatActivity) activity).getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayShowTitleEnabled(false);
            }
        }
        this.activity = activity;
        titleView = new TextView(activity); // 标题栏文字
        titleView.setId(R.id.cust_actionbar_id);
        // The int goes to TextView.setTextSize(float), which reads it as sp, so this is 20sp.
        titleView.setTextSize(20);
        titleView.setTextColor(Color.BLACK);
        titleView.setGravity(Gravity.CENTER);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
    }

    public void attach() {
        View view = ViewUtils.getActionBarView(activity);
        if (view != null) {
            // The cast assumes the action bar view is a FrameLayout; any other type throws
            // ClassCastException.
            FrameLayout frameLayout = (FrameLayout) view;
            // Equal 48dp margins on both sides keep the centered title the same distance from each
            // edge.
            int dp48 = DensityUtils.dip2px(48.0F);
            titleLayoutParams.leftMargin = dp48;
            titleLayoutParams.rightMargin = dp48;
            // When a view with this id is already in the bar, the newly built TextView is dropped
            // and later setters style the existing one.
            View child = frameLayout.findViewById(R.id.cust_actionbar_id);
            if (child == null) {
                frameLayout.addView(titleView, titleLayoutParams);
            } else {
                titleView = (TextView) child;
            }
        }
    }

    public void setTitle(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public String getTitle() {
        // Returns an empty string rather than null when there is no view.
        return titleView != null ? titleView.getText().toString() : "";
    }

    public void setTitleColor(int color) {
        if (titleView != null) {
            titleView.setTextColor(color);
        }
    }

    public void setTitleSize(int size) {
        if (titleView != null) {
            titleView.setTextSize(size);
        }
    }

    public void setTitleVisibility(int visibility) {
        if (titleView != null) {
            titleView.setVisibility(visibility);
        }
    }
}
