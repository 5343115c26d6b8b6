/*
 * Amount-entry step of a transfer-in (转存) flow. Cached product, trading-day and card data are read
 * into the form, the amount is checked against a minimum and a reminder checkbox, and a coupon is
 * picked by amount. FragTransPayStep2 is then opened with the amount, the card key and the coupon.
 * Network replies come back through onReqNetFinished and picker results through onActivityResult,
 * each keyed by the request-code constants. Form state is written to shared preferences in onPause
 * and reloaded in parseArgment while the "SF_TransPay_HAVE_ADD" flag is set; the close button and
 * onKeyBack clear that flag.
 */
package com.evlavo.piggy.frag.label;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.GsonUtils;
import com.evlavo.config.AppConfig;
import com.evlavo.datalib.api.PiggyRequester;
import com.evlavo.datalib.entity.ActiveTasks;
import com.evlavo.datalib.entity.AdActivities;
import com.evlavo.datalib.entity.AdActivityInfo;
import com.evlavo.datalib.entity.CustCard;
import com.evlavo.datalib.entity.CustCards;
import com.evlavo.datalib.entity.PiggyDrawLimit;
import com.evlavo.datalib.entity.PiggyProductInfo;
import com.evlavo.datalib.entity.PiggyTDay;
import com.evlavo.datalib.entity.coupon.Coupon;
import com.evlavo.datalib.entity.coupon.CouponList;
import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.h5.h5config.H5UrlConfig;
import com.evlavo.hbpay.widget.PiggyKeyBoard;
import com.evlavo.lib.compont.GlobalApp;
import com.evlavo.lib.utils.CompatibleUtil;
import com.evlavo.lib.utils.DateUtils;
import com.evlavo.lib.utils.LogUtils;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.lib.utils.SysUtils;
import com.evlavo.lib.utils.TradeUtils;
import com.evlavo.piggy.aty.AtyBindInput;
import com.evlavo.piggy.aty.AtyFrag;
import com.evlavo.piggy.aty.AtyWebView;
import com.evlavo.piggy.base.AbsNoticeFrag;
import com.evlavo.piggy.component.AppPiggy;
import com.evlavo.piggy.component.EditAmtFormater;
import com.evlavo.lib.widget.EditZeroFormater;
import com.evlavo.piggy.entity.BindInfo;
import com.evlavo.piggy.entity.NavInfo;
import com.evlavo.piggy.frag.FragCuoponList;
import com.evlavo.piggy.help.AmountTipPopup;
import com.evlavo.piggy.help.ActiveTaskPopup;
import com.evlavo.piggy.lib.ColorClickSpan;
import com.evlavo.piggy.util.ImageLoadHelper;
import com.evlavo.piggy.util.IntentLauncher;
import com.evlavo.piggy.help.CustCardUtils;
import com.evlavo.piggy.help.UmengHelper;
import com.evlavo.piggy.help.FormValidator;
import com.evlavo.piggy.data.GlobalParams;
import com.evlavo.piggy.data.PiggyDataCache;
import com.evlavo.piggy.data.UserHelper;

import evlavo.android.piggy.R;
import evlavo.android.piggy.widget.ClearableEdittext;

import java.math.BigDecimal;
import java.util.List;

/**
 * 转存分投.
 */
