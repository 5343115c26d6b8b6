/*
 * Confirmation step before buying a robot portfolio, fed product, ratio info and signed flag from
 * its arguments. When already signed it reloads the ratio config by the product's protocol number.
 * The callback turns each type's investment ratio into whole-number percentages and fund counts,
 * and only then renders. When not signed it renders the ratioInfo it was given. Rendering builds a
 * share summary, a strategy link, a high-risk tip, an agreement checkbox whose state enables the
 * next button, and an expandable list of all funds. Next opens FragRobotBuy for a result, and an
 * OK result closes this page.
 */
package com.evlavo.piggy.frag;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.evlavo.android.lib.annotation.Viewject;
import com.evlavo.android.lib.annotation.ViewInjector;
import com.evlavo.datalib.api.PiggyRequester;
import com.evlavo.datalib.entity.FundInnerConfig;
import com.evlavo.datalib.entity.RatioBean;
import com.evlavo.datalib.entity.RatioConfigItemInfo;
import com.evlavo.datalib.entity.RobotUserRatioProduct;
import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.fund.net.interfaces.IReqNetFinished;
import com.evlavo.h5.h5config.H5Constants;
import com.evlavo.h5.h5config.H5UrlConfig;
import com.evlavo.lib.utils.CompatibleUtil;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.lib.utils.SysUtils;
import com.evlavo.lib.utils.TradeUtils;
import com.evlavo.piggy.adapter.FundListExpandAdapter;
import com.evlavo.piggy.aty.AtyFrag;
import com.evlavo.piggy.aty.AtyWebView;
import com.evlavo.piggy.base.AbsPiggyNetFrag;
import com.evlavo.piggy.frag.cxg20.RatioInfoHelper;
import com.evlavo.piggy.html5.util.TradeH5Dispatcher;
import com.evlavo.piggy.lib.ColorClickSpan;
import com.evlavo.piggy.util.IntentLauncher;

import evlavo.android.piggy.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 确认服务协议
 * 
 *
 */
public class FragRobotConfirm extends AbsPiggyNetFrag {

	/**
	 * Injected by ViewInjector.injectFragment in stepAllViews, so these fields are null until
	 * then.
	 */
	@Viewject(viewId = R.id.tvGoldRatio)
	TextView goldRatioView;

	@Viewject(viewId = R.id.tvBalance)
	TextView balanceView;

	@Viewject(viewId = R.id.tvRiskStatus)
	TextView riskStatusView;

	@Viewject(viewId = R.id.cb_bindcard)
	CheckBox bindCardCheck;

	@Viewject(viewId = R.id.btn_next)
	Button nextButton;

	@Viewject(viewId = dalravex.R.id.expanded_menu)
	ExpandableListView fundListView;

	@Viewject(viewId = R.id.tvStrategy)
	TextView strategyView;

	@Viewject(viewId = R.id.tvRiskSign)
	TextView riskSignView;
	

	/**
	 * Non-null only while the description overlay is attached to the window, and
	 * dismissRobotDataDes uses this to decide whether to remove it.
	 */
	View robotDataDesView;

	private RatioConfigItemInfo ratioInfo;
	private RobotUserRatioProduct product;
	/* 是否已签署协议 */
	private Boolean isExisting = false;

	@Override
	protected int getFragLayoutId() {
		return R.layout.frag_robot_confirm;
	}

	@Override
	public String getTitle() {
		return "确认服务协议";
	}

	@Override
	protected void stepAllViews(View rootView, Bundle savedInstanceState) {
		ViewInjector.injectFragment(this, rootView);
	}

