/*
 * Displays the result page after a current-account deposit, a withdrawal, a payment still being
 * confirmed, or a robot buy or sell. parseArgment reads the bundle into fields. The type field
 * then drives the title, the button and promotion style, which layout and texts appear, and which
 * follow-up calls run. Those calls are the advert loading for robot buys, the coupon fetch after a
 * first deposit, and the delayed coupon-used dialog. The two advert requests share shareImage,
 * shareBitmap and shareLayout. The coupon fetch answers through onReqNetFinished, and both dialogs
 * it may open are dismissed in onDestroy.
 */
package com.evlavo.piggy.frag;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.evlavo.datalib.api.TmsApi;
import com.evlavo.datalib.entity.PiggyTDay;
import com.evlavo.datalib.entity.RobotTradeStatus;
import com.evlavo.datalib.entity.coupon.Coupon;
import com.evlavo.datalib.entity.coupon.CouponList;
import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.fund.net.interfaces.IReqNetFinished;
import com.evlavo.imageloader.ImageLoadListener;
import com.evlavo.lib.utils.DateUtils;
import com.evlavo.lib.utils.LogUtils;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.lib.utils.SysUtils;
import com.evlavo.lib.utils.TradeUtils;
import com.evlavo.piggy.adapter.CouponGetAdp;
import com.evlavo.piggy.base.AbsPiggyNetFrag;
import com.evlavo.piggy.component.AppPiggy;
import com.evlavo.piggy.data.GlobalParams;
import com.evlavo.piggy.data.PiggyApiRequests;
import com.evlavo.piggy.data.PiggyDataCache;
import com.evlavo.piggy.data.UserHelper;
import com.evlavo.piggy.entity.AdvertList;
import com.evlavo.piggy.help.ActiveTaskPopup;
import com.evlavo.piggy.help.AnalyticsHelper;
import com.evlavo.piggy.help.UmengHelper;
import com.evlavo.piggy.html5.util.TradeH5Dispatcher;
import com.evlavo.piggy.lib.ColorClickSpan;
import com.evlavo.piggy.util.ImageLoadHelper;
import com.evlavo.piggy.util.ScreenSizeUtils;
import com.umeng.socialize.UMShareAPI;

import evlavo.android.piggy.R;
import evlavo.android.piggy.dialog.GuideDialog;
import evlavo.android.piggy.widget.ImageTextBtn;
import evlavo.android.piggy.widget.PromotionLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Result page fragment whose layout and texts branch on the integer type passed in the arguments;
 * it also receives promotion callbacks such as showAssetEmpty.
 */
public class FragCurRes extends AbsPiggyNetFrag implements PromotionLayout.PromotionCallback {

    /**
     * Result type for a deposit into the current account; it shows the deposit texts and may
     * trigger the first-trade coupon fetch.
     */
    public static final int TYPE_SAVE = 1;
    /**
     * Listed with the deposit and robot types in applyButtonStyle, but parseArgment and
     * getResultTitle handle it through their fallback branches.
     */
    public static final int TYPE_PURCHASE = 2;
    /**
     * Both pay-confirming types show the confirming layout; only TYPE_PAY_CONFIRMING_ALT hides
     * tipsText and opens the trade record with the extra filter.
     */
    public static final int TYPE_PAY_CONFIRMING = 3;
    public static final int TYPE_PAY_CONFIRMING_ALT = 4;
    /** 机器人买入 **/
    public static final int TYPE_ROBOT_BUY = 5;
    /** 机器人卖出 **/
    public static final int TYPE_ROBOT_SELL = 6;
    /** 结果类型 */
    private int type;
    /** 成功或失败 */
    private boolean status;
    /**
     * Amount text passed to TradeUtils.forAmt when building the headline.
     */
    private String itemName;
    private String contentValue;
    /**
     * Comes from IT_NORMAL in the bundle, but a robot sell overwrites it with the arrival date
     * from RobotTradeStatus.
     */
    private String arrivalDate;
    /**
     * Percent-like value that buildAmountTitle passes through TradeUtils.formatToPercent for robot
     * sells only.
     */
    private String intentTemp;
    /**
     * allowDate and appDate are filled only for robot buys; expectConfirmDate only for robot
     * sells.
     */
    private String allowDate;
    private String appDate;
    private String expectConfirmDate;

