/*
 * Stand-in for the ID-card OCR SDK's scanner entry (dalravex.idcard), which cannot be had. A scan
 * opens the SDK's scan screen (dalravex.cardrec.CaptureActivity), which holds the engine's licence
 * check; the result of the last scan is read back with t().
 */
package dalravex.idcard;

import android.app.Activity;
import android.content.Intent;

import dalravex.a.a_2;
import dalravex.cardrec.ConfigManager;
import dalravex.exocrengine.CardInfo;
import dalravex.exocrengine.EXIDCardResult;

public final class i {
    private static final i INSTANCE = new i();
    private String packageName;
    private boolean front = true;

    public static i a() {
        return INSTANCE;
    }

    /** Package whose resources the scan screen uses. */
    public void a(String packageName) {
        this.packageName = packageName;
    }

    /** Shows the "powered by" text on the scan screen. */
    public void g(boolean show) {
        ConfigManager.getInstance().setPoweredByVisible(show);
    }

    /** Shows the gallery button on the scan screen. */
    public void f(boolean show) {
        ConfigManager.getInstance().setLightButtonEnabled(show);
    }

    /** Keeps the screen from being captured. */
    public void a(boolean secure) {
        ConfigManager.getInstance().setSecure(secure);
    }

    /** Which side the next scan reads: true for the front. */
    public void e(boolean front) {
        this.front = front;
    }

    public boolean isFront() {
        return front;
    }

    /** Opens the scan screen; the callback hears how it ended. */
    public void a(a_2 callback, Activity activity) {
        ConfigManager config = ConfigManager.getInstance();
        config.reset();
        config.setContext(activity.getApplicationContext());
        config.setPackageName(packageName != null ? packageName : activity.getPackageName());
        config.setCallback(callback);
        activity.startActivity(new Intent().setClassName(activity, "dalravex.cardrec.CaptureActivity"));
    }

    /** Result of the last scan; empty when nothing was recognized. */
    public EXIDCardResult t() {
        CardInfo info = ConfigManager.getInstance().getCardInfo();
        return info != null && info.idCard != null ? info.idCard : new EXIDCardResult();
    }
}
