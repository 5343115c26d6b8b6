/*
 * Turns push payloads, deep-link commands and URLs into Android Intents that open the app's
 * screens. A command string is split by LinkParser into key, param and extra; the key selects a
 * DirectiveType, and buildIntent routes it to a builder that fills a Bundle for the target
 * activity. dispatchBundle reads the code and message out of a push Bundle, while dispatchUrlOrCmd
 * first handles web and local URLs and then falls back to the same command path, starting the
 * activity itself. Two directives open their screen directly and return no Intent. The Context
 * given at construction is used for every Intent and every launch.
 */
package com.evlavo.piggy.push;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.evlavo.h5.h5config.ParserUriZipResource;
import com.evlavo.lib.compont.Receiver;
import com.evlavo.lib.utils.LogUtils;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.piggy.aty.AtyFinancialPlan;
import com.evlavo.piggy.aty.AtyFrag;
import com.evlavo.piggy.aty.AtyHotFinancial;
import com.evlavo.piggy.aty.AtyLogin;
import com.evlavo.piggy.aty.AtyMain;
import com.evlavo.piggy.aty.AtyProperty;
import com.evlavo.piggy.aty.AtyTradeDeep;
import com.evlavo.piggy.aty.AtyWebView;
import com.evlavo.piggy.component.AppPiggy;
import com.evlavo.piggy.data.UserHelper;
import com.evlavo.piggy.frag.acctnew.AccountStatus;
import com.evlavo.piggy.frag.authinfo.FragNameAuth;
import com.evlavo.piggy.home.topic.weekly.FragListWeeklyTopic;
import com.evlavo.piggy.html5.util.TradeH5Dispatcher;
import com.evlavo.piggy.html5.util.WebViewUtils;
import com.evlavo.piggy.util.IntentLauncher;

public class PushDispatcher {
    /**
     * This is a value rather than a key: extractPushCode accepts a Bundle only when its KEY_TYPE
     * entry equals this string.
     */
    public final static String KEY_PUSH_TYPE = "PUSH_TYPE";
    public final static String KEY_TYPE = "INTENT_TYPE";
    public final static String KEY_MSG = "INTENT_MSG";
    public final static String KEY_CODE = "INTENT_CODE";

    private Context context;
    private boolean autoLaunch;
    String pushData;

    public PushDispatcher(Context cxt, String pushData) {
        this.context = cxt;
        this.pushData = pushData;
    }

    public PushDispatcher(Context cxt) {
        this.context = cxt;
    }

    /**
     * Any code starting with "http" (so "https" too) goes straight to the web view with an empty
     * title. Other codes are split by LinkParser into key, param and extra and routed through
     * buildIntent along with msg. A null or empty code gives null.
     */
    public Intent buildIntentFromCode(String pushCode, String msg) {
        if (!TextUtils.isEmpty(pushCode)) {
            if (pushCode.startsWith("http")) {
                return buildWebIntent(pushCode, "", "");
            } else {
                return buildIntent(LinkParser.extractKey(pushCode), LinkParser.extractParam(pushCode),
                        LinkParser.extractExtra(pushCode), msg);
            }
        }
        return null;
    }

    /**
     * Returns null when the key maps to no DirectiveType. It also returns null for KLC and MZHTXQ,
     * which start their screens inside this call instead of handing back an Intent, so callers get
     * null both for an unknown command and for one that has already been acted on.
     */
    public Intent buildIntent(String key, String param, String extra, String msg) {
        LinkParser.DirectiveType dt = LinkParser.getDirectiveType(key);
        if (dt == null) return null;
        switch (dt) {
            case News:
                return buildNewsIntent(param, msg);
            case Opinion:
                return buildOpinionIntent(param, msg);
            case Interview:
                return buildInterviewIntent(param, msg);
            case CommonWap:
                return buildWebIntent(param, msg, extra);
            case Trust:
                return buildTrustIntent(param, msg);
            case Trade:
                return buildTradeIntent(param, msg, extra);
            case Fund:
                return buildHotFinancialIntent(param, msg);
            case Update:
                return buildMainIntent();
            case TabHome:
                // The tab cases pass the DeepKey name as the tag; buildTabIntent compares it
                // against the same DeepKey constants, so only a matching name sets a target tab.
                return buildTabIntent(LinkParser.DeepKey.PIG.name(), msg, extra);
            case TabRobot:
                return buildRobotIntent();
            case TabProperty:
                return buildPropertyIntent();
            case TabMy:
                return buildTabIntent(LinkParser.DeepKey.MY.name(), msg, extra);
            case TabSelection:
                return buildTabIntent(LinkParser.DeepKey.SELECTION.name(), msg, extra);
            case TabService:
                return buildTabIntent(LinkParser.DeepKey.SERVICE.name(), msg, extra);
            case SaveCur:
                return buildSaveCurIntent();
            case DrawCur:
                return buildDrawCurIntent();
            case CONTACT:
                return buildContactIntent();
            case SUGGEST:
                return buildSuggestIntent();
            case UPLOADID:
                return buildWeBankIntent();
            case INFORMATION:
                return buildAuthInfoIntent();
            case LC:
                return buildSellRemindersIntent(param, msg, extra);
            case SAVEPLAN:
                return buildSavePlanIntent(param);
            case KLC:
                // The short H5 page is opened right here, and after the break the method returns
                // null.
                openShortH5(param, extra);
                break;
            case MZHTXQ:
                launchWeeklyTopic(param);
                break;
            case Other:
            default:
                buildMainIntent();
        }
        return null;
    }

