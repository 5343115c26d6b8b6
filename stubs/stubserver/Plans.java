/*
 * Part of the stand-in backend server (see StubServer): savings plans (fixed investment into
 * the product, or fixed withdrawal to a card), once on a date or every month on a day. They are
 * created, changed, paused and resumed, and terminated with the trade password, and they run on
 * their dates as deposits or redeems under the same limits.
 */
package stubserver;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class Plans {
    private Plans() {
    }

    static void register(StubServer s) {
        s.trade("TMS_TRADE_SCHEDULE_IN", true, Plans::create);
        s.trade("TMS_TRADE_MODIFY_SCHEDULE", true, Plans::change);
        s.trade("TMS_TRADE_CHG_SCHEDULE_STATE", true, Plans::pauseOrResume);
        s.trade("TMS_TRADE_DELETE_SCHEDULE", true, Plans::terminate);
        s.trade("TMS_TRADE_SCHEDULE_LIST", true, Plans::list);
        s.trade("TMS_TRADE_SCHEDULE_DETAIL", true, c -> view(c.customer().plan(c.need("planId")), c.customer()));
        s.trade("TMS_ACCOUNT_QUERY_SCHE_PLAN_SMSVERIFY", true, Plans::smsVerify);
        s.trade("TMS_QUERY_SCHE_ARRAIVE_DATE", false, c -> Call.map("arraivedate",
                nextDate(c.need("planCycle").equals("1") ? "1" : "2", c.need("planTime"), c.bank.now().toLocalDate())
                        .format(Bank.DASHED)));
    }

    /** Per card: a card signed for quick payment pays a plan without an SMS code, up to its limit per payment. */
    private static Object smsVerify(Call c) throws Refusal {
        Customer who = c.customer();
        List<Object> items = new ArrayList<>();
        for (Customer.Card k : who.cards) {
            String signed = "4".equals(k.authStat) ? "1" : "0";
            items.add(Call.map("cpAcctNo", k.custBankId, "bankCardNoSmsChannel", signed, "bankCardDirectChannel", signed,
                    "avaliAmt", Savings.money(who.balance), "smsVerifyLimit", Savings.money(c.bank.set.banks.get(k.bankCode).perTime)));
        }
        return Call.map("switchFlag", "1", "planSmsVerifyLists", items);
    }

    private static Object create(Call c) throws Refusal {
        Customer who = c.customer();
        c.bank.checkTxPassword(who, c.get("txPwd"));
        Customer.Plan p = new Customer.Plan();
        p.planId = c.bank.nextNo("P");
        p.created = c.bank.now();
        fill(c, who, p);
        who.plans.add(p);
        c.bank.note(who, "计划已创建", "计划" + p.planName + "已创建，首次执行日" + p.nextDate.format(Bank.DASHED) + "。");
        return view(p, who);
    }

    private static Object change(Call c) throws Refusal {
        Customer who = c.customer();
        c.bank.checkTxPassword(who, c.get("txPwd"));
        Customer.Plan p = who.plan(c.need("planId"));
        if ("2".equals(p.status)) {
            throw new Refusal(Refusal.NOT_ALLOWED, "计划已执行完毕");
        }
        fill(c, who, p);
        c.bank.note(who, "计划已修改", "计划" + p.planName + "已修改，下次执行日" + p.nextDate.format(Bank.DASHED) + "。");
        return view(p, who);
    }

    /** Takes a plan's terms from the request and checks them against the limits. */
    private static void fill(Call c, Customer who, Customer.Plan p) throws Refusal {
        if (!who.opened()) {
            throw new Refusal(Refusal.NOT_ALLOWED, "请先开户");
        }
        String type = c.need("planType");
        String cycle = c.need("planCycle");
        if (!type.equals("1") && !type.equals("2") && !type.equals("4") || !cycle.equals("1") && !cycle.equals("2")) {
            throw new Refusal(Refusal.MISSING, "计划类型不正确");
        }
        BigDecimal money = c.amount("planMoney");
        Customer.Card card = who.card(c.need("custBankId"));
        Settings set = c.bank.set;
        // "4" buys a robot portfolio (productCode) from the card, within its least and most amounts
        Robot.Spec robot = type.equals("4") ? Robot.spec(set, c.need("productCode")) : null;
        BigDecimal max = robot != null ? robot.max.min(set.banks.get(card.bankCode).perTime)
                : type.equals("1") ? set.money("deposit.max").min(set.banks.get(card.bankCode).perTime) : set.money("redeem.max");
        BigDecimal min = robot != null ? robot.min : set.money(type.equals("1") ? "deposit.min" : "redeem.min");
        if (money.compareTo(max) > 0) {
            throw new Refusal(Refusal.OVER_LIMIT, "超过每次计划金额上限" + Savings.money(max) + "元");
        }
        if (money.compareTo(min) < 0) {
            throw new Refusal(Refusal.OVER_LIMIT, "每次计划金额不能低于" + Savings.money(min) + "元");
        }
        LocalDate next = nextDate(cycle, c.need("planTime"), c.bank.now().toLocalDate());
        p.planType = type;
        p.productCode = robot == null ? null : robot.code;
        p.planCycle = cycle;
        p.planNt = c.get("planNt");
        p.planTime = c.get("planTime");
        p.planMoney = money;
        p.custBankId = card.custBankId;
        p.planName = c.get("planName") != null ? c.get("planName") : (robot != null ? robot.name + "定投" : type.equals("1") ? "存钱计划" : "取钱计划");
        p.nextDate = next;
    }

    /** Once: the date yyyyMMdd, today or later; monthly: the next day of that number after today. */
    static LocalDate nextDate(String cycle, String planTime, LocalDate today) throws Refusal {
        try {
            if ("1".equals(cycle)) {
                LocalDate d = LocalDate.parse(planTime.replace("-", ""), Bank.DAY);
                if (d.isBefore(today)) {
                    throw new Refusal(Refusal.NOT_ALLOWED, "计划日期已过");
                }
                return d;
            }
            int day = Integer.parseInt(planTime.trim());
            if (day < 1 || day > 31) {
                throw new Refusal(Refusal.MISSING, "扣款日不正确");
            }
            LocalDate month = today.withDayOfMonth(1);
            while (true) {
                LocalDate d = month.withDayOfMonth(Math.min(day, month.lengthOfMonth()));
                if (d.isAfter(today)) {
                    return d;
                }
                month = month.plusMonths(1);
            }
        } catch (DateTimeParseException | NumberFormatException e) {
            throw new Refusal(Refusal.MISSING, "计划日期不正确");
        }
    }

    /** opType 4 pauses a running plan, 5 resumes a paused one. */
    private static Object pauseOrResume(Call c) throws Refusal {
        Customer who = c.customer();
        c.bank.checkTxPassword(who, c.get("txPwd"));
        Customer.Plan p = who.plan(c.need("planId"));
        String op = c.need("opType");
        if ("4".equals(op) && "1".equals(p.status)) {
            p.status = "4";
            c.bank.note(who, "计划已暂停", "计划" + p.planName + "已暂停。");
        } else if ("5".equals(op) && "4".equals(p.status)) {
            p.status = "1";
            if (p.nextDate.isBefore(c.bank.now().toLocalDate())) {
                p.nextDate = nextDate(p.planCycle, p.planTime, c.bank.now().toLocalDate());
            }
            c.bank.note(who, "计划已恢复", "计划" + p.planName + "已恢复，下次执行日" + p.nextDate.format(Bank.DASHED) + "。");
        } else {
            throw new Refusal(Refusal.NOT_ALLOWED, "计划当前状态不能" + ("4".equals(op) ? "暂停" : "恢复"));
        }
        return view(p, who);
    }

    private static Object terminate(Call c) throws Refusal {
        Customer who = c.customer();
        c.bank.checkTxPassword(who, c.get("txPwd"));
        Customer.Plan p = who.plan(c.need("planId"));
        p.status = "3";
        c.bank.note(who, "计划已终止", "计划" + p.planName + "已终止，共执行" + p.successTimes + "次。");
        return view(p, who);
    }

    private static Object list(Call c) throws Refusal {
        Customer who = c.customer();
        List<Object> plans = new ArrayList<>();
        BigDecimal total = BigDecimal.ZERO;
        int most = 0;
        for (Customer.Plan p : who.plans) {
            if (!"3".equals(p.status)) {
                plans.add(view(p, who));
                total = total.add(p.totalAmount);
                most = Math.max(most, p.successTimes);
            }
        }
        return Call.map("plan", plans, "accumulateTotalAmt", Savings.money(total),
                "maxSustainExecNum", String.valueOf(most));
    }

    static Map<String, Object> view(Customer.Plan p, Customer who) {
        Customer.Card card = null;
        for (Customer.Card k : who.cards) {
            if (k.custBankId.equals(p.custBankId)) {
                card = k;
            }
        }
        return Call.map("planId", p.planId, "planType", p.planType, "planNt", p.planNt, "planCycle", p.planCycle,
                "planTime", p.planTime, "planMoney", Savings.money(p.planMoney), "planName", p.planName,
                "custBankId", p.custBankId, "productCode", p.productCode, "scheStatus", p.status,
                "scheNextDate", "3".equals(p.status) || "2".equals(p.status) ? null : p.nextDate.format(Bank.DAY),
                "successTimes", String.valueOf(p.successTimes), "sustainExecNum", String.valueOf(p.successTimes),
                "totalAmount", Savings.money(p.totalAmount), "accumulateAmt", Savings.money(p.totalAmount),
                "createTime", p.created.format(Bank.STAMP), "planIsExist", true,
                "bankName", card == null ? null : card.bankName, "bankCode", card == null ? null : card.bankCode,
                "bankAcct", card == null ? null : Accounts.mask(card.bankAcct));
    }

    /** Runs the customer's running plans that are due on the day; the server calls it day by day. */
    static void runDue(Bank bank, Customer who, LocalDate day) {
        for (Customer.Plan p : new ArrayList<>(who.plans)) {
            if (!"1".equals(p.status) || p.nextDate.isAfter(day)) {
                continue;
            }
            try {
                Customer.Card card = who.card(p.custBankId);
                if ("4".equals(p.planType)) {
                    Robot.planBuy(bank, who, card, p.planMoney, p.productCode, p.planId);
                } else if ("1".equals(p.planType)) {
                    bank.deposit(who, card, p.planMoney, p.planId);
                } else {
                    bank.redeem(who, card, p.planMoney, false, p.planId);
                }
                p.successTimes++;
                p.totalAmount = p.totalAmount.add(p.planMoney);
            } catch (Refusal r) {
                bank.note(who, "计划未能执行", "计划" + p.planName + "在" + day.format(Bank.DASHED) + "未能执行：" + r.getMessage());
            }
            if ("1".equals(p.planCycle)) {
                p.status = "2";
            } else {
                try {
                    p.nextDate = nextDate("2", p.planTime, day);
                } catch (Refusal r) {
                    p.status = "2";
                }
            }
        }
    }
}
