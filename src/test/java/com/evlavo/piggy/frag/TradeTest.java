package com.evlavo.piggy.frag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.evlavo.piggy.aty.StandIn;
import com.evlavo.piggy.aty.AtyCardList;
import com.evlavo.piggy.aty.AtyCurDeposite;
import com.evlavo.piggy.aty.AtyCurTake;
import com.evlavo.piggy.aty.AtyFrag;
import com.evlavo.piggy.data.PiggyDataCache;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.time.Duration;

import evlavo.android.piggy.R;

/**
 * The trade screens, with the app's Application and the stand-in server: the
 * money moves in the server's books.
 */
@RunWith(RobolectricTestRunner.class)
public class TradeTest {
    /**
     * Fixture for one test: the opened account, its ids (hboneNo, custBankId), the server stub and
     * the trade queries used for checks.
     */
    private TradeFixture bench;

    @Before
    public void setUp() throws Exception {
        // openAccount returns the fixture itself, so every test starts with a newly opened account
        // and its card.
        bench = new TradeFixture().openAccount();
    }

    @After
    public void tearDown() {
        // Runs after each test, whether it passed or failed.
        bench.stop();
    }

    @Test
    public void depositWithThePayPassword() {
        AtyCurDeposite aty = TradeFixture.start(AtyCurDeposite.class, null);
        // The customer's cards reach the PiggyDataCache singleton asynchronously, so the test
        // waits for them before touching the form.
        StandIn.waitFor("cards", () -> PiggyDataCache.getInstance().getCustCards() != null);
        Button sure = aty.findViewById(R.id.btnSure);
        EditText amount = aty.findViewById(R.id.cet_amount);
        ((CheckBox) aty.findViewById(R.id.cb_reminder_letter)).setChecked(true);
        // Sets the amount again on each poll, so the wait ends once an entry of 100 actually
        // enables the button.
        StandIn.waitFor("amount input", () -> {
            amount.setText("100");
            return sure.isEnabled();
        });
        // 0.5 disables the button and 100 enables it again, so the minimum is checked on each
        // change of the text.
        amount.setText("0.5");
        assertFalse("below the least deposit", sure.isEnabled());
        amount.setText("100");
        assertTrue(sure.isEnabled());
        TradeFixture.click(sure);
        Dialog pay = ShadowDialog.getLatestDialog();
        assertTrue(pay.isShowing());
        // Submitting in the pay dialog moves it to its password step, which the next wait looks
        // for.
        TradeFixture.click(pay.findViewById(com.evlavo.hbpay.R.id.tv_hb_pay_submit));
        StandIn.waitFor("password step", () -> pay.findViewById(com.evlavo.hbpay.R.id.trade_wechatpwd).isShown());
        ((TextView) pay.findViewById(com.evlavo.hbpay.R.id.trade_wechatpwd)).setText("000000");
        // After the wrong password the dialog stays open and shows the error, so the right
        // password can be typed into the same field.
        StandIn.waitFor("the wrong password told", () -> TradeFixture.texts(pay.getWindow().getDecorView())
                .contains("密码错误，请重新输入"));
        ((TextView) pay.findViewById(com.evlavo.hbpay.R.id.trade_wechatpwd)).setText(TradeFixture.TX_PWD);
        // Done once the server's unconfirmed deposit amount reads exactly "100.00", two decimals
        // as the server formats it.
        StandIn.waitFor("the deposit booked", () -> "100.00".equals(bench.trade("TMS_PIGGY_PIGGY_AMT_INFO",
                "hboneNo", bench.hboneNo).get("depositUnackAmt").getAsString()));
    }

