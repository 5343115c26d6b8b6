/*
 * Runs a login call and then a registration call through b_2, using the stored user profile, a
 * chosen bank card, a typed phone number and two ID card image files. Setup in parseArgment checks
 * the device, profile and cards, then chains requests through their callbacks: front image, back
 * image, then token, or the token alone when no identity upload exists. A failed step offers a
 * retry at that step. checkParams2 gates the submit button on this shared state, and submitting
 * ends by finishing OK or by opening the failure page.
 */
package com.evlavo.piggy.account.idcardscan;

import com.evlavo.piggy.util.ImageLoadHelper;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.evlavo.env.EnvUtils;
import com.evlavo.datalib.api.NetRequests;
import com.evlavo.datalib.entity.CustCard;
import com.evlavo.datalib.entity.CustCards;
import com.evlavo.datalib.entity.PiggyProperty;
import com.evlavo.datalib.entity.WeBankTokenInfo;
import com.evlavo.fund.net.interfaces.IReqNetFinished;
import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.lib.utils.CompatibleUtil;
import com.evlavo.lib.utils.FieldVerifyUtil;
import com.evlavo.lib.utils.FileUtils;
import com.evlavo.lib.utils.LogUtils;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.lib.utils.ViewUtils;
import com.evlavo.piggy.account.idcardscan.biz.ScanData;
import com.evlavo.piggy.account.idcardscan.biz.compatible.MultiItemTypeAdapter;
import com.evlavo.piggy.aty.AtyFrag;
import com.evlavo.piggy.aty.AtyWebView;
import com.evlavo.piggy.data.UserInfoManager;
import com.evlavo.piggy.data.DeviceInfo;
import com.evlavo.piggy.component.AppPiggy;
import com.evlavo.fund.base.util.ThreadPools;
import com.evlavo.piggy.html5.url.H5UrlBuilder;
import com.evlavo.piggy.lib.ColorClickSpan;
import com.evlavo.piggy.util.IntentLauncher;
import com.webank.wbaccount.a_2;
import com.webank.wbaccount.b_2;

import evlavo.android.piggy.R;
import evlavo.android.piggy.widget.ClearableEdittext;
import evlavo.android.piggy.widget.ImageTextBtn;

import java.util.Map;

public class FragWeBankRegister extends FragAbsUpload implements MultiItemTypeAdapter.OnItemClickListener {

	/**
	 * Steps the retry dialog can restart from; showRetryDialog maps each one back to the request
	 * that failed.
	 */
	public static final int RETRY_STEP_FRONT = 0;
	public static final int RETRY_STEP_BACK = 1;
	public static final int RETRY_STEP_TOKEN = 2;

	/**
	 * Side codes sent with the ID image request; downloadIdCardImage compares against SIDE_FRONT
	 * to choose between fetching the back next and requesting the token.
	 */
	public static final String SIDE_FRONT = "0";
	public static final String SIDE_BACK = "1";

	/**
	 * Handle type for the token request; onReqNetFinished acts only on results carrying it, while
	 * image downloads use type 1 with their own listener.
	 */
	public static final int REQ_TYPE_TOKEN = 3;
	public static String LOG_TAG = "FragWeBankRegister";

	/**
	 * Request code for launching the failure page; onActivityResult only forwards to super.
	 */
	private static final int REQUEST_CODE_FAIL = 31;

	/**
	 * Passed as the test-environment argument in debug builds only, see getTestEnvFlag.
	 */
	public static final String TEST_ENV_FLAG = "I";

	public static final String LOGIN_TYPE = "8";
	public static final String APP_ID = "YOUR_WEBANK_APP_ID";

	@BindView(R.id.iv_bank_icon)
	ImageView mIvBankIcon;

	@BindView(R.id.tv_bank_name)
	TextView mTvBankName;

	@BindView(R.id.tv_bank_no_end)
	TextView mTvBankNoEnd;

	@BindView(R.id.tv_bank_phone)
	ClearableEdittext mEtBankPhone;

	@BindView(R.id.bt_submit)
	ImageTextBtn mTvSubmit;

	@BindView(R.id.tv_user_name)
	TextView mTvUserName;

	@BindView(R.id.tv_bank_expand)
	TextView mTvExpand;

	@BindView(R.id.lay_idcard_upload_not_do)
	ViewGroup mLayUploadNotDo;

	@BindView(R.id.lay_idcard_upload_complete)
	ViewGroup mLayUploadComplete;

	@BindView(R.id.cb_protocol)
	CheckBox mCbProtocol;

