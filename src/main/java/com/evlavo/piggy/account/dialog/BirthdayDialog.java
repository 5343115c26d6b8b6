/*
 * Bottom sheet with year, month and day wheels that edits the user's birthday and sends it to
 * AccountApi.modifyCustInfoWithParams. onCreate binds views and listeners, sizes the window,
 * creates the LiveData and month names, then builds the adapters and moves the wheels to the date
 * passed in. Scrolling the year or month rebuilds the day wheel to fit that month's length, and
 * each adapter darkens only its selected row. Confirming builds a yyyyMMdd string from the wheel
 * positions. On success the date is posted as yyyy-MM-dd and a user-info task is queued, and the
 * dialog closes either way.
 */
package com.evlavo.piggy.account.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.lib.utils.DateUtils;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.lib.utils.SysUtils;
import com.evlavo.lib.utils.TradeUtils;
import com.evlavo.piggy.account.AccountApi;
import com.evlavo.piggy.account.ModifyCustInfoEntity;
import com.evlavo.piggy.arch.ClearViewModel;
import com.evlavo.piggy.arch.ViewModelUtils;
import com.evlavo.piggy.base.AbsPiggyNetFrag;
import com.evlavo.piggy.component.AppPiggy;
import com.evlavo.piggy.component.ServiceMger;
import com.evlavo.piggy.data.UserHelper;
import com.evlavo.piggy.util.ShapeCreator;
import com.evlavo.piggy.widget.wheel.WheelView;
import com.evlavo.piggy.widget.wheel.WheelChangedListener;
import com.evlavo.piggy.widget.wheel.adapters.AbstractWheelAdapter;
import com.evlavo.piggy.widget.wheel.adapters.ArrayWheelAdapter;

import evlavo.android.piggy.R;

import java.util.Calendar;

/**
 * 修改生日弹窗
 */
public class BirthdayDialog extends Dialog {
    /**
     * 开始年
     */
    private final int baseYear = 1929;
    /**
     * 当前选中的日
     */
    private int savedDay = -1;
    /**
     * Filled by initData, which must run before setupAdapters passes it to MonthAdapter.
     */
    String[] monthNames;
    NumericWheelAdapter yearAdapter;
    MonthAdapter monthAdapter;
    /**
     * Replaced by updateDays every time the year or month changes.
     */
    NumericWheelAdapter dayAdapter;
    WheelView monthWheel;
    WheelView yearWheel;
    WheelView dayWheel;
    /**
     * 顶部进度条
     */
    RelativeLayout progressLayout;
    /**
     * 底部确认按钮
     */
    TextView sureView;
    /**
     * 顶部关闭按钮
     */
    ImageView closeView;
    /**
     * 带有生日的字符串
     */
    String birthday;

    /**
     * The ViewModel used to observe the submit request is obtained for this fragment.
     */
    AbsPiggyNetFrag fragment;
    /**
     * Created in onCreate, so getResultLiveData returns null until the dialog has been shown. On
     * success it receives the new birthday as yyyy-MM-dd.
     */
    MutableLiveData resultLiveData;

    public BirthdayDialog(@NonNull Context context, @NonNull AbsPiggyNetFrag fragment, String birthday) {
        super(context, R.style.pwdDialog);
        this.fragment = fragment;
        this.birthday = birthday;
    }

