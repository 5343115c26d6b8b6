/*
 * Shifts the whole canvas sideways before TextView draws, so the left compound drawable and the
 * text move together as one block. Where the block goes depends on the gravity value stored by
 * setGravity: LEFT, RIGHT, or anything else, which means centred.
 */
package evlavo.android.piggy.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.evlavo.lib.utils.LogUtils;

/**
 * @description:使画文字和图片整体居中显示
 */
public class DrawableCenterTextView extends TextView{
    public DrawableCenterTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableCenterTextView(Context context) {
        super(context);
    }

    /**
     * Starts at 0, so the centred branch is used until setGravity is called.
     */
    int gravity;

    @Override
    protected void onDraw(Canvas canvas) {
        // Only the left drawable at index 0 counts toward the block width; the other three are
        // ignored.
        Drawable[] drawables = getCompoundDrawables();
        if (drawables != null) {
            Drawable drawableLeft = drawables[0];
            if (drawableLeft != null) {
                float textWidth = getPaint().measureText(getText().toString());
                int drawablePadding = getCompoundDrawablePadding();
                float drawableWidth = drawableLeft.getIntrinsicWidth();
                // Example: 150 px of text, a 48 px drawable and 8 px of padding make a 206 px
                // block, which the centred branch shifts by 97 px in a 400 px view.
                float bodyWidth = textWidth + drawableWidth + drawablePadding;
                if(gravity == Gravity.LEFT) {
                    // LEFT uses a fixed offset of one ninth of the view width, whatever the
                    // content width, e.g. 44 px for a 400 px view.
                    canvas.translate(getWidth() /9, 0);
                } else if (gravity == Gravity.RIGHT) {
                    // RIGHT shifts the block so that it ends at the view's right edge.
                    canvas.translate(getWidth() - bodyWidth, 0);
                } else {
                    canvas.translate((getWidth() - bodyWidth) / 2, 0);
                }
            } else {
                float textWidth = getPaint().measureText(getText().toString());
                if(gravity == Gravity.LEFT) {
                    canvas.translate(getWidth() /9, 0);
                } else if (gravity == Gravity.RIGHT) {
                    canvas.translate(getWidth() - textWidth, 0);
                } else {
                    canvas.translate((getWidth() - textWidth) / 2, 0);
                }
            }
        } else {
            float textWidth = getPaint().measureText(getText().toString());
            LogUtils.d("textWidth-->", "textWidth="+textWidth + "--getWidth()=" + getWidth());
            if(gravity == Gravity.LEFT) {
                canvas.translate(getWidth() /9, 0);
            } else if (gravity == Gravity.RIGHT) {
                canvas.translate(getWidth() - textWidth, 0);
            } else {
                canvas.translate((getWidth() - textWidth) / 2, 0);
            }
        }
        // The translation must come before super.onDraw so that TextView's own drawing lands at
        // the shifted position.
        super.onDraw(canvas);
    }

    @Override
    public void setGravity(int gravity) {
        // The value is only recorded for onDraw and is not passed on to TextView's own gravity.
        this.gravity = gravity;
    }
}
