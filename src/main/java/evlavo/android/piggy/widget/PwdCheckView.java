/*
 * Shows a trade-password pad with its own keyboard and a progress panel, and drives one payment
 * flow from the typed password to a result code. A caller first picks a flow with one of the four
 * show methods, which store the card, order data and callback and set payMode. When input
 * completes, the contract, deal and transfer flows send a request with this view as listener,
 * while redeem hands the password straight back. Replies come to onReqNetFinished, which routes
 * them by handle type. Contract and deal orders then poll their status every two seconds through
 * queryPayStatusDelayed, sharing contractNo and retryCount, until a final code goes to
 * resultCallback.
 */
package evlavo.android.piggy.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlavo.android.toast.ToastUtil;
import com.evlavo.callback.BundleResultCallback;
import com.evlavo.datalib.api.TmsApi;
import com.evlavo.datalib.entity.CurrDeposite;
import com.evlavo.datalib.entity.CurrDespositStatus;
import com.evlavo.datalib.entity.CustCard;
import com.evlavo.datalib.entity.FundDetailInfo;
import com.evlavo.datalib.entity.RobotTradeStatus;
import com.evlavo.datalib.entity.coupon.Coupon;
import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.fund.net.interfaces.IReqNetFinished;
import com.evlavo.fund.net.util.HandleErrorMgr;
import com.evlavo.hbpay.widget.PasswordInputListener;
import com.evlavo.hbpay.widget.PasswordInputView;
import com.evlavo.hbpay.widget.PiggyKeyBoard;
import com.evlavo.lib.utils.LogUtils;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.piggy.aty.AtyFrag;
import com.evlavo.piggy.component.AppPiggy;
import com.evlavo.piggy.data.AcctIdentifyStatus;
import com.evlavo.piggy.data.GlobalParams;
import com.evlavo.piggy.data.UserHelper;
import com.evlavo.piggy.entity.NavInfo;
import com.evlavo.piggy.frag.FragCurRes;
import com.evlavo.piggy.frag.FragForgetPwd1;
import com.evlavo.piggy.util.IntentLauncher;
import com.evlavo.piggy.util.TempTools;

import evlavo.android.piggy.R;

import java.util.ArrayList;

public class PwdCheckView extends LinearLayout implements View.OnClickListener, IReqNetFinished {
	private Context viewContext;
	/**
	 * Set by every show method and cast to Activity when binding the keyboard, so it must be an
	 * Activity; it also launches the forgot-password screen.
	 */
	private Context dialogContext;

	private LinearLayout pwdLayout;
	private TextView pwdMessageView;
	private PasswordInputView passwordInput;
	private PiggyKeyBoard keyBoard;
	private TextView forgetPwdView;
	
	private LinearLayout progressLayout;
	private TextView proTipsView;

	/**
	 * Order id from the first contract or deal reply, reused by every status poll; in deal mode it
	 * holds the deal number, not a contract number.
	 */
	private String contractNo;
	private String allowDate;
	/**
	 * Copied into the result bundle when a contract deposit succeeds.
	 */
	private String couponFlag;
	private String accountNo;
	private CustCard custCard;
	private Coupon coupon;
	private BundleResultCallback resultCallback;

	private String fundCode;
	private String tradeNo;
	private String tradeDate;
	/**
	 * Transfer mode stores the from value here, redeem mode the fund code.
	 */
	private String targetValue;
	private String tempValue;
	
	private String payType;
	
	/**
	 * Counts status polls sent; queryPayStatusDelayed raises it before each query, and canRetry
	 * compares it with MAX_RETRY_COUNT.
	 */
	private int retryCount = 0;
	private static final int MAX_RETRY_COUNT = 5;
	private static final int MAX_RETRY_SIGN_ALT = 4;

	/**
	 * Handle types passed with requests so onReqNetFinished can tell which call answered.
	 */
	private static final int MODE_ALT_ONE = 1;
	private static final int MODE_ALT_TWO = 2;
	private static final int MODE_ALT_THREE = 3;
	
	/**
	 * Values for payMode, which picks the request sent on input and how order replies are read.
	 */
	private int MODE_CONTRACT = 1;
	private int MODE_DEAL = 2;
	private int MODE_TRANSFER = 3;
	private int MODE_REDEEM = 4;
	private int payMode = MODE_CONTRACT;

