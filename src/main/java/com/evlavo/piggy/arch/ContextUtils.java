/*
 * Finds the Activity behind a View or Context. findActivity starts from the view's context and
 * hands off to findActivityFromContext, which returns an Activity directly or unwraps one
 * ContextThemeWrapper or ContextWrapper layer through getBaseContext. Only one layer is unwrapped,
 * so an Activity two wrappers deep, or an application context, gives null, and callers must handle
 * null.
 */
package com.evlavo.piggy.arch;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.ContextThemeWrapper;
import android.view.View;

public class ContextUtils {

    public static Activity findActivity(View view) {
        Context context = view.getContext();
        if (context instanceof Activity) {
            return (Activity) context;
        }
        return findActivityFromContext(context);
    }

    /**
     * ContextThemeWrapper is tested before ContextWrapper because it extends ContextWrapper; both
     * helpers then do the same one-level check.
     */
    public static Activity findActivityFromContext(Context context) {
        if (context instanceof Activity) {
            return (Activity) context;
        }
        if (context instanceof ContextThemeWrapper) {
            return findActivityFromThemeWrapper((ContextThemeWrapper) context);
        }
        if (context instanceof ContextWrapper) {
            return findActivityFromWrapper((ContextWrapper) context);
        }
        return null;
    }

    public static Activity findActivityFromWrapper(ContextWrapper context) {
        if (context instanceof Activity) {
            return (Activity) context;
        }
        if (context.getBaseContext() instanceof Activity) {
            return (Activity) context.getBaseContext();
        }
        return null;
    }

    public static Activity findActivityFromThemeWrapper(ContextThemeWrapper context) {
        if (context instanceof Activity) {
            return (Activity) context;
        }
        if (context.getBaseContext() instanceof Activity) {
            return (Activity) context.getBaseContext();
        }
        return null;
    }
}
