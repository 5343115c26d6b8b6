/*
 * Runs the screen where a user deposits money into a current-balance savings product. Views are
 * found in stepAllViews. parseArgment then wires the keyboard and starts the network queries, and
 * onRefreshData fills limits, the income day and a default card from PiggyDataCache. On submit a
 * PayDialog collects the card and password and sends a purchase request; its contract number is
 * then polled every two seconds until a result page is opened. Every network reply comes back
 * through onReqNetFinished, keyed by handle type. Child screens report back through
 * onActivityResult. The statically held selectedCard, amountText and payDialog are shared state
 * read by almost every step.
 */
package com.evlavo.piggy.frag;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.GsonUtils;
import com.evlavo.callback.BundleResultCallback;
import com.evlavo.config.AppConfig;
import com.evlavo.datalib.api.TmsApi;
import com.evlavo.datalib.entity.ActiveTasks;
import com.evlavo.datalib.entity.AdActivities;
import com.evlavo.datalib.entity.AdActivityInfo;
import com.evlavo.datalib.entity.CurrDeposite;
import com.evlavo.datalib.entity.CurrDespositStatus;
import com.evlavo.datalib.entity.CustCard;
import com.evlavo.datalib.entity.CustCards;
import com.evlavo.datalib.entity.PiggyDrawLimit;
import com.evlavo.datalib.entity.PiggyProductInfo;
import com.evlavo.datalib.entity.PiggyTDay;
import com.evlavo.datalib.entity.common.BankMobileInfo;
import com.evlavo.datalib.entity.coupon.Coupon;
import com.evlavo.datalib.entity.coupon.CouponList;
import com.evlavo.fund.net.XaCaller;
import com.evlavo.fund.net.entity.GmUserCertInfo;
import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.fund.net.util.HandleErrorMgr;
import com.evlavo.h5.h5config.ParserUriZipResource;
import com.evlavo.hbpay.PayCallbacks;
import com.evlavo.hbpay.PayDialog;
import com.evlavo.hbpay.widget.PiggyKeyBoard;
import com.evlavo.lib.utils.CompatibleUtil;
import com.evlavo.lib.utils.DateUtils;
import com.evlavo.lib.utils.LogUtils;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.lib.utils.SysUtils;
import com.evlavo.lib.utils.TradeUtils;
import com.evlavo.lib.utils.ViewUtils;
import com.evlavo.piggy.adapter.BankChoiceAdp;
import com.evlavo.piggy.adapter.CardLimitAdapter;
import com.evlavo.piggy.aty.AtyBindInput;
import com.evlavo.piggy.aty.AtyCardList;
import com.evlavo.piggy.aty.AtyFrag;
import com.evlavo.piggy.aty.AtyWebView;
import com.evlavo.piggy.base.AbsNoticeFrag;
import com.evlavo.piggy.component.AppPiggy;
import com.evlavo.piggy.component.EditAmtFormater;
import com.evlavo.lib.widget.EditZeroFormater;
import com.evlavo.piggy.component.ServiceMger;
import com.evlavo.piggy.data.AcctIdentifyStatus;
import com.evlavo.piggy.data.GlobalParams;
import com.evlavo.piggy.data.PiggyDataCache;
import com.evlavo.piggy.data.UserHelper;
import com.evlavo.piggy.entity.BindInfo;
import com.evlavo.piggy.entity.NavInfo;
import com.evlavo.piggy.frag.cert.AtyPinCheck;
import com.evlavo.piggy.frag.cert.GuomiCertHelper;
import com.evlavo.piggy.help.ActiveTaskPopup;
import com.evlavo.piggy.help.AmountTipPopup;
import com.evlavo.piggy.help.CustCardUtils;
import com.evlavo.piggy.help.FormValidator;
import com.evlavo.piggy.help.UmengHelper;
import com.evlavo.piggy.html5.util.TradeH5Dispatcher;
import com.evlavo.piggy.lib.ColorClickSpan;
import com.evlavo.piggy.util.ImageLoadHelper;
import com.evlavo.piggy.util.IntentLauncher;
import com.evlavo.piggy.util.ScreenSizeUtils;
import com.evlavo.piggy.util.TempTools;

import evlavo.android.piggy.R;
import evlavo.android.piggy.widget.ClearableEdittext;

import java.math.BigDecimal;
import java.util.List;

