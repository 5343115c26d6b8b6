/*
 * Drives the page for taking money out of the current (demand) balance to a bank card: the amount
 * is checked against the card's available amount and the server's draw limit, and the draw is then
 * sent with the pay password. The page is rebuilt by refreshData from PiggyDataCache, card flags
 * and the limit from queryDrawLimit: loadCardState picks the card, loadMinAmt sets the floor,
 * updateViews lays out the views and attaches the validator, and updateLimitTips writes the limit
 * hints. The amount formatter reports each edit through onTextChanged into inputAmount, which the
 * validator, the limit check and submitDraw all read. In fast mode the protocol checkbox must be
 * ticked before the submit buttons are enabled. Server replies come back through onReqNetFinished,
 * keyed by handle type.
 */
package com.evlavo.piggy.frag;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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
import android.widget.TextView;

import com.evlavo.android.lib.annotation.ViewInjector;
import com.evlavo.android.lib.annotation.Viewject;
import com.evlavo.datalib.api.PiggyRequester;
import com.evlavo.datalib.entity.CustCard;
import com.evlavo.datalib.entity.PiggyDrawLimit;
import com.evlavo.datalib.entity.PiggyProductInfo;
import com.evlavo.datalib.entity.PiggyTDay;
import com.evlavo.datalib.entity.RedeemResult;
import com.evlavo.datalib.entity.TradeNotice;
import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.fund.net.util.HandleErrorMgr;
import com.evlavo.h5.h5config.H5UrlConfig;
import com.evlavo.hbpay.PayCallbacks;
import com.evlavo.hbpay.PayDialog;
import com.evlavo.hbpay.widget.PiggyKeyBoard;
import com.evlavo.lib.utils.CompatibleUtil;
import com.evlavo.lib.utils.LogUtils;
import com.evlavo.lib.utils.MathUtils;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.lib.utils.SysUtils;
import com.evlavo.lib.utils.TradeUtils;
import com.evlavo.piggy.aty.AtyBindInput;
import com.evlavo.piggy.aty.AtyCardList;
import com.evlavo.piggy.aty.AtyCurDeposite;
import com.evlavo.piggy.aty.AtyFrag;
import com.evlavo.piggy.aty.AtyWebView;
import com.evlavo.piggy.base.AbsNoticeFrag;
import com.evlavo.piggy.component.AppPiggy;
import com.evlavo.piggy.component.EditAmtFormater;
import com.evlavo.lib.widget.EditZeroFormater;
import com.evlavo.piggy.component.ServiceMger;
import com.evlavo.piggy.entity.BindInfo;
import com.evlavo.piggy.entity.NavInfo;
import com.evlavo.piggy.help.AmountTipPopup;
import com.evlavo.piggy.help.NoticeHelper;
import com.evlavo.piggy.html5.util.TradeH5Dispatcher;
import com.evlavo.piggy.lib.ColorClickSpan;
import com.evlavo.piggy.util.IntentLauncher;
import com.evlavo.piggy.help.CustCardUtils;
import com.evlavo.piggy.help.UmengHelper;
import com.evlavo.piggy.help.FormValidator;
import com.evlavo.piggy.data.AcctIdentifyStatus;
import com.evlavo.piggy.data.PiggyDataCache;
import com.evlavo.piggy.data.UserHelper;

import evlavo.android.piggy.R;
import evlavo.android.piggy.dialog.LoadingDialog;
import evlavo.android.piggy.widget.ClearableEdittext;
import evlavo.android.piggy.widget.ImageTextBtn;

import java.math.BigDecimal;
import java.util.List;

/**
 * 活期赎回
 */
@SuppressLint("CutPasteId")
public class FragCurTake extends AbsNoticeFrag implements View.OnClickListener, EditZeroFormater.IAfterTextChanged {

    // 活期取出请求
    private static final int HANDLE_DRAW = 1;
    // 活期可取限制查询
    private static final int HANDLE_LIMIT_QUERY = 2;
    // 银行卡选择
    private static final int REQ_CARD_SELECT = 1;
    // 银行卡验证
    private static final int REQ_VERIFY_CARD = 2;
    // 添加银行卡
    private static final int REQ_BIND_INPUT = 3;
    // 提现结果页
    private static final int REQ_DEPOSIT_RESULT = 4;
    // 从结果页跳转到交易记录页
    private static final int RESULT_TRADE_RECORD = 8;

    /**
     * Result code that the card-select page can return; onActivityResult then closes this page and
     * opens the deposit page instead of taking.
     */
    public static final int RESULT_OPEN_DEPOSIT = 5;

