/*
 * Puts the analytics library behind static helpers. setupAnalytics pushes configuration into
 * AnalysisConfig and ReportConfig: the config resource, user id, user agent, and the reporting and
 * debug switches. startAnalytics loads configurations with the application object. The tracking
 * methods forward page, fragment, event and channel reports to AnalyticsTracker or TagRecorder
 * with their arguments unchanged. The public string constants give callers fixed page names and
 * event codes, and the class keeps no state of its own.
 */
package com.evlavo.piggy.help;

import android.content.Context;
import android.os.Build;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.evlavo.analytics.AnalysisConfig;
import com.evlavo.analytics.AnalyticsTracker;
import com.evlavo.analytics.PageTrackable;
import com.evlavo.analytics.ReportConfig;
import com.evlavo.analytics.entity.TagBuild;
import com.evlavo.analytics.stack.TagRecorder;
import com.evlavo.analytics.internal.ActiveType;
import com.evlavo.config.AppConfig;
import com.evlavo.gesture.ui.lockpattern.AtyGestureLogin;
import com.evlavo.lib.compont.GlobalApp;
import com.evlavo.lib.utils.SysUtils;
import com.evlavo.piggy.component.AppPiggy;
import com.evlavo.piggy.data.GlobalParams;
import com.evlavo.piggy.data.UserHelper;
import com.evlavo.piggy.html5.util.WebViewUtils;

import evlavo.android.piggy.R;

public class AnalyticsHelper {
    /**
     * String identifiers for pages, fragments and dialogs, followed by event codes. Apart from
     * eventCode2002, none is read inside this class, and a changed value is what gets reported
     * wherever it is used.
     */
    public static final String fragSltBindBk = "FragSltBindBk";
    public static final String fragCitySlt = "FragCitySlt";
    public static final String fragAccountOpenStep2 = "Frag_AccountOpenStep2";
    public static final String fragRobotDetailClsm = "Frag_robotdetail_clsm";
    public static final String fragAccountSectCity = "Frag_AccountSectCity";
    public static final String fragPlanDetailPauseDlg = "FragPlanDetail_dlg_pause";
    public static final String fragPlanDetailStop1Dlg = "FragPlanDetail_dlg_stop1";
    public static final String fragPlanDetailStop2Dlg = "FragPlanDetail_dlg_stop2";
    public static final String fragCaptchaAccountResultActive = "FragCaptchaAccountResult_Active";//激活
    public static final String fragCaptchaAccountResultRegister = "FragCaptchaAccountResult_Register";//注册
    public static final String fragUploadSelect = "FragUploadSelect";
    /**
     * Besides being available to callers, this code is passed to AnalysisConfig.init in
     * setupAnalytics.
     */
    public static final String eventCode2002 = "2002";
    public static final String eventCode60020 = "60020";
    public static final String eventCode60010 = "60010";
    public static final String eventCode50010 = "50010";
    public static final String eventCode50020 = "50020";
    public static final String eventCode51110 = "51110";
    public static final String eventCode51120 = "51120";
    public static final String eventCode51130 = "51130";
    public static final String eventCode51140 = "51140";
    public static final String eventCode51150 = "51150";
    public static final String eventCode51160 = "51160";
    public static final String eventCode51170 = "51170";
    public static final String eventCode51180 = "51180";
    public static final String eventCode51190 = "51190";
    public static final String eventCode73410 = "73410";
    public static final String fragRobotGuide = "FragRobot_guide";
    public static final String eventCode73420 = "73420";
    public static final String eventCode73430 = "73430";
    public static final String eventCode73440 = "73440";
    public static final String eventCode50130 = "50130";
    public static final String eventCode50140 = "50140";
    public static final String eventCode50150 = "50150";
    public static final String eventCode609 = "609";
    public static final String fragRobotMy = "FragRobot_my";
    public static final String fragRobotBalance = "FragRobot_balance";
    public static final String fragRobotDefault = "FragRobot_default";
    public static final String fragRobotBuy = "FragRobotBuy";
    public static final String fragRobotBuyPay = "FragRobotBuy_pay";
    public static final String fragRobotSell = "FragRobotSell";
    public static final String fragRobotSellWay = "FragRobotSell_way";
    public static final String fragCurResRobotBuy = "FragCurRes_robot_buy";
    public static final String fragCurResRobotSell = "FragCurRes_robot_sell";
    public static final String fragPlanSetSave = "Frag_plan_set_save";
    public static final String fragPlanSetDraw = "Frag_plan_set_draw";
    public static final String fragPlanModifySave = "Frag_plan_Modify_save";
    public static final String fragPlanModifyDraw = "Frag_plan_Modify_draw";
    public static final String fragPlanResultSave = "Frag_plan_result_save";
    public static final String fragPlanResultDraw = "Frag_plan_result_draw";
    public static final String fragPlanDetailSave = "Frag_plan_detail_save";
    public static final String fragPlanDetailDraw = "Frag_plan_detail_draw";
    public static final String fragRobotPlanResultSave = "Frag_robotplan_result_save";
    public static final String fragPlanRobotSet = "Frag_plan_robot_set";
    public static final String fragPlanRobotModify = "Frag_plan_robot_modify";
    public static final String fragPopTaxSelect = "Frag_pop_tax_select";
    public static final String fragAccountSectCountry1 = "FragAccountSectCountry1";
    public static final String fragAccountSectCountry2 = "FragAccountSectCountry2";
    public static final String fragOcrBaseScanId = "FragOcrBase_scanid";
    public static final String atyBankOcrScan = "AtyBankOcrScan";

