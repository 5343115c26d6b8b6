/*
 * Keeps campaign ("active task") settings and texts in static fields and shows a red-envelope
 * popup under an anchor view. On the static side, fetchActiveTask queues a network request for the
 * task list, findActiveTask looks a task up by id in PiggyDataCache, and the score helpers add up
 * enabled task scores and divide by 100 for display. The instance builds its PopupWindow when
 * constructed, sized to the measured content of the inflated layout. showPopup shows it or moves
 * it under the anchor only while activeSwitch is "1", and otherwise dismisses it.
 */
package com.evlavo.piggy.help;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evlavo.datalib.entity.ActiveTask;
import com.evlavo.datalib.entity.ActiveTasks;
import com.evlavo.lib.utils.DensityUtils;
import com.evlavo.lib.utils.LogUtils;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.lib.utils.SysUtils;
import com.evlavo.lib.utils.ViewUtils;
import com.evlavo.piggy.component.AppPiggy;
import com.evlavo.piggy.component.ServiceMger;
import com.evlavo.piggy.data.PiggyDataCache;

import evlavo.android.piggy.R;

import java.lang.reflect.Field;

/**
 * 活动弹窗
 *
 */
public class ActiveTaskPopup {

    /**
     * Log tag shared by showPopup's debug messages.
     */
    private static final String TAG = "ActiveHelp";

    /**
     * 活动是否开启
     */
    public static String activeSwitch = "0";

    /**
     * 交易提示语
     */
    public static String promptText = "";

    /**
     * 注册默认红包金额
     */
    public static String scoreDefault = "0";

    /**
     * 绑卡默认红包金额
     */
    public static String scoreRegDefault = "0";

    /**
     * 是否弹框
     */
    public static String popupEnabledFlag = "1";

    /**
     * 换成默认（绑卡）金额
     */
    public static String bindScoreFlag = "0";

    /**
     * 交易成功后红包话术
     */
    public static String hongbaoText = "";

    /**
     * 交易金额
     */
    public static String tradeScore = "0";

    /**
     * 首笔购买活动是否可用
     */
    public static String tradeEnabledFlag = "1";

    public static String firstBindFlag = "0";

    /**
     * 注册激活任务名称
     */
    public static String taskNameText = "";

    /**
     * 注册激活任务状态
     */
    public static String taskStatusText = "";

    /**
     * 首单任务状态
     */
    public static String tradeStatusFlag = "0";

    /**
     * 红包金额显示
     */
    public static String rewardText = "";
    public static String rewardUrl = "";
    public static String rewardImage = "";
    public static String rewardLabel = "";
    public static String rewardDesc = "";
    public static String rewardTip = "";
    public static String rewardLink = "";
    public static String rewardAmount = "";
    public static String rewardNote = "";
    /**
     * 活动公告相关信息
     */
    public static String noticeText = "";
    public static String titleText = "";
    public static String subtitleText = "";
    public static String linkUrl = "";
    public static String linkText = "";
    public static String imageUrl = "";
    public static String buttonText = "";
    public static String detailText = "";
    public static String moreText = "";
    public static String footerText = "";
    public static String hintText = "";
    public static String extraText = "";
    public static String remarkText = "";

    //弹框模式
    public static final int MODE_FULL  = 0x03;

    /**
     * Only MODE_FULL uses the fixed screen-based offset in calcOffset; any other value centers the
     * popup on the anchor using the measured content width.
     */
    public int displayMode = MODE_FULL;
    
    Context context;
    TextView amountView;
    ViewGroup popupContainer;
    PopupWindow popupWindow;
    private View anchorView;

