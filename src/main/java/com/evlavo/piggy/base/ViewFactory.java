package com.evlavo.piggy.base;

import com.evlavo.piggy.view.PiggyView;
import com.evlavo.piggy.view.PiggyViewImpl;

/**
 * Single place that picks the PiggyView implementation; each call returns a new instance.
 */
public class ViewFactory {

    public static PiggyView createView(){
        return new PiggyViewImpl();
    }

}
