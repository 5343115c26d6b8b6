/*
 * Robolectric tests book, refuse, pause and resume saving plans through the plan list, the plan
 * detail and the guide. Each test starts from an account the fixture has already opened. A booking
 * or status change is confirmed by polling the server's schedule list and searching its JSON text
 * for the expected fields. The transaction password dialog is filled through
 * TradeFixture.enterPassword after each confirming tap.
 */
package com.evlavo.piggy.frag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.evlavo.fund.fixedinvestment.FixedTradeItem;
import com.evlavo.fund.fixedinvestment.FragFixTradeDetailNormal;
import com.evlavo.fund.fixedinvestment.FragFixedTradeDetailStop;
import com.evlavo.piggy.aty.AtyFrag;
import com.evlavo.piggy.aty.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import evlavo.android.piggy.R;

/**
 * Plans from the plan list and the plan guide, with the app's Application and the
 * stand-in server: plans are booked, paused and resumed in the server's books.
 */
@RunWith(RobolectricTestRunner.class)
public class PlanTest {
    /**
     * Made with an account already opened, and stopped after each test.
     */
    private TradeFixture bench;

    @Before
    public void setUp() throws Exception {
        bench = new TradeFixture().openAccount();
    }

    @After
    public void tearDown() {
        bench.stop();
    }

    @Test
    public void bookADrawPlanFromThePlanList() {
        // The plan list's tvSure2 button starts the draw plan setting, the kind named in the test.
        Activity setting = TradeFixture.addPlanFromTheList(R.id.tvSure2);
        TextView from = setting.findViewById(R.id.tvBankFrom);
        // The default card is filled in asynchronously, and the picker is opened only after that.
        StandIn.waitFor("the card to take out to", () -> from.getText().toString().contains("工商银行"));
        TradeFixture.click(setting.findViewById(R.id.layCardPick));
        // The card picker is a dialog from the hbpay module, and its bank list is bound later, so
        // the test waits until the list exists.
        StandIn.waitFor("the cards offered", () -> ShadowDialog.getLatestDialog().findViewById(com.evlavo.hbpay.R.id.lv_hb_pay_bank) != null);
        Dialog cards = ShadowDialog.getLatestDialog();
        ListView cardList = cards.findViewById(com.evlavo.hbpay.R.id.lv_hb_pay_bank);
        // Adding the header count skips the list's header rows, so the first real card is picked.
        shadowOf(cardList).performItemClick(cardList.getHeaderViewsCount());
        TradeFixture.click(cards.findViewById(com.evlavo.hbpay.R.id.tv_hb_pay_submit));
        ((EditText) setting.findViewById(R.id.etPlanName)).setText("零花钱");
        ((EditText) setting.findViewById(R.id.etPlanMoney)).setText("150");
        TradeFixture.click(setting.findViewById(R.id.tvDate));
        Dialog days = ShadowDialog.getLatestDialog();
        // Row 0 of the cycle list is chosen, then cell 9 of the day grid, its tenth cell, which
        // the server record later shows as planTime "10".
        shadowOf((ListView) days.findViewById(R.id.lvPlanCycle)).performItemClick(0);
        shadowOf((GridView) days.findViewById(R.id.gvData)).performItemClick(9);
        ((CheckBox) setting.findViewById(R.id.cb_bindcard)).setChecked(true);
        // Submit is enabled only once the card, name, amount, day and agreement are all set.
        assertTrue(setting.findViewById(R.id.submit_btn).isEnabled());
        TradeFixture.click(setting.findViewById(R.id.submit_btn));
        TradeFixture.enterPassword(TradeFixture.TX_PWD);
        // The match is on the JSON text, so it depends on the server writing these fields in this
        // order and storing the amount of 150 as "150.00".
        StandIn.waitFor("the draw plan booked", () -> bench.trade("TMS_TRADE_SCHEDULE_LIST", "hboneNo", bench.hboneNo)
                .toString().contains("\"planType\":\"2\",\"planNt\":\"3\",\"planCycle\":\"2\",\"planTime\":\"10\",\"planMoney\":\"150.00\",\"planName\":\"零花钱\""));
        // the result page asks whether the plan's card needs an upgrade: a draw plan pays to it, so it shows its own button
        Activity result = TradeFixture.startNext(setting);
        Dialog asking = ShadowDialog.getLatestDialog();
        // The question about the card closes once it has been answered, and the buttons are
        // checked only after that.
        StandIn.waitFor("the card's need asked", () -> !asking.isShowing());
        assertTrue(result.findViewById(R.id.submit_btn).isShown());
        assertTrue(result.findViewById(R.id.tvUpgrade) == null);
    }

