package com.evlavo.guard.api;

/**
 * Guard Provider
 *
 */
public interface GuardProvider {
    /**
     * Implement to return your own ActivityGuard
     * for your custom Activity touch intercept
     * flow control.
     */
    ActivityGuard getGuard();
}
