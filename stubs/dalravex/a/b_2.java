/*
 * Stand-in for the ID-card OCR SDK's set-up entry (dalravex.a), which cannot be had: it keeps the
 * host's application context for the scan screen.
 */
package dalravex.a;

import android.app.Activity;

import dalravex.cardrec.ConfigManager;

public final class b_2 {
    private static final b_2 INSTANCE = new b_2();

    public static b_2 a() {
        return INSTANCE;
    }

    public void a(Activity activity) {
        ConfigManager.getInstance().setContext(activity.getApplicationContext());
    }
}
