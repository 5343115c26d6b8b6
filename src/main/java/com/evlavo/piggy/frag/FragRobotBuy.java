/*
 * Runs a purchase form for a product described by a ratio config passed in the fragment arguments.
 * The amount arrives from the custom keyboard and formatter into `amount`, and each change
 * rechecks it against `minAmt` and `maxAmt` and against the agreement checkboxes to enable both
 * next buttons. A next click checks for bank cards, then runs the risk check. Only the risk
 * check's callback sends the pay request, whose response fills `payInfo` and opens a `PayDialog`.
 * Dialog results and activity results then decide whether to show the result page, bind a card,
 * sign, or resubmit. The static `selectedCard` carries the card choice into later dialogs.
 */
package com.evlavo.piggy.frag;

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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlavo.callback.ReqCallback;
import com.evlavo.datalib.api.DataRequest;
import com.evlavo.datalib.entity.AdActivities;
import com.evlavo.datalib.entity.AdActivityInfo;
import com.evlavo.datalib.entity.CustCard;
import com.evlavo.datalib.entity.FundInnerConfig;
import com.evlavo.datalib.entity.RatioBean;
import com.evlavo.datalib.entity.RatioConfigItemInfo;
import com.evlavo.datalib.entity.RobotPayInfo;
import com.evlavo.datalib.entity.RobotUserRatioProduct;
import com.evlavo.device.DeviceInfo;
import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.fund.net.interfaces.IReqNetFinished;
import com.evlavo.h5.h5config.H5Config;
import com.evlavo.hbpay.widget.PiggyKeyBoard;
import com.evlavo.lib.utils.CompatibleUtil;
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
import com.evlavo.piggy.component.ServiceMger;
import com.evlavo.piggy.entity.BindInfo;
import com.evlavo.piggy.entity.NavInfo;
import com.evlavo.piggy.entity.UserInfoNew;
import com.evlavo.piggy.help.AmountTipPopup;
import com.evlavo.piggy.html5.util.TradeH5Dispatcher;
import com.evlavo.piggy.lib.ColorClickSpan;
import com.evlavo.piggy.util.ImageLoadHelper;
import com.evlavo.piggy.util.RiskLevelUtils;
import com.evlavo.piggy.util.IntentLauncher;
import com.evlavo.piggy.help.CustCardUtils;
import com.evlavo.piggy.help.AnalyticsHelper;
import com.evlavo.piggy.help.FormValidator;
import com.evlavo.piggy.data.AcctIdentifyStatus;
import com.evlavo.piggy.data.PiggyDataCache;
import com.evlavo.piggy.data.UserHelper;

import evlavo.android.piggy.R;
import evlavo.android.piggy.dialog.PayDialog;
import evlavo.android.piggy.widget.ClearableEdittext;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

/**
 * 理财机器人买入
 *
 */
public class FragRobotBuy extends AbsNoticeFrag implements View.OnClickListener, ReqCallback, EditZeroFormater.IAfterTextChanged {

    /**
     * Request code for the card-binding screen opened by goBindCard; onActivityResult reloads data
     * only when that screen returns result code 0.
     */
    private static final int REQ_BIND_INPUT = 3;
    /**
     * Request code for the result page; on return, result 8 opens the trade record, 9 opens the
     * help page, and data is refreshed in every case.
     */
    private static final int REQ_CUR_RES = 4;

    /**
     * Request code for the binding screen opened from dialog result 3; a result of -1
     * (Activity.RESULT_OK) resubmits the whole pay flow through requestPay.
     */
    private static final int REQ_SIGN = 7;
    private static final int REQ_RESERVED_8 = 8;// 暂未使用
    private static final int REQ_RESERVED_9 = 9;// 暂未使用

    /**
     * Handle types tag each DataRequest so onReqNetFinished can tell the pay response from the ad
     * response on the shared callback.
     */
    private static final int HANDLE_TYPE_PAY = 11;
    /**
     * Static, so the card chosen through setSelectedCard is shared by every instance and outlives
     * this fragment; showPayDialog re-matches it against each fresh bank list.
     */
    private static CustCard selectedCard;
    private static final int HANDLE_TYPE_AD = 100;// 广告位置

