/*
 * Robolectric tests check how the screens ask the test server and show its answers: the home quick
 * entries and article link, the home notice, the income chart's periods, a drawn coupon on the
 * deposit screen and the message box's two tabs. A new fixture opens an account before each test
 * and is stopped after it. withText() finds a view by id and shown text, and the quick-entry and
 * tab checks rely on it. Screens started by a tap are read back from their intents, and some are
 * then started by hand to follow the next step. Server-side state is set or read through
 * bench.trade and bench.stub.
 */
package com.evlavo.piggy.frag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TabHost;

import com.evlavo.datalib.entity.common.DailyAccBean;
import com.evlavo.datalib.entity.coupon.Coupon;
import com.evlavo.datalib.entity.coupon.CouponComparator;
import com.evlavo.h5.h5config.ParserUriZipResource;
import com.evlavo.piggy.aty.AtyCurDeposite;
import com.evlavo.piggy.aty.AtyCurTake;
import com.evlavo.piggy.aty.AtyFinancialPlan;
import com.evlavo.piggy.aty.AtyMain;
import com.evlavo.piggy.aty.AtyProperty;
import com.evlavo.piggy.aty.AtyTradeDeep;
import com.evlavo.piggy.aty.AtyWebView;
import com.evlavo.piggy.aty.StandIn;
import com.evlavo.piggy.chart.fund.line.HbFundLineChart;
import com.evlavo.piggy.component.AppPiggy;
import com.evlavo.piggy.component.ServiceMger;
import com.evlavo.piggy.help.UpdateHelper;
import com.github.mikephil.charting.data.LineData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

import evlavo.android.piggy.R;

