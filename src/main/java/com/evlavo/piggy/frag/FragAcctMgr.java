/*
 * Runs the account management screen, which shows the logged-in user's phone mask, bank card
 * count, risk test status, account-opening status, cash dividend mode, up to three wealth tags,
 * tax residency declaration, nickname and WeChat login binding. parseArgment creates the identity
 * presenter, checks identity and, for a logged-in user, queries tags and submits identity.
 * stepAllViews binds the views, queues the customer-card task and shows cached tags. Data comes
 * back through onUserInfoLoaded, onReqNetFinished for tags and onReceiveBroadcast for the card
 * count and refreshes. Clicks in onXmlBtClick open pages under request codes, and onActivityResult
 * maps each returning code to a view refresh, an identity resubmit or logout.
 */
package com.evlavo.piggy.frag;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.gson.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.evlavo.analytics.AnalysisConfig;
import com.evlavo.datalib.api.TmsApi;
import com.evlavo.datalib.entity.label.TagInfo;
import com.evlavo.datalib.entity.label.TagList;
import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.h5.h5config.ParserUriZipResource;
import com.evlavo.lib.compont.Receiver;
import com.evlavo.lib.utils.DensityUtils;
import com.evlavo.lib.utils.LogUtils;
import com.evlavo.lib.utils.SpanBuilder;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.lib.utils.SysUtils;
import com.evlavo.piggy.account.bindphone.FragBindPhone;
import com.evlavo.piggy.account.bindphone.FragChangePhoneBind;
import com.evlavo.piggy.account.fundacct.FragFundAccList;
import com.evlavo.piggy.account.identity.AccountContract;
import com.evlavo.piggy.account.identity.IdentityPresenter;
import com.evlavo.piggy.account.thirdlogin.FragThirdAuthList;
import com.evlavo.piggy.account.thirdlogin.WeChatAuthContract;
import com.evlavo.piggy.account.thirdlogin.WeChatAuthPresenter;
import com.evlavo.piggy.aty.AtyCardList;
import com.evlavo.piggy.aty.AtyFrag;
import com.evlavo.piggy.aty.AtyLogin;
import com.evlavo.piggy.aty.launcherlabel.FragLauncherLabelSecond;
import com.evlavo.piggy.base.AbsPiggyNetFrag;
import com.evlavo.piggy.component.AppPiggy;
import com.evlavo.piggy.component.ServiceMger;
import com.evlavo.piggy.data.PiggyDataCache;
import com.evlavo.piggy.data.UserHelper;
import com.evlavo.piggy.entity.UserInfoNew;
import com.evlavo.piggy.frag.acctnew.AccountStatus;
import com.evlavo.piggy.frag.acctnew.account.FragAccountActivation;
import com.evlavo.piggy.frag.acctnew.account.FragAccountPhoneVerify;
import com.evlavo.piggy.frag.authinfo.FragNameAuth;
import com.evlavo.piggy.help.ActiveTaskPopup;
import com.evlavo.piggy.help.CustCardUtils;
import com.evlavo.piggy.util.AccountUtils;
import com.evlavo.piggy.util.GuideTagUtils;
import com.evlavo.piggy.util.IntentLauncher;
import com.evlavo.piggy.util.RiskLevelUtils;
import com.evlavo.piggy.account.access.TradeAccessChecker;

import evlavo.android.piggy.R;

import java.util.List;

/**
 * 账户管理
 */
public class FragAcctMgr extends AbsPiggyNetFrag implements AccountContract.View {


    /**
     * Request codes that onActivityResult matches to tell returning pages apart; the values
     * declared here are distinct from each other.
     */
    private static final int REQ_OPEN_ACCOUNT = 15;
    /**
     * Used when opening password settings; an OK result under this code means the account was
     * removed, and the page then logs out.
     */
    private static final int REQ_REMOVE_ACCOUNT = 29;

    private static final int REQ_PHONE_VERIFY = 20;
    /**
     * Used to open the name authentication page; onActivityResult has no branch for this code, so
     * that page's result causes no refresh here.
     */
    private static final int REQ_NAME_AUTH = 21;
    private static final int REQ_RISK_SURVEY = 24; //风险测评问卷
    private static final int REQ_RISK_RESULT = 25; //风险测评结果
    private static final int REQ_DIV_MODE = 26;
    private static final int REQ_LOGIN = 27;
    private static final int REQ_TAG_MODIFY = 28;//用户个性化标签修改