    public enum ChannelCode {
        C, T, R, SG, SH, Z, ZY, Q
    }

    /**
     * Any code other than C, Q, R, SG, SH, T or Z, including null, maps to ZY; for example "X"
     * gives ZY, and so does "ZY" itself.
     */
    private ChannelCode parseChannelCode(String code) {
        if ("C".equals(code)) {
            return ChannelCode.C;
        } else if ("Q".equals(code)) {
            return ChannelCode.Q;
        } else if ("R".equals(code)) {
            return ChannelCode.R;
        } else if ("SG".equals(code)) {
            return ChannelCode.SG;
        } else if ("SH".equals(code)) {
            return ChannelCode.SH;
        } else if ("T".equals(code)) {
            return ChannelCode.T;
        } else if ("Z".equals(code)) {
            return ChannelCode.Z;
        } else {
            return ChannelCode.ZY;
        }

    }

    private Intent buildMainIntent() {
        return new Intent(context, AtyMain.class);
    }

    private Intent buildNewsIntent(String topId, String motityId) {
        return null;
    }

    private Intent buildOpinionIntent(String topId, String motityId) {
        return null;
    }

    private Intent buildInterviewIntent(String topId, String motityId) {
        return null;
    }

    /**
     * Only url and title reach the Bundle, stored under IT_URL and IT_NAME; motityId is not put
     * into the Intent.
     */
    private Intent buildWebIntent(String url, String motityId, String title) {
        if (TextUtils.isEmpty(motityId)) {

        }
        Bundle data = new Bundle();
        data.putString("IT_NAME", title);
        data.putString("IT_URL", url);
        Intent intent = new Intent(context, AtyWebView.class);
        intent.putExtras(data);
        return intent;
    }

    /**
     * Opens the weekly topic list inside the generic AtyFrag host: the fragment class name goes in
     * IT_FRAG_NAME and the topic id in KEY_TOPIC_ID. An empty id only logs and returns, so nothing
     * opens.
     */
    private void launchWeeklyTopic(String param) {
        if (StrUtils.isEmpty(param)) {
            LogUtils.d("PushDispatch", "MZHTXQ, topicId is empty");
            return;
        }
        Bundle bundle = IntentLauncher.buildBundle("");
        bundle.putBoolean("KEY_SHOW_TOPIC_HISTORY", true);
        bundle.putString("IT_FRAG_NAME", FragListWeeklyTopic.class.getName());
        bundle.putString("KEY_TOPIC_ID", param);
        IntentLauncher.startFromContext(context, AtyFrag.class, bundle, 0);
    }

    /**
     * zipFile receives the directive's extra and is passed to TradeH5Dispatcher along with the
     * fixed key SHORT_H5_KEY; an empty url opens nothing.
     */
    private void openShortH5(String url,String zipFile){
        if(StrUtils.isEmpty(url)) return;
        TradeH5Dispatcher.dispatch(context,true,"SHORT_H5_KEY",null,null,url,zipFile);
    }

    private Intent buildTradeIntent(String url, String motityId, String title) {
      return null;
    }

    private Intent buildTrustIntent(String url, String motityId) {
        return null;
    }

    /**
     * The robot page URL is looked up from the H5 resource config by the key ROBOT_HOME, and
     * IT_TYPE is set to true for the web view.
     */
    private Intent buildRobotIntent() {
        Intent intent = new Intent(context, AtyWebView.class);
        Bundle tempData = new Bundle();
        tempData.putString("IT_NAME", "机器人");
        tempData.putString("IT_URL", ParserUriZipResource.getUrlWithKey("ROBOT_HOME"));
        tempData.putBoolean("IT_TYPE", true);
        intent.putExtras(tempData);
        return intent;
    }

    private Intent buildPropertyIntent() {
        // A logged-out user is sent to the login screen instead of the property page, with no
        // extra that points back to it.
        return UserHelper.isLoggedIn() ? new Intent(context, AtyProperty.class) : new Intent(context, AtyLogin.class);
    }

