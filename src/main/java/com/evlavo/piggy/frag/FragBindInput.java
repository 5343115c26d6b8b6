/*
 * Drives the add-bank-card page: the user types or scans a card number, its first six digits go
 * out as a BIN query whose answer picks the bank, that bank is checked against a support list
 * loaded from cache or by a background task, and a city is chosen in a picker fragment. The submit
 * button is enabled only when number, bank and city are set, the unsupported message is empty and
 * the agreement box is ticked. Submitting first queries trade notices; a matching notice is shown
 * in a dialog before binding, otherwise binding starts at once through the host AtyBindInput's
 * bind handler. Network answers return through onReqNetFinished, told apart by BIN_QUERY_TYPE and
 * NOTICE_QUERY_TYPE, while the support list arrives through onReceiveBroadcast.
 */
package com.evlavo.piggy.frag;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.evlavo.bankocr.AtyBankOcrScan;
import com.evlavo.datalib.api.TmsApi;
import com.evlavo.datalib.entity.BankInfo;
import com.evlavo.datalib.entity.CardBins;
import com.evlavo.datalib.entity.CityCityDto;
import com.evlavo.datalib.entity.CityProvDto;
import com.evlavo.datalib.entity.CustCard;
import com.evlavo.datalib.entity.HbOneSupportBanks;
import com.evlavo.datalib.entity.TradeNotice;
import com.evlavo.datalib.entity.TradeNotices;
import com.evlavo.datalib.entity.common.CardBin;
import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.fund.net.util.HandleErrorMgr;
import com.evlavo.fund.net.util.UrlUtils;
import com.evlavo.h5.h5config.ParserUriZipResource;
import com.evlavo.lib.utils.FieldVerifyUtil;
import com.evlavo.lib.utils.LogUtils;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.lib.utils.TradeUtils;
import com.evlavo.lib.utils.ViewUtils;
import com.evlavo.piggy.aty.AtyBindInput;
import com.evlavo.piggy.aty.AtyFrag;
import com.evlavo.piggy.aty.AtyWebView;
import com.evlavo.piggy.base.AbsNoticeFrag;
import com.evlavo.piggy.base.DataCache;
import com.evlavo.piggy.business.bind.BindHandlerBase;
import com.evlavo.piggy.business.bind.cmb.CmbAppChecker;
import com.evlavo.piggy.component.AppPiggy;
import com.evlavo.piggy.component.EditGroupFormater;
import com.evlavo.lib.widget.EditZeroFormater;
import com.evlavo.piggy.component.ServiceMger;
import com.evlavo.piggy.data.AcctIdentifyStatus;
import com.evlavo.piggy.data.PiggyDataCache;
import com.evlavo.piggy.data.UserHelper;
import com.evlavo.piggy.entity.BindInfo;
import com.evlavo.piggy.frag.acctnew.FragCmsbSign;
import com.evlavo.piggy.help.AnalyticsHelper;
import com.evlavo.piggy.help.UmengHelper;
import com.evlavo.piggy.permission.PermissionHelper;
import com.evlavo.piggy.util.IntentLauncher;
import com.evlavo.piggy.util.TempTools;
import com.evlavo.android.toast.ToastUtil;

import evlavo.android.piggy.R;
import evlavo.android.piggy.dialog.BankGifDialog;
import evlavo.android.piggy.dialog.RatioDialog;
import evlavo.android.piggy.widget.ClearableEdittext;
import evlavo.android.piggy.widget.ImageTextBtn;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 添加银行卡：输入卡号，选择银行和城市后绑卡
 */
public class FragBindInput extends AbsNoticeFrag implements EditZeroFormater.IAfterTextChanged, FragCitySlt.CitySelectListener, FragSltBindBk.BankSelectListener {

	/** 点击间隔 */
	private static final long CLICK_INTERVAL = 1000L;
	/** 查询类型: BIN */
	public static int		BIN_QUERY_TYPE	= 1;
	/** 查询类型：交易公告 */
	public static int		NOTICE_QUERY_TYPE = 2;
	/** 摄像头扫描结果Key */
	public static final String SCAN_RESULT_KEY = "scan_result";
	/** 扫描请求码 */
	public static final int REQ_CODE_SCAN = 100;
	/** 银行选择页面请求码 */
	public static final int REQ_CODE_BANK_SELECT = 101;
	/** OCR设备授权码 */
	public static String OCR_DEV_CODE = "5LIK5RW35AW95LM";

