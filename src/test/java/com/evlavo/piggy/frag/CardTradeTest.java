package com.evlavo.piggy.frag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evlavo.piggy.aty.AtyCardList;
import com.evlavo.piggy.aty.AtyCurTake;
import com.evlavo.piggy.aty.AtyFrag;
import com.evlavo.piggy.aty.StandIn;
import com.evlavo.piggy.html5.util.Html5Constants;

import com.google.gson.JsonObject;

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
 * The redeem, dividend and card screens from the buttons a user taps, with the app's Application and
 * the stand-in server: the server's books and cards change.
 */
@RunWith(RobolectricTestRunner.class)
public class CardTradeTest {
    /**
     * Owns the stub server, the customer's hboneNo, the first card's custBankId and the clock; it
     * is rebuilt for each test.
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
    public void redeemNormalThenFastByTheirModeButtons() {
        bench.trade("TMS_PIGGY_PURCHASE", "hboneNo", bench.hboneNo, "purchaseMoney", "300", "txPwd", TradeFixture.TX_PWD,
                "custBankId", bench.custBankId);
        // The stub's clock moves seven days and the customer logs in again before the balance is
        // read.
        bench.stub.passTime(Duration.ofDays(7));
        bench.login();
        BigDecimal before = bench.balance();
        // submit_btn2 is the normal mode: it lowers the balance but leaves the quick-redeem amount
        // used at 0.00.
        redeem(R.id.submit_btn2, "100");
        StandIn.waitFor("the normal redeem booked", () -> before.subtract(new BigDecimal("100")).equals(bench.balance()));
        assertEquals("0.00", quickUsed());
        // The fast mode books 50 against the quick limit, so the balance ends at before − 100 −
        // 50, which is before − 150.
        redeem(R.id.submit_btn1, "50");
        StandIn.waitFor("the fast redeem booked", () -> "50.00".equals(quickUsed()));
        assertEquals(before.subtract(new BigDecimal("150")), bench.balance());
    }

    @Test
    public void chooseTheDividendModeFromTheAccountPage() {
        android.os.Bundle b = TradeFixture.frag(FragAcctMgr.class); // as the mine page opens it
        // NavInfo(0, 0) is put in as the mine page would pass it. The arguments are taken as they
        // stand.
        b.putParcelable("IT_NAV_INFO", new com.evlavo.piggy.entity.NavInfo(0, 0));
        AtyFrag mgr = TradeFixture.start(AtyFrag.class, b);
        // the row shows once the customer's data has come back from the server
        StandIn.waitFor("the account page", () -> mgr.findViewById(R.id.lay_cash_div_mode) != null
                && mgr.findViewById(R.id.lay_cash_div_mode).isShown());
        TradeFixture.click(mgr.findViewById(R.id.lay_cash_div_mode));
        Activity modes = TradeFixture.startNext(mgr);
        TradeFixture.click(modes.findViewById(R.id.lay_slt_piggy));
        // finaDirect turns "1" on the server once lay_slt_piggy is tapped.
        StandIn.waitFor("the mode kept", () -> "1".equals(member().get("finaDirect").getAsString()));
        StandIn.waitFor("the page closed", modes::isFinishing);
    }

    @Test
    public void changeTheBankMobileFromTheCardDetail() {
        // Row 0 is the card that the account was opened with.
        Activity detail = openCardDetail(0, "工商银行");
        TradeFixture.click(detail.findViewById(R.id.bt_bank_phone));
        Activity change = TradeFixture.startNext(detail);
        String mobile = "13700137000";
        ((EditText) change.findViewById(R.id.cet_phone)).setText(mobile);
        TradeFixture.click(change.findViewById(R.id.submit_btn));
        StandIn.waitFor("the code page", () -> change.findViewById(R.id.cet_veriy) != null);
        EditText code = change.findViewById(R.id.cet_veriy);
        // The code is the one the stub last sent to this mobile.
        code.setText(bench.stub.lastCode(mobile));
        // Looked up through the code field's parent, because the activity may still hold the first
        // step's submit_btn and findViewById on the activity would return that one.
        TradeFixture.click(((View) code.getParent()).findViewById(R.id.submit_btn));
        StandIn.waitFor("the card's new mobile", () -> mobile.equals(bench.trade("TMS_QUERY_VERIFY_BANK_MOBILE",
                "hboneNo", bench.hboneNo, "custBankId", bench.custBankId).get("mobileBank").getAsString()));
    }

    @Test
    public void upgradeACardsQuotaFromItsDetail() {
        // Binding a second card puts it at row 1, both in the list and in custCards.
        bench.trade("TMS_ACCOUNT_BIND_CARD", "hboneNo", bench.hboneNo, "bankAcct", "6217000000123456786", "bankCode", "105");
        Activity detail = openCardDetail(1, "建设银行");
        View upgrade = detail.findViewById(R.id.tv_upgrade_quota);
        assertTrue("a card below its bank's limit offers the upgrade", upgrade.isShown());
        TradeFixture.click(upgrade);
        Activity quota = TradeFixture.startNext(detail);
        Activity sms = chooseTheQuickWay(quota);
        ((EditText) sms.findViewById(R.id.cet_phone)).setText(TradeFixture.MOBILE);
        TradeFixture.click(sms.findViewById(R.id.submit_btn));
        StandIn.waitFor("the code step", () -> sms.findViewById(R.id.cet_veriy) != null);
        EditText code = sms.findViewById(R.id.cet_veriy);
        code.setText(bench.stub.lastCode(TradeFixture.MOBILE));
        TradeFixture.click(((View) code.getParent()).findViewById(R.id.submit_btn));
        // After the code step, quotaIncreaseFlag drops to "0" and acctIdentifyStat is "4".
        StandIn.waitFor("the quota raised", () -> "0".equals(card(1).get("quotaIncreaseFlag").getAsString()));
        assertEquals("4", card(1).get("acctIdentifyStat").getAsString());
        // the code page's and then the upgrade page's results, as the system hands them back
        StandIn.waitFor("the code page closed", sms::isFinishing);
        // Results are passed on by hand, innermost page first: code page to upgrade page, then
        // upgrade page to card detail.
        shadowOf(quota).receiveResult(sms.getIntent(), shadowOf(sms).getResultCode(), shadowOf(sms).getResultIntent());
        StandIn.waitFor("the upgrade page closed", quota::isFinishing);
        shadowOf(detail).receiveResult(quota.getIntent(), shadowOf(quota).getResultCode(), shadowOf(quota).getResultIntent());
        StandIn.waitFor("the detail told 成功", () -> "成功".equals(ShadowToast.getTextOfLatestToast()));
        Activity again = openCardDetail(1, "建设银行");
        StandIn.waitFor("the upgrade no longer offered", () -> !again.findViewById(R.id.tv_upgrade_quota).isShown());
    }

    @Test
    public void aMistypedBankMobileIsToldClosedWithBackThenTheRightOneAccepted() {
        bench.trade("TMS_ACCOUNT_BIND_CARD", "hboneNo", bench.hboneNo, "bankAcct", "6217000000123456786", "bankCode", "105");
        Activity detail = openCardDetail(1, "建设银行");
        TradeFixture.click(detail.findViewById(R.id.tv_upgrade_quota));
        Activity sms = chooseTheQuickWay(TradeFixture.startNext(detail));
        EditText phone = sms.findViewById(R.id.cet_phone);
        // Ten digits, one short of a mobile number, so the format message is shown.
        phone.setText("1380013800");
        TradeFixture.click(sms.findViewById(R.id.submit_btn));
        Dialog told = ShadowDialog.getLatestDialog();
        assertTrue(told.isShowing() && TradeFixture.texts(told.getWindow().getDecorView()).contains("手机号码格式不正确"));
        // Back is sent as a down and an up event, and the looper is run so that the dismissal is
        // carried out.
        told.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        told.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("back closes the message", told.isShowing());
        phone.setText(TradeFixture.MOBILE);
        TradeFixture.click(sms.findViewById(R.id.submit_btn));
        StandIn.waitFor("the code step", () -> sms.findViewById(R.id.cet_veriy) != null);
    }

    @Test
    public void bindASmallPaymentBanksCardThroughTheAmountCheck() {
        AtyCardList list = TradeFixture.start(AtyCardList.class, null);
        StandIn.waitFor("the card in the list", () -> TradeFixture.texts(list.findViewById(R.id.list)).contains("工商银行"));
        TradeFixture.click(list.findViewById(R.id.lay_add_click));
        Activity bind = TradeFixture.startNext(list);
        String no = "6228480000123456782";
        ((EditText) bind.findViewById(R.id.cet_bank_no)).setText(no);
        StandIn.waitFor("the bank of the card number", () -> "农业银行".equals(
                ((TextView) bind.findViewById(R.id.bt_bank_slt)).getText().toString()));
        TradeFixture.click(bind.findViewById(R.id.gesture_open_lay));
        ListView cities = bind.findViewById(R.id.list_citys);
        StandIn.waitFor("the cities", () -> cities.getAdapter() != null && cities.getAdapter().getCount() > 0);
        // Any city will do, so the first one is picked.
        shadowOf(cities).performItemClick(0);
        ((CheckBox) bind.findViewById(R.id.cb_bindcard)).setChecked(true);
        TradeFixture.click(bind.findViewById(R.id.submit_btn));
        // the bank's channel proves the card by a small payment, whose amount the customer reads off the statement
        Activity check = TradeFixture.startNext(bind);
        StandIn.waitFor("the small payment", () -> bench.stub.smallPayment(no) != null);
        EditText amount = check.findViewById(R.id.cet_amount);
        // Zero must be refused with a toast before the stub's real amount is entered.
        amount.setText("0.00");
        TradeFixture.click(check.findViewById(R.id.submit_btn));
        StandIn.waitFor("a zero amount refused", () -> "金额必须大于0".equals(ShadowToast.getTextOfLatestToast()));
        // The amount the stub paid into this card number.
        amount.setText(bench.stub.smallPayment(no));
        TradeFixture.click(check.findViewById(R.id.submit_btn));
        StandIn.waitFor("the card proved", () -> "4".equals(card(1).get("acctIdentifyStat").getAsString()));
        assertEquals(no, card(1).get("bankAcct").getAsString());
    }

    @Test
    public void theCardListAsksForItsBankIconFromTheReleaseHost() {
        AtyCardList list = TradeFixture.start(AtyCardList.class, null);
        ListView cards = list.findViewById(R.id.list);
        StandIn.waitFor("the card in the list", () -> TradeFixture.texts(cards).contains("工商银行"));
        // Glide keeps its request on the view under this tag, and the request's string names the
        // model URL.
        Object icon = cards.getChildAt(0).findViewById(R.id.iv_bankcard_icon).getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        assertTrue(String.valueOf(icon), String.valueOf(icon).contains("[model=" + Html5Constants.BANK_ICON_URL_PREFIX));
    }

    /** Opens the redeem screen, enters the amount, picks the mode by its button and pays with the password. */
    private void redeem(int mode, String amount) {
        AtyCurTake aty = TradeFixture.start(AtyCurTake.class, null);
        TextView fast = aty.findViewById(R.id.submit_btn1);
        StandIn.waitFor("the fast redeem quota", () -> fast.getText().toString().startsWith("剩余额度"));
        // Two more seconds after the quota text appears let the screen's remaining posted work
        // finish before typing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ((EditText) aty.findViewById(R.id.cet_amount)).setText(amount);
        TradeFixture.click(aty.findViewById(mode));
        // Only the fast mode requires its protocol box to be ticked.
        if (mode == R.id.submit_btn1) {
            ((CheckBox) aty.findViewById(R.id.cb_fast_take_protocol)).setChecked(true);
        }
        TradeFixture.click(aty.findViewById(R.id.btnSure));
        TradeFixture.enterPassword(TradeFixture.TX_PWD);
    }

