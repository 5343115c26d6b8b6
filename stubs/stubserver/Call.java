/*
 * Part of the stand-in backend server (see StubServer): one request's fields and the helpers
 * the request keys' work shares.
 */
package stubserver;

import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.Map;

final class Call {
    final String key;
    final Map<String, String> params;
    final Bank bank;
    final String baseUrl;

    Call(String key, Map<String, String> params, Bank bank, String baseUrl) {
        this.key = key;
        this.params = params;
        this.bank = bank;
        this.baseUrl = baseUrl;
    }

    String get(String name) {
        String v = params.get(name);
        return v == null || v.isEmpty() ? null : v;
    }

    String need(String name) throws Refusal {
        String v = get(name);
        if (v == null) {
            throw new Refusal(Refusal.MISSING, "缺少参数" + name);
        }
        return v;
    }

    BigDecimal amount(String name) throws Refusal {
        try {
            BigDecimal a = new BigDecimal(need(name)).setScale(2, java.math.RoundingMode.DOWN);
            if (a.signum() <= 0) {
                throw new Refusal(Refusal.MISSING, "金额必须大于0");
            }
            return a;
        } catch (NumberFormatException e) {
            throw new Refusal(Refusal.MISSING, "金额格式不正确");
        }
    }

    /** The customer whose hboneNo the request names, if that customer holds a live session. */
    Customer customer() throws Refusal {
        return bank.session(get("hboneNo"));
    }

    /** A map of alternating keys and values, skipping null values. */
    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            if (kv[i + 1] != null) {
                m.put((String) kv[i], kv[i + 1]);
            }
        }
        return m;
    }
}