    /**
     * A value of "1" selects the robot_result layout variant for robot sells.
     */
    private String toValue;
    /** 推广布局*/
    private PromotionLayout promotionLayout;
    private ImageTextBtn submitBtn;
    private ViewGroup payResultLayout;
    private ViewGroup payConfirmingLayout;
    private TextView resultText2;
    private FrameLayout shareLayout;
    private ImageView shareImage;
    /**
     * Bitmap preloaded by the second advert request; it is what the share buttons send, so sharing
     * does nothing until it arrives.
     */
    private Bitmap shareBitmap;
    /**
     * Set only when the bundle carries it; when present, it triggers the coupon-used dialog.
     */
    private Coupon useSuccessCoupon;
    private Dialog dialog;
    /**
     * Handle type tagged on the coupon request, so onReqNetFinished can ignore results from other
     * requests delivered to this listener.
     */
    private final int requestType = 11;
    private boolean firstTrade = false;
    GuideDialog couponDialog;

    private ImageView logoImage;
    private ViewGroup dateLayout;
    private ViewGroup incomeDateLayout;
    private TextView descText;
    private TextView descTipsText;
    private TextView dateText;
    private TextView dateTipsText;
    private TextView tipsText;
    private TextView incomeDescText;
    private TextView incomeDescTipsText;
    // 领取一个或多个优惠券
    private List<Coupon> coupons = new ArrayList<>();
    @Override
    public void onReqNetFinished(ReqResult<ReqNetOpt> result) {
        // Accepts only a successful coupon result with data; on failure or an empty list no dialog
        // appears and nothing is reported.
        if(result.mReqOpt.getHandleType() == requestType && result.isSuccess() && result.mData != null){
            CouponList mData = (CouponList) result.mData;
            if (mData.getList() != null && !mData.getList().isEmpty()) {
                coupons = mData.getList();
                showCouponDialog();
            }
        }
    }

    @Override
    public String getFragTitle() {
        // The title depends on type, so it is only meaningful after parseArgment has read the
        // arguments.
        return getResultTitle();
    }

    @Override
    protected int getFragLayoutId() {
        return R.layout.frag_cur_res;
    }

    @Override
    protected void stepAllViews(final View root, Bundle savedInstanceState) {

        // Only binds views; all text and visibility are set later in parseArgment.
        logoImage = root.findViewById(R.id.iv_log);
        descText = root.findViewById(R.id.tv_desc);
        descTipsText = root.findViewById(R.id.tv_desc_tips);
        dateLayout = root.findViewById(R.id.lay_date);
        dateText = root.findViewById(R.id.tv_date);
        dateTipsText = root.findViewById(R.id.tv_date_tips);
        tipsText = root.findViewById(R.id.tv_tips);
        incomeDescText = root.findViewById(R.id.tv_income_desc);
        incomeDescTipsText = root.findViewById(R.id.tv_income_desc_tips);
        incomeDateLayout = root.findViewById(R.id.lay_income_date);
        promotionLayout = root.findViewById(R.id.llPromotion);
        submitBtn = root.findViewById(R.id.submit_btn);
        payResultLayout = root.findViewById(R.id.ll_pay_result);
        payConfirmingLayout = root.findViewById(R.id.ll_pay_confirming);
        resultText2 = root.findViewById(R.id.tv_cur_res_text2);
        shareLayout = root.findViewById(R.id.fl_share);
        shareImage = root.findViewById(R.id.iv_share_img);
    }