    public static final void setupAnalytics() {
        // Passes the config XML resource, eventCode2002 and the simple class name of the gesture
        // login screen. Because the name comes from getSimpleName, renaming that class changes the
        // value handed over.
        AnalysisConfig.init(R.xml.hb_analysis_config, eventCode2002,
                AtyGestureLogin.class.getSimpleName());
        // Reporting is on by default: the flag is read with the fallback "1", so only a stored
        // value other than "1" turns it off.
        boolean openLogReport = "1".equals(GlobalApp.getApp().getsF().getString(
                        "ROBOT_RECORD_FLAG", "1"));
        AnalysisConfig.setGuid(UserHelper.getCustNo());
        AnalysisConfig.setUserAgent(getUserAgent());
        ReportConfig.setDebug(AppConfig.isDebugMode());
        ReportConfig.setReportEnabled(openLogReport);
        // The cache setting from GlobalParams is passed straight through as the receiver's log switch.
        ReportConfig.setEnabled(GlobalParams.getInstance().isCacheEnabled());
    }

    public static void startAnalytics() {
        // Hands the application object, not an Activity, to the loader.
        AnalysisConfig.loadConfigs(GlobalApp.getApp());
    }

    private static String getUserAgent() {
        // On API levels above ICE_CREAM_SANDWICH_MR1 (15), the user agent is read from a WebView
        // after WebViewUtils has configured its settings. Any exception during that path falls
        // through to the system property below.
        if (SysUtils.getApiVersion() > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            try {
                WebView webView = new WebView(AppPiggy.getApp());
                WebViewUtils.configureWebSettings(webView);
                return webView.getSettings().getUserAgentString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Fallback when the WebView path is skipped or fails: the http.agent system property, or
        // "0" when it is unset.
        return System.getProperty("http.agent", "0");
    }

    /************************************* 事件分析
     *************************************************/

    /***
     * 渠道数据上报
     */
    public static void reportWithCoopId(ActiveType activeType) {
        // The channel id is looked up under the key "coopId" in the app's string map at report
        // time, so it has to be stored there before this call to be included.
        AnalyticsTracker.reportActive(GlobalApp.getApp(), activeType, GlobalApp.getApp().getMapStr().get(
                "coopId"));
    }


    /****
     * 设置页面上报名称
     *
     * @param pageName
     */
    public static void setPageName(String pageName) {
        // The name is stored as pending on the TagRecorder singleton rather than passed to
        // AnalyticsTracker.
        TagRecorder.getInstance().setPendingTag(pageName);
    }

    /*****
     * 页面上报
     *
     * @param ts
     */
    public static void reportEvent(PageTrackable ts) {
        // Forwards the trackable object to trackConversion; the page details come from the
        // PageTrackable itself.
        AnalyticsTracker.trackConversion(ts);
    }

    /****
     * 最外层上报
     *
     * @param activity
     * @param handCode
     */
    public static void trackPage(Context activity,String handCode) {
        // Overload without extra values; trackPageWithParams passes two more strings to the same
        // tracker method.
        AnalyticsTracker.trackPage(activity, handCode);
    }
    /****
     * 最外层上报
     *
     * @param activity
     * @param handCode
     */
    public static void trackPageWithParams(Context activity,String handCode,String value1,String value2) {
        AnalyticsTracker.trackPage(activity, handCode,value1,value2);
    }

    /****
     * dialog 和fragment 上报
     *
     * @param activity
     * @param tag
     * @param dataKey
     * @param dataValue
     */
    public static void trackFragment(FragmentActivity activity, TagBuild tag, String dataKey, String dataValue){
        // Fragment and dialog reports carry one key/value pair alongside the tag.
        AnalyticsTracker.trackFragment(activity,tag,dataKey,dataValue);
    }

    public static void trackEvent(Context activity,String handCode,String... datas){
        // The varargs are forwarded as one array; with no extra values the array is empty, not
        // null.
        AnalyticsTracker.trackEvent(activity,handCode,datas);
    }


}
