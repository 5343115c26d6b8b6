/*
 * Builds a PtrFrameLayout in code, with a 100 px header and a content view, and lays it out at a
 * fixed 480x800 size. Scrolling is then driven by hand: each step idles the main looper and calls
 * computeScroll, and the handler records the callback order through a whole refresh. The second
 * test checks that setting the same header twice leaves one child.
 */
package com.evlavo.lib.pulltorefresh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** A refresh runs through the header's states: prepare, begin, complete, reset. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PtrFrameLayoutTest {

    @Test
    public void autoRefreshBeginsAndCompleteSendsTheHeaderBack() {
        final List<String> events = new ArrayList<>();
        // Built without XML inflation, so the children are added by hand and onFinishInflate is
        // called directly.
        PtrFrameLayout layout = new PtrFrameLayout(RuntimeEnvironment.getApplication());
        TextView header = new TextView(layout.getContext());
        header.setHeight(100);
        layout.setHeaderView(header);
        // The content view is added after the header, and onFinishInflate then runs with both
        // children present.
        layout.addView(new View(layout.getContext()), new ViewGroup.MarginLayoutParams(-1, -1));
        layout.onFinishInflate();
        // A ratio of 1.0 makes the refresh point equal to the header height, here 100 px.
        layout.setRatioOfHeaderHeightToRefresh(1.0f);
        layout.addPtrUIHandler(new PtrUIHandler() {
            @Override public void onUIReset(PtrFrameLayout frame) { events.add("reset"); }
            @Override public void onUIRefreshPrepare(PtrFrameLayout frame) { events.add("prepare"); }
            @Override public void onUIRefreshBegin(PtrFrameLayout frame) { events.add("begin"); }
            @Override public void onUIRefreshComplete(PtrFrameLayout frame) { events.add("complete"); }
            @Override public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) { }
            @Override public boolean isAllowScrollWhenReachHeight() { return false; }
        });
        layout.setOnRefreshListener(() -> events.add("refresh"));
        FrameLayout root = new FrameLayout(layout.getContext());
        root.addView(layout, new FrameLayout.LayoutParams(480, 800));
        // An exact 480x800 measure and layout give the header its 100 px height, which the refresh
        // offset depends on.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        assertEquals(100, layout.getHeaderHeight());

        // No real frame loop drives the scroller, so each of the 50 steps moves the clock by 20
        // ms, about 1 s in all, and calls computeScroll.
        layout.autoRefresh();
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS);
            layout.computeScroll();
        }
        assertEquals("[prepare, begin, refresh]", events.toString());
        // The header stays open at least its full 100 px until the refresh is completed.
        assertTrue(layout.mPtrIndicator.getCurrentPosY() >= 100);

        // 100 steps of 20 ms give about 2 s for the header to scroll back. complete and reset must
        // both arrive and the position end at 0.
        layout.onRefreshComplete();
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS);
            layout.computeScroll();
        }
        assertEquals("[prepare, begin, refresh, complete, reset]", events.toString());
        assertEquals(0, layout.mPtrIndicator.getCurrentPosY());
    }

    @Test
    public void settingTheSameHeaderAgainKeepsOneHeader() {
        // Setting the same TextView again must not add a second child.
        PtrFrameLayout layout = new PtrFrameLayout(RuntimeEnvironment.getApplication());
        TextView header = new TextView(layout.getContext());
        layout.setHeaderView(header);
        layout.setHeaderView(header);
        assertEquals(1, layout.getChildCount());
    }
}
