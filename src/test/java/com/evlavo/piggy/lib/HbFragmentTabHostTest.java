/*
 * Builds an HbFragmentTabHost by hand inside a bare FragmentActivity, gives it two tabs whose
 * fragments go into a separate container, and switches away and back. The test follows one
 * fragment instance of each class across both switches. This shows that leaving a tab hides its
 * fragment but keeps it added, that the second tab's fragment gets the Bundle passed to addTab,
 * and that the tab-change listener hears each id once. The main looper is idled after every change
 * because the fragment transactions only run when it is.
 */
package com.evlavo.piggy.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TabWidget;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** AtyMain's tab host: each tab's fragment is made once, with its args, and tabs are hidden, not torn down. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HbFragmentTabHostTest {

    /**
     * Public, static and with the implicit no-argument constructor, so the fragment manager can
     * create it from its class alone; TabB is the same.
     */
    public static class TabA extends Fragment {
    }

    public static class TabB extends Fragment {
    }

    @Test
    public void tabsShowAndHideTheirFragments() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HbFragmentTabHost host = new HbFragmentTabHost(activity);
        host.setId(android.R.id.tabhost);
        LinearLayout column = new LinearLayout(activity);
        column.setOrientation(LinearLayout.VERTICAL);
        FrameLayout tabContent = new FrameLayout(activity);
        // The platform TabHost finds its tab widget and content frame by the fixed android ids
        // tabs and tabcontent, so both must be set before setup runs.
        tabContent.setId(android.R.id.tabcontent);
        // Fragments are placed in this separate frame, whose generated id is the one handed to
        // setup, not in the tabcontent frame.
        FrameLayout container = new FrameLayout(activity);
        container.setId(View.generateViewId());
        TabWidget tabs = new TabWidget(activity);
        tabs.setId(android.R.id.tabs);
        column.addView(tabContent);
        column.addView(container);
        column.addView(tabs);
        host.addView(column);
        activity.setContentView(host);

        host.setup(activity, activity.getSupportFragmentManager(), container.getId());
        List<String> changes = new ArrayList<>();
        // Records every tab id the host reports, in order, for the check after the first switch.
        host.setOnTabChangedListener(changes::add);
        Bundle args = new Bundle();
        args.putString("IT_NAME", "b");
        host.addTab(host.newTabSpec("a").setIndicator(new TextView(activity)), TabA.class, null);
        host.addTab(host.newTabSpec("b").setIndicator(new TextView(activity)), TabB.class, args);
        // The first addTab already made tab a current, so this idle lets its pending transaction
        // add TabA before it is read back.
        shadowOf(Looper.getMainLooper()).idle();

        Fragment first = host.getCurrentFragment();
        assertTrue(first instanceof TabA);
        assertTrue(first.isAdded());

        host.setCurrentTab(1);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment second = host.getCurrentFragment();
        assertTrue(second instanceof TabB);
        assertEquals("b", second.getArguments().getString("IT_NAME"));
        assertTrue("the left tab is hidden", first.isHidden());
        assertTrue("and kept", first.isAdded());
        assertEquals("the first tab becomes current as it is added", List.of("a", "b"), changes);

        host.setCurrentTab(0);
        shadowOf(Looper.getMainLooper()).idle();
        // assertSame, not just instanceof, shows the hidden fragment was shown again rather than
        // made anew.
        assertSame("coming back shows the same fragment", first, host.getCurrentFragment());
        assertFalse(first.isHidden());
        assertTrue(second.isHidden());
        // The fragment is registered under its tab's id, b, as its tag, and stays in the manager
        // while hidden.
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("b"));
    }
}
