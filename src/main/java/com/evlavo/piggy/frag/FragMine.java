/*
 * Builds and refreshes the "mine" tab screen. stepAllViews binds the views. parseArgment starts
 * the cached loads, the first onRefreshData and the medal queries. onResume and onHiddenChanged
 * re-send the task, coupon, member-level and medal queries whenever a logged-in user sees the
 * screen again. Each TmsApi query carries a handle type and this fragment as callback, so
 * onReqNetFinished switches on that type to update the matching section. String flags read through
 * getsF() (CXGBXFW, CXG_COUPON_FLAG, CXG_HY_RK, CXGWDXZRK) decide which sections show and which
 * queries are sent. Red-dot state lives in the same preferences and is folded into one tab badge
 * on AtyMain.
 */
package com.evlavo.piggy.frag;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evlavo.callback.BundleResultCallback;
import com.evlavo.datalib.api.TmsApi;
import com.evlavo.datalib.entity.HdInfo;
import com.evlavo.datalib.entity.common.HdInfos;
import com.evlavo.datalib.entity.coupon.CouponCount;
import com.evlavo.datalib.entity.label.MemberLevelInfo;
import com.evlavo.datalib.entity.label.MemberLevelInfoData;
import com.evlavo.datalib.entity.medal.MedalCountInfo;
import com.evlavo.datalib.entity.medal.MedalUnCheckResp;
import com.evlavo.datalib.entity.medal.MedalUncheck;
import com.evlavo.fund.net.entity.common.HeaderInfo;
import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.h5.h5config.ParserUriZipResource;
import com.evlavo.lib.compont.GlobalApp;
import com.evlavo.lib.utils.CoderUtils;
import com.evlavo.lib.utils.DateUtils;
import com.evlavo.lib.utils.DensityUtils;
import com.evlavo.lib.utils.LogUtils;
import com.evlavo.lib.utils.MarketUtils;
import com.evlavo.lib.utils.MathUtils;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.lib.utils.SysUtils;
import com.evlavo.lib.utils.TradeUtils;
import com.evlavo.login.LoginListener;
import com.evlavo.login.LoginObservable;
import com.evlavo.login.LogoutListener;
import com.evlavo.piggy.account.mine.FragWithdrawUpgrade;
import com.evlavo.piggy.account.mine.ViewMineNotify;
import com.evlavo.piggy.adapter.HdTaskAdapter;
import com.evlavo.piggy.arch.DialogQueueNew;
import com.evlavo.piggy.aty.AtyFrag;
import com.evlavo.piggy.aty.AtyLogin;
import com.evlavo.piggy.aty.AtyMain;
import com.evlavo.piggy.aty.AtyProperty;
import com.evlavo.piggy.base.AbsPiggyNetFrag;
import com.evlavo.piggy.component.AppPiggy;
import com.evlavo.piggy.data.PiggyDataCache;
import com.evlavo.piggy.data.UserHelper;
import com.evlavo.piggy.entity.CxghuoqiDialogInfo;
import com.evlavo.piggy.entity.NavInfo;
import com.evlavo.piggy.entity.UserInfoNew;
import com.evlavo.piggy.frag.acctnew.AccountStatus;
import com.evlavo.piggy.frag.authinfo.FragNameAuth;
import com.evlavo.piggy.help.AnalyticsHelper;
import com.evlavo.piggy.util.IntentLauncher;
import com.evlavo.piggy.util.PopupHelper;
import com.evlavo.piggy.util.RiskLevelUtils;

