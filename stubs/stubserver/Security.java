/*
 * Part of the stand-in backend server (see StubServer): the account-security requests of the
 * login part: SMS codes sent by identity number or by account, password resets and changes,
 * account activation, the bound mobile number and the fund (TA) accounts.
 */
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class Security {
    private Security() {
    }

    static void register(StubServer s) {
        s.trade("TMS_COMMON_GET_VERIFY_CODE_BY_ID_NO", false, Security::codeByIdNo);
        s.trade("TMS_ACCOUNT_PWD_RESET", false, Security::resetByIdNo);
        s.trade("TMS_COMMON_GET_VERIFY_CODE_BY_HBONENO", true, c -> {
            Customer who = c.customer();
            c.bank.sendCode(who.mobile, c.key);
            return Call.map("messageState", "1");
        });
        s.trade("TMS_COMMON_CHECK_VERIFY_CODE", true, c -> {
            c.bank.useCode(c.customer().mobile, c.get("verifyCode"));
            return null;
        });
        s.trade("TMS_ACCOUNT_HBONE_MODIFY_PWD", true, c -> {
            Customer who = c.customer();
            c.bank.checkLoginPassword(who, c.get("password"));
            who.loginPassword = Bank.hash(who.hboneNo, checked(c.get("newpassword")));
            c.bank.note(who, "密码已修改", "您的登录密码已修改。");
            return null;
        });
        s.trade("TMS_ACCOUNT_HBONE_GET_MESSAGE_CONNON_CODE", true, c -> {
            String mobile = c.need("mobile");
            Customer other = c.bank.byMobile(mobile);
            if ("2".equals(c.get("codeType")) && other != null && other != c.customer()) {
                throw new Refusal(Refusal.EXISTS, "该手机号已注册");
            }
            c.bank.sendCode(mobile, c.key);
            return Call.map("messageState", "1", "verifyType", other == null ? "2" : "1");
        });
        s.trade("TMS_ACCOUNT_HBONE_SETUP_MOBILE", true, Security::setupMobile);
        s.trade("TMS_ACCOUNT_HBONE_ACTIVE", false, Security::activate);
        s.trade("TMS_QUERY_TXACCTNO", true, Security::fundAccounts);
    }

    private static String checked(String password) throws Refusal {
        if (password == null || password.length() < 6) {
            throw new Refusal(Refusal.MISSING, "密码至少6位");
        }
        return password;
    }

    private static Customer byIdNo(Call c) throws Refusal {
        Customer who = c.bank.byLoginId(c.need("idNo"));
        if (who == null || who.idNo == null) {
            throw new Refusal(Refusal.NOT_FOUND, "证件号码未开户");
        }
        String mobile = c.get("mobile");
        if (mobile != null && !mobile.isEmpty() && !mobile.equals(who.mobile)) {
            throw new Refusal(Refusal.NOT_ALLOWED, "手机号与开户预留手机号不符");
        }
        return who;
    }

    private static Object codeByIdNo(Call c) throws Refusal {
        Customer who = byIdNo(c);
        c.bank.sendCode(who.mobile, c.key);
        return Call.map("messageState", "1", "mobile", Accounts.mask(who.mobile));
    }

    /** passwordType 1: the trade password; else the login password. */
    private static Object resetByIdNo(Call c) throws Refusal {
        Customer who = byIdNo(c);
        String fresh = checked(c.get("password"));
        c.bank.useCode(who.mobile, c.get("verifyCode"));
        boolean trade = "1".equals(c.get("passwordType"));
        if (trade) {
            who.txPassword = Bank.hash(who.hboneNo, fresh);
        } else {
            who.loginPassword = Bank.hash(who.hboneNo, fresh);
        }
        c.bank.note(who, "密码已重置", "您的" + (trade ? "交易" : "登录") + "密码已重置。");
        return null;
    }

    /** verifyType 1: the new number proves itself with the SMS code; the trade password always. */
    private static Object setupMobile(Call c) throws Refusal {
        Customer who = c.customer();
        String mobile = c.need("mobile");
        Customer other = c.bank.byMobile(mobile);
        if (other != null && other != who) {
            throw new Refusal(Refusal.EXISTS, "该手机号已注册");
        }
        c.bank.checkTxPassword(who, c.get("txpassword"));
        c.bank.useCode(mobile, c.get("verifyCode"));
        who.mobile = mobile;
        who.mobileVerified = true;
        c.bank.note(who, "手机号已更换", "您的手机号已更换为" + Accounts.mask(mobile) + "。");
        return null;
    }

    /**
     * The logged-in customer (named by the mobile number, for the app sends no hboneNo here) proves
     * the identity on file and sets the trade password that the account has not had yet.
     */
    private static Object activate(Call c) throws Refusal {
        Customer who = c.bank.byMobile(c.need("mobile"));
        if (who == null) {
            throw new Refusal(Refusal.NOT_FOUND, "该手机号未注册");
        }
        c.bank.session(who.hboneNo);
        if (who.idNo == null || !who.idNo.equalsIgnoreCase(String.valueOf(c.get("idNo")))) {
            throw new Refusal(Refusal.NOT_ALLOWED, "证件号码与开户信息不符");
        }
        if (who.txPassword != null) {
            throw new Refusal(Refusal.EXISTS, "账户已激活");
        }
        who.txPassword = Bank.hash(who.hboneNo, checked(c.get("txpassword")));
        c.bank.note(who, "账户已激活", "您的账户已激活。");
        return Call.map("hboneNo", who.hboneNo);
    }

    private static Object fundAccounts(Call c) throws Refusal {
        Customer who = c.customer();
        List<Map<String, Object>> list = new ArrayList<>();
        if (who.opened()) {
            String no = c.bank.set.text("fund.code") + who.hboneNo;
            list.add(Call.map("taName", c.bank.set.text("fund.name"), "fundAcctNo", no));
        }
        return Call.map("defaultTxAcctNo", who.opened() ? who.hboneNo : null, "fundAccountList", list);
    }
}
