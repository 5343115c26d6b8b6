/*
 * Extends SwipeRefreshLayout so that a ListView also gets load-more at its bottom. setChildView
 * hooks the list: it takes the list's scroll listener and adds a footer row whose text and spinner
 * show the load state. Touch dispatch records where each gesture started and ended. When scrolling
 * goes idle with the footer row visible after an upward drag, the loading flag is set and
 * OnScrollLoadListener fires. Callers end each cycle with finished, finishedNoMoreData or
 * finishedNoData, and every scroll callback is also forwarded to an optional outer listener.
 */
package com.evlavo.lib.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import evlavo.android.piggy.R;

/**
 * 扩展SwipeRefreshLayout可实现上拉刷新
 *
 */
public class HbSwipeRefreshLayout extends SwipeRefreshLayout implements AbsListView.OnScrollListener{

    /**
     * Fires once per loading cycle: the loading flag is set just before the call and blocks
     * further calls until a finish method clears it.
     */
    public interface OnScrollLoadListener {
        void onLoadMore(AbsListView view, int scrollState);
    }

    private OnScrollLoadListener mOnScrollLoadListener;
    /**
     * Gets every scroll callback after this layout's own handling, because setChildView takes the
     * list's single scroll listener slot.
     */
    private AbsListView.OnScrollListener mOuterListScrollListener;// public listener for external area

    private ListView mListView;
    private boolean mIsLoading=false;
    /**
     * Tracks whether the footer is attached to the list, so it is never added or removed twice.
     */
    private boolean mAddFootView;
    /**
     * The footer views are inflated in setChildView and stay null until it runs.
     */
    private View layFootview;
    private View mListViewFooter;
    private TextView mTvActions;
    private ProgressBar progressBar;
    /**
     * Raw screen Y of the last ACTION_DOWN and of the latest ACTION_SCROLL or ACTION_UP; their
     * difference decides whether the gesture was an upward pull.
     */
    private int mYDown;
    private int mLastY;
    /**
     * Load-more switch, off by default; setPullRefushMode sets it, and the no-more-data and
     * no-data finishes clear it.
     */
    private boolean mEnableLoad;
    /**
     * True once a gesture turns horizontal; while it is set, moves are not intercepted until the
     * next down, up or cancel.
     */
    private boolean mIsVpDragger;
    float startX=0,startY=0;//触摸点X,Y坐标
    private int mTouchSlop;

    private boolean isLoading(){
        return mIsLoading;
    }
    private void setLoading(boolean loading){
        mIsLoading=loading;
    }
    private boolean enableLoad(){
        return mEnableLoad;
    }
    private void setEnableLoad(boolean enable){
        mEnableLoad=enable;
    }

    public HbSwipeRefreshLayout(Context context) {
        this(context,null);
    }

