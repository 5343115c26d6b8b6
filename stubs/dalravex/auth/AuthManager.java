/*
 * Stand-in for the ID-card OCR engine's online authorization (dalravex auth), which cannot be had.
 * Authorization always fails.
 */
package dalravex.auth;

import android.app.Activity;

public final class AuthManager {
    private static final AuthManager INSTANCE = new AuthManager();

    public static AuthManager getInstance() {
        return INSTANCE;
    }

    public boolean authorize(Activity activity) {
        return false;
    }
}
