/*
 * Shows the user's income as a daily line chart, a total, four per-product amounts, and a four-tab
 * period selector with an optional year grid. Each period choice sends a pair of TmsApi requests
 * with this fragment as the callback, and onReqNetFinished routes the replies by handle type.
 * Daily replies (mode 0) rebuild the chart entries, the edge date labels and the year list. Range
 * replies (mode 1) fill mRangeAcc and the summary. Years found in the daily dates decide what the
 * fourth tab does. Long-pressing the chart shows the touched day's date and profit until the
 * finger lifts.
 */
package com.evlavo.piggy.frag;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Utils;
import com.evlavo.datalib.api.TmsApi;
import com.evlavo.datalib.entity.common.DailyAccBean;
import com.evlavo.datalib.entity.common.RangeAccBean;
import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.lib.utils.DateUtils;
import com.evlavo.lib.utils.DensityUtils;
import com.evlavo.lib.utils.MathUtils;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.lib.utils.TradeUtils;
import com.evlavo.piggy.base.AbsPiggyNetFrag;
import com.evlavo.piggy.chart.fund.ChartStyler;
import com.evlavo.piggy.chart.fund.DecimalAxisFormatter;
import com.evlavo.piggy.chart.fund.line.FingerTouchListener;
import com.evlavo.piggy.chart.fund.line.HbBarLineTouchListener;
import com.evlavo.piggy.chart.fund.line.HbFundLineChart;
import com.evlavo.piggy.data.UserHelper;
import com.evlavo.piggy.util.TempTools;
import com.evlavo.piggy.widget.PropertyItemLayout;
import com.evlavo.piggy.widget.ScroInGridView;

import evlavo.android.piggy.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * <p>收益明细-累计收益</p>
 */
public class FragAccumulatedIncome extends AbsPiggyNetFrag implements View.OnClickListener {

    /**
     * Handle type attached to the daily request; onReqNetFinished compares the returned handle
     * type against it to route the reply to the chart.
     */
    private final int mModeTotal = 0;
    /**
     * Handle type attached to the range request; its replies feed mRangeAcc and the summary
     * instead of the chart.
     */
    private final int mModeRange =1;

    @BindView(R.id.tvPointIncome)
    TextView                    mTvPointIncome;
    @BindView(R.id.tvPointDate)
    TextView                    mTvPointDate;
    @BindView(R.id.mScrollView)
    NestedScrollView            mScrollView;
    @BindView(R.id.llPointIncome)
    LinearLayout                mLlPointIncome;
    @BindView(R.id.view_greyliver)
    View                        mView_greyliver;
    @BindView(R.id.chartView)
    HbFundLineChart             mLineChart;
    @BindView(R.id.incomeSlt)
    ScroInGridView              mTimeSectionSlt;
    @BindView(R.id.pil_piggy)
    PropertyItemLayout          mItemPiggyLayout;
    @BindView(R.id.pil_dingqi)
    PropertyItemLayout          mItemDingQiLayout;
    @BindView(R.id.pil_huoqi_plus)
    PropertyItemLayout          mItemHuoQiPlusLayout;
    @BindView(R.id.pil_gm_fund)
    PropertyItemLayout          mItemFundLayout;
    @BindView(R.id.tvTotalIncome)
    TextView                    mTvTotalIncome;
    @BindView(R.id.tvAccTips)
    TextView                    mTvAccTips;
    @BindView(R.id.gv)
    ScroInGridView              mGv;
    @BindView(R.id.pb)
    ProgressBar mProgressBar;

