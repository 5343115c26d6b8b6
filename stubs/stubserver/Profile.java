/*
 * Part of the stand-in backend server (see StubServer): the customer's profile checks around
 * the trades (an identity on file before trading, the identity matched against what the customer
 * typed, details such as nationality and occupation), notices shown once,
 * and closing the account when nothing is left in it.
 */
package stubserver;

final class Profile {
    private Profile() {
    }

    static void register(StubServer s) {
        // the server asks for a valid identity before a trade; the image upload and other
        // details it does not ask for (their switches "0")
        s.trade("TMS_ACCOUNT_HBONE_ANTI_MONEY_INFO", true, c -> {
            Customer who = c.customer();
            return Call.map("idValidityFlag", who.idNo != null ? "1" : "0", "custInfoCompleteStat", who.address != null ? "1" : "0",
                    "idImageUploadStatus", "0", "ccmsParamBean", Call.map("ccmsIdValidityFlag", "1",
                            "ccmsIdImageUploadStatus", "0", "ccmsCustInfoCompleteStat", "0"));
        });
        // validateState "1": the identity typed (or its expiry date, not passed) matches the one on file
        s.trade("TMS_ACCOUNT_HBONE_VALID_CUST_INFO", true, c -> {
            Customer who = c.customer();
            boolean ok;
            if (c.get("expireTime") != null) {
                ok = c.get("expireTime").replace("-", "").compareTo(c.bank.now().toLocalDate().format(Bank.DAY)) >= 0;
            } else {
                ok = who.idNo != null && who.idNo.equalsIgnoreCase(c.need("idNo"))
                        && (who.custName == null || who.custName.equals(c.get("custName")));
            }
            return Call.map("validateState", ok ? "1" : "0");
        });
        s.trade("TMS_ACCOUNT_HBONE_MODIFY_ACCUST_INFO", true, c -> {
            Customer who = c.customer();
            for (String field : new String[] {"vocation", "nationality", "incLevel", "operCorpId"}) {
                if (c.get(field) != null) {
                    who.userData.put("profile." + field, c.get(field));
                }
            }
            return Call.map("updateState", "1");
        });
        // a notice (noticeType) shows until the customer has seen it
        s.trade("TMS_PIGGY_QUERY_NOTIFY_STATUS", true, c -> {
            Customer who = c.customer();
            boolean seen = who.popupsSeen.contains("notice." + c.get("noticeType"));
            return Call.map("noticeFlag", seen ? "0" : "1", "maxCashAmt", Savings.money(c.bank.set.money("quick.day.amount")),
                    "fundCount", "1");
        });
        s.trade("TMS_PIGGY_UPDATE_NOTIFY_STATUS", true, c -> {
            c.customer().popupsSeen.add("notice." + c.get("noticeType"));
            return Call.map("noticeFlag", "0");
        });
        // an account closes when no money, trade or plan is left in it
        s.trade("TMS_ACCOUNT_HBONE_CANCEL_LOGIN_MOBILE", true, Profile::close);
    }

    /** Closes the customer's account (also asked for by the H5 close page). */
    static Object close(Call c) throws Refusal {
        Customer who = c.customer();
        boolean busy = who.balance.signum() > 0 || !Assets.running(who).isEmpty();
        for (Customer.Trade t : who.trades) {
            busy |= !t.settled;
        }
        if (busy) {
            throw new Refusal(Refusal.NOT_ALLOWED, "尚有资产、在途交易或计划，不能注销");
        }
        c.bank.close(who);
        return Call.map("state", "1");
    }
}
