/*
 * Part of the stand-in backend server (see StubServer): login, SMS codes, passwords, the
 * customer's own data, the account-opening steps and the risk questionnaire.
 */
package stubserver;

import java.util.Map;

final class Accounts {
    private Accounts() {
    }

    static void register(StubServer s) {
        s.trade("TMS_ACCOUNT_HBONE_GET_LOGIN_VERIFY_CODE", false, Accounts::sendCode);
        s.trade("TMS_ACCOUNT_HBONE_GET_CHANGE_VERIFY_CODE", false, Accounts::sendCode);
        s.trade("TMS_ACCOUNT_HBONE_GET_RESET_PWD_VERIFY_CODE", false, Accounts::sendCode);
        s.trade("TMS_ACCOUNT_REGISTER_CODE", false, Accounts::sendCode);
        s.trade("TMS_ACCOUNT_REGISTER", false, Accounts::register);
        s.trade("TMS_ACCOUNT_HBONE_SMS_LOGINING", false, Accounts::login);
        s.trade("TMS_ACCOUNT_HBONE_QUERY_MOBILE_VERINFO", false, Accounts::mobileInfo);
        s.trade("TMS_ACCOUNT_HBONE_SMS_VER_LOGIN", false, Accounts::verifyLogin);
        s.trade("TMS_ACCOUNT_QUERY_IS_LOGIN_EXIT", false, Accounts::loginState);
        s.trade("TMS_ACCOUNT_HBONE_RESET_PWD_VERIFY", false, Accounts::resetPassword);
        s.trade("TMS_ACCOUNT_PWD_CHG", true, Accounts::changePassword);
        s.trade("TMS_ACCOUNT_HBONE_MEMBER_CUST_INFO", true, c -> memberInfo(c.customer(), c.bank));
        s.trade("TMS_ACCOUNT_CUST_INFO", true, c -> custInfo(c.customer()));
        s.trade("TMS_ACCOUNT_HBONE_QUERY_CUST_SENSITIVE_INFO", true,
                c -> Call.map("idNo", c.customer().idNo, "mobile", c.customer().mobile));
        s.trade("TMS_CUSTOMIZATION_UPDATE_CUSTOMIZED_INFO", true, c -> {
            c.customer().nickName = c.need("nickName");
            return null;
        });
        s.trade("TMS_KYC_ADD_UPDATE_ADDRESS", true, c -> {
            c.customer().address = c.need("address");
            return Call.map("modifyFlag", "1");
        });
        s.trade("TMS_ACCOUNT_HBONE_GET_QUICK_VIERIFY_CODE", true, Accounts::openApply);
        s.trade("TMS_ACCOUNT_HBONE_CHECK_QUICK_VERIFY_CODE", true, Accounts::openCheck);
        s.trade("TMS_ACCOUNT_HBONE_CERTIFICATION", true, Accounts::openCertify);
        s.trade("TMS_ACCOUNT_HBONE_SET_TXPWD", true, Accounts::setTxPassword);
        s.trade("TMS_ACTIVITY_WAPREQUEST", true, Accounts::wapRequest);
    }

    private static Object sendCode(Call c) throws Refusal {
        c.bank.sendCode(c.need("mobile"), c.key);
        return Call.map("messageState", "1", "mobile", c.get("mobile"));
    }

    /**
     * loginType 1: identity number (or mobile) and password; 2: mobile and SMS code, which
     * registers an unknown number (operationState 1: registered now; 2: logged in).
     */
    private static Object login(Call c) throws Refusal {
        Customer who;
        boolean fresh = false;
        if ("2".equals(c.get("loginType"))) {
            String mobile = c.need("mobile");
            c.bank.useCode(mobile, c.get("verifyCode"));
            who = c.bank.byMobile(mobile);
            if (who == null) {
                who = c.bank.register(mobile);
                fresh = true;
            }
        } else {
            who = c.bank.byLoginId(c.need("idNo"));
            if (who == null) {
                throw new Refusal(Refusal.LOGIN_PASSWORD, "账号或登录密码错误");
            }
            c.bank.checkLoginPassword(who, c.get("password"));
        }
        c.bank.login(who);
        c.bank.settle(who);
        return Call.map("loginState", "1", "hboneNo", who.hboneNo, "openState", fresh || who.opened() ? "1" : "0",
                "activateState", "1", "operationState", fresh ? "1" : "2", "isActive", "1", "mobile", who.mobile,
                "nowdate", c.bank.now().format(Bank.STAMP));
    }

