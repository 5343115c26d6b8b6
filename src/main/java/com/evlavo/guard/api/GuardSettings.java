/*
 * Process-wide static guard flags and class references; both flags are volatile, so a write on one
 * thread is seen by others.
 */
package com.evlavo.guard.api;

import android.app.Activity;

/**
 * Store temporary guard setting
 * runtime.
 *
 */
public class GuardSettings {
    public static volatile boolean enabled = true;
    public static volatile boolean suspended = false;

    public static Class<? extends Activity> guardActivity;
    public static Class<? extends GuardProvider> guardProvider;
}
