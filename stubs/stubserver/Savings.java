/*
 * Part of the stand-in backend server (see StubServer): the savings product. Deposits from a
 * card (limits per payment and per day, shares confirmed the next trade day), redeems (normal,
 * paid the next trade day, or quick, paid today within a daily quota), the balance, income and
 * trade days the screens show.
 */
package stubserver;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

final class Savings {
    private Savings() {
    }

    static void register(StubServer s) {
        s.trade("TMS_PIGGY_PRODUCT_INFO", false, Savings::product);
        s.trade("TMS_PIGGY_ACCKDATE", false, Savings::tradeDays);
        s.trade("TMS_PIGGY_QUERY_YEAR_RATE", false, Savings::yearRates);
        s.trade("TMS_PIGGY_PURCHASE", true, Savings::deposit);
        // a deposit is recorded once its card payment went through: paid ("2"), shares to follow
        s.trade("TMS_QUERY_BOX_TRADE_DETAIL", false, c -> {
            c.bank.findTrade(c.need("contractNo"));
            return Call.map("txStatus", "2");
        });
        s.trade("TMS_PIGGY_QUICK_REDEEM_LIMIT", true, Savings::drawLimit);
        s.trade("TMS_PIGGY_REDEEM", true, Savings::redeem);
        s.trade("TMS_PIGGY_PIGGY_AMT_INFO", true, Savings::amounts);
        s.trade("TMS_QUERY_HOLD_SUMMARY_MODULE_645_ASSET", true, Savings::summary);
        s.trade("TMS_QUERY_WIDGET", true, c -> {
            Customer who = c.customer();
            return Call.map("huoqiIncome", money(who.lastDayIncome), "huoqiDt", yesterday(c), "isshow", "1");
        });
        s.trade("TMS_PIGGY_PGYBNK_INCOME", true, Savings::estimate);
    }

