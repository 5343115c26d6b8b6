/*
 * Shows the about page: the installed version, an update check whose result can open the update
 * screen, a list of recommended apps or a fallback intro row, and rows that open sharing, the app
 * market, web pages and hosted fragments. stepAllViews wires the views, fills versionName and
 * starts the update request. onReqNetFinished then branches on handle type to set the version
 * text, the indicator and the recommend list. Both hidden tap gestures share one counter and
 * timestamp. In QA mode they open a URL editor, or a dialog of app, network and metadata values
 * built by showDebugInfo.
 */
package com.evlavo.piggy.frag;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.evlavo.analytics.device.DeviceIdHelper;
import com.evlavo.config.AppConfig;
import com.evlavo.datalib.entity.RecommendInfo;
import com.evlavo.datalib.entity.RecommendInfos;
import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.fund.net.util.UrlUtils;
import com.evlavo.h5.H5Manager;
import com.evlavo.h5.h5config.H5UrlConfig;
import com.evlavo.lib.utils.MarketUtils;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.lib.utils.SysUtils;
import com.evlavo.piggy.adapter.RecommendAdp;
import com.evlavo.piggy.aty.AtyFrag;
import com.evlavo.piggy.aty.AtyUpdate;
import com.evlavo.android.modifyurl.AtyDebugModifyUrl;
import com.evlavo.piggy.data.GlobalParams;
import com.evlavo.piggy.data.PiggyApiRequests;
import com.evlavo.piggy.data.UserHelper;
import com.evlavo.piggy.base.AbsPiggyNetFrag;
import com.evlavo.piggy.component.AppPiggy;
import com.evlavo.piggy.entity.NavInfo;
import com.evlavo.share.entity.ShareEntity;
import com.evlavo.piggy.entity.UpDateInfo;
import com.evlavo.piggy.util.IntentLauncher;
import com.evlavo.piggy.help.UmengHelper;

import evlavo.android.piggy.R;
import evlavo.android.piggy.jni.DesUtil;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 关于我们页面(版本更新、分享、投诉建议等)
 */
public class FragAboutUs extends AbsPiggyNetFrag implements AdapterView.OnItemClickListener {
	/**
	 * Installed version name. showVersion sets it before the update request is sent, so the
	 * response handler can already show it.
	 */
	private String versionName;
	/**
	 * Handle types route each response in onReqNetFinished; HANDLE_UPDATE marks the update check.
	 */
	private static final int HANDLE_UPDATE = 1;

	@BindView(R.id.lay_acct_app_intro)
	LinearLayout mLayAppIntro;
	@BindView(R.id.tv_update_version)
	TextView mTvVersion;
	private static final int HANDLE_RECOMMEND = 2;
	@BindView(R.id.list)
	ListView listview;
	/**
	 * Set only from a non-empty recommend response. openRecommend indexes it by list position,
	 * which lines up with the rows because this same list feeds the adapter.
	 */
	private List<RecommendInfo> recommendList = null;

	@BindView(R.id.tv_current_version)
	TextView mTvCurrentVersion;

	@BindView(R.id.iv_update_left)
	ImageView mIv_update_left;
	@BindView(R.id.lay_contact_us)
	RelativeLayout mLay_contact_us;
	@BindView(R.id.diver_contact_us)
	View mDiver_contact_us;
	@BindView(R.id.test_bugly)
	TextView testBugly;
	@BindView(R.id.test_so)
	TextView testSo;


