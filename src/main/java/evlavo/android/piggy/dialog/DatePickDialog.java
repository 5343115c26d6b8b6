/*
 * Shows a bottom-anchored dialog with year, month and day wheels and reports the chosen date as a
 * zero-padded year-month-day string. The constructor works out a start date and a minimum date
 * from the given string, the stored SYS_TIME value or the device clock, and onCreate then opens
 * the wheels at the start date. A month or year change rebuilds the day wheel so its length
 * matches the month. Each wheel's scroll-finished listener snaps back toward the minimum date when
 * the selection is not later than the reference day, and confirming repeats that check before
 * calling the listener.
 */
package evlavo.android.piggy.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evlavo.lib.utils.LogUtils;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.lib.utils.SysUtils;
import com.evlavo.piggy.component.AppPiggy;
import com.evlavo.piggy.widget.wheel.WheelChangedListener;
import com.evlavo.piggy.widget.wheel.WheelScrollListener;
import com.evlavo.piggy.widget.wheel.WheelView;
import com.evlavo.piggy.widget.wheel.adapters.AbstractWheelAdapter;
import com.evlavo.piggy.widget.wheel.adapters.ArrayWheelAdapter;

import evlavo.android.piggy.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Wheel items map to values by fixed offsets: year index plus 2000, month index plus 1, day index
 * plus 1.
 */
public class DatePickDialog extends Dialog implements View.OnClickListener {

    WheelView monthWheel;
    WheelView yearWheel;
    WheelView dayWheel;

    MonthWheelAdapter monthAdapter;
    NumberWheelAdapter yearAdapter;
    NumberWheelAdapter dayAdapter;

    private Context context;
    MonthDayPickDialog.OnDateSelectListener listener;
    /**
     * The start fields hold the date the wheels open on, with a 1-based month and day; -1 means
     * not yet set.
     */
    private int startYear = -1;
    private int startMonth = -1;
    private int startDay = -1;

    /**
     * The minimum fields hold the earliest date the scroll listeners snap back to; they stay -1
     * when a start date is given but no SYS_TIME value is stored.
     */
    private int minYear = -1;
    private int minMonth = -1;
    private int minDay = -1;

    public DatePickDialog(Context context, String startDate, MonthDayPickDialog.OnDateSelectListener listener) {
        super(context, R.style.uMengDialog);
        this.context = context;
        this.listener = listener;
        parseStartDate(startDate);
    }