    /**
     * Registration with a mobile number, its SMS code and a login password; the longer form also
     * gives the identity and the trade password, after which binding a card opens the account.
     */
    private static Object register(Call c) throws Refusal {
        String mobile = c.need("mobile");
        if (c.bank.byMobile(mobile) != null) {
            throw new Refusal(Refusal.EXISTS, "该手机号已注册");
        }
        String password = checkedPassword(c.get("loginPwd"));
        String idNo = c.get("idNo") == null ? null : checkIdNo(c.get("idNo"));
        if (idNo != null && c.bank.byLoginId(idNo) != null) {
            throw new Refusal(Refusal.EXISTS, "该证件已注册");
        }
        String txPassword = c.get("txPwd") == null ? null : checkedPassword(c.get("txPwd"));
        c.bank.useCode(mobile, c.get("verifyCode"));
        Customer who = c.bank.register(mobile);
        who.loginPassword = Bank.hash(who.hboneNo, password);
        if (idNo != null) {
            who.idType = "0";
            who.idNo = idNo;
            who.custName = c.get("custName");
        }
        if (txPassword != null) {
            who.txPassword = Bank.hash(who.hboneNo, txPassword);
        }
        // the app takes the sign-up as a login, and reads the whole body as the account number
        c.bank.login(who);
        return who.hboneNo;
    }

    private static Object mobileInfo(Call c) throws Refusal {
        Customer who = c.bank.byMobile(c.need("mobile"));
        if (who == null) {
            throw new Refusal(Refusal.NOT_FOUND, "该手机号未注册");
        }
        return Call.map("idType", who.idType, "idTypeMemo", who.idType == null ? null : "身份证",
                "custName", mask(who.custName));
    }

    /** Login that also proves the identity behind the mobile number. */
    private static Object verifyLogin(Call c) throws Refusal {
        String mobile = c.need("mobile");
        Customer who = c.bank.byMobile(mobile);
        if (who == null) {
            throw new Refusal(Refusal.NOT_FOUND, "该手机号未注册");
        }
        c.bank.useCode(mobile, c.get("verifyCode"));
        if (who.idNo != null && !who.idNo.equalsIgnoreCase(String.valueOf(c.get("idNo")))) {
            throw new Refusal(Refusal.NOT_ALLOWED, "证件号码与手机号不符");
        }
        who.mobileVerified = true;
        c.bank.login(who);
        return Call.map("nowdate", c.bank.now().format(Bank.STAMP), "hboneNo", who.hboneNo,
                "isActive", "1", "mobile", who.mobile);
    }

    private static Object loginState(Call c) throws Refusal {
        String no = c.get("hboneNo");
        Customer who = c.bank.live(no) ? c.bank.byNo(no) : null;
        boolean otherDay = who == null || who.lastLogin == null
                || !who.lastLogin.toLocalDate().equals(c.bank.now().toLocalDate());
        return Call.map("overTimeFlag", c.bank.live(no) ? "0" : "1", "nextDayFlag", otherDay ? "1" : "0");
    }

    private static Object resetPassword(Call c) throws Refusal {
        String mobile = c.need("mobile");
        Customer who = c.bank.byMobile(mobile);
        if (who == null) {
            throw new Refusal(Refusal.NOT_FOUND, "该手机号未注册");
        }
        String password = checkedPassword(c.get("password"));
        c.bank.useCode(mobile, c.get("verifyCode"));
        who.loginPassword = Bank.hash(who.hboneNo, password);
        c.bank.note(who, "登录密码已设置", "您的登录密码已设置。");
        return null;
    }

