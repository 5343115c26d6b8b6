/*
 * Collects a six-digit trade password and submits it in one of two modes chosen in parseArgment.
 * In register mode the password goes with the whole opening request (TmsApi.certifyHboneOne).
 * Otherwise only the password is set (TmsApi.setTxPassword). Both replies return through
 * onReqNetFinished, keyed by the handle type passed to the request. A successful opening updates
 * the cached userState, queues an account refresh, sends the address, and may open the bind-card
 * page. That page's result arrives in onActivityResult and leads on to proceedNext, which may run
 * the ID card upload before finishFlow returns the result. certInfo, certWay and needBindCard are
 * shared across these steps.
 */
package com.evlavo.piggy.frag.acctnew;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.util.Consumer;

import butterknife.BindView;

import com.google.gson.GsonUtils;
import com.evlavo.datalib.api.TmsApi;
import com.evlavo.datalib.entity.BankInfo;
import com.evlavo.datalib.entity.CustCard;
import com.evlavo.datalib.entity.HbOneCerResult;
import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.fund.net.interfaces.IReqNetFinished;
import com.evlavo.fund.net.util.HandleErrorMgr;
import com.evlavo.h5.h5config.ParserUriZipResource;
import com.evlavo.lib.compont.Receiver;
import com.evlavo.lib.utils.FieldVerifyUtil;
import com.evlavo.lib.utils.LogUtils;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.lib.utils.ViewUtils;
import com.evlavo.piggy.account.idcardscan.IdCardScanHelper;
import com.evlavo.piggy.aty.AtyBindInput;
import com.evlavo.piggy.aty.AtyWebView;
import com.evlavo.piggy.base.AbsPiggyFrag;
import com.evlavo.piggy.component.AppPiggy;
import com.evlavo.piggy.component.ServiceMger;
import com.evlavo.piggy.data.AcctIdentifyStatus;
import com.evlavo.piggy.data.PiggyDataCache;
import com.evlavo.piggy.entity.BindInfo;
import com.evlavo.piggy.entity.NavInfo;
import com.evlavo.piggy.entity.UserCertInfo;
import com.evlavo.piggy.util.IntentLauncher;

import evlavo.android.piggy.R;
import evlavo.android.piggy.dialog.RatioDialog;
import evlavo.android.piggy.widget.WechatPwdEdt;

/**
 * 设置交易密码
 */
public class FragSetTradePwd extends AbsPiggyFrag implements IReqNetFinished {

    /**
     * Key under which finishFlow returns certInfo to the caller; it is added only when certWay is
     * "1".
     */
    public final static String BANK_INFO_KEY = "IT_BANK_INFO";

    /**
     * A result carrying this request code ends the flow as a success through finishSuccess.
     */
    private static final int REQUEST_REFRESH = 203;

    /**
     * Request code of the bind-card page opened with a prefilled card; its result may retry with a
     * blank page.
     */
    private static final int REQUEST_BIND_CARD = 204;

    /**
     * Request code of the blank bind-card page; any result from it moves on to proceedNext.
     */
    private static final int REQUEST_BIND_CARD_NEW = 205;
    @BindView(R.id.iv_change_pwd_show_hidden)
    ImageView mIvChangePwdStauts;
    @BindView(R.id.cpe_set_pwd)
    WechatPwdEdt mCellPwd;
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;
    @BindView(R.id.cb_agree)
    CheckBox mCheckbox;
    @BindView(R.id.cb_agree1)
    CheckBox mCheckbox1;
    // end xml

    private UserCertInfo certInfo;

    /**
     * Source tag read from the arguments and sent unchanged in the opening request.
     */
    private String fromSource3 = "";

    /**
     * Stays false only when no argument bundle is given; parseArgment defaults it to true when a
     * bundle lacks the key.
     */
    private boolean isRegisterPwd = false;

    // 交易密码
    private String tradePwd = "";

    /**
     * 开户后是否需要绑卡
     */
    private boolean needBindCard;

    /**
     * 开户认证方式
     */
    private String certWay;