public class FragTransPayDlg extends AbsNoticeFrag implements View.OnClickListener, EditZeroFormater
	.IAfterTextChanged {

	/**
	 * goBindCard picks REQ_BIND_CARD or REQ_BIND_INPUT by its argument, and onActivityResult acts
	 * only on REQ_BIND_CARD and REQ_COUPON_PICK.
	 */
	private static final int REQ_BIND_CARD = 3;
	private static final int REQ_BIND_INPUT = 7;
	/**
	 * REQ_DRAW_LIMIT, REQ_COUPON_LIST and REQ_AD_LIST are handle types passed to PiggyRequester;
	 * onReqNetFinished switches on them to route each reply.
	 */
	private static final int REQ_DRAW_LIMIT = 5;
	private static final int REQ_COUPON_PICK = 10;
	private static final int REQ_COUPON_LIST = 11;
	private static final int REQ_AD_LIST = 100;

	private LinearLayout layCur;
	private PiggyKeyBoard keyBoard;
	private ClearableEdittext amountEdit;
	private LinearLayout layIncomeDate;
	private LinearLayout layCkBottom;

	// 两端时间
	private TextView tvIncomeDay;
	private TextView tvTakeDay;
	private PiggyTDay incomeDay;

	private Button nextButton, sureButton;
	private CheckBox reminderCheck;

	private PiggyProductInfo productInfo;

	/**
	 * Card id or account number: selectCard uses it to look up the card, and goNextStep passes it
	 * on to step two.
	 */
	private String intentTemp;

	// tip活动
	private ViewGroup layDepCurAd;
	private TextView tvTitleOne;
	private TextView tvTitleTwo;
	private TextView tvBeyondActions;
	// 快进快出
	private TextView tvFastTips;
	// 优惠券
	private RelativeLayout layCoupon;
	private TextView tvCoupon;
	private CouponList couponList;
	private Coupon selectedCoupon;
	/**
	 * Lowest coupon threshold in the current list, set when the coupon list arrives; amounts below
	 * it get a "满¥ … 可用" hint instead of a coupon.
	 */
	private String minTradeAmt = "0";

	/**
	 * Raw amount without grouping, set by the formatter callback onTextChanged rather than read
	 * from the field text; button state, coupon choice and the tip popup all use it.
	 */
	private String inputAmount;
	private AmountTipPopup keyboardHelper;
	private CustCards custCards;
	/**
	 * Static, so the value belongs to the class rather than to one fragment; the validator in
	 * updateAmountHint reads it as FragTransPayDlg.card.
	 */
	private static CustCard card;
	/**
	 * Replaced by computeMinAmount on every refreshData; updateButtonsEnabled enables the buttons
	 * only when inputAmount is at least this value.
	 */
	private BigDecimal minAmount = new BigDecimal(1.00);
	/**
	 * Per-transaction card limit from computeMinAmount; Float.MAX_VALUE when the card gives no
	 * positive limit.
	 */
	private BigDecimal maxAmount = new BigDecimal("1.00");
	/**
	 * onPause saves state only while this is true. It is cleared before closing, going back,
	 * opening the coupon picker or opening the reminder web page. It is set true again when views
	 * are built and before step two opens.
	 */
	private boolean keepState = true;
	private PiggyDrawLimit drawLimit;
	/**
	 * True once the user picks "暂不使用" in the coupon picker; refreshAmountUi then shows that label
	 * instead of choosing a coupon again.
	 */
	private boolean couponUnused = false;
	/**
	 * Mirrors the "SF_TransPay_HAVE_ADD" preference. When it is true, parseArgment restores saved
	 * state instead of issuing the first-entry requests, and onPause is allowed to persist.
	 */
	private boolean haveAdd = false;
	/**
	 * Raised for 500 ms by refreshAmountUi so that the restored setText does not trigger automatic
	 * coupon selection in onTextChanged.
	 */
	private boolean restoring = false;

	@Override
	public String getFragId() {
		return "2";
	}

	@Override
	public String getNoticeTipId() {
		return getFragId();
	}

	@Override
	protected int getFragLayoutId() {
		return R.layout.frag_trans_pay_dlg;
	}

	@Override
	protected void stepAllViews(View rootView, Bundle savedInstanceState) {

		layCur = (LinearLayout) rootView.findViewById(R.id.layCur);

		amountEdit = (ClearableEdittext) rootView.findViewById(R.id.cet_amount);
		amountEdit.setOnClickListener(this);
		layIncomeDate = (LinearLayout) rootView.findViewById(R.id.lay_income_date);
		layCkBottom = (LinearLayout) rootView.findViewById(R.id.layout_ck_bottom);

		tvIncomeDay = (TextView) rootView.findViewById(R.id.tv_income_day);
		tvTakeDay = (TextView) rootView.findViewById(R.id.tv_take_day);
		// 优惠活动
		layDepCurAd = (ViewGroup) mRootView.findViewById(R.id.lay_dep_cur_ad);
		tvTitleOne = (TextView) mRootView.findViewById(R.id.tv_title_one);
		tvTitleTwo = (TextView) mRootView.findViewById(R.id.tv_title_two);
		tvFastTips = (TextView) mRootView.findViewById(R.id.tvFastTips);
		tvBeyondActions = (TextView) mRootView.findViewById(R.id.tvBeyondActions);

		keyBoard = (PiggyKeyBoard) mRootView.findViewById(R.id.keyboard_view);
		// The next button is part of the custom keyboard layout, so it is looked up inside
		// keyBoard; it and sureButton both lead to goNextStep.
		nextButton = (Button) keyBoard.findViewById(R.id.tv_keyboard_next);
		nextButton.setOnClickListener(this);

		sureButton = (Button) mRootView.findViewById(R.id.btnSure);
		sureButton.setOnClickListener(this);

		reminderCheck = (CheckBox) mRootView.findViewById(R.id.cb_reminder_letter);

		layCoupon = (RelativeLayout) mRootView.findViewById(R.id.lay_coupon);
		layCoupon.setOnClickListener(this);
		tvCoupon = (TextView) mRootView.findViewById(R.id.tv_coupon);

		((ImageView) mRootView.findViewById(R.id.ivClose)).setOnClickListener(this);

		keepState = true;
	}

	@Override
	public void onPause() {
		super.onPause();
		// Values are stored as Gson JSON, with an empty string for a null object; parseArgment
		// treats an empty string as nothing saved. commit writes synchronously, and any failure is
		// only printed.
		if (keepState && haveAdd) {
			// 转存分投关闭,跳转别的页面,也需要记录下来，以便再次进去恢复
			try {
				GlobalApp.getApp().getsF().edit().putString("SF_TransPay_IT_TNTENT_TEMP",
					intentTemp)
					.putString("SF_TransPay_IT_TO_VALUE", inputAmount)
					.putBoolean("SF_TransPay_IT_STATUS", couponUnused)
					.putString("SF_TransPay_IT_VALUE_1", selectedCoupon != null ? GsonUtils.toJson
						(selectedCoupon) : "")
					.putString("SF_TransPay_IT_VALUE_2", couponList != null ? GsonUtils.toJson
						(couponList) : "")
					.putString("SF_TransPay_IT_VALUE_3", drawLimit != null ? GsonUtils.toJson
						(drawLimit) : "")
					.commit();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		// State goes into the Bundle only while the fragment is visible. onViewStateRestored then
		// keeps the values it already holds.
		if (isVisible()) {

			outState.putString("IT_TNTENT_TEMP", this.intentTemp);
			outState.putString("IT_TO_VALUE", this.inputAmount);
			outState.putBoolean("IT_STATUS", this.couponUnused);


			// Null objects are left out of the Bundle, so the containsKey checks in
			// onViewStateRestored keep whatever the fields already hold.
			if (selectedCoupon != null) {
				outState.putParcelable("IT_VALUE_1", selectedCoupon);
			}
			if (couponList != null) {
				outState.putParcelable("IT_VALUE_2", couponList);
			}
			if (drawLimit != null) {
				outState.putParcelable("IT_VALUE_3", drawLimit);
			}

		}

	}

	@Override
	public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
		super.onViewStateRestored(savedInstanceState);

		// Each getString/getBoolean falls back to the current field value, so values already
		// loaded by parseArgment survive a Bundle that lacks the key. Views are then rebuilt from
		// the restored fields.
		if (savedInstanceState != null) {

			this.intentTemp = savedInstanceState.getString("IT_TNTENT_TEMP", this.intentTemp);
			this.inputAmount = savedInstanceState.getString("IT_TO_VALUE", this.inputAmount);
			this.couponUnused = savedInstanceState.getBoolean("IT_STATUS", this.couponUnused);
			if (savedInstanceState.containsKey("IT_VALUE_1")) {
				selectedCoupon = savedInstanceState.getParcelable("IT_VALUE_1");
			}
			if (savedInstanceState.containsKey("IT_VALUE_2")) {
				couponList = savedInstanceState.getParcelable("IT_VALUE_2");
			}
			if (savedInstanceState.containsKey("IT_VALUE_3")) {
				drawLimit = savedInstanceState.getParcelable("IT_VALUE_3");
			}
			refreshAmountUi();
		}

	}


	/**
	 * Rebuilds the form from the fields after a restore: amount text, listeners, cached data,
	 * button state, coupon label and draw-limit tip.
	 */
	private void refreshAmountUi() {
		// 金额填充
		restoring = true;
		// restoring drops back to false 500 ms later, so only text set during the restore skips
		// coupon re-selection. For example, restoring "1500" keeps the saved coupon instead of
		// recomputing one.
		AppPiggy.getApp().getHandler().postDelayed(new Runnable() {
			@Override
			public void run() {
				restoring = false;
			}
		}, 500);
		// The cursor is moved to the end of the restored text so that further typing appends.
		if (!StrUtils.isEmpty(inputAmount)) {
			amountEdit.setText(inputAmount);
			amountEdit.setSelection(amountEdit.getText().length());
			amountEdit.requestFocus();
		}
		addAmountListeners();
		// Data older than the 60000L window is refreshed with isChanged true, which goes through
		// the checkCanTrade branch of refreshData.
		if (checkDataFresh(60000L, false, PiggyDataCache.PRODUCT_INFO_KEY, PiggyDataCache.TDAY_KEY,
			PiggyDataCache.CUST_CARDS_KEY)) {
			refreshData(true);
			addAmountListeners();
		} else {
			refreshData(false);
		}
		updateButtonsEnabled();
		// Coupon label priority: a saved selected coupon first; otherwise a known list is
		// re-matched to the amount, unless the user opted out, in which case "暂不使用" is shown.
		if (selectedCoupon != null) {
			layCoupon.setVisibility(View.VISIBLE);
			SpannableStringBuilder builder = new SpannableStringBuilder("享");
			builder.append(StrUtils.spannableAll(AppPiggy.getApp(), selectedCoupon.getDenomination(), -1, R.color
				.common_red, false));
			builder.append("好豆");
			tvCoupon.setText(builder);
		} else if (couponList != null) {
			layCoupon.setVisibility(View.VISIBLE);
			if (!couponUnused) {
				updateCouponSelection();
			} else {
				tvCoupon.setText("暂不使用");
			}

		}

		// A null drawLimit makes updateDrawLimitTips show its fixed default text.
		updateDrawLimitTips(drawLimit);
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);

	}

	@Override
	protected void parseArgment(Bundle arg) {
		super.parseArgment(arg);
		if (null != arg) {
			this.intentTemp = arg.getString("IT_BEAN");
			this.navInfo = arg.getParcelable("IT_NAV_INFO");
		}
		haveAdd = GlobalApp.getApp().getsF().getBoolean("SF_TransPay_HAVE_ADD", false);
		// Each restored object is decoded only when its stored JSON string is non-empty, matching
		// the empty-string convention used in onPause.
		if (haveAdd) {//是否进行了跳转
			this.intentTemp = GlobalApp.getApp().getsF().getString("SF_TransPay_IT_TNTENT_TEMP",
				"");
			this.inputAmount = GlobalApp.getApp().getsF().getString
				("SF_TransPay_IT_TO_VALUE", "");
			this.couponUnused = GlobalApp.getApp().getsF().getBoolean
				("SF_TransPay_IT_STATUS", false);

			String couponString = GlobalApp.getApp().getsF().getString
				("SF_TransPay_IT_VALUE_1", "");
			if (!StrUtils.isEmpty(couponString)) {
				selectedCoupon = GsonUtils.toObj(couponString, Coupon.class);
			}

			String couponListString = GlobalApp.getApp().getsF().getString
				("SF_TransPay_IT_VALUE_2", "");
			if (!StrUtils.isEmpty(couponListString)) {
				couponList = GsonUtils.toObj(couponListString, CouponList.class);
			}

			String drawLimitString = GlobalApp.getApp().getsF().getString
				("SF_TransPay_IT_VALUE_3", "");
			if (!StrUtils.isEmpty(drawLimitString)) {
				drawLimit = GsonUtils.toObj(drawLimitString, PiggyDrawLimit.class);
			}

			refreshAmountUi();

		}

		setLayTouchListener();

		// The custom keyboard is attached to the amount field here, after any restored text has
		// been set.
		keyBoard.setEdiText(amountEdit);
		keyBoard.bindEditText(getActivity(), amountEdit);

		ActiveTaskPopup.fetchActiveTask(true);

		setReminderText();

		if (!haveAdd) {
			requestDrawLimit();
			// Coupons are requested only when the "CXG_COUPON_FLAG" preference holds a non-empty
			// value.
			if (!StrUtils.isEmpty(AppPiggy.getAppPiggy().getsF().getString("CXG_COUPON_FLAG", ""))) {
				requestCoupons();
			}
			UmengHelper.onEventFrom(getHostContext(), "HB_SaveCurrent_Page", fromSource);

			if (checkDataFresh(60000L, false, PiggyDataCache.PRODUCT_INFO_KEY, PiggyDataCache.TDAY_KEY,
				PiggyDataCache.CUST_CARDS_KEY)) {
				refreshData(true);
				addAmountListeners();
			} else {
				refreshData(false);
			}


			// applyNavAmount runs after refreshData so that the amount it inserts is formatted and
			// validated against the freshly computed minimum.
			applyNavAmount();
			requestAdActivities();
			// Setting the flag and committing it means a later parseArgment in this flow takes the
			// restore branch.
			haveAdd = true;
			GlobalApp.getApp().getsF().edit().putBoolean("SF_TransPay_HAVE_ADD", haveAdd).commit();
		}

	}

	@Override
	protected void refreshCards() {
		super.refreshCards();
		if (PiggyDataCache.getInstance().getCustCards() != null) {
			List<CustCard> cards = PiggyDataCache.getInstance().getCustCards().getCustCards();
			if (cards != null && cards.size() == 1) {
				AppPiggy.getAppPiggy().getHandler().postDelayed(new Runnable() {
					@Override
					public void run() {
						refreshData(true);
						addAmountListeners();
					}
				}, 1000);
			} else {
				refreshData(true);
				addAmountListeners();
			}
		}
	}

	private void requestDrawLimit() {
		PiggyRequester.queryDrawLimit(UserHelper.getCustNo(), REQ_DRAW_LIMIT, this);
	}

	private void requestCoupons() {
		// The reply comes back to onReqNetFinished as REQ_COUPON_LIST.
		PiggyRequester.queryCoupons(UserHelper.getCustNo(), "NEW", "2", "1", "1000", REQ_COUPON_LIST, this);
	}

	@Override
	public void onPageShown(boolean firstShow) {
		AppPiggy.getApp().getHandler().postDelayed(new Runnable() {
			@Override
			public void run() {
				if (null == keyboardHelper) {
					keyboardHelper = new AmountTipPopup(getActivity());
				}
				keyboardHelper.dismiss();
				if (amountEdit != null && AppPiggy.getApp() != null) {
					keyboardHelper.show(inputAmount, amountEdit);
				}
			}
		}, 200);
		super.onPageShown(firstShow);
	}

	@Override
	protected void refreshData(boolean isChanged) {
		super.refreshData(isChanged);
		if (isAdded()) {
			incomeDay = PiggyDataCache.getInstance().getTDay();
			custCards = PiggyDataCache.getInstance().getCustCards();
			productInfo = PiggyDataCache.getInstance().getProductInfo();

			// The card is chosen again from the current list on every refresh, so a card held
			// from an earlier instance or older data is not kept.
			selectCard(custCards, false);
			computeMinAmount(productInfo, card);
			updateAmountHint(card);
			updateIncomeDay(incomeDay);
			updateTaskTips();
			// With isChanged, checkCanTrade shows the suspend dialog and returns true when the
			// product is disabled, and the bind-card prompt is then skipped. Without isChanged,
			// the prompt appears whenever no card exists.
			if (isChanged) {
				if (!checkCanTrade() && !CustCardUtils.hasCustCards()) {
					showBindCardDialog();
				}
			} else {
				if (!CustCardUtils.hasCustCards()) {
					showBindCardDialog();
				}
			}
		}
	}

	/**
	 * @param bySoft 是否软绑卡
	 */
	private void selectCard(CustCards cards, boolean bySoft) {
		if (bySoft) {
			if (cards != null && cards.getSoftCards(inputAmount) != null && cards.getSoftCards(inputAmount).size() > 0)
				card = cards.getSoftCards(inputAmount).get(0);

		} else {
			card = null;
			if (cards != null && cards.getCustCards() != null && cards.getCustCards().size() > 0) {
				if (!StrUtils.isEmpty(intentTemp)) {
					card = PiggyDataCache.getInstance().getCustCards().getCardByIdOrAcct(intentTemp, null);
				}
				if (card == null) {
					for (int i = 0; i < cards.getCustCards().size(); i++) {
						if (cards.getCustCards().get(i).isAuthSuccess()) {
							card = cards.getCustCards().get(i);
							break;
						}
					}
				}
			}
		}
	}


	/**
	 * Minimum is the product's minAcctVol floored at 1.0, so "0.5" becomes 1.0 and "100" stays
	 * 100. The maximum is the card's per-time limit; a limit that is zero, negative, unparseable
	 * or missing (including a null card, whose exception is caught) becomes Float.MAX_VALUE. A
	 * null product keeps 1.0 and MAX_VALUE. Returns the floored minimum.
	 */
	private float computeMinAmount(PiggyProductInfo prod, CustCard card) {
		float minAmt = 1.0f, perTimeValue = Float.MAX_VALUE;
		if (prod != null) {
			try {
				minAmt = TradeUtils.toFloat(prod.getMinAcctVol(), 1.0f);
				minAmt = minAmt < 1.0f ? 1.0f : minAmt;
			} catch (Exception e) {
			}
			try {
				perTimeValue = TradeUtils.toFloat(card.getLimitPerTime(), Float.MAX_VALUE);
				perTimeValue = perTimeValue <= 0 ? Float.MAX_VALUE : perTimeValue;
			} catch (Exception e) {
			}
		}
		minAmount = new BigDecimal(minAmt);
		maxAmount = new BigDecimal(perTimeValue);
		return minAmt;
	}

	private void setReminderText() {
		SpannableStringBuilder sb = new SpannableStringBuilder("本人已知晓并接受 ");
		SpannableString ss = new SpannableString(getResources().getString(R.string
			.robot_common_reminder_letter1));
		// Tapping the span clears keepState so leaving for the web page does not persist the form,
		// then opens the reminder letter page.
		ColorClickSpan csb = new ColorClickSpan();
		ColorClickSpan.OnSpanClickListener sc = new ColorClickSpan.OnSpanClickListener() {
			@Override
			public void onSpanClick(View widget) {
				CompatibleUtil.checkboxSpanClickCompatible(reminderCheck);
				keepState = false;
				openWebPage(getResources().getString(R.string.robot_common_reminder_letter),
					H5UrlConfig.getUrl("INFORMATION_TIPS"));
			}
		};
		ss.setSpan(csb.setListener(sc), 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		sb.append(ss);
		reminderCheck.setText(sb);
		// LinkMovementMethod is what makes the clickable span receive taps inside the checkbox
		// text.
		reminderCheck.setMovementMethod(LinkMovementMethod.getInstance());
		reminderCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Ticking or unticking re-evaluates the buttons, since both require the box to be
				// checked.
				updateButtonsEnabled();
			}
		});
	}

	/**
	 * Creates the tip popup if needed, then routes every text change to onAmountChanged and
	 * dismisses the popup when the field loses focus.
	 */
	private void addAmountListeners() {

		if (null == keyboardHelper) {
			keyboardHelper = new AmountTipPopup(getActivity());
		}

		amountEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				onAmountChanged(s.toString());
			}
		});

		amountEdit.setmListen(new ClearableEdittext.OnFocusChangeListener() {

			@Override
			public void onFocusChanged(boolean hasFocus, View v) {
				if (!hasFocus) {
					keyboardHelper.dismiss();
				}
			}
		});

	}

	/**
	 * Caps the integer part at 10 digits. "12345678901.50" has its point at index 11, so chars
	 * 10..11 are deleted, giving "1234567890.50"; with no point, text of 11 or more chars is cut
	 * to its first 10. The setText fires the watcher again, so the early return leaves the rest to
	 * that second pass.
	 */
	private void onAmountChanged(String s) {
		try {
			if (s.indexOf(EditAmtFormater.POINT) >= 11) {
				StringBuffer buffer = new StringBuffer(s);
				amountEdit.setText(buffer.delete(10, s.indexOf(EditAmtFormater.POINT)));
				amountEdit.setSelection(amountEdit.getText().toString().length());
				return;
			} else if (s.indexOf(EditAmtFormater.POINT) == -1 && s.length() >= 11) {
				StringBuffer buffer = new StringBuffer(s);
				amountEdit.setText(buffer.delete(10, s.length()));
				amountEdit.setSelection(amountEdit.getText().toString().length());
				return;
			}
		} catch (Exception e) {
		}
		updateButtonsEnabled();
		// The popup is shown in a post so that it runs after the field has laid out the new text.
		amountEdit.post(new Runnable() {
			@Override
			public void run() {
				if (amountEdit != null && AppPiggy.getApp() != null) {
					keyboardHelper.show(inputAmount, amountEdit);
				}

			}
		});
	}

	/**
	 * Both buttons are enabled only when inputAmount parses and is at least minAmount and the
	 * reminder is checked. With a minimum of 1, "0.5" disables them and "1" enables them; no upper
	 * bound is checked here. A parse exception leaves both buttons as they were.
	 */
	private void updateButtonsEnabled() {
		try {
			if (!StrUtils.isEmpty(inputAmount)) {
				BigDecimal cuurent = new BigDecimal(inputAmount);
				int cMin = cuurent.compareTo(minAmount);
				boolean ok = cMin == 1 || cMin == 0;

				boolean checked = reminderCheck.isChecked();
				nextButton.setEnabled(ok && checked);
				sureButton.setEnabled(ok && checked);
			} else {
				nextButton.setEnabled(false);
				sureButton.setEnabled(false);
			}
		} catch (Exception e) {

		}
	}

	private void updateAmountHint(CustCard card) {

		// The formatter is given this as its IAfterTextChanged, so onTextChanged receives the raw
		// value that becomes inputAmount.
		new EditAmtFormater(3, ',', 2).apply(amountEdit, true, this);
		// The validator's callback only computes whether inputAmount lies within
		// minAmount..maxAmount and logs the result; it changes no view.
		new FormValidator().addRule(new FormValidator.FieldRule(0, amountEdit)).setStateListener(new FormValidator.ValidStateListener() {
			@Override
			public void onValidChanged(boolean enabled) {
				try {
					if (FragTransPayDlg.card != null && !TextUtils.isEmpty(inputAmount)) {
						BigDecimal cuurent = new BigDecimal(inputAmount);
						int cMax = cuurent.compareTo(maxAmount);
						int cMin = cuurent.compareTo(minAmount);
						boolean inputRes = (cMax == 0 || cMax == -1) && (cMin == 1 || cMin == 0);
						LogUtils.d(TAG, "cMax=" + cMax + "--cMin=" + cMin + "--inputRes=" + inputRes);
					}
				} catch (Exception e) {

				}

			}
		});
		// Hint reads "≥" plus the formatted minimum plus "元，免手续费".
		amountEdit.setHint("\u2265" + TradeUtils.forAmt(String.valueOf(minAmount), null, null, false) + "" +
			"" +
			"元，免手续费");
	}

	/**
	 * Does nothing when d is null. With cached trading-day data inside the 60000L window, it shows
	 * the confirm date as MM-dd (or "--" if formatting fails) plus any weekday in parentheses, and
	 * hides the take-day line; stale data hides the whole date row.
	 */
	private void updateIncomeDay(PiggyTDay d) {
		LogUtils.d("setIncomeDay:" + (d == null));

		if (d != null) {
			if (PiggyDataCache.isCacheFileValid(PiggyDataCache.TDAY_KEY, 60000L)) {
				tvIncomeDay.setVisibility(View.VISIBLE);
				layIncomeDate.setVisibility(View.VISIBLE);
				String dstr = DateUtils.timeFormat(d.getConfirmDt(), "yyyyMMdd", "MM-dd");
				if (StrUtils.isEmpty(dstr))
					dstr = "--";
				if (!StrUtils.isEmpty(d.getWeekDate())) {
					dstr += "(" + d.getWeekDate() + ")";
				}
				SpannableStringBuilder builder = new SpannableStringBuilder(getString(R.string.income_start_day) +
					"：");
				builder.append(StrUtils.spannableAll(AppPiggy.getApp(), dstr, -1, R.color
					.text_blue, false));
				tvIncomeDay.setText(builder);
				tvTakeDay.setVisibility(View.GONE);
			} else {
				layIncomeDate.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * The ad strip is shown only to users without a successful trade; the title depends on whether
	 * the first-trade task is enabled. Any exception is logged and the views are left as they
	 * were.
	 */
	private void updateTaskTips() {
		try {
			if (!UserHelper.isTradeSucceed()) {
				if (layDepCurAd.getVisibility() != View.VISIBLE) {
					layDepCurAd.setVisibility(View.VISIBLE);
				}
				if (ActiveTaskPopup.findActiveTask(ActiveTasks.Type_First_Trade, false).isEnable()) {
					tvTitleOne.setText("首次体验有礼");
					tvTitleTwo.setVisibility(View.GONE);
				} else {
					tvTitleOne.setText("低门槛稳收益");
					tvTitleTwo.setText("活期余额可购预期年化4.6%~8.8%定期");
					tvTitleTwo.setVisibility(View.VISIBLE);
				}
			} else {
				if (layDepCurAd.getVisibility() != View.GONE) {
					layDepCurAd.setVisibility(View.GONE);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.d(TAG, "save huoqi task info update,need refresh ui");
		}
	}

	/**
	 * Returns true when trading is blocked, after showing the suspend dialog; callers go on only
	 * when it returns false.
	 */
	private boolean checkCanTrade() {
		if (!UserHelper.isProductEnabled(true)) {
			showSuspendDialog();
			return true;
		}
		return false;
	}

	private void showSuspendDialog() {
		showAlertDialog("暂停申购", "亲，当前储蓄罐活期暂停存入哦！", null, "确认", null, new
			DialogInterface
			.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});
	}

	private void showBindCardDialog() {
		showAlertDialog("未添加银行卡", "亲，你还没有绑定银行卡哦", "取消", "去绑定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Cancel closes the page only while the activity is still alive; confirm opens
				// card binding in create mode.
				if (getActivity() != null && !getActivity().isFinishing()) {
					closePage(true, null);
				}
			}
		}, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				goBindCard(true);
			}
		});
	}

	/**
	 * Only for a nav flag of 104. The shared GlobalParams.zeroAmount fills the field when it
	 * parses as positive, and it is reset to "0.00" in finally, so the value is used at most once
	 * even when parsing throws.
	 */
	private void applyNavAmount() {
		if (navInfo != null) {
			if (navInfo.getNavFlag() == 104) {
				String amount = GlobalParams.zeroAmount;
				try {
					if (Double.parseDouble(amount) > 0) {
						this.inputAmount = amount;
						addAmountListeners();
						amountEdit.setText(amount);
						amountEdit.setSelection(amountEdit.getText().length());
					}
				} catch (Exception e) {
				} finally {
					GlobalParams.zeroAmount = "0.00";
				}
			}
		}
	}

	/**
	 * 请求活动列表
	 */
	private void requestAdActivities() {
		// Sends screen width and height, customer number, the stored first product id and the
		// channel id; the reply is handled under REQ_AD_LIST.
		int[] widthAndHeight = new int[]{SysUtils.getWidth(getActivity()), SysUtils.getHeight(getActivity())};
		String userId = UserHelper.getCustNo();
		String productId = AppPiggy.getAppPiggy().getsF().getString("SFfirstProductId", "");
		String utoken = AppConfig.getChannelId();
		PiggyRequester.queryAdActivities(String.valueOf(widthAndHeight[0]), String.valueOf(widthAndHeight[1]), userId
			, productId, utoken, REQ_AD_LIST, this);
	}

	// 网页
	private void openWebPage(String title, String url) {

		Bundle b = new Bundle();
		b.putString("IT_NAME", title);
		b.putString("IT_URL", url);

		IntentLauncher.launchFromObject(this, AtyWebView.class, b, true, 1, null);
	}

	/**
	 * Create mode (funcType 1, overrideDep) returns under REQ_BIND_CARD, where a result code of 0
	 * (RESULT_CANCELED) closes this page. Otherwise funcType 3 with the current card returns under
	 * REQ_BIND_INPUT.
	 */
	private void goBindCard(boolean goCreate) {
		NavInfo ni = new NavInfo(0, 10);
		Bundle arg = new Bundle();
		BindInfo b = new BindInfo();
		b.setNavInfo(ni);
		if (goCreate) {
			b.setFuncType(1);
			b.setOverrideDep(true);
		} else {
			b.setFuncType(3);
			b.setCustCard(card);
		}
		arg.putParcelable("IT_BEAN", b);
		arg.putString("IT_FROM", getFromPage());
		int requestCode = goCreate ? REQ_BIND_CARD : REQ_BIND_INPUT;
		IntentLauncher.launchFromObject(this, AtyBindInput.class, arg, true, requestCode, null);
	}


	@Override
	public void onTextChanged(EditText et, String value, String formattedValue) {
		this.inputAmount = value;
		if (!restoring) {
			updateCouponSelection();//只有手动输入金额才自动选择优惠券
		}
	}

	/**
	 * Total is lastAmt plus blanceAmt and single is maxAmtEach; for example "150000" plus "50000"
	 * gives a total of 200000. Both are formatted into the string resource, single first. A null
	 * limit or any parse failure shows the fixed default text.
	 */
	private void updateDrawLimitTips(PiggyDrawLimit limit) {
		try {
			if (null != limit) {
				BigDecimal total = new BigDecimal(limit.getLastAmt()).add(new BigDecimal(limit.getBlanceAmt()));
				BigDecimal single = new BigDecimal(limit.getMaxAmtEach());
				String totalDraw = TradeUtils.formatLimit(total.toString());
				String singleDraw = TradeUtils.formatLimit(single.toString());


				String message = AppPiggy.getAppPiggy().getResources().getString(R.string
					.cur_deposit_timely_tips, singleDraw, totalDraw);
				tvFastTips.setText(message);

			} else {
				tvFastTips.setText("取现时，单笔超5万，日累计超20万，仅支持普通取出");
			}
		} catch (Exception e) {
			tvFastTips.setText("取现时，单笔超5万，日累计超20万，仅支持普通取出");
		}
	}

	@Override
	public void onReqNetFinished(ReqResult<ReqNetOpt> result) {
		switch (result.mReqOpt.getHandleType()) {
			case REQ_DRAW_LIMIT:// 快进快出提现提示
				if (result.isSuccess()) {
					drawLimit = (PiggyDrawLimit) result.mData;
					updateDrawLimitTips(drawLimit);
				} else {
					// A failed draw-limit request still updates the tip, using the default text.
					updateDrawLimitTips(null);
				}
				break;
			case REQ_COUPON_LIST://优惠券
				if (result.isSuccess() && result.mData != null) {
					LogUtils.d("REQ_INTENT_COUPON===" + result.mData.toString());

					CouponList couponList = (CouponList) result.mData;
					// An empty or missing list returns early, leaving any earlier list, the coupon
					// row visibility and the label untouched.
					if (couponList != null && couponList.getList() != null && !couponList.getList()
						.isEmpty()) {
						this.couponList = couponList;
						layCoupon.setVisibility(View.VISIBLE);
					} else {
						return;
					}

					List<Coupon> coupons = this.couponList.getList();
					// Scans for the smallest threshold, where a compareNumber result of -1 means
					// smaller. Thresholds "100", "50" and "500" give minTradeAmt "50".
					minTradeAmt = coupons.get(0).getMinTradeAmt();
					for (Coupon couponItem : coupons) {//获取最小起用金额
						int comp = SysUtils.compareNumber(couponItem.getMinTradeAmt(), minTradeAmt);
						if (comp == -1) {
							minTradeAmt = couponItem.getMinTradeAmt();
						}
					}
					updateCouponSelection();
				}
				break;
			case REQ_AD_LIST://活动

				try {
					if (result.isSuccess() && result.mData != null) {
						// Only the entry keyed "2" in the parsed map has its background image
						// preloaded; any parse error is swallowed.
						AdActivities adActivities = AdActivities.parseListToMap(((List<AdActivityInfo>) result
							.mData));
						AdActivityInfo depCur = adActivities.getAdActivityInfos().get("2");
						if (depCur != null) {
							ImageLoadHelper.preloadImageWithOptions(depCur.getExBackImg(), ImageLoadHelper.defaultOptions.build(),
								null);
						}
					}

				} catch (Exception e) {

				}

				break;
		}

	}

	/**
	 * No-op without a non-empty list. An empty amount clears the label and the coupon. An amount
	 * at or above minTradeAmt takes the first coupon in list order whose threshold does not exceed
	 * it: with thresholds [500, 100] and amount 200, 500 is skipped and 100 is chosen. Because
	 * minTradeAmt is the smallest threshold, such a coupon exists. Below it, the threshold hint
	 * shows and the coupon is cleared.
	 */
	private void updateCouponSelection() {
		if (couponList != null && couponList.getList() != null && couponList.getList()
			.size() > 0) {
			if (StrUtils.isEmpty(inputAmount)) {
				tvCoupon.setText("");
				selectedCoupon = null;
			} else {
				try {

					int comp = SysUtils.compareNumber(inputAmount, minTradeAmt);
					if (comp != -1) {
						for (Coupon couponItem : couponList.getList()) {
							int min = SysUtils.compareNumber(couponItem.getMinTradeAmt(), inputAmount);
							if (min == 1) {
								continue;
							} else {
								selectedCoupon = couponItem;
								SpannableStringBuilder builder = new SpannableStringBuilder("享");
								builder.append(StrUtils.spannableAll(AppPiggy.getApp(), selectedCoupon
									.getDenomination(), -1, R.color.common_red, false));
								builder.append("好豆");
								tvCoupon.setText(builder);
								break;
							}
						}
					} else {
						tvCoupon.setText("满\u00a5 " + TradeUtils.forAmt(minTradeAmt, "--", true) + "可用");
						selectedCoupon = null;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		LogUtils.d("newpay", "requestCode =" + requestCode + "-----resultCode=" + resultCode);
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQ_BIND_CARD) {
			if (resultCode == 0) {
				closePage(true, null);
			}
		} else if (requestCode == REQ_COUPON_PICK) {//优惠券
			if (resultCode == Activity.RESULT_OK && data != null) {

				selectedCoupon = data.getParcelableExtra("IT_ENTITY");

				boolean notUserCoupon = data.getBooleanExtra("IT_TYPE", false);

				if (notUserCoupon) {//用户的选项
					couponUnused = true;
					tvCoupon.setText("暂不使用");
					selectedCoupon = null;
				} else if (selectedCoupon != null) {
					couponUnused = false;
					SpannableStringBuilder builder = new SpannableStringBuilder("享");
					builder.append(StrUtils.spannableAll(AppPiggy.getApp(), selectedCoupon
						.getDenomination(), -1, R.color.common_red, false));
					builder.append("好豆");
					tvCoupon.setText(builder);
				}
			}
		}
	}

	private void setLayTouchListener() {
		// Touching the outer layout leaves input mode; returning false lets the touch carry on to
		// child views.
		layCur.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				setKeyboardShown(true);
				return false;
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ivClose:
				keepState = false;
				GlobalApp.getApp().getsF().edit().putBoolean("SF_TransPay_HAVE_ADD", false).commit();
				finishPage();
				break;
			case R.id.lay_coupon:
				keepState = false;
				openCouponList();
				break;
			case R.id.btnSure:
			case R.id.tv_keyboard_next:
				goNextStep();
				break;
			case R.id.cet_amount:
				setKeyboardShown(false);
				break;
			default:
				break;
		}

	}

	/**
	 * keepState is set so that onPause persists the form while step two covers this page. In this
	 * Bundle IT_VALUE_1 holds the amount and IT_VALUE_2 the coupon, unlike the saved-state keys,
	 * where IT_VALUE_1 is the coupon.
	 */
	private void goNextStep() {
		if (!checkCanTrade()) {
			keepState = true;
			Bundle bundle = new Bundle();
			bundle.putString("IT_TNTENT_TEMP", intentTemp);
			bundle.putString("IT_VALUE_1", inputAmount);
			bundle.putParcelable("IT_VALUE_2", selectedCoupon);
			startFragment(FragTransPayStep2.class.getName(), bundle);
		}
	}

	private void openCouponList() {
		Bundle b = new Bundle();
		b.putString("IT_FRAG_NAME", FragCuoponList.class.getName());
		b.putString("IT_TO_VALUE", inputAmount);
		b.putParcelable("IT_ENTITY", couponList);
		b.putParcelable("IT_BEAN", selectedCoupon);//已选优惠券
		b.putString("IT_VALUE_2", "2");
		// The opt-out flag is derived from the label text, so it depends on the label reading
		// exactly "暂不使用".
		b.putBoolean("IT_VALUE_3", StrUtils.equals("暂不使用", tvCoupon.getText().toString()));//标示是否已经选择暂不使用

		IntentLauncher.launchFromObject(this, AtyFrag.class, b, true, REQ_COUPON_PICK, null);
	}

	/**
	 * true: 输入框失去焦点，显示确认按钮并收起底部区域；false: 输入框获取焦点并显示底部区域
	 */
	private void setKeyboardShown(boolean show) {
		if (show) {
			amountEdit.clearFocus();
			amountEdit.setFocusable(false);
			if (sureButton != null && !sureButton.isShown()) {
				sureButton.setVisibility(View.VISIBLE);
				Animation animation = AnimationUtils.loadAnimation(getHostContext(), R.anim
					.slide_right_to_left);
				sureButton.startAnimation(animation);
				Animation slideOut = AnimationUtils.loadAnimation(getHostContext(), R
					.anim.push_bottom_out);
				layCkBottom.startAnimation(slideOut);
				layCkBottom.setVisibility(View.GONE);
			}
		} else {
			amountEdit.setFocusable(true);
			amountEdit.setFocusableInTouchMode(true);
			amountEdit.requestFocus();
			amountEdit.findFocus();
			if (!layCkBottom.isShown()) {
				sureButton.setVisibility(View.GONE);
				Animation animation = AnimationUtils.loadAnimation(getHostContext(), R.anim
					.slide_left_to_right);
				sureButton.startAnimation(animation);
				Animation slideIn = AnimationUtils.loadAnimation(getHostContext(), R
					.anim.push_bottom_in);
				layCkBottom.startAnimation(slideIn);
				layCkBottom.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public boolean onKeyBack(boolean fromInterceptor) {
		if (keyBoard.isShown() && !fromInterceptor) {
			setKeyboardShown(true);
			return true;
		}
		keepState = false;
		GlobalApp.getApp().getsF().edit().putBoolean("SF_TransPay_HAVE_ADD", false).commit();
		return super.onKeyBack(fromInterceptor);
	}

	/**
	 * Closes through the host activity's back press, and only while the fragment is attached.
	 */
	private void finishPage() {
		if (isAdded() && getActivity() != null) {
			getActivity().onBackPressed();
		}
	}
}