import evlavo.android.piggy.R;
import evlavo.android.piggy.dialog.MedalGetDialog;
import evlavo.android.piggy.widget.InScrollListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的模块主页 {@link #stepAllViews}
 */

public class FragMine extends AbsPiggyNetFrag implements BundleResultCallback, HdTaskAdapter.TaskActionListener {


    /**
     * Backing list handed to hdAdapter. After the first updateHdList call the list is refilled in
     * place, so the adapter keeps reading the same instance. animateRemoveItem removes finished
     * tasks from it.
     */
    List<HdInfo> hdInfoList;
    private TextView welcomeText;
    private TextView hdScoreText;
    private TextView hdNotifyText;
    private ImageView unreadMsgImage;
    private ImageView unreadCouponImage;

    private ViewMineNotify mineNotifyView;

    /**
     * Handle types passed with each TmsApi query and read back in onReqNetFinished to tell
     * responses apart; HANDLE_COUPON is declared further down with value 4.
     */
    private final static int HANDLE_MEDAL_UNCHECK = 5;
    private final static int HANDLE_MEMBER_LEVEL = 6;
    private final static int HANDLE_MEDAL_COUNT = 7;
    /**
     * Request code for the message page, so onActivityResult can refresh the message dot when that
     * page returns RESULT_OK.
     */
    private final static int REQUEST_MINE_MSG = 12;
    public final static int HANDLE_HD_TASK = 3;
    /**
     * A result with this request code and RESULT_OK makes onActivityResult redraw the screen from
     * cache through onRefreshData(false).
     */
    public final static int REQUEST_REFRESH = 11;
    /**
     * Last task response, assigned in onReqNetFinished.
     */
    private HdInfos hdInfos;
    private InScrollListView hdListView;
    private HdTaskAdapter hdAdapter;
    private ImageView unreadInsuranceImage;
    private View unloginView;
    private View loginedView;
    private LinearLayout couponLayout;
    private RelativeLayout myInsuranceLayout;
    private LinearLayout myMedalsLayout;
    private TextView couponNumText;
    private TextView medalNumText;
    private TextView medalSignText;
    private View myMedalsIndexView;
    private RelativeLayout notifyLayout;
    private View myInsuranceLine;
    private View couponTopLine;
    private TextView memberLevelText;
    private TextView memberGrowthText;
    private TextView couponSignText;
    private ImageView memberLabelImage;
    private ImageView memberAvatarImage;
    private ImageView topMemberBgImage;
    private ImageView avatarCrownImage;
    private RelativeLayout memberLevelLayout;
    /**
     * Dialog from PopupHelper shown when a user without an opened account taps the member card;
     * kept so it can be closed when the tab is hidden or destroyed.
     */
    private Dialog memberDialog;
    private FrameLayout userMemberFrame;
    /*** 优惠券数量 */
    private int couponAmount = 0;
    /*** 待领取勋章 */
    private MedalUncheck pendingMedal;
    /*** 待领取勋章视图 */
    MedalGetDialog medalDialog;
    /**
     * Its height is switched between 62dp and 137dp in onRefreshData, depending on whether the
     * coupon or medal rows show.
     */
    private FrameLayout medalAvatarFrame;
    private CxghuoqiDialogInfo dialogInfo;
    /**
     * Withdraw-upgrade dialog currently on screen, or null. It is cleared when the dialog's finish
     * callback runs or when dismissWithdrawUpgradeDialog is called.
     */
    private FragWithdrawUpgrade withdrawUpgradeFrag = null;

    /**
     * Registers login and logout observers with LoginObservable that only write a debug log,
     * passing the fragment as the second argument.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LoginObservable.getInstance().addLoginObserver((LoginListener) () -> logLoginEvent(), this);
        LoginObservable.getInstance().addLogoutObserver((LogoutListener) () -> logLogoutEvent(), this);
    }

    private static void logLoginEvent() {
        LogUtils.d("ProxyInstance", "observer in FragMine, login event come");
    }

    private static void logLogoutEvent() {
        LogUtils.d("ProxyInstance", "observer in FragMine, logout event come");
    }

    /**
     * When logged in, every resume re-queries tasks, coupon count and member level. Medal count
     * and any pending medal dialog are handled only when the CXGWDXZRK flag is "1". When logged
     * out, a medal dialog still on screen is closed.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (UserHelper.isLoggedIn()) {
            queryHdInfos();
            queryCouponCount();
            queryMemberLevel();
            if (isWithdrawUpgradeEnabled()) {
                queryMedalCount();
                refreshPendingMedal();
            }
        } else {
            dismissMedalDialog();
        }
    }

    /**
     * Nothing happens until the views are bound. The dot shows for a logged-in user when
     * SF_FIRST_SHOW_MSG is still true or the activity and system unread counts add up above zero.
     * It defaults to true, so a fresh install shows the dot. Example: 0 activity plus 2 system
     * unread makes the dot visible. The tab badge is then recomputed.
     */
    private void refreshMsgBadge() {
        if (unreadMsgImage != null) {
            int unreadMsgNum = GlobalApp.getApp().getsF().getInt("SF_ACTIVITY_MSG_UNREAD_NUM", 0)
                    + GlobalApp.getApp().getsF().getInt("SF_SYS_MSG_UNREAD_NUM", 0);
            boolean firstShowMsg = AppPiggy.getApp().getsF().getBoolean("SF_FIRST_SHOW_MSG", true);
            if (UserHelper.isLoggedIn() && (firstShowMsg || unreadMsgNum > 0)) {
                unreadMsgImage.setVisibility(View.VISIBLE);
            } else {
                unreadMsgImage.setVisibility(View.GONE);
            }
            updateMainTabBadge();
        }
    }

    /**
     * The tab badge is 1 when any of three sources is set, otherwise 0; a logged-out user always
     * gets 0. The sources are unread messages (same rule as refreshMsgBadge), a visible coupon
     * dot, and a visible insurance dot whose first-show flag is still true. The host is cast to
     * AtyMain, and any exception, including a failed cast, is caught and printed.
     */
    private void updateMainTabBadge() {
        try {
            if (isAdded() && getActivity() != null) {
                if (UserHelper.isLoggedIn()) {
                    int unReadMsg = GlobalApp.getApp().getsF().getInt("SF_ACTIVITY_MSG_UNREAD_NUM", 0)
                            + GlobalApp.getApp().getsF().getInt("SF_SYS_MSG_UNREAD_NUM", 0);
                    boolean isShowRedPointFromMsg = AppPiggy.getApp().getsF().getBoolean("SF_FIRST_SHOW_MSG", true);
                    boolean isShowRedPointFromInsurance = AppPiggy.getApp().getsF().getBoolean("SF_FIRST_SHOW_INSURANCE", true);

                    boolean isUnread = isShowRedPointFromMsg || unReadMsg > 0;//是否有未读消息
                    // The coupon dot only counts while this fragment is visible, so a hidden tab
                    // drops the coupon part of the badge even if the dot view is still VISIBLE.
                    boolean isShowCoupon = isVisible() && unreadCouponImage != null && unreadCouponImage.getVisibility() == View.VISIBLE ;//有新优惠券
                    boolean isInsurance = isShowRedPointFromInsurance && unreadInsuranceImage != null
                            && unreadInsuranceImage.getVisibility() == View.VISIBLE;//新增宝险必确认标识

                    if (!isUnread && !isShowCoupon && !isInsurance) {
                        ((AtyMain) getActivity()).updateMsgBadge(0);
                    } else {
                        ((AtyMain) getActivity()).updateMsgBadge(1);
                    }
                } else {
                    ((AtyMain) getActivity()).updateMsgBadge(0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The insurance dot shows only for a logged-in user while SF_FIRST_SHOW_INSURANCE is still
     * true. Tapping the insurance row writes false, so the dot then stays hidden.
     */
    private void refreshInsuranceBadge() {
        if (unreadInsuranceImage != null) {
            boolean isShowRedPointFromInsurance = AppPiggy.getApp().getsF().getBoolean("SF_FIRST_SHOW_INSURANCE", true);
            if (UserHelper.isLoggedIn() && isShowRedPointFromInsurance) {
                unreadInsuranceImage.setVisibility(View.VISIBLE);
            } else {
                unreadInsuranceImage.setVisibility(View.GONE);
            }
            updateMainTabBadge();
        }
    }

    /**
     * Branches are checked in order, so resultCode 22 always triggers a redraw, whatever the
     * request code. A risk request ending with 10 or -1 (RESULT_OK) reruns the risk check, and its
     * other-action path opens the login activity. A message-page return refreshes only the message
     * dot.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == 22) {
            onRefreshData(false);
        } else if (requestCode == REQUEST_REFRESH && resultCode == Activity.RESULT_OK) {
            onRefreshData(false);
        } else if (requestCode == RiskLevelUtils.REQ_CODE_RISK && (resultCode == 10 || resultCode == -1)) {
            RiskLevelUtils.checkRiskLevelOrAbort(this, false, true, true, RiskLevelUtils.REQ_CODE_RISK
                    , "1", new RiskLevelUtils.OtherActionCallback() {
                        @Override
                        public void goOther() {
                            openAccountTab();
                        }
                    });

        }else if (requestCode == REQUEST_MINE_MSG && resultCode == Activity.RESULT_OK) {
            refreshMsgBadge();
        }
    }

    /**
     * ViewMineNotify.dialogBlocked mirrors the hidden state, so the notify view's dialogs are held
     * back while the tab is hidden. On becoming visible to a logged-in user, the same queries as
     * in onResume are sent. Showing also reports an analytics event, while hiding closes the medal
     * and member dialogs.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (mineNotifyView != null) {
            mineNotifyView.dialogBlocked = hidden;
        }
        LogUtils.d("MineDialog", "onHiddenChanged hidden：" + hidden);
        if (!hidden && UserHelper.isLoggedIn()) {
            queryHdInfos();
            queryMemberLevel();
            queryCouponCount();
            if (isWithdrawUpgradeEnabled()) {
                queryMedalCount();
                refreshPendingMedal();
            }
        }

        if (!hidden) {
            AnalyticsHelper.reportEvent(this);
        } else {
            dismissMedalDialog();
            dismissMemberDialog();
        }
    }

    /**
     * Re-shows a medal that arrived while the dialog could not be shown, for example while the
     * fragment was not visible.
     */
    private void refreshPendingMedal() {
        if (pendingMedal != null) {
            showMedalDialog(pendingMedal);
        }
    }

    /**
     * Dispatches on the IT_TYPE string. User-info and account broadcasts redraw from cache. Login
     * success and unreceived-medal broadcasts query pending medals. The message filter broadcast
     * refreshes the dot, and card changes are only logged. The bundle is always passed on to
     * super, whose result is returned.
     */
    @Override
    public boolean onReceiveBroadcast(int what, Bundle b) {
        String broadCastType = b.getString("IT_TYPE");
        if ("URL_PIGGY_CUST_CARDS".equals(broadCastType)) {
            LogUtils.d(TAG, "CardList change ");
        } else if ("TaskType_UserInfo_Update".equals(broadCastType)) {
            onRefreshData(false);
        } else if ("URL_ACCOUNT_USER_INFO".equals(broadCastType)) {
            onRefreshData(false);
        } else if ("TaskType_LoginSuccess".equals(broadCastType)) {
            queryMedalUncheck();
        } else if ("TaskType_ACTION_MSG_FILTER".equals(broadCastType)) {
            refreshMsgBadge();
        } else if ("TaskType_unReceive_Medal".equals(broadCastType)) {
            queryMedalUncheck();
        }

        return super.onReceiveBroadcast(what, b);
    }

    /**
     * Returns true so this fragment opts into local broadcasts, which arrive in
     * onReceiveBroadcast.
     */
    @Override
    protected boolean isLocalBroadcastEnabled() {
        return true;
    }

    /**
     * Single callback for every handle-type query sent by this fragment; the handle type stored in
     * the request options selects the branch.
     */
    @Override
    public void onReqNetFinished(ReqResult<ReqNetOpt> reqResult) {
        ReqNetOpt reqOpt = reqResult.mReqOpt;
        int handleType = reqOpt.getHandleType();
        // On failure, a HeaderInfo error is first offered to UserHelper.handleSessionExpired, and
        // processing stops when that returns true. Otherwise any data carried by the failed result
        // is still shown: the list, the score (empty gives "0") and the overdue notice when its
        // status is "1". Without data the notice is hidden. An exception in this part resets the
        // list to empty, the score to "--" and hides the notice.
        if (handleType == HANDLE_HD_TASK) {

            try {
                if (!reqResult.isSuccess()) {
                    if (reqResult.mErr != null && reqResult.mErr.getExtras() != null
                            && reqResult.mErr.getExtras() instanceof HeaderInfo
                            && UserHelper.handleSessionExpired(reqResult.mErr.getExtras(), getPiggyActivity())) {

                        return;
                    }
                    if (reqResult.mData != null) {
                        hdInfos = ((HdInfos) reqResult.mData);
                        if (hdInfos != null) {
                            updateHdList(hdInfos.getScoreList());
                            hdScoreText.setText(!StrUtils.isEmpty(hdInfos.getScoreSum()) ? hdInfos.getScoreSum() : "0");
                            if (!StrUtils.isEmpty(hdInfos.getOverdueStatus()) && "1".equals(hdInfos.getOverdueStatus())) {
                                String overdueContent = hdInfos.getOverdueContent();
                                hdNotifyText.setText(overdueContent + "");
                                hdNotifyText.setVisibility(StrUtils.isEmpty(overdueContent) ? View.GONE : View.VISIBLE);
                            }
                        }
                    } else {
                        hdNotifyText.setVisibility(View.GONE);
                    }
                    return;
                }
            } catch (Exception e) {
                // 出错时恢复默认值
                updateHdList(null);
                hdScoreText.setText("--");
                hdNotifyText.setVisibility(View.GONE);
                return;
            }
            // On success an empty score shows "--". The overdue notice shows only when the status
            // is "1" and the content is non-empty, and the list is updated last. If the data is
            // null, the first getter throws and the outer catch only hides the notice, leaving the
            // list and score as they were.
            try {
                hdInfos = ((HdInfos) reqResult.mData);
                hdScoreText.setText(StrUtils.isEmpty(hdInfos.getScoreSum()) ? "--" : hdInfos.getScoreSum());
                try {
                    if (StrUtils.isEmpty(hdInfos.getOverdueStatus()) || !"1".equals(hdInfos.getOverdueStatus())) {
                        hdNotifyText.setVisibility(View.GONE);
                    } else {
                        String overdueContent = hdInfos.getOverdueContent();
                        hdNotifyText.setText(overdueContent + "");
                        hdNotifyText.setVisibility(StrUtils.isEmpty(overdueContent) ? View.GONE : View.VISIBLE);
                    }
                } catch (Exception e) {
                    hdNotifyText.setVisibility(View.GONE);
                }
                updateHdList(hdInfos.getScoreList());

            } catch (Exception e) {
                // The full reset in the inner catch runs only if hiding the notice itself throws.
                try {
                    hdNotifyText.setVisibility(View.GONE);
                } catch (Exception e1) {
                    updateHdList(null);
                    hdScoreText.setText("--");
                    hdNotifyText.setVisibility(View.GONE);
                }
            }

        } else if (handleType == HANDLE_COUPON) {
            if (!reqResult.isSuccess()) {
                return;
            }
            if (reqResult.mData != null) {
                CouponCount coupon = (CouponCount) reqResult.mData;
                if (coupon != null) {
                    updateCoupon(coupon);
                }
            }
        } else if (handleType == HANDLE_MEDAL_UNCHECK) {//待领取勋章接口回调
            if (!reqResult.isSuccess()) {
                return;
            }
            if (reqResult.mData != null) {
                MedalUnCheckResp data = (MedalUnCheckResp) reqResult.mData;
                pendingMedal = data.getDomain();
                if (pendingMedal != null && !isMedalDialogShowing()) {
                    showMedalDialog(pendingMedal);
                }
            }
        } else if (handleType == HANDLE_MEMBER_LEVEL) {//会员等级接口回调
            MemberLevelInfoData data = (MemberLevelInfoData) reqResult.mData;
            if (data != null && data.getData() != null) {
                updateMemberLayout(data.getData());
            } else {
                updateMemberLayout(null);
            }
        } else if (handleType == HANDLE_MEDAL_COUNT) {//已获得勋章接口回调
            MedalCountInfo data = (MedalCountInfo) reqResult.mData;
            if (data != null && medalNumText != null) {
                if (!StrUtils.isEmpty(data.getLatestAmount()) && !StrUtils.equals("0", data.getLatestAmount())) {
                    medalNumText.setText(data.getLatestAmount() + "枚新勋章");
                } else {
                    medalNumText.setText("勋章");
                }
                medalSignText.setText("共有" + (StrUtils.isEmpty(data.getTotalAmount()) ? 0 : data.getTotalAmount()) + "枚勋章");
            }
        }

    }

    /**
     * Binds every view field. The logged-in block starts hidden until onRefreshData picks a block.
     * The notify view is built on its layout and refreshed straight away.
     */
    @Override
    protected void stepAllViews(View mRootView, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        welcomeText = (TextView) mRootView.findViewById(R.id.tv_welcome);
        hdScoreText = (TextView) mRootView.findViewById(R.id.tvHdNum);
        hdNotifyText = (TextView) mRootView.findViewById(R.id.tvHdNotify);
        hdListView = (InScrollListView) mRootView.findViewById(R.id.hdList);
        unreadMsgImage = (ImageView) mRootView.findViewById(R.id.ivUnreadMsg);
        unreadCouponImage = (ImageView) mRootView.findViewById(R.id.ivUnreadCuopon);
        unreadInsuranceImage = (ImageView) mRootView.findViewById(R.id.ivUnreadInsurances);
        unloginView = (LinearLayout) mRootView.findViewById(R.id.lay_unlogin_view);
        loginedView = (LinearLayout) mRootView.findViewById(R.id.lay_logined_view);
        loginedView.setVisibility(View.GONE);
        couponLayout = (LinearLayout) mRootView.findViewById(R.id.lay_coupon);
        myInsuranceLayout = (RelativeLayout) mRootView.findViewById(R.id.lay_my_insurance);
        myMedalsLayout = (LinearLayout) mRootView.findViewById(R.id.lay_my_medals);
        couponNumText = (TextView) mRootView.findViewById(R.id.tvCouponNum);
        medalNumText = (TextView) mRootView.findViewById(R.id.tvMedalNum);
        medalSignText = (TextView) mRootView.findViewById(R.id.tvMedalSign);
        myMedalsIndexView = mRootView.findViewById(R.id.index_my_medals);
        myInsuranceLine = mRootView.findViewById(R.id.line_my_insurance);
        couponTopLine = mRootView.findViewById(R.id.line_coupon_top);
        memberLevelText = (TextView) mRootView.findViewById(R.id.tv_member_level);
        couponSignText = (TextView) mRootView.findViewById(R.id.tvCouponSign);
        memberGrowthText = (TextView) mRootView.findViewById(R.id.tv_member_growth_value);
        memberLabelImage = (ImageView) mRootView.findViewById(R.id.iv_member_lable);
        memberAvatarImage = (ImageView) mRootView.findViewById(R.id.iv_avatur_member);
        topMemberBgImage = (ImageView) mRootView.findViewById(R.id.iv_top_member_bg);
        avatarCrownImage = (ImageView) mRootView.findViewById(R.id.iv_avatur_crown);
        memberLevelLayout = (RelativeLayout) mRootView.findViewById(R.id.rl_member_level);
        userMemberFrame = (FrameLayout) mRootView.findViewById(R.id.fl_user_member);
        medalAvatarFrame = (FrameLayout) mRootView.findViewById(R.id.fl_medal_avatur);
        notifyLayout = (RelativeLayout) this.mRootView.findViewById(R.id.nofiy_lay);
        mineNotifyView = new ViewMineNotify(notifyLayout, this);
        mineNotifyView.refresh();


        LogUtils.d("Mine", "getActivity is null: " + (getActivity() == null));
    }

    /**
     * Always passes false to super, whatever value the caller gives.
     */
    @Override
    protected void setHomeUpEnabled(boolean enable) {
        super.setHomeUpEnabled(false);
    }

    /**
     * For logged-in users, cached user info and card data are loaded first. The message cache key
     * ends with the MD5 of the customer number, or of "DEFAULT_CUST_NO" when logged out, so the
     * key differs per customer. The medal queries run their own login and flag checks.
     */
    @Override
    protected void parseArgment(Bundle savedInstanceState) {
        super.parseArgment(savedInstanceState);
        setHomeUpEnabled(false);
        if (UserHelper.isLoggedIn()) {
            loadUncachedData(0, false, "URL_ACCOUNT_USER_INFO", "URL_PIGGY_CUST_CARDS");
        }
        loadUncachedData(0, false,
                "URL_CMS_MESSAGE" + CoderUtils.toMD5(UserHelper.isLoggedIn() ? UserHelper.getCustNo() : "DEFAULT_CUST_NO"));
        onRefreshData(true);
        queryMedalUncheck();
        queryMedalCount();
    }

    /**
     * Redraws the screen from cached user data and preference flags; apart from super, it sends no
     * query of its own.
     */
    @Override
    public void onRefreshData(boolean bFromNet) {
        super.onRefreshData(bFromNet);
        if (UserHelper.isLoggedIn()) {

            loginedView.setVisibility(View.VISIBLE);
            unloginView.setVisibility(View.GONE);
            UserInfoNew userInfo = PiggyDataCache.getInstance().getUserInfo();
            if (userInfo != null) {
                String nickname = userInfo.nickName;
                // Greeting order: nickname if set; else, for certified or opened accounts, the
                // real name if non-empty; else the mobile formatted by TradeUtils.for3X4.
                StringBuilder sb = new StringBuilder("你好");
                if (!StrUtils.isEmpty(nickname)) {
                    sb.append(",").append(nickname);
                } else if (AccountStatus.isStateCertifiedOrOpened()) {
                    if (!StrUtils.isEmpty(userInfo.custName)) {
                        sb.append("," + userInfo.custName);
                    }

                } else {
                    sb.append("," + TradeUtils.for3X4(userInfo.mobile));
                }
                welcomeText.setText(sb.toString());
                // Gender "0" picks portrait_03; any other value, including null, picks
                // portrait_04.
                if (TextUtils.equals("0", userInfo.gender)) {
                    memberAvatarImage.setBackgroundResource(R.drawable.portrait_03);
                } else {
                    memberAvatarImage.setBackgroundResource(R.drawable.portrait_04);
                }
            } else {
                // Without cached user info, the greeting falls back to the last mobile number
                // stored under SFUserNOHistory, or plain "你好".
                String lastMobileNumber = getPreferences().getString("SFUserNOHistory", null);
                if (!StrUtils.isEmpty(lastMobileNumber)) {
                    welcomeText.setText("你好，" + TradeUtils.for3X4(lastMobileNumber));
                } else {
                    welcomeText.setText("你好");
                }
            }
            //按配置决定是否展示宝险和优惠券入口
            if (StrUtils.equals("1", AppPiggy.getAppPiggy().getsF().getString("CXGBXFW", "0"))) {
                myInsuranceLayout.setVisibility(View.VISIBLE);
                myInsuranceLine.setVisibility(View.VISIBLE);
            } else {
                myInsuranceLayout.setVisibility(View.GONE);
                myInsuranceLine.setVisibility(View.GONE);
            }
            // The coupon row shows when CXG_COUPON_FLAG has any non-empty value, unlike the other
            // flags here, which must equal "1".
            if (!StrUtils.isEmpty(AppPiggy.getAppPiggy().getsF().getString("CXG_COUPON_FLAG", ""))) {
                couponLayout.setVisibility(View.VISIBLE);
            } else {
                couponLayout.setVisibility(View.GONE);
            }
            if (isWithdrawUpgradeEnabled()) {
                myMedalsLayout.setVisibility(View.VISIBLE);
            } else {
                myMedalsLayout.setVisibility(View.GONE);
            }
            // With CXG_HY_RK "1", the member row shows and the message dot uses the dian drawable.
            // Otherwise the crown is hidden and the dot and top background switch to their plain
            // drawables. queryMemberLevel sends nothing for unopened accounts, so the default
            // level below is drawn here.
            if (StrUtils.equals("1", AppPiggy.getAppPiggy().getsF().getString("CXG_HY_RK", "0"))) {
                memberLevelLayout.setVisibility(View.VISIBLE);
                if (!AccountStatus.isStateOpened()) {//未开户显示普通会员
                    updateMemberLayout(null);
                }
                unreadMsgImage.setBackgroundResource(R.drawable.dian);
            } else {
                memberLevelLayout.setVisibility(View.GONE);
                avatarCrownImage.setVisibility(View.GONE);
                unreadMsgImage.setBackgroundResource(R.drawable.rectangle_white_bigcorner);
                topMemberBgImage.setBackgroundResource(R.drawable.bg_n);
            }

            // The medal divider is hidden when either the coupon row or the medal row is gone.
            if (couponLayout.getVisibility() == View.GONE || myMedalsLayout.getVisibility() == View.GONE) {
                myMedalsIndexView.setVisibility(View.GONE);
            }

            // With both coupon and medal rows gone, the medal frame is 62dp and the member frame
            // 99dp (or 62dp without the member row). Otherwise they are 137dp and 174dp (or
            // 137dp). The member row always adds 37dp (99-62, 174-137), and the coupon/medal block
            // adds 75dp (137-62).
            ViewGroup.LayoutParams medalContainerLayoutParams = medalAvatarFrame.getLayoutParams();
            ViewGroup.LayoutParams memberContainerLayoutParams = userMemberFrame.getLayoutParams();
            if (couponLayout.getVisibility() == View.GONE && myMedalsLayout.getVisibility() == View.GONE) {
                couponTopLine.setVisibility(View.GONE);
                medalContainerLayoutParams.height = DensityUtils.dp2px(62f);
                medalAvatarFrame.setLayoutParams(medalContainerLayoutParams);
                if (memberLevelLayout.getVisibility() == View.VISIBLE) {
                    memberContainerLayoutParams.height = DensityUtils.dp2px(99f);
                } else {
                    memberContainerLayoutParams.height = DensityUtils.dp2px(62f);
                }
                userMemberFrame.setLayoutParams(memberContainerLayoutParams);
            } else {
                medalContainerLayoutParams.height = DensityUtils.dp2px(137f);
                medalAvatarFrame.setLayoutParams(medalContainerLayoutParams);
                couponTopLine.setVisibility(View.VISIBLE);
                if (memberLevelLayout.getVisibility() == View.VISIBLE) {
                    memberContainerLayoutParams.height = DensityUtils.dp2px(174f);
                } else {
                    memberContainerLayoutParams.height = DensityUtils.dp2px(137f);
                }
                userMemberFrame.setLayoutParams(memberContainerLayoutParams);
            }
        } else {
            unloginView.setVisibility(View.VISIBLE);
            loginedView.setVisibility(View.GONE);
        }
        // Runs whether logged in or not, so logging out clears the message dot. The insurance dot
        // is refreshed only while CXGBXFW is "1".
        refreshMsgBadge();

        if (StrUtils.equals("1", AppPiggy.getAppPiggy().getsF().getString("CXGBXFW", "0"))) {
            refreshInsuranceBadge();
        }
    }

    /**
     * Quick repeat taps skip the switch but still reach super. Every handled click also ends in
     * super.
     */
    @Override
    public boolean onXmlBtClick(View v) {
        if (SysUtils.isFastClick()) {
            return super.onXmlBtClick(v);
        }
        switch (v.getId()) {
            case R.id.btnLogin:
                openLoginPage();
                break;
            case R.id.lay_my_property:
                openPropertyPage();
                break;
            case R.id.lay_contact_us:
                openContactUsFrag();
                break;
            case R.id.lay_my_news:
                // Opening messages clears the first-show flag and the activity unread count, but
                // not the system count. So after this the dot stays only while system unread
                // messages remain.
                if (GlobalApp.getApp().getsF().getBoolean("SF_FIRST_SHOW_MSG", true)) {
                    GlobalApp.getApp().getsF().edit().putBoolean("SF_FIRST_SHOW_MSG", false).commit();
                }
                GlobalApp.getApp().getsF().edit().putInt("SF_ACTIVITY_MSG_UNREAD_NUM", 0).commit();
                openMineMsgFrag();
                refreshMsgBadge();
                break;
            case R.id.lay_my_insurance:
                // The flag is cleared before refreshInsuranceBadge runs, so the dot disappears as
                // the page opens.
                if (GlobalApp.getApp().getsF().getBoolean("SF_FIRST_SHOW_INSURANCE", true)) {
                    GlobalApp.getApp().getsF().edit().putBoolean("SF_FIRST_SHOW_INSURANCE", false).commit();
                }
                IntentLauncher.openWebView(getActivity(), "", ParserUriZipResource.getUrlWithKey("SAFEGUARD"));
                refreshInsuranceBadge();
                break;
            case R.id.lay_my_medals:
                IntentLauncher.openWebViewPage(getActivity(), "", ParserUriZipResource.getUrlWithKey("MEDAL"), false, -1);
                break;
            case R.id.lay_feed_back:
                openFeedbackFrag();
                break;
            case R.id.lay_help_center:
                IntentLauncher.openWebView(getActivity(), "帮助中心", ParserUriZipResource.getUrlWithKey("HELP_PIGGY"));
                break;
            case R.id.lay_setting:
                openSettingsFrag();
                break;
            case R.id.lay_acctmgr:
                if (UserHelper.isLoggedIn()) {
                    openAcctMgrFrag();
                } else {
                    openLoginPage();
                }
                break;
            case R.id.lay_online_customerservice:
                IntentLauncher.openWebView(getActivity(), "", ParserUriZipResource.getUrlWithKey("INTELLECT_INDEX"));
                break;
            case R.id.tvNewGift:
                IntentLauncher.openWebView(getActivity(), "新手有礼", ParserUriZipResource.getUrlWithKey("HAODOU_GIFT"));
                break;
            case R.id.tvQianDao:
                if (UserHelper.isLoggedIn()) {
                    IntentLauncher.openWebView(getActivity(), "每日签到", ParserUriZipResource.getUrlWithKey("HAODOU_REGISTRATION"));
                } else {
                    openLoginPage();
                }
                break;
            case R.id.tvTuHao:
                IntentLauncher.openWebView(getActivity(), "我是土豪", ParserUriZipResource.getUrlWithKey("NEW_HAODOU_TUHAO"));
                break;
            case R.id.lay_coupon:

                // Stores the current total as the seen count, so updateCoupon shows the dot again
                // only when a later total rises above it.
                GlobalApp.getApp().getsF().edit().putInt("SF_COUPON_UNREAD_NUM", couponAmount).commit();
                unreadCouponImage.setVisibility(View.GONE);
                updateMainTabBadge();

                IntentLauncher.openWebView(getActivity(), "我的优惠券", ParserUriZipResource.getUrlWithKey("COUPON") + "?couponTab=0");
                break;
            // The member card opens the member page while the level row shows, otherwise account
            // management.
            case R.id.fl_user_member:
                if (memberLevelLayout.getVisibility() == View.VISIBLE) {
                    openMemberPage();
                } else {
                    openAcctMgrFrag();
                }
                break;
            case R.id.lay_hd:
                openHbBeanFrag();
                break;
            default:
                break;
        }
        return super.onXmlBtClick(v);
    }

    /**
     * Returns early until the views are bound. The dot compares the total with the last seen
     * count: stored 3 and amountAll "5" make couponAmount 5, so the dot shows; "3" hides it. An
     * empty amountAll leaves couponAmount and the dot unchanged. The row text uses amountNew,
     * where 0 or empty reads "0张优惠券".
     */
    private void updateCoupon(CouponCount coupon) {
        if (unreadCouponImage == null) return;
        if (couponNumText == null || couponSignText == null) return;
        int num = GlobalApp.getApp().getsF().getInt("SF_COUPON_UNREAD_NUM", 0);
        if (!StrUtils.isEmpty(coupon.getAmountAll())) {
            couponAmount = MathUtils.forValI(coupon.getAmountAll(), 0);
            if (couponAmount > num) {
                unreadCouponImage.setVisibility(View.VISIBLE);
            } else {
                unreadCouponImage.setVisibility(View.GONE);
            }
        }
        if (!StrUtils.isEmpty(coupon.getAmountNew()) && MathUtils.forValI(coupon.getAmountNew(), 0) > 0) {
            couponNumText.setText(coupon.getAmountNew() + "张优惠券");
            couponSignText.setText("优惠券不用会过期哦");
        } else {
            couponNumText.setText("0张优惠券");
            couponSignText.setText("");
        }
        // A positive unread count sets the static AtyMain.tabPopupEnabled, and while this tab is
        // hidden the main activity is asked to show the mine popup.
        if (!StrUtils.isEmpty(coupon.getUnreadNum()) && MathUtils.forValI(coupon.getUnreadNum(), 0) > 0) {
            AtyMain.tabPopupEnabled = true;
            if (isHidden()) {//页面隐藏时
                try {
                    if (isAdded() && getActivity() != null) {
                        ((AtyMain) getActivity()).updateMinePopup(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            AtyMain.tabPopupEnabled = false;
        }
        updateMainTabBadge();
    }


    /**
     * The open*Frag helpers host the named fragment class in AtyFrag through IT_FRAG_NAME, most
     * with NavInfo(0, 0) and request code 1.
     */
    private void openSettingsFrag() {
        NavInfo navInfo = new NavInfo(0, 0);
        Bundle bundle = new Bundle();
        bundle.putParcelable("IT_NAV_INFO", navInfo);
        bundle.putString("IT_FRAG_NAME", FragSetup.class.getName());
        IntentLauncher.launchFromFragment(this, AtyFrag.class, bundle, true, 1, null);
    }

    private void openFeedbackFrag() {
        NavInfo navInfo = new NavInfo(0, 0);
        Bundle bundle = new Bundle();
        bundle.putParcelable("IT_NAV_INFO", navInfo);
        bundle.putString("IT_FRAG_NAME", FragFeedback.class.getName());
        IntentLauncher.launchFromFragment(this, AtyFrag.class, bundle, true, 1, null);
    }

    private void openAcctMgrFrag() {
        NavInfo navInfo = new NavInfo(0, 0);
        Bundle bundle = new Bundle();
        bundle.putParcelable("IT_NAV_INFO", navInfo);
        bundle.putString("IT_FRAG_NAME", FragAcctMgr.class.getName());
        IntentLauncher.launchFromFragment(this, AtyFrag.class, bundle, true, 1, null);
    }

    private void openNameAuthFrag() {
        Bundle bundle = new Bundle();
        bundle.putString("IT_FRAG_NAME", FragNameAuth.class.getName());
        IntentLauncher.launchFromFragment(this, AtyFrag.class, bundle, true, 1, null);
    }

    private void openHbBeanFrag() {
        NavInfo navInfo = new NavInfo(0, 0);
        Bundle bundle = new Bundle();
        bundle.putParcelable("IT_NAV_INFO", navInfo);
        bundle.putString("IT_FRAG_NAME", FragHbBean.class.getName());
        IntentLauncher.launchFromFragment(this, AtyFrag.class, bundle, true, 1, null);
    }

    /**
     * Uses NavInfo(0, 2) and passes this fragment's title as IT_FROM.
     */
    private void openLoginPage() {
        NavInfo navInfo = new NavInfo(0, 2);
        Bundle bundle = new Bundle();
        bundle.putString("IT_FROM", getFragTitle());
        bundle.putParcelable("IT_NAV_INFO", navInfo);
        IntentLauncher.launchFromFragment(this, AtyLogin.class, bundle, true, 1, null);
    }

    /**
     * Uses REQUEST_MINE_MSG, so returning with RESULT_OK refreshes the message dot in
     * onActivityResult.
     */
    private void openMineMsgFrag() {
        NavInfo navInfo = new NavInfo(0, 0);
        Bundle bundle = new Bundle();
        bundle.putParcelable("IT_NAV_INFO", navInfo);
        bundle.putString("IT_FRAG_NAME", FragMineMsg.class.getName());
        IntentLauncher.launchFromFragment(this, AtyFrag.class, bundle, true, REQUEST_MINE_MSG, null);
    }

    private void openContactUsFrag() {
        NavInfo navInfo = new NavInfo(0, 0);
        Bundle bundle = new Bundle();
        bundle.putParcelable("IT_NAV_INFO", navInfo);
        bundle.putString("IT_FRAG_NAME", FragContactUs.class.getName());
        IntentLauncher.launchFromFragment(this, AtyFrag.class, bundle, true, 1, null);
    }

    /**
     * Starts AtyProperty with no extras and request code 0.
     */
    private void openPropertyPage() {
        IntentLauncher.startFromFragment(this, AtyProperty.class, null, 0);
    }

    /**
     * For unopened accounts, a notice dialog is shown only while the activity is alive, and kept
     * in memberDialog; opened accounts go to the MEMBER web page.
     */
    private void openMemberPage() {
        if (!AccountStatus.isStateOpened()) {//未开户
            if (getActivity() != null && !getActivity().isFinishing()) {
                memberDialog = PopupHelper.showNoCertifyDialog(getActivity());
            }
        } else {
            IntentLauncher.openWebView(getActivity(), "", ParserUriZipResource.getUrlWithKey("MEMBER"));
        }
    }

    /**
     * Clearing pendingMedal first keeps a late response from being re-shown. Both dialogs are
     * closed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        pendingMedal = null;
        dismissMedalDialog();
        dismissMemberDialog();
    }

    /**
     * 好豆任务列表
     */
    private void queryHdInfos() {
        // The market argument is "1" or "0" from MarketUtils.isContainMarket. There is no login
        // check here; both callers check first.
        boolean hasMarket = MarketUtils.isContainMarket(getPiggyActivity(), GlobalApp.getApp());
        TmsApi.queryHaodouTaskList(UserHelper.getCustNo(), hasMarket ? "1" : "0", HANDLE_HD_TASK, this);
    }

    /**
     * 优惠券信息
     */
    private void queryCouponCount() {
        // Sent only when CXG_COUPON_FLAG is non-empty, the same rule that shows the coupon row in
        // onRefreshData. The type list passed is "ALL,NEW".
        if (!StrUtils.isEmpty(AppPiggy.getAppPiggy().getsF().getString("CXG_COUPON_FLAG", ""))) {
            TmsApi.queryCouponCount(UserHelper.getCustNo(), "ALL,NEW", HANDLE_COUPON, this);
        }
    }

    /**
     * 会员等级
     */
    private void queryMemberLevel() {
        // Sent only when CXG_HY_RK is "1" and the account is opened; other cases show the default
        // level drawn in onRefreshData.
        if (StrUtils.equals("1", AppPiggy.getAppPiggy().getsF().getString("CXG_HY_RK", "0"))
                && AccountStatus.isStateOpened()) {
            TmsApi.queryMemberLevel(UserHelper.getCustNo(), HANDLE_MEMBER_LEVEL, this);
        }

    }

    /**
     * 更新好豆任务列表
     *
     * @param infos
     */
    private void updateHdList(List<HdInfo> infos) {
        // The first call adopts the given list, or a new empty one for null. Later calls clear it
        // and add the new items, so the adapter created once around this list sees every update.
        // The adapter is attached on first use and notified afterwards.
        if (hdInfoList == null) {
            if (infos != null) {
                hdInfoList = infos;
            } else {
                hdInfoList = new ArrayList<HdInfo>();
            }
        } else {
            hdInfoList.clear();
            if (infos != null) {
                hdInfoList.addAll(infos);
            }
        }
        if (hdAdapter == null) {
            hdAdapter = new HdTaskAdapter(getActivity(), hdInfoList, this, this);
        }
        if (hdListView.getAdapter() == null) {
            hdListView.setAdapter(hdAdapter);
        } else {
            hdAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Plays item_anim on the row view. When it ends, the entry at position is removed if the index
     * is still inside the list, which may have been refilled during the animation.
     */
    protected void animateRemoveItem(final View item, final int position) {

        Animation animation = AnimationUtils.loadAnimation(item.getContext(), R.anim.item_anim);

        animation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {

            }

            public void onAnimationEnd(Animation animation) {

                if (hdInfoList != null && hdInfoList.size() > 0 && position < hdInfoList.size()) {
                    hdInfoList.remove(position);
                    hdAdapter.notifyDataSetChanged();
                }
                animation.cancel();

            }

            public void onAnimationRepeat(Animation animation) {
            }
        });


        item.startAnimation(animation);
    }

    /*** 任务项操作后累加好豆数值并移除该项 */
    @Override
    public void onTaskAction(int pos) {

        try {
            View item = hdListView.getChildAt(pos);
            int sums = StrUtils.isEmpty(hdScoreText.getText().toString()) ? 0 : MathUtils.forValI(hdScoreText.getText()
                    .toString(), 0);
            int newSums = sums + MathUtils.forValI(hdInfoList.get(pos).getTaskScore(), 0);
            hdScoreText.setText(newSums + "");
            animateRemoveItem(item, pos);
        } catch (Exception e) {
        }

    }

    /**
     * Null data becomes level "0", growth "0", name "普通会员". The parsed level number 1 to 6 picks
     * the matching label, top background and card drawables; any other value falls to the lv0 set.
     * The crown shows only for level strings "5" and "6".
     */
    private void updateMemberLayout(MemberLevelInfo data) {
        if (data == null) {
            data = new MemberLevelInfo();
            data.setUserLevelNo("0");
            data.setGrowthValue("0");
            data.setUserLevelName("普通会员");
        }
        memberLevelText.setText(data.getUserLevelName());
        switch (TradeUtils.forValI(data.getUserLevelNo(), 0)) {
            case 1:
                memberLabelImage.setBackgroundResource(R.drawable.lv1);
                topMemberBgImage.setBackgroundResource(R.drawable.bg_lv1);
                memberLevelLayout.setBackgroundResource(R.drawable.card_lv1);
                break;
            case 2:
                memberLabelImage.setBackgroundResource(R.drawable.lv2);
                topMemberBgImage.setBackgroundResource(R.drawable.bg_lv2);
                memberLevelLayout.setBackgroundResource(R.drawable.card_lv2);
                break;
            case 3:
                memberLabelImage.setBackgroundResource(R.drawable.lv3);
                topMemberBgImage.setBackgroundResource(R.drawable.bg_lv3);
                memberLevelLayout.setBackgroundResource(R.drawable.card_lv3);
                break;
            case 4:
                memberLabelImage.setBackgroundResource(R.drawable.lv4);
                topMemberBgImage.setBackgroundResource(R.drawable.bg_lv4);
                memberLevelLayout.setBackgroundResource(R.drawable.card_lv4);
                break;
            case 5:
                memberLabelImage.setBackgroundResource(R.drawable.lv5);
                topMemberBgImage.setBackgroundResource(R.drawable.bg_lv5);
                memberLevelLayout.setBackgroundResource(R.drawable.card_lv5);
                break;
            case 6:
                memberLabelImage.setBackgroundResource(R.drawable.lv6);
                topMemberBgImage.setBackgroundResource(R.drawable.bg_lv6);
                memberLevelLayout.setBackgroundResource(R.drawable.card_lv6);
                break;
            default:
                memberLabelImage.setBackgroundResource(R.drawable.lv0);
                topMemberBgImage.setBackgroundResource(R.drawable.bg_lv0);
                memberLevelLayout.setBackgroundResource(R.drawable.card_lv0);
                break;
        }
        if (StrUtils.equals("5", data.getUserLevelNo()) || StrUtils.equals("6", data.getUserLevelNo())) {
            avatarCrownImage.setVisibility(View.VISIBLE);
        } else {
            avatarCrownImage.setVisibility(View.GONE);
        }
        memberGrowthText.setText("会员成长值" + TradeUtils.forValIFormat(data.getGrowthValue(), 0) + " >");
    }


    /**
     * A result code of 1 runs the risk check with account; its confirm path opens the login
     * activity through openAccountTab.
     */
    @Override
    public void onResult(Bundle b, int resultCode) {
        if (resultCode == 1) {
            RiskLevelUtils.checkRiskWithAccount(this, false, true, true, RiskLevelUtils.REQ_CODE_RISK
                    , "1", () -> openAccountTabOnConfirm());
        }
    }

    private void openAccountTabOnConfirm() {
        openAccountTab();
    }


    /**
     * Launches AtyLogin from the activity with no extras.
     */
    private void openAccountTab() {
        IntentLauncher.launchFromObject(getActivity(), AtyLogin.class, null, false, 0, null);
    }


    private static final int HANDLE_HD_INFO = 3;

    /**
     * Handle type for the coupon query, matched in onReqNetFinished.
     */
    private static final int HANDLE_COUPON = 4;


    /**
     * Queried only for logged-in users with CXGWDXZRK "1", and only until a medal dialog has been
     * recorded for today; "2" is passed as the query type.
     */
    private void queryMedalUncheck() {
        if (UserHelper.isLoggedIn()  && isWithdrawUpgradeEnabled()) {
            if (!isMedalCheckedToday()) {
                TmsApi.queryModalUncheck(UserHelper.getCustNo(), "2", HANDLE_MEDAL_UNCHECK, this);
            }
        }
    }

    /**
     * 已获得勋章数量
     */
    private void queryMedalCount() {
        if (UserHelper.isLoggedIn() && isWithdrawUpgradeEnabled()) {
            TmsApi.queryMedalCount(UserHelper.getCustNo(), HANDLE_MEDAL_COUNT, this);
        }
    }

    /**
     * Nothing happens unless the activity is alive and this fragment is visible, in which case
     * pendingMedal stays set for a later retry. A dialog already showing is replaced. Today's date
     * is saved so isMedalCheckedToday stops further pending-medal queries until DateUtils.getDate
     * changes.
     */
    private void showMedalDialog(MedalUncheck data) {
        if (getActivity() != null && !getActivity().isFinishing() && isVisible()) {
            if (isMedalDialogShowing()) {
                medalDialog.dismiss();
            }
            medalDialog = new MedalGetDialog(getActivity(), R.style.uMengDialog, data, this);
            medalDialog.show();
            pendingMedal = null;
            //记录当天已弹出
            AppPiggy.getAppPiggy().getsF().edit().putString("SF_TODAY_CHECK_MEDAL", DateUtils.getDate()).commit();
        }
    }

    /**
     * A dialog closed by the user keeps its reference, so isShowing decides rather than null.
     */
    private boolean isMedalDialogShowing() {
        return medalDialog != null && medalDialog.isShowing();
    }

    /**
     * The reference is cleared only when the dialog was showing.
     */
    private void dismissMedalDialog() {
        if (medalDialog != null && medalDialog.isShowing()) {
            medalDialog.dismiss();
            medalDialog = null;
        }
    }

    private void dismissMemberDialog() {
        if (memberDialog != null && memberDialog.isShowing()) {
            memberDialog.dismiss();
            memberDialog = null;
        }
    }

    /**
     * The flag must equal "1"; it gates the medal row, the medal queries and pending-medal
     * dialogs.
     */
    private boolean isWithdrawUpgradeEnabled() {
        return StrUtils.equals("1",
                AppPiggy.getAppPiggy().getsF().getString("CXGWDXZRK", ""));
    }

    /**
     * Uses contains rather than equals against today's DateUtils.getDate value.
     */
    private boolean isMedalCheckedToday() {
        String savedDate = AppPiggy.getAppPiggy().getsF().getString("SF_TODAY_CHECK_MEDAL", "");
        return !StrUtils.isEmpty(savedDate) && savedDate.contains(DateUtils.getDate());
    }

    /**
     * Tab 弹窗检查
     *
     * @param cxghuoqiDialogInfo
     */
    public void showWithdrawUpgradeDialog(CxghuoqiDialogInfo cxghuoqiDialogInfo, DialogQueueNew.DialogNode node) {
        // Part of a DialogQueueNew chain. The node passes straight on when the activity is gone,
        // the info is null, or the notice flag is not "0". Otherwise FragWithdrawUpgrade is shown,
        // and the queue moves on only when its first callback reaches finishDialogQueue. Its
        // second callback reports that the protocol was read.
        if (getActivity() == null || getActivity().isFinishing() || cxghuoqiDialogInfo == null || !TextUtils.equals(cxghuoqiDialogInfo.getNoticeFlag(), "0")) {
            node.continueDispatch();
        } else {
            withdrawUpgradeFrag = new FragWithdrawUpgrade(() -> finishDialogQueue(node)
                    , () -> observeStorageProtocol(), cxghuoqiDialogInfo);
            withdrawUpgradeFrag.show(getActivity().getSupportFragmentManager(), "");
        }
    }

    /**
     * Clears the reference before letting the queue dispatch the next dialog.
     */
    private void finishDialogQueue(DialogQueueNew.DialogNode node) {
        withdrawUpgradeFrag = null;
        node.continueDispatch();
    }

    /**
     * Exceptions from dismiss are swallowed and the reference is cleared either way; the queue
     * node is not advanced here.
     */
    public void dismissWithdrawUpgradeDialog() {
        if (withdrawUpgradeFrag != null) {
            try {
                withdrawUpgradeFrag.dismiss();
            } catch (Exception e) {
            }
            withdrawUpgradeFrag = null;
        }
    }

    /**
     * Sends the notify-status update and observes its result with this fragment as owner; the
     * result is only logged.
     */
    private void observeStorageProtocol() {
        LogUtils.d(TAG, "阅读储蓄罐弹框协议");
        TmsApi.updatePiggyNotifyStatus(UserHelper.getCustNo()).observe(this, reqResult -> {
            onStorageProtocolResult(reqResult);
        });
    }

    private void onStorageProtocolResult(ReqResult reqResult) {
        LogUtils.d(TAG, "阅读储蓄罐弹框协议 result = " + reqResult.isSuccess());
    }

    /**
     * Also passed as IT_FROM when opening the login page.
     */
    @Override
    public String getFragTitle() {
        return "我的";
    }

    @Override
    protected int getFragLayoutId() {
        return R.layout.frag_mine;
    }


}
