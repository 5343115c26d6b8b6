/*
 * Part of the stand-in backend server (see StubServer): proving a bound card and signing it for
 * quick payment: by an SMS code to the card's mobile number (quick card authorisation, and the
 * bank's own signing page calling back), or by a small payment whose amount the customer reads
 * off the bank statement and types in; changing the card's mobile number; the branch of a card;
 * the banks a card number's first digits may belong to. Each step's state is the card's.
 */
package stubserver;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

final class CardAuth {
    static final int SMALL_PAY_TRIES = 3;

    private CardAuth() {
    }

    static void register(StubServer s) {
        s.trade("TMS_PAYMENT_QUICK_CARD_AUTH_APPLY", true, CardAuth::quickApply);
        s.trade("TMS_PAYMENT_QUICK_AUTH_VALID", true, c -> {
            Customer.Card card = confirm(c, c.need("convenientAppContractNo"), c.get("validationCode"), "quick");
            card.authStat = "4";
            card.verifyStat = "2";
            c.bank.note(c.customer(), "快捷支付已开通", card.bankName + "尾号" + Bank.tail(card.bankAcct) + "的卡已开通快捷支付。");
            return Call.map("bankAcct", Accounts.mask(card.bankAcct), "cnapNo", card.cnapsNo, "cardVrifyStat", card.verifyStat,
                    "identifyStat", card.authStat);
        });
        s.trade("TMS_CMBNETWORD_CGI_CALL_BACK", true, c -> {
            Customer.Card card = confirm(c, c.need("applyDealNo"), null, "quick");
            card.authStat = "4";
            card.verifyStat = "2";
            return Call.map("authState", card.authStat, "vrfyCardStat", card.verifyStat, "bankAcct", Accounts.mask(card.bankAcct),
                    "bankCode", card.bankCode, "bankName", card.bankName, "isSuccess", true);
        });
        s.trade("TMS_PAYMENT_QUERY_BANK_CARD_STAT", true, c -> state(card(c)));
        s.trade("TMS_PAYMENT_QUERY_BANK_CARD_VRFY_STAT", true, c -> state(card(c)));
        s.trade("TMS_ACCOUNT_SMALL_PAY", true, CardAuth::smallPay);
        s.trade("TMS_ACCOUNT_SMALL_PAY_IDENTITY", true, CardAuth::smallPayCheck);
        // a new mobile number for the card: a code to the new number, then its confirmation
        s.trade("TMS_ACCOUNT_CUST_CONVENIENT_VRIFY", true, c -> {
            Customer.Card card = c.customer().card(c.need("custBankId"));
            return Call.map("applyStatus", "1", "appContractNo", apply(c, card, c.need("mobileNo"), "mobile"));
        });
        s.trade("TMS_ACCOUNT_CUST_CONVENIENT_CONFIRM", true, c -> {
            String mobile = c.bank.applications.containsKey(c.need("appContractNo")) ? c.bank.applications.get(c.get("appContractNo"))[1] : null;
            Customer.Card card = confirm(c, c.get("appContractNo"), c.get("verifyCode"), "mobile");
            card.mobile = mobile;
            c.bank.note(c.customer(), "银行预留手机号已更换", card.bankName + "尾号" + Bank.tail(card.bankAcct) + "的预留手机号已改为" + Accounts.mask(mobile) + "。");
            return Call.map("confirmStatus", "1");
        });
        s.trade("TMS_COMMON_BANK_VERIFY_CODE", true, c -> {
            Customer.Card card = c.customer().card(c.need("custBankId"));
            c.bank.sendCode(card.mobile != null ? card.mobile : c.customer().mobile, c.key);
            return null;
        });
        // a trade that asks again for the mobile number's code and the trade password
        s.trade("TMS_ACCOUNT_VRFY_MOBILE", true, c -> {
            Customer who = c.customer();
            c.bank.checkTxPassword(who, c.get("tradePwd"));
            c.bank.useCode(c.need("mobile"), c.get("verifyCode"));
            return Call.map("dealCode", "1", "dealMsg", "验证成功");
        });
        s.trade("TMS_ACCOUNT_CHG_SUB_BANK", true, c -> {
            Customer.Card card = c.customer().card(c.need("custBankId"));
            card.cnapsNo = c.need("cnapsNo");
            return null;
        });
        // a card's limits are its bank's (by quick payment: channel 1, the app's auth type "04"); raised once the card is signed for it
        s.trade("TMS_QUERY_QUERY_LIMIT_UPGRADE", true, c -> Call.map("list", java.util.List.of(limits(c, card(c))), "directOpenFlag", "0"));
        s.trade("TMS_QUERY_BIND_QUERY_LIMIT_UPGRADE", true, c -> limits(c, card(c)));
        s.trade("TMS_ACCOUNT_QUERY_LIMIT_DIRECT", true, c -> {
            Customer.Card card = card(c);
            return Call.map("bankCode", card.bankCode, "bankName", card.bankName, "custBankId", card.custBankId, "directOpenFlag", "0",
                    "quotaIncreaseModel", limits(c, card));
        });
        s.trade("TMS_ACCOUNT_LIMIT_UPGRADE", true, c -> {
            Customer.Card card = card(c);
            if (!"1".equals(c.get("channelId"))) {
                throw new Refusal(Refusal.NOT_ALLOWED, "该方式暂不支持，请使用快捷支付提额");
            }
            if ("4".equals(card.authStat)) {
                throw new Refusal(Refusal.EXISTS, "该卡已是最高额度");
            }
            return Call.map("cardVrfyStat", card.verifyStat, "cardIdentifyStat", card.authStat, "vefyType", "1", "channelId", "1");
        });
        s.trade("TMS_PAYMENT_QUERY_BANK_CARD_BINLIST", false, c -> {
            String bin = c.need("bankCardBin");
            List<Object> list = new ArrayList<>();
            for (Settings.BankSpec b : c.bank.set.banks.values()) {
                if (bin.startsWith(b.prefix) || b.prefix.startsWith(bin)) {
                    list.add(Call.map("bankCode", b.code, "bankName", b.name, "bankCardType", "1", "bankAcctLength", "19"));
                }
            }
            return Call.map("cardBinList", list);
        });
    }

