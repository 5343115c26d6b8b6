/*
 * Finds the Activity behind a View, Context or Fragment by checking the object itself and then one
 * level of base context, never a longer wrapper chain. The getContext variants fall back to the
 * given context when no Activity is found, while getActivity returns null.
 */
package com.evlavo.lib.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.ContextThemeWrapper;
import android.view.View;

import androidx.fragment.app.Fragment;

public class ContextUtil {
    public static Activity getActivity(View v) {
        Context cx = v.getContext();
        if (cx instanceof Activity) {
            return (Activity) cx;
        }
        return getActivity(cx);
    }

    public static Context getContext(Context cx) {
        Activity a = null;
        // ContextThemeWrapper is tested first because it is itself a ContextWrapper, though both
        // helpers do the same one-level check.
        if (cx instanceof ContextThemeWrapper) {
            a = getActivityFromThemeWrapper((ContextThemeWrapper) cx);
        } else if (cx instanceof ContextWrapper) {
            a = getActivityFromContextWrapper((ContextWrapper) cx);
        }
        return a != null ? a : cx;
    }

    public static Activity getActivity(Context context) {
        Activity resule = null;
        if (context instanceof Activity) {
            resule = (Activity) context;
        } else if (context instanceof ContextThemeWrapper) {
            resule = getActivityFromThemeWrapper((ContextThemeWrapper) context);
        } else if (context instanceof ContextWrapper) {
            resule = getActivityFromContextWrapper((ContextWrapper) context);
        }
        return resule;
    }

    public static Activity getActivityFromContextWrapper(ContextWrapper context) {
        if (context instanceof Activity) {
            return (Activity) context;
        }
        // Only the immediate base context is checked, so an activity wrapped twice is not found
        // and null is returned.
        Context bass = context.getBaseContext();
        if (bass instanceof Activity) {
            return (Activity) bass;
        }
        return null;
    }

    public static Activity getActivityFromThemeWrapper(ContextThemeWrapper context) {
        if (context instanceof Activity) {
            return (Activity) context;
        }
        Context bass = context.getBaseContext();
        if (bass instanceof Activity) {
            return (Activity) bass;
        }
        return null;
    }

    public static Context getContext(Object obj) {
        Context cx = null;
        if (obj instanceof Context) {
            cx = (Context) obj;
            Context c = getContext(cx);
            if (c != null) {
                cx = c;
            }
        } else if (obj instanceof Fragment) {
            // A Fragment that is not attached returns null from getActivity, so the result can be
            // null here.
            cx = ((Fragment) obj).getActivity();
        }

        return cx;
    }

}
