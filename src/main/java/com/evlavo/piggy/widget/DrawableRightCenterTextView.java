/*
 * Before each draw, when a right drawable is set, measures the text as one line, adds the drawable
 * padding and the drawable's width, narrows the text area to that block from the left and shifts
 * the canvas so the block sits centred.
 */
package com.evlavo.piggy.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view whose text and right drawable are centred together, as one block, in its width.
 */
public class DrawableRightCenterTextView extends AppCompatTextView {
    public DrawableRightCenterTextView(Context context) {
        super(context);
    }

    public DrawableRightCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableRightCenterTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable right = getCompoundDrawables()[2];
        if (right != null) {
            float textWidth = getPaint().measureText(getText().toString());
            float blockWidth = textWidth + getCompoundDrawablePadding() + right.getIntrinsicWidth();
            // The text is drawn from the left edge; the block is moved to the middle.
            setPadding(0, getPaddingTop(), (int) (getWidth() - blockWidth), getPaddingBottom());
            canvas.translate((getWidth() - blockWidth) / 2, 0);
        }
        super.onDraw(canvas);
    }
}