    /**
     * Given a "year-month-day" string, the start comes from its three parts and the minimum is the
     * day after SYS_TIME. Otherwise both are the day after SYS_TIME, or tomorrow by the device
     * clock when SYS_TIME is empty.
     */
    private void parseStartDate(String date) {
        try {
            String svrTime = AppPiggy.getApp().getsF().getString("SYS_TIME", "");
            if (!StrUtils.isEmpty(date) && date.contains("-")) {
                String[] strArr = date.split("-");
                startYear = Integer.parseInt(strArr[0]);
                startMonth = Integer.parseInt(strArr[1]);
                startDay = Integer.parseInt(strArr[2]);

                if (!StrUtils.isEmpty(svrTime)) {
                    Date date1 = new SimpleDateFormat("yyyy-MM-dd").parse(svrTime);// 初始日期
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date1);
                    // Adding one day through Calendar carries over month and year ends, so the
                    // last day of a month becomes day 1 of the next.
                    calendar.add(Calendar.DAY_OF_MONTH, 1);
                    String svrTime1 = new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
                    // The reformatted string is fixed-width yyyy-MM-dd, so characters 5 to 7 and 8
                    // to 10 are always the two-digit month and day.
                    minYear = Integer.parseInt(svrTime1.substring(0, svrTime1.indexOf("-")));
                    minMonth = Integer.parseInt(svrTime1.substring(5, 7));
                    minDay = Integer.parseInt(svrTime1.substring(8, 10));
                }
            } else {
                if (!StrUtils.isEmpty(svrTime)) {
                    Date date1 = new SimpleDateFormat("yyyy-MM-dd").parse(svrTime);// 初始日期
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date1);
                    calendar.add(Calendar.DAY_OF_MONTH, 1);
                    String svrTime1 = new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
                    startYear = Integer.parseInt(svrTime1.substring(0, svrTime1.indexOf("-")));
                    startMonth = Integer.parseInt(svrTime1.substring(5, 7));
                    startDay = Integer.parseInt(svrTime1.substring(8, 10));
                    minYear = Integer.parseInt(svrTime1.substring(0, svrTime1.indexOf("-")));
                    minMonth = Integer.parseInt(svrTime1.substring(5, 7));
                    minDay = Integer.parseInt(svrTime1.substring(8, 10));
                    LogUtils.d("severTime","--"+minYear+"---"+minMonth+"---"+minDay);
                }else {
                    setTomorrowAsDefault();
                }
            }

        } catch (Exception e) {
            // This runs on any parse failure, including a date string with fewer than three parts.
            // It replaces all six fields with tomorrow, even if some were already set above.
            setTomorrowAsDefault();
        }

    }

    //将明天的日期当做默认值
    private void setTomorrowAsDefault() {
        try {
        // Calendar.MONTH is zero-based, hence the plus one below.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, 1);
            startYear = calendar.get(Calendar.YEAR);
            startMonth = calendar.get(Calendar.MONTH) + 1;
            startDay = calendar.get(Calendar.DAY_OF_MONTH);
            minYear = calendar.get(Calendar.YEAR);
            minMonth = calendar.get(Calendar.MONTH) + 1;
            minDay = calendar.get(Calendar.DAY_OF_MONTH);
        } catch (Exception e) {

        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_data_pick);
        // The width is the full value from SysUtils.getWidth; the height wraps the content.
        getWindow().setLayout((int) (SysUtils.getWidth(context) * 1.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
        findViewById(R.id.tvCancle).setOnClickListener(this);
        findViewById(R.id.tvSure).setOnClickListener(this);
        monthWheel = (WheelView) findViewById(R.id.month);
        yearWheel = (WheelView) findViewById(R.id.year);
        dayWheel = (WheelView) findViewById(R.id.day);

        // The month and year wheels share this listener. It moves each highlight to the current
        // item and remembers the current day in startDay so updateDayWheel keeps it. It then
        // rebuilds the day wheel for the selected month's length.
        WheelChangedListener changedListener = new WheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                yearAdapter.selectedValue = yearWheel.getCurrentItem();
                yearWheel.invalidateWheel(true);
                monthAdapter.selectedIndex = monthWheel.getCurrentItem();
                monthWheel.invalidateWheel(true);
                startDay = dayWheel.getCurrentItem() + 1;
                updateDayWheel(yearWheel, monthWheel);

            }


        };

        // For example, a start month of 3 selects item 2, the third label.
        int monthIndex = startMonth - 1;
        String[] monthArr = new String[]{"1月", "2月", "3月", "4月", "5月", "6月", "7月", "8月", "9月", "10月", "11月", "12月"};
        monthAdapter = new MonthWheelAdapter(context, monthArr, monthIndex);
        monthWheel.setViewAdapter(monthAdapter);
        monthWheel.setCurrentItem(monthIndex);
        monthWheel.addChangingListener(changedListener);

        monthWheel.addScrollingListener(new WheelScrollListener() {

            //滚动完成
            @Override
            public void onScrollingFinished(WheelView wheel) {
                // If the chosen date is not after the reference day, the month returns to the
                // minimum month. The day is raised to the minimum day only when it is lower.
                boolean isSelectedTimeAfterToday = isSelectedAfterToday();
                if (!isSelectedTimeAfterToday) {
                    monthWheel.setCurrentItem(minMonth - 1);
                    monthWheel.invalidate();
                    if(minDay-1>dayWheel.getCurrentItem()){
                        dayWheel.setCurrentItem(minDay-1);
                        dayWheel.invalidate();
                    }
                }
            }

            //滚动开始
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }
        });

        // The year wheel spans 2000 to 2100, which is 101 items, so a start year of 2000 plus N
        // opens at item N.
        final int baseYear = 2000;

        int yearIndex = startYear - baseYear;
        yearAdapter = new NumberWheelAdapter(context, baseYear, 2100, yearIndex, 1);
        yearWheel.setViewAdapter(yearAdapter);
        yearWheel.setCurrentItem(yearIndex);
        yearWheel.addChangingListener(changedListener);
        yearWheel.addScrollingListener(new WheelScrollListener() {

            @Override
            public void onScrollingFinished(WheelView wheel) {
                boolean isSelectedTimeAfterToday = isSelectedAfterToday();
                if (!isSelectedTimeAfterToday) {

                    // The month is reset and the day wheel rebuilt before the day is set, so the
                    // minimum day index exists in the rebuilt wheel.
                    yearWheel.setCurrentItem(minYear - baseYear);
                    yearWheel.invalidate();

                    monthWheel.setCurrentItem(minMonth - 1);
                    monthWheel.invalidate();
                    updateDayWheel(yearWheel, monthWheel);

                    dayWheel.setCurrentItem(minDay-1);
                    dayWheel.invalidate();
                }
            }

            @Override
            public void onScrollingStarted(WheelView wheel) {

            }
        });
        // The day wheel is built only after the year and month wheels hold their start items, then
        // opened at the start day.
        updateDayWheel(yearWheel, monthWheel);
        dayWheel.setCurrentItem(startDay - 1);

        getWindow().setGravity(Gravity.BOTTOM);
        this.setCanceledOnTouchOutside(false);
    }


    //日改变时，更新选中的日
    WheelChangedListener dayChangeListener = new WheelChangedListener() {
        // Created along with the dialog, this moves the day highlight to the new current item.
        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            dayAdapter.selectedValue = dayWheel.getCurrentItem();
            LogUtils.d("mDayAdp.currentValue" + dayAdapter.selectedValue);
            dayWheel.invalidateWheel(true);
        }
    };

    /**
     * Rebuilds the day adapter for the month shown on the wheels and clamps the current day to
     * that month's length.
     */
    void updateDayWheel(WheelView yearWheel, WheelView monthWheel) {
        Calendar calendar = Calendar.getInstance();
        // The day is set to 1 before the year and month, so a current day such as 31 cannot roll
        // the calendar into the following month when a shorter month is set.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.YEAR, yearWheel.getCurrentItem() + 2000);
        calendar.set(Calendar.MONTH, monthWheel.getCurrentItem());
        // Without a remembered startDay this is day 1, index 0.
        int actualCur = calendar.get(Calendar.DATE) - 1;
        if (-1 != startDay) {
            actualCur = startDay - 1;
        }
        // getActualMaximum gives the month length, for example 29 for February in a leap year.
        int actualMax = calendar.getActualMaximum(Calendar.DATE);
        dayAdapter = new NumberWheelAdapter(context, 1, actualMax, actualCur, 2);
        dayWheel.setViewAdapter(dayAdapter);
        dayWheel.addChangingListener(dayChangeListener);
        dayWheel.addScrollingListener(new WheelScrollListener() {

            @Override
            public void onScrollingFinished(WheelView wheel) {
                boolean isSelectedTimeAfterToday = isSelectedAfterToday();
                if (!isSelectedTimeAfterToday) {
                    dayWheel.setCurrentItem(minDay-1);
                    dayWheel.invalidate();
                }
            }

            @Override
            public void onScrollingStarted(WheelView wheel) {

            }
        });

        // This clamps the day. With day 31 selected (item 30) and a 30-day month, min(30, 31) is
        // 30, so item 29, day 30, is chosen.
        int checked = Math.min(actualMax, dayWheel.getCurrentItem() + 1);
        dayWheel.setCurrentItem(checked - 1, true);
    }


    /**
     * A wheel adapter over a numeric range that colors the item whose index equals selectedValue;
     * selectedValue is an index into the range, not the number shown.
     */
    private class NumberWheelAdapter extends AbstractWheelAdapter {

        int currentIndex;
        int selectedValue;

        public NumberWheelAdapter(Context context, int minValue, int maxValue, int selectedValue, int tag) {
            super(context, minValue, maxValue);
            this.selectedValue = selectedValue;
            setGravity(Gravity.CENTER);
            setLabelType(tag);
        }

        @Override
        protected void configureTextView(TextView view) {
            super.configureTextView(view);
            if (currentIndex == selectedValue) {
                view.setTextColor(AppPiggy.getAppPiggy().getResources().getColor(R.color.item_text_color));
            }
            view.setTypeface(Typeface.SANS_SERIF);
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            // The index is recorded before the base class builds the view, so configureTextView
            // can compare the index being drawn with selectedValue.
            currentIndex = index;
            return super.getItem(index, cachedView, parent);
        }
    }

    /**
     * Uses the same highlighting scheme as NumberWheelAdapter, over the fixed month labels.
     */
    private class MonthWheelAdapter extends ArrayWheelAdapter<String> {

        int currentIndex;
        int selectedIndex;

        public MonthWheelAdapter(Context context, String[] items, int selectedIndex) {
            super(context, items);
            this.selectedIndex = selectedIndex;
            setGravity(Gravity.CENTER);
        }

        @Override
        protected void configureTextView(TextView view) {
            super.configureTextView(view);
            if (currentIndex == selectedIndex) {
                view.setTextColor(AppPiggy.getAppPiggy().getResources().getColor(R.color.item_text_color));
            }
            view.setTypeface(Typeface.SANS_SERIF);
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            currentIndex = index;
            return super.getItem(index, cachedView, parent);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvCancle:
                dismiss();
                break;

            case R.id.tvSure:
                // Reads the wheels through their offsets and formats a zero-padded date, so month
                // 3 and day 7 end in "-03-07". This dialog reports condition "1".
                int year = yearWheel.getCurrentItem() + 2000;
                int month = monthWheel.getCurrentItem() + 1;
                int day = dayWheel.getCurrentItem() + 1;
                // A date that is not later than the reference day shows a popup and keeps the
                // dialog open.
                boolean isSelectedTimeAfterToday = isSelectedAfterToday();
                if (!isSelectedTimeAfterToday) {
                    LogUtils.pop("请选择今天之后的日期");
                    return;
                }
                StringBuffer sb = new StringBuffer();
                sb.append(year + "-").append(month < 10 ? ("0" + month + "-") : (month + "-")).append(day < 10 ? ("0" + day) : (day));
                listener.onDateSelected("1", sb.toString());
                dismiss();
                break;
        }

    }

    /**
     * 选择日期是否晚于今天
     *
     * @return
     */
    private boolean isSelectedAfterToday() {
        // Builds the selected date as yyyy-MM-dd and compares it with SYS_TIME, or with today's
        // device date when that is empty. Equal days return false, and so does a parse failure.
        int year = yearWheel.getCurrentItem() + 2000;
        int month = monthWheel.getCurrentItem() + 1;
        int day = dayWheel.getCurrentItem() + 1;
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String sysTime = AppPiggy.getApp().getsF().getString("SYS_TIME", "");
        LogUtils.d("severTime",sysTime);
        if (StrUtils.isEmpty(sysTime)) {
            sysTime = format.format(new Date());
        }
        StringBuffer compareTime = new StringBuffer();
        compareTime.append(year + "-").append(month < 10 ? ("0" + month + "-") : (month + "-")).append(day < 10 ? ("0" + day) : (day));
        try {
            Date d1 = format.parse(sysTime);
            Date d2 = format.parse(compareTime.toString());
            long todayTime = d1.getTime();
            long selectedTime = d2.getTime();
            return todayTime < selectedTime ? true : false;
        } catch (Exception e) {
            return false;
        }
    }
}
