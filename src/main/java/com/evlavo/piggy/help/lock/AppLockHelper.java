/*
 * Singleton that keeps no state of its own and forwards lock screen outcomes to the MonitorManager
 * singleton. Both verify setters pass their argument straight to MonitorManager.setVerified.
 */
package com.evlavo.piggy.help.lock;

import com.evlavo.gesture.monitor.MonitorManager;

/**
 * The app lock state seen from the app's own lock screens: a passed gesture or fingerprint check
 * clears the pending lock of the gesture monitor.
 */
public final class AppLockHelper {
    private static final AppLockHelper INSTANCE = new AppLockHelper();

    private AppLockHelper() {
    }

    public static AppLockHelper getInstance() {
        return INSTANCE;
    }

    /** A correct gesture was drawn. */
    public void setVerified(boolean verified) {
        MonitorManager.getInstance().setVerified(verified);
    }

    /** A matching fingerprint was read. */
    public void setUnlocked(boolean unlocked) {
        MonitorManager.getInstance().setVerified(unlocked);
    }

    /** The lock screen was passed: no lock stays pending. */
    public void onUnlockSuccess() {
        MonitorManager.getInstance().resetIfNeeded(true);
    }

    /** Leaving the app drops whatever lock was still pending. */
    public static void setAppExited(boolean exited) {
        // Passing false does nothing; only true resets the monitor.
        if (exited) {
            MonitorManager.getInstance().reset();
        }
    }

    /**
     * Releases the monitor singleton, not this class's INSTANCE, which stays as it is.
     */
    public static void release() {
        MonitorManager.release();
    }
}