    private LinearLayout layCur;

    private ClearableEdittext etAmount;

    private TextView tvBeyondActions;// 超过最高金额的提醒

    private LinearLayout layBottom;
    private PiggyKeyBoard keyBoard;

    private Button btnKeyboardNext;
    private Button btnNext;

    private PayDialog payDialog;
    /**
     * Latest field content reported by the formatter through onTextChanged; it stays null until
     * the first edit, and refreshNextState treats empty as an invalid amount.
     */
    private String amount;

    /**
     * Upper purchase limit; applyRatioConfig always sets it during parseArgment, before any amount
     * can be compared against it.
     */
    private BigDecimal maxAmt;

    private AmountTipPopup amtHelper;

    private CheckBox cbBindCard;
    private CheckBox cbRisk;

    private RatioConfigItemInfo ratioConfig;
    private RobotUserRatioProduct userRatioProduct;
    private RobotPayInfo payInfo;

    private String protocolNo;// 产品协议号
    private String productCode;// 产品代码

    /**
     * Default lower limit of 1 until applyRatioConfig replaces it; the input hint is built from
     * this value.
     */
    private BigDecimal minAmt = new BigDecimal(1.0);

    /**
     * Taken from the argument "IT_ID"; when true, the protocol number is read and becomes required
     * by requestPay and showPayDialog.
     */
    private Boolean isAppend = false;

    @Override
    protected int getFragLayoutId() {
        return R.layout.frag_robot_buy;
    }

    @Override
    public String getTitle() {
        return "买入";
    }

