/*
 * ListView that keeps at most one ExpandableLayoutItem open among its child views.
 */
package com.evlavo.piggy.lib.expandableview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A list of ExpandableLayoutItem rows in which one row at a time is open.
 */
public class ExpandableLayoutListView extends ListView {

    public ExpandableLayoutListView(Context context) {
        super(context);
    }

    public ExpandableLayoutListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandableLayoutListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    void onItemOpened(ExpandableLayoutItem opened) {
        // getChildCount covers only the views the list holds as children right now, so rows not
        // among them are not touched; children of other types are skipped.
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof ExpandableLayoutItem && getChildAt(i) != opened) {
                ((ExpandableLayoutItem) getChildAt(i)).hide();
            }
        }
    }
}
