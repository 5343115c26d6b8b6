/*
 * Runs the bind-bank-card step of account opening: the user types or scans a card number, its
 * first six digits are looked up as a card bin, and the bin's bank code is matched against the
 * supported-bank list before a city is picked. Five boolean flags (bankSupported, bankSelected,
 * citySelected, cardValid, agreed) together gate the submit button through updateSubmitEnabled,
 * and every handler that changes one of them calls it. Network answers all arrive in
 * onReqNetFinished and are told apart by request type, while a refreshed supported-bank list
 * arrives by broadcast and is read back from PiggyDataCache. On submit, trade notices are fetched
 * first, then continueBinding stores the card in certInfo and opens either trade-password setup or
 * another verification page, whose OK result finishes this step.
 */
package com.evlavo.piggy.frag.acctnew;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.evlavo.bankocr.AtyBankOcrScan;
import com.evlavo.datalib.api.TmsApi;
import com.evlavo.datalib.entity.BankInfo;
import com.evlavo.datalib.entity.CityCityDto;
import com.evlavo.datalib.entity.CityProvDto;
import com.evlavo.datalib.entity.CustCard;
import com.evlavo.datalib.entity.HbOneSupportBanks;
import com.evlavo.datalib.entity.TradeNotice;
import com.evlavo.datalib.entity.TradeNotices;
import com.evlavo.datalib.entity.common.CardBin;
import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.fund.net.interfaces.IReqNetFinished;
import com.evlavo.fund.net.util.HandleErrorMgr;
import com.evlavo.lib.utils.FieldVerifyUtil;
import com.evlavo.lib.utils.LogUtils;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.lib.utils.VerifyUtil;
import com.evlavo.lib.utils.ViewUtils;
import com.evlavo.piggy.aty.AtyFrag;
import com.evlavo.piggy.base.AbsNoticeFrag;
import com.evlavo.piggy.component.AppPiggy;
import com.evlavo.piggy.component.ServiceMger;
import com.evlavo.lib.compont.WeakHandler;
import com.evlavo.piggy.data.PiggyDataCache;
import com.evlavo.piggy.data.UserHelper;
import com.evlavo.piggy.entity.UserCertInfo;
import com.evlavo.piggy.frag.FragCitySlt;
import com.evlavo.piggy.frag.FragSltBindBk;
import com.evlavo.piggy.help.ActivityStack;
import com.evlavo.piggy.help.CustCardUtils;
import com.evlavo.piggy.lib.ColorClickSpan;
import com.evlavo.piggy.permission.PermissionHelper;
import com.evlavo.piggy.util.IntentLauncher;
import com.evlavo.piggy.util.ImageLoadHelper;
import com.evlavo.piggy.util.TempTools;

import evlavo.android.piggy.R;
import evlavo.android.piggy.dialog.RatioDialog;
import evlavo.android.piggy.widget.ClearableEdittext;

import java.util.List;

/**
 * 开户 绑定银行卡
 */
public class FragAccountOpenStep3 extends AbsNoticeFrag implements IReqNetFinished, FragCitySlt.CitySelectListener, FragSltBindBk.BankSelectListener, ClearableEdittext.TextChangeListener {
    private static final String CLASS_NAME = "com.evlavo.piggy.frag.acctnew.FragAccountOpenStep3";
    /**
     * 授权书签约人姓名、证件号
     */
    public static final String AUTH_PAY_SIGN_NAME_KEY = "AUTH_PAY_SIGN_NAME";
    public static final String AUTH_PAY_SIGN_IDNO_KEY = "AUTH_PAY_SIGN_IDNO";

    /**
     * Handle types passed to TmsApi; onReqNetFinished switches on them, so each must stay
     * distinct.
     */
    private static final int REQ_TYPE_BANKS = 1;
    private static final int REQ_TYPE_CARD_BIN = 2;
    private static final int REQ_TYPE_NOTICE = 3;
    /**
     * Request codes for startActivityForResult, compared in onActivityResult.
     */
    private static final int REQ_SCAN = 202;
    private static final int REQ_AUTH_PAGE = 203;

    private static final int MSG_DELAYED_QUERY = 100;
    /**
     * Minimum gap between two accepted taps on the scan button.
     */
    private static final long SCAN_INTERVAL_MS = 1000;

