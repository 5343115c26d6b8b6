/*
 * Runs the screen that creates or edits a scheduled withdrawal plan from a name, an amount, a date
 * and a chosen bank card. parseArgment switches to modify mode when the passed plan carries an id.
 * It then starts separate requests for the card list, the settable date, the per-draw limit and
 * the background image. Card results come through an Rx observer, while TmsApi results come back
 * to onReqNetFinished and are routed by their request code. Submitting checks the amount, may
 * require a certificate or PIN check, opens a password dialog, and then calls the create or modify
 * schedule API. Fields shared across these steps include selectedCard, planCycle, planMoneyValue,
 * drawLimit, canSetDate and bindCardPending.
 */
package com.evlavo.piggy.frag;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlavo.android.lib.annotation.ViewInjector;
import com.evlavo.android.lib.annotation.Viewject;
import com.evlavo.callback.BundleResultCallback;
import com.evlavo.callback.IndexCallback;
import com.evlavo.config.AppConfig;
import com.evlavo.datalib.api.TmsApi;
import com.evlavo.datalib.entity.CansetDateResult;
import com.evlavo.datalib.entity.CustCard;
import com.evlavo.datalib.entity.CustCards;
import com.evlavo.datalib.entity.PiggyDrawLimit;
import com.evlavo.datalib.entity.ScheArraiveDateResult;
import com.evlavo.datalib.entity.UpPlanInfo;
import com.evlavo.fund.HttpResponse;
import com.evlavo.fund.net.XaCaller;
import com.evlavo.fund.net.entity.GmUserCertInfo;
import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.fund.net.error.WrapException;
import com.evlavo.fund.net.interfaces.IReqNetFinished;
import com.evlavo.fund.net.util.HandleErrorMgr;
import com.evlavo.fund.net.util.HbResultCode;
import com.evlavo.fund.net.util.UrlUtils;
import com.evlavo.hbpay.PayCallbacks;
import com.evlavo.hbpay.PayDialog;
import com.evlavo.lib.utils.CompatibleUtil;
import com.evlavo.lib.utils.DateUtils;
import com.evlavo.lib.utils.LogUtils;
import com.evlavo.lib.utils.MathUtils;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.lib.utils.SysUtils;
import com.evlavo.lib.utils.TradeUtils;
import com.evlavo.lib.utils.ViewUtils;
import com.evlavo.piggy.adapter.PiggyChoiceAdp;
import com.evlavo.piggy.arch.VmObserverBase;
import com.evlavo.piggy.aty.AtyBindInput;
import com.evlavo.piggy.aty.AtyFrag;
import com.evlavo.piggy.aty.AtyWebView;
import com.evlavo.piggy.base.AbsPiggyNetFrag;
import com.evlavo.piggy.component.AppPiggy;
import com.evlavo.piggy.component.EditAmtFormater;
import com.evlavo.lib.widget.EditZeroFormater;
import com.evlavo.piggy.component.ServiceMger;
import com.evlavo.piggy.data.PiggyApiRequests;
import com.evlavo.piggy.data.PiggyDataCache;
import com.evlavo.piggy.data.UserHelper;
import com.evlavo.piggy.entity.AdvertList;
import com.evlavo.piggy.entity.BindInfo;
import com.evlavo.piggy.entity.NavInfo;
import com.evlavo.piggy.frag.cert.AtyPinCheck;
import com.evlavo.piggy.frag.cert.GuomiCertHelper;
import com.evlavo.piggy.help.AnalyticsHelper;
import com.evlavo.piggy.help.CustCardUtils;
import com.evlavo.piggy.help.FormValidator;
import com.evlavo.piggy.lib.ColorClickSpan;
import com.evlavo.piggy.util.ImageLoadHelper;
import com.evlavo.piggy.util.IntentLauncher;
import com.evlavo.piggy.util.PiggyDialogs;
import com.evlavo.piggy.util.RiskLevelUtils;
import com.evlavo.piggy.util.ScreenSizeUtils;
import com.evlavo.piggy.widget.TipsGroupView;

import evlavo.android.piggy.R;
import evlavo.android.piggy.dialog.MonthDayPickDialog;
import evlavo.android.piggy.dialog.PlanDataPickDialog;
import evlavo.android.piggy.dialog.RatioDialog;
import evlavo.android.piggy.widget.ClearableEdittext;
import evlavo.android.piggy.widget.NoSpecialSymbolsEdt;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;

/**
 * Implements IndexCallback for name-suggestion taps, the formatter callback that captures the
 * amount, and the date-pick listener. It also receives network results via onReqNetFinished,
 * inherited from its base.
 */
public class FragPlanDrawSetting extends AbsPiggyNetFrag implements BundleResultCallback, IndexCallback, EditZeroFormater.IAfterTextChanged, MonthDayPickDialog.OnDateSelectListener {

    /**
     * Each code is passed either as a TmsApi handle type or as an activity request code, and
     * onReqNetFinished or onActivityResult branches on it.
     */
    private static final int REQ_BIND_CARD = 1;
    private static final int REQ_RESULT_PAGE = 5;
    private static final int REQ_MODIFY_PLAN = 2;
    private static final int REQ_CREATE_PLAN = 3;
    private static final int REQ_DRAW_LIMIT = 6;
    private static final int REQ_ARRIVE_DATE = 7;
    private static final int REQ_CANSET_DATE = 9;