	/**
	 * Local file paths of the ID images, set either by a scan result or by the download chain;
	 * both must be non-null before submit is enabled, and onDestroy deletes them.
	 */
	String frontIdPath;
	String backIdPath;
	/**
	 * True when the user has more than one card; gates the card picker and the expand indicator.
	 */
	boolean hasMultipleCards;
	/**
	 * Card whose full account number goes into registration; bindCards sets the first card and
	 * picker selections replace it.
	 */
	CustCard selectedCard;
	WeBankBankSelectDialog bankSelectDialog;
	/**
	 * Supplies the account id and bsid passed as userId and token to login and registration; null
	 * until the token request succeeds.
	 */
	WeBankTokenInfo tokenInfo;


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onScanData(ScanData data) {
		if (data != null) {
			// Scanned images replace any downloaded paths, and refreshing the profile revalidates
			// the button through checkParams2.
			frontIdPath = data.getFrontPath();
			backIdPath = data.getBackPath();
			PiggyProperty p = UserInfoManager.getInstance().getProperty();
			if (p != null) {
				refreshUserInfo(p);
			}
			checkParams2();
		}
	}

	@Override
	public boolean onXmlBtClick(View v) {
		// After the local action, handled ids still fall through to super, whose result is
		// returned.
		switch (v.getId()) {
		case R.id.lay_bank_select:
			showBankSelect();
			break;
		case R.id.bt_submit:
			submitRegister();
			break;
		case R.id.lay_idcard_upload_not_do:
			onUploadClick();
			break;
		}
		return super.onXmlBtClick(v);
	}

	private void showBankSelect() {
		// With a single card the tap does nothing.
		if (hasMultipleCards) {
			if (bankSelectDialog != null) {
				bankSelectDialog.show();
			}
		}
	}

	/**
	 * Returns the message of the first failing check, or the phone check's message when all else
	 * passes, and enables submit only when that message is empty. For example, with the box
	 * unchecked and no token yet, the agreement message is returned, because the checks run in
	 * order.
	 */
	private String checkParams2() {
		PiggyProperty p = UserInfoManager.getInstance().getProperty();
		String msg;
		if (p == null) {
			msg = "用户信息为空";
		} else if (!mCbProtocol.isChecked()) {
			msg = "请同意协议";
		} else if (tokenInfo == null) {
			msg = "初始化失败";
		} else if (frontIdPath == null || backIdPath == null) {
			msg = "身份证照片下载失败";
		} else if (!isAdded()) {
			msg = "系统异常";
		} else if (StrUtils.isEmpty(p.getIdExpireTime())) {
			msg = "身份证过期时间为空";
		} else {
			msg = FieldVerifyUtil.verifyPhone(mEtBankPhone.getText().toString()).getMsg();
		}

		boolean enable = StrUtils.isEmpty(msg);
		LogUtils.d(LOG_TAG, "checkParams() called " + "msg--> " + msg);
		// Touches the button only when its state actually changes.
		if (mTvSubmit.isEnabled() != enable) {
			mTvSubmit.setEnabled(enable);
		}
		return msg;
	}

	private void submitRegister() {
		// The profile is captured before validation so the login callback can pass it to
		// doRegister.
		final PiggyProperty p = UserInfoManager.getInstance().getProperty();
		String msg = checkParams2();
		if (!StrUtils.isEmpty(msg)) {
			pop(msg, false);
			return;
		}
		try {
			showLoading("开户中...");
			// The loading indicator shown here stays up through login and into registration.
			loginWebank(tokenInfo.getAccountId(), tokenInfo.getBsid(), APP_ID, LOGIN_TYPE, getTestEnvFlag(), new a_2() {
				@Override
				public void a(String s, String s1, Map map) {
					logD(LOG_TAG, "login executedSucc() called with: s = [" + s + "], s1 = [" + s1 + "], map = [" + map + "]");
					if (isAdded()) {
						doRegister(p);
					} else {
						hideLoading();
						IntentLauncher.finishCancel((Object) FragWeBankRegister.this, (Bundle) null);
					}
				}


				@Override
				public void a(String s, String s1) {
					logD(LOG_TAG, "login executedFail() called with: s = [" + s + "], s1 = [" + s1 + "]");
					if (isAdded()) {
						hideLoading();
						pop("登陆失败:" + s1, true);
						openFailPage();
					}
				}
			});
		} catch (Exception e) {
			// Exceptions thrown while starting the login call end the same way as a failed login.
			e.printStackTrace();
			hideLoading();
			openFailPage();
		}
	}

