/*
 * Agreement page shown in the base web view. parseArgment keeps the signed flag, ratio info and
 * product, then forces the agreement URL into the args before the base class reads them. If the
 * cached user ratio already marks robot trading as "1", the page opens the confirm step at once
 * and finishes its host. Otherwise the confirm button opens FragRobotConfirm inside AtyFrag with
 * the same three values, and an OK result from there closes this page.
 */
package com.evlavo.piggy.frag;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.evlavo.datalib.entity.RatioConfigItemInfo;
import com.evlavo.datalib.entity.RobotUserRatio;
import com.evlavo.datalib.entity.RobotUserRatioProduct;
import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.h5.h5config.H5UrlConfig;
import com.evlavo.lib.utils.SysUtils;
import com.evlavo.piggy.aty.AtyFrag;
import com.evlavo.piggy.base.AbsFragWebView;
import com.evlavo.piggy.util.IntentLauncher;
import com.evlavo.piggy.data.PiggyDataCache;

import evlavo.android.piggy.R;

/**
 * 服务协议
 * 
 *
 */
public class FragRobotAgreement extends AbsFragWebView {

	Button btnSure;
	/* 是否已签署协议 */
	private Boolean isExisting = false;
	/**
	 * The URL is resolved once when the instance is created, and the same value feeds both
	 * parseArgment and getArgsBundle.
	 */
	private String agreementUrl = H5UrlConfig.getUrl("ROBOT_AGREEMENT");
	private RatioConfigItemInfo ratioInfo;
	private RobotUserRatioProduct product;

	@Override
	protected int getFragLayoutId() {
		return R.layout.frag_robot_agreement;
	}

	@Override
	protected void stepAllViews(View rootView, Bundle savedInstanceState) {
		super.stepAllViews(rootView, savedInstanceState);
		// Turns off the base class's refreshLayout for this page.
		refreshLayout.setEnabled(false);
		btnSure = (Button) rootView.findViewById(R.id.btn_sure);
	}
	
	@Override
	protected void parseArgment(Bundle arg) {
		// Both branches end with IT_URL set, so super.parseArgment always receives the agreement
		// URL. A null bundle is replaced with a new one.
		if (arg != null) {
			isExisting = arg.getBoolean("IT_ID", false);
			ratioInfo = arg.getParcelable("IT_ENTITY");
			product = arg.getParcelable("IT_TNTENT_TEMP");
			arg.putString("IT_URL", agreementUrl);
		} else {
			arg = new Bundle();
			arg.putString("IT_URL", agreementUrl);
		}
		super.parseArgment(arg);
		// Runs after super so the base arguments are parsed even when the page leaves at once.
		jumpIfRobotTrading();
	}

	public boolean isTitleBarVisible() {
		return false;
	}
	
	@Override
	protected Bundle getArgsBundle(Bundle b) {
		super.getArgsBundle(b);
		b.putString("IT_NAME", getResources().getString(R.string.robot_service_xieyi1));
		b.putString("IT_URL", agreementUrl);
		b.putBoolean("IT_TYPE", true);
		return b;
	}

	private void jumpIfRobotTrading() {
		RobotUserRatio userRatio = PiggyDataCache.getInstance().getRatioUser();
		if (userRatio != null) {
			// Only the exact string "1" skips the page. A null cached ratio or any other value
			// keeps it shown.
			if ("1".equals(userRatio.getIsRobotTrade())) {
				goToConfirm();
				// Finishing the host right after the launch means going back from confirm does not
				// return here.
				getHostActivity().finish();
			}
		}
	}
	
	private void goToConfirm() {
		Bundle arg = new Bundle();
		arg.putParcelable("IT_TNTENT_TEMP", product);
		arg.putParcelable("IT_ENTITY", ratioInfo);
		arg.putBoolean("IT_ID", isExisting);
		arg.putString("IT_FRAG_NAME", FragRobotConfirm.class.getName());
		// Launched for a result with request code 1, and the answer arrives in onActivityResult.
		IntentLauncher.launchFromObject(this, AtyFrag.class, arg, true, 1, null);
	}

	@Override
	public boolean onXmlBtClick(View v) {
		// isFastClick filters out rapid repeat taps, but super still gets every click.
		if (!SysUtils.isFastClick()) {
			switch (v.getId()) {
			case R.id.btn_sure:
				goToConfirm();
				break;
			}
		}
		return super.onXmlBtClick(v);
	}

	@Override
	public String getTitle() {
		return getResources().getString(R.string.robot_service_xieyi);
	}

	@Override
	public void onReqNetFinished(ReqResult<ReqNetOpt> result) {

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			// Any OK result closes this page whatever the request code, so a completed confirm and
			// buy chain unwinds through here.
			closePage(false, null);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

}
