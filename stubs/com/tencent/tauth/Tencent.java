/*
 * Stand-in for the QQ connect SDK's entry (com.tencent.tauth), a sign-in and share service that
 * cannot be had: it keeps the privacy-permission flag the app sets.
 */
package com.tencent.tauth;

public final class Tencent {
    private static boolean permissionGranted;

    private Tencent() {
    }

    public static void setIsPermissionGranted(boolean granted) {
        permissionGranted = granted;
    }
}