	private String getTestEnvFlag() {
		return EnvUtils.isDebug() ? TEST_ENV_FLAG : null;
	}

	private void doRegister(PiggyProperty p) {
		try {
			// Sends the profile name, ID number and expiry date, the literal "01" as idType, the
			// typed phone, the selected card's full number, and both images decoded from their
			// paths into bitmaps at call time.
			registerWebank(tokenInfo.getAccountId(), tokenInfo.getBsid(), APP_ID, p.getCustName(), p.getIdNo(), "01", mEtBankPhone.getText().toString(), selectedCard.getBankAcctFull(), BitmapFactory.decodeFile(frontIdPath), BitmapFactory.decodeFile(backIdPath), p.getIdExpireTime(), getTestEnvFlag(), new a_2() {
				@Override
				public void a(String retCode, String retMsg, Map ret_data) {
					logD(LOG_TAG, "register executedSucc() called with: retCode = [" + retCode + "], retMsg = [" + retMsg + "], ret_data = [" + ret_data + "]");
					if (isAdded()) {
						onRegisterSuccess();
					} else {
						hideLoading();
						IntentLauncher.finishCancel((Object) FragWeBankRegister.this, (Bundle) null);
					}
				}

				@Override
				public void a(String error, String msg) {
					logD(LOG_TAG, "register executedFail() called with: error = [" + error + "], msg = [" + msg + "]");
					if (isAdded()) {
						if ("-5".equals(error)) {// "-5" is treated as success
							onRegisterSuccess();
						} else {
							hideLoading();
							pop("注册失败:" + msg, true);
							openFailPage();
						}
					} else {
						hideLoading();
						IntentLauncher.finishCancel((Object) FragWeBankRegister.this, (Bundle) null);
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
			hideLoading();
			openFailPage();
		}
	}

	private void loginWebank(String userId, String token, String appId, String loginType, String testEnv, a_2 callback) {
		// The token argument is masked as *** in the log.
		logD(LOG_TAG, "login() called with: userId = [" + userId + "], token = [***], appId = [" + appId + "], loginType = [" + loginType + "], testEnv = [" + testEnv + "], callback = [" + callback + "]");
		b_2.a(getActivity()).a(userId, token, appId, loginType, testEnv, callback);
	}

	private void registerWebank(String userId, String token, String appId, String userName, String idNo, String idType, String phone, String cardNo, Bitmap frontIdBitmap, Bitmap backIdBitmap, String idExpireDate, String testEnv, a_2 callback) {
		logD(LOG_TAG, "register() called with: userId = [" + userId + "], token = [***], appId = [" + appId + "], userName = [" + userName + "], idNo = [" + idNo + "], idType = [" + idType + "], phone = [" + phone + "], cardNo = [" + cardNo + "], frontIdBitmap = [" + frontIdBitmap + "], backIdBitmap = [" + backIdBitmap + "], idExpireDate = [" + idExpireDate + "], testEnv = [" + testEnv + "], callback = [" + callback + "]");
		b_2.a(getActivity()).a(userId, token,appId, userName, idNo, idType, phone, cardNo, frontIdBitmap, backIdBitmap, idExpireDate, testEnv, callback);
	}

	private void onRegisterSuccess() {
		// Fires a profile refresh without a listener, so its outcome is not awaited before
		// finishing with OK.
		NetRequests.reqRefreshInfo(AppPiggy.getApp().getCustNo()).execute(0, null);
		hideLoading();
		if (getActivity() != null) {
			Toast.makeText(getActivity(), "微众银行开户成功", Toast.LENGTH_LONG).show();
		}
		IntentLauncher.finishOk((Object) this, (Bundle) null);
	}

	private void onUploadClick() {
		startUpload(false);
	}

	private void openFailPage() {
		Bundle bundle = new Bundle();
		bundle.putString("IT_NAME", "开户结果");
		bundle.putInt("IT_ID", 65536);
		bundle.putString("IT_FRAG_NAME", FragWeBankRegisterFail.class.getName());
		// Hosts FragWeBankRegisterFail in AtyFrag, launched under REQUEST_CODE_FAIL.
		IntentLauncher.launchFromObject(this, AtyFrag.class, bundle, true, REQUEST_CODE_FAIL, Integer.valueOf(0));
	}

	@Override
	protected void parseArgment(Bundle bData) {
		// Setup aborts with cancel when the device check fails, when there is no profile, or when
		// the card list is null or empty; later steps rely on at least one card.
		if (!DeviceInfo.isAvailable()) {
			IntentLauncher.finishCancel((Object) this, (Bundle) null);
			return;
		}
		PiggyProperty p = UserInfoManager.getInstance().getProperty();
		CustCards cb = getCustCards();
		if (p == null) {
			pop("用户数据为空", false);
			IntentLauncher.finishCancel((Object) this, (Bundle) null);
			return;
		} else if (cb == null || cb.getCustCards() == null || cb.getCustCards().size() < 1) {
			pop("银行卡数据为空", false);
			IntentLauncher.finishCancel((Object) this, (Bundle) null);
			return;
		}

		// When identity was already uploaded, the stored images are downloaded first and the token
		// comes at the end of that chain; otherwise only the token is requested here.
		if (isIdentityUploaded()) {
			downloadIdCardImage(SIDE_FRONT, true);
		} else {
			requestWebankToken(true);
		}

		refreshUserInfo(p);

		bindCards(cb);
		bankSelectDialog = new WeBankBankSelectDialog(getActivity(), this);
		setupProtocolText();
		// Initial enabled state; each later checkParams2 call recomputes it from all conditions.
		mTvSubmit.setEnabled(mCbProtocol.isChecked() && isIdentityUploaded());
		bindPhoneWatcher();
	}

	private void bindPhoneWatcher() {
		// Each edit reruns validation, so the button follows the phone number.
		mEtBankPhone.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				checkParams2();
			}
		});
	}

	private boolean isIdentityUploaded() {
		PiggyProperty p = UserInfoManager.getInstance().getProperty();
		// Only the exact string "1" counts as uploaded.
		return p != null && "1".equals(p.getIdentityUpload());
	}

	private void requestWebankToken(boolean showLoad) {
		if (showLoad) {
			showLoading("请稍候...");
		}
		// The result arrives in onReqNetFinished with handle type REQ_TYPE_TOKEN.
		NetRequests.reqWeBankToken(AppPiggy.getApp().getCustNo()).execute(REQ_TYPE_TOKEN, this);
	}

	private void setupProtocolText() {
		SpannableStringBuilder s = new SpannableStringBuilder("我已阅读并同意");
		SpannableString ss1 = new SpannableString("《微众银行账户服务协议》");
		ss1.setSpan(new ColorClickSpan().setListener(new ColorClickSpan.OnSpanClickListener() {
			@Override
			public void onSpanClick(View v) {
				CompatibleUtil.checkboxSpanClickCompatible(mCbProtocol);
				openWebPage("《微众银行账户服务协议》", H5UrlBuilder.getUrl("PROTOCOL_WEBANK"));
			}
		}), 0, ss1.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
		s.append(ss1);
		s.append("、");


		SpannableString ss2 = new SpannableString("《授权及确认书》");
		ss2.setSpan(new ColorClickSpan().setListener(new ColorClickSpan.OnSpanClickListener() {
			@Override
			public void onSpanClick(View v) {
				CompatibleUtil.checkboxSpanClickCompatible(mCbProtocol);
				openWebPage("《授权及确认书》", H5UrlBuilder.getUrl("AUTH_CONFIRM_PROTOCOL"));
			}
		}), 0, ss2.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
		s.append(ss2);
		mCbProtocol.setText(s);
		// Needed so that taps on the spans in the label are dispatched to their listeners.
		mCbProtocol.setMovementMethod(LinkMovementMethod.getInstance());
		// Toggling the box reruns validation, since agreement is one of its checks.
		mCbProtocol.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				mTvSubmit.setEnabled(StrUtils.isEmpty(checkParams2()));
			}
		});
	}

