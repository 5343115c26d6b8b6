/*
 * On API levels below 19, flips a non-null checkbox's checked state; on newer levels it does
 * nothing.
 */
package com.evlavo.lib.utils;

import android.os.Build;
import android.widget.CheckBox;

public class CompatibleUtil {

    public static void checkboxSpanClickCompatible(CheckBox checkbox) {
        if (Build.VERSION.SDK_INT < 19 && checkbox != null) {
            checkbox.setChecked(!checkbox.isChecked());
        }
    }

}