    /**
     * ensurePopup runs straight away, so popupWindow stays null only when context is null.
     */
    public ActiveTaskPopup(Context context, int mode, View anchorView) {
        this.context = context;
        this.displayMode = mode;
        this.anchorView = anchorView;
        ensurePopup();
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    public void setPopupWindow(PopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    public static void fetchActiveTask(boolean force) {
        // The request is skipped while the cached response under this key is less than 60000 ms
        // (one minute) old, unless force is set.
        if (PiggyDataCache.isCacheFileValid("URL_PIGGY_ACTIVE_TASK", 60000L) && !force) {
            return;
        }
        //任务信息请求
        AppPiggy.getAppPiggy().getServiceMger().addTask(new ServiceMger.TaskBean("URL_PIGGY_ACTIVE_TASK", "URL_Active_Task"));
    }

    /**
     * Returns the first cached task whose id equals typeTask. With ignoreSwitch false and the
     * campaign switched off, the cache is not read at all. It never returns null.
     */
    public static ActiveTask findActiveTask(String typeTask,boolean ignoreSwitch) {
        ActiveTasks taskList = null;
        ActiveTask                typeTask1 = null;
        if(ignoreSwitch||isActiveOpen()) {
            taskList = PiggyDataCache.getInstance().getActiveTasks();
            LogUtils.d("ActiveTask", "taskList: " + taskList);
            if (taskList != null && taskList.getActiveTasks() != null && taskList.getActiveTasks().size() > 0) {
                for (int i = 0; i < taskList.getActiveTasks().size(); i++) {
                    ActiveTask typeTask2 = taskList.getActiveTasks().get(i);
                    if (StrUtils.equals(typeTask, typeTask2.getTaskId())) {
                        typeTask1 = typeTask2;
                        break;
                    }
                }
            }
        }else{
            LogUtils.d("ActiveTask","active not open");
        }

        // Fallback for a closed campaign, an empty cache or an unknown id: a new task with the
        // requested id and state "1", so callers can use the result without a null check.
        if (typeTask1 == null) {
            typeTask1 = new ActiveTask();
            typeTask1.setTaskId(typeTask);
            typeTask1.setTaskState("1");
            LogUtils.d("ActiveTask","typeTask is null");
        }
        LogUtils.d("ActiveTask", "typeTask: " + typeTask1);
        return typeTask1;
    }

    /**
     * 获取 活动+红包 总积分
     *
     * @return 总积分值
     */
    public static int getTotalScore() {
        ActiveTask regTask = findActiveTask(ActiveTasks.Type_Reg,false);
        ActiveTask bindTask = findActiveTask(ActiveTasks.Type_First_Bind,false);
        ActiveTask tradeTask = findActiveTask(ActiveTasks.Type_First_Trade,false);

        // A disabled task counts as "0" toward the total.
        String regScore = regTask.isEnable() ? regTask.getTaskScore() : "0";
        String bindScore = bindTask.isEnable() ? bindTask.getTaskScore() : "0";
        String tradeScore = tradeTask.isEnable() ? tradeTask.getTaskScore() : "0";

        int score = 0;
        // The three parses sit in one expression, so one unparsable score such as "" or "12.5"
        // makes the whole total 0, not just its own part.
        try {
            score = Integer.parseInt(regScore) + Integer.parseInt(bindScore) +
                    Integer.parseInt(tradeScore);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return score;
    }

    /**
     * 注册积分
     */
    public static int getRegScore(boolean ignoreOpen) {
        ActiveTask regTask = findActiveTask(ActiveTasks.Type_Reg, ignoreOpen);
        String regScore = regTask.isEnable() ? regTask.getTaskScore() : "0";
        int score = 0;
        try {
            // A score that does not parse leaves the result at 0.
            score = Integer.parseInt(regScore);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return score;
    }
    
    public static String getTotalScoreText() {
        int totalScore = getTotalScore();
        // A zero total shows a fixed text instead of an amount.
        if (totalScore == 0) {
            return "有钱";
        } else {
            // Integer division drops the remainder: a total of 1250 gives "12元".
            return String.valueOf(totalScore / 100 + "元");
        }
    }

    public static String getTotalScoreDisplay() {
        int totalScore = getTotalScore();
        if (totalScore == 0) {
            return "有钱";
        } else {
            // Whole multiples of 100 print without decimals, so 1200 gives "12". Other totals go
            // through a double, so 1250 gives "12.5".
            if (totalScore % 100 == 0) {
                return String.valueOf(totalScore / 100);
            } else {
                return String.valueOf((Double.parseDouble(totalScore + "")) / 100);
            }
        }
    }

    public static boolean isActiveOpen() {
        // Only the exact string "1" counts as open; null or any other value is closed.
        return "1".equals(ActiveTaskPopup.activeSwitch);
    }

    public void showPopup(View anchor, View.OnClickListener onClickListener) {
        // With no context or a closed campaign, a popup that is already built is dismissed instead
        // of shown.
        if (context == null || !isActiveOpen()) {
            if (popupWindow != null) popupWindow.dismiss();
            return;
        }
        this.anchorView = anchor;
        // Does nothing once the popup exists.
        ensurePopup();
        try {
            int[] offset = calcOffset(anchor);
            LogUtils.d(TAG, "offset0=" + offset[0] + "+offset1=" + offset[1]);
            // The first call shows the popup under the anchor. While it is showing, update moves
            // it, and the -1 sizes keep its current width and height.
            if (!popupWindow.isShowing()) {
                LogUtils.d(TAG, "SHOW");
                popupWindow.showAsDropDown(anchor,offset[0],offset[1]);
            }else {
                LogUtils.d(TAG, "UPDATE");
                popupWindow.update(anchor,offset[0],offset[1],-1,-1);
            }
            // The listener goes on the content view and replaces the one set by any earlier call.
            popupContainer.setOnClickListener(onClickListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 计算弹窗偏移
     *
     * @param anchor 依托的控件
     * @return 偏移值数组[x,y]
     */
    private int[] calcOffset(View anchor) {
        int[] offset = new int[2];
        int[] atari = null;
        if (displayMode == MODE_FULL) {
            // The division happens first: on a 1080 px wide screen, 1080/7 = 154, times 6 = 924,
            // plus 10 = 934 px to the right.
            int popupW = SysUtils.getWidth(context) / 7 * 6 + 10;
            offset[0] = popupW;
            // A negative y offset of 5dp lifts the popup onto the anchor's bottom edge.
            offset[1] = -DensityUtils.dip2px(5.0F);
        } else {
            atari = new int[4];
            //根据内容view来计算位置
            ViewUtils.measureView(popupContainer, 0, 0, atari);
            // Centers the content on the anchor: an anchor 300 px wide and content 200 px wide
            // give 150 - 100 = 50. This uses the anchorView field, which showPopup has just set to
            // the same anchor.
            offset[0] = anchorView.getWidth() / 2 - atari[0] / 2;
            // In this mode the -5 is raw pixels, not dp as in full mode.
            offset[1] = -5;
        }
        return offset;
    }

    public void dismissPopup() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    private void ensurePopup() {
        // The popup is built lazily, at most once, and only when there is a context.
        if (popupWindow == null && context != null) {
            int[] atari = new int[2];
            popupContainer = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.lay_activites_login_hongbao, null);
            amountView = popupContainer.findViewById(R.id.tv_amount);
            // atari has just been created, so atari[0] is always 0 and the content is always
            // measured. Its first two entries then become the popup's width and height.
            if (atari[0] == 0) {
                ViewUtils.measureView(popupContainer, 0, 0, atari);
            }
            // The last argument makes the popup non-focusable.
            popupWindow = new PopupWindow(popupContainer,atari[0],atari[1],false);
            popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            
        }
    }


    public void setAmountText(String content) {
        // amountView is null only when the popup was never built.
        if (amountView != null) {
            amountView.setText(content);
        }
    }

    /**
     * Uses reflection to read PopupWindow's private scroll listener and remove it from the
     * anchor's ViewTreeObserver, which stops the popup from following the anchor's scrolling. Any
     * failure is printed and ignored.
     */
    @Deprecated
    private void removeScrollListener() {
        try {
            Class<PopupWindow> popupWindowClass = PopupWindow.class;
            Field field = popupWindowClass.getDeclaredField("mOnScrollChangedListener");
            field.setAccessible(true);
            ViewTreeObserver.OnScrollChangedListener o = (ViewTreeObserver.OnScrollChangedListener) field.get(popupWindow);
            anchorView.getViewTreeObserver().removeOnScrollChangedListener(o);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
