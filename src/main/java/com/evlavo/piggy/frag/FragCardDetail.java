/*
 * Shows the detail screen for one bank card and runs the actions that can be taken on it:
 * unbinding with a trade password, pay signing, exchanging the card, raising its limit, verifying
 * it, changing the branch city and changing the bank's reserved phone number. The card arrives in
 * the arguments through parseArgment, which fills the views and asks the server for the
 * change-card flag. Other screens are launched with request codes that come back through
 * onActivityResult. Network replies arrive in onReqNetFinished and are routed by handle type.
 * Card-list refreshes are queued with addCustCardsTask, and the URL_PIGGY_CUST_CARDS broadcast
 * reloads mCustCard from PiggyDataCache and redraws the screen.
 */
package com.evlavo.piggy.frag;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.evlavo.datalib.api.TmsApi;
import com.evlavo.datalib.entity.BankAuthResult;
import com.evlavo.datalib.entity.CityCityDto;
import com.evlavo.datalib.entity.CityProvDto;
import com.evlavo.datalib.entity.CustCard;
import com.evlavo.datalib.entity.UnbindResult;
import com.evlavo.dialog.DialogManager;
import com.evlavo.fund.net.entity.common.HeaderInfo;
import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.fund.net.util.HandleErrorMgr;
import com.evlavo.h5.h5config.ParserUriZipResource;
import com.evlavo.hbpay.PayCallbacks;
import com.evlavo.hbpay.PayDialog;
import com.evlavo.lib.compont.Receiver;
import com.evlavo.lib.utils.LogUtils;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.lib.utils.SysUtils;
import com.evlavo.lib.utils.ViewUtils;
import com.evlavo.piggy.account.bankcard.CardManageDialog;
import com.evlavo.piggy.arch.ClearViewModel;
import com.evlavo.piggy.arch.VmObserverBase;
import com.evlavo.piggy.arch.ViewModelUtils;
import com.evlavo.piggy.aty.AtyBindInput;
import com.evlavo.piggy.aty.AtyFrag;
import com.evlavo.piggy.base.AbsPiggyNetFrag;
import com.evlavo.piggy.business.bind.cmb.CmbEventBus;
import com.evlavo.piggy.component.AppPiggy;
import com.evlavo.piggy.component.ServiceMger;
import com.evlavo.piggy.data.PiggyDataCache;
import com.evlavo.piggy.data.UserHelper;
import com.evlavo.piggy.entity.BindInfo;
import com.evlavo.piggy.entity.ChangeCardFlag;
import com.evlavo.piggy.entity.NavInfo;
import com.evlavo.piggy.frag.acctnew.account.FragAccountActivation;
import com.evlavo.piggy.help.CustCardUtils;
import com.evlavo.piggy.util.CardLimitUtils;
import com.evlavo.piggy.util.ImageLoadHelper;
import com.evlavo.piggy.util.IntentLauncher;
import com.evlavo.piggy.util.LoginStateChecks;
import com.evlavo.piggy.util.TempTools;

import evlavo.android.piggy.R;
import evlavo.android.piggy.widget.ImageTextBtn;

import java.io.Serializable;

public class FragCardDetail extends AbsPiggyNetFrag implements FragCitySlt.CitySelectListener {

	/**
	 * Request code for the bind-card screen; a RESULT_OK reply reloads this card from the cache
	 * and redraws it.
	 */
	public final static int REQ_BIND_CARD = 88;

	/**
	 * The three DIALOG_ values 1, 2 and 4 are separate bits, so computeDialogFlags can OR them
	 * together, and the manage dialog hands one of them back as the picked action.
	 */
	private static final int DIALOG_UNBIND = 1;// 注销
	private static final int DIALOG_EXCHANGE = 2;// 换卡
	private static final int REQ_UPDATE_PHONE = 3;
	private static final int DIALOG_PAY_SIGN = 4;
	private static final int REQ_EXCHANGE_H5 = 5;
	public static final int REQ_TAX_PHONE = 11; // 养老金银行卡修改手机号