    @BindView(R.id.lay_city_select) View mLaySelectCity;
    @BindView(R.id.cb_agree) CheckBox mCbAgreeAuth;
    @BindView(R.id.tv_protocol) TextView mTvProtocol;
    @BindView(R.id.et_card_num) ClearableEdittext mCetCardId;
    @BindView(R.id.tv_submit) TextView mTvSubmit;
    @BindView(R.id.tv_unsupport_sign) TextView mTvUnsupportSign;
    @BindView(R.id.tv_city_name) TextView mTvCityName;
    @BindView(R.id.select_bank_type) TextView mTvBankName;
    @BindView(R.id.iv_bank_icon) ImageView mIvBankIcon;

    /**
     * Filled by the REQ_TYPE_BANKS answer or by loadCachedBanks; while bankList is null the bank
     * picker opens without the list bundle.
     */
    private List<BankInfo> bankList;
    private HbOneSupportBanks supportBanks;
    private final static int CARD_PREFIX_LENGTH = 6;

    /**
     * userName and idNo come from parseArgment; cardNo holds the digits without spaces and is
     * re-read from the formatter before submit and before opening the agreement.
     */
    private String userName, idNo, cardNo;
    /**
     * The prefix most recently asked for; the empty string means no prefix yet, which
     * onTextChanged treats as a reason to query.
     */
    private String binPrefix = "";

    private BankInfo selectedBank = null;
    private CityProvDto selectedProvince;
    private CityCityDto selectedCity;
    private FragCitySlt citySelector;
    /**
     * Replaced by the IT_ENTITY argument in parseArgment; collects bank, city, name and id and is
     * handed to the next page.
     */
    private UserCertInfo certInfo = new UserCertInfo();
    private SpacingTextWatcher cardNoFormatter;
    private CardBin cardBin;

    /**
     * Only agreed starts true here, matching the checkbox's initial checked state; the other flags
     * start false, so submit stays disabled until each is earned.
     */
    private boolean bankSelected, citySelected, cardValid, agreed = true;
    /**
     * queryInFlight and inFlightPrefix let queryCardBin keep one bin request outstanding and let
     * its answer be checked against the latest binPrefix.
     */
    private boolean bankSupported, queryInFlight;
    private String inFlightPrefix;
    /**
     * Expected card length from the bin answer; 0 means unknown and skips the length check in
     * validateInput.
     */
    private int cardNoLength;

    private long lastScanTime = 0;

    /**
     * 查询卡bin，已在查询中时不重复请求
     */
    private void queryCardBin(String binNo) {
        // Cleared before any request so city selection is refused and the next updateSubmitEnabled
        // keeps submit off until a bin answer matches a supported bank.
        bankSupported = false;
        // Only one bin request is outstanding at a time. If a prefix change arrives while one is
        // in flight, the earlier answer is discarded and the latest prefix is queried then.
        // queryInFlight is reset only in the REQ_TYPE_CARD_BIN branch of onReqNetFinished.
        if (!queryInFlight) {
            queryInFlight = true;
            inFlightPrefix = binNo;
            TmsApi.queryBankCardBin(binNo, REQ_TYPE_CARD_BIN, this);
        }
    }

