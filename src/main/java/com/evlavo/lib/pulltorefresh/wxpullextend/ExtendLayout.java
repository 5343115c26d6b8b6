package com.evlavo.lib.pulltorefresh.wxpullextend;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The header of a {@link com.evlavo.lib.pulltorefresh.PullExtendLayoutForRecyclerView}: its
 * view comes from createLoadingView, and each change of state calls the matching hook (RESET
 * onReset, startShowList onPullToRefresh, beyondListHeight onReleaseToRefresh, arrivedListHeight
 * onArrivedListHeight then onRefreshing).
 */
public abstract class ExtendLayout extends FrameLayout implements IExtendLayout {
    private State mState = State.NONE;

    public ExtendLayout(Context context) {
        this(context, null);
    }

    public ExtendLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = createLoadingView(context, attrs);
        if (view != null) {
            addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            bindView(view);
        }
    }

    /** The header's own view. */
    protected abstract View createLoadingView(Context context, AttributeSet attrs);

    /** Finds the views of the header's view. */
    protected abstract void bindView(View view);

    /** The pull distance at which the list of the header is fully shown. */
    public abstract int getListSize();

    @Override
    public void setState(State state) {
        if (mState == state) {
            return;
        }
        mState = state;
        switch (state) {
            case RESET:
                onReset();
                break;
            case startShowList:
                onPullToRefresh();
                break;
            case beyondListHeight:
                onReleaseToRefresh();
                break;
            case arrivedListHeight:
                onArrivedListHeight();
                onRefreshing();
                break;
            default:
                break;
        }
    }

    @Override
    public State getState() {
        return mState;
    }

    /** Back at the start. */
    protected void onReset() {
    }

    /** The list of the header starts to show. */
    protected void onPullToRefresh() {
    }

    /** Pulled past the list's height. */
    protected void onReleaseToRefresh() {
    }

    /** The list is shown and the header stays open. */
    protected void onRefreshing() {
    }

    /** Scrolled to the full height of the list. */
    public void onArrivedListHeight() {
    }
}
