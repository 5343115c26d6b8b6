/*
 * Part of the stand-in backend server (see StubServer): the property tab's counts of trades
 * awaiting confirmation and of running plans, and the dividend choice. (The home page, the assets
 * strip and the income history are the home family's, Home.)
 */
package stubserver;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

final class Assets {
    private Assets() {
    }

    static void register(StubServer s) {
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
}