	@Override
	protected void parseArgment(Bundle arg) {
		super.parseArgment(arg);
		if (arg != null) {
			isExisting = arg.getBoolean("IT_ID", false);
			product = arg.getParcelable("IT_TNTENT_TEMP");
			ratioInfo = arg.getParcelable("IT_ENTITY");
		}
		// Signed case: loading is shown and the ratio is fetched again. If product or its protocol
		// number is missing, no request is sent and refreshViews is not called here.
		if(isExisting) {
			showLoading();
			if (product != null && !StrUtils.isEmpty(product.getProtocolNo())) {
				requestRatioInfo(null, product.getProtocolNo());
			}
		}else {
			refreshViews();
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// showAgreement also runs from refreshViews, and each run rebuilds the checkbox text and
		// replaces its listener.
		showAgreement();
	}

	private void requestRatioInfo(String capitalMode, String cfpNo) {
		
		// Uses its own anonymous callback, so this fragment's empty onReqNetFinished is not
		// involved. capitalMode is passed as null from the only caller.
		PiggyRequester.queryRatioConfig(capitalMode, cfpNo, "3", 0, new IReqNetFinished() {

			@Override
			public void onReqNetFinished(ReqResult<ReqNetOpt> result) {
				hideLoading();
				// ratioInfo is replaced only on success with data. A failure only hides loading
				// and leaves fields and views as they were.
				if (result.isSuccess() && null != result.mData) {
					ratioInfo = (RatioConfigItemInfo) result.mData;
					
					ArrayList<RatioBean> list = ratioInfo.getProductTypeList();
					for(int i=0;i<list.size();i++) {
						RatioBean bean = list.get(i);
						List<FundInnerConfig> fundList = bean.getFundList() == null ? new ArrayList<FundInnerConfig>() : bean.getFundList();
						// The investment ratio goes through TradeUtils into percent text and is
						// then parsed with Integer.parseInt, so the text it yields must be plain
						// digits.
						String ratio =  TradeUtils.forPercent(""+TradeUtils.toNumberFormat(bean.getInvestmentRatio(),0.0F), "--", true, 0, false);
						int fundProportion = Integer.parseInt(ratio);					
						// Type "1" fills the Zhai fields, "2" the Gu fields and "0" the Other
						// fields. Any other type sets no percentage or count.
						if("1".equals(bean.getRatioType())) {
							ratioInfo.setZhaiPercentage(fundProportion);
							int fundNum = fundList.size();
							ratioInfo.setZhaiNumber(fundNum);
						}else if("2".equals(bean.getRatioType())) {
							ratioInfo.setGuPercentage(fundProportion);
							int fundNum = fundList.size();
							ratioInfo.setGuNumber(fundNum);
						}else if("0".equals(bean.getRatioType())) {
							ratioInfo.setOtherPercentage(fundProportion);
							int fundNum = fundList.size();
							ratioInfo.setOtherNumber(fundNum);
						}
						// 基金列表排序
						Collections.sort(fundList);
					}
					// Runs on the updated ratioInfo before the views read it.
					RatioInfoHelper.prepare(ratioInfo);
					refreshViews();
				}
			}

		});
	}

	private void refreshViews() {
		// The summary goes first because it also builds the strategy and risk text from ratioInfo.
		showRatioSummary();
		showAgreement();
		showFundList();
	}

	private void showRatioSummary() {
		if (ratioInfo != null) {
			// Only positive shares are listed, in the order Gu, Zhai, Other, and joined with " |
			// ". E.g. Gu 60, Zhai 40, Other 0 gives "股票60%  | 债券40%", with a double space because
			// the Gu entry ends in a space.
			ArrayList<String> bespreadList = new ArrayList<String>();
			if (ratioInfo.getGuPercentage() > 0) {
				bespreadList.add("股票" + ratioInfo.getGuPercentage() + "% ");
			}
			if (ratioInfo.getZhaiPercentage() > 0) {
				bespreadList.add("债券" + ratioInfo.getZhaiPercentage() + "%");
			}
			if (ratioInfo.getOtherPercentage() > 0) {
				bespreadList.add("其它" + ratioInfo.getOtherPercentage() + "%");
			}
			StringBuffer buffer = new StringBuffer();
			for (int i = 0; i < bespreadList.size(); i++) {

				buffer.append(bespreadList.get(i));
				if (i < bespreadList.size() - 1) {
					buffer.append(" | ");
				}
			}
			goldRatioView.setText(buffer.toString());
			// When the deviation ratio is empty, balanceView keeps whatever text it already had.
			if (!StrUtils.isEmpty(ratioInfo.getDeviationRatio())) {
				balanceView.setText("偏离约定比例" + TradeUtils.formatToPercent(ratioInfo.getDeviationRatio()));
			}
			showStrategyText();
			// The risk tip is shown only when at least one fund has risk level "5", and
			// riskSignView is not hidden otherwise.
			if (!StrUtils.isEmpty(getHighRiskFundCodes())) {
				showRiskTip();
			}
		}
	}

	/**
	 * Walks every type's fund list and joins the codes of level-"5" funds with ";", e.g. codes A
	 * and B give "A;B". It returns "" when none match. ratioInfo must be non-null.
	 */
	public String getHighRiskFundCodes() {
		String highRiskFundcode = "";
		if (ratioInfo.getProductTypeList() != null) {
			for (RatioBean bean : ratioInfo.getProductTypeList()) {
				if (bean != null && bean.getFundList() != null) {
					for (FundInnerConfig dto : bean.getFundList()) {
						if ("5".equals(dto.getRistLevel())) {
							if (!StrUtils.isEmpty(highRiskFundcode)) {
								highRiskFundcode += ";" + dto.getFundCode();
							} else {
								highRiskFundcode += dto.getFundCode();
							}

						}
					}
				}
			}
		}
		return highRiskFundcode;
	}

	private void showStrategyText() {
		// Strategy text, or "" when it is empty, followed by a link that opens ratioInfo.getUrl().
		// LinkMovementMethod is needed for the span click to be delivered.
		SpannableStringBuilder stringbuilder = new SpannableStringBuilder(
				StrUtils.isEmpty(ratioInfo.getStrategy()) ? "" : ratioInfo.getStrategy());
		SpannableString spannableString = new SpannableString("策略与费率说明");
		spannableString.setSpan(new ColorClickSpan().setListener(new ColorClickSpan.OnSpanClickListener() {
			@Override
			public void onSpanClick(View v) {
				openWebView("策略与费率说明", ratioInfo.getUrl());
			}

		}), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		stringbuilder.append(spannableString);
		strategyView.setText(stringbuilder);
		strategyView.setMovementMethod(LinkMovementMethod.getInstance());
	}

	private void showRiskTip() {
		riskSignView.setVisibility(View.VISIBLE);
		SpannableStringBuilder stringbuilder = new SpannableStringBuilder("配比中存在高风险产品，请充分了解其风险收益特征和投资信息，并自行承诺投资风险 ");
		SpannableString spannableString = new SpannableString("查看详情");
		spannableString.setSpan(new ColorClickSpan().setListener(new ColorClickSpan.OnSpanClickListener() {
			@Override
			public void onSpanClick(View v) {
				// The codes are computed again at click time and appended as the fundCodes query
				// parameter.
				openWebView("风险提示", H5UrlConfig.getUrl("RISK_TIPS") + "?fundCodes="+getHighRiskFundCodes());
			}

		}), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		stringbuilder.append(spannableString);
		riskSignView.setText(stringbuilder);
		riskSignView.setMovementMethod(LinkMovementMethod.getInstance());
	}

	private void showAgreement() {
		// Called from onStart and from the network callback, so getResources is used only while
		// the fragment is attached.
		if (isAdded()) {
			SpannableStringBuilder stringbuilder = new SpannableStringBuilder("我已知晓产品风险、交易规则并根据");
			SpannableString spannableString = new SpannableString(
					getResources().getString(R.string.robot_service_xieyi1));
			spannableString.setSpan(new ColorClickSpan().setListener(new ColorClickSpan.OnSpanClickListener() {
				@Override
				public void onSpanClick(View v) {
					CompatibleUtil.checkboxSpanClickCompatible(bindCardCheck);
					openWebView("", H5UrlConfig.getUrl("ROBOT_AGREEMENT"));
				}

			}), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			stringbuilder.append(spannableString);
			stringbuilder.append("、");

			SpannableString yewuString = new SpannableString(getResources().getString(R.string.robot_yewu_guize1));
			yewuString.setSpan(new ColorClickSpan().setListener(new ColorClickSpan.OnSpanClickListener() {
				@Override
				public void onSpanClick(View v) {
					CompatibleUtil.checkboxSpanClickCompatible(bindCardCheck);
					openWebView("", H5UrlConfig.getUrl("ROBOT_AGREEMENT_OPTIONS"));
				}

			}), 0, yewuString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			stringbuilder.append(yewuString);
			stringbuilder.append("执行交易");

			bindCardCheck.setText(stringbuilder);
			bindCardCheck.setMovementMethod(LinkMovementMethod.getInstance());
			// The next button's enabled state follows the checkbox from here on. Before any
			// change, the state comes from the layout.
			bindCardCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					nextButton.setEnabled(isChecked);
				}

			});
		}
	}

	private void showFundList() {
		if (ratioInfo != null) {
			fundListView.setGroupIndicator(null);
			
			List<String> groupList = new ArrayList<String>();
			groupList.add("以下持仓基金，分红方式将被修改为红利再投资");
			
			List<List<FundInnerConfig>> childList = new ArrayList<List<FundInnerConfig>>();
			// Funds from every product type are flattened into one child list under a single
			// header.
			int size = ratioInfo.getProductTypeList() == null ? 0 : ratioInfo.getProductTypeList().size();
			List<FundInnerConfig> fundList = new ArrayList<FundInnerConfig>();
			if (size > 0) {
				for(RatioBean bean : ratioInfo.getProductTypeList()){
					if(bean.getFundList() != null && bean.getFundList().size() >0){
						fundList.addAll(bean.getFundList());
					}
				}
			}
			// With no funds at all, no adapter is set and visibility is left unchanged. The list
			// is hidden only when ratioInfo is null.
			if(fundList != null && fundList.size() > 0){
				childList.add(fundList);
				FundListExpandAdapter exAdapter = new FundListExpandAdapter(getHostActivity(), groupList, childList);
				fundListView.setAdapter(exAdapter);
				
				fundListView.setVisibility(View.VISIBLE);
			}
			
		} else {
			fundListView.setVisibility(View.GONE);
		}
	}

	@Override
	public boolean onXmlBtClick(View v) {
		// Rapid repeat taps are ignored, but super still receives every click.
		if (!SysUtils.isFastClick()) {
			switch (v.getId()) {
			case R.id.btn_next:
				goToBuy();
				break;
			case R.id.iv_robot_data_des_close:
				dismissRobotDataDes();
				break;
			case R.id.ivFenHongTips:
				// The page key is looked up in H5Constants.PAGE_MAP and shown through
				// TradeH5Dispatcher as a popup tip.
				TradeH5Dispatcher.dispatch(getHostActivity(), false, "POPUP_TIP", "", "", H5Constants.PAGE_MAP.get("RA_QA_BONUS"));
				break;
			case R.id.tvBalance:
				TradeH5Dispatcher.dispatch(getHostActivity(), false, "POPUP_TIP", "", "", H5Constants.PAGE_MAP.get("RA_QA_EQUILIBRIUM"));
				break;
			}
		}
		return super.onXmlBtClick(v);
	}

	@Override
	public void onReqNetFinished(ReqResult<ReqNetOpt> arg0) {
	}

	private void showRobotDataDes(String title, String desText) {
		WindowManager.LayoutParams windowParams = new WindowManager.LayoutParams();
		// NOT_FOCUSABLE with NOT_TOUCH_MODAL lets touches outside the overlay reach the activity
		// below.
		windowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
		windowParams.format = PixelFormat.TRANSLUCENT;
		windowParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;

		robotDataDesView = LayoutInflater.from(getActivity()).inflate(R.layout.lay_robot_data_des, null);
		TextView titleTextView = (TextView) robotDataDesView.findViewById(R.id.tv_robot_des_title);
		TextView desTextView = (TextView) robotDataDesView.findViewById(R.id.tv_robot_data_des_text);
		desTextView.setText(desText);
		titleTextView.setText(title);
		// Added straight to the activity's WindowManager, so it must be removed through removeView
		// in dismissRobotDataDes.
		getActivity().getWindowManager().addView(robotDataDesView, windowParams);
	}

	private void dismissRobotDataDes() {
		// The null checks make a second dismiss, or a dismiss after the activity is gone, do
		// nothing.
		if (robotDataDesView != null && getActivity() != null) {
			getActivity().getWindowManager().removeView(robotDataDesView);
			robotDataDesView = null;
		}
	}
	
	protected void openWebView(String title, String htmUrl) {
		Bundle b = new Bundle();
		b.putString("IT_NAME", title);
		b.putString("IT_URL", htmUrl);
		// Launched for a result with request code 1, so an OK from the web page also closes this
		// page in onActivityResult.
		IntentLauncher.launchFromObject(this, AtyWebView.class, b, true, 1, null);
	}
	
	private void goToBuy() {
		Bundle arg = new Bundle();
		arg.putParcelable("IT_TNTENT_TEMP", product);
		arg.putParcelable("IT_ENTITY", ratioInfo);
		arg.putBoolean("IT_ID", isExisting);
		arg.putString("IT_FRAG_NAME", FragRobotBuy.class.getName());
		// Passes on the same three values this page received, with ratioInfo possibly replaced by
		// the reloaded config.
		IntentLauncher.launchFromObject(this, AtyFrag.class, arg, true, 1, null);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// An OK from the buy step closes this page, and FragRobotAgreement then closes on the OK
		// passed back to it.
		if (resultCode == Activity.RESULT_OK) {
			closePage(false, null);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

}
