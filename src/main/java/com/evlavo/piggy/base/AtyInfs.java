/*
 * Wraps one activity with its position in AtyMgr's activity stack and answers whether it is of a
 * given class and, for a FragmentActivity, holds a fragment with a given tag. hasAty scans the
 * stack from the top down and returns the first match that is not finishing.
 */
package com.evlavo.piggy.base;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.evlavo.lib.aty.AtyMgr;

import java.util.Stack;

/**
 * One living activity of the app and its place in the activity stack, and the questions the app
 * asks about it: is it of a class, and does it show a page (a fragment by its tag, the page's
 * class name).
 */
public class AtyInfs {
    /**
     * Position in the stack returned by AtyMgr.getAtys(), with 0 at the bottom; hasAty fills it
     * in.
     */
    private final int index;
    private final Activity aty;

    public AtyInfs(int index, Activity aty) {
        this.index = index;
        this.aty = aty;
    }

    public int getIndex() {
        return index;
    }

    public Activity getAty() {
        return aty;
    }

    /** True when the activity is an atyClass and, unless fragTag is null, holds that page. */
    public boolean hasTag(Class<?> atyClass, String fragTag) {
        if (aty == null || !atyClass.isInstance(aty)) {
            return false;
        }
        // A non-null fragTag can only match a FragmentActivity, so any other activity gives false.
        return fragTag == null || (aty instanceof FragmentActivity
                && ((FragmentActivity) aty).getSupportFragmentManager().findFragmentByTag(fragTag) != null);
    }

    /**
     * The top-most living activity that is an atyClass (holding the page fragTag unless that is
     * null), or null when there is none.
     */
    public static AtyInfs hasAty(Class<?> atyClass, String fragTag) {
        Stack<Activity> atys = AtyMgr.getAtys();
        // Walking down from size-1 means the top-most match wins: for a stack [A, B, A],
        // hasAty(A.class, null) returns the entry with index 2.
        for (int i = atys.size() - 1; i >= 0; i--) {
            AtyInfs infs = new AtyInfs(i, atys.get(i));
            if (!infs.aty.isFinishing() && infs.hasTag(atyClass, fragTag)) {
                return infs;
            }
        }
        return null;
    }
}
