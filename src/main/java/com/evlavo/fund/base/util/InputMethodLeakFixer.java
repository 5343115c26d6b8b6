/*
 * Uses reflection to clear InputMethodManager's private view fields when the view they hold
 * belongs to the given context. This stops the system service from keeping that context's views
 * reachable.
 */
package com.evlavo.fund.base.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;

/**
 * Description:清除 InputMethodManager 中持有的属于该 Context 的 View 引用
 */

public class InputMethodLeakFixer {


    public static void fix(Context context){
        if(context == null) return;
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager == null) return;
        // These private field names are looked up on the manager's runtime class; if a field is
        // missing, the exception is caught and the loop moves on to the next name.
        String[] arr = new String[]{"mCurRootView","mServedView","mNextServedView"};
        for (String param:arr) {
            try {
                Field field = inputMethodManager.getClass().getDeclaredField(param);
                if (!field.isAccessible()) {
                    field.setAccessible(true);
                }
                Object obj = field.get(inputMethodManager);
                if (obj instanceof View) {
                    View view = (View) obj;
                    // Finding a view from another context ends the whole loop, so the fields after
                    // it are not checked.
                    if (view.getContext() != context) {
                        break;
                    }
                    field.set(inputMethodManager, null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
