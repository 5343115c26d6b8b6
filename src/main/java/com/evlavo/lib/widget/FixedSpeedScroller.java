/*
 * A Scroller whose startScroll replaces the requested duration with a fixed one, which
 * setFixedDuration can change.
 */
package com.evlavo.lib.widget;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class FixedSpeedScroller extends Scroller {

    public static final int defaultDuration = 250;
    private int mFixedDuration = 1000;
    private float mFactor = 0f;


    public FixedSpeedScroller(Context context) {
        super(context);

    }

    public FixedSpeedScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // With mFactor 0 the requested duration is ignored and mFixedDuration is used. Otherwise
        // the scaled duration is capped at mFixedDuration.
        super.startScroll(startX, startY, dx, dy, (mFactor == 0) ? mFixedDuration : Math.min(mFixedDuration, Math.round(duration * mFactor)));
    }

    public void setFixedDuration(int fixedDuration) {
        mFixedDuration = fixedDuration;
    }
}
