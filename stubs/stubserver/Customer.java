/*
 * Part of the stand-in backend server (see StubServer): one customer's account as the server
 * keeps it, with the cards, trades, plans and messages that belong to it.
 */
package stubserver;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

final class Customer {
    static final class Card {
        String custBankId;
        String bankAcct;
        String bankCode;
        String bankName;
        String mobile;
        /** Card verified ("2") and quick payment signed ("4"), in the app's status codes. */
        String verifyStat = "2";
        String authStat = "1";
        /** The small payment sent to verify the card, until it is confirmed; the branch chosen. */
        java.math.BigDecimal smallPay;
        int smallPayTries;
        String cnapsNo;
    }

    static final class Coupon {
        String id;
        String infoId;
        String name;
        BigDecimal denomination;
        BigDecimal minTradeAmt;
        LocalDate endDate;
        String productCategory;
        String usingDescription;
        boolean used;
        boolean seen;
    }

    static final class Trade {
        String dealNo;
        /** "deposit", "redeem" or "quickRedeem". */
        String kind;
        BigDecimal amount;
        String custBankId;
        LocalDateTime at;
        LocalDate orderDay;
        /** Deposits: the day the shares are confirmed; redeems: the day the money arrives. */
        LocalDate settleDay;
        boolean settled;
        String planId;
        /** The robot portfolio a robot trade is in; where a sale's money goes ("piggy": the balance). */
        String product;
        String toward;
    }

    static final class Plan {
        String planId;
        /** "1" saves into the product from a card, "2" takes out to a card. */
        String planType;
        /** The robot portfolio a plan of type "4" buys. */
        String productCode;
        String planNt;
        /** "1" once on the date in planTime (yyyyMMdd), "2" every month on the day in planTime. */
        String planCycle;
        String planTime;
        BigDecimal planMoney;
        String planName;
        String custBankId;
        /** "1" running, "2" done (a one-time plan that ran), "4" paused, "3" terminated. */
        String status = "1";
        LocalDate nextDate;
        int successTimes;
        BigDecimal totalAmount = BigDecimal.ZERO;
        LocalDateTime created;
    }

    static final class Message {
        String id;
        /** The message box's tab: "sys" (通知) or "activity" (活动). */
        String type;
        String title;
        String content;
        LocalDateTime at;
        boolean read;
    }

    final String hboneNo;
    String mobile;
    String idType;
    String idNo;
    String custName;
    String loginPassword;
    String txPassword;
    /** The app's account states: "0" none, "3" opened (identity, card and trade password set). */
    String userState = "0";
    boolean mobileVerified = true;
    String riskLevel;
    String nickName;
    String address;
    LocalDateTime lastLogin;
    LocalDateTime previousLogin;

    BigDecimal balance = BigDecimal.ZERO;
    BigDecimal totalIncome = BigDecimal.ZERO;
    BigDecimal lastDayIncome = BigDecimal.ZERO;
    /** Income and plans are worked out up to (not including) this day. */
    LocalDate settledTo;

    final List<Card> cards = new ArrayList<>();
    final List<Trade> trades = new ArrayList<>();
    final List<Plan> plans = new ArrayList<>();
    final List<Message> messages = new ArrayList<>();
    final List<Coupon> coupons = new ArrayList<>();
    /** The data the app saves by type; popups and notices shown once. */
    final java.util.Map<String, String> userData = new java.util.HashMap<>();
    final java.util.Set<String> popupsSeen = new java.util.HashSet<>();
    /** Dividends: "0" reinvested, "1" paid in cash; the labels chosen; the push channel's id. */
    String finaDirect = "0";
    String tags;
    String pushId;

    Customer(String hboneNo, String mobile, LocalDate today) {
        this.hboneNo = hboneNo;
        this.mobile = mobile;
        this.settledTo = today;
    }

    Card card(String custBankId) throws Refusal {
        for (Card c : cards) {
            if (c.custBankId.equals(custBankId)) {
                return c;
            }
        }
        throw new Refusal(Refusal.NOT_FOUND, "银行卡不存在");
    }

    Plan plan(String planId) throws Refusal {
        for (Plan p : plans) {
            if (p.planId.equals(planId) && !"3".equals(p.status)) {
                return p;
            }
        }
        throw new Refusal(Refusal.NOT_FOUND, "计划不存在");
    }

    /** Deposits paid but not yet confirmed. */
    BigDecimal unconfirmed() {
        BigDecimal sum = BigDecimal.ZERO;
        for (Trade t : trades) {
            if ("deposit".equals(t.kind) && !t.settled) {
                sum = sum.add(t.amount);
            }
        }
        return sum;
    }

    boolean opened() {
        return "3".equals(userState);
    }
}