    /**
     * Chart points, one per daily record with a nonempty date; x is the record's index in
     * mDailyAccList, so a skipped record leaves a gap in x rather than shifting later points.
     */
    private List<Entry>             mEntries         = new ArrayList<>();
    private List<DailyAccBean>      mDailyAccList;
    /**
     * Last range summary; set to null when a range request fails, and updateSummary then shows
     * every amount as empty.
     */
    RangeAccBean                    mRangeAcc;
    private String                  mChartTitle      = "累计收益";
    /**
     * Holds at most two dates, taken from the first and last daily records. If the first record
     * has no date, the last date ends up at index 0.
     */
    private List<String> mDateLabels     = new ArrayList<>();
    /**
     * Distinct four-character year prefixes, gathered from every daily reply and never cleared.
     * They are sorted newest first once, the first time any year is found.
     */
    private ArrayList<String>       mYears           = new ArrayList<>();
    /**
     * Makes the sort and the menu rebuild in processDailyData happen only once.
     */
    private boolean                 mYearsSorted     = false;
    /**
     * True when the last range request used type "1". It picks the summary caption and gates
     * whether the fund row can be tapped.
     */
    private boolean                 mIsAccumulated   = true;
    /**
     * Ensures the value-selected listener is registered only on the first long press.
     */
    private boolean                 mLongPressBound = false;
    private String[]                mMenuItems       = new String[]{};
    private TimeSectionAdapter      mTimeAdapter     = new TimeSectionAdapter();

    @Override
    public boolean isPageVisible() {
        return false ;
    }
    @Override
    protected void stepAllViews(View root, Bundle state) {
        // Only the fund row gets a click listener, and updateSummary decides whether it is
        // clickable.
        mItemPiggyLayout.setTitle("活期");
        mItemHuoQiPlusLayout.setTitle("活期+");
        mItemDingQiLayout.setTitle("定期");
        mItemFundLayout.setTitle("公募基金");
        mItemPiggyLayout.setClickable(false);
        mItemHuoQiPlusLayout.setClickable(false);
        mItemDingQiLayout.setClickable(false);
        mItemFundLayout.setClickable(false);
        mItemFundLayout.setOnClickListener(this);
        ChartStyler.applyDefaultStyle(mLineChart);
        mLineChart.setCustomGridBgStyle(true);
        mLineChart.setLineDotColor(Color.parseColor("#cc0000"));
        mLineChart.getAxisLeft().setDrawGridLines(true);
        mLineChart.getAxisLeft().enableGridDashedLine(5, 5, 0);
        mLineChart.getAxisLeft().setValueFormatter(new DecimalAxisFormatter(2, false));
        mLineChart.getAxisRight().setEnabled(false);
        // With force set, the two labels sit at the axis minimum and maximum, which getXLabel maps
        // to the first and last dates.
        mLineChart.getXAxis().setLabelCount(2, true);
        mLineChart.getXAxis().setValueFormatter((value, axis) -> getXLabel(value, axis) );
        setupChartListeners();
    }

    /**
     * Exact float match against the edge positions. With 30 entries, value 0 returns the first
     * date, value 29 returns label 1 (the last date), and every other value returns an empty
     * string.
     */
    private String getXLabel(float value, AxisBase axis) {
        if (value == 0 && mDateLabels.size() > 0) {
            return mDateLabels.get(0);
        } else if (value == mEntries.size() - 1 && mDateLabels.size() > 1) {
            return mDateLabels.get(1);
        }
        return "";
    }