	protected void openWebPage(String name, String url) {
		Bundle b = new Bundle();
		b.putString("IT_NAME", name);
		b.putString("IT_URL", url);

		IntentLauncher.launchFromObject(this, AtyWebView.class, b, true, 1, null);
	}

	private void bindCards(CustCards cb) {
		// The first card is selected by default; parseArgment has already ensured the list is
		// non-empty.
		bindBankCard((CustCard) cb.getCustCards().get(0));
		hasMultipleCards = cb.getCustCards().size() > 1;
		ViewUtils.setVisibility(mTvExpand, hasMultipleCards ? View.VISIBLE : View.GONE);
		checkParams2();
	}

	private CustCards getCustCards() {
		return UserInfoManager.getInstance().getCustCards();
	}

	private PiggyProperty refreshUserInfo(PiggyProperty p) {
		// Shows either the completed or the not-done upload layout, depending on whether
		// identityUpload is "1", so the two are never visible together.
		boolean b = "1".equals(p.getIdentityUpload());
		mTvUserName.setText(p.getCustName() + "");
		ViewUtils.setVisibility(mLayUploadComplete, b ? View.VISIBLE : View.GONE);
		ViewUtils.setVisibility(mLayUploadNotDo, !b ? View.VISIBLE : View.GONE);
		checkParams2();
		return p;
	}

