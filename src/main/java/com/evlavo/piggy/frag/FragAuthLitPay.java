/*
 * Runs bank card verification by small deposit: the user types the amount received on the bound
 * card, and the app sends it for checking. parseArgment loads BindInfo and fires the TYPE_QUERY
 * request. It also sets up the prompt, the clickable service line and the amount watcher, or
 * finishes at once when the argument is missing. onXmlBtClick handles submit, skip and the switch
 * to FragAuthWeChat. onReqNetFinished routes replies by tag. A passed check finishes with setBack
 * false; skip, the lock dialog and the back key finish with setBack true.
 */
package com.evlavo.piggy.frag;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.evlavo.datalib.api.TmsApi;
import com.evlavo.datalib.entity.SmallPayCheck;
import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.lib.utils.LogUtils;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.lib.utils.TradeUtils;
import com.evlavo.piggy.base.AbsPiggyNetFrag;
import com.evlavo.piggy.data.UserHelper;
import com.evlavo.piggy.data.AcctIdentifyStatus.DialogType;
import com.evlavo.piggy.entity.BindInfo;
import com.evlavo.piggy.entity.FragOpt;
import com.evlavo.piggy.help.FormValidator;
import com.evlavo.piggy.help.UmengHelper;
import com.evlavo.piggy.lib.ColorClickSpan;
import com.evlavo.piggy.util.TempTools;

import evlavo.android.piggy.R;
import evlavo.android.piggy.widget.ClearableEdittext;
import evlavo.android.piggy.widget.ImageTextBtn;

/**
 *小额打款认证
 *
 */
public class FragAuthLitPay extends AbsPiggyNetFrag {

    /**
     * Handle-type tags sent with the query and check requests, which onReqNetFinished dispatches
     * on.
     */
    private static final int TYPE_QUERY = 1;
    private static final int TYPE_CHECK = 2;

    private BindInfo bindInfo;// 绑卡信息
    private TextView tvBankTips;
    private TextView tvServicePhone;
    private ClearableEdittext amountInput;
    private ImageTextBtn submitBtn;
    private ImageTextBtn wechatBtn;
    // The page keeps its views for its whole life, so the amount is always trimmed to cents.
    private boolean mFragCached = true;

