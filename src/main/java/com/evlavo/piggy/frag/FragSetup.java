/*
 * Drives the settings screen. On view setup it fills the push and recommend switches from stored
 * preferences, starts an update check, and wires the QA-only test buttons and a ten-tap version
 * label that opens a diagnostics dialog. Clicks declared in the layout arrive through onXmlBtClick
 * and fan out to web pages, sharing, the app market, or fragments hosted by AtyFrag. Network
 * replies come back through onReqNetFinished, which branches on the handle type of the request to
 * update the version row or to swap the app intro block for a recommendation list. The recommend
 * switch starts from the stored flag, and when logged in a server reply can only turn it off.
 */
package com.evlavo.piggy.frag;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Process;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;

import cn.com.brivotia.mobile.android.IMSSdk;

import com.evlavo.analytics.internal.DeviceIdManager;
import com.evlavo.android.modifyurl.AtyDebugModifyUrl;
import com.evlavo.config.AppConfig;
import com.evlavo.datalib.CustUrlBean;
import com.evlavo.datalib.entity.RecommendInfo;
import com.evlavo.datalib.entity.RecommendInfos;
import com.evlavo.fund.net.XaCaller;
import com.evlavo.fund.net.entity.GmUserCertInfo;
import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.fund.net.util.UrlUtils;
import com.evlavo.h5.Html5FileUtil;
import com.evlavo.h5.h5config.ParserUriZipResource;
import com.evlavo.h5.h5config.ValH5UrlConfig;
import com.evlavo.lib.utils.LogUtils;
import com.evlavo.lib.utils.MarketUtils;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.lib.utils.SysUtils;
import com.evlavo.lib.utils.ViewUtils;
import com.evlavo.piggy.adapter.UrlPopAdapter;
import com.evlavo.piggy.adapter.RecommendAdp;
import com.evlavo.piggy.aty.AtyFrag;
import com.evlavo.piggy.aty.AtyUpdate;
import com.evlavo.piggy.base.AbsPiggyAty;
import com.evlavo.piggy.base.AbsPiggyNetFrag;
import com.evlavo.piggy.component.AppPiggy;
import com.evlavo.piggy.data.UserSetData;
import com.evlavo.piggy.data.PiggyApiRequests;
import com.evlavo.piggy.data.UserHelper;
import com.evlavo.piggy.data.GlobalParams;
import com.evlavo.piggy.entity.NavInfo;
import com.evlavo.piggy.entity.UpDateInfo;
import com.evlavo.piggy.frag.cert.FragCertInfo;
import com.evlavo.piggy.frag.cert.GuomiCertHelper;
import com.evlavo.piggy.help.UmengHelper;
import com.evlavo.piggy.help.lock.AppLockHelper;
import com.evlavo.piggy.html5.util.Html5Constants;
import com.evlavo.piggy.util.IntentLauncher;
import com.evlavo.piggy.util.AccountUtils;
import com.evlavo.push.PushHelper;
import com.evlavo.share.entity.ShareEntity;
import com.evlavo.piggy.widget.ContentPopupWindow;

import evlavo.android.piggy.R;
import evlavo.android.piggy.jni.DesUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Acts as the item-click listener for the recommendation list and as the checked-change listener
 * for the push switch only. The recommend switch is not clickable and is flipped through its
 * parent row instead.
 */
