/*
 * ViewGroup that stacks a header above one content view and moves both down together as the user
 * pulls, keeping the pull distance in a PtrIndicator. dispatchTouchEvent takes touches before the
 * children see them. movePos shifts both views, moves the status from INIT to PREPARE and calls
 * the PtrUIHandlers. A release past the refresh offset, or pull-to-refresh, turns PREPARE into
 * LOADING through performRefresh, and onRefreshComplete turns LOADING into COMPLETE and animates
 * the header back. A Scroller, advanced in computeScroll, runs all animations through the same
 * movePos path, and returning to position 0 resets the status to INIT.
 */
package com.evlavo.lib.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * A layout whose header shows above its content when the content is pulled down. Released past
 * the refresh offset it refreshes: the header stays while the PtrHandler (or the
 * OnRefreshListener) loads, until onRefreshComplete sends it back. PtrUIHandlers follow the
 * header through its states (PTR_STATUS_*) and positions.
 */
public class PtrFrameLayout extends ViewGroup {
    public static final byte PTR_STATUS_INIT = 1;
    public static final byte PTR_STATUS_PREPARE = 2;
    public static final byte PTR_STATUS_LOADING = 3;
    public static final byte PTR_STATUS_COMPLETE = 4;

    /** Told when a refresh begins. */
    public interface OnRefreshListener {
        void onRefresh();
    }

