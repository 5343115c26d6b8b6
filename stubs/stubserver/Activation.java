/*
 * Part of the stand-in backend server (see StubServer): activating an account that has no login
 * password yet (one that came in by an SMS-code login): found by identity number or mobile
 * number, proved by an SMS code (sent by the mine family's activation code, Mine), given its
 * passwords; and the account facts the activity pages
 * read (when it opened, first traded, whether a card is bound).
 */
package stubserver;

import java.util.ArrayList;
import java.util.List;

final class Activation {
    private Activation() {
    }

    static void register(StubServer s) {
        s.trade("TMS_ACCOUNT_ACITVE_FIND", false, c -> {
            Customer who = c.bank.byLoginId(Accounts.checkIdNo(c.need("idNo")));
            return Call.map("needActive", who != null && who.loginPassword == null ? "1" : "0", "mobiles", mobiles(who));
        });
        s.trade("TMS_ACCOUNT_CHECK_CUST", false, c -> {
            Customer who = c.get("idNo") != null ? c.bank.byLoginId(c.get("idNo")) : c.bank.byMobile(c.need("mobile"));
            String status = who == null ? "0" : who.loginPassword == null ? "1" : "2";
            return Call.map("userStatus", status, "mobiles", mobiles(who));
        });
        s.trade("TMS_ACCOUNT_ACTIVE_SUBMIT", false, Activation::submit);
        s.trade("TMS_ACCOUNT_ACTIVETY_CUST_INFO", true, c -> {
            Customer who = c.customer();
            String opened = null;
            String firstTrade = null;
            for (Customer.Message m : who.messages) {
                opened = "开户成功".equals(m.title) ? m.at.format(Bank.STAMP) : opened;
            }
            if (!who.trades.isEmpty()) {
                firstTrade = who.trades.get(0).at.format(Bank.STAMP);
            }
            return Call.map("custNo", who.hboneNo, "isTradeSucceed", who.trades.isEmpty() ? "0" : "1",
                    "openAccountTime", opened, "openAccountDate", opened == null ? null : opened.substring(0, 10),
                    "isBinded", who.cards.isEmpty() ? "0" : "1", "firstTradeTime", firstTrade,
                    "serverTime", c.bank.now().format(Bank.STAMP), "weiXinbind", "0");
        });
    }

    private static List<String> mobiles(Customer who) {
        List<String> list = new ArrayList<>();
        if (who != null) {
            list.add(Accounts.mask(who.mobile));
        }
        return list;
    }

    /** The identity and mobile number's code prove the account; it takes its login (and trade) password. */
    private static Object submit(Call c) throws Refusal {
        Customer who = c.bank.byMobile(c.need("mobileId"));
        if (who == null) {
            throw new Refusal(Refusal.NOT_FOUND, "该手机号未注册");
        }
        String idNo = Accounts.checkIdNo(c.need("idNo"));
        if (who.idNo != null && !who.idNo.equals(idNo)) {
            throw new Refusal(Refusal.NOT_ALLOWED, "证件号码与手机号不符");
        }
        if (who.loginPassword != null) {
            throw new Refusal(Refusal.EXISTS, "账户已激活");
        }
        String login = c.need("loginPwd");
        if (login.length() < 6 || c.get("txPwd") != null && c.get("txPwd").length() < 6) {
            throw new Refusal(Refusal.MISSING, "密码至少6位");
        }
        c.bank.useCode(who.mobile, c.get("verifyCode"));
        who.idType = c.get("idType") == null ? "0" : c.get("idType");
        who.idNo = idNo;
        who.loginPassword = Bank.hash(who.hboneNo, login);
        if (c.get("txPwd") != null) {
            who.txPassword = Bank.hash(who.hboneNo, c.get("txPwd"));
        }
        c.bank.note(who, "账户已激活", "您的账户已激活。");
        return null;
    }
}
