/*
 * Lets the user choose how often a savings, withdrawal or fixed-investment plan repeats and on
 * which day. The choice is reported as a cycle code plus a text value through a
 * MonthDayPickDialog.OnDateSelectListener. The layout holds four panels (the cycle list, a
 * day-of-month grid, a weekday list and a date picker), and the code switches between them so that
 * one is visible at a time. initData picks the first panel from mode, and tapping a cycle slides
 * in the matching detail panel. The close icons and the back key step back to the cycle list
 * before closing. cycleCode and selectedValue decide which entries start highlighted.
 */
package evlavo.android.piggy.dialog;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evlavo.lib.utils.StrUtils;
import com.evlavo.lib.utils.SysUtils;
import com.evlavo.piggy.adapter.DayChoiceAdp;
import com.evlavo.piggy.adapter.PlanCycleAdp;
import com.evlavo.piggy.adapter.PlanCycleChoiceAdp;
import com.evlavo.piggy.widget.LayDataPickView;

import evlavo.android.piggy.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 周期及日期选择对话框
 */

public class PlanDataPickDialog extends BaseWindowDialog implements View.OnClickListener {

    private ImageView closeIcon;
    private ImageView closeMonthDayIcon;
    private ImageView closeDayIcon;
    private ImageView closeRobotDayIcon;
    private LinearLayout layPlanWay;
    private LinearLayout layDayChoice;
    private LinearLayout layRobotDayChoice;
    private LayDataPickView datePick;

    private TextView titleText;
    private TextView monthDayTitle;
    private TextView singleDateTitle;

    private ListView cycleList;
    private ListView weekList;//每周
    private GridView dayGrid;

    /**
     * The mode decides the titles, which cycle entries are offered, and whether the cycle list is
     * skipped.
     */
    public static final int MODE_SAVE = 1;//储蓄
    public static final int MODE_WITHDRAW = 2;//取钱
    public static final int MODE_FIXED = 3;//定投

    /**
     * Cycle codes are read from cycleCode and sent back as the first argument of onDateSelected.
     */
    public static final String CODE_ONE = "1";//仅此一次
    public static final String CODE_TWO = "2";//每月一次
    public static final String CODE_THREE = "3";//每周
    public static final String CODE_FOUR = "4";//每双周

    /**
     * The code of the cycle chosen earlier; together with selectedValue it preselects entries,
     * e.g. code 2 with 每月15日 highlights grid cell 14.
     */
    private String cycleCode;
    private String selectedValue;
    /**
     * A date in yyyyMMdd form; initData replaces it with the day before and then passes it to
     * datePick.
     */
    private String startDate;


    private int mode = MODE_SAVE;


    private MonthDayPickDialog.OnDateSelectListener listener;

    /**
     * mode should be one of the MODE constants. Any other value leaves the titles unset, and
     * because it is not MODE_SAVE the dialog goes to a cycle list with no entries.
     */
    public PlanDataPickDialog(Context context, String cycleCode, String selectedValue, MonthDayPickDialog.OnDateSelectListener
            listener, int mode, String startDate) {
        super(context, HEIGHT_SHORT);
        this.listener = listener;
        this.cycleCode = cycleCode;
        this.selectedValue = selectedValue;
        this.mode = mode;
        this.startDate = startDate;
    }

    @Override
    public void onClick(View v) {
        // Returns early when SysUtils.isFastClick reports true, so such a tap does nothing.
        if (SysUtils.isFastClick()) {
            return;
        }


        // Every close icon acts like the back key: it returns to the cycle list if a detail panel
        // is showing, and otherwise closes the dialog.
        switch (v.getId()) {
            case R.id.ivClose:
                interceptBackKey();
                break;
            case R.id.ivMonthDayClose:
                interceptBackKey();
                break;
            case R.id.ivDayClose:
                interceptBackKey();
                break;
            case R.id.ivRobotDayClose:
                interceptBackKey();
                break;

        }
    }

