/*
 * Builds one ViewFlipper page per text line and lets its timer flip to the next every three
 * seconds, each line sliding up out of view while the next slides up from one height below.
 * Callers set the lines, call commit to rebuild the child views, then call startScroll; commit
 * must come first, because startScroll checks the child count it finds at that moment. The
 * scrolling flag only records start and stop calls, and canStart reads it.
 */
package com.evlavo.piggy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

/**
 * Shows one line of text at a time and scrolls the next one up from below every few seconds.
 * setTexts keeps the lines, commit builds them, startScroll and stopScroll run and stop it.
 */
public class VerticalMarqueeView extends ViewFlipper {
    private static final int INTERVAL_MS = 3000;
    private static final int ANIM_MS = 500;
    /**
     * setTexts keeps the given array itself, so later changes to it show at the next commit.
     */
    private String[] texts = new String[0];
    private boolean scrolling;

    public VerticalMarqueeView(Context context) {
        this(context, null);
    }

    public VerticalMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(INTERVAL_MS);
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    private static Animation slide(float fromY, float toY) {
        Animation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        anim.setDuration(ANIM_MS);
        return anim;
    }

    /** False while it is scrolling: new lines wait until it has been stopped. */
    public boolean canStart() {
        return !scrolling;
    }

    public VerticalMarqueeView setTexts(String[] texts) {
        this.texts = texts == null ? new String[0] : texts;
        return this;
    }

    /** Replaces the shown lines with those given to setTexts. */
    public void commit() {
        // Rebuilding neither stops nor restarts flipping and leaves the scrolling flag as it was.
        removeAllViews();
        for (String text : texts) {
            TextView view = new TextView(getContext());
            view.setText(text);
            view.setSingleLine(true);
            view.setGravity(Gravity.CENTER_VERTICAL);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            view.setTextColor(0xFF666666);
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    /** Scrolls when there is more than one line to show. */
    public void startScroll() {
        // Set even with one line, so canStart reads false until stopScroll although nothing moves.
        scrolling = true;
        if (getChildCount() > 1) {
            startFlipping();
        }
    }

    public void stopScroll() {
        scrolling = false;
        stopFlipping();
    }
}
