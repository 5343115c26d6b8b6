/*
 * Installs shadows for TabHost and TabHost.TabSpec that replace no methods; extending
 * ShadowViewGroup keeps the view-group shadow's behaviour.
 */
package com.evlavo.piggy;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * TabHost as a device runs it: Robolectric's own shadows of TabHost and its TabSpec keep the tabs
 * in lists of their own and put the tab indicators in the tab host instead of its TabWidget;
 * these shadow nothing, so the framework's own TabHost runs (the app's tab bar,
 * HbFragmentTabHost, is built on it). Registered for every test in robolectric.properties.
 */
@Implements(TabHost.class)
public class ShadowDeviceTabHost extends ShadowViewGroup {

    /**
     * Empty, so no TabSpec method is replaced either.
     */
    @Implements(TabHost.TabSpec.class)
    public static class ShadowDeviceTabSpec {
    }
}