    @Test
    public void redeemTheBalanceToTheCard() {
        // Buys 300 through the server directly, moves the stub's clock seven days and logs in
        // again, so the screen opens on that later state.
        bench.trade("TMS_PIGGY_PURCHASE", "hboneNo", bench.hboneNo, "purchaseMoney", "300", "txPwd", TradeFixture.TX_PWD,
                "custBankId", bench.custBankId);
        bench.stub.passTime(Duration.ofDays(7));
        bench.login();
        BigDecimal before = bench.balance();
        AtyCurTake aty = TradeFixture.start(AtyCurTake.class, null);
        TextView card = aty.findViewById(R.id.tv_bk_name);
        StandIn.waitFor("the card to take out to", () -> card.getText().length() > 0);
        EditText amount = aty.findViewById(R.id.cet_amount);
        // 500 is more than can be taken out, so the screen toasts and opens no pay dialog.
        amount.setText("500");
        TradeFixture.click(aty.findViewById(R.id.btnSure));
        assertEquals("金额超过最大可取金额", ShadowToast.getTextOfLatestToast());
        amount.setText("120");
        TradeFixture.click(aty.findViewById(R.id.btnSure));
        Dialog pay = ShadowDialog.getLatestDialog();
        ((TextView) pay.findViewById(com.evlavo.hbpay.R.id.trade_wechatpwd)).setText(TradeFixture.TX_PWD);
        // BigDecimal.equals compares scale too, so the server's balance must come back with the
        // same number of decimals as before; for example 300.00 minus 120 gives 180.00.
        StandIn.waitFor("the redeem booked", () -> before.subtract(new BigDecimal("120")).equals(bench.balance()));
    }


    @Test
    public void changeAPlansAmountFromItsDetail() {
        Activity detail = bench.openPlanDetail();
        TradeFixture.click(detail.findViewById(R.id.tvModify));
        // startNext returns the activity that the click on tvModify started.
        Activity setting = TradeFixture.startNext(detail);
        EditText money = setting.findViewById(R.id.etPlanMoney);
        // The plan's current terms load asynchronously; the form is only usable once the amount is
        // filled in.
        StandIn.waitFor("the plan's terms", () -> money.getText().length() > 0);
        // Submitting the unchanged plan is refused with a toast saying nothing was modified.
        TradeFixture.click(setting.findViewById(R.id.submit_btn));
        assertEquals("未修改计划内容", ShadowToast.getTextOfLatestToast());
        money.setText("300");
        TradeFixture.click(setting.findViewById(R.id.submit_btn));
        TradeFixture.enterPassword(TradeFixture.TX_PWD);
        // Checks by searching the schedule list's JSON text for the new amount formatted with two
        // decimals.
        StandIn.waitFor("the plan changed", () -> bench.trade("TMS_TRADE_SCHEDULE_LIST", "hboneNo", bench.hboneNo)
                .toString().contains("\"planMoney\":\"300.00\""));
    }

    @Test
    public void stopAPlanWithAReasonFromTheList() {
        Activity detail = bench.openPlanDetail();
        TradeFixture.click(detail.findViewById(R.id.tvStop));
        // the first dialog offers to keep the plan; the second asks why it ends
        TradeFixture.click(ShadowDialog.getLatestDialog().findViewById(R.id.negative));
        // Lets the first dialog's click finish so the reason dialog is the latest one shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Dialog why = ShadowDialog.getLatestDialog();
        ((ExpandableListView) why.findViewById(R.id.expand_list_view)).expandGroup(0);
        TradeFixture.click(why.findViewById(R.id.negative));
        TradeFixture.enterPassword(TradeFixture.TX_PWD);
        // Ends once the plan's name is gone from the server's schedule list.
        StandIn.waitFor("the plan ended", () -> !bench.trade("TMS_TRADE_SCHEDULE_LIST", "hboneNo", bench.hboneNo)
                .toString().contains("旅行基金"));
    }

    @Test
    public void createAMonthlyPlanThroughItsPreview() {
        // Opens plan creation from the plan list through the tvSure1 entry and returns the
        // resulting AtyFrag.
        AtyFrag aty = (AtyFrag) TradeFixture.addPlanFromTheList(R.id.tvSure1);
        TextView card = aty.findViewById(R.id.tv_bk_name);
        StandIn.waitFor("the signed card chosen", () -> card.getText().length() > 0);
        ((EditText) aty.findViewById(R.id.etPlanName)).setText("旅行基金");
        ((CheckBox) aty.findViewById(R.id.cb_bindcard)).setChecked(true);
        EditText money = aty.findViewById(R.id.etPlanMoney);
        // 50 is below the 100 minimum the toast names; 200 is then accepted and moves on to a
        // preview screen.
        money.setText("50");
        TradeFixture.click(aty.findViewById(R.id.submit_btn));
        assertEquals("存入金额不得低于100元", ShadowToast.getTextOfLatestToast());
        money.setText("200");
        TradeFixture.click(aty.findViewById(R.id.submit_btn));
        AtyFrag preview = (AtyFrag) TradeFixture.startNext(aty);
        TradeFixture.click(preview.findViewById(R.id.submit_btn));
        TradeFixture.enterPassword(TradeFixture.TX_PWD);
        // The new plan is found by its name in the schedule list.
        StandIn.waitFor("the plan booked", () -> bench.trade("TMS_TRADE_SCHEDULE_LIST", "hboneNo", bench.hboneNo)
                .toString().contains("旅行基金"));
    }

