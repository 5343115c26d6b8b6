package com.evlavo.guard.api;

/**
 * Non-instantiable guard API holder.
 */
public final class GuardApi {

    /**
     * Private so the class cannot be instantiated; it only holds static API members.
     */
    private GuardApi() {
        // private constructor
    }
}
