/*
 * Shows a year, month and day wheel picker that only accepts dates after a lower bound. setDate,
 * first run from onFinishInflate with null, takes that bound from startDate, or else from the
 * server date stored as "SYS_TIME", or else from the device clock, and stores bound plus one day
 * as the limit and, optionally, as the initial selection. initWheels then builds adapters and
 * listeners; year and month changes rebuild the day wheel through updateDays, and scroll-finished
 * listeners snap wheels back to the limit when isSelectedAfterStart fails. The confirm button
 * passes a yyyy-MM-dd string to dayListener or pops a hint. Wheel indices map to values by fixed
 * offsets: year index plus 2000, month and day index plus 1.
 */
package com.evlavo.piggy.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlavo.lib.utils.DateUtils;
import com.evlavo.lib.utils.LogUtils;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.piggy.component.AppPiggy;
import com.evlavo.piggy.widget.wheel.WheelChangedListener;
import com.evlavo.piggy.widget.wheel.WheelScrollListener;
import com.evlavo.piggy.widget.wheel.WheelView;
import com.evlavo.piggy.widget.wheel.adapters.AbstractWheelAdapter;

import evlavo.android.piggy.R;
import evlavo.android.piggy.dialog.MonthDayPickDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期选择（年月日）
 */
public class LayDataPickView extends LinearLayout implements View.OnClickListener {

    WheelView monthWheel;
    WheelView yearWheel;
    WheelView dayWheel;

    DateWheelAdapter monthAdapter;
    DateWheelAdapter yearAdapter;
    DateWheelAdapter dayAdapter;
    private String startDate;
    /**
     * Value of index 0 on the year wheel; every year index conversion adds or subtracts it.
     */
    private final int MIN_YEAR = 2000;
    /**
     * Selected values are 1-based and stay -1 until setDate fills them.
     */
    private int selectedYear = -1;
    private int selectedMonth = -1;
    private int selectedDay = -1;
    /**
     * Limit fields hold the earliest accepted date, one day after the bound, and are where wheels
     * snap back to.
     */
    private int limitYear = -1;
    private int limitMonth = -1;
    private int limitDay = -1;
    /**
     * Receives "1" and the chosen yyyy-MM-dd date on confirm.
     */
    MonthDayPickDialog.OnDateSelectListener dayListener;


    public LayDataPickView(Context context) {
        super(context);
    }

    public LayDataPickView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LayDataPickView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The wheels and the confirm button exist only once inflation has finished, so setup starts
     * here.
     */
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    /**
     * @methodName : initViews
     */
    private void initViews() {
        findViewById(R.id.tvSure).setOnClickListener(this);

        monthWheel = (WheelView) findViewById(R.id.month);
        yearWheel = (WheelView) findViewById(R.id.year);
        dayWheel = (WheelView) findViewById(R.id.day);

        // With no date given, the initial selection defaults to the limit date.
        setDate(null);


    }

    public void setDayListener(MonthDayPickDialog.OnDateSelectListener dayListener) {
        this.dayListener = dayListener;
    }

    /**
     * 指定开始日期，只能选择其之后的日期
     */
    public void setOnlyStartDate(String date) {
        // Expected in yyyyMMdd form. isSelectedAfterStart reads it at once, but limits and the
        // initial selection use it only when setDate runs after this call.
        this.startDate = date;
    }

    /**
     * @methodName : initWheels
     */
    private void initWheels() {
        /**
         * 年、月 wheel 变化的监听
         */
        WheelChangedListener yearMonthChangedListener = new WheelChangedListener() {
            // Updates both highlight indices, then rebuilds the day wheel so its length matches
            // the new month, e.g. moving to a non-leap February leaves 28 days.
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                yearAdapter.selectedIndex = yearWheel.getCurrentItem();
                yearWheel.invalidateWheel(true);
                monthAdapter.selectedIndex = monthWheel.getCurrentItem();
                monthWheel.invalidateWheel(true);
                updateDays(yearWheel, monthWheel);
            }
        };

        /**
         * month
         */
        monthAdapter = new DateWheelAdapter(getContext(), 1, 12, selectedMonth - 1, 3);
        monthWheel.setViewAdapter(monthAdapter);
        monthWheel.setCurrentItem(selectedMonth - 1);