    @Test
    public void unbindTheCardFromItsDetail() {
        AtyCardList list = TradeFixture.start(AtyCardList.class, null);
        ListView cards = list.findViewById(R.id.list);
        StandIn.waitFor("the card in the list", () -> TradeFixture.texts(cards).contains("工商银行"));
        // Idles two more seconds after the card appears so pending main-thread work finishes
        // before the item click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        shadowOf(cards).performItemClick(0);
        Activity detail = TradeFixture.startNext(list);
        // The detail's action_add menu item opens the dialog holding the unbind entry.
        assertTrue(shadowOf(detail).clickMenuItem(R.id.action_add));
        TradeFixture.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_unbind));
        TradeFixture.enterPassword(TradeFixture.TX_PWD);
        // The account had one card, so an empty custCards array means it was unbound.
        StandIn.waitFor("the card unbound", () -> bench.trade("TMS_ACCOUNT_QUERY_CUST_BANK_CARDS", "hboneNo",
                bench.hboneNo).getAsJsonArray("custCards").size() == 0);
    }

    @Test
    public void bindASecondCardFromTheCardList() {
        AtyCardList list = TradeFixture.start(AtyCardList.class, null);
        ListView cards = list.findViewById(R.id.list);
        StandIn.waitFor("the card in the list", () -> TradeFixture.texts(cards).contains("工商银行"));
        TradeFixture.click(list.findViewById(R.id.space_add));
        Activity bind = TradeFixture.startNext(list);
        EditText no = bind.findViewById(R.id.cet_bank_no);
        // The bank name is looked up from the typed number asynchronously, hence the wait on
        // bt_bank_slt.
        no.setText("6217000000123456787");
        StandIn.waitFor("the bank of the card number", () -> "建设银行".equals(
                ((TextView) bind.findViewById(R.id.bt_bank_slt)).getText().toString()));
        TradeFixture.click(bind.findViewById(R.id.gesture_open_lay));
        ListView cities = bind.findViewById(R.id.list_citys);
        // The city list fills asynchronously; the first city is picked once the adapter has items.
        StandIn.waitFor("the cities", () -> cities.getAdapter() != null && cities.getAdapter().getCount() > 0);
        shadowOf(cities).performItemClick(0);
        ((CheckBox) bind.findViewById(R.id.cb_bindcard)).setChecked(true);
        TradeFixture.click(bind.findViewById(R.id.submit_btn));
        // This number is refused as badly formed; the one typed next differs only in its last
        // digit and is bound.
        assertEquals("银行卡号格式不正确", ShadowToast.getTextOfLatestToast());
        no.setText("6217000000123456786");
        TradeFixture.click(bind.findViewById(R.id.submit_btn));
        StandIn.waitFor("the card bound", () -> bench.trade("TMS_ACCOUNT_QUERY_CUST_BANK_CARDS", "hboneNo",
                bench.hboneNo).toString().contains("6217000000123456786"));
        // the bank's SMS code signs the new card for quick payment
        Activity sms = TradeFixture.startNext(bind);
        ((EditText) sms.findViewById(R.id.cet_phone)).setText(TradeFixture.MOBILE);
        TradeFixture.click(sms.findViewById(R.id.submit_btn));
        // The code field appears only after the phone is submitted.
        StandIn.waitFor("the code step", () -> sms.findViewById(R.id.cet_veriy) != null);
        EditText code = sms.findViewById(R.id.cet_veriy);
        // The stub keeps the last code sent to each phone number, so the test reads it instead of
        // receiving an SMS.
        code.setText(bench.stub.lastCode(TradeFixture.MOBILE));
        // Searches under the code field's parent so the click reaches the submit button beside it,
        // not another view with the same id.
        TradeFixture.click(((android.view.View) code.getParent()).findViewById(R.id.submit_btn));
        // The new card is at index 1 after the account's first card; done once its
        // acctIdentifyStat reads "4".
        StandIn.waitFor("the card signed", () -> bench.trade("TMS_ACCOUNT_QUERY_CUST_BANK_CARDS", "hboneNo",
                bench.hboneNo).getAsJsonArray("custCards").get(1).getAsJsonObject().get("acctIdentifyStat").getAsString().equals("4"));
    }

    @Test
    public void aRobotPlanOpenedToChangeShowsItsAmountDayAndFloor() {
        // the extras FragPlanRobotDetail.openModifyPlan builds for the plan shown
        com.evlavo.datalib.entity.UpPlanInfo plan = new com.evlavo.datalib.entity.UpPlanInfo();
        plan.setPlanMoney("1200");
        plan.setPlanTime("15");
        // frag builds extras naming the fragment class, which AtyFrag then hosts.
        android.os.Bundle extras = TradeFixture.frag(FragPlanRobotSetting.class);
        // The server's ratio config for R01 is parsed into a RatioConfigItemInfo and passed as a
        // parcelable.
        extras.putParcelable("IT_ENTITY", com.google.gson.GsonUtils.toObj(bench.trade("TMS_ROBOT_RATIO_CONFIG", "productCode", "R01")
                .toString(), com.evlavo.datalib.entity.RatioConfigItemInfo.class));
        extras.putParcelable("IT_BEAN", plan);
        extras.putBoolean("IT_ID", true);
        AtyFrag aty = TradeFixture.start(AtyFrag.class, extras);
        EditText amount = aty.findViewById(R.id.cet_amount);
        // Commas are stripped because the field groups the digits of the amount.
        assertEquals("1200", amount.getText().toString().replace(",", ""));
        // The floor in the hint comes from the ratio config passed in IT_ENTITY.
        assertEquals("≥1000.00元", amount.getHint().toString());
        assertEquals("每月15日", ((TextView) aty.findViewById(R.id.tvDate)).getText().toString());
    }

    @Test
    public void setUpARobotPlanFromItsPortfolio() {
        // the extras WebViewActionHandler.openRobotPlanSetting builds from the page's portfolio snapshot
        String snapshot = bench.trade("TMS_ROBOT_RATIO_CONFIG", "productCode", "R01").toString();
        com.evlavo.datalib.entity.RobotUserRatioProduct product = new com.evlavo.datalib.entity.RobotUserRatioProduct();
        // The protocol number is the account's hboneNo followed by the product code.
        product.setProtocolNo(bench.hboneNo + "R01");
        android.os.Bundle extras = TradeFixture.frag(FragPlanRobotSetting.class);
        extras.putParcelable("IT_ENTITY", com.google.gson.GsonUtils.toObj(snapshot, com.evlavo.datalib.entity.RatioConfigItemInfo.class));
        extras.putParcelable("IT_TNTENT_TEMP", product);
        extras.putBoolean("IT_ID", true);
        AtyFrag aty = TradeFixture.start(AtyFrag.class, extras);
        // Tapping the date row opens a dialog listing days; item 14 is clicked in it.
        TradeFixture.click(aty.findViewById(R.id.layDate));
        Dialog days = ShadowDialog.getLatestDialog();
        ListView dayList = days.findViewById(R.id.lvDay);
        shadowOf(dayList).performItemClick(14);
        ((CheckBox) aty.findViewById(R.id.cb_protocol)).setChecked(true);
        EditText amount = aty.findViewById(R.id.cet_amount);
        amount.setText("500");
        TradeFixture.click(aty.findViewById(R.id.btn_next));
        // 500 is below the 1000.00 floor and refused; 1000 itself is accepted, so the floor is
        // inclusive as the "≥" hint says.
        assertEquals("每月定投金额不能低于1000.00元", ShadowToast.getTextOfLatestToast());
        amount.setText("1000");
        TradeFixture.click(aty.findViewById(R.id.btn_next));
        TradeFixture.enterPassword(TradeFixture.TX_PWD);
        // The robot plan is found by its product code in the schedule list.
        StandIn.waitFor("the robot plan booked", () -> bench.trade("TMS_TRADE_SCHEDULE_LIST", "hboneNo", bench.hboneNo)
                .toString().contains("R01"));
    }
}
