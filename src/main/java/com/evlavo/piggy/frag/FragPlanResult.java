/*
 * Shows the screen reached after a save, withdraw or investment plan is set up. parseArgment reads
 * the plan from the arguments, renders its texts, and asks the server whether the plan's bank card
 * needs a limit upgrade; showScheduleEndResult then shows either the plain submit button or an
 * inflated upgrade notice. For plan types "1" and "4", loadAdverts starts two advert requests
 * whose callbacks post message 1 to the handler. The handler reveals the share area only once both
 * the share bitmap and the visible advert image exist. Every way out (submit, back, upgrade
 * return, cancel) finishes the activity.
 */
package com.evlavo.piggy.frag;

import android.app.Activity;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentActivity;

import com.evlavo.datalib.api.TmsApi;
import com.evlavo.datalib.entity.CustCard;
import com.evlavo.datalib.entity.UpPlanInfo;
import com.evlavo.fund.HttpResponse;
import com.evlavo.fund.entity.PiggyScheEndDirect;
import com.evlavo.fund.entity.QuotaIncreaseModel;
import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.fund.net.interfaces.IReqNetFinished;
import com.evlavo.imageloader.ImageLoadListener;
import com.evlavo.lib.utils.DateUtils;
import com.evlavo.lib.utils.DensityUtils;
import com.evlavo.lib.utils.LogUtils;
import com.evlavo.lib.utils.SpanBuilder;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.lib.utils.SysUtils;
import com.evlavo.piggy.arch.VmObserverBase;
import com.evlavo.piggy.base.AbsPiggyAty;
import com.evlavo.piggy.base.AbsPiggyNetFrag;
import com.evlavo.piggy.component.AppPiggy;
import com.evlavo.piggy.data.PiggyApiRequests;
import com.evlavo.piggy.data.PiggyDataCache;
import com.evlavo.piggy.data.UserHelper;
import com.evlavo.piggy.entity.AdvertList;
import com.evlavo.piggy.frag.bindrst.CardUpgradeLauncher;
import com.evlavo.piggy.help.AnalyticsHelper;
import com.evlavo.piggy.util.ImageLoadHelper;
import com.evlavo.piggy.util.PiggyDialogs;
import com.evlavo.piggy.util.ResourceUtils;
import com.evlavo.piggy.util.ScreenSizeUtils;
import com.evlavo.lib.utils.ViewUtils;
import com.umeng.socialize.UMShareAPI;

import evlavo.android.piggy.R;
import evlavo.android.piggy.widget.ImageTextBtn;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Random;

/**
 * 计划设置结果
 */
public class FragPlanResult extends AbsPiggyNetFrag {

    private ImageView flagImage;
    private TextView  planDetail1;
    private TextView  planDetail2;
    private TextView  planDetail3;
    private ImageTextBtn submitBtn;
    private UpPlanInfo    planInfo;
    private ImageView shareImage;
    private Bitmap    shareBitmap;
    /**
     * Both advert callbacks post message 1 here. The share area is shown only when both
     * shareBitmap is set and shareImage is visible, so only the second of the two messages to
     * arrive can change the layout.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                ContextWrapper context;
                // A detached fragment has no activity, so the application context stands in for
                // it.
                if (getActivity() == null) {
                    context = AppPiggy.getAppPiggy();
                } else {
                    context = getActivity();
                }
                if (shareBitmap != null && shareImage.getVisibility() == View.VISIBLE && context != null) {
                    shareLayout.setVisibility(View.VISIBLE);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    lp.setMargins(0, DensityUtils.dip2px(48), 0, 0);
                    flagImage.setLayoutParams(lp);
                    lp.setMargins(0, DensityUtils.dip2px(10), 0, 0);
                    planDetail1.setLayoutParams(lp);
                    // The button's existing params are changed in place, so its width and height
                    // settings are kept and only the margins change.
                    LinearLayout.LayoutParams spBtnLp = (LinearLayout.LayoutParams) submitBtn.getLayoutParams();
                    spBtnLp.setMargins(DensityUtils.dip2px(15), DensityUtils.dip2px(30), DensityUtils.dip2px(15),0 );
                    submitBtn.setLayoutParams(spBtnLp);
                }
            }
            // Delegates to the default Handler behaviour after handling message 1.
            super.handleMessage(msg);
        }
    };
    private CustCard custCard;
    /**
     * After the first inflate this field is set to null, because a ViewStub can only be inflated
     * once.
     */
    ViewStub cardUpgradeStub;
    private View noticeView;
    private FrameLayout shareLayout;