    /**
     * Targets AtyMain with IT_TYPE "INTENT_TAB" and a TARGET_TAB index: PIG 0, SELECTION 1,
     * SERVICE 2, MY 3. A tag matching none of these leaves TARGET_TAB unset. The second and third
     * arguments are only logged.
     */
    private Intent buildTabIntent(String tag, String param, String extra) {
        LogUtils.d("deeplink", tag + "--" + param + "--" + extra);
        Intent intent = new Intent(context, AtyMain.class);
        Bundle bundle = new Bundle();
        bundle.putString("IT_TYPE", "INTENT_TAB");
        if (StrUtils.equals(String.valueOf(LinkParser.DeepKey.PIG), tag)) {
            bundle.putInt("TARGET_TAB", 0);
        } else if (StrUtils.equals(String.valueOf(LinkParser.DeepKey.SELECTION), tag)) {
            bundle.putInt("TARGET_TAB", 1);
        } else if (StrUtils.equals(String.valueOf(LinkParser.DeepKey.SERVICE), tag)) {
            bundle.putInt("TARGET_TAB", 2);
        } else if (StrUtils.equals(String.valueOf(LinkParser.DeepKey.MY), tag)) {
            bundle.putInt("TARGET_TAB", 3);
        }

        intent.putExtras(bundle);
        return intent;
    }