    /** The upgrade's ways offered, each told by its name; the quick one tapped opens its authorisation page. */
    private Activity chooseTheQuickWay(Activity quota) {
        LinearLayout ways = quota.findViewById(R.id.lay_item_contain);
        StandIn.waitFor("the upgrade ways", () -> ways.getChildCount() > 0);
        assertTrue(TradeFixture.texts(ways).contains("快捷验证"));
        // The first child is taken to be the quick way, whose text was just checked.
        TradeFixture.click(ways.getChildAt(0));
        return TradeFixture.startNext(quota);
    }

    /** The card list from its screen; the row tapped opens the card's detail. */
    private Activity openCardDetail(int row, String bank) {
        AtyCardList list = TradeFixture.start(AtyCardList.class, null);
        ListView cards = list.findViewById(R.id.list);
        StandIn.waitFor("the card in the list", () -> TradeFixture.texts(cards).contains(bank));
        // The extra idle lets the list's rows settle before the item click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        shadowOf(cards).performItemClick(row);
        return TradeFixture.startNext(list);
    }

    private JsonObject card(int index) {
        // index is a position in the server's custCards array: 0 is the card opened with the
        // account, 1 the one bound later.
        return bench.trade("TMS_ACCOUNT_QUERY_CUST_BANK_CARDS", "hboneNo", bench.hboneNo).getAsJsonArray("custCards")
                .get(index).getAsJsonObject();
    }

    private JsonObject member() {
        return bench.trade("TMS_ACCOUNT_HBONE_MEMBER_CUST_INFO", "hboneNo", bench.hboneNo);
    }

    private String quickUsed() {
        // The quick-redeem amount used, read from blanceAmt as the server spells it.
        return bench.trade("TMS_PIGGY_QUICK_REDEEM_LIMIT", "hboneNo", bench.hboneNo).get("blanceAmt").getAsString();
    }
}
