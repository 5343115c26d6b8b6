/*
 * Gives the gesture library a GestureAnalysis whose init, modify and setting hooks all do nothing
 * when called.
 */
package com.evlavo.piggy.help.finger;

import android.content.Context;

import com.evlavo.gesture.analysis.GestureAnalysis;

/**
 * 手势解析
 */
public class GestureAnalysisProvider implements GestureAnalysis {
    @Override
    public void init(Context context) {
    }

    @Override
    public void modify(Context context) {
    }

    @Override
    public void setting(Context context) {
    }
}
