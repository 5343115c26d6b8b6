/*
 * Part of the stand-in backend server (see StubServer): a refused request, answered with its
 * content code and text in the trade header (or as code and desc in the normal form).
 */
package stubserver;

final class Refusal extends Exception {
    static final String OK = "0000";
    /** Codes the app itself looks for. */
    static final String SESSION = "B006";
    static final String TX_PASSWORD = "1029";
    static final String KEY_EXPIRED = "B004";
    static final String BAD_SIGN = "B003";
    /** The server's own codes: the app shows their text. */
    static final String MISSING = "C000";
    static final String LOGIN_PASSWORD = "C001";
    static final String BAD_CODE = "C002";
    static final String OVER_LIMIT = "C003";
    static final String NOT_ENOUGH = "C004";
    static final String NOT_FOUND = "C005";
    static final String NOT_ALLOWED = "C006";
    static final String EXISTS = "C007";

    final String code;

    Refusal(String code, String text) {
        super(text);
        this.code = code;
    }
}
