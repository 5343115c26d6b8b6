/*
 * Extends TabHost so the tab bar drives fragments rather than views: setup records the
 * FragmentManager and container and takes the change listener slot, addTab registers a TabInfo
 * with a placeholder view, and every tab change ends in switchTo. switchTo keeps lastTab as the
 * one shown fragment, hiding it and adding or showing the next in a single transaction. Call setup
 * before any addTab, since addTab uses the stored context and manager.
 */
package com.evlavo.piggy.lib;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TabHost;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen's tab host (android:id/tabhost in aty_main). Each tab shows its fragment in
 * the content frame given to setup; switching tabs hides the old fragment and shows the new one
 * (made on its first showing), so a tab keeps its state and learns of the switch through
 * onHiddenChanged.
 */
public class HbFragmentTabHost extends TabHost implements TabHost.OnTabChangeListener {

    /**
     * One tab's tag, fragment class and arguments; fragment stays null until the tab is first
     * shown or a restored fragment is found by its tag.
     */
    private static final class TabInfo {
        final String tag;
        final Class<?> clss;
        final Bundle args;
        Fragment fragment;

        TabInfo(String tag, Class<?> clss, Bundle args) {
            this.tag = tag;
            this.clss = clss;
            this.args = args;
        }
    }

    private final List<TabInfo> tabs = new ArrayList<>();
    private Context context;
    /**
     * Null until setup; switchTo returns at once while it is null or destroyed.
     */
    private FragmentManager fragmentManager;
    private int containerId;
    /**
     * The tab whose fragment is shown now; null until the first switch.
     */
    private TabInfo lastTab;
    private OnTabChangeListener onTabChangeListener;

    public HbFragmentTabHost(Context context) {
        super(context);
    }

    public HbFragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets the tab host up to show its tabs' fragments in the view containerId. */
    public void setup(Context context, FragmentManager manager, int containerId) {
        // TabHost.setup finds the tab widget and content frame, which addTab(tabSpec) needs.
        super.setup();
        this.context = context;
        this.fragmentManager = manager;
        this.containerId = containerId;
        // The host keeps the real listener slot for itself; outside listeners go through the
        // override below and are called after the switch.
        super.setOnTabChangedListener(this);
    }

    @Override
    public void setOnTabChangedListener(OnTabChangeListener l) {
        onTabChangeListener = l;
    }

    /** Adds a tab that shows a clss fragment, made with args. */
    public void addTab(TabSpec tabSpec, Class<?> clss, Bundle args) {
        // The content is an empty zero-size view, because the real page is the fragment in
        // containerId.
        tabSpec.setContent(tag -> {
            View v = new View(context);
            v.setMinimumWidth(0);
            v.setMinimumHeight(0);
            return v;
        });
        TabInfo info = new TabInfo(tabSpec.getTag(), clss, args);
        // A fragment kept from an earlier instance of the activity is taken over, hidden.
        info.fragment = fragmentManager.findFragmentByTag(info.tag);
        if (info.fragment != null && !info.fragment.isHidden()) {
            // commitNow makes the hide take effect before any switchTo can show another tab.
            fragmentManager.beginTransaction().hide(info.fragment).commitNowAllowingStateLoss();
        }
        tabs.add(info);
        addTab(tabSpec);
        // The first tab added becomes current, and the change callback shows it; once attached, show it.
        if (isAttachedToWindow()) {
            switchTo(getCurrentTabTag());
        }
    }

    /** The fragment of the tab shown now, or null before it is made. */
    public Fragment getCurrentFragment() {
        return lastTab == null ? null : lastTab.fragment;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        switchTo(getCurrentTabTag());
    }

    @Override
    public void onTabChanged(String tabId) {
        switchTo(tabId);
        if (onTabChangeListener != null) {
            onTabChangeListener.onTabChanged(tabId);
        }
    }

    private void switchTo(String tabId) {
        if (fragmentManager == null || fragmentManager.isDestroyed()) {
            return;
        }
        TabInfo newTab = null;
        for (TabInfo tab : tabs) {
            // All tabs are scanned and the last matching tag wins, so duplicate tags resolve to
            // the later tab.
            if (tab.tag.equals(tabId)) {
                newTab = tab;
            }
        }
        // Unknown tags and the tab already shown change nothing, so repeated calls from attach and
        // from tab changes never add a fragment twice.
        if (newTab == null || newTab == lastTab) {
            return;
        }
        FragmentTransaction ft = fragmentManager.beginTransaction();
        if (lastTab != null && lastTab.fragment != null) {
            ft.hide(lastTab.fragment);
        }
        if (newTab.fragment == null) {
            // Built from the class name by the FragmentFactory, which with the default factory
            // needs a public no-argument constructor; arguments are set before the fragment is
            // added.
            newTab.fragment = fragmentManager.getFragmentFactory()
                    .instantiate(context.getClassLoader(), newTab.clss.getName());
            newTab.fragment.setArguments(newTab.args);
            ft.add(containerId, newTab.fragment, newTab.tag);
        } else {
            ft.show(newTab.fragment);
        }
        lastTab = newTab;
        // The commit runs later, so getCurrentFragment can return a fragment not yet added;
        // allowing state loss keeps a switch after onSaveInstanceState from throwing.
        ft.commitAllowingStateLoss();
    }
}
