/*
 * Part of the stand-in backend server (see StubServer): all its state and rules. Customers,
 * their sessions and SMS codes, cards, the savings balance with its trade days, limits and daily
 * income, plans that run on their dates, and the messages each event leaves. The server calls it
 * under its own lock, one request at a time.
 */
package stubserver;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

final class Bank {
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyyMMdd");
    static final DateTimeFormatter DASHED = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    final Settings set;
    private final Map<String, Customer> customers = new LinkedHashMap<>();
    private final Map<String, LocalDateTime> sessions = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, LocalDateTime> codeEnds = new HashMap<>();
    /** Opening applications by applyDealNo: {hboneNo, bank mobile, card number, "1" once checked}. */
    final Map<String, String[]> applications = new HashMap<>();
    /** What users sent that only people read: feedback, diagnosis data, reasons to leave, analytics reports. */
    final java.util.List<Map<String, String>> inbox = new java.util.ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private int serial;

    Bank(Settings set) {
        this.set = set;
    }

    /** How far this server's clock runs ahead of the machine's (see StubServer.passTime). */
    java.time.Duration ahead = java.time.Duration.ZERO;

    LocalDateTime now() {
        return LocalDateTime.now().plus(ahead);
    }

    String nextNo(String prefix) {
        serial++;
        return prefix + now().format(DAY) + String.format("%06d", serial);
    }

    /* ---------------- SMS codes (the gateway is this log) ---------------- */

    void sendCode(String mobile, String why) throws Refusal {
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            throw new Refusal(Refusal.MISSING, "手机号码格式不正确");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(mobile, code);
        codeEnds.put(mobile, now().plusMinutes(set.number("code.minutes")));
        StubServer.log("SMS to " + mobile + ": " + code + " (" + why + ")");
    }

    /** Takes the code sent to the mobile: it works once, and not after it expires. */
    void useCode(String mobile, String code) throws Refusal {
        checkCode(mobile, code);
        codes.remove(mobile);
    }

    /** Checks the code sent to the mobile, leaving it for the step that takes it. */
    void checkCode(String mobile, String code) throws Refusal {
        String sent = mobile == null ? null : codes.get(mobile);
        if (sent == null || code == null) {
            throw new Refusal(Refusal.BAD_CODE, "请先获取验证码");
        }
        if (now().isAfter(codeEnds.get(mobile))) {
            codes.remove(mobile);
            throw new Refusal(Refusal.BAD_CODE, "验证码已过期，请重新获取");
        }
        if (!sent.equals(code)) {
            throw new Refusal(Refusal.BAD_CODE, "验证码错误");
        }
    }

    synchronized String lastCode(String mobile) {
        return codes.get(mobile);
    }

    /* ---------------- customers and sessions ---------------- */

    Customer byMobile(String mobile) {
        for (Customer c : customers.values()) {
            if (c.mobile.equals(mobile)) {
                return c;
            }
        }
        return null;
    }

    /** By the login id the app sends: an identity number, or the mobile number. */
    Customer byLoginId(String id) {
        for (Customer c : customers.values()) {
            if (id.equalsIgnoreCase(c.idNo == null ? "" : c.idNo) || id.equals(c.mobile)) {
                return c;
            }
        }
        return null;
    }

    /** Closes an account: the customer and the session are gone; the mobile number is free again. */
    void close(Customer c) {
        customers.remove(c.hboneNo);
        sessions.remove(c.hboneNo);
        StubServer.log("account " + c.hboneNo + " closed");
    }

    java.util.Collection<Customer> customers() {
        return customers.values();
    }

    Customer byNo(String hboneNo) throws Refusal {
        Customer c = hboneNo == null ? null : customers.get(hboneNo);
        if (c == null) {
            throw new Refusal(Refusal.NOT_FOUND, "用户不存在");
        }
        return c;
    }

    Customer register(String mobile) {
        Customer c = new Customer(nextNo("8"), mobile, now().toLocalDate());
        customers.put(c.hboneNo, c);
        note(c, "注册成功", "欢迎，您已用手机号" + mobile + "注册。");
        return c;
    }

