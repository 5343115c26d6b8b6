/*
 * Static helpers for savings-plan screens. They convert plan dates between display text and
 * yyyy-MM-dd or yyyyMMdd, translate cycle codes to Chinese text and back, and build dialogs that
 * report the user's choice through BundleResultCallback result codes. formatDate and
 * formatDateByType turn display dates into dash form, and getWeekDay supplies a weekday for
 * formatDate to append. convertDate and formatCycle map in opposite directions between a stored
 * cycle value and its display text. The terminate flow opens a second dialog before it reports
 * code 16, while the resume/pause and plan-type dialogs report as soon as the user confirms.
 */
package com.evlavo.piggy.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.evlavo.callback.BundleResultCallback;
import com.evlavo.lib.utils.DateUtils;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.piggy.component.AppPiggy;
import com.evlavo.piggy.help.AnalyticsHelper;

import evlavo.android.piggy.dialog.FragTerminationReasonDialog;
import evlavo.android.piggy.dialog.PlanCycleDialog;
import evlavo.android.piggy.dialog.PlanDialog;
import evlavo.android.piggy.dialog.RatioDialog;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class PiggyDialogs {

    /**
     * The strings "1" to "4" also pick the branches in convertDate and formatDateByType. "1" and
     * "2" match the IT_TYPE values that showPlanTypeDialog reports.
     */
    public static final String TYPE_DEPOSIT = "1";
    public static final String TYPE_WITHDRAW = "2";
    public static final String TYPE_CYCLE_DAY = "3";
    public static final String TYPE_CYCLE_WEEK = "4";

    public static BigDecimal HUNDRED = new BigDecimal("100.00");

    /**
     * 格式化日期
     */
    public static String formatDate(String date, Boolean appendWeek) {
        String remindDate = "";
        if (!StrUtils.isEmpty(date) && date.contains(PlanCycleDialog.MONTH_LABEL)) {
            // The server time cached under SYS_TIME is used before the device clock. It must start
            // with yyyy-MM-dd, because month and day are read from fixed positions 5-7 and 8-10.
            String syncTime = AppPiggy.getApp().getsF().getString("SYS_TIME", "");
            int currYear = 0, currMonth = 0, currDay = 0;
            if (!StrUtils.isEmpty(syncTime)) {
                int i = syncTime.indexOf("-");
                String year = syncTime.substring(0, i);
                currYear = Integer.parseInt(year);
                currMonth = Integer.parseInt(syncTime.substring(5, 7));
                currDay = Integer.parseInt(syncTime.substring(8, 10));
            } else {
                Calendar calendar = Calendar.getInstance();
                currYear = calendar.get(Calendar.YEAR);
                currMonth = calendar.get(Calendar.MONTH) + 1;
                currDay = calendar.get(Calendar.DAY_OF_MONTH);
            }
            String strDay = date.replace(PlanCycleDialog.MONTH_LABEL, "").replace("日","");
            int day = Integer.parseInt(strDay);
            // If today's day is on or after the plan day, the reminder falls in the next month.
            // Example: today is day 20 and the plan day is 5, so the result is next month with day
            // "05". In month 12 the month wraps to 1 and the year goes up by one. A plan day of 25
            // on day 20 stays in the current month.
            if (currDay >= day) {
                currMonth += 1;
                if(currMonth > 12){
                    currYear += 1;
                    currMonth = 1;
                }
                // The month and a single-digit day get a leading zero, so the result fits the
                // yyyy-MM-dd pattern that getWeekDay parses.
                String month = currMonth < 10 ? "0" + currMonth : currMonth + "";
                day = Integer.parseInt(strDay);
                strDay = day < 10 ? "0" + strDay : strDay;

                remindDate = currYear + "-" + month + "-" + strDay;
            } else {
                day = Integer.parseInt(strDay);
                strDay = day < 10 ? "0" + strDay : strDay;
                String month = currMonth < 10 ? "0" + currMonth : currMonth + "";
                remindDate = currYear + "-" + month + "-" + strDay;
            }
        }else{
            remindDate = date.replace("年", "-");
            remindDate = remindDate.replace("月", "-");
            remindDate = remindDate.replace("日", "");
        }
        // The weekday is added in parentheses only when the date parses; otherwise the date is
        // returned bare.
        if(appendWeek){
            String week = getWeekDay(remindDate);
            if(!StrUtils.isEmpty(week)){
                remindDate = remindDate+"("+week+")";
            }
        }
        return remindDate;
    }

    /**
     * Only TYPE_DEPOSIT rewrites the Chinese date into dash form. TYPE_WITHDRAW and every other
     * type return the input unchanged, and so does any exception thrown during the replace.
     */
    public static String formatDateByType(String equalFundAutoSupplySub,String publishDate){
        String date = publishDate;
        try {
            if (PiggyDialogs.TYPE_DEPOSIT.equals(equalFundAutoSupplySub)) {
                date = publishDate.replace("年","-").replace("月","-").replace("日","");
            } else if (PiggyDialogs.TYPE_WITHDRAW.equals(equalFundAutoSupplySub)) {
                // 保持原样
            } else {
                return publishDate;
            }
        }catch (Exception e){
            return publishDate;
        }
        return date;
    }

    /**
     * Parses yyyy-MM-dd and formats it with pattern EEE, so the short weekday name follows the
     * default locale. Empty input or a parse failure gives "".
     */
    public static  String getWeekDay(String weekDay) {
        if (StrUtils.isEmpty(weekDay)) {
            return "";
        }
        String dayOfWeek = "";
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd").parse(weekDay);
            SimpleDateFormat format = new SimpleDateFormat("EEE");
            dayOfWeek = format.format(date);
        } catch (Exception e) {
        }
        return dayOfWeek;
    }

    /**
     * 恢复暂停
     *
     */
    public static void showResumePauseDialog(Activity context, final BundleResultCallback callback,
                                             final int code, final Boolean isDeposit, boolean isFixedInvestment) {
        // Code 15 picks the resume wording and 14 the pause wording. Each is then varied by fixed
        // investment, then by deposit versus withdrawal. Any other code leaves the message empty.
        // The code is passed back, with a null bundle, only when the user confirms.
        String Content = "";
        if (15 == code) {
            if (isFixedInvestment) {
                Content = "恢复定投计划后将执行定时扣款";
            } else {
                if (isDeposit) {
                    Content = "恢复存钱计划后将执行定时扣款";
                } else {
                    Content = "恢复取钱计划后将执行定时取款";
                }
            }
        } else if (14 == code) {
            if (isFixedInvestment) {
                Content = "暂停定投计划后将不再执行定时扣款";
            } else {
                if (isDeposit) {
                    Content = "暂停存钱计划后将不再执行定时扣款";
                } else {
                    Content = "暂停取钱计划后将不再执行定时取款";
                }
            }
        }

        new RatioDialog.RatioDialogBuilder(context)
                .setContent(Content)
                .setCancelText("取消")
                .setCancelListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setSubmitText("确定")
                .setSubmitListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (null != callback) {
                            callback.onResult(null, code);
                        }
                    }
                })
                .build().show();
    }

    /**
     * 终止
     *
     */
    public static void showTerminateDialog(final Activity context, final BundleResultCallback callback) {
        // Both buttons lead to a second dialog. The first logs event 50010 and opens
        // showConfirmDialog, whose confirm reports 16. The second logs 50020 and opens an
        // encouragement dialog, where only "我要放弃" reports 16 and "坚持梦想" just dismisses.
        new PlanDialog.PlanDialogBuilder(context)
                .setContent("为什么要终止这个计划呢？")
                .setCancelText("我完成心愿辣！\\(≧▽≦)/ ")
                .setCancelListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        AnalyticsHelper.trackEvent(AppPiggy.getApp(), "50010");

                        showConfirmDialog(context, "恭喜您！完成心愿！",
                                "终止后将不再继续定时扣款，且定投计划不可恢复","取消","确认终止", callback);
                    }
                })
                .setSureText("忍不了了，想花钱~T^T")
                .setSureListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        AnalyticsHelper.trackEvent(AppPiggy.getApp(), "50020");

                        new RatioDialog.RatioDialogBuilder(context)
                                .setTitle("坚持一下梦想就实现了！")
                                .setContent("终止后将不再继续定时扣款，且定投计划不可恢复")
                                .setSubmitText("坚持梦想")
                                .setSubmitListener(new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                                .setCancelText("我要放弃")
                                .setCancelListener(new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        if(null != callback){
                                            // 0x00000010 is 16, the same termination code that
                                            // showConfirmDialog reports.
                                            callback.onResult(null, 0x00000010);
                                        }
                                    }
                                })
                                .build().show();
                    }
                })
                .build().show();
    }

    public static void showConfirmDialog(final Activity context, String title, String content,String cancelText,String submitText, final BundleResultCallback callback) {
        // Submit dismisses the dialog and reports code 16 with a null bundle; cancel only
        // dismisses. The callback may be null.
        new RatioDialog.RatioDialogBuilder(context)
                .setTitle(title)
                .setContent(content)
                .setSubmitText(submitText)
                .setSubmitListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if(null != callback){
                            callback.onResult(null, 0x00000010);
                        }
                    }
                })
                .setCancelText(cancelText)
                .setCancelListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .build().show();
    }

    /**
     * 终止原因
     *
     */
    public static void showTerminationReason(Fragment fragment, int type, final FragTerminationReasonDialog.ReasonCallback callback) {
        // Shows the reason dialog on the fragment's FragmentManager with no tag, passing type
        // straight to newInstance.
        FragTerminationReasonDialog.newInstance(type).setListener(callback).show(fragment.getFragmentManager(), null);
    }

    /**
     * 选择计划类型
     *
     */
    public static void showPlanTypeDialog(final Activity context, final BundleResultCallback callback) {
        // Either button reports code 6: IT_TYPE "1" for a deposit plan, "2" for a withdrawal plan.
        // Unlike the other dialogs, this one does not null-check the callback, so the callback
        // must be non-null.
        new PlanDialog.PlanDialogBuilder(context)
                .setContent("请选择计划类型")
                .setCancelText("存钱计划")
                .setCancelListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Bundle bundle = new Bundle();
                        bundle.putString("IT_TYPE", "1");
                        callback.onResult(bundle, 6);
                    }
                })
                .setSureText("取钱计划")
                .setSureListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Bundle bundle = new Bundle();
                        bundle.putString("IT_TYPE", "2");
                        callback.onResult(bundle, 6);
                    }
                })
                .build().show();
    }

    /**
     * Reverses what formatCycle produces. Type "1" strips dashes, turning yyyy-MM-dd into
     * yyyyMMdd. Type "2" strips MONTH_LABEL and 日 and pads the number to two digits, so a day-5
     * label becomes "05". Types "3" and "4" take the last character, a Chinese weekday, and map it
     * to "1".."7". Any other type returns the input.
     */
    public static String convertDate(String date, String dayType) {
        String day = date;
        if (PiggyDialogs.TYPE_DEPOSIT.equals(dayType)) {
            date = date.replace("-","");
            day = date;
        } else if (PiggyDialogs.TYPE_WITHDRAW.equals(dayType)) {
            day = String.format("%02d", Integer.parseInt(date.replace(PlanCycleDialog.MONTH_LABEL, "").replace("日","")));
        } else if (PiggyDialogs.TYPE_CYCLE_DAY.equals(dayType) ||
                PiggyDialogs.TYPE_CYCLE_WEEK.equals(dayType)) {
            day = chineseToWeekday(date.substring(date.length()-1, date.length()));
        }
        return day;
    }

    /**
     * Renders a stored cycle for display according to the flag. "1" reformats yyyyMMdd as
     * yyyy-MM-dd. "2" gives 每月N日, with parseInt dropping leading zeros ("05" becomes 每月5日). "3"
     * and "4" give weekly and fortnightly weekday text such as 每周周一. Empty input shows "--", and
     * an unknown flag leaves the value as it is.
     */
    public static String formatCycle(String cycle,String equalFundTpbusinessFlag) {
        if(!StrUtils.isEmpty(cycle)) {
            if ("1".equals(equalFundTpbusinessFlag)) {
                cycle = DateUtils.timeFormat(cycle, "yyyyMMdd", "yyyy-MM-dd");
            } else if ("2".equals(equalFundTpbusinessFlag)) {
                cycle = "每月" + Integer.parseInt(cycle) + "日";
            } else if ("3".equals(equalFundTpbusinessFlag)) {
                cycle = "每周周" + weekdayToChinese(cycle);
            } else if ("4".equals(equalFundTpbusinessFlag)) {
                cycle = "每双周周" + weekdayToChinese(cycle);
            }
        }else{
            cycle = "--";
        }
        return cycle;
    }

    /**
     * Maps "1".."7" to Monday through Sunday, with Sunday written as 日. Any other value gives "".
     */
    private static String weekdayToChinese(String cycle){
        if(StrUtils.equals("1", cycle))
            return "一";
        else if(StrUtils.equals("2", cycle))
            return "二";
        else if(StrUtils.equals("3", cycle))
            return "三";
        else if(StrUtils.equals("4", cycle))
            return "四";
        else if(StrUtils.equals("5", cycle))
            return "五";
        else if(StrUtils.equals("6", cycle))
            return "六";
        else if(StrUtils.equals("7", cycle))
            return "日";
        else
            return "";
    }

    /**
     * The inverse of weekdayToChinese. It accepts both 日 and 七 for Sunday, so either label style
     * converts to "7".
     */
    private static String chineseToWeekday(String cycle){
        if(StrUtils.equals("一", cycle))
            return "1";
        else if(StrUtils.equals("二", cycle))
            return "2";
        else if(StrUtils.equals("三", cycle))
            return "3";
        else if(StrUtils.equals("四", cycle))
            return "4";
        else if(StrUtils.equals("五", cycle))
            return "5";
        else if(StrUtils.equals("六", cycle))
            return "6";
        else if(StrUtils.equals("日", cycle) || StrUtils.equals("七", cycle))
            return "7";
        else
            return "";
    }

    public static void setCompoundDrawable(Context context,int drawableId,TextView textView,int direction){
        if(context == null || context.getResources() == null){
            return;
        }
        // setCompoundDrawables uses the bounds already set on each drawable, so the bounds are set
        // to the minimum size first. A direction that is not one of the four Gravity constants
        // leaves the text view unchanged.
        Drawable nav = context.getResources().getDrawable(drawableId);
        nav.setBounds(0, 0, nav.getMinimumWidth(), nav.getMinimumHeight());

        if(Gravity.LEFT == direction){
            textView.setCompoundDrawables(nav, null, null, null);
        }else if(Gravity.TOP == direction){
            textView.setCompoundDrawables(null, nav, null, null);
        }else if(Gravity.RIGHT == direction){
            textView.setCompoundDrawables(null, null, nav, null);
        }else if(Gravity.BOTTOM == direction){
            textView.setCompoundDrawables(null, null, null, nav);
        }
    }

    public static String lastFourDigits(String bankCardNo){
        // Returns the last four characters. Input that is empty or shorter than four characters
        // comes back unchanged.
        if(!StrUtils.isEmpty(bankCardNo) && bankCardNo.length()>=4){
            return bankCardNo.substring(bankCardNo.length()-4, bankCardNo.length());
        }
        return bankCardNo;
    }
}
