/*
 * Gives every child of a RecyclerView the same fixed offsets, whatever its position.
 */
package com.evlavo.piggy.home.topic.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves empty space around each list child; the four sizes are in pixels, in the order top,
 * bottom, left, right.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int top;
    private final int bottom;
    private final int left;
    private final int right;

    public SpaceItemDecoration(int top, int bottom, int left, int right) {
        this.top = top;
        this.bottom = bottom;
        this.left = left;
        this.right = right;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Rect.set takes left, top, right, bottom, so the constructor's order is rearranged here:
        // new SpaceItemDecoration(8, 0, 4, 4) leaves 8 px above and 4 px on each side. Neighbours
        // add up, so the gap between two rows is bottom plus top.
        outRect.set(left, top, right, bottom);
    }
}