    /** passwordType 1: the trade password; 2: the login password. */
    private static Object changePassword(Call c) throws Refusal {
        Customer who = c.customer();
        String fresh = checkedPassword(c.get("newPassword"));
        if ("1".equals(c.get("passwordType"))) {
            c.bank.checkTxPassword(who, c.get("oldPassword"));
            who.txPassword = Bank.hash(who.hboneNo, fresh);
        } else {
            c.bank.checkLoginPassword(who, c.get("oldPassword"));
            who.loginPassword = Bank.hash(who.hboneNo, fresh);
        }
        c.bank.note(who, "密码已修改", "您的" + ("1".equals(c.get("passwordType")) ? "交易" : "登录") + "密码已修改。");
        return null;
    }

    private static String checkedPassword(String password) throws Refusal {
        if (password == null || password.length() < 6) {
            throw new Refusal(Refusal.MISSING, "密码至少6位");
        }
        return password;
    }

    static Map<String, Object> memberInfo(Customer who, Bank bank) {
        return Call.map("custName", who.custName, "idType", who.idType, "idNo", who.idNo,
                "idNoMask", mask(who.idNo), "mobile", who.mobile, "mobileMask", mask(who.mobile),
                "mobileVrfyStat", who.mobileVerified ? "0" : "1", "nickName", who.nickName,
                "existPassword", who.loginPassword != null, "userState", who.userState,
                "txPasswordState", who.txPassword == null ? "0" : "1",
                "bindBankCount", String.valueOf(who.cards.size()), "address", who.address,
                "custRiskLevel", who.riskLevel, "custRiskLevelMemo", bank.riskName(who.riskLevel),
                "isTestRisk", who.riskLevel == null ? "0" : "1", "crsFlag", who.userData.containsKey("profile.taxResident"),
                "finaDirect", who.finaDirect,
                "isTradeSucceed", who.trades.isEmpty() ? "0" : "1",
                "lastLoginTime", who.previousLogin == null ? null : who.previousLogin.format(Bank.STAMP));
    }

    private static Object custInfo(Customer who) {
        return Call.map("custName", who.custName, "mobile", who.mobile, "idNo", who.idNo, "idType", who.idType,
                "piggyBalance", Savings.money(who.balance), "holdBalance", Savings.money(who.balance.add(who.unconfirmed())),
                "totalIncome", Savings.money(who.totalIncome), "avaliAmt", Savings.money(who.balance),
                "userState", who.userState, "txPasswordState", who.txPassword == null ? "0" : "1",
                "mobileVrfyStat", who.mobileVerified ? "0" : "1", "isTestRisk", who.riskLevel == null ? "0" : "1",
                "address", who.address);
    }

    static String mask(String s) {
        if (s == null || s.length() < 2) {
            return s;
        }
        return s.length() > 8 ? s.substring(0, 3) + "****" + s.substring(s.length() - 4)
                : s.charAt(0) + "*".repeat(s.length() - 1);
    }

    /* ---------------- opening: card and identity, checked by an SMS to the card's mobile ---------------- */

    private static Object openApply(Call c) throws Refusal {
        Customer who = c.customer();
        if (who.opened()) {
            throw new Refusal(Refusal.EXISTS, "已开户");
        }
        checkIdNo(c.need("idNo"));
        c.need("custName");
        String card = c.need("bankAcct");
        Settings.BankSpec bank = c.bank.bankOf(card);
        if (c.get("bankCode") != null && !c.get("bankCode").equals(bank.code)) {
            throw new Refusal(Refusal.NOT_FOUND, "卡号与所选银行不符");
        }
        String mobile = c.need("mobileNo");
        c.bank.sendCode(mobile, "开户验卡");
        String applyDealNo = c.bank.nextNo("A");
        c.bank.applications.put(applyDealNo, new String[] {who.hboneNo, mobile, card, "0"});
        return Call.map("applyDealNo", applyDealNo);
    }

