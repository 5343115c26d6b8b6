/*
 * Builds the plan list screen: a medal summary, a sorted list of plans, an optional text link and
 * an advert background image. parseArgment sets up the RecyclerView and starts three requests: the
 * plan schedule (typePlanInfo), a CMS text link (typeTextChain), both routed through
 * onReqNetFinished, and an advert list with its own callback. The text-link response stores
 * textChainUrl and textChainTitle, and showPlanList reads them later; whether the plan adapter
 * exists yet decides where the link's tip is shown. Dialog and button callbacks come back through
 * onResult and onXmlBtClick. A RESULT_OK from the add-plan or plan-setting pages reloads the
 * plans.
 */
package com.evlavo.piggy.frag;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evlavo.android.lib.annotation.ViewInjector;
import com.evlavo.android.lib.annotation.Viewject;
import com.evlavo.callback.BundleResultCallback;
import com.evlavo.datalib.api.TmsApi;
import com.evlavo.datalib.entity.PlanInfos;
import com.evlavo.datalib.entity.TextChainBody;
import com.evlavo.datalib.entity.UpPlanInfo;
import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.fund.net.interfaces.IReqNetFinished;
import com.evlavo.lib.utils.DensityUtils;
import com.evlavo.lib.utils.LogUtils;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.lib.utils.SysUtils;
import com.evlavo.lib.utils.TradeUtils;
import com.evlavo.lib.utils.ViewUtils;
import com.evlavo.piggy.adapter.PlanListAdp;
import com.evlavo.piggy.aty.AtyFrag;
import com.evlavo.piggy.base.AbsPiggyNetFrag;
import com.evlavo.piggy.component.AppPiggy;
import com.evlavo.piggy.data.PiggyApiRequests;
import com.evlavo.piggy.data.UserHelper;
import com.evlavo.piggy.entity.AdvertList;
import com.evlavo.piggy.frag.acctnew.AccountStatus;
import com.evlavo.piggy.push.LinkParser;
import com.evlavo.piggy.util.ImageLoadHelper;
import com.evlavo.piggy.util.IntentLauncher;
import com.evlavo.piggy.util.PiggyDialogs;
import com.evlavo.piggy.util.ScreenSizeUtils;
import com.evlavo.piggy.util.TempTools;
import com.stickyheadersrecyclerview.flexibledivider.HorizontalDividerItemDecoration;

import evlavo.android.piggy.R;
import evlavo.android.piggy.dialog.FinancialPlanDialog;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 布投计划-计划列表
 */
public class FragPlanList extends AbsPiggyNetFrag implements BundleResultCallback {

    /**
     * Either request code, when it returns RESULT_OK, triggers loadPlans in onActivityResult.
     */
    private static final int requestCodeAddPlan = 100;
    private static final int requestCodePlanSetting = 5;
    /**
     * ViewInjector fills these fields from their viewId in stepAllViews, which must run before
     * parseArgment uses them.
     */
    @Viewject(viewId = R.id.layAddNewPlan)
    LinearLayout addPlanLayout;

    @Viewject(viewId = R.id.rcPlan)
    RecyclerView planRecycler;

    @Viewject(viewId = R.id.layAddNewPlanBottom)
    LinearLayout addPlanBottomLayout;

    @Viewject(viewId = R.id.layError)
    LinearLayout errorLayout;

    @Viewject(viewId = R.id.layContent)
    LinearLayout contentLayout;
    @Viewject(viewId = R.id.ll_cumulative)
    LinearLayout cumulativeLayout;
    @Viewject(viewId = R.id.tv_cumulativeDeposit)
    TextView cumulativeDepositText;
    @Viewject(viewId = R.id.tv_maxContinuousNum)
    TextView maxContinuousText;
    @Viewject(viewId = R.id.tv_medallevel_name)
    TextView medalLevelNameText;
    @Viewject(viewId = R.id.iv_medallevel_pic)
    ImageView medalLevelPicImage;
    @Viewject(viewId = R.id.rl_textChain)
    RelativeLayout textChainLayout;
    @Viewject(viewId = R.id.tv_textChain_title)
    TextView textChainTitleText;

    @Viewject(viewId = R.id.iv_adver_bg)
    ImageView advertBgImage;