    /**
     * 请求类型
     */
    private static final int TYPE_CERTIFY = 1;
    /**
     * These values double as the handle type that onReqNetFinished reads back from result.mReqOpt.
     * The address request uses 0, so its reply matches neither branch and is ignored.
     */
    private static final int TYPE_SET_PWD = 2;

    @Override
    protected void stepAllViews(View view, Bundle mSavedInstanceState) {
        // Submit stays disabled until the field reports exactly six characters.
        mTvSubmit.setEnabled(false);

        mCellPwd.setOnInputComplete(new WechatPwdEdt.InputCompleteListener() {
            @Override
            public void onComplete(final String input) {
                tradePwd = input;
            }

            @Override
            public void onChange(final String input) {
                tradePwd = input;
                // Re-evaluated on each change; deleting one digit from "123456" disables submit
                // again.
                if (input.toString().trim().length() == 6) {
                    mTvSubmit.setEnabled(true);
                } else {
                    mTvSubmit.setEnabled(false);
                }
            }
        });
    }

    @Override
    protected void parseArgment(Bundle arg) {
        if (arg != null) {
            // A bundle without this key is treated as register mode.
            isRegisterPwd = arg.getBoolean("KEY_REGISGER_PWD", true);

            if (isRegisterPwd) {
                certInfo = arg.getParcelable("IT_ENTITY");
                fromSource3 = arg.getString("IT_FROM", "");
                // The boolean under "IT_TYPE" decides whether opening is followed by card binding.
                needBindCard = arg.getBoolean("IT_TYPE");
                if (certInfo != null && certInfo.getUserBankInfo() != null) {
                    // certWay is read only in register mode; otherwise it stays null, so
                    // finishFlow never attaches certInfo and no binding starts.
                    certWay = certInfo.getUserBankInfo().getCertWay();
                }
            } else {
                // Set-password mode builds a bare certInfo holding only the ID number, which
                // validatePwd checks the password against.
                if (certInfo == null) {
                    certInfo = new UserCertInfo();
                }
                if (null != PiggyDataCache.getInstance().getUserInfo()) {
                    certInfo.setUserIdentNo(PiggyDataCache.getInstance().getUserInfo().idNo);
                }
            }
        }
    }

    @Override
    protected AcctIdentifyStatus.DialogType getMenuType() {
        return AcctIdentifyStatus.DialogType.MENU_DIALOG;
    }

    @Override
    protected int getFragLayoutId() {
        return R.layout.frag_set_trade_pwd;
    }

    @Override
    public boolean onKeyBack(boolean oK) {
        ViewUtils.showKeybord(getActivity().getCurrentFocus(), false);
        return super.onKeyBack(oK);
    }


    @Override
    public boolean onXmlBtClick(View v) {
        // The keyboard is hidden before any click is handled.
        ViewUtils.showKeybord(getActivity().getCurrentFocus(), false);
        switch (v.getId()) {
            case R.id.iv_change_pwd_show_hidden:
                togglePasswordVisibility();
                break;
            case R.id.tv_submit:
                // Only mCheckbox is required; mCheckbox1 is optional and is sent as agreeFlag in
                // submit.
                if (!mCheckbox.isChecked()){
                    pop("请先阅读并同意协议",true);
                    showToast("请先阅读并同意协议");
                    return true;
                }
                // validatePwd returns true for a bad password, so true here stops the submit and
                // consumes the click.
                if (validatePwd()) {
                    return true;
                }
                if (isRegisterPwd) {
                    submit(TYPE_CERTIFY);
                } else {
                    submit(TYPE_SET_PWD);
                }
                break;
            case R.id.tv_protocol_content1:
                openProtocolPage(0);
                break;
            case R.id.tv_protocol_content2:
                openProtocolPage(1);
                break;
            case R.id.tv_protocol_content3:
                openProtocolPage(2);
                break;
            default:
                break;
        }
        // Clicks not consumed above, including protocol links, still reach the base class.
        return super.onXmlBtClick(v);
    }

