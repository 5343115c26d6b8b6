package com.evlavo.piggy.frag;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.evlavo.piggy.aty.AtyMain;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import evlavo.android.piggy.R;

import static org.robolectric.Shadows.shadowOf;

/**
 * The home, property, discover, chart and topic jobs from their screens, with the app's
 * Application and the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    private TradeFixture bench;

    @Before
    public void setUp() throws Exception {
        bench = new TradeFixture().openAccount();
        bench.trade("TMS_PIGGY_PURCHASE", "hboneNo", bench.hboneNo, "purchaseMoney", "300", "txPwd", TradeFixture.TX_PWD,
                "custBankId", bench.custBankId);
        bench.stub.passTime(Duration.ofDays(7));
        bench.login();
    }

    @After
    public void tearDown() {
        bench.stop();
    }

    private static void waitForText(Activity aty, String text) {
        TradeFixture.waitFor(text, () -> shows(aty, text));
    }

    private static boolean shows(Activity aty, String text) {
        List<String> texts = TradeFixture.texts(aty.getWindow().getDecorView());
        for (String t : texts) {
            if (t.contains(text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void homeTabShowsTheServersPage() {
        AtyMain aty = TradeFixture.start(AtyMain.class, null);
        // the assets strip: the balance the server booked, with the income of the days passed
        waitForText(aty, "300.12");
        RecyclerView list = aty.findViewById(R.id.myRecyclerView);
        List<String> seen = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            seen.addAll(TradeFixture.texts(list));
        }
        System.out.println("TEXTS " + seen);
        assertTrue(seen.toString(), seen.contains("稳健债券A"));
    }
}