    /**
     * Not a page result code: it is the handle type of the tag search request, matched in
     * onReqNetFinished.
     */
    private static final int REQ_TAG_QUERY = 13;
    private static final int REQ_FISCAL = 16; // 选择纳税居民
    private static final int REQ_ACTIVATION = 17;

    private static final int REQ_BIND_PHONE = 19; // 绑定手机


    /**
     * Bound in stepAllViews and filled by onUserInfoLoaded and the refresh helpers, so none is
     * usable before the view is created.
     */
    private TextView phoneText;
    private TextView cardNumText;
    private TextView riskStatusText;
    private TextView actStatusText;

    //现金分红
    private LinearLayout cashDivModeLayout;
    private TextView divModeText;
    /**
     * Show the answer descriptions of the first three tags; any further tags are not displayed.
     */
    private TextView userTag1, userTag2, userTag3; // 财富标签
    private ImageView tagIcon;

    /**
     * Created in parseArgment; supplies identity checks, identity submission and the completeness
     * checks that updateCertifyStatus reads.
     */
    private AccountContract.Presenter presenter; // 账户提交合规
    private TextView taxAnnouncementText;  //税款通告
    private TextView nicknameText;
    /**
     * Shown or hidden by refreshThirdAuth depending on WeChat availability and binding.
     */
    private View thirdAuthLayout;//第三方授权
    private TextView thirdAuthText;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.d("FragAcctMgr", "requestCode:" + requestCode + ", resultCode:" + resultCode);
        // The phone verify page signals success with result code 22 instead of RESULT_OK; with any
        // other code the shown number stays as it was.
        if (requestCode == REQ_PHONE_VERIFY && resultCode == 22) {
            refreshMobileMask();
        } else if (requestCode == RiskLevelUtils.REQ_CODE_TRADE && resultCode == Activity.RESULT_OK) {
            // Returning OK from the trade account check resubmits identity through the presenter
            // so the page can pick up the new account state.
            presenter.submitIdentity();
        } else if (requestCode == REQ_RISK_SURVEY && resultCode == 10) {//风险测评
            UserInfoNew uin = PiggyDataCache.getInstance().getUserInfo();
            if (uin != null) {
                setRiskLevelText(false, uin.riskLevel, uin.riskLevelMemo);
            }
        } else if (requestCode == REQ_RISK_RESULT && resultCode == 10) {//风险测评结果
            UserInfoNew uin = PiggyDataCache.getInstance().getUserInfo();
            if (uin != null) {
                setRiskLevelText(false, uin.riskLevel, uin.riskLevelMemo);
            }
        } else if (requestCode == REQ_DIV_MODE && resultCode == Activity.RESULT_OK) {//现金分红方式设置
            UserInfoNew uin = PiggyDataCache.getInstance().getUserInfo();
            if (uin != null) {
                // Only the cached finaDirect is reread; setDivMode writes text only while the
                // account is in the opened state.
                setDivMode(uin.finaDirect);
            }
        } else if (requestCode == REQ_LOGIN) {
            // The login page's result code is ignored; the page refreshes only if the user really
            // ended up logged in.
            if (UserHelper.isLoggedIn()) {
                onRefreshData(false);
            }
        } else if (requestCode == REQ_TAG_MODIFY && resultCode == Activity.RESULT_OK) {
            // The broadcast tells other listeners the tags changed; updateTags("") then falls back
            // to the tag JSON cached by GuideTagUtils.
            Bundle bundle = new Bundle();
            bundle.putString("IT_TYPE", "TaskType_ModifyUserTagsSuccess");
            Receiver.instance(AppPiggy.getAppPiggy()).sendBroadcast(1, bundle);
            updateTags("");
        } else if (REQ_OPEN_ACCOUNT == requestCode && Activity.RESULT_OK == resultCode) {
            //从开户认证出来，直接提交合规
            presenter.submitIdentity();
        } else if (REQ_FISCAL == requestCode && Activity.RESULT_OK == resultCode) {
            //选择纳税居民－>更新声明状态
            if (data != null) {
                // Only an IT_STATUS of "1" marks the declaration confirmed; any other value, or a
                // missing extra, leaves the current text as it is.
                if (data.hasExtra("IT_STATUS") && "1".equals(data.getStringExtra("IT_STATUS"))) {
                    setTaxAnnouncementConfirmed(true);
                }
            }
        } else if (REQ_ACTIVATION == requestCode && Activity.RESULT_OK == resultCode) {
            //从激活出来，刷新认证状态
            updateCertifyStatus();
        } else if (RiskLevelUtils.REQ_CODE_REAL_NAME == requestCode && Activity.RESULT_OK == resultCode) {
            presenter.submitIdentity();//提交合规
        } else if (REQ_BIND_PHONE == requestCode && Activity.RESULT_OK == resultCode) {
            refreshMobileMask();
        } else if (REQ_REMOVE_ACCOUNT == requestCode && Activity.RESULT_OK == resultCode) {
            LogUtils.d("FragAcctMgr", "remove account success");
            // Removal of the account is followed by the same logout path as the logout button,
            // minus the confirmation dialog.
            performLogout();//注销后执行退出
        }

    }

    /**
     * Copies the cached phone mask into preferences under "SFUserNOHistory" and onto the phone
     * row, after binding, rebinding or verifying a phone.
     */
    private void refreshMobileMask() {
        //直接设置手机号
        UserInfoNew mUin = PiggyDataCache.getInstance().getUserInfo();
        String mobileMask = mUin.mobileMask;
        SharedPreferences pref = getPreferences();
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("SFUserNOHistory", mobileMask);
        // commit writes synchronously before returning, so the stored mask is in place before the
        // view changes.
        editor.commit();
        phoneText.setText(mobileMask);
    }

    /**
     * Maps account state to the status label. Not certified, or certified without the opened state
     * and without customer cards, gives "去开户"; no transaction password gives "去激活"; otherwise the
     * three presenter checks decide. Example: certified, not opened but with cards, password set,
     * needsCompletion false, nationality and vocation present gives an empty gray label.
     */
    private void updateCertifyStatus() {
        LogUtils.d("AccMgr", "updateCertifyResult invoked");
        String status;
        // Blue is the default for every action label; only the fully complete case switches to
        // gray.
        int statusColor = R.color.text_nowrite_blue;

        if (AccountStatus.isStateCertifiedOrOpened()) {//已实名
            if (AccountStatus.isStateOpened() || CustCardUtils.hasCustCards()) {//已开户
                if (!AccountStatus.isTxPwdSet()) {//未激活
                    status = "去激活";
                } else if (!presenter.needsCompletion() && presenter.hasNationality() && presenter.hasVocation()) { // 资料补齐
                    status = "";
                    statusColor = R.color.text_tips_gray;
                } else {
                    status = "资料待补充";
                }
            } else {//未开户
                status = "去开户";
            }
        } else {
            status = "去开户";
        }
        setStatusText(status, statusColor);
    }

    /**
     * An empty argument falls back to the locally cached tag JSON. Example: a cached list of two
     * tags shows slots one and two with the modify icon and hides slot three; no tags, a null JSON
     * or an empty parsed list hides all slots and shows the arrow.
     */
    private void updateTags(String tags) {
        if(StrUtils.isEmpty(tags)) {
            tags = GuideTagUtils.getUserTags();
        }
        if (StrUtils.isEmpty(tags)||GsonUtils.isNullJson(tags)) {
            tagIcon.setBackgroundResource(R.drawable.arrow_right);
            userTag1.setVisibility(View.GONE);
            userTag2.setVisibility(View.GONE);
            userTag3.setVisibility(View.GONE);
        } else {
            // A parse that yields null is handled like an empty list below.
            List<TagInfo> tagList = GsonUtils.toObj(tags, new TypeToken<List<TagInfo>>() {
            }.getType());
            if (tagList == null || tagList.isEmpty()) {
                tagIcon.setBackgroundResource(R.drawable.arrow_right);
                userTag1.setVisibility(View.GONE);
                userTag2.setVisibility(View.GONE);
                userTag3.setVisibility(View.GONE);
            } else {
                tagIcon.setBackgroundResource(R.drawable.modify);
                userTag1.setVisibility(View.VISIBLE);
                userTag1.setText(tagList.get(0).getAnswerDesc());
                // Slots two and three are reset first so that a shorter list after a longer one
                // does not leave old tags visible.
                userTag2.setVisibility(View.GONE);
                userTag3.setVisibility(View.GONE);
                if (tagList.size() > 1) {
                    userTag2.setVisibility(View.VISIBLE);
                    userTag2.setText(tagList.get(1).getAnswerDesc());
                    if (tagList.size() > 2) {
                        userTag3.setVisibility(View.VISIBLE);
                        userTag3.setText(tagList.get(2).getAnswerDesc());
                    }
                }
            }
        }
    }

    @Override
    public void onReqNetFinished(ReqResult<ReqNetOpt> res) {
        // Only a successful tag query is handled; an empty or missing list neither overwrites the
        // cache nor changes the view.
        if (res.mReqOpt.getHandleType() == REQ_TAG_QUERY && res.isSuccess()) {
            TagList tagList = (TagList) res.mData;
            if (tagList != null && tagList.getList() != null && !tagList.getList().isEmpty()) {
                String tagJson = GsonUtils.toJson(tagList.getList());
                // Cached before display so later updateTags("") calls, such as after tag editing,
                // show the same tags.
                GuideTagUtils.saveUserTags(tagJson);//本地缓存
                updateTags(tagJson);
            }
        }
    }

    @Override
    protected void parseArgment(Bundle arg) {
        // The presenter is created before super.parseArgment and checkIdentity so it exists for
        // everything that follows.
        presenter = new IdentityPresenter(this);
        super.parseArgment(arg);
        // Identity is checked for guests too, while the tag query and identity submission run only
        // for a logged-in user.
        presenter.checkIdentity();
        if (UserHelper.isLoggedIn()) {
            //查询标签
            TmsApi.searchTags(UserHelper.getCustNo(), REQ_TAG_QUERY, this);
            presenter.submitIdentity();//提交合规
        }
    }

    @Override
    protected void stepAllViews(View view, Bundle savedInstanceState) {
        phoneText = (TextView) view.findViewById(R.id.tv_more_phone);
        cardNumText = (TextView) view.findViewById(R.id.tv_card_num);
        riskStatusText = (TextView) view.findViewById(R.id.tvRiskStatus);
        actStatusText = (TextView) view.findViewById(R.id.tvActStatus);

        cashDivModeLayout = (LinearLayout) view.findViewById(R.id.lay_cash_div_mode);
        divModeText = (TextView) view.findViewById(R.id.tv_div_mode);
        userTag1 = (TextView) view.findViewById(R.id.tv_user_tag1);
        userTag2 = (TextView) view.findViewById(R.id.tv_user_tag2);
        userTag3 = (TextView) view.findViewById(R.id.tv_user_tag3);
        tagIcon = (ImageView) view.findViewById(R.id.iv_tag_icon);
        taxAnnouncementText = view.findViewById(R.id.tv_state_taxation_announcement);
        nicknameText = view.findViewById(R.id.tv_more_nickname);
        thirdAuthLayout = view.findViewById(R.id.lay_third_auth);
        thirdAuthText = view.findViewById(R.id.tv_third_auth);

        // Tags stay hidden until updateTags decides what to show.
        userTag1.setVisibility(View.GONE);
        userTag2.setVisibility(View.GONE);
        userTag3.setVisibility(View.GONE);

        // The card count arrives later as a "URL_PIGGY_CUST_CARDS" broadcast, handled in
        // onReceiveBroadcast.
        requestCustCards();
        updateTags("");//默认展示
    }

    private void requestCustCards() {
        ServiceMger mger = AppPiggy.getAppPiggy().getServiceMger();
        // Queued with the same key string that onReceiveBroadcast matches for the card count.
        mger.addTask(new ServiceMger.TaskBean("URL_PIGGY_CUST_CARDS", "2"));
    }

    @Override
    public boolean onXmlBtClick(View v) {
        // A repeated fast tap is handed straight to the superclass without opening anything.
        if (SysUtils.isFastClick()) {
            return super.onXmlBtClick(v);
        }

        // Every button except logout sends a guest to the login page under REQ_LOGIN and consumes
        // the click.
        if (!UserHelper.isLoggedIn() && v.getId() != R.id.btn_logout) {
            IntentLauncher.launchFromObject(this, AtyLogin.class, new Bundle(), true, REQ_LOGIN, null);
            return true;
        }

        // Read once for all branches; it may be null, so each branch that uses it checks first.
        UserInfoNew uin = PiggyDataCache.getInstance().getUserInfo();
        switch (v.getId()) {
            case R.id.lay_fundAcc: //基金账户
                openFundAccList();
                break;
            case R.id.lay_act_auth://开户认证
                handleActAuthClick();
                break;
            case R.id.lay_card://我的银行卡
                // The card list needs the opened state; otherwise the account check runs under the
                // trade code, whose OK result resubmits identity.
                if (!AccountStatus.isStateOpened()) {
                    RiskLevelUtils.checkAccountOrOpen(this, RiskLevelUtils.REQ_CODE_TRADE, true, true);
                    return true;
                }
                openCardList();
                break;
            case R.id.lay_phone_num_mod://手机修改
                // Phone changes need at least a certified account; the check runs under the
                // real-name code, whose OK result resubmits identity.
                if (!AccountStatus.isStateCertifiedOrOpened()) { // 开户认证
                    RiskLevelUtils.checkAccountOrOpen(this, RiskLevelUtils.REQ_CODE_REAL_NAME, true, false);
                    return true;
                }

                // No bound mobile leads to binding; with null user info this step is skipped, type
                // stays null and nothing opens.
                if (uin != null && StrUtils.isEmpty(uin.mobile)) {//没有绑定手机，跳绑定页
                    IntentLauncher.startFragmentFromFragment(FragBindPhone.class, this, null, REQ_BIND_PHONE);
                    break;
                }
                String type = null;
                if (uin != null) {
                    type = uin.mobileVrfyStat;
                }
                if (StrUtils.isEmpty(type)) {
                    break;
                }

                // A verify status of "1" opens verification and "0" opens rebinding; any other
                // non-empty value opens nothing.
                if ("1".equals(type)) {
                    openPhoneVerify();
                } else if ("0".equals(type)) { // 换绑手机
                    IntentLauncher.startFragmentFromFragment(FragChangePhoneBind.class, this, null, REQ_BIND_PHONE);
                }
                break;
            case R.id.lay_risk://风险测评
                if (uin != null) {
                    // An investorType of "2" opens the professional user page with request code 0,
                    // which onActivityResult does not match, so its result is ignored.
                    if ("2".equals(uin.investorType)) {
                        Bundle bundl = new Bundle();
                        bundl.putString("IT_FRAG_NAME", FragProfessionUser.class.getName());
                        IntentLauncher.launchFromObject(this, AtyFrag.class, bundl, true, 0, null);
                        break;
                    }
                    // No risk level opens the survey; an expiry flag of "1" runs the trade access
                    // check before the survey; otherwise the result page opens.
                    if (StrUtils.isEmpty(uin.riskLevel)) {
                        RiskLevelUtils.openKycRatioFrag(this, REQ_RISK_SURVEY, "2");
                    } else {
                        if ("1".equals(uin.isTestExpire)) {
                            new TradeAccessChecker(this::openRiskTest).check(getPiggyActivity(), 0);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("IT_FRAG_NAME", FragRiskLevel.class.getName());
                            IntentLauncher.launchFromObject(this, AtyFrag.class, bundle, true, REQ_RISK_RESULT, null);
                        }
                    }
                }
                break;
            case R.id.lay_pwd_mod://密码管理
                // Password settings open under REQ_REMOVE_ACCOUNT, since account removal starts
                // from there.
                IntentLauncher.startFragmentFromFragment(FragPwdSetting.class, this, null, REQ_REMOVE_ACCOUNT);
                break;
            case R.id.lay_cash_div_mode:
                if (!AccountStatus.isStateOpened()) {
                    RiskLevelUtils.checkAccountOrOpen(this, RiskLevelUtils.REQ_CODE_TRADE, true, true);
                    return true;
                }
                Bundle bundl1 = new Bundle();
                bundl1.putString("IT_FRAG_NAME", FragCashDivModeSelect.class.getName());
                IntentLauncher.launchFromObject(this, AtyFrag.class, bundl1, true, REQ_DIV_MODE, null);
                break;
            case R.id.lay_my_tags:
                openTagEditor();
                break;
            case R.id.btn_logout:
                // Only the confirm button has a callback; cancelling just closes the dialog.
                showAlertDialog("", "您确定要退出当前登录吗？", "取消", "退出登录", null,
                        this::onLogoutConfirmed);
                break;
            case R.id.lay_taxation_announcement: // 纳税居民身份声明
                openFiscalResident();
                break;
            case R.id.lay_nickname_mod: // 昵称修改
                openNicknameModify();
                break;
            case R.id.lay_third_auth: //第三方授权登录
                Bundle bundle = IntentLauncher.buildBundle("");
                bundle.putString("IT_FRAG_NAME", FragThirdAuthList.class.getName());
                // Started without a request code, so returning from the third-party list does not
                // trigger a refresh here.
                IntentLauncher.startFromObject(this, AtyFrag.class, bundle, null);
                break;

        }
        // Clicks handled above still reach the superclass, whose result is returned; the early
        // exits return true instead.
        return super.onXmlBtClick(v);
    }

    /**
     * Callback for TradeAccessChecker: opens the risk survey under REQ_RISK_SURVEY once access is
     * granted.
     */
    private void openRiskTest() {
        RiskLevelUtils.openKycRatioFrag(FragAcctMgr.this, REQ_RISK_SURVEY, "2");
    }

    /**
     * Dialog and button index are ignored; confirming always logs out.
     */
    private void onLogoutConfirmed(DialogInterface dialog, int which) {
        performLogout();
    }

    /***
     * 执行退出
     */
    private void performLogout() {//退出登录
        // The page closes after the logout and takes no more broadcasts: the answer to its card
        // request, still on its way, would read the user info that the logout clears.
        Receiver.instance(getContext()).registerLocalBroadcast(this, false);
        // After the local logout the analytics guid is reset to "0", a message task is queued and
        // active tasks are fetched again.
        AccountUtils.logout();

        AnalysisConfig.guid = "0";
        ServiceMger mger = AppPiggy.getAppPiggy().getServiceMger();
        mger.addTask(new ServiceMger.TaskBean("URL_CMS_MESSAGE", "13"));
        ActiveTaskPopup.fetchActiveTask(true);
        try {
            if (null != getView()) {
                // Navigation is delayed 100 ms and skipped if the view is gone; any exception
                // while posting is printed and swallowed.
                getView().postDelayed(this::navigateAfterLogout, 100);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 退出时发送通知，并关闭当前页面
     */
    private void navigateAfterLogout() {
        // With an activity the logout broadcast is sent from it and the activity finishes; without
        // one, only the broadcast is sent from the application context.
        if (getActivity() != null) {
            AccountUtils.sendTypeBroadcast(getActivity());
            getActivity().finish();
        } else {
            AccountUtils.sendTypeBroadcast(AppPiggy.getApp());
        }
    }

    /**
     * Guests are ignored here as well, though onXmlBtClick already sends them to login first.
     */
    private void openNicknameModify() {
        if (!UserHelper.isLoggedIn()) {
            return;
        }
        Bundle bundle = IntentLauncher.buildBundle("昵称");
        bundle.putString("IT_FRAG_NAME", FragNicknameModify.class.getName());
        IntentLauncher.startFromObject(this, AtyFrag.class, bundle, null);
    }

    private void openFiscalResident() {// 税务声明
        // Uses isOpenedWithPwd, not the isStateOpened check used for cards and dividends.
        if (!AccountStatus.isOpenedWithPwd()) {//判断是否开过户
            RiskLevelUtils.checkAccountOrOpen(this, RiskLevelUtils.REQ_CODE_TRADE, true, true);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("IT_FRAG_NAME", FragWebView.class.getName());
        // The page URL is looked up by key from the H5 resource config; REQ_FISCAL brings back
        // IT_STATUS.
        bundle.putString("IT_URL", ParserUriZipResource.getUrlWithKey("NEW_SELECT_FISCAL_RESIDENT"));
        IntentLauncher.launchFromObject(this, AtyFrag.class, bundle, true, REQ_FISCAL, null);
    }

    private void setTaxAnnouncementConfirmed(boolean hasConfirmed) {
        // false shows "未完成"; onActivityResult only ever passes true.
        taxAnnouncementText.setText(hasConfirmed ? "已确认" : "未完成");
    }

    /**
     * Blue flags an action: an empty level or expiry; expiry also wins over the memo text.
     * Example: a non-empty level with an empty memo, not expired, gives gray "未评测".
     */
    private void setRiskLevelText(boolean expired, String riskLevel, String riskLevelMemo) {
        if (StrUtils.isEmpty(riskLevel) || expired) {
            riskStatusText.setTextColor(getResources().getColor(R.color.text_nowrite_blue));
        } else {
            riskStatusText.setTextColor(getResources().getColor(R.color.text_tips_gray));
        }
        if (expired) {
            riskStatusText.setText("已过期");
        } else if (StrUtils.isEmpty(riskLevelMemo)) {
            riskStatusText.setText("未评测");
        } else {
            riskStatusText.setText(riskLevelMemo);
        }
    }

    /**
     * Guests get no change here, since onUserInfoLoaded hides the row for them. A "1" shows payout
     * to the piggy bank; any other value, null included, shows payout to the bank card.
     */
    private void setDivMode(String finaDirect) {
        if (UserHelper.isLoggedIn()) {
            cashDivModeLayout.setVisibility(View.VISIBLE);
            // Without the opened state the row is visible but its text is left as it was.
            if (AccountStatus.isStateOpened()) {
                String type;
                if (StrUtils.equals("1", finaDirect)) {
                    type = "发放到储蓄罐";
                } else {
                    type = "发放到银行卡";
                }
                divModeText.setText(type);
            }
        }
    }

    private void setBankCountText(String bankCountText) {
        SpannableStringBuilder bankCount = new SpannableStringBuilder();
        // The count is styled at size 16 in the cun_ru color, followed by an unstyled " 张".
        bankCount.append(StrUtils.spannableAll(AppPiggy.getApp(), bankCountText, 16, R.color.cun_ru, false)).append(" 张");
        cardNumText.setText(bankCount);
    }

    /**
     * 开户流程
     */
    private void handleActAuthClick() {
        if (!AccountStatus.isStateCertifiedOrOpened()) {
            openAccountCheck();
            return;
        }
        if (!AccountStatus.isStateOpened() && !CustCardUtils.hasCustCards()) {
            openAccountCheck();
            return;
        }
        if (!AccountStatus.isTxPwdSet()) { // 未激活
            openAccountActivation();
            return;
        }
        openNameAuth();
    }

    private void openAccountCheck() {
        // Opened under REQ_OPEN_ACCOUNT; an OK result submits identity directly.
        RiskLevelUtils.openWebAccount(this, REQ_OPEN_ACCOUNT);
    }

    private void openCardList() {
        Bundle bundle = new Bundle();
        // The page title is passed as IT_FROM.
        bundle.putString("IT_FROM", this.getFragTitle());
        IntentLauncher.startFromObject(this, AtyCardList.class, bundle, null);

    }

    private void openPhoneVerify() {
        UserInfoNew uin = PiggyDataCache.getInstance().getUserInfo();
        Bundle bundle = new Bundle();
        bundle.putString("IT_FRAG_NAME", FragAccountPhoneVerify.class.getName());
        // An empty string is passed as IT_ID when no user info is cached.
        bundle.putString("IT_ID", uin != null ? uin.mobile : "");
        IntentLauncher.launchFromObject(this, AtyFrag.class, bundle, true, REQ_PHONE_VERIFY, null);
    }

    private void openAccountActivation() {
        Bundle bundle = new Bundle();
        bundle.putString("IT_FRAG_NAME", FragAccountActivation.class.getName());
        // IT_FROM_TRADE false tells the activation page it was not opened from a trade flow.
        bundle.putBoolean("IT_FROM_TRADE", false);
        IntentLauncher.launchFromObject(this, AtyFrag.class, bundle, true, REQ_ACTIVATION, null);
    }

    private void openTagEditor() {
        Bundle bundle = new Bundle();
        bundle.putString("IT_FRAG_NAME", FragLauncherLabelSecond.class.getName());
        bundle.putBoolean("IT_TYPE", true);
        IntentLauncher.launchFromObject(this, AtyFrag.class, bundle, true, REQ_TAG_MODIFY, null);
    }

    private void openNameAuth() {
        IntentLauncher.startFragmentFromFragment(FragNameAuth.class, this, null, REQ_NAME_AUTH);
    }

    @Override
    public boolean onReceiveBroadcast(int msgCode, Bundle data) {
        // Two refresh types both reload via onRefreshData(false); every broadcast, matched or not,
        // is passed to the superclass.
        String type = data.getString("IT_TYPE");
        if ("URL_PIGGY_CUST_CARDS".equals(type)) {
            // Nothing is shown when the cached user info is null when the broadcast arrives. An
            // empty count is shown as "0".
            UserInfoNew cardUin = PiggyDataCache.getInstance().getUserInfo();
            if (cardUin != null) {
                String bankCount = cardUin.bindBankCount;
                setBankCountText(StrUtils.isEmpty(bankCount) ? "0" : bankCount);
            }
        } else if ("TaskType_UserInfo_Update".equals(type)) {

            onRefreshData(false);

        } else if ("URL_ACCOUNT_USER_INFO".equals(type)) {
            onRefreshData(false);
        }
        return super.onReceiveBroadcast(msgCode, data);
    }

    /**
     * 更新执行状态
     */
    public void setStatusText(String status, int colorRes) {
        actStatusText.setText(status);
        if (getContext() != null) {
            actStatusText.setTextColor(ContextCompat.getColor(getContext(), colorRes));
        }
    }

    @Override
    public void onUserInfoLoaded(UserInfoNew uin) {
        //更新页面数据，进行初始化
        if (UserHelper.isLoggedIn() && uin != null) {
            try {
                // Failures while setting the mask are ignored so the remaining rows still load.
                phoneText.setText(uin.mobileMask);
            } catch (Exception e) {
                //do nothing
            }


            //登陆后异常数据处理
            if (TextUtils.isEmpty(uin.mobileMask)) {
                // With no phone mask the row shows "新增" and the method stops, leaving the other
                // rows unchanged.
                phoneText.setText("新增");
                return;
            }
            // An isTestExpire of "1" marks the test as expired.
            setRiskLevelText(StrUtils.equals("1", uin.isTestExpire), uin.riskLevel, uin.riskLevelMemo);
            updateCertifyStatus();//认证状态设置 开户
            //分红区域
            setDivMode(uin.finaDirect);
            //银行卡
            String bankCount = uin.bindBankCount;
            // A missing count is shown as "0" rather than left empty.
            setBankCountText(StrUtils.isEmpty(bankCount) ? "0" : bankCount);
            String nicknameStr;
            try {
                nicknameStr = uin.nickName;
            } catch (Exception e) {
                nicknameStr = "";
            }
            if (StrUtils.isEmpty(nicknameStr)) {
                nicknameStr = "取个昵称吧";
            }
            nicknameText.setText(nicknameStr);
            // crsFlag is passed straight through as the confirmed state.
            setTaxAnnouncementConfirmed(uin.crsFlag); // 设置税务声明状态
            refreshThirdAuth(); //刷新第三方登录状态

        } else {
            phoneText.setText(" ");
            riskStatusText.setText(" ");
            actStatusText.setText(" ");
            cardNumText.setText(" ");
            cashDivModeLayout.setVisibility(View.GONE);

            nicknameText.setText("");
        }


    }

    /**
     * 刷新第三方登录状态
     */
    private void refreshThirdAuth() {
        // Hidden when WeChat login is disabled, or when WeChat is neither installed nor bound.
        // Example: enabled, not installed but bound shows the icon; enabled, installed, not bound
        // shows "未绑定".
        if (getContext() == null) {
            return;
        }
        WeChatAuthContract.Presenter weChatAuthPresenter = new WeChatAuthPresenter();
        boolean hasBoundWeChat = weChatAuthPresenter.hasBoundWeChat();
        boolean isWeChatInstalled = WeChatAuthPresenter.isWeChatInstalled();
        if (!weChatAuthPresenter.isWeChatEnabled() || (!isWeChatInstalled && !hasBoundWeChat)) {
            thirdAuthLayout.setVisibility(View.GONE);
            return;
        }
        thirdAuthLayout.setVisibility(View.VISIBLE);
        if (hasBoundWeChat) {
            Drawable wechatDrawable = ContextCompat.getDrawable(getContext(), R.drawable.icon_round_wechat);
            if (wechatDrawable != null) {
                wechatDrawable.setBounds(0, 0, DensityUtils.dp2px(25.0F), DensityUtils.dp2px(25.0F));
                // The 25 dp icon replaces the single space at index 0 to 1, so the row shows only
                // the icon.
                thirdAuthText.setText(new SpanBuilder(" ").addImg(0, 1, wechatDrawable));
            }
        } else {
            thirdAuthText.setText("未绑定");
        }
    }

    /**
     * 基金账户列表
     */
    private void openFundAccList() {
        Bundle bundle = new Bundle();
        bundle.putString("IT_FRAG_NAME", FragFundAccList.class.getName());
        // IT_TYPE is set true for the fund account list page.
        bundle.putBoolean("IT_TYPE", true);
        IntentLauncher.launchFromObject(this, AtyFrag.class, bundle, true, REQ_TAG_MODIFY, null);
    }

    @Override
    public String getFragTitle() {
        // Also passed as IT_FROM when the card list opens.
        return "账户管理";
    }

    @Override
    protected int getFragLayoutId() {
        // The layout supplies every view id that stepAllViews binds.
        return R.layout.frag_acct_mgr;
    }
}