    private void togglePasswordVisibility() {
        // The icon follows the boolean returned by togglePasswordMask: true shows open_eye, false
        // shows close_eye.
        if (mCellPwd.togglePasswordMask()) {
            mIvChangePwdStauts.setImageResource(R.drawable.open_eye);
        } else {
            mIvChangePwdStauts.setImageResource(R.drawable.close_eye);
        }
    }


    /**
     * 校验交易密码，格式不符或包含在身份证号中时弹出提示
     *
     * @return 密码不合格时返回 true
     */
    private boolean validatePwd() {
        // Invalid when the format check fails, or when the ID number contains the password; an ID
        // number containing the digits 900101 rejects the password 900101. An empty ID number
        // skips the second test.
        boolean isInvalid = !FieldVerifyUtil.verifyTradePwd(tradePwd).isSuccess()
                || (!TextUtils.isEmpty(certInfo.getUserIdentNo()) && certInfo.getUserIdentNo().contains(tradePwd));
        if (isInvalid) {
            showPwdFormatError();
        }
        return isInvalid;
    }


    private void submit(int requestCode) {
        String agreeFlag = mCheckbox1.isChecked() ? "1" : "0";
        // The loading shown here is dismissed in onReqNetFinished for both request types.
        setLoading(true);
        switch (requestCode) {
            case TYPE_CERTIFY:
                // A missing bank info sends an empty bank code, not null.
                String bankCode = certInfo.getUserBankInfo() == null ? "" : certInfo.getUserBankInfo().getCode();
                String crsJson = GsonUtils.toJson(certInfo.getCrsInfo());
                TmsApi.certifyHboneOne(certInfo.getUserOpenMobile(), certInfo.getUserApplyDealNo(), certInfo.getUserBankMobile(),
                        certInfo.getUserRealName(), certInfo.getUserIdentNo(), certInfo.getUserBankAcct(), bankCode, certInfo.getUserHboneNo(), fromSource3, tradePwd,
                        certWay, certInfo.getUserCnapsNo(), crsJson, agreeFlag, requestCode, this);
                break;
            case TYPE_SET_PWD:
                TmsApi.setTxPassword(tradePwd, AppPiggy.getAppPiggy().getCustNo(),agreeFlag, requestCode, this);
                break;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result of the prefilled bind-card page.
        if (requestCode == REQUEST_BIND_CARD) {
            if (resultCode == Activity.RESULT_OK) {
                proceedNext();
            } else {
                // 绑卡失败
                if (data != null && data.getExtras() != null) {
                    // When binding fails, the "IT_ENTITY" extra carries an error message. An empty
                    // message opens the blank bind page directly; a non-empty one is shown first,
                    // and confirming the dialog opens the same blank page.
                    String msg = data.getExtras().getString("IT_ENTITY");
                    if (StrUtils.isEmpty(msg)) {
                        startBindCardEmpty();
                    } else {
                        showBindCardError(msg);
                    }
                } else if (resultCode == 0) {
                    proceedNext();
                } else {
                    startBindCardEmpty();
                }
            }
        } else if (requestCode == REQUEST_BIND_CARD_NEW) {
            proceedNext();
        } else if (requestCode == REQUEST_REFRESH) {
            finishSuccess();
        }
    }

    @Override
    public void onReqNetFinished(ReqResult<ReqNetOpt> result) {
        // A reply that arrives after the fragment has left its activity is dropped, and the
        // loading dialog is not dismissed.
        if (getActivity() == null) {
            return;
        }
        if (result.mReqOpt.getHandleType() == TYPE_SET_PWD) {
            setLoading(false);
            if (result.isSuccess()) {
                pop("交易密码设置成功", false);
                // The cache is set to reviewed at once, so AccountStatus checks pass before the
                // queued refresh completes.
                if (null != PiggyDataCache.getInstance().getUserInfo())
                    PiggyDataCache.getInstance().getUserInfo().userState = AccountStatus.STATE_REVIEWED;
                AppPiggy.getAppPiggy().getServiceMger().addTask(new ServiceMger.TaskBean("URL_ACCOUNT_USER_INFO", "1"));  // 通知刷新账户信息
                // 交易密码设置成功后直接回到原调用页面
                IntentLauncher.finishOk(this, null);
            } else {
                // On failure the page stays open, so the user can enter the password again.
                HandleErrorMgr.handTradeErr(result.mErr, true);
            }
        } else if (result.mReqOpt.getHandleType() == TYPE_CERTIFY) {
            setLoading(false);
            LogUtils.d("HANDLER_REQUEST_CERTICATION====" + result.toString());
            if (result.isSuccess() && result.mData != null) {
                // The server's returned state replaces the cached one; proceedNext later checks it
                // through AccountStatus.isOpenedWithPwd.
                String userState = ((HbOneCerResult) result.mData).getUserState();
                if (null != PiggyDataCache.getInstance().getUserInfo())
                    PiggyDataCache.getInstance().getUserInfo().userState = userState;
                // 通知刷新账户信息
                AppPiggy.getAppPiggy().getServiceMger().addTask(new ServiceMger.TaskBean("URL_ACCOUNT_USER_INFO", "1"));
                // 开户成功，提交地址信息
                TmsApi.updateKycAddress(certInfo.getUserHboneNo(), certInfo.getUserAddress(),  0,  this);
                // Binding starts only when certWay is "1" and needBindCard is true; every other
                // combination goes straight to proceedNext.
                if (StrUtils.equals("1", certWay)) {// 按认证方式判断是否进入绑卡流程
                    if (needBindCard) {
                        prepareBindCard();
                    } else {
                        proceedNext();
                    }
                } else {
                    proceedNext();
                }
            } else {// 开户失败
                HandleErrorMgr.handTradeErr(result.mErr, true);
                // A failed opening ends the flow with the flag false.
                finishFlow(false);
            }
        }
    }


    private void showPwdFormatError() {
        new RatioDialog.RatioDialogBuilder(getActivity()).setTitle("交易密码格式错误")
                .setContent("交易密码应为6位纯数字,且不能为连续数字、重复数字或身份证上的生日数字")
                .setSubmitText("我知道了")
                .setSubmitListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).build().show();
    }

