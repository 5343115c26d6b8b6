/*
 * A home-list view holder shows the user's total assets and yesterday's income, and an eye control
 * masks both. bindData stores the data and calls setAmountHidden, which picks the logged-out or
 * logged-in layout. For a logged-in user it also saves the choice per customer and renders the
 * total, the income and the unread badge. When masked, the total shows a phrase from a string
 * array and tries to avoid the phrase saved last time. The first masking click posts a popup by
 * the eye icon, and tapping that popup unmasks.
 */
package com.evlavo.piggy.home.assets;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.evlavo.datalib.entity.label.home.HomeAssetInfo;
import com.evlavo.datalib.entity.label.home.HomeAssetInfoExtend;
import com.evlavo.lib.utils.DateUtils;
import com.evlavo.lib.utils.DensityUtils;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.lib.utils.SysUtils;
import com.evlavo.lib.utils.ViewUtils;
import com.evlavo.piggy.component.AppPiggy;
import com.evlavo.piggy.data.UserHelper;
import com.evlavo.piggy.frag.acctnew.AccountStatus;
import com.evlavo.piggy.home.HomeBindHolder;
import com.evlavo.piggy.home.topic.view.ViewInflater;
import com.evlavo.piggy.util.AccountUtils;

import evlavo.android.piggy.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

/**
 * 用户总资产信息
 *
 */
public class AssetHolder extends HomeBindHolder<HomeAssetInfoExtend> {


	@BindView(R.id.iv_unread_msg)
	public ImageView iv_unread_msg;
	@BindView(R.id.cl_login)
	public ConstraintLayout cl_login;
	@BindView(R.id.ll_pro_unlogin)
	public LinearLayout ll_pro_unlogin;
	@BindView(R.id.tv_totalAmt)
	public TextView tv_totalAmt;
	@BindView(R.id.iv_totalAmt_eye)
	public ImageView iv_totalAmt_eye;
	@BindView(R.id.tv_login_register)
	public TextView tv_login_register;
	@BindView(R.id.tv_dayTotalIncome)
	public TextView tv_dayTotalIncome;//昨日收益
	@BindView(R.id.tv_incomeDate)
	public TextView tv_incomeDate;// 收益日期
	@BindView(R.id.label_assets)
	public TextView ctvLabelAssets;
	/**
	 * This holds the last non-null data from bindData. Until it is set, a logged-in user's figures
	 * are not rendered at all.
	 */
	private HomeAssetInfoExtend assetData;
	/**
	 * This is the masking phrase on screen now. It is cleared when the real total or the
	 * logged-out layout is shown, so the next masking picks a phrase afresh.
	 */
	private String hiddenText = "";
	/**
	 * The list is filled once in the constructor from R.array.home_asset_hide_text.
	 */
	private List<String> hiddenTextOptions = new LinkedList<>();
	private PopupWindow eyePopup;


	public AssetHolder(View itemView) {
		super(itemView);
		String[] texts = itemView.getContext().getResources().getStringArray(R.array.home_asset_hide_text);

		hiddenTextOptions.addAll(Arrays.asList(texts));
	}

	@Override
	public void bindData(HomeAssetInfoExtend data) {
		if (data == null) {
			return;
		}
		assetData = data;
		// The click listener is attached to the assets label again on every bind.
		ctvLabelAssets.setOnClickListener(view -> onEyeClick(view));
		setAmountHidden(AccountUtils.isAmountVisible());
	}

	private void onEyeClick(View view) {
		boolean amountVisible = AccountUtils.isAmountVisible();
		// setAmountHidden receives the negation of AccountUtils.isAmountVisible(), read just
		// before the click.
		setAmountHidden(!amountVisible);
		// The flag defaults to true, so the popup appears until the flag is written false below.
		boolean isFirstShow = getPiggy().getsF().getBoolean("SF_FIRST_SHOW_PIGGYINFO_MASK", true);
		// 眼睛提示弹窗只显示一次
		if (!amountVisible && isFirstShow) {
			getPiggy().getHandler().postDelayed(() -> showEyePopup(), 100);
			// commit() writes synchronously, so the flag is stored before this method returns.
			getPiggy().getsF().edit().putBoolean("SF_FIRST_SHOW_PIGGYINFO_MASK", false).commit();
		}
	}

	/**
	 * 设置显示金额
	 */
	public void setAmountHidden(boolean hidden) {
		if (!UserHelper.isLoggedIn()) {
			hiddenText = "";
			cl_login.setVisibility(View.GONE);
			ll_pro_unlogin.setVisibility(View.VISIBLE);
			iv_unread_msg.setVisibility(View.GONE);
		} else {
			cl_login.setVisibility(View.VISIBLE);
			ll_pro_unlogin.setVisibility(View.GONE);
			if (assetData != null) {
				iv_totalAmt_eye.setBackgroundResource(hidden ? R.drawable.eye_closed : R.drawable.eyed);
				// The value is saved as "<custNo>_<hidden>", so the stored choice also records
				// which customer made it.
				AppPiggy.getApp().getsF().edit().putString("SFAmountVisable", UserHelper.getCustNo() + "_" + hidden).commit();
				renderTotalAmount(hidden);
				renderIncome(hidden);
				refreshUnreadBadge();
			}
		}
	}

