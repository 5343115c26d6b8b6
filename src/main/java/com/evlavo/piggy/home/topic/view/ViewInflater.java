/*
 * Inflates a layout with the parent's context and layout params but without attaching it, leaving
 * attachment to the caller.
 */
package com.evlavo.piggy.home.topic.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ViewInflater {
    public static View inflate(int layoutId, ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }
}