    /**
     * Stays null until the first non-empty plan list; showTextChain uses this to decide where the
     * tip text goes.
     */
    PlanListAdp planAdapter;
    List<UpPlanInfo> planList;// 计划列表
    private String medalKeyParam;// 勋章参数
    private String textChainUrl;// 文字链接地址
    private String textChainTitle;// 文字链接标题
    /**
     * Handle types that onReqNetFinished uses to tell plan-schedule responses from text-link
     * responses.
     */
    private final int typePlanInfo = 1;
    private final int typeTextChain = 2;
    /**
     * Taken from the first advert in the list and used by openAdvert.
     */
    private String advertEventCode;
    private String advertTitle;

    @Override
    protected int getFragLayoutId() {
        return R.layout.frag_plan_list;
    }

    @Override
    protected void stepAllViews(View view, Bundle savedInstanceState) {
        ViewInjector.injectFragment(this, view);
    }

    @Override
    protected void parseArgment(Bundle argment) {
        super.parseArgment(argment);
        planRecycler.setLayoutManager(new LinearLayoutManager(getPiggyActivity()));
        // Colour 0 is fully transparent, so the divider only adds 28px of space between plans.
        planRecycler.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(getPiggyActivity()).size(28).color(0).build());
        loadPlans();
        loadAdvertBackground();
        // The text-link result comes back with typeTextChain; the refresh button does not repeat
        // this request.
        PiggyApiRequests.getCmsConf("dcjhwzl", typeTextChain, this);