	/**
	 * For the update check, every outcome except an up-to-date answer leaves the left indicator
	 * visible. That visible indicator is what lets a later tap on the update row check again.
	 */
	@Override
	public void onReqNetFinished(ReqResult<ReqNetOpt> reqResult) {
		if (reqResult.mReqOpt.getHandleType() == HANDLE_UPDATE) {
			hideLoading();
			if (reqResult.isSuccess()) {
				UpDateInfo mData = (UpDateInfo) reqResult.mData;
				// A non-null body whose flag is not "2" counts as an update: flag "1" shows the
				// version text and opens the update screen with the bean. A null body or flag "2"
				// shows the up-to-date text and hides the indicator.
				if (mData != null && !"2".equals(mData.getVersionNeedUpdate())) {
					mTvVersion.setText("当前版本：" + versionName);
					mIv_update_left.setVisibility(View.VISIBLE);
					// The launch is skipped once the host activity is gone or finishing.
					if (getActivity() != null && !getActivity().isFinishing()) {
						Intent it = new Intent(getActivity(), AtyUpdate.class);
						it.putExtra("IT_BEAN", mData);
						getActivity().startActivity(it);
					}
				} else {
					mTvVersion.setText("当前已是最新");
					mIv_update_left.setVisibility(View.GONE);
				}
			} else {
				mTvVersion.setText("当前版本：" + versionName);
				mIv_update_left.setVisibility(View.VISIBLE);
				showToast(reqResult.mErr.getMessage());
			}

		} else if (reqResult.mReqOpt.getHandleType() == HANDLE_RECOMMEND) {
			if (reqResult.isSuccess()) {
				RecommendInfos mData = (RecommendInfos) reqResult.mData;
				// A non-empty list replaces the static intro row, which is also disabled so it
				// cannot be clicked under the list. An empty, null or failed result brings that
				// row back.
				if (mData != null && mData.getRecommendList() != null && mData.getRecommendList().size() > 0) {
					recommendList = mData.getRecommendList();
					initRecommendList();
					mLayAppIntro.setVisibility(View.GONE);
					mLayAppIntro.setEnabled(false);
					listview.setOnItemClickListener(this);
				} else {
					mLayAppIntro.setEnabled(true);
					mLayAppIntro.setVisibility(View.VISIBLE);
				}
			} else {
				mLayAppIntro.setEnabled(true);
				mLayAppIntro.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public String getTitle() {
		return "关于我们";
	}

	@Override
	protected int getFragLayoutId() {
		return R.layout.frag_more;
	}

	/**
	 * Shared by both tap handlers below, so taps on the icon and on the version label add to the
	 * same run.
	 */
	private int clickCount = 0;
	private long lastClickTime = 0;

	@Override
	protected void stepAllViews(View root, Bundle savedInstanceState) {
		TextView tv_version_sign = (TextView) root.findViewById(R.id.tv_version_sign);
		showVersion();
		ImageView ipChange = (ImageView) root.findViewById(R.id.ivipChange);
		ipChange.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				if(GlobalParams.getInstance().isQaMode()){
					AtyDebugModifyUrl.Launcher.startFromFragment(FragAboutUs.this, AppConfig.isDebugMode());
				}
				return true;
			}
		});

		ipChange.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The window is measured from the first tap of a run, since lastClickTime only
				// moves on reset. Taps at 0 ms and 1900 ms count 1 and 2, but one at 2100 ms
				// starts over at 1, so ten taps must fall within 2000 ms of the first.
				if (System.currentTimeMillis() - lastClickTime > 2000) {
					lastClickTime = System.currentTimeMillis();
					clickCount = 1;
				} else {
					clickCount++;
				}
				// After launching, the count goes back to 1, so nine more quick taps are needed to
				// trigger it again. Outside QA mode the count still climbs but nothing opens.
				if (clickCount == 10 && GlobalParams.getInstance().isQaMode()) {
					AtyDebugModifyUrl.Launcher.startFromFragment(FragAboutUs.this, AppConfig.isDebugMode());
					clickCount = 1;
				}
			}
		});

		tv_version_sign.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View view) {
				if (GlobalParams.getInstance().isQaMode()) {
					showDebugInfo();
				}
				return true;
			}
		});

		tv_version_sign.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				if (System.currentTimeMillis() - lastClickTime > 2000) {
					lastClickTime = System.currentTimeMillis();
					clickCount = 1;
				} else {
					clickCount++;
				}
				// Like the icon handler, ten taps here show the info dialog only in debug builds.
				if (clickCount == 10 && GlobalParams.getInstance().isQaMode()) {
					showDebugInfo();
					clickCount = 1;
				}
			}
		});
		// Sent after showVersion, so versionName is set by the time the response arrives.
		PiggyApiRequests.checkUpdate(HANDLE_UPDATE, this);

		// Logged-out users get neither the contact row nor its divider.
		if(!UserHelper.isLoggedIn()){
			mLay_contact_us.setVisibility(View.GONE);
			mDiver_contact_us.setVisibility(View.GONE);
		}
		// The two test rows are visible only in QA mode.
		testBugly.setVisibility(GlobalParams.getInstance().isQaMode() ? View.VISIBLE : View.GONE);

		testBugly.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Toast.makeText(getActivity(), getTestLabel(), Toast.LENGTH_SHORT).show();
			}
		});

		testSo.setVisibility(GlobalParams.getInstance().isQaMode() ? View.VISIBLE : View.GONE);
		testSo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DesUtil jiaMi = new DesUtil();
				Toast.makeText(getActivity(), jiaMi.getString(), Toast.LENGTH_SHORT).show();
			}
		});

	}

	public String getTestLabel(){
		return "第三次灰度包测试，修复后-》piggy";
	}


	private void showVersion() {
		versionName = SysUtils.getVersionName(getActivity());
		mTvCurrentVersion.setText("当前版本:"+versionName);
	}

	/**
	 * Handles the row taps declared in the layout, then returns the superclass result, so the base
	 * fragment still sees every click.
	 */
	@Override
	public boolean onXmlBtClick(View v) {
		switch (v.getId()) {
		case R.id.lay_acct_app_intro:
			UmengHelper.onEvent(getSafeContext(), "HB_EvlavoFundADInMore_Press");
			IntentLauncher.downloadApp("evlavo.android.palmfund", "http://m.fundapp.example/zsjjandroid/index.htm", getActivity(), false, false);
			break;
		case R.id.lay_share_app:
			shareApp();
			break;
		
		case R.id.lay_acct_update:
			// Re-checking is allowed only while the indicator is visible, which means the last
			// check found an update or failed.
			if (mIv_update_left.getVisibility() == View.VISIBLE) {
				PiggyApiRequests.checkUpdate(HANDLE_UPDATE, this);
				showProgressMsg("努力检查中");
			}
			break;
		case R.id.lay_give_praise:
			MarketUtils.launchAppMarket(getActivity(), getActivity().getPackageName());
			break;
		case R.id.lay_acct_wel:
			openInitGuide();
			break;
		case R.id.lay_acct_safe:
			openSafety();
			break;
		case R.id.lay_contact_us:
			openContactUs();
			break;
		case R.id.lay_complaint:
			IntentLauncher.openWebViewPage(getActivity(), "投诉建议", "https://zt.fundapp.example/subject/tzztscllc/", true, -1);
			break;
			//隐私政策引导
		case R.id.tv_user_private:
			IntentLauncher.openWebView(this, "示例基金隐私政策指引", UrlUtils.buildUrl(AppConfig.getMztUrl(), "/subject/zjh5/agreement201601/hmjjyszczy.html"));
			break;
		case R.id.lay_about_evlavo:
			IntentLauncher.openWebViewPage(getActivity(), "关于示例", H5UrlConfig.getUrl("ABOUT_US"), true, -1);
			break;
		default:
			break;
		}
		return super.onXmlBtClick(v);
	}

	/**
	 * Builds a share entry from a fixed link, title, description and the launcher icon, and opens
	 * the app-wide share dialog with it.
	 */
	private void shareApp() {
		String url = "https://trade.fundtrade.example/acs/mzt/cxgfx1911/index.html";
		String title = "为什么选择储蓄罐？";
		String description = "极简投资，轻松生活";
		Bitmap bitmap = BitmapFactory.decodeResource(getResources(), com.umeng.R.drawable.ic_launcher);
		ShareEntity shareEntity = new ShareEntity(title, description, url, bitmap);
		AppPiggy.getAppPiggy().getShareHelper().showShareDialog(getActivity(), shareEntity, null, "设置");
	}

	/***
	* 跳转到联系我们
	*/
	private void openContactUs() {
		// The generic fragment host picks which fragment to show from the class name stored under
		// IT_FRAG_NAME.
		NavInfo navInfo = new NavInfo(0, 0);
		Bundle bd = new Bundle();
		bd.putParcelable("IT_NAV_INFO", navInfo);
		bd.putString("IT_FRAG_NAME", FragContactUs.class.getName());
		IntentLauncher.launchFromObject(this, AtyFrag.class, bd, true, 1, null);
	}

	private void openInitGuide() {
		NavInfo navInfo = new NavInfo(0, 0);
		Bundle bd = new Bundle();
		bd.putParcelable("IT_NAV_INFO", navInfo);
		bd.putString("IT_FRAG_NAME", FragInitGuide.class.getName());
		IntentLauncher.launchFromObject(this, AtyFrag.class, bd, true, 1, null);
	}
	
	private void openSafety(){
		IntentLauncher.openWebView(getActivity(), "安全保障", H5UrlConfig.getUrl("SAFE"));
	}

	private void initRecommendList() {
		RecommendAdp adapter = new RecommendAdp(getActivity(), recommendList);
		listview.setAdapter(adapter);
	}

	/**
	 * Collects four sections into insertion-ordered maps, so the dialog lists sections and rows in
	 * the order they are put. It then renders each section title followed by KEY:value rows in one
	 * vertical layout inside a scroll view.
	 */
	@SuppressLint("NewApi")
	private void showDebugInfo() {
		Map<String, Map<String, String>> allDatas = new LinkedHashMap<String, Map<String, String>>();
		Map<String, String> map = new LinkedHashMap<String, String>();
		map.put("App_package", getActivity().getPackageName());
		map.put("App_VCode", String.valueOf(SysUtils.getVersion(getActivity())));
		map.put("App_VName", SysUtils.getVersionName(getActivity()));
		map.put("Html_VName", "" + H5Manager.getHtmlVersion());
		// Install and update times start empty, so their rows keep their place and stay blank when
		// the package scan finds nothing or throws.
		map.put("App_InsTime", "");
		map.put("App_updTime", "");
		map.put("deviceId", DeviceIdHelper.getDeviceId(getSafeContext()));
		map.put("buildVersion", GlobalParams.zeroText);
		try {
			// Scans the installed packages for this app's own package name to read its first
			// install and last update times.
			List<PackageInfo> list = getActivity().getPackageManager().getInstalledPackages(1);
			for (int i = 0; i < list.size(); i++) {
				PackageInfo pi = list.get(i);
				boolean isA = StrUtils.equals(pi.packageName, getActivity().getPackageName());
				if (isA) {
					map.put("App_InsTime", String.valueOf(pi.firstInstallTime));
					map.put("App_updTime", String.valueOf(pi.lastUpdateTime));
				}
				}
		} catch (Exception e) {
		}
		allDatas.put("应用信息", map);
		map = new LinkedHashMap<String, String>();
		map.put("Debug_Entaty", String.valueOf(GlobalParams.getInstance().isCacheEnabled()));
		map.put("MainUrl", GlobalParams.getInstance().getUserId());
		map.put("HbUrl", GlobalParams.getInstance().getDeviceId());
		map.put("IconUrl", GlobalParams.getInstance().getBankImageUrl());
		allDatas.put("调试信息", map);

		map = new LinkedHashMap<String, String>();
		map.putAll(AppPiggy.getAppPiggy().getMapStr());
		allDatas.put("网络参数", map);

		map = new LinkedHashMap<String, String>();
		map.put("channeId", AppConfig.getChannelId());
		map.put("TransactionCoopId", AppConfig.getCoopId());
		map.put("TransactionActionId", AppConfig.getActionId());
		map.put("TransactionCorpId", AppConfig.getCorpId());
		// Metadata values pass through maskMiddle before they are displayed.
		map.put("XG_APPID", maskMiddle(String.valueOf(SysUtils.getMetaData(getActivity(), "XG_V2_ACCESS_ID"))));
		map.put("XG_APPKEY", maskMiddle(String.valueOf(SysUtils.getMetaData(getActivity(), "XG_V2_ACCESS_KEY"))));
		map.put("UMENG_APPKEY", maskMiddle(String.valueOf(SysUtils.getMetaData(getActivity(), "UMENG_APPKEY"))));
		map.put("UMENG_CHANNEL", AppConfig.getUmengChannel());
		allDatas.put("Meta", map);

		ScrollView sv = new ScrollView(getActivity());
        LinearLayout lay = new LinearLayout(getActivity());
		lay.setBackgroundColor(0xFFFFFFFF);
		lay.setPadding(20, 20, 20, 20);
        sv.addView(lay);

		TextView tx;

        for (String key : allDatas.keySet()) {
            lay.setOrientation(LinearLayout.VERTICAL);
            tx = new TextView(getActivity());
            tx.setPadding(0, 20, 0, 5);
            tx.setText(key);
            lay.addView(tx);

			map = allDatas.get(key);
            for (String ty : map.keySet()) {
                tx = new TextView(getActivity());
                // Keys are upper-cased only for display; the maps keep the original case.
                tx.setText(ty.toUpperCase() + ":" + map.get(ty));
                lay.addView(tx);
            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(sv);
        builder.setTitle("更多");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

	// 长度超过8时只保留首尾各4位
	private String maskMiddle(String origin) {
		if (origin.length() > 8) {
			int endPoint = origin.length();
			return origin.substring(0, 4) + "****" + origin.substring(endPoint - 4, endPoint);
		}
		return origin;
	}

	/**
	 * Logs the tap and opens the download flow for the tapped entry. A second event carrying the
	 * app name is logged only for logged-in users.
	 */
	private void openRecommend(int position) {
		UmengHelper.onEvent(getSafeContext(), "HB_EvlavoFundADInMore_Press");
		RecommendInfo info = recommendList.get(position);
		IntentLauncher.downloadApp(info.getRecommLink(), info.getDownloadLink(), getActivity(), false, false);
		if(UserHelper.isLoggedIn()) UmengHelper.onEventWithValue(getSafeContext(), "HB_MineAppRecomand_Press", info.getRecommApp());
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		openRecommend(position);
	}
}
