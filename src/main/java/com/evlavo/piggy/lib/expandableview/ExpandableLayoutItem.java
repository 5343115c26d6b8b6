/*
 * Turns a vertical LinearLayout into a tap-to-toggle row after inflation. The open state is simply
 * the content child's visibility, and opening a row asks a parent ExpandableLayoutListView to
 * close the rest.
 */
package com.evlavo.piggy.lib.expandableview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A list row of two children: a header that is always shown and a content below it that opens and
 * closes when the header is tapped. The content starts closed.
 */
public class ExpandableLayoutItem extends LinearLayout {
    private View header;
    private View content;

    public ExpandableLayoutItem(Context context) {
        this(context, null);
    }

    public ExpandableLayoutItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // With fewer than two children header and content stay null: isOpened returns false and
        // show and hide do nothing. Children after the second are left alone.
        if (getChildCount() > 1) {
            header = getChildAt(0);
            content = getChildAt(1);
            content.setVisibility(GONE);
            header.setOnClickListener(v -> {
                if (isOpened()) {
                    hide();
                } else {
                    show();
                }
            });
        }
    }

    public boolean isOpened() {
        return content != null && content.getVisibility() == VISIBLE;
    }

    /** Opens the content; an ExpandableLayoutListView then closes its other rows. */
    public void show() {
        if (content == null) {
            return;
        }
        content.setVisibility(VISIBLE);
        // Only the direct parent is checked; a row wrapped in another view inside the list closes
        // nothing else.
        if (getParent() instanceof ExpandableLayoutListView) {
            ((ExpandableLayoutListView) getParent()).onItemOpened(this);
        }
    }

    /**
     * Closing never notifies the list, since it leaves nothing for the list to enforce.
     */
    public void hide() {
        if (content != null) {
            content.setVisibility(GONE);
        }
    }

    public View getHeaderLayout() {
        return header;
    }

    public View getContentLayout() {
        return content;
    }
}