    @Viewject(viewId = R.id.ivPlanBg) ImageView planBgImage;
    @Viewject(viewId = R.id.etPlanName) NoSpecialSymbolsEdt planNameEdit;
    @Viewject(viewId = R.id.tvAvailMoney) TextView availMoneyText;
    @Viewject(viewId = R.id.tvBankFrom) TextView bankFromText;
    @Viewject(viewId = R.id.search_tips) TipsGroupView searchTips;
    @Viewject(viewId = R.id.etPlanMoney) ClearableEdittext planMoneyEdit;
    @Viewject(viewId = R.id.tvDate) TextView dateText;
    @Viewject(viewId = R.id.cb_bindcard) CheckBox bindCardCheckBox;
    @Viewject(viewId = R.id.submit_btn) Button submitButton;
    @Viewject(viewId = R.id.tv_draw_date_sign) TextView drawDateSignText;
    @Viewject(viewId = R.id.tv_take_getdate) TextView takeDateText;
    @Viewject(viewId = R.id.ll_take_date) LinearLayout takeDateLayout;

    /**
     * Filled by splitting a preference string on '|'. It stays null when the preference is empty,
     * and is still passed to searchTips.
     */
    private String[] planNameSuggestions = null;
    PlanDataPickDialog dateDialog;
    PayDialog cardPickerDialog;
    PayDialog pwdPayDialog;
    /**
     * Set from the edited plan in modify mode, then replaced by onDateSelected. fillModifyPlan
     * treats "1" as a single full date and "2" as a day of each month.
     */
    private String planCycle;
    /**
     * Both start as the same list in handleCardsResult. refreshCards later updates only cardsData,
     * while showCardPicker reads custCards.
     */
    private CustCards cardsData, custCards;
    private CustCard selectedCard;
    /**
     * Written only by the formatter callback onTextChanged. submitPlan parses it with BigDecimal,
     * so an empty value stops submission earlier.
     */
    private String planMoneyValue;
    /**
     * Stays null until the REQ_DRAW_LIMIT request succeeds. While it is null, submitPlan skips the
     * upper-bound check.
     */
    private PiggyDrawLimit drawLimit;
    /**
     * Stays null until the REQ_CANSET_DATE response returns a non-empty value, and is passed
     * unchanged to the date dialog.
     */
    private String canSetDate;

    private UpPlanInfo planInfo;
    /**
     * True only when the incoming plan has a non-empty plan id. trackPage, handleCardsResult,
     * submitPlan, startPwdPay and checkCertThenSubmit all branch on it.
     */
    boolean isModifyMode = false;
    /**
     * Set when the no-card prompt is shown. While it is true, refresh paths skip the account check
     * and only re-read cached cards. Both prompt buttons clear it.
     */
    private boolean bindCardPending = false;

    @Override
    protected void stepAllViews(View contentView, Bundle savedInstanceState) {
        // Injection must run before initInputWatchers, because the watchers are attached to the
        // injected fields.
        ViewInjector.injectFragment(this, contentView);
        initInputWatchers();
    }

    @Override
    protected void parseArgment(Bundle args) {
        super.parseArgment(args);
        if (args != null) {
            // The plan is read under the "IT_BEAN" key. A missing bundle or a missing entry leaves
            // planInfo null, which means create mode.
            planInfo = args.getParcelable("IT_BEAN");
        }
        if (planInfo != null && !StrUtils.isEmpty(planInfo.getPlanId())) {
            isModifyMode = true;
            planCycle = planInfo.getPlanCycle();
        }
        // Runs after the mode is decided, because the tracked page name depends on isModifyMode.
        trackPage();
        // The four requests run independently. Only fetchDrawLimit shows a loading dialog, and
        // that dialog is dismissed in the REQ_DRAW_LIMIT branch.
        loadCustCards();
        queryCanSetDate();
        fetchDrawLimit();
        loadPlanBackground();
        // Names are stored as one '|'-separated string. split takes a regex, so the pipe must be
        // escaped; "A|B|C" yields three suggestions.
        String planNames = AppPiggy.getAppPiggy().getsF().getString("cxgdqxbq", "");
        if (!StrUtils.isEmpty(planNames)) {
            planNameSuggestions = planNames.split("\\|");
        }
        searchTips.layoutItems(planNameSuggestions, this);

        // Adds one type-0 field rule for each of the six input views to a FormValidator built on
        // the submit button.
        new FormValidator(submitButton)
                .addRule(new FormValidator.FieldRule(0, planNameEdit))
                .addRule(new FormValidator.FieldRule(0, planMoneyEdit))
                .addRule(new FormValidator.FieldRule(0, availMoneyText))
                .addRule(new FormValidator.FieldRule(0, bankFromText))
                .addRule(new FormValidator.FieldRule(0, dateText))
                .addRule(new FormValidator.FieldRule(0, bindCardCheckBox));
    }

