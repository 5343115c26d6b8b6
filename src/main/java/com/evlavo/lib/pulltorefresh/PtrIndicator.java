package com.evlavo.lib.pulltorefresh;

/**
 * Where the header of a {@link PtrFrameLayout} stands: its current and last offset from the top,
 * its height, and the offsets at which a release refreshes and at which the header stays while
 * refreshing.
 */
public class PtrIndicator {
    private int mCurrentPos;
    private int mLastPos;
    private int mHeaderHeight;
    private float mRatioOfHeaderHeightToRefresh = 1.2f;
    private float mResistance = 1.7f;
    private int mOffsetToKeepHeaderWhileLoading = -1;

    public int getCurrentPosY() {
        return mCurrentPos;
    }

    public int getLastPosY() {
        return mLastPos;
    }

    void setCurrentPos(int pos) {
        mLastPos = mCurrentPos;
        mCurrentPos = pos;
    }

    /** True right after the header came back to the top. */
    public boolean hasJustBackToStartPosition() {
        return mLastPos != 0 && mCurrentPos == 0;
    }

    /** True right after the header left the top. */
    boolean hasJustLeftStartPosition() {
        return mLastPos == 0 && mCurrentPos != 0;
    }

    void setHeaderHeight(int height) {
        mHeaderHeight = height;
    }

    int getHeaderHeight() {
        return mHeaderHeight;
    }

    void setRatioOfHeaderHeightToRefresh(float ratio) {
        mRatioOfHeaderHeightToRefresh = ratio;
    }

    /** The offset past which a release starts the refresh. */
    int getOffsetToRefresh() {
        return (int) (mHeaderHeight * mRatioOfHeaderHeightToRefresh);
    }

    void setResistance(float resistance) {
        mResistance = resistance;
    }

    float getResistance() {
        return mResistance;
    }

    /** The offset at which the header stays while refreshing (the header height when unset). */
    public void setOffsetToKeepHeaderWhileLoading(int offset) {
        mOffsetToKeepHeaderWhileLoading = offset;
    }

    int getOffsetToKeepHeaderWhileLoading() {
        return mOffsetToKeepHeaderWhileLoading >= 0 ? mOffsetToKeepHeaderWhileLoading : mHeaderHeight;
    }
}
