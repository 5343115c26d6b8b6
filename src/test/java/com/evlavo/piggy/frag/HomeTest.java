package com.evlavo.piggy.frag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.evlavo.piggy.aty.StandIn;
import com.evlavo.piggy.aty.AtyFrag;
import com.evlavo.piggy.aty.AtyHotFinancial;
import com.evlavo.piggy.aty.AtyMain;
import com.evlavo.piggy.aty.AtyProperty;
import com.evlavo.piggy.aty.AtyYearRateDetail;
import com.evlavo.piggy.home.topic.fans.FragListFansTopic;
import com.evlavo.piggy.home.topic.mode.TopicTheme;
import com.evlavo.piggy.home.topic.send.FragSendTopicComment;
import com.evlavo.piggy.home.topic.weekly.FragListWeeklyTopic;
import com.evlavo.piggy.util.IntentLauncher;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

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
 * The home, property, discover, chart and topic screens, with the app's
 * Application and the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private TradeFixture bench;

    @Before
    public void setUp() throws Exception {
        // The account is opened, 300 is bought and a week passes before each test, so every screen
        // has a balance and income to show.
        bench = new TradeFixture();
        // the income counted depends on the deposit's day and hour: the fixture's clock is at a Monday morning
        bench.openAccount();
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
        // The failure message is built once, before the wait starts, so it lists the texts at the
        // start and not at the timeout.
        StandIn.waitFor(text + " in " + TradeFixture.texts(aty.getWindow().getDecorView()), () -> shows(aty, text));
    }

    /** The texts of every row of a list, scrolled through as its user would. */
    private static List<String> rows(RecyclerView list) {
        List<String> seen = new ArrayList<>();
        // Each position is scrolled to and the looper is idled so its row is laid out. The visible
        // texts are collected every time, so the same text can appear more than once.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            seen.addAll(TradeFixture.texts(list));
        }
        return seen;
    }

    private static void waitForRow(Activity aty, int listId, String text) {
        StandIn.waitFor(text, () -> rows(aty.findViewById(listId)).contains(text));
    }

    /** The like count of the list's row that shows the text. */
    private static TextView likes(Activity aty, String text) {
        RecyclerView list = aty.findViewById(R.id.rcl_list);
        // Returns the first laid-out row that shows the text, or null when no row does.
        for (int p = 0; p < list.getAdapter().getItemCount(); p++) {
            list.scrollToPosition(p);
            shadowOf(Looper.getMainLooper()).idle();
            for (int i = 0; i < list.getChildCount(); i++) {
                if (TradeFixture.texts(list.getChildAt(i)).contains(text)) {
                    return list.getChildAt(i).findViewById(R.id.tv_like);
                }
            }
        }
        return null;
    }

    /** Likes the row that shows the text; the list opened again shows the server's count. */
    private static void like(Bundle listArgs, Activity list, String text) {
        TradeFixture.click(likes(list, text));
        StandIn.waitFor("the like answered", () -> "1".contentEquals(likes(list, text).getText()));
        Activity again = TradeFixture.start(AtyFrag.class, listArgs);
        // The second wait also checks for null, because the reopened list fills in only after the
        // server answers.
        StandIn.waitFor("the like kept", () -> likes(again, text) != null && "1".contentEquals(likes(again, text).getText()));
    }

    private static boolean shows(Activity aty, String text) {
        List<String> texts = TradeFixture.texts(aty.getWindow().getDecorView());
        for (String t : texts) {
            // A substring match: any text that contains the wanted one counts, not only an equal
            // text.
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
        // the recommended products, further down
        waitForRow(aty, R.id.myRecyclerView, "稳健债券A");
    }

    @Test
    public void theHomeListReachesTheBottomOfItsPage() {
        AtyMain aty = TradeFixture.start(AtyMain.class, null);
        waitForText(aty, "300.12");
        android.view.View list = aty.findViewById(R.id.myRecyclerView);
        // The list's bottom must reach its parent's height, so the list fills its page to the end.
        assertEquals(((android.view.View) list.getParent()).getHeight(), list.getBottom());
    }

    @Test
    public void propertyShowsTheAssets() {
        Activity aty = TradeFixture.start(AtyProperty.class, null);
        waitForText(aty, "300.12");
    }

    @Test
    public void accumulatedIncomeAddsUpTheDays() {
        Bundle args = new Bundle();
        // IT_FRAG_NAME chooses which fragment AtyFrag hosts.
        args.putString("IT_FRAG_NAME", FragAccumulatedIncome.class.getName());
        Activity aty = TradeFixture.start(AtyFrag.class, args);
        // seven days' income of 300.00 at 2.40%: 0.02 each day from the day after the deposit
        waitForText(aty, "0.12");
    }

    @Test
    public void hotProductsFromTheDiscoverPage() {
        Activity aty = TradeFixture.start(AtyHotFinancial.class, null);
        waitForText(aty, "稳健债券A");
    }

    @Test
    public void yearRateChartOfTheSavings() {
        Bundle args = new Bundle();
        // IT_TYPE 1 shows the yearly-rate chart, and 0 below shows daily income.
        args.putInt("IT_TYPE", 1);
        Activity aty = TradeFixture.start(AtyYearRateDetail.class, args);
        waitForText(aty, "2.40");
    }

    @Test
    public void dailyIncomeOfTheSavings() {
        Bundle args = new Bundle();
        args.putInt("IT_TYPE", 0);
        Activity aty = TradeFixture.start(AtyYearRateDetail.class, args);
        waitForText(aty, "0.02");
    }

    @Test
    public void weeklyTopicThenSendAComment() {
        Bundle args = IntentLauncher.buildBundle("");
        args.putBoolean("KEY_SHOW_TOPIC_HISTORY", true);
        args.putString("IT_FRAG_NAME", FragListWeeklyTopic.class.getName());
        // The topic id that the comment sent below is filed under.
        args.putString("KEY_TOPIC_ID", "WT202402");
        Activity list = TradeFixture.start(AtyFrag.class, args);
        waitForRow(list, R.id.rcl_list, "活期放三个月生活费，其余每月定投。");

        TopicTheme theme = new TopicTheme();
        theme.wtId = "WT202402";
        theme.name = "活期和定期，你怎么分配";
        Bundle send = new Bundle();
        send.putString("IT_FRAG_NAME", FragSendTopicComment.class.getName());
        send.putParcelable("KYE_THEME_TOPIC", theme);
        Activity editor = TradeFixture.start(AtyFrag.class, send);
        ((EditText) editor.findViewById(R.id.et_comment_input)).setText("每月工资先存一半。");
        TradeFixture.click(editor.findViewById(R.id.tv_send_comment));
        StandIn.waitFor("the editor closed", editor::isFinishing);
        // The list is opened again from the same arguments, so the new row can only come from the
        // server.
        Activity again = TradeFixture.start(AtyFrag.class, args);
        waitForRow(again, R.id.rcl_list, "每月工资先存一半。");
        like(args, again, "每月工资先存一半。");
    }

    @Test
    public void fansColumnList() {
        Bundle args = IntentLauncher.buildBundle("");
        args.putString("IT_FRAG_NAME", FragListFansTopic.class.getName());
        Activity aty = TradeFixture.start(AtyFrag.class, args);
        waitForText(aty, "记账一个月，我发现了什么");
        like(args, aty, "记账一个月，我发现了什么");
    }
}