    @Test
    public void aDrawPlanAboveTheLimitPerDrawIsRefused() {
        Activity setting = TradeFixture.addPlanFromTheList(R.id.tvSure2);
        TextView from = setting.findViewById(R.id.tvBankFrom);
        StandIn.waitFor("the card to take out to", () -> from.getText().toString().contains("工商银行"));
        // Waiting for no dialog to be showing makes sure the limits have been read before an
        // amount is typed.
        StandIn.waitFor("the limits read", () -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        ((EditText) setting.findViewById(R.id.etPlanMoney)).setText("10000.01");
        TradeFixture.click(setting.findViewById(R.id.submit_btn));
        // The page refuses the amount itself, so the toast can be read at once after the click.
        assertEquals("取出金额不得超过10000.00元", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pauseThenResumeAPlanFromItsDetail() {
        Activity detail = bench.openPlanDetail();
        TextView pauseOrResume = detail.findViewById(R.id.tvPauseOrRecovery);
        // getText() returns a CharSequence, and contentEquals compares it without turning it into
        // a String.
        StandIn.waitFor("the plan running", () -> "暂停".contentEquals(pauseOrResume.getText()));
        TradeFixture.click(pauseOrResume);
        Dialog pause = ShadowDialog.getLatestDialog();
        // the dialog offers to keep the plan or to pause it
        assertTrue(TradeFixture.texts(pause.getWindow().getDecorView()).containsAll(Arrays.asList("继续坚持", "暂停计划")));
        // The negative button is the one that pauses the plan, and the password dialog follows it.
        TradeFixture.click(pause.findViewById(R.id.negative));
        TradeFixture.enterPassword(TradeFixture.TX_PWD);
        // After the pause the server record holds scheStatus "4", and after the resume below it
        // holds "1".
        StandIn.waitFor("the plan paused", () -> bench.trade("TMS_TRADE_SCHEDULE_LIST", "hboneNo", bench.hboneNo)
                .toString().contains("\"scheStatus\":\"4\""));
        StandIn.waitFor("the plan told paused", () -> "恢复".contentEquals(pauseOrResume.getText()));
        TradeFixture.click(pauseOrResume);
        StandIn.waitFor("the resume dialog", () -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_submit) != null);
        TradeFixture.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_submit));
        TradeFixture.enterPassword(TradeFixture.TX_PWD);
        StandIn.waitFor("the plan resumed", () -> bench.trade("TMS_TRADE_SCHEDULE_LIST", "hboneNo", bench.hboneNo)
                .toString().contains("\"scheStatus\":\"1\""));
    }

    @Test
    public void aCardPaidPlansAgreementShowsItsCard() {
        // The plan is booked directly on the server rather than through the screens, paying from
        // the fixture's bank card.
        bench.trade("TMS_TRADE_SCHEDULE_IN", "hboneNo", bench.hboneNo, "txPwd", TradeFixture.TX_PWD, "planType", "1",
                "planCycle", "2", "planTime", "15", "planMoney", "200", "custBankId", bench.custBankId, "planName", "旅行基金");
        // The id of the first ongoing plan is the one just booked, because no other plan was made.
        String id = bench.trade("TMS_TRADE_SAVING_PLAN_LIST", "hboneNo", bench.hboneNo).getAsJsonArray("ingPlanList")
                .get(0).getAsJsonObject().get("acctPlanId").getAsString();
        // the server pays this plan by card (savingPmtType 01): both agreement screens show the card, not the savings
        for (Class<?> screen : Arrays.asList(FragFixTradeDetailNormal.class, FragFixedTradeDetailStop.class)) {
            android.os.Bundle extras = TradeFixture.frag(screen);
            // The plan id goes into both id arguments of FixedTradeItem.
            extras.putParcelable("IT_ENTITY", new FixedTradeItem(null, id, id, null));
            TextView from = TradeFixture.start(AtyFrag.class, extras).findViewById(R.id.tv_bank_code);
            StandIn.waitFor("the plan's payer", () -> from.getText().toString().contains("工商银行"));
            // The screen's simple name is the failure message, so a failure shows which of the two
            // screens was wrong.
            assertFalse(screen.getSimpleName(), from.getText().toString().startsWith("储蓄罐活期"));
        }
    }

    @Test
    public void thePlanGuidesButtonOpensThePlanSetting() {
        // as the home page's saving entry opens the guide
        AtyFrag guide = TradeFixture.start(AtyFrag.class, TradeFixture.frag(FragFinancialPlanGuide.class));
        TradeFixture.click(guide.findViewById(R.id.btn_action));
        // The guide's button must open AtyFrag with the plan setting fragment.
        assertEquals(FragPlanSetting.class.getName(), StandIn.nextBesideTheUpdate(guide).getStringExtra("IT_FRAG_NAME"));
    }
}
