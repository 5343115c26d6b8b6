/*
 * Lets the user pick an ID expiry date on three wheels, or mark it long-term, and saves the choice
 * through the account API. The constructor stores tomorrow's date, and the pickers start there.
 * Year and month changes rebuild the day wheel for that month's length, and the change listeners
 * push any date before tomorrow back up to it. onCreate wires views, listeners, window, data and
 * pickers in that order. After a successful save the chosen text is posted to resultLiveData for
 * the caller, and the dialog closes whatever the outcome.
 */
package com.evlavo.piggy.account.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.evlavo.piggy.widget.wheel.WheelChangedListener;
import com.evlavo.piggy.widget.wheel.WheelView;
import com.evlavo.piggy.widget.wheel.adapters.AbstractWheelAdapter;
import com.evlavo.piggy.widget.wheel.adapters.ArrayWheelAdapter;

import evlavo.android.piggy.R;

import java.util.Calendar;
import java.util.Date;

public class ExpireDateDialog extends Dialog {
	WheelView yearWheel;
	WheelView monthWheel;
	WheelView dayWheel;
	TextView sureButton;
	ImageView closeButton;
	CheckBox longTermCheck;
	View maskView;
	LinearLayout contentLayout;
	RelativeLayout progressLayout;
	/**
	 * Created in initData during onCreate, so it is null until the dialog has been created or
	 * shown. It receives either the long-term text or a yyyy-MM-dd date.
	 */
	MutableLiveData resultLiveData;
	String[] monthNames;

	/**
	 * Placeholder until initPickers sets it to tomorrow's year. Every year wheel index is an
	 * offset from it, so index 0 is that year.
	 */
	private int baseYear = 1900;
	/**
	 * Day index saved just before each year or month change. It stays -1 until the first such
	 * change, and -1 never exceeds any month's last index.
	 */
	private int selectedDay = -1;
	/**
	 * Holds tomorrow's date from the constructor on. It gives the lower bound the change listeners
	 * enforce and the initial wheel positions.
	 */
	private Calendar calendar = Calendar.getInstance();
	NumericDateAdapter yearAdapter;
	NumericDateAdapter dayAdapter;
	MonthArrayAdapter monthAdapter;
	AbsPiggyNetFrag fragment;
	String expireDate;

	public ExpireDateDialog(Context context, AbsPiggyNetFrag fragment, String expireDate) {
		super(context, R.style.pwdDialog);
		this.fragment = fragment;
		this.expireDate = expireDate;
		calendar.setTime(new Date());
		// Moving one day ahead makes tomorrow the earliest selectable date. On 31 December this
		// rolls into the next year, so baseYear becomes that year as well.
		calendar.add(Calendar.DAY_OF_YEAR, 1);
	}

	private void setupWindow() {
		Window window = getWindow();
		window.setWindowAnimations(R.style.AnimBottom);
		WindowManager.LayoutParams attributes = window.getAttributes();
		attributes.gravity = Gravity.BOTTOM;
		attributes.width = SysUtils.getWidth(getContext());
		attributes.height = attributes.height;
		window.setAttributes(attributes);
		setCanceledOnTouchOutside(true);
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView or Android throws. bindViews must
		// run before the listener and window setup that use its views, and initData before
		// initPickers, since the month adapter reads monthNames.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_id_expired_view);
		bindViews();
		bindListeners();
		setupWindow();
		initData();
		initPickers();
	}


	private void bindViews() {
		monthWheel = findViewById(R.id.month);
		yearWheel = findViewById(R.id.year);
		dayWheel = findViewById(R.id.day);
		progressLayout = findViewById(R.id.lay_progress);
		sureButton = findViewById(R.id.tv_sure);
		closeButton = findViewById(R.id.iv_close);
		longTermCheck = findViewById(R.id.checkBox);
		maskView = findViewById(R.id.mask);
		contentLayout = findViewById(R.id.lay_1);
		sureButton.setBackgroundDrawable(new ShapeCreator().setCornerRadius(5).setStrokeWidth(1).setStrokeColor(getContext().getResources().getColor(R.color.cl_5a6efa)).setColor(getContext().getResources().getColor(R.color.white)).build());
	}

	private void bindListeners() {
		// One listener serves both the year and month wheels, because either change can alter the
		// number of days.
		WheelChangedListener listener = this::onYearChanged;
		WheelChangedListener listenerDay = this::onDayChanged;
		yearWheel.addChangingListener(listener);
		monthWheel.addChangingListener(listener);
		dayWheel.addChangingListener(listenerDay);
		sureButton.setOnClickListener(this::onSureClicked);
		closeButton.setOnClickListener(this::onCloseClicked);
		longTermCheck.setOnCheckedChangeListener(this::onLongTermChecked);
		// Installs pass-through touch listeners so the wheels start out scrollable.
		setTouchLocked(false);
	}