    /** The card a request names by custBankId, or else by its number. */
    private static Customer.Card card(Call c) throws Refusal {
        Customer who = c.customer();
        if (c.get("custBankId") != null) {
            return who.card(c.get("custBankId"));
        }
        for (Customer.Card k : who.cards) {
            if (k.bankAcct.equals(c.get("bankAcct"))) {
                return k;
            }
        }
        throw new Refusal(Refusal.NOT_FOUND, "银行卡不存在");
    }

    private static java.util.Map<String, Object> limits(Call c, Customer.Card card) {
        Settings.BankSpec bank = c.bank.set.banks.get(card.bankCode);
        return Call.map("channelId", "1", "authType", "04", "termType", "*", "minAmt", Savings.money(c.bank.set.money("deposit.min")),
                "maxAmt", Savings.money(bank.perTime), "dailyTotalLimit", Savings.money(bank.perDay),
                "raisedQuota", "4".equals(card.authStat) ? "1" : "0", "custBankId", card.custBankId, "bankName", card.bankName);
    }

    private static Object state(Customer.Card card) {
        return Call.map("custBankId", card.custBankId, "bankAcctVrfyStat", card.verifyStat, "acctIdentifyStat", card.authStat,
                "authState", card.authStat, "paySign", "4".equals(card.authStat) ? "2" : "0",
                "fewPmtStat", card.smallPay != null ? "1" : "2".equals(card.verifyStat) ? "2" : "0");
    }

    /** Sends the code to the mobile number and keeps the application under a new number. */
    private static String apply(Call c, Customer.Card card, String mobile, String kind) throws Refusal {
        c.bank.sendCode(mobile, c.key);
        String no = c.bank.nextNo("A");
        c.bank.applications.put(no, new String[] {c.customer().hboneNo, mobile, card.custBankId, kind});
        return no;
    }

    /** Takes an application of this customer (and its code, when one was sent); returns its card. */
    private static Customer.Card confirm(Call c, String no, String code, String kind) throws Refusal {
        String[] a = no == null ? null : c.bank.applications.get(no);
        if (a == null || a.length < 4 || !a[0].equals(c.customer().hboneNo) || !kind.equals(a[3])) {
            throw new Refusal(Refusal.NOT_FOUND, "申请不存在");
        }
        if (code != null || !"quick".equals(kind)) {
            c.bank.useCode(a[1], code);
        }
        c.bank.applications.remove(no);
        return c.customer().card(a[2]);
    }

    /** vrfyStat "0": already signed with this number; "1": a code went to the number. */
    private static Object quickApply(Call c) throws Refusal {
        Customer.Card card = card(c);
        String mobile = c.get("mobileNo") != null ? c.get("mobileNo") : card.mobile;
        if ("4".equals(card.authStat) && mobile != null && mobile.equals(card.mobile)) {
            return Call.map("vrfyStat", "0", "bankAcct", Accounts.mask(card.bankAcct));
        }
        if (mobile == null) {
            throw new Refusal(Refusal.MISSING, "请输入银行预留手机号");
        }
        String no = apply(c, card, mobile, "quick");
        return Call.map("vrfyStat", "1", "contractNo", no, "bankAcct", Accounts.mask(card.bankAcct));
    }

    /** Pays a few cents to the card; the customer proves the card by the amount. */
    private static Object smallPay(Call c) throws Refusal {
        Customer.Card card = card(c);
        if ("2".equals(card.verifyStat) && "4".equals(card.authStat)) {
            throw new Refusal(Refusal.EXISTS, "该卡已验证");
        }
        card.smallPay = BigDecimal.valueOf(1 + new java.security.SecureRandom().nextInt(99), 2);
        card.smallPayTries = 0;
        StubServer.log("small payment of " + card.smallPay + " to card " + Bank.tail(card.bankAcct));
        return null;
    }

    /** identifyStat "1": the amount matches; else the tries left (cantryTime), none once used up. */
    private static Object smallPayCheck(Call c) throws Refusal {
        Customer.Card card = card(c);
        if (card.smallPay == null) {
            throw new Refusal(Refusal.NOT_ALLOWED, "请先发起小额打款验证");
        }
        if (card.smallPay.compareTo(c.amount("fewPmtAmt")) == 0) {
            card.smallPay = null;
            card.verifyStat = "2";
            card.authStat = "4";
            c.bank.note(c.customer(), "银行卡验证成功", card.bankName + "尾号" + Bank.tail(card.bankAcct) + "的卡已通过小额打款验证。");
            return Call.map("identifyStat", "1", "identifyDesc", "验证成功");
        }
        card.smallPayTries++;
        int left = SMALL_PAY_TRIES - card.smallPayTries;
        if (left <= 0) {
            card.smallPay = null;
            card.verifyStat = "3";
        }
        return Call.map("identifyStat", "0", "identifyDesc", "金额不正确", "failTime", String.valueOf(card.smallPayTries),
                "cantryTime", String.valueOf(Math.max(0, left)));
    }
}