	private void renderTotalAmount(boolean hide) {
		if (hide) {
			showHiddenText();
		} else {
			setRealTotalAmount();
		}
	}

	private void setRealTotalAmount() {
		hiddenText = "";
		HomeAssetInfo assetInfo = getAssetInfo();
		// There are three cases. An opened account with data shows the formatted total, an
		// unopened account shows "0.00", and an opened account without data shows "--".
		if (AccountStatus.isStateOpened() && assetInfo != null) {
			tv_totalAmt.setText(formatTotal(assetInfo.totalAmt));
		}else if(!AccountStatus.isStateOpened()){
			tv_totalAmt.setText("0.00");
		} else {
			tv_totalAmt.setText("--");
		}
	}

	@Nullable
	private HomeAssetInfo getAssetInfo() {
		return assetData == null || assetData.assetWrapper == null ? null : assetData.assetWrapper.assetInfo;
	}

	/**
	 * 设置昨日收益
	 */
	private void renderIncome(boolean hide) {
		HomeAssetInfo info = getAssetInfo();
		String missText = "****";
		String dashText = "--";
		String incomeText = null;
		if (info != null) {
			// A positive income gets a leading "+", and a value BigDecimal cannot parse falls back
			// to "--".
			incomeText = formatSignedAmount(info.dayTotalIncome, dashText, true);
			String incomeDate = dashText;
			if (!StrUtils.isEmpty(info.incomeDate)) {
				// The date arrives as MM-dd and is reformatted to M-d, which drops the leading
				// zeros.
				incomeDate = DateUtils.dateFormat(info.incomeDate, "MM-dd", "M-d");
			}
			tv_incomeDate.setText(incomeDate + "收益");
			tv_dayTotalIncome.setText(hide ? missText : incomeText);

		} else {
			tv_incomeDate.setText("--收益");
			tv_dayTotalIncome.setText(hide ? missText : dashText);
		}
	}

