/*
 * Runs the app's real request code against a StubServer, which keeps accounts, sessions and a
 * clock of its own. pointTheAppAtTheServer is the shared first step: it stores the stub's address
 * in the url preferences, reloads the config, fetches the URL table from the stub and caches it,
 * so every later key lookup resolves to the stub. openAccount builds on that to register, log in
 * and bind a card, and leaves hboneNo and custBankId in fields for the test that called it. Each
 * test then checks limits, passwords and session expiry through the stub's refusal messages,
 * moving the stub's clock with passTime where time matters.
 */
package com.evlavo.fund.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlavo.android.modifyurl.AtyDebugModifyUrl;
import com.evlavo.android.modifyurl.R;

import com.evlavo.android.hbcgi.urls.CgiUrls;
import com.evlavo.android.hbcgi.urls.CgiUrlsCache;
import com.evlavo.android.hbcgi.urls.entity.CgiUrlsBean;
import com.evlavo.config.AppConfig;
import com.evlavo.datalib.api.AuthRequest;
import com.evlavo.datalib.entity.BindAuthType;
import com.evlavo.datalib.entity.CurrDeposite;
import com.evlavo.datalib.entity.CustCards;
import com.evlavo.datalib.entity.LoginMessage;
import com.evlavo.datalib.entity.PlanInfos;
import com.evlavo.datalib.entity.RedeemResult;
import com.evlavo.datalib.entity.UpPlanInfo;
import com.evlavo.fund.net.interfaces.IReqNetFinished;
import com.evlavo.piggy.entity.PiggyAmtInfo;
import com.evlavo.piggy.home.mode.HomeAssetWrapper;
import com.google.gson.JsonObject;
import com.evlavo.datalib.entity.PiggyProductInfo;
import com.evlavo.fund.net.entity.common.normal.CommonDto;
import com.evlavo.fund.net.entity.common.SimpleDto;
import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.h5.H5FileHelper;
import com.evlavo.h5.H5Options;
import com.evlavo.piggy.data.PiggyApiRequests;
import com.google.gson.GsonUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import android.os.Looper;

import stubserver.StubServer;

