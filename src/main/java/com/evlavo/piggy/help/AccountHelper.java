/*
 * Holds two kinds of state. The static flags are shared across the whole process and are set
 * through the static setters. The popup state belongs to one instance and one activity. An
 * instance builds its PopupWindow on the first show that passes the checks, then reuses it and
 * only changes its text. bindAnchor can move the anchor and set a dismiss callback, but the
 * callback reaches only a popup that already exists.
 */
package com.evlavo.piggy.help;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evlavo.lib.utils.StrUtils;

/**
 * Account flow flags that the login, registration and opening screens set, and the login tip
 * shown as a popup under an anchor view while tips are enabled.
 */
public class AccountHelper {
    /**
     * These are static, so every screen sees the same values for the life of the process.
     */
    private static boolean loginRequired;
    private static boolean accountOpening;
    private static boolean needRefresh;
    private static boolean tipEnabled;

    private final Activity activity;
    private final int promptType;
    private View anchor;
    private PopupWindow popup;

    public AccountHelper(Activity activity, int promptType, View anchor) {
        this.activity = activity;
        this.promptType = promptType;
        this.anchor = anchor;
    }

    /** Password login must be done again before the next use of the app. */
    public static void setLoginRequired(boolean required) {
        loginRequired = required;
    }

    /** An account opening is under way. */
    public static void setAccountOpening(boolean opening) {
        accountOpening = opening;
    }

    /** The account data must be loaded again. */
    public static void setNeedRefresh(boolean refresh) {
        needRefresh = refresh;
    }

    public static void setTipEnabled(boolean enabled) {
        tipEnabled = enabled;
    }

    /** The login tip while tips are enabled, else null. */
    public static String getTipText() {
        // Returns null while tips are disabled; show treats null as empty and displays nothing.
        return tipEnabled ? "可使用身份证号或手机号登录" : null;
    }

    public void bindAnchor(View anchor, Runnable onDismiss) {
        this.anchor = anchor;
        if (popup != null) {
            // Before the first show there is no popup, so a callback given here is not kept.
            popup.setOnDismissListener(onDismiss == null ? null : onDismiss::run);
        }
    }

    public void show(String text) {
        // Nothing is shown for empty text, a missing anchor or activity, or an activity that is
        // finishing.
        if (StrUtils.isEmpty(text) || anchor == null || activity == null || activity.isFinishing()) {
            return;
        }
        if (popup == null) {
            TextView tip = new TextView(activity);
            // The tip view keeps the prompt type as its tag.
            tip.setTag(promptType);
            popup = new PopupWindow(tip, android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                    android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        ((TextView) popup.getContentView()).setText(text);
        popup.showAsDropDown(anchor);
    }

    public void dismiss() {
        // Does nothing if the popup was never built or is already hidden.
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
    }
}
