/*
 * A pull-to-refresh frame that installs a water-style header as both its header view and its UI
 * handler, tunes drag and close behaviour, and forwards the start of a refresh to one stored
 * listener. The header offset kept while loading is recomputed on every measure from the measured
 * header height.
 */
package com.evlavo.lib.pulltorefresh.water;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.evlavo.lib.pulltorefresh.PtrDefaultHandler;
import com.evlavo.lib.pulltorefresh.PtrFrameLayout;
import com.evlavo.lib.pulltorefresh.PtrHandler;

public class WaterPullToRefreshLayout extends PtrFrameLayout {

    private WaterHeaderView waterHeader;

    private OnRefreshListener onRefreshListener;

    public WaterPullToRefreshLayout(Context context) {
        super(context);
        initViews();
    }

    public WaterPullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Header height is known only after measuring, so the offset kept while loading is set
        // here to half of it, for example 40 px for an 80 px header.
        mPtrIndicator.setOffsetToKeepHeaderWhileLoading(getHeaderHeight() / 2);

    }

    @Override
    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    private void initViews() {
        // The same header instance is both the shown header view and a registered UI handler, so
        // it draws the header and also receives pull progress.
        waterHeader = new WaterHeaderView(getContext());
        setHeaderView(waterHeader);
        addPtrUIHandler(waterHeader);
        setPullToRefresh(false);
        disableWhenHorizontalMove(true);
        setKeepHeaderWhenRefresh(true);
        setResistance(1.7f);
        setRatioOfHeaderHeightToRefresh(1.0f);
        setDurationToClose(200);
        setDurationToCloseHeader(1000);
        // A refresh starts only when the default content check reports that the content can be
        // pulled down, and a start with no listener set does nothing.
        setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                if (onRefreshListener != null) {
                    onRefreshListener.onRefresh();
                }
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
    }

    /**
     * Passes the text straight to the header, which exists from construction on, so the null check
     * only guards calls made during superclass construction.
     */
    public void setLastUpdatedLabel(CharSequence charSequence){
        if(waterHeader != null){
            waterHeader.setLastUpdateTime(charSequence);
        }
    }

}
