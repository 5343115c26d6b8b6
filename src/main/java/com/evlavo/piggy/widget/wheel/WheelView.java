/*
 * Draws adapter items in a column around the current index and moves through them in pixels.
 * scrollOffset holds how far the drawing has moved past currentItem; drags and the Scroller both
 * feed pixel deltas to moveBy, which turns the total position back into the nearest item plus a
 * remainder and tells changing listeners as the item changes. A fling or animated move runs in the
 * Scroller, stepped by computeScroll each frame, and justify zeroes the offset and tells scrolling
 * listeners when it ends.
 */
package com.evlavo.piggy.widget.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.Scroller;

import com.evlavo.piggy.widget.wheel.adapters.AbstractWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical picker: the adapter's items in a column, the current one in the middle between two
 * lines. Dragging or flinging moves it and it settles on the nearest item; changing and
 * scrolling listeners are told.
 */
public class WheelView extends View {
    /**
     * Five rows make the measured height; onDraw also draws one more on each side so rows sliding
     * in are filled.
     */
    private static final int VISIBLE_ITEMS = 5;
    /**
     * In pixels, added above and below the first item's own height.
     */
    private static final int ITEM_PADDING = 12;

    private AbstractWheelAdapter adapter;
    private int currentItem;
    /** Scroll offset in pixels from the current item; negative shows earlier items. */
    private int scrollOffset;
    /**
     * 0 means not measured yet; setViewAdapter resets it so the next measure uses the new
     * adapter's first item.
     */
    private int itemHeight;
    /**
     * Views for the seven draw slots, kept between draws and handed back to the adapter to reuse.
     */
    private final List<View> itemViews = new ArrayList<>();
    private final List<WheelChangedListener> changingListeners = new ArrayList<>();
    private final List<WheelScrollListener> scrollingListeners = new ArrayList<>();
    private final Scroller scroller;
    private final Paint linePaint = new Paint();
    private VelocityTracker velocityTracker;
    private float lastY;
    /**
     * Scroller position already passed to moveBy; reset to 0 before every scroller start, since
     * each starts at 0.
     */
    private int lastScrollerY;
    /**
     * Keeps onScrollingStarted and onScrollingFinished to one call each per scroll.
     */
    private boolean scrolling;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        scroller = new Scroller(context);
        linePaint.setColor(0xFFDDDDDD);
        linePaint.setStrokeWidth(2);
    }

    public void setViewAdapter(AbstractWheelAdapter adapter) {
        this.adapter = adapter;
        itemViews.clear();
        itemHeight = 0;
        // Brings the index into the new adapter's range without telling changing listeners; an
        // empty adapter leaves 0.
        if (currentItem >= getItemsCount()) {
            currentItem = Math.max(0, getItemsCount() - 1);
        }
        requestLayout();
        invalidate();
    }

    public AbstractWheelAdapter getViewAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        setCurrentItem(index, false);
    }

    /**
     * Out-of-range indices are clamped. Animated, the wheel scrolls there and listeners hear of
     * the change as it passes each item; otherwise it jumps at once.
     */
    public void setCurrentItem(int index, boolean animated) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        index = Math.max(0, Math.min(count - 1, index));
        if (index == currentItem && scrollOffset == 0) {
            return;
        }
        // Animation needs a known row height, so before the first measure this jumps instead. The
        // distance takes off the current offset: from item 1 with offset 10 to item 4 at height 64
        // is 3 × 64 − 10 = 182 pixels.
        if (animated && itemHeight > 0) {
            scroller.forceFinished(true);
            lastScrollerY = 0;
            scroller.startScroll(0, 0, 0, (index - currentItem) * itemHeight - scrollOffset, 300);
            startScrolling();
            invalidate();
        } else {
            scrollOffset = 0;
            changeCurrent(index);
            invalidate();
        }
    }

    public void addChangingListener(WheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void removeChangingListener(WheelChangedListener listener) {
        changingListeners.remove(listener);
    }

    public void addScrollingListener(WheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public void removeScrollingListener(WheelScrollListener listener) {
        scrollingListeners.remove(listener);
    }

    /**
     * Redraws the items; with clearCaches the item views are built again from the adapter.
     */
    public void invalidateWheel(boolean clearCaches) {
        if (clearCaches) {
            itemViews.clear();
        }
        invalidate();
    }

    private int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private void changeCurrent(int index) {
        int old = currentItem;
        currentItem = index;
        if (old != index) {
            // Walks a copy so a listener may add or remove listeners during its call.
            for (WheelChangedListener l : new ArrayList<>(changingListeners)) {
                l.onChanged(this, old, index);
            }
        }
    }

    private int measureItemHeight() {
        if (itemHeight == 0 && adapter != null && getItemsCount() > 0) {
            // Only item 0 is measured and every row takes its height; with no items the fallback
            // 40 is returned but not stored, so a later call can measure real items.
            View v = adapter.getItem(0, null, null);
            v.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            itemHeight = v.getMeasuredHeight() + 2 * ITEM_PADDING;
        }
        return itemHeight == 0 ? 40 : itemHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A 40-pixel text item gives a 64-pixel row and a wanted height of 320, which the parent's
        // spec may cap.
        int height = measureItemHeight() * VISIBLE_ITEMS;
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getItemsCount();
        int h = measureItemHeight();
        int width = getWidth();
        int center = getHeight() / 2;
        // 5 / 2 + 1 = 3, so rows -3 to 3 around the current item, seven in all; those outside the
        // adapter are skipped.
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (index < 0 || index >= count) {
                continue;
            }
            int slot = i + half;
            while (itemViews.size() <= slot) {
                itemViews.add(null);
            }
            View view = adapter.getItem(index, itemViews.get(slot), null);
            itemViews.set(slot, view);
            view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
            view.layout(0, 0, width, h);
            canvas.save();
            // Row i's top sits i rows from the middle row's top, moved up by scrollOffset; at
            // height 320 and row 64, row 0 starts at 128.
            canvas.translate(0, center - h / 2f + i * h - scrollOffset);
            view.draw(canvas);
            canvas.restore();
        }
        canvas.drawLine(0, center - h / 2f, width, center - h / 2f, linePaint);
        canvas.drawLine(0, center + h / 2f, width, center + h / 2f, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getItemsCount() == 0) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                lastY = event.getY();
                if (getParent() != null) {
                    // Keeps a scrolling parent from taking over a drag that starts here.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                startScrolling();
                // A finger moving up gives a positive dy and moves toward later items.
                moveBy((int) (lastY - event.getY()));
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000);
                int velocity = (int) velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                lastScrollerY = 0;
                int h = measureItemHeight();
                // The negated velocity matches moveBy's sign; the bounds of count rows each way
                // are loose, as moveBy clamps the position itself.
                scroller.fling(0, 0, 0, -velocity, 0, 0, -getItemsCount() * h, getItemsCount() * h);
                // If the scroller is already done, settle now; otherwise computeScroll settles
                // when the fling stops.
                if (scroller.isFinished()) {
                    justify();
                }
                invalidate();
                break;
        }
        return true;
    }

    /** Moves by dy pixels; the item nearest the middle becomes the current one. */
    private void moveBy(int dy) {
        int h = measureItemHeight();
        int last = getItemsCount() - 1;
        // Example: height 64, item 2, offset 0, dy 40 gives 168; 168 / 64 = 2.625 rounds to 3 and
        // the offset becomes 168 − 192 = −24.
        int pos = currentItem * h + scrollOffset + dy;
        // At most half a row past the first or the last item.
        pos = Math.max(-h / 2, Math.min(last * h + h / 2, pos));
        int target = Math.max(0, Math.min(last, Math.round((float) pos / h)));
        scrollOffset = pos - target * h;
        changeCurrent(target);
        invalidate();
    }

    private void startScrolling() {
        if (!scrolling) {
            scrolling = true;
            for (WheelScrollListener l : new ArrayList<>(scrollingListeners)) {
                l.onScrollingStarted(this);
            }
        }
    }

    /** Settles on the current item once the fling has stopped. */
    private void justify() {
        // Drops any remaining offset at once, so the wheel snaps to the current item without
        // animation.
        scrollOffset = 0;
        if (scrolling) {
            scrolling = false;
            for (WheelScrollListener l : new ArrayList<>(scrollingListeners)) {
                l.onScrollingFinished(this);
            }
        }
        invalidate();
    }

    @Override
    public void computeScroll() {
        // Runs from the view's draw while the Scroller is active and passes only the change since
        // the last frame to moveBy.
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            moveBy(y - lastScrollerY);
            lastScrollerY = y;
            if (scroller.isFinished()) {
                justify();
            } else {
                // Asks for another frame so the next step runs.
                postInvalidateOnAnimation();
            }
        }
    }
}