/**
 * The app against the stand-in server: its URL setting (the URL_HB address in the url
 * preferences) brings the URL table from the server, and a trade request of the app, with its
 * key exchange and encryption, comes back parsed into its entity.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StandInServerTest {
    /**
     * Created again for every test in setUp and stopped in tearDown, so accounts, verification
     * codes and the clock never carry over from one test to the next.
     */
    private StubServer stub;

    @Before
    public void setUp() throws Exception {
        // The tests never use a fixed port; every address is read back through baseUrl().
        stub = StubServer.start(0);
        // a Monday's morning, before the cut-off: the trade days don't hang on when the test runs
        stub.passTime(Duration.between(java.time.LocalDateTime.now(), java.time.LocalDateTime.of(2026, 12, 14, 10, 0)));
        // The app's network layer is set up for each test, but where its requests go is only
        // decided later, by pointTheAppAtTheServer or by the url screen.
        NetTestServer.initNetwork();
    }

    @After
    public void tearDown() {
        stub.stop();
    }

    /**
     * Each step depends on the one before it: the preference must be saved before the config
     * reload reads it, and the config request must run after the overrides are applied, or it
     * would go to the configured host instead of the stub.
     */
    private void pointTheAppAtTheServer() throws Exception {
        // commit() writes synchronously, so the value is already stored when loadConfig reads the
        // preferences on the next line.
        CgiUrlsCache.getInstance().getPrefs().edit().putString(AppConfig.URL_HB_KEY, stub.baseUrl() + "/cgi/").commit();
        AppConfig.loadConfig(true);
        AppConfig.loadPreferenceOverrides();

        // The answer's body is the URL table as JSON text; it is cast to CommonDto and read with
        // getbody() on the next lines.
        ReqResult<ReqNetOpt> config = PiggyApiRequests.cgiConfig("com", null, 0, null);
        assertTrue(String.valueOf(config.mErr), config.isSuccess());
        // Caching the table is what lets CgiUrls.getFullUrl turn keys such as
        // TMS_PIGGY_PRODUCT_INFO into stub addresses; without it the trade requests below would
        // have no URL for their keys.
        CgiUrlsCache.writeBean(GsonUtils.toObj(((CommonDto) config.mData).getbody(), CgiUrlsBean.class));
    }

    /**
     * Shows that the whole chain of url preference, config request, cached table and trade request
     * reaches the stub, and that the product answer is parsed into PiggyProductInfo.
     */
    @Test
    public void urlSettingBringsTheTableAndTheProductComesBackParsed() throws Exception {
        pointTheAppAtTheServer();
        assertTrue(CgiUrls.getFullUrl("TMS_PIGGY_PRODUCT_INFO", 0).startsWith(stub.baseUrl()));

        ReqResult<ReqNetOpt> result = HttpCaller.getInstance().requestTrade("TMS_PIGGY_PRODUCT_INFO",
                PiggyProductInfo.class, false, null, 0, null, "pageType", "1");
        assertTrue(String.valueOf(result.mErr), result.isSuccess());
        PiggyProductInfo info = (PiggyProductInfo) result.mData;
        // These are the values the stub serves for the product; the string is compared exactly, so
        // a formatting change on either side breaks the test.
        assertEquals("2.40", info.getMaxQrsy());
        assertTrue(info.isEnableSg());
    }

    /**
     * Takes the other route to the stub: the url settings screen instead of the preference written
     * by pointTheAppAtTheServer.
     */
    @Test
    public void theUrlSettingScreenPointsTheTradeHostAtTheServer() throws Exception {
        // The path is relative, so the test has to run with the module directory as its working
        // directory. The asset table seeds the cache before the screen lists its host rows.
        String json = new String(Files.readAllBytes(Paths.get("src/main/assets/cgi_urls")), StandardCharsets.UTF_8);
        CgiUrlsCache.writeBean(GsonUtils.toObj(json, CgiUrlsBean.class));
        Application app = RuntimeEnvironment.getApplication();
        // the H5 settings the screen also edits (no start of the app sets them up yet)
        H5FileHelper.getInstance().init(new H5Options.Builder(app).setPiggyApp(true).setFilePath(app.getFilesDir().getPath()));
        // a first save keeps the environment and path; host edits are kept while those stay
        com.evlavo.piggy.frag.TradeFixture.click(openUrlSetting().findViewById(R.id.save));
        // The screen is opened a second time, so the host edits are made on a screen whose
        // environment and path were saved by the first save.
        AtyDebugModifyUrl screen = openUrlSetting();
        LinearLayout hosts = screen.findViewById(R.id.cgi_cgihost);
        // Only rows labelled with the "trade:" prefix get the stub's address; the other hosts keep
        // what the table gave them.
        for (int i = 0; i < hosts.getChildCount(); i++) {
            View row = hosts.getChildAt(i);
            if (((TextView) row.findViewById(R.id.tv_config_name)).getText().toString().startsWith("trade:")) {
                ((EditText) row.findViewById(R.id.ed_config_url)).setText(stub.baseUrl());
            }
        }
        // Saving writes the edited hosts. The cached objects are cleared next, so getFullUrl below
        // has to read the saved setting again instead of an object still held in memory.
        com.evlavo.piggy.frag.TradeFixture.click(screen.findViewById(R.id.save));
        // the table is read again, as at the next start of the app
        CgiUrlsCache.getInstance().getObjectCache().clear();

        assertTrue(CgiUrls.getFullUrl("TMS_PIGGY_PRODUCT_INFO", 0).startsWith(stub.baseUrl()));
    }

    /**
     * Fixed customer data that all account tests share. TX_PWD is the trade password that
     * deposits, redemptions, unbinding and plans need.
     */
    private static final String MOBILE = "13900139000";
    private static final String ID_NO = "110101199003071233";
    private static final String TX_PWD = "246810";
    /**
     * Set by openAccount from the registration answer and sent with every later request. It stays
     * null in tests that don't call openAccount.
     */
    private String hboneNo;
    private String custBankId;

    /** A request of the app's AuthRequest, its answer awaited as the app's main thread gets it. */
    private static ReqResult<ReqNetOpt> send(Consumer<IReqNetFinished> request) throws InterruptedException {
        // AuthRequest answers through an IReqNetFinished callback rather than by return value, so
        // the answer is caught in a reference and polled here.
        AtomicReference<ReqResult<ReqNetOpt>> answer = new AtomicReference<>();
        // The method reference answer::set serves as the callback, so the first answer delivered
        // is the one returned.
        request.accept(answer::set);
        // Each pass runs the main looper's queued work for 50 ms of simulated time and then sleeps
        // 20 ms of real time, so the request's background thread can post its answer. After 200
        // passes, about 4 s of real time, the loop gives up and the assertion below fails with "no
        // answer".
        for (int i = 0; i < 200 && answer.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertNotNull("no answer", answer.get());
        return answer.get();
    }

    /**
     * Fails with the error's text when the request failed. Otherwise it casts mData to the
     * expected entity, so a different parsed type shows up as a ClassCastException.
     */
    private static <T> T ok(ReqResult<ReqNetOpt> r, Class<T> type) {
        assertTrue(String.valueOf(r.mErr), r.isSuccess());
        return type.cast(r.mData);
    }

    /**
     * Checks that the request failed and that the stub's refusal text appears in the error
     * message; matching a substring keeps the check independent of any text around it.
     */
    private static void refused(ReqResult<ReqNetOpt> r, String text) {
        assertFalse(r.isSuccess());
        assertTrue(r.mErr.getMessage(), r.mErr.getMessage().contains(text));
    }

    /**
     * Requests a trade key with loose string parameters and keeps the answer as a plain
     * JsonObject, for steps whose content the tests don't read.
     */
    private JsonObject trade(String key, Object... params) {
        return ok(HttpCaller.getInstance().requestTrade(key, JsonObject.class, false, null, 0, null, params), JsonObject.class);
    }

    /** A customer registered with identity and trade password, logged in, with one card of bank 102. */
    private void openAccount() throws Exception {
        // The order matters: the verification code must be requested before registering, and login
        // must come before binding and card queries, because the stub checks the session on those
        // calls.
        pointTheAppAtTheServer();
        trade("TMS_ACCOUNT_REGISTER_CODE", "mobile", MOBILE);
        // stub.lastCode reads the code the stub issued for MOBILE in the step before. The body of
        // the registration answer is the new customer's hboneNo.
        hboneNo = ok(HttpCaller.getInstance().requestTrade("TMS_ACCOUNT_REGISTER", SimpleDto.class, false, null, 0, null,
                "mobile", MOBILE, "verifyCode", stub.lastCode(MOBILE), "loginPwd", "abc12345",
                "idNo", ID_NO, "custName", "张三", "txPwd", TX_PWD), SimpleDto.class).getbody();
        ok(send(f -> AuthRequest.loginWithIdPassword("0", ID_NO, "abc12345", 0, f)), LoginMessage.class);
        ok(send(f -> AuthRequest.bindBankCard(hboneNo, "6222020200001234562", "102", null, null, "1", 0, f)), BindAuthType.class);
        // With exactly one card bound, index 0 is the card just bound to bank 102, and its
        // custBankId is the one deposits, redemptions and plans will use.
        custBankId = ok(send(f -> AuthRequest.queryCustBankCards(hboneNo, 0, f)), CustCards.class).getCustCards().get(0).getCustBankId();
    }

    /**
     * A wrong login password is refused, the right one logs in as the registered customer, and one
     * hour on the stub's clock ends the session.
     */
    @Test
    public void loginRefusesAWrongPasswordAndAnExpiredSession() throws Exception {
        openAccount();
        refused(send(f -> AuthRequest.loginWithIdPassword("0", ID_NO, "abc1234X", 0, f)), "登录密码错误");
        LoginMessage login = ok(send(f -> AuthRequest.loginWithIdPassword("0", ID_NO, "abc12345", 0, f)), LoginMessage.class);
        assertEquals(hboneNo, login.getHboneNo());
        // Only the stub's clock moves; the query that follows is refused with the stub's message
        // that asks for a new login.
        stub.passTime(Duration.ofHours(1));
        refused(send(f -> AuthRequest.queryPiggyAmtInfo(hboneNo, 0, f)), "重新登录");
    }

    /** Deposits (within the limit per payment), confirmed the next trade day, and redeems (with the trade password). */
    @Test
    public void depositAndRedeemMoveTheBalanceAndTheAssets() throws Exception {
        // 60000 is refused because it is above the stub's limit for a single payment, while 1000
        // is accepted. Five days later the balance has to be strictly greater than 1000.
        openAccount();
        refused(send(f -> AuthRequest.purchasePiggy(hboneNo, "60000", TX_PWD, custBankId, "1", null, null, 0, f)), "单笔存入上限");
        CurrDeposite paid = ok(send(f -> AuthRequest.purchasePiggy(hboneNo, "1000", TX_PWD, custBankId, "1", null, null, 0, f)),
                CurrDeposite.class);
        assertNotNull(paid.getContractNo());
        // After five days the session from openAccount has run out (an hour is enough, as the
        // login test shows), so the next step logs in again before querying.
        stub.passTime(Duration.ofDays(5));
        ok(send(f -> AuthRequest.loginWithIdPassword("0", ID_NO, "abc12345", 0, f)), LoginMessage.class);
        PiggyAmtInfo amounts = ok(send(f -> AuthRequest.queryPiggyAmtInfo(hboneNo, 0, f)), PiggyAmtInfo.class);
        // The balance is compared as a BigDecimal, so the string's scale doesn't matter; the
        // balance itself is the failure message.
        assertTrue(amounts.balanceAmt, new java.math.BigDecimal(amounts.balanceAmt).compareTo(new java.math.BigDecimal("1000")) > 0);

        // A wrong trade password is refused before any amount moves, so the asset check further
        // down only sees the single redemption of 100.
        refused(send(f -> AuthRequest.redeemPiggy(hboneNo, "100", "000000", custBankId, "1", 0, f)), "交易密码错误");
        RedeemResult out = ok(send(f -> AuthRequest.redeemPiggy(hboneNo, "100", TX_PWD, custBankId, "1", 0, f)), RedeemResult.class);
        assertEquals("1", out.getIsQuick());
        // The home asset query is read straight through HttpCaller with its own parameters, and
        // the total is compared with the balance read before the redemption.
        HomeAssetWrapper home = ok(HttpCaller.getInstance().requestTrade("TMS_PIGGY6_QUERY_ASSET_INFO", HomeAssetWrapper.class,
                false, null, 0, null, "assetVersionflag", "1", "hboneNo", hboneNo), HomeAssetWrapper.class);
        // toPlainString never uses an exponent and keeps the scale, so for a balance of "1000.25"
        // the expected total is "900.25". The stub's totalAmt has to match that exact text.
        assertEquals(new java.math.BigDecimal(amounts.balanceAmt).subtract(new java.math.BigDecimal("100")).toPlainString(),
                home.assetInfo.totalAmt);
    }

    /**
     * Binding a second card depends on its number passing the card check, and unbinding it depends
     * on the trade password; the card count shows each step.
     */
    @Test
    public void cardsAreBoundOnlyWithAValidNumberAndUnboundWithTheTradePassword() throws Exception {
        openAccount();
        // The two numbers differ only in their last digit, and only the second one passes the
        // stub's card number check.
        refused(send(f -> AuthRequest.bindBankCard(hboneNo, "6217000000000000001", "105", null, null, "1", 0, f)), "银行卡号不正确");
        ok(send(f -> AuthRequest.bindBankCard(hboneNo, "6217000000000000004", "105", null, null, "1", 0, f)), BindAuthType.class);
        CustCards cards = ok(send(f -> AuthRequest.queryCustBankCards(hboneNo, 0, f)), CustCards.class);
        assertEquals(2, cards.getCustCards().size());
        String second = cards.getCustCards().get(1).getCustBankId();
        // Index 1 is the card just bound, since the card from openAccount is listed first. A wrong
        // trade password leaves both cards bound.
        refused(send(f -> AuthRequest.unbindCard(hboneNo, second, null, "000000", 0, f)), "交易密码错误");
        ok(send(f -> AuthRequest.unbindCard(hboneNo, second, null, TX_PWD, 0, f)), Object.class);
        assertEquals(1, ok(send(f -> AuthRequest.queryCustBankCards(hboneNo, 0, f)), CustCards.class).getCustCards().size());
    }

    /**
     * A plan above the stub's amount limit is refused; an accepted plan is listed first and then
     * moved to state "4", which the answer echoes back.
     */
    @Test
    public void plansAreCreatedWithinTheLimitListedAndPaused() throws Exception {
        openAccount();
        refused(send(f -> AuthRequest.createSchedule(hboneNo, TX_PWD, "1", null, "2", "15", custBankId, "80000", "旅行", null,
                null, null, 0, f)), "计划金额上限");
        UpPlanInfo plan = ok(send(f -> AuthRequest.createSchedule(hboneNo, TX_PWD, "1", null, "2", "15", custBankId, "500",
                "旅行", null, null, null, 0, f)), UpPlanInfo.class);
        PlanInfos plans = ok(send(f -> AuthRequest.queryScheduleList(hboneNo, "1", 0, f)), PlanInfos.class);
        assertEquals(plan.getPlanId(), plans.getPlan().get(0).getPlanId());
        // The answer carries the new state, so the check needs no second list query.
        UpPlanInfo paused = ok(send(f -> AuthRequest.changeScheduleState(hboneNo, TX_PWD, plan.getPlanId(), "4", 0, f)), UpPlanInfo.class);
        assertEquals("4", paused.getScheStatus());
    }

    /**
     * The isDebug extra is put in the start intent, and setup() takes the activity through create,
     * start and resume, so its views can be found and clicked as soon as it returns.
     */
    private static AtyDebugModifyUrl openUrlSetting() {
        return Robolectric.buildActivity(AtyDebugModifyUrl.class, new Intent().putExtra("isDebug", true)).setup().get();
    }
}