	/** 卡号输入框 */
	private ClearableEdittext cardNoEdit;
	/** 扫码图标 */
	private ImageView scanIcon;
	/** 选择银行 */
	private Button bankSltBtn;
	/** 选择城市 */
	private Button citySltBtn;
	/** 绑定按钮 */
	private ImageTextBtn submitBtn;
	/** 选中的银行 */
	private BankInfo selectedBank;
	/** 城市Fragment */
	private FragCitySlt citySltFrag;
	/** 城市信息 */
	private CityCityDto selectedCity;
	/** 市对应的省信息 */
	private CityProvDto selectedProv;
	/** 协议文本 */
	private TextView agreementText;
	/** 不支持信息 */
	private TextView unsupportText;
	/** 绑卡协议勾选框 */
	private CheckBox bindCheck;
	/** 防抖 时间 */
	private long lastScanTime = 0;
	/** 输入的卡号 */
	private String cardNo;
	/** 上一次查询卡BIN所用的卡号前6位 */
	private String binPrefix;
	/** 页面参数IT_ID */
	private String itId;
	/** Bin 列表 */
	private CardBins cardBins;
	/** 支持的银行列表 */
	private HbOneSupportBanks supportBanks = null;
	/** 是否正在查询银行信息 */
	private boolean querying;
	/** 正在查询的卡BIN前缀 */
	private String queryingPrefix;
	/** 加载对话框 */
	private BankGifDialog loadingDialog2;
	/** 匹配到的卡BIN */
	private CardBin matchedBin;