    @Override
    void initViews() {
        closeDayIcon = (ImageView) findViewById(R.id.ivDayClose);
        closeDayIcon.setOnClickListener(this);
        closeRobotDayIcon = (ImageView) findViewById(R.id.ivRobotDayClose);
        closeRobotDayIcon.setOnClickListener(this);
        layPlanWay = (LinearLayout) findViewById(R.id.lay_plan_way);
        titleText = (TextView) findViewById(R.id.tvDialogTitle);
        cycleList = (ListView) findViewById(R.id.lvPlanCycle);
        closeIcon = (ImageView) findViewById(R.id.ivClose);
        closeIcon.setOnClickListener(this);
        layDayChoice = (LinearLayout) findViewById(R.id.lay_plan_day_choice_view);
        dayGrid = (GridView) findViewById(R.id.gvData);
        closeMonthDayIcon = (ImageView) findViewById(R.id.ivMonthDayClose);
        closeMonthDayIcon.setOnClickListener(this);
        monthDayTitle = (TextView) findViewById(R.id.tvDialogTitleDay);
        layRobotDayChoice = (LinearLayout) findViewById(R.id.lay_robot_day_choice_view);
        weekList = (ListView) findViewById(R.id.lvRobotDay);
        datePick = (LayDataPickView) findViewById(R.id.lay_date_pick);
        singleDateTitle = (TextView) findViewById(R.id.tvDialogTitle1);

    }

