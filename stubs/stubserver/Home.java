/*
 * Part of the stand-in backend server (see StubServer): the home page, the assets strip, the
 * customer's plans on the home page, the weekly topics with their comments and likes, the fans
 * column, the discover page and the income history. The editorial content (banners, products,
 * topics, articles) is the file data/home.json; amounts, counts and comments come from the state.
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
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Home {
    /** A comment on a weekly topic, and who liked it. */
    private static final class Comment {
        String id;
        String itemId;
        String userName;
        String content;
        String at;
        final Set<String> ups = new HashSet<>();
    }

    private final JsonObject content;
    private final List<Comment> comments = new ArrayList<>();
    /** Who liked each fans column article, by its id. */
    private final Map<String, Set<String>> articleUps = new java.util.HashMap<>();
    private int serial;

    private Home(JsonObject content, String today) {
        this.content = content;
        for (JsonElement e : content.getAsJsonArray("comments")) {
            JsonObject o = e.getAsJsonObject();
            add(o.get("itemId").getAsString(), o.get("userName").getAsString(), o.get("content").getAsString(), today);
        }
    }

    static void register(StubServer s) {
        JsonObject content;
        try {
            byte[] bytes = Files.readAllBytes(new File(s.dataDir(), "home.json").toPath());
            content = JsonParser.parseString(new String(bytes, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        Home h = new Home(content, s.bank().now().format(Bank.STAMP));
        s.normal("MAIN_V610C_INDEXPAGECXGLS", h::page);
        s.trade("TMS_PIGGY6_QUERY_ASSET_INFO", true, c -> {
            Customer who = c.customer();
            return Call.map("assetInfo", Call.map("totalAmt", Savings.money(who.balance.add(who.unconfirmed())),
                    "dayTotalIncome", Savings.money(who.lastDayIncome),
                    "incomeDate", c.bank.now().toLocalDate().minusDays(1).format(java.time.format.DateTimeFormatter.ofPattern("MM-dd"))));
        });
        s.trade("TMS_SCHE_MY_HUOQI_SCHE", true, Home::myPlan);
        // with a customer: how many plans the customer joined; without: how many customers run one
        s.trade("TMS_SCHE_COUNT_SCHE_NUMS", false, c -> Call.map("count",
                c.get("hboneNo") == null ? investors(c.bank) : running(c.customer()).size()));
        s.normal("MAIN_WEEKLYTOPICLIST", h::themes);
        s.normal("MEMBER_ITEMDISCUSSION_LIST", h::commentList);
        s.normal("MEMBER_ITEMDISCUSSION_ADD", h::addComment);
        s.normal("MEMBER_ITEMDISCUSSION_UP", h::up);
        s.normal("MAIN_FANSCOLUMNLIST", h::fans);
        s.trade("TMS_QUERY_PRODUCT_FOUND_CONVERT", false, c -> {
            JsonObject discover = h.content.getAsJsonObject("discover").deepCopy();
            for (String list : new String[]{"banner", "fundhot", "theme"}) {
                pictures(discover.getAsJsonArray(list), "imageurl", c.baseUrl + Notices.FILES_PATH);
            }
            return discover;
        });
        s.trade("TMS_QUERY_HOLD_FUND_TOP_MESSAGE", true, c -> Call.map("fundnum", "0"));
        s.trade("TMS_PIGGY_PROFIT_HISTORY", false, h::worth);
        s.trade("TMS_CC_ASSET_RANGE_ACCUMU_PROFIT", true, c -> {
            String income = Savings.money(period(c).values().stream().reduce(BigDecimal.ZERO, BigDecimal::add));
            return Call.map("piggy", income, "total", income, "pubFund", "0.00", "priFund", "0.00",
                    "insur", "0.00", "fixed", "0.00");
        });
        s.trade("TMS_CC_ASSET_DAILY_ACCUMU_PROFIT", true, c -> {
            List<Object> days = new ArrayList<>();
            period(c).forEach((d, v) -> days.add(Call.map("date", d.format(Bank.DAY), "profit", Savings.money(v))));
            return days;
        });
    }

    /** The home page: the content with the savings product's yield and the topics' latest comments. */
    private Object page(Call c) {
        JsonObject page = content.deepCopy();
        String yesterday = c.bank.now().toLocalDate().minusDays(1).format(Bank.DASHED);
        page.addProperty("generateTime", c.bank.now().format(Bank.STAMP));
        // the college's and the article's pages and the items' pictures are served from data/content; a college item's link is the parser's web directive
        String pages = c.baseUrl + Notices.FILES_PATH;
        for (JsonElement e : page.getAsJsonArray("college")) {
            JsonObject o = e.getAsJsonObject();
            o.addProperty("urlLink", "WAP$" + pages + o.get("page").getAsString() + "$" + o.get("title").getAsString());
        }
        page.getAsJsonObject("article").addProperty("urlLink", pages + page.getAsJsonObject("article").get("page").getAsString());
        pictures(page.getAsJsonArray("banner"), "picUrl", pages);
        pictures(page.getAsJsonArray("college"), "picUrl", pages);
        for (String list : new String[]{"banner", "icon", "college"}) {
            JsonObject wrap = new JsonObject();
            wrap.add("dataList", page.get(list));
            page.add(list, wrap);
        }
        page.add("current", StubServer.GSON.toJsonTree(Call.map("name", c.bank.set.text("fund.name"),
                "incomeName", "七日年化", "incomeValue", c.bank.set.text("yield.percent"), "incomeDate", yesterday)));
        page.getAsJsonObject("aip").addProperty("incomeValue", c.bank.set.text("yield.percent"));
        page.getAsJsonObject("aip").addProperty("investCount", String.valueOf(investors(c.bank)));
        JsonObject theme = content.getAsJsonArray("themes").get(content.getAsJsonArray("themes").size() - 1).getAsJsonObject();
        page.add("comment1", StubServer.GSON.toJsonTree(Call.map("title", "每周话题", "theme", theme(theme),
                "dataList", topics(theme.get("wtId").getAsString(), c.get("hboneNo"), 0, 3))));
        page.add("comment2", StubServer.GSON.toJsonTree(Call.map("title", "粉丝专栏", "dataList", fansPage(1, 3, c.get("hboneNo")))));
        for (String drop : new String[]{"themes", "comments", "fans", "discover", "history"}) {
            page.remove(drop);
        }
        return page;
    }

    /** Each item's picture, named in the data, at its address under at. */
    private static void pictures(JsonArray items, String field, String at) {
        for (JsonElement e : items) {
            JsonObject o = e.getAsJsonObject();
            o.addProperty(field, at + o.get(field).getAsString());
        }
    }

    private static Object myPlan(Call c) throws Refusal {
        List<Customer.Plan> plans = running(c.customer());
        Customer.Plan next = null;
        for (Customer.Plan p : plans) {
            if (p.nextDate != null && (next == null || p.nextDate.isBefore(next.nextDate))) {
                next = p;
            }
        }
        if (next == null) {
            return Call.map("count", "0");
        }
        Customer.Card card = null;
        for (Customer.Card k : c.customer().cards) {
            card = k.custBankId.equals(next.custBankId) ? k : card;
        }
        return Call.map("count", String.valueOf(plans.size()), "willExecSche", Call.map("scheNextDate",
                next.nextDate.format(Bank.DAY), "scheName", next.planName, "scheAmount", Savings.money(next.planMoney),
                "bankName", card == null ? null : card.bankName, "bankAcct", card == null ? null : Bank.tail(card.bankAcct)));
    }

    private static List<Customer.Plan> running(Customer who) {
        List<Customer.Plan> list = new ArrayList<>();
        for (Customer.Plan p : who.plans) {
            if ("1".equals(p.status)) {
                list.add(p);
            }
        }
        return list;
    }

    private static int investors(Bank bank) {
        int n = 0;
        for (Customer who : bank.customers()) {
            n += running(who).isEmpty() ? 0 : 1;
        }
        return n;
    }

    /** The latest themes (size), or the one theme wtId names. */
    private Object themes(Call c) throws Refusal {
        JsonArray all = content.getAsJsonArray("themes");
        List<Object> list = new ArrayList<>();
        int size = c.get("size") == null ? all.size() : Integer.parseInt(c.get("size"));
        for (int i = all.size() - 1; i >= 0 && list.size() < size; i--) {
            JsonObject t = all.get(i).getAsJsonObject();
            if (c.get("wtId") == null || c.get("wtId").equals(t.get("wtId").getAsString())) {
                list.add(theme(t));
            }
        }
        if (list.isEmpty()) {
            throw new Refusal(Refusal.NOT_FOUND, "话题不存在");
        }
        return Call.map("resultList", list);
    }

    private Map<String, Object> theme(JsonObject t) {
        String wtId = t.get("wtId").getAsString();
        Set<String> people = new HashSet<>();
        int replies = 0;
        for (Comment m : comments) {
            if (m.itemId.equals(wtId)) {
                people.add(m.userName);
                replies++;
            }
        }
        return Call.map("wtId", wtId, "name", t.get("name").getAsString(), "recommendReason",
                t.get("recommendReason").getAsString(), "participateCount", String.valueOf(people.size()),
                "replyCount", String.valueOf(replies));
    }

    /** A page of a topic's comments, newest first. */
    private List<Object> topics(String itemId, String hboneNo, int from, int size) {
        List<Object> list = new ArrayList<>();
        int seen = 0;
        for (int i = comments.size() - 1; i >= 0 && list.size() < size; i--) {
            Comment m = comments.get(i);
            if (m.itemId.equals(itemId) && seen++ >= from) {
                list.add(Call.map("commentId", m.id, "content", m.content, "commentTime", m.at, "userName", m.userName,
                        "upCount", String.valueOf(m.ups.size()), "upBySelf", m.ups.contains(hboneNo) ? "1" : "0",
                        "discussionTarget", itemId));
            }
        }
        return list;
    }

    private Object commentList(Call c) throws Refusal {
        String itemId = c.need("itemId");
        int current = Math.max(1, Integer.parseInt(c.get("current") == null ? "1" : c.get("current")));
        int size = Integer.parseInt(c.get("size") == null ? "10" : c.get("size"));
        int total = 0;
        for (Comment m : comments) {
            total += m.itemId.equals(itemId) ? 1 : 0;
        }
        return Call.map("total", total, "current", current, "page", current, "size", size,
                "resultList", topics(itemId, c.get("hboneNo"), (current - 1) * size, size));
    }

    private Object addComment(Call c) throws Refusal {
        Customer who = c.customer();
        String text = c.need("content").trim();
        if (text.isEmpty() || text.length() > 500) {
            throw new Refusal(Refusal.NOT_ALLOWED, "评论内容须为1到500字");
        }
        themes(new Call(c.key, Map.of("wtId", c.need("itemId")), c.bank, c.baseUrl));
        String name = who.nickName != null ? who.nickName : who.custName != null ? who.custName : "用户" + Bank.tail(who.mobile);
        return Call.map("commentId", add(c.need("itemId"), name, text, c.bank.now().format(Bank.STAMP)).id);
    }

    private Comment add(String itemId, String userName, String text, String at) {
        Comment m = new Comment();
        m.id = "CM" + (++serial);
        m.itemId = itemId;
        m.userName = userName;
        m.content = text;
        m.at = at;
        comments.add(m);
        return m;
    }

    /** Likes ("1") or unlikes a comment or a fans column article. */
    private Object up(Call c) throws Refusal {
        Customer who = c.customer();
        String id = c.need("commentId");
        Set<String> ups = null;
        for (Comment m : comments) {
            ups = m.id.equals(id) ? m.ups : ups;
        }
        for (JsonElement e : content.getAsJsonArray("fans")) {
            if (ups == null && e.getAsJsonObject().get("id").getAsString().equals(id)) {
                ups = articleUps.computeIfAbsent(id, k -> new HashSet<>());
            }
        }
        if (ups == null) {
            throw new Refusal(Refusal.NOT_FOUND, "评论不存在");
        }
        if ("1".equals(c.get("state"))) {
            ups.add(who.hboneNo);
        } else {
            ups.remove(who.hboneNo);
        }
        return Call.map("upCount", String.valueOf(ups.size()));
    }

    private Object fans(Call c) {
        int current = Math.max(1, Integer.parseInt(c.get("current") == null ? "1" : c.get("current")));
        int size = Integer.parseInt(c.get("size") == null ? "10" : c.get("size"));
        int total = content.getAsJsonArray("fans").size();
        return Call.map("current", current, "size", size, "total", total, "pages", (total + size - 1) / size,
                "resultList", fansPage(current, size, c.get("hboneNo")));
    }

    /** The fans column's articles, newest first. */
    private List<Object> fansPage(int current, int size, String hboneNo) {
        JsonArray all = content.getAsJsonArray("fans");
        List<Object> list = new ArrayList<>();
        for (int i = all.size() - 1 - (current - 1) * size; i >= 0 && list.size() < size; i--) {
            JsonObject article = all.get(i).getAsJsonObject().deepCopy();
            Set<String> ups = articleUps.getOrDefault(article.get("id").getAsString(), new HashSet<>());
            article.addProperty("upCount", String.valueOf(ups.size()));
            article.addProperty("upBySelf", ups.contains(hboneNo) ? "1" : "0");
            list.add(article);
        }
        return list;
    }

    /** A portfolio's published net worth, by day up to yesterday, newest first, a page at a time. */
    private Object worth(Call c) throws Refusal {
        JsonArray navs = content.getAsJsonObject("history").getAsJsonArray(c.need("fundCode"));
        if (navs == null) {
            throw new Refusal(Refusal.NOT_FOUND, "产品不存在");
        }
        int page = Math.max(1, Integer.parseInt(c.get("pageNo") == null ? "1" : c.get("pageNo")));
        int size = Integer.parseInt(c.get("pageSize") == null ? "20" : c.get("pageSize"));
        LocalDate day = c.bank.now().toLocalDate();
        List<Object> list = new ArrayList<>();
        for (int i = navs.size() - 1 - (page - 1) * size; i >= 0 && list.size() < size; i--) {
            BigDecimal nav = navs.get(i).getAsBigDecimal();
            BigDecimal before = i == 0 ? nav : navs.get(i - 1).getAsBigDecimal();
            String date = day.minusDays(navs.size() - i).format(Bank.DAY);
            list.add(Call.map("portfolioCode", c.need("fundCode"), "navDt", date, "taTradeDt", date,
                    "nav", nav.toPlainString(), "navGains", nav.subtract(before).multiply(new BigDecimal(100))
                            .divide(before, 2, RoundingMode.HALF_UP).toPlainString()));
        }
        return Call.map("profitHistoryList", list, "pageNum", String.valueOf(page), "sumNum", String.valueOf(navs.size()),
                "isLastPage", page * size >= navs.size() ? "1" : "0");
    }

    /**
     * The income of the days of the period the income chart asks (rangeType "1" the last month,
     * "2" the last three months, "3" the last year, "4" the year rangeValue; else every day).
     */
    private static Map<LocalDate, BigDecimal> period(Call c) throws Refusal {
        String type = String.valueOf(c.get("rangeType"));
        LocalDate today = c.bank.now().toLocalDate();
        LocalDate from = "1".equals(type) ? today.minusMonths(1) : "2".equals(type) ? today.minusMonths(3)
                : "3".equals(type) ? today.minusYears(1) : null;
        Map<LocalDate, BigDecimal> out = new java.util.LinkedHashMap<>();
        incomes(c).forEach((d, v) -> {
            if (from != null ? !d.isBefore(from) : !"4".equals(type) || String.valueOf(d.getYear()).equals(c.get("rangeValue"))) {
                out.put(d, v);
            }
        });
        return out;
    }

    /**
     * The savings income of each day since the first deposit was confirmed, replayed as the bank
     * settles it: confirmed deposits join the balance, redeems leave it, each day earns the yield.
     */
    static Map<LocalDate, BigDecimal> incomes(Call c) throws Refusal {
        Customer who = c.customer();
        BigDecimal daily = new BigDecimal(c.bank.set.text("yield.percent")).divide(new BigDecimal("36500"), 12, RoundingMode.HALF_UP);
        Map<LocalDate, BigDecimal> out = new java.util.LinkedHashMap<>();
        LocalDate first = null;
        for (Customer.Trade t : who.trades) {
            first = "deposit".equals(t.kind) && (first == null || t.settleDay.isBefore(first)) ? t.settleDay : first;
        }
        BigDecimal balance = BigDecimal.ZERO;
        for (LocalDate d = first; d != null && d.isBefore(c.bank.now().toLocalDate()); d = d.plusDays(1)) {
            for (Customer.Trade t : who.trades) {
                if ("deposit".equals(t.kind) && t.settleDay.equals(d)) {
                    balance = balance.add(t.amount);
                } else if (!"deposit".equals(t.kind) && t.at.toLocalDate().equals(d)) {
                    balance = balance.subtract(t.amount);
                }
            }
            BigDecimal income = balance.multiply(daily).setScale(2, RoundingMode.HALF_UP);
            balance = balance.add(income);
            out.put(d, income);
        }
        return out;
    }
}
