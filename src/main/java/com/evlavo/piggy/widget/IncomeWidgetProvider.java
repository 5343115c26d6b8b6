/*
 * Runs a home-screen widget that shows the logged-in user's current (活期) and fixed-investment (定投)
 * income. Lifecycle callbacks and the refresh click queue a "URL_WIDGETINCOME" task through the
 * app's service manager. The result comes back as a local broadcast to onReceiveBroadcast, which
 * formats dates and amounts into four text fields and calls updateWidget to push RemoteViews to
 * every placed widget. Two static flags, taskRunning and manualRefreshing, refuse a second request
 * while one is pending and decide whether a success or failure message is sent. mContext is saved
 * in each callback because updateWidget and sendRefreshBroadcast depend on it.
 */
package com.evlavo.piggy.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RemoteViews;

import com.evlavo.datalib.entity.IncomeResult;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.lib.compont.Receiver;
import com.evlavo.lib.utils.DateUtils;
import com.evlavo.lib.utils.LogUtils;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.piggy.base.AbsPiggyNetFrag;
import com.evlavo.piggy.component.AppPiggy;
import com.evlavo.piggy.component.ServiceMger;
import com.evlavo.piggy.component.WidgetToastReceiver;
import com.evlavo.piggy.data.UserHelper;

import evlavo.android.piggy.R;

import java.text.DecimalFormat;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 收益Widget
 */
public class IncomeWidgetProvider extends AppWidgetProvider implements Receiver.ILocalBroadcast {
    public static final String TAG = "IncomeWidgetProvider";

    /**
     * Shown instead of an amount while the server reports income as still being calculated;
     * bindWidgetViews also checks for it to hide the amount suffix.
     */
    public static final String CALCULATING_TEXT = "收益计算中";
    /**
     * Placeholder amount; a date or amount that cannot be produced turns both fields of that row
     * into placeholders.
     */
    public static final String EMPTY_INCOME = "--";
    /**
     * A formatted date equal to this text is treated as "no date", which also forces the amount to
     * EMPTY_INCOME.
     */
    public static final String EMPTY_INCOME_DATE = "(--)";
    /**
     * Output pattern passed to DateUtils.dateFormat, so a yyyyMMdd day is shown as text like
     * (MM-dd).
     */
    public static final String DATE_FORMAT_PATTERN = "(MM-dd)";

    /**
     * Static, so it is shared by every provider instance; it is set before a task is queued and
     * cleared only in the finally block after a URL_WIDGETINCOME result is handled.
     */
    private static AtomicBoolean taskRunning = new AtomicBoolean(false); // 是否发送网络请求，避免重复发送
    /**
     * True only when the pending request came from the manual refresh action, so the result
     * handler sends a 刷新成功 or 刷新失败 message; automatic refreshes stay silent.
     */
    private static AtomicBoolean manualRefreshing = new AtomicBoolean(false);

    private Context mContext;
    private String activeDateText = EMPTY_INCOME_DATE;// 活期日期
    private String activeIncomeText = EMPTY_INCOME;// 活期收益
    private String investDateText = EMPTY_INCOME_DATE;// 定投日期
    private String investIncomeText = EMPTY_INCOME;// 定投收益
    /**
     * Used to post refreshData so it runs after the current broadcast callback has returned.
     */
    private Handler handler = new Handler();


