/*
 * First step of quick card verification: the user enters the phone number reserved at the bank,
 * and the fragment sends an apply request chosen by the bind info's function type. A result with
 * status "1" is kept in the static sQuickAuthApply and opens FragAuthBill992 with the bind info,
 * phone and that result. Status "0" finishes the activity with RESULT_OK, and other outcomes show
 * error dialogs. Whether skip and home-up are shown comes from needVerify, applied after a view
 * post and again whenever the back stack empties. Back and skip finish through exitWithStatus with
 * an IT_STATUS extra.
 */
package com.evlavo.piggy.frag;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.evlavo.datalib.api.TmsApi;
import com.evlavo.datalib.entity.QuickAuthApply;
import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.fund.net.error.WrapException;
import com.evlavo.fund.net.util.HandleErrorMgr;
import com.evlavo.lib.utils.FieldVerifyUtil;
import com.evlavo.lib.utils.LogUtils;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.lib.utils.SysUtils;
import com.evlavo.piggy.base.AbsPiggyNetFrag;
import com.evlavo.piggy.data.UserHelper;
import com.evlavo.piggy.data.AcctIdentifyStatus;
import com.evlavo.piggy.entity.BindInfo;
import com.evlavo.piggy.help.FormValidator;
import com.evlavo.piggy.help.UmengHelper;
import com.evlavo.piggy.lib.ColorClickSpan;
import com.evlavo.piggy.util.TempTools;

import evlavo.android.piggy.R;
import evlavo.android.piggy.widget.ClearableEdittext;
import evlavo.android.piggy.widget.CountDownButton;
import evlavo.android.piggy.widget.ImageTextBtn;

import java.io.Serializable;

/**
 * 快捷认证第一步
 *
 */
public class FragAuthBill991 extends AbsPiggyNetFrag implements View.OnClickListener {

    private static final int TYPE_FIRST = 1;
    private static final int TYPE_SECOND = 2;

    private ClearableEdittext phoneEdit;
    private TextView          bankPhoneText;
    private TextView          skipText;
    private ImageTextBtn      submitBtn;

    private BindInfo          bindInfo;

    private String            phone;

    /**
     * Static, so it outlives this fragment. A submit with the same phone while the countdown is
     * still running for it reuses this result and goes straight to the next step without a new
     * request.
     */
    public static QuickAuthApply sQuickAuthApply;

