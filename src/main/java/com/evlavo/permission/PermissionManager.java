/*
 * Creates one PermissionHelper when the class loads and returns that same instance on every call.
 */
package com.evlavo.permission;

/** The app's one permission requester: {@link PermissionHelper}. */
public class PermissionManager {
    private static final PermissionRequester INSTANCE = new PermissionHelper();

    public static PermissionRequester getInstance() {
        return INSTANCE;
    }
}
