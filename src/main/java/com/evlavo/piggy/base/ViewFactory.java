package com.evlavo.piggy.base;

import com.evlavo.piggy.activityresult.ActivityResultLauncher;
import com.evlavo.piggy.activityresult.ActivityResultLauncherImpl;

/**
 * Single place that picks the ActivityResultLauncher implementation; each call returns a new instance.
 */
public class ViewFactory {

    public static ActivityResultLauncher createView(){
        return new ActivityResultLauncherImpl();
    }

}