    private void loadPlanBackground() {
        // Sends the card width and height from getCardSize as strings, along with a fixed position
        // string and 0. The result arrives on the anonymous listener, not on onReqNetFinished.
        PiggyApiRequests.getAdvertList(null, "" + ScreenSizeUtils.getCardSize(getPiggyActivity(), false)[0], "" + ScreenSizeUtils.getCardSize(getPiggyActivity(), false)[1], "cxgqqjh", 0, new IReqNetFinished() {
            @Override
            public void onReqNetFinished(ReqResult<ReqNetOpt> result) {
                // The callback can arrive after the page is leaving, so views are left untouched
                // when the activity is gone or finishing.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                // flag stays true unless the first advert has a non-empty image URL. In that case,
                // for a failed request or an empty list, the bundled background bg_01 is used
                // instead.
                boolean flag = true;
                if (result.isSuccess() && result.mData != null) {
                    AdvertList advertList = (AdvertList) result.mData;
                    if (advertList.getIcAdverts() != null && advertList.getIcAdverts().size() > 0 && !StrUtils.isEmpty(advertList.getIcAdverts().get(0).getAdvImageUrl())) {
                        ImageLoadHelper.loadImageByStyle(advertList.getIcAdverts().get(0).getAdvImageUrl(), planBgImage, 1, null);
                        flag = false;
                    }
                }
                if (flag) {
                    planBgImage.setBackgroundResource(R.drawable.bg_01);
                }
            }
        });
    }

    private void fetchDrawLimit() {
        // The response comes back to this fragment's onReqNetFinished as REQ_DRAW_LIMIT, which
        // also dismisses the loading dialog shown next.
        TmsApi.queryPiggyQuickRedeemLimit(UserHelper.getCustNo(), REQ_DRAW_LIMIT, this);
        super.showLoadingDialog("请稍候...");
    }

    private void queryArriveDate() {
        String cycle = planCycle;
        // The date label is converted to the request format according to the current cycle.
        // Because it reads dateText, callers must set the label first.
        String date = PiggyDialogs.convertDate(dateText.getText().toString(), planCycle);
        TmsApi.queryScheduleArriveDate(UserHelper.getCustNo(), "2", cycle, date, REQ_ARRIVE_DATE, this);
    }

    private void queryCanSetDate() {
        // The answer is stored in canSetDate by the REQ_CANSET_DATE branch of onReqNetFinished.
        TmsApi.queryScheduleCanSetDate("", REQ_CANSET_DATE, this);
    }

    /**
     * Queues a background card fetch. Its completion arrives as a broadcast handled in
     * onReceiveBroadcast, which closes the loading view opened here.
     */
    public void reloadCustCards() {
        showDefaultLoading();
        AppPiggy.getAppPiggy().getServiceMger().addTask(new ServiceMger.TaskBean("URL_PIGGY_CUST_CARDS", "2"));
    }

