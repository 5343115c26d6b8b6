/*
 * Part of the stand-in backend server (see StubServer): what the home and property tabs show
 * of a customer's holding, worked out from the savings balance, its daily income, the trades
 * awaiting confirmation and the plans; the product's daily yield history; the dividend choice.
 */
package stubserver;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class Assets {
    private Assets() {
    }

    static void register(StubServer s) {
        s.trade("TMS_PIGGY6_QUERY_ASSET_INFO", true, c -> {
            Customer who = c.customer();
            return Call.map("assetInfo", Call.map("totalAmt", Savings.money(who.balance.add(who.unconfirmed())),
                    "dayTotalIncome", Savings.money(who.lastDayIncome),
                    "incomeDate", c.bank.now().toLocalDate().minusDays(1).format(Bank.DAY)));
        });
        // with a customer: the plans the customer has joined; without: how many customers joined any
        s.trade("TMS_SCHE_COUNT_SCHE_NUMS", false, c -> {
            if (c.get("hboneNo") != null) {
                return Call.map("count", running(c.customer()).size());
            }
            int count = 0;
            for (Customer k : c.bank.customers()) {
                count += running(k).isEmpty() ? 0 : 1;
            }
            return Call.map("count", String.valueOf(count));
        });
        s.trade("TMS_SCHE_MY_HUOQI_SCHE", true, Assets::nextPlan);
        s.trade("TMS_QUERY_QUERY_UNCONFIRMED_RECORD_COUNT", true, c -> {
            int count = 0;
            for (Customer.Trade t : c.customer().trades) {
                count += t.settled ? 0 : 1;
            }
            String n = String.valueOf(count);
            return Call.map("totalCount", n, "huoqiCount", n, "simuCount", "0", "brokerCount", "0", "fundCount", "0",
                    "huoqiPlusCount", "0", "insuranceCount", "0", "groupCount", "0");
        });
        s.trade("TMS_QUERY_QUERY_SCHEDULE_STAT", true, c -> {
            Customer who = c.customer();
            List<Customer.Plan> plans = running(who);
            LocalDate next = null;
            for (Customer.Plan p : plans) {
                next = next == null || p.nextDate.isBefore(next) ? p.nextDate : next;
            }
            List<Object> stat = new ArrayList<>();
            stat.add(Call.map("custNo", who.hboneNo, "scheType", "1", "scheCount", String.valueOf(plans.size()),
                    "nextRunDate", next == null ? null : next.format(Bank.DAY)));
            return Call.map("scheduleStat", stat);
        });
        s.trade("TMS_QUERY_HOLD_FUND_TOP_MESSAGE", true, c -> Call.map("fundnum",
                c.customer().balance.add(c.customer().unconfirmed()).signum() > 0 ? "1" : "0"));
        s.trade("TMS_CC_ASSET_DAILY_ACCUMU_PROFIT", true, Assets::dailyProfit);
        s.trade("TMS_CC_ASSET_RANGE_ACCUMU_PROFIT", true, c -> {
            BigDecimal sum = BigDecimal.ZERO;
            for (BigDecimal v : inRange(c).values()) {
                sum = sum.add(v);
            }
            String total = Savings.money(sum);
            return Call.map("piggy", total, "total", total, "pubFund", "0.00", "priFund", "0.00", "insur", "0.00", "fixed", "0.00");
        });
        s.trade("TMS_PIGGY_PROFIT_HISTORY", false, Assets::yieldHistory);
        s.trade("TMS_ACCOUNT_MODIFY_CUST_FINADIRECT", true, c -> {
            String direct = c.need("finaDirect");
            if (!direct.equals("0") && !direct.equals("1")) {
                throw new Refusal(Refusal.MISSING, "分红方式不正确");
            }
            Customer who = c.customer();
            who.finaDirect = direct;
            c.bank.note(who, "分红方式已修改", "分红方式已改为" + ("1".equals(direct) ? "现金分红" : "红利再投") + "。");
            return Call.map("finaDirect", direct);
        });
    }

    static List<Customer.Plan> running(Customer who) {
        List<Customer.Plan> list = new ArrayList<>();
        for (Customer.Plan p : who.plans) {
            if ("1".equals(p.status)) {
                list.add(p);
            }
        }
        return list;
    }

    /** How many plans run, and the one that runs next. */
    private static Object nextPlan(Call c) throws Refusal {
        Customer who = c.customer();
        Customer.Plan next = null;
        for (Customer.Plan p : running(who)) {
            next = next == null || p.nextDate.isBefore(next.nextDate) ? p : next;
        }
        Map<String, Object> plan = null;
        if (next != null) {
            Customer.Card card = who.card(next.custBankId);
            plan = Call.map("scheNextDate", next.nextDate.format(Bank.DAY), "bankName", card.bankName,
                    "bankAcct", Bank.tail(card.bankAcct), "scheName", next.planName, "scheAmount", Savings.money(next.planMoney));
        }
        return Call.map("count", String.valueOf(running(who).size()), "willExecSche", plan);
    }

    /**
     * The income of the days in the asked range: rangeType M (rangeValue yyyyMM), Y (yyyy), or
     * ALL; days without income are left out.
     */
    private static Map<LocalDate, BigDecimal> inRange(Call c) throws Refusal {
        Customer who = c.customer();
        String type = c.get("rangeType") == null ? "ALL" : c.get("rangeType");
        String value = c.get("rangeValue");
        LocalDate from = LocalDate.MIN;
        LocalDate to = LocalDate.MAX;
        try {
            if ("M".equals(type)) {
                YearMonth m = YearMonth.of(Integer.parseInt(value.substring(0, 4)), Integer.parseInt(value.substring(4, 6)));
                from = m.atDay(1);
                to = m.atEndOfMonth();
            } else if ("Y".equals(type)) {
                from = LocalDate.of(Integer.parseInt(value.substring(0, 4)), 1, 1);
                to = from.plusYears(1).minusDays(1);
            } else if (!"ALL".equals(type)) {
                throw new Refusal(Refusal.MISSING, "区间类型不正确");
            }
        } catch (RuntimeException e) {
            throw new Refusal(Refusal.MISSING, "区间不正确");
        }
        return who.incomes.subMap(from, true, to, true);
    }

    /** Each day's income in the range, and the sum up to that day. */
    private static Object dailyProfit(Call c) throws Refusal {
        List<Object> list = new ArrayList<>();
        BigDecimal sum = BigDecimal.ZERO;
        for (Map.Entry<LocalDate, BigDecimal> e : inRange(c).entrySet()) {
            sum = sum.add(e.getValue());
            list.add(Call.map("date", e.getKey().format(Bank.DAY), "profit", Savings.money(sum)));
        }
        return list;
    }

    /**
     * The product's value per share (one yuan, income carried into the shares) and its gain per
     * ten thousand on each past day, newest first, a page at a time.
     */
    private static Object yieldHistory(Call c) {
        int page = Math.max(1, parse(c.get("pageNo"), 1));
        int size = Math.max(1, Math.min(100, parse(c.get("pageSize"), 20)));
        int days = 365;
        BigDecimal gain = new BigDecimal(c.bank.set.text("yield.percent")).multiply(new BigDecimal("100"))
                .divide(new BigDecimal("365"), 4, RoundingMode.HALF_UP);
        LocalDate today = c.bank.now().toLocalDate();
        List<Object> list = new ArrayList<>();
        for (int i = (page - 1) * size + 1; i <= Math.min(days, page * size); i++) {
            LocalDate d = today.minusDays(i);
            list.add(Call.map("portfolioCode", c.bank.set.text("fund.code"), "navDt", d.format(Bank.DAY), "nav", "1.0000",
                    "navGains", gain.toPlainString(), "taTradeDt", d.format(Bank.DAY)));
        }
        return Call.map("profitHistoryList", list, "pageNum", String.valueOf(page), "sumNum", String.valueOf(days),
                "isLastPage", page * size >= days ? "1" : "0");
    }

    private static int parse(String s, int fallback) {
        try {
            return s == null ? fallback : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
