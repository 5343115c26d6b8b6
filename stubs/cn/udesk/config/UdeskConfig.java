/*
 * Stand-in for the Udesk customer-service SDK's chat settings (cn.udesk.config.UdeskConfig): the
 * user's default information.
 */
package cn.udesk.config;

import java.util.HashMap;
import java.util.Map;

public class UdeskConfig {
    public final Map<String, String> defaultUserInfo;

    private UdeskConfig(Builder builder) {
        defaultUserInfo = builder.defaultUserInfo;
    }

    public static class Builder {
        private Map<String, String> defaultUserInfo = new HashMap<>();

        public Builder setDefualtUserInfo(Map<String, String> info) {
            defaultUserInfo = info;
            return this;
        }

        public UdeskConfig build() {
            return new UdeskConfig(this);
        }
    }
}