        // Tapping the longest-run count shows a short-lived explanatory popup.
        maxContinuousText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showContinueSavePop();
            }
        });
    }

    /*
     *加载计划页广告背景图
     */
    private void loadAdvertBackground() {
        // Index 0 of the card size is sent as the width and index 1 as the height; the response
        // goes to the callback below, not to onReqNetFinished.
        PiggyApiRequests.getAdvertList(null,
                ScreenSizeUtils.getCardSize(getPiggyActivity(), true)[0] + "",
                ScreenSizeUtils.getCardSize(getPiggyActivity(), true)[1] + "", "cxglcjh",
                0, new IReqNetFinished() {
                    @Override
                    public void onReqNetFinished(ReqResult<ReqNetOpt> result) {
                        // The response can arrive after the activity has finished, and the code
                        // below then touches views.
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;//防止异常
                        }
                        // isError is cleared only when the first advert has an image URL;
                        // otherwise the bundled background is used. The event code and title are
                        // stored even without an image.
                        boolean isError = true;
                        if (result.isSuccess() && (result.mData != null)) {
                            AdvertList mData = (AdvertList) result.mData;
                            if (mData.getIcAdverts() != null && mData.getIcAdverts().size() > 0) {

                                if (!StrUtils
                                        .isEmpty(mData.getIcAdverts().get(0).getAdvImageUrl())) {
                                    ImageLoadHelper.loadImageByStyle(mData.getIcAdverts().get(0).getAdvImageUrl(),
                                            advertBgImage, 6, null);

                                    isError = false;
                                }
                                advertEventCode = mData.getIcAdverts().get(0).getAdvEventCode();
                                advertTitle = mData.getIcAdverts().get(0).getAdvTitle();
                            }
                        }
                        if (isError) {
                            advertBgImage.setBackgroundResource(R.drawable.bg_02);
                        }
                    }
                });
    }

    // 加載布投計劃
    private void loadPlans() {
        // When logged out, nothing happens. When logged in without an account opened with a
        // password, no request is made and the add-plan state is shown directly.
        if (UserHelper.isLoggedIn()) {
            if (AccountStatus.isOpenedWithPwd()) {
                showDefaultLoading();
                TmsApi.queryScheduleList(UserHelper.getCustNo(), null, typePlanInfo, FragPlanList.this);
            } else {
                showErrorState(false);
                showAddPlanState();
            }
        }
    }

    /**
     * 展示文字链接
     *
     * @param textChain 文字链接信息
     */
    private void showTextChain(TextChainBody textChain) {
        String url = textChain.getURL();
        String title = textChain.getTitle();
        // An empty URL leaves the earlier link values unchanged and shows nothing.
        if (StrUtils.isEmpty(url))
            return;
        textChainUrl = url;
        textChainTitle = StrUtils.isEmpty(title) ? "坚持定存，点亮勋章，领福利" : title;
        // Once the adapter exists, the tip is handed to it; otherwise the separate text-link row
        // is shown.
        if (planAdapter != null) {
            planAdapter.setTipText(title);
        } else {
            textChainLayout.setVisibility(View.VISIBLE);
            textChainTitleText.setText(textChainTitle);
        }
    }

    @Override
    public boolean onXmlBtClick(View v) {
        // A rapid repeat tap is consumed and ignored.
        if (SysUtils.isFastClick())
            return true;
        switch (v.getId()) {
            case R.id.layAddNewPlan:
            case R.id.layAddNewPlanBottom:
                // The plan-type dialog reports the choice back through onResult with this fragment
                // as the callback.
                PiggyDialogs.showPlanTypeDialog(getActivity(), this);
                break;
            case R.id.ll_cumulative://我的勋章
                openMedalDetail();
                break;
            case R.id.rl_textChain:// 文字链接
                openTextChain();
                break;
            // Refresh reloads the plans and the advert background, but not the text link.
            case R.id.ibtRefresh: // 刷新
                loadPlans();
                loadAdvertBackground();
                break;
        }
        return super.onXmlBtClick(v);
    }

    @Override
    public void onReqNetFinished(ReqResult<ReqNetOpt> result) {
        if (result.mReqOpt.getHandleType() == typePlanInfo) {
            // Only plan responses close the loading dialog, because only loadPlans opens it.
            dismissLoadingDialog();
            if (result.isSuccess()) {
                PlanInfos plans = (PlanInfos) result.mData;
                showErrorState(false);
                showPlanInfos(plans);
            } else {
                // On failure the list is cleared first, which also switches to the add-plan state;
                // then the error layout replaces the content.
                showPlanList(null);
                showErrorState(true);
            }
        } else if (result.mReqOpt.getHandleType() == typeTextChain) {
            // 文字链接
            if (result.isSuccess() && result.mData != null) {
                showTextChain((TextChainBody) result.mData);
            }
        }
    }

    // 展示计划信息
    private void showPlanInfos(PlanInfos plans) {
        // INVISIBLE hides the medal summary but keeps its space when the medal key, name and image
        // are all empty.
        if (plans != null) {
            if (StrUtils.isEmpty(plans.getModelH5KeyParam())
                    && StrUtils.isEmpty(plans.getModelName())
                    && StrUtils.isEmpty(plans.getModelImg())) {
                cumulativeLayout.setVisibility(View.INVISIBLE);
            } else {
                cumulativeLayout.setVisibility(View.VISIBLE);
                medalKeyParam = plans.getModelH5KeyParam();
                if (!StrUtils.isEmpty(plans.getAccumulateTotalAmt()))
                    cumulativeDepositText.setText(TradeUtils.forAmt(plans.getAccumulateTotalAmt(), "0", false));
                if (!StrUtils.isEmpty(plans.getModelName()))
                    medalLevelNameText.setText(plans.getModelName());
                if (!StrUtils.isEmpty(plans.getMaxSustainExecNum()))
                    maxContinuousText.setText(TradeUtils.toInt(plans.getMaxSustainExecNum(), 0) + "");
                ImageLoadHelper.loadImage(plans.getModelImg(), medalLevelPicImage);
            }
        }
        // The advert background shows only when there are no plans.
        if (plans != null && plans.getPlan() != null && plans.getPlan().size() > 0) {
            advertBgImage.setVisibility(View.GONE);
            showPlanList(plans);
        } else {
            advertBgImage.setVisibility(View.VISIBLE);
            showPlanList(null);
        }
    }

    private void showErrorState(boolean showError) {
        if (showError) {
            contentLayout.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
            // The error state hides the advert background, and leaving it shows the background
            // again; showPlanInfos then decides whether it stays visible.
            advertBgImage.setVisibility(View.GONE);
        } else {
            contentLayout.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);
            advertBgImage.setVisibility(View.VISIBLE);
        }
    }

    private void showPlanList(PlanInfos plans) {
        if (plans != null) {
            // planList is the response's own list, so the sorts below reorder it in place.
            planList = plans.getPlan();
        } else {
            planList = null;
            showAddPlanState();
        }
        if (planList != null && planList.size() > 0) {
            // Plans with cycle "1" and status "2" get end flag "2", so the end-flag sort groups
            // them with the other flag-"2" plans.
            for (UpPlanInfo plan : planList) {//循环下，将1类型，正在执行中的都取为2，方便修改排序
                if (("1").equals(plan.getPlanCycle()) && ("2").equals(plan.getScheStatus())) {
                    plan.setScehOver("2");
                }
            }
            //排序规则：先按计划结束标识排序，再将1类型正在执行中的按计划时间从大到小排列
            Collections.sort(planList, new Comparator() {
                @Override
                public int compare(Object lhs, Object rhs) {
                    UpPlanInfo upPlanInfo0 = (UpPlanInfo) lhs;
                    UpPlanInfo upPlanInfo1 = (UpPlanInfo) rhs;
                    return upPlanInfo0.getScehOver().compareTo(upPlanInfo1.getScehOver());
                }
            });
            // The second pass orders pairs of executing cycle-"1" plans by plan time, newest
            // first, and every other pair by end flag. Example: A has flag "0", and B (time
            // "0900") and C (time "1000") are executing, so the order is A, C, B. Plan times are
            // compared as strings.
            Collections.sort(planList, new Comparator() {
                @Override
                public int compare(Object lhs, Object rhs) {
                    UpPlanInfo upPlanInfo0 = (UpPlanInfo) lhs;
                    UpPlanInfo upPlanInfo1 = (UpPlanInfo) rhs;
                    // Only when both plans are cycle "1", status "2" and have non-empty plan times
                    // are they compared by time, newest first. Every other pair keeps the end
                    // flag order.
                    if (upPlanInfo0 != null && upPlanInfo1 != null && ("1").equals(upPlanInfo0.getPlanCycle()) && ("2").equals(upPlanInfo0.getScheStatus()) && ("1").equals(upPlanInfo1.getPlanCycle()) && ("2").equals(upPlanInfo1.getScheStatus())
                            && upPlanInfo0 != null && upPlanInfo1 != null && !StrUtils
                            .isEmpty(upPlanInfo0.getPlanTime()) && !StrUtils
                            .isEmpty(upPlanInfo1.getPlanTime())) {
                        return upPlanInfo1.getPlanTime().compareTo(upPlanInfo0.getPlanTime());
                    } else {
                        return upPlanInfo0.getScehOver().compareTo(upPlanInfo1.getScehOver());
                    }
                }
            });
            if (plans != null) {
                plans.setPlan(planList);
                // The adapter is built on the first non-empty list and updated afterwards, each
                // time with the current textChainTitle.
                if (planAdapter == null) {
                    planAdapter = new PlanListAdp(getActivity(), plans, textChainTitle, this);
                    planRecycler.setAdapter(planAdapter);
                    planRecycler.setVisibility(View.VISIBLE);
                } else {
                    planAdapter.updatePlans(textChainTitle, plans);
                    planRecycler.setVisibility(View.VISIBLE);
                }
                // When a link URL is known, its tip is shown through the adapter, so the separate
                // row is hidden.
                if (!StrUtils.isEmpty(textChainUrl)) {
                    textChainLayout.setVisibility(View.GONE);
                }
            }
        }
        // With plans, the summary, the text-link row and the top add button are hidden and the
        // bottom add button is shown; without plans, only the top add button is shown.
        if (planList != null && planList.size() > 0) {
            cumulativeLayout.setVisibility(View.GONE);
            textChainLayout.setVisibility(View.GONE);
            addPlanBottomLayout.setVisibility(View.VISIBLE);
            addPlanLayout.setVisibility(View.GONE);
        } else {
            addPlanBottomLayout.setVisibility(View.GONE);
            addPlanLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.d("onActivityResult","Frag--A---requestCode="+requestCode+"resultCode="+resultCode);
        LogUtils.d("onActivityResult",FragPlanList.class.getName()+"--requestCode="+requestCode+"resultCode="+resultCode);
        // Only RESULT_OK from either page reloads; cancelled pages leave the list unchanged.
        if (requestCode == requestCodeAddPlan && resultCode == Activity.RESULT_OK) {
            loadPlans();
        } else if (requestCode == requestCodePlanSetting && resultCode == Activity.RESULT_OK) {
            loadPlans();
        }
    }

    // 打开计划设置页
    private void openPlanSetting(String mPlanType) {
        Bundle b = new Bundle();
        // Type "1" opens FragPlanSetting and "2" opens FragPlanDrawSetting; any other value
        // launches AtyFrag without a fragment name.
        if (StrUtils.equals("1", mPlanType)) {//代定投
            b.putString("IT_FRAG_NAME", FragPlanSetting.class.getName());
        } else if (StrUtils.equals("2", mPlanType)) {//收益提取
            b.putString("IT_FRAG_NAME", FragPlanDrawSetting.class.getName());
        }
        IntentLauncher.launchFromFragment(this, AtyFrag.class, b, true, requestCodePlanSetting, null);
    }

    private void openMedalDetail() {
        // The medal page opens only after a plan response has supplied the key parameter.
        if (!StrUtils.isEmpty(medalKeyParam)) {
            String link = TempTools.joinUrlKeyParams("MEDAL_DETAIL", medalKeyParam);
            IntentLauncher.openWebViewPage(
                    getActivity(),
                    "",
                    link,
                    false, -1);
        }
    }

    private void openTextChain() {
        if (!StrUtils.isEmpty(textChainUrl)) {
            IntentLauncher.openWebView(this, "", textChainUrl);
        }
    }

    private void openAdvert() {
        if (!StrUtils.isEmpty(advertEventCode)) {
            String link = LinkParser.parseDirective(advertEventCode);
            String url = LinkParser.parseUrl(advertEventCode);
            String isWeb = LinkParser.parseOpenMode(advertEventCode);
            // A CommonWap directive opens the parsed URL, in a local view when the open mode is
            // "L" and otherwise as a web page titled with the advert title; any other directive
            // passes the whole event code to openWebView.
            if (LinkParser.getDirectiveType(link) == LinkParser.DirectiveType.CommonWap) {
                if (!StrUtils.isEmpty(isWeb)
                        && "L".equals(isWeb)) {
                    IntentLauncher.openLocalView(this, url);
                } else {
                    IntentLauncher.openWebViewPage(this, advertTitle, url, true, -1);
                }
            } else {
                IntentLauncher.openWebView(this, "", advertEventCode);
            }

        }

    }

    @Override
    public String getFragTitle() {
        return "工资计划";
    }

    private void showContinueSavePop() {
        final View continuePop = LayoutInflater.from(getActivity()).inflate(R.layout.lay_continue_save_pop, null);
        // The popup is measured before it is shown so that the PopupWindow gets an explicit size.
        final int[] size = new int[2];
        if (size[0] == 0) {
            ViewUtils.measureView(continuePop, 0, 0, size);
        }
        // Example: a popup 200px wide, a 60px label and 14dp as 42px give offsetX = -100 + (60 -
        // 21) = -61.
        int offsetX = (-size[0] / 2) + (maxContinuousText.getWidth() - DensityUtils.dp2px(14.0f) / 2);
        int offsetY = (maxContinuousText.getWidth());
        PopupWindow popupWindow = new PopupWindow(continuePop,
                size[0], size[1], false);
        // 设置点击窗口外边窗口消失
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(maxContinuousText, offsetX, 0);

        // The popup closes itself after 3000 ms if it is still showing.
        AppPiggy.getAppPiggy().getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        }, 3000);

    }

    private void showStyledDialog() {
        // The dialog gets this fragment as its callback, so its choice arrives in onResult.
        FinancialPlanDialog inviteDialog = new FinancialPlanDialog(getPiggyActivity(), R.style.uMengDialog, FragPlanList.this);
        inviteDialog.show();
    }

    /*
    *显示添加计划状态
     */
    private void showAddPlanState() {
        // Shows only the top add button and hides the plan list.
        addPlanLayout.setVisibility(View.VISIBLE);
        addPlanBottomLayout.setVisibility(View.GONE);
        planRecycler.setVisibility(View.GONE);
    }

    @Override
    public void onResult(Bundle result, int requestCode) {
        // Code 13 opens AtyFrag with the returned bundle, and its RESULT_OK reloads through
        // requestCodeAddPlan. Code 6 opens plan settings using IT_TYPE, defaulting to "1". Code 0
        // with a null bundle opens the advert.
        if (requestCode == 13) {
            IntentLauncher.launchFromFragment(this, AtyFrag.class, result, true, requestCodeAddPlan, null);
        } else if (requestCode == 6) {// 添加计划提示
            if (result != null) {
                openPlanSetting(result.getString("IT_TYPE", "1"));
            }
        } else if (requestCode == 0 && result == null) {
            // 广告
            openAdvert();
        }
    }
}
