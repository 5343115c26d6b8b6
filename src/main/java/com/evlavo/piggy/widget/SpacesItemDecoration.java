/*
 * A RecyclerView decoration that sets the gaps around each item and can paint a grey background
 * under the list. getItemOffsets picks grid or linear spacing by layout manager type, and any
 * other manager gets no offsets. The drawBackground flag also switches vertical lists to one-pixel
 * bottom gaps, which let the grey show through as divider lines.
 */
package com.evlavo.piggy.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private int spacing;//space
    private int topSpacing;//边距
    private boolean drawBackground;

    /**
     * The no-argument form has no gaps and draws the background, so it gives grey divider lines in
     * a vertical list.
     */
    public SpacesItemDecoration() {
        this(0, 0, true);
    }

    public SpacesItemDecoration(int topSpacing) {
        this(0, topSpacing);
    }

    public SpacesItemDecoration(int spacing, int topSpacing) {
        this(spacing, topSpacing, false);
    }

    public SpacesItemDecoration(int spacing, int topSpacing, boolean drawBackground) {
        this.spacing = spacing;
        this.topSpacing = topSpacing;
        this.drawBackground = drawBackground;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        if (drawBackground) {
            // onDraw runs before the children are drawn, so the colour is only visible through the
            // item offsets.
            c.drawColor(Color.parseColor("#eaeaea"));
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            applyGridOffsets(outRect, view, parent, (GridLayoutManager) layoutManager);
        } else if (layoutManager instanceof LinearLayoutManager) {
            applyLinearOffsets(outRect, view, parent, (LinearLayoutManager) layoutManager);
        }
    }

    private void applyLinearOffsets(Rect outRect, View view, RecyclerView parent, LinearLayoutManager linearLayoutManager) {
        if (linearLayoutManager.getOrientation() == LinearLayoutManager.VERTICAL) {
            if (drawBackground) {
                // The last item gets no bottom gap, so no line appears below the end of the list.
                if (parent.getChildAdapterPosition(view) == linearLayoutManager.getItemCount() - 1) {
                    outRect.bottom = 0;
                } else {
                    outRect.bottom = 1;
                }
            } else {
                // Every item except the first gets topSpacing above it.
                if (parent.getChildAdapterPosition(view) != 0) {
                    outRect.top = topSpacing;
                }
            }
        } else {
            // Horizontal: each item gets spacing on its left and the last also on its right; with
            // spacing 8 the last item has 8 on both sides.
            if (parent.getChildAdapterPosition(view) == linearLayoutManager.getItemCount() - 1) {
                outRect.right = spacing;
            }
            outRect.left = spacing;
        }
    }

    private void applyGridOffsets(Rect outRect, View view, RecyclerView parent, GridLayoutManager gridLayoutManager) {
        int position = parent.getChildAdapterPosition(view);
        int columnCount = gridLayoutManager.getSpanCount();
        // The adapter position is negative for views without a position, and then outRect is left
        // unchanged.
        if (columnCount <= 0 || position < 0) return;
        outRect.left = 0;
        outRect.bottom = 0;
        outRect.right = spacing;
        // With 3 columns, positions 2, 5 and 8 end a row and get no right gap; positions 0 to 2
        // form the first row and get no top gap.
        if ((position % columnCount) == (columnCount - 1)) {
            outRect.right = 0;
        }

        if (position < columnCount) {
            outRect.top = 0;
        } else {
            outRect.top = topSpacing;
        }

    }
}
