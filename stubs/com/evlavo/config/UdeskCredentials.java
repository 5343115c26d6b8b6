/*
 * Stand-in for the app's account keys at the Udesk customer-service service (domain, app key,
 * app id), which can't be had. There is no such account here, so there are no keys: the chat SDK
 * (itself a stand-in) is not initialised with any, as the app does when its keys are missing.
 */
package com.evlavo.config;

public final class UdeskCredentials {
    private UdeskCredentials() {
    }

    public static String[] getKeys() {
        return new String[0];
    }
}