	private void onYearChanged(WheelView wheel, int oldValue, int newValue) {
		// Moves the highlight to the new selections and redraws, so only the selected item gets
		// the darker colour.
		yearAdapter.selectedIndex = yearWheel.getCurrentItem();
		yearWheel.invalidateWheel(true);
		monthAdapter.selectedIndex = monthWheel.getCurrentItem();
		monthWheel.invalidateWheel(true);

		// 不允许选择早于明天的月份
		if (yearWheel.getCurrentItem() == 0 && monthWheel.getCurrentItem() < calendar.get(Calendar.MONTH)) {
			monthWheel.setCurrentItem(calendar.get(Calendar.MONTH));
		}

		// Saved before updateDays swaps in a new day adapter, so the old index can be checked
		// against the new month's length.
		selectedDay = dayWheel.getCurrentItem();
		updateDays(yearWheel, monthWheel);
	}

	private void onDayChanged(WheelView wheel, int oldValue, int newValue) {
		dayAdapter.selectedIndex = dayWheel.getCurrentItem();
		dayWheel.invalidateWheel(true);
		// 不允许选择早于明天的日期
		if (yearWheel.getCurrentItem() == 0 && monthWheel.getCurrentItem() == calendar.get(Calendar.MONTH) && dayWheel.getCurrentItem() < calendar.get(Calendar.DAY_OF_MONTH) - 1) {
			// Example: if tomorrow is 15 March, year index 0 and month index 2 are shown, then day
			// index 14 (day 15) is the lowest allowed, and index 10 snaps to 14.
			dayWheel.setCurrentItem(calendar.get(Calendar.DAY_OF_MONTH) - 1);
		}
	}

	private void onSureClicked(View v) {
		submit();
	}

	private void onCloseClicked(View v) {
		dismiss();
	}