    private FragmentManager.OnBackStackChangedListener backStackListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the back stack empties, for example on return from FragAuthBill992, home-up is
        // reapplied from needVerify; the listener is removed in onDestroy.
        backStackListener = new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                if (getFragmentManager().getBackStackEntryCount() == 0) {
                    setHomeUpEnabled(needVerify());
                }
            }
        };
        getFragmentManager().addOnBackStackChangedListener(backStackListener);
    }

    @Override
    protected void stepAllViews(View rootView, Bundle savedInstanceState) {
        phoneEdit = (ClearableEdittext) rootView.findViewById(R.id.cet_phone);
        bankPhoneText = (TextView) rootView.findViewById(R.id.tv_bank_phone);
        submitBtn = (ImageTextBtn) rootView.findViewById(R.id.submit_btn);
        skipText = (TextView) rootView.findViewById(R.id.tv_skip);

        submitBtn.setOnClickListener(this);
        skipText.setOnClickListener(this);

        new FormValidator(submitBtn).addRule(new FormValidator.FieldRule(0, phoneEdit));
    }

    @Override
    protected void parseArgment(Bundle b) {
        super.parseArgment(b);
        UmengHelper.onEvent(getPiggyActivity(), "HB_ShortCutOne_Page");
        // Without an IT_BEAN argument bindInfo stays null, and neither the phone tip nor the skip
        // and home-up setup runs.
        if (b != null && b.containsKey("IT_BEAN")) {
            bindInfo = b.getParcelable("IT_BEAN");
        }
        if (bindInfo != null) {
            showBankPhoneTip();
            try {
                // Posted to the view's queue so it runs after the view is attached. Mandatory
                // verification hides skip and shows home-up; otherwise skip is shown and home-up
                // hidden.
                getView().post(new Runnable() {
                    @Override
                    public void run() {
                        if (needVerify()) {
                            setHomeUpEnabled(true);
                            skipText.setVisibility(View.GONE);
                        } else {
                            skipText.setVisibility(View.VISIBLE);
                            setHomeUpEnabled(false);
                        }
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    protected AcctIdentifyStatus.DialogType getMenuType() {
        return AcctIdentifyStatus.DialogType.MENU_DIALOG;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    private void showBankPhoneTip() {
        // The tip is shown only when the card has a service number, which becomes a tappable span
        // that dials it.
        final String spNumber = bindInfo.getCustCard().getSpNumber();
        if (!TextUtils.isEmpty(spNumber)) {
            bankPhoneText.setVisibility(View.VISIBLE);
            SpannableStringBuilder builder = new SpannableStringBuilder("银行预留手机号，可拨打");
            builder.append(bindInfo.getCustCard().getBankName());
            builder.append("热线");
            SpannableString span = new SpannableString(spNumber);
            span.setSpan(new ColorClickSpan().setListener(new ColorClickSpan.OnSpanClickListener() {

                @Override
                public void onSpanClick(View widget) {
                    SysUtils.dialEvlavo(getActivity(), spNumber);
                }
            }), 0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(span);
            builder.append("查询");
            bankPhoneText.setText(builder);
            try {
                // LinkMovementMethod lets the text view deliver taps to the span's listener.
                bankPhoneText.setMovementMethod(LinkMovementMethod.getInstance());
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            bankPhoneText.setVisibility(View.GONE);
        }
    }

    /**
     * 是否需要验证
     */
    private boolean needVerify() {
        //功能绑定没有验证的情况下才需要验证;
        if (bindInfo.getFuncType() == 1) {
            return !bindInfo.isVeried();
        }
        // Any function type other than 1 always needs verification. This reads bindInfo, so
        // bindInfo must be set before it is called.
        return true;
    }

    @Override
    public boolean onXmlBtClick(View v) {
        switch (v.getId()) {
        case R.id.submit_btn:
            // The trimmed text is saved in phone before the check, so the later steps and
            // openNextStep use the same value; an invalid number shows the verifier's message and
            // stops.
            FieldVerifyUtil.VerifyReslt reslt = FieldVerifyUtil.verifyPhone(phone = phoneEdit.getText().toString().trim());
            if (!reslt.isSuccess()) {
                showCommDialog(reslt.getMsg());
                return true;
            }
            if (sQuickAuthApply != null && CountDownButton.isCountingFor(phone)) {
                openNextStep();
            } else {
                //一般绑定--》没有返回custbankid的情况下，用卡号匹配；
                //升级绑定--》有返回custbankid的情况下，用custbankid匹配，此时绑定卡号为空
                String custbankId = bindInfo.getCustCard().getCustBankId();
                String cardNo = bindInfo.getCustCard().getBankAcct();
                String custNo = UserHelper.getCustNo();
                String contractNo = bindInfo.getAppContractNo();
                // A leading "+" drops the first three characters, for example "+8613800000000"
                // becomes "13800000000".
                if (phone.startsWith("+")) {
                    phone = phone.substring(3);
                }

                // When a custbankId exists, the card number is nulled so matching goes by that id.
                // This affects only the type-4 and default calls, because the type-2 and type-3
                // call takes no card number.
                if (!StrUtils.isEmpty(custbankId)) {
                    cardNo = null;
                }
                String upgrade = bindInfo.isUpgrade();  //选择升级认证
                String upgradeChannelId = bindInfo.getUpgradeChannelId();

                // Function types 2 and 3 authenticate by custbankId, type 4 adds the upgrade
                // choice and channel, and any other type uses the card number. All are tagged
                // TYPE_FIRST so the result comes back through onReqNetFinished.
                if(bindInfo.getFuncType()==2||bindInfo.getFuncType()==3){
                    TmsApi.applyQuickCardAuthByCard(custNo,custbankId,phone,
                            bindInfo.getAppContractNo(), TYPE_FIRST,FragAuthBill991.this);
                }else if(bindInfo.getFuncType()==4){
                    TmsApi.applyQuickCardAuthWithLimit(custNo, cardNo,custbankId,phone
                            ,bindInfo.getAppContractNo(), upgrade, upgradeChannelId, "",TYPE_FIRST,FragAuthBill991.this);
                }else {
                    TmsApi.applyQuickCardAuth(custNo, cardNo, phone, contractNo, TYPE_FIRST, FragAuthBill991.this);
                }
                // The progress dialog stays up until onReqNetFinished dismisses it.
                showDefaultCommDialog();
            }
            break;
        case R.id.tv_skip:
            // Skipping finishes with IT_STATUS false, and only after the user confirms.
            showConfirmDialog("暂不验证", "跳过后，您可以在<我的银行卡>中继续完成验证。", "取消", "暂不验证", null, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    exitWithStatus(null, false);
                }
            });
            break;
        default:
            break;
        }
        return super.onXmlBtClick(v);
    }

    @Override
    public void onReqNetFinished(ReqResult<ReqNetOpt> result) {
        // The progress dialog is dismissed for every result, but only TYPE_FIRST and TYPE_SECOND
        // results are handled further.
        int actionId = result.mReqOpt.getHandleType();
        dismissCommDialog();
        if (TYPE_SECOND == actionId || TYPE_FIRST == actionId) {
            if (result.isSuccess()) {
                QuickAuthApply data = (QuickAuthApply) result.mData;
                String vrfyStat = (data == null) ? null : data.getVrfyStat();

                vrfyStat = (data == null) ? null : data.getVrfyStat();//更新状态
                if ("1".equals(vrfyStat)) {//验证中，进入验证啊信息页
                    sQuickAuthApply = data;
                    openNextStep();
                } else if ("0".equals(vrfyStat)) {
                    Intent intent = new Intent();
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().finish();
                } else {
                    // Any status other than "1" or "0", including a missing data object, goes to
                    // the trade error handler with the server's description or a default text.
                    String msg = (data == null) ? "验证失败" : data.getErrorDescrip();
                    HandleErrorMgr.handTradeErr(new WrapException(msg, null, 0), true);
                }
            } else {
                QuickAuthApply data;
                Serializable sz = result.mErr.getExtras();
                // On failure, the details arrive as the error's extras. The error code selects the
                // dialog: the mismatch dialog with a call option, the known code's own description
                // when the lookup gives a code other than "-1", or else the server's description
                // with the error message as fallback.
                if (sz != null && sz instanceof QuickAuthApply) {
                    data = (QuickAuthApply) sz;
                    if (AcctIdentifyStatus.ErrorCode.SI_NAME_NO.getCode().equals(data.getErrorCode())) {
                        showPhoneMismatchDialog();
                    } else if (!AcctIdentifyStatus.EnumLookup.findByCode(AcctIdentifyStatus.ErrorCode.values(), data.getErrorCode()).getCode()
                            .equals("-1")) {
                        showCommDialog(AcctIdentifyStatus.EnumLookup.findByCode(AcctIdentifyStatus.ErrorCode.values(), data.getErrorCode())
                                .getDescribe());
                    } else {
                        String str = data.getErrorDescrip();
                        if (TextUtils.isEmpty(str)) {
                            showCommDialog(result.mErr.getMessage());
                        } else {
                            showCommDialog(str);
                        }
                    }
                } else {
                    // This message dialog is shown when the failure carries no apply details.
                    showCommDialog(result.mErr.getMessage());
                }
            }
        }

    }

    /**
     * Its signature matches DialogInterface.OnClickListener so it can be passed as a method
     * reference; it dials with no number given.
     */
    private void callService(DialogInterface dialog, int which) {
        SysUtils.dialEvlavo(getActivity(), null);
    }

    private void showPhoneMismatchDialog() {

        showConfirmDialog("提示",
                "您的预留信息与银行不符，请拨打客服热线" + (TempTools.getServerCxgPhone()), "取消",
                "拨打", null, this::callService);
    }

    @Override
    public boolean onKeyBack(boolean hkDown) {
        // Status is false only for function type 1 when the card is verified or the ext bind flag
        // is set; every other case reports true. Back is always consumed here.
        boolean isUnVery = bindInfo.getFuncType() != 1
                || !(bindInfo.isVeried() || bindInfo.ismExtParmsFucBind());
        exitWithStatus(null, isUnVery);
        return true;
    }

    private void openNextStep() {
        Bundle bundle = new Bundle();
        // The next fragment receives the bind info, the phone after prefix stripping and the
        // stored apply result.
        bundle.putParcelable("IT_BEAN", bindInfo);
        bundle.putString("IT_ID", phone);
        bundle.putParcelable("IT_BEAN1", sQuickAuthApply);
        startFragment(FragAuthBill992.class.getName(), bundle);
    }

    private void exitWithStatus(String msg, boolean status) {
        if (!StrUtils.isEmpty(msg)) {
            LogUtils.pop(msg);
        }
        // The result is set and the screen finished only while the fragment is still attached to
        // an activity.
        if (getActivity() != null) {
            Intent intent = new Intent();
            intent.putExtra("IT_STATUS", status);
            setResultAndFinish(true, intent);
        }
    }

    @Override
    protected int getFragLayoutId() {
        return R.layout.frag_auth_bill99_1;
    }

    @Override
    public String getFragTitle() {
        return "快捷验证";
    }

    /**
     * Clicks from both listeners set in stepAllViews go through onXmlBtClick.
     */
    @Override
    public void onClick(View v) {
        onXmlBtClick(v);
    }

    @Override
    public void onDestroy() {
        // Removes the listener added in onCreate; CountDownButton is reset afterwards, and its
        // state is what the submit shortcut checks.
        getFragmentManager().removeOnBackStackChangedListener(backStackListener);
        super.onDestroy();
        CountDownButton.reset();
    }

    @Override
    public void setResultAndFinish(boolean pop, Intent intent) {
        super.setResultAndFinish(pop, intent);
        // Passing 0 for both animations finishes the activity without a transition.
        getPiggyActivity().overridePendingTransition(0, 0);
    }

}