public class FragCurDeposit extends AbsNoticeFrag implements View.OnClickListener, BundleResultCallback,
		EditZeroFormater.IAfterTextChanged {
	/**
	 * Request codes share values: 3 is used both for the bind-card screen and for the bank-mobile
	 * query, and 2 both for the card list and for the deposit status poll, so the same switch case
	 * handles each pair.
	 */
	private static final int REQ_BIND_INPUT = 3;//跳到添加银行卡
	private static final int REQ_CARD_LIST = 2;//跳到卡列表
	private static final int REQ_CARD_REFRESH = 2;
	private static final int REQ_BIND_CARD = 3;
	private static final int REQ_HELP_OR_RECORD = 4;
	private static final int REQ_DRAW_LIMIT = 5;//查询快赎限额
	private static final int REQ_SOFT_CARD = 7;//软卡交易
	private static final int REQ_RESULT_8 = 8;//交易记录
	private static final int REQ_RESULT_9 = 9;//常见问题
	private static final int REQ_COUPON = 10;//选择优惠券
	private static final int REQ_COUPON_LIST = 11;//查询优惠券
	/**
	 * Handle type of the banner query; its reply is cached as JSON under the ad-activity key.
	 */
	private static final int REQ_AD_ACTIVITY = 100;
	/**
	 * Used as the request code for web pages and as the handle type of the purchase request, so a
	 * purchase reply is routed to handlePayResult.
	 */
	private static final int REQ_ERROR = 1;
	/*金额编辑框*/
	private ClearableEdittext amountEdit;
	/*当前输入值*/
	private String amountText;
	/**
	 * Created lazily, by initAmountInput or by refreshKeyboardWatcher, whichever runs first.
	 */
	private AmountTipPopup amountTipPopup;
	/*收益起始日*/
	private TextView incomeDayView;
	/*确认日的星期*/
	private TextView confirmWtView;
	/*快赎限额提示*/
	private TextView fastTipsView;

	private ViewGroup curAdView;
	private TextView titleOneView;/*存活期第一行*/
	private TextView titleTwoView;/*存活期第二行*/
	/**
	 * Confirmation-day data from the cache, shown as the income start day.
	 */
	private PiggyTDay incomeDay;//打款日期

	private PiggyKeyBoard keyBoard;
	private Button nextButton,sureButton;//下一步
	private CheckBox reminderCheck;//友情提醒


	private PayDialog payDialog;
	/**
	 * Replaced by updateAmountLimits on each refresh; amounts below this keep the submit buttons
	 * disabled.
	 */
	private BigDecimal minAmount = new BigDecimal(1.0);
	private BigDecimal maxAmount = new BigDecimal("1.00");
	/**
	 * Static, so the chosen card is shared by all instances of this fragment and survives into
	 * later ones; selectCard only replaces it when asked to.
	 */
	private static CustCard selectedCard;
	/**
	 * Card id or account number passed in the arguments under IT_BEAN; it is preferred when
	 * picking the default card.
	 */
	private String initCardKey;
	private LinearLayout curLayout;
	private LinearLayout bottomLayout;
	private LinearLayout incomeDateLayout;
	private PiggyProductInfo productInfo;
	private CouponList couponList;//优惠券列表
	private Coupon selectedCoupon;//选中的优惠券
	private RelativeLayout couponLayout;
	private TextView couponView;
	private BankMobileInfo bankMobileInfo;
	/**
	 * Smallest minimum trade amount over all loaded coupons; amounts below it show the threshold
	 * hint instead of a coupon.
	 */
	private String minCouponAmount="0";
	private CustCards custCards;
	/**
	 * Contract number from the purchase reply; every status poll queries it.
	 */
	private String contractNo;
	private String couponFlag;
	/**
	 * Set when the pay dialog opens with no usable card, so the dialog's submit opens card binding
	 * instead of paying.
	 */
	private boolean noCardFlag;
	/**
	 * Counts every status query this fragment instance makes; canPollAgain stops polling once it
	 * passes 5.
	 */
	private int retryCount = 0;

	@Override
	protected AcctIdentifyStatus.DialogType getMenuType() {
		return AcctIdentifyStatus.DialogType.MENU_DIALOG;
	}

	@Override
	protected void stepAllViews(View v, Bundle savedInstanceState) {

		// mRootView and v are both used as lookup roots here; the next-step button is looked up
		// inside the keyboard view.
		this.curLayout = (LinearLayout) v.findViewById(R.id.layCur);
		amountEdit = v.findViewById(R.id.cet_amount);
		amountEdit.setOnClickListener(this);
		incomeDateLayout = (LinearLayout) v.findViewById(R.id.lay_income_date);
		bottomLayout = (LinearLayout) v.findViewById(R.id.layout_ck_bottom);

		incomeDayView = (TextView) v.findViewById(R.id.tv_income_day);
		confirmWtView = (TextView) v.findViewById(R.id.tvConfirmWt);
		curAdView = (ViewGroup) mRootView.findViewById(R.id.lay_dep_cur_ad);
		titleOneView = (TextView) mRootView.findViewById(R.id.tv_title_one);
		titleTwoView = (TextView) mRootView.findViewById(R.id.tv_title_two);
		fastTipsView = mRootView.findViewById(R.id.tvFastTips);

		keyBoard = (PiggyKeyBoard) mRootView.findViewById(R.id.keyboard_view);
		nextButton = (Button) keyBoard.findViewById(R.id.tv_keyboard_next);
		nextButton.setOnClickListener(this);
		sureButton = (Button) mRootView.findViewById(R.id.btnSure);
		sureButton.setOnClickListener(this);
		reminderCheck = (CheckBox) mRootView.findViewById(R.id.cb_reminder_letter);
		couponLayout = (RelativeLayout) mRootView.findViewById(R.id.lay_coupon);
		couponLayout.setOnClickListener(this);
		couponView = (TextView) mRootView.findViewById(R.id.tv_coupon);
	}

	@Override
	protected int getFragLayoutId() {
		return R.layout.frag_cur_deposit;
	}

	@Override
	protected void parseArgment(Bundle bundle) {
		super.parseArgment(bundle);
		// IT_BEAN selects the initial card and IT_NAV_INFO may carry a prefilled amount (see
		// restoreAmountFromNav).
		if (bundle != null) {
			initCardKey = bundle.getString("IT_BEAN");
			navInfo = (NavInfo) bundle.getParcelable("IT_NAV_INFO");
		}
		// Needs the views from stepAllViews, because the keyboard binds to the amount field here.
		initTouchListener();
		keyBoard.setEdiText(amountEdit);
		keyBoard.bindEditText(getActivity(),amountEdit);
		ActiveTaskPopup.fetchActiveTask(true);
		initAgreement();
		// Starts the quick-redeem limit, coupon and banner queries without waiting for them;
		// replies come back through onReqNetFinished.
		requestDrawLimit();
		// The coupon list is only fetched when the stored coupon flag preference is non-empty, so
		// without it the coupon row never becomes visible.
		if (!StrUtils.isEmpty(AppPiggy.getAppPiggy().getsF().getString("CXG_COUPON_FLAG", ""))) {
			requestCouponList();
		}
		UmengHelper.onEventFrom(getPiggyActivity(), "HB_SaveCurrent_Page", fromSource);
		// If the cards, T-day and product info caches are already fresh (60 s), the screen fills
		// from them at once; otherwise onAllDataReady repeats these steps once loading ends.
		if (loadUncachedData(60000L, true, "URL_PIGGY_CUST_CARDS", "URL_PIGGY_TDAY", "URL_PIGGY_PRODUCTINFO")) {
			onRefreshData(true);
			initAmountInput();
		} else {
			onRefreshData(false);
		}
		// Runs last so that a prefilled amount is entered after the formatter and watchers are in
		// place.
		restoreAmountFromNav();
		requestAdActivity();
	}

	@Override
	protected void onAllDataReady() {
		super.onAllDataReady();
		// With exactly one card the refresh is delayed by one second; with any other count it runs
		// immediately.
		if (PiggyDataCache.getInstance().getCustCards() == null) {
			return;
		}
		List<CustCard> mCards = PiggyDataCache.getInstance().getCustCards().getCustCards();
		if (mCards != null && mCards.size() == 1) {
			AppPiggy.getAppPiggy().getHandler().postDelayed(()->{
				// 延迟操作
				onRefreshData(true);
				initAmountInput();
			}, 1000);
		} else {
			onRefreshData(true);
			initAmountInput();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	private void requestDrawLimit() {
		TmsApi.queryPiggyQuickRedeemLimit(UserHelper.getCustNo(), REQ_DRAW_LIMIT, this);
	}

	private void requestCouponList() {
		TmsApi.queryCouponList(UserHelper.getCustNo(), "NEW", "2", "1", "1000", REQ_COUPON_LIST,
				this);
	}

	@Override
	protected void onRefreshData(boolean fromCache) {
		super.onRefreshData(fromCache);
		// Cache data can arrive after the fragment is detached; resources and views must not be
		// touched then.
		if (!isAdded()) {//只有在界面相应后才更新
			return;
		}
		incomeDay = PiggyDataCache.getInstance().getTDay();
		custCards = PiggyDataCache.getInstance().getCustCards();
		productInfo = PiggyDataCache.getInstance().getProductInfo();
		// A cache refresh always re-picks the default card; a network refresh keeps the user's
		// current choice when one exists.
		if (selectedCard == null || fromCache) {
			selectCard(custCards, false);
		}
		updateAmountLimits(productInfo, selectedCard);//更新输入限制
		initAmountFormat();
		showIncomeDay(incomeDay);
		updateTopTips();

		// On a cache refresh a suspended product shows the suspend dialog and skips the bind-card
		// prompt; otherwise a user without cards is asked to bind one.
		if (fromCache) {
			if (!checkSuspended() && !CustCardUtils.hasCustCards()) {
				showBindCardDialog();
			}
		} else {
			if (!CustCardUtils.hasCustCards()) {
				showBindCardDialog();
			}
		}
	}

	private void selectCard(CustCards custCards, boolean isSoft) {

		// Soft mode takes the first card that getSoftCards returns for the current amount and
		// leaves the selection unchanged when that list is null or empty.
		if (isSoft) {
			if (custCards != null && custCards.getSoftCards(amountText) != null
					&& custCards.getSoftCards(amountText).size() > 0) {
				selectedCard = custCards.getSoftCards(amountText).get(0);
			}
		} else {
			if (custCards != null && custCards.getCustCards() != null && custCards.getCustCards().size() > 0) {
				// The card named in the arguments wins; if it is not found, the first card with
				// isAuthSuccess is used, and with none the selection stays null.
				if (!StrUtils.isEmpty(initCardKey)) {
					selectedCard = PiggyDataCache.getInstance().getCustCards().getCardByIdOrAcct(initCardKey, null);
				}
				if (selectedCard == null) {
					for (int i = 0; i < custCards.getCustCards().size(); i++) {
						if (custCards.getCustCards().get(i).isAuthSuccess()) {
							selectedCard = custCards.getCustCards().get(i);
							break;
						}
					}
				}
			}
		}
	}

	/**
	 * 更新首次和单笔输入限制
	 */
	private float updateAmountLimits(PiggyProductInfo pinfo, CustCard card) {
		// Defaults give a minimum of 1 and no upper bound when the product info or the card values
		// are missing or cannot be parsed.
		float maxAmt = Float.MAX_VALUE;
		float minAmt = 1;
		if (pinfo != null) {
			try {
				// A minimum below 1, for example 0.5, is ignored and the floor stays 1; a value of
				// 100 raises the minimum to 100.
				float tmp = TradeUtils.toFloat(pinfo.getMinAcctVol(), 1f);
				if (!(tmp < 1)) {
					minAmt = tmp;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				// With a null card this throws and is caught, so maxAmt stays Float.MAX_VALUE; a
				// limit of zero or less is also ignored.
				float tmp = TradeUtils.toFloat(card.getLimitPerTime(), Float.MAX_VALUE);
				if (!(tmp <= 0)) {
					maxAmt = tmp;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Built from float values, so a fractional limit such as 0.1 becomes its binary float
		// approximation rather than an exact decimal.
		minAmount = new BigDecimal(minAmt);
		maxAmount = new BigDecimal(maxAmt);
		return minAmt;
	}

	private void initAgreement() {
		SpannableStringBuilder ssb = new SpannableStringBuilder("本人已知晓并接受 ");
		SpannableString ss = new SpannableString(getResources()
				.getString(R.string.robot_common_reminder_letter1));
		// Only the appended letter title is clickable; the leading text remains part of the
		// checkbox label.
		ColorClickSpan ccs = new ColorClickSpan().setListener((v) -> onAgreementClick(v));
		ss.setSpan(ccs, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		ssb.append(ss);
		reminderCheck.setText(ssb);
		reminderCheck.setMovementMethod(LinkMovementMethod.getInstance());
		// The agreement checkbox is one of the two conditions for enabling both submit buttons.
		reminderCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				updateSubmitButtons();
			}
		});
	}

	private void onAgreementClick(View v) {
		CompatibleUtil.checkboxSpanClickCompatible(reminderCheck);
		openWebPage(getResources().getString(R.string.robot_common_reminder_letter),
				ParserUriZipResource.getUrlWithKey("INFORMATION_TIPS"));
	}

	/**
	 * Each call adds a new text watcher and focus listener to the amount field.
	 */
	private void initAmountInput() {
		if (amountTipPopup == null) {
			amountTipPopup = new AmountTipPopup(getActivity());
		}
		// Caps the integer part at ten digits and then updates the buttons and the amount tip.
		amountEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable editable) {
				try {
					// With the decimal point at index 11 or later, for example "12345678901.5",
					// the digits from index 10 up to the point are removed, giving "1234567890.5";
					// setText runs this watcher again with the shortened text.
					if (editable.toString().indexOf(EditAmtFormater.POINT) >= 11) {
						StringBuffer sb = new StringBuffer(editable);
						amountEdit.setText(sb.delete(10, editable.toString().indexOf(EditAmtFormater.POINT)));
						amountEdit.setSelection(amountEdit.getText().toString().length());
						return;
					} else if (editable.toString().indexOf(EditAmtFormater.POINT) == -1 && editable.toString().length() >= 11) {
						StringBuffer sb = new StringBuffer(editable);
						amountEdit.setText(sb.delete(10, editable.toString().length()));
						amountEdit.setSelection(amountEdit.getText().toString().length());
						return;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				// amountText is set by the formatter callback onTextChanged, not here.
				updateSubmitButtons();
				// Posted so that the tip reads amountText after the formatter has run for this
				// change.
				amountEdit.post(()->showAmountTip());
			}
			private void showAmountTip() {
				if (amountEdit == null || AppPiggy.getApp() == null) {
					return;
				}
				amountTipPopup.show(amountText, amountEdit);
			}
		});
		// Leaving the field hides the amount tip.
		amountEdit.setmListen(new ClearableEdittext.FocusChangeListener() {
			@Override
			public void onFocusChange(boolean hasFocus, View v){
				if (!hasFocus)
					amountTipPopup.dismiss();
			}
		});
	}

	/**
	 * Only the minimum is checked here: any amount at or above minAmount with the agreement ticked
	 * enables both buttons, and an empty or unparsable amount disables them.
	 */
	private void updateSubmitButtons() {
		try {
			if (!StrUtils.isEmpty(amountText)) {
				// compareTo returns 1 or 0 when the amount is at least the minimum, for example
				// "5" against 1 gives 1.
				int cMin = new BigDecimal(amountText).compareTo(minAmount);
				boolean inputRes = (cMin == 1 || cMin == 0);
				boolean cb = reminderCheck.isChecked();
				boolean enable = inputRes && cb;
				nextButton.setEnabled(enable);
				sureButton.setEnabled(enable);
			} else {
				nextButton.setEnabled(false);
				sureButton.setEnabled(false);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * After a 200 ms delay the amount tip is redrawn so that it matches the current layout after
	 * visibility changes.
	 */
	@Override
	public void onVisibilityChanged(boolean visible) {
		AppPiggy.getApp().getHandler().postDelayed(()->refreshKeyboardWatcher(), 200);
		super.onVisibilityChanged(visible);
	}

	private void refreshKeyboardWatcher() {
		if (amountTipPopup == null) {
			amountTipPopup = new AmountTipPopup(getActivity());
		}
		amountTipPopup.dismiss();
		if (amountEdit == null || AppPiggy.getApp() == null) {
			return;
		}
		amountTipPopup.show(amountText, amountEdit);
	}

	/**
	 * 初始化输入格式
	 */
	private void initAmountFormat() {
		// Registers this fragment as the formatter callback, so each edit reaches onTextChanged
		// and updates amountText and the coupon hint.
		new EditAmtFormater(3, ',', 2).apply(amountEdit, true, this);
		new FormValidator().addRule(new FormValidator.FieldRule(0, amountEdit))
				.setStateListener(new FormValidator.ValidStateListener() {
					@Override
					public void onValidChanged(boolean anyFieldInvalid) {
						try {
							if (selectedCard == null || TextUtils.isEmpty(amountText))
								return;
							BigDecimal amount = new BigDecimal(amountText);
							int cMax = amount.compareTo(maxAmount);
							int cMin = amount.compareTo(minAmount);
							boolean inputRes = (cMax == 0 || cMax == -1) && (cMin == 1 || cMin == 0);
							LogUtils.d(TAG, "cMax=" + cMax + "--cMin=" + cMin + "--inputRes=" + inputRes);
						} catch (Exception e) {
						}
					}
				});
		// The hint shows the current minimum, so this must run after updateAmountLimits.
		amountEdit.setHint("≥" + TradeUtils.forAmt(String.valueOf(minAmount), null, null, false) + "元，免手续费");
	}

	private void showIncomeDay(PiggyTDay iDay) {
		LogUtils.d("setIncomeDay:" + (iDay == null));
		if (iDay == null)
			return;
		// The income day is only shown when the T-day cache is under 60 s old; otherwise its row
		// is hidden.
		if (PiggyDataCache.isCacheValid("URL_PIGGY_TDAY", 60000L)) {
			incomeDayView.setVisibility(View.VISIBLE);
			incomeDateLayout.setVisibility(View.VISIBLE);
			// Reformats the confirmation date from yyyyMMdd to MM-dd; an empty result is shown as
			// "--".
			String income = DateUtils.timeFormat(iDay.getConfirmDt(), "yyyyMMdd", "MM-dd");
			if (StrUtils.isEmpty(income)) {
				income = "--";
			}
			SpannableStringBuilder ssb = new SpannableStringBuilder(getString(R.string.income_start_day) + "：");
			ssb.append(StrUtils.spannableAll(AppPiggy.getApp(), income, -1, R.color.cun_ru, false));
			incomeDayView.setText(ssb);
			confirmWtView.setText("(" + iDay.getWeekDate() + ")");
			confirmWtView.setVisibility(StrUtils.isEmpty(iDay.getWeekDate()) ? View.GONE : View.VISIBLE);
		} else {
			incomeDateLayout.setVisibility(View.GONE);
			incomeDayView.setVisibility(View.INVISIBLE);
			confirmWtView.setVisibility(View.GONE);
		}
	}

	private void updateTopTips() {
		try {
			// The banner is only shown to users whose isTradeSucceed is false; its wording depends
			// on whether the first-trade task is enabled.
			if(!UserHelper.isTradeSucceed()){
				if (curAdView.getVisibility() != View.VISIBLE) {
					curAdView.setVisibility(View.VISIBLE);
				}
				if (ActiveTaskPopup.findActiveTask(ActiveTasks.Type_First_Trade, false).isEnable()) {
					titleOneView.setText("首次体验有礼");
					titleTwoView.setVisibility(View.GONE);
				} else {
					titleOneView.setText("低门槛稳收益");
					titleTwoView.setText("活期余额可购预期年化4.6%~8.8%定期");
					titleTwoView.setVisibility(View.VISIBLE);
				}
			}else{
				if (curAdView.getVisibility() != View.GONE) {
					curAdView.setVisibility(View.GONE);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.d(TAG, "save huoqi task info update,need refresh ui");
		}
	}

	/**
	 * Returns true and shows the suspend dialog when the product is not enabled, so callers can
	 * stop.
	 */
	private boolean checkSuspended() {
		if (!UserHelper.isProductEnabled(true)) {
			showSuspendDialog();
			return true;
		}
		return false;
	}

	private void showSuspendDialog() {
		showConfirmDialog("暂停申购", "亲，当前储蓄罐活期暂停存入哦！", null, "确认", null, FragCurDeposit::onDialogNoop);
	}

	/**
	 * Positive and negative handlers map to "取消" and "去绑定" in that order: cancelling finishes the
	 * screen, and binding opens first-time card binding.
	 */
	private void showBindCardDialog() {
		showConfirmDialog("未添加银行卡", "亲，你还没有绑定银行卡哦", "取消", "去绑定", this::onBindCardDialogPositive, this::onBindCardDialogNegative);
	}

	private void onBindCardDialogPositive(DialogInterface d, int id) {
		if (getActivity() != null && !getActivity().isFinishing()) {
			setResultAndFinish(true, null);
		}
	}

	private void onBindCardDialogNegative(DialogInterface d, int id) {
		openBindCard(true);
	}

	private void restoreAmountFromNav() {
		// Only navigation with flag 104 restores a stored amount; the global is reset to "0.00" in
		// finally, so the amount is applied at most once.
		if (navInfo != null && navInfo.getNavFlag() == 104) {
			String zeroAmount = GlobalParams.zeroAmount;
			try {
				if (Double.parseDouble(zeroAmount) > 0) {
					amountText = zeroAmount;
					initAmountInput();
					amountEdit.setText(zeroAmount);
					amountEdit.setSelection(amountEdit.getText().length());
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				GlobalParams.zeroAmount = "0.00";
			}
		}
	}

	/**
	 * Sends the device banner size, customer number, stored first product id and channel id.
	 */
	private void requestAdActivity() {
		//查询活动
		int[] size = ScreenSizeUtils.getBannerSize(getActivity());
		String useNo = UserHelper.getCustNo();
		String firstProductId = AppPiggy.getAppPiggy().getsF().getString("SFfirstProductId", "");
		String channelId = AppConfig.getChannelId();
		TmsApi.queryAdBanners(String.valueOf(size[0]), String.valueOf(size[1]), useNo, firstProductId, channelId, REQ_AD_ACTIVITY, this);
	}

	/**
	 * Every web page uses REQ_ERROR as its request code.
	 */
	private void openWebPage(String title, String url) {
		Bundle bundle = new Bundle();
		bundle.putString("IT_NAME", title);
		bundle.putString("IT_URL", url);
		IntentLauncher.launchFromFragment(this, AtyWebView.class, bundle, true, REQ_ERROR, null);
	}

	/**
	 * A first bind asks for function type 1 and returns under REQ_BIND_INPUT; otherwise function
	 * type 3 carries the current card and returns under REQ_SOFT_CARD.
	 */
	private void openBindCard(boolean firstBind) {
		NavInfo navInfo = new NavInfo(0, 10);
		Bundle bundle = new Bundle();
		BindInfo bindInfo = new BindInfo();
		bindInfo.setNavInfo(navInfo);
		if (firstBind) {
			bindInfo.setFuncType(1);
			bindInfo.setOverrideDep(true);
		} else {
			bindInfo.setFuncType(3);
			bindInfo.setCustCard(selectedCard);
		}
		bundle.putParcelable("IT_BEAN", bindInfo);
		bundle.putString("IT_FROM", getFragTitle());
		int reqCode = firstBind ? REQ_BIND_INPUT : REQ_SOFT_CARD;
		IntentLauncher.launchFromFragment(this, AtyBindInput.class, bundle, true, reqCode, null);
	}

	@Override
	public void onTextChanged(EditText et, String value, String source) {
		amountText = value;
		updateCouponHint();
	}

	/**
	 * The total is lastAmt plus blanceAmt, for example 20000 + 30000 gives 50000, shown with the
	 * per-redemption maximum; a null limit or a parse failure falls back to the default text.
	 */
	private void showDrawLimit(PiggyDrawLimit limit) {
		try {
			if (limit != null) {
				BigDecimal total = (new BigDecimal(limit.getLastAmt())).add(new BigDecimal(limit.getBlanceAmt()));
				BigDecimal max = new BigDecimal(limit.getMaxAmtEach());
				String totalson = TradeUtils.formatLimit(total.toString());
				String maxson = TradeUtils.formatLimit(max.toString());
				fastTipsView.setText(AppPiggy.getAppPiggy().getResources()
						.getString(R.string.cur_deposit_timely_tips, maxson, totalson));
			} else {
				fastTipsView.setText(AppPiggy.getAppPiggy().getResources()
						.getString(R.string.cur_deposit_timely_tips_default));
			}
		} catch (Exception e) {
			fastTipsView.setText(AppPiggy.getAppPiggy().getResources()
					.getString(R.string.cur_deposit_timely_tips_default));
		}
	}

	@Override
	public void onReqNetFinished(ReqResult<ReqNetOpt> result) {
		// Replies are routed by handle type; several cases share values with activity request
		// codes.
		switch (result.mReqOpt.getHandleType()) {
			// Reply of queryBankMobile: a verified bank mobile moves the dialog to the safety
			// check, anything else back to the password step. The result is kept in bankMobileInfo
			// and reused by checkBankAndPay.
			case REQ_BIND_CARD://卡状态监听
				if (result.isSuccess()) {
					BankMobileInfo bankBean = (BankMobileInfo) result.mData;
					bankMobileInfo = bankBean;
					if (bankBean != null && payDialog != null) {
						if ("1".equals(bankBean.getVerifybankMobile()) && !StrUtils.isEmpty(bankMobileInfo.getMobileBank())) {//认证状态
							payDialog.setViewMode(PayCallbacks.ViewMode.MODE_PAY_SAFTY_WITH_CARD_VIEW);
							payDialog.setHboneNo(UserHelper.getCustNo());
							payDialog.setSafeCardNo(selectedCard.getCustBankId());
							payDialog.setSafeNameAndId(bankMobileInfo.getMobileBank(), bankMobileInfo.getMobileBankMask());
							payDialog.showSafeCheck();
						} else {
							payDialog.setViewMode(PayCallbacks.ViewMode.MODE_PAY_NO_PIGGY_CARD_VIEW);
							payDialog.returnToPwdStep();
						}
					}
				} else {
					showToast(result.mErr.getMessage());
				}
				break;
			// Purchase reply, sent with handle type 1.
			case REQ_ERROR:
				handlePayResult(result);
				break;
			// Status poll reply, since queryPayStatus uses handle type 2.
			case REQ_CARD_LIST:
				if (result.isSuccess()) {
					// Success opens the result page with the contract number, "paying" schedules
					// another poll, and any other status toasts the reason and closes the dialog;
					// once the retries are used up, status 1 opens the result page.
					if (canPollAgain()) {
						CurrDespositStatus currDespositStatus = (CurrDespositStatus) result.mData;
						if (AcctIdentifyStatus.PayStatus.STATUS_PAY_SUCCESS.getCode().equals(currDespositStatus.getTxStatus())) {
							GlobalParams.flagDefault=true;
							Bundle bundle = new Bundle();
							bundle.putString("IT_BEAN", contractNo);
							bundle.putString("IT_STATUS", couponFlag);
							onResult(bundle, 2);
						} else if (AcctIdentifyStatus.PayStatus.STATUS_PAYING.getCode().equals(currDespositStatus.getTxStatus())) {
							delayPollStatus();//继续查询
						} else {//失败，退出等待界面
							String errorMsg = currDespositStatus.getErrorReason();
							if (StrUtils.isEmpty(errorMsg)) {
								errorMsg = "存入失败未知错误";
							}
							showToast(errorMsg);
							onResult(null, 0);
						}
					} else {//已超过最大问询次数
						onResult(null, 1);
					}
				} else {
					// A failure on the first query that carries error extras is treated as final;
					// later failures keep polling while retries remain.
					if (retryCount <= 1 && result.mErr.getExtras() != null) {
						if (result.mErr != null && !StrUtils.isEmpty(result.mErr.getMessage())) {
							showToast(result.mErr.getMessage());
						}
						onResult(null, 0);//处理失败，弹个框提示
					} else {//继续问询
						if (canPollAgain()) {
							delayPollStatus();
						} else {
							onResult(null, 1);
						}
					}
				}
				break;
			case REQ_DRAW_LIMIT:
				if (result.isSuccess()) {
					showDrawLimit((PiggyDrawLimit) result.mData);
				} else {
					showDrawLimit(null);
				}
				break;
			case REQ_COUPON_LIST://查询优惠券
				if (result.isSuccess() && result.mData != null) {
					CouponList couponList = (CouponList) result.mData;
					if (couponList.getList() != null && !couponList.getList().isEmpty()) {
						this.couponList = couponList;
						couponLayout.setVisibility(View.VISIBLE);
						List<Coupon> content = this.couponList.getList();
						// Scans every coupon for the smallest minimum trade amount, for example
						// minimums 100 and 50 give 50.
						minCouponAmount = content.get(0).getMinTradeAmt();
						for(Coupon coupon: content){
							if (SysUtils.compareNumber(coupon.getMinTradeAmt(), minCouponAmount) == -1) {
								minCouponAmount = coupon.getMinTradeAmt();
							}
						}
						updateCouponHint();
					}
				}
				break;
			case REQ_AD_ACTIVITY:
				try {
					if (result.isSuccess() && result.mData != null) {
						List<AdActivityInfo> adActivityInfosList = (List<AdActivityInfo>) result.mData;
						AdActivities adActivities = AdActivities.parseListToMap(adActivityInfosList);
						// Only the entry keyed "2" has its image preloaded; the full list is still
						// cached.
						AdActivityInfo adActivityInfo = adActivities.getAdActivityInfos().get("2");
						if (adActivityInfo != null) {
							ImageLoadHelper.preloadImageWithOptions(adActivityInfo.getExBackImg(), ImageLoadHelper.defaultOptions.build(), null);
						}
						PiggyDataCache.getInstance().putCache(GsonUtils.toJson(adActivityInfosList), "URL_PIGGY_AD_ACTIVITY");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			default:
				break;
		}
	}

	/**
	 * retryCount is incremented before each query, so the reply to the sixth query fails this
	 * check and ends polling, which gives at most six queries.
	 */
	public boolean canPollAgain() {
		return retryCount <= 5;
	}

	/**
	 * Does nothing until a non-empty coupon list is loaded; an empty amount clears the chosen
	 * coupon.
	 */
	private void updateCouponHint() {
		if (couponList != null && couponList.getList() != null && couponList.getList().size() > 0) {
			if (StrUtils.isEmpty(amountText)) {
				//金额为空时并未选择，也置空
				couponView.setText("");
				selectedCoupon = null;
			} else {
				try {
					// When the amount reaches minCouponAmount, the first coupon in list order
					// whose minimum is not above the amount is chosen. With coupons at 100 and 50
					// and an amount of 80, the first is skipped and the 50 coupon is used.
					if(SysUtils.compareNumber(amountText, minCouponAmount) != -1){
						for (Coupon coupon: couponList.getList()) {
							if (SysUtils.compareNumber(coupon.getMinTradeAmt(), amountText) == 1) {
								continue;
							}
							selectedCoupon = coupon;
							SpannableStringBuilder ssb = new SpannableStringBuilder("享");
							ssb.append(StrUtils.spannableAll(AppPiggy.getApp(), selectedCoupon.getDenomination(), -1, R.color.common_red, false));
							ssb.append("好豆");
							couponView.setText(ssb);
							break;
						}
					}else{
						// Below every coupon's minimum, the threshold is shown and no coupon is
						// applied.
						couponView.setText("满¥ " + TradeUtils.forAmt(minCouponAmount, "--", true) + "可用");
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
		List<CustCard> softCards = null;
		// Cancelling the first-time bind screen finishes this screen, because no card exists to
		// pay with.
		if (requestCode == REQ_BIND_CARD) {
			if (resultCode == Activity.RESULT_CANCELED) {
				setResultAndFinish(true, null);
			}
		} else if (requestCode == GuomiCertHelper.REQ_CODE_GUOMI_INIT && resultCode == Activity.RESULT_OK) {
			submitPay();
		} else if (requestCode == REQ_CARD_LIST && resultCode == Activity.RESULT_OK) {//卡列表刷新
			try {
				CustCards custCards = PiggyDataCache.getInstance().getCustCards();
				softCards = custCards.getCustCards();
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (softCards != null && payDialog != null && payDialog.isShowing()) {
				BankChoiceAdp adp = (BankChoiceAdp) payDialog.getBankAdapter();
				if (adp != null) {
					adp.getItems().clear();
					adp.addItems(softCards, true, true);
				}
			}
		} else if (requestCode == REQ_HELP_OR_RECORD) {
			if (resultCode == REQ_RESULT_8) {//交易记录
				TradeH5Dispatcher.dispatch(getPiggyActivity(), false, "TRADE_RECORD","","","");
			} else if (resultCode == REQ_RESULT_9) {//帮助
				openWebPage("帮助", ParserUriZipResource.getUrlWithKey("HELP_CURRENT"));
			}
			setResultAndFinish(false, null);
		} else if (requestCode == REQ_SOFT_CARD) {
			if (resultCode == Activity.RESULT_OK) {
				try {
					CustCards cc = PiggyDataCache.getInstance().getCustCards();
					softCards = cc.getSoftCards(amountText);
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (selectedCard != null && softCards != null && softCards.size() > 0) {
					for (CustCard card : softCards) {
						if (!StrUtils.isEmpty(selectedCard.getCustBankId())
								&& !StrUtils.isEmpty(card.getCustBankId())
								&& StrUtils.equals(selectedCard.getCustBankId(), card.getCustBankId())) {
							selectedCard = card;
							break;
						}
					}
				}
				if (selectedCard != null && softCards != null
						&& softCards.size() > 0 && payDialog != null && payDialog.isShowing()) {
					// isXE requires the amount to lie within the card's single minimum and
					// per-time limit; an empty limit is unbounded, an empty minimum is 0, and
					// unparsable values become 0.0. Example: limit "50000" and amount "60000"
					// gives false.
					Double limitPerTime = StrUtils.isEmpty(selectedCard.getLimitPerTime()) ? Double.MAX_VALUE : TradeUtils.toDouble(selectedCard.getLimitPerTime(), 0.0);
					Double minLimit = StrUtils.isEmpty(selectedCard.getSingleMinLimitAmount()) ? 0.0 : TradeUtils.toDouble(selectedCard.getSingleMinLimitAmount(), 0.0);
					boolean isXE = (!StrUtils.isEmpty(amountText)
							&& (TradeUtils.toDouble(amountText, 0.0) <= limitPerTime)
							&& (TradeUtils.toDouble(amountText, 0.0) >= minLimit));
					// Within the limits the refreshed list is shown and the dialog submits at
					// once; otherwise the first soft card for this amount is selected and the list
					// is redrawn.
					payDialog.setSelection(selectedCard, softCards.indexOf(selectedCard));
					updatePayDialog();
					//限额内才刷新
					if (isXE) {
						refreshBankCards(softCards);
						payDialog.submit();
					} else {
						CustCards cc = PiggyDataCache.getInstance().getCustCards();
						List<CustCard> softCardsNew = cc.getSoftCards(amountText);
						selectCard(cc, true);
						refreshBankCards(softCardsNew);
					}
				}
			} else {
				showToast("签代扣失败");
			}
		} else if (requestCode == 20 && resultCode == Activity.RESULT_OK) {
			showProgressDialog();
			AppPiggy.getAppPiggy().getServiceMger().addTask(new ServiceMger.TaskBean(
					"URL_PIGGY_CUST_CARDS", "2"));
		} else if (requestCode == REQ_COUPON && resultCode == Activity.RESULT_OK && data != null) {
			selectedCoupon = data.getParcelableExtra("IT_ENTITY");
			boolean isNotUse = data.getBooleanExtra("IT_TYPE", false);
			if (isNotUse) {
				couponView.setText("暂不使用");
				selectedCoupon = null;
			}	else if (selectedCoupon != null) {
				SpannableStringBuilder ssb = new SpannableStringBuilder("享");
				ssb.append(StrUtils.spannableAll(AppPiggy.getApp(), selectedCoupon.getDenomination(), -1, R.color.common_red, false));
				ssb.append("好豆");
				couponView.setText(ssb);
			}
		}
	}

	/**
	 * Assumes payDialog and selectedCard are set; it replaces the list and marks the selected
	 * card.
	 */
	private void refreshBankCards(List<CustCard> softCards) {
		BankChoiceAdp adp = (BankChoiceAdp) payDialog.getBankAdapter();
		if (adp != null) {
			adp.getItems().clear();
			adp.addItems(softCards, true, true);
			adp.updateSelection(selectedCard.getCustBankId(), true);
			adp.notifyDataSetChanged();
		}
	}

	/**
	 * Queues a reload of the user info and cards after a successful deposit.
	 */
	public void refreshUserInfoAndCards() {
		AppPiggy.getAppPiggy().getServiceMger().addTask(
				new ServiceMger.TaskBean("URL_ACCOUNT_USER_INFO", "1"));
		AppPiggy.getAppPiggy().getServiceMger().addTask(
				new ServiceMger.TaskBean("URL_PIGGY_CUST_CARDS", "2"));
	}

	@Override
	public String getFragTitle() {
		return "存活期";
	}

	@Override
	public String getNoticeTipId() {
		return "2";
	}

	private void initTouchListener() {
		curLayout.setOnTouchListener((v, ev)->onAmountTouch(v, ev));
	}

	/**
	 * Returns false so that the touch still reaches the layout's children.
	 */
	private boolean onAmountTouch(View v, MotionEvent ev) {
		setKeyboardShown(true);
		return false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_keyboard_next:
			case R.id.btnSure:
				onSureClick();
				break;
			// Tapping the amount field calls setKeyboardShown(false), the branch that focuses the
			// field and shows bottomLayout.
			case R.id.cet_amount:
				setKeyboardShown(false);
				break;
			case R.id.lay_coupon:
				openCouponList();
				break;
			default:
				break;
		}
	}

	/**
	 * When the purchase policy applies, users with no cert info or PIN style "0" pay directly;
	 * others must pass the PIN check first, and its OK result calls submitPay.
	 */
	private void onSureClick() {
		if (GuomiCertHelper.isGmSafePolicy("TMS_PIGGY_PURCHASE")) {
			GmUserCertInfo userCertInfo = XaCaller.getInstance().getUserCertInfo(UserHelper.getCustNo());
			boolean certFlag = (userCertInfo == null || TextUtils.equals("0", userCertInfo.getPinSetStyle())) ? true : false;
			if (certFlag ) {
				submitPay();
			} else {
				openPinCheck();
			}
		} else {
			submitPay();
		}
	}

	private void openPinCheck() {
		Bundle bundle = new Bundle();
		IntentLauncher.launchFromFragment(FragCurDeposit.this, AtyPinCheck.class, bundle, true, GuomiCertHelper.REQ_CODE_GUOMI_INIT, null);
	}

	/**
	 * Stops on suspension. If no cards are cached yet it only queues a card reload, so the user
	 * has to tap again after it arrives.
	 */
	private void submitPay() {
		// 暂停申购时提示
		if (checkSuspended()) {
			return;
		}
		CustCards cc = PiggyDataCache.getInstance().getCustCards();
		if (cc == null) {
			AppPiggy.getAppPiggy().getServiceMger().addTask(new ServiceMger.TaskBean("URL_PIGGY_CUST_CARDS", "2"));
			return;
		}
		// The soft-card list depends on the current amount, so the dialog's choices and default
		// card follow the entered value.
		List<CustCard> softCards = cc.getSoftCards(amountText);
		selectCard(cc, true);
		// A dialog that is already showing is left unchanged; only a new dialog gets this adapter
		// and these callbacks.
		if (payDialog == null || !payDialog.isShowing()) {
			noCardFlag = softCards == null || softCards.isEmpty();
			PayCallbacks.ViewMode viewMode = noCardFlag ? PayCallbacks.ViewMode.MODE_NO_CARD_VIEW : PayCallbacks.ViewMode.MODE_PAY_NO_PIGGY_CARD_VIEW;
			BankChoiceAdp adp = new CardLimitAdapter(getActivity(), softCards, selectedCard != null ? selectedCard.getCustBankId() : "", amountText);
			PayDialog.Builder builder = new PayDialog.Builder(FragCurDeposit.this);
			builder.setBankTitle("请选择支付方式")
					.setBankExtraViews(PayCallbacks.ExtraViewSlot.FOOTER_VIEW, 0, R.layout.hb_pay_sub_mode_bottom_layout)
					.setPiggyAdapter(adp)
					.setSelection(selectedCard, 0)
					.setSubmitText("确定")
					.setViewMode(viewMode)
					.setSkipNavigation(true)
					.setItemClickListener((kind, t, position) -> onPayCardSelected(adp, kind, t, position))
					.setSubmitListener(() -> checkBankAndPay())
					.setPwdListener((pwd, t, position) -> submitPaymentWithPassword(pwd, t, position))
					.setLauncherListener(() -> openCardManager())
					.build();

			payDialog = builder.show();
			updatePayDialog();
		}
	}

	/**
	 * Picking another card clears bankMobileInfo, so the next submit queries the verification
	 * state for that card.
	 */
	private void onPayCardSelected(BankChoiceAdp adp, PayCallbacks.ListKind kind, Object item, int position) {
		selectedCard = (CustCard)item;
		//更新当前选择dialog选中状态
		adp.updateSelection(selectedCard.getCustBankId(), true);
		updatePayDialog();
		bankMobileInfo = null;
	}

	/**
	 * Without cards, submit opens first-time binding. Signed cards go to the password step or the
	 * mobile safety check; unsigned cards open binding in signing mode.
	 */
	private void checkBankAndPay() {
		if (noCardFlag) {
			openBindCard(true);
		} else {
			if (selectedCard != null && selectedCard.isPaysign()) {
				// 用户未登录或者user的TradeSucceed为0，则展示body层认证
				if (!(PiggyDataCache.getInstance().getUserInfo() != null && StrUtils.equals("1", PiggyDataCache.getInstance().getUserInfo().isTradeSucceed))) {
					// With no cached result, the query's reply (the REQ_BIND_CARD case) makes the
					// same choice between the safety check and the password step.
					if (bankMobileInfo == null) {
						queryBankMobile(selectedCard);
					} else if ("1".equals(bankMobileInfo.getVerifybankMobile()) && !StrUtils.isEmpty(bankMobileInfo.getMobileBank())) {
						//认证成功展示
						payDialog.setViewMode(PayCallbacks.ViewMode.MODE_PAY_SAFTY_WITH_CARD_VIEW);
						payDialog.setHboneNo(UserHelper.getCustNo());
						payDialog.setSafeCardNo(selectedCard.getCustBankId());
						payDialog.setSafeNameAndId(bankMobileInfo.getMobileBank(), bankMobileInfo.getMobileBankMask());
						payDialog.showSafeCheck();
					} else {
						payDialog.setViewMode(PayCallbacks.ViewMode.MODE_PAY_NO_PIGGY_CARD_VIEW);
						payDialog.returnToPwdStep();
					}
				} else {
					payDialog.setViewMode(PayCallbacks.ViewMode.MODE_PAY_NO_PIGGY_CARD_VIEW);
					payDialog.returnToPwdStep();
				}
			}

			if (selectedCard != null && !selectedCard.isPaysign()) {
				openBindCard(false);
			}
		}
	}

	private void openCardManager() {
		IntentLauncher.startFromObject(this, AtyCardList.class, null, null);
	}

	/**
	 * Only the password is used; the card comes from selectedCard and the coupon from
	 * selectedCoupon.
	 */
	private void submitPaymentWithPassword(String pwd, Object position, int model) {
		submitPayment(pwd);
	}

	private void submitPayment(String pwd) {
		// A network type of 1 or less is treated as offline and nothing is sent.
		if (AppPiggy.getAppPiggy().getNetType() <= 1) {
			showToast("似乎已断开与互联网的连接");
		} else {
			// Without a coupon, empty strings are sent for its category and instance id.
			String categoryCode = selectedCoupon == null ? "" : selectedCoupon.getProductCategory();
			String instanceId = selectedCoupon == null ? "" : selectedCoupon.getCpInstanceId();
			// Handle type 1 routes the reply to handlePayResult through the REQ_ERROR case.
			TmsApi.purchasePiggy(
					UserHelper.getCustNo(),
					amountText,
					pwd,
					selectedCard.getCustBankId(),
					"2",
					categoryCode,
					instanceId,
					1,
					this);
			payDialog.setProtips("订单提交中");
			payDialog.setSubmitEnabled(true);
		}
	}

	/**
	 * Success, or an error that carries a CurrDeposite in its extras, starts polling when a
	 * contract number exists; a password error keeps the dialog open for retry, and anything else
	 * toasts and closes it.
	 */
	private void handlePayResult(ReqResult<ReqNetOpt> result) {
		Object exts = TempTools.checkErrorHasExts(result.mErr, CurrDeposite.class.getClass());
		if (result.isSuccess() || exts != null) {
			// On the error path mData is empty, so the extras take its place before the cast.
			if (result.mData == null) {//请求成功的情况下，data数据请求可能失败
				result.mData = exts;
			}
			CurrDeposite currDeposite = (CurrDeposite) result.mData;
			if (currDeposite != null) {
				contractNo = currDeposite.getContractNo();
				couponFlag = currDeposite.getCouponFlag();
			}
			if (!StrUtils.isEmpty(contractNo)) {
				delayPollStatus();
			} else {
				if (result.mErr != null && !StrUtils.isEmpty(result.mErr.getMessage())) {
					showToast(result.mErr.getMessage());
				} else {
					showToast("付款失败");
				}
				onResult(null, 0);
			}
		} else {
			if (HandleErrorMgr.checkCodeIsPwdError(result)) {
				if (payDialog != null) {
					payDialog.showPwdError(true);
					return;
				}
			}
			if (result.mErr != null && !StrUtils.isEmpty(result.mErr.getMessage())) {
				showToast(result.mErr.getMessage());
			} else {
				showToast("付款失败");
			}
			onResult(null, 0);
		}
	}

	/**
	 * Each poll runs two seconds after the previous reply or after the purchase reply.
	 */
	private void delayPollStatus() {
		AppPiggy.getApp().getHandler().postDelayed(()->queryPayStatus(), 2000);

	}

	private void queryPayStatus() {
		retryCount++;
		if (payDialog != null) {
			payDialog.setProtips("安全支付中");
		}
		TmsApi.queryBoxTradeDetail(contractNo, 2, this);
	}

	/**
	 * Redraws the dialog footer with the amount and sets the submit state, which depends on
	 * whether the selected card is signed.
	 */
	private void updatePayDialog() {
		if (payDialog != null) {
			View contentView = payDialog.getFooterView();
			if (contentView == null) {
				return;
			}
			View agreeLayout = contentView.findViewById(R.id.lay_hb_pay_protocol);
			CheckBox agreeBox = (CheckBox) contentView.findViewById(R.id.cb_hb_pay_agree);
			TextView agreeView = (TextView) contentView.findViewById(R.id.tv_hb_pay_protocol);
			TextView moneyView = (TextView) contentView.findViewById(R.id.tv_hb_pay_detail);
			String amount = TradeUtils.forAmt(amountText, null, "--", false);
			SpannableStringBuilder ssb = new SpannableStringBuilder("将从银行卡支付");
			ssb.append(StrUtils.spannableAll(AppPiggy.getApp(), amount + "元", -1, R.color.common_red, false));
			moneyView.setText(ssb);
			ViewUtils.setVisibility(moneyView, View.VISIBLE);
			// Signed card: the submit is enabled only when the amount is within the card's limits
			// (see the isXE rule in onActivityResult).
			if (selectedCard != null && selectedCard.isPaysign()) {
				ViewUtils.setVisibility(agreeLayout, View.GONE);
				payDialog.setSubmitText("确定");
				Double limitPerTime = StrUtils.isEmpty(selectedCard.getLimitPerTime()) ? Double.MAX_VALUE : TradeUtils.toDouble(selectedCard.getLimitPerTime(), 0.0);
				Double minLimit = StrUtils.isEmpty(selectedCard.getSingleMinLimitAmount()) ? 0.0 : TradeUtils.toDouble(selectedCard.getSingleMinLimitAmount(), 0.0);
				boolean isXE = (!StrUtils.isEmpty(amountText)
						&& (TradeUtils.toDouble(amountText, 0.0) <= limitPerTime)
						&& (TradeUtils.toDouble(amountText, 0.0) >= minLimit));
				payDialog.setSubmitEnabled(isXE);
			} else if (selectedCard != null) {//软卡情况 需要在提交数据
				ViewUtils.setVisibility(agreeLayout, View.VISIBLE);
				agreeBox.setChecked(true);
				setupAuthorization(agreeBox, agreeView);
				payDialog.setSubmitText("下一步");
				payDialog.setSubmitEnabled(true);
			} else {
				ViewUtils.setVisibility(agreeLayout, View.GONE);
				payDialog.setSubmitEnabled(false);
			}
		}
	}

	private void setupAuthorization(CheckBox ckbox, TextView protocolView) {
		SpannableStringBuilder ssb = new SpannableStringBuilder();
		SpannableString ss = new SpannableString("《银行自动转账授权书》");
		ColorClickSpan ccs = new ColorClickSpan().setListener((v) -> openAuthorization(v));
		ss.setSpan(ccs, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		ssb.append(ss);
		protocolView.setText(ssb);
		protocolView.setMovementMethod(LinkMovementMethod.getInstance());
		ckbox.setOnCheckedChangeListener((v, checked)->onAuthCheckChanged(v, checked));
	}

	private void openAuthorization(View v) {
		openWebPage("银行自动转账授权书",
				ParserUriZipResource.getUrlWithKey("XIEYI_AUTO"));
	}

	/**
	 * Unticking the authorization disables the dialog's submit.
	 */
	private void onAuthCheckChanged(CompoundButton v, boolean checked) {
		payDialog.setSubmitEnabled(checked);
	}

	/**
	 * Passes the amount, the coupon list, the current coupon and whether coupons are declined; the
	 * result returns under REQ_COUPON.
	 */
	private void openCouponList() {
		Bundle bundle = new Bundle();
		bundle.putString("IT_FRAG_NAME", FragCuoponList.class.getName());
		bundle.putString("IT_TO_VALUE", amountText);
		bundle.putParcelable("IT_ENTITY", couponList);
		bundle.putParcelable("IT_BEAN", selectedCoupon);
		bundle.putString("IT_VALUE_2", "2");
		bundle.putBoolean("IT_VALUE_3", StrUtils.equals("暂不使用", couponView.getText().toString()));
		IntentLauncher.launchFromFragment(this, AtyFrag.class, bundle, true, REQ_COUPON, null);
	}

	/**
	 * Used when polling ends without a final status: type 3 and only the amount are passed.
	 */
	private void openResultPage() {
		Bundle bundle = new Bundle();
		String amount = amountText;
		bundle.putBoolean("IT_STATUS", true);
		bundle.putInt("IT_TYPE", 3);
		bundle.putString("IT_NAME", amount);
		bundle.putString("IT_FRAG_NAME", FragCurRes.class.getName());
		IntentLauncher.launchFromFragment(this, AtyFrag.class, bundle, true, REQ_HELP_OR_RECORD, null);
	}

	/**
	 * Type 1 carries the contract number, the used coupon when couponFlag is "1", and a
	 * first-trade marker for users whose isTradeSucceed is false.
	 */
	private void showResultPage(String contractNo, String couponFlag) {
		Bundle bundle = new Bundle();
		String amount = amountText;
		bundle.putBoolean("IT_STATUS", true);
		bundle.putInt("IT_TYPE", 1);
		bundle.putString("IT_NAME", amount);
		bundle.putString("CONTENT_VALUE", contractNo);
		if ("1".equals(couponFlag)) {
			if (selectedCoupon != null) {
				bundle.putParcelable("useSuccessCoupon", selectedCoupon);
			}
		}
		
		if (!UserHelper.isTradeSucceed()) { 
			bundle.putBoolean("isFirstTrade", true); 
		}

		bundle.putString("CONTENT_VALUE", contractNo);
		bundle.putString("IT_FRAG_NAME", FragCurRes.class.getName());
		IntentLauncher.launchFromFragment(this, AtyFrag.class, bundle, true, REQ_HELP_OR_RECORD, null);
	}

	/**
	 * Status 1 means the outcome is pending, 2 success, 0 failure and 3 a request to open binding
	 * with the given bundle; the pay dialog is dismissed for the first three.
	 */
	@Override
	public void onResult(Bundle data, int status) {
		if (status == 1) {
			dismissPayDialog();//无论如何，不应该再弹支付框
			openResultPage();
		} else if (status == 2) {
			dismissPayDialog();
			refreshUserInfoAndCards();
			String contractNo = null;
			String couponFlag = null;
			if (data != null) {
				contractNo = data.getString("IT_BEAN");
				couponFlag = data.getString("IT_STATUS");
			}
			if (!StrUtils.isEmpty(contractNo)) {
				showResultPage(contractNo, couponFlag);
			}
		} else if (status == 0) {
			dismissPayDialog();
		}else if (status == 3) {
			IntentLauncher.launchFromFragment(this, AtyBindInput.class, data, true, REQ_SOFT_CARD, null);
		}
	}

	private void dismissPayDialog() {
		try {
			if (payDialog != null && payDialog.isShowing()) {
				payDialog.dismiss();
			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * true clears and blocks focus on the field, slides in the sure button and hides bottomLayout;
	 * false makes the field focusable, focuses it, hides the sure button and shows bottomLayout.
	 * The animations run only when the visibility actually changes.
	 */
	private void setKeyboardShown(boolean shown) {
		if (shown) {
			amountEdit.clearFocus();
			amountEdit.setFocusable(false);
			if (sureButton != null) {
				if (!sureButton.isShown()) {
					sureButton.setVisibility(View.VISIBLE);
					Animation animation = AnimationUtils.loadAnimation(getPiggyActivity(), R.anim.slide_right_to_left);
					sureButton.startAnimation(animation);
					animation = AnimationUtils.loadAnimation(getPiggyActivity(), R.anim.push_bottom_out);
					bottomLayout.startAnimation(animation);
					bottomLayout.setVisibility(View.GONE);
				}
			}
		} else {
			amountEdit.setFocusable(true);
			amountEdit.setFocusableInTouchMode(true);
			amountEdit.requestFocus();
			amountEdit.findFocus();
			if (!bottomLayout.isShown()) {
				sureButton.setVisibility(View.GONE);
				Animation animation = AnimationUtils.loadAnimation(getPiggyActivity(), R.anim.slide_left_to_right);
				sureButton.startAnimation(animation);
				animation = AnimationUtils.loadAnimation(getPiggyActivity(), R.anim.push_bottom_in);
				bottomLayout.startAnimation(animation);
				bottomLayout.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Skipped when the user is not logged in, so no reply arrives and the dialog stays at its
	 * current step.
	 */
	private void queryBankMobile(CustCard card) {
		if (UserHelper.isLoggedIn()) {
			TmsApi.queryVerifyBankMobile(UserHelper.getCustNo(), card.getCustBankId(), REQ_BIND_CARD, this);
		}
	}

	/**
	 * While the keyboard is shown, a back press that is not forced only calls
	 * setKeyboardShown(true) and is consumed.
	 */
	@Override
	public boolean onKeyBack(boolean force) {
		if (keyBoard.isShown() && !force) {
			setKeyboardShown(true);
			return true;
		}
		return super.onKeyBack(force);
	}

	/**
	 * A card reload broadcast hides the progress dialog and, if the pay dialog is open, replaces
	 * its card list.
	 */
	@Override
	public boolean onReceiveBroadcast(int msgWhat, Bundle bundle) {
		if ("URL_PIGGY_CUST_CARDS".equals(bundle.getString("IT_TYPE"))) {
			List<CustCard> softCards = null;
			try {
				CustCards cc = PiggyDataCache.getInstance().getCustCards();
				softCards = cc.getCustCards();
			} catch (Exception e) {
				e.printStackTrace();
			}
			hideProgressDialog();
			if (softCards != null && payDialog != null && payDialog.isShowing()) {
				BankChoiceAdp adp = (BankChoiceAdp) payDialog.getBankAdapter();
				if (adp != null) {
					adp.getItems().clear();
					adp.addItems(softCards, true, true);
				}
			}
		}
		return super.onReceiveBroadcast(msgWhat,bundle);
	}

	/**
	 * Click handler for the suspend dialog's only button, which just closes it.
	 */
	private static void onDialogNoop(DialogInterface d, int id) {
	}
}