	/**
	 * Fetches one side's image path. Success on the front chains the back with showLoad false, so
	 * the indicator from the first call stays up; success on the back chains the token request,
	 * whose result hides it.
	 */
	private void downloadIdCardImage(final String side, boolean showLoad) {
		if (showLoad) {
			showLoading("请稍候...");
		}
		NetRequests.reqIdCardImage(AppPiggy.getApp().getCustNo(), side).execute(1, new IReqNetFinished() {
			@Override
			public void onReqNetFinished(ReqResult<ReqNetOpt> result) {
				boolean front = SIDE_FRONT.equals(side);
				if (result.isSuccess()) {
					// The response bytes become the file path using the platform default charset.
					String path = new String((byte[]) result.mData);
					if (front) {
						frontIdPath = path;
						downloadIdCardImage(SIDE_BACK, false);
					} else {
						backIdPath = path;
						requestWebankToken(false);
					}
					checkParams2();
				} else {
					hideLoading();
					// Retry restarts at the failed side and keeps any path already fetched.
					showRetryDialog(front ? RETRY_STEP_FRONT : RETRY_STEP_BACK);
				}
			}
		});
	}

	/**
	 * Cancel finishes the screen; retry reruns the failed step with loading shown.
	 */
	private void showRetryDialog(final int retryStep) {
		showAlertDialog("", "系统异常,请稍后重试!", "取消", "重试", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				IntentLauncher.finishCancel((Object) FragWeBankRegister.this, (Bundle) null);
			}
		}, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (retryStep == RETRY_STEP_TOKEN) {
					requestWebankToken(true);
				} else if (retryStep == RETRY_STEP_BACK) {
					downloadIdCardImage(SIDE_BACK, true);
				} else if (retryStep == RETRY_STEP_FRONT) {
					downloadIdCardImage(SIDE_FRONT, true);
				}
			}
		});
	}

	private void bindBankCard(CustCard cardData) {
		selectedCard = cardData;
		// Shows the card, fills the phone field from the card's mobile number and revalidates.
		ImageLoadHelper.loadImageWithPlaceholder(ImageLoadHelper.buildImageUrl(cardData.getBankCode()), mIvBankIcon, null, null);
		mTvBankName.setText(StrUtils.objToStr(cardData.getBankName(), "--"));
		mTvBankNoEnd.setText("尾号" + StrUtils.objToStr(cardData.getBankAcct(), "--"));
		mEtBankPhone.setText(cardData.getMobileBank());
		checkParams2();
	}

	@Override
	public void onItemClick(View item, RecyclerView.ViewHolder vh, int pos) {
		CustCards cb = getCustCards();
		if (cb != null && cb.getCustCards() != null) {
			// pos is used directly as an index into the card list held by UserInfoManager.
			bindBankCard((CustCard) cb.getCustCards().get(pos));
		}
	}

	@Override
	public boolean onItemLongClick(View item, RecyclerView.ViewHolder vh, int pos) {
		return false;
	}

	@Override
	protected int getFragLayoutId() {
		return R.layout.frag_webank_register;
	}

	@Override
	protected void stepAllViews(View view, Bundle savedInstanceState) {

	}

	@Override
	public String getTitle() {
		return "微众电子银行开户";
	}

	@Override
	public void onReqNetFinished(ReqResult<ReqNetOpt> result) {
		// Only token results are handled here; other handle types are ignored.
		if (result.mReqOpt.getHandleType() == REQ_TYPE_TOKEN) {
			hideLoading();
			if (result.isSuccess()) {
				tokenInfo = (WeBankTokenInfo) result.mData;
			} else {
				showRetryDialog(RETRY_STEP_TOKEN);
			}
			// Runs on both outcomes, so the button reflects whether a token is now present.
			checkParams2();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		deleteTempImages();
	}

	private void deleteTempImages() {
		// Debug builds keep the images; otherwise both paths are deleted on a pooled background
		// thread and any exception is ignored.
		if (!EnvUtils.isDebug()) {
			ThreadPools.getInstance().executeCached(new Runnable() {
				@Override
				public void run() {
					try {
						if (backIdPath != null) {
							FileUtils.delFile(backIdPath);
						}
						if (frontIdPath != null) {
							FileUtils.delFile(frontIdPath);
						}
					} catch (Exception e) {

					}
				}
			});
		}
	}
}