    private void initInputWatchers() {
        // apply registers this fragment as the callback, so every edit reaches onTextChanged and
        // updates planMoneyValue.
        EditAmtFormater formatter = new EditAmtFormater(3, ',', 2);
        formatter.apply(planMoneyEdit, true, this);
        planMoneyEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // keep the integer part of the amount at most 10 digits
                try {
                    // A point at index 11 or higher means more than ten characters sit before it,
                    // and any separators the formatter inserted count too. Deleting characters 10
                    // up to the point turns "12345678901.5" into "1234567890.5".
                    if (s.toString().indexOf(EditAmtFormater.POINT) >= 11) {
                        StringBuffer sbuffer = new StringBuffer(s);
                        // setText triggers this watcher again. The shortened text no longer meets
                        // either condition, so the cycle stops.
                        planMoneyEdit.setText(sbuffer.delete(10, s.toString().indexOf(EditAmtFormater.POINT)));
                        // After setText the cursor moves back to the end, so typing continues
                        // after the last character.
                        planMoneyEdit.setSelection(planMoneyEdit.getText().toString().length());
                    } else if (s.toString().indexOf(EditAmtFormater.POINT) == -1 && s.toString().length() >= 11) {
                        StringBuffer sbuffer = new StringBuffer(s);
                        planMoneyEdit.setText(sbuffer.delete(10, s.toString().length()));
                        planMoneyEdit.setSelection(planMoneyEdit.getText().toString().length());
                    }
                } catch (Exception e) {
                }
            }
        });
        planNameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the name removes the highlight from any suggestion chosen before.
                if (StrUtils.isEmpty(s.toString())) {
                    searchTips.clearSelection();
                }
            }
        });
    }

    private void loadCustCards() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("hboneNo", UserHelper.getCustNo());
        params.put("pensionBankFlag", "1");
        // Results are observed on the main thread because the handlers update views.
        TmsApi.queryCustBankCardsWithParams(UserHelper.getCustNo(), params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new VmObserverBase(this) {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((HttpResponse<CustCards>) o);
                    }

                    // A null response or a missing body still reaches handleCardsResult as null,
                    // which falls back to cached cards. Any request error is shown afterwards.
                    public void handleResponse(HttpResponse<CustCards> response) {
                        CustCards cardListObj = null;
                        if (response != null && response.getData() != null) {
                            cardListObj = response.getData();
                        }
                        handleCardsResult(cardListObj);
                        if (response != null) {
                            // showRequestError ignores null and any error that is not a
                            // WrapException.
                            showRequestError(response.getRawResult().mErr);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("PlanDrawSetting", "fetchMainData, err: " + e.getMessage());
                        // A failed call is handled like an empty answer, so the cached cards are
                        // used.
                        handleCardsResult(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * A null list is replaced by the cached cards. In modify mode the form is filled and the
     * selection is forced to the card whose id matches the plan. In create mode an existing
     * selection is kept; otherwise pickDefaultCard chooses one.
     */
    private void handleCardsResult(CustCards cardListObj) {
        if (cardListObj == null) {
            LogUtils.e("PlanDrawSetting", "handleMainFetchResult, cardListObj is null");
            cardListObj = PiggyDataCache.getInstance().getCustCards();
        }
        custCards = cardListObj;
        cardsData = cardListObj;
        if (isModifyMode) {
            fillModifyPlan();
            if (planInfo != null && custCards != null) {
                String bid = planInfo.getCustBankId();
                // Lookup is by the plan's bank id with a null account. No match sets selectedCard
                // to null, so the card labels are left unchanged.
                selectedCard = custCards.getCardByIdOrAcct(bid, null);
            }
            if (selectedCard != null) {
                refreshCardDisplay();
            }
        } else {
            if (selectedCard == null) {
                selectedCard = pickDefaultCard(cardListObj);
            }
            if (selectedCard != null) {
                refreshCardDisplay();
            }
        }
    }

    private void checkCardsThenUpdate() {
        if (!bindCardPending) {
            // While no bind prompt is pending, the account check runs first and its callback moves
            // on to the card check.
            RiskLevelUtils.checkAccountForActivity(getActivity(), RiskLevelUtils.REQ_CODE_BIND, false, true, false, () -> checkBankCardBind());
        } else {
            refreshCards(true);
        }
    }

    private void checkBankCardBind() {
        // With no bound cards, the user is sent through the bind prompt. Otherwise the selection
        // is refreshed from the cache.
        if (!CustCardUtils.hasCustCards()) {
            bindCardPending = true;
            showBindCardDialog();
        } else {
            refreshCards(true);
        }
    }

    /**
     * Reads only the cache. When updateUI is true, the default card replaces whatever card was
     * selected before.
     */
    private void refreshCards(boolean updateUI) {
        cardsData = PiggyDataCache.getInstance().getCustCards();
        if (cardsData != null && updateUI) {
            selectedCard = pickDefaultCard(cardsData);
            refreshCardDisplay();
        }
    }

    private void trackPage() {
        if (isModifyMode) {
            AnalyticsHelper.trackPage(getPiggyActivity(), "Frag_plan_Modify_draw");
        } else {
            AnalyticsHelper.trackPage(getPiggyActivity(), "Frag_plan_set_draw");
        }
    }

    /**
     * Copies the saved plan into the form. Cycle "1" converts a yyyyMMdd time to yyyy-MM-dd. Cycle
     * "2" builds "每月", then the day number when the time is non-empty, then "日".
     */
    private void fillModifyPlan() {
        if (planInfo != null) {
            submitButton.setText("确认修改");
            planNameEdit.setText(planInfo.getPlanName());
            planNameEdit.setSelection(planInfo.getPlanName().length());
            planMoneyEdit.setText(planInfo.getPlanMoney());
            if (StrUtils.equals("1", planInfo.getPlanCycle())) {
                String date = DateUtils.timeFormat(planInfo.getPlanTime(), "yyyyMMdd", "yyyy-MM-dd");
                dateText.setText(date);
            } else if (StrUtils.equals("2", planInfo.getPlanCycle())) {
                String time = "每月";
                time += (!StrUtils.isEmpty(planInfo.getPlanTime())) ? "" + MathUtils.forValI(planInfo.getPlanTime(), 1) : "";
                time += "日";
                dateText.setText(time);
            }
            // This must run after dateText is set, because queryArriveDate converts the label
            // text.
            queryArriveDate();
            ViewUtils.setVisibility(drawDateSignText, View.VISIBLE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so the agreement text and its click span are rebuilt each time the
        // page becomes visible.
        initAgreement();
    }

    @Override
    protected void onRefreshData(boolean bViewInvalidata) {
        super.onRefreshData(bViewInvalidata);
        // Refreshes can arrive when the fragment is not attached. Without this guard the account
        // check would run without a host.
        if (!isAdded()) {
            return;
        }
        if (!bindCardPending) {
            // Same pattern as checkCardsThenUpdate, except that bViewInvalidata decides whether
            // the card selection and labels are redrawn.
            RiskLevelUtils.checkAccountForFragment(this, RiskLevelUtils.REQ_CODE_BIND, false, true, false, () -> checkCardAuthThenRefresh(bViewInvalidata));
        } else {
            refreshCards(bViewInvalidata);
        }
    }

    private void checkCardAuthThenRefresh(boolean bViewInvalidata) {
        if (!CustCardUtils.hasCustCards()) {
            bindCardPending = true;
            showBindCardDialog();
        } else {
            refreshCards(bViewInvalidata);
        }
    }

    /**
     * Prefers the first soft card when its available amount parses above zero. Otherwise it uses
     * the first entry of getCustCards, and otherwise null. A first soft card showing "0.00" falls
     * through to the first cust card.
     */
    private CustCard pickDefaultCard(CustCards cards) {
        CustCard result = null;
        if (cards != null) {
            List<CustCard> softCards = cards.getSoftCards();
            if (softCards != null && softCards.size() > 0) {
                String availAmt = softCards.get(0).getAvailAmt();
                if (!StrUtils.isEmpty(availAmt) && TradeUtils.toDouble(availAmt, 0) > 0) {
                    result = softCards.get(0);
                }
            }
            if (result == null && cards.getCustCards() != null && cards.getCustCards().size() > 0) {
                result = cards.getCustCards().get(0);
            }
        }
        return result;
    }

    /**
     * Both buttons clear bindCardPending. Cancel ends this page through setResultAndFinish(true,
     * null), and the bind button opens the bind page.
     */
    private void showBindCardDialog() {
        showConfirmDialog("未添加银行卡", "亲，你还没有绑定银行卡哦", "取消", "去绑定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                bindCardPending = false;
                setResultAndFinish(true, null);
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                bindCardPending = false;
                dialog.dismiss();
                openBindCardPage();
            }
        });
    }

    private void showDateRuleDialog() {
        new RatioDialog.RatioDialogBuilder(getActivity())
                .setContent("受相关法律法规及节假日限制，定存计划执行日期为设置日期前一个交易日，到账日期为计划执行日的后一个交易日。详见服务协议。")
                .setCancelText("").setSubmitText("确认")
                .setCancelable(true).build().show();
    }

    private void openBindCardPage() {
        NavInfo pageInfo = new NavInfo(0, 10);
        Bundle args = new Bundle();
        BindInfo bindInfo = new BindInfo();
        bindInfo.setFuncType(1);
        bindInfo.setNavInfo(pageInfo);
        bindInfo.setOverrideDep(true);
        // The bind page reads its setup under the same "IT_BEAN" key used for this page's own
        // argument. Its result comes back as REQ_BIND_CARD.
        args.putParcelable("IT_BEAN", bindInfo);
        args.putString("IT_FROM", getFragTitle());
        IntentLauncher.launchFromFragment(this, AtyBindInput.class, args, true, REQ_BIND_CARD, null);
    }

    private void refreshCardDisplay() {
        if (selectedCard != null) {
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            // A missing or unformattable amount is shown as "--".
            String availAmt = TradeUtils.forAmt(selectedCard.getAvailAmt(), null, "--", false);
            // The amount is colored with common_red and followed by the "元可取" suffix. The next
            // label combines the bank name and the account tail.
            ssb.append(StrUtils.spannableAll(AppPiggy.getApp(), availAmt + " ", -1, R.color.common_red, false)).append("元可取");
            availMoneyText.setText(ssb);
            ssb = new SpannableStringBuilder();
            ssb.append("来源于：");
            ssb.append(selectedCard.getBankName());
            ssb.append(" 尾号" + selectedCard.getBankAcct());
            bankFromText.setText(ssb);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // If the user backs out of binding and still has no card, the prompt is shown again.
        if (requestCode == REQ_BIND_CARD) {
            if (resultCode == Activity.RESULT_CANCELED) {
                if (!CustCardUtils.hasCustCards()) {
                    showBindCardDialog();
                }
                return;
            }
            // After a bind, the default card is chosen only when nothing was selected, so an
            // earlier choice is kept.
            refreshCards(selectedCard == null);
        } else if (requestCode == GuomiCertHelper.REQ_CODE_PIN_SET && resultCode == Activity.RESULT_OK) {
            startPwdPay();
        } else if (requestCode == REQ_RESULT_PAGE && resultCode == Activity.RESULT_OK) {
            setResultAndFinish(false, null);
        } else if (requestCode == RiskLevelUtils.REQ_CODE_BIND) {
            // Any result from the account flow re-runs the check. Its callback then prompts
            // binding if there is still no card.
            RiskLevelUtils.checkAccountForFragment(this, RiskLevelUtils.REQ_CODE_BIND, false, true, false, () -> checkAuthAfterResult());
        }
    }

    private void checkAuthAfterResult() {
        if (!CustCardUtils.hasCustCards()) {
            showBindCardDialog();
        }
    }

    @Override
    public boolean onXmlBtClick(View v) {
        // For a repeated fast click, this class's handling is skipped and the base class decides.
        if (SysUtils.isFastClick()) {
            return super.onXmlBtClick(v);
        }
        switch (v.getId()) {
            case R.id.submit_btn:
                submitPlan();
                break;
            case R.id.layCardPick://银行卡列表
                // Returns true directly, so super.onXmlBtClick is not called for this view.
                RiskLevelUtils.checkAccountForFragment(this, RiskLevelUtils.REQ_CODE_BIND, false, true, false, () -> checkAuthThenPickCard());
                return true;
            case R.id.tvDate:
                showDatePicker();
                break;
            case R.id.ll_take_date:
                showDateRuleDialog();
                break;
            default:
                break;
        }
        return super.onXmlBtClick(v);
    }

    private void checkAuthThenPickCard() {
        // The picker is still requested after the prompt. showCardPicker returns early when
        // custCards has no soft cards or a picker is already showing.
        if (!CustCardUtils.hasCustCards()) {
            showBindCardDialog();
        }
        showCardPicker();
    }

    private void submitPlan() {

        // Checks run in order: card, amount, then range checks. Each failure shows a toast and
        // stops.
        if (selectedCard == null) {
            showToast("请选择银行卡");
            return;
        }
        if (StrUtils.isEmpty(planMoneyValue)) {
            showToast("请填写金额");
            return;
        }

        // New plans are always checked. Edited plans are checked only when isPlanChanged reports a
        // difference.
        if (!isModifyMode || isPlanChanged()) {
            BigDecimal money = new BigDecimal(planMoneyValue);
            // compareTo returns -1 below the floor, so 99.99 is rejected and 100 passes.
            if (money.compareTo(PiggyDialogs.HUNDRED) == -1) {
                showToast("取出金额不得低于100元");
                return;
            }
            if (drawLimit != null) {
                // An empty maxAmtEach falls back to "50000.00". Only amounts strictly above the
                // limit are rejected, so 50000.01 fails against the default and 50000.00 passes.
                BigDecimal drawLimitBig = new BigDecimal(StrUtils.isEmpty(drawLimit.getMaxAmtEach()) ? "50000.00" : drawLimit.getMaxAmtEach());
                boolean lessMax = money.compareTo(drawLimitBig) == 1;
                if (lessMax) {
                    showToast("取出金额不得超过" + drawLimitBig + "元");
                    return;
                }
            }
            checkCertThenSubmit();
        } else if (isModifyMode) {
            showToast("未修改计划内容");
        }
    }

    /**
     * Compares the current name, amount, converted date and card id with the saved plan. A blank
     * current field shows a toast and returns false.
     */
    private boolean isPlanChanged() {
        try {
            String currentName = planNameEdit.getText().toString();
            String currentMoney = planMoneyValue;
            String currentTime = PiggyDialogs.convertDate(dateText.getText().toString(), planCycle);
            String currentCard = selectedCard != null ? selectedCard.getCustBankId() : "";

            if (StrUtils.isEmpty(currentName) || StrUtils.isEmpty(currentMoney) || StrUtils.isEmpty(currentTime) || StrUtils.isEmpty(currentCard)) {
                showToast("请填写完整的计划信息");
                return false;
            }

            String oldName = planInfo.getPlanName();
            String oldMoney = planInfo.getPlanMoney();
            String oldTime = planInfo.getPlanTime();
            String oldCard = planInfo.getCustBankId();

            boolean nameChanged = !StrUtils.equals(currentName, oldName);
            boolean moneyChanged = !StrUtils.equals(currentMoney, oldMoney);
            // The current date is converted by PiggyDialogs.convertDate before being compared with
            // the stored plan time.
            boolean timeChanged = !StrUtils.equals(currentTime, oldTime);
            boolean cardChanged = !StrUtils.equals(currentCard, oldCard);

            return nameChanged || moneyChanged || timeChanged || cardChanged;
        } catch (Exception e) {
            // Any exception, for example while reading planInfo, counts as changed, so validation
            // and submission go ahead.
            return true;
        }
    }

    private void startPwdPay() {
        PayDialog.Builder builder = new PayDialog.Builder(this);
        // The password callback fills planInfo, then sends either the create or the modify
        // request. The outcome returns to onReqNetFinished.
        pwdPayDialog = builder.setViewMode(PayCallbacks.ViewMode.MODE_ONLY_PWD_VIEW).setPwdListener(new PayCallbacks.PwdListener() {

            @Override
            public void onPwdCallback(String pwd, Object tag, int action) {
                // The progress state stays on until onReqNetFinished dismisses the dialog or shows
                // the password error.
                pwdPayDialog.setPwdProgress(true);
                if (planInfo == null) {
                    // A new plan has no planInfo yet. One is created here so the result page can
                    // receive it.
                    planInfo = new UpPlanInfo();
                }
                planInfo.setPlanType("2");
                planInfo.setPlanCycle("" + planCycle);
                planInfo.setPlanName(planNameEdit.getText().toString());
                // The stored plan time is the display label. The request below sends the converted
                // form instead.
                planInfo.setPlanTime(dateText.getText().toString());
                planInfo.setPlanMoney(planMoneyValue);
                planInfo.setCustBankId(selectedCard == null ? "" : selectedCard.getCustBankId());
                String oldId = UserHelper.getCustNo();
                String bankId = selectedCard == null ? "" : selectedCard.getCustBankId();
                String cycle = planCycle;
                String money = planMoneyValue;
                String planTime = PiggyDialogs.convertDate(dateText.getText().toString(), planCycle);
                String planName = planNameEdit.getText().toString();
                String planId = isModifyMode ? planInfo.getPlanId() : "";
                // An empty plan id, which create mode always has, selects createSchedule. An
                // existing id selects modifyScheduleBasic.
                if (StrUtils.isEmpty(planId)) {
                    TmsApi.createSchedule(oldId, pwd, "2", "3", cycle, planTime, bankId, money, planName, planId, "", "", REQ_CREATE_PLAN, FragPlanDrawSetting.this);
                } else {
                    TmsApi.modifyScheduleBasic(oldId, pwd, "2", "3", bankId, cycle, planTime, money, planName, planId, REQ_MODIFY_PLAN, FragPlanDrawSetting.this);
                }
            }
        }).setLauncherListener(new PayCallbacks.LauncherListener() {
            @Override
            public void onLauncher() {
                // The dialog's extra link opens the forgot-password flow.
                IntentLauncher.openForgetPwd(FragPlanDrawSetting.this);
            }
        }).build();
        // The instance returned by show() replaces the one from build(). The callback and
        // onReqNetFinished use this field.
        pwdPayDialog = builder.show();
    }

    private void checkCertThenSubmit() {
        // The trade key depends on the mode and decides whether the certificate policy applies
        // before the password step.
        String infoKey = isModifyMode ? "TMS_TRADE_MODIFY_SCHEDULE" : "TMS_TRADE_SCHEDULE_IN";
        if (GuomiCertHelper.isGmSafePolicy(infoKey)) {
            startCertCheck();
        } else {
            startPwdPay();
        }
    }

    private void startCertCheck() {
        GuomiCertHelper.checkCertStatus(new XaCaller.XaCallerLister() {
            @Override
            public void handleHbResult(String code, String msg) {
                boolean valid = true;
                // With an ineffective certificate, the expiry dialog is shown and the flow stops
                // there.
                if (code.equals(HbResultCode.cert_no_effective)) {
                    GuomiCertHelper.showCertExpiredDialog(getContext(), false);
                } else {
                    GmUserCertInfo certInfo = XaCaller.getInstance().getUserCertInfo(UserHelper.getCustNo());
                    // The password dialog opens when no certificate info exists or when the PIN
                    // style is "0". Any other style goes to the PIN check first, which resumes at
                    // startPwdPay through REQ_CODE_PIN_SET.
                    valid = certInfo == null || TextUtils.equals("0", certInfo.getPinSetStyle());
                    if (valid) {
                        startPwdPay();
                    } else {
                        openPinCheck();
                    }
                }
            }
        }, UserHelper.getCustNo());
    }

    private void openPinCheck() {
        IntentLauncher.launchFromFragment(this, AtyPinCheck.class, new Bundle(), true, GuomiCertHelper.REQ_CODE_PIN_SET, null);
    }

    private void showCardPicker() {
        List<CustCard> softCards = custCards != null ? custCards.getSoftCards() : null;
        // Only soft cards are offered. Nothing opens when there are none or when a picker is
        // already on screen.
        if (softCards == null || softCards.size() <= 0 || (cardPickerDialog != null && cardPickerDialog.isShowing())) {
            return;
        }
        String selectedBankId = selectedCard != null ? selectedCard.getCustBankId() : null;
        final PiggyChoiceAdp adapter = new PiggyChoiceAdp(getActivity(), softCards, selectedBankId, "0", false, true);
        PayDialog.Builder builder = new PayDialog.Builder(this);
        builder.setTitleIcon(R.drawable.money, true, true).setBankTitle("储蓄罐活期").setBankExtraViews(PayCallbacks.ExtraViewSlot.HEADER_VIEW, R.layout.hb_pay_sub_mode_head_layout, 0).setPiggyAdapter(adapter).setSelection(selectedCard, 0).setSubmitText("确定").setViewMode(PayCallbacks.ViewMode.MODE_ONLY_CARD_VIEW).setItemClickListener(new PayCallbacks.ItemClickListener() {
            @Override
            public void onItemClick(PayCallbacks.ListKind type, Object item, int pos) {
                // A tap changes selectedCard immediately. Submitting the dialog only redraws the
                // card labels.
                selectedCard = (CustCard) item;
                adapter.setSelectedBankId(selectedCard.getCustBankId());
            }
        }).setSubmitListener(new PayCallbacks.SubmitListener() {
            @Override
            public void onSubmit() {
                refreshCardDisplay();
            }
        }).build();
        cardPickerDialog = builder.show();
    }

    private void showDatePicker() {
        if (dateDialog != null && dateDialog.isShowing()) {
            return;
        }
        // The dialog receives the current cycle, the current label, this fragment as listener, 2
        // and canSetDate. The choice returns through onDateSelected.
        dateDialog = new PlanDataPickDialog(getActivity(), planCycle, dateText.getText().toString(), FragPlanDrawSetting.this, 2, canSetDate);
        dateDialog.show();
    }

    private void initAgreement() {
        SpannableStringBuilder ssb = new SpannableStringBuilder("我已阅读并同意");
        SpannableString ss = new SpannableString(getResources().getString(R.string.piggy_fixed_reservation_xieyi1));
        ColorClickSpan span = new ColorClickSpan().setListener(new ColorClickSpan.OnSpanClickListener() {
            @Override
            public void onSpanClick(View view) {
                CompatibleUtil.checkboxSpanClickCompatible(bindCardCheckBox);
                String htmlUrl = UrlUtils.buildUrl(AppConfig.getStaticUrl(), "/upload/html/cms/cmscpxy/cpxy_cxgdcdqxxy.html");
                openWebPage(getResources().getString(R.string.piggy_fixed_reservation_xieyi), htmlUrl);
            }
        });
        // The span covers the whole agreement string. Tapping it opens the agreement page built
        // from the static base URL.
        ss.setSpan(span, 0, ss.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.append(ss);
        bindCardCheckBox.setText(ssb);
        // LinkMovementMethod is needed for the checkbox text to deliver span clicks.
        bindCardCheckBox.setMovementMethod(LinkMovementMethod.getInstance());
    }

    protected void openWebPage(String title, String url) {
        Bundle data = new Bundle();
        data.putString("IT_NAME", title);
        data.putString("IT_URL", url);
        IntentLauncher.launchFromFragment(this, AtyWebView.class, data, false, 1, null);
    }


    @Override
    public void onReqNetFinished(ReqResult<ReqNetOpt> result) {
        // The handle type given at request time selects the branch.
        int handleType = result.mReqOpt.getHandleType();
        if (handleType == REQ_CREATE_PLAN || handleType == REQ_MODIFY_PLAN) {
            dismissCommDialog();
            if (result.isSuccess()) {
                // On success the password dialog is closed before the page moves on.
                if (pwdPayDialog != null && pwdPayDialog.isShowing()) {
                    pwdPayDialog.dismiss();
                }
                if (handleType == REQ_CREATE_PLAN) {
                    // planInfo was filled in the password callback. Copying the new id and next
                    // date here lets the result page show them.
                    UpPlanInfo newPlanInfo = (UpPlanInfo) result.mData;
                    if (planInfo != null && newPlanInfo != null) {
                        planInfo.setPlanId(newPlanInfo.getPlanId());
                        planInfo.setScheNextDate(newPlanInfo.getScheNextDate());
                    }
                }
                if (handleType == REQ_MODIFY_PLAN) {
                    setResultAndFinish(false, null);
                    showToast("修改成功");
                } else {
                    openResultPage();
                }
            } else {
                // A wrong password keeps the dialog open in its error state. Other errors show the
                // message and close the dialog.
                if (HandleErrorMgr.checkCodeIsPwdError(result) && pwdPayDialog != null) {
                    pwdPayDialog.showPwdError(true);
                } else {
                    showToast(result.mErr.getMessage());
                    if (pwdPayDialog != null && pwdPayDialog.isShowing()) {
                        pwdPayDialog.dismiss();
                    }
                }
            }
        } else if (handleType == REQ_DRAW_LIMIT) {
            dismissCommDialog();
            if (result.isSuccess()) {
                // The stored limit is used by submitPlan's upper-bound check.
                drawLimit = (PiggyDrawLimit) result.mData;
            } else {
                showToast(result.mErr.getMessage());
            }
        } else if (handleType == REQ_ARRIVE_DATE) {
            if (result.isSuccess() && result.mData != null) {
                ScheArraiveDateResult arraiveDateResult = (ScheArraiveDateResult) result.mData;
                // A successful reply without an arrival date hides the arrival row, just as a
                // failure does.
                if (arraiveDateResult == null || StrUtils.isEmpty(arraiveDateResult.getArraivedate())) {
                    ViewUtils.setVisibility(takeDateLayout, View.GONE);
                } else {
                    ViewUtils.setVisibility(takeDateLayout, View.VISIBLE);
                    takeDateText.setText(arraiveDateResult.getArraivedate());
                }
            } else {
                ViewUtils.setVisibility(takeDateLayout, View.GONE);
                if (result.mErr != null) {
                    showToast(result.mErr.getMessage());
                }
            }
        } else if (handleType == REQ_CANSET_DATE) {
            if (result.isSuccess() && result.mData != null) {
                CansetDateResult cansetDateResult = (CansetDateResult) result.mData;
                if (cansetDateResult != null && !StrUtils.isEmpty(cansetDateResult.getCansetdate())) {
                    // An empty value keeps the earlier canSetDate.
                    canSetDate = cansetDateResult.getCansetdate();
                }
            }
        }
    }

    /**
     * Shows FragPlanResult inside AtyFrag with the completed planInfo. RESULT_OK closes this page
     * in onActivityResult.
     */
    public void openResultPage() {
        Bundle data = new Bundle();
        data.putParcelable("IT_BEAN", planInfo);
        data.putString("IT_FRAG_NAME", FragPlanResult.class.getName());
        IntentLauncher.launchFromFragment(this, AtyFrag.class, data, true, REQ_RESULT_PAGE, null);
    }

    @Override
    public void onTextChanged(EditText editText, String result, String rawValue) {
        // Stores the formatter's result, which submitPlan, isPlanChanged and startPwdPay use as
        // the amount.
        planMoneyValue = result;
    }

    @Override
    public boolean onReceiveBroadcast(int msgCode, Bundle bundle) {
        // The broadcast carries the request result under "IT_BEAN" and its task type under
        // "IT_TYPE".
        ReqResult<ReqNetOpt> result = (ReqResult<ReqNetOpt>) bundle.getSerializable("IT_BEAN");
        String reqType = bundle.getString("IT_TYPE");
        if (StrUtils.equals("URL_PIGGY_CUST_CARDS", reqType)) {
            dismissLoadingDialog();
            if (result != null) {
                // Only a non-null result for the card task continues to the account and card
                // check. A null result just removes the loading view.
                checkCardsThenUpdate();
            }
        }
        return super.onReceiveBroadcast(msgCode, bundle);
    }

    @Override
    public void onSelected(int pos) {
        // The cursor goes to the end of the suggestion but no further than 9. A 12-character name
        // puts it at 9, and a 5-character name at 5.
        planNameEdit.setText(planNameSuggestions[pos]);
        if (planNameSuggestions[pos].length() < 9)
            planNameEdit.setSelection(planNameSuggestions[pos].length());
        else {
            planNameEdit.setSelection(9);
        }

    }

    @Override
    public void onResult(Bundle data, int reqCode) {

    }

    @Override
    public boolean isPageVisible() {
        return false;
    }

    @Override
    public void onDateSelected(String cycle, String selectedDate) {
        // The cycle comes from the dialog and can differ from the previous one. queryArriveDate
        // converts the new label with it.
        planCycle = cycle;
        dateText.setText(selectedDate);
        if (dateDialog != null && dateDialog.isShowing()) {
            dateDialog.dismiss();
        }
        ViewUtils.setVisibility(drawDateSignText, View.VISIBLE);
        queryArriveDate();
    }

    private static void reportFetchError(HttpResponse<CustCards> response) {
        // Passes the raw result's error, or null when the response or raw result is missing.
        showRequestError(response != null && response.getRawResult() != null ?
                response.getRawResult().mErr : null);
    }

    /**
     * Only a WrapException is shown. Its hint comes from HandleErrorMgr, given "数据请求失败" as the
     * default text.
     */
    private static void showRequestError(Throwable expt) {
        if (expt == null) {
            return;
        }
        if (!(expt instanceof WrapException)) {
            return;
        }
        WrapException wrapExpt = (WrapException) expt;
        String errorHint = HandleErrorMgr.handErrorMsg(wrapExpt, "数据请求失败");
        LogUtils.pop(errorHint);
    }

    @Override
    public String getFragTitle() {
        return "取钱计划";
    }

    @Override
    protected int getFragLayoutId() {
        return R.layout.frag_plan_draw_setting;
    }
}
