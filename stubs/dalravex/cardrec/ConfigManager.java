/*
 * Stand-in for the ID-card OCR SDK's scan session settings (dalravex.cardrec), which cannot be
 * had: what the host set up for the scan screen, and the outcome it hands back to the host's
 * callback.
 */
package dalravex.cardrec;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import dalravex.a.a_2;
import dalravex.exocrengine.CardInfo;

public final class ConfigManager {
    private static final ConfigManager INSTANCE = new ConfigManager();

    private Context context;
    private String packageName;
    private a_2 callback;
    private boolean secure;
    private boolean lightButtonEnabled;
    private boolean poweredByVisible;
    private int status = ScanAction.SCAN_CANCEL;
    private CardInfo cardInfo;
    private double[] cardQuad;
    private Bitmap cardBitmap;
    private Bitmap lastFrame;
    private boolean recognized;
    private Activity activity;

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    /** Clears the outcome of an earlier scan. */
    public void reset() {
        status = ScanAction.SCAN_CANCEL;
        cardInfo = null;
        cardQuad = null;
        cardBitmap = null;
        lastFrame = null;
        recognized = false;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public String getPackageName() {
        return packageName != null ? packageName : context != null ? context.getPackageName() : null;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public a_2 getCallback() {
        return callback;
    }

    public void setCallback(a_2 callback) {
        this.callback = callback;
    }

    public boolean isSecure() {
        return secure;
    }

    public void setSecure(boolean secure) {
        this.secure = secure;
    }

    public boolean isLightButtonEnabled() {
        return lightButtonEnabled;
    }

    public void setLightButtonEnabled(boolean enabled) {
        lightButtonEnabled = enabled;
    }

    public boolean isPoweredByVisible() {
        return poweredByVisible;
    }

    public void setPoweredByVisible(boolean visible) {
        poweredByVisible = visible;
    }

    /** The host sets no custom scan view here; the built-in viewfinder is used. */
    public boolean isCustomView() {
        return false;
    }

    public View getCustomView() {
        return null;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public boolean isTimeoutEnabled() {
        return false;
    }

    public long getTimeout() {
        return 30000L;
    }

    public boolean isRetryOnTimeout() {
        return false;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setScanAction(int action) {
        status = action;
    }

    public void setCardInfo(CardInfo info) {
        cardInfo = info;
    }

    public CardInfo getCardInfo() {
        return cardInfo;
    }

    public void setCardQuad(double[] quad) {
        cardQuad = quad;
    }

    public void setCardBitmap(Bitmap bitmap) {
        cardBitmap = bitmap;
    }

    public void setLastFrame(Bitmap frame) {
        lastFrame = frame;
    }

    public void setRecognized(boolean recognized) {
        this.recognized = recognized;
    }

    /** Tells the host's callback how the scan ended. */
    public void notifyResult() {
        if (callback != null) {
            callback.a(status == ScanAction.SCAN_SUCCESS);
        }
    }

    /** Only a custom scan view is told that the screen closed; none is set here. */
    public void notifyViewClosed() {
    }

    /** Only a custom scan view gets the last frame on timeout; none is set here. */
    public void onScanTimeout(Bitmap lastFrame) {
        this.lastFrame = lastFrame;
    }

    public String getMissingCornerHint() {
        return "缺角，请放置到屏幕中间";
    }

    public String getTooFarHint() {
        return "距离太远，请靠近屏幕一些";
    }

    public String getDistortedHint() {
        return "变形过大，请放正一点";
    }

    public int getTextOffsetX() {
        return 400;
    }

    public boolean isBackgroundWarningEnabled() {
        return false;
    }

    public String getBackgroundWarning() {
        return "";
    }

    public int getBackgroundWarningTextSize() {
        return 40;
    }

    public int getBackgroundWarningColor() {
        return 0xffffffff;
    }

    public boolean isErrorFeedbackEnabled() {
        return false;
    }

    public void reportErrorInfo(boolean blurred, boolean glare, boolean tooFar, boolean missingCorner,
            boolean distorted, int orientation) {
    }
}