    /**
     * Custom number keyboard, bound to amountEdit in parseArgment; its own next key is used as a
     * second submit button.
     */
    @Viewject(viewId = R.id.keyboard_view)
    private PiggyKeyBoard keyboardView;
    /**
     * Next key found inside keyboardView in stepAllViews; its enabled state is kept in step with
     * sureBtn by updateSubmitState and the validator listener.
     */
    private Button keyboardNextBtn;
    /**
     * Card id or account passed in the arguments under "IT_BEAN"; loadCardState uses it to
     * preselect a card, and openCardSelect clears it so a later reload does not override the
     * user's choice.
     */
    private String cardIdOrAcct;
    private List<CustCard> cardList;
    /**
     * Card the money goes to; its available amount is the upper bound for the input. It comes from
     * the card-select result, the cached lookup by cardIdOrAcct, or the first card in the list.
     */
    private CustCard selectedCard;
    private PiggyTDay piggyTDay;
    private PiggyProductInfo productInfo;
    /**
     * Limit returned by the HANDLE_LIMIT_QUERY request; it stays null until that request succeeds.
     * While it is null, the validator treats fast mode as allowed and updateLimitTips hides the
     * limit hint.
     */
    private PiggyDrawLimit drawLimit;
    private RedeemResult redeemResult;
    /**
     * Plain amount string reported by the formatter through onTextChanged; it can be null or
     * empty, so every parse of it is guarded.
     */
    private String inputAmount;
    private AmountTipPopup amtTipHelper;
    /**
     * Set by selectMode; it decides the drawType sent with redeem ("1" fast, "0" normal) and the
     * IT_STATUS flag given to the result page.
     */
    private boolean topSpeedSelected;
    private LoadingDialog loadingDialog;
    /**
     * Protocol checkbox, shown only while fast mode is selected; while shown, its checked state
     * gates both submit buttons.
     */
    @Viewject(viewId = R.id.cb_fast_take_protocol)
    CheckBox protocolCheck;
    /** 最小可取金额 */
    private BigDecimal minAmt = new BigDecimal("0.01");
    /**
     * Pay password dialog built in submitDraw and dismissed in onReqNetFinished, either on success
     * or on a non-password error.
     */
    PayDialog payDialog;
    /**
     * Set in loadCardState: true when the user has any bound card at all.
     */
    private boolean hasBankCard = false;
    /**
     * True when the card query with the second flag set returns at least one card. refreshData
     * treats a false value as a card that is not yet verified.
     */
    private boolean hasFastCard = false;
    /**
     * True when the card query with the third flag set returns at least one card; the
     * no-available-amount dialog and updateViews key off it.
     */
    private boolean hasRedeemCard = false;
    @Viewject(viewId = R.id.lay_bk)
    private ViewGroup bkLayout;
    @Viewject(viewId = R.id.lay_zero)
    private ViewGroup zeroLayout;
    @Viewject(viewId = R.id.layCurTake)
    private ViewGroup rootLayout;
    @Viewject(viewId = R.id.tv_bk_name)
    private TextView bkNameText;
    @Viewject(viewId = R.id.tv_bk_no)
    private TextView bkNoText;
    @Viewject(viewId = R.id.tv_bk_limit)
    private TextView bkLimitText;
    @Viewject(viewId = R.id.cet_amount)
    private ClearableEdittext amountEdit;
    @Viewject(viewId = R.id.submit_btn1)
    private TextView topSpeedBtn;
    @Viewject(viewId = R.id.submit_btn2)
    private TextView radioBtn;
    @Viewject(viewId = R.id.tv_curr_take_tips)
    private TextView takeTipsText;
    @Viewject(viewId = R.id.ibt_all)
    private ImageTextBtn allBtn;
    @Viewject(viewId = R.id.tv_timely_limit)
    private TextView timelyLimitText;
    @Viewject(viewId = R.id.tvTakeActions)
    private TextView takeActionsText;
    @Viewject(viewId = R.id.layout_ck_bottom)
    private LinearLayout bottomLayout;
    @Viewject(viewId = R.id.btnSure)
    private Button sureBtn;

    /**
     * Routes results from the pages this fragment opens. The card-select request code is also used
     * by the protocol web view in setupProtocolText, so that page's result lands in these branches
     * too.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A returned card replaces selectedCard. refreshData(false) skips loadCardState because
        // selectedCard is now non-null, so the chosen card is kept.
        if (requestCode == REQ_CARD_SELECT && resultCode == Activity.RESULT_OK && data != null) {
            selectedCard = data.getParcelableExtra("IT_BEAN");
            refreshData(false);
        } else if (requestCode == REQ_CARD_SELECT && resultCode == RESULT_OPEN_DEPOSIT) {
            // 跳转到存现金
            finishPage(true, null);
            // Closes this page first, then opens deposit, so the taking page is not left
            // underneath.
            openCurDeposit();

        } else if (requestCode == REQ_DEPOSIT_RESULT) {
            // The result page reports RESULT_TRADE_RECORD (8) when the user asked for the trade
            // records. Either way this page closes after the result page returns.
            if (RESULT_TRADE_RECORD == resultCode) {
                //跳转到交易记录
                TradeH5Dispatcher.dispatch(getSafeActivity(), false, "TRADE_RECORD", "", "", "");
            }
            finishPage(false, null);
        } else if (resultCode == Activity.RESULT_OK) {
            // Covers a successful return from bind-card or card-verify. The refresh only reloads
            // card state if no card is selected yet.
            refreshData(false);
        }
    }

    /**
     * 前往存现金页
     */
    private void openCurDeposit() {
        // Starts the deposit activity from the host activity with an empty bundle.
        Bundle bds = new Bundle();
        new NavInfo().setNormType(6);
        IntentLauncher.startFromObject(getSafeActivity(), AtyCurDeposite.class, bds, 0);

    }

    @Override
    protected int getFragLayoutId() {
        return R.layout.frag_curr_take;
    }

    @Override
    protected AcctIdentifyStatus.DialogType getMenuType() {
        return AcctIdentifyStatus.DialogType.MENU_DIALOG;
    }

    @Override
    public String getTitle() {
        return "取活期";
    }

    @Override
    protected void stepAllViews(View v, Bundle savedInstanceState) {
        ViewInjector.injectFragment(this, v);
        sureBtn.setOnClickListener(this);
        // The next key lives inside the keyboard widget's own layout, so it is looked up there
        // rather than injected.
        keyboardNextBtn = (Button) keyboardView.findViewById(R.id.tv_keyboard_next);
        keyboardNextBtn.setOnClickListener(this);
        amountEdit.setOnClickListener(this);
        setupProtocolText();
    }