    /**
     * Collapses rapid edits into one bin query: callers remove any pending MSG_DELAYED_QUERY
     * before posting a new one, and the message is ignored once binPrefix is empty.
     */
    private WeakHandler handler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == MSG_DELAYED_QUERY && !TextUtils.isEmpty(binPrefix)) {
                queryCardBin(binPrefix);
            }
            // Returning false lets the Handler's own handleMessage run after this callback.
            return false;
        }
    });

    /**
     * Hides the keyboard first; branches that return true consume the click, the others fall
     * through to the base class.
     */
    @Override public boolean onXmlBtClick(View view) {
        ViewUtils.showKeybord(getActivity().getCurrentFocus(), false);
        switch (view.getId()) {
            case R.id.iv_scan:
                // Example: taps at 5000 ms and 5600 ms differ by 600, not more than 1000, so the
                // second is dropped; Math.abs also lets a tap through if the clock moved
                // backwards.
                if (Math.abs(lastScanTime - System.currentTimeMillis()) > SCAN_INTERVAL_MS) {
                    lastScanTime = System.currentTimeMillis();
                    scanBankCard();
                }
                break;
            case R.id.lay_city_select:
                // The city list is loaded per bank code, so a supported bin and a chosen bank are
                // both required first.
                if (!bankSupported) {
                    showToast("输入的银行卡号暂不支持");
                    return true;
                }
                if (selectedBank == null) {
                    showToast("请选择银行");
                    return true;
                }
                // onBankSelected creates a fresh selector when the bank changes; a reused one is
                // told the previous province and city so the choice is restored.
                if (citySelector == null) {
                    citySelector = FragCitySlt.newInstance(null, null, this);
                } else {
                    if (selectedProvince != null) {
                        citySelector.setPendingSelection(selectedCity.getCityCode(), selectedProvince.getProvCode());
                    } else {
                        citySelector.setPendingSelection(null, null);
                    }
                }
                citySelector.loadData(selectedBank.getCode());
                showChildFrag(citySelector, null);
                return true;
            case R.id.lay_bank_select://卡片选择器
                FragSltBindBk sltBankFrag = FragSltBindBk.newInstance(null, "", this);
                // With a loaded list the picker receives the whole supportBanks parcel under
                // IT_ENTITY; otherwise it gets no bundle.
                if (bankList != null) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("IT_ENTITY", supportBanks);
                    showChildFrag(sltBankFrag, bundle);
                } else {
                    showChildFrag(sltBankFrag, null);
                }
                break;
            case R.id.tv_submit:
                // The formatter's text is read again here because cardNo may hold only a scanned
                // prefix.
                cardNo = cardNoFormatter.getText();
                // validateInput returns true when a check failed, so true stops the submit here.
                if (validateInput()) {
                    return true;
                }
                if (selectedBank != null) {
                    // Asks for trade notices for this customer, card and bank, with tip id "22"
                    // and "2" or "1" depending on login state; the answer lands in the
                    // REQ_TYPE_NOTICE branch.
                    TmsApi.queryTradeNotices(UserHelper.getCustNo(), cardNo, selectedBank.getCode(), UserHelper.isLoggedIn() ? "2" : "1", "22", REQ_TYPE_NOTICE, this);
                    showLoading();
                } else {
                    LogUtils.pop("请选择银行卡后重试");
                }
                break;
        }
        return super.onXmlBtClick(view);
    }


    /**
     * 校验输入的银行卡号及其他信息
     */
    private boolean validateInput() {
        // Checks run in order agreement, name, id, bank, card length; the first failure shows its
        // message and returns true, and false means all passed.
        if (!mCbAgreeAuth.isChecked()) {
            pop("请先阅读且同意协议", true);
            return true;
        }
        //Step 1  基本信息是否填写正确
        if (!FieldVerifyUtil.verifyUserName(userName).isSuccess()) {
            pop("请输入正确的姓名", false);
            return true;
        }
        if (!FieldVerifyUtil.verifyId(idNo).isSuccess()) {
            pop("身份证号码格式不正确,请检查", false);
            return true;
        }
        //Step 2 判断银行卡信息是否填写正确
        if (selectedBank == null) {
            pop("银行卡信息不正确", false);
            return true;
        }

        // 支持的银行，验证银行卡号长度
        if (bankSupported && cardNoLength != 0) {
            if (cardNo.length() != cardNoLength) {
                pop("输入的银行卡号长度有误，请检查后再试", false);
                return true;
            }
        }
        return false;
    }


    @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_not_bindcard, menu);
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_what_bind_card) {
            // The menu item only opens the skip flow; the base class still receives the selection.
            skipBinding();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 暂不绑定
     */
    private void skipBinding() {
        // Name and id are checked again before the confirm dialog; confirming stores them in
        // certInfo with an empty BankInfo and opens trade-password setup.
        if (certInfo != null) {
            if (!FieldVerifyUtil.verifyUserName(userName).isSuccess()) {
                pop("请输入正确的姓名", false);
                return;
            }
            if (!FieldVerifyUtil.verifyId(idNo).isSuccess()) {
                pop("身份证号码格式不正确,请检查", false);
                return;
            }
            new RatioDialog.RatioDialogBuilder(getActivity())
                    .setTitle("暂不绑卡").setContent("跳过后，您可以在\"我的银行卡\"中继续完成验证。")
                    .setCancelText("取消")
                    .setCancelListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).setSubmitText("确定")
                    .setSubmitListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Uppercasing keeps letters in the id in the same case as parseArgment
                            // stores them.
                            certInfo.setUserIdentNo(idNo.toUpperCase());
                            certInfo.setUserRealName(VerifyUtil.replaceUserNameIllegal(userName));
                            BankInfo bankInfo = new BankInfo();
                            // certWay为1时直接进入设置交易密码
                            bankInfo.setCertWay("1");
                            certInfo.setUserBankInfo(bankInfo);
                            // false marks that no new card is bound, unlike continueBinding which
                            // passes true.
                            goSetTradePwd(false);
                        }
                    }).setCancelable(false).build().show();
        } else {
            LogUtils.pop("未获取到数据,请重试");
        }
    }

    /**
     * Prefills name, id, card number, city, bank name and bank icon from the UserCertInfo under
     * IT_ENTITY; the supported-bank request is sent whether or not a bundle came.
     */
    @Override protected void parseArgment(Bundle bundle) {
        if (bundle != null) {
            certInfo = bundle.getParcelable("IT_ENTITY");
            userName = certInfo.getUserRealName();
            idNo = certInfo.getUserIdentNo().toUpperCase();
            // Only the bank object is restored; bankSelected stays false, so submit waits for a
            // bin answer to select a bank again.
            selectedBank = certInfo.getUserBankInfo();
            if (!StrUtils.isEmpty(certInfo.getUserBankAcct())) {
                mCetCardId.setText(certInfo.getUserBankAcct());
            }
            if (!StrUtils.isEmpty(certInfo.getUserCityName())) {
                mTvCityName.setText(certInfo.getUserCityName());
            }
            if (certInfo.getUserBankInfo() != null) {
                if (!StrUtils.isEmpty(certInfo.getUserBankInfo().getBankName())) {
                    mTvBankName.setText(certInfo.getUserBankInfo().getBankName());
                }
                if (!StrUtils.isEmpty(certInfo.getUserBankInfo().getCode())) {
                    ImageLoadHelper.loadImage(ImageLoadHelper.buildImageUrl(certInfo.getUserBankInfo().getCode()), mIvBankIcon);
                }
            }
        }
        requestSupportBanks();
    }

    private void requestSupportBanks() {
        TmsApi.querySupportBanks("", REQ_TYPE_BANKS, this);
    }

    @Override protected void stepAllViews(View view, Bundle savedInstanceState) {
        // Submit and city selection start disabled until a card bin and bank are settled.
        mCetCardId.setClearType(2);
        mCetCardId.setmTextChangeListen(this);
        mTvSubmit.setEnabled(false);
        mLaySelectCity.setEnabled(false);
        setupAgreementText();
        // The formatter takes 24 and the bank-card spacing type; its getText is where cardNo is
        // read for submit and the agreement page.
        cardNoFormatter = new SpacingTextWatcher(mCetCardId, 24).setSpaceType(SpacingTextWatcher.SpaceType.SPACE_TYPE_BANK_CARD);
        mCbAgreeAuth.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Mirrors the checkbox into agreed so updateSubmitEnabled can include it.
                agreed = isChecked;
                updateSubmitEnabled();
            }
        });
        // Registers the host activity so onDestroy can finish the activities tied to this step.
        ActivityStack.getInstance().push(getActivity());
    }

    private void updateSubmitEnabled() {
        // All five flags must be true; any one false disables submit.
        mTvSubmit.setEnabled(bankSupported && bankSelected && citySelected && cardValid && agreed);
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_SCAN) {
            // A cancelled scan returns no intent, which leaves the form unchanged.
            if (data == null) {
                return;
            }
            String cardNo = data.getStringExtra("scan_result");
            if (!TextUtils.isEmpty(cardNo)) {
                cardValid = true;
                mCetCardId.setText(cardNo);
                // Caps further input at the scanned length, so the user cannot type past the
                // scanned number.
                mCetCardId.setFilters(new InputFilter[] {new InputFilter.LengthFilter(cardNo.length())});
                // Takes the first CARD_PREFIX_LENGTH characters of the formatted text as the bin
                // prefix.
                String prefix = cardNoFormatter.getText().substring(0, CARD_PREFIX_LENGTH);
                // cardNo briefly holds only the prefix; submit and the agreement page re-read the
                // full number from the formatter.
                this.cardNo = prefix;
                if (!TextUtils.isEmpty(prefix) && prefix.length() == CARD_PREFIX_LENGTH) {
                    this.binPrefix = prefix;
                    // Any pending query is dropped and a new one is posted 500 ms later with the
                    // scanned prefix.
                    handler.removeMessages(MSG_DELAYED_QUERY);
                    handler.sendEmptyMessageDelayed(MSG_DELAYED_QUERY, 500L);
                }
            }
        } else if (requestCode == REQ_AUTH_PAGE && resultCode == Activity.RESULT_OK) {
            // When the verification or password page finishes with OK, its extras are passed on
            // and this page finishes with OK too.
            IntentLauncher.finishOk(this, IntentLauncher.extrasOf(data));
        }
    }

    @Override public void onReqNetFinished(ReqResult<ReqNetOpt> reqResult) {
        // Answers that arrive after the fragment left its activity are ignored.
        if (getActivity() != null) {
            switch (reqResult.mReqOpt.getHandleType()) {
                case REQ_TYPE_BANKS:
                    // The list is kept for the bank picker and for matchSupportedBank; a failed
                    // request goes to HandleErrorMgr and leaves the list null.
                    if (reqResult.isSuccess() && reqResult.mData != null) {
                        supportBanks = (HbOneSupportBanks) reqResult.mData;
                        bankList = supportBanks.getBankList();
                        return;
                    } else {
                        HandleErrorMgr.handTradeErr(reqResult.mErr, true);
                        return;
                    }
                case REQ_TYPE_CARD_BIN:
                    // Cleared first so that the re-query below can be sent. Example: a request for
                    // 111111 is outstanding when the user changes the prefix to 222222; the 111111
                    // answer is dropped and 222222 is requested.
                    queryInFlight = false;
                    if (!StrUtils.equals(inFlightPrefix, binPrefix)) {
                        queryCardBin(binPrefix);
                        break;
                    }
                    if (reqResult.isSuccess()) {
                        CardBin bin = (CardBin) reqResult.mData;
                        if (bin != null) {
                            String cardType = bin.getBankCardType();
                            // A card type of "2" is refused with the credit-card message and all
                            // bank and bin state is dropped.
                            if (!StrUtils.isEmpty(cardType) && "2".equals(cardType)) {
                                pop("暂不支持绑定信用卡", false);
                                bankSupported = false;
                                bankSelected = false;
                                selectedBank = null;
                                this.cardBin = null;
                            } else {
                                this.cardBin = bin;
                                // May call onBankSelected when the bin's bank code is in the list,
                                // which resets the city if the bank changed.
                                matchSupportedBank();
                                // A cached list younger than 60000 ms is used at once to refresh
                                // the cert way; otherwise a reload task is queued, and its
                                // broadcast later runs loadCachedBanks.
                                if (PiggyDataCache.isCacheFileValid("URL_HB_ONE_SUPPORT_BANKS", 60000L)) {
                                    refreshCertWay();
                                } else {
                                    AppPiggy.getAppPiggy().getServiceMger().addTask(new ServiceMger.TaskBean("URL_HB_ONE_SUPPORT_BANKS", "2"));
                                }
                                try {
                                    // A missing or non-numeric length throws here, is caught, and
                                    // leaves the previous cardNoLength in place.
                                    this.cardNoLength = Integer.valueOf(bin.getBankAcctLength());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            // A successful answer without data clears the bank; a failed answer
                            // changes nothing, and bankSupported stays false from queryCardBin.
                            clearSelectedBank();
                        }
                    }
                    updateSubmitEnabled();
                    break;
                case REQ_TYPE_NOTICE:
                    hideLoading();
                    // Only a notice with tip id "22" triggers the confirm dialog; an empty list or
                    // no match goes straight to continueBinding, and a failed request only shows a
                    // retry message.
                    TradeNotice bindCardNotice = null;
                    if (reqResult != null && reqResult.isSuccess()) {
                        TradeNotices notices = (TradeNotices) reqResult.mData;
                        if (notices != null && notices.getListNotice() != null && !notices.getListNotice().isEmpty()) {
                            for (TradeNotice notice : notices.getListNotice()) {
                                if (StrUtils.equals("22", notice.getTipId())) {
                                    bindCardNotice = notice;
                                    break;
                                }
                            }
                            if (bindCardNotice != null) {
                                showBindNoticeDialog(bindCardNotice);
                            } else {
                                continueBinding();
                            }
                        } else {
                            continueBinding();
                        }
                    } else {
                        LogUtils.pop("未获取到数据,请重试");
                    }
                    break;
            }
        }
    }

    /**
     * 绑卡提示
     */
    private void showBindNoticeDialog(TradeNotice notice) {
        // Non-cancelable; "绑定" goes on to continueBinding and the cancel button only dismisses,
        // leaving the user on this page.
        new RatioDialog.RatioDialogBuilder(getActivity())
                .setContent(notice.getTipMsg()).setCancelText("取消")
                .setCancelListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setSubmitText("绑定")
                .setSubmitListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        continueBinding();
                    }
                }).setCancelable(false).build().show();
    }

    /**
     * 继续绑卡
     */
    private void continueBinding() {
        certInfo.setUserBankInfo(selectedBank);//新选择的银行
        certInfo.setUserIdentNo(idNo.toUpperCase());
        certInfo.setUserRealName(FieldVerifyUtil.replaceUserNameIllegal(userName));
        certInfo.setUserBankAcct(cardNo);
        // The cert way of the selected bank decides the next page: empty reloads the bank list,
        // "1" opens trade-password setup, anything else opens FragQuickValidStep1.
        String certWay = selectedBank.getCertWay();

        if (StrUtils.isEmpty(certWay)) {
            // Loading is hidden by onReceiveBroadcast when the reload finishes; refreshCertWay
            // then updates the selected bank, and the user must submit again.
            showLoading();
            // 重新获取支持银行列表
            AppPiggy.getAppPiggy().getServiceMger().addTask(new ServiceMger.TaskBean("URL_HB_ONE_SUPPORT_BANKS", "2"));
        } else {
            if (StrUtils.equals("1", certWay)) {//密码
                goSetTradePwd(true);
            } else {//其他验证方式
                Bundle mBundle = new Bundle();
                mBundle.putString("IT_FRAG_NAME", FragQuickValidStep1.class.getName());
                mBundle.putParcelable("IT_ENTITY", certInfo);
                // Launched with REQ_AUTH_PAGE so an OK result also finishes this page in
                // onActivityResult.
                IntentLauncher.launchFromObject(this, AtyFrag.class, mBundle, true, REQ_AUTH_PAGE, null);
            }
        }
    }

    private void scanBankCard() {
        // Granted permission starts the scanner; denial shows the camera-permission dialog.
        PermissionHelper.requestCameraPermission(this, this::startBankOcrScan, this::showCameraPermissionDialog);
    }

    private void startBankOcrScan(List<String> grantedList) {
        Intent intent = new Intent(getActivity(), AtyBankOcrScan.class);
        intent.putExtra("devCode", "YOUR_OCR_DEV_CODE");
        // The scanned number comes back as the "scan_result" extra under REQ_SCAN.
        startActivityForResult(intent, REQ_SCAN);
    }

    private void showCameraPermissionDialog(List<String> deniedList) {
        TempTools.showCameraPermissDialog(getPiggyActivity());
    }

    /**
     * 设置交易密码
     */
    private void goSetTradePwd(boolean newCard) {
        Bundle mBundle = new Bundle();
        mBundle.putString("IT_FRAG_NAME", FragSetTradePwd.class.getName());
        mBundle.putParcelable("IT_ENTITY", certInfo);
        // IT_TYPE tells the password page whether a new card was bound.
        mBundle.putBoolean("IT_TYPE", newCard);
        IntentLauncher.launchFromObject(this, AtyFrag.class, mBundle, true, REQ_AUTH_PAGE, null);
    }

    @Override public boolean onReceiveBroadcast(int resultCode, Bundle bundle) {
        // Only completion of the support-bank task is handled; every broadcast returns true.
        if ("URL_HB_ONE_SUPPORT_BANKS".equals(bundle.getString("IT_TYPE"))) {
            hideLoading();
            loadCachedBanks();
        }
        return true;
    }

    @Override public void onDestroy() {
        // Paired with the push in stepAllViews.
        ActivityStack.getInstance().finishActivitiesOf(FragAccountOpenStep3.class);
        super.onDestroy();
    }

    private void setupAgreementText() {
        // Builds the checkbox label from plain text plus a clickable title; LinkMovementMethod is
        // needed for the span to receive the click.
        SpannableStringBuilder builder = new SpannableStringBuilder("我已阅读并同意");
        SpannableString authLink = new SpannableString("《银行自动转账授权书》");
        authLink.setSpan(new ColorClickSpan().setListener(new ColorClickSpan.OnSpanClickListener() {
            @Override public void onSpanClick(View widget) {
                openAgreementPage();
            }
        }), 0, authLink.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(authLink);
        mCbAgreeAuth.setText(builder);
        mCbAgreeAuth.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void openAgreementPage() {
        // Reads the current card number so the agreement shows what is typed now; with no bank
        // selected, code, name and sp number are sent as empty strings.
        cardNo = cardNoFormatter.getText();
        String code = "";
        String bankName = "";
        String spNumber = "";
        if (selectedBank != null) {
            code = selectedBank.getCode();
            bankName = selectedBank.getBankName();
            spNumber = selectedBank.getSpNumber();
        }
        Bundle bundle = CustCardUtils.buildBundle(3,
                new CustCard(this.cardNo, code, certInfo.getUserProvinceCode(), certInfo.getUserCnapsNo(), bankName, spNumber));
        bundle.putBoolean("IT_TYPE", false);
        bundle.putBoolean("IT_FROM", true);
        bundle.putString("IT_NAME", "《银行自动转账授权书》");
        // Name and id go under the public keys so the agreement page can show the signer.
        bundle.putString(AUTH_PAY_SIGN_NAME_KEY, userName);
        bundle.putString(AUTH_PAY_SIGN_IDNO_KEY, idNo);
        launchFrag(FragAuthPaysign.class.getName(), bundle);
    }

    @Override public void onCitySelected(CityProvDto cityProvDto, CityCityDto cityCityDto) {
        // A null city clears the choice and empties the city fields in certInfo;
        // matchSupportedBank uses that to reset. A non-null city expects a non-null province.
        if (cityCityDto != null) {
            citySelected = true;
            selectedCity = cityCityDto;
            selectedProvince = cityProvDto;
            updateCityText(cityProvDto.getProvName(), cityCityDto.getCityName());
            certInfo.setUserProvinceCode(cityProvDto.getProvCode());
            certInfo.setUserCnapsNo(cityCityDto.getCnapsNo());
            certInfo.setUserCityName(cityCityDto.getCityName());
        } else {
            citySelected = false;
            mTvCityName.setText("");
            mTvCityName.setHint("请选择");
            certInfo.setUserProvinceCode("");
            certInfo.setUserCnapsNo("");
            certInfo.setUserCityName("");
        }
        updateSubmitEnabled();
    }

    private void updateCityText(String provName, String cityName) {
        // Hot cities show the city name alone; others show province and city joined by a space.
        if (FragCitySlt.isHotCity(provName)) {
            mTvCityName.setText(cityName);
        } else {
            mTvCityName.setText(provName + " " + cityName);
        }
    }

    @Override public void onBankSelected(BankInfo bankInfo) {
        // A null bank or one with an empty code clears the selection instead.
        if (bankInfo != null && !StrUtils.isEmpty(bankInfo.getCode())) {
            mLaySelectCity.setEnabled(true);
            bankSelected = true;
            String code = bankInfo.getCode();
            if (!TextUtils.isEmpty(code)) {
                // Compared by reference, so an equal but distinct BankInfo still counts as a new
                // bank and resets the city.
                if (bankInfo != selectedBank) {
                    selectedBank = bankInfo;
                    citySelector = FragCitySlt.newInstance(null, null, this);
                    citySelector.loadData(selectedBank.getCode());
                    citySelected = false;
                    mTvCityName.setText("");
                    mTvCityName.setHint("请选择");
                    certInfo.setUserProvinceCode("");
                    certInfo.setUserCnapsNo("");
                    certInfo.setUserCityName("");
                    mTvBankName.setText(selectedBank.getBankName());
                    ViewUtils.setVisibility(mIvBankIcon, View.VISIBLE);
                    ImageLoadHelper.loadImage(ImageLoadHelper.buildImageUrl(code), mIvBankIcon);
                }
                // Clears any unsupported-bank tip, which also re-evaluates submit.
                showUnsupportTip(null);
            }
        } else {
            clearSelectedBank();
        }
        updateSubmitEnabled();
    }

    /**
     * Drops the bin and bank and disables city selection; bankSupported and the chosen city are
     * left as they are.
     */
    private void clearSelectedBank() {
        cardBin = null;
        mLaySelectCity.setEnabled(false);
        selectedBank = null;
        bankSelected = false;
        mTvBankName.setText("");
        mTvBankName.setHint("请选择");
        ViewUtils.setVisibility(mIvBankIcon, View.INVISIBLE);
        showUnsupportTip(null);
    }

    /**
     * 检查卡bin对应的银行是否在支持银行列表中
     */
    private void matchSupportedBank() {
        // Needs both the bin and the list, so it runs from the bin answer and again from
        // loadCachedBanks, whichever comes later.
        if (cardBin != null && supportBanks != null && supportBanks.getBankList() != null) {
            String cardCode = cardBin.getBankCode();
            if (!StrUtils.isEmpty(cardCode)) {
                int size = supportBanks == null ? 0 : supportBanks.getBankList().size();
                for (int i = 0; i < size; i++) {
                    BankInfo bankInfo = supportBanks.getBankList().get(i);
                    if (bankInfo != null && StrUtils.equals(cardCode, bankInfo.getCode())) {
                        // The first entry whose code equals the bin's bank code is selected and
                        // the loop stops.
                        bankSupported = true;
                        onBankSelected(bankInfo);
                        break;
                    }
                }
            }
            // No match: the bin's bank name is shown without an icon, the city is cleared, and the
            // tip asks for another card.
            if (!bankSupported) {
                bankSelected = false;
                selectedBank = null;
                mTvBankName.setText(cardBin.getBankName());
                ViewUtils.setVisibility(mIvBankIcon, View.INVISIBLE);
                onCitySelected(null, null);
                mLaySelectCity.setEnabled(true);
                showUnsupportTip("暂不支持绑定" + cardBin.getBankName() + "卡，请使用其他银行卡");
            }
        }
    }

    /**
     * 从缓存中加载支持银行列表
     */
    private void loadCachedBanks() {
        // A null cache leaves the current list as it is; otherwise the cert way is refreshed
        // before matching.
        HbOneSupportBanks supports = PiggyDataCache.getInstance().getSupportBanks();
        if (supports != null) {
            supportBanks = supports;
            bankList = supportBanks.getBankList();
            refreshCertWay();
            matchSupportedBank();
        }
    }

    private void showUnsupportTip(String msg) {
        // Null or empty clears the tip; either way submit is re-evaluated.
        if (StrUtils.isEmpty(msg)) {
            mTvUnsupportSign.setText("");
        } else {
            mTvUnsupportSign.setText(msg);
        }
        updateSubmitEnabled();
    }

    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Spaces inserted by the formatter are removed before any length check.
        cardNo = s.toString().trim().replace(" ", "");
        if (cardNo.length() == 0) {
            cardValid = false;
        } else {
            cardValid = true;
            if (cardNo.length() >= 6) {// prefix
                // Exactly six digits query at once; longer input queries only if the prefix
                // changed, after 500 ms.
                if (cardNo.length() == 6) {//正好6位卡号
                    this.binPrefix = cardNo;
                    handler.removeMessages(MSG_DELAYED_QUERY);
                    handler.sendEmptyMessage(MSG_DELAYED_QUERY);
                } else {
                    String newPrefix = cardNo.substring(0, CARD_PREFIX_LENGTH);
                    // Example: with 111111 already queried, typing 1111112 keeps the prefix and
                    // sends nothing; pasting 2222223333 with that prefix queries 222222 after 500
                    // ms.
                    if (StrUtils.equals("", binPrefix) || (!StrUtils.isEmpty(binPrefix) && !cardNo.startsWith(binPrefix))) {
                        this.binPrefix = newPrefix;
                        handler.removeMessages(MSG_DELAYED_QUERY);
                        handler.sendEmptyMessageDelayed(MSG_DELAYED_QUERY, 500L);
                    }
                }
            }
        }
        updateSubmitEnabled();
    }

    @Override public void afterTextChanged(Editable s) {
    }

    /**
     * 从缓存中读取之后更新支持的方式
     */
    private void refreshCertWay() {
        HbOneSupportBanks supports = PiggyDataCache.getInstance().getSupportBanks();
        // Every cached entry with the selected bank's code copies its cert way in turn, so the
        // last match wins.
        if (supports != null && selectedBank != null) {
            for (BankInfo item : supports.getBankList()) {
                if (item.getCode().equals(selectedBank.getCode())) {
                    selectedBank.setCertWay(item.getCertWay());
                }
            }
        }
    }

    @Override public String getFragTitle() {
        return "绑定银行卡";
    }

    @Override public String getNoticeTipId() {
        return "12";
    }

    @Override protected int getFragLayoutId() {
        return R.layout.frag_register_real_name_authentication;
    }
}
