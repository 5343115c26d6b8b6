/*
 * Item decoration that paints a horizontal line from a colour resource above RecyclerView
 * children, optionally limited by an ItemFilter. The line is inset by the parent's padding plus
 * paddingStart and paddingEnd. The drawable is rebuilt from the resource on each draw, so setter
 * changes show on the next redraw.
 */
package com.evlavo.piggy.home.topic.view;

import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import evlavo.android.piggy.R;

public class LineDivider extends RecyclerView.ItemDecoration {

    /**
     * A colour resource id, resolved with ContextCompat at draw time, not an ARGB value; the
     * height is in pixels.
     */
    int dividerColor = R.color.divide_line;
    int dividerHeight = 1;
    private ItemFilter itemFilter;
    private int paddingStart;
    private int paddingEnd;
    private int extraOffset;

    public LineDivider() {

    }

    public LineDivider(int dividerColor, int dividerHeight, ItemFilter itemFilter) {
        this.dividerColor = dividerColor;
        this.dividerHeight = dividerHeight;
        this.itemFilter = itemFilter;
    }

    public LineDivider(ItemFilter itemFilter) {
        this.itemFilter = itemFilter;
    }

    public LineDivider(ItemFilter itemFilter, int paddingStart, int paddingEnd, int dividerHeight) {
        this.itemFilter = itemFilter;
        this.paddingStart = paddingStart;
        this.paddingEnd = paddingEnd;
        this.dividerHeight = dividerHeight;
    }

    public void setPadding(int paddingStart, int paddingEnd, int marginTop, int marginBottom) {
        this.paddingStart = paddingStart;
        this.paddingEnd = paddingEnd;
        this.extraOffset = marginBottom;
    }

    public void setItemFilter(ItemFilter filter) {
        itemFilter = filter;
    }

    public void setDividerColor(int color) {
        dividerColor = color;
    }

    public void setDividerHeight(int height) {
        dividerHeight = height;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        drawDividers(c, parent);
    }

    // Draws a line just above each child accepted by the filter
    private void drawDividers(Canvas c, RecyclerView parent) {
        int left = parent.getPaddingLeft() + paddingStart;
        // Despite its name, this is the right-edge x coordinate passed to setBounds.
        int width = parent.getWidth() - parent.getPaddingRight() - paddingEnd;
        Drawable divider = new ColorDrawable(ContextCompat.getColor(parent.getContext(), dividerColor));
        for (int i = 0; i < parent.getChildCount(); i++) {
            // A null filter draws for every child. The filter receives i, the index among the
            // currently attached children, not the adapter position.
            if (itemFilter == null || itemFilter.shouldDraw(i)) {
                View child = parent.getChildAt(i);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // The variable named bottom holds the line's upper edge. Example: child top 100,
                // topMargin 8 and height 1 give bounds from y 91 to 92, just above the margin.
                int bottom = child.getTop() - params.topMargin - dividerHeight;
                int top = bottom + dividerHeight;
                divider.setBounds(left, bottom, width, top);
                divider.draw(c);
            }
        }
    }

    public interface ItemFilter {
        boolean shouldDraw(int position);
    }
}