    @Override
    protected void stepAllViews(View pView, Bundle sIns) {
        flagImage = (ImageView) pView.findViewById(R.id.ivFlag);
        planDetail1 = (TextView) pView.findViewById(R.id.tvPlanDetail1);
        planDetail2 = (TextView) pView.findViewById(R.id.tvPlanDetail2);
        planDetail3 = (TextView) pView.findViewById(R.id.tvPlanDetail3);
        planDetail3 = (TextView) pView.findViewById(R.id.tvPlanDetail3);
        shareLayout = (FrameLayout) pView.findViewById(R.id.fl_share);
        submitBtn = (ImageTextBtn) pView.findViewById(R.id.submit_btn);
        shareImage = (ImageView) pView.findViewById(R.id.iv_share_img);
        submitBtn.setEnabled(true);
        cardUpgradeStub = (ViewStub) pView.findViewById(R.id.stubCardUpgrade);
        hideToolbar();
    }

    private void hideToolbar() {
        FragmentActivity activity = getActivity();
        if (activity instanceof AbsPiggyAty) {
            AbsPiggyAty piggyAty = (AbsPiggyAty) activity;
            ViewUtils.setVisible(piggyAty.findViewById(R.id.toolbar), false);
            ActionBar actionBar = piggyAty.getSupportActionBar();
            if (actionBar != null) {
                actionBar.hide();
            }
        }
    }

    @Override
    protected void parseArgment(Bundle sBundle) {
        super.parseArgment(sBundle);
        // The plan comes from the "IT_BEAN" parcelable, and getCustBankId is called on it without
        // a null check.
        planInfo = sBundle.getParcelable("IT_BEAN");
        // Looks the card up by the plan's bank id with a null account. The result can be null, and
        // startUpgrade then does nothing.
        custCard = PiggyDataCache.getInstance().getCustCards().getCardByIdOrAcct(planInfo.getCustBankId(), null);
        trackPlanPage();
        updatePlanViews();
        // This shows the progress state; each callback below calls showTipDialog(null, 0) to clear
        // it before rendering the result.
        showLoadingDialog("正在请求...", true, true);
        TmsApi.queryPiggyScheEndDirect(UserHelper.getCustNo(), planInfo.getPlanId()).observeOn(AndroidSchedulers.mainThread()).
                        subscribe(new VmObserverBase(this) {
                            @Override
                            public void onNext(Object value1) {
                                // The unchecked cast assumes the observable emits
                                // HttpResponse<PiggyScheEndDirect>. A null getData() below takes
                                // the same fallback path as an error.
                                HttpResponse<PiggyScheEndDirect> value = (HttpResponse<PiggyScheEndDirect>)value1;
                                showTipDialog(null, 0);
                                showScheduleEndResult(value.getData());
                            }

                            @Override
                            public void onError(Throwable e) {
                                showTipDialog(null, 0);
                                showScheduleEndResult(null);
                            }

                            @Override
                            public void onComplete() {
                            }
                        });
    }