    /**
     * super.onReceive dispatches to onUpdate and the other lifecycle callbacks first; registering
     * this instance afterwards lets the task result reach onReceiveBroadcast.
     */
    @Override public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        mContext = context;
        LogUtils.d(TAG, "onReceive : " + intent.getAction());
        Receiver.instance(context).registerLocalBroadcast(this, true);
        if ("MANUAL_RESFRESH".equals(intent.getAction())) {
            LogUtils.d(TAG, "Refresh Click...");
            //登录状态下,响应点击事件
            if (UserHelper.isLoggedIn()) {
                if (!taskRunning.get()) {
                    LogUtils.d(TAG, "add net task2");
                    // Set before taskRunning so the result handler knows this request should
                    // report its outcome.
                    manualRefreshing.set(true);
                    taskRunning.set(true);
                    // The "URL_WIDGETINCOME" key is the same type string that onReceiveBroadcast
                    // checks to recognise the result.
                    AppPiggy.getAppPiggy().getServiceMger().addTask(new ServiceMger.TaskBean("URL_WIDGETINCOME", "15"));
                } else {
                    LogUtils.d(TAG, "task running, please wait!!!");
                }
            } else {
                // 未登录状态,提示登录并刷新显示
                showToast("请先登录");
                // Redraws so the logged-out layout with the login prompt is shown.
                updateWidget();
            }
        }
    }

    @Override public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        mContext = context;
        LogUtils.d(TAG, "onUpdate");
        // Views are not drawn here when logged in; they are drawn once the result broadcast
        // arrives.
        refreshData();
    }

    @Override public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
        mContext = context;
        LogUtils.d(TAG, "onAppWidgetOptionsChanged");
    }

    @Override public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        mContext = context;
        LogUtils.d(TAG, "onDeleted");
    }

    @Override public void onEnabled(Context context) {
        super.onEnabled(context);
        mContext = context;
        LogUtils.d(TAG, "onEnabled");
    }

    @Override public void onDisabled(Context context) {
        super.onDisabled(context);
        mContext = context;
        LogUtils.d(TAG, "onDisabled");
    }

    /**
     * Returns true only for a URL_WIDGETINCOME result; a data-change broadcast redraws and
     * requeues but still returns false.
     */
    @Override public boolean onReceiveBroadcast(int iBroadId, Bundle extras) {
        LogUtils.d(TAG, "onReceiveBroadcast");
        String type = extras.getString("IT_TYPE");
        if (AbsPiggyNetFrag.COMMON_DATA_CHANGE_ACTION.equals(type)) {
            LogUtils.d(TAG, "page state change");
            //状态变化后改变组件的显示
            updateWidget();
            // Deferred so the fetch starts after this broadcast has been handled.
            handler.post(new Runnable() {
                public void run() {
                    refreshData();
                }
            });
        } else if ("URL_WIDGETINCOME".equals(type)) {
            LogUtils.d(TAG, "get data success");
            try {
                // Unchecked cast; a payload of another type throws and is caught below, which
                // still clears both flags.
                ReqResult<IncomeResult> rs = (ReqResult<IncomeResult>) extras.getSerializable("IT_BEAN");
                if (null != rs && rs.isSuccess()) { //返回结果成功
                    IncomeResult inR = (IncomeResult) rs.mData;
                    // The success message is sent before the fields change and even when mData is
                    // null.
                    if (manualRefreshing.get()) {
                        sendRefreshBroadcast("刷新成功");
                    }
                    if (inR != null) {
                        // 活期收益日期
                        activeDateText = DateUtils.dateFormat(inR.getHuoqiDt(), "yyyyMMdd", DATE_FORMAT_PATTERN);
                        // The date and amount of a row are kept consistent: if either is missing,
                        // both show placeholders.
                        if (EMPTY_INCOME_DATE.equals(activeDateText)) {
                            activeIncomeText = EMPTY_INCOME;
                        } else {
                            activeIncomeText = formatIncome(inR.getHuoqiIncome(), EMPTY_INCOME);
                            //收益为--时
                            if (EMPTY_INCOME.equals(activeIncomeText)) {
                                activeDateText = EMPTY_INCOME_DATE;
                            }
                        }
                        
                        // An isshow value of "1" means the investment income is still being
                        // calculated, so the date is blanked and CALCULATING_TEXT is shown.
                        if ("1".equals(inR.getIsshow())) {
                            // 收益正在计算
                            investDateText = "";
                            investIncomeText = CALCULATING_TEXT;
                        } else {
                            // 定投收益日期
                            investDateText = DateUtils.dateFormat(inR.getInvestDt(), "yyyyMMdd", DATE_FORMAT_PATTERN);
                            if (EMPTY_INCOME_DATE.equals(investDateText)) {
                                investIncomeText = EMPTY_INCOME;
                            } else {
                                investIncomeText = formatIncome(inR.getInvestIncome(), EMPTY_INCOME);
                                //收益为--时
                                if (EMPTY_INCOME.equals(investIncomeText)) {
                                    investDateText = EMPTY_INCOME_DATE;
                                }
                            }
                        }
                    }
                } else {
                    // On failure the previous texts are kept and redrawn unchanged.
                    if (manualRefreshing.get()) {
                        sendRefreshBroadcast("刷新失败");
                    }
                }
                updateWidget();
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.d(TAG, "refresh ui exception");
            } finally {
                // Cleared in finally so a parse error cannot leave the flags set and block every
                // later refresh.
                taskRunning.set(false);
                manualRefreshing.set(false);
            }
            return true;
        }

        return false;
    }

    /**
     * 启动任务获取网络数据
     *
     * @return 是否添加了网络任务
     */
    private boolean refreshData() {
        // Logged in and idle queues a task and returns true; a pending task returns false; logged
        // out redraws at once and returns false.
        if (UserHelper.isLoggedIn()) {
            if (!taskRunning.get()) {
                LogUtils.d(TAG, "add net task");
                taskRunning.set(true);
                AppPiggy.getAppPiggy().getServiceMger().addTask(new ServiceMger.TaskBean("URL_WIDGETINCOME", "15"));
                return true;
            } else {
                LogUtils.d(TAG, "task2 runnin, please wait!!!");
            }
        } else {
            updateWidget();
        }
        return false;
    }

    // 更新widget 界面
    private void updateWidget() {
        LogUtils.d(TAG, "updateWidget");
        // mContext is only set by lifecycle callbacks, so nothing can be drawn before one of them
        // has run.
        if (null == mContext) {
            LogUtils.d(TAG, "updateWidget mContext == null");
            return;
        }
        AppWidgetManager awm = AppWidgetManager.getInstance(mContext);
        // Ids of every placed instance of this provider; with none placed, the loop does nothing.
        int[] ids = awm.getAppWidgetIds(new ComponentName(mContext, IncomeWidgetProvider.class));
        int N = ids.length;
        LogUtils.d(TAG, "widget N " + N);
        for (int i = 0; i < N; ++i) {
            // A new RemoteViews is built for each id, all bound from the same four text fields.
            RemoteViews view = new RemoteViews(mContext.getPackageName(), R.layout.wgt_income);
            bindWidgetViews(view);
            awm.updateAppWidget(ids[i], view);
        }
    }

    /**
     * 绑定Widget中的View
     *
     * @param views RemoteViews
     */
    private void bindWidgetViews(RemoteViews views) {
        try {
            // The refresh and login clicks are bound in both states; the row clicks below only for
            // a logged-in user.
            views.setOnClickPendingIntent(R.id.iv_wgt_refresh, WidgetHelper.buildPendingIntent(mContext, WidgetHelper.WidgetAction.REFRESH));
            views.setOnClickPendingIntent(R.id.tv_login, WidgetHelper.buildPendingIntent(mContext, WidgetHelper.WidgetAction.LOGIN));
            if (UserHelper.isLoggedIn()) {
                LogUtils.d(TAG, "user has login");
                views.setTextViewText(R.id.tv_active_date, activeDateText);
                views.setTextViewText(R.id.tv_active, activeIncomeText);
                views.setTextViewText(R.id.tv_ivestment_date, investDateText);
                views.setTextViewText(R.id.tv_ivestment, investIncomeText);

                if (StrUtils.equals(CALCULATING_TEXT, investIncomeText)) {
                    views.setViewVisibility(R.id.tv_ivestment_suf, View.GONE);
                } else {
                    views.setViewVisibility(R.id.tv_ivestment_suf, View.VISIBLE);
                }

                //显示对应数据的颜色处理
                if (null != investIncomeText && investIncomeText.startsWith("-") && !investIncomeText.startsWith("--")) {
                    views.setTextColor(R.id.tv_ivestment, mContext.getResources().getColor(R.color.widget_loss));
                } else {
                    views.setTextColor(R.id.tv_ivestment, mContext.getResources().getColor(R.color.widget_gain));
                }

                // Swaps the logged-out panel for the data panel; the else branch does the reverse.
                views.setViewVisibility(R.id.rl_unlogin, View.GONE);
                views.setViewVisibility(R.id.ll_wgt, View.VISIBLE);

                // 下列动作只允许在登录用户状态才能触发
                views.setOnClickPendingIntent(R.id.rl_active, WidgetHelper.buildPendingIntent(mContext, WidgetHelper.WidgetAction.ACTIVE));
                views.setOnClickPendingIntent(R.id.rl_ivestment, WidgetHelper.buildPendingIntent(mContext, WidgetHelper.WidgetAction.INVESTMENT));
            } else {
                LogUtils.d(TAG, "user no login");
                views.setViewVisibility(R.id.rl_unlogin, View.VISIBLE);
                views.setViewVisibility(R.id.ll_wgt, View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses to double and formats with grouping and two decimals, e.g. "1234.5" becomes
     * "1,234.50" and "-0.3" becomes "-0.30"; empty or unparseable input returns strDefVal.
     */
    private String formatIncome(String strVal, String strDefVal) {
        String formatVal = null;
        if (!StrUtils.isEmpty(strVal)) {
            try {
                double dVal = Double.parseDouble(strVal);
                DecimalFormat df = new DecimalFormat("###,##0.00");
                formatVal = df.format(dVal);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null == formatVal ? strDefVal : formatVal;
    }

    private void showToast(String msg) {
        LogUtils.pop(msg);
    }

    private void sendRefreshBroadcast(String msg) {
        // 广播
        Intent intent = new Intent("android.intent.action.WIDGET_BROADCAST");
        // The explicit class makes WidgetToastReceiver the target; the application context is used
        // to send when mContext is null.
        intent.setClass(AppPiggy.getApp(), WidgetToastReceiver.class);
        intent.putExtra("msg", msg);
        if (null != mContext) {
            mContext.sendBroadcast(intent);
        } else {
            AppPiggy.getApp().sendBroadcast(intent);
        }
    }
}
