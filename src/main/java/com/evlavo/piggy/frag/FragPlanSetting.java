/*
 * Drives a screen for creating or editing a recurring savings plan: the user picks a name
 * (optionally from preset tips read from shared preferences), an amount, a cycle and date, and a
 * signed debit card, then accepts the agreements and submits. During argument parsing the screen
 * decides between edit and create mode, loads a background advert, and fetches the
 * SMS-verification limits and the card list together; applyMainData then picks the card and the
 * matching verification item. On submit the form, card limits and SMS limits are checked, then
 * either a preview page opens or a risk check, an optional certificate PIN check and a password
 * dialog lead to the create or modify schedule call, whose answer reaches onReqNetFinished and
 * opens the result page. Card choice, card binding and signing come back through the card dialog
 * callbacks, onActivityResult and onReceiveBroadcast, and each of them updates the shared
 * selectedCard and smsVerifyItem.
 */
package com.evlavo.piggy.frag;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.util.Pair;

import com.evlavo.android.lib.annotation.ViewInjector;
import com.evlavo.android.lib.annotation.Viewject;
import com.evlavo.callback.BundleResultCallback;
import com.evlavo.callback.IndexCallback;
import com.evlavo.config.AppConfig;
import com.evlavo.datalib.api.TmsApi;
import com.evlavo.datalib.entity.CardLimit;
import com.evlavo.datalib.entity.CustCard;
import com.evlavo.datalib.entity.CustCards;
import com.evlavo.datalib.entity.PiggyProductInfo;
import com.evlavo.datalib.entity.UpPlanInfo;
import com.evlavo.dialog.DialogManager;
import com.evlavo.fund.HttpResponse;
import com.evlavo.fund.entity.PlanSmsVerifyItem;
import com.evlavo.fund.entity.PlanSmsVerifyResult;
import com.evlavo.fund.net.XaCaller;
import com.evlavo.fund.net.entity.GmUserCertInfo;
import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.fund.net.error.WrapException;
import com.evlavo.fund.net.interfaces.IReqNetFinished;
import com.evlavo.fund.net.util.HandleErrorMgr;
import com.evlavo.fund.net.util.HbResultCode;
import com.evlavo.fund.net.util.UrlUtils;
import com.evlavo.h5.h5config.ParserUriZipResource;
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
import com.evlavo.piggy.adapter.BankCardChoiceAdp;
import com.evlavo.piggy.arch.VmObserverBase;
import com.evlavo.piggy.aty.AtyBindInput;
import com.evlavo.piggy.aty.AtyFrag;
import com.evlavo.piggy.aty.AtyWebView;
import com.evlavo.piggy.base.AbsPiggyNetFrag;
import com.evlavo.piggy.component.AppPiggy;
import com.evlavo.piggy.component.EditAmtFormater;
import com.evlavo.lib.widget.EditZeroFormater;
import com.evlavo.piggy.data.PiggyApiRequests;
import com.evlavo.piggy.data.PiggyDataCache;
import com.evlavo.piggy.data.UserHelper;
import com.evlavo.piggy.entity.AdvertList;
import com.evlavo.piggy.entity.BindInfo;
import com.evlavo.piggy.entity.NavInfo;
import com.evlavo.piggy.frag.acctnew.AccountStatus;
import com.evlavo.piggy.frag.cert.AtyPinCheck;
import com.evlavo.piggy.frag.cert.GuomiCertHelper;
import com.evlavo.piggy.help.AnalyticsHelper;
import com.evlavo.piggy.help.FormValidator;
import com.evlavo.piggy.lib.ColorClickSpan;
import com.evlavo.piggy.util.CardLimitUtils;
import com.evlavo.piggy.util.ImageLoadHelper;
import com.evlavo.piggy.util.IntentLauncher;
import com.evlavo.piggy.util.PiggyDialogs;
import com.evlavo.piggy.util.RiskLevelUtils;
import com.evlavo.piggy.util.ScreenSizeUtils;
import com.evlavo.piggy.widget.TipsGroupView;

import evlavo.android.piggy.R;
import evlavo.android.piggy.dialog.MonthDayPickDialog;
import evlavo.android.piggy.dialog.PlanDataPickDialog;
import evlavo.android.piggy.widget.ClearableEdittext;
import evlavo.android.piggy.widget.NoSpecialSymbolsEdt;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 存钱计划-设置
 *
 */