    @Override
    protected DialogType getMenuType() {
        return DialogType.MENU_DIALOG;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // A "set" title turns home-up on and "unset" turns it off. The base handler runs either
        // way.
        if ("set".contentEquals(item.getTitle())) {
            setHomeUpEnabled(true);
        } else if ("unset".equals(item.getTitle())) {
            setHomeUpEnabled(false);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void stepAllViews(View root, Bundle savedInstanceState) {
        tvBankTips = (TextView) root.findViewById(R.id.tv_toptips);
        tvServicePhone = (TextView) root.findViewById(R.id.tv_bank_phone);
        amountInput = (ClearableEdittext) root.findViewById(R.id.cet_amount);
        submitBtn = (ImageTextBtn) root.findViewById(R.id.submit_btn);
        wechatBtn = (ImageTextBtn) root.findViewById(R.id.ibt_wechat);
        new FormValidator(submitBtn).addRule(new FormValidator.FieldRule(0, amountInput));

        // Keeps the soft keyboard hidden when the window opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    @Override
    protected void parseArgment(Bundle arg) {
        super.parseArgment(arg);
        // Without IT_BEAN the page finishes with a message. The page event below is reported in
        // both cases.
        if (null != arg && arg.containsKey("IT_BEAN")) {
            bindInfo = arg.getParcelable("IT_BEAN");// 绑卡信息
            // Sent before the views are filled; its reply is handled in the TYPE_QUERY branch.
            requestSmallPayQuery();
            // The button for FragAuthWeChat is hidden for function type 3 or when
            // ismHaveAtuhWechat is false.
            if (bindInfo.getFuncType() == 3 || !bindInfo.ismHaveAtuhWechat()) {
                wechatBtn.setVisibility(View.GONE);
            }
            showBankTips();
            showServicePhone();
            addAmountWatcher();
            try {
                // Posted so home-up follows canGoBack after the current message. Any exception is
                // only printed.
                getView().post(new Runnable() {

                    @Override
                    public void run() {
                        boolean b = canGoBack();
                        LogUtils.d(TAG, "isEnableBack" + b);
                        setHomeUpEnabled(b);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            finishWithMessage("未获取到数据,请重试");
        }
        UmengHelper.onEvent(getPiggyActivity(), "HB_SmallPay_Page");
    }

    /**
     * 输入框的监听
     */
    private void addAmountWatcher() {
        amountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Prefixes a leading dot with 0 and keeps at most two digits after the dot. For
                // example, ".567" becomes "0.567", which calls this method again, and that call
                // cuts it to "0.56".
                if (s.length() > 0) {
                    if (s.charAt(0) == '.') {
                        s.insert(0, "0");
                    }
                    if (mFragCached) {
                        int dotPos = s.toString().indexOf(".");
                        if (dotPos != -1) {
                            CharSequence numStr = s.subSequence(dotPos + 1, s.length());
                            if (numStr.length() > 2) {
                                // Deleting from dotPos + 3 keeps the dot and two digits, e.g.
                                // "0.123" at dotPos 1 becomes "0.12".
                                s.delete(dotPos + 3, s.length());
                            }
                        }

                    }
                }
            }
        });
    }

    /**
     * 请求小额打款信息查询接口
     */
    private void requestSmallPayQuery() {
        TmsApi.submitSmallPay(UserHelper.getCustNo(), bindInfo.getCustCard()
                .getCustBankId(), bindInfo.getCustCard().getBankAcct(),
                bindInfo.getAppContractNo(), TYPE_QUERY, this);
    }

    /**
     * Only function type 1 blocks home-up; for example, type 2 returns true.
     */
    private boolean canGoBack() {
        if (bindInfo.getFuncType() != 1) {
            return true;
        } else {
            return false;
        }
    }

    private void showBankTips() {
        // The account is masked by TradeUtils and shown with the bank name in the prompt.
        String name = TradeUtils.formatViewBankCard(bindInfo.getCustCard()
                .getBankAcct());
        String bankInfo = "为验证" + bindInfo.getCustCard().getBankName() + "(" + name
                + ")属于您本人，我们已向该卡汇入一笔小额款项，请查询后输入";
        tvBankTips.setText(bankInfo);
    }

    /**
     * 客服电话
     */
    private void showServicePhone() {
        // With no card the line keeps its layout state, and an empty spNumber hides it.
        if (bindInfo.getCustCard() != null) {
            String spNumber = bindInfo.getCustCard().getSpNumber();
            if (TextUtils.isEmpty(spNumber)) {
                tvServicePhone.setVisibility(View.GONE);
            } else {
                tvServicePhone.setVisibility(View.VISIBLE);
                // Built from a fixed prefix, the bank name, the clickable number and a suffix.
                SpannableStringBuilder builder = new SpannableStringBuilder("\u25CF \u53EF\u62E8\u6253");
                builder.append(bindInfo.getCustCard().getBankName());
                builder.append("服务热线（");
                SpannableString phoneNumber = new SpannableString(spNumber);
                // Only the number span is clickable; a tap passes that span to callServicePhone.
                phoneNumber.setSpan(new ColorClickSpan().setListener(v -> {
                    callServicePhone(phoneNumber, v);
                }), 0, phoneNumber.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(phoneNumber);
                builder.append("）查询");
                tvServicePhone.setText(builder);
                try {
                    // LinkMovementMethod lets the click span receive taps. Any exception is only
                    // printed.
                    tvServicePhone.setMovementMethod(LinkMovementMethod.getInstance());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void callServicePhone(SpannableString spNumber, View v) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The tel: URI is built from the span's text, which is the card's spNumber.
        intent.setData(Uri.parse("tel:" + spNumber));
        startActivity(intent);
    }

    @Override
    public boolean onXmlBtClick(View v) {
        switch (v.getId()) {
            case R.id.ibt_wechat://微信认证
                openWeChatAuth();
                break;
            case R.id.submit_btn:
                String amount = amountInput.getText().toString().trim();
                // Empty input shows a prompt and returns without sending anything.
                if (StrUtils.isEmpty(amount)) {
                    popMsg("请输入金额");
                    return true;
                }
                try {
                    // Values outside 0 to 1 inclusive, and text that does not parse, get the same
                    // message. For example, "0.35" passes while "1.5" fails.
                    float f = Float.parseFloat(amount);
                    if (f < 0 || f > 1) {
                        throw new Exception();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    popMsg("金额必须为0到1元之间");
                    return false;
                }

                String custNo = UserHelper.getCustNo();

                String custBankId = bindInfo.getCustCard().getCustBankId();
                String bankAcct = bindInfo.getCustCard().getBankAcct();

                // Types 2 and 3 check by bank ID only; other types also send the account number.
                if (bindInfo.getFuncType() == 2 || bindInfo.getFuncType() == 3) {
                    TmsApi.checkSmallPayIdentityByBank(custNo, custBankId, amount, TYPE_CHECK, this);
                } else {
                    TmsApi.checkSmallPayIdentity(custNo, bankAcct, custBankId, amount, TYPE_CHECK, this);
                }

                showDefaultCommDialog();
                break;
            case R.id.tv_skip://暂不验证
                // Skip asks for confirmation first. Confirming finishes through closeAfterSkip,
                // and cancel has no listener.
                showConfirmDialog("暂不验证", "跳过后，您可以在<我的银行卡>中继续完成验证。", "取消", "暂不验证", null, (d, i) -> {
                    closeAfterSkip(d, i);
                });
                break;
            default:
                break;
        }
        return super.onXmlBtClick(v);
    }

    /**
     * 点击暂不验证
     */
    private void closeAfterSkip(DialogInterface dialog, int which) {
        finishWithMessage(null);
    }

    /**
     * 跳转到微信认证页
     */
    private void openWeChatAuth() {
        Bundle bundle = new Bundle();
        // IT_TYPE 1 and slide-up and slide-down animations go with the FragOpt passed to
        // popFragment.
        bundle.putInt("IT_TYPE", 1);
        FragOpt fragOpt = new FragOpt(bundle, FragAuthWeChat.class.getName())//
                .setAnim(true)//
                .setFragAnim(new int[]{R.anim.frag_up_in, R.anim.frag_up_out, R.anim.frag_down_in, R.anim.frag_down_out});
        popFragment(fragOpt);
    }

    @Override
    public void onReqNetFinished(ReqResult<ReqNetOpt> result) {
        ReqNetOpt reqOpt = result.mReqOpt;
        int type = reqOpt.getHandleType();
        // A failed query shows its message; a successful query changes nothing on screen.
        if (type == TYPE_QUERY) {
            dismissCommDialog();
            if (!result.isSuccess()) {//查询失败
                popMsg(result.mErr.getMessage());
            }
        } else if (type == TYPE_CHECK) {
            dismissCommDialog();
            if (result.isSuccess()) {//验证请求成功
                SmallPayCheck check = (SmallPayCheck) result.mData;
                // identifyStat "1" is the only passing status.
                if ("1".equals(check.getIdentifyStat())) {//验证成功
                    onSmallPaySuccess();
                } else {//验证失败则判断次数
                    // The remaining-tries count arrives as text. For example, "2" shows the retry
                    // dialog with 2 tries and "0" shows the lock dialog. Text that cannot be
                    // parsed, including null, falls to showCheckError.
                    String countryTime = check.getCantryTime();
                    try {
                        float pcount = Float.parseFloat(countryTime);
                        if (pcount > 0) {
                            showRetryDialog(pcount);
                        } else {
                            showLockDialog();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        showCheckError(null, check);
                    }

                }

            } else {//验证请求失败
                // A failed check request shows only the error message.
                showCheckError(result.mErr.getMessage(), null);
            }
        }
    }

    private void showCheckError(String msg, SmallPayCheck check) {
        // A non-empty msg is shown as it is. Only an empty msg with a check falls back to
        // identifyDesc, and then to "未知错误！".
        if (null != check && TextUtils.isEmpty(msg)) {
            msg = check.getIdentifyDesc();
            if (TextUtils.isEmpty(msg)) {
                msg = "未知错误！";
            }
        }
        popMsg(msg);
    }

    private void showLockDialog() {
        // Cancel finishes with setBack true. Dial opens the dialer with a fixed tel: URI and then
        // finishes too.
        showConfirmDialog("提示", "输入错误次数已达最大限制，您的银行卡已被锁定，如需解除，请致电 "
                        + TempTools.getServerCxgPhone(), "取消", "拨打", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finishWithMessage(null);

                    }
                }, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("tel:4000000000"));
                        startActivity(intent);
                        finishWithMessage(null);
                    }
                });
    }

    private void showRetryDialog(float pcount) {
        // The cast drops any fraction, so "2.7" reads as 2 tries. The button's listener is empty,
        // so the page stays open for another try.
        showConfirmDialog(null, "您输入的金额有误，请确认后再输入，您还可以输入"
                        + (int) pcount + "次", null, "确定", null,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
    }

    /**
     * 小额打款认证成功
     */
    private void onSmallPaySuccess() {
        // Reports the success event before the page finishes.
        UmengHelper.onEvent(getPiggyActivity(), "HB_SmallPaySuccess_Page");

        finishAfterAuth();
    }

    public void finishAfterAuth() {
        // setBack false with no intent marks the passed check, unlike finishWithMessage.
        setResultAndFinish(false, null);
    }

    /**
     * 返回并提示错误
     */
    private void finishWithMessage(String msg) {
        // Pops msg when it is non-empty, e.g. the missing-data text from parseArgment, then
        // finishes with setBack true.
        if (!StrUtils.isEmpty(msg)) {
            LogUtils.pop(msg);
        }
        setResultAndFinish(true, null);

    }

    @Override
    public void setResultAndFinish(boolean setBack, Intent in) {
        // Calls super first, then turns off the activity transition animation.
        super.setResultAndFinish(setBack, in);
        getPiggyActivity().overridePendingTransition(0, 0);
    }

    @Override
    public boolean onKeyBack(boolean back) {
        // Back always finishes with setBack true before the base handling runs, whatever canGoBack
        // returned.
        finishWithMessage(null);
        return super.onKeyBack(back);
    }

    @Override
    public String getFragTitle() {
        return "银行卡验证";
    }

    @Override
    protected int getFragLayoutId() {
        return R.layout.frag_auth_litpay;
    }
}