/**
 * The stand-in server's answers as the app's screens ask them: the home quick entries' links, the
 * home notice, the income chart's periods, a drawn coupon on the deposit screen and the message
 * box's two tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerAnswersTest {
    private TradeFixture bench;

    @Before
    public void setUp() throws Exception {
        bench = new TradeFixture().openAccount();
    }

    @After
    public void tearDown() {
        bench.stop();
    }

    /** The first view of the id under root that shows the text. */
    private static View withText(View root, int id, String text) {
        // A view matches when it has the id and TradeFixture.texts finds the text under it. The
        // search is depth-first and returns the first match, or null.
        if (root.getId() == id && TradeFixture.texts(root).contains(text)) {
            return root;
        }
        // The instanceof test in the loop condition ends the loop at once for a view that is not a
        // group.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View hit = withText(((ViewGroup) root).getChildAt(i), id, text);
            if (hit != null) {
                return hit;
            }
        }
        return null;
    }

    /** The coupon a customer is given for a verified identity, drawn as the account opening's last step asks it. */
    private void drawTheOpeningCoupon() {
        // The draw is queued as a ServiceMger task, the same way the account opening asks for it.
        // The test then waits until the server counts exactly one new coupon, which assumes that
        // none were there before.
        AppPiggy.getAppPiggy().getServiceMger().addTask(new ServiceMger.TaskBean("URL_DRAW_COUPON", "20155"));
        StandIn.waitFor("the coupon drawn", () -> "1".equals(bench.trade("TMS_CC_COUPON_QUERY_COUPON_COUNT",
                "hboneNo", bench.hboneNo, "state", "ALL,NEW").get("amountNew").getAsString()));
    }

    @Test
    public void theHomeQuickEntriesOpenTheDepositRedeemPlanAndPropertyScreens() throws Exception {
        // the H5 package, as the launcher's update check installs it: the deposit page is one of its pages
        com.evlavo.piggy.html5.WebBench.installPackage();
        UpdateHelper.setDialogSuppressed(false);

        AtyMain main = TradeFixture.start(AtyMain.class, null);
        View home = main.getWindow().getDecorView();
        StandIn.waitFor("the quick entries", () -> withText(home, R.id.ll_navi_img, "资产") != null);
        TradeFixture.click(withText(home, R.id.ll_navi_img, "存钱"));
        // Each entry first starts AtyTradeDeep. That screen is started by hand with the intent's
        // extras so that the screen it goes on to start can be checked.
        Activity deposit = TradeFixture.start(AtyTradeDeep.class, TradeFixture.started(main, AtyTradeDeep.class).getExtras());
        String page = ParserUriZipResource.getUrlWithKey("TI_SAVE_MONEY");
        // The deposit URL must point to a local file of the installed package, ending in
        // save.html.
        assertTrue(page, page.startsWith("file://") && page.endsWith("/save.html"));
        assertEquals(page, TradeFixture.started(deposit, AtyWebView.class).getStringExtra("IT_URL"));

        TradeFixture.click(withText(home, R.id.ll_navi_img, "取钱"));
        TradeFixture.started(TradeFixture.start(AtyTradeDeep.class, TradeFixture.started(main, AtyTradeDeep.class).getExtras()), AtyCurTake.class);
        TradeFixture.click(withText(home, R.id.ll_navi_img, "计划"));
        // The plan entry opens AtyFinancialPlan with IT_TYPE "1".
        assertEquals("1", TradeFixture.started(main, AtyFinancialPlan.class).getStringExtra("IT_TYPE"));
        TradeFixture.click(withText(home, R.id.ll_navi_img, "资产"));
        TradeFixture.started(main, AtyProperty.class);
        // the article line, further down, opens its page, served by the server
        String article = "本周理财小贴士：分散存放，按需取用";
        androidx.recyclerview.widget.RecyclerView list = main.findViewById(R.id.myRecyclerView);
        // The list is scrolled one position at a time, with the looper idled after each so the
        // RecyclerView binds its rows, until the article row is bound or the item count runs out.
        for (int i = 0; withText(list, R.id.tv_holder_ads_doc, article) == null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
        }
        TradeFixture.click(withText(list, R.id.tv_holder_ads_doc, article));
        assertEquals(bench.stub.baseUrl() + "/content/article-1.html", TradeFixture.started(main, AtyWebView.class).getStringExtra("IT_URL"));
    }

    @Test
    public void theHomeShowsItsNotice() {
        AtyMain main = TradeFixture.start(AtyMain.class, null);
        // the home asks for its notice each time it is shown again
        TabHost tabs = main.findViewById(android.R.id.tabhost);
        StandIn.waitFor("the home page", () -> withText(main.getWindow().getDecorView(), R.id.ll_navi_img, "存钱") != null);
        // Switching to the mine tab and back shows the home again, which makes it ask for the
        // notice.
        TradeFixture.click(tabs.getTabWidget().getChildTabViewAt(AtyMain.TAB_MINE));
        shadowOf(Looper.getMainLooper()).idle();
        TradeFixture.click(tabs.getTabWidget().getChildTabViewAt(AtyMain.TAB_HOME));
        StandIn.waitFor("the home notice", () -> TradeFixture.texts(main.getWindow().getDecorView())
                .contains("节假日期间存入的金额将于节后首个交易日确认份额。"));
    }

    /** The points of the chart, by their dates. */
    private static List<String> points(HbFundLineChart chart) {
        // A chart with no data gives an empty list. Otherwise each entry of the first data set
        // carries a DailyAccBean, whose date is collected.
        List<String> dates = new java.util.ArrayList<>();
        LineData data = (LineData) chart.getData();
        for (int i = 0; data != null && i < data.getDataSetByIndex(0).getEntryCount(); i++) {
            dates.add(((DailyAccBean) data.getDataSetByIndex(0).getEntryForIndex(i).getData()).getDate());
        }
        return dates;
    }

    @Test
    public void theIncomeChartShowsThePeriodPicked() {
        // A deposit made before time moves on gives the later days something to chart.
        bench.trade("TMS_PIGGY_PURCHASE", "hboneNo", bench.hboneNo, "purchaseMoney", "300", "txPwd", TradeFixture.TX_PWD,
                "custBankId", bench.custBankId);
        // from Monday 2026-12-14 to Saturday 2027-01-23
        bench.stub.passTime(Duration.ofDays(40));
        // The customer logs in again after the server's clock has moved.
        bench.login();
        Activity property = TradeFixture.start(AtyProperty.class, null);
        TradeFixture.click(property.findViewById(R.id.ll_asset_analysis));
        Activity income = TradeFixture.startNext(property);
        HbFundLineChart chart = income.findViewById(R.id.chartView);
        GridView periods = income.findViewById(R.id.incomeSlt);
        // 近一个月 first: the days from 2026-12-23 to yesterday
        StandIn.waitFor("a month's points", () -> points(chart).size() == 31);
        assertEquals("20261223", points(chart).get(0));

        // Position 1 picks the second period, which must reach back before the month's first date.
        periods.performItemClick(null, 1, 0);
        StandIn.waitFor("three months' points", () -> points(chart).size() > 31);
        String first = points(chart).get(0);
        assertTrue(first, first.compareTo("20261223") < 0);

        // 按年份, then 2026: that year's days only
        periods.performItemClick(null, 3, 0);
        shadowOf(Looper.getMainLooper()).idle();
        GridView years = income.findViewById(R.id.gv);
        assertEquals(View.VISIBLE, years.getVisibility());
        assertEquals("2026年度", ((android.widget.TextView) years.getAdapter().getView(1, null, years)).getText().toString());
        years.performItemClick(null, 1, 0);
        // The year's points are fewer than 31 and start on the same date as the three-month view.
        // The last point must be the year's last day.
        StandIn.waitFor("the year's points", () -> points(chart).size() < 31 && points(chart).get(0).equals(first));
        assertEquals("20261231", points(chart).get(points(chart).size() - 1));
    }

    @Test
    public void aDrawnCouponIsOfferedOnTheDepositScreen() {
        // the server's configuration, as the launcher keeps it: coupons are on
        AppPiggy.getAppPiggy().getsF().edit().putString("CXG_COUPON_FLAG", "1").commit();
        drawTheOpeningCoupon();
        AtyCurDeposite deposit = TradeFixture.start(AtyCurDeposite.class, null);
        View coupon = deposit.findViewById(R.id.lay_coupon);
        StandIn.waitFor("the coupon row", coupon::isShown);
        EditText amount = deposit.findViewById(R.id.cet_amount);
        StandIn.waitFor("the coupon taken for the amount", () -> {
            // The amount is typed again on each poll until the coupon row shows the label for it,
            // because the coupon may arrive after an earlier setText.
            amount.setText("100");
            return "享5.00好豆".equals(((android.widget.TextView) deposit.findViewById(R.id.tv_coupon)).getText().toString());
        });
        TradeFixture.click(coupon);
        Activity list = TradeFixture.startNext(deposit);
        StandIn.waitFor("the coupon listed", () -> TradeFixture.texts(list.getWindow().getDecorView()).contains("存入红包"));
    }

    @Test
    public void couponsSortByTheirAmountLargestFirst() {
        List<Coupon> coupons = new java.util.ArrayList<>();
        for (String amount : new String[] {"9.00", "10.00"}) {
            Coupon c = new Coupon();
            c.setDenomination(amount);
            // Both coupons get the same end date, so only the amount decides the order.
            c.setEndDate("2027-01-13");
            coupons.add(c);
        }
        java.util.Collections.sort(coupons, new CouponComparator());
        assertEquals("10.00", coupons.get(0).getDenomination());
    }

    @Test
    public void theMessageBoxTabsListTheirOwnMessages() {
        drawTheOpeningCoupon();
        AtyMain main = TradeFixture.start(AtyMain.class, null);
        TradeFixture.click(((TabHost) main.findViewById(android.R.id.tabhost)).getTabWidget().getChildTabViewAt(AtyMain.TAB_MINE));
        StandIn.waitFor("the mine tab", () -> TradeFixture.texts(main.getWindow().getDecorView()).contains("你好,张三"));
        TradeFixture.click(main.findViewById(R.id.lay_my_news));
        androidx.fragment.app.FragmentActivity box = (androidx.fragment.app.FragmentActivity) TradeFixture.startNext(main);
        // The first fragment of the box holds the two tabs as its child fragments.
        androidx.fragment.app.Fragment mine = box.getSupportFragmentManager().getFragments().get(0);
        // 活动: the coupon's message; 通知: the account's
        StandIn.waitFor("the activity tab", () -> shows(mine, FragActivityMsgList.class, "红包已到账"));
        assertFalse(shows(mine, FragActivityMsgList.class, "快捷支付已开通"));
        // The second tab of the box is the notice tab.
        TradeFixture.click(box.findViewById(R.id.tv_fragment_tab2));
        StandIn.waitFor("the notice tab", () -> shows(mine, FragNoticeMsgList.class, "快捷支付已开通"));
        assertFalse(shows(mine, FragNoticeMsgList.class, "红包已到账"));
    }

    /** Whether the tab's list shows the text. */
    private static boolean shows(androidx.fragment.app.Fragment box, Class<?> tab, String text) {
        // The child fragments are scanned for one of the tab's class that has a view, and its
        // message list is searched for the text; without such a fragment the result is false.
        for (androidx.fragment.app.Fragment f : box.getChildFragmentManager().getFragments()) {
            if (tab.isInstance(f) && f.getView() != null && TradeFixture.texts(f.getView().findViewById(R.id.list_msg)).contains(text)) {
                return true;
            }
        }
        return false;
    }
}