	/**
	 * The card being shown; most methods dereference it directly, and it is replaced by the cached
	 * copy after binding or a card-list broadcast.
	 */
	private CustCard mCustCard;
	private Button mCustityButton;
	private ImageTextBtn mSubmitButton;
	private Button mMobileBankButton;
	private RelativeLayout mMobilBankLayout;
	private FragCitySlt mCitySelector;
	private ImageView mBankIcon;
	private TextView mBankNameText, mStatusText, mCardNoText;
	private TextView mupgradeQuotaText;
	private ListView mTipsList;
	private View mDividerView;
	private ImageView pensionIcon; //养老金标志
	private View gestureOpenLayout; // 手势开通布局
	/**
	 * Stays null until queryChangeCardFlag succeeds; while it is null, the exchange option is left
	 * out of the manage dialog.
	 */
	private ChangeCardFlag cardFlag;
	/**
	 * Kept so the unbind reply can show a password error or dismiss the dialog.
	 */
	private PayDialog mPwdDialog;
	/**
	 * Set after a successful city change, so the back key finishes the activity with RESULT_OK.
	 */
	private boolean mModified;



	/**
	 * Held in a field so onDestroy can remove the same listener instance.
	 */
	private FragmentManager.OnBackStackChangedListener mBackStackListener;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FragmentManager fragmentManager = getFragmentManager();
		mBackStackListener = new FragmentManager.OnBackStackChangedListener() {
			@Override
			public void onBackStackChanged() {
				// A count of zero means sub-fragments such as the city selector have been popped,
				// so this screen's own title is restored; the menu is rebuilt on every back stack
				// change.
				int backStackEntryCount = getFragmentManager().getBackStackEntryCount();
				if (backStackEntryCount == 0) {
					setTitle(getFragTitle());
				}
				getPiggyActivity().invalidateOptionsMenu();
			}
		};
		fragmentManager.addOnBackStackChangedListener(mBackStackListener);
	}

	@Override
	public void onDestroy() {
		FragmentManager fragmentManager = getFragmentManager();
		// getFragmentManager can return null once the fragment is detached, hence the check before
		// removing the listener.
		if (fragmentManager != null && mBackStackListener != null) {
			fragmentManager.removeOnBackStackChangedListener(mBackStackListener);
		}
		super.onDestroy();
	}

	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);
		// The manage entry is drawn as an action view, so its label is set on that TextView rather
		// than on the menu item.
		if (menu.size() > 0) {
			((TextView) menu.getItem(0).getActionView()).setText("管理");
		}
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Clearing first avoids duplicate items on rebuild; a pay-signed pension card gets no
		// manage menu at all.
		menu.clear();
		if (isPaySignedPensionCard()) {
			return;
		}
		inflater.inflate(R.menu.menu_card_manage, menu);
		super.onCreateOptionsMenu(menu, inflater);
		// Taps on an action view do not reach onOptionsItemSelected, so the click listener is
		// attached here.
		menu.getItem(0).getActionView().setOnClickListener(v -> onActionViewClick(v));
	}

	private void onActionViewClick(View v) {
		showCardActionDialog();
	}

	private boolean isPaySignedPensionCard() {
		return mCustCard != null && mCustCard.isPensionFundCard() && isPaySigned();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (REQ_BIND_CARD == requestCode) {
			if (resultCode == Activity.RESULT_OK) {
				// Reloads by custBankId so the screen reflects the state the bind flow wrote into
				// the cache.
				this.mCustCard = PiggyDataCache.getInstance().getCustCards().getCardByIdOrAcct(this.mCustCard.getCustBankId(), null);
				refreshCardViews();
			}

		} else if (requestCode == 20) {
			if (resultCode == Activity.RESULT_OK) {
				finishWithSuccess();
				showToast("成功");
			}
		} else if (REQ_UPDATE_PHONE == requestCode) {
			if (resultCode == Activity.RESULT_OK) {
				if (null != data && data.hasExtra("updatePhone")) {
					this.onBankPhoneUpdated(data.getStringExtra("updatePhone"));
				}
			}
		} else if (REQ_EXCHANGE_H5 == requestCode) {
			// The exchange H5 page's resultCode is ignored; the card list is refreshed whenever it
			// returns and the activity still exists.
			if (getActivity() != null) {
				addCustCardsTask();
			}
		} else if (REQ_TAX_PHONE == requestCode) {
			addCustCardsTask();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.action_add) {
			showCardActionDialog();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	private void showCardActionDialog() {
		if (getContext() == null) return;
		// The flags decide which actions the manage dialog offers; the picked value is routed by
		// onCardActionPicked.
		int flag = computeDialogFlags();
		CardManageDialog cardManageDialog = new CardManageDialog(getContext(),
				flag, value -> onCardActionPicked(value));
		cardManageDialog.show();
	}

	private void onCardActionPicked(Integer value) {
		// Any value other than the three action bits, such as a cancel, is only logged.
		if (DIALOG_UNBIND == value) {
			LogUtils.d("FragCardDetail", "picked from dialog unbind");
			showPwdDialog();
		} else if (DIALOG_PAY_SIGN == value) {
			LogUtils.d("FragCardDetail", "picked from dialog pay sign");
			openPayBindInput();
		} else if (DIALOG_EXCHANGE == value) {
			LogUtils.d("FragCardDetail", "picked from dialog exchange");
			startExchangeCard();
		} else {
			LogUtils.d("FragCardDetail", "dialog cancelled");
		}
	}

	private int computeDialogFlags() {
		// Example: a non-pension card with changeCardFlag "1" and paySign not "2" gives 1|2|4 = 7,
		// while a pension card that is already pay-signed gives 0.
		int flag = mCustCard.isPensionFundCard() ? 0 : DIALOG_UNBIND;
		if (!mCustCard.isPensionFundCard() && null != cardFlag && StrUtils.equals("1", cardFlag.changeCardFlag)) {
			flag |= DIALOG_EXCHANGE;
		}
		if (!isPaySigned()) {
			flag |= DIALOG_PAY_SIGN;
		}
		return flag;
	}



	private void startExchangeCard() {
		// An unverified card goes to the bind flow first, and a user with no account goes to
		// activation; only then is the exchange validated by the server.
		if (!CustCardUtils.isAuthSuccess(mCustCard.getAcctIdentifyStat())) {
			openBindCard();
			return;
		}
		// open new account
		if (LoginStateChecks.hasNoAccount()) {
			openActivationFrag();
			return;
		}
		String current = UserHelper.getCustNo();
		showDefaultLoading();
		// The loading dialog shown just before this call is dismissed in
		// handleExchangeCheckResult.
		TmsApi.validateChangeCard(current, mCustCard.getCustBankId()).observe(this, result -> handleExchangeCheckResult(result));
	}

	private void handleExchangeCheckResult(ReqResult result) {
		dismissLoadingDialog();
		if (null != result && result.isSuccess()) {
			LogUtils.e("FragCardDetail", "change card option valid.");
			openExchangeH5Page();
		} else if (null != result && null != result.mErr && !StrUtils.isEmpty(result.mErr.getMessage())) {
			Serializable extras = result.mErr.getExtras();
			// Content code A045 picks the dialog that offers to call customer service; any other
			// error message is shown as plain information.
			if (extras instanceof HeaderInfo && StrUtils.equals("A045", ((HeaderInfo) extras).getContentCode())) {
				showContactServiceDialog(result.mErr.getMessage());
			} else {
				showInfoDialog(result.mErr.getMessage());
			}
		} else {
			LogUtils.pop("未知错误");
		}
	}

	/**
	 * 提示并可联系客服
	 * @param msg
	 */
	private void showContactServiceDialog(String msg) {
		DialogManager.Builder builder = new DialogManager.Builder("联系客服", "", "取消", "温馨提醒", msg);
		builder = builder.setCancelable(true).setCanceledOnTouchOutside(true);
		new DialogManager((code, which) -> onServiceDialogResult(code, which))
			.showDialog(getContext(), builder, 0);
	}

	private void onServiceDialogResult(int code, int which) {
		// Only which == 1 dials the service phone number from TempTools; any other button just
		// closes the dialog.
		if (which == 1 && getContext() != null) {
			IntentLauncher.dialPhone(getContext(), TempTools.getServerCxgPhone());
		}
	}

	/**
	 * 仅提示信息
	 * @param msg
	 */
	private void showInfoDialog(String msg) {
		DialogManager.Builder builder = new DialogManager.Builder("", "我知道了", "", "温馨提醒", msg);
		builder = builder.setCancelable(true).setCanceledOnTouchOutside(true);
		new DialogManager()
				.showDialog(getContext(), builder, 0);
	}

	private void openExchangeH5Page() {
		String custBankId = mCustCard.getCustBankId();
		if (StrUtils.isEmpty(custBankId)) return;
		// The custBankId query is appended to the URL found under the EXCHANGE_CHRD_INDEX key; the
		// page returns with REQ_EXCHANGE_H5.
		String param = StrUtils.isEmpty(custBankId) ? "" : "?custBankId=" + custBankId;
		String exchangeUrl = ParserUriZipResource.getUrlWithKey("EXCHANGE_CHRD_INDEX") + param;
		IntentLauncher.openWebViewPage(this, "", exchangeUrl, true, REQ_EXCHANGE_H5);
	}

	private void openActivationFrag() {
		Bundle bd = new Bundle();
		bd.putString("IT_FRAG_NAME", FragAccountActivation.class.getName());
		bd.putBoolean("IT_FROM_TRADE", false);
		IntentLauncher.launchFromObject(this, AtyFrag.class, bd, true, 0, null);
	}

	/**
	 * 开通支付签约
	 */
	private void openPayBindInput() {
		// funcType 3 with request code 20; a RESULT_OK return closes this screen through
		// onActivityResult.
		NavInfo navInfo = new NavInfo(0, 9);
		Bundle bd = new Bundle();
		bd.putBoolean("IT_TYPE", true);
		BindInfo bindInfo = new BindInfo();
		bindInfo.setFuncType(3);
		bindInfo.setNavInfo(navInfo);
		bindInfo.setmExtParmsFucBind(false);
		bindInfo.setCustCard(mCustCard);
		bd.putParcelable("IT_BEAN", bindInfo);
		IntentLauncher.launchFromObject(this, AtyBindInput.class, bd, true, 20,
				null);
	}

	/**
	 * 显示输入密码框
	 */
	private void showPwdDialog() {
		PayDialog.Builder builder = new PayDialog.Builder(this);
		// Only the password view is shown; the launcher listener opens the forgot-password page
		// through finishAty.
		builder.setViewMode(PayCallbacks.ViewMode.MODE_ONLY_PWD_VIEW)
			   .setPwdListener((pwd, param, type) -> onPwdInputResult(pwd, param, type))
			   .setLauncherListener(() -> {finishAty();})
			   .build();
		mPwdDialog = builder.show();
	}

	/**
	 * 密码输入完成，调用
	 */
	private void onPwdInputResult(String pwd, Object param, int type) {
		// Progress stays on while the unbind request runs; its reply arrives in onReqNetFinished
		// with handle type 2.
		mPwdDialog.setPwdProgress(true);
		unbindCard(pwd);
	}

	private void finishAty() {
		IntentLauncher.openForgetPwd(this);
	}

	@Override
	protected void parseArgment(Bundle arg) {
		super.parseArgment(arg);
		// The card arrives as the IT_BEAN parcelable, is drawn at once, and the change-card flag
		// query runs behind a loading dialog.
		mCustCard = arg.getParcelable("IT_BEAN");
		refreshCardViews();
		showDefaultLoading();
		TmsApi.queryChangeCardFlag(UserHelper.getCustNo(), mCustCard.getCustBankId()).observe(this, result -> handleCardFlagResult(result));
		ClearViewModel vm = ViewModelUtils.getViewModelForFragment(this, ClearViewModel.class);
		// The CMB bind result subscription goes through VmObserverBase tied to a ClearViewModel of
		// this fragment; each result queues a card-list refresh.
		CmbEventBus.getResultSubject().subscribe(new VmObserverBase<String>(vm) {
			@Override
			public void onNext(String result) {
                handleCmbResult(result);
            }
            public void handleCmbResult(String result) {
				addCustCardsTask();
			}

			@Override
			public void onError(Throwable throwable) {
				throwable.printStackTrace();
			}

			@Override
			public void onComplete() {

			}
		});
	}

	private void handleCardFlagResult(ReqResult result) {
		dismissLoadingDialog();
		// A failed reply or a payload of another type leaves cardFlag unchanged.
		if (null != result && result.isSuccess() && result.mData instanceof ChangeCardFlag) {
			cardFlag = (ChangeCardFlag) result.mData;
		}
	}

	@Override
	protected void stepAllViews(View root, Bundle arg) {
		mCustityButton = (Button) root.findViewById(R.id.bt_city_slt);
		mSubmitButton = (ImageTextBtn) root.findViewById(R.id.submit_btn);
		mMobileBankButton = (Button) root.findViewById(R.id.bt_bank_phone);
		mMobilBankLayout = (RelativeLayout) root.findViewById(R.id.rl_bank_phone);
		mBankIcon = (ImageView) root.findViewById(R.id.iv_bankcard_icon);
		mBankNameText = (TextView) root.findViewById(R.id.tv_bankcard_name);
		mStatusText = (TextView) root.findViewById(R.id.tv_bankcard_status);
		mCardNoText = (TextView) root.findViewById(R.id.tv_bankcard_no);
		mupgradeQuotaText = root.findViewById(R.id.tv_upgrade_quota);
		mDividerView = root.findViewById(R.id.v_divider);
		mTipsList = (ListView) root.findViewById(R.id.list_tips);
		pensionIcon = root.findViewById(R.id.pensionFundIcon);
		gestureOpenLayout = root.findViewById(R.id.gesture_open_lay);
	}

	@Override
	public void onReqNetFinished(ReqResult<ReqNetOpt> result) {
		dismissCommDialog();
		// 2: 注销
		if (result.mReqOpt.getHandleType() == 2) {
			if (result.isSuccess()) {
				UnbindResult rs = (UnbindResult) result.mData;
				// The server reports success as "1" or "1.0"; any other value is a failed unbind,
				// even when the request itself succeeded.
				if (!"1".equals(rs.getUnregisterRslt()) && !"1.0".equals(rs.getUnregisterRslt())) {
					String msg = rs.getUnregisterDesc();
					if (StrUtils.isEmpty(msg)) {
						msg = "注销失败";
					}
					// 交易密码输错
					if (HandleErrorMgr.checkCodeIsPwdError(result)) {
						if (null != mPwdDialog) {
							mPwdDialog.showPwdError(true);
							return;
						}
					}
					if (null != mPwdDialog && mPwdDialog.isShowing()) {
						mPwdDialog.dismiss();
					}
					showToast(msg);
				} else {
					finishWithSuccess();
					showToast("注销成功");
				}

			} else {
				// 交易密码输错
				if (HandleErrorMgr.checkCodeIsPwdError(result)) {
					if (null != mPwdDialog) {
						mPwdDialog.showPwdError(true);
						return;
					}
				}
				if (null != mPwdDialog && mPwdDialog.isShowing()) {
					mPwdDialog.dismiss();
				}
				showToast(result.mErr.getMessage());
			}

		} else if (result.mReqOpt.getHandleType() == 1) {
			if (result.isSuccess()) {
				showToast("修改成功");
				mModified = true;
			} else {
				showToast(result.mErr.getMessage());
			}
		} else if (result.mReqOpt.getHandleType() == 4) {
			if (result.isSuccess()) {
				// For handle type 4, a failure is only logged.
				BankAuthResult bankResult = (BankAuthResult) result.mData;
				if (bankResult != null) {
					if (StrUtils.equals("04", bankResult.getAuthMode())) {
					}

				}
			} else {
				LogUtils.d("REQ_BANK_QUERY_AUTH" + result.mErr.getMessage());
			}
		}
	}

	/**
	 * 注销
	 */
	private void unbindCard(String pwd) {
		// Handle type 2 and this fragment as callback route the reply to the unbind branch of
		// onReqNetFinished.
		TmsApi.unbindCard(UserHelper.getCustNo(), mCustCard.getCustBankId(),
			mCustCard.getBankAcct(), pwd, 2, this);
	}

	private void refreshCardViews() {
		fillCardInfo();
		// The phone row is made visible inside showMobileBank and may be hidden again below for
		// locked or unverified cards.
		this.setCityText(mCustCard.getProvName(), mCustCard.getCityName());
		this.showMobileBank(mCustCard.getMobileBankMask());
		// A new city selector is built on each refresh from the card's current province and city
		// codes, keyed by its bank code.
		mCitySelector = FragCitySlt.newInstance(mCustCard.getProvCode(), mCustCard.getCityCode(), this);
		mCitySelector.setReqKey(mCustCard.getBankCode());
		// Lock is checked before verification, so a locked card always shows the unlock button; a
		// card that is verified and not locked hides the submit button.
		if (mCustCard.isLock()) {
			mSubmitButton.setText("解除锁定");
			mMobilBankLayout.setVisibility(View.GONE);
		} else if (!mCustCard.isAuthSuccess()) {
			mSubmitButton.setText("验证银行卡");
			mMobilBankLayout.setVisibility(View.GONE);
		} else {
			mSubmitButton.setVisibility(View.GONE);
		}

		// A quota flag of "1" shows the entry for raising the card limit.
		if(mCustCard != null && "1".equals(mCustCard.getQuotaIncreaseFlag())) {
			ViewUtils.setVisibility(mupgradeQuotaText, View.VISIBLE);
		} else {
			ViewUtils.setVisibility(mupgradeQuotaText, View.GONE);
		}
		ViewUtils.setVisible(pensionIcon, mCustCard.isPensionFundCard());
		ViewUtils.setVisible(gestureOpenLayout, !mCustCard.isPensionFundCard());
	}

	/**
	 * 填充银行卡基础信息
	 */
	private void fillCardInfo() {
		// Any exception skips the remaining steps of this block and is only printed, so
		// refreshCardViews carries on.
		try {
			String url = ImageLoadHelper.buildImageUrl(mCustCard.getBankCode());
			ImageLoadHelper.loadImage(url, mBankIcon);
			mBankNameText.setText(mCustCard.getBankName());
			setAcctText(mCardNoText, mCustCard.getBankAcctPre(), mCustCard.getBankAcct());
			setCardStatus(mStatusText, mCustCard);
			setTipsVisible(mCustCard.getProdQuotaList() != null && !mCustCard.getProdQuotaList().isEmpty());
			CardLimitUtils.showCardLimits(mTipsList,
					mCustCard.getProdQuotaList(), false);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 设置银行卡限额列表可见性
	 */
	private void setTipsVisible(boolean visible) {
		mTipsList.setVisibility(visible ? View.VISIBLE : View.GONE);
		mDividerView.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	/**
	 * 设置银行卡号
	 */
	private void setAcctText(TextView tv, String pre, String acct) {
		// The masked account decides whether there is a number at all, but the full account number
		// is what gets formatted and shown.
		if (!TextUtils.isEmpty(acct)) {
			String acctFull = formatCardNo(mCustCard.getBankAcctFull());
			tv.setText(acctFull);
		} else {
			tv.setText("--");
		}
	}

	private void setCardStatus(TextView tv, CustCard card) {
		// Verification is checked first, so a verified card shows no badge even if it is also
		// locked.
		if (card.isAuthSuccess()) {
			tv.setVisibility(View.GONE);
		} else if (card.isLock()) {
			tv.setVisibility(View.VISIBLE);
			tv.setText("已锁定");
			tv.setBackgroundResource(R.drawable.tab);
		} else {
			tv.setVisibility(View.VISIBLE);
			tv.setText("未验证");
			tv.setBackgroundResource(R.drawable.tab);
		}
	}

	@Override
	public boolean onXmlBtClick(View v) {
		if (v.getId() == R.id.bt_city_slt) {
			if (mCustCard != null) {
				// The selector is told the card's current city and province before it is shown as
				// a sub-fragment.
				mCitySelector.setPendingSelection(mCustCard.getCityCode(), mCustCard.getProvCode());
				showSubFragment(mCitySelector, null);
			}

		} else if (v.getId() == R.id.submit_btn) {
			// A locked card can only be unlocked by phoning customer service; an unverified card
			// goes to the bind flow.
			if (mCustCard.isLock()) {
				showConfirmDialog("解除锁定",
						"如需解除，请拨打" + TempTools.getServerCxgPhone(), "取消", "拨打", null,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								SysUtils.dialEvlavo(getActivity(), null);
							}
						});
			} else if (!mCustCard.isAuthSuccess()) {
				openBindCard();
			}

		}else if (v.getId() == R.id.tv_upgrade_quota) {
			openUpgradeQuota();
		}
		// This is a separate if, so the phone button is matched on its own; the method reports
		// every click as handled.
		if (v.getId() == R.id.bt_bank_phone) {
			openModifyBankPhone();
		}
		return true;
	}

	private void openUpgradeQuota() {
		NavInfo navInfo = new NavInfo(0, 9);
		Bundle bd = new Bundle();
		bd.putBoolean("IT_TYPE", true);
		BindInfo bindInfo = new BindInfo();
		// funcType 4 with request code 20, the same return handling as pay signing.
		bindInfo.setFuncType(4);
		bindInfo.setNavInfo(navInfo);
		bindInfo.setmExtParmsFucBind(false);
		bindInfo.setCustCard(mCustCard);
		bd.putParcelable("IT_BEAN", bindInfo);
		IntentLauncher.launchFromObject(this, AtyBindInput.class, bd, true, 20, null);
	}

	private void openBindCard() {
		NavInfo navInfo = new NavInfo(0, 13);
		Bundle bd = new Bundle();
		BindInfo bindInfo = new BindInfo();
		// funcType 2 with REQ_BIND_CARD, so a successful bind reloads the card rather than closing
		// the screen.
		bindInfo.setFuncType(2);
		bindInfo.setNavInfo(navInfo);
		bindInfo.setCustCard(mCustCard);
		bd.putParcelable("IT_BEAN", bindInfo);
		IntentLauncher.launchFromObject(this, AtyBindInput.class, bd, true, REQ_BIND_CARD, null);
	}

	private void openModifyBankPhone() {
		// Pension fund cards change their phone on an H5 page that returns REQ_TAX_PHONE; other
		// cards use FragModifyBankPhone, whose new number comes back in the updatePhone extra.
		if (null != mCustCard && mCustCard.isPensionFundCard()) {
			navigateToH5Page("TAX_FUND_UPDATE_PHONE", REQ_TAX_PHONE);
		} else {
			Bundle bd = new Bundle();
			bd.putString("IT_FRAG_NAME", FragModifyBankPhone.class.getName());
			bd.putParcelable("IT_BEAN", mCustCard);
			IntentLauncher.launchFromObject(this, AtyFrag.class, bd, true, REQ_UPDATE_PHONE, null);
		}
	}

	/**
	 * 跳转h5
	 */
	private void navigateToH5Page(String h5Key, int reqId) {
		String url = ParserUriZipResource.getUrlWithKey(h5Key);
		// With no URL configured for the key, the call is logged and nothing opens.
		if (TextUtils.isEmpty(url)) {
			LogUtils.e("CardDetail", "navigateToH5Page, url is empty, key:" + h5Key);
			return;
		}
		LogUtils.d("CardDetail", "navigateToH5Page, url:" + url);
		IntentLauncher.openWebViewPage(this, "修改手机号", url, true, reqId);
	}



	private void finishWithSuccess() {
		// Sets RESULT_OK so the caller knows the card changed, then closes the host activity.
		if (getActivity() != null) {
			getActivity().setResult(Activity.RESULT_OK);
			getActivity().finish();
		}
	}

	@Override
	public boolean onKeyBack(boolean fromBackArrow) {
		// After a city change, back also closes the activity with RESULT_OK; otherwise the base
		// class handles it.
		if (mModified) {
			finishWithSuccess();
			return true;
		} else {
			return super.onKeyBack(fromBackArrow);
		}
	}

	@Override
	public void onCitySelected(CityProvDto oldProv, CityCityDto oldCity) {
		// The branch change is sent with the city's CNAPS number and handle type 1; the button
		// text and the local card codes are updated right away, before the reply arrives.
		TmsApi.changeSubBank(oldCity.getCnapsNo(), UserHelper.getCustNo(), mCustCard.getCustBankId(), 1,
				this);
		showLoadingDialog("正在修改城市");
		setCityText(oldProv.getProvName(), oldCity.getCityName());
		mCustCard.setProvCode(oldProv.getProvCode());
		mCustCard.setCityCode(oldCity.getCityCode());
	}

	private void setCityText(String prov, String city) {
		// Hot cities show only the city name; all others show "province,city".
		if (FragCitySlt.isHotCity(prov)) {
			mCustityButton.setText(city);
		} else {
			mCustityButton.setText(prov + "," + city);
		}
	}

	private void showMobileBank(String mobile) {
		if (StrUtils.isEmpty(mobile)) {
			mMobileBankButton.setText("");
		} else {
			mMobileBankButton.setText(mobile);
		}
		mMobilBankLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * 银行预留手机号修改成功后，更新显示并广播通知
	 */
	private void onBankPhoneUpdated(String phone) {
		// The new number is shown, a card-list refresh is queued, and the updated card is
		// broadcast with type TaskType_ModifyBankPhoneSuccess.
		showMobileBank(phone);
		AppPiggy.getAppPiggy().getServiceMger().addTask(new ServiceMger.TaskBean("URL_PIGGY_CUST_CARDS", "2"));
		if (null != mCustCard) {
			mCustCard.setMobileBank(phone);
			Bundle bd = new Bundle();
			bd.putString("IT_TYPE", "TaskType_ModifyBankPhoneSuccess");
			bd.putParcelable("IT_BEAN", mCustCard);
			Receiver.instance(AppPiggy.getAppPiggy()).sendBroadcast(0, bd);
		}
	}

	private void addCustCardsTask() {
		// Uses the same key that onReceiveBroadcast matches to reload the card from the cache.
		AppPiggy.getAppPiggy().getServiceMger().addTask(new ServiceMger.TaskBean("URL_PIGGY_CUST_CARDS", "2"));
	}

	private boolean isPaySigned() {
		// A paySign of "2" counts as signed; a null card counts as not signed.
		return null != mCustCard && StrUtils.equals("2", mCustCard.getPaySign());
	}

	@Override
	public boolean onReceiveBroadcast(int fromId, Bundle arg) {
		// The menu is rebuilt on every broadcast, because pay-sign state may have changed what
		// isPaySignedPensionCard returns.
		getPiggyActivity().invalidateOptionsMenu();
		String type = arg.getString("IT_TYPE");
		dismissCommDialog();
		// Only the card-list broadcast reloads the card; fillCardInfo runs a second time after
		// refreshCardViews, which already calls it.
		if ("URL_PIGGY_CUST_CARDS".equals(type)) {
			// Skipped once the fragment has left its activity, because the reload touches views.
			if (getActivity() != null) {
				try {
					this.mCustCard = PiggyDataCache.getInstance().getCustCards().getCardByIdOrAcct(this.mCustCard.getCustBankId(), null);
					refreshCardViews();
					fillCardInfo();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return super.onReceiveBroadcast(fromId, arg);
	}

	@Override
	protected boolean isLocalBroadcastEnabled() {
		// Turns on local broadcasts, which is how the card-list and phone-update messages reach
		// onReceiveBroadcast.
		return true;
	}

	/**
	 * 格式化银行卡号为每4位一组，用空格隔开
	 * @param cardNo
	 * @return
	 */
	public static String formatCardNo(String cardNo) {
		// Groups the number in fours without a trailing space: length 19 gives 19 / 4 = 4 spaces,
		// "6222021234567890123" becoming "6222 0212 3456 7890 123", while length 16 gives 16 / 4 -
		// 1 = 3 spaces and lengths up to 4 stay unchanged.
		int accLength = cardNo.length();
		int groupCount = 0;
		if (accLength <= 4) {
			groupCount = 0;
		} else {
			if (accLength % 4 > 0) {
				groupCount = cardNo.length() / 4;
			} else {
				groupCount = cardNo.length() / 4 - 1;
			}
		}
		if (groupCount > 0) {
			for (int i = 0; i < groupCount; i++) {
				// Each pass inserts one space, so offset (i + 1) * 4 + i skips the earlier spaces,
				// and i + accLength is the current string length.
				cardNo = cardNo.substring(0, (i + 1) * 4 + i) + " "
						+ cardNo.substring((i + 1) * 4 + i, i + accLength);
			}
		}
		return cardNo;
	}


	@Override
	public String getFragTitle() {
		return "银行卡详情";
	}

	@Override
	protected int getFragLayoutId() {
		return R.layout.frag_card_detail;
	}


}