    /**
     * 打开对应的协议页面
     */
    private void openProtocolPage(int index) {
        Bundle args = new Bundle();
        String url = "";
        // Index 0 and 1 pick the first two agreements; any other index opens the third.
        if (index == 0) {
            args.putString("IT_NAME", "示例基金网交易服务协议");
            url = ParserUriZipResource.getUrlWithKey("XIEYI_TRADE");
        } else if (index == 1) {
            args.putString("IT_NAME", "投资人权益须知");
            url = ParserUriZipResource.getUrlWithKey("INVESTORS_RIGHTS");
        } else {
            args.putString("IT_NAME", "默认回款方式设置服务协议");
            url = ParserUriZipResource.getUrlWithKey("FINADIRECT_XIEYI");
        }

        args.putString("IT_URL", url);
        // Opened with request code 1, which onActivityResult does not handle, so returning from
        // the page does nothing.
        IntentLauncher.launchFromObject(this, AtyWebView.class, args, false, 1, null);
    }

    private void setLoading(boolean isLoading) {
        if (isLoading) {
            showDefaultLoading();

        } else {
            dismissLoadingDialog();
        }
    }

    @Override
    public String getFragTitle() {
        return "设置交易密码";
    }

    private void finishSuccess() {
        finishFlow(true);
    }

    /**
     * 准备绑卡流程
     */
    private void prepareBindCard() {
        // Without certInfo or its bank info, nothing is launched.
        if (certInfo == null) {
            return;
        }
        BankInfo bank = certInfo.getUserBankInfo();
        if (bank == null) {
            return;
        }
        CustCard card = new CustCard(certInfo.getUserBankAcct(), bank.getCode(),
                certInfo.getUserProvinceCode(), certInfo.getUserCnapsNo(),
                bank.getBankName(), bank.getSpNumber());
        startBindCardPage(card);
    }

