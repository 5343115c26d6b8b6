/*
 * Part of the stand-in backend server (see StubServer): the requests of the mine tab's pages that
 * the other families don't answer: the address on file, and the activation code of an account
 * opened elsewhere.
 */
package stubserver;

final class Mine {
    private Mine() {
    }

    static void register(StubServer s) {
        s.trade("TMS_ACCOUNT_HBONE_QUERY_DISCUST_SENSITIVE", true, c -> Call.map("addr", c.customer().address));
        s.trade("TMS_ACCOUNT_ACTIVATE_CODE", false, c -> {
            Customer who = c.bank.byMobile(c.need("mobile"));
            if (who == null) {
                throw new Refusal(Refusal.NOT_FOUND, "该手机号未注册");
            }
            c.bank.sendCode(who.mobile, "激活");
            return Call.map("messageState", "1", "mobile", who.mobile);
        });
        s.trade("TMS_ACCOUNT_ACTIVATE_VERIFY", false, c -> {
            Customer who = c.bank.byMobile(c.need("mobile"));
            if (who == null) {
                throw new Refusal(Refusal.NOT_FOUND, "该手机号未注册");
            }
            c.bank.useCode(who.mobile, c.get("verifyCode"));
            // 1: the identity is on file and is checked again; 0: it is given now
            return Call.map("activetype", who.idNo == null ? "0" : "1", "mobile", who.mobile);
        });
    }
}
