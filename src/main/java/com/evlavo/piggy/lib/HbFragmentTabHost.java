package com.evlavo.piggy.lib;

import android.content.Context;
import android.util.AttributeSet;

import androidx.fragment.app.FragmentTabHost;

/**
 * The main screen's tab host (android:id/tabhost in aty_main): each tab shows a fragment in the
 * content frame given to setup.
 */
public class HbFragmentTabHost extends FragmentTabHost {
    public HbFragmentTabHost(Context context) {
        super(context);
    }

    public HbFragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