    /**
     * Runs the page-visible hook on resume as well as when the visibility hint turns true.
     */
    @Override
    protected void onResumeSecond() {
        super.onResumeSecond();
        onPageVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            onPageVisible();
        }
    }

    @Override
    protected void parseArgment(Bundle arg) {
        // Resets the tab menu to the full list, fires the cumulative requests, hides the year grid
        // and scrolls to the top. It then shows whatever mRangeAcc holds, so a first open shows
        // empty amounts until the range reply arrives.
        setupTimeMenu(true);
        requestInitialData();
        mGv.setVisibility(View.GONE);
        mScrollView.scrollTo(0, 0);
        updateSummary();
    }

    /**
     * 初始化请求数据:默认累计
     */
    private void requestInitialData() {
        // Type "1" is the cumulative period. Empty dates and year leave the range to the server.
        requestRange("", "", "1", "");
        requestDaily("", "", "1", "");
    }

    private void requestDaily(String startDate, String endDate, String type, String year) {
        // Only the daily request shows the spinner; onReqNetFinished hides it when the mode-0
        // reply arrives, whether it succeeded or not.
        mProgressBar.setVisibility(View.VISIBLE);
        TmsApi.queryDailyAccumuProfit(UserHelper.getCustNo(), startDate, endDate, type, year, mModeTotal, this);
    }

    private void requestRange(String startDate, String endDate, String type, String year) {
        // The mode is recorded when the request is sent, not when it returns, so the caption
        // follows the latest tap.
        mIsAccumulated = StrUtils.equals("1", type);
        TmsApi.queryRangeAccumuProfit(UserHelper.getCustNo(), startDate, endDate, type, year, mModeRange, this);
    }

    private void updateSummary() {
        if (mIsAccumulated) {
            mTvAccTips.setText("累计收益（元）");
        } else {
            mTvAccTips.setText("区间收益（元）");
        }
        // Each amount passes an empty string when no summary exists, with "--" as the placeholder
        // argument. Piggy, insur, fixed and pubFund map to the 活期, 活期+, 定期 and 公募基金 rows.
        TradeUtils.forAmt(mRangeAcc != null ? mRangeAcc.getTotal() : "", mTvTotalIncome, "--", false);
        TradeUtils.forAmt(mRangeAcc != null ? mRangeAcc.getPiggy() : "", mItemPiggyLayout.getItemTotalAmtView(), "--", false);
        TradeUtils.forAmt(mRangeAcc != null ? mRangeAcc.getPiggy() : "", mItemPiggyLayout.getItemTotalAmtView(), "--", false);
        TradeUtils.forAmt(mRangeAcc != null ? mRangeAcc.getInsur() : "", mItemHuoQiPlusLayout.getItemTotalAmtView(), "--", false);
        TradeUtils.forAmt(mRangeAcc != null ? mRangeAcc.getFixed() : "", mItemDingQiLayout.getItemTotalAmtView(), "--", false);
        TradeUtils.forAmt(mRangeAcc != null ? mRangeAcc.getPubFund() : "", mItemFundLayout.getItemTotalAmtView(), "--", false);
        // forValF falls back to 0, so an unparsable fund amount counts as zero. The row becomes
        // tappable, with zero spacing, only in cumulative mode with a nonzero fund amount.
        if (mRangeAcc != null && MathUtils.forValF(mRangeAcc.getPubFund(), 0) != 0 && mIsAccumulated) {
            mItemFundLayout.setSpacing(0);
            mItemFundLayout.setClickable(true);
        } else {
            mItemFundLayout.setSpacing(8);
            mItemFundLayout.setClickable(false);
        }
    }

    private void formatDateLabels() {
        //转换日期显示格式 20180930-->2018-09-30
        if (mDateLabels != null && mDateLabels.size() > 1) {
            String firstDate = mDateLabels.get(0);
            String lastDate = mDateLabels.get(mDateLabels.size() - 1);
            if (firstDate.length() > 4 && lastDate.length() > 4) {
                mDateLabels.set(0, DateUtils.timeFormat(firstDate, "yyyyMMdd", "yyyy-MM-dd"));
                mDateLabels.set(mDateLabels.size() - 1, DateUtils.timeFormat(lastDate, "yyyyMMdd", "yyyy-MM-dd"));
            }
        } else if (mDateLabels != null && mDateLabels.size() == 1) {
            String firstDate = mDateLabels.get(0);
            mDateLabels.set(0, DateUtils.timeFormat(firstDate, "yyyyMMdd", "yyyy-MM-dd"));
        }
    }

    /**
     * Circles are drawn only for a single point, which would otherwise show no line. Highlighting
     * starts off and is switched on by a long press.
     */
    private void updateChart() {
        if (mLineChart == null) {
            return;
        }
        if ((mEntries == null ? 0 : mEntries.size()) == 0) {
            showNoData();
            return;
        }
        LineDataSet lineDataSet = new LineDataSet(mEntries, mChartTitle);
        lineDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        lineDataSet.setLineWidth(1.5f);
        lineDataSet.setCircleRadius(2.5f);
        lineDataSet.setCircleColor(Color.parseColor("#7487c5"));
        lineDataSet.setDrawCircleHole(true);
        lineDataSet.setHighlightEnabled(false);
        lineDataSet.setColor(Color.parseColor("#7487c5"));
        lineDataSet.setDrawValues(false);
        lineDataSet.setMode(LineDataSet.Mode.LINEAR);
        lineDataSet.setDrawCircles(mEntries != null && mEntries.size() == 1);
        List<ILineDataSet> iLineDataSets = new ArrayList<>();
        iLineDataSets.add(lineDataSet);
        LineData lineData = new LineData(iLineDataSets);
        mLineChart.setData(lineData);
        mLineChart.invalidate();
        // The grey divider appears only while the fourth (year) tab is selected; showNoData hides
        // it again.
        if (mTimeAdapter != null && mTimeAdapter.getSelectedIndex() == 3) {
            mView_greyliver.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clears the chart and sets a large grey info paint, so "暂无数据" is drawn centred on a light
     * background.
     */
    private void showNoData() {
        if (mLineChart != null) {
            mLineChart.clear();
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.parseColor("#E1E1E1"));
            paint.setTextAlign(Paint.Align.CENTER);
            float textSize = Utils.convertDpToPixel(30);
            paint.setTextSize(textSize);
            mLineChart.setPaint(paint, Chart.PAINT_INFO);
            mLineChart.setNoDataText("暂无数据");
            mLineChart.setBackgroundColor(Color.parseColor("#F6F6F6"));
            mLineChart.invalidate();
        }
        mView_greyliver.setVisibility(View.GONE);
    }

    /**
     * Appends to mEntries, so it relies on refreshData clearing the list first. Profit parses to 0
     * when invalid, and each record rides along as entry data so the value-selected listener can
     * read back its date and profit.
     */
    private void buildEntries() {
        if (mDailyAccList != null) {
            int daysCount = mDailyAccList.size();
            for (int k = 0; k < daysCount; k++) {
                final DailyAccBean dayAst = mDailyAccList.get(k);
                float value = MathUtils.forValF(dayAst.getProfit(), 0);
                if (!StrUtils.isEmpty(dayAst.getDate())) {
                    mEntries.add(new Entry(k, value, dayAst));
                }
            }
        }
    }

    /**
     * Three cases. A reset loads income__menu without binding the year grid. More than one known
     * year loads income__menu and wires the year grid. Otherwise income__menu1 is loaded. The tab
     * click listener is reattached in every case.
     */
    private void setupTimeMenu(boolean isReset) {
        if (isReset) {
            mMenuItems = getResources().getStringArray(R.array.income__menu);
            mTimeAdapter.setItems(mMenuItems);
            mTimeSectionSlt.setAdapter(mTimeAdapter);
        } else if (mYears.size() > 1) {
            mMenuItems = getResources().getStringArray(R.array.income__menu);
            mTimeAdapter.setItems(mMenuItems);
            mTimeSectionSlt.setAdapter(mTimeAdapter);
            YearAdapter adapter = new YearAdapter();
            mGv.setAdapter(adapter);
            mGv.setOnItemClickListener(new FragAccumulatedIncome.ItemClickListener());
        } else  {
            mMenuItems = getResources().getStringArray(R.array.income__menu1);
            mTimeAdapter.setItems(mMenuItems);
            mTimeSectionSlt.setAdapter(mTimeAdapter);
        }

        mTimeSectionSlt.setOnItemClickListener((parent, view, position, id) -> {
            // Positions 0 to 2 send types "1" to "3"; tapping position 2, for example, sends type
            // "3".
            if (position < 3) {  //固定区间
                requestRange("", "", position + 1 + "", "");
                requestDaily("", "", position + 1 + "", "");
                if (mYears != null && mYears.size() > 1) {
                    mTimeAdapter.setItemText(3, "选择区间");
                }
                mGv.setVisibility(View.GONE);
            } else {
                if (mYears != null && mYears.size() > 1) {
                    mGv.setVisibility(View.VISIBLE);
                    // Posted so the scroll runs after the newly visible grid has been laid out.
                    mScrollView.post(new Runnable() {
                        @Override
                        public void run() {
                            mScrollView.fullScroll(View.FOCUS_DOWN);
                        }
                    });
                } else if (mYears != null && mYears.size() == 1) {
                    // With exactly one year there is no grid, so type "4" is requested for that
                    // year directly. With no years the tap only changes the selection.
                    requestRange("", "", position + 1 + "", mYears.get(0));
                    requestDaily("", "", position + 1 + "", mYears.get(0));
                }
            }
            // Applied for every position, including 3 when the tap only opens the year grid.
            mTimeAdapter.setSelectedIndex(position);
        });
    }

    /**
     * The order matters. processDailyData replaces mDateLabels and collects years, buildEntries
     * fills the cleared entries, formatDateLabels rewrites the edge dates, and updateChart draws.
     */
    private void refreshData() {
        mDateLabels.clear();
        mEntries.clear();
        processDailyData(mDailyAccList);
        buildEntries();
        formatDateLabels();
        updateChart();
    }

    private void processDailyData(List<DailyAccBean> data) {
        int daysCount = data == null ? 0 : data.size();
        mDateLabels = new ArrayList<>();
        for (int i = 0; i < daysCount; i++) {
            // substring(0, 4) assumes each date is yyyyMMdd. A missing date or one shorter than
            // four characters adds no year.
            String date = data.get(i).getDate();
            if (date != null && date.length() >= 4) {
                String year = date.substring(0, 4);
                if (!mYears.contains(year)) {
                    mYears.add(year);
                }
            }
            if (!StrUtils.isEmpty(data.get(i).getDate())) {
                // Only the first and last indices contribute a label, and only when their date is
                // nonempty.
                if (i == 0 || i == daysCount - 1) {
                    mDateLabels.add(data.get(i).getDate());
                }
            }
        }
        // Sorts newest first with the reversed YearComparator, so ["2017","2019","2018"] becomes
        // ["2019","2018","2017"]. It then rebuilds the menu by year count. Years found in later
        // replies are appended without re-sorting.
        if (!mYearsSorted && mYears.size() > 0) {
            Comparator lastRuleComparator = Collections.reverseOrder(new YearComparator());
            Collections.sort(mYears, lastRuleComparator);
            setupTimeMenu(false);
            mYearsSorted = true;
        }
    }

    @Override
    public void onReqNetFinished(ReqResult<ReqNetOpt> result) {
        // Replies arriving after the fragment has left its activity are dropped.
        if (getActivity() == null) {
            return;
        }
        final int handleType = result.mReqOpt.getHandleType();
        if (handleType == mModeTotal) {
            mProgressBar.setVisibility(View.GONE);
            // A successful reply with null data is treated like a failure and shows the no-data
            // state.
            if (result.isSuccess() && result.mData != null) {
                mDailyAccList = (List<DailyAccBean>) result.mData;
                refreshData();
            } else {
                showNoData();
            }
        } else if (handleType == mModeRange) {
            if (result.isSuccess()) {
                // On success the data is stored even if null, which updateSummary handles as
                // missing.
                mRangeAcc = (RangeAccBean) result.mData;
                updateSummary();
            } else {
                mRangeAcc = null;
                updateSummary();
            }
        }
    }
    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the fund row registers this listener, and its cumulative-mode check mirrors the
        // condition that makes the row clickable.
        if (id == R.id.pil_gm_fund) {
            if (mRangeAcc != null && mIsAccumulated) {
                float publicFund = MathUtils.forValF(mRangeAcc.getPubFund(), 0);
            }
        }
    }

    @Override
    public String getFragTitle() {
        return "收益明细";
    }

    @Override
    protected int getFragLayoutId() {
        return R.layout.frag_accumulated_income;
    }

    /**
     * Fixed four-tab adapter. mSelectedIndex drives the highlight colour and indicator, and
     * setItemText overwrites a label in place inside mItems.
     */
    private class TimeSectionAdapter extends BaseAdapter {
        int mSelectedIndex = 0 ;
        String[] mItems;
        private void setItems(String[] items) {
            mItems = items;
        }

        public int  getSelectedIndex(){
            return mSelectedIndex;
        }

        private void setSelectedIndex(int index) {
            mSelectedIndex = index;
            notifyDataSetChanged();
        }

        /**
         * Besides relabelling, this also selects the tab, so callers that want a different
         * selection must set it afterwards.
         */
        private void setItemText(int index, String txt) {
            mSelectedIndex = index;
            mItems[index] = txt;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return 4 ;
        }

        @Override
        public Object getItem(int position) {
            return null ;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TabViewHolder vh = new TabViewHolder();
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_texttabview, null);
                vh.textView = (TextView) convertView.findViewById(R.id.text);
                vh.indicatorView = convertView.findViewById(R.id.view_indicator);
                convertView.setTag(vh);
            } else {
                vh = (TabViewHolder) convertView.getTag();
            }
            if (mItems != null && mItems.length >= position) {
                vh.textView.setText(mItems[position]);

                if (mSelectedIndex == position) {
                    vh.indicatorView.setVisibility(View.VISIBLE);
                    vh.textView.setTextColor(Color.parseColor("#f15a51"));
                } else {
                    vh.textView.setTextColor(Color.parseColor("#5b5e6b"));
                    vh.indicatorView.setVisibility(View.INVISIBLE);
                }
                // The fourth tab carries an arrow, down when unselected and up when selected. The
                // other tabs clear their drawables because recycled views may still hold one.
                if (position == 3) {
                    final Drawable drawable = getActivity().getResources().getDrawable(mSelectedIndex != position ? R.drawable.arrow_totalreturn_down_white : R.drawable.arrow_totalreturn_up);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    vh.textView.setCompoundDrawables(null, null, drawable, null);
                    vh.textView.setCompoundDrawablePadding(10);
                } else {
                    vh.textView.setCompoundDrawables(null, null, null, null);
                }
            }
            return convertView;
        }

        private class  TabViewHolder {
            TextView textView ;
            View     indicatorView ;
        }
    }

    /**
     * One row per known year, read live from mYears and labelled with "年度".
     */
    private class YearAdapter extends BaseAdapter {


        @Override
        public int getCount() {
            return mYears.size();
        }

        @Override
        public Object getItem(int position) {
            return null ;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView yearTv ;
            // Rows are plain TextViews built in code, and a recycled view is reused as-is before
            // its text is replaced.
            if (convertView == null) {
                yearTv = new TextView(getActivity());
                yearTv.setHeight(DensityUtils.dp2px(30));
                yearTv.setGravity(Gravity.CENTER);
                yearTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                yearTv.setTextColor(Color.parseColor("#5b5e6b"));
                yearTv.setBackgroundResource(R.drawable.setting2_item_bg);
            } else {
                yearTv = (TextView) convertView;
            }
            yearTv.setText(mYears.get(position) + "年度");
            return yearTv;
        }
    }

    /**
     * Orders year strings numerically. parseInt throws on a non-numeric year, so every entry must
     * be digits; subtraction cannot overflow for four-digit values.
     */
    class YearComparator implements Comparator {

        @Override
        public int compare(Object obj1, Object obj2) {
            return compareYear((String) obj1, (String) obj2);
        }

        public int compareYear(String s1, String s2) {
            int i1 = Integer.parseInt(s1);
            int i2 = Integer.parseInt(s2);
            return i1 - i2;
        }
    }

    /**
     * Turns on the chart's custom single tap, dot and finger tracking, and routes long presses to
     * onChartLongPress. Lifting the finger switches highlighting back off, clears the touch
     * highlight and hides the point panel; the per-entry touch callbacks do nothing.
     */
    private void setupChartListeners() {
        mLineChart.setCustomGestureSingleTap(true);
        mLineChart.setNeedDot(true);
        mLineChart.setOnLongClickListener((view) -> onChartLongPress(view) );
        mLineChart.setCustomFingerTouchEnable(true, false);
        mLineChart.setFingerTouchListener(new FingerTouchListener() {
            @Override
            public void onEntryTouched(int index, int y) {
            }

            @Override
            public void onEntriesTouched(int index, int y) {
            }

            @Override
            public void onTouchStateChanged(boolean isTouching) {
                if (!isTouching) {
                    if (((LineData) mLineChart.getData()).getDataSetByIndex(0) != null) {
                        (((LineData) mLineChart.getData()).getDataSetByIndex(0)).setHighlightEnabled(false);
                    }
                    mLineChart.clearTouchHighlight();
                    showPointIncome(false);
                }
            }
        });
    }
    /**
     * Enables highlighting, registers the value listener once, and takes the first tracked touch
     * point from the chart's touch listener to find the nearest highlight. Returns false so the
     * long click is not consumed.
     */
    private boolean  onChartLongPress(View view ) {
        if (mLineChart.getData() == null) {
            return  false ;
        }
        if (((LineData) mLineChart.getData()).getDataSetByIndex(0) != null) {
            (((LineData) mLineChart.getData()).getDataSetByIndex(0)).setHighlightEnabled(true);
        }
        if (!mLongPressBound) {
            mLongPressBound = true;
            mLineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
                @Override
                public void onValueSelected(Entry e, Highlight h) {
                    // Ignores entries not in the current list, so only points from the displayed
                    // data fill the panel.
                    if (mEntries != null && mEntries.contains(e)) {
                        Object data = e.getData();
                        if (data instanceof DailyAccBean) {
                            DailyAccBean data1 = (DailyAccBean) data;
                            String[] profit = {data1.getDate(), data1.getProfit()};
                            showPointIncome(true,profit);
                        }

                    }
                }

                @Override
                public void onNothingSelected() {

                }
            });
        }
        ArrayList<PointF> points = ((HbBarLineTouchListener) mLineChart.getOnTouchListener()).getTouchPoints();
        Highlight highlight = null;
        if (points != null && points.size() > 0) {
            highlight = mLineChart.getHighlightByTouchPoint(points.get(0).x, points.get(0).y);
        }
        // Passing true fires onValueSelected, which shows the panel; a null highlight clears any
        // existing one.
        mLineChart.highlightValue(highlight, true);
        return false ;
    }
    /**
     * 选中折线点时显示当前盈亏信息面板
     */
    public void showPointIncome(boolean isShow,String... value) {
        // Hides the panel on false. Showing it needs exactly a date and a profit string. The date
        // is reformatted to yyyy-M-d, for example 20180930 becomes 2018-9-30, and TempTools
        // formats and colours the value.
        if (!isShow) {
            mLlPointIncome.setVisibility(View.GONE);
            return;
        }
        if (value != null && value.length == 2) {
            if (mLlPointIncome.getVisibility() != View.VISIBLE) {
                mLlPointIncome.setVisibility(View.VISIBLE);
            }
            String entryDate = value[0];
            String entryValue = value[1];
            mTvPointDate.setText(DateUtils.timeFormat(entryDate,"yyyyMMdd","yyyy-M-d"));
            TempTools.formatValueAndColor(mTvPointIncome, entryValue);
        }
    }

    /**
     * A year-grid tap requests type "4" for that year, relabels the fourth tab (for example
     * "2018年度"), selects it and hides the grid.
     */
    private class ItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                requestRange("", "", "4", mYears.get(position));
                requestDaily("", "", "4", mYears.get(position));
                mTimeAdapter.setItemText(3, mYears.get(position) + "年度");
                mGv.setVisibility(View.GONE);
        }
    }

    /**
     * Hook reached from onResumeSecond and from setUserVisibleHint when the page becomes visible.
     */
    private void onPageVisible() {
    }

}