	private void onLongTermChecked(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			// The mask covers the wheels and the touch lock makes them swallow drags, so the date
			// cannot be changed while long-term is on. The wheels still hold a date, and submit
			// sends it anyway.
			maskView.setVisibility(View.VISIBLE);
			setTouchLocked(true);
		} else {
			maskView.setVisibility(View.GONE);
			setTouchLocked(false);
		}
	}

	private void submit() {
		boolean isLongTermChecked = longTermCheck.isChecked();
		// The first + adds two ints before any String is joined, so baseYear 2025 with year index
		// 3 gives 2028. The month index plus one and the day index plus one are then appended
		// through supplyStr. onSubmitResult later parses the string as yyyyMMdd.
		String date = baseYear + yearWheel.getCurrentItem() + StrUtils.supplyStr(monthWheel.getCurrentItem() + 1 + "") + StrUtils.supplyStr(dayWheel.getCurrentItem() + 1 + "");
		ClearViewModel clearViewModel = ViewModelUtils.getViewModelForFragment(fragment, ClearViewModel.class);
		AccountApi.CustInfoParams params = new AccountApi.CustInfoParams();
		// The flag is "1" when long-term is checked, else "0". The end date is sent either way,
		// together with the current customer number. The reply reaches onSubmitResult through the
		// fragment's ClearViewModel.
		clearViewModel.observeLater(AccountApi.modifyCustInfoWithParams(params.setIdAlwaysValidFlag(isLongTermChecked?"1":"0").setIdValidityEnd(date).setHboneNo(UserHelper.getCustNo()))).observe(response -> onSubmitResult(date, response));
	}

	private void onSubmitResult(String date, ReqResult response) {
		// Only a successful request whose payload is a successful ModifyCustInfoEntity publishes a
		// result. Null, failed or other replies just close the dialog.
		if (response != null && response.isSuccess() && response.mData instanceof ModifyCustInfoEntity) {
			if (((ModifyCustInfoEntity) response.mData).isSuccess()) {
				if (longTermCheck.isChecked()) {
					resultLiveData.postValue("长期有效");
				} else {
					resultLiveData.postValue(DateUtils.timeFormat(date, "yyyyMMdd", "yyyy-MM-dd"));
				}
				// Queues a task keyed URL_ACCOUNT_USER_INFO with the service manager once the
				// change is accepted.
				AppPiggy.getAppPiggy().getServiceMger().addTask(new ServiceMger.TaskBean("URL_ACCOUNT_USER_INFO", "1"));
			}
		}
		dismiss();
	}


	// Adapters
	/**
	 * Adapter for numeric wheels. Highlights the selected value.
	 */
	private class NumericDateAdapter extends AbstractWheelAdapter {
		// Index of current item
		int currentIndex;
		/**
		 * Index drawn in the highlight colour, updated from the wheel's current item by the change
		 * listeners.
		 */
		int selectedIndex;

		public NumericDateAdapter(Context context, int minValue, int maxValue, int currentItemIndex, int step) {
			super(context, minValue, maxValue);
			selectedIndex = currentItemIndex;
			setGravity(Gravity.CENTER);
			setLabelType(step);
		}

		@Override
		protected void configureTextView(TextView view) {
			super.configureTextView(view);
			if (currentIndex == selectedIndex) {
				view.setTextColor(ExpireDateDialog.this.getContext().getResources().getColor(R.color.cl_1a1a1a));
			}
			view.setTypeface(Typeface.SANS_SERIF);

		}

		@Override
		public View getItem(int index, View cachedView, ViewGroup parent) {
			// Records the index being built before delegating, so that configureTextView, when
			// called within super.getItem, can compare it with selectedIndex.
			currentIndex = index;
			return super.getItem(index, cachedView, parent);
		}
	}

	/**
	 * Adapter for string based wheel. Highlights the selected value.
	 */
	private class MonthArrayAdapter extends ArrayWheelAdapter<String> {
		// Index of current item
		int currentIndex;
		int selectedIndex;

		public MonthArrayAdapter(Context context, String[] items, int currentItemIndex) {
			super(context, items);
			this.selectedIndex = currentItemIndex;
			super.setGravity(Gravity.CENTER);
		}

		@Override
		protected void configureTextView(TextView view) {
			super.configureTextView(view);
			if (currentIndex == selectedIndex) {
				view.setTextColor(ExpireDateDialog.this.getContext().getResources().getColor(R.color.cl_1a1a1a));
			}
			view.setTypeface(Typeface.SANS_SERIF);
		}

		@Override
		public View getItem(int index, View cachedView, ViewGroup parent) {
			currentIndex = index;
			return super.getItem(index, cachedView, parent);
		}
	}

	void updateDays(WheelView yearPick, WheelView monthPick) {
		// This local Calendar shadows the field: it computes the month length, while this.calendar
		// still supplies tomorrow's day.
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.YEAR, baseYear + yearPick.getCurrentItem());
		calendar.set(Calendar.MONTH, monthPick.getCurrentItem());
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		// Rolling day 1 back by one wraps within the month to its last day without changing the
		// month. For example, February 2024 yields 29 and April yields 30.
		calendar.roll(Calendar.DAY_OF_MONTH, -1);
		int maxDays = calendar.get(Calendar.DAY_OF_MONTH);
		dayAdapter = new NumericDateAdapter(getContext(), 1, maxDays, 0, 2);
		dayWheel.setViewAdapter(dayAdapter);
		// The day wheel returns to tomorrow's day index. Only when the saved selectedDay exceeds
		// the new month's last index is it set to that last index; for example, selectedDay 30 in
		// a 30-day month gives 29.
		dayWheel.setCurrentItem(this.calendar.get(Calendar.DAY_OF_MONTH) - 1);
		if (selectedDay > maxDays - 1) {
			dayWheel.setCurrentItem(maxDays - 1);
		}
	}

	private void initData() {
		resultLiveData = new MutableLiveData();
		monthNames = new String[]{"1月", "2月", "3月", "4月", "5月", "6月", "7月", "8月", "9月", "10月", "11月", "12月"};
	}

	/**
	 * Null until onCreate has run. Callers observe it for the chosen text after a successful save.
	 */
	public MutableLiveData getResultLiveData() {
		return resultLiveData;
	}

	/**
	 * A listener returning true consumes every touch, so the wheels cannot scroll; false lets each
	 * wheel handle touches itself. Each call replaces all three listeners.
	 */
	private void setTouchLocked(boolean isLocked) {
		yearWheel.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				return isLocked;
			}
		});

		monthWheel.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				return isLocked;
			}
		});

		dayWheel.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				return isLocked;
			}
		});
	}

	private void initPickers() {
		baseYear = calendar.get(Calendar.YEAR);
		// The year wheel spans 101 years, starting at tomorrow's year.
		yearAdapter = new NumericDateAdapter(getContext(), baseYear, baseYear + 100, 0, 1);
		monthAdapter = new MonthArrayAdapter(getContext(), monthNames, calendar.get(Calendar.MONTH));
		yearWheel.setViewAdapter(yearAdapter);
		monthWheel.setViewAdapter(monthAdapter);
		yearWheel.setCurrentItem(0);
		monthWheel.setCurrentItem(calendar.get(Calendar.MONTH));
		updateDays(yearWheel, monthWheel);
		// An existing date containing dashes overrides the tomorrow defaults. A null or empty
		// value, or one without a dash, keeps them.
		if (!TextUtils.isEmpty(expireDate) && expireDate.contains("-")) {
			String[] array = expireDate.split("-");
			int year = 0;
			int month = 0;
			int day = 0;
			if (array != null && array.length == 3) {
				// Parts are turned into wheel indices: the year becomes an offset from baseYear,
				// and month and day drop by one. The second argument of each forValI call maps to
				// index 0 after the subtraction. Negative results, such as a year before baseYear,
				// are clamped to 0 below.
				year = TradeUtils.forValI(array[0], baseYear) - baseYear;
				month = TradeUtils.forValI(StrUtils.deletionStr(array[1]), 1) - 1;
				day = TradeUtils.forValI(StrUtils.deletionStr(array[2]), 1) - 1;
			}
			yearWheel.setCurrentItem(year < 0 ? 0 : year);
			monthWheel.setCurrentItem(month < 0 ? 0 : month);
			dayWheel.setCurrentItem(day < 0 ? 0 : day);
		}
	}
}