        /**
         * year
         */
        yearAdapter = new DateWheelAdapter(getContext(), 2000, 2100, selectedYear - MIN_YEAR, 1);
        yearWheel.setViewAdapter(yearAdapter);

        yearWheel.setCurrentItem(selectedYear - MIN_YEAR);

        // Must run before the day item is set, because it creates the day adapter.
        updateDays(yearWheel, monthWheel);
        dayWheel.setCurrentItem(selectedDay - 1);

        // wheel 的监听处理
        monthWheel.addChangingListener(yearMonthChangedListener);
        monthWheel.addScrollingListener(new WheelScrollListener() {

            public void onScrollingFinished(WheelView wheel) {
                // Snaps only the month to limitMonth and raises the day to limitDay if it is
                // lower; the year wheel is left as it is.
                if (!isSelectedAfterStart()) {
                    monthWheel.setCurrentItem(limitMonth - 1);
                    monthWheel.invalidate();
                    if (limitDay - 1 > dayWheel.getCurrentItem()) {
                        dayWheel.setCurrentItem(limitDay - 1);
                        dayWheel.invalidate();
                    }
                }
            }

            public void onScrollingStarted(WheelView wheel) {
            }
        });

        yearWheel.addChangingListener(yearMonthChangedListener);
        yearWheel.addScrollingListener(new WheelScrollListener() {

            public void onScrollingFinished(WheelView wheel) {
                // Resets year, month and day to the limit, rebuilding the day wheel for the limit
                // month before setting the day.
                if (!isSelectedAfterStart()) {
                    yearWheel.setCurrentItem(limitYear - 2000);
                    yearWheel.invalidate();
                    monthWheel.setCurrentItem(limitMonth - 1);
                    monthWheel.invalidate();
                    updateDays(yearWheel, monthWheel);
                    dayWheel.setCurrentItem(limitDay - 1);
                    dayWheel.invalidate();
                }
            }

            public void onScrollingStarted(WheelView wheel) {

            }
        });
    }

    /**
     * 设置日期
     *
     * @methodName : setDate
     */
    public void setDate(String date) {
        try {
            // 获取服务器最新时间
            String severTime = AppPiggy.getApp().getsF().getString("SYS_TIME", "");
            // A given date keeps its parsed year, month and day as the selection, so only the
            // limits are computed (onlyLimit true).
            if (!StrUtils.isEmpty(date) && date.contains("-")) {
                String[] split = date.split("-");
                selectedYear = Integer.parseInt(split[0]);
                selectedMonth = Integer.parseInt(split[1]);
                selectedDay = Integer.parseInt(split[2]);
                if (!StrUtils.isEmpty(startDate)) {
                    setDateFromStart(true);
                } else if (!StrUtils.isEmpty(severTime)) {
                    setDateFromServer(severTime, true);
                } else {
                    setLocalTime(true);
                }
            } else {
                if (!StrUtils.isEmpty(startDate)) {
                    setDateFromStart(false);
                } else if (!StrUtils.isEmpty(severTime)) {
                    setDateFromServer(severTime, false);
                    LogUtils.d("severTime", "--" + limitYear + "---" + limitMonth + "---" + limitDay);
                } else {
                    setLocalTime(false);
                }
            }
        } catch (Exception e) {
            // A malformed date, such as one with fewer than three parts, falls back to the device
            // date for both selection and limit.
            setLocalTime(false);
        }

        // The wheels are rebuilt after every setDate call.
        initWheels();
    }

    /**
     * 依据开始日期设置上下限
     */
    private void setDateFromStart(boolean onlyLimit) {
        // The bound is startDate plus one day; Calendar carries month and year over, so the last
        // day of December becomes January 1 of the next year.
        long startDateLong = DateUtils.getTimeFormatLong(startDate, "yyyyMMdd");

        try {
            Calendar calendarLimit = Calendar.getInstance();
            calendarLimit.setTimeInMillis(startDateLong);
            calendarLimit.add(Calendar.DATE, 1);
            if (!onlyLimit) {
                selectedYear = calendarLimit.get(Calendar.YEAR);
                selectedMonth = calendarLimit.get(Calendar.MONTH) + 1;
                selectedDay = calendarLimit.get(Calendar.DAY_OF_MONTH);
            }
            limitYear = calendarLimit.get(Calendar.YEAR);
            limitMonth = calendarLimit.get(Calendar.MONTH) + 1;
            limitDay = calendarLimit.get(Calendar.DAY_OF_MONTH);

        } catch (Exception e) {
        }
    }

    /**
     * 依据服务器时间设置上下限
     */
    private void setDateFromServer(String serverTime, boolean onlyLimit) {
        try {
            // Parses the server date, adds a day and reformats it, then reads the year before the
            // first "-", the month at positions 5 to 7 and the day at positions 8 to 10; any
            // failure leaves the fields unchanged.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date severDate = sdf.parse(serverTime);
            Calendar index = Calendar.getInstance();
            index.setTime(severDate);
            index.add(Calendar.DATE, 1);
            String string = sdf.format(index.getTime());
            if (!onlyLimit) {
                selectedYear = Integer.parseInt(string.substring(0, string.indexOf("-")));
                selectedMonth = Integer.parseInt(string.substring(5, 7));
                selectedDay = Integer.parseInt(string.substring(8, 10));
            }
            limitYear = Integer.parseInt(string.substring(0, string.indexOf("-")));
            limitMonth = Integer.parseInt(string.substring(5, 7));
            limitDay = Integer.parseInt(string.substring(8, 10));
        } catch (Exception e) {
        }
    }


    /**
     * @methodName : updateDays
     */
    void updateDays(WheelView year, WheelView month) {
        Calendar calendar = Calendar.getInstance();

        calendar.set(Calendar.YEAR, year.getCurrentItem() + MIN_YEAR);
        calendar.set(Calendar.MONTH, month.getCurrentItem());
        // 取得日期数目
        int maxDays = getDaysInMonth(year.getCurrentItem() + MIN_YEAR, month.getCurrentItem() + 1);

        // Keeps the previous day where it fits, e.g. a selected 31 in a 30-day month becomes index
        // 29, day 30.
        int currentDay = Math.min(maxDays - 1, selectedDay - 1);
        dayAdapter = new DateWheelAdapter(getContext(), 1, maxDays, currentDay, 2);
        dayWheel.setViewAdapter( dayAdapter);

        dayWheel.setCurrentItem(currentDay);
        dayWheel.addChangingListener(wheelChangedListener);
        dayWheel.invalidate();

        dayWheel.addScrollingListener(new WheelScrollListener() {

            // Only the day snaps back here, and selectedDay is kept in step with the wheel so
            // later rebuilds keep it.
            public void onScrollingFinished(WheelView wheel) {
                if (!isSelectedAfterStart()) {
                    dayWheel.setCurrentItem(limitDay - 1);
                    dayWheel.invalidate();
                    selectedDay = dayWheel.getCurrentItem() + 1;
                } else {
                    selectedDay = dayWheel.getCurrentItem() + 1;
                }
            }

            public void onScrollingStarted(WheelView wheel) {

            }
        });

    }

    /**
     * 日 wheel 变化的监听
     */
    WheelChangedListener wheelChangedListener = new WheelChangedListener() {
        // Moves the day highlight to the current item and redraws the wheel.
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            dayAdapter.selectedIndex = dayWheel.getCurrentItem();
            LogUtils.d("mDayAdp.currentValue" + dayAdapter.selectedIndex);
            dayWheel.invalidateWheel(true);

        }
    };

    /**
     * Builds the date from the wheels and returns true only if it is strictly later than the bound
     * (startDate, else SYS_TIME, else the device date); picking the bound day itself returns false
     * and the next day returns true.
     */
    private boolean isSelectedAfterStart() {
        int year = yearWheel.getCurrentItem() + MIN_YEAR;
        int month = monthWheel.getCurrentItem() + 1;
        int day = dayWheel.getCurrentItem() + 1;

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String todayStr = AppPiggy.getApp().getsF().getString("SYS_TIME", "");
        LogUtils.d("severTime", todayStr);
        if (!StrUtils.isEmpty(startDate)) {
            todayStr = DateUtils.dateFormat(startDate, "yyyyMMdd", "yyyy-MM-dd");
        } else if (StrUtils.isEmpty(todayStr)) {
            todayStr = sdf.format(new Date());
        }

        // Zero-padded so the text parses with the yyyy-MM-dd pattern, e.g. month 3 becomes "03".
        String selectedDate = year + "-" + (month < 10 ? "0" + month : month) + "-" + (day < 10 ? "0" + day : day);
        long todayLong, selectedLong;
        try {
            Date today = sdf.parse(todayStr);
            Date seleted = sdf.parse(selectedDate);
            todayLong = today.getTime();
            selectedLong = seleted.getTime();
        } catch (Exception e) {
            // A parse failure counts as not after the bound, so confirm is refused.
            return false;
        }
        if (todayLong >= selectedLong) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Setting DATE to 1 stops the current day of month from pushing the month forward; rolling
     * back one day then wraps to the last day without changing the month, giving 31 for January
     * and 28 or 29 for February.
     */
    public static int getDaysInMonth(int year, int month) {
        Calendar cal = Calendar.getInstance();

        cal.set(Calendar.YEAR, year); // year为int
        cal.set(Calendar.MONTH, month - 1); // MONTH为0-based
        cal.set(Calendar.DATE, 1);
        cal.roll(Calendar.DATE, -1);
        return cal.get(Calendar.DATE);
    }

    /**
     * 依据当前时间设置上下限
     */
    private void setLocalTime(boolean onlyLimit) {
        // The device date plus one day serves as the limit and, unless onlyLimit is set, as the
        // selection.
        try {
            Calendar calendarLimit = Calendar.getInstance();
            calendarLimit.add(Calendar.DATE, 1);
            if (!onlyLimit) {
                selectedYear = calendarLimit.get(Calendar.YEAR);
                selectedMonth = calendarLimit.get(Calendar.MONTH) + 1;
                selectedDay = calendarLimit.get(Calendar.DAY_OF_MONTH);
            }
            limitYear = calendarLimit.get(Calendar.YEAR);
            limitMonth = calendarLimit.get(Calendar.MONTH) + 1;
            limitDay = calendarLimit.get(Calendar.DAY_OF_MONTH);

        } catch (Exception e) {
        }
    }


    /**
     * Highlights the item whose index equals selectedIndex; getItem stores the index in position
     * before delegating, and configureTextView colours the text when position matches.
     */
    private class DateWheelAdapter extends AbstractWheelAdapter {

        int selectedIndex;

        public DateWheelAdapter(Context context, int min, int max, int current, int zeroCount) {
            super(context, min, max);
            selectedIndex = current;
            setGravity(Gravity.CENTER);
            setLabelType(zeroCount);
        }

        @Override
        protected void configureTextView(TextView textView) {
            super.configureTextView(textView);
            if (position == selectedIndex) textView.setTextColor(LayDataPickView.this.getContext().getResources().getColor(R.color.item_text_color));
            textView.setTypeface(Typeface.SANS_SERIF);
        }

        private int position;

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            position = index;
            return super.getItem(index, cachedView, parent);
        }

    }

    public void onClick(View view) {
        if (view.getId() == R.id.tvSure) {
            int year = yearWheel.getCurrentItem() + MIN_YEAR;
            int month = monthWheel.getCurrentItem() + 1;
            int day = dayWheel.getCurrentItem() + 1;
            if (isSelectedAfterStart()) {
                // Builds the same zero-padded yyyy-MM-dd text that isSelectedAfterStart checks.
                dayListener.onDateSelected("1",
                        (new StringBuffer().append(year + "-").append(month < 10 ? "0" + month : month).append("-").append(day < 10 ? "0" + day : day)).toString());
            } else {
                if (!StrUtils.isEmpty(startDate)) {
                    // The hint shows the start date as M月d日 when one is set, otherwise asks for a
                    // date after today.
                    LogUtils.pop("请选择" + DateUtils.timeFormat(startDate, "yyyyMMdd", "M月d日") + "之后的日期");
                } else {
                    LogUtils.pop("请选择今天之后的日期");
                }
            }
        }

    }
}
