/*
 * Checks that PiggyDataCache takes a JSON answer through its file store. After the write, the
 * memory cache is cleared, so getCustCards must read the cards back from the file and decipher
 * them. clearAllUserData must then leave nothing to read. The AES key and the trampoline IO
 * scheduler are set before each test. tearDown empties the singleton's memory and resets the
 * RxJava hooks for the tests that follow.
 */
package com.evlavo.piggy.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.evlavo.datalib.entity.CustCards;
import com.evlavo.lib.compont.GlobalApp;
import com.evlavo.lib.security.AESUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * The app's data cache: a JSON answer written under its key comes back as its entity from the
 * file once memory is gone, and leaves with the user's data.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = GlobalApp.class)
public class PiggyDataCacheTest {

    @Before
    public void setUp() {
        // the files are enciphered with the key the app's start sets up
        AESUtils.getInstance().initAES(RuntimeEnvironment.getApplication());
        // the write runs where it is asked for, so the file is there when the call returns
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        // The cache is a process-wide singleton; its memory is emptied so no entry carries into
        // another test.
        PiggyDataCache.getInstance().memoryCache.clear();
        // Undoes the IO scheduler override set in setUp.
        RxJavaPlugins.reset();
    }

    @Test
    public void cardsWrittenAsJsonAreReadBackFromTheFileAndLeaveWithTheUser() {
        PiggyDataCache cache = PiggyDataCache.getInstance();
        // One card, custBankId C1, is written under CUST_CARDS_KEY.
        cache.putCache("{\"custCards\":[{\"custBankId\":\"C1\",\"bankAcct\":\"6222001\"}]}",
                PiggyDataCache.CUST_CARDS_KEY);
        // as after a restart of the app: nothing in memory
        cache.memoryCache.clear();

        CustCards cards = cache.getCustCards();
        assertEquals("C1", cards.getCustCards().get(0).getCustBankId());

        // After this, neither memory nor file yields the cards, so getCustCards returns null.
        cache.clearAllUserData();
        assertNull(cache.getCustCards());
    }
}
