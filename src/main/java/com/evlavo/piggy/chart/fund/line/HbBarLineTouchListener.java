/*
 * Drives finger highlighting on an HbFundLineChartBase in place of the library's own drag and zoom
 * handling: outside scroll-only mode onTouch never calls super.onTouch, so a move either disables
 * scrolling, highlights the entry under the finger, or highlights one or two entries once a press
 * outlasts a short tap window. Touch-down positions are kept in mTouchDownPointList by pointer
 * index. The flags isTapCandidate, longPressArmed and pinchArmed follow the press across events.
 * Results reach the chart's FingerTouchListener as entry indexes and touch-state changes.
 */
package com.evlavo.piggy.chart.fund.line;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.data.BarLineScatterCandleBubbleData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarLineScatterCandleBubbleDataSet;
import com.github.mikephil.charting.listener.BarLineChartTouchListener;
import com.evlavo.lib.compont.GlobalApp;
import com.evlavo.lib.utils.LogUtils;

import java.util.ArrayList;

public class HbBarLineTouchListener extends BarLineChartTouchListener {
    private static final String TAG = "HbBarLineChart";

    /**
     * Only pointer indexes 0 and 1 are handled; onTouch returns false for any higher index.
     */
    private int maxPointerCount = 2;
    /**
     * A move that comes less than this many milliseconds after the down counts as a tap and
     * highlights nothing.
     */
    private int tapTimeoutMs = 100;
    /**
     * 长按持续时间
     */
    private int longPressDelayMs = 150;
    /**
     * Stays true until handleDragStart sees the tap window run out; reset by
     * setTouchTracking(false) and by scheduleLongPress for the first pointer.
     */
    private boolean isTapCandidate = true;
    /**
     * Once set, every qualifying move highlights again without rechecking the tap window; cleared
     * on UP, CANCEL and OUTSIDE.
     */
    private boolean longPressArmed = false;

    // 按下的触点，最多两个
    private ArrayList<PointF> mTouchDownPointList = new ArrayList<>(maxPointerCount);

    private HbFundLineChartBase hbChart;

