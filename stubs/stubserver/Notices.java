/*
 * Part of the stand-in backend server (see StubServer): the content the screens show around the
 * trades, read from data/content.json (adverts, popups, notices, configuration, tasks, coupons
 * on offer, countries and cities) with its pictures in data/content, and what users send back:
 * the message box, feedback and diagnosis data, saved settings, the push id, labels, coupons
 * drawn, and the analytics reports (/uac/app*json.do).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class Notices {
    static final String FILES_PATH = "/content/";
    static final String REPORTS_PATH = "/uac/";
    private static final int PAGE = 20;

    private Notices() {
    }

    static void register(StubServer s) {
        JsonObject content = load(new File(s.dataDir(), "content.json"));
        s.normal("MAIN_V754_CONFIGPARAMS", c -> {
            List<Object> items = new ArrayList<>();
            for (Map.Entry<String, JsonElement> e : content.getAsJsonObject("configParams").entrySet()) {
                items.add(Call.map("cfgKey", e.getKey(), "cfgValue", e.getValue().getAsString()));
            }
            return Call.map("dataArray", items);
        });
        s.normal("MAIN_V650Z_CHECKUPDATE", c -> checkUpdate(c, content.getAsJsonObject("app")));
        s.flat("MAIN_GRAYSCALE_GET_FEATURE_LISTS", c -> {
            JsonArray on = content.getAsJsonObject("grayFeatures").getAsJsonArray(c.get("from") == null ? "1" : c.get("from"));
            List<Object> list = new ArrayList<>();
            for (JsonElement k : on == null ? new JsonArray() : on) {
                // a feature listed is on: status "A", as the app's gray list reader takes it
                list.add(Call.map("key", k.getAsString(), "status", "A"));
            }
            return list;
        });
        s.normal("MAIN_CMS_CONF", c -> {
            JsonElement title = content.getAsJsonObject("cmsConf").get(c.need("confKey"));
            if (title == null) {
                throw new Refusal(Refusal.NOT_FOUND, "无此配置");
            }
            return Call.map("title", title.getAsString());
        });
        s.flat("MAIN_ADVERTLIST53", c -> {
            JsonObject all = content.getAsJsonObject("adverts");
            JsonArray ads = all.has(String.valueOf(c.get("moduleKey"))) ? all.getAsJsonArray(c.get("moduleKey")) : all.getAsJsonArray("default");
            List<Object> list = new ArrayList<>();
            for (JsonElement e : ads) {
                JsonObject a = e.getAsJsonObject();
                list.add(Call.map("advID", text(a, "advID"), "advTitle", text(a, "advTitle"), "advImageUrl", file(c, a),
                        "advEventCode", text(a, "advEventCode"), "adverDesc", text(a, "adverDesc")));
            }
            return Call.map("totalNum", list.size(), "icAdverts", list);
        });
        // a popup shows once to each customer (and to each visit before login)
        s.flat("HOMEPAGE_POPUP60_MAIN", c -> {
            JsonObject all = content.getAsJsonObject("popups");
            String key = all.has(String.valueOf(c.get("popupkey"))) ? c.get("popupkey") : "default";
            Customer who = c.get("hboneNo") == null ? null : c.bank.byNo(c.get("hboneNo"));
            if (who != null && !who.popupsSeen.add(key)) {
                return null;
            }
            JsonObject p = all.getAsJsonObject(key);
            return Call.map("adId", text(p, "adId"), "imgUrl", file(c, p), "url", c.baseUrl + text(p, "url"));
        });
        s.flat("MAIN_V644Z_COUNTRYLIST", c -> {
            List<Object> list = new ArrayList<>();
            for (JsonElement e : content.getAsJsonArray("countries")) {
                JsonObject k = e.getAsJsonObject();
                list.add(Call.map("ChineseName", text(k, "ChineseName"), "shortCode", text(k, "shortCode"),
                        "firstPinyin", text(k, "firstPinyin")));
            }
            return Call.map("body", Call.map("dataList", list));
        });
        s.normal("MEMBER_V754_MESSAGEBOXNEWESTLIST", c -> messageBox(c, true));
        s.normal("MEMBER_V754_MESSAGEBOXHISLIST", c -> messageBox(c, false));
        s.flat("MAIN_V754_ADDFEEDBACK68", c -> keep(c, "feedback", "content"));
        s.normal("MAIN_USERDIAGNOSISDATA", c -> keep(c, "diagnosis", "diagnosisdata"));
        s.normal("USER_CAUSE_TERMINATION_MAIN", c -> keep(c, "termination", "causeTerminationType"));
        s.normal("MEMBER_V754_XINGEBIND", c -> {
            Customer who = c.get("hboneNo") == null ? null : c.bank.byNo(c.get("hboneNo"));
            if (who != null) {
                who.pushId = c.need("pushId");
            }
            return Call.map("pushId", c.get("pushId"), "bound", who == null ? "0" : "1");
        });
        s.normal("MEMBER_V716Z_GETUSERDATA", c -> Call.map("data",
                c.bank.session(c.get("hboneNo")).userData.get(c.need("dataType"))));
        s.normal("MEMBER_V716Z_SAVEUSERDATA", c -> {
            c.bank.session(c.get("hboneNo")).userData.put(c.need("dataType"), c.get("data"));
            return Call.map("dataType", c.get("dataType"));
        });

        s.trade("TMS_QUERY_NOTICE", false, c -> {
            List<Object> list = new ArrayList<>();
            for (JsonElement e : content.getAsJsonArray("notices")) {
                JsonObject n = e.getAsJsonObject();
                if ((c.get("tipCategory") == null || c.get("tipCategory").equals(text(n, "tipCategory")))
                        && (c.get("tipId") == null || c.get("tipId").equals(text(n, "tipId")))) {
                    list.add(Call.map("tipId", text(n, "tipId"), "tipVer", text(n, "tipVer"), "tipType", text(n, "tipType"),
                            "tipMsg", text(n, "tipMsg"), "link", text(n, "link")));
                }
            }
            return Call.map("listNotice", list);
        });
        s.trade("TMS_PIGGY_RESULT_ADBANNER", false, c -> {
            List<Object> list = new ArrayList<>();
            for (JsonElement e : content.getAsJsonArray("adBanners")) {
                JsonObject b = e.getAsJsonObject();
                list.add(Call.map("position", text(b, "position"), "action", text(b, "action"), "adImg", file(c, b),
                        "onClick", c.baseUrl + text(b, "onClick"), "adTitle", text(b, "adTitle")));
            }
            return list;
        });
        s.trade("TMS_PIGGY_TASK_INFO", true, c -> tasks(c, content.getAsJsonArray("tasks")));
        s.trade("TMS_QUERY_QUERY_COUNTRY", false, c -> {
            List<Object> all = new ArrayList<>();
            List<Object> hot = new ArrayList<>();
            for (JsonElement e : content.getAsJsonArray("countries")) {
                JsonObject k = e.getAsJsonObject();
                Map<String, Object> country = Call.map("code", text(k, "shortCode"), "name", text(k, "ChineseName"),
                        "namePinyin", text(k, "firstPinyin"));
                all.add(country);
                if (k.get("hot").getAsBoolean()) {
                    hot.add(country);
                }
            }
            return Call.map("countryList", all, "hotCountryList", hot);
        });
        s.trade("TMS_QUERY_QUERY_PROVINCES_CITIES", false, c -> {
            List<Object> provinces = new ArrayList<>();
            List<Object> cities = new ArrayList<>();
            List<Object> hot = new ArrayList<>();
            for (JsonElement e : content.getAsJsonArray("provinces")) {
                JsonObject p = e.getAsJsonObject();
                provinces.add(Call.map("proCode", text(p, "proCode"), "proName", text(p, "proName")));
                for (JsonElement ce : p.getAsJsonArray("cities")) {
                    JsonObject k = ce.getAsJsonObject();
                    Map<String, Object> city = Call.map("cityCode", text(k, "cityCode"), "cityName", text(k, "cityName"),
                            "cityPinyin", text(k, "cityPinyin"), "isHot", text(k, "isHot"), "proCode", text(p, "proCode"));
                    cities.add(city);
                    if ("1".equals(text(k, "isHot"))) {
                        hot.add(city);
                    }
                }
            }
            return Call.map("provinceList", provinces, "cityList", cities, "hotCityList", hot);
        });
        s.trade("TMS_PIGGY6_SEARCH_TAGS", true, c -> tags(c.customer()));
        s.trade("TMS_PIGGY6_SAVE_OR_UPDATE_TAG", true, c -> {
            Customer who = c.customer();
            who.tags = c.need("tagList");
            return tags(who);
        });
        s.trade("TMS_PIGGY6_TRADE_RECORDS", false, Notices::tradeRecords);
        s.trade("TMS_CC_COUPON_QUERY_COUPON_COUNT", true, Notices::couponCount);
        s.trade("TMS_CC_COUPON_QUERY_COUPON_INSTANCE_LIST", true, Notices::couponList);
        s.trade("TMS_CC_COUPON_DRAW_COUPON", true, c -> drawCoupon(c, content.getAsJsonArray("coupons")));
    }

    static JsonObject load(File file) {
        try {
            return JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The entry's field as text, or null where it has none. */
    static String text(JsonObject o, String name) {
        return o.has(name) ? o.get(name).getAsString() : null;
    }

    /** The address of the picture an entry names, served from data/content. */
    private static String file(Call c, JsonObject o) {
        return c.baseUrl + FILES_PATH + text(o, "image");
    }

    /**
     * The app's version (sent as version) against the latest in the content: "2" nothing to do,
     * "0" a newer one may be taken, "1" it must be, below the lowest version still served.
     */
    private static Object checkUpdate(Call c, JsonObject app) {
        String mine = c.get("version");
        String latest = text(app, "versionNum");
        String need = mine == null || Content.compare(latest, mine) <= 0 ? "2"
                : Content.compare(text(app, "minVersion"), mine) > 0 ? "1" : "0";
        return Call.map("versionNeedUpdate", need, "versionNum", latest, "updateDesc", text(app, "updateDesc"),
                "fileSize", text(app, "fileSize"), "updateUrl", "2".equals(need) ? null : c.baseUrl + Content.PACKAGE_PATH);
    }

    /**
     * The customer's messages of the type asked (all without one), newest first: the newest page
     * (with whether any is unread), or the page of older ones after lastId. Listed messages count as read.
     */
    private static Object messageBox(Call c, boolean newest) throws Refusal {
        Customer who = c.bank.session(c.get("hboneNo"));
        String lastId = c.get("lastId");
        List<Object> list = new ArrayList<>();
        boolean unread = false;
        boolean after = newest || lastId == null;
        for (Customer.Message m : who.messages) {
            if (!after) {
                after = m.id.equals(lastId);
                continue;
            }
            if (c.get("messageType") != null && !c.get("messageType").equals(m.type)) {
                continue;
            }
            if (list.size() == PAGE) {
                break;
            }
            unread |= !m.read;
            m.read = true;
            list.add(Call.map("messageId", m.id, "messageType", m.type,
                    "channel", "trade", "content", m.content, "messagetitle", m.title, "createDate", m.at.format(Bank.STAMP)));
        }
        return Call.map("existUnread", unread ? "1" : "0", "curMessageType", c.get("messageType"), "detailArray", list);
    }

    /** Keeps what a user sent for people to read; its main field must be there. */
    private static Object keep(Call c, String kind, String main) throws Refusal {
        c.need(main);
        Map<String, String> item = new java.util.TreeMap<>(c.params);
        item.put("kind", kind);
        item.put("at", c.bank.now().format(Bank.STAMP));
        c.bank.inbox.add(item);
        StubServer.log(kind + " received: " + c.get(main));
        return null;
    }

    /** Analytics reports: a batch of page views, clicks or one active-day record, kept. */
    static boolean report(Bank bank, String name, String json) {
        String list = name.equals("apppvjson.do") ? "pvInfoList" : name.equals("appclickjson.do") ? "clickInfoList" : null;
        JsonObject body;
        try {
            body = JsonParser.parseString(json).getAsJsonObject();
        } catch (RuntimeException e) {
            return false;
        }
        if (list != null && (!body.has(list) || !body.get(list).isJsonArray())
                || list == null && !name.equals("appactvjson.do")) {
            return false;
        }
        synchronized (bank) {
            for (JsonElement e : list == null ? List.of((JsonElement) body) : body.getAsJsonArray(list)) {
                Map<String, String> item = new java.util.TreeMap<>();
                for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
                    item.put(f.getKey(), f.getValue().isJsonPrimitive() ? f.getValue().getAsString() : f.getValue().toString());
                }
                item.put("kind", name);
                bank.inbox.add(item);
            }
        }
        return true;
    }

    /** Each task is done once the customer has done what it asks. */
    private static Object tasks(Call c, JsonArray tasks) throws Refusal {
        Customer who = c.customer();
        List<Object> list = new ArrayList<>();
        List<JsonObject> finished = Extras.done(who, tasks);
        for (JsonElement e : tasks) {
            JsonObject t = e.getAsJsonObject();
            boolean done = finished.contains(t);
            list.add(Call.map("taskId", text(t, "taskId"), "taskScore", text(t, "taskScore"), "taskState", done ? "1" : "0",
                    "enable", !done));
        }
        return Call.map("activeTasks", list);
    }

    private static Object tags(Customer who) {
        List<Object> list = new ArrayList<>();
        if (who.tags != null) {
            for (String tag : who.tags.split(",")) {
                String[] qa = tag.trim().split(":");
                list.add(Call.map("questionNo", qa[0], "answerNo", qa.length > 1 ? qa[1] : qa[0], "answerDesc", tag.trim()));
            }
        }
        return Call.map("tagList", list);
    }

    /** The latest deposits of all customers, masked, for the home page's ticker. */
    private static Object tradeRecords(Call c) {
        List<String> lines = new ArrayList<>();
        for (Customer k : c.bank.customers()) {
            for (int i = k.trades.size() - 1; i >= 0 && lines.size() < PAGE; i--) {
                Customer.Trade t = k.trades.get(i);
                if ("deposit".equals(t.kind)) {
                    lines.add(Accounts.mask(k.mobile) + " 存入" + Savings.money(t.amount) + "元");
                }
            }
        }
        return Call.map("tradeRecords", lines);
    }

    /** state, as the app names it: "NEW" usable, "USED" used, "INVALID" expired; no state: all. */
    private static String state(Customer.Coupon k, Call c) {
        return k.used ? "USED" : k.endDate.isBefore(c.bank.now().toLocalDate()) ? "INVALID" : "NEW";
    }

    private static Object couponCount(Call c) throws Refusal {
        Customer who = c.customer();
        int all = 0;
        int usable = 0;
        int used = 0;
        int expired = 0;
        int unseen = 0;
        for (Customer.Coupon k : who.coupons) {
            String st = state(k, c);
            all++;
            usable += "NEW".equals(st) ? 1 : 0;
            used += "USED".equals(st) ? 1 : 0;
            expired += "INVALID".equals(st) ? 1 : 0;
            unseen += k.seen ? 0 : 1;
        }
        return Call.map("amountAll", String.valueOf(all), "amountNew", String.valueOf(usable), "amountUsed", String.valueOf(used),
                "amountConverted", "0", "amountInvalid", String.valueOf(expired), "unread", unseen > 0, "unreadNum", String.valueOf(unseen));
    }

    private static Object couponList(Call c) throws Refusal {
        Customer who = c.customer();
        int page = Math.max(1, Savings.parse(c.get("pageNo"), 1));
        int size = Math.max(1, Savings.parse(c.get("pageSize"), PAGE));
        List<Object> list = new ArrayList<>();
        int skip = (page - 1) * size;
        for (Customer.Coupon k : who.coupons) {
            String st = state(k, c);
            if (c.get("state") != null && !c.get("state").equals(st)
                    || c.get("productCategory") != null && !c.get("productCategory").equals(k.productCategory)) {
                continue;
            }
            if (skip-- > 0) {
                continue;
            }
            if (list.size() == size) {
                break;
            }
            k.seen = true;
            list.add(coupon(k, st));
        }
        return Call.map("data", list);
    }

    private static Map<String, Object> coupon(Customer.Coupon k, String st) {
        return Call.map("state", st, "name", k.name, "denomination", Savings.money(k.denomination),
                "endDate", k.endDate.format(Bank.DASHED), "minTradeAmt", Savings.money(k.minTradeAmt),
                "productCategory", k.productCategory, "usingDescription", k.usingDescription, "cpInstanceId", k.id);
    }

    /** A coupon on offer, drawn once per customer, valid for its number of days. */
    private static Object drawCoupon(Call c, JsonArray offers) throws Refusal {
        Customer who = c.customer();
        // without an id: the first offer (the one given for a verified identity and mobile)
        String infoId = c.get("couponInfoId") != null ? c.get("couponInfoId") : text(offers.get(0).getAsJsonObject(), "couponInfoId");
        for (JsonElement e : offers) {
            JsonObject o = e.getAsJsonObject();
            if (!infoId.equals(text(o, "couponInfoId"))) {
                continue;
            }
            for (Customer.Coupon k : who.coupons) {
                if (infoId.equals(k.infoId)) {
                    throw new Refusal(Refusal.EXISTS, "已领取过该红包");
                }
            }
            Customer.Coupon k = new Customer.Coupon();
            k.id = c.bank.nextNo("Q");
            k.infoId = infoId;
            k.name = text(o, "name");
            k.denomination = new BigDecimal(text(o, "denomination"));
            k.minTradeAmt = new BigDecimal(text(o, "minTradeAmt"));
            k.endDate = c.bank.now().toLocalDate().plusDays(o.get("days").getAsInt());
            k.productCategory = text(o, "productCategory");
            k.usingDescription = text(o, "usingDescription");
            who.coupons.add(k);
            c.bank.note(who, "activity", "红包已到账", k.name + Savings.money(k.denomination) + "元已放入您的账户。");
            List<Object> list = new ArrayList<>();
            list.add(coupon(k, "NEW"));
            return Call.map("data", list);
        }
        throw new Refusal(Refusal.NOT_FOUND, "红包不存在");
    }
}