    void login(Customer c) {
        c.previousLogin = c.lastLogin;
        c.lastLogin = now();
        sessions.put(c.hboneNo, now().plusMinutes(set.number("session.minutes")));
    }

    /** The customer with a live session; each use keeps it alive. */
    Customer session(String hboneNo) throws Refusal {
        LocalDateTime end = hboneNo == null ? null : sessions.get(hboneNo);
        if (end == null) {
            throw new Refusal(Refusal.SESSION, "请先登录");
        }
        if (now().isAfter(end)) {
            sessions.remove(hboneNo);
            throw new Refusal(Refusal.SESSION, "登录已失效，请重新登录");
        }
        sessions.put(hboneNo, now().plusMinutes(set.number("session.minutes")));
        Customer c = byNo(hboneNo);
        settle(c);
        return c;
    }

    boolean live(String hboneNo) {
        LocalDateTime end = hboneNo == null ? null : sessions.get(hboneNo);
        return end != null && !now().isAfter(end);
    }

    static String hash(String who, String password) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest((who + ":" + password).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    void checkLoginPassword(Customer c, String password) throws Refusal {
        if (c.loginPassword == null) {
            throw new Refusal(Refusal.LOGIN_PASSWORD, "未设置登录密码，请用验证码登录");
        }
        if (password == null || !c.loginPassword.equals(hash(c.hboneNo, password))) {
            throw new Refusal(Refusal.LOGIN_PASSWORD, "账号或登录密码错误");
        }
    }

    void checkTxPassword(Customer c, String password) throws Refusal {
        if (c.txPassword == null) {
            throw new Refusal(Refusal.NOT_ALLOWED, "请先开户并设置交易密码");
        }
        if (password == null || !c.txPassword.equals(hash(c.hboneNo, password))) {
            throw new Refusal(Refusal.TX_PASSWORD, "交易密码错误");
        }
    }

    void note(Customer c, String title, String content) {
        note(c, "sys", title, content);
    }

    void note(Customer c, String type, String title, String content) {
        Customer.Message m = new Customer.Message();
        m.id = nextNo("M");
        m.type = type;
        m.title = title;
        m.content = content;
        m.at = now();
        c.messages.add(0, m);
    }

    /* ---------------- cards ---------------- */

    /** Checks a card number (digits, Luhn check digit) and finds its bank by its prefix. */
    Settings.BankSpec bankOf(String cardNo) throws Refusal {
        if (cardNo == null || !cardNo.matches("\\d{15,19}") || !luhn(cardNo)) {
            throw new Refusal(Refusal.NOT_FOUND, "银行卡号不正确");
        }
        for (Settings.BankSpec b : set.banks.values()) {
            if (cardNo.startsWith(b.prefix)) {
                return b;
            }
        }
        throw new Refusal(Refusal.NOT_FOUND, "暂不支持该银行的卡");
    }

    static boolean luhn(String digits) {
        int sum = 0;
        boolean twice = false;
        for (int i = digits.length() - 1; i >= 0; i--) {
            int d = digits.charAt(i) - '0';
            if (twice) {
                d *= 2;
                if (d > 9) {
                    d -= 9;
                }
            }
            sum += d;
            twice = !twice;
        }
        return sum % 10 == 0;
    }

    Customer.Card addCard(Customer c, String cardNo, String bankCode, String mobile) throws Refusal {
        Settings.BankSpec bank = bankOf(cardNo);
        if (bankCode != null && !bankCode.equals(bank.code)) {
            throw new Refusal(Refusal.NOT_FOUND, "卡号与所选银行不符");
        }
        for (Customer.Card k : c.cards) {
            if (k.bankAcct.equals(cardNo)) {
                throw new Refusal(Refusal.EXISTS, "该卡已绑定");
            }
        }
        Customer.Card card = new Customer.Card();
        card.custBankId = nextNo("C");
        card.bankAcct = cardNo;
        card.bankCode = bank.code;
        card.bankName = bank.name;
        card.mobile = mobile;
        c.cards.add(card);
        note(c, "银行卡绑定成功", bank.name + "尾号" + tail(cardNo) + "的卡已绑定。");
        return card;
    }

    void removeCard(Customer c, Customer.Card card) throws Refusal {
        for (Customer.Plan p : c.plans) {
            if (card.custBankId.equals(p.custBankId) && ("1".equals(p.status) || "4".equals(p.status))) {
                throw new Refusal(Refusal.NOT_ALLOWED, "该卡有进行中的计划，请先终止计划");
            }
        }
        if (c.cards.size() == 1 && (c.balance.signum() > 0 || c.unconfirmed().signum() > 0)) {
            throw new Refusal(Refusal.NOT_ALLOWED, "尚有资产，不能解绑唯一的银行卡");
        }
        c.cards.remove(card);
        note(c, "银行卡已解绑", card.bankName + "尾号" + tail(card.bankAcct) + "的卡已解绑。");
    }

    static String tail(String cardNo) {
        return cardNo.substring(cardNo.length() - 4);
    }

    /* ---------------- savings ---------------- */

    BigDecimal depositedOn(Customer c, LocalDate day) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Customer.Trade t : c.trades) {
            if ("deposit".equals(t.kind) && t.at.toLocalDate().equals(day)) {
                sum = sum.add(t.amount);
            }
        }
        return sum;
    }

    BigDecimal quickRedeemedOn(Customer c, LocalDate day, boolean count) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Customer.Trade t : c.trades) {
            if ("quickRedeem".equals(t.kind) && t.at.toLocalDate().equals(day)) {
                sum = sum.add(count ? BigDecimal.ONE : t.amount);
            }
        }
        return sum;
    }

    Customer.Trade deposit(Customer c, Customer.Card card, BigDecimal amount, String planId) throws Refusal {
        if (!c.opened()) {
            throw new Refusal(Refusal.NOT_ALLOWED, "请先开户");
        }
        if (amount.compareTo(set.money("deposit.min")) < 0) {
            throw new Refusal(Refusal.OVER_LIMIT, "单笔存入金额不能低于" + set.money("deposit.min") + "元");
        }
        Settings.BankSpec bank = set.banks.get(card.bankCode);
        BigDecimal each = set.money("deposit.max").min(bank.perTime);
        if (amount.compareTo(each) > 0) {
            throw new Refusal(Refusal.OVER_LIMIT, "超过单笔存入上限" + each + "元");
        }
        BigDecimal day = set.money("deposit.day.max").min(bank.perDay);
        if (depositedOn(c, now().toLocalDate()).add(amount).compareTo(day) > 0) {
            throw new Refusal(Refusal.OVER_LIMIT, "超过当日存入上限" + day + "元");
        }
        Customer.Trade t = trade(c, "deposit", amount, card, planId);
        t.settleDay = set.nextTradeDay(t.orderDay);
        note(c, "存入成功", "从" + card.bankName + "尾号" + tail(card.bankAcct) + "存入" + amount + "元，"
                + t.settleDay.format(DASHED) + "确认份额。");
        return t;
    }

    Customer.Trade redeem(Customer c, Customer.Card card, BigDecimal amount, boolean quick, String planId) throws Refusal {
        if (amount.compareTo(set.money("redeem.min")) < 0) {
            throw new Refusal(Refusal.OVER_LIMIT, "单笔取出金额不能低于" + set.money("redeem.min") + "元");
        }
        if (amount.compareTo(set.money("redeem.max")) > 0) {
            throw new Refusal(Refusal.OVER_LIMIT, "超过单笔取出上限" + set.money("redeem.max") + "元");
        }
        if (amount.compareTo(c.balance) > 0) {
            throw new Refusal(Refusal.NOT_ENOUGH, "可取金额不足，当前可取" + Savings.money(c.balance) + "元");
        }
        LocalDate today = now().toLocalDate();
        if (quick) {
            BigDecimal left = set.money("quick.day.amount").subtract(quickRedeemedOn(c, today, false));
            if (amount.compareTo(left) > 0) {
                throw new Refusal(Refusal.OVER_LIMIT, "超过今日快速取出剩余额度" + left + "元");
            }
            if (quickRedeemedOn(c, today, true).intValue() >= set.number("quick.day.count")) {
                throw new Refusal(Refusal.OVER_LIMIT, "今日快速取出次数已用完");
            }
        }
        c.balance = c.balance.subtract(amount);
        Customer.Trade t = trade(c, quick ? "quickRedeem" : "redeem", amount, card, planId);
        t.settleDay = quick ? today : set.nextTradeDay(t.orderDay);
        t.settled = quick;
        note(c, "取出成功", "取出" + amount + "元到" + card.bankName + "尾号" + tail(card.bankAcct) + "，预计"
                + t.settleDay.format(DASHED) + "到账。");
        return t;
    }

    Customer.Trade trade(Customer c, String kind, BigDecimal amount, Customer.Card card, String planId) {
        Customer.Trade t = new Customer.Trade();
        t.dealNo = nextNo("D");
        t.kind = kind;
        t.amount = amount;
        t.custBankId = card.custBankId;
        t.at = now();
        t.orderDay = set.orderDay(t.at);
        t.planId = planId;
        c.trades.add(t);
        return t;
    }

    Customer.Trade findTrade(String dealNo) throws Refusal {
        for (Customer c : customers.values()) {
            for (Customer.Trade t : c.trades) {
                if (t.dealNo.equals(dealNo)) {
                    return t;
                }
            }
        }
        throw new Refusal(Refusal.NOT_FOUND, "交易不存在");
    }

    /**
     * Brings an account up to today: day by day, shares of deposits confirmed that day join the
     * balance, plans due that day run, and each whole day past earns the product's yield.
     */
    void settle(Customer c) {
        LocalDate today = now().toLocalDate();
        BigDecimal daily = new BigDecimal(set.text("yield.percent")).divide(new BigDecimal("36500"), 12, RoundingMode.HALF_UP);
        for (LocalDate d = c.settledTo; !d.isAfter(today); d = d.plusDays(1)) {
            for (Customer.Trade t : c.trades) {
                if (!t.settled && !t.settleDay.isAfter(d)) {
                    t.settled = true;
                    if ("deposit".equals(t.kind) || "robotSell".equals(t.kind) && "piggy".equals(t.toward)) {
                        c.balance = c.balance.add(t.amount);
                    }
                }
            }
            Plans.runDue(this, c, d);
            if (d.isBefore(today)) {
                BigDecimal income = c.balance.multiply(daily).setScale(2, RoundingMode.HALF_UP);
                c.balance = c.balance.add(income);
                c.totalIncome = c.totalIncome.add(income);
                c.lastDayIncome = income;
            }
        }
        c.settledTo = today;
    }

    /* ---------------- risk ---------------- */

    /** Scores answers A..D (1..4 points each) into a level from 1 to 5. */
    int riskLevel(String answers) throws Refusal {
        int score = 0;
        for (String a : answers.split(",")) {
            String s = a.trim().toUpperCase();
            if (!s.matches("[A-D]")) {
                throw new Refusal(Refusal.MISSING, "问卷答案不完整");
            }
            score += s.charAt(0) - 'A' + 1;
        }
        int level = 1;
        for (String bound : set.text("risk.bounds").split(",")) {
            if (score >= Integer.parseInt(bound.trim())) {
                level++;
            }
        }
        return level;
    }

    /** The questionnaire (risk.questions): each question with its answers A..D. */
    java.util.List<Object> riskQuestions() {
        java.util.List<Object> list = new java.util.ArrayList<>();
        for (String q : set.text("risk.questions").split(";")) {
            String[] f = q.trim().split("\\|");
            list.add(Call.map("question", f[0], "answers", java.util.Arrays.asList(f).subList(1, f.length)));
        }
        return list;
    }

    String riskName(String level) {
        if (level == null) {
            return null;
        }
        return set.text("risk.names").split(",")[Integer.parseInt(level) - 1];
    }
}