	/**
	 * Examples: "-1234.5" gives "-1,234.50", and "1234.5" with plusPrefix gives "+1,234.50". Zero
	 * gets no sign, and an empty or unparseable source returns defaultText.
	 */
	public String formatSignedAmount(String src, String defaultText, boolean plusPrefix) {
		String result = null;
		if (!StrUtils.isEmpty(src)) {
			try {
				BigDecimal decimal = new BigDecimal(src);
				result = new DecimalFormat("###,##0.00").format(decimal);
				result = (plusPrefix && decimal.doubleValue() > 0 ? "+" : "") + result;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result == null ? defaultText : result;
	}

	private void refreshUnreadBadge() {

		// The red dot shows when the activity and system unread counts add up to more than zero.
		// It also shows while SF_FIRST_SHOW_MSG is still true, which is its default.
		boolean showRedDot = getPiggy().getsF().getInt("SF_ACTIVITY_MSG_UNREAD_NUM", 0) + getPiggy().getsF().getInt("SF_SYS_MSG_UNREAD_NUM", 0) > 0;
		boolean isFirstShowMsg = AppPiggy.getApp().getsF().getBoolean("SF_FIRST_SHOW_MSG", true);
		iv_unread_msg.setVisibility((showRedDot || isFirstShowMsg) ? View.VISIBLE : View.GONE);

	}

	private void showHiddenText() {
		// The phrase already shown is reused, so repeated renders while masked keep the same text.
		if (!StrUtils.isEmpty(hiddenText)) {
			tv_totalAmt.setText(hiddenText);
			return;
		}
		// 没有可选文字时不处理
		if (hiddenTextOptions == null || hiddenTextOptions.isEmpty()) {
			return;
		}

		// 只有一个选项的话，就取这一个就行
		if (hiddenTextOptions.size() == 1) {
			hiddenText = hiddenTextOptions.get(0);
			tv_totalAmt.setText(hiddenText);
			return;
		}

		// 多个选项时随机选一个，选到和上次显示一样的就再随一个
		int idxRandom = randomIndex(hiddenTextOptions.size());
		String text = hiddenTextOptions.get(idxRandom);

		if (StrUtils.equals(text, AppPiggy.getApp().getsF().getString("SF_Asset_Hidden_Text", ""))) {
			int randomTried = randomIndex(hiddenTextOptions.size());
			if (idxRandom != randomTried) { // 重随机和上一次重复尝试自动规避
				text = hiddenTextOptions.get(randomTried);
			} else {
				text = getLastopt(randomTried);
			}
		}

		// The phrase is saved so that the next fresh pick can compare against it.
		getPiggy().getsF().edit().putString("SF_Asset_Hidden_Text", text).commit();
		tv_totalAmt.setText(hiddenText = text);
	}

	@NonNull
	private AppPiggy getPiggy() {
		return AppPiggy.getAppPiggy();
	}

	/**
	 * The source is parsed as a double, whereas formatSignedAmount uses BigDecimal. Empty or
	 * unparseable input gives "0.00".
	 */
	private String formatTotal(String src) {
		String result = null;
		DecimalFormat formatter = null;
		if (!StrUtils.isEmpty(src)) {
			try {
				double dd = Double.parseDouble(src);
				formatter = new DecimalFormat("###,##0.00");
				result = formatter.format(dd);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result == null ? "0.00" : result;
	}

	@NonNull
	private String getLastopt(int idxRandom) {
		int prev = idxRandom - 1;
		String text;
		if (prev > 0) {
			text = hiddenTextOptions.get(prev);
		} else {
			int next = idxRandom + 1;
			if (next < hiddenTextOptions.size()) {
				text = hiddenTextOptions.get(next);
			} else {
				text = hiddenTextOptions.get(idxRandom);
			}
		}
		return text;
	}

	private int randomIndex(int size) {
		// A new Random is created on each call and returns a value from 0 to size - 1, so size
		// must be positive. showHiddenText only calls this with two or more options.
		return new Random().nextInt(size);
	}

	public static AssetHolder create(ViewGroup parent) {
		return new AssetHolder(ViewInflater.inflate(R.layout.item_home_content_asset, parent));
	}

	private void showEyePopup() {
		// The popup is as wide as cl_login and 25dp taller than it.
		int w = cl_login.getWidth();
		int h = cl_login.getHeight() + DensityUtils.dp2px(25);


		@SuppressLint({"InflateParams", "ViewHolder"}) ViewGroup content = (ViewGroup) LayoutInflater.from(itemView.getContext())
				.inflate(R.layout.lay_home_eye_pop, null);
		FrameLayout parent = content.findViewById(R.id.fl_pop_eye);
		LinearLayout view = content.findViewById(R.id.ll_pop_eye);
		parent.setLayoutParams(new FrameLayout.LayoutParams(w, h));

		int[] eyeLocationInWindow = new int[2];
		iv_totalAmt_eye.getLocationInWindow(eyeLocationInWindow);
		int[] locationInWindow = new int[2];
		cl_login.getLocationInWindow(locationInWindow);
		int[] wh = new int[2];
		// The bubble is measured before layout so its width and height in wh can centre it.
		ViewUtils.measureView(view, 0, 0, wh);
		int y = eyeLocationInWindow[1] - locationInWindow[1] + DensityUtils.dp2px(25);
		int x = eyeLocationInWindow[0] - locationInWindow[0];
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
		// The bubble's horizontal centre lands 5dp to the right of the eye icon's centre, measured
		// in window coordinates relative to cl_login.
		params.setMargins(x - wh[0] / 2 + iv_totalAmt_eye.getWidth() / 2 + DensityUtils.dp2px(5),
				y - (wh[1] - (iv_totalAmt_eye.getHeight() * 2)) + DensityUtils.dp2px(5), 0, 0);
		view.setLayoutParams(params);

		// 创建弹出窗口
		eyePopup = new PopupWindow(content, w, h, false);
		eyePopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// 设置点击外部区域可关闭
		eyePopup.setOutsideTouchable(true);
		// 以 cl_login 为锚点显示弹出窗口，并向上偏移覆盖在其上
		eyePopup.showAsDropDown(cl_login, 0, -(cl_login.getHeight() + DensityUtils.dp2px(25)));

		view.setOnClickListener(v -> {
			onPopupClick(v);
		});

	}

	private void onPopupClick(View v) {
		// isFastClick drops rapid repeat taps, so a double tap does not dismiss the popup and
		// unmask twice.
		if (!SysUtils.isFastClick()) {
			dismissEyePopup();
			setAmountHidden(false);
		}
	}

	/**
	 * Non-empty values are added as BigDecimal and empty ones count as zero. A non-numeric value
	 * throws NumberFormatException.
	 */
	private BigDecimal sumAmounts(String profit, String assets, String redeem, String freeze) {
		boolean hasProfit = !StrUtils.isEmpty(profit);
		boolean hasAssets = !StrUtils.isEmpty(assets);
		boolean hasRedeem = !StrUtils.isEmpty(redeem);
		boolean hasFreeze = !StrUtils.isEmpty(freeze);
		BigDecimal value = BigDecimal.ZERO;
		if (hasProfit) {
			value = value.add(new BigDecimal(profit));
		}
		if (hasAssets) {
			value = value.add(new BigDecimal(assets));
		}
		if (hasRedeem) {
			value = value.add(new BigDecimal(redeem));
		}
		if (hasFreeze) {
			value = value.add(new BigDecimal(freeze));
		}
		return value;
	}

	// 关闭眼睛提示弹窗
	public void dismissEyePopup() {
		// When no popup is showing this does nothing, so it can be called repeatedly.
		if (eyePopup != null && eyePopup.isShowing()) {
			eyePopup.dismiss();
			eyePopup = null;
		}
	}

}