    /**
     * SaveCur, DrawCur, CONTACT, SUGGEST, INFORMATION and LC all open AtyTradeDeep, with the
     * matching DeepKey in IT_DEEP choosing the screen there. FLAG_ACTIVITY_SINGLE_TOP reuses an
     * instance already at the top of the task rather than stacking a second one.
     */
    private Intent buildSaveCurIntent() {
        LogUtils.d("deeplink", "lunchCurSave");
        Intent intent = new Intent(context, AtyTradeDeep.class);
        Bundle bundle = new Bundle();
        bundle.putString("IT_DEEP", String.valueOf(LinkParser.DeepKey.SAVE));
        intent.putExtras(bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        return intent;
    }

    private Intent buildDrawCurIntent() {
        LogUtils.d("deeplink", "lunchCurTake");
        Intent intent = new Intent(context, AtyTradeDeep.class);
        Bundle bundle = new Bundle();
        bundle.putString("IT_DEEP", String.valueOf(LinkParser.DeepKey.DRAW));
        intent.putExtras(bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        return intent;
    }

    private Intent buildContactIntent() {
        Intent intent = new Intent(context, AtyTradeDeep.class);
        Bundle bundle = new Bundle();
        bundle.putString("IT_DEEP", String.valueOf(LinkParser.DeepKey.CONTACT));
        intent.putExtras(bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        return intent;
    }

    private Intent buildSuggestIntent() {
        Intent intent = new Intent(context, AtyTradeDeep.class);
        Bundle bundle = new Bundle();
        bundle.putString("IT_DEEP", String.valueOf(LinkParser.DeepKey.SUGGEST));
        intent.putExtras(bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        return intent;
    }

    /**
     * Unlike the sibling builders, this one sets no SINGLE_TOP flag and adds extras only when
     * AccountStatus reports the identity as uploaded; otherwise the Intent carries no IT_DEEP at
     * all.
     */
    private Intent buildWeBankIntent() {
        LogUtils.d("deeplink", "lunchWeBank");
        Intent intent = new Intent(context, AtyTradeDeep.class);
        if (AccountStatus.isIdentityUploaded()) {
            Bundle bundle = new Bundle();
            bundle.putString("IT_DEEP", String.valueOf(LinkParser.DeepKey.UPLOADID));
            bundle.putString("IT_FRAG_NAME", FragNameAuth.class.getName());
            bundle.putInt("IT_TO_VALUE", 0);
            intent.putExtras(bundle);
        }

        return intent;
    }

    private Intent buildAuthInfoIntent() {
        LogUtils.d("deeplink", "lunchAuthInfo");
        Intent intent = new Intent(context, AtyTradeDeep.class);
        Bundle bundle = new Bundle();
        bundle.putString("IT_DEEP", String.valueOf(LinkParser.DeepKey.INFORMATION));
        intent.putExtras(bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        return intent;
    }

    /**
     * msg becomes the title and param the URL. IT_TYPE is true only when extra is exactly "1", so
     * "0", null or "true" all give false.
     */
    private Intent buildSellRemindersIntent(String param, String msg, String extra) {
        LogUtils.d("deeplink", "lunchSellReminders");
        Intent intent = new Intent(context, AtyTradeDeep.class);
        Bundle bundle = new Bundle();
        bundle.putString("IT_DEEP", String.valueOf(LinkParser.DeepKey.LC));
        bundle.putString("IT_NAME", msg);
        bundle.putString("IT_URL", param);
        bundle.putBoolean("IT_TYPE", StrUtils.equals("1", extra));
        intent.putExtras(bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }

    /**
     * A logged-in user gets AtyFinancialPlan with IT_TYPE "1" when param is exactly "1", and "2"
     * for null, empty or any other value. A logged-out user goes to login with IT_FROM_TRADE set
     * to true.
     */
    private Intent buildSavePlanIntent(String param) {
        LogUtils.d("deeplink", "showSavePlanSetModule");
        Intent intent;
        if (UserHelper.isLoggedIn()) {
            intent = new Intent(context, AtyFinancialPlan.class);
            String type = "2";
            if (!StrUtils.isEmpty(param)) {
                if (StrUtils.equals("1", param)) {
                    type = "1";

                }
            }
            Bundle bundle = new Bundle();
            bundle.putString("IT_TYPE", type);
            intent.putExtras(bundle);
        } else {
            intent = new Intent(context, AtyLogin.class);
            intent.putExtra("IT_FROM_TRADE", true);
        }
        return intent;

    }

    /**
     * Opens the hot-financial screen without passing on the fund code or the message.
     */
    private Intent buildHotFinancialIntent(String fundCode, String msg) {
        return new Intent(context, AtyHotFinancial.class);
    }

    /**
     * Builds from KEY_CODE and KEY_MSG; a null or empty Bundle gives null. Unlike extractPushCode,
     * it does not check KEY_TYPE. The activity is started here only when autoLaunch is true;
     * otherwise the caller must launch the returned Intent.
     */
    public Intent dispatchBundle(Bundle bun) {
        Intent intent = null;
        if (bun != null && bun.size() > 0) {
            intent = buildIntentFromCode(bun.getString(KEY_CODE), bun.getString(KEY_MSG));
        }
        if ((intent != null) && autoLaunch) {
            context.startActivity(intent);
        }
        return intent;
    }

    /**
     * Returns KEY_CODE only for a non-empty Bundle whose KEY_TYPE equals KEY_PUSH_TYPE; in every
     * other case it returns null.
     */
    public String extractPushCode(Bundle bun) {
        if (bun == null || bun.size() <= 0) {
            return null;
        }
        String type = bun.getString(KEY_TYPE);
        if (TextUtils.isEmpty(type) || !KEY_PUSH_TYPE.equals(type)) {
            return null;
        }
        return bun.getString(KEY_CODE);
    }

    /**
     * 统一的启动方法（包括h5接口，push接口）
     */
    public void dispatchUrlOrCmd(String codeOrUrl, String msg, boolean isH5Func) {
        // Empty input does nothing. The three branches are tried in order: web or file URL, local
        // "/wapapp/" path, then command.
        if (TextUtils.isEmpty(codeOrUrl)) return;
        //http或file协议的用webView打开
        if (WebViewUtils.isHttpOrFileUrl(codeOrUrl)) {
            IntentLauncher.openWebView(context, "", codeOrUrl);
            return;
        }
        //本地协议
        if (codeOrUrl.startsWith("/wapapp/")) {
            // The "/wapapp/" path is converted by WebViewUtils.getCxgLocalUrl before the local
            // view opens it.
            IntentLauncher.openLocalView(context, WebViewUtils.getCxgLocalUrl(codeOrUrl));
            return;
        }
        //提取出关键词，参数以及额外参数
        Intent intent = buildIntentFromCode(codeOrUrl, msg);
        // A null here also comes from KLC and MZHTXQ, whose screens were already opened inside
        // buildIntentFromCode, so this log does not always mean nothing happened.
        if (intent == null) {
            LogUtils.d("dispatchUrlOrCmd:无效指令");
        } else {
            // The key is parsed again only to find out whether the command targets the TabHome or
            // TabMy directive.
            String key = LinkParser.extractKey(codeOrUrl);
            LinkParser.DirectiveType dt = LinkParser.getDirectiveType(key);
            boolean fromHome = dt != null && (dt == LinkParser.DirectiveType.TabHome || dt == LinkParser.DirectiveType.TabMy);
            if (fromHome) {
                // For these tabs, CLEAR_TOP removes any activities above an existing AtyMain so
                // that the launch lands on it.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
            context.startActivity(intent);
            if (fromHome) {
                // After the launch, the same tab extras (IT_TYPE and TARGET_TAB) are also
                // broadcast with code 0 through the app-wide Receiver.
                Receiver.instance(AppPiggy.getAppPiggy()).sendBroadcast(0, intent.getExtras());
            }
        }
    }

}