    public HbSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The scaled touch slop is the threshold for both the upward pull test and the horizontal
        // drag test.
        mTouchSlop= ViewConfiguration.get(getContext()).getScaledTouchSlop();
        setCustomSchemeColor(0);
    }

    /**
     * A value of 0 picks the default fd_highlight colour; any other value is read as a colour
     * resource id, not as a colour value.
     */
    public void setCustomSchemeColor(int color){
        if(color==0){
            setColorSchemeColors(getResources().getColor(R.color.fd_highlight));
        }else{
            setColorSchemeColors(getResources().getColor(color));
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    public void setOuterListScrollListener(AbsListView.OnScrollListener l) {
        this.mOuterListScrollListener = l;
    }

    /**
     * Must run before any finish method, because those methods use the footer fields set here; it
     * also replaces any scroll listener already on the list.
     */
    public void setChildView(Context context, ListView listView) {
        this.mListView = listView;
        mListView.setOnScrollListener(this);
        mListViewFooter = LayoutInflater.from(context).inflate(R.layout.listview_footer, null);
        layFootview = mListViewFooter.findViewById(R.id.footer_layout);
        progressBar = (ProgressBar) mListViewFooter.findViewById(R.id.load_progress_bar);
        mTvActions = (TextView) mListViewFooter.findViewById(R.id.tvActions);
        addFootView();
    }

    /**
     * Only records positions and may show the footer hint; the event always goes on to the normal
     * SwipeRefreshLayout dispatch.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mYDown = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_SCROLL:
                mLastY = (int) event.getRawY();
                if (canLoad() && enableLoad()) {
                    setFootViewVisibly("上拉加载更多");
                }
                break;
            case MotionEvent.ACTION_UP:
                mLastY = (int) event.getRawY();
                if (canLoad() && enableLoad()) {
                    setFootViewVisibly("上拉加载更多");
                }
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                startY = ev.getY();
                startX = ev.getX();
                mIsVpDragger = false;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // Once the gesture is horizontal, the layout stops intercepting for the rest of
                // it, so vertical drift cannot start a refresh.
                if (mIsVpDragger) {
                    return false;
                }
                // 滑动时处理左右滑动和上下滑动
                float endY = ev.getY();
                float endX = ev.getX();
                float distanceX = Math.abs(endX - startX);
                float distanceY = Math.abs(endY - startY);
                // 左右滑动
                if (distanceX > mTouchSlop && distanceX > distanceY) {
                    mIsVpDragger = true;
                    return false;
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                mIsVpDragger = false;
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                mIsVpDragger = false;
                break;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    private boolean canLoad() {
        // All three must hold: the footer row is visible, no load is running, and the user dragged
        // up by at least the slop.
        return isBottom() && !isLoading() && isPullUp();
    }

    private boolean isBottom() {
        // With a footer attached, ListView.getAdapter returns the wrapping adapter, whose count
        // includes the footer. So 20 rows plus the footer give a count of 21, and bottom means
        // position 20, the footer, is visible.
        if (mListView != null && mListView.getAdapter() != null) {
            return mListView.getLastVisiblePosition() == (mListView.getAdapter().getCount() - 1);
        }
        return false;
    }

    private boolean isPullUp() {
        // Raw Y shrinks as the finger moves up: down at 900 and up at 860 gives 40, which passes
        // with a slop of 24.
        return (mYDown - mLastY) >= mTouchSlop;
    }

    /**
     * Also detaches the footer; a later setFootViewVisibly attaches it again.
     */
    private void setFootViewGone() {
        layFootview.setVisibility(GONE);
        removeFootView();
    }

    /**
     * Hides the spinner that setFootViewVisibly just showed, so only the text stays.
     */
    private void setFootViewNoMoreDataTips() {
        setFootViewVisibly("没有更多");
        progressBar.setVisibility(GONE);
    }

    private void addFootView(){
        if(!mAddFootView){
            mListView.addFooterView(mListViewFooter);
            mAddFootView=true;
        }
    }
    private void removeFootView(){
        if(mAddFootView){
            mListView.removeFooterView(mListViewFooter);
            mAddFootView=false;
        }
    }
    /**
     * Attaches the footer again if it was removed, then shows both the text and the spinner.
     */
    private void setFootViewVisibly(String msg) {
        addFootView();
        layFootview.setVisibility(VISIBLE);
        progressBar.setVisibility(VISIBLE);
        mTvActions.setText(msg);
    }

    public void setOnScrollLoadListener(OnScrollLoadListener listener) {
        mOnScrollLoadListener = listener;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Loading is only considered once scrolling stops.
        if (scrollState == SCROLL_STATE_IDLE) {
            // The flag is set before the listener runs, so later idle states cannot start a second
            // load.
            if (canLoad() && enableLoad() && !isLoading())
            if (!isLoading()) {
                setLoading(true);
                setFootViewVisibly("上拉加载更多");
                if (null != mOnScrollLoadListener) {
                    mOnScrollLoadListener.onLoadMore(view, scrollState);
                }
            }
        }
        // The outer listener gets every state change, whether or not a load started.
        if (mOuterListScrollListener != null) {
            mOuterListScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (mOuterListScrollListener != null) {
            mOuterListScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    private void finishedRefresh(){
        setRefreshing(false);
        setEnabled(true);
    }

    private void finishedLoadMore() {
        setLoading(false);
        setEnableLoad(true);
        setFootViewVisibly("上拉加载更多");
    }

    /**
     * Each half runs only if its mode is on, so with load-more disabled the loading flag and the
     * footer are left as they are.
     */
    public void finished() {
        if (isEnabled()) {
            finishedRefresh();
        }
        if (enableLoad()) {
            finishedLoadMore();
        }
    }

    /**
     * Load-more stays off until setPullRefushMode turns it on again; the footer shows a
     * no-more-data text without a spinner.
     */
    public void finishedNoMoreData() {
        setLoading(false);
        setEnableLoad(false);
        setFootViewNoMoreDataTips();
    }

    /**
     * Load-more is disabled and the footer row is removed from the list entirely.
     */
    public void finishedNoData() {
        setLoading(false);
        setEnableLoad(false);
        setFootViewGone();
    }

    /**
     *
     * @param enableRefresh
     * @param enableLoad 可以加载更多
     */
    public void setPullRefushMode(boolean enableRefresh, boolean enableLoad) {
        // Refresh is controlled by the view's enabled state, which finished also checks before it
        // resets refreshing.
        setEnabled(enableRefresh);
        setEnableLoad(enableLoad);
    }


}