    @Override
    protected void parseArgment(Bundle bd) {
        super.parseArgment(bd);
        // Hides the up arrow so a result page cannot be left through it; leaving goes through the
        // submit button or back key, which both call setResultAndFinish.
        if (getPiggyActivity().getTitleBar() != null) getPiggyActivity().getTitleBar().setDisplayHomeAsUpEnabled(false);
        // Type must be read before setTitle and applyButtonStyle, since both switch on it.
        type = bd.getInt("IT_TYPE");
        status = bd.getBoolean("IT_STATUS");
        itemName = bd.getString("IT_NAME");
        contentValue = bd.getString("CONTENT_VALUE");
        arrivalDate = bd.getString("IT_NORMAL");
        intentTemp = bd.getString("IT_TNTENT_TEMP");
        toValue = bd.getString("IT_TO_VALUE");
        // Optional robot trade details; without them the robot branches format null dates.
        RobotTradeStatus robotTradeStatus = bd.getParcelable("IT_BEAN");
        if(bd.containsKey("useSuccessCoupon")) {
            useSuccessCoupon = bd.getParcelable("useSuccessCoupon");
        }
        if(bd.containsKey("isFirstTrade")) {
            firstTrade = bd.getBoolean("isFirstTrade");
        }
        // For sells, the arrival date from the robot status replaces the bundle value read above.
        if (robotTradeStatus != null)  {
            if(type == TYPE_ROBOT_SELL){
                arrivalDate = robotTradeStatus.getArrivalDt();
                expectConfirmDate = robotTradeStatus.getExpectConfirmDt();
            }else if(type == TYPE_ROBOT_BUY){
                appDate = robotTradeStatus.getAppDt();
                allowDate = robotTradeStatus.getAllowDt();
            }
        }

        // Each branch below fills the shared views differently; branches that do not use a row
        // hide it rather than leaving layout defaults.
        setTitle(getResultTitle());
        applyButtonStyle();

        if (type == TYPE_SAVE) {
            UmengHelper.onEvent(getPiggyActivity() , "HB_SaveCurrentSuccess_Page");
            descText.setText(buildAmountTitle());
            // showTradeRecordLink both returns the link text and installs it on the passed view
            // with link movement, so the setText here writes the same text again.
            descTipsText.setText(showTradeRecordLink(descTipsText));
            dateText.setText("起息日");
            dateTipsText.setText(buildArrivalDateText());
            logoImage.setImageResource(R.drawable.saving_account_result);
            // Shows the fixed text only when ActiveTaskPopup.tradeScore equals "1"; otherwise it
            // repeats the computed arrival text.
            incomeDescTipsText.setText("1".equals(ActiveTaskPopup.tradeScore) ?  "立即可取" : buildArrivalDateText());
            tipsText.setVisibility(View.GONE);
        } else if (type == TYPE_ROBOT_BUY) {
            AnalyticsHelper.trackPage(getPiggyActivity() , "FragCurRes_robot_buy");
            UmengHelper.onEvent(getPiggyActivity() , "HB_SaveCurrentSuccess_Page");
            descText.setText("买入申请成功");
            // appDate is reformatted from seconds to minutes precision.
            descTipsText.setText(DateUtils.timeFormat(appDate , "yyyy-MM-dd HH:mm:ss" , "yyyy-MM-dd HH:mm"));
            dateText.setText("可卖出日");
            dateTipsText.setText(formatDisplayDate(allowDate));
            logoImage.setImageResource(R.drawable.trading_results);
            incomeDateLayout.setVisibility(View.GONE);
            tipsText.setVisibility(View.GONE);
            loadAdverts();
        } else if (type == TYPE_PAY_CONFIRMING || type == TYPE_PAY_CONFIRMING_ALT) {
            payResultLayout.setVisibility(View.GONE);
            resultText2.setText(showTradeRecordLink(resultText2));
            payConfirmingLayout.setVisibility(View.VISIBLE);
            // Both confirming types share the layout; only the ALT type hides the tips.
            tipsText.setVisibility(type != TYPE_PAY_CONFIRMING_ALT ? View.VISIBLE : View.GONE);
        } else if (type == TYPE_ROBOT_SELL) {
            AnalyticsHelper.trackPage(getPiggyActivity() , "FragCurRes_robot_sell");
            UmengHelper.onEvent(getPiggyActivity() , "HB_SaveCurrentSuccess_Page");
            // Stays false when toValue is empty; only the exact string "1" turns it on.
            boolean isHaodou = false;
            if(!StrUtils.isEmpty(toValue)){
                isHaodou = "1".equals(toValue);
            }
            descText.setText(buildAmountTitle());
            descTipsText.setText(showTradeRecordLink(descTipsText));
            logoImage.setImageResource(isHaodou ? R.drawable.robot_result : R.drawable.sell_results);
            // The "1" variant has one date row for the expected confirmation; the other variant
            // shows both share confirmation and bank arrival dates.
            if(isHaodou){
                incomeDateLayout.setVisibility(View.GONE);
                dateText.setText("预计到活期");
                dateTipsText.setText(formatDisplayDate(expectConfirmDate));
            }else{
                incomeDescText.setText("卖出份额确认");
                incomeDescTipsText.setText(formatDisplayDate(expectConfirmDate) + " (以基金公司确认为准)");
                dateText.setText("预计资金到账");
                dateTipsText.setText(formatDisplayDate(arrivalDate) + " (以银行到账时间为准)");
            }
            tipsText.setVisibility(View.GONE);
        } else {
            UmengHelper.onEvent(getPiggyActivity() , "HB_DrawCurrentSuccess_Page");
            dateText.setText("到账时间");
            descText.setText(buildAmountTitle());
            // This call also puts the trade record link on descTipsText; dateTipsText itself is
            // replaced by the arrival text two lines below.
            dateTipsText.setText(showTradeRecordLink(descTipsText));
            logoImage.setImageResource(R.drawable.current_account_result);
            // A passed arrival date in yyyyMMdd wins, shown as yyyy-MM-dd plus a fixed time
            // suffix; without it the cached trading day decides the text.
            dateTipsText.setText(StrUtils.isEmpty(arrivalDate) ? buildArrivalDateText() : formatCompactDate(arrivalDate) + " 20:00后");
            incomeDateLayout.setVisibility(View.GONE);
            tipsText.setVisibility(View.GONE);
        }
        // Coupon follow-ups run only when the stored flag is non-empty. A first deposit fetches
        // claimable coupons; any other case with a used coupon shows its dialog.
        String accountFlag = AppPiggy.getAppPiggy().getsF().getString("CXG_COUPON_FLAG" , "");
        if(!StrUtils.isEmpty(accountFlag)){
            if(type == TYPE_SAVE && firstTrade) {
                loadCouponList();
            }else{
                if(useSuccessCoupon != null) {
                    // The dialog opens 200 ms later on the main looper instead of immediately.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showUseSuccessDialog();
                        }
                    }, 200);
                }
            }
        }
    }

    /**
     * Sends two independent advert requests. The first shows the image in the page, sized to the
     * full screen. The second picks one advert at random and preloads it as the share bitmap.
     */
    private void loadAdverts() {
        PiggyApiRequests.getAdvertList(null , ScreenSizeUtils.getFullScreenSize(getPiggyActivity())[0] + ""
                , ScreenSizeUtils.getFullScreenSize(getPiggyActivity())[1] + ""
                ,"cxgjqrjg" , 0
                , new IReqNetFinished() {
                    @Override
                    public void onReqNetFinished(ReqResult<ReqNetOpt> result) {
                        // Callbacks can arrive after the user left, so a missing or finishing
                        // activity ends them before views are touched.
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        if (result.isSuccess() && result.mData != null) {
                            AdvertList advert = (AdvertList) result.mData;
                            if (advert.getIcAdverts() != null && advert.getIcAdverts().size() > 0&&!StrUtils.isEmpty(advert.getIcAdverts().get(0).getAdvImageUrl())) {
                                shareImage.setVisibility(View.VISIBLE);
                                ImageLoadHelper.loadImage(advert.getIcAdverts().get(0).getAdvImageUrl(),shareImage);
                                // shareLayout appears only when both the visible image and the
                                // preloaded bitmap exist; whichever request finishes second makes
                                // it visible.
                                if(shareBitmap != null)shareLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });

        PiggyApiRequests.getAdvertList(null , "750" , "750" , "cxgjqrmrjgysjt" , 0 , new IReqNetFinished() {
            @Override
            public void onReqNetFinished(ReqResult<ReqNetOpt> result) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                if (result.isSuccess() && result.mData != null) {
                    AdvertList advert = (AdvertList) result.mData;
                    if (advert.getIcAdverts() != null && advert.getIcAdverts().size() > 0) {
                        Random rand = new Random();
                        // Picks uniformly among the returned adverts; for a list of size 3,
                        // nextInt yields 0, 1 or 2.
                        int index = rand.nextInt(advert.getIcAdverts().size());
                        String adv = advert.getIcAdverts().get(index).getAdvImageUrl();
                        if (!StrUtils.isEmpty(adv)) {
                            ImageLoadHelper.preloadImage(adv , new ImageLoadListener.EmptyImageLoadListener(){
                                @Override
                                public void onSuccess(Bitmap bitmap) {
                                    if(bitmap != null){
                                        shareBitmap = bitmap;
                                        // Mirrors the check in the first request, since either
                                        // response may come first.
                                        if(shareImage.getVisibility() == View.VISIBLE) {
                                            shareLayout.setVisibility(View.VISIBLE);
                                        }
                                    }
                                }
                            });
                        }
                    }
                }
            }
        });
    }

    /**
     * 格式化日期显示
     */
    private String formatDisplayDate(String date) {
        // Parses and prints with the same yyyy-MM-dd pattern, so only values that parse in that
        // form pass through the formatter.
        String newDate = DateUtils.timeFormat(date , "yyyy-MM-dd" , "yyyy-MM-dd");
        // When the reformat comes back empty, the raw input is shown through string concatenation
        // instead.
        return StrUtils.isEmpty(newDate) ? ("" + date) : newDate;
    }

    /**
     * Returns null when the trading day cache is empty, and also for a deposit whose status is
     * false. Deposits show the confirm date; other types show a fixed text on success and
     * otherwise the receipt month-day with a time suffix.
     */
    private CharSequence buildArrivalDateText() {
        PiggyTDay tDay = PiggyDataCache.getInstance().getTDay();
        if (tDay != null) {
            if (type == TYPE_SAVE) {
                if (status) {
                    return formatCompactDate(tDay.getConfirmDt());
                }
            } else {
                if (status) {
                    return "1秒";
                }
                return formatMonthDay(tDay.getPaymentReceiptDt()) + " 20:00后";
            }
        }
        return null;
    }

    private String formatCompactDate(String source) {
        // Converts a compact yyyyMMdd date to the dashed yyyy-MM-dd form.
        return DateUtils.timeFormat(source , "yyyyMMdd" , "yyyy-MM-dd");
    }

    private String formatMonthDay(String arrivalDate) {
        // Keeps only month and day from a yyyyMMdd value.
        return DateUtils.timeFormat(arrivalDate , "yyyyMMdd" , "MM-dd");
    }

    /**
     * 标题,存入,取出
     */
    private CharSequence buildAmountTitle() {
        // Robot sells build the amount with formatToPercent(intentTemp) as the third forAmt
        // argument and get no currency suffix. Deposits and withdrawals use "0.00" there and
        // append the currency word.
        if (type == TYPE_ROBOT_SELL) {
            SpannableStringBuilder builder = new SpannableStringBuilder("卖出");
            // Only the amount part is styled with the cun_ru color; the prefix keeps the view's
            // default style.
            builder.append(StrUtils.spannableAll(AppPiggy.getApp()
                    , TradeUtils.forAmt(itemName, null, TradeUtils.formatToPercent(intentTemp), false)
                    , -1, R.color.cun_ru, false));
           return builder;
        } else {
            String tip = type == TYPE_SAVE ? "成功存入" : "成功取出";
            SpannableStringBuilder builder = new SpannableStringBuilder(tip);
            builder.append(StrUtils.spannableAll(AppPiggy.getApp()
                    , TradeUtils.forAmt(itemName, null, "0.00", false)
                    , -1, R.color.cun_ru, false)).append("元");
            return builder;
        }

    }

    /**
     * Builds a sentence whose middle phrase is clickable and opens the trade record. It sets the
     * text and LinkMovementMethod on the given view; without the movement method the span would
     * not receive clicks.
     */
    private CharSequence showTradeRecordLink(TextView textView) {
        SpannableStringBuilder builder = new SpannableStringBuilder("稍后，您可以在");
        SpannableString ss = new SpannableString("交易记录");
        ss.setSpan(new ColorClickSpan().setListener(new ColorClickSpan.OnSpanClickListener() {
            @Override
            public void onSpanClick(View view) {
                openTradeRecord();
            }
        }) , 0 , ss.length() , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(ss);
        builder.append("里查看交易状态");
        textView.setText(builder);
        // A failure while setting the movement method is printed and ignored, so the text still
        // returns.
        try {
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return builder;
    }

    /**
     * 打开交易记录
     */
    private void openTradeRecord() {
        // The ALT confirming type and robot sells pass "4" as the last dispatch argument; the
        // other types pass an empty string.
        if(type == TYPE_PAY_CONFIRMING_ALT || type == TYPE_ROBOT_SELL){
            TradeH5Dispatcher.dispatch(this , false, "TRADE_RECORD","" ,"" , "4");
        }else{
            TradeH5Dispatcher.dispatch(this , false, "TRADE_RECORD","" ,"" , "");
        }
    }

    /**
     * 获取结果的标题
     */
    private String getResultTitle() {
        // PURCHASE and unknown types fall to the default withdrawal title.
        switch (type) {
            case TYPE_SAVE:
            case TYPE_PAY_CONFIRMING:
                return "存活期结果";
            case TYPE_PAY_CONFIRMING_ALT:
            case TYPE_ROBOT_BUY:
            case TYPE_ROBOT_SELL:
                return "交易结果";
            default:
                return "取活期结果";
        }
    }

    /**
     * Sets the promotion mode and submit button colors per type. In every branch setShowType still
     * receives contentValue, while the confirming types and the default also hide the promotion
     * layout.
     */
    private void applyButtonStyle() {
        switch (type) {
            case TYPE_SAVE:
            case TYPE_PURCHASE:
            case TYPE_ROBOT_BUY:
            case TYPE_ROBOT_SELL:
                promotionLayout.setShowType(this ,contentValue);
                submitBtn.setBackgroundResource(R.drawable.btn_sure_result);
                submitBtn.setTextColor(Color.parseColor("#f15a51"));
                break;
            case TYPE_PAY_CONFIRMING:
            case TYPE_PAY_CONFIRMING_ALT:
                promotionLayout.setVisibility(View.GONE);
                submitBtn.setBackgroundResource(R.drawable.btn_sure_result);
                submitBtn.setTextColor(Color.parseColor("#f15a51"));
                promotionLayout.setShowType(this ,contentValue);
                break;
            default:
                promotionLayout.setVisibility(View.GONE);
                promotionLayout.setShowType(this ,contentValue);
                break;
        }
        // sharePath is consumed once: it relabels the submit button and is cleared, so later
        // result pages keep the layout's label.
        if(!StrUtils.isEmpty(GlobalParams.sharePath)){
            submitBtn.setText(GlobalParams.sharePath);
            GlobalParams.sharePath = null;
        }
    }

    @Override
    public boolean onXmlBtClick(View v) {
        if (v.getId() == R.id.submit_btn) {
            // The submit button closes the page and then still reaches the super handler below.
            setResultAndFinish(false , null);
        }else if(v.getId() == R.id.lay_share_weixin){
            // Both share buttons stay silent until the advert bitmap has loaded.
            if(shareBitmap != null) {
                // Returns true at once when the target app is missing, so super.onXmlBtClick is
                // skipped for this click.
                if(!SysUtils.checkAPK("com.tencent.mm" , getActivity())){
                    showToast("未安装微信或者安装的版本不支持");
                    return true;
                }
                // The second argument differs between the two share buttons (1 here, 2 below);
                // everything else passed is identical.
                AppPiggy.getAppPiggy().getShareHelper().share(getActivity() , 1 ,
                        "" , "" , "",  shareBitmap ,null, "机器人买入结果页" );
            }
        }else if(v.getId() == R.id.lay_share_weixin_circle){
            if(shareBitmap != null) {
                if(!SysUtils.checkAPK("com.tencent.mm" , getActivity())){
                    showToast("未安装微信或者安装的版本不支持");
                    return true;
                }
                AppPiggy.getAppPiggy().getShareHelper().share(getActivity() , 2 ,
                        "" , "" , "" , shareBitmap ,null,  "机器人买入结果页");
            }
        }
        return super.onXmlBtClick(v);
    }

    @Override
    public boolean onKeyBack(boolean force) {
        // The back key finishes with the same result as the submit button before the base handler
        // runs.
        setResultAndFinish(false , null);
        return super.onKeyBack(force);
    }

    /**
     * 推广上没有数据
     */
    @Override
    public void showAssetEmpty() {
        // An empty promotion hides the block except for deposits and robot buys, which keep it
        // visible.
        if (type != TYPE_SAVE && type != TYPE_ROBOT_BUY) {
            promotionLayout.setVisibility(View.GONE);
            LogUtils.d(TAG, "mType == TYPE_DEP");
        }
    }

    private void loadCouponList() {
        // The reply arrives in onReqNetFinished on this fragment, tagged with requestType.
        TmsApi.drawCoupon(UserHelper.getCustNo() , "20153,20154" , requestType , this);
    }
    /**
     * 显示领取优惠卷对话框
     */
    private void showCouponDialog() {
        // Exceptions while building the dialog are printed and swallowed, so a failed dialog never
        // breaks the result page.
        try {
            // Guards against an async reply arriving after the fragment was detached.
            if(isAdded() && getActivity() != null){
                dialog = new Dialog(getActivity(),R.style.uMengDialog);
                dialog.setContentView(R.layout.dialog_coupon_get);
                //设置dialog大小
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                ((ListView)dialog.findViewById(R.id.lv_coupon)).setAdapter(new CouponGetAdp(getActivity() ,coupons));

                Button button = (Button) dialog.findViewById(R.id.btn_get);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                // Neither outside touches nor the back key close it; only the button dismisses it.
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
                dialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showUseSuccessDialog() {
        // Runs from the delayed Runnable and uses getActivity() without a check.
        couponDialog = new GuideDialog(getActivity(),R.style.uMengDialog , 5);
        couponDialog.setHaodouAmount(useSuccessCoupon.getDenomination());
        couponDialog.show();
    }

    @Override
    public void onDestroy() {
        // Dismisses any dialog still showing before the fragment goes away, so its window does not
        // outlive the host activity.
        if(couponDialog != null && couponDialog.isShowing()) {
            couponDialog.dismiss();
            couponDialog = null;
        }
        if(dialog != null&&dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
        // The share API is released only while the activity is not finishing.
        if (getPiggyActivity() != null && !getPiggyActivity().isFinishing()) {
            UMShareAPI.get(getPiggyActivity()).release();
        }
        super.onDestroy();
    }

    @Override
    public boolean isPageVisible() {
        return false;
    }

}