public class FragSetup extends AbsPiggyNetFrag implements AdapterView.OnItemClickListener, CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.iv_update_left)
    ImageView mIv_update_left;
    @BindView(R.id.tv_current_version)
    TextView mTvCurrentVersion;
    @BindView(R.id.tv_update_version)
    TextView mTvVersion;
    @BindView(R.id.diver_contact_us)
    View mDiver_contact_us;
    @BindView(R.id.lay_contact_us)
    RelativeLayout mLay_contact_us;
    /**
     * Push switch whose checked state mirrors the SETTING_PUSH_KEY preference, which defaults to
     * true.
     */
    @BindView(R.id.switch_push)
    SwitchCompat mSwitch;
    @BindView(R.id.switch_recommend)
    SwitchCompat mSwitchRecommend;
    @BindView(R.id.test_bugly)
    TextView testBugly;
    @BindView(R.id.test_cert)
    TextView testCert;
    @BindView(R.id.test_so)
    TextView testSo;
    /**
     * Set by loadVersionName in stepAllViews before the update request is sent, so it is ready
     * when the version row texts are built from the reply.
     */
    private String versionName;

    // 检查更新
    private static final int TYPE_UPDATE = 0x0001;
    // 荐基金
    private static final int TYPE_RECOMMEND = 0x0002;

    /**
     * Stays null until a TYPE_RECOMMEND reply brings a non-empty list. openRecommend indexes into
     * it, and list item clicks are only wired after it has been set.
     */
    private List<RecommendInfo> recommendList = null;
    @BindView(R.id.lay_acct_app_intro)
    LinearLayout mLayAppIntro;
    @BindView(R.id.list)
    ListView listview;

    @Override
    protected int getFragLayoutId() {
        return R.layout.frag_set_up;
    }

    @Override
    protected void stepAllViews(View contentView, Bundle savedInstanceState) {
        // With the default of true, push shows as enabled until the user has switched it off once.
        mSwitch.setChecked(AppPiggy.getApp().getsF().getBoolean(Html5Constants.SETTING_PUSH_KEY, true));
        // The listener is attached after the initial setChecked, so restoring the saved state does
        // not call register or unregister.
        mSwitch.setOnCheckedChangeListener(this);
        // The switch is never flipped by touching it directly. The lay_recommend row listener
        // computes the new value and applies it through saveRecommendSetting.
        mSwitchRecommend.setClickable(false);
        loadRecommendSetting();
        contentView.findViewById(R.id.lay_recommend).setOnClickListener(v -> toggleRecommend(v));
        //提供隐藏入口 （十次点击）
        TextView textViewVersion = (TextView) contentView.findViewById(R.id.tv_version_sign);
        loadVersionName();
        ImageView iv_qaIcon = contentView.findViewById(R.id.ivipChange);
        iv_qaIcon.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if(GlobalParams.getInstance().isQaMode()) {
                    showUrlSelectPopup();
                }
                return true;
            }
        });
        // Milliseconds allowed for a run of taps on the version label.
        int clickTimeThreshold = 2000;
        textViewVersion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // lastClickTime is only refreshed when a new run starts, so all ten taps must land
                // within 2000 ms of the first one. A tap 2100 ms after the first starts a new run
                // with the count back at 1.
                if (System.currentTimeMillis() - lastClickTime > clickTimeThreshold) {
                    lastClickTime = System.currentTimeMillis();
                    clickCount = 1;
                } else {
                    clickCount++;
                }
                if (clickCount == 10) {
                    showDebugInfo();
                    // The count resets to 1 rather than 0, so the next tap inside the window
                    // already counts as the second.
                    clickCount = 1;
                }
            }
        });
        // The reply comes back in onReqNetFinished under TYPE_UPDATE and decides whether the
        // update arrow stays visible.
        PiggyApiRequests.checkUpdate(TYPE_UPDATE, this);
        // The contact row and its divider are only hidden here. Logging in while the screen is
        // open does not bring them back until the view is rebuilt.
        if (!UserHelper.isLoggedIn()) {
            mLay_contact_us.setVisibility(View.GONE);
            mDiver_contact_us.setVisibility(View.GONE);
        }
        // The three test entries are shown only in QA mode, but their click listeners are attached
        // either way.
        testBugly.setVisibility(GlobalParams.getInstance().isQaMode() ? View.VISIBLE : View.GONE);
        testBugly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.pop(getGrayTestText());
            }
        });
        testSo.setVisibility(GlobalParams.getInstance().isQaMode() ? View.VISIBLE : View.GONE);
        testSo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DesUtil mUtil = new DesUtil();
                Toast.makeText(getActivity(), mUtil.getString(), Toast.LENGTH_SHORT).show();
            }
        });
        testCert.setVisibility(GlobalParams.getInstance().isQaMode() ? View.VISIBLE : View.GONE);
        testCert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the certificate info fragment with no arguments and a request code of -1.
                com.evlavo.piggy.util.IntentLauncher.startFragmentFromFragment(FragCertInfo.class, FragSetup.this, null, -1);
            }
        });
    }

    private void toggleRecommend(View v) {
        // The new value is the inverse of what the switch currently shows, so the switch itself is
        // the source of truth for toggling.
        saveRecommendSetting(!mSwitchRecommend.isChecked());

    }

    /**
     * 从包中读取版本号
     */
    private void loadVersionName() {
        versionName = SysUtils.getVersionName(getActivity());
        mTvCurrentVersion.setText("当前版本:" + versionName);
    }

    @Override
    public boolean onXmlBtClick(View v) {
        String url;
        switch (v.getId()) {
            case R.id.lay_about_evlavo:
                // A packaged zip resource URL for the key is preferred when one is registered.
                // Otherwise the page path is joined onto the configured base URL.
                url = ValH5UrlConfig.hasKeyInZipDes("ABOUT_US") ? ParserUriZipResource.getUrlWithKey("ABOUT_US")
                        : UrlUtils.buildUrl(AppConfig.getMztUrl(), "subject/xkzh1909/aboutus_cxg.html");
                IntentLauncher.openWebViewPage(getActivity(), "关于优选", url, true, -1);
                break;
            case R.id.lay_acct_app_intro:

                UmengHelper.onEvent(getPiggyActivity(), "HB_EvlavoFundADInMore_Press");
                IntentLauncher.downloadApp("evlavo.android.palmfund", "http://m.fundapp.example/zsjjandroid/index.htm", getActivity(), false, false);
                break;
            case R.id.lay_acct_safe:
                openSafeCenter();
                break;
            case R.id.lay_acct_update:
                // 检查更新
                if (mIv_update_left.getVisibility() == View.VISIBLE) {
                    PiggyApiRequests.checkUpdate(TYPE_UPDATE, this);
                    // This loading dialog is dismissed in onReqNetFinished when the TYPE_UPDATE
                    // reply arrives.
                    this.showLoadingDialog("努力检查中");
                }
                break;
            case R.id.lay_acct_wel:
                openInitGuide();
                break;
            case R.id.lay_contact_us:
                openContactUs();
                break;
            case R.id.lay_complaint:
                //投诉建议
                IntentLauncher.openWebViewPage(getActivity(), "投诉建议", "https://zt.fundapp.example/subject/tzztscllc/", true, -1);
                break;
            case R.id.lay_give_praise:
                //给个好评
                MarketUtils.launchAppMarket(getActivity(), getActivity().getPackageName());
                break;
            case R.id.lay_user_private:
            case R.id.tv_user_private:
                IntentLauncher.openWebView(this, "优选基金隐私政策指引", UrlUtils.buildUrl(AppConfig.getMztUrl(), "/subject/zjh5/agreement201601/hmjjyszczy.html"));
                break;
            case R.id.lay_share_app:
                shareApp();
                break;

            case R.id.lay_user_service:
                IntentLauncher.openWebView(this, "用户服务协议", UrlUtils.buildUrl(AppConfig.getMztUrl(), "subject/zjh5/agreement201601/dzjyfwxy.html"));
                break;
            default:
                break;
        }
        // Every id, handled or not, still falls through to the base class, and its return value is
        // passed back.
        return super.onXmlBtClick(v);
    }

    private void shareApp() {
        ShareEntity shareEntity = new ShareEntity("为什么选择储蓄罐？", "极简投资，轻松生活", "https://trade.efundapp.example/acs/mzt/cxgfx1911/index.html", BitmapFactory.decodeResource(getResources(), com.evlavo.api.R.drawable.ic_launcher));
        AppPiggy.getAppPiggy().getShareHelper().showShareDialog(getActivity(), shareEntity, null, "设置");
    }

    private void openContactUs() {
        NavInfo navInfo = new NavInfo(0, 0);
        Bundle params = new Bundle();
        params.putParcelable("IT_NAV_INFO", navInfo);
        params.putString("IT_FRAG_NAME", FragContactUs.class.getName());
        // Hosts FragContactUs inside AtyFrag, passing the nav info and fragment class name as
        // extras with request code 1.
        com.evlavo.piggy.util.IntentLauncher.launchFromFragment(this, AtyFrag.class, params, true, 1, null);
    }

    /**
     * 新手指引
     */
    private void openInitGuide() {
        NavInfo navInfo = new NavInfo(0, 0);
        Bundle params = new Bundle();
        params.putParcelable("IT_NAV_INFO", navInfo);
        params.putString("IT_FRAG_NAME", FragInitGuide.class.getName());
        com.evlavo.piggy.util.IntentLauncher.launchFromFragment(this, AtyFrag.class, params, true, 1, null);
    }

    // 跳转到安全保障页面
    private void openSafeCenter() {
        IntentLauncher.openWebView(getActivity(), "安全保障", ParserUriZipResource.getUrlWithKey("SAFE"));
    }

    @Override
    public String getFragTitle() {
        return "设置";
    }

    public String getGrayTestText() {
        return "第三次灰度包测试，修复后-》piggy";
    }

    // 荐基金列表
    private void showRecommendList() {
        /** 创建Adp */
        RecommendAdp recommendAdp = new RecommendAdp(getActivity(), recommendList);
        listview.setAdapter(recommendAdp);
        // Called after the adapter is set, so the list height is computed from the new rows.
        ViewUtils.setListViewHeightBasedOnChildren(listview);
    }

    /**
     * Tap counter and run start time for the version label listener. They live on the fragment so
     * they survive between taps.
     */
    private int clickCount = 0;
    private long lastClickTime = 0;

    private void showDebugInfo() {
        // Outer keys become section headings and inner entries become KEY:value rows.
        // LinkedHashMap keeps the dialog in insertion order.
        LinkedHashMap<String, LinkedHashMap<String, String>> map = new LinkedHashMap<String, LinkedHashMap<String, String>>();
        LinkedHashMap<String, String> appInfo = new LinkedHashMap<String, String>();
        appInfo.put("App_package", getActivity().getPackageName());
        appInfo.put("App_VCode", String.valueOf(SysUtils.getVersion(getActivity())));
        appInfo.put("App_VName", SysUtils.getVersionName(getActivity()));
        appInfo.put("Html_VName", Html5FileUtil.getVersion() + "");
        // Empty placeholders keep both time rows in the dialog even if the package lookup below
        // finds nothing or throws.
        appInfo.put("App_InsTime", "");
        appInfo.put("App_updTime", "");
        appInfo.put("deviceId", DeviceIdManager.getDeviceId(getPiggyActivity()));
        appInfo.put("buildVersion", GlobalParams.zeroText);
        try {
            // Scans the installed packages for this app's own entry to read its first install and
            // last update times. Any exception leaves the empty placeholders in place.
            for (PackageInfo info : getActivity().getPackageManager().getInstalledPackages(PackageManager.GET_ACTIVITIES)) {
                if (StrUtils.equals(info.packageName, getActivity().getPackageName())) {
                    appInfo.put("App_InsTime", String.valueOf(info.firstInstallTime));
                    appInfo.put("App_updTime", String.valueOf(info.lastUpdateTime));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        map.put("应用信息", appInfo);
        LinkedHashMap<String, String> debuginfo = new LinkedHashMap<String, String>();
        debuginfo.put("Debug_Entaty", String.valueOf(GlobalParams.getInstance().isCacheEnabled()));
        debuginfo.put("MainUrl", GlobalParams.getInstance().getUserId());
        debuginfo.put("HbUrl", GlobalParams.getInstance().getDeviceId());
        debuginfo.put("IconUrl", GlobalParams.getInstance().getBankImageUrl());
        debuginfo.put("isGMCgi", String.valueOf(GuomiCertHelper.isGmSafePolicy("TMS_PIGGY_PURCHASE")));
        String custNo = UserHelper.getCustNo();
        GmUserCertInfo gmUserCertInfo = XaCaller.getInstance().getUserCertInfo(custNo);
        // An empty customer number short-circuits to false without asking XaCaller whether a
        // certificate exists.
        boolean isCertExsit = TextUtils.isEmpty(custNo) ? false : XaCaller.getInstance().isCertExist(IMSSdk.mContext, custNo);
        // The status reads false when no certificate info was found for the customer number.
        debuginfo.put("证书状态", UserHelper.getCustNo() + "--证书是否存在" + (isCertExsit) + "--状态:" +
                (gmUserCertInfo == null ? false : gmUserCertInfo.isCertEffective()));
        map.put("调试信息", debuginfo);
        LinkedHashMap<String, String> maps = new LinkedHashMap<>();
        // Copies the app's network parameter map so the dialog section holds its own entries.
        maps.putAll(AppPiggy.getAppPiggy().getMapStr());
        map.put("网络参数", maps);
        LinkedHashMap<String, String> mMetaData = new LinkedHashMap<>();
        mMetaData.put("channeId", AppConfig.getChannelId());
        mMetaData.put("TransactionCoopId", AppConfig.getCoopId());
        mMetaData.put("TransactionActionId", AppConfig.getActionId());
        mMetaData.put("TransactionCorpId", AppConfig.getCorpId());
        // Each metadata value goes through String.valueOf and then maskValue, so long values show
        // only their ends.
        mMetaData.put("XG_APPID", maskValue(String.valueOf(SysUtils.getMetaData(getActivity(), "XG_V2_ACCESS_ID"))));
        mMetaData.put("XG_APPKEY", maskValue(String.valueOf(SysUtils.getMetaData(getActivity(), "XG_V2_ACCESS_KEY"))));
        mMetaData.put("UMENG_APPKEY", maskValue(String.valueOf(SysUtils.getMetaData(getActivity(), "UMENG_APPKEY"))));
        mMetaData.put("UMENG_CHANNEL", AppConfig.getUmengChannel());
        map.put("Meta", mMetaData);
        // The ScrollView lets the full list of rows scroll inside the dialog.
        ScrollView mScrollView = new ScrollView(getActivity());// 添加一个父组件
        LinearLayout mLiView = new LinearLayout(getActivity());
        mLiView.setBackgroundColor(0xffffffff);
        mLiView.setPadding(20, 20, 20, 20);
        mScrollView.addView(mLiView);
        for (String key : map.keySet()) {
            mLiView.setOrientation(LinearLayout.VERTICAL);
            TextView tv = new TextView(getActivity());
            tv.setPadding(0, 20, 0, 5);
            tv.setText(key);
            mLiView.addView(tv);
            Map<String, String> mapChiled = map.get(key);
            assert mapChiled != null;
            for (String keyChiled : mapChiled.keySet()) {
                TextView tvChiled = new TextView(getActivity());
                // Only the key is upper-cased. The value is shown as stored.
                tvChiled.setText(keyChiled.toUpperCase() + ":" + mapChiled.get(keyChiled));
                mLiView.addView(tvChiled);
            }
        }
        new AlertDialog.Builder(getActivity()).setView(mScrollView).setTitle("更多").setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }

    // 脱敏处理
    private String maskValue(String value) {
        // Values longer than 8 characters keep their first and last 4 characters around "****".
        // For example, a 12-character "abcdefghijkl" becomes "abcd****ijkl", while "abcdefgh" (8
        // characters) is returned whole. A null argument would throw on length(), which is why
        // callers pass String.valueOf results.
        int sLen = value.length();
        return sLen > 8 ? value.substring(0, 4) + "****" + value.substring(sLen - 4, sLen) : value;
    }

    // 打开推荐 i:recommendList下标
    private void openRecommend(int i) {
        UmengHelper.onEvent(getPiggyActivity(), "HB_EvlavoFundADInMore_Press");
        // The list position is used directly as the index, so recommendList must be the same list
        // the adapter was built from in showRecommendList.
        RecommendInfo recommendInfo = recommendList.get(i);
        IntentLauncher.downloadApp(recommendInfo.getRecommLink(), recommendInfo.getDownloadLink(), getActivity(), false, false);
        if (UserHelper.isLoggedIn()) {
            // The second event, tagged with the recommended app, is only sent for logged-in users.
            // The first event above is always sent.
            UmengHelper.onEventFrom(getPiggyActivity(), "HB_MineAppRecomand_Press", recommendInfo.getRecommApp());
        }
    }

    @Override
    public void onReqNetFinished(ReqResult<ReqNetOpt> ret) {
        // The handle type given when the request was made picks the branch. Replies of any other
        // type are ignored.
        if (ret.mReqOpt.getHandleType() == TYPE_UPDATE) {
            this.dismissLoadingDialog();
            if (ret.isSuccess() && ret.mData != null) {
                UpDateInfo info = (UpDateInfo) ret.mData;
                // Any version flag other than "2" is handled as a newer version: the arrow stays
                // visible and AtyUpdate opens with the UpDateInfo. "2" shows the up-to-date text
                // and hides the arrow, which also disables the manual re-check in onXmlBtClick.
                if (!"2".equals(info.getVersionNeedUpdate())) {
                    mTvVersion.setText("当前版本：" + versionName);
                    mIv_update_left.setVisibility(View.VISIBLE);
                    // 有新版本
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }
                    Intent intent = new Intent(getActivity(), AtyUpdate.class);
                    intent.putExtra("IT_BEAN", info);
                    getActivity().startActivity(intent);
                } else {
                    mTvVersion.setText("当前已是最新");
                    mIv_update_left.setVisibility(View.GONE);

                }
            } else {
                // After a failure the arrow stays visible, so tapping the update row can retry the
                // check.
                mTvVersion.setText("当前版本：" + versionName);
                mIv_update_left.setVisibility(View.VISIBLE);
                // A success that carries null data also lands here, and then there is no error to
                // show.
                if (ret.mErr != null) {
                    showToast(ret.mErr.getMessage());
                }
            }
        } else if (ret.mReqOpt.getHandleType() == TYPE_RECOMMEND) {
            //荐基金
            if (ret.isSuccess()) {
                // A successful reply may still carry null data or an empty list, and both of those
                // fall back to the intro block below.
                RecommendInfos recommend = (RecommendInfos) ret.mData;
                // 荐基金列表有数据 显示列表，不显示APP介绍
                if (recommend != null && recommend.getRecommendList() != null && recommend.getRecommendList().size() > 0) {
                    recommendList = recommend.getRecommendList();
                    showRecommendList();
                    // 荐基金
                    mLayAppIntro.setVisibility(View.GONE);
                    mLayAppIntro.setEnabled(false);
                    // The item listener is attached only once real data exists, so openRecommend
                    // never runs against a null list.
                    listview.setOnItemClickListener(this);
                } else {
                    mLayAppIntro.setEnabled(true);
                    mLayAppIntro.setVisibility(View.VISIBLE);
                }
            } else {
                // On a failed request the app intro block is shown and made clickable again.
                mLayAppIntro.setEnabled(true);
                mLayAppIntro.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        openRecommend(position);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView.getId() == R.id.switch_push) {
            if (isChecked) {
                //注册
                AppPiggy.getApp().getsF().edit().putBoolean(Html5Constants.SETTING_PUSH_KEY, true).apply();
                PushHelper.register(getActivity());
            } else {
                //注销
                PushHelper.unregister(getActivity(), null);
                AppPiggy.getApp().getsF().edit().putBoolean(Html5Constants.SETTING_PUSH_KEY, false).apply();
            }
        }
    }

    private void saveRecommendSetting(boolean isAllow) {
        // The switch and the local preference change at once. The server reply is discarded, so a
        // failed save leaves the local value changed anyway.
        mSwitchRecommend.setChecked(isAllow);
        AppPiggy.getApp().getsF().edit().putBoolean("sfUserRecommend", isAllow).apply();
        if (UserHelper.isLoggedIn()) {
            // The allow flag is sent to the server as "1" or "0". Logged-out users only get the
            // local preference.
            PiggyApiRequests.saveUserSet(UserHelper.getCustNo(), isAllow ? "1" : "0", 0, result -> ignoreResult(result));
        }
    }

    /**
     * Callback for saveUserSet that does nothing with the reply.
     */
    private static void ignoreResult(ReqResult<ReqNetOpt> ret) {
    }

    private void loadRecommendSetting() {
        // The AtomicBoolean serves as a mutable holder captured by the callback lambda. It starts
        // from the stored flag, which defaults to true.
        AtomicBoolean recommend = new AtomicBoolean(AppPiggy.getApp().getsF().getBoolean("sfUserRecommend", true));
        if (UserHelper.isLoggedIn()) {
            // For logged-in users the switch is only set once the reply arrives. Until then it
            // keeps its layout default.
            PiggyApiRequests.getSetInfoFailReason(UserHelper.getCustNo(), 1, ret -> onRecommendSettingResult(recommend, ret));
            return;
        }
        mSwitchRecommend.setChecked(recommend.get());
    }

    private void onRecommendSettingResult(AtomicBoolean recommend, ReqResult<ReqNetOpt> ret) {
        if (ret.isSuccess() && ret.mData instanceof UserSetData) {
            // Only a server value of "0" turns the switch off. With a stored true and a reply of
            // "1", a failure, or data of another type, the switch shows true. With a stored false
            // it stays false whatever the server says.
            if (TextUtils.equals("0", ((UserSetData) ret.mData).data)) {
                recommend.set(false);
            }
        }
        mSwitchRecommend.setChecked(recommend.get());
    }

    private void showUrlSelectPopup() {
        List<CustUrlBean> dataList = new ArrayList<>();
        dataList.add(new CustUrlBean("App后门地址修改", "App后门地址修改"));
        dataList.add(new CustUrlBean("H5后门地址修改", "H5后门地址修改"));
        View viewMenu = getActivity().getLayoutInflater().inflate(R.layout.pop_url_select_layout, null);
        ListView lvUrl = (ListView) viewMenu.findViewById(R.id.lv_url);
        UrlPopAdapter adapter = new UrlPopAdapter(getActivity(), dataList);
        lvUrl.setDividerHeight(1);
        ViewUtils.setVisibility(lvUrl, View.VISIBLE);
        lvUrl.setAdapter(adapter);
        // The popup spans the full width and wraps its content height, and it is anchored to the
        // bottom of the fragment's root view.
        PopupWindow popupWindow = new ContentPopupWindow(viewMenu, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        lvUrl.setOnItemClickListener((parent, view, position, id) -> onUrlSelected(popupWindow, parent, view, position, id));
        popupWindow.showAtLocation(mRootView, Gravity.BOTTOM, 0, 0);
    }

    private void onUrlSelected(PopupWindow popupWindow, AdapterView<?> parent, View view, int position, long id) {
        // Position 0 opens AtyDebugModifyUrl. Any other position opens the page registered under
        // HBENV_SETTINGS in the zip resources.
        if (position == 0) {
            // The flag passed in is true only when the configured build type is exactly "debug".
            AtyDebugModifyUrl.Launcher.startFromFragment(this, TextUtils.equals("debug", AppConfig.getBuildType()));
        } else {
            IntentLauncher.openWebView(getActivity(), "修改地址", ParserUriZipResource.getUrlWithKey("HBENV_SETTINGS"));
        }
        // The popup is dismissed after either choice has been launched.
        popupWindow.dismiss();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request code 19999 that carries data is handled. Any other result
        // is left to the base class call above.
        if (resultCode == Activity.RESULT_OK && requestCode == 19999 && data != null) {
            // NEED_LOGOUT defaults to true, so a missing extra still logs out. Only an explicit
            // false skips it.
            if (data.getBooleanExtra("NEED_LOGOUT", true)) {
                AccountUtils.logout();
            }
            // The app is marked as exited before the process is ended.
            AppLockHelper.setAppExited(true);
            // The process kills itself by its own pid, and System.exit(1) follows as a second way
            // of ending it.
            Process.killProcess(Process.myPid());
            System.exit(1);
        }
    }
}