    /**
     * 判断是否有赎回卡,是否实名认证，是否已绑定银行卡
     */
    private void loadCardState() {
        // Reads the card state from the shared card helpers. The three flags drive which layout
        // updateViews shows and which dialog refreshData raises.
        hasBankCard = CustCardUtils.hasCustCards();
        cardList = CustCardUtils.getCards(true, true, true);
        if (cardList != null && cardList.size() > 0) {
            // A card id passed in the arguments takes precedence. If the cache has no match, the
            // first selectable card is used instead.
            if (!StrUtils.isEmpty(cardIdOrAcct)) {
                selectedCard = PiggyDataCache.getInstance().getCustCards().getCardByIdOrAcct(cardIdOrAcct, null);
            }
            if (selectedCard == null) {
                selectedCard = cardList.get(0);
            }
        }
        //判断是否实名认证
        List<CustCard> sysCards = CustCardUtils.getCards(false, true, false);
        //赎回卡
        List<CustCard> redeemCards = CustCardUtils.getCards(false, false, true);
        // The flags are only raised here and never cleared, so they hold from the first load
        // onward.
        if (sysCards != null && sysCards.size() > 0) {
            hasFastCard = true;
        }
        if (redeemCards != null && redeemCards.size() > 0) {
            hasRedeemCard = true;
        }

    }

    /**
     * Returns true only when fast draw is open (openFlag "1") and the input exceeds neither the
     * remaining amount nor the per-draw maximum. An empty maxAmtEach defaults to 50000.00, and an
     * empty lastAmt defaults to the float maximum, so an empty remaining amount never blocks.
     * Example: lastAmt "20000", maxAmtEach empty; input "30000" is above 20000 and gives false,
     * while "10000" gives true. Unparsable input counts as 0. A null entity or a bad number in it
     * gives false.
     */
    private boolean isWithinLimit(PiggyDrawLimit entity) {
        try {
            if (entity != null) {
                boolean isOpen = "1".equals(entity.getOpenFlag());

                //单次最大
                BigDecimal maxEach = new BigDecimal(StrUtils.isEmpty(entity.getMaxAmtEach()) ? "50000.00" : entity.getMaxAmtEach());
                //剩余额度，为空时，为float 最大值
                BigDecimal lastAmt = new BigDecimal(StrUtils.isEmpty(entity.getLastAmt()) ? "3.4028235E38" : entity.getLastAmt());

                BigDecimal input = new BigDecimal("0");
                try {
                    input = new BigDecimal(inputAmount);
                } catch (Exception e) {
                }

                // compareNumber returning 1 is read as "input is greater", so an input exactly
                // equal to either limit still passes.
                int last = SysUtils.compareNumber(input, lastAmt);
                int max = SysUtils.compareNumber(input, maxEach);
                if (isOpen && last != 1 && max != 1) {
                    return true;
                } else {
                    return false;
                }
            } else
                return false;
        } catch (Exception e) {
            return false;
        }

    }