    private static String[] application(Call c) throws Refusal {
        String[] a = c.bank.applications.get(c.need("applyDealNo"));
        if (a == null || !a[0].equals(c.customer().hboneNo)) {
            throw new Refusal(Refusal.NOT_FOUND, "开户申请不存在");
        }
        return a;
    }

    private static Object openCheck(Call c) throws Refusal {
        String[] a = application(c);
        c.bank.useCode(a[1], c.get("verifyCode"));
        a[3] = "1";
        return null;
    }

    /** The last step: identity, card and trade password together open the account. */
    private static Object openCertify(Call c) throws Refusal {
        Customer who = c.customer();
        String[] a = application(c);
        if (!"1".equals(a[3])) {
            c.bank.useCode(a[1], c.get("verifyCode"));
        }
        String idNo = checkIdNo(c.need("idNo"));
        Customer other = c.bank.byLoginId(idNo);
        if (other != null && other != who) {
            throw new Refusal(Refusal.EXISTS, "该证件已开户");
        }
        String txPassword = checkedPassword(c.get("txpassword"));
        Customer.Card card = c.bank.addCard(who, a[2], c.get("bankCode"), a[1]);
        card.authStat = "4";
        who.idType = "0";
        who.idNo = idNo;
        who.custName = c.need("custName");
        who.txPassword = Bank.hash(who.hboneNo, txPassword);
        who.userState = "3";
        c.bank.applications.remove(c.get("applyDealNo"));
        c.bank.note(who, "开户成功", "您的账户已开通，可以存入了。");
        return Call.map("userState", who.userState, "hboneNo", who.hboneNo, "custBankId", card.custBankId);
    }

    private static Object setTxPassword(Call c) throws Refusal {
        Customer who = c.customer();
        if (who.txPassword != null) {
            throw new Refusal(Refusal.EXISTS, "交易密码已设置");
        }
        who.txPassword = Bank.hash(who.hboneNo, checkedPassword(c.get("txpassword")));
        return null;
    }

    /** A mainland identity number: 18 characters whose last is the ISO 7064 check of the rest. */
    static String checkIdNo(String id) throws Refusal {
        String s = id.trim().toUpperCase();
        if (!s.matches("\\d{17}[\\dX]")) {
            throw new Refusal(Refusal.MISSING, "证件号码不正确");
        }
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (s.charAt(i) - '0') * w[i];
        }
        if ("10X98765432".charAt(sum % 11) != s.charAt(17)) {
            throw new Refusal(Refusal.MISSING, "证件号码不正确");
        }
        return s;
    }

    /**
     * The H5 pages' requests that the app forwards, told apart by the page's id: the risk
     * questionnaire's questions, the tax-residence declaration, closing the account; else the
     * questionnaire's answers.
     */
    private static Object wapRequest(Call c) throws Refusal {
        if ("riskQuestions".equals(c.get("id"))) {
            return Call.map("questions", c.bank.riskQuestions());
        } else if ("fiscalResident".equals(c.get("id"))) {
            c.customer().userData.put("profile.taxResident", c.need("resident"));
            return Call.map("crsFlag", "1");
        } else if ("closeAccount".equals(c.get("id"))) {
            return Profile.close(c);
        }
        return riskAnswers(c);
    }

    /** The risk questionnaire's answers (A..D, comma separated): the server scores them and keeps the level. */
    private static Object riskAnswers(Call c) throws Refusal {
        Customer who = c.customer();
        String answers = c.get("answers");
        if (answers == null) {
            throw new Refusal(Refusal.NOT_FOUND, "不支持的请求");
        }
        who.riskLevel = String.valueOf(c.bank.riskLevel(answers));
        c.bank.note(who, "风险测评完成", "您的风险等级为" + c.bank.riskName(who.riskLevel) + "。");
        return Call.map("riskLevel", who.riskLevel, "riskLevelMemo", c.bank.riskName(who.riskLevel));
    }
}
