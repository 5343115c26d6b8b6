/*
 * Runs FansListLoader against the stub server, with the test itself as the loader's view. Each
 * callback is recorded as a short string in heard; hear waits for one string and then clears the
 * record. A started AtyFrag hosting the fans-topic fragment serves as the lifecycle owner for
 * TopicViewModel. The tests check both the callbacks and the loader's page counter after a short
 * page, an empty page and a failed page.
 */
package com.evlavo.piggy.frag;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.evlavo.piggy.aty.StandIn;
import com.evlavo.fund.net.error.WrapException;
import com.evlavo.piggy.aty.AtyFrag;
import com.evlavo.piggy.home.topic.TopicContract;
import com.evlavo.piggy.home.topic.TopicViewModel;
import com.evlavo.piggy.home.topic.fans.FansListLoader;
import com.evlavo.piggy.home.topic.fans.FragListFansTopic;
import com.evlavo.piggy.home.topic.mode.FansTopic;

import androidx.lifecycle.LifecycleOwner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The topic paging loader's rules against the stand-in server: a short page ends the list, a page
 * past the end is the end and not an empty list, and a failed page is asked for again.
 */
@RunWith(RobolectricTestRunner.class)
public class TopicPagingTest implements TopicContract.TopicView<List<FansTopic>> {
    private TradeFixture bench;
    private FansListLoader loader;
    private final List<String> heard = new ArrayList<>();

    @Override
    public void onPageReady(List<FansTopic> data, boolean hasMore) {
        // Records the size and whether more pages follow, so three items with no more is "page 3
        // end". A null list is recorded as size 0.
        heard.add("page " + (data == null ? 0 : data.size()) + (hasMore ? " more" : " end"));
    }

    @Override
    public void onError(WrapException error) {
        heard.add("error");
    }

    @Override
    public void onEmpty() {
        heard.add("empty");
    }

    @Before
    public void setUp() throws Exception {
        bench = new TradeFixture();
        Activity host = TradeFixture.start(AtyFrag.class, TradeFixture.frag(FragListFansTopic.class));
        // The host activity is cast to LifecycleOwner for the view model, so it must be started
        // first.
        loader = new FansListLoader(new TopicViewModel((LifecycleOwner) host), this);
    }

    @After
    public void tearDown() {
        bench.stop();
    }

    private void hear(String what) {
        // Clearing after each match means a later hear sees only the callbacks that came after it.
        // The wait's message lists what has been heard so far.
        StandIn.waitFor(what + " in " + heard, () -> heard.contains(what));
        heard.clear();
    }

    @Test
    public void shortPageEndsTheListAndPastTheEndIsNotEmpty() {
        loader.refresh();
        // The server's first page holds three topics, fewer than a full page, so the loader
        // reports no more.
        hear("page 3 end");
        loader.loadMore();
        // A page asked for past the end comes back as size 0 through onPageReady, not onEmpty, and
        // the counter stands at 2.
        hear("page 0 end");
        assertEquals(2, loader.getCurrentPage());
    }

    @Test
    public void failedPageIsAskedForAgain() {
        loader.refresh();
        hear("page 3 end");
        // With the server stopped, the next page request fails.
        bench.stub.stop();
        loader.loadMore();
        hear("error");
        // the failed page was not counted: the next try asks for page 2 again
        assertEquals(1, loader.getCurrentPage());
    }
}
