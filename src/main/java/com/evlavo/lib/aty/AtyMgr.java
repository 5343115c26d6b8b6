/*
 * Keeps one static stack of the app's activities, without duplicates, and finds the top-most one
 * that is still alive. Every caller shares the same Stack object that getAtys returns.
 */
package com.evlavo.lib.aty;

import android.app.Activity;

import java.util.Stack;

/**
 * The stack of the app's living activities, oldest first and the one in front on top. GlobalApp
 * adds each activity when it is created and removes it when it is destroyed (AbsAty already when
 * it finishes).
 */
public class AtyMgr {
    private static final Stack<Activity> sAtys = new Stack<>();

    public static Stack<Activity> getAtys() {
        return sAtys;
    }

    public static void add(Activity activity) {
        // Null and an activity already held are ignored, so each activity appears at most once.
        if (activity != null && !sAtys.contains(activity)) {
            sAtys.push(activity);
        }
    }

    public static void remove(Activity activity) {
        sAtys.remove(activity);
    }

    /** The top-most activity that is not finishing, or null. */
    public static Activity getFirstExistAty() {
        for (int i = sAtys.size() - 1; i >= 0; i--) {
            Activity a = sAtys.get(i);
            if (a != null && !a.isFinishing()) {
                return a;
            }
        }
        return null;
    }
}
