/*
 * Passes the activity list to AtyMgr, finishes activities in bulk, and forwards the back key and
 * network changes to the AbsFrag shown now; finish also takes the activity out of AtyMgr.
 */
package com.evlavo.lib.aty;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.evlavo.lib.interfaces.INetChanged;

import java.util.ArrayList;
import java.util.Stack;

/**
 * The base of the app's activities: it hands the back key and network changes to its current
 * fragment, and leaves the activity stack ({@link AtyMgr}) when it finishes.
 */
public abstract class AbsAty extends AppCompatActivity implements INetChanged {
    protected final String TAG = getClass().getSimpleName();

    public static Stack<Activity> getAtys() {
        return AtyMgr.getAtys();
    }

    /** Finishes every activity of the app; the one in front stays when exceptTop. */
    public static void finishAll(boolean exceptTop) {
        Activity top = AtyMgr.getFirstExistAty();
        // Loops over a copy because finish on an AbsAty removes it from AtyMgr, which would change
        // the stack during the loop.
        for (Activity a : new ArrayList<>(AtyMgr.getAtys())) {
            if (!(exceptTop && a == top)) {
                a.finish();
            }
        }
    }

    /** Finishes every activity; killProcess also ends the process. */
    public static void exitApp(boolean killProcess) {
        finishAll(false);
        if (killProcess) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    /** The fragment shown now, if it is an AbsFrag. */
    public AbsFrag getCurrentFragment() {
        Fragment f = null;
        // When several fragments match, the last one in the manager's list wins.
        for (Fragment each : getSupportFragmentManager().getFragments()) {
            // shown: added and not hidden (a page resumes before the window is attached, when isVisible is still false)
            if (each != null && each.isAdded() && !each.isHidden() && each.getView() != null) {
                f = each;
            }
        }
        // A shown fragment that is not an AbsFrag gives null, and back and network events then go
        // to the activity's defaults.
        return f instanceof AbsFrag ? (AbsFrag) f : null;
    }

    @Override
    public void finish() {
        super.finish();
        // Removal follows super.finish, so the activity leaves the stack only once finish has been
        // asked of the system.
        AtyMgr.remove(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press is offered, not its auto-repeats; the key is used up when
        // onKeyBack returns true.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            AbsFrag frag = getCurrentFragment();
            if (frag != null && frag.onKeyBack(true)) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onNetChanged(int newNetType, int oldNetType) {
        AbsFrag frag = getCurrentFragment();
        // Returns false when no AbsFrag is shown, otherwise whatever the fragment returns.
        return frag != null && frag.onNetChanged(newNetType, oldNetType);
    }
}