    protected PtrIndicator mPtrIndicator = new PtrIndicator();
    private View mHeaderView;
    private View mContent;
    private PtrHandler mPtrHandler;
    private OnRefreshListener mOnRefreshListener;
    private final List<PtrUIHandler> mUIHandlers = new ArrayList<>();
    /**
     * Moves through INIT, PREPARE, LOADING and COMPLETE and back to INIT; only performRefresh sets
     * LOADING and only tryToReset returns to INIT.
     */
    private byte mStatus = PTR_STATUS_INIT;
    private boolean mPullToRefresh;
    private boolean mKeepHeaderWhenRefresh = true;
    private boolean mDisableWhenHorizontalMove;
    private boolean mDisablePull;
    /**
     * Animation length for settling at the keep-while-loading offset, for closing without a
     * completed refresh, and for the auto-refresh drop.
     */
    private int mDurationToClose = 200;
    private int mDurationToCloseHeader = 1000;
    private final Scroller mScroller;
    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private float mLastY;
    /**
     * True between a down and the up or cancel; while true, onRefreshComplete leaves the header
     * where the finger holds it.
     */
    private boolean mUnderTouch;
    private boolean mHorizontalMove;
    /**
     * True once this gesture has moved the header; the up is then turned into a cancel for the
     * children.
     */
    private boolean mMoved;
    /**
     * Set by autoRefresh so that the end of its animation starts the refresh; a new touch clears
     * it.
     */
    private boolean mAutoRefresh;

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        PtrLocalDisplay.init(context);
        mScroller = new Scroller(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // With two children from the layout the first is the header; a header set in code is
        // never the content.
        boolean headerFromLayout = mHeaderView == null && getChildCount() >= 2;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == mHeaderView) {
                continue;
            }
            if (headerFromLayout && mHeaderView == null) {
                mHeaderView = child;
            } else if (mContent == null) {
                mContent = child;
            }
        }
        if (mHeaderView != null) {
            mHeaderView.bringToFront();
        }
    }

    /** Puts header in place of the header view. */
    public void setHeaderView(View header) {
        if (mHeaderView != null && header != null) {
            removeView(mHeaderView);
        }
        // A header without params gets full width and its own height, with margins, which
        // onMeasure and onLayout require.
        if (header.getLayoutParams() == null) {
            header.setLayoutParams(new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        mHeaderView = header;
        addView(header);
    }

    public void addPtrUIHandler(PtrUIHandler handler) {
        if (handler != null && !mUIHandlers.contains(handler)) {
            mUIHandlers.add(handler);
        }
    }

    public void setPtrHandler(PtrHandler handler) {
        mPtrHandler = handler;
    }

    /** Called when a refresh begins and no PtrHandler is set. */
    public void setOnRefreshListener(OnRefreshListener listener) {
        mOnRefreshListener = listener;
    }

    /** True: refresh as soon as the pull passes the refresh offset, without waiting for release. */
    public void setPullToRefresh(boolean pullToRefresh) {
        mPullToRefresh = pullToRefresh;
    }

    /** True: a mostly horizontal move is left to the content (such as a pager). */
    public void disableWhenHorizontalMove(boolean disable) {
        mDisableWhenHorizontalMove = disable;
    }

    public void setKeepHeaderWhenRefresh(boolean keep) {
        mKeepHeaderWhenRefresh = keep;
    }

    /** How much harder than the finger the header moves (distance divided by it). */
    public void setResistance(float resistance) {
        mPtrIndicator.setResistance(resistance);
    }

    public void setRatioOfHeaderHeightToRefresh(float ratio) {
        mPtrIndicator.setRatioOfHeaderHeightToRefresh(ratio);
    }

    public void setDurationToClose(int ms) {
        mDurationToClose = ms;
    }

    public void setDurationToCloseHeader(int ms) {
        mDurationToCloseHeader = ms;
    }

    /** True: pulling does nothing (autoRefresh still works). */
    public void setDisablePull(boolean disable) {
        mDisablePull = disable;
    }

    public boolean isDisablePull() {
        return mDisablePull;
    }

    public int getHeaderHeight() {
        return mPtrIndicator.getHeaderHeight();
    }

    public int getOffsetToRefresh() {
        return mPtrIndicator.getOffsetToRefresh();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mHeaderView != null) {
            measureChildWithMargins(mHeaderView, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) mHeaderView.getLayoutParams();
            // Margins count toward the header height, so a pull of exactly this height shows the
            // whole header with its margins.
            mPtrIndicator.setHeaderHeight(mHeaderView.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
        }
        if (mContent != null) {
            measureChildWithMargins(mContent, widthMeasureSpec, 0, heightMeasureSpec, 0);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int offset = mPtrIndicator.getCurrentPosY();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        if (mHeaderView != null) {
            MarginLayoutParams lp = (MarginLayoutParams) mHeaderView.getLayoutParams();
            // Example: a header 100 high with no margins sits at -100 at rest, hidden above the
            // top; after a pull to 60 it sits at -40, and the content starts at 60.
            int hTop = top + lp.topMargin + offset - mPtrIndicator.getHeaderHeight();
            mHeaderView.layout(left + lp.leftMargin, hTop, left + lp.leftMargin + mHeaderView.getMeasuredWidth(), hTop + mHeaderView.getMeasuredHeight());
        }
        if (mContent != null) {
            MarginLayoutParams lp = (MarginLayoutParams) mContent.getLayoutParams();
            int cTop = top + lp.topMargin + offset;
            mContent.layout(left + lp.leftMargin, cTop, left + lp.leftMargin + mContent.getMeasuredWidth(), cTop + mContent.getMeasuredHeight());
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        // When disabled, when pulling is off, or when either child is missing, touches pass to the
        // children untouched.
        if (!isEnabled() || mContent == null || mHeaderView == null || mDisablePull) {
            return super.dispatchTouchEvent(e);
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = e.getX();
                mDownY = mLastY = e.getY();
                mUnderTouch = true;
                mHorizontalMove = false;
                mMoved = false;
                // A finger landing stops a running animation and cancels a pending auto refresh;
                // the header stays where it stopped.
                mScroller.forceFinished(true);
                mAutoRefresh = false;
                super.dispatchTouchEvent(e);
                // Returning true keeps the rest of the gesture coming here even if no child takes
                // the down.
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dy = e.getY() - mLastY;
                mLastY = e.getY();
                if (mDisableWhenHorizontalMove && !mMoved && !mHorizontalMove) {
                    float ax = Math.abs(e.getX() - mDownX);
                    // The move must pass the touch slop and be wider than tall, measured from the
                    // down point rather than from the last event.
                    if (ax > mTouchSlop && ax > Math.abs(e.getY() - mDownY)) {
                        mHorizontalMove = true;
                    }
                }
                if (mHorizontalMove) {
                    return super.dispatchTouchEvent(e);
                }
                boolean down = dy > 0;
                boolean headerShown = mPtrIndicator.getCurrentPosY() > 0;
                // A set PtrHandler decides alone; without one, the content must be at its top.
                boolean canPull = mPtrHandler == null ? PtrDefaultHandler.checkContentCanBePulledDown(this, mContent, mHeaderView)
                        : mPtrHandler.checkCanDoRefresh(this, mContent, mHeaderView);
                // Pulling down needs the content at its top; pushing up is taken only while the
                // header shows, so the header closes first and the content scrolls after it.
                if ((down && canPull) || (!down && headerShown)) {
                    mMoved = true;
                    // Example: a 34-pixel move with resistance 1.7 moves the header 20 pixels.
                    movePos(dy / mPtrIndicator.getResistance());
                    return true;
                }
                return super.dispatchTouchEvent(e);
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mUnderTouch = false;
                if (mPtrIndicator.getCurrentPosY() > 0) {
                    onRelease();
                    if (mMoved) {
                        // After a pull the children get a cancel instead of an up, so no click
                        // fires on the content.
                        e.setAction(MotionEvent.ACTION_CANCEL);
                    }
                }
                return super.dispatchTouchEvent(e);
            default:
                return super.dispatchTouchEvent(e);
        }
    }

    private void movePos(float delta) {
        // The position never goes below 0, and the int cast truncates, so a delta under one pixel
        // may leave the position unchanged and returns early.
        int to = Math.max(0, (int) (mPtrIndicator.getCurrentPosY() + delta));
        int change = to - mPtrIndicator.getCurrentPosY();
        if (change == 0) {
            return;
        }
        mPtrIndicator.setCurrentPos(to);
        // Status changes run before the views move, so the UI handlers below already see the new
        // status.
        if (mPtrIndicator.hasJustLeftStartPosition() && mStatus == PTR_STATUS_INIT) {
            mStatus = PTR_STATUS_PREPARE;
            for (PtrUIHandler h : new ArrayList<>(mUIHandlers)) {
                h.onUIRefreshPrepare(this);
            }
        }
        if (mPtrIndicator.hasJustBackToStartPosition()) {
            tryToReset();
        }
        // With pull-to-refresh the refresh starts during the pull, once the finger reaches the
        // refresh offset; animations don't trigger it, since mUnderTouch is false then.
        if (mUnderTouch && mPullToRefresh && mStatus == PTR_STATUS_PREPARE && to >= getOffsetToRefresh()) {
            performRefresh();
        }
        mHeaderView.offsetTopAndBottom(change);
        mContent.offsetTopAndBottom(change);
        invalidate();
        for (PtrUIHandler h : new ArrayList<>(mUIHandlers)) {
            h.onUIPositionChange(this, mUnderTouch, mStatus, mPtrIndicator);
        }
    }

    private void onRelease() {
        // Example: with a refresh offset of 120, a release at 150 in PREPARE starts the refresh,
        // while a release at 90 animates back to 0.
        if (mStatus == PTR_STATUS_PREPARE && mPtrIndicator.getCurrentPosY() >= getOffsetToRefresh()) {
            performRefresh();
        }
        if (mStatus == PTR_STATUS_LOADING && mKeepHeaderWhenRefresh) {
            int keep = mPtrIndicator.getOffsetToKeepHeaderWhileLoading();
            if (mPtrIndicator.getCurrentPosY() > keep) {
                animateTo(keep, mDurationToClose);
            }
        } else if (mStatus != PTR_STATUS_LOADING || !mKeepHeaderWhenRefresh) {
            // The longer close-header duration is used when the refresh already completed during
            // the pull.
            animateTo(0, mStatus == PTR_STATUS_COMPLETE ? mDurationToCloseHeader : mDurationToClose);
        }
    }

    private void performRefresh() {
        mStatus = PTR_STATUS_LOADING;
        for (PtrUIHandler h : new ArrayList<>(mUIHandlers)) {
            h.onUIRefreshBegin(this);
        }
        if (mPtrHandler != null) {
            mPtrHandler.onRefreshBegin(this);
        } else if (mOnRefreshListener != null) {
            mOnRefreshListener.onRefresh();
        }
    }

    private void tryToReset() {
        // A return to 0 while LOADING, as happens when the header is not kept, leaves the status
        // LOADING until onRefreshComplete.
        if (mStatus == PTR_STATUS_COMPLETE || mStatus == PTR_STATUS_PREPARE) {
            mStatus = PTR_STATUS_INIT;
            for (PtrUIHandler h : new ArrayList<>(mUIHandlers)) {
                h.onUIReset(this);
            }
        }
    }

    /** Ends the refresh: the header goes back up. */
    public void onRefreshComplete() {
        if (mStatus != PTR_STATUS_LOADING) {
            return;
        }
        mStatus = PTR_STATUS_COMPLETE;
        for (PtrUIHandler h : new ArrayList<>(mUIHandlers)) {
            h.onUIRefreshComplete(this);
        }
        // Under the finger the header stays; the release then closes it with
        // mDurationToCloseHeader, because the status is COMPLETE.
        if (!mUnderTouch) {
            if (mPtrIndicator.getCurrentPosY() == 0) {
                tryToReset();
            } else {
                animateTo(0, mDurationToCloseHeader);
            }
        }
    }

    /** Shows the header and refreshes as if pulled and released. */
    public void autoRefresh() {
        // Works only from INIT: during a pull or a load, or without a header, the call is ignored.
        if (mStatus != PTR_STATUS_INIT || mHeaderView == null) {
            return;
        }
        mStatus = PTR_STATUS_PREPARE;
        for (PtrUIHandler h : new ArrayList<>(mUIHandlers)) {
            h.onUIRefreshPrepare(this);
        }
        mAutoRefresh = true;
        // At least 1, so the target always differs from 0; the refresh itself starts in
        // onScrollEnd once the header has arrived.
        animateTo(Math.max(getOffsetToRefresh(), 1), mDurationToClose);
    }

    private void animateTo(int to, int duration) {
        int from = mPtrIndicator.getCurrentPosY();
        mScroller.forceFinished(true);
        if (from == to) {
            // With nothing to animate, computeScroll would never reach the end, so the end step
            // runs here.
            onScrollEnd();
            return;
        }
        mScroller.startScroll(0, from, 0, to - from, duration);
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            // The scroller yields absolute positions; the difference from the current position
            // goes through movePos, so status changes and UI callbacks happen just as for a
            // finger.
            movePos(mScroller.getCurrY() - mPtrIndicator.getCurrentPosY());
            if (mScroller.isFinished()) {
                onScrollEnd();
            } else {
                postInvalidateOnAnimation();
            }
        }
    }

    private void onScrollEnd() {
        if (mAutoRefresh) {
            mAutoRefresh = false;
            performRefresh();
            // Without a kept header, the header closes while the refresh goes on.
            if (!mKeepHeaderWhenRefresh) {
                animateTo(0, mDurationToClose);
            }
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // onMeasure and onLayout cast the children's params to MarginLayoutParams, so other params
        // are converted when a child is added.
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }
}
