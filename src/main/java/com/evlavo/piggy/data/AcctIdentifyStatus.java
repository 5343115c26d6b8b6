/*
 * Groups the coded status enums for bank-card verification, payment and verification errors; each
 * carries a code string and a description through Coded. EnumLookup finds a constant by its code
 * with a linear scan over values(). It either returns null on a miss or falls back to the constant
 * whose code is "-1".
 */
package com.evlavo.piggy.data;

/**
 * 账户与交易状态码：银行卡认证状态、支付状态、认证错误码，以及按码查找它们的 {@link EnumLookup}
 */
public interface AcctIdentifyStatus {

    /**
     * 带码与说明的状态
     */
    interface Coded {
        String getCode();

        String getDescribe();
    }

    /**
     * 页面的弹出方式
     */
    enum DialogType {
        MENU_DIALOG
    }

    /**
     * 银行卡认证状态（acctIdentifyStat）：1 未签约，2 认证中，3 认证失败，4 认证完成
     */
    enum AcctIdentifyState implements AcctIdentifyStatus, Coded {
        Not_Signed("1", "未签约"),
        Auth_Await("2", "认证中"),
        Auth_Fail("3", "认证失败"),
        Auth_Success("4", "认证完成");

        private final String code;
        private final String describe;

        AcctIdentifyState(String code, String describe) {
            this.code = code;
            this.describe = describe;
        }

        @Override
        public String getCode() {
            return code;
        }

        @Override
        public String getDescribe() {
            return describe;
        }
    }

    /**
     * 交易的支付状态（txStatus）：1 支付中，2 支付成功
     */
    enum PayStatus implements Coded {
        STATUS_PAYING("1", "支付中"),
        STATUS_PAY_SUCCESS("2", "支付成功");

        private final String code;
        private final String describe;

        PayStatus(String code, String describe) {
            this.code = code;
            this.describe = describe;
        }

        @Override
        public String getCode() {
            return code;
        }

        @Override
        public String getDescribe() {
            return describe;
        }
    }

    /**
     * 银行卡认证的错误码；码为 "-1" 的一项是查不到时的兜底
     */
    enum ErrorCode implements Coded {
        SI_NAME_NO("SI_NAME_NO", "银行预留姓名与开户姓名不一致"),
        /**
         * The fallback for findByCode; its description is empty, so showing it displays no text.
         */
        UNKNOWN("-1", "");

        private final String code;
        private final String describe;

        ErrorCode(String code, String describe) {
            this.code = code;
            this.describe = describe;
        }

        @Override
        public String getCode() {
            return code;
        }

        @Override
        public String getDescribe() {
            return describe;
        }
    }

    /**
     * 按码查找状态
     */
    final class EnumLookup {
        private EnumLookup() {
        }

        /**
         * 码相符的一项，没有时为 null
         */
        public static <E extends Coded> E fromCode(E[] values, String code) {
            for (E e : values) {
                // getCode() is the receiver, so a null code matches nothing and gives null instead
                // of throwing. The match is exact, so "04" or " 4" do not find Auth_Success.
                if (e.getCode().equals(code)) {
                    return e;
                }
            }
            return null;
        }

        /**
         * 码相符的一项，没有时为码为 "-1" 的兜底项
         */
        public static <E extends Coded> E findByCode(E[] values, String code) {
            E found = fromCode(values, code);
            // Only ErrorCode has a "-1" constant; for AcctIdentifyState and PayStatus a miss still
            // returns null. Example: findByCode(ErrorCode.values(), "X") gives UNKNOWN.
            return found != null ? found : fromCode(values, "-1");
        }
    }
}
