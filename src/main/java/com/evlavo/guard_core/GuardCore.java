package com.evlavo.guard_core;

/**
 * guard core internal implementation
 */
public final class GuardCore {

    /**
     * Private so the class cannot be instantiated from outside.
     */
    private GuardCore() {
        // private constructor
    }
}