	public PwdCheckView(Context context) {
		super(context);
		this.viewContext = context;
		initViews();
	}

	public PwdCheckView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.viewContext = context;
		initViews();
	}

	private void initViews() {
		// The inflated layout is added to this view at full size, since addView's -1 arguments are
		// MATCH_PARENT for width and height.
		LayoutInflater mInflater = (LayoutInflater) viewContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = mInflater.inflate(R.layout.lay_trade_pwd_dialog, null);

		pwdLayout = (LinearLayout) view.findViewById(R.id.lay_pwd_view);
		pwdMessageView = (TextView) view.findViewById(R.id.tvPwdActios);
		passwordInput = (PasswordInputView) view.findViewById(R.id.trade_wechatpwd);

		keyBoard = (PiggyKeyBoard) view.findViewById(R.id.keyboard_view);
		forgetPwdView = (TextView) view.findViewById(R.id.tv_forgetpwd);
		forgetPwdView.setOnClickListener(this);
		
		keyBoard.setEdiText(passwordInput);
		passwordInput.clearErrorState();
		pwdMessageView.setVisibility(View.INVISIBLE);
		pwdLayout.setVisibility(View.VISIBLE);

		progressLayout = (LinearLayout) view.findViewById(R.id.lay_pro_view);
		progressLayout.setVisibility(View.GONE);
		proTipsView = (TextView) view.findViewById(R.id.tvProTips);
		
		this.addView(view, -1, -1);
		setupInputListener();
	}
	
	/**
	 * retryCount and contractNo are reset so a new contract order neither inherits an old poll
	 * count nor polls an earlier order id.
	 */
	public void showContractPay(Context dialogContext, String accountNo, CustCard card, Coupon coupon, BundleResultCallback callback){
		this.dialogContext = dialogContext;
		this.accountNo = accountNo;
		this.custCard = card;
		this.coupon = coupon;
		this.retryCount = 0;
		this.contractNo = null;
		this.resultCallback = callback;
		pwdLayout.setVisibility(View.VISIBLE);
		keyBoard.bindEditText((Activity) dialogContext, passwordInput);
		passwordInput.clearErrorState();
		pwdMessageView.setVisibility(View.INVISIBLE);
		payMode = MODE_CONTRACT;
	}
	
	public void showDealPay(Context dialogContext, String accountNo, CustCard card, String fundCode, String tradeNo,
			String tradeDate, String payType, BundleResultCallback callback) {
		this.dialogContext = dialogContext;
		this.accountNo = accountNo;
		this.custCard = card;
		this.fundCode = fundCode;
		this.tradeNo = tradeNo;
		this.tradeDate = tradeDate;
		this.payType = payType;
		this.retryCount = 0;
		this.contractNo = null;
		this.resultCallback = callback;
		pwdLayout.setVisibility(View.VISIBLE);
		keyBoard.bindEditText((Activity) dialogContext, passwordInput);
		passwordInput.clearErrorState();
		pwdMessageView.setVisibility(View.INVISIBLE);
		payMode = MODE_DEAL;
	}
	
	/**
	 * Transfer replies are never polled, so retryCount and contractNo are left as they were.
	 */
	public void showTransferPay(Context dialogContext, CustCard card, String tradeNo, String tradeDate, String fromValue, String  toValue, BundleResultCallback callback) {
		this.dialogContext = dialogContext;
		this.custCard = card;
		this.tradeNo = tradeNo;
		this.tradeDate = tradeDate;
		this.targetValue = fromValue;
		this.tempValue = toValue;
		this.resultCallback = callback;
		pwdLayout.setVisibility(View.VISIBLE);
		keyBoard.bindEditText((Activity) dialogContext, passwordInput);
		passwordInput.clearErrorState();
		pwdMessageView.setVisibility(View.INVISIBLE);
		payMode = MODE_TRANSFER;
	}
	
	/**
	 * No request is sent in this mode; the fund code is stored only to be handed back with the
	 * password.
	 */
	public void showRedeemPay(Context dialogContext, CustCard card, String fundCode, BundleResultCallback callback) {
		this.dialogContext = dialogContext;
		this.custCard = card;
		this.targetValue = fundCode;
		this.resultCallback = callback;
		pwdLayout.setVisibility(View.VISIBLE);
		keyBoard.bindEditText((Activity) dialogContext, passwordInput);
		passwordInput.clearErrorState();
		pwdMessageView.setVisibility(View.INVISIBLE);
		payMode = MODE_REDEEM;
	}
	
	public void resetInput() {
		passwordInput.clearErrorState();
		passwordInput.clearText();
		pwdMessageView.setVisibility(View.INVISIBLE);
	}
	
	/**
	 * Opens AtyFrag hosting FragForgetPwd1, passing the nav info and fragment class name in the
	 * launch bundle.
	 */
	private void openForgetPwd(){
        NavInfo ni = new NavInfo(0, 5);
        Bundle param = new Bundle();
        param.putParcelable("IT_NAV_INFO", ni);
        param.putString("IT_FRAG_NAME", FragForgetPwd1.class.getName());
        IntentLauncher.launchFromContext(dialogContext, AtyFrag.class, param, true, 1, null);
	}
	
	private void setupInputListener() {
		passwordInput.setOnInputComplete(new PasswordInputListener() {
			@Override
			public void onComplete(String content) {
				// A net type of 1 or less counts as offline; returning here keeps the pad visible
				// so the user can retry.
				if (AppPiggy.getAppPiggy().getNetType() <= 1) {
					LogUtils.pop("似乎已断开与互联网的连接");
					return;
				}
				
				if (payMode == MODE_CONTRACT) {
					// A null coupon sends empty strings for both coupon fields instead of failing.
					TmsApi.purchasePiggy(UserHelper.getCustNo(), accountNo, content, custCard.getCustBankId(), "2",
							coupon == null ? "" : coupon.getProductCategory(),
							coupon == null ? "" : coupon.getCpInstanceId(), MODE_ALT_ONE,
							PwdCheckView.this);
				} else if (payMode == MODE_DEAL) {
					TmsApi.robotPreOrder(UserHelper.getCustNo(), content, tradeNo, fundCode,
							accountNo, payType, custCard.getCustBankId(), tradeDate, 4,
							PwdCheckView.this);
				} else if (payMode == MODE_TRANSFER) {
					TmsApi.robotSellOrder(UserHelper.getCustNo(), content, tradeNo, tradeDate,
							tempValue, targetValue, custCard.getCustBankId(), MODE_ALT_THREE, PwdCheckView.this);
				} else if (payMode == MODE_REDEEM) {
					// Redeem hands fund code, card and password to the caller under code 17
					// instead of calling the network.
					Bundle bundle = new Bundle();
					bundle.putString("IT_TYPE", targetValue);
					bundle.putParcelable("IT_BEAN", custCard);
					bundle.putString("IT_ID", content);
					resultCallback.onResult(bundle, 17);
				}
				
				// Runs in every mode, redeem included, switching from the pad to the progress
				// panel.
				pwdLayout.setVisibility(View.GONE);
				progressLayout.setVisibility(View.VISIBLE);
				proTipsView.setText("订单提交中");
			}

			@Override
			public void onIncomplete(String content) {
			}
		});
	}

	@Override
	public void onReqNetFinished(ReqResult<ReqNetOpt> result) {
		// The request's handle type says which call answered: 1 and 4 are the contract and deal
		// orders, 3 the robot sell order, 2 and 5 the contract and deal status polls. Each mode
		// passes its own number so one listener can route every reply.
		switch (result.mReqOpt.getHandleType()) {
			case 5:
				// Deal status reply. The first fund entry with status "2" or "1"/"4" decides: "2"
				// ends with code 10 and the status object, "1" or "4" polls again, and an empty
				// list or no match fails with code 0.
				if (result.isSuccess()) {
					if (canRetry()) {
						RobotTradeStatus data = (RobotTradeStatus) result.mData;
						data.setAllowDt(allowDate);
						ArrayList<FundDetailInfo> fundDetailList = data.getFundDetailList();
						if(fundDetailList != null && fundDetailList.size() > 0){
							boolean isOver = false;
							boolean isSuccess = false;
							for(FundDetailInfo info : fundDetailList){
								if("2".equals(info.getTradeStatus())){
									isOver = true;
									break;
								}else if("1".equals(info.getTradeStatus()) || "4".equals(info.getTradeStatus())){
									isSuccess = true;
									break;
								}
							}

							if (isOver) {
								Bundle args = new Bundle();
								args.putParcelable("IT_BEAN", data);
								resultCallback.onResult(args, 10);
							} else if(isSuccess){
								queryPayStatusDelayed();
							}else{
								LogUtils.pop("付款失败");
								resultCallback.onResult(null, 0);
							}
						}else{
							LogUtils.pop("付款失败");
							resultCallback.onResult(null, 0);
						}
					} else {
						resultCallback.onResult(null, 9);
					}
				} else {
					// A failed reply carrying extras ends the flow at once only while retryCount
					// is 0 or 1; later failures retry until canRetry turns false, then give code
					// 9.
					if (retryCount <= 1 && result.mErr.getExtras() != null) {
						if(result != null && result.mErr != null && !StrUtils.isEmpty(result.mErr.getMessage())){
							LogUtils.pop(result.mErr.getMessage());
						}else{
							LogUtils.pop("付款失败");
						}
						resultCallback.onResult(null, 0);
						return;
					}

					if (canRetry()) {
						queryPayStatusDelayed();
					} else {
						resultCallback.onResult(null, 9);
					}
				}
				break;
			case MODE_ALT_ONE:
				handleErrorResult(result);
				break;
			case MODE_ALT_TWO:
				// Contract status reply: a success status sets GlobalParams.flagDefault and
				// returns code 2 with contractNo and couponFlag, a paying status polls again, and
				// any other status shows the error reason or a default text with code 0.
				if (result.isSuccess()) {
					// Once retryCount passes 5 the reply's contents are ignored: the sixth poll
					// sets it to 6 and its reply gives code 1.
					if (canRetry()) {
						CurrDespositStatus data = (CurrDespositStatus) result.mData;
						if (AcctIdentifyStatus.PayStatus.STATUS_PAY_SUCCESS.getCode().equals(
								data.getTxStatus())) {
							// 划转成功
							GlobalParams.flagDefault = true;
							Bundle args = new Bundle();
							args.putString("IT_BEAN", contractNo);
							args.putString("IT_STATUS", couponFlag);
							resultCallback.onResult(args, 2);
							return;
						}

						// 划转结果查询
						if (AcctIdentifyStatus.PayStatus.STATUS_PAYING.getCode().equals(data.getTxStatus())) {
							queryPayStatusDelayed();
						} else {
							String message = data.getErrorReason();
							message = StrUtils.isEmpty(message) ? "存入失败未知错误" : message;
							LogUtils.pop(message);
							resultCallback.onResult(null, 0);
						}
					} else {
						resultCallback.onResult(null, 1);
					}
				} else {
					// Same early-exit rule as deal polling, but with no default text when the
					// error message is empty.
					if (retryCount <= 1 && result.mErr.getExtras() != null) {
						if(result != null && result.mErr != null && !StrUtils.isEmpty(result.mErr.getMessage())){
							LogUtils.pop(result.mErr.getMessage());
						}
						resultCallback.onResult(null, 0);
						return;
					}

					if (canRetry()) {
						queryPayStatusDelayed();
					} else {
						resultCallback.onResult(null, 1);
					}
				}
				break;
			case MODE_ALT_THREE:
				// Transfer sell reply: order status "1" returns code 8 with a bundle naming
				// FragCurRes and type 6; anything else is a failure with code 0.
				if (result.isSuccess()) {
					RobotTradeStatus data = (RobotTradeStatus) result.mData;
					if("1".equals(data.getOrderStatus())){
						Bundle bundle = new Bundle();
						bundle.putString("IT_TNTENT_TEMP", tempValue);
						bundle.putInt("IT_TYPE", 6);
						bundle.putString("IT_TO_VALUE", targetValue);
						bundle.putString("IT_FRAG_NAME", FragCurRes.class.getName());
						bundle.putParcelable("IT_BEAN", data);
						resultCallback.onResult(bundle, 8);
					}else{
						ToastUtil.getInstance().showToast(viewContext, "卖出失败");
						resultCallback.onResult(null, 0);
					}
				} else {
					// A wrong password returns to the pad without calling back, so the user can
					// type again in the same flow.
					if (HandleErrorMgr.checkCodeIsPwdError(result)) {
						showPwdError(true);
						return;
					} else {
						if(result != null && result.mErr != null && !StrUtils.isEmpty(result.mErr.getMessage())){
							ToastUtil.getInstance().showToast(viewContext, result.mErr.getMessage());
						}else{
							ToastUtil.getInstance().showToast(viewContext, "卖出失败");
						}
						resultCallback.onResult(null, 0);
					}
				}
				break;			
			case 4:
				handleErrorResult(result);
				break;
		}
	}

	/**
	 * Handles the first reply of contract and deal orders. A failed reply whose error carries
	 * deposit extras is treated as data. A non-empty order id starts polling; with none, the flow
	 * fails with code 0. Otherwise a deal reply reporting a missing account gives code 11, a wrong
	 * password reopens the pad, and any other failure shows a message and gives code 0.
	 */
	private void handleErrorResult(ReqResult<ReqNetOpt> result) {
		Object e = TempTools.checkErrorHasExts(result.mErr, CurrDeposite.class.getClass());
		if (result.isSuccess() || e != null) {
			// Data already present in a successful reply takes priority over the error's extras.
			if (result.mData == null) {
				result.mData = e;
			}

			CurrDeposite data = (CurrDeposite) result.mData;
			if (data != null) {
				if(payMode == MODE_CONTRACT){
					contractNo = data.getContractNo();
					couponFlag = data.getCouponFlag();
				}else if(payMode == MODE_DEAL){
					contractNo = data.getDealNo();
					allowDate = data.getAllowDt();
				}
			}
			
			if (!StrUtils.isEmpty(contractNo)) {
				queryPayStatusDelayed();
			} else {
				if(result != null && result.mErr != null && !StrUtils.isEmpty(result.mErr.getMessage())){
					LogUtils.pop(result.mErr.getMessage());
				}else{
					LogUtils.pop("付款失败");
				}
				resultCallback.onResult(null, 0);
			}
		} else {
			if(payMode == MODE_DEAL && UserHelper.isAccountMissingError(result)){
				resultCallback.onResult(null, 11);
				return;
			}
			
			if (HandleErrorMgr.checkCodeIsPwdError(result)) {
				showPwdError(true);
				return;
			} else {
				if(result != null && result.mErr != null && !StrUtils.isEmpty(result.mErr.getMessage())){
					LogUtils.pop(result.mErr.getMessage());
				}else{
					LogUtils.pop("付款失败");
				}
				resultCallback.onResult(null, 0);
			}
		}
	}
	
	private void queryPayStatusDelayed() {
		// Runs on the app's main handler after 2000 ms. Only contract and deal modes send a query;
		// in other modes the runnable still increments retryCount but sends nothing.
		AppPiggy.getApp().getHandler().postDelayed(new Runnable() {
			@Override
			public void run() {
				retryCount++;
				if(payMode == MODE_CONTRACT){
					proTipsView.setText("安全支付中");
					TmsApi.queryBoxTradeDetail(contractNo, MODE_ALT_TWO, PwdCheckView.this);
				}else if(payMode == MODE_DEAL){
					proTipsView.setText("安全支付中");
					TmsApi.queryRobotGroupDetail(UserHelper.getCustNo(), contractNo, 5, PwdCheckView.this);
				}
			}
		}, 2 * 1000);
	}

	/**
	 * True while retryCount is 0 through 5, so a flow makes at most six status queries.
	 */
	public boolean canRetry() {
		return retryCount <= MAX_RETRY_COUNT;
	}
	
	/**
	 * With hasError false the message is emptied but its view is still made visible. Either way
	 * typed digits are cleared and the progress panel is hidden so input can restart.
	 */
	public void showPwdError(boolean hasError) {
		if (hasError) {
			pwdMessageView.setText("密码错误，请重新输入");
			passwordInput.showErrorState();
		} else {
			pwdMessageView.setText("");
		}
		pwdMessageView.setVisibility(View.VISIBLE);
		passwordInput.clearText();
		pwdLayout.setVisibility(View.VISIBLE);
		progressLayout.setVisibility(View.GONE);
	}
	
	@Override
	public void onClick(View v) {
		// Only the forgot-password link is registered with this listener.
		switch (v.getId()) {
			case R.id.tv_forgetpwd:
				openForgetPwd();
				break;
		}
	}
}