    static String money(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static String yesterday(Call c) {
        return c.bank.now().toLocalDate().minusDays(1).format(Bank.DAY);
    }

    private static Object product(Call c) {
        Settings set = c.bank.set;
        return Call.map("minAcctVol", money(set.money("deposit.min")), "maxQrsy", set.text("yield.percent"),
                "shbz", 1, "enableSg", true, "enableSh", true);
    }

    /** The days an order placed now is counted on, confirmed on and paid out on. */
    private static Object tradeDays(Call c) {
        Settings set = c.bank.set;
        LocalDate order = set.orderDay(c.bank.now());
        LocalDate next = set.nextTradeDay(order);
        return Call.map("weekDate", order.format(Bank.DAY), "confirmDt", next.format(Bank.DAY),
                "paymentReceiptDt", next.format(Bank.DAY));
    }

    private static Object yearRates(Call c) {
        int days = Math.max(1, Math.min(365, parse(c.get("dayCount"), 7)));
        String rate = c.bank.set.text("yield.percent");
        List<Object> list = new ArrayList<>();
        LocalDate d = c.bank.now().toLocalDate();
        for (int i = days; i >= 1; i--) {
            list.add(Call.map("date", d.minusDays(i).format(Bank.DAY), "sevenYearRate", rate, "funNav",
                    new BigDecimal(rate).multiply(new BigDecimal(100)).divide(new BigDecimal(365), 4, RoundingMode.HALF_UP).toPlainString()));
        }
        return Call.map("yearRateList", list);
    }

    /** The number the text gives, else the fallback. */
    static int parse(String s, int fallback) {
        try {
            return s == null ? fallback : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static Object deposit(Call c) throws Refusal {
        Customer who = c.customer();
        BigDecimal amount = c.amount("purchaseMoney");
        Customer.Card card = who.card(c.need("custBankId"));
        c.bank.checkTxPassword(who, c.get("txPwd"));
        Customer.Trade t = c.bank.deposit(who, card, amount, null);
        return Call.map("contractNo", t.dealNo, "dealNo", t.dealNo, "appAmt", money(t.amount),
                "allowDt", t.orderDay.format(Bank.DAY), "arriveTime", t.settleDay.format(Bank.DAY), "couponFlag", "0");
    }

    private static Object drawLimit(Call c) throws Refusal {
        Customer who = c.customer();
        Settings set = c.bank.set;
        LocalDate today = c.bank.now().toLocalDate();
        BigDecimal used = c.bank.quickRedeemedOn(who, today, false);
        BigDecimal left = set.money("quick.day.amount").subtract(used);
        int count = set.number("quick.day.count") - c.bank.quickRedeemedOn(who, today, true).intValue();
        return Call.map("openFlag", "1", "lastAmt", money(left.min(who.balance)), "blanceAmt", money(used),
                "maxAmtEach", money(set.money("quick.day.amount")), "minAmtEach", money(set.money("redeem.min")),
                "balanceRedeCount", String.valueOf(Math.max(0, count)));
    }

    private static Object redeem(Call c) throws Refusal {
        Customer who = c.customer();
        BigDecimal amount = c.amount("redeemShare");
        Customer.Card card = who.card(c.need("custBankId"));
        c.bank.checkTxPassword(who, c.get("txPwd"));
        boolean quick = "1".equals(c.get("isQuick"));
        Customer.Trade t = c.bank.redeem(who, card, amount, quick, null);
        return Call.map("dealNo", t.dealNo, "appAmt", money(t.amount), "isQuick", quick ? "1" : "0",
                "dealStat", t.settled ? "2" : "1", "arrivalDt", t.settleDay.format(Bank.DASHED));
    }

    /**
     * The balance (shares, one yuan each, income already carried into them each day), deposits
     * awaiting confirmation, and the income: in all, yesterday's, and before yesterday's.
     */
    private static Object amounts(Call c) throws Refusal {
        Customer who = c.customer();
        return Call.map("balanceAmt", money(who.balance), "avaliAmt", money(who.balance),
                "depositUnackAmt", money(who.unconfirmed()), "qrsy", money(who.totalIncome),
                "settledAmt", money(who.totalIncome), "unSettleAmt", money(BigDecimal.ZERO),
                "yesterdayIncome", money(who.lastDayIncome), "wfsy", money(who.totalIncome.subtract(who.lastDayIncome)),
                "navDt", yesterday(c), "bankInterestRates", c.bank.set.text("yield.percent"));
    }

    private static Object summary(Call c) throws Refusal {
        Customer who = c.customer();
        BigDecimal total = who.balance.add(who.unconfirmed());
        List<Object> modules = new ArrayList<>();
        // module type 1, cash: the savings product, product type 1, as the property page reads it
        modules.add(Call.map("moduleType", "1", "moduleName", c.bank.set.text("fund.name"), "holdBalModuleList",
                java.util.Collections.singletonList(Call.map("productType", "1", "productCode", c.bank.set.text("fund.code"),
                        "productName", c.bank.set.text("fund.name"), "totalAmt", money(total), "avaliAmt", money(who.balance),
                        "yesterdayIncome", money(who.lastDayIncome), "unconfirmAmt", money(who.unconfirmed())))));
        return Call.map("allTotalAmt", money(total), "unconfirmAmtAll", money(who.unconfirmed()),
                "totalDayProfit", money(who.lastDayIncome), "totalDayProfitDate", yesterday(c),
                "holdBalModuleParamsList", modules);
    }

    /** The customer's savings income of each of the last dayCount days, newest first (the income list). */
    private static Object estimate(Call c) throws Refusal {
        LocalDate from = c.bank.now().toLocalDate().minusDays(parse(c.get("dayCount"), 30));
        List<Object> list = new ArrayList<>();
        Home.incomes(c).forEach((d, v) -> {
            if (!d.isBefore(from)) {
                list.add(0, Call.map("date", d.format(Bank.DAY), "income", money(v)));
            }
        });
        return list;
    }
}