public class FragPlanSetting extends AbsPiggyNetFrag implements BundleResultCallback,
        IndexCallback, EditZeroFormater.IAfterTextChanged,
        MonthDayPickDialog.OnDateSelectListener {

    /**
     * The views below are bound by ViewInjector.injectFragment in stepAllViews and stay null until
     * that call, so any code that touches them must run after injection.
     */
    @Viewject(viewId = R.id.ivPlanBg)
    ImageView planBackground;
    @Viewject(viewId = R.id.etPlanName)
    NoSpecialSymbolsEdt planNameEdit;
    @Viewject(viewId = R.id.cb_bindcard)
    CheckBox bindCardCheck;
    @Viewject(viewId = R.id.submit_btn)
    Button submitButton;
    @Viewject(viewId = R.id.tvDate)
    TextView dateText;
    @Viewject(viewId = R.id.iv_bk_icon)
    ImageView bankIcon;
    @Viewject(viewId = R.id.tv_bk_name)
    TextView bankNameText;
    @Viewject(viewId = R.id.tv_bk_no)
    TextView bankNoText;
    @Viewject(viewId = R.id.search_tips)
    TipsGroupView searchTipsGroup;
    @Viewject(viewId = R.id.etPlanMoney)
    ClearableEdittext planMoneyEdit;
    @Viewject(viewId = R.id.tvRate)
    TextView rateText;

    /**
     * Kept so showCycleDialog can tell whether a picker is already showing and avoid stacking a
     * second one.
     */
    PlanDataPickDialog cycleDialog;
    /**
     * The card chooser; while it is showing, refreshBankCardDialog, onReceiveBroadcast and
     * onActivityResult reach into it to update its footer, adapter and selection.
     */
    PayDialog cardDialog;
    /**
     * Created in showPwdDialog; onReqNetFinished dismisses it on success or switches it to the
     * password-error state when the server reports a wrong password.
     */
    PayDialog pwdDialog;
    /**
     * The card the plan will debit. It is set to the first signed card by default, replaced by a
     * click in the card dialog, or looked up by the stored bank id in edit mode; onSubmitClick
     * requires it to be non-null and signed.
     */
    CustCard selectedCard;

    /**
     * Request codes for launched activities; REQUEST_ADD_CARD is used for binding a new card and
     * REQUEST_SELECT_CARD for signing an existing one, and each has its own branch in
     * onActivityResult.
     */
    private static final int REQUEST_ADD_CARD = 0x01;
    private static final int REQUEST_SELECT_CARD = 0x02;
    /**
     * Used for both the preview and the result page; when either returns RESULT_OK,
     * onActivityResult finishes this screen.
     */
    private static final int REQUEST_RESULT_PAGE = 0x05;
    //请求的接口类型
    private static final int HANDLE_TYPE_MODIFY = 2;
    /**
     * Passed as the handle type to the TmsApi schedule calls and read back from result.mReqOpt so
     * onReqNetFinished handles only these two responses.
     */
    private static final int HANDLE_TYPE_CREATE = 3;

    /**
     * planCycle is "1" for a single date and "2" for a monthly day, as fillFromPlan shows.
     * planMoney is never read from the edit text directly; it is the amount that EditAmtFormater
     * hands to onTextChanged, so it stays null until the formatter first reports.
     */
    private String planCycle, planMoney;
    /**
     * cardsData is the latest card list and feeds the card dialog; cardsList is set only in
     * applyMainData and is used for the edit-mode lookup by bank id.
     */
    private CustCards cardsData, cardsList;
    /**
     * In edit mode this comes from the IT_BEAN argument; otherwise it is created on submit. The
     * form values are written into it before it is passed to the preview and result pages, and
     * onReqNetFinished stores the returned plan id and next date in it.
     */
    private UpPlanInfo planInfo;
    private PiggyProductInfo productInfo;
    /**
     * Recomputed each time the card dialog opens; it chooses the footer layout, the button text
     * and whether the dialog's submit goes to binding a new card.
     */
    private boolean noCardMode;

    /**
     * smsVerifyResult holds one verification entry per card; smsVerifyItem is the entry whose
     * account number matches selectedCard's custBankId, recomputed by refreshVerifyItem whenever
     * the card or the result changes. A null item makes shouldInterceptSms block submission.
     */
    private PlanSmsVerifyResult smsVerifyResult;
    private PlanSmsVerifyItem smsVerifyItem;
    /*心愿单名称及金额*/
    private String[] bankNames = null;
    /**
     * Parallel to bankNames and of the same length, with an empty entry where a preset has no
     * amount; it stays null when the stored string contains no comma at all.
     */
    private String[] bankAmounts = null;
    // 编辑模式
    boolean modifyMode = false;
    /**
     * Becomes true after the first amount edit made outside a suppressWatcher block; from then on,
     * choosing a preset tip keeps the user's amount instead of overwriting it.
     */
    private boolean amountTouched = false;
    /**
     * Set around programmatic setText calls on planMoneyEdit so that the watcher does not count
     * them as user edits.
     */
    private boolean suppressWatcher = false;
    /**
     * Holds the amount text as it was before the latest change, captured in beforeTextChanged.
     */
    public String previousAmount = "";

    @Override
    protected void stepAllViews(View view, Bundle savedInstanceState) {
        // Injection must come first because initInputWatchers attaches listeners to the injected
        // edit fields.
        ViewInjector.injectFragment(this, view);
        initInputWatchers();

    }

    @Override
    protected void parseArgment(Bundle arguments) {
        super.parseArgment(arguments);

        if (arguments != null) {
            // Edit mode needs a non-empty plan id; a plan passed without an id keeps planInfo but
            // runs in create mode.
            planInfo = arguments.getParcelable("IT_BEAN");
        }
        if (planInfo != null && !StrUtils.isEmpty(planInfo.getPlanId())) {
            modifyMode = true;
            planCycle = planInfo.getPlanCycle();
        }
        loadAdvert();


        // The stored presets are split on "|" into entries of the form "name" or "name,amount";
        // for example "A,100|B" gives bankNames ["A","B"] and bankAmounts ["100",""], while "A|B"
        // leaves bankAmounts null.
        SharedPreferences sp = AppPiggy.getAppPiggy().getsF();
        String bankNameStrWithAmount = sp.getString("cxgxyxbq2", "");
        if (!StrUtils.isEmpty(bankNameStrWithAmount)) {
            bankNames = bankNameStrWithAmount.split("\\|");
        }
        if (bankNames != null && bankNameStrWithAmount.contains(",")) {
            bankAmounts = new String[bankNames.length];
            // 结构：名称,金额
            for (int i = 0; i < bankNames.length; ++i) {
                if (bankNames[i].contains(",")) {
                    String[] parts = bankNames[i].split(",");
                    bankNames[i] = parts[0];
                    bankAmounts[i] = parts[1];
                } else {
                    bankAmounts[i] = "";
                }
            }
        }
        // This fragment is the IndexCallback, so a tap on a tip comes back as onSelected with that
        // tip's index.
        searchTipsGroup.layoutItems(bankNames, this);

        // Runs asynchronously; the card list, default card and verification item are applied later
        // in applyMainData.
        fetchMainData();
        // The return value only decides whether onRefreshData shows a loading dialog; both
        // branches refresh the rate from the cache.
        if (loadUncachedData(60000L, false, "URL_PIGGY_PRODUCTINFO")) {
            onRefreshData(true);
        } else {
            onRefreshData(false);
        }

        // 添加模式下，初始化每月1日，默认选中第一张心愿单
        if (!modifyMode) {
            // New plans default to the monthly cycle "2" on day 1, matching the "每月1日" label,
            // until the date picker reports another choice.
            planCycle = "2";
            dateText.setText("每月1日");

            if (bankNames != null && bankNames.length > 0) {
                planNameEdit.setText(bankNames[0]);
                planNameEdit.setSelection(bankNames[0].length());
                // The preset amount is filled without marking amountTouched, and only when it
                // contains no Chinese characters: "500" is used, while any value with Chinese text
                // leaves the field empty.
                suppressWatcher = true;
                planMoneyEdit.setText(bankAmounts != null && !hasChinese(
                        bankAmounts[0]) ? bankAmounts[0] : "");
                suppressWatcher = false;
                searchTipsGroup.selectItem(0);
            }
        }

        // 表单校验：计划名称、金额、日期、银行卡、协议
        new FormValidator(submitButton)
                .addRule(new FormValidator.FieldRule(0, planNameEdit))
                .addRule(new FormValidator.FieldRule(0, planMoneyEdit))
                .addRule(new FormValidator.FieldRule(0, bankNameText))
                .addRule(new FormValidator.FieldRule(0, bankNoText))
                .addRule(new FormValidator.FieldRule(0, dateText))
                .addRule(new FormValidator.FieldRule(0, bindCardCheck))
        ;
    }

    /**
     * Requests an advert list sized with the card width and height from ScreenSizeUtils and loads
     * the first advert image into the header background. A failed request, an empty list or an
     * empty image URL all fall back to bg_01.
     */
    private void loadAdvert(){
        PiggyApiRequests.getAdvertList(null , ScreenSizeUtils.getCardSize(getPiggyActivity(), false)[0]+"",
                ScreenSizeUtils.getCardSize(getPiggyActivity(), false)[1]+"",
                "cxgcqjh", 0, new IReqNetFinished() {
                    @Override
                    public void onReqNetFinished(ReqResult<ReqNetOpt> result) {
                        // The callback may arrive after the activity has closed; in that case no
                        // view is touched.
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        boolean isFail = true;
                        if (result.isSuccess()) {
                            if (result.mData != null) {
                                AdvertList obj = (AdvertList) result.mData;
                                if (obj.getIcAdverts() != null && obj.getIcAdverts().size() > 0 && !StrUtils.isEmpty(obj.getIcAdverts().get(0).getAdvImageUrl())) {
                                    isFail = false;
                                    ImageLoadHelper.loadImageByStyle(obj.getIcAdverts().get(0).getAdvImageUrl(),
                                            planBackground, 1, null);
                                }
                            }
                        }
                        if (isFail) {
                            planBackground.setBackgroundResource(R.drawable.bg_01);
                        }
                    }
                });
    }
    
    /**
     * Returns true if any character lies in U+4E00 to U+9FA5; it is used to reject preset amounts
     * that are text instead of numbers.
     */
    private boolean hasChinese(String string) {
        String regEx = "[\u4e00-\u9fa5]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(string);
        if (m.find()) {
            return true;
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page is tracked on every resume, under the modify or create event name depending on
        // modifyMode.
        trackSaveEvent();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The agreement text and its click spans are rebuilt on every start.
        setupAgreementText();
    }

    @Override
    protected void onRefreshData(boolean showDlg) {
        super.onRefreshData(showDlg);
        // The guard prevents setting text on views once the fragment is detached, since this can
        // be reached from data callbacks.
        if (!isAdded()) {
            return;
        }
        //刷新费率
        PiggyProductInfo obj = PiggyDataCache.getInstance().getProductInfo();
        productInfo = obj;
        if (obj != null) {
            rateText.setText(FragPlanPreSave.formatRate(obj.getMaxQrsy()));
        }
    }


    /**
     * 刷新卡片列表
     *
     */
    protected void refreshCards() {
        // The default card is chosen only when nothing is selected yet, so a card the user picked
        // survives a list refresh; the verification item is re-resolved either way.
        CustCards son = PiggyDataCache.getInstance().getCustCards();
        cardsData = son;
        // 没有选择银行卡时，设置默认银行卡
        if (selectedCard == null) {
            selectedCard = findPaysignCard(son);
            refreshBankCardView();
        }
        refreshVerifyItem();
    }
    
    /**
     * 金额输入校验初始化
     */
    private void initInputWatchers() {
        // This fragment is the formatter's IAfterTextChanged listener, so its onTextChanged
        // receives the amount and stores it in planMoney.
        new EditAmtFormater(3, ',', 2).apply(planMoneyEdit, true, this);
        planMoneyEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                previousAmount = charSequence.toString();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every change made while suppressWatcher is false counts as a user edit,
                // including the truncation setText just below.
                if (!suppressWatcher) { amountTouched = true; }
                //限制金额小数点前的长度，超出部分截掉
                try {
                    // The integer part is capped at 10 characters. If the point sits at index 11
                    // or later, characters from index 10 up to the point are cut: for
                    // "12345678901.5" the point is at 11, so index 10 is deleted, leaving
                    // "1234567890.5". Text without a point that is 11 or more characters long is
                    // cut to its first 10. Each setText runs this watcher again, and the shorter
                    // text then only moves the cursor to the end. Exceptions are swallowed.
                    if (editable.toString().indexOf(EditAmtFormater.POINT) >= (1 + 9 + 1)) {
                        StringBuffer sb = new StringBuffer(editable);
                        planMoneyEdit.setText(sb.delete(10, editable.toString().indexOf(EditAmtFormater.POINT)));
                        planMoneyEdit.setSelection(planMoneyEdit.getText().toString().length());
                    } else if (editable.toString().indexOf(EditAmtFormater.POINT) == -1) {
                        if (editable.toString().length() >= (1 + 9 + 1)) {
                            StringBuffer sb = new StringBuffer(editable);
                            planMoneyEdit.setText(sb.delete(10, editable.toString().length()));
                            planMoneyEdit.setSelection(planMoneyEdit.getText().toString().length());
                        } else {
                            planMoneyEdit.setSelection(planMoneyEdit.getText().toString().length());
                        }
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
                // Clearing the name also clears the highlighted preset tip.
                if (StrUtils.isEmpty(s.toString())) {
                    searchTipsGroup.clearSelection();
                }
            }
        });
    }

    private void trackSaveEvent() {
        if (modifyMode) {
            AnalyticsHelper.trackPage(getPiggyActivity(), "Frag_plan_Modify_save");
        } else {
            AnalyticsHelper.trackPage(getPiggyActivity(), "Frag_plan_set_save");
        }
    }

    /**
     * 提供计划对象初始计划信息
     */
    private void fillFromPlan() {
        // Prefills the form from planInfo in edit mode, with the button reading "确认修改". The amount
        // is set under suppressWatcher so that loading the saved plan does not count as a user
        // edit.
        if (planInfo != null) {
            //设置按钮文字
            submitButton.setText("确认修改");
            //设置心愿名称
            planNameEdit.setText(planInfo.getPlanName());
            planNameEdit.setSelection(planInfo.getPlanName().length());
            //初始化录入金额
            suppressWatcher = true;
            planMoneyEdit.setText(planInfo.getPlanMoney());
            suppressWatcher = false;
            //设置计划
            if (StrUtils.equals("1", planInfo.getPlanCycle())) {
                //计划日期格式化
                String planTime = planInfo.getPlanTime();
                // For a single-date plan the stored yyyyMMdd value is shown as yyyy-MM-dd.
                planTime = DateUtils.timeFormat(planTime, "yyyyMMdd", "yyyy-MM-dd");
                dateText.setText(planTime);
            } else if (StrUtils.equals("2", planInfo.getPlanCycle())) {
                String planTime = "";
                if (!StrUtils.isEmpty(planInfo.getPlanTime())) {
                    // For a monthly plan the stored day is parsed as an integer, with 1 as the
                    // fallback, so "05" is shown as "每月5日".
                    int time = MathUtils.forValI(planInfo.getPlanTime(), 1);
                    planTime = time + "";
                }
                String day = "每月" + planTime + "日";
                dateText.setText(day);
            }            
        }
        // The rate is refreshed here as well as in onRefreshData, so it is up to date once the
        // card data arrives.
        PiggyProductInfo obj = PiggyDataCache.getInstance().getProductInfo();
        productInfo = obj;
        if (obj != null) {
            rateText.setText(FragPlanPreSave.formatRate(obj.getMaxQrsy()));
        }
    }

    /**
     * 匹配查找默认银行卡
     *
     * @param son cardlist
     * @return card
     */
    private CustCard findPaysignCard(CustCards son) {
        // Returns the first card in list order whose isPaysign is true, or null when the list is
        // null, empty or holds no signed card.
        if (son != null && son.getCustCards() != null && son.getCustCards().size() > 0) {
            for (int i = 0; i < son.getCustCards().size(); i++) {
                if (son.getCustCards().get(i).isPaysign()) {
                    return son.getCustCards().get(i);
                }
            }
        }
        return null;
    }

    @Override
    protected void onAllDataReady() {
        super.onAllDataReady();
        LogUtils.d("FragPlanSetting", "onCacheCheckComplete---->0");
        // The rate is refreshed only when the product info is cached; otherwise the label keeps
        // its current text.
        if (PiggyDataCache.getInstance().getProductInfo() != null) {
            onRefreshData(true);
        }
    }

    @Override
    public void onReqNetFinished(ReqResult<ReqNetOpt> result) {
        // Only the create and modify schedule responses are handled here; other handle types fall
        // through untouched.
        int type = result.mReqOpt.getHandleType();
        if (type == HANDLE_TYPE_CREATE || type == HANDLE_TYPE_MODIFY) {
            dismissCommDialog();
            if (result.isSuccess()) {
                if (pwdDialog != null && pwdDialog.isShowing()) {
                    pwdDialog.dismiss();
                }
                if (type == HANDLE_TYPE_CREATE) {
                    UpPlanInfo info = (UpPlanInfo) result.mData;
                    if (info != null) {
                        // planInfo is non-null here, because the password callback creates it
                        // before either API call is made.
                        planInfo.setPlanId(info.getPlanId());
                        planInfo.setScheNextDate(info.getScheNextDate());
                    }
                }
                if (type == HANDLE_TYPE_MODIFY) {
                    UpPlanInfo info = (UpPlanInfo) result.mData;
                    if (info != null) {
                        planInfo.setPlanId(info.getPlanId());
                        planInfo.setScheNextDate(info.getScheNextDate());
                    }
                }
                openPlanResult();
            } else {
                // On a wrong password the dialog stays open showing the error and the method
                // returns early; without a dialog it falls through to the toast.
                if (HandleErrorMgr.checkCodeIsPwdError(result)) {
                    if (null!=pwdDialog){
                        pwdDialog.showPwdError(true);
                        return;
                    }
                }
                if (!TextUtils.isEmpty(result.mErr.getMessage())){
                    showToast(result.mErr.getMessage());
                }
                if (pwdDialog != null && pwdDialog.isShowing()) {
                    pwdDialog.dismiss();

                }
            }
        }
    }

    /**
     * 跳转到存钱计划结果页
     */
    public void openPlanResult() {
        // The result page is opened with REQUEST_RESULT_PAGE, so when it returns RESULT_OK this
        // screen also finishes.
        Bundle bd = new Bundle();
        bd.putParcelable("IT_BEAN", this.planInfo);
        bd.putString("IT_FRAG_NAME", FragPlanResult.class.getName());
        IntentLauncher.launchFromFragment(FragPlanSetting.this, AtyFrag.class, bd, true, REQUEST_RESULT_PAGE,null);
    }

    @Override
    public boolean onXmlBtClick(View v) {
        // Rapid repeated taps are ignored, but the base class handler is called for every click.
        if (!SysUtils.isFastClick()) {
            switch (v.getId()) {
                case R.id.tvDate:
                    showCycleDialog();
                    break;
                case R.id.layBankCard:
                    showBankCardDialog();
                    break;
                case R.id.submit_btn:
                    onSubmitClick();
                    break;
            }
        }
        return super.onXmlBtClick(v);
    }

    /**
     * Checks run in order: name, signed card, amount, unchanged edit, the 100-yuan floor, the
     * card's single and daily limits, and finally the SMS limit. The first one that fails shows
     * its message and stops submission.
     */
    private void onSubmitClick() {
        if (StrUtils.isEmpty(planNameEdit.getText().toString())) {
            showToast("请输入心愿名称");
            return;
        }
        // An unsigned card counts as unselected; it must be signed through the card dialog's bind
        // flow first.
        if (null == selectedCard || !selectedCard.isPaysign()) {
            showToast("请选择银行卡");
            return;
        }
        if (StrUtils.isEmpty(planMoney)) {
            showToast("请填写金额");
            return;
        }
        // In edit mode an unchanged form is not resubmitted; isPlanChanged may already have shown
        // its own message for incomplete fields.
        if (modifyMode && !isPlanChanged()) {
            if (modifyMode) {
                showToast("未修改计划内容");
            }
            return;
        }

        // planMoney must be a plain decimal string here, since BigDecimal does not accept grouping
        // separators.
        BigDecimal money = new BigDecimal(planMoney);
        //查询单笔限额
        CardLimit limitCl = null;
        // Without a card limit entry, both limits fall back to Float.MAX_VALUE parsed as a
        // decimal, so only the 100 floor applies. With maxAmt 5000 and a daily limit of 20000, an
        // amount of 6000 fails the single-payment check.
        if (null != selectedCard.getProdQuotaList()) {
            limitCl = CardLimitUtils.findMoneyLimit(selectedCard.getProdQuotaList());
        }
        BigDecimal singlePayLimit;
        BigDecimal singleDayPayLimit;
        if (null != limitCl) {
            singlePayLimit = new BigDecimal(limitCl.maxAmt);
            singleDayPayLimit = new BigDecimal(limitCl.dailyTotleLimit);
        } else {
            //如果没查到限额 默认用最大值
            singlePayLimit = new BigDecimal(Float.MAX_VALUE + "");
            singleDayPayLimit = new BigDecimal(Float.MAX_VALUE + "");
        }

        // compareTo returns -1 or 1 here for less or greater; an amount equal to a limit passes
        // that check.
        if (money.compareTo(PiggyDialogs.HUNDRED) == -1) {
            showToast("存入金额不得低于100元");
            return;
        } else if (money.compareTo(singlePayLimit) == 1) {
            showToast("存入金额不得超过银行卡单笔限额");
            return;
        } else if (money.compareTo(singleDayPayLimit) == 1) {
            showToast("存入金额不得超过银行卡当日限额");
            return;
        }

        if (shouldInterceptSms(planMoney)) {
            return;
        }

        // Single-date plans and plans that already have an id go through the risk check and then
        // the certificate and password steps. A new monthly plan goes to the preview page when
        // canSubmitDirect allows it, and otherwise through the same risk check.
        if (StrUtils.equals("1", planCycle) || (planInfo != null && !StrUtils.isEmpty(planInfo.getPlanId()))) {
            showLoadingDialog("正在请求...", true, true);
            // If the risk check passes, checkCertThenSubmit runs; otherwise the second callback
            // shows the tip dialog.
            RiskLevelUtils.checkRiskLevel(this, false, true, false, 4, "1",
                    () -> checkCertThenSubmit(), () -> submitAfterCancel());
        } else {
            if (planInfo == null) {
                // Created before the preview so openPreSave can fill it in.
                planInfo = new UpPlanInfo();
            }
            if (canSubmitDirect(planMoney)) {
                openPreSave();
            } else {
                showLoadingDialog("正在请求...", true, true);
                RiskLevelUtils.checkRiskLevel(this, false, true, false, 4, "1",
                        () -> checkCertThenSubmit(), () -> submitWithoutPwdRetry());
            }
        }
    }

    private void submitAfterCancel() {
        // Shows the shared tip dialog with no builder when the risk check does not pass on an
        // existing or single-date plan.
        showTipDialog(null, 0);
    }

    private void submitWithoutPwdRetry() {
        // Same tip dialog as submitAfterCancel, used on the new monthly plan path.
        showTipDialog(null, 0);
    }

    /**
     * 判断当前页面数据与原计划是否不一致，不一致则表示计划有修改
     *
     * @return true 修改
     */
    private boolean isPlanChanged() {

        // Compares the form with the saved plan: name, amount, date converted by
        // PiggyDialogs.convertDate to the stored format, and bank id. Matching is by exact
        // strings, so any textual difference in an amount counts as a change. Missing fields show
        // a toast and return false, and any exception returns true so submission continues.
        try {
            String planName = planNameEdit.getText().toString();
            String planAmount = planMoney;
            String planDate = PiggyDialogs.convertDate(dateText.getText().toString(), planCycle);
            String bankId = selectedCard != null ? selectedCard.getCustBankId() : "";

            if (StrUtils.isEmpty(planName) ||
                    StrUtils.isEmpty(planAmount) ||
                    StrUtils.isEmpty(planDate) ||
                    StrUtils.isEmpty(bankId)) {
                showToast("请填写完整的计划信息");
                return false;
            }

            String oriName = planInfo.getPlanName();
            String oriAmount = planInfo.getPlanMoney();
            String oriDate = planInfo.getPlanTime();
            String oriBankId = planInfo.getCustBankId();

            return !(StrUtils.equals(planName, oriName) &&
                    StrUtils.equals(planAmount, oriAmount) &&
                    StrUtils.equals(planDate, oriDate) &&
                    StrUtils.equals(bankId, oriBankId));
        } catch (Exception e) {
            return true;
        }
    }

    /**
     * 校验国密pin状态,有效的pin为免密，否则显示pwdDialog
     */
    private void checkCertThenSubmit() {
        // Edit mode with an existing id uses the modify trade code. The code decides whether the
        // certificate policy applies; if it does not, the password dialog opens directly.
        String tradeCode = "TMS_TRADE_SCHEDULE_IN";
        if (modifyMode && planInfo != null && !StrUtils.isEmpty(planInfo.getPlanId())) {
            tradeCode = "TMS_TRADE_MODIFY_SCHEDULE";
        }
        if (GuomiCertHelper.isGmSafePolicy(tradeCode)){
            queryCertStatus();
        }else{
            showPwdDialog();
        }
    }

    private void queryCertStatus() {
        XaCaller.XaCallerLister lister = new XaCaller.XaCallerLister() {
            @Override
            public void handleHbResult(String code, String s1) {
                // An expired certificate shows its dialog and stops. With no certificate info, or
                // a pin style of "0", the password dialog opens; otherwise the PIN check activity
                // starts, and its RESULT_OK opens the password dialog through onActivityResult.
                if (code.equals(HbResultCode.cert_no_effective)){
                    GuomiCertHelper.showCertExpiredDialog(getContext(), false);
                    return;
                }
                GmUserCertInfo certInfo = XaCaller.getInstance().getUserCertInfo(UserHelper.getCustNo());
                if (certInfo == null || TextUtils.equals("0", certInfo.getPinSetStyle())){
                    showPwdDialog();
                }else{
                    launchPinCheck();
                }
            }
        };
        GuomiCertHelper.checkCertStatus(lister, UserHelper.getCustNo());
    }

    private void launchPinCheck() {
        // Launched with GuomiCertHelper.REQ_CODE_SIGN so the matching branch in onActivityResult
        // continues to the password dialog.
        IntentLauncher.launchFromFragment(this, AtyPinCheck.class, new Bundle(), true,
                GuomiCertHelper.REQ_CODE_SIGN, null);
    }

    private void showPwdDialog() {
        // The name is checked again because this can be reached from onActivityResult after the
        // form has changed.
        if (StrUtils.isEmpty(planNameEdit.getText().toString())) {
            showToast("请输入心愿名称");
            return;
        }
        PayDialog.Builder builder = new PayDialog.Builder(this);
        pwdDialog = builder.setViewMode(PayCallbacks.ViewMode.MODE_ONLY_PWD_VIEW) // 仅密码
                .setPwdListener(new PayCallbacks.PwdListener() {
                    @Override
                    public void onPwdCallback(String pwd, Object arg, int from) {
                        if (pwdDialog != null) {
                            pwdDialog.setPwdProgress(true);
                        }
                        if (planInfo == null) {
                            planInfo = new UpPlanInfo();
                        }
                        // planInfo stores the displayed date text for the result page, while the
                        // API receives the converted date from PiggyDialogs.convertDate.
                        planInfo.setPlanType("1");
                        planInfo.setPlanCycle(planCycle + "");
                        planInfo.setPlanName(planNameEdit.getText().toString());
                        planInfo.setPlanTime(dateText.getText().toString());
                        planInfo.setPlanMoney(planMoney);
                        planInfo.setCustBankId(selectedCard == null ? "" : selectedCard.getCustBankId());

                        String custNo = UserHelper.getCustNo();
                        String custBankId = selectedCard == null ? "" : selectedCard.getCustBankId();
                        String planType = "1";
                        String tradeType = "3";
                        String planCycle2 = planCycle;
                        String planTime = PiggyDialogs.convertDate(dateText.getText().toString(), planCycle);
                        String planAmount = planMoney;
                        String planName = planNameEdit.getText().toString();
                        // In create mode the id is forced empty, so createSchedule is always
                        // called; in edit mode the stored id selects modifyScheduleBasic. Both
                        // answers come back to onReqNetFinished.
                        String planId = modifyMode ? planInfo.getPlanId() : "";
                        if (StrUtils.isEmpty(planId)) {
                            TmsApi.createSchedule(custNo, pwd, planType, tradeType, planCycle2, planTime, custBankId, planAmount, planName, planId, "", "", HANDLE_TYPE_CREATE, FragPlanSetting.this);
                        } else {
                            TmsApi.modifyScheduleBasic(custNo, pwd, planType, tradeType, custBankId, planCycle2, planTime, planAmount, planName, planId, HANDLE_TYPE_MODIFY, FragPlanSetting.this);
                        }
                    }
                })
                .setLauncherListener(new PayCallbacks.LauncherListener() {
                    @Override
                    public void onLauncher() {
                        // The forgot-password link starts the password reset flow from this
                        // fragment.
                        IntentLauncher.openForgetPwd(FragPlanSetting.this);
                    }
                })
                .show();
    }

    private void showCycleDialog() {
        //为防止重复弹出
        if (null == cycleDialog || !cycleDialog.isShowing()) {
            // The picker is seeded with the current cycle and date label, and its choice comes
            // back through onDateSelected.
            cycleDialog = new PlanDataPickDialog(getActivity(), planCycle, dateText.getText().toString(), this,1,"");
            cycleDialog.show();
        }
    }

    /**
     * 显示银行卡对话框
     */
    private void showBankCardDialog() {
        // The adapter receives the formatted amount when there is one and falls back to the raw
        // field text, which may contain separators.
        String amount = planMoney;
        if (amount == null) {
            amount = planMoneyEdit.getText().toString();
        }
        CustCards son = cardsData;
        if (cardDialog == null || (!cardDialog.isShowing())) {
            noCardMode = false;
            List<CustCard> mItem = null;
            if (son != null && son.getCustCards() != null &&
                    !son.getCustCards().isEmpty()) {
                mItem = son.getCustCards();
            }
            // A null or empty card list switches the dialog into its no-card layout, with an
            // add-card button.
            if ( null == mItem || mItem.isEmpty()) {
                noCardMode = true;
            }
            String btnText = noCardMode ? "添加一张银行卡" : "确定";
            PayCallbacks.ViewMode viewMode = noCardMode
                    ? PayCallbacks.ViewMode.MODE_NO_CARD_VIEW
                    : PayCallbacks.ViewMode.MODE_ONLY_CARD_VIEW;
            final BankCardChoiceAdp bankCardChoiceAdp = new BankCardChoiceAdp(getActivity(), mItem, selectedCard, amount);
            
            PayDialog.Builder builder = new PayDialog.Builder(this);
            cardDialog = builder.setTitleIcon(R.drawable.money, true, true)
                    .setBankTitle("请选择一张存钱银行卡")
                    .setBankExtraViews(PayCallbacks.ExtraViewSlot.FOOTER_VIEW, 0, 
                            noCardMode ? com.evlavo.hbpay.R.layout.lib_lay_pay_no_card_layout
                                    : R.layout.hb_pay_sub_mode_bottom_layout) 
                    .setPiggyAdapter(bankCardChoiceAdp)
                    .setSelection(selectedCard, 0)
                    .setSubmitText(btnText) 
                    .setViewMode(viewMode)
                    .setItemClickListener(new PayCallbacks.ItemClickListener() {
                        @Override
                        public void onItemClick(PayCallbacks.ListKind kind, Object item, int index) {
                            // A click changes selectedCard at once and updates the footer and
                            // verification item, but the main card row is only redrawn on submit
                            // with a signed card.
                            selectedCard = (CustCard) item;
                            bankCardChoiceAdp.setSelectedCard(selectedCard);
                            refreshBankCardDialog();
                            refreshVerifyItem();
                        }
                    })
                    .setSubmitListener(new PayCallbacks.SubmitListener() {
                        @Override
                        public void onSubmit() {
                            // Submitting with no cards binds a new card with name input;
                            // submitting with an unsigned card signs that card; a signed card
                            // updates the main row, which also closes the dialog.
                            if (noCardMode) {
                                // 无卡：跳转绑卡
                                openBindAfterLoad(true);
                            } else if (selectedCard != null && !selectedCard.isPaysign()) {
                                // 选中未签约卡：跳转绑卡
                                openBindAfterLoad(false);
                            } else {
                                refreshBankCardView();
                            }
                        }
                    })
                    .show();


            // Applies the footer state for the current selection once the dialog is showing.
            refreshBankCardDialog();
            if (noCardMode) {
                // In no-card mode nothing can be selected, so submit is enabled to allow the
                // add-card action.
                cardDialog.setSubmitEnabled(true);
            }
        }
    }

    /**
     * 设置协议内容1
     */
    private void setupAgreementText() {

        // Builds "我已阅读并同意" followed by two clickable agreement titles separated by "、"; each opens
        // its page in the web view.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("我已阅读并同意");

        //协议 1
        SpannableString spannableString = new SpannableString(
                getResources().getString(R.string.piggy_fixed_reservation_xieyi1));
        spannableString.setSpan(new ColorClickSpan()
                        .setListener(new ColorClickSpan.OnSpanClickListener() {
                            @Override
                            public void onSpanClick(View widget) {
                                CompatibleUtil.checkboxSpanClickCompatible(bindCardCheck);
                                String url = UrlUtils.buildUrl(AppConfig.getStaticUrl(),
                                        "/upload/html/cms/cmscpxy/cpxy_cxgdcdqxxy.html");
                                openWebView(getResources().getString(R.string.piggy_fixed_reservation_xieyi),
                                        url);
                            }
                        })
                , 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(spannableString);


        spannableStringBuilder.append("、");

        //协议2
        SpannableString spannableString2 = new SpannableString(
                getResources().getString(R.string.robot_common_reminder_letter1));
        spannableString2.setSpan(new ColorClickSpan()
                        .setListener(new ColorClickSpan.OnSpanClickListener() {
                            @Override
                            public void onSpanClick(View widget) {
                                CompatibleUtil.checkboxSpanClickCompatible(bindCardCheck);
                                openWebView(
                                        getResources().getString(R.string.robot_common_reminder_letter),
                                        ParserUriZipResource.getUrlWithKey("INFORMATION_TIPS"));//协议2的url
                            }
                        })
                , 0, spannableString2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(spannableString2);

        bindCardCheck.setText(spannableStringBuilder);
        // LinkMovementMethod is needed for the click spans inside the checkbox text to receive
        // taps.
        bindCardCheck.setMovementMethod(LinkMovementMethod.getInstance());

    }

    /**
     * 刷新對話框
     */
    private void refreshBankCardDialog() {
        // The footer has three states: a signed card hides the agreement and reads "确定"; an
        // unsigned card shows a pre-checked authorization agreement and reads "下一步"; no card hides
        // the agreement and disables submit.
        if (cardDialog != null) {
            View view = cardDialog.getFooterView();
            if (view != null) {
                View agreementLayout = view.findViewById(
                        R.id.lay_hb_pay_protocol);
                CheckBox checkBox = view.findViewById(R.id.cb_hb_pay_agree);
                TextView agreementText = view.findViewById(R.id.tv_hb_pay_protocol);

                if (selectedCard != null && selectedCard.isPaysign()) {
                    ViewUtils.setVisibility(agreementLayout, View.GONE);
                    cardDialog.setSubmitText("确定");
                    cardDialog.setSubmitEnabled(true);
                } else if (selectedCard != null) {
                    ViewUtils.setVisibility(agreementLayout, View.VISIBLE);
                    checkBox.setChecked(true);
                    setupBankAuthLink(checkBox, agreementText);
                    cardDialog.setSubmitText("下一步");
                    cardDialog.setSubmitEnabled(true);
                } else {
                    ViewUtils.setVisibility(agreementLayout, View.GONE);
                    cardDialog.setSubmitEnabled(false);
                }
            }
        }
    }

    /**
     * 设置协议内容2
     */
    private void setupBankAuthLink(CheckBox checkBox, TextView textView) {
        //协议2
        SpannableStringBuilder spannableStringBuilderAgree2 = new SpannableStringBuilder();
        // The authorization title opens its agreement page. The checkbox listener, replaced on
        // each refresh, enables the dialog's submit only while the box is checked.
        SpannableString booksString2 = new SpannableString("《银行自动转账授权书》");
        booksString2.setSpan(new ColorClickSpan()
                                     .setListener(new ColorClickSpan.OnSpanClickListener() {
                                         @Override
                                         public void onSpanClick(View widget) {
                                             openWebView("银行自动转账授权书",
                                                     ParserUriZipResource.getUrlWithKey("XIEYI_AUTO"));
                                         }
                                     })
                , 0, booksString2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilderAgree2.append(booksString2);
        textView.setText(spannableStringBuilderAgree2);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                cardDialog.setSubmitEnabled(isChecked);
            }
        });
    }
    /**
     * 跳转到预览页
     */
    private void openPreSave() {
        // selectedCard is non-null here because onSubmitClick has already required a signed card.
        // The SMS limit and no-SMS flag are passed along so the preview page can apply the same
        // channel rules.
        Bundle bd = new Bundle();
        if(planInfo == null){
            planInfo = new UpPlanInfo();
        }
        planInfo.setPlanType("1");
        planInfo.setPlanCycle(planCycle + "");
        planInfo.setPlanName(planNameEdit.getText().toString());
        planInfo.setPlanTime(dateText.getText().toString());
        planInfo.setPlanMoney(planMoney);
        planInfo.setCustBankId(selectedCard.getCustBankId());
        bd.putParcelable("IT_BEAN", planInfo);
        String verifyLimit = smsVerifyItem == null ? null : smsVerifyItem.getSmsVerifyLimit();
        String noSmsChannel = smsVerifyItem == null ? null : smsVerifyItem.getBankCardNoSmsChannel();
        bd.putString("verifyLimit", verifyLimit);
        bd.putString("noSmsChannel", noSmsChannel);
        bd.putString("IT_FRAG_NAME", FragPlanPreSave.class.getName());

        IntentLauncher.launchFromFragment(this, AtyFrag.class, bd, true, REQUEST_RESULT_PAGE,null);
    }

    protected void openWebView(String title, String url) {
        Bundle bd = new Bundle();
        bd.putString("IT_NAME", title);
        bd.putString("IT_URL", url);
        // Web pages are opened with request code 1 and a false flag; their result is not handled
        // by this screen.
        IntentLauncher.launchFromFragment(this, AtyWebView.class, bd,false,1,null);
    }

    /**
     * 检查账户状态后跳转绑卡
     */
    private void openBindAfterLoad(boolean needName) {
        // The account status is checked first; when it passes, the bind page opens.
        RiskLevelUtils.checkAccountForFragment(this, RiskLevelUtils.REQ_CODE_BIND, true, true, true,
                () -> openBindInput(needName));
    }

    private void openBindInput(boolean needName) {
        NavInfo navInfo = new NavInfo(0, 10);
        Bundle bundle = new Bundle();
        BindInfo bindInfo = new BindInfo();
        bindInfo.setNavInfo(navInfo);
        // A new card (function type 1, name input) returns on REQUEST_ADD_CARD; signing the
        // selected card (function type 3) returns on REQUEST_SELECT_CARD.
        if (needName) {
            bindInfo.setFuncType(1);
            bindInfo.setOverrideDep(true);
        } else {
            bindInfo.setFuncType(3);
            bindInfo.setCustCard(selectedCard);
        }
        bundle.putParcelable("IT_BEAN", bindInfo);
        bundle.putString("IT_FROM", getFragTitle());
        int requestCode = needName ? REQUEST_ADD_CARD : REQUEST_SELECT_CARD;
        IntentLauncher.launchFromFragment(this, AtyBindInput.class, bundle, true, requestCode,null);
    }
    /**
     * 刷新银行卡区域
     */
    private void refreshBankCardView() {
        // Only a signed card is shown as selected, and showing it also dismisses the card dialog,
        // which is how the dialog closes after a valid choice; otherwise the row shows the grey
        // placeholder.
        if (selectedCard != null && selectedCard.isPaysign()) {
            bankIcon.setVisibility(View.VISIBLE);
            bankNoText.setVisibility(View.VISIBLE);
            ImageLoadHelper.loadImage(ImageLoadHelper.buildImageUrl(selectedCard.getBankCode()), bankIcon);
            bankNameText.setText(selectedCard.getBankName());
            bankNameText.setTextColor(Color.parseColor("#1a1a1a"));
            bankNoText.setText(TradeUtils.formatViewBankCard(selectedCard.getBankAcct()));
            if (cardDialog != null && cardDialog.isShowing()) {
                cardDialog.dismiss();
            }
        } else {
            bankNameText.setText("请选择银行卡");
            bankNameText.setTextColor(Color.parseColor("#999999"));
            bankIcon.setVisibility(View.GONE);
            bankNoText.setVisibility(View.GONE);
        }
    }

    @Override
    public String getFragTitle() {
        return "存钱计划";
    }

    @Override
    protected int getFragLayoutId() {
        return R.layout.frag_plan_setting;
    }

    @Override
    public boolean onReceiveBroadcast(int actId, Bundle bundle) {
        // Reacts only to card-list broadcasts. A missing cache leaves mItem null through the
        // caught exception, and then only the loading dialog is dismissed.
        ReqResult result = (ReqResult) bundle.getSerializable("IT_BEAN");
        String type = bundle.getString("IT_TYPE");
        if (StrUtils.equals("URL_PIGGY_CUST_CARDS", type)) {
            CustCards son = null;
            List<CustCard> mItem = null;
            try {
                son = PiggyDataCache.getInstance().getCustCards();
                mItem = son.getCustCards();
            } catch (Exception e) {
                e.printStackTrace();
            }
            dismissLoadingDialog();
            if (result != null && mItem != null) {
                if (cardDialog != null && cardDialog.isShowing()) {
                    BankCardChoiceAdp adp;
                    adp = (BankCardChoiceAdp) cardDialog.getBankAdapter();
                    if (adp != null) {
                        // The open dialog's adapter is refilled with the new list before
                        // refreshCards re-picks the default card and verification item.
                        adp.getItems().clear();
                        adp.addItems(mItem, true, true);
                    }
                }
                refreshCards();
            }
        }
        return super.onReceiveBroadcast(actId, bundle);
    }

    @Override
    public boolean isPageVisible() {
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.d("onActivityResult", FragPlanSetting.class.getName() +
                "--requestCode=" + requestCode + "resultCode=" + resultCode);
        if (requestCode == REQUEST_ADD_CARD) {//绑定新卡返回
            // A result code of 0 counts as a failed bind; otherwise the refreshed list is used,
            // and a default signed card is chosen only if none is selected.
            if (resultCode == 0) {
                showToast("添加失败");
            } else {
                CustCards son = PiggyDataCache.getInstance().getCustCards();
                cardsData = son;
                if (selectedCard == null) {//如果没有设置默认银行卡
                    selectedCard = findPaysignCard(son);
                    refreshBankCardView();
                    refreshVerifyItem();
                }
            }
        } else if (requestCode == REQUEST_SELECT_CARD) {//签约代扣返回
            // After signing, selectedCard is replaced by the refreshed instance with the same
            // custBankId, so its isPaysign value and limits are current.
            if (resultCode == Activity.RESULT_OK) {
                List<CustCard> mItem = null;
                try {
                    mItem = PiggyDataCache.getInstance().getCustCards().getCustCards();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (selectedCard != null && mItem != null && mItem.size() > 0) {
                    for (CustCard custCard : mItem) {
                        if (!StrUtils.isEmpty(selectedCard.getCustBankId())) {
                            if (!StrUtils.isEmpty(custCard.getCustBankId())) {
                                if (StrUtils.equals(selectedCard.getCustBankId(), custCard.getCustBankId())) {
                                    selectedCard = custCard;
                                    refreshVerifyItem();
                                    break;
                                }
                            }
                        }
                    }
                }


                if (selectedCard != null && mItem != null && mItem.size() > 0) {
                    if ((cardDialog != null && cardDialog.isShowing())) {
                        BankCardChoiceAdp adp;
                        adp = (BankCardChoiceAdp) cardDialog.getBankAdapter();

                        if (adp != null) {
                            adp.getItems().clear();
                            adp.addItems(mItem, true, true);
                            adp.setSelectedCard(selectedCard);
                            adp.notifyDataSetChanged();
                        }
                        // indexOf finds the card only when the loop above swapped in the instance
                        // from mItem; togglePiggyStep then moves the dialog on with the card now
                        // signed.
                        cardDialog.setSelection(selectedCard, mItem.indexOf(selectedCard));
                        refreshBankCardDialog();
                        cardDialog.togglePiggyStep();
                    }
                }
            } else {
                showToast("签代扣失败");
            }
        } else if (requestCode == REQUEST_RESULT_PAGE && resultCode == Activity.RESULT_OK) {
            setResultAndFinish(false, null);
        } else if (requestCode == 4 && resultCode == 10) {
            checkCertThenSubmit();
        } else if (requestCode == GuomiCertHelper.REQ_CODE_SIGN && resultCode == Activity.RESULT_OK) {
            showPwdDialog();
        } else if (requestCode == RiskLevelUtils.REQ_CODE_BIND) {
            // After the account check, an account without cards goes straight on to bind a new
            // card; otherwise the first signed card becomes the default if none is selected.
            if (AccountStatus.isOpenedWithPwd()) {
                CustCards son = PiggyDataCache.getInstance().getCustCards();
                cardsData = son;
                if (son == null || son.getCustCards() == null ||
                        son.getCustCards().isEmpty()) {
                    openBindAfterLoad(true);
                } else if (selectedCard == null) {
                    selectedCard = findPaysignCard(son);
                    refreshBankCardView();
                    refreshVerifyItem();
                }
            }
        } else if (requestCode == 20 && resultCode == Activity.RESULT_OK) {
            showDefaultLoading();
        }
    }



    @Override
    public void onDateSelected(String cycle, String str) {
        // The cycle and label always change together, because isPlanChanged and the API derive the
        // date from both.
        planCycle = cycle;
        dateText.setText(str);
        if (null != cycleDialog && cycleDialog.isShowing()) {
            cycleDialog.dismiss();
        }
    }

    @Override
    public void onResult(Bundle data, int act) {
        if (null != cardDialog && cardDialog.isShowing()) {
            cardDialog.dismiss();
        }
        // Action 3 opens binding with code 2, the value of REQUEST_SELECT_CARD; action 18 runs the
        // account check and then binds with code 1, the value of REQUEST_ADD_CARD. Either way the
        // result reaches those branches of onActivityResult.
        if (act == 3) {
            IntentLauncher.launchFromFragment(this, AtyBindInput.class, data, true, 2,null);
        } else if (act == 18) {
            RiskLevelUtils.checkAccountForFragment(this, RiskLevelUtils.REQ_CODE_BIND, true, true, false,
                    () -> openBindInputWith(data));
        }
    }

    private void openBindInputWith(Bundle data) {
        IntentLauncher.launchFromFragment(this, AtyBindInput.class, data, true, 1,null);
    }

    @Override
    public void onSelected(int idx) {
        // The cursor goes to the end of the chosen name but no further than position 9, so a
        // 12-character name puts it at 9.
        planNameEdit.setText(bankNames[idx]);
        if (bankNames[idx].length() < 9) {
            planNameEdit.setSelection(bankNames[idx].length());
        } else {
            planNameEdit.setSelection(9);
        }
        // The preset amount replaces the field only while the user has not typed an amount, and
        // text with Chinese characters clears it.
        if (bankAmounts != null && bankAmounts.length > idx) {
            if (!amountTouched) {
                suppressWatcher = true;
                planMoneyEdit.setText(!hasChinese(bankAmounts[idx]) ? bankAmounts[idx] : "");
                suppressWatcher = false;
            }
        }
    }

    @Override
    public void onTextChanged(EditText et, String amount, String text) {
        // amount is the formatter's numeric value, which onSubmitClick parses with BigDecimal.
        planMoney = amount;
    }

    /**
     * 主数据：短信验证信息 + 银行卡列表，合并请求
     */
    private void fetchMainData() {
        // The verification limits and the card list are requested together; zip waits for both
        // before onNext runs once with the pair.
        Observable<HttpResponse<PlanSmsVerifyResult>> o1 = TmsApi.querySmsVerifyPlan(UserHelper.getCustNo());
        HashMap<String, Object> queryCardParams = new HashMap<>();
        queryCardParams.put("hboneNo", UserHelper.getCustNo());
        queryCardParams.put("pensionBankFlag", "1");
        Observable<HttpResponse<CustCards>> o2 = TmsApi.queryCustBankCardsWithParams(UserHelper.getCustNo(), queryCardParams);

        Observable.zip(o1, o2, (r1, r2) -> new Pair<>(r1, r2))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new VmObserverBase(this) {
                    @Override
                    public void onNext(Object o) {
                        Pair<HttpResponse<PlanSmsVerifyResult>, HttpResponse<CustCards>> pair = (Pair) o;
                        HttpResponse<PlanSmsVerifyResult> r1 = pair.first;
                        HttpResponse<CustCards> r2 = pair.second;
                        // Either response may lack data; a null card list makes applyMainData
                        // return without changing anything.
                        PlanSmsVerifyResult verifyResult = (r1 != null && r1.getData() != null) ? r1.getData() : null;
                        CustCards cards = (r2 != null && r2.getData() != null) ? r2.getData() : null;
                        applyMainData(cards, verifyResult);
                        // Only the card response's error is reported; a failed verification query
                        // simply leaves the verification result null.
                        handleMainDataError(r2);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("PlanSetting", "fetchMainData, err: " + e.getMessage());
                        // On error nothing is applied, so the screen keeps its current card and
                        // verification state.
                        applyMainData(null, null);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void applyMainData(CustCards son, PlanSmsVerifyResult result) {
        // Returning here on null cards also skips storing the verification result, so
        // smsVerifyItem stays as it was.
        if (son == null) {
            return;
        }

        cardsList = son;
        cardsData = son;
        if (modifyMode) {
            // In edit mode the form is refilled and the card is looked up by the plan's stored
            // bank id, replacing any earlier selection; in create mode an existing selection is
            // kept.
            fillFromPlan();
            if (null != planInfo && null != cardsList) {
                selectedCard = cardsList.getCardByIdOrAcct(planInfo.getCustBankId(), null);
            }
            if (null != selectedCard) {
                refreshBankCardView();
            }
        } else {
            if (null == selectedCard) {
                selectedCard = findPaysignCard(son);
            }
            if (null != selectedCard) {
                refreshBankCardView();
            }
        }
        setVerifyResult(result);
    }

    private boolean shouldInterceptSms(String money) {
        // A missing verification item blocks submission with an error message, since the limit is
        // unknown.
        PlanSmsVerifyItem item = smsVerifyItem;
        if (item == null) {
            LogUtils.pop("系统错误，请稍后再试");
            return true;
        }
        // A card whose channel needs no SMS is never blocked, whatever the amount.
        if (TextUtils.equals("1", item.getBankCardNoSmsChannel())) {
            LogUtils.d("PlanSetting", "所选银行卡已签通道是否有非短验通道，是---->不拦截");
            return false;
        }
        String limit = item.getSmsVerifyLimit();
        if (TextUtils.isEmpty(limit)) {
            LogUtils.pop("系统错误，请联系客服处理");
            return true;
        }
        // Amounts up to the limit pass. Above it, submission is blocked unless a direct channel
        // exists: with a limit of 5000 and 6000 entered, a direct flag of "1" allows it, and any
        // other value shows the dialog.
        BigDecimal amount = new BigDecimal(money);
        if (amount.compareTo(MathUtils.forBig(limit)) <= 0) {
            LogUtils.d("PlanSetting", "金额数值 <= 短信支付验证限额，不拦截");
            return false;
        }

        boolean shouldIntercept = !TextUtils.equals("1", item.getBankCardDirectChannel());
        if (shouldIntercept) {
            LogUtils.d("PlanSetting", "show intercept dialog");
            showInterceptDialog(item.getSmsVerifyLimit());
        }
        return shouldIntercept;
    }

    private void setVerifyResult(PlanSmsVerifyResult result) {
        smsVerifyResult = result;
        // Stores the new result and re-resolves the entry for the current card.
        refreshVerifyItem();
    }

    private void refreshVerifyItem() {
        if (selectedCard != null) {
            findVerifyItem(selectedCard.getCustBankId());
        }
    }

    /**
     * Takes the first entry whose cpAcctNo equals the card's custBankId; a null result, an empty
     * list or no match leaves smsVerifyItem null.
     */
    private void findVerifyItem(String targetBankId) {
        PlanSmsVerifyResult result = smsVerifyResult;
        if (result == null) {
            smsVerifyItem = null;
            LogUtils.d("PlanSetting", "verifyResult is null");
            return;
        }

        List<PlanSmsVerifyItem> lists = result.getPlanSmsVerifyLists();
        if (lists == null || lists.isEmpty()) {
            smsVerifyItem = null;
            LogUtils.d("PlanSetting", "planSmsVerifyLists is empty");
            return;
        }

        for (PlanSmsVerifyItem item : lists) {
            if (TextUtils.equals(targetBankId, item.getCpAcctNo())) {
                smsVerifyItem = item;
                LogUtils.d("PlanSetting", "verifyItem found");
                LogUtils.d("PlanSetting", "短信支付验证限额：" + item.getSmsVerifyLimit());
                LogUtils.d("PlanSetting", "所选银行卡是否存在卡可签直连通道：" + item.getBankCardDirectChannel());
                LogUtils.d("PlanSetting", "所选银行卡是否存在卡已签通道不需要短信：" + item.getBankCardNoSmsChannel());
                return;
            }
        }

        smsVerifyItem = null;
        LogUtils.d("PlanSetting", "resolveVerifyItem，没找到对应的验证信息，当前银行卡id:" + targetBankId);
    }

    private void showInterceptDialog(String limit) {
        String btnText = "我知道了";
        String title = "";
        String msg = String.format("受银联支付渠道的限制，为保证定存扣款成功，请创建金额≤%s元的存钱计划。",
                TradeUtils.forAmt(limit, null, "--"));
        DialogManager.Builder builder = new DialogManager.Builder("", title, btnText, "", msg);
        showTipDialog(builder, 1);
    }

    /**
     * 是否直接跳转到预览页
     *
     * @param money 金额字符串
     * @return true 跳转预览页，false 走提交流程
     */
    private boolean canSubmitDirect(String money) {
        PlanSmsVerifyItem item = smsVerifyItem;
        // Without an item the preview path is taken, although shouldInterceptSms has already
        // stopped submission in that case.
        if (item == null) return true;
        // True when the card needs no SMS or the amount is at most the limit: with a limit of
        // 5000, 4000 goes to the preview, and 6000 with the SMS channel goes through the risk and
        // password flow.
        BigDecimal amount = new BigDecimal(money);
        BigDecimal threshold = MathUtils.forBig(item.getSmsVerifyLimit());
        return TextUtils.equals("1", item.getBankCardNoSmsChannel()) ||
                amount.compareTo(threshold) <= 0;
    }

    /**
     * Reads the error from the card response's raw result, if any, and hands it to showError.
     */
    private static void handleMainDataError(HttpResponse<CustCards> response) {
        WrapException err = null;
        if (response != null && response.getRawResult() != null) {
            err = response.getRawResult().mErr;
        }
        showError(err);
    }

    private static void showError(WrapException err) {
        // No error means nothing is shown; otherwise the handled message, or the fallback
        // "数据请求失败", pops up.
        if (err == null) {
            return;
        }
        LogUtils.pop(HandleErrorMgr.handErrorMsg(err, "数据请求失败"));
    }
}
