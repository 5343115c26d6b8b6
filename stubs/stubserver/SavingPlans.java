/*
 * Part of the stand-in backend server (see StubServer): the plan screens' other views of the
 * customer's plans (the saving-plan list and agreement, a plan's runs, its figures), pausing,
 * resuming and ending them from there, and the dates a plan may be set to.
 */
package stubserver;

import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class SavingPlans {
    private SavingPlans() {
    }

    static void register(StubServer s) {
        s.trade("TMS_TRADE_SAVING_PLAN_LIST", true, c -> {
            Customer who = c.customer();
            List<Object> running = new ArrayList<>();
            List<Object> ended = new ArrayList<>();
            for (Customer.Plan p : who.plans) {
                boolean over = "2".equals(p.status) || "3".equals(p.status);
                if (!over) {
                    running.add(item(p));
                } else if ("1".equals(c.get("isNeedEnd"))) {
                    ended.add(item(p));
                }
            }
            return Call.map("ingPlanList", running, "endPlanList", ended);
        });
        s.trade("TMS_TRADE_SAVING_PLAN_AGREEMENT_DETAIL", true, c -> detail(c, plan(c, "acctPlanId")));
        // accPlanState as the detail screen sends it: "1" pauses a running plan, "0" resumes a paused one
        s.trade("TMS_TRADE_MODIFY_STATE_SAVING_PLAN", true, c -> {
            Customer who = c.customer();
            c.bank.checkTxPassword(who, c.get("txPassword"));
            Customer.Plan p = plan(c, "acctPlanId");
            String op = c.need("accPlanState");
            if ("1".equals(op) && "1".equals(p.status)) {
                p.status = "4";
                c.bank.note(who, "计划已暂停", "计划" + p.planName + "已暂停。");
            } else if ("0".equals(op) && "4".equals(p.status)) {
                p.status = "1";
                LocalDate today = c.bank.now().toLocalDate();
                if (p.nextDate.isBefore(today)) {
                    p.nextDate = Plans.nextDate(p.planCycle, p.planTime, today);
                }
                c.bank.note(who, "计划已恢复", "计划" + p.planName + "已恢复，下次执行日" + p.nextDate.format(Bank.DASHED) + "。");
            } else {
                throw new Refusal(Refusal.NOT_ALLOWED, "计划当前状态不能" + ("1".equals(op) ? "暂停" : "恢复"));
            }
            return Call.map("externalDealNo", c.get("externalDealNo"), "confirmDt", c.bank.now().toLocalDate().format(Bank.DAY));
        });
        s.trade("TMS_TRADE_END_SAVING_PLAN", true, c -> {
            Customer who = c.customer();
            c.bank.checkTxPassword(who, c.get("txPassword"));
            Customer.Plan p = plan(c, "acctPlanId");
            p.status = "3";
            c.bank.note(who, "计划已终止", "计划" + p.planName + "已终止，共执行" + p.successTimes + "次。");
            return Call.map("externalDealNo", c.get("externalDealNo"), "confirmDt", c.bank.now().toLocalDate().format(Bank.DAY));
        });
        s.trade("TMS_QUERY_FUND_TRADE_HISTORY", true, SavingPlans::runs);
        s.trade("TMS_SCHE_STOP_PROFIT_INDEX", true, c -> {
            Customer.Plan p = plan(c, "scheId");
            Customer.Card card = c.customer().card(p.custBankId);
            Map<String, Object> info = Call.map("scheId", p.planId, "scheAmount", Savings.money(p.planMoney),
                    "scheCycle", p.planCycle, "scheDate", p.planTime, "scheStatus", p.status, "succTimes", String.valueOf(p.successTimes),
                    "totalAmt", Savings.money(p.totalAmount), "createTime", p.created.format(Bank.STAMP),
                    "scheNextDate", "1".equals(p.status) ? p.nextDate.format(Bank.DAY) : null, "fundCode", c.bank.set.text("fund.code"),
                    "productName", c.bank.set.text("fund.name"), "bankCode", card.bankCode, "bankName", card.bankName,
                    "bankAcct", Bank.tail(card.bankAcct), "executed", p.successTimes > 0 ? "1" : "0",
                    "curYieldRate", c.bank.set.text("yield.percent"));
            info.put("scheInfo", new java.util.LinkedHashMap<>(info));
            return info;
        });
        s.trade("TMS_QUERY_SCHE_CAN_SET_DATE", false, c -> {
            try {
                // the app sends no addDate (the draw plan's page): the server's today
                LocalDate end = c.get("addDate") == null ? c.bank.now().toLocalDate() : LocalDate.parse(c.get("addDate"), Bank.DASHED);
                LocalDate d = c.bank.set.isTradeDay(end) ? end : c.bank.set.nextTradeDay(end);
                // the date picker reads it as yyyyMMdd
                return Call.map("cansetdate", d.format(Bank.DAY));
            } catch (DateTimeParseException e) {
                throw new Refusal(Refusal.MISSING, "日期格式不正确");
            }
        });
        s.trade("TMS_ACCOUNT_QUERY_PIGGY_SCHE_END_DIRECT", true, c -> {
            Customer.Plan p = plan(c, "scheId");
            // "1": the plan debits a card whose quota is not raised yet (not signed for quick payment), so it needs the upgrade;
            // a plan that takes money out pays to its card and needs none
            boolean upgrade = "1".equals(p.planType) && !"4".equals(c.customer().card(p.custBankId).authStat);
            return Call.map("directOpenFlag", upgrade ? "1" : "0", "offlineType", "0");
        });
    }

    private static Customer.Plan plan(Call c, String name) throws Refusal {
        String id = c.need(name);
        for (Customer.Plan p : c.customer().plans) {
            if (p.planId.equals(id)) {
                return p;
            }
        }
        throw new Refusal(Refusal.NOT_FOUND, "计划不存在");
    }

    /** The plan's state in these screens' terms: 0 paused, 1 running, 2 over. */
    private static String state(Customer.Plan p) {
        return "1".equals(p.status) ? "1" : "4".equals(p.status) ? "0" : "2";
    }

    private static Map<String, Object> item(Customer.Plan p) {
        return Call.map("acctPlanNo", p.planId, "acctPlanId", p.planId, "amount", Savings.money(p.planMoney),
                "savingPlanSubsAppDt", p.planTime, "tmUnit", "1".equals(p.planCycle) ? "once" : "month", "acctPlanStat", state(p),
                "scheStatus", p.status, "isSche", "1", "scheType", p.planType, "scheName", p.planName,
                "createTime", p.created.format(Bank.STAMP), "savingPmtType", "01",
                "nextAppDt", "1".equals(p.status) ? p.nextDate.format(Bank.DAY) : null);
    }

    private static Object detail(Call c, Customer.Plan p) throws Refusal {
        Customer.Card card = c.customer().card(p.custBankId);
        int runs = 0;
        for (Customer.Trade t : c.customer().trades) {
            runs += p.planId.equals(t.planId) ? 1 : 0;
        }
        return Call.map("acctPlanNo", p.planId, "fundCode", c.bank.set.text("fund.code"), "amount", Savings.money(p.planMoney),
                "tmUnit", "1".equals(p.planCycle) ? "once" : "month", "savingPlanSubsAppDt", p.planTime,
                "operateDt", p.created.format(Bank.DAY), "totalTimes", String.valueOf(runs),
                "succPmtTimes", String.valueOf(p.successTimes), "succAckTimes", String.valueOf(p.successTimes),
                "totalSuccTimes", String.valueOf(p.successTimes), "totalSuccAmt", Savings.money(p.totalAmount),
                "nextAppDt", "1".equals(p.status) ? p.nextDate.format(Bank.DAY) : null, "custBankNo", Bank.tail(card.bankAcct),
                "bankCode", card.bankCode, "bankName", card.bankName, "acctPlanStat", state(p), "savingPmtType", "01",
                "memo", p.planName);
    }

    /** The trades a plan made, newest first, a page at a time. */
    private static Object runs(Call c) throws Refusal {
        Customer who = c.customer();
        String planId = c.get("acctPlanNo");
        List<Customer.Trade> trades = new ArrayList<>();
        for (int i = who.trades.size() - 1; i >= 0; i--) {
            Customer.Trade t = who.trades.get(i);
            if (planId == null ? t.planId != null : planId.equals(t.planId)) {
                trades.add(t);
            }
        }
        int size = Math.max(1, Savings.parse(c.get("pageSize"), 20));
        int from = (Math.max(1, Savings.parse(c.get("pageNo"), 1)) - 1) * size;
        List<Object> list = new ArrayList<>();
        for (int i = from; i < Math.min(trades.size(), from + size); i++) {
            Customer.Trade t = trades.get(i);
            list.add(Call.map("appDt", t.orderDay.format(Bank.DAY), "runTime", t.at.format(Bank.STAMP),
                    "tradeAmt", Savings.money(t.amount), "planAmount", Savings.money(t.amount),
                    "tradeStatus", t.settled ? "2" : "1", "tradeStatusMemo", t.settled ? "成功" : "确认中"));
        }
        return Call.map("listNumber", trades.size(), "tradeList", list);
    }
}
