/*
 * Provides a button that can centre its left drawable together with its text and that ignores
 * touches for 100 ms after each click. setOnClickListener wraps the listener in
 * DelayedClickListener, which clears touchEnabled and schedules its reset; onTouchEvent reports
 * events as unconsumed while it is cleared. Centring is switched on by setEnableDrawableCenter and
 * applied in onSizeChanged and onDraw.
 */
package evlavo.android.piggy.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.evlavo.lib.utils.DensityUtils;

import evlavo.android.piggy.R;

public class ImageTextBtn extends Button {
    private boolean clickDelayEnabled=true;
    private boolean touchEnabled=true;
    private boolean drawableCentered=false;

    public ImageTextBtn(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ImageTextBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageTextBtn(Context context) {
        super(context);
    }

    public void setEnableDrawableCenter( boolean enableDrawableCenter) {
        this.drawableCentered = enableDrawableCenter;
        requestLayout();
    }

    @Override
    protected void onSizeChanged( int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (drawableCentered){
            // Left gravity lets the canvas shift in onDraw do the centring.
            setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            setCompoundDrawablePadding(getResources().getDimensionPixelOffset(R.dimen.imgBtn_padding));
            String root = " ";
            // Prepends one space to the current text each time the size changes while centring is
            // on.
            setText(root+getText());
        }
    }

    @Override
    public boolean onTouchEvent( MotionEvent event) {
        // The super call always runs, so the button's normal handling proceeds; only the returned
        // value depends on touchEnabled.
        super.onTouchEvent(event);
        return touchEnabled;
    }

    @Override
    protected void onDraw( Canvas canvas) {
        if (drawableCentered) {
            Drawable drawableLeft = getCompoundDrawables()[0];
            if (drawableLeft != null) {
                // The text width gets an extra 20 dp: 100 px of text plus 40 px at density 2, a 40
                // px drawable and 10 px of padding make 190 px, shifted by 55 px in a 300 px
                // button.
                float textWidth = getPaint().measureText(getText().toString()) + DensityUtils.dip2px(20);
                int drawablePadding = getCompoundDrawablePadding();
                float drawableWidth = drawableLeft.getIntrinsicWidth();
                float bodyWidth = textWidth + drawableWidth + drawablePadding;
                canvas.translate((getWidth() - bodyWidth) / 2, 0);
            }
        }
        super.onDraw(canvas);
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        // A null listener is passed through unwrapped, so it still clears the click listener.
        DelayedClickListener listener = l == null ? null : new DelayedClickListener(l);
        super.setOnClickListener(listener);
    }

    public void setNeedClickDelay(boolean enable) {
        // When disabled, clicks no longer block touches.
        this.clickDelayEnabled = enable;
    }

    public class DelayedClickListener implements OnClickListener{

        public OnClickListener delegate;

        public DelayedClickListener(OnClickListener l){
            delegate = l;
        }

        @Override
        public void onClick(final View v) {
            // The wrapped listener runs first, and the touch block is applied after it returns.
            delegate.onClick(v);
            if (clickDelayEnabled) {
                touchEnabled = false;
                if (v instanceof ImageTextBtn) {
                    // Uses the button's own postDelayed, so the reset runs 100 ms later on its
                    // message queue.
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            touchEnabled = true;
                        }
                    }, 100);
                }
            }
        }
    }
}