    private void setupWindow() {
        Window window = this.getWindow();
        window.setWindowAnimations(R.style.AnimBottom);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        // Width comes from SysUtils.getWidth instead of MATCH_PARENT, and the height keeps the
        // value the window already had.
        lp.width = SysUtils.getWidth(getContext());
        lp.height = lp.height;
        window.setAttributes(lp);
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_birthday_view);
        // Order matters here: views must be bound before the listeners use them, and initData must
        // fill monthNames before setupAdapters builds MonthAdapter.
        bindViews();
        setListeners();
        setupWindow();
        initData();
        setupAdapters();
    }

    private void bindViews() {

        monthWheel = this.findViewById(R.id.month);
        yearWheel = this.findViewById(R.id.year);
        dayWheel =  this.findViewById(R.id.day);
        progressLayout = this.findViewById(R.id.lay_progress);
        sureView = this.findViewById(R.id.tv_sure);
        closeView = this.findViewById(R.id.iv_close);

        Drawable drawable = new ShapeCreator()
                .setCornerRadius(5F)
                .setStrokeWidth(1F)
                .setStrokeColor(getContext().getResources().getColor(R.color.cl_5a6efa))
                .setColor(getContext().getResources().getColor(R.color.white))
                .build();
        sureView.setBackgroundDrawable(drawable);
    }

    private void setListeners() {
        // Year and month share one listener because a change to either can change the number of
        // days in the month.
        WheelChangedListener listener = (wheel, oldValue, newValue) ->
            BirthdayDialog.this.onYearScrolled(wheel, oldValue, newValue);

        WheelChangedListener dayListener = (wheel, oldValue, newValue) -> onDayScrolled(wheel, oldValue, newValue);

        yearWheel.addChangingListener(listener);
        monthWheel.addChangingListener(listener);
        dayWheel.addChangingListener(dayListener);
        sureView.setOnClickListener(v -> onConfirmClick(v));
        closeView.setOnClickListener(v -> onCloseClick(v));
    }

    private void onYearScrolled(WheelView wheel, int oldValue, int newValue) {

        // 记录选中的年和月，刷新高亮
        yearAdapter.selectedIndex = yearWheel.getCurrentItem();
        yearWheel.invalidateWheel(true);

        monthAdapter.selectedIndex = monthWheel.getCurrentItem();
        monthWheel.invalidateWheel(true);

        // 记录当前选中的日
        savedDay = dayWheel.getCurrentItem();

        updateDays(yearWheel, monthWheel);
    }

    private void onDayScrolled(WheelView wheel, int oldValue, int newValue) {
        // Moves the dark highlight to the new day row. Day changes never rebuild any list.
        dayAdapter.selectedIndex = dayWheel.getCurrentItem();
        dayWheel.invalidateWheel(true);
    }

    private void onConfirmClick(View v) {
        submitBirthday();
    }

    private void onCloseClick(View v) {
        dismiss();
    }

    private void submitBirthday() {

        // 生日格式 yyyyMMdd
        String sb = (yearWheel.getCurrentItem() + baseYear) +
                StrUtils.supplyStr(String.valueOf(monthWheel.getCurrentItem() + 1)) +
                StrUtils.supplyStr(String.valueOf(dayWheel.getCurrentItem() + 1));

        // Wheel items map back to a date by adding offsets: year item 56, month item 2 and day
        // item 6 give 1985, 3 and 7 before StrUtils.supplyStr formats the month and day. The
        // result lambda keeps sb so the same string can be reformatted for display.
        ClearViewModel viewModel = ViewModelUtils.getViewModelForFragment(fragment, ClearViewModel.class);
        viewModel.observeLater(AccountApi.modifyCustInfoWithParams(
                new AccountApi.CustInfoParams().setBirthday(sb).setHboneNo(UserHelper.getCustNo())))
                .observe(result -> onSubmitResult(sb, result));
    }

    private void onSubmitResult(String timeStr, ReqResult result) {
        // A null result, a non-success response or data of another type skips the update, but the
        // code still reaches dismiss.
        if (result != null && result.isSuccess() && result.mData instanceof ModifyCustInfoEntity) {
            ModifyCustInfoEntity entity = (ModifyCustInfoEntity) result.mData;
            if (entity.isSuccess()) {
                // 修改成功后给页面传回数据，以便页面的UI更新。
                resultLiveData.postValue(DateUtils.timeFormat(timeStr, "yyyyMMdd", "yyyy-MM-dd"));
                // The refresh task is queued only after the server reports that the entity
                // succeeded.
                AppPiggy.getAppPiggy().getServiceMger().addTask(new ServiceMger.TaskBean("URL_ACCOUNT_USER_INFO", "1"));
            }
        }

        dismiss();
    }

    private void setupAdapters() {
        // Years run from 1929 to 2019, with item 40 (1969) highlighted. The start must equal
        // baseYear, because every wheel index is converted by adding or subtracting baseYear.
        yearAdapter = new NumericWheelAdapter(getContext(), 1929, 2019, 40, 1);
        monthAdapter = new MonthAdapter(getContext(), this.monthNames, 0);

        this.yearWheel.setViewAdapter(yearAdapter);
        this.monthWheel.setViewAdapter(monthAdapter);

        yearWheel.setCurrentItem(40);
        // Builds the first day list for the default year before any saved birthday is applied.
        updateDays(yearWheel, monthWheel);

        // Only a string containing a hyphen is parsed. Anything else leaves the defaults set
        // above.
        if (!TextUtils.isEmpty(birthday) && birthday.contains("-")) {
            int iYear = 1969;
            int iMonth = 1;
            int iDay = 1;
            String[] ts = birthday.split("-");
            // Year 1985, month 3 and day 7 become items 56, 2 and 6. A string that does not split
            // into exactly three parts falls back to items 40, 0 and 0.
            if (ts != null && ts.length == 3) {
                iYear = TradeUtils.forValI(ts[0], iYear) - baseYear;
                iMonth = TradeUtils.forValI(StrUtils.deletionStr(ts[1]), iMonth) - 1;
                iDay = TradeUtils.forValI(StrUtils.deletionStr(ts[2]), iDay) - 1;
            } else {
                iYear = 40;
                iMonth = 0;
                iDay = 0;
            }
            // A year before baseYear gives a negative item and is replaced by 40. Month and day
            // are only clamped at zero.
            yearWheel.setCurrentItem(iYear >= 0 ? iYear : 40);
            monthWheel.setCurrentItem(Math.max(iMonth, 0));
            dayWheel.setCurrentItem(Math.max(iDay, 0));
        }
    }

    /**
     * 根据选中的年月重建日的列表
     * @param year
     * @param month
     */
    void updateDays(WheelView year, WheelView month) {
        // The day is set to 1 before the month length is read, so a current day such as the 30th
        // cannot push February into March. Rolling day 1 back by one wraps within the same month
        // to its last day, for example 29 for February 2000 and 30 for April.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year.getCurrentItem() + baseYear);
        calendar.set(Calendar.MONTH, month.getCurrentItem());
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.roll(Calendar.DAY_OF_MONTH, -1);
        int maxDays = calendar.get(Calendar.DAY_OF_MONTH);
        // A fresh adapter highlights item 0. Days use labelType 2, while the year adapter uses 1.
        dayAdapter = new NumericWheelAdapter(getContext(), 1, maxDays, 0, 2);
        dayWheel.setViewAdapter(dayAdapter);
        // If the remembered day lies past the new month's end, the wheel moves to the last day;
        // for example, item 30 (the 31st) becomes item 29 in April. Otherwise the wheel position
        // is not touched here.
        if (savedDay > maxDays - 1) {
            dayWheel.setCurrentItem(maxDays - 1);
        }
    }

    private void initData() {
        resultLiveData = new MutableLiveData();
        monthNames = new String[]{"1月", "2月", "3月", "4月", "5月", "6月", "7月", "8月", "9月", "10月", "11月", "12月"};
    }

    public MutableLiveData getResultLiveData() {
        return resultLiveData;
    }

    /**
     * Numeric wheel that darkens the row whose index equals selectedIndex. The scroll listeners
     * update selectedIndex and invalidate the wheel so the rows are restyled.
     */
    private class NumericWheelAdapter extends AbstractWheelAdapter {

        int selectedIndex;
        int position;

        public NumericWheelAdapter(Context context, int minValue, int maxValue, int selectedIndex, int labelType) {
            super(context, minValue, maxValue);
            this.selectedIndex = selectedIndex;
            setGravity(Gravity.CENTER);
            setLabelType(labelType);
        }

        @Override
        protected void configureTextView(TextView textView) {
            super.configureTextView(textView);
            // position is set in getItem just before the text view is configured, so this
            // highlights only the selected row.
            if (position == selectedIndex) {
                textView.setTextColor(BirthdayDialog.this.getContext().getResources().getColor(R.color.cl_1a1a1a));
            }
            textView.setTypeface(Typeface.SANS_SERIF);
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            position = index;
            return super.getItem(index, cachedView, parent);
        }
    }

    /**
     * Shows the monthNames labels and highlights them the same way as NumericWheelAdapter: getItem
     * records the row index before configureTextView compares it with selectedIndex.
     */
    private class MonthAdapter extends ArrayWheelAdapter<String> {

        int selectedIndex;
        int position;

        public MonthAdapter(Context context, String[] items, int i) {
            super(context, items);
            this.selectedIndex = i;
            setGravity(Gravity.CENTER);
        }

        @Override
        protected void configureTextView(TextView textView) {
            super.configureTextView(textView);
            if (position == selectedIndex) {
                textView.setTextColor(BirthdayDialog.this.getContext().getResources().getColor(R.color.cl_1a1a1a));
            }

            textView.setTypeface(Typeface.SANS_SERIF);
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            this.position = index;
            return super.getItem(index, cachedView, parent);
        }
    }
}
