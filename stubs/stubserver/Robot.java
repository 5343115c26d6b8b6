/*
 * Part of the stand-in backend server (see StubServer): the robot's fund portfolios (settings
 * robot.*). A customer buys one from a card (or from the savings balance) with the trade
 * password, within its least and most amounts and a fee; the purchase is confirmed the next trade
 * day. A sale takes a percentage of the confirmed holding, paid the next trade day to the card or
 * into the savings balance. A holding moves whole to another portfolio. Holdings are kept at
 * cost and worked out from the customer's robot trades.
 */
package stubserver;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class Robot {
    private Robot() {
    }

    /** One portfolio of the settings. */
    static final class Spec {
        String code;
        String name;
        String risk;
        BigDecimal min;
        BigDecimal max;
        BigDecimal feePercent;
        String[] mix;
    }

    static void register(StubServer s) {
        s.trade("TMS_ROBOT_RATIO_CONFIG", false, c -> config(spec(c, c.need("productCode"))));
        s.trade("TMS_ROBOT_HOLD_BY_CUSTNO", true, Robot::holdings);
        s.trade("TMS_ROBOT_CUST_CARD", true, c -> {
            Customer who = c.customer();
            Customer.Card card = null;
            for (Customer.Trade t : who.trades) {
                if (c.need("productCode").equals(t.product) && "robotBuy".equals(t.kind)) {
                    card = who.card(t.custBankId);
                }
            }
            if (card == null && !who.cards.isEmpty()) {
                card = who.cards.get(0);
            }
            if (card == null) {
                throw new Refusal(Refusal.NOT_FOUND, "请先绑定银行卡");
            }
            return Cards.card(card, c.bank);
        });
        s.trade("TMS_ROBOT_GROUP_RATE_QUERY", true, c -> {
            Spec spec = spec(c, c.need("productCode"));
            BigDecimal amount = c.amount("appAmt");
            return Call.map("estimatedFee", Savings.money(fee(spec, amount)), "piggyEstimatedFee", Savings.money(fee(spec, amount)),
                    "custCards", Cards.list(c.customer(), c.bank));
        });
        s.trade("TMS_ROBOT_PRE_ORDER", true, Robot::buy);
        s.trade("TMS_ROBOT_SELL_STATUS", true, c -> sale(c, false));
        s.trade("TMS_ROBOT_SELL_ORDER", true, c -> sale(c, true));
        s.trade("TMS_ROBOT_GROUP_DETAIL", true, c -> {
            Customer.Trade t = c.bank.findTrade(c.need("dealNo"));
            if (t.product == null) {
                throw new Refusal(Refusal.NOT_FOUND, "交易不存在");
            }
            return status(t, null);
        });
        s.trade("TMS_ROBOT_BALANCE_REDDOT", true, c -> Call.map("isNew", "0", "isShow", "0"));
        s.trade("TMS_ROBOT_PORTFOLIO_ADJUSTMENT", true, Robot::adjust);
    }

    private static Spec spec(Call c, String code) throws Refusal {
        return spec(c.bank.set, code);
    }

    static Spec spec(Settings set, String code) throws Refusal {
        String v = set.p.getProperty("robot." + code);
        if (v == null) {
            throw new Refusal(Refusal.NOT_FOUND, "组合不存在");
        }
        String[] f = v.split(",");
        Spec s = new Spec();
        s.code = code;
        s.name = f[0].trim();
        s.risk = f[1].trim();
        s.min = new BigDecimal(f[2].trim());
        s.max = new BigDecimal(f[3].trim());
        s.feePercent = new BigDecimal(f[4].trim());
        s.mix = new String[] {f[5].trim(), f[6].trim(), f[7].trim()};
        return s;
    }

    private static BigDecimal fee(Spec spec, BigDecimal amount) {
        return amount.multiply(spec.feePercent).divide(new BigDecimal("100"), 2, RoundingMode.HALF_UP);
    }

    private static Object config(Spec s) {
        return Call.map("productCode", s.code, "ristLevel", s.risk, "minAppAmt", Savings.money(s.min), "maxAppAmt", Savings.money(s.max),
                "minSuppleAmt", Savings.money(s.min), "fee", s.feePercent.toPlainString(), "canPurchase", "1", "canRedeem", "1",
                "zhaiPercentage", Integer.parseInt(s.mix[0]), "guPercentage", Integer.parseInt(s.mix[1]),
                "otherPercentage", Integer.parseInt(s.mix[2]));
    }

    /** The confirmed holding of a portfolio, and what is bought but not yet confirmed. */
    private static BigDecimal[] holding(Customer who, String code) {
        BigDecimal held = BigDecimal.ZERO;
        BigDecimal waiting = BigDecimal.ZERO;
        for (Customer.Trade t : who.trades) {
            if (!code.equals(t.product)) {
                continue;
            }
            if ("robotBuy".equals(t.kind)) {
                held = t.settled ? held.add(t.amount) : held;
                waiting = t.settled ? waiting : waiting.add(t.amount);
            } else {
                held = held.subtract(t.amount);
            }
        }
        return new BigDecimal[] {held, waiting};
    }

    private static Object holdings(Call c) throws Refusal {
        Customer who = c.customer();
        List<Object> products = new ArrayList<>();
        BigDecimal total = BigDecimal.ZERO;
        BigDecimal waiting = BigDecimal.ZERO;
        for (String name : c.bank.set.p.stringPropertyNames().stream().sorted().toArray(String[]::new)) {
            if (!name.startsWith("robot.")) {
                continue;
            }
            String code = name.substring(6);
            BigDecimal[] h = holding(who, code);
            if (h[0].signum() == 0 && h[1].signum() == 0) {
                continue;
            }
            total = total.add(h[0]);
            waiting = waiting.add(h[1]);
            products.add(Call.map("productCode", code, "protocolNo", who.hboneNo + code, "balanceAmt", Savings.money(h[0]),
                    "availAmt", Savings.money(h[0]), "unconfirmedAmt", Savings.money(h[1]), "openFlag", "1",
                    "confirming", h[1].signum() > 0 ? "1" : "0"));
        }
        return Call.map("totalAmt", Savings.money(total), "unconfirmedAmt", Savings.money(waiting), "floatProfit", "0.00",
                "isRobotTrade", products.isEmpty() ? "0" : "1", "openFlag", "1", "isZaiTuTrade", waiting.signum() > 0 ? "1" : "0",
                "navDt", c.bank.now().toLocalDate().minusDays(1).format(Bank.DAY), "productList", products);
    }

    /** Buys a portfolio from the card named, or from the savings balance when the payment type says "2". */
    private static Object buy(Call c) throws Refusal {
        Customer who = c.customer();
        Spec spec = spec(c, c.need("productCode"));
        BigDecimal amount = c.amount("appAmt");
        Customer.Card card = who.card(c.need("custBankId"));
        c.bank.checkTxPassword(who, c.get("txPwd"));
        if (amount.compareTo(spec.min) < 0 || amount.compareTo(spec.max) > 0) {
            throw new Refusal(Refusal.OVER_LIMIT, "购买金额须在" + Savings.money(spec.min) + "元至" + Savings.money(spec.max) + "元之间");
        }
        boolean fromBalance = "2".equals(c.get("paymentType"));
        if (fromBalance) {
            if (amount.compareTo(who.balance) > 0) {
                throw new Refusal(Refusal.NOT_ENOUGH, "储蓄罐可用余额不足");
            }
            who.balance = who.balance.subtract(amount);
        } else if (amount.compareTo(c.bank.set.banks.get(card.bankCode).perTime) > 0) {
            throw new Refusal(Refusal.OVER_LIMIT, "超过该卡单笔支付上限" + Savings.money(c.bank.set.banks.get(card.bankCode).perTime) + "元");
        }
        Customer.Trade t = c.bank.trade(who, "robotBuy", amount.subtract(fee(spec, amount)), card, null);
        t.product = spec.code;
        t.settleDay = c.bank.set.nextTradeDay(t.orderDay);
        c.bank.note(who, "组合购买已受理", spec.name + "购买" + Savings.money(amount) + "元，" + t.settleDay.format(Bank.DASHED) + "确认。");
        return Call.map("contractNo", t.dealNo, "dealNo", t.dealNo, "appAmt", Savings.money(amount),
                "allowDt", t.orderDay.format(Bank.DAY), "arriveTime", t.settleDay.format(Bank.DAY));
    }

    /** A robot plan's monthly purchase from its card, confirmed the next trade day. */
    static void planBuy(Bank bank, Customer who, Customer.Card card, BigDecimal amount, String code, String planId) throws Refusal {
        Spec spec = spec(bank.set, code);
        Customer.Trade t = bank.trade(who, "robotBuy", amount.subtract(fee(spec, amount)), card, planId);
        t.product = spec.code;
        t.settleDay = bank.set.nextTradeDay(t.orderDay);
    }

    /** A sale of appRatio percent of the confirmed holding: tried (what it would give), or placed. */
    private static Object sale(Call c, boolean place) throws Refusal {
        Customer who = c.customer();
        Spec spec = spec(c, c.need("productCode"));
        BigDecimal ratio;
        try {
            ratio = new BigDecimal(c.need("appRatio"));
        } catch (NumberFormatException e) {
            throw new Refusal(Refusal.MISSING, "赎回比例不正确");
        }
        BigDecimal held = holding(who, spec.code)[0];
        String reason = ratio.signum() <= 0 || ratio.compareTo(new BigDecimal("100")) > 0 ? "赎回比例须在0至100之间"
                : held.signum() <= 0 ? "暂无可赎回份额" : null;
        BigDecimal amount = held.multiply(reason == null ? ratio : BigDecimal.ZERO).divide(new BigDecimal("100"), 2, RoundingMode.DOWN);
        Customer.Card card = who.card(c.need("custBankId"));
        if (!place) {
            Customer.Trade trial = new Customer.Trade();
            trial.amount = amount;
            trial.at = c.bank.now();
            trial.orderDay = c.bank.set.orderDay(trial.at);
            trial.settleDay = c.bank.set.nextTradeDay(trial.orderDay);
            trial.product = spec.code;
            trial.kind = "robotSell";
            return status(trial, reason);
        }
        c.bank.checkTxPassword(who, c.get("txPwd"));
        if (reason != null) {
            throw new Refusal(Refusal.NOT_ALLOWED, reason);
        }
        Customer.Trade t = c.bank.trade(who, "robotSell", amount, card, null);
        t.product = spec.code;
        t.toward = "2".equals(c.get("redeemDirection")) ? "piggy" : "card";
        t.settleDay = c.bank.set.nextTradeDay(t.orderDay);
        c.bank.note(who, "组合赎回已受理", spec.name + "赎回" + Savings.money(amount) + "元，预计" + t.settleDay.format(Bank.DASHED)
                + "到" + ("piggy".equals(t.toward) ? "储蓄罐" : card.bankName + "尾号" + Bank.tail(card.bankAcct)) + "。");
        return status(t, null);
    }

    private static Map<String, Object> status(Customer.Trade t, String reason) {
        boolean sell = "robotSell".equals(t.kind);
        return Call.map("amount", Savings.money(t.amount), "appDt", t.at.format(Bank.STAMP), "allowDt", t.orderDay.format(Bank.DAY),
                "orderStatus", t.settled ? "2" : "1", "expectConfirmDt", sell ? null : t.settleDay.format(Bank.DAY),
                "arrivalDt", sell ? t.settleDay.format(Bank.DAY) : null, "canRedeem", reason == null ? "1" : "0",
                "redeemReason", reason);
    }

    /** Moves the whole confirmed holding of one portfolio into another. */
    private static Object adjust(Call c) throws Refusal {
        Customer who = c.customer();
        Spec from = spec(c, c.need("fromProductCode"));
        Spec to = spec(c, c.need("toProductCode"));
        c.bank.checkTxPassword(who, c.get("txPwd"));
        BigDecimal held = holding(who, from.code)[0];
        if (held.signum() <= 0 || from.code.equals(to.code)) {
            throw new Refusal(Refusal.NOT_ALLOWED, "暂无可调整的持仓");
        }
        Customer.Card card = who.cards.isEmpty() ? null : who.cards.get(0);
        if (card == null) {
            throw new Refusal(Refusal.NOT_FOUND, "请先绑定银行卡");
        }
        Customer.Trade out = c.bank.trade(who, "robotSell", held, card, null);
        out.product = from.code;
        out.toward = "switch";
        out.settleDay = out.orderDay;
        Customer.Trade in = c.bank.trade(who, "robotBuy", held, card, null);
        in.product = to.code;
        in.settleDay = c.bank.set.nextTradeDay(in.orderDay);
        c.bank.note(who, "组合调整已受理", from.name + "调整为" + to.name + "，" + in.settleDay.format(Bank.DASHED) + "确认。");
        return Call.map("orderStatus", "1", "appDt", in.orderDay.format(Bank.DAY), "ackDt", in.settleDay.format(Bank.DAY));
    }
}
