/*
 * Stand-in for the Udesk customer-service SDK's message id maker (udesk.core.utils).
 */
package udesk.core.utils;

import java.util.UUID;

public final class UdeskIdBuild {
    private UdeskIdBuild() {
    }

    public static String buildMsgId() {
        return UUID.randomUUID().toString();
    }
}
