/*
 * Static pass-through to the repository from GestureLauncher.getRepositoryGesture: each getter and
 * setter maps to one repository call. Nothing is cached in this class, so every read asks the
 * repository again, and the launcher's repository must be available before any call.
 */
package com.evlavo.gesture.ui.finger;

import com.evlavo.gesture.GestureLauncher;

/**
 * Fingerprint and gesture switches and the saved gesture digest, read and written through the
 * host's RepositoryGesture.
 */
public final class FingerSettingStore {

    /**
     * Private so the class is never created; it has only static methods.
     */
    private FingerSettingStore() {
    }

    public static boolean isFingerSwitch() {
        return GestureLauncher.getRepositoryGesture().getFingerSwitch();
    }

    public static void setFingerSwitch(boolean on) {
        GestureLauncher.getRepositoryGesture().saveFingerSwitch(on);
    }

    public static boolean isFingerSkip() {
        return GestureLauncher.getRepositoryGesture().getFingerSkip();
    }

    public static void setFingerSkip(boolean skip) {
        GestureLauncher.getRepositoryGesture().saveFingerSkip(skip);
    }

    /**
     * defaultValue is passed unchanged to the repository's getPatternSwitch.
     */
    public static boolean isPatternSwitch(boolean defaultValue) {
        return GestureLauncher.getRepositoryGesture().getPatternSwitch(defaultValue);
    }

    public static void setPatternSwitch(boolean on) {
        GestureLauncher.getRepositoryGesture().savePatternSwitch(on);
    }

    /** MD5 digest of the saved gesture, or null when none was set. */
    public static String getPatternValue() {
        return GestureLauncher.getRepositoryGesture().getPatternValue();
    }

    public static void setPatternValue(String digest) {
        GestureLauncher.getRepositoryGesture().savePatternValue(digest);
    }
}
