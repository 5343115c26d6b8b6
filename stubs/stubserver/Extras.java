/*
 * Part of the stand-in backend server (see StubServer): the smaller requests beside the main ones.
 * A WeChat account (its openId, as the app got it from WeChat's own sign-in) linked to a
 * customer, logged in with, linked by the mobile number's code, and unlinked; the device's push
 * token; replacing a card (offered for a signed card, refused while money is on the way); the
 * bank branches of a city; medals and member levels earned by the customer's tasks and deposits;
 * the points tasks; share texts and the service groups from data/content.json.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Extras {
    private Extras() {
    }

    static void register(StubServer s) {
        JsonObject content = Notices.load(new File(s.dataDir(), "content.json"));
        // openId -> hboneNo, kept for the server's life
        Map<String, String> linked = new HashMap<>();
        s.trade("TMS_ACCOUNT_OUTER_ACCOUNT_LOGIN", false, c -> {
            String no = linked.get(c.need("openId"));
            if (no == null) {
                return Call.map("success", "0", "nowDate", c.bank.now().format(Bank.STAMP));
            }
            Customer who = c.bank.byNo(no);
            c.bank.login(who);
            return Call.map("success", "1", "hboneNo", who.hboneNo, "idNo", who.idNo, "idType", who.idType,
                    "mobile", who.mobile, "nowDate", c.bank.now().format(Bank.STAMP));
        });
        s.trade("TMS_ACCOUNT_BIND_OUTER_ACCOUNT_LOGIN_BIND", false, c -> {
            String openId = c.need("openId");
            String mobile = c.need("mobile");
            c.bank.useCode(mobile, c.get("verifyCode"));
            Customer who = c.bank.byMobile(mobile);
            boolean fresh = who == null;
            if (fresh) {
                who = c.bank.register(mobile);
            }
            linked.put(openId, who.hboneNo);
            c.bank.login(who);
            return Call.map("success", "1", "hboneNo", who.hboneNo, "whetherNewCust", fresh ? "1" : "0",
                    "nowDate", c.bank.now().format(Bank.STAMP));
        });
        // bindStatus "1" links the WeChat account to the logged-in customer, "0" unlinks it
        s.trade("TMS_ACCOUNT_OUTER_ACCOUNT_BIND_AND_UNBIND", true, c -> {
            Customer who = c.customer();
            String openId = c.need("openId");
            if ("1".equals(c.get("bindStatus"))) {
                String other = linked.get(openId);
                if (other != null && !other.equals(who.hboneNo)) {
                    throw new Refusal(Refusal.EXISTS, "该微信已绑定其他账户");
                }
                linked.put(openId, who.hboneNo);
            } else if (!who.hboneNo.equals(linked.remove(openId))) {
                throw new Refusal(Refusal.NOT_FOUND, "该微信未绑定本账户");
            }
            return Call.map("success", "1", "hboneNo", who.hboneNo, "nowDate", c.bank.now().format(Bank.STAMP));
        });
        s.trade("TMS_ACCOUNT_BIND_TOKEN", false, c -> {
            String token = c.need("token");
            if (c.get("hboneNo") != null) {
                c.bank.byNo(c.get("hboneNo")).pushId = token;
            }
            return null;
        });
        s.trade("TMS_ACCOUNT_QUERY_CHANGE_CARD_FLAG", true, c -> Call.map("changeCardFlag",
                "4".equals(c.customer().card(c.need("cpAcctNo")).authStat) ? "1" : "0"));
        s.trade("TMS_ACCOUNT_CHANGE_CARD_VALIDATE", true, c -> {
            Customer who = c.customer();
            Customer.Card card = who.card(c.need("cpAcctNo"));
            for (Customer.Trade t : who.trades) {
                if (!t.settled && card.custBankId.equals(t.custBankId)) {
                    throw new Refusal("A045", "该卡有在途交易，暂不能换卡，请联系客服");
                }
            }
            return null;
        });
        s.trade("TMS_QUERY_QUERY_CN_APS_NO", false, c -> branches(c, content.getAsJsonArray("provinces")));
        s.flat("MAIN_SHAREMSG", c -> {
            List<Object> list = new ArrayList<>();
            for (JsonElement e : content.getAsJsonArray("shares")) {
                JsonObject m = e.getAsJsonObject();
                list.add(Call.map("platType", Notices.text(m, "platType"), "shareTitle", Notices.text(m, "shareTitle"),
                        "shareContent", Notices.text(m, "shareContent"), "shareLink", c.baseUrl + Notices.text(m, "shareLink")));
            }
            return Call.map("shareList", list);
        });
        s.trade("TMS_PIGGY_CUSTOMER_MANAGE", false, c -> {
            List<Object> list = new ArrayList<>();
            for (Map.Entry<String, JsonElement> e : content.getAsJsonObject("serviceGroups").entrySet()) {
                list.add(Call.map("title", e.getKey(), "num", e.getValue().getAsString()));
            }
            return Call.map("qqList", list);
        });
        JsonArray tasks = content.getAsJsonArray("tasks");
        s.trade("TMS_MEDAL_QUERY_USER_MEDAL_QUANTITY", true, c -> {
            List<JsonObject> done = done(c.customer(), tasks);
            return Call.map("totalAmount", String.valueOf(done.size()), "latestAmount", String.valueOf(unseen(c.customer(), done).size()));
        });
        // the medal of a task done that the customer has not been shown yet; shown once
        s.trade("TMS_MODAL_QUERY_USER_MODAL_UNCHECK", true, c -> {
            List<JsonObject> fresh = unseen(c.customer(), done(c.customer(), tasks));
            if (fresh.isEmpty()) {
                return Call.map("domain", null);
            }
            JsonObject t = fresh.get(0);
            c.customer().popupsSeen.add("medal." + Notices.text(t, "taskId"));
            return Call.map("domain", Call.map("medalId", Notices.text(t, "taskId"), "medalName", Notices.text(t, "medal"),
                    "score", Notices.text(t, "taskScore"), "groupId", "1"));
        });
        s.trade("TMS_CC_SHIP_QUERY_USER_MEMBER_LEVEL_INFO", true, c -> level(c, content.getAsJsonArray("memberLevels")));
        s.trade("TMS_PIG_HAODOU_TASK_LIST", true, c -> {
            Customer who = c.customer();
            List<Object> list = new ArrayList<>();
            int score = 0;
            for (JsonElement e : tasks) {
                JsonObject t = e.getAsJsonObject();
                boolean isDone = done(who, tasks).contains(t);
                score += isDone ? Integer.parseInt(Notices.text(t, "taskScore")) : 0;
                list.add(Call.map("taskId", Notices.text(t, "taskId"), "taskName", Notices.text(t, "medal"), "taskScore", Notices.text(t, "taskScore"),
                        "taskState", isDone ? "1" : "0", "taskStateName", isDone ? "已完成" : "去完成", "taskClickType", "1",
                        "taskTargetUrl", Notices.text(t, "target"), "isLocalPath", "1", "localPathKey", Notices.text(t, "target")));
            }
            return Call.map("scoreList", list, "scoreSum", String.valueOf(score), "overdueStatus", "0");
        });
        s.trade("TMS_PIG_HAODOU_DOTASK", true, c -> {
            for (JsonElement e : tasks) {
                JsonObject t = e.getAsJsonObject();
                if (Notices.text(t, "taskId").equals(c.need("taskId"))) {
                    return Call.map("taskTargetUrl", Notices.text(t, "target"), "taskClickType", "1", "isLocalPath", "1",
                            "localPathKey", Notices.text(t, "target"));
                }
            }
            throw new Refusal(Refusal.NOT_FOUND, "任务不存在");
        });
    }

    /** The tasks the customer has done: opened the account, deposited, made a plan. */
    static List<JsonObject> done(Customer who, JsonArray tasks) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : tasks) {
            JsonObject t = e.getAsJsonObject();
            String when = Notices.text(t, "doneWhen");
            boolean done = "opened".equals(when) ? who.opened()
                    : "deposited".equals(when) ? !who.trades.isEmpty() : !who.plans.isEmpty();
            if (done) {
                list.add(t);
            }
        }
        return list;
    }

    private static List<JsonObject> unseen(Customer who, List<JsonObject> done) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject t : done) {
            if (!who.popupsSeen.contains("medal." + Notices.text(t, "taskId"))) {
                list.add(t);
            }
        }
        return list;
    }

    /** Growth is one point per yuan ever deposited; the level is the last whose least growth it reaches. */
    private static Object level(Call c, JsonArray levels) throws Refusal {
        BigDecimal growth = BigDecimal.ZERO;
        for (Customer.Trade t : c.customer().trades) {
            growth = "deposit".equals(t.kind) ? growth.add(t.amount) : growth;
        }
        JsonObject at = levels.get(0).getAsJsonObject();
        JsonObject next = null;
        for (JsonElement e : levels) {
            JsonObject l = e.getAsJsonObject();
            if (growth.compareTo(new BigDecimal(Notices.text(l, "min"))) >= 0) {
                at = l;
                next = null;
            } else if (next == null) {
                next = l;
            }
        }
        return Call.map("data", Call.map("userLevelNo", Notices.text(at, "no"), "userLevelName", Notices.text(at, "name"),
                "growthValue", growth.toBigInteger().toString(), "levelMinGrowthValue", Notices.text(at, "min"),
                "levelMaxGrowthValue", next == null ? null : Notices.text(next, "min")));
    }

    /** The branches of the bank in the city asked for: one per city, numbered by bank and city. */
    private static Object branches(Call c, JsonArray provinces) throws Refusal {
        Settings.BankSpec bank = c.bank.set.banks.get(c.need("bankCode"));
        if (bank == null) {
            throw new Refusal(Refusal.NOT_FOUND, "暂不支持该银行");
        }
        List<Object> provs = new ArrayList<>();
        Map<String, Object> cities = new LinkedHashMap<>();
        for (JsonElement e : provinces) {
            JsonObject p = e.getAsJsonObject();
            if (c.get("provCode") != null && !c.get("provCode").equals(Notices.text(p, "proCode"))) {
                continue;
            }
            provs.add(Call.map("provCode", Notices.text(p, "proCode"), "provName", Notices.text(p, "proName")));
            List<Object> list = new ArrayList<>();
            for (JsonElement ce : p.getAsJsonArray("cities")) {
                JsonObject k = ce.getAsJsonObject();
                if (c.get("cityCode") == null || c.get("cityCode").equals(Notices.text(k, "cityCode"))) {
                    list.add(Call.map("provCode", Notices.text(p, "proCode"), "cityCode", Notices.text(k, "cityCode"),
                            "cityName", bank.name + Notices.text(k, "cityName") + "分行", "cityPinyin", Notices.text(k, "cityPinyin"),
                            "cnapsNo", bank.code + Notices.text(k, "cityCode") + "0001"));
                }
            }
            cities.put(Notices.text(p, "proCode"), list);
        }
        return Call.map("provs", provs, "citys", cities);
    }
}
