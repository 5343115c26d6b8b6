/*
 * A header for an extendable pull layout that holds a pull-text area, a progress bar and a
 * RecyclerView, and reports a 60 dp content size and a 107 dp list size to its container. onPull
 * moves the text and the list in two phases based on scroll distance and fires the pull-to-refresh
 * callback once per pull. The arrivedListHeight and haveRefresh flags are cleared only in onReset,
 * which also restores the views.
 */
package com.evlavo.lib.pulltorefresh.wxpullextend;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.evlavo.lib.utils.DensityUtils;

import evlavo.android.piggy.R;

/**
 * 自定义header
 */
public class ExtendListHeaderNew extends ExtendLayout {


    private RecyclerView mRecyclerView;
    private FrameLayout fl_pull_text;
    private ProgressBar progress_bar_robot;

    /**
     * Both sizes are in pixels, converted from dp when the object is created.
     */
    float containerHeight = DensityUtils.dip2px(60);
    float listHeight = DensityUtils.dip2px(107);

    public ExtendListHeaderNew(Context context) {
        super(context);
    }

    public ExtendListHeaderNew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Once true, the two-phase animation in onPull is skipped until onReset clears it.
     */
    boolean arrivedListHeight = false;

    public interface ArrivedTopListener {
        void arrivedTop();
    }

    public interface OnPullRefreshistener {
        void onPullToRefresh();
    }

    public interface OnResetRefreshistener {
        void onReset();
    }

    private boolean haveRefresh = false;

    private OnPullRefreshistener onPullRefreshistener;

    public void setOnPullRefreshListener(OnPullRefreshistener onPullRefreshistener) {
        this.onPullRefreshistener = onPullRefreshistener;
    }

    private ArrivedTopListener arrivedTopListener;

    public void setArrivedTopListener(ArrivedTopListener arrivedTopListener) {
        this.arrivedTopListener = arrivedTopListener;
    }

    private OnResetRefreshistener onResetRefreshistener;

    public void setOnResetRefreshistener(OnResetRefreshistener onResetRefreshistener) {
        this.onResetRefreshistener = onResetRefreshistener;
    }

    /**
     * Widens the list size to 191 dp + 107 dp.
     */
    private void initTopHeight() {
        listHeight = DensityUtils.dip2px(191) + DensityUtils.dip2px(107);
    }

    @Override
    protected void bindView(View view) {
        // Looks up the child views; onPull and onReset use them without null checks, so they must
        // not run before this method.
        mRecyclerView = findViewById(R.id.list);
        //头部内容
        fl_pull_text =  findViewById(R.id.fl_pull_text);
        progress_bar_robot =  findViewById(R.id.progress_bar_robot);
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    @Override
    protected View createLoadingView(Context context, AttributeSet attrs) {
        // Inflated without a parent, so the layout's root layout params are not applied by
        // inflate.
        return LayoutInflater.from(context).inflate(R.layout.extend_header, null);
    }

    @Override
    public int getContentSize() {
        return (int) containerHeight;
    }

    @Override
    public int getListSize() {
        return (int) listHeight;
    }


    @Override
    public void onReset() {


        fl_pull_text.setVisibility(View.VISIBLE);
        fl_pull_text.setAlpha(1f);
        fl_pull_text.setTranslationY(0);

        mRecyclerView.setTranslationY(0);


        arrivedListHeight = false;
        haveRefresh = false;
        if (onResetRefreshistener != null) {
            onResetRefreshistener.onReset();
        }
    }

    @Override
    public void onArrivedListHeight() {

        arrivedListHeight = true;
        if (arrivedTopListener != null) {
            arrivedTopListener.arrivedTop();
        }
    }

    @Override
    public void onPull(int scrollValue) {
        if (!arrivedListHeight) {
            fl_pull_text.setVisibility(View.VISIBLE);
            // Phase one runs while the pull is at most containerHeight, call it C; for example,
            // with C = 180 px and scroll -90, ratio = 0.5, the text sits at -45 + h/2, and the
            // list stays at -180. Note that Math.abs(scrollValue) / 2 uses integer division.
            float ratio = Math.abs(scrollValue) / containerHeight;

            int srollV = Math.abs(scrollValue) - (int) containerHeight;
            if (ratio <= 1f) {
                fl_pull_text.setTranslationY(-Math.abs(scrollValue) / 2 + fl_pull_text.getHeight() / 2);

                mRecyclerView.setTranslationY(-containerHeight);
            } else {
                // Phase two maps the rest of the pull over L - C; for example, with L = 321 and C
                // = 180, scroll -250 gives srollV = 70 and endRatio about 0.496, so the list moves
                // to about -90.7.
                float subListHeight = listHeight - containerHeight;
                float endRatio = Math.min(1f, srollV / subListHeight);

                fl_pull_text.setTranslationY(-(int) containerHeight / 2 + fl_pull_text.getHeight() / 2 + (int) containerHeight * endRatio / 2);

                // Alpha reaches 0 when endRatio hits 0.5, so the text is gone halfway through
                // phase two.
                fl_pull_text.setAlpha(Math.max(1 - 2 * (endRatio), 0l));

                mRecyclerView.setTranslationY(-(1 - endRatio) * containerHeight);
                // Fires at most once per pull, because haveRefresh stays true until onReset.
                if (!haveRefresh) {
                    if (onPullRefreshistener != null) {
                        onPullRefreshistener.onPullToRefresh();
                    }
                }
                haveRefresh = true;
            }
        }

        // Beyond the list height the text is hidden and the list moves up by half the overshoot;
        // for example, a pull of L + 40 gives -20. This runs even after arrivedListHeight is set.
        if (Math.abs(scrollValue) >= listHeight) {
            fl_pull_text.setVisibility(View.INVISIBLE);
            mRecyclerView.setTranslationY(-(Math.abs(scrollValue) - listHeight) / 2);
        }
    }

    /**
     * State hooks are left empty, and all visual change happens in onPull and onReset.
     */
    @Override
    protected void onPullToRefresh() {

    }

    @Override
    protected void onRefreshing() {

    }

    @Override
    protected void onReleaseToRefresh() {

    }

    /**
     * Toggles the pull-text container, not the progress bar. The null check allows calls before
     * bindView.
     */
    public void setProgressHidden(boolean hidden){
        if(null != fl_pull_text){
            if(hidden){
                fl_pull_text.setVisibility(GONE);
            }else{
                fl_pull_text.setVisibility(VISIBLE);
            }
        }
    }
}
