/*
 * Creates a RecyclerView holder for a parent view and a view type.
 */
package com.evlavo.piggy.home.topic.view;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public interface ViewHolderFactory {
    RecyclerView.ViewHolder create(ViewGroup view, int type);
}