    public HbBarLineTouchListener(BarLineChartBase<? extends BarLineScatterCandleBubbleData<? extends IBarLineScatterCandleBubbleDataSet<? extends Entry>>> chart, Matrix touchMatrix, float dragTriggerDistance) {
        super(chart, touchMatrix, dragTriggerDistance);
        // The chart passed in must be an HbFundLineChartBase, otherwise this cast throws
        // ClassCastException during construction.
        hbChart = (HbFundLineChartBase) mChart;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event){
        // In scroll-only mode the whole gesture goes to the library's default drag and zoom
        // handling.
        if (hbChart.isScrollOnly()) {//只可滑动，忽略其他事件
            return super.onTouch(v, event);
        }
        // A disabled chart resets the press flags and leaves the event unconsumed.
        if (!mChart.isEnabled()) {
            setTouchTracking(false);
            return false;
        }
        setTouchTracking(true);

        int action = event.getAction();
        // This is the pointer index taken from the action bits. It is used below both to read
        // coordinates and as a slot in mTouchDownPointList.
        int pointerId = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        float tx = event.getX(pointerId);
        float ty = event.getY(pointerId);

        if (pointerId >= maxPointerCount) {
            return false;
        }
        // With highlighting, scaling and drag highlighting all turned off there is nothing to do,
        // so the event is not consumed.
        if (!hbChart.isHighlightEnabled() && !hbChart.isScaleXEnabled() && !hbChart.isScaleYEnabled() && !hbChart.isDragHighlightEnabled()){
            return false;
        }

        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                /**
                 * For every ACTION_DOWN received, record the new touch point for following MOVE events.
                 */
                LogUtils.d("POINTER","ACTION_DOWN:"+(mLastHighlighted == null)+"");
                // A new gesture starts from a clean state: the armed flag is dropped and the point
                // list holds only this first finger.
                pinchArmed = false;

                mTouchDownPointList.clear();
                mTouchDownPointList.add(new PointF(tx, ty));
                scheduleLongPress(pointerId);
            }
            break;
            case MotionEvent.ACTION_UP:
                //进入到这里说明：
                // 在长按上，释放了.
                mTouchMode = NONE;
                pinchArmed = false;
                longPressArmed = false;
                // The bounds check keeps a slot that was never recorded from throwing
                // IndexOutOfBoundsException.
                if (pointerId < mTouchDownPointList.size()) {
                    mTouchDownPointList.remove(pointerId);
                }
                if (hbChart.getFingerTouchListener() != null) {
                    hbChart.getFingerTouchListener().onTouchStateChanged(false);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                mTouchMode = NONE;
                longPressArmed = false;
                if (hbChart.getFingerTouchListener() != null) {
                    hbChart.getFingerTouchListener().onTouchStateChanged(false);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                mTouchMode = NONE;
                //手指一个松开了，至少并不干扰;
                if (pointerId < mTouchDownPointList.size()) {
                    mTouchDownPointList.remove(pointerId);
                }
                // With two fingers the other index is 1 - pointerId, so lifting index 0 leaves 1
                // and lifting 1 leaves 0. The event still holds both pointers and the list now has
                // one point, so the single-finger branch highlights the finger that stays.
                int remainingId = 1 - pointerId;
                // 只剩下一根手指了,直接让剩下一根继续上屏幕的显示；
                try {
                    highlightTouchedEntries(remainingId, event);//先高亮显示一根有用的
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger only counts when two-finger highlighting is on. The zoom mode
                // set here then serves as the two-finger marker that MOVE checks.
                if (event.getPointerCount() >= 2 && hbChart.isTwoFingerHighlightEnabled()) {
                    mChart.disableScroll();
                    if (mChart.isPinchZoomEnabled()) {
                        mTouchMode = PINCH_ZOOM;
                    } else if (mChart.isScaleXEnabled() != mChart.isScaleYEnabled()) {
                        mTouchMode = mChart.isScaleXEnabled() ? X_ZOOM : Y_ZOOM;
                    } else {
                        mTouchMode = X_ZOOM;
                    }

                    try {
                        // Inserting at a pointer index past the end of the list throws
                        // IndexOutOfBoundsException, which is caught so the gesture goes on.
                        mTouchDownPointList.add(pointerId, new PointF(tx, ty));// add时不要add多了，up时remove特别重要，否者会崩溃
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    scheduleLongPress(pointerId);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mTouchMode == DRAG) {
                    mChart.disableScroll();
                } else if (mTouchMode == X_ZOOM || mTouchMode == Y_ZOOM || mTouchMode == PINCH_ZOOM) { // 两个手指
                    mChart.disableScroll();
                    // Two-finger highlighting happens only when scaling is off on both axes.
                    if (!mChart.isScaleXEnabled() && !mChart.isScaleYEnabled()) {
                        handleDragStart(pointerId,event);
                    }
                } else if (mTouchMode == NONE) {//初始点触摸，或者放开了一个，剩了一个
                    // With no drag offset there are three cases. A zoomed-in chart with dragging
                    // on switches to DRAG. Drag highlighting follows the finger at once. In every
                    // other case highlighting waits for the tap window in handleDragStart.
                    if (mChart.hasNoDragOffset()) {
                        if (!mChart.isFullyZoomedOut() && mChart.isDragEnabled()) {
                            mTouchMode = DRAG;
                        } else if (hbChart.isDragHighlightEnabled()) {
                            highlightTouchPoint(event);
                        } else {
                            handleDragStart(pointerId,event);
                        }
                    } else {
                        if (mChart.isDragEnabled()) {
                            mTouchMode = DRAG;
                        }
                    }
                }
                break;
        }
        // Every handled event is consumed, so the MOVE and UP events that follow keep coming to
        // this listener.
        return true;
    }


    /**
     * Perform highlight
     *
     * @param event
     */
    private void highlightTouchPoint(MotionEvent event) {
        Highlight h = mChart.getHighlightByTouchPoint(event.getX(), event.getY());//得到落点的entry
        // Highlighting again only when the highlight changes keeps highlightValue from firing the
        // chart's selection listener on every move over the same point.
        if (h != null && !h.equalTo(mLastHighlighted)) {
            mLastHighlighted = h;
            mChart.highlightValue(h, true);
        }
    }

    /**
     * 手动高亮显示对应的线上的点（单指或双指）
     */
    private void highlightTouchedEntries(int pointerId, MotionEvent event) throws IllegalArgumentException {
        Highlight[] entry = null;
        if (!hbChart.isHighlightEnabled()) {//可触摸
            return;
        }
        int index0, index1;      //index0:第一个触点的entry index
        index0 = index1 = 0;   //index1:第二个触点的entry index
        // The branch is chosen by how many down points are recorded, not by the event's pointer
        // count.
        if (mTouchDownPointList.size() == 1) {
            entry = new Highlight[1];

            Highlight myhigh = mChart.getHighlightByTouchPoint(
                    event.getX(pointerId), event.getY(pointerId));
            Entry myentry = mChart.getEntryByTouchPoint(event.getX(pointerId),
                    event.getY(pointerId));
            IBarLineScatterCandleBubbleDataSet set = mChart.getDataSetByTouchPoint(
                    event.getX(pointerId), event.getY(pointerId));
            if (set == null || myentry == null) {
                return;
            }
            entry[0] = myhigh;
            // The index reported is the entry's position in its own data set, and the entry's x
            // value cast to int is passed as the year.
            index0 = set.getEntryIndex(myentry);

            if (hbChart.getFingerTouchListener() != null) {
                hbChart.getFingerTouchListener().onEntryTouched(index0, (int) myentry.getX());
            }
        } else if (mTouchDownPointList.size() >= 2) {
            int[] twoIndex = new int[2];
            entry = new Highlight[2];

            // The two-finger branch reads pointer indexes 0 and 1 directly and ignores pointerId.
            // Any null lookup returns before the highlight changes.
            Highlight myhigh = mChart.getHighlightByTouchPoint(event.getX(0),
                    event.getY(0));
            Entry myentry = mChart.getEntryByTouchPoint(event.getX(0),
                    event.getY(0));
            IBarLineScatterCandleBubbleDataSet set = mChart.getDataSetByTouchPoint(
                    event.getX(0), event.getY(0));
            if (set == null || myentry == null || myhigh == null) {
                return;
            }
            index0 = set.getEntryIndex(myentry);

            Highlight myhigh1 = mChart.getHighlightByTouchPoint(event.getX(1),
                    event.getY(1));
            Entry myentry1 = mChart.getEntryByTouchPoint(event.getX(1),
                    event.getY(1));
            IBarLineScatterCandleBubbleDataSet set1 = mChart
                    .getDataSetByTouchPoint(event.getX(1), event.getY(1));
            if (set1 == null || myentry1 == null || myhigh1 == null) {
                return;
            }
            if (set1 == null || myentry1 == null) {
                index1 = 0;
            } else {
                index1 = set1.getEntryIndex(myentry1);
            }
            // The order follows the recorded down x, so the leftmost finger comes first. Downs at
            // x 300 and 120 give entry[0] from pointer 1 and twoIndex {index1, index0}.
            if (mTouchDownPointList.get(0).x < mTouchDownPointList.get(1).x) {
                entry[0] = myhigh;
                entry[1] = myhigh1;

                twoIndex[0] = index0;// 第一根线
                twoIndex[1] = index1;// 第二根线

            } else {
                entry[0] = myhigh1;
                entry[1] = myhigh;

                twoIndex[0] = index1;// 第一根线
                twoIndex[1] = index0;// 第二根线
            }
            if (hbChart.getFingerTouchListener() != null) {
                hbChart.getFingerTouchListener().onEntriesTouched(twoIndex[0],twoIndex[1]);
            }
        }
        // Replaces all current highlights with the one or two found above.
        mChart.highlightValues(entry);
    }
    private boolean pinchArmed = false;
    /**
     * Only a false value resets the press flags. Passing true, as onTouch does on every event,
     * changes nothing.
     */
    public void setTouchTracking(boolean touching){
        if (!touching){
            isTapCandidate = true;
            longPressArmed = false;
            pinchArmed = false;
        }
    }
    /**
     * Only the first pointer schedules the check. When the Runnable given to GlobalApp with
     * longPressDelayMs runs, it reports a touching state only if points are still down and
     * handleDragStart has already set pinchArmed.
     */
    private void scheduleLongPress(final int pointerId) {
        if (pointerId == 0){
            isTapCandidate = true;
            longPressArmed = false;
            GlobalApp.getApp().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mTouchDownPointList.size() > 0){
                        if (pinchArmed){
                            longPressArmed = true;
                            pinchArmed = true;
                            if (hbChart.getFingerTouchListener() != null) {
                                hbChart.getFingerTouchListener().onTouchStateChanged(true);
                            }
                        }
                    }

                }
            }, longPressDelayMs);
        }
    }

    /**
     * Puts highlighting behind the tap window. Before arming it tests the time elapsed since the
     * down; after arming it highlights on every call.
     */
    private void handleDragStart(int pointerId, MotionEvent event){

        if (isTapCandidate || longPressArmed){
            // 按下时间超过tapTimeoutMs后才开始高亮
            if (!longPressArmed){
                // A move 140 ms after the down gives 100 > 140, which is false, so the press arms
                // and highlights. A move at 60 ms leaves it a tap candidate and nothing is
                // highlighted.
                isTapCandidate = tapTimeoutMs > event.getEventTime() - event.getDownTime();
                if (!isTapCandidate){
                    longPressArmed = true;
                    pinchArmed = true;
                    try {
                        highlightTouchedEntries(pointerId,event);
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                }
            }else {
                try {
                    highlightTouchedEntries(pointerId,event);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns the live list, so callers see, and can change, the points this listener tracks.
     */
    public ArrayList<PointF> getTouchPoints() {
        return mTouchDownPointList;
    }
}
