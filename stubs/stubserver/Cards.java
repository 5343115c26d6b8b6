/*
 * Part of the stand-in backend server (see StubServer): bank cards bound, signed for quick
 * payment with the trade password, listed and unbound; the banks and card prefixes it accepts.
 */
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class Cards {
    private Cards() {
    }

    static void register(StubServer s) {
        s.trade("TMS_ACCOUNT_HBONE_SUPPORT_BANKS", false, Cards::banks);
        s.trade("TMS_PAYMENT_QUERY_BANK_CARD_BIND", false, Cards::cardBin);
        s.trade("TMS_ACCOUNT_QUERY_CUST_BANK_CARDS", true, c -> Call.map("custCards", list(c.customer(), c.bank)));
        s.trade("TMS_ACCOUNT_BIND_CARD", true, Cards::bind);
        s.trade("TMS_ACCOUNT_BANK_AUTH", true, c -> authState(c.customer().card(c.need("custBankId")), c.bank.set));
        s.trade("TMS_PAYMENT_HB_SIGN", true, Cards::sign);
        s.trade("TMS_ACCOUNT_UNBIND_CARD", true, Cards::unbind);
        s.trade("TMS_QUERY_VERIFY_BANK_MOBILE", true, c -> {
            Customer.Card card = c.customer().card(c.need("custBankId"));
            return Call.map("verifybankMobile", card.mobile == null ? "0" : "1", "mobileBank", card.mobile,
                    "mobileBankMask", Accounts.mask(card.mobile));
        });
    }

    /** The banks, each checked by a code sent to the card's mobile (certWay 2; 1 would be a password), with the bank's hotline. */
    private static Object banks(Call c) {
        List<Object> banks = new ArrayList<>();
        for (Settings.BankSpec b : c.bank.set.banks.values()) {
            banks.add(Call.map("code", b.code, "bankName", b.name, "limitPerTime", Savings.money(b.perTime),
                    "limitPerDay", Savings.money(b.perDay), "certWay", "2", "spNumber", b.hotline));
        }
        return Call.map("bankList", banks);
    }

    private static Object cardBin(Call c) throws Refusal {
        String bin = c.need("bankCardBin");
        for (Settings.BankSpec b : c.bank.set.banks.values()) {
            if (bin.startsWith(b.prefix) || b.prefix.startsWith(bin)) {
                return Call.map("bankCode", b.code, "bankName", b.name, "bankCardType", "1", "bankAcctLength", "19");
            }
        }
        throw new Refusal(Refusal.NOT_FOUND, "暂不支持该银行的卡");
    }

    static List<Object> list(Customer who, Bank bank) {
        List<Object> cards = new ArrayList<>();
        for (Customer.Card k : who.cards) {
            Map<String, Object> card = card(k, bank);
            // the balance can be taken out to any of the customer's cards
            card.put("availAmt", Savings.money(who.balance));
            card.put("depositUnackAmt", Savings.money(who.unconfirmed()));
            cards.add(card);
        }
        return cards;
    }

    static Map<String, Object> card(Customer.Card k, Bank bank) {
        Settings.BankSpec spec = bank.set.banks.get(k.bankCode);
        return Call.map("custBankId", k.custBankId, "bankAcct", k.bankAcct, "bankAcctMask", Accounts.mask(k.bankAcct), "bankAcctFull", k.bankAcct,
                "bankCode", k.bankCode, "bankName", k.bankName, "bankAcctVrfyStat", k.verifyStat,
                "acctIdentifyStat", k.authStat, "paySign", "4".equals(k.authStat) ? "2" : "0",
                "limitPerTime", Savings.money(spec.perTime), "limitPerDay", Savings.money(spec.perDay),
                "singleLimitAmount", Savings.money(spec.perTime),
                "singleMinLimitAmount", Savings.money(bank.set.money("deposit.min")), "mobileBank", k.mobile,
                "mobileBankMask", Accounts.mask(k.mobile), "bankAcctStatus", "0",
                // the card's limit reaches its bank's once signed for quick payment (CardAuth.limits); below it, it can be raised
                "quotaIncreaseFlag", "4".equals(k.authStat) ? "0" : "1");
    }

    private static Object bind(Call c) throws Refusal {
        Customer who = c.customer();
        if (who.idNo == null || who.txPassword == null) {
            throw new Refusal(Refusal.NOT_ALLOWED, "请先完成实名认证并设置交易密码");
        }
        Customer.Card card = c.bank.addCard(who, c.need("bankAcct"), c.get("bankCode"), null);
        if (!who.opened()) {
            who.userState = "3";
            c.bank.note(who, "开户成功", "您的账户已开通，可以存入了。");
        }
        return authState(card, c.bank.set);
    }

    /**
     * The card's verification and quick-payment states, in BindAuthType's terms; an unsigned card is signed by an SMS
     * code (mode 04), or by a small payment (mode 01) where its bank's channel proves cards so (smallpay.banks).
     */
    private static Object authState(Customer.Card card, Settings set) {
        String mode = java.util.Arrays.asList(set.text("smallpay.banks").split(",")).contains(card.bankCode) ? "01" : "04";
        return Call.map("cardVrfyStat", card.verifyStat, "cardIdentifyStat", card.authStat,
                "vefyType", "4".equals(card.authStat) ? null : "1", "channelId", "1013",
                "authMode", "4".equals(card.authStat) ? null : List.of(Call.map("authMode", mode, "isDefault", "1")));
    }

    private static Object sign(Call c) throws Refusal {
        Customer who = c.customer();
        c.bank.checkTxPassword(who, c.get("txPasswd"));
        Customer.Card card = c.customer().card(c.need("custBankId"));
        card.authStat = "4";
        c.bank.note(who, "快捷支付已开通", card.bankName + "尾号" + Bank.tail(card.bankAcct) + "的卡已开通快捷支付。");
        return Call.map("signResultCode", "1", "signDesc", "签约成功");
    }

    private static Object unbind(Call c) throws Refusal {
        Customer who = c.customer();
        c.bank.checkTxPassword(who, c.get("txPasswd"));
        c.bank.removeCard(who, who.card(c.need("custBankId")));
        return Call.map("unregisterRslt", "1", "unregisterDesc", "解绑成功");
    }
}