    /**
     * 启动绑卡页面
     */
    private void startBindCardPage(CustCard card) {
        NavInfo navInfo = new NavInfo(0, 15);
        Bundle mBundle = new Bundle();
        BindInfo bindInfo = new BindInfo();
        bindInfo.setFuncType(1);
        bindInfo.setNavInfo(navInfo);
        // Marks the card as prefilled; startBindCardEmpty sets this flag to false and passes no
        // card.
        bindInfo.setmExtParmsFucBind(true);
        bindInfo.setCustCard(card);
        mBundle.putParcelable("IT_BEAN", bindInfo);
        mBundle.putString("IT_FROM", getFragTitle());

        IntentLauncher.launchFromObject(this, AtyBindInput.class, mBundle, true, REQUEST_BIND_CARD, null);
    }

    /**
     * 绑卡异常提示框
     */
    private void showBindCardError(String errMsg) {

        new RatioDialog.RatioDialogBuilder(getActivity())
                .setTitle("发起绑卡")
                .setContent(errMsg)
                .setSubmitText("确认")
                .setSubmitListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startBindCardEmpty();
                    }
                }).build().show();

    }

    /**
     * 跳转到绑卡页面
     */
    private void startBindCardEmpty() {
        NavInfo navInfo = new NavInfo(0, 15);
        Bundle mBundle = new Bundle();
        mBundle.putBoolean("IT_TYPE", true);
        BindInfo bindInfo = new BindInfo();
        bindInfo.setFuncType(1);
        bindInfo.setNavInfo(navInfo);
        bindInfo.setmExtParmsFucBind(false);
        bindInfo.setCustCard(null);
        mBundle.putParcelable("IT_BEAN", bindInfo);
        mBundle.putString("IT_FROM", getFragTitle());

        IntentLauncher.launchFromObject(this, AtyBindInput.class, mBundle, true, REQUEST_BIND_CARD_NEW, null);
    }

    /**
     * 结束流程并返回结果
     *
     * @param success 是否成功
     */
    private void finishFlow(boolean success) {
        Bundle bundle = new Bundle();
        // "IT_ENTITY" carries the success flag; certInfo is added only for certWay "1".
        bundle.putBoolean("IT_ENTITY", success);
        if (StrUtils.equals("1", certWay)) {
            bundle.putParcelable(BANK_INFO_KEY, certInfo);
        }

        if (success) {
            Bundle bundleActivity = new Bundle();
            // On success, a certify-success bundle is broadcast app-wide before the hosting
            // activity is finished.
            bundleActivity.putString("IT_TYPE", "TaskType_CertifySuccess");
            Receiver.instance(AppPiggy.getAppPiggy()).sendBroadcast(0, bundleActivity);
            // The activity is finished only if it exists and is not already finishing.
            if (getPiggyActivity() != null && !getPiggyActivity().isFinishing()) {
                IntentLauncher.finishOk(this.getPiggyActivity(), bundle);
            }
        } else {
            IntentLauncher.finishOk(this, bundle);
        }
    }

    private void proceedNext() {
        // 有红包标记时添加领券任务
        if (!StrUtils.isEmpty(AppPiggy.getAppPiggy().getsF().getString("CXG_COUPON_FLAG", ""))) {
            AppPiggy.getAppPiggy().getServiceMger().addTask(new ServiceMger.TaskBean("URL_DRAW_COUPON", "20155"));
        }
        // Users registered by OCR whose cached state is reviewed with a password set must upload
        // the ID card first. The flow finishes only when the upload callback reports true; false
        // leaves the page open.
        if (certInfo.isUserRegByOcr() && AccountStatus.isOpenedWithPwd()) {
            IdCardScanHelper.startIdCardUpload(getActivity(), false, new Consumer<Boolean>() {
                @Override
                public void accept(Boolean aBoolean) {
                    if (aBoolean) {
                        finishSuccess();
                    }
                }
            });
        } else {
            finishSuccess();
        }

    }
}
