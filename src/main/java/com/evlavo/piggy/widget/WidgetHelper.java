/*
 * Links the home-screen widget to the app in two directions. buildPendingIntent turns a
 * WidgetAction into a PendingIntent. Three actions launch AtyLauncher with a tab index and a tag
 * string in the extras, and REFRESH sends a broadcast to IncomeWidgetProvider. handleIntent takes
 * such extras back: parseTag turns the tag into an action, and the matching private method opens a
 * web page or the login screen. The TAG_ constants are the shared vocabulary both sides must agree
 * on.
 */
package com.evlavo.piggy.widget;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.evlavo.config.AppConfig;
import com.evlavo.fund.net.util.UrlUtils;
import com.evlavo.h5.h5config.ParserUriZipResource;
import com.evlavo.piggy.aty.AtyLauncher;
import com.evlavo.piggy.aty.AtyLogin;
import com.evlavo.piggy.aty.AtyWebView;
import com.evlavo.piggy.util.IntentLauncher;

public class WidgetHelper {

    public static final String TAB_INDEX_KEY = "WIDGET_TAB_INDEX";
    public static final String TAG_KEY = "WIDGET_TAG";
    public static final String MANUAL_REFRESH_ACTION = "MANUAL_RESFRESH";

    /**
     * Values stored under TAB_INDEX_KEY; nothing in this class reads them back.
     */
    public static final int TAB_INDEX_LOGIN = 0;
    public static final int TAB_INDEX_ASSET = 2;
    public static final int REQUEST_INVESTMENT = 3;

    public static final String TAG_ACTIVE = "ACTIVE";          // 活期资产
    public static final String TAG_REGULARLY = "REGULARLY";     // 存定期流程
    public static final String TAG_INVESTMENT = "INVESTMENT";   // 投资资产
    public static final String TAG_LOGIN = "LOGIN";             // 登录

    private Context context;

    public WidgetHelper(Context context) {
        this.context = context;
    }

    /**
     * An empty or null bundle does nothing, as do a missing tag and OTHER, since neither has a
     * case below.
     */
    public void handleIntent(Bundle bundle) {
        if (bundle != null && bundle.size() > 0) {
            String tag = bundle.getString(TAG_KEY);
            WidgetAction action = parseTag(tag);

            if (action != null) {
                switch (action) {
                    case ACTIVE:
                        openActiveAsset();
                        break;
                    case INVESTMENT:
                        openInvestmentAsset();
                        break;
                    case LOGIN:
                        openLogin();
                        break;
                    default:
                        break;
                }
            }
        }
    }

    private void openActiveAsset() {
        // 打开活期资产
        IntentLauncher.openWebView(context, "活期资产",
                ParserUriZipResource.getUrlWithKey("HUOQI_ASSET"));
    }

    private void openInvestmentAsset() {
        Bundle bundle = new Bundle();
        bundle.putString("IT_NAME", "投资资产");
        // Joins the trade base URL from AppConfig with the investment-asset path through
        // UrlUtils.buildUrl.
        bundle.putString("IT_URL", UrlUtils.buildUrl(AppConfig.getTradeUrl(), "regular/investasset.htm?hbappusr=1"));
        IntentLauncher.startFromContext(context, AtyWebView.class, bundle, null);
    }

    private void openRegularAssist() {
        Bundle bundle = new Bundle();
        bundle.putString("IT_NAME", "存定期流程");
        bundle.putString("IT_URL", ParserUriZipResource.getUrlWithKey("REGULAR_ASSIST"));
        IntentLauncher.startFromContext(context, AtyWebView.class, bundle, null);
    }

    private void openLogin() {
        Bundle bundle = new Bundle();
        IntentLauncher.startFromContext(context, AtyLogin.class, bundle, null);
    }

    /**
     * Each branch has its own request code (1, 3, 4, 5). PendingIntent matching ignores extras, so
     * FLAG_UPDATE_CURRENT on one action cannot overwrite the extras of another. Actions with no
     * case here, REGULARLY and OTHER, return null.
     */
    public static PendingIntent buildPendingIntent(Context context, WidgetAction action) {
        PendingIntent pendingIntent = null;
        Bundle bundle = new Bundle();

        switch (action) {
            case ACTIVE:
                bundle.putInt(TAB_INDEX_KEY, TAB_INDEX_ASSET);
                bundle.putString(TAG_KEY, TAG_ACTIVE);
                pendingIntent = PendingIntent.getActivity(context, 1,
                        new Intent(context, AtyLauncher.class).putExtras(bundle), PendingIntent.FLAG_UPDATE_CURRENT);
                break;
            case INVESTMENT:
                bundle.putInt(TAB_INDEX_KEY, TAB_INDEX_ASSET);
                bundle.putString(TAG_KEY, TAG_INVESTMENT);
                pendingIntent = PendingIntent.getActivity(context, REQUEST_INVESTMENT,
                        new Intent(context, AtyLauncher.class).putExtras(bundle), PendingIntent.FLAG_UPDATE_CURRENT);
                break;
            case LOGIN:
                bundle.putInt(TAB_INDEX_KEY, TAB_INDEX_LOGIN);
                bundle.putString(TAG_KEY, TAG_LOGIN);
                pendingIntent = PendingIntent.getActivity(context, 4,
                        new Intent(context, AtyLauncher.class).putExtras(bundle), PendingIntent.FLAG_UPDATE_CURRENT);
                break;
            case REFRESH:
                // The refresh action is a broadcast to the widget's provider, which reads its
                // action MANUAL_RESFRESH.
                pendingIntent = PendingIntent.getBroadcast(context, 5,
                        new Intent(MANUAL_REFRESH_ACTION).setClass(context, IncomeWidgetProvider.class), PendingIntent.FLAG_UPDATE_CURRENT);
                break;
            default:
                break;
        }

        return pendingIntent;
    }

    /**
     * Matching is case-insensitive because the tag is upper-cased first, so "login" gives LOGIN.
     * Null or empty gives null, and any other text gives OTHER. This method never returns
     * REGULARLY or REFRESH.
     */
    public WidgetAction parseTag(String tag) {
        if (TextUtils.isEmpty(tag)) {
            return null;
        }

        tag = tag.toUpperCase();
        if (TAG_ACTIVE.equals(tag)) {
            return WidgetAction.ACTIVE;
        }

        if (TAG_INVESTMENT.equals(tag)) {
            return WidgetAction.INVESTMENT;
        }

        if (TAG_LOGIN.equals(tag)) {
            return WidgetAction.LOGIN;
        }

        return WidgetAction.OTHER;
    }

    public enum WidgetAction {
        ACTIVE,         // 打开活期资产网页
        REGULARLY,      // 存定期介绍
        INVESTMENT,    // 打开投资资产界面
        LOGIN,          // 打开登录界面
        REFRESH,        // 刷新
        OTHER
    }
}