    @Override
    void initData() {
        // Starts from a known state, with only the cycle list visible, before mode changes it.
        layPlanWay.setVisibility(View.VISIBLE);
        layDayChoice.setVisibility(View.GONE);
        datePick.setVisibility(View.GONE);
        layRobotDayChoice.setVisibility(View.GONE);
        // Sets the three title texts for the mode; no sizes change here.
        applyWindowSize();
        // In save mode the cycle list is never shown and the day grid opens directly, so back
        // closes the dialog (see interceptBackKey).
        if (mode == MODE_SAVE) {
            layPlanWay.setVisibility(View.GONE);
            layDayChoice.setVisibility(View.VISIBLE);

            final DayChoiceAdp adp = new DayChoiceAdp(context);
            dayGrid.setAdapter(adp);

            // Preselects a cell only when the earlier cycle was monthly; parseDayIndex turns 每月15日
            // into cell 14.
            if (StrUtils.equals(CODE_TWO, cycleCode) && !StrUtils.isEmpty(selectedValue)) {
                int position = parseDayIndex(selectedValue);
                adp.setSelectedPos(position);
            }

            dayGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    adp.setSelectedPos(position);
                    adp.notifyDataSetChanged();

                    //call back
                    String selectData = PlanCycleDialog.MONTH_LABEL + (position + 1) + "日";
                    listener.onDateSelected(CODE_TWO, selectData);
                }
            });
            closeMonthDayIcon.setImageResource(R.drawable.close);
        } else {
            // The other modes start on the cycle list that loadAnimations builds.
            loadAnimations();
        }

        //开始日期前移一天
        if (!StrUtils.isEmpty(startDate)) {
            startDate = subtractOneDay(startDate);
            datePick.setOnlyStartDate(startDate);
            datePick.setDate(selectedValue);
        }
    }

    /**
     * Parses yyyyMMdd, moves back one day and formats again. Setting DATE to day - 1 relies on the
     * lenient Calendar, so on the 1st of a month the result is the last day of the previous month,
     * even across a year boundary. Input that fails to parse is returned unchanged.
     */
    private String subtractOneDay(String date) {
        Calendar c = Calendar.getInstance();
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
            c.setTime(sdf.parse(date));
            int day = c.get(Calendar.DATE);
            c.set(Calendar.DATE, day - 1);
            String dayAfter = sdf.format(c.getTime());
            return dayAfter;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Writes the cycle-list, month-day and single-date titles for the mode; an unknown mode keeps
     * the layout's own texts.
     */
    private void applyWindowSize() {
        if (mode == MODE_SAVE) {
            titleText.setText("请选择存钱频率");
            monthDayTitle.setText("请选择每月存钱日期");
            singleDateTitle.setText("请选择存钱日期");
        } else if (mode == MODE_WITHDRAW) {
            titleText.setText("请选择取钱频率");
            monthDayTitle.setText("请选择每月取钱日期");
            singleDateTitle.setText("请选择取钱日期");
        } else if (mode == MODE_FIXED) {
            titleText.setText("请选择定投频率");
            monthDayTitle.setText("请选择每月定投日期");
            singleDateTitle.setText("请选择定投日期");
        }
    }

    /**
     * 加载周期列表
     */
    private void loadAnimations() {
        // Builds the cycle list for the mode. Save and withdraw offer 每月一次 then 仅此一次, while fixed
        // offers 每周, 每双周, 每月. The row position alone decides which panel opens on tap.
        final List<String> items = new ArrayList<>();
        if (mode == MODE_SAVE || mode == MODE_WITHDRAW) {
            items.add("每月一次");
            items.add("仅此一次");
        } else if (mode == MODE_FIXED) {
            items.add("每周");
            items.add("每双周");
            items.add("每月");
        }
        final PlanCycleAdp adapter = new PlanCycleAdp(context, items);

        // Preselects the row matching cycleCode, so these indexes must follow the item order
        // above; e.g. fixed mode with code 2 marks row 2, 每月.
        if (mode == MODE_SAVE || mode == MODE_WITHDRAW) {
            //存钱，取钱
            if (StrUtils.equals(CODE_TWO, cycleCode)) {
                adapter.selectionMap.put(0, true);
            } else if (StrUtils.equals(CODE_ONE, cycleCode)) {
                adapter.selectionMap.put(1, true);
            }
        } else if (mode == MODE_FIXED) {
            //定投
            if (StrUtils.equals(CODE_THREE, cycleCode)) {
                adapter.selectionMap.put(0, true);
            } else if (StrUtils.equals(CODE_FOUR, cycleCode)) {
                adapter.selectionMap.put(1, true);
            } else if (StrUtils.equals(CODE_TWO, cycleCode)) {
                adapter.selectionMap.put(2, true);
            }

        }

        cycleList.setAdapter(adapter);

        //item click
        cycleList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                // Clears every row before marking the tapped one, so only one row stays selected.
                for (int i = 0; i < items.size(); i++) {
                    adapter.selectionMap.put(i, false);
                }
                adapter.selectionMap.put(position, true);
                adapter.notifyDataSetChanged();


                // In save and withdraw mode, row 0 opens the day grid and row 1 the date picker.
                // In fixed mode, rows 0 and 1 open the weekday list with code 3 or 4 and any other
                // row opens the day grid. Tapping a cycle only switches panels; nothing is
                // reported until a choice is made in the detail panel.
                if (mode == MODE_SAVE || mode == MODE_WITHDRAW) {
                    //存钱，取钱
                    if (position == 0) {
                        showDayGrid();
                    } else if (position == 1) {
                        showDatePick();
                    }
                } else {
                    //定投
                    if (position == 0) {
                        showWeekList(CODE_THREE);
                    } else if (position == 1) {
                        showWeekList(CODE_FOUR);
                    } else {
                        //每月
                        showDayGrid();
                    }
                }
            }
        });
    }

    /**
     * Slides the cycle list out and the date picker in. The earlier date is restored only when the
     * earlier cycle was the one-off code 1.
     */
    private void showDatePick() {

        layPlanWay.startAnimation(animLeftToLeft);
        layPlanWay.setVisibility(View.GONE);
        datePick.startAnimation(animRightToLeft);
        datePick.setVisibility(View.VISIBLE);
        if (StrUtils.equals(CODE_ONE, cycleCode)) {
            if (!StrUtils.isEmpty(selectedValue)) {
                datePick.setDate(selectedValue);
            }
        }

        // datePick receives the caller's listener, so its selection goes to the caller without
        // passing through this dialog.
        datePick.setDayListener(listener);
    }

    /**
     * Offers Monday to Friday for the weekly (code 3) or biweekly (code 4) cycle and reports a
     * pick as, e.g., 每周周三 or 每双周周三.
     */
    private void showWeekList(final String code) {
        layPlanWay.startAnimation(animLeftToLeft);
        layPlanWay.setVisibility(View.GONE);
        layRobotDayChoice.startAnimation(animRightToLeft);
        layRobotDayChoice.setVisibility(View.VISIBLE);
        //load week list
        final List<String> weekDays = new ArrayList<>();
        weekDays.add("周一");
        weekDays.add("周二");
        weekDays.add("周三");
        weekDays.add("周四");
        weekDays.add("周五");
        final PlanCycleChoiceAdp adp = new PlanCycleChoiceAdp(context, weekDays);
        //update select
        if (!StrUtils.isEmpty(selectedValue) && selectedValue.length() > 2) {
            int len = selectedValue.length();
            if (StrUtils.equals(CODE_THREE, code) && selectedValue.startsWith("每周")) {
                String str = selectedValue.substring(len - 2, len);
                if (!StrUtils.isEmpty(str)) {
                    int day = weekDays.indexOf(str);
                    adp.selectionMap.put(day, true);
                }
            } else if (StrUtils.equals(CODE_FOUR, code) && selectedValue.startsWith("每双周")) {
                String str = selectedValue.substring(len - 2, len);
                if (!StrUtils.isEmpty(str)) {
                    int day = weekDays.indexOf(str);
                    adp.selectionMap.put(day, true);
                }
            }

        }


        weekList.setAdapter(adp);

        weekList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                String selectWeek;
                if (StrUtils.equals(CODE_THREE, code)) {
                    selectWeek = "每周" + weekDays.get(position);
                } else if (StrUtils.equals(CODE_FOUR, code)) {
                    selectWeek = "每双周" + weekDays.get(position);
                } else {
                    selectWeek = "";
                }
                //call back
                listener.onDateSelected(code, selectWeek);
            }
        });
    }

    /**
     * The same day grid that save mode shows first, here reached from the cycle list; picks are
     * reported with code 2 and text 每月N日.
     */
    private void showDayGrid() {
        layPlanWay.startAnimation(animLeftToLeft);
        layPlanWay.setVisibility(View.GONE);
        layDayChoice.startAnimation(animRightToLeft);
        layDayChoice.setVisibility(View.VISIBLE);

        final DayChoiceAdp adp = new DayChoiceAdp(context);
        dayGrid.setAdapter(adp);

        if (StrUtils.equals(CODE_TWO, cycleCode) && !StrUtils.isEmpty(selectedValue)) {
            int position = parseDayIndex(selectedValue);
            adp.setSelectedPos(position);
        }

        dayGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                adp.setSelectedPos(position);
                adp.notifyDataSetChanged();
                //call back
                String selectData = PlanCycleDialog.MONTH_LABEL + (position + 1) + "日";
                listener.onDateSelected(CODE_TWO, selectData);
            }
        });
    }

    /**
     * Turns 每月N日 into the 0-based grid index N-1. Substring from 2 drops the two characters of
     * MONTH_LABEL and the end index drops 日, so 每月15日 gives 14. Empty values or values without the
     * label give -1, and a non-numeric middle makes Integer.parseInt throw NumberFormatException.
     */
    private int parseDayIndex(String selectedValue) {

        if (!StrUtils.isEmpty(selectedValue)) {
            if (selectedValue.contains(PlanCycleDialog.MONTH_LABEL)) {
                String str = selectedValue.substring(2, selectedValue.length() - 1);
                int day = Integer.parseInt(str);
                return day - 1;
            }
        }
        return -1;
    }

    private void showPlanWay() {
        layPlanWay.startAnimation(animLeftToLeftIn);
        layPlanWay.setVisibility(View.VISIBLE);
    }

    /**
     * 拦截back事件
     */
    @Override
    boolean interceptBackKey() {
        // In save mode the day grid is the first panel, so back closes the dialog at once.
        if (mode == MODE_SAVE) {
            dismiss();
            return true;
        }

        // Otherwise the first visible detail panel in this order is slid out and the cycle list
        // brought back; if the cycle list itself is showing, the dialog closes.
        if (datePick != null && datePick.isShown()) {
            showPlanWay();
            datePick.startAnimation(animLeftToRight);
            datePick.setVisibility(View.GONE);
            return true;

        }
        if (layDayChoice != null && layDayChoice.isShown()) {
            showPlanWay();
            layDayChoice.startAnimation(animLeftToRight);
            layDayChoice.setVisibility(View.GONE);
            return true;
        }
        if (layRobotDayChoice != null && layRobotDayChoice.isShown()) {
            showPlanWay();
            layRobotDayChoice.startAnimation(animLeftToRight);
            layRobotDayChoice.setVisibility(View.GONE);
            return true;
        }
        dismiss();
        // Returns true on every path, so the back press is always handled here.
        return true;
    }


    @Override
    public int getLayoutId() {
        return R.layout.dialog_plan_data_pick;
    }
}