    /**
     * Three outcomes are possible. A null response or a direct-open flag other than "1" keeps the
     * normal submit button; flag "1" hides it and shows the upgrade notice instead.
     */
    private void showScheduleEndResult(PiggyScheEndDirect rsp) {
        if (rsp == null) {
            LogUtils.d("PlanResult", "获取支付通道失败");
            ViewUtils.setVisible(submitBtn, true);
            ViewUtils.setVisible(noticeView, false);
            // Re-rendering also calls loadAdverts again for plan types "1" and "4", which issues
            // the advert requests a second time.
            updatePlanViews();
            return;
        }
        if (!TextUtils.equals("1", rsp.getDirectOpenFlag())) {
            // 开关关闭
            LogUtils.d("PlanResult", "开关 关闭");
            ViewUtils.setVisible(submitBtn, true);
            ViewUtils.setVisible(noticeView, false);
            updatePlanViews();
            return;
        }
        // The notice is inflated on first use only. Later calls reuse noticeView because the stub
        // has been dropped.
        if (noticeView == null) {
            noticeView = cardUpgradeStub.inflate();
            cardUpgradeStub = null;
        }
        ViewUtils.setVisible(submitBtn, false);
        ViewUtils.setVisible(noticeView, true);
        TextView textView = (TextView) noticeView.findViewById(R.id.tvNoticeContent);
        String noticeContent = "为保证您的存钱计划扣款成功，您的银行卡需进行额度升级，"+
                "若不升级后续扣款会失败。\n请至银行卡额度升级页选择【额度最高】的方式进行升级。";
        // Characters from index 27 up to 39 of noticeContent are coloured with cl_f14a51. Editing
        // the text shifts which characters get highlighted.
        SpanBuilder builder = new SpanBuilder(noticeContent).color(27, 39, ResourceUtils.getColor(R.color.cl_f14a51), false);
        builder.apply(textView);
        // The lambda captures this rsp, so the upgrade uses the quota model from this response.
        noticeView.findViewById(R.id.tvUpgrade).setOnClickListener(v -> onUpgradeClick(rsp, v));
        noticeView.findViewById(R.id.tvCancelUpgrade).setOnClickListener(this::onCancelUpgradeClick);
    }

    private void onUpgradeClick(PiggyScheEndDirect rsp, View view) {
        LogUtils.d("PlanResult", "upgrade click");
        startUpgrade(rsp);
    }

    private void onCancelUpgradeClick(View view) {
        LogUtils.d("PlanResult", "cancel click");
        finishWithResult();
    }

    /**
     * Returns silently when the fragment is detached or no matching card was found.
     */
    private void startUpgrade(PiggyScheEndDirect bankResult) {
        FragmentActivity ctx = getActivity();
        if (ctx == null || custCard == null) {
            return;
        }

        // Only an offlineType of exactly "1" takes the quick-auth path; any other falls to bind input.
        QuotaIncreaseModel model = bankResult.getQuotaIncreaseModel();
        if (model != null && "1".equals(model.getOfflineType())) {
            new CardUpgradeLauncher().launchUpgradeFromCard(ctx, custCard, model.getChannelId(), this::onUpgradeResult);
        } else {
            new CardUpgradeLauncher().openBindInput(custCard, ctx, this::onUpgradeResult);
        }
    }

    /**
     * Whatever resultCode and data come back, the page closes with RESULT_OK. The true return
     * value is handed back to the launcher.
     */
    private boolean onUpgradeResult(int resultCode, Intent data) {
        LogUtils.d("PlanResult", "从升级页返回了");
        finishWithResult();
        return true;
    }