	/**
	 * Kept in a field so onDestroy can unregister the same instance that onCreate registered.
	 */
	private FragmentManager.OnBackStackChangedListener backStackListener;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Whenever the back stack becomes empty again, for example after a pushed page such as the
		// city picker is popped, the page title is set back to getFragTitle.
		backStackListener = new FragmentManager.OnBackStackChangedListener() {
			@Override
			public void onBackStackChanged() {
				if (getFragmentManager().getBackStackEntryCount() == 0) {
					setTitle(getFragTitle());
				}
			}
		};
		getFragmentManager().addOnBackStackChangedListener(backStackListener);
	}

	@Override
	protected AcctIdentifyStatus.DialogType getMenuType() {
		return AcctIdentifyStatus.DialogType.MENU_DIALOG;
	}

	@Override
	protected void stepAllViews(View view, Bundle savedInstanceState) {
		cardNoEdit = (ClearableEdittext) view.findViewById(R.id.cet_bank_no);
		scanIcon = (ImageView) view.findViewById(R.id.iv_scan);
		bankSltBtn = (Button) view.findViewById(R.id.bt_bank_slt);
		citySltBtn = (Button) view.findViewById(R.id.bt_city_slt);
		bindCheck = (CheckBox) view.findViewById(R.id.cb_bindcard);
		agreementText = (TextView) view.findViewById(R.id.tv_xieyi_bind);
		unsupportText = (TextView) view.findViewById(R.id.tv_unsupport_sign);
		submitBtn = (ImageTextBtn) view.findViewById(R.id.submit_btn);

		// Groups the digits four at a time with a space and registers this fragment as the
		// IAfterTextChanged callback, so every edit also updates the cardNo field through
		// onTextChanged(EditText, ...).
		new EditGroupFormater(4, ' ').apply(cardNoEdit, true, this);
		bindCheck.setOnCheckedChangeListener(this::onBindCheckChanged);
	}

	/***
	 * 绑卡协议勾选状态改变，刷新提交按钮是否可用
	 */
	private void onBindCheckChanged(CompoundButton buttonView, boolean isChecked) {
		updateSubmitEnabled();
	}

	@Override
	protected void parseArgment(Bundle args) {
		super.parseArgment(args);
		if (args != null && args.containsKey("IT_ID")) {
			itId = args.getString("IT_ID");
		}
		UmengHelper.onEventFrom(getPiggyActivity(), "HB_AddBankCard_Page", fromSource);

		// Without IT_ID a support list cached within the 60000L limit is reused; with IT_ID the
		// list is always requested and the answer is handled straight from the broadcast in
		// onReceiveBroadcast.
		if (StrUtils.isEmpty(itId)) {

			// 先从缓存中读取银行支持列表，并判断缓存时间
			if (PiggyDataCache.getInstance().isCacheFileValid("URL_HB_ONE_SUPPORT_BANKS", 60000L)) {
				loadSupportBanksFromCache();
			} else {
				showLoadingDialog("正在加载银行数据");
				requestSupportBanks(); // 请求银行支持列表
			}
		} else {
			showLoadingDialog("正在加载银行数据");
			requestSupportBanks();
		}

		// Starts with the single-link agreement; onBinMatched and onBankSelected rebuild it with a
		// second link for banks accepted by isCode305.
		buildAgreementText(
			"我已阅读并同意", ContextCompat.getColor(getContext(), R.color.fd_text_tips), 14,
			"《银行自动转账授权书》", ContextCompat.getColor(getContext(), R.color.cl_68B5ED), 14,
			"", 0, 0);

		cardNoEdit.setmTextChangeListen(new ClearableEdittext.TextChangeListener() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				String currNo;
				// The text is grouped as "dddd dd...", so the first 7 characters hold 6 digits and
				// one space: "1234 5678" gives "1234 56", which becomes "123456".
				if (s != null && s.toString().length() >= 7) {
					// 取去掉空格后的前6位
					currNo = s.toString().substring(0, 7).replace(" ", "");
					if (currNo.length() > 6) {
						currNo = currNo.substring(0, 6);
					}
					if (StrUtils.isEmpty(binPrefix)) {
						binPrefix = currNo;
						queryBinInfo(binPrefix);
					} else if (!StrUtils.equals(binPrefix, currNo)) { // 前6位变化，重新查询
						binPrefix = currNo;
						queryBinInfo(binPrefix);
					} else {
						if (cardBins != null && cardBins.getCardBinList().size() > 0) { // 每次输入都要进行判断
							String cardNo = s.toString().replace(" ", "");
							List<CardBin> bins = cardBins.getCardBinList();
							// Sorting compares the length strings as text, so "16" comes before
							// "19" and the shortest card length is tried first.
							if (bins.size() > 1) { // 取较小且满足的银行
								Collections.sort(bins, new Comparator() {
									@Override
									public int compare(Object o, Object o1) {
										return compareBins((CardBin) o, (CardBin) o1);
									}

									public int compareBins(CardBin o1, CardBin o2) {
										String bankAcctLength = o1.getBankAcctLength();
										String bankAcctLength1 = o2.getBankAcctLength();
										return bankAcctLength.compareTo(bankAcctLength1);
									}
								});
							}
							// The first bin whose card length is at least the number of digits
							// typed wins: with bins "16" and "19" and 17 digits typed, "16" is
							// skipped and "19" is matched. If no bin is long enough, the current
							// bank stays as it is.
							for (CardBin bin : bins) {
								if (Integer.parseInt(bin.getBankAcctLength()) >= cardNo.length()) {
									LogUtils.d("dada", bin.getBankAcctLength() + "--" + cardNo.length());
									onBinMatched(bin);
									return;
								}
							}

						}
					}
				}else if(s!=null&&s.toString().length() < 7){
					resetBankAndCity();
				}
			}

			@Override
			public void afterTextChanged(Editable e) {
				if (e == null) {
					resetBankAndCity();
				}
				// Runs on every edit, including a cleared field, so the scan icon shows exactly
				// when the field is empty.
				refreshCardNoInput();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int before, int count) {

			}
		});
	}

	/***
	 * 根据输入刷新扫描图标和清除按钮，并把光标移到末尾
	 */
	private void refreshCardNoInput() {
		// 无输入展示扫描图标
		boolean show = StrUtils.isEmpty(cardNoEdit.getText().toString());
		ViewUtils.setVisibility(scanIcon, show ? View.VISIBLE : View.GONE);
		cardNoEdit.setClearnEnable(!show);
		// 光标始终在末尾
		cardNoEdit.post(new Runnable() {
			@Override
			public void run() {
				cardNoEdit.setSelection(cardNoEdit.getText().length());
			}
		});
	}

	/***
	 * 打开协议页面
	 */
	protected void openAgreementPage(String title, String url) {
		HashMap<String, String> urlParams = new HashMap<String, String>();
		// If any lookup here throws, for example with no bank selected, url stays as passed in and
		// the page opens without these parameters.
		try {
			urlParams.put("name", PiggyDataCache.getInstance().getUserInfo().custName);
			urlParams.put("certificationNo", UserHelper.getIdNo());
			urlParams.put("mobile", UserHelper.getMobileMask());
			urlParams.put("certificationType", PiggyDataCache.getInstance().getUserInfo().idType);
			urlParams.put("bankName", selectedBank.getBankName());
			urlParams.put("bankCode", selectedBank.getCode());
			urlParams.put("account", TradeUtils.forXX4(cardNo));

			url = UrlUtils.buildUrlRaw(url, UrlUtils.getUrlParams(urlParams));
		} catch (Exception e) {
			e.printStackTrace();
		}
		Bundle b = new Bundle();
		b.putString("IT_NAME", title);
		b.putString("IT_URL", url);
		// The web page is opened for a result with request code 1, which onActivityResult does not
		// handle.
		IntentLauncher.launchFromObject(this, AtyWebView.class, b, true, 1, null);
	}

	@Override
	public boolean onReceiveBroadcast(int what, Bundle bundle) {
		String type = bundle.getString("IT_TYPE");
		if ("URL_HB_ONE_SUPPORT_BANKS".equals(type)) { // 支持银行请求结果
			dismissCommDialog();
			// With IT_ID the result travels in the broadcast under IT_BEAN; without it the
			// background task's result is read back from PiggyDataCache.
			if (!StrUtils.isEmpty(itId)) { // 直接处理异步通知
				ReqResult<ReqNetOpt> result = (ReqResult<ReqNetOpt>) bundle.getSerializable("IT_BEAN");
				handleSupportBanks(result);
			} else { // 处理缓存数据
				loadSupportBanksFromCache();
			}
			return true;
		}
		return false;
	}

	@Override
	public boolean onXmlBtClick(View view) {
		String tip;
		switch (view.getId()) {
			case R.id.bank_lay:
				// Tapping the bank row does nothing until the support list has loaded; the list
				// reaches FragSltBindBk through DataCache under "BankList", and the choice returns
				// via onActivityResult with REQ_CODE_BANK_SELECT.
				if (supportBanks != null) { //银行支持列表已经加载到缓存
					DataCache.put("BankList", supportBanks);
					Bundle bundle = new Bundle();
					bundle.putString("IT_FRAG_NAME", FragSltBindBk.class.getName());
					IntentLauncher.launchFromObject(this, AtyFrag.class, bundle, true, REQ_CODE_BANK_SELECT, null);
				}
				break;
			case R.id.gesture_open_lay:
				if (selectedBank == null) {
					tip = "请选择银行";
					showToast(tip);
				} else {
					// The picker fragment is reused and pre-selected with the current province and
					// city; onBankSelected replaces it so that a new bank starts with an empty
					// choice.
					if (citySltFrag == null) {
						citySltFrag = FragCitySlt.newInstance(null, null, this);
					} else if (selectedProv == null) {
						citySltFrag.setPendingSelection(null, null);
					} else {
						citySltFrag.setPendingSelection(selectedCity.getCityCode(), selectedProv.getProvCode());
					}
					citySltFrag.loadData(selectedBank.getCode());
					showChildFrag(citySltFrag, null);
					AnalyticsHelper.trackPage(getPiggyActivity(), "FragCitySlt");
				}
				return true;
			case R.id.iv_scan:
				// currentTimeMillis is in milliseconds, so taps less than one second apart are
				// ignored: taps at t and t+800 open the scanner only once.
				if ((Math.abs(this.lastScanTime - System.currentTimeMillis())) > CLICK_INTERVAL) {
					this.lastScanTime = System.currentTimeMillis();
					ViewUtils.showKeybord(getActivity().getCurrentFocus(), false);
					requestCameraScan();
				}
				break;
			case R.id.submit_btn:

				FieldVerifyUtil.VerifyReslt result = FieldVerifyUtil.verifyBankCard(cardNo);
				if (!result.isSuccess()) {
					showToast(result.getMsg());
					return true;
				}
				// After a BIN match the button text must still equal the matched bank name;
				// choosing a different bank by hand for the same number blocks submission here.
				if(matchedBin!=null&&!TextUtils.equals(matchedBin.getBankName(),bankSltBtn.getText())){
					FragmentActivity activity = getActivity();
					if (activity != null ) {
						ToastUtil.getInstance().showToast(activity, "卡号和银行对不上，请重新操作");
					}
					return true;
				}
				BankInfo selectedBank = this.selectedBank;
				if (selectedBank != null) {
					// The tip id "22" sent here is the one onReqNetFinished later looks for among
					// the returned notices; the fourth argument is "2" when logged in and "1"
					// otherwise.
					TmsApi.queryTradeNotices(UserHelper.getCustNo(), cardNo, selectedBank.getCode(), UserHelper.isLoggedIn() ? "2" : "1",
						"22", NOTICE_QUERY_TYPE, FragBindInput.this);
					showLoading();
					break;
				} else { //银行错误或者未选择，不允许提交
					tip = "请选择银行卡后重试";
					LogUtils.pop(tip);
					break;
				}
			default:
				break;
		}
		return super.onXmlBtClick(view);
	}

	/**
	 * Called only from the notice flow. It reads selectedProv and selectedCity without null
	 * checks, so it relies on a city having been picked, which the submit button's enabled state
	 * requires.
	 */
	private void startBind(String cardNo) {
		if (getActivity() != null) {
			showLoading();
			// 数据封装
			BindInfo bindInfo = ((AtyBindInput) getActivity()).resolveBindInfo(null);
			CustCard card = new CustCard(cardNo, selectedBank.getCode(), selectedProv.getProvCode(), selectedCity.getCnapsNo(),
				selectedBank.getBankName(), selectedBank.getSpNumber());
			card.setBankAcctFull(cardNo);
			bindInfo.setCustCard(card);
			bindInfo.setFuncType(1);
			bindInfo.setNavInfo(navInfo);
			BindHandlerBase bindHandler = getBindHandler();
			if (bindHandler != null) {
				bindHandler.setBindInfo(bindInfo);
				// The handler reports flow type 0 to show the loading dialog and any other value
				// to hide it.
				bindHandler.setListener(new BindHandlerBase.BankContractListener() {
					@Override
					public void onBankContract(int flowType) {
						if (flowType == 0) {
							showLoading();
						} else {
							dismissLoading();
						}
					}
				});
				bindHandler.startBind(); //开始绑定流程
			}
		}
	}

	/***
	 * 获取绑卡流程处理
	 */
	private BindHandlerBase getBindHandler() {
		if (getActivity() == null) {
			return null;
		}
		return ((AtyBindInput) getActivity()).getBindPresenter();
	}

	@Override
	public void onReqNetFinished(ReqResult<ReqNetOpt> result) {
		if (result.mReqOpt.getHandleType() == BIN_QUERY_TYPE) { //卡BIN查询
			querying = false;
			// An answer for a prefix that has changed meanwhile is dropped, and the current prefix
			// is queried instead.
			if (!StrUtils.equals(queryingPrefix, binPrefix)) {
				if (!StrUtils.isEmpty(binPrefix)) {
					queryBinInfo(binPrefix);
				}
				return;
			}
			// Any parsing or cast failure is treated like a failed query, and bank and city are
			// reset.
			try { //避免解析问题出错
				if (result.isSuccess()) {
					cardBins = (CardBins) result.mData;
					// An empty bin list sets no bank; showUnsupportMsg(null) only refreshes the
					// button and the agreement text.
					if (cardBins == null || cardBins.getCardBinList().size() <= 0) {
						showUnsupportMsg(null);
					} else {
						List<CardBin> bins = cardBins.getCardBinList();
						if (bins.size() > 1) { // 取较小且满足的银行
							Collections.sort(bins, new Comparator() {
								@Override
								public int compare(Object o, Object o1) {
									return compareBins((CardBin) o, (CardBin) o1);
								}

								public int compareBins(CardBin o1, CardBin o2) {
									String bankAcctLength = o1.getBankAcctLength();
									String bankAcctLength1 = o2.getBankAcctLength();
									return bankAcctLength.compareTo(bankAcctLength1);
								}
							});
						}
						// On a fresh answer the shortest card length after sorting is taken,
						// whatever the number of digits typed so far; later edits with the same
						// prefix choose again in onTextChanged.
						CardBin cardBin = bins.get(0);
						onBinMatched(cardBin);
					}
				} else {
					resetBankAndCity();
				}
			} catch (Exception e) {
				resetBankAndCity();
			}

		} else if (result.mReqOpt.getHandleType() == NOTICE_QUERY_TYPE) { //查询公告
			// Only a notice whose tip id is "22" stops the flow for confirmation; an empty list or
			// no matching notice binds at once, and a failed query pops a message and hides the
			// loading dialog without binding.
			if (result.isSuccess()) {
				TradeNotices notices = (TradeNotices) result.mData;
				if(notices!=null&&notices.getListNotice()!=null&&!notices.getListNotice().isEmpty()) {
					Iterator<TradeNotice> iterator = notices.getListNotice().iterator();
					TradeNotice tradeNotice = null;
					while (iterator.hasNext()) {
						TradeNotice next = iterator.next();
						if (StrUtils.equals("22", next.getTipId())) {
							tradeNotice = next;
							break;
						}
					}
					if (tradeNotice != null) {
						dismissLoading();
						showBindNotice(tradeNotice);
					} else {
						startBind(cardNo);
					}
				}else{
					startBind(cardNo);
				}
			} else {
				LogUtils.pop("未获取到数据,请重试");
				dismissLoading();
			}
		}
	}

	/**
	 * The dialog cannot be dismissed by back or outside touch; "取消" only closes it, while "绑定"
	 * runs startBind with the current cardNo.
	 */
	private void showBindNotice(TradeNotice tradeNotice) {
		RatioDialog ratioDialog = new RatioDialog.RatioDialogBuilder(getActivity())
				.setContent(tradeNotice.getTipMsg())
				.setCancelText("取消")
				.setCancelListener(new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				})
				.setSubmitText("绑定")
				.setSubmitListener(new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						startBind(cardNo);
					}
				}).setCancelable(false)
				.build();
		ratioDialog.show();
	}

	/**
	 * Replaces selectedBank with one built from the bin's code, name and phone, so a bank picked
	 * earlier by hand is overwritten by the match.
	 */
	private void onBinMatched(CardBin bin) {
		LogUtils.d("CardBind",  "bin.bankName:" + (bin == null ? null : bin.getBankName()));
		//显示匹配到的银行
		matchedBin = bin;
		bankSltBtn.setText(bin.getBankName());
		selectedBank = new BankInfo();
		selectedBank.setCode(bin.getBankCode());
		selectedBank.setBankName(bin.getBankName());
		selectedBank.setSpNumber(bin.getBankTel());
		//校验显示
		checkBankSupport();

		//特定银行额外显示委托扣款授权书
		CmbAppChecker cmbAppChecker = new CmbAppChecker();
		if (cmbAppChecker.isCode305(bin.getBankCode())) {
			buildAgreementText(
				"我已阅读并同意", ContextCompat.getColor(getContext(), R.color.fd_text_tips), 14,
				"《银行自动转账授权书》", ContextCompat.getColor(getContext(), R.color.cl_68B5ED), 14,
				"《委托扣款授权书》", ContextCompat.getColor(getContext(), R.color.cl_68B5ED), 14);
		} else {
			buildAgreementText(
				"我已阅读并同意", ContextCompat.getColor(getContext(), R.color.fd_text_tips), 14,
				"《银行自动转账授权书》", ContextCompat.getColor(getContext(), R.color.cl_68B5ED), 14,
				"", 0, 0);
		}
	}

	/**
	 * Does nothing until both a bank and the support list exist, so it runs again when the list
	 * arrives through loadSupportBanksFromCache or handleSupportBanks.
	 */
	private void checkBankSupport() {
		if (selectedBank != null && supportBanks != null && supportBanks.getBankList() != null) {
			String code = selectedBank.getCode();
			boolean b = false;
			if (!StrUtils.isEmpty(code)) { // 判断银行是否支持

				int iSize = supportBanks == null ? 0 : supportBanks.getBankList().size();
				for (int i = 0; i < iSize; i++) {
					BankInfo bankInfo = supportBanks.getBankList().get(i);
					if (bankInfo != null && StrUtils.equals(code, bankInfo.getCode())) {
						b = true;
						break;
					}
				}
			}

			// A bank code that is empty or missing from the list puts the tip into unsupportText,
			// and that non-empty text alone keeps the submit button disabled.
			if (!b) {
				String tip = "暂不支持绑定" + selectedBank.getBankName() + "卡，请使用其他银行卡";
				showUnsupportMsg(tip);
			} else {
				unsupportText.setText("");
				updateSubmitEnabled();
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Setting the scanned number fires the text listeners, so a scan starts the same BIN query
		// as typing.
		if (requestCode == REQ_CODE_SCAN) {
			if (data != null) {
				String numberCode = data.getStringExtra(SCAN_RESULT_KEY);
				if (!TextUtils.isEmpty(numberCode)) {
					cardNoEdit.setText(numberCode);
				}

			}
		} else if (requestCode == REQ_CODE_BANK_SELECT && resultCode == Activity.RESULT_OK){
			BankInfo bankInfo = data!=null?(BankInfo) data.getParcelableExtra("bank"):null;
			onBankSelected(bankInfo);
		}

	}

	private void requestCameraScan() {
		// The granted and denied callbacks are passed in as lambdas; a denial shows the camera
		// permission dialog instead of the scanner.
		PermissionHelper.requestCameraPermission(this, (granted) -> launchBankOcr(granted), (deny) -> onCameraPermissionDenied(deny));
	}

	private void launchBankOcr(List<String> granted) {
		Bundle bundle = new Bundle();
		bundle.putString("devCode", OCR_DEV_CODE);
		// OCR_DEV_CODE is handed to the scanner under "devCode", and the result comes back under
		// SCAN_RESULT_KEY with REQ_CODE_SCAN.
		IntentLauncher.launchFromObject(this, AtyBankOcrScan.class, bundle, true, REQ_CODE_SCAN, Intent.FLAG_ACTIVITY_CLEAR_TOP);
	}

	private void onCameraPermissionDenied(List<String> deny) {
		TempTools.showCameraPermissDialog(getPiggyActivity());
	}

	/**
	 * 重置银行和城市选择
	 */
	private void resetBankAndCity() {
		bankSltBtn.setText("请选择");
		citySltBtn.setText("请选择");
		selectedBank = null;
		binPrefix = null;
		cardBins = null;
		showUnsupportMsg(null);
	}

	/**
	 * 显示不支持信息，并控制绑定按钮状态
	 */
	private void showUnsupportMsg(String tip) {
		if (StrUtils.isEmpty(tip)) {
			unsupportText.setText("");
		} else {
			unsupportText.setText(tip);
		}

		updateSubmitEnabled();
		//协议文本重置
		buildAgreementText(
				"我已阅读并同意", ContextCompat.getColor(getContext(), R.color.fd_text_tips), 14,
				"《银行自动转账授权书》", ContextCompat.getColor(getContext(), R.color.cl_68B5ED), 14,
				"", 0, 0);
	}

	/***
	 * 更新绑定按钮状态。非法不能点击去绑定
	 */
	private void updateSubmitEnabled() {
		// Spaces are removed before each check, and the placeholder "请选择" counts as not selected,
		// so the button state follows the visible texts rather than the fields.
		String no = cardNoEdit.getText().toString().trim().replace(" ", "");
		boolean cardNoInputd = !StrUtils.isEmpty(no);
		String bank = bankSltBtn.getText().toString().trim().replace(" ", "");
		boolean bankSelected = !StrUtils.isEmpty(bank) && !bank.equals("请选择");
		String city = citySltBtn.getText().toString().trim().replace(" ", "");
		boolean citySelected = !StrUtils.isEmpty(city) && !city.equals("请选择");
		boolean unsupportIvalid = StrUtils.isEmpty(unsupportText.getText().toString());
		boolean bindChecked = bindCheck.isChecked();
		boolean enable = cardNoInputd && bankSelected && citySelected && unsupportIvalid && bindChecked;
		submitBtn.setEnabled(enable);
	}

	/***
	 * 加载缓存中的银行支持列表
	 */
	private void loadSupportBanksFromCache() {
		// A null cache leaves supportBanks unchanged, so the bank row stays inactive until a list
		// is loaded.
		HbOneSupportBanks banks = PiggyDataCache.getInstance().getSupportBanks();
		if (banks != null) {
			this.supportBanks = banks;
			checkBankSupport();
		}
	}

	private void handleSupportBanks(ReqResult<ReqNetOpt> result) {
		if (result.isSuccess() && result.mData != null) {
			this.supportBanks = (HbOneSupportBanks) result.mData;
			checkBankSupport();
		} else {
			// On failure supportBanks stays null and the error is handed to HandleErrorMgr.
			HandleErrorMgr.handTradeErr(result.mErr, true);
		}
	}

	/***
	 * 请求支持银行列表
	 */
	private void requestSupportBanks() {
		// The answer is not returned here; the service posts it back as the
		// "URL_HB_ONE_SUPPORT_BANKS" broadcast handled in onReceiveBroadcast.
		String[] params = {itId};
		AppPiggy.getAppPiggy().getServiceMger().addTask(new ServiceMger.TaskBean("URL_HB_ONE_SUPPORT_BANKS", "2", params));
	}

	/***
	 * 查询BIN信息
	 */
	private void queryBinInfo(String bin) {
		// Only one bin request is in flight at a time. A prefix change during a request is
		// queried once its answer arrives.
		if (!querying) {
			// queryingPrefix records which prefix this request was for, so that onReqNetFinished
			// can tell whether binPrefix changed meanwhile.
			querying = true;
			queryingPrefix = bin;
			TmsApi.queryBankCardBinList(bin, BIN_QUERY_TYPE, this);
		}
	}

	@Override
	public void onBankSelected(BankInfo bank) {
		// matchedBin is left unchanged, so a manual choice that differs from the matched bank is
		// rejected at submit.
		if(bank==null){
			return;
		}
		this.selectedBank = bank;
		bankSltBtn.setText(bank.getBankName());
		//重置下城市选择框
		citySltFrag = FragCitySlt.newInstance(null, null, this);
		citySltFrag.loadData(selectedBank.getCode());
		if (selectedCity != null) {
			selectedProv = null;
			selectedCity = null;
			citySltBtn.setText("请选择");
		}
		CmbAppChecker cmbAppChecker = new CmbAppChecker();
		if(cmbAppChecker.isCode305(selectedBank.getCode())){
			buildAgreementText(
					"我已阅读并同意", ContextCompat.getColor(getContext(), R.color.fd_text_tips), 14,
					"《银行自动转账授权书》", ContextCompat.getColor(getContext(), R.color.cl_68B5ED), 14,
					"《委托扣款授权书》", ContextCompat.getColor(getContext(), R.color.cl_68B5ED), 14);
		}else{
			buildAgreementText(
					"我已阅读并同意", ContextCompat.getColor(getContext(), R.color.fd_text_tips), 14,
					"《银行自动转账授权书》", ContextCompat.getColor(getContext(), R.color.cl_68B5ED), 14,
					"", 0, 0);
		}
	}

	@Override
	public void onCitySelected(CityProvDto prov, CityCityDto city) {
		this.selectedCity = city;
		this.selectedProv = prov;
		setCityText(prov.getProvName(), city.getCityName());
	}

	/***
	 * 更新city按钮文本
	 */
	private void setCityText(String province, String city) {
		// Hot cities show the city name alone; any other choice shows "province city", for example
		// a province name and a city name joined by one space.
		if (FragCitySlt.isHotCity(province)) {
			citySltBtn.setText(city);
		} else {
			citySltBtn.setText(province + " " + city);
		}
		updateSubmitEnabled();
	}

	@Override
	public boolean onKeyBack(boolean exit) {
		// Back is always consumed here; leaving the page is left to the bind handler's handleFail.
		cancelBind(null);

		return true;
	}

	/**
	 * 取消绑定流程
     */
	public void cancelBind(String tip){
		BindHandlerBase bindHandler = getBindHandler();
		if (bindHandler != null) {
			bindHandler.handleFail(false, tip, false);
		}

	}

	@Override
	public void onTextChanged(EditText editText, String formatedContent, String formaterRegix) {
		// This field is the number used for submission, binding and the entrust page, separate
		// from the raw edit text read in the listeners.
		cardNo = formatedContent;
	}

	@Override
	public void onDestroy() {
		getFragmentManager().removeOnBackStackChangedListener(backStackListener);
		super.onDestroy();
		// selectedIndex is static in FragSltBindBk, so it is reset here, or the next visit would
		// open with the old selection.
		FragSltBindBk.selectedIndex = -1;
		dismissLoading();
	}

	public void showLoading() {
		// Guards against showing a dialog for a detached fragment or a finishing activity; the
		// dialog is created lazily on first use.
		if (isAdded() && getActivity() != null && !getActivity().isFinishing()) {
			if (loadingDialog2 == null) {
 				loadingDialog2 = new BankGifDialog(getActivity(),"");
			}
			loadingDialog2.show();
		}
	}

	public void dismissLoading() {
		if (loadingDialog2 != null && loadingDialog2.isShowing()) {
			loadingDialog2.dismiss();
			// Nulling the dialog means the next showLoading builds a new one.
			loadingDialog2 = null;
		}
	}

	/***
	 * 构建银行自动转账授权书/委托扣款授权书协议文本
	 */
	private void buildAgreementText(String body, int colorBody, int sizeBody,
									String gzT, int colorGzt, int sizeGzt,
									String wtkk, int colorWtkk, int sizeWtkk) {
		SpannableStringBuilder builder;
		try {
			// Sizes are in dp because AbsoluteSizeSpan is given true. Each part's spans start
			// where the previous part ends: "我已阅读并同意" has 7 chars and the first link 11, so the
			// second link starts at 18.
			builder = new SpannableStringBuilder(body);
			builder.setSpan(new ForegroundColorSpan(colorBody), 0, body.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
			builder.setSpan(new AbsoluteSizeSpan(sizeBody, true), 0, body.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			builder.append(gzT);
			builder.setSpan(new AbsoluteSizeSpan(sizeGzt, true), body.length(), builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			ClickableSpan clickableSpan = new ClickableSpan() {
				@Override
				public void onClick(View widget) {
					// 打开银行自动转账授权书
					openAgreementPage("银行自动转账授权书", ParserUriZipResource.getUrlWithKey("XIEYI_AUTO"));
				}

				@Override
				public void updateDrawState(TextPaint ds) {
					ds.setUnderlineText(false);
				}
			};
			// The first link always opens the automatic-transfer agreement for the XIEYI_AUTO key,
			// with the user and card parameters added by openAgreementPage.
			builder.setSpan(clickableSpan, body.length(), builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			builder.setSpan(new ForegroundColorSpan(colorGzt), body.length(), builder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
			builder.append(wtkk);
			builder.setSpan(new AbsoluteSizeSpan(sizeWtkk, true), body.length() + gzT.length(), builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			ClickableSpan clickableSpan2 = new ClickableSpan() {
				@Override
				public void onClick(View widget) {
					// 打开委托扣款授权书
					openEntrustSign();
				}

				@Override
				public void updateDrawState(TextPaint ds) {
					ds.setUnderlineText(false);
				}
			};
			// With wtkk empty this span covers no characters, so the single-link form has nothing
			// to click after the first link.
			builder.setSpan(clickableSpan2, body.length() + gzT.length(), builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			builder.setSpan(new ForegroundColorSpan(colorWtkk), body.length() + gzT.length(), builder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
			agreementText.setText(builder);
			// Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans.
			agreementText.setMovementMethod(LinkMovementMethod.getInstance());

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/***
	 * 委托扣款授权
	 */
	private void openEntrustSign() {
		// Builds the card from the current number and bank only; province and city are passed as
		// empty strings, and a missing bank gives empty strings too.
		BindInfo bindInfo = ((AtyBindInput)getActivity()).resolveBindInfo(null);
		CustCard custCard = new CustCard(cardNo, selectedBank == null ? "" : selectedBank.getCode(), "", "",
			selectedBank == null ? "" : selectedBank.getBankName(), selectedBank == null ? "" : selectedBank.getSpNumber());
		custCard.setBankAcctFull(cardNo);
		bindInfo.setCustCard(custCard);
		Bundle bundle = new Bundle();
		bundle.putParcelable("IT_BEAN", bindInfo);
		bundle.putBoolean("IT_TYPE", false);
		bundle.putBoolean("IT_FROM", false);
		bundle.putString("IT_NAME", "委托扣款授权书");
		startFragment(FragCmsbSign.class.getName(), bundle);
	}

	@Override
	public String getFragTitle() {
		return "添加银行卡";
	}

	@Override
	public String getNoticeTipId() {
		// "12" is the value this page returns from getNoticeTipId.
		return "12";
	}

	@Override
	protected int getFragLayoutId() {
		return R.layout.frag_bindinput;
	}
}
