/*
 * Adds nothing to AppCompatTextView: all three constructors pass straight to it, so the badge's
 * look and text come from the layout and from its callers.
 */
package com.evlavo.piggy.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The small message badge of a tab title: a text view that the layout styles.
 */
public class HbMsgView extends AppCompatTextView {
    public HbMsgView(Context context) {
        super(context);
    }

    public HbMsgView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HbMsgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