    /**
     * Builds the checkbox label as the fixed prefix followed by the protocol title, with the click
     * span covering the whole title.
     */
    private void setupProtocolText() {
        SpannableStringBuilder spar = new SpannableStringBuilder("我已知晓并同意");
        String xieyi = getResources().getString(R.string.fast_take_cash_xieyi);
        SpannableString ss = new SpannableString(xieyi);
        ColorClickSpan.OnSpanClickListener action = new ColorClickSpan.OnSpanClickListener() {
            @Override
            public void onSpanClick(View widget) {
                // Runs the checkbox compatibility helper on the span click before opening the
                // protocol page.
                CompatibleUtil.checkboxSpanClickCompatible(protocolCheck);
                Bundle bds = new Bundle();
                bds.putString("IT_NAME", getResources().getString(R.string.fast_take_cash_xieyi));
                bds.putString("IT_URL", H5UrlConfig.getUrl("XIEYI_FAST"));
                // Opens the fast-take protocol page in the web view with the card-select request
                // code.
                IntentLauncher.launchFromObject(FragCurTake.this, AtyWebView.class, bds, false, REQ_CARD_SELECT, null);
            }
        };
        ss.setSpan(new ColorClickSpan().setListener(action), 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spar.append(ss);
        protocolCheck.setText(spar);
        // Without LinkMovementMethod the TextView does not pass clicks to ColorClickSpan, and the
        // protocol link would not open.
        protocolCheck.setMovementMethod(LinkMovementMethod.getInstance());
        // 协议勾选框可见时，按勾选状态刷新提交按钮
        protocolCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The checkbox only matters in fast mode, so its changes re-evaluate the buttons
                // with the fast-mode rule only while it is shown.
                if (protocolCheck.getVisibility() == View.VISIBLE) {
                    updateSubmitState(true);
                }

            }
        });

    }

    /**
     * Takes the per-draw minimum from drawLimit; both parameters are not read. While drawLimit is
     * null, minAmt keeps its previous value. A null or unparsable minAmtEach throws inside new
     * BigDecimal, and minAmt is reset to 0.01.
     */
    private void loadMinAmt(PiggyProductInfo info, CustCard card) {
        try {
            if (drawLimit != null) {
                minAmt = new BigDecimal(drawLimit.getMinAmtEach());

            }
        } catch (Exception e) {
            e.printStackTrace();
            minAmt = new BigDecimal("0.01");
        }
    }

    /**
     * Chooses among three layouts: a verified card with a redeem card shows the card area and both
     * mode buttons; a verified card without one shows the empty-card area with the mode buttons
     * disabled; no verified card hides the card areas and the normal-mode button.
     */
    private void updateViews(CustCard card) {
        if (hasFastCard) {
            if (hasRedeemCard) {
                zeroLayout.setVisibility(View.GONE);
                bkLayout.setVisibility(View.VISIBLE);
                allBtn.setVisibility(View.VISIBLE);
                topSpeedBtn.setVisibility(View.VISIBLE);
                radioBtn.setVisibility(View.VISIBLE);
            } else {
                zeroLayout.setVisibility(View.VISIBLE);
                bkLayout.setVisibility(View.GONE);
                allBtn.setVisibility(View.GONE);
                topSpeedBtn.setEnabled(false);
                topSpeedBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.topspeed_disabled, 0, 0, 0);
                radioBtn.setEnabled(false);
                radioBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radio_disabled, 0, 0, 0);
                radioBtn.setVisibility(View.VISIBLE);
            }
        } else {
            zeroLayout.setVisibility(View.GONE);
            bkLayout.setVisibility(View.GONE);
            allBtn.setVisibility(View.GONE);
            radioBtn.setVisibility(View.GONE);
        }
        // Card texts are filled only when a redeem card exists. A null card falls back to "--" or
        // an empty value in each text.
        if (hasRedeemCard) {
            String amt = TradeUtils.forAmt(card != null ? card.getAvailAmt() : "", null, "--", false);
            SpannableStringBuilder spar = new SpannableStringBuilder();
            CharSequence amtUnit = StrUtils.spannableAll(AppPiggy.getApp(), amt + "元", 0xffffffff, R.color.item_text_color, false);
            SpannableString kequ = new SpannableString(" 可取");
            spar.append(amtUnit).append(kequ);
            bkLimitText.setText(spar);
            bkNoText.setText(TradeUtils.formatViewBankCard(card != null ? card.getBankAcct() : ""));
            bkNameText.setText(String.format("来源于:%s", card != null ? card.getBankName() : "--"));
        }
        // The hint shows the current minAmt only when there is a redeem card; otherwise it shows
        // the fixed 0.01 floor.
        String amtlmt = hasRedeemCard ? TradeUtils.forAmt(minAmt.toString(), null, null, false) : null;
        if (hasRedeemCard)
            amountEdit.setHint("≥" + amtlmt + "元 免手续费");
        else
            amountEdit.setHint("≥0.01元 免手续费");

        // The formatter reports each edit back through this class's onTextChanged, which is how
        // inputAmount stays current.
        EditAmtFormater formater = new EditAmtFormater(3, ',', 2);
        formater.apply(amountEdit, true, this);

        // The validator watches amountEdit and calls this listener with its own enabled verdict.
        // With a redeem card, that verdict is combined with the amount and limit checks; without
        // one, it is used as-is.
        new FormValidator(topSpeedBtn, radioBtn).addRule(new FormValidator.FieldRule(0, amountEdit)).setStateListener(enabled -> {
            int radioDis = R.drawable.radio_disabled;
            int topDis = R.drawable.topspeed_disabled;
            //handle topSpeedbtn enable state here
            try {
                if (hasRedeemCard) {
                    // An empty amount resets both mode icons to disabled and hides the limit hint
                    // and the protocol box, but leaves the enabled states as they were.
                    if (StrUtils.isEmpty(inputAmount)) {
                        topSpeedBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.topspeed_disabled, 0, 0, 0);
                        radioBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radio_disabled, 0, 0, 0);
                        timelyLimitText.setVisibility(View.GONE);
                        protocolCheck.setVisibility(View.GONE);
                    } else {
                        // selectedCard or its available amount may be null or unparsable here; any
                        // exception is caught at the end of the listener, leaving the views as
                        // they were.
                        BigDecimal input = new BigDecimal(inputAmount);
                        BigDecimal available = new BigDecimal(selectedCard.getAvailAmt());
                        String dayTimeLimit = drawLimit == null ? "0" : drawLimit.getBalanceRedeCount();
                        // The amount is valid when minAmt ≤ input ≤ available. Example: minAmt
                        // 0.01 and available 100.00; input 100.00 passes, while 100.01 fails.
                        boolean amtLimited = (input.compareTo(minAmt) != -1 && input.compareTo(available) != 1);
                        // && binds tighter than ||, so this reads (within limit AND validator
                        // enabled AND remaining count > 0) OR no limit loaded. A null drawLimit
                        // therefore always allows fast mode, and a balanceRedeCount of "0" blocks
                        // it.
                        boolean dayLimit = isWithinLimit(drawLimit) && enabled && (MathUtils.forValI(dayTimeLimit, 0) > 0) || (drawLimit == null);
                        updateLimitTips();

                        // With a valid amount, normal mode is always enabled. selectMode(dayLimit)
                        // then auto-selects fast mode when it is allowed, or normal mode when it
                        // is not.
                        if (amtLimited) {
                            topSpeedBtn.setEnabled(dayLimit);
                            topSpeedBtn.setCompoundDrawablesWithIntrinsicBounds(dayLimit ? R.drawable.topspeed :
                                    topDis, 0, 0, 0);

                            radioBtn.setEnabled(true);
                            selectMode(dayLimit);
                        } else {
                            topSpeedBtn.setEnabled(false);
                            radioBtn.setEnabled(false);
                            topSpeedBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.topspeed_disabled, 0, 0, 0);
                            radioBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radio_disabled, 0, 0, 0);
                            sureBtn.setEnabled(false);
                            keyboardNextBtn.setEnabled(false);
                            protocolCheck.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // Without a redeem card, the validator's verdict alone sets both modes and
                    // both submit buttons.
                    topSpeedBtn.setEnabled(enabled);
                    radioBtn.setEnabled(enabled);
                    topSpeedBtn.setCompoundDrawablesWithIntrinsicBounds(enabled ? R.drawable.topspeed : topDis,
                            0, 0, 0);
                    radioBtn.setCompoundDrawablesWithIntrinsicBounds(enabled ? R.drawable.radio : radioDis, 0, 0,
                            0);
                    sureBtn.setEnabled(enabled);
                    keyboardNextBtn.setEnabled(enabled);
                }


            } catch (Exception e) {
                e.printStackTrace();
            }

        });
    }

    /**
     * 刷新金额可取提示
     */
    private void updateLimitTips() {
        try {
            BigDecimal input = null;
            try {
                // A null or empty amount counts as 0, so the checks below still run.
                input = new BigDecimal(inputAmount);
            } catch (Exception e) {
                input = new BigDecimal("0");
            }
            if (selectedCard != null && !StrUtils.isEmpty(selectedCard.getAvailAmt())) {
                BigDecimal max = new BigDecimal(selectedCard.getAvailAmt());
                if (TradeUtils.compareBig(input, max) > 0) {
                    timelyLimitText.setVisibility(View.VISIBLE);
                    timelyLimitText.setText("超过可取金额");
                    return;
                }
            }
            if (drawLimit != null) {
                timelyLimitText.setVisibility(View.VISIBLE);
                // The remaining amount and the balance must parse here, or the catch at the end
                // hides the hint.
                BigDecimal last = new BigDecimal(drawLimit.getLastAmt());
                BigDecimal balance = new BigDecimal(drawLimit.getBlanceAmt());
                BigDecimal dayLimit = last.add(balance);
                BigDecimal singLimit = new BigDecimal(drawLimit.getMaxAmtEach());
                String dayText = TradeUtils.formatLimit(dayLimit.toString());
                String sigText = TradeUtils.formatLimit(singLimit.toString());
                SpannableStringBuilder spar = new SpannableStringBuilder();
                CharSequence amtUnit = StrUtils.spannableAll(AppPiggy.getApp(), TradeUtils.forAmt(drawLimit.getLastAmt(),
                        "--", false), 0xffffffff, R.color.cun_ru, false);
                SpannableString amtUnit2 = new SpannableString("元");
                spar.append("剩余额度").append(amtUnit).append(amtUnit2);
                // The fast button label shows the remaining fast amount whenever a limit is
                // loaded, whatever the input.
                topSpeedBtn.setText(spar);

                timelyLimitText.setVisibility(View.VISIBLE);
                // Fast draw closed: show the paused text and stop before any amount checks.
                if (!StrUtils.equals("1", drawLimit.getOpenFlag())) {
                    timelyLimitText.setText(AppPiggy.getAppPiggy().getResources().getString(R.string.cur_deposit_timely_tips_fastpause));
                    return;
                }
                // A remaining amount of zero or below hides the hint.
                if (TradeUtils.forValDouble(drawLimit.getLastAmt(), 0f) <= 0) {
                    timelyLimitText.setVisibility(View.GONE);
                    return;
                }

                if (StrUtils.isEmpty(inputAmount)) {
                    timelyLimitText.setVisibility(View.GONE);
                    return;
                }

                // Example with remaining 50000 and single limit 20000: input 30000 is above the
                // single limit and below the remaining amount, so the single-limit tip is shown;
                // 60000 shows the today-exhausted tip; 10000 or exactly 50000 hides the hint.
                if (TradeUtils.compareBig(last, singLimit) >= 0) {
                    //剩余可取金额>= 单次最大可取
                    if ((TradeUtils.compareBig(input, singLimit) > 0) && (TradeUtils.compareBig(input, last) < 0)) {
                        String tips = AppPiggy.getAppPiggy().getResources().getString(R.string.cur_take_timely_tips, sigText);
                        timelyLimitText.setText(tips);
                    } else if (TradeUtils.compareBig(input, last) > 0) {
                        String tips = AppPiggy.getAppPiggy().getResources().getString(R.string.cur_take_timely_tips_todayzero);
                        timelyLimitText.setText(tips);
                    } else {
                        timelyLimitText.setVisibility(View.GONE);
                    }
                } else {
                    // When the remaining amount is below the single limit, only exceeding the
                    // remaining amount matters. Example: remaining 5000, input 6000 gives the
                    // today-exhausted tip.
                    if (TradeUtils.compareBig(input, last) > 0) {
                        String tips = AppPiggy.getAppPiggy().getResources().getString(R.string.cur_take_timely_tips_todayzero);
                        timelyLimitText.setText(tips);
                    } else {
                        timelyLimitText.setVisibility(View.GONE);
                    }
                }

            } else {
                timelyLimitText.setVisibility(View.GONE);
                topSpeedBtn.setText("");
            }
        } catch (Exception e) {
            timelyLimitText.setVisibility(View.GONE);
            topSpeedBtn.setText("");
        }

    }

    /**
     * Rebuilds the page from the cache in a fixed order: card state, then minAmt, then views, then
     * tips. updateViews needs both the card flags and minAmt. Dialogs are raised only on a first
     * load.
     */
    @Override
    protected void refreshData(boolean firstOrLoad) {
        super.refreshData(firstOrLoad);
        piggyTDay = PiggyDataCache.getInstance().getTDay();
        productInfo = PiggyDataCache.getInstance().getProductInfo();
        // Card state is reloaded only on a first load or when no card is chosen, so a card the
        // user picked survives ordinary refreshes.
        if (selectedCard == null || firstOrLoad) {
            loadCardState();
        }
        loadMinAmt(productInfo, selectedCard);
        updateViews(selectedCard);
        updateLimitTips();
        if (firstOrLoad) {
            // At most one dialog is shown, in this priority: trade stopped (isTradeBlocked shows
            // its own dialog), no card, unverified card, then no available amount.
            if (isTradeBlocked()) {
                LogUtils.d(TAG, "checkIsEnableTrade true");
            } else if (!hasBankCard) {
                // 无绑定银行卡
                showNoBankCardDialog();
            } else if (!hasFastCard) {
                // 有银行卡，未完成验证
                showCardNotVerifiedDialog();
            } else if (!hasRedeemCard) {
                // 无可取金额
                showNoAvailableDialog();
            }

        }

    }

    /**
     * Uses the tip of the cached trade notice of type "2" when it has one; otherwise it falls back
     * to the built-in stop message.
     */
    private void showRedeemStopDialog() {
        TradeNotice notice = NoticeHelper.Builder.findByType(PiggyDataCache.getInstance().getTradeNotices(), "2");
        String msg = null;
        msg = notice != null ? notice.getTipMsg() : null;
        String dialogMsg = StrUtils.isEmpty(msg) ? "亲，当前储蓄罐活期暂停取出哦！" : msg;
        showAlertDialog("不能赎回", dialogMsg, null, "确认", null, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
    }

    /**
     * 未绑定银行卡提示
     */
    private void showNoBankCardDialog() {
        // The positive button opens the bind-card page; its result returns under REQ_BIND_INPUT.
        showAlertDialog("未添加银行卡", "亲，您还没有绑定银行卡哦", "我知道了", "添加银行卡", null,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openBindInput();
                    }
                });
    }

    /**
     * 银行卡未完成验证提示
     */
    private void showCardNotVerifiedDialog() {
        // The positive button opens the card list so the user can verify a card; its result
        // returns under REQ_VERIFY_CARD.
        showAlertDialog("银行卡未完成验证", "亲，您的银行卡还没有完成验证哦", "我知道了", "立即验证", null,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openCardList();
                    }
                });
    }

    /**
     * 可用金额为零，引导存活期
     */
    private void showNoAvailableDialog() {
        // The positive button opens the deposit page and then closes this page.
        showAlertDialog("暂无活期可取金额", "亲，您的活期可用金额为0", "我知道了", "存活期", null,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openCurDepositAfterStop();
                        finishPage(true, null);
                    }
                });
    }


    @Override
    protected void hideProgress() {
        // Dismisses the dialog that showLoading created.
        loadingDialog.dismiss();
    }

    @Override
    protected void showProgress() {
        showLoading(null);
    }

    @Override
    protected void showLoading(String msg) {
        // The dialog is created once, not cancelable by back or an outside touch. A message passed
        // in stays set for later calls that pass null, because the default is only set at
        // creation.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity(), 1);
            loadingDialog.setMessage("全力提现中");
            loadingDialog.setCancelable(false);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        if (msg != null) loadingDialog.setMessage(msg);
        loadingDialog.show();
    }

    @Override
    protected void parseArgment(Bundle bdl) {
        // Order matters here: the arguments give cardIdOrAcct before any refresh, and the keyboard
        // is bound to the field before the first layout pass.
        super.parseArgment(bdl);
        if (bdl != null) {
            cardIdOrAcct = bdl.getString("IT_BEAN");
        }
        bindRootTouch();
        UmengHelper.onEventFrom(getSafeActivity(), "HB_DrawCurrent_Page", fromSource);
        amountEdit.setClearType(3);
        keyboardView.setEdiText(amountEdit);
        keyboardView.bindEditText(getActivity(), amountEdit);
        bindRootTouch();
        // The limit is queried in parallel with the cache check, and its reply triggers another
        // refreshData(false).
        requestDrawLimit();//查询可取限制
        // The amount watcher is attached only when the cached data is ready. Otherwise it is
        // attached later through onAllDataReady, which also repeats the first-load dialogs.
        if (checkDataReady(60000L, true, PiggyDataCache.CUST_CARDS_KEY, PiggyDataCache.PRODUCT_INFO_KEY, PiggyDataCache.TDAY_KEY)) {
            // Data already cached: full first-load path, including the guidance dialogs.
            refreshData(true);
            bindAmountWatcher();
        } else {
            // Data not ready yet: show what the cache has, without dialogs. onAllDataReady redoes
            // the full path later.
            refreshData(false);
        }

    }

    /**
     * Shows the amount tip popup after each edit and hides it when the field loses focus. The
     * popup is created once and reused.
     */
    private void bindAmountWatcher() {
        if (amtTipHelper == null) {
            amtTipHelper = new AmountTipPopup(getActivity());
        }
        // Each call adds another watcher. onAllDataReady calls this again, so the tip can be refreshed
        // several times per edit.
        amountEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (amountEdit != null && AppPiggy.getApp() != null) {
                    // Passes the current inputAmount to the popup, anchored on the field.
                    amtTipHelper.show(inputAmount, amountEdit);
                }
            }
        });

        amountEdit.setmListen((forcus, view) -> {
            if (!forcus) {
                amtTipHelper.dismiss();
            }
        });
    }

    /**
     * After 200 ms the tip is dismissed and shown again for the current amount, so it is placed
     * correctly once the page becomes visible.
     */
    @Override
    public void onVisible(boolean isFirstVisible) {
        AppPiggy.getApp().getHandler().postDelayed(() ->
        {
            if (amtTipHelper == null)
                amtTipHelper = new AmountTipPopup(getActivity());
            amtTipHelper.dismiss();
            if (amountEdit != null && AppPiggy.getApp() != null) {
                amtTipHelper.show(inputAmount, amountEdit);
            }
        }, 200);
        super.onVisible(isFirstVisible);
    }

    @Override
    protected void onAllDataReady() {
        super.onAllDataReady();
        // Once the data has come, the page waits one second before rebuilding the state, then
        // repeats the full first-load path and queries the limit again.
        AppPiggy.getAppPiggy().getHandler().postDelayed(
                () -> {
                    refreshData(true);
                    bindAmountWatcher();
                    requestDrawLimit();
                }, 1000);
    }

    /**
     * The card areas open card select and return true directly. All other ids fall through to the
     * base handler, whose return value is used.
     */
    @Override
    public boolean onXmlBtClick(View v) {
        boolean isClick = true;
        switch (v.getId()) {
            case R.id.lay_bk:
                openCardSelect();
                return isClick;
            case R.id.lay_zero:
                openCardSelect();
                return isClick;
            case R.id.ibt_all:
                // Fills in the whole available amount of the selected card, formatted, with "0.00"
                // when it is empty, and moves the cursor to the end.
                amountEdit.setText(TradeUtils.forAmt(selectedCard.getAvailAmt(), null, "0.00", false));
                amountEdit.setSelection(amountEdit.getText().length());
                break;
            case R.id.submit_btn1:
                selectMode(true);
                break;
            case R.id.submit_btn2:
                selectMode(false);
                break;
            default:
                break;
        }
        isClick = super.onXmlBtClick(v);
        return isClick;
    }

    /**
     * 模式选择
     *
     * @param isTopSpeed 是否选中极速模式
     */
    private void selectMode(boolean isTopSpeed) {
        // Stores the mode, swaps the icons, and re-evaluates the submit buttons for that mode.
        topSpeedSelected = isTopSpeed;
        if (isTopSpeed) {
            //极速模式选中
            protocolCheck.setVisibility(View.VISIBLE);
            topSpeedBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.topspeed_selected, 0, 0, 0);
            radioBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radio, 0, 0, 0);

        } else {
            //普通模式选中
            protocolCheck.setVisibility(View.GONE);
            try {
                // The fast icon falls back to disabled when the validator has disabled the fast
                // button.
                topSpeedBtn.setCompoundDrawablesWithIntrinsicBounds(
                        topSpeedBtn.isEnabled() ? R.drawable.topspeed : R.drawable.topspeed_disabled,
                        0,
                        0,
                        0);
                radioBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radio_selected, 0, 0, 0);
            } catch (Exception e) {

            }
        }
        updateSubmitState(topSpeedSelected);


    }

    /**
     * Fast mode needs the protocol checked before either submit button is enabled; normal mode
     * enables both at once.
     */
    private void updateSubmitState(boolean isTopSpeedMode) {
        if (isTopSpeedMode) {
            //极速模式比对协议勾选状态
            sureBtn.setEnabled(protocolCheck.isChecked());
            keyboardNextBtn.setEnabled(protocolCheck.isChecked());
        } else {
            sureBtn.setEnabled(true);
            keyboardNextBtn.setEnabled(true);
        }
    }

    private void showRuleDialog() {
        CharSequence msg = getResources().getText(R.string.cur_take_tips);
        showAlertDialog("金额可取规则", msg, null, "我知道了", null, null);
    }

    private void requestDrawLimit() {
        // The reply arrives in onReqNetFinished as HANDLE_LIMIT_QUERY. The base class loading
        // shown next is hidden there.
        PiggyRequester.queryDrawLimit(UserHelper.getCustNo(), HANDLE_LIMIT_QUERY, this);
        super.showLoading("请稍候...");
    }

    /**
     * 提交活期取出申请
     */
    private void submitDraw() {
        if (isTradeBlocked()) {
            return;
        }
        if (!CustCardUtils.hasCustCards()) {
            showNoBankCardDialog();
            return;
        }
        if (!CustCardUtils.hasVerifiedCard()) {
            showCardNotVerifiedDialog();
            return;
        }
        if (selectedCard == null) {
            showNoAvailableDialog();
            return;
        }

        try {
            // An empty or unparsable amount throws here and the tap does nothing. A valid amount
            // must satisfy minAmt ≤ input ≤ available, the same rule the validator uses.
            BigDecimal input = new BigDecimal(inputAmount);
            BigDecimal available = new BigDecimal(selectedCard.getAvailAmt());
            boolean isLegal = (input.compareTo(minAmt) != -1 && input.compareTo(available) != 1);
            if (isLegal) {
                PayDialog.Builder builder = new PayDialog.Builder(this);
                // Password-only dialog. On entry it shows progress inside the dialog and sends the
                // redeem with the current amount, card and mode. The reply arrives as HANDLE_DRAW.
                payDialog = builder.setViewMode(PayCallbacks.ViewMode.MODE_ONLY_PWD_VIEW).setPwdListener((PayCallbacks.PwdListener) (payPwd, extra, code) -> {
                    payDialog.setPwdProgress(true);
                    // 极速模式为"1"，普通模式为"0"
                    String drawType = topSpeedSelected ? "1" : "0";
                    PiggyRequester.redeem(UserHelper.getCustNo(), inputAmount, payPwd, selectedCard.getCustBankId(),
                            drawType, HANDLE_DRAW, this);
                }).setLauncherListener((PayCallbacks.LauncherListener) () -> IntentLauncher.openForgetPwd(this)).show();
            } else {
                // Reached for any out-of-range amount, including one below minAmt.
                showToast("金额超过最大可取金额");
            }
        } catch (Exception e) {
        }
    }

    /**
     * 银行卡选择页面
     */
    private void openCardSelect() {
        // Clearing the preset id keeps a later loadCardState from overriding the card picked on
        // the select page.
        clearCardId();
        Bundle bds = new Bundle();
        if (selectedCard != null) {
            bds.putString("IT_ID", selectedCard.getCustBankId());
        }
        bds.putInt("IT_TYPE", 2);
        bds.putString("IT_FRAG_NAME", FragSltOptCard.class.getName());
        IntentLauncher.launchFromObject(this, AtyFrag.class, bds, true, REQ_CARD_SELECT, null);
    }

    private void clearCardId() {
        cardIdOrAcct = null;
    }

    @Override
    public void onReqNetFinished(ReqResult<ReqNetOpt> result) {
        switch (result.mReqOpt.getHandleType()) {
            case HANDLE_DRAW:
                // On success, the dialog is closed and the result page is opened with the returned
                // arrival date.
                if (result.isSuccess()) {
                    if (payDialog != null && payDialog.isShowing()) {
                        payDialog.dismiss();
                    }
                    redeemResult = (RedeemResult) result.mData;
                    openResultPage();
                } else {
                    // A wrong password keeps the dialog open and shows the error so the user can
                    // retry; any other error shows a toast and closes the dialog.
                    if (HandleErrorMgr.checkCodeIsPwdError(result) && payDialog != null) {
                        payDialog.showPwdError(true);
                    } else {
                        showToast(result.mErr.getMessage());
                        if (payDialog != null && payDialog.isShowing()) {
                            payDialog.dismiss();
                        }
                    }
                }
                break;
            case HANDLE_LIMIT_QUERY:
                // Hides the base class loading started by requestDrawLimit. The page refreshes
                // even on failure, using whatever drawLimit was held before.
                super.hideProgress();
                if (result.isSuccess()) {
                    drawLimit = (PiggyDrawLimit) result.mData;
                } else {
                    showToast(result.mErr.getMessage());
                }
                refreshData(false);
                break;
            default:
                break;
        }
    }

    /**
     * The result page receives the mode, the amount and the arrival date. Service tasks are queued
     * first so that account info and cards are reloaded after the draw.
     */
    private void openResultPage() {
        Bundle ds = new Bundle();
        ds.putBoolean("IT_STATUS", topSpeedSelected);
        ds.putInt("IT_TYPE", 2);
        ds.putString("IT_NAME", inputAmount);
        ds.putString("IT_FRAG_NAME", FragCurRes.class.getName());
        if (redeemResult != null) {
            ds.putString("IT_NORMAL", redeemResult.getArrivalDt());
        }
        addServiceTasks();
        if (payDialog != null && payDialog.isShowing()) {
            payDialog.dismiss();
        }

        openFragment(ds);
    }

    @Override
    public void onTextChanged(EditText editText, String amt, String valFull) {
        // Only the first value is kept as the amount used for checks and for the redeem request.
        inputAmount = amt;
    }

    /**
     * 交易暂停
     *
     * @return true, 交易暂停，否则交易正在运行
     */
    private boolean isTradeBlocked() {
        // Besides answering, this shows the stop dialog when the product is disabled, so callers
        // need not show it themselves.
        if (!UserHelper.isProductEnabled(false)) {
            showRedeemStopDialog();
            return true;
        }
        return false;
    }

    private void openBindInput() {
        // The bind page gets a BindInfo with function type 1 and the navigation info in it. Its
        // result comes back under REQ_BIND_INPUT, and a RESULT_OK refreshes this page.
        NavInfo navInfo = new NavInfo(0, 10);
        Bundle bds = new Bundle();
        BindInfo bindInfo = new BindInfo();
        bindInfo.setFuncType(1);
        bindInfo.setNavInfo(navInfo);
        bds.putParcelable("IT_BEAN", bindInfo);
        IntentLauncher.launchFromObject(this, AtyBindInput.class, bds, true, REQ_BIND_INPUT, null);
    }

    private void openCardList() {
        Bundle bds = new Bundle();
        // The card list page is opened for verification; a RESULT_OK return refreshes this page.
        bds.putParcelable("IT_BEAN", new NavInfo(0, 0));
        IntentLauncher.launchFromObject(this, AtyCardList.class, bds, true, REQ_VERIFY_CARD, null);
    }

    /**
     * 前往存现金页
     */
    private void openCurDepositAfterStop() {
        // Starts the deposit page from the host activity with an empty bundle.
        Bundle bds = new Bundle();
        new NavInfo().setNormType(7);
        IntentLauncher.startFromObject(getSafeActivity(), AtyCurDeposite.class, bds, 0);
    }

    private void openFragment(Bundle ds) {
        // Every result page goes through REQ_DEPOSIT_RESULT, so its return closes this page.
        IntentLauncher.launchFromObject(this, AtyFrag.class, ds, true, REQ_DEPOSIT_RESULT, null);
    }

    @Override
    public String getPageType() {
        // The page type "3" is also used as the notice tip id below.
        return "3";
    }

    @Override
    public String getNoticeTipId() {
        return getPageType();
    }

    public void addServiceTasks() {
        // Queues reloads of the user info and card cache entries so the balances reflect the new
        // draw.
        AppPiggy.getAppPiggy().getServiceMger()
                .addTask(new ServiceMger.TaskBean(PiggyDataCache.ACCOUNT_USER_INFO_KEY, "1"));
        AppPiggy.getAppPiggy().getServiceMger()
                .addTask(new ServiceMger.TaskBean(PiggyDataCache.CUST_CARDS_KEY, "2"));
    }

    private void bindRootTouch() {
        // 触摸页面时显示确认按钮并收起键盘
        rootLayout.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switchBottomBar(true);
                return false;
            }
        });
    }


    @Override
    public void onClick(View v) {
        // The confirm button and the keyboard's next key both submit; tapping the amount field
        // brings up the keyboard bar.
        switch (v.getId()) {
            case R.id.btnSure:
                submitDraw();
                break;
            case R.id.tv_keyboard_next:
                submitDraw();
                break;
            case R.id.cet_amount:
                switchBottomBar(false);
                break;
            default:
                break;
        }
    }

    /**
     * true: hide the keyboard bar and show the confirm button, skipped if the confirm button is
     * already shown. false: focus the field, then show the keyboard bar unless it is already
     * showing. Each swap plays slide animations.
     */
    private void switchBottomBar(boolean show) {
        if (show) {
            if (sureBtn == null)
                return;
            if (sureBtn.isShown())
                return;
            // Clearing focus and making the field unfocusable keeps a later touch from reopening
            // the keyboard until the field is tapped again.
            amountEdit.clearFocus();
            amountEdit.setFocusable(false);
            sureBtn.setVisibility(View.VISIBLE);
            Animation sureRightAnim = AnimationUtils.loadAnimation(
                    getSafeActivity(),
                    R.anim.slide_right_to_left);
            sureBtn.startAnimation(sureRightAnim);
            Animation bottomAnim = AnimationUtils.loadAnimation(getSafeActivity(),
                    R.anim.push_bottom_out);
            bottomLayout.startAnimation(bottomAnim);
            bottomLayout.setVisibility(View.GONE);
        } else {
            amountEdit.setFocusable(true);
            amountEdit.setFocusableInTouchMode(true);
            amountEdit.requestFocus();
            amountEdit.findFocus();
            if (bottomLayout.isShown()) {
                return;
            }
            sureBtn.setVisibility(View.GONE);
            Animation sureAnim = AnimationUtils.loadAnimation(getSafeActivity(),
                    R.anim.slide_left_to_right);
            sureBtn.startAnimation(sureAnim);

            Animation bottomAnim = AnimationUtils.loadAnimation(getSafeActivity(),
                    R.anim.push_bottom_in);
            bottomLayout.startAnimation(bottomAnim);
            bottomLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onKeyBack(boolean pressBackOrNavUp) {
        boolean res = true;
        // With the keyboard showing and pressBackOrNavUp false, back only hides the keyboard bar
        // and is reported as handled. Otherwise the base class decides.
        if (keyboardView.isShown() && !pressBackOrNavUp) {
            switchBottomBar(true);
        } else {
            res = super.onKeyBack(pressBackOrNavUp);
        }
        return res;
    }

}