    /**
     * RESULT_OK is set on every path, including cancel, so the caller cannot tell upgrade from
     * cancel by the result code.
     */
    private void finishWithResult() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }


    /**
     * Plan types "1", "2" and "4" map to separate page names; any other type sends no page event.
     */
    private void trackPlanPage() {

        if (planInfo != null) {
            String planType = planInfo.getPlanType();
            if (StrUtils.equals("1", planType)) {
                AnalyticsHelper.trackPage(getPiggyActivity(), "Frag_plan_result_save");
            } else if (StrUtils.equals("2", planType)) {
                AnalyticsHelper.trackPage(getPiggyActivity(), "Frag_plan_result_draw");
            } else if (StrUtils.equals("4", planType)) {
                AnalyticsHelper.trackPage(getPiggyActivity(), "Frag_robotplan_result_save");
            }
        }
    }

    @Override
    protected void setHomeUpEnabled(boolean hasActionBar) {
        // The argument is ignored, so the home-up arrow is always disabled on this page.
        super.setHomeUpEnabled(false);
    }

    @Override
    protected int getFragLayoutId() {
        return R.layout.frag_plan_result;
    }

    @Override
    public boolean isPageVisible() {
        return false;
    }

    /**
     * 更新 view
     */
    private void updatePlanViews() {
        // Run once while parsing arguments and again from every fallback path of
        // showScheduleEndResult. The texts are set idempotently, but the advert loading is
        // repeated.
        if (planInfo == null) {
            return;
        }
        // planDetail1
        if (StrUtils.equals("1",planInfo.getPlanType())) {
            planDetail1.setText("存钱计划设置完成");
            flagImage.setBackgroundResource(R.drawable.save_completed);
        } else if (StrUtils.equals("2",planInfo.getPlanType())) {
            planDetail1.setText("取钱计划设置完成");
            flagImage.setBackgroundResource(R.drawable.draw_completed);
        } else if (StrUtils.equals("4",planInfo.getPlanType())) {
            planDetail1.setText("定投计划设置完成");
            flagImage.setBackgroundResource(R.drawable.investment_completed);
        }

        // planDetail2
        if (StrUtils.equals("1",planInfo.getPlanType())
                || StrUtils.equals("2",planInfo.getPlanType())) {
            // For types "1" and "2", scheNextDate is reformatted from yyyyMMdd to yyyy-MM-dd, and
            // the weekday is worked out from the reformatted string.
            String cycle = planInfo.getPlanCycle();
            String time = DateUtils.timeFormat(planInfo.getScheNextDate(), "yyyyMMdd", "yyyy-MM-dd");
            time = time + "(" + PiggyDialogs.getWeekDay(time) + ")";
            // A cycle of "2" appends a first-instalment wording; any other or empty cycle gets the
            // plain wording. The isEmpty test adds nothing, since equals with "2" already fails on
            // empty.
            String tCycle = (!StrUtils.isEmpty(cycle) && StrUtils.equals("2",cycle)) ? " 23:59前 执行首期" : " 23:59前 执行";
            planDetail2.setText(time + tCycle);
        } else if (StrUtils.equals("4",planInfo.getPlanType())) {
            String cycle = planInfo.getPlanCycle();
            String time = DateUtils.timeFormat(planInfo.getScheNextDate(), "yyyyMMdd", "yyyy-MM-dd");
            time = time + "(" + PiggyDialogs.getWeekDay(time) + ")";
            // Only type "4" fills planDetail3, with the frequency built from planTime and the
            // cycle.
            planDetail2.setText("首次扣款：" + time + " 23:59前 执行");
            String t = PiggyDialogs.formatCycle(planInfo.getPlanTime(), cycle);
            planDetail3.setText("定投频率：" + t);
        }

        // Adverts exist only for save plans and investment plans, matching the two position-code
        // pairs in loadAdverts.
        if (StrUtils.equals("1",planInfo.getPlanType())
                || StrUtils.equals("4",planInfo.getPlanType())) {
            loadAdverts();
        }


    }

    /**
     * Only called for types "1" and "4", so both codes are always set. The empty defaults would be
     * sent for any other type.
     */
    private void loadAdverts() {
        //图片
        String posCode = "";
        String posCodeShared = "";
        if (StrUtils.equals("1",planInfo.getPlanType())) {
            posCode = "cxgdcjhjg";//存钱计划
            posCodeShared = "cxgdcjhszjgysjt";
        } else if (StrUtils.equals("4",planInfo.getPlanType())) {
            posCode = "cxgjqrdtjg";//机器人定投计划
            posCodeShared = "cxgdtjhszjgysjt";
        }
        //存钱计划或定投计划结果页广告图片
        PiggyApiRequests.getAdvertList(null, ScreenSizeUtils.getDialogSize(getPiggyActivity())[0] + "", ScreenSizeUtils.getDialogSize(getPiggyActivity())[1] + "", posCode, 0, new IReqNetFinished() {
            @Override
            public void onReqNetFinished(ReqResult<ReqNetOpt> result) {
                // Ignores results that arrive after the activity is gone or finishing, since the
                // views would no longer be on screen.
                if(getActivity()==null || getActivity().isFinishing()){
                    return;
                }
                if (result.isSuccess() && result.mData != null) {
                    AdvertList data = (AdvertList) result.mData;
                    if (data.getIcAdverts() != null && data.getIcAdverts().size() > 0 && !StrUtils.isEmpty(data.getIcAdverts().get(0).getAdvImageUrl())) {
                        // Visibility is set before the image loads, because the handler checks
                        // visibility rather than load success.
                        shareImage.setVisibility(View.VISIBLE);
                        ImageLoadHelper.loadImage(data.getIcAdverts().get(0).getAdvImageUrl(), shareImage);
                        handler.sendEmptyMessage(1);
                    }
                }
            }
        });
        //分享图片
        PiggyApiRequests.getAdvertList(null, "750", "750", posCodeShared, 0, new IReqNetFinished() {
            @Override
            public void onReqNetFinished(ReqResult<ReqNetOpt> result) {
                if(getActivity()==null || getActivity().isFinishing()){
                    return;
                }
                //分享图片
                if (result.isSuccess() && result.mData != null) {
                    AdvertList data = (AdvertList) result.mData;
                    if (data.getIcAdverts() != null && data.getIcAdverts().size() > 0) {
                        int a = new Random().nextInt(data.getIcAdverts().size());
                        String url = data.getIcAdverts().get(a).getAdvImageUrl();
                        if (!StrUtils.isEmpty(url)) {
                            ImageLoadHelper.preloadImage(url, new ImageLoadListener.EmptyImageLoadListener() {
                                @Override
                                public void onSuccess(Bitmap bitmap) {
                                    // A null bitmap leaves shareBitmap unchanged, so the share
                                    // area stays hidden.
                                    if (bitmap != null) {
                                        shareBitmap = bitmap;
                                        handler.sendEmptyMessage(1);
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
     * This fragment's requests use their own callbacks, so the base-class callback is left empty.
     */
    @Override
    public void onReqNetFinished(ReqResult<ReqNetOpt> result) {

    }

    /**
     * Both share cases pass the same content; they differ only in the channel code, 1 or 2. The
     * share label uses the save-plan wording for type "1" and the investment wording otherwise.
     */
    @Override
    public boolean onXmlBtClick(View v) {
        switch (v.getId()) {
            case R.id.lay_share_weixin:

                // When the checked package is missing, a toast is shown and true is returned,
                // skipping super.onXmlBtClick.
                if (SysUtils.checkAPK("com.tencent.mm",getActivity())) {
                    AppPiggy.getAppPiggy().getShareHelper().share(getActivity(), 1, "", "", "", shareBitmap, null
                            ,"1".equals(planInfo.getPlanType())?"定存计划设置完成页":"机器人定投计划设置完成页");
                } else {
                    showToast("未安装微信或者安装的版本不支持");
                    return true;
                }

                break;
            case R.id.lay_share_weixin_circle:

                if(SysUtils.checkAPK("com.tencent.mm",getActivity())) {
                    AppPiggy.getAppPiggy().getShareHelper().share(getActivity(), 2, "", "", "", shareBitmap, null
                            , "1".equals(planInfo.getPlanType())?"定存计划设置完成页":"机器人定投计划设置完成页");
                } else {
                    showToast("未安装微信或者安装的版本不支持");
                    return true;
                }

                break;
            case R.id.submit_btn:

                // Submit closes the page through the base class, then still falls through to
                // super.onXmlBtClick.
                setResultAndFinish(false, null);
                break;
            default:
                break;
        }
        return super.onXmlBtClick(v);
    }



    @Override
    public boolean onKeyBack(boolean isSelf) {

        // Back closes the page the same way as submit before the base class handles the key.
        setResultAndFinish(false, null);
        return super.onKeyBack(isSelf);
    }


    @Override
    public void onDestroy() {
        // The share SDK is released only while the activity is not finishing.
        if (getPiggyActivity() != null && !getPiggyActivity().isFinishing()) {
            UMShareAPI.get(getPiggyActivity()).release();
        }
        super.onDestroy();
    }

}