    /**
     * Binds the views. Both checkboxes recompute the button state on every toggle, because either
     * one can decide whether next is allowed.
     */
    @Override
    protected void stepAllViews(View root, Bundle savedInstanceState) {
        layCur = root.findViewById(R.id.layCur);

        etAmount = root.findViewById(R.id.cet_amount);
        etAmount.setOnClickListener(this);

        tvBeyondActions = root.findViewById(R.id.tvBeyondActions);

        layBottom = root.findViewById(R.id.layout_ck_bottom);

        keyBoard = root.findViewById(R.id.keyboard_view);

        // The keyboard's own next button is looked up inside the keyboard view and always gets the
        // same enabled state as btnNext.
        btnKeyboardNext = keyBoard.findViewById(R.id.tv_keyboard_next);
        btnKeyboardNext.setOnClickListener(this);

        btnNext = root.findViewById(R.id.btn_next);
        btnNext.setOnClickListener(this);

        cbRisk = root.findViewById(R.id.cb_risk);
        cbBindCard = root.findViewById(R.id.cb_bindcard);
        cbRisk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                refreshNextState();
            }
        });
        cbBindCard.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                refreshNextState();
            }
        });
    }

    /**
     * The order matters here. The config and protocol fields must be read before applyRatioConfig
     * sets the limits, and the keyboard must be bound to etAmount before the watcher and formatter
     * are attached to it.
     */
    @Override
    protected void parseArgment(Bundle bundle) {
        super.parseArgment(bundle);

        if (null != bundle) {
            isAppend = bundle.getBoolean("IT_ID", false);
            ratioConfig = bundle.getParcelable("IT_ENTITY");
            userRatioProduct = bundle.getParcelable("IT_TNTENT_TEMP");

            // Outside append mode protocolNo stays null, and it is passed as null to the pay
            // request and the pay dialog.
            if (null != userRatioProduct && isAppend) {//是否追加
                protocolNo = userRatioProduct.getProtocolNo();
            }
            if (ratioConfig != null) {
                productCode = ratioConfig.getProductCode();
            }
        }
        initTouchListener();
        keyBoard.setEdiText(etAmount);
        keyBoard.bindEditText(getActivity(), etAmount);

        // Asynchronous; the response only preloads an ad image and does not touch the purchase
        // limits.
        requestRatioConfig();

        // Sets minAmt and maxAmt from the argument config, so that the hint and the range check
        // below use the product's limits.
        applyRatioConfig(ratioConfig);
        initAmountWatcher();
        initAmountFormat();

        // The result only decides whether onVisibilityChanged runs as visible, which is the path
        // that shows the no-bank-card prompt.
        if (checkPermissions(60000L, Boolean.TRUE, new String[]{PiggyDataCache.ACCOUNT_USER_INFO_KEY})) {
            onVisibilityChanged(true);
        } else {
            onVisibilityChanged(false);
        }

        // Must run before any refreshNextState call that should count the risk box, because that
        // method checks the box's visibility to decide whether it is required.
        updateRiskVisibility();

        initProtocolText();

        AnalyticsHelper.trackPage(getHostActivity(), "FragRobotBuy");
    }

    /**
     * Prompts for card binding only when the fragment is attached and becomes visible and the user
     * has no bank cards.
     */
    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        if (isAdded()) {
            if (visible) {
                if (!CustCardUtils.hasCustCards()) {
                    showNoBankDialog();
                }
            }
        }
    }

    /**
     * With exactly one card, the visibility check and watcher setup wait 1000 ms on the app
     * handler; otherwise they run at once. If the card cache is null, nothing runs.
     */
    @Override
    protected void onFirstShow() {
        super.onFirstShow();
        if (null != PiggyDataCache.getInstance().getCustCards()) {
            List<CustCard> card = PiggyDataCache.getInstance().getCustCards().getCustCards();
            if (card != null && card.size() == 1) {
                AppPiggy.getAppPiggy().getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onVisibilityChanged(true);
                        initAmountWatcher();
                    }
                }, 1000);
            } else {
                onVisibilityChanged(true);
                initAmountWatcher();
            }
        }
    }

    @Override
    protected AcctIdentifyStatus.DialogType getMenuType() {
        return AcctIdentifyStatus.DialogType.MENU_DIALOG;
    }

    @Override
    public String getPageId() {
        return "18";
    }

    @Override
    public String getNoticeTipId() {
        return getPageId();
    }

    /**
     * Cancel refreshes the page data; confirm opens the binding screen, whose result is handled
     * under REQ_BIND_INPUT.
     */
    private void showNoBankDialog() {
        showConfirmDialog("未添加银行卡",
                "亲，你还没有绑定银行卡哦", "取消", "去绑定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        refreshData(true);
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        goBindCard();
                    }
                });
    }

    /**
     * 获取广告位信息
     */
    private void requestRatioConfig() {
        // Screen width and height are sent as strings, together with a product id read from shared
        // preferences that defaults to "" when unset.
        int[] dv = new int[]{SysUtils.getWidth(getActivity()), SysUtils.getHeight(getActivity())};
        String width = String.valueOf(dv[0]);
        String height = String.valueOf(dv[1]);
        String userId = UserHelper.getCustNo();
        String productId = AppPiggy.getAppPiggy().getsF().getString("SFfirstProductId", "");

        String imei = DeviceInfo.getDeviceId();

        DataRequest.reqAdActivities(width, height, userId, productId, imei, HANDLE_TYPE_AD, this);
    }

    /**
     * Append purchases need both protocolNo and productCode, while new purchases need only
     * productCode; a missing value shows a toast and stops the flow.
     */
    private void requestPay() {
        String userId = UserHelper.getCustNo();
        if (isAppend) {//是否追加
            if (StrUtils.isEmpty(protocolNo) || StrUtils.isEmpty(productCode)) {
                showToast("参数不对");
                return;
            }
        } else {
            if (StrUtils.isEmpty(productCode)) {
                showToast("参数不对");
                return;
            }
        }

        // The pay request and loading dialog run only inside goOther, so nothing is sent unless
        // the risk check calls back; `amount` is read when the callback runs.
        RiskLevelUtils.checkRiskWithAccount(this, true, true, false, 2, "1", new RiskLevelUtils.OtherActionCallback() {
            @Override
            public void goOther() {
                DataRequest.reqRobotPay(userId, productCode, protocolNo, amount, HANDLE_TYPE_PAY, FragRobotBuy.this);
                showLoadingDialog();
            }
        });
    }

    /**
     * 初始化风险配置，主要是保护设置的输入金额最大最小值
     */
    private float applyRatioConfig(RatioConfigItemInfo ratioConfig) {
        float fAppMinFlag = 1;
        float fAppMaxFlag = Float.MAX_VALUE;
        try {
            if (null != ratioConfig && null != ratioConfig.getMinAppAmt()) {
                // This goes by userRatioProduct's own append flag, not by the isAppend argument,
                // and falls back to "0" when there is no user product.
                if (StrUtils.equals("1", userRatioProduct == null ? "0" : userRatioProduct.getIsAppend()))
                    fAppMinFlag = TradeUtils.parseValFloat(ratioConfig.getMinSuppleAmt(), 1);
                else {
                    fAppMinFlag = TradeUtils.parseValFloat(ratioConfig.getMinAppAmt(), 1);
                }
            }
            if (null != ratioConfig && null != ratioConfig.getMaxAppAmt()) {
                fAppMaxFlag = TradeUtils.parseValFloat(ratioConfig.getMaxAppAmt(), Float.MAX_VALUE);
            }

            // new BigDecimal(float) keeps the float's exact binary value. 100 stays 100, but 0.01f
            // becomes slightly less than 0.01, so an entered "0.01" compares as above that
            // minimum.
            minAmt = new BigDecimal(fAppMinFlag);
            maxAmt = new BigDecimal(fAppMaxFlag);
            initAmountFormat();

        } catch (Exception e) {
            minAmt = new BigDecimal(fAppMinFlag);
            maxAmt = new BigDecimal(fAppMaxFlag);
            initAmountFormat();
        }
        return fAppMinFlag;
    }

    /**
     * 风险提示框的是否显示
     */
    private void updateRiskVisibility() {
        try {
            if (isRiskMatch()) {
                cbRisk.setVisibility(View.VISIBLE);
            } else {
                cbRisk.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 是否需要风险提示框
     */
    private boolean isRiskMatch() {
        UserInfoNew userInfo = PiggyDataCache.getInstance().getUserInfo();
        String customRiskLevel = userInfo != null ? userInfo.riskLevel : null;
        if (ratioConfig != null && (ratioConfig.getProductTypeList() == null ? 0 : ratioConfig.getProductTypeList().size()) > 0) {
            for (RatioBean ratioBean : ratioConfig.getProductTypeList()) {
                for (FundInnerConfig innerConfig : ratioBean.getFundList()) {
                    int configRisk = 1;//解析失败按1计算
                    int userRisk = 1;
                    try {
                        configRisk = Integer.parseInt(innerConfig.getRistLevel());
                        userRisk = Integer.parseInt(customRiskLevel);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (configRisk > userRisk) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 刷新下一步按钮的操作
     */
    private void refreshNextState() {
        try {
            LogUtils.d("hhhhh", "mMiniAmt=" + minAmt + "--mMaxAmt" + maxAmt + "--mAmt" + amount);
            boolean risk = cbRisk.isChecked();
            boolean bindCard = cbBindCard.isChecked();
            boolean amt = false;
            if (!StrUtils.isEmpty(amount)) {
                BigDecimal mAmountBD = new BigDecimal(amount);
                int cmpFlagMin = mAmountBD.compareTo(minAmt);
                int cmpFlagMax = mAmountBD.compareTo(maxAmt);
                if (1 == cmpFlagMax) {
                    tvBeyondActions.setVisibility(View.VISIBLE);
                } else {
                    tvBeyondActions.setVisibility(View.GONE);
                }
                if ((0 == cmpFlagMin || 1 == cmpFlagMin) && (0 == cmpFlagMax || -1 == cmpFlagMax)) {
                    amt = true;
                }
            } else {
                tvBeyondActions.setVisibility(View.GONE);
            }

            boolean enable;
            if (cbRisk.getVisibility() == View.VISIBLE) {
                enable = risk && bindCard && amt;
            } else {
                enable = bindCard && amt;
            }
            btnKeyboardNext.setEnabled(enable);
            btnNext.setEnabled(enable);
        } catch (Exception e) {
        }
    }

    /**
     * Builds the agreement label with two clickable spans, each opening its H5 page.
     * LinkMovementMethod is set so that taps reach the spans instead of only toggling the
     * checkbox.
     */
    private void initProtocolText() {
        SpannableStringBuilder sb;
        sb = new SpannableStringBuilder("我已阅读并同意");

        SpannableString ss1 = new SpannableString("《储蓄罐买卖基金协议》");
        ss1.setSpan(new ColorClickSpan().setListener(new ColorClickSpan.OnSpanClickListener() {
            @Override
            public void onSpanClick(View v) {
                CompatibleUtil.checkboxSpanClickCompatible(cbBindCard);
                openWebView("储蓄罐买卖基金协议", H5Config.getUrl("TRADE_PROTOCOL"));
            }
        }), 0, ss1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.append(ss1);
        sb.append("、");

        SpannableString ss2 = new SpannableString(getResources().getString(R.string.robot_common_reminder_letter1));
        ss2.setSpan(new ColorClickSpan().setListener(new ColorClickSpan.OnSpanClickListener() {
            @Override
            public void onSpanClick(View v) {
                CompatibleUtil.checkboxSpanClickCompatible(cbBindCard);
                openWebView(getResources().getString(R.string.robot_common_reminder_letter), H5Config.getUrl("INFORMATION_TIPS"));
            }
        }), 0, ss2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.append(ss2);
        cbBindCard.setText(sb);
        cbBindCard.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 绑定银行卡
     */
    private void goBindCard() {
        NavInfo navInfo = new NavInfo(0, 10);
        Bundle mBd = new Bundle();
        BindInfo bindInfo = new BindInfo();
        bindInfo.setFuncType(1);
        bindInfo.setOverrideDep(true);
        bindInfo.setNavInfo(navInfo);
        mBd.putParcelable("IT_BEAN", bindInfo);
        mBd.putString("IT_FROM", getTitle());
        IntentLauncher.launchFromObject(this, AtyBindInput.class, mBd, true, REQ_BIND_INPUT, null);
    }

    /**
     * Launched with request code 1, which onActivityResult does not handle, so returning from the
     * web page triggers no action here.
     */
    protected void openWebView(String title, String url) {
        Bundle bd = new Bundle();
        bd.putString("IT_NAME", title);
        bd.putString("IT_URL", url);
        IntentLauncher.launchFromObject(this, AtyWebView.class, bd, true, 1, null);
    }

    /**
     * Each call registers one more TextWatcher and focus listener on etAmount, while the popup is
     * created only once and then reused.
     */
    private void initAmountWatcher() {
        if (null == amtHelper) {
            amtHelper = new AmountTipPopup(getActivity());
        }

        // 金额改变监听事件
        etAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // Keeps at most 10 characters before the decimal point. For "12345678901.5"
                    // the point is at index 11, so characters 10 up to the point are deleted,
                    // giving "1234567890.5". setText fires this watcher again, and the return
                    // skips the popup for the oversized text.
                    if (s.toString().indexOf(EditAmtFormater.POINT) >= 11) {
                        StringBuffer sb = new StringBuffer(s);

                        sb.delete(10, s.toString().indexOf(EditAmtFormater.POINT));

                        etAmount.setText(sb);
                        etAmount.setSelection(etAmount.getText().toString()
                                .length());
                        return;
                    }
                    // Same limit without a decimal point: "12345678901" is cut to its first 10
                    // characters, "1234567890".
                    if (s.toString().indexOf(EditAmtFormater.POINT) == -1
                            && s.toString().length() >= 11) {
                        StringBuffer sb = new StringBuffer(s);

                        sb.delete(10, s.toString().length());

                        etAmount.setText(sb);
                        etAmount.setSelection(etAmount.getText().toString()
                                .length());
                        return;
                    }
                } catch (Exception e) {
                }
                // Posted so the popup is shown after the current text change finishes; it is
                // skipped if the field or app is gone by then.
                etAmount.post(new Runnable() {
                    @Override
                    public void run() {
                        if (null == etAmount || null == AppPiggy.getApp()) return;
                        amtHelper.show(amount, etAmount);
                    }
                });

            }
        });

        etAmount.setmListen(new ClearableEdittext.FocusListener() {

            @Override
            public void onFocusChanged(boolean focus, View v) {
                // Losing focus hides the amount tip so it does not stay over other views.
                if (!focus) {
                    amtHelper.dismiss();
                }
            }
        });
    }

    /**
     * 初始化金额输入格式规则
     */
    private void initAmountFormat() {
        EditAmtFormater amtFormater = new EditAmtFormater(3, ',', 2);
        amtFormater.apply(etAmount, true, this);

        FormValidator buttonStateBinder = new FormValidator();

        buttonStateBinder.addRule(new FormValidator.FieldRule(0, etAmount))
                .setStateListener(new FormValidator.ValidStateListener() {
                    @Override
                    public void onValidChanged(boolean enabled) {
                        try {
                            if (!TextUtils.isEmpty(amount)) {
                                BigDecimal mAmountBD = new BigDecimal(amount);
                                int cMax = mAmountBD.compareTo(maxAmt);
                                int cMin = mAmountBD.compareTo(minAmt);
                                boolean inputRes = (0 == cMax || -1 == cMax)
                                        && (1 == cMin || 0 == cMin);
                                LogUtils.d(TAG, "cMax=" + cMax + "--cMin=" + cMin
                                        + "--inputRes=" + inputRes);
                            }
                        } catch (Exception e) {
                        }
                    }
                });

        // The hint is built from minAmt, so a minimum of 100 shows the formatted 100 followed by
        // "元起购".
        etAmount.setHint(TradeUtils.forAmt(String.valueOf(minAmt), null,
                null, false)
                + "元起购");
    }

    /**
     * After 200 ms the amount tip is dismissed and shown again for the current amount, creating
     * the popup first if the watcher has not been set up yet.
     */
    @Override
    public void onRefreshData(final boolean frist) {

        AppPiggy.getApp().getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (amtHelper == null) {
                    amtHelper = new AmountTipPopup(getActivity());
                }
                amtHelper.dismiss();
                if (null == etAmount || null == AppPiggy.getApp()) {
                    return;
                }
                amtHelper.show(amount, etAmount);
            }
        }, 200);

        super.onRefreshData(frist);

    }

    /**
     * Any touch on the upper area collapses the keyboard; returning false lets the touch continue
     * to the views underneath.
     */
    private void initTouchListener() {
        layCur.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switchBottomBar(true);
                return false;
            }
        });
    }

    /**
     * 数字键盘与下一步按钮切换动画
     *
     * @param isShow true 收起键盘显示下一步按钮，false 显示键盘
     */

    private void switchBottomBar(boolean isShow) {
        // The isShown check stops the animations from replaying when the next button is already on
        // screen. Making etAmount unfocusable drops its focus until a tap on it reopens the
        // keyboard.
        if (isShow) {

            if (null != btnNext && !btnNext.isShown()) {


                etAmount.clearFocus();
                etAmount.setFocusable(false);
                btnNext.setVisibility(View.VISIBLE);

                Animation buttonAnim = AnimationUtils.loadAnimation(getHostActivity(),
                        R.anim.slide_right_to_left);
                btnNext.startAnimation(buttonAnim);

                Animation it = AnimationUtils.loadAnimation(getHostActivity(),
                        R.anim.push_bottom_out);
                layBottom.startAnimation(it);
                layBottom.setVisibility(View.GONE);
            }
        } else {

            // Restores focus to the amount field before the keyboard slides in, so that keyboard
            // input goes to etAmount.
            etAmount.setFocusable(true);
            etAmount.setFocusableInTouchMode(true);
            etAmount.requestFocus();
            etAmount.findFocus();

            if (!layBottom.isShown()) {
                btnNext.setVisibility(View.GONE);
                Animation it = AnimationUtils.loadAnimation(getHostActivity(),
                        R.anim.slide_left_to_right);
                btnNext.startAnimation(it);

                Animation it1 = AnimationUtils.loadAnimation(getHostActivity(),
                        R.anim.push_bottom_in);
                layBottom.startAnimation(it1);
                layBottom.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The card check is repeated here because cards may have been removed or never bound since the
     * page opened.
     */
    private void onNextClick() {

        if (!CustCardUtils.hasCustCards()) {
            showNoBankDialog();
        } else {
            requestPay();
        }
    }

    /**
     * Formatter callback: stores the latest amount and rechecks the range and checkboxes on every
     * edit.
     */
    @Override
    public void onTextChanged(EditText edit, String content, String oldContent) {
        amount = content;
        refreshNextState();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (REQ_BIND_INPUT == requestCode) {
            if (0 == resultCode) {
                refreshData(true);
            }
        } else if (REQ_CUR_RES == requestCode) {
            if (8 == resultCode) {
                TradeH5Dispatcher.dispatch(getHostActivity(), false, "TRADE_RECORD", "", "", "4");
            } else if (9 == resultCode) {
                openWebView("帮助", H5Config.getUrl("HELP_CURRENT"));
            }
            refreshData(false);
        } else if (REQ_SIGN == requestCode) {
            if (-1 == resultCode) {
                requestPay();
            } else {
                showToast("签代扣失败");
            }
        } else if (2 == requestCode && resultCode == 10) {
            showLoadingDialog();
            DataRequest.reqRobotPay(UserHelper.getCustNo(), productCode, protocolNo, amount, HANDLE_TYPE_PAY, this);
        }
    }

    /**
     * On a failed or throwing config request, the limits are reapplied from the config that was
     * passed in, so minAmt and maxAmt keep valid values.
     */
    private void loadRatioConfig() {
        DataRequest.reqRatioConfig(productCode, 1, new IReqNetFinished() {
            @Override
            public void onReqNetFinished(ReqResult<ReqNetOpt> requestResult) {
                try {
                    if (requestResult.isSuccess()) {
                        RatioConfigItemInfo configItemInfo = (RatioConfigItemInfo) requestResult.mData;
                        applyRatioConfig(configItemInfo);
                    } else {
                        applyRatioConfig(ratioConfig);
                    }
                } catch (Exception e) {
                    applyRatioConfig(ratioConfig);
                }
            }
        });
    }

    /**
     * 打开当前份额页面
     */
    private void openCurrentRes() {
        Bundle mBd = new Bundle();
        String money = this.amount;
        mBd.putBoolean("IT_STATUS", true);
        mBd.putInt("IT_TYPE", 4);
        mBd.putString("IT_NAME", money);
        mBd.putString("IT_FRAG_NAME", FragCurRes.class.getName());
        IntentLauncher.launchFromObject(this, AtyFrag.class, mBd, true, REQ_CUR_RES, null);
    }

    /**
     * Same page as type 5 that reuses the dialog's bundle; a null bundle launches nothing.
     */
    private void openCurrentResWithState(Bundle bd) {
        String money = this.amount;
        if (null != bd) {
            bd.putBoolean("IT_STATUS", true);
            bd.putInt("IT_TYPE", 5);
            bd.putString("IT_NAME", money);
            bd.putString("IT_FRAG_NAME", FragCurRes.class.getName());
            IntentLauncher.launchFromObject(this, AtyFrag.class, bd, true, REQ_CUR_RES, null);
        }
    }

    /**
     * Queues refreshes of cards, user rate data and user info after a purchase, with keys ordered
     * "0", "1" and "2".
     */
    public void addServiceTasks() {
        AppPiggy.getAppPiggy().getServiceMger().addTask(new ServiceMger.TaskBean(PiggyDataCache.CUST_CARDS_KEY, "0"));
        AppPiggy.getAppPiggy().getServiceMger().addTask(new ServiceMger.TaskBean(PiggyDataCache.RATIO_USER_RATE_KEY, "1"));
        AppPiggy.getAppPiggy().getServiceMger().addTask(new ServiceMger.TaskBean(PiggyDataCache.ACCOUNT_USER_INFO_KEY, "2"));
    }

    /**
     * 支付流程回调
     */
    @Override
    public void onDialogResult(Bundle bd, int requestCode) {
        if (9 == requestCode) {
            dismissPayDialog();
            addServiceTasks();
            openCurrentRes();
        } else if (10 == requestCode) {
            dismissPayDialog();
            addServiceTasks();
            openCurrentResWithState(bd);
        } else if (0 == requestCode) {
            dismissPayDialog();
        } else if (3 == requestCode) {//去绑定银行卡
            IntentLauncher.launchFromObject(this, AtyBindInput.class, bd, true, REQ_SIGN, null);
        } else if (11 == requestCode) {
            dismissPayDialog();
            RiskLevelUtils.checkRiskWithAccount(FragRobotBuy.this, true, true, false, 2, "1", null);
        }
    }

    /**
     * Exceptions from dismissing, for example when the owning window is gone, are swallowed.
     */
    private void dismissPayDialog() {
        try {
            if (null != payDialog && payDialog.isShowing()) {
                payDialog.dismiss();
            }
        } catch (Exception e) {
        }
    }


    @Override
    public void onReqNetFinished(ReqResult<ReqNetOpt> res) {
        // Both requests report to this one callback; the handle type set when each request was
        // made picks the branch.
        switch (res.mReqOpt.getHandleType()) {
            case HANDLE_TYPE_PAY://提交支付申请
                onResetDialogs();
                if (res.isSuccess()) {
                    payInfo = (RobotPayInfo) res.mData;
                    showPayDialog();
                } else {
                    showToast(res.mErr.getMessage());
                }
                break;

            case HANDLE_TYPE_AD://获取广告位置

                try {
                    if (res.isSuccess()&&res.mData!=null) {
                        // Only the ad keyed "2" is used, and only to preload its background image.
                        Map<String, AdActivityInfo> list = AdActivities.parseListToMap((List) res.mData).getAdActivityInfos();
                        AdActivityInfo info = list.get("2");
                        if (info == null) {
                            return;
                        }
                        ImageLoadHelper.preloadImageWithOptions(info.getExBackImg(), ImageLoadHelper.defaultOptions
                                .build(), null);
                    }
                } catch (Exception e) {
                }
                break;
            default:
                break;
        }
    }

    /**
     * If a dialog is already showing, it receives the new pay info. The static selectedCard is
     * then replaced by the bank-list entry with the same bank id so the dialog holds the fresh
     * object, and with no match the old card is kept.
     */
    private void showPayDialog() {
        if (null != payInfo) {
            if (null != payDialog && payDialog.isShowing()) {
                payDialog.setPayInfo(payInfo);
                if (null != selectedCard) {
                    for (CustCard card : payInfo.getBankList()) {
                        if (StrUtils.equals(selectedCard.getCustBankId(), card.getCustBankId())) {
                            selectedCard = card;
                        }
                    }
                    payDialog.setSelectedCard(selectedCard);
                }
                return;
            } else {
                // A new dialog opens for any new purchase, but an append opens it only when the
                // response carries a bank id; otherwise the user gets a system-error toast.
                if (null != payInfo && (!isAppend || isAppend && !StrUtils.isEmpty(payInfo.getCustBankId()))) {
                    // The risk flag is "1" only when the risk box is both on screen and checked;
                    // otherwise it is empty.
                    String riskFlag = (cbRisk.isShown() && cbRisk.isChecked()) ? "1" : "";
                    payDialog = new PayDialog(getHostActivity(), payInfo, productCode, protocolNo, amount, isAppend, riskFlag, FragRobotBuy.this);
                    payDialog.setOwnerActivity(getActivity());
                    payDialog.show();
                } else {
                    showToast("系统异常，请稍后再试");
                }
            }
        }
    }


    @Override
    public void onClick(View v) {
        // isFastClick filters repeated taps so one burst cannot send several pay requests.
        if (!SysUtils.isFastClick()) {
            switch (v.getId()) {
                case R.id.cet_amount://金额文本
                    switchBottomBar(false);
                    break;
                case R.id.btn_next://下一步
                    onNextClick();
                    break;
                case R.id.tv_keyboard_next:
                    onNextClick();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Sets the card shared by all instances; the card must be non-null, because the log line reads
     * its fields.
     */
    public static void setSelectedCard(CustCard card) {
        selectedCard = card;
        LogUtils.d("hcs", (selectedCard.getBankName() + selectedCard.getBankAcct()));
    }

    public boolean isSkipEnabled() {
        return false;
    }

    /**
     * A soft back press while the keyboard is showing collapses it and returns true; any other
     * back press goes to the base class.
     */
    @Override
    public boolean onKeyBack(boolean isHardKey) {
        boolean finishAty = true;
        if (keyBoard.isShown() && !isHardKey) {
            switchBottomBar(true);
        } else {
            finishAty = super.onKeyBack(isHardKey);
        }
        return finishAty;
    }

}
