/*
 * Builds the white "allocation detail" panel for a portfolio. A tappable title with a tip icon
 * opens a help popup. Below it come a grey header for each bond, stock or other group that has
 * funds, and under each header one row per fund with a colour bar, the name and a percentage.
 * setDataInfo clears the old children first, so each call replaces the content. It also sets the
 * padding fields that the header and row helpers read, so those helpers must run after it.
 */
package com.evlavo.piggy.chart;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evlavo.datalib.entity.FundInnerConfig;
import com.evlavo.datalib.entity.RatioBean;
import com.evlavo.datalib.entity.RatioConfigItemInfo;
import com.evlavo.h5.h5config.H5UrlKeyConfig;
import com.evlavo.lib.utils.DensityUtils;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.lib.utils.TradeUtils;
import com.evlavo.piggy.html5.util.TradeH5Dispatcher;
import com.evlavo.piggy.util.PiggyDialogs;

import evlavo.android.piggy.R;

import java.util.List;

/**
 * 配比明细
 */
public class LayRobotRatioDetail extends LinearLayout{
	/**
	 * Context used to create every child view and to open the tip popup.
	 */
	private Context context;
	private int horizontalPadding;
	private int verticalPadding;
	
	public LayRobotRatioDetail(Context _context) {
		super(_context);
        setContext(_context);
	}

	public LayRobotRatioDetail(Context _context, AttributeSet attrs) {
		super(_context, attrs);
		// In the layout editor preview the context field is left unset.
		if (isInEditMode()) return;
        setContext(_context);
	}

	public LayRobotRatioDetail(Context _context, AttributeSet attrs, int defStyle) {
		super(_context, attrs, defStyle);
		setContext(_context);
	}
	
	private void setContext(Context _context) {
        context = _context;
    }
	
	/**
	 * All existing children are removed first. Null input therefore leaves the panel empty. Type
	 * "1" is bonds, "2" is stocks and "0" is other. Unknown codes, and groups with a null or empty
	 * fund list, produce nothing.
	 */
	public void setDataInfo(RatioConfigItemInfo ratio) {
		
		removeAllViews();
		if (null == ratio) return;
		
		// Must be set before the helpers below run, because they read these paddings when building
		// headers and rows.
		horizontalPadding = DensityUtils.dip2px(16);
		verticalPadding = DensityUtils.dip2px(10);
		
		setOrientation(VERTICAL);
		setBackgroundColor(Color.WHITE);
		TextView tvMainTitle = new TextView(context);
		tvMainTitle.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		tvMainTitle.setText("配比明细");
		tvMainTitle.setTextSize(16);
		tvMainTitle.setTextColor(Color.parseColor("#333333"));
		tvMainTitle.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
		tvMainTitle.setCompoundDrawablePadding(15);
		// Adds the exclamation tip icon to the title; tapping the title opens the matching
		// explanation.
		PiggyDialogs.setCompoundDrawable(context, R.drawable.exclamation_tip, tvMainTitle, 5);
		setOnclick(tvMainTitle);
		addView(tvMainTitle);
		
		int length = ratio.getProductTypeList() == null ? 0 : ratio.getProductTypeList().size();
		if (length > 0) {
			for (RatioBean subRatio : ratio.getProductTypeList()) {
				int subLength = subRatio.getFundList() == null ? 0 : subRatio.getFundList().size();
				if (subLength > 0) {
					String ratioType = subRatio.getRatioType();
					if ("1".equals(ratioType)) {//债券
						addSectionTitle("债券");
						addFundItems(subRatio.getFundList(), "1");
					} else if ("2".equals(ratioType)) {//股票
						addSectionTitle("股票");
						addFundItems(subRatio.getFundList(), "2");
					} else if ("0".equals(ratioType)) {//其它
						addSectionTitle("其它");
						addFundItems(subRatio.getFundList(), "0");
					}
				}
			}
		}
		
	}
	
	
	/**
	 * Tapping the title shows the popup whose URL is looked up under the "RA_QA_DETAIL" key of the
	 * tip map.
	 */
	private void setOnclick(View tvMainTitle) {
		tvMainTitle.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				TradeH5Dispatcher.dispatch(context, false, "POPUP_TIP", "", "", H5UrlKeyConfig.TipMap.get("RA_QA_DETAIL"));
			}
		});
	}

	private void addSectionTitle(String ratioType) {
		TextView textView = new TextView(context);
		textView.setBackgroundColor(Color.parseColor("#f5f5f5"));
        // One and a half times the horizontal padding, e.g. 16dp gives 24dp, so headers are
        // indented past the rows' colour bars.
        textView.setPadding(horizontalPadding + horizontalPadding / 2, verticalPadding, 0, verticalPadding);
        textView.setText(ratioType);
        textView.setTextColor(Color.parseColor("#666666"));
        textView.setTextSize(16);
        textView.setLayoutParams(new LayoutParams(
        		LayoutParams.MATCH_PARENT,
        		LayoutParams.WRAP_CONTENT));
        addView(textView);
	}
	
	/**
	 * lastLine turns true only for the final fund (cnt tracks j), so only that row has no divider.
	 */
	private void addFundItems(List<FundInnerConfig> fundList, String ratioType) {
		int cnt = 0;		
        int length = fundList == null ? 0 : fundList.size();
        if (length > 0) {
        	boolean lastLine = false;
	        for (int j = 0; j < length; j++) {
	        	if (cnt == length - 1) { 
	        		lastLine = true;
	        	}
	        	FundInnerConfig fundRatio = fundList.get(j);
	        	int color = fundRatio.getColor();
	        	String title = fundRatio.getFundName();
	        	try {
	        		// A fractional ratio such as "0.3" becomes 30.0 and is passed on as "30.0". A
	        		// parse failure, a null value, or any exception from building the row retries
	        		// with an empty ratio.
	        		float ratio = Float.parseFloat(fundRatio.getInvestmentRatio()) * 100;
	        		addFundRow(title, ratio + "", color, lastLine);
	        	} catch (Exception e) {
	        		addFundRow(title, "", color, lastLine);
	        	}
	        	cnt++;
	        }
        }
	}
	
	/**
	 * Builds one fund row: a colour bar on the left, the name to its right, the value on the right
	 * edge, and a divider below the name unless this is the last row. The fixed ids only need to
	 * be unique within this row's RelativeLayout.
	 */
	private void addFundRow(String title, final String ratio, int color, boolean lastLine) {
        RelativeLayout relativeLayout = new RelativeLayout(context);
        TextView tagColorTV = new TextView(context);
        tagColorTV.setBackgroundColor(color);
        tagColorTV.setId(R.id.robot_detail_color);
        RelativeLayout.LayoutParams colorParams = new RelativeLayout.LayoutParams(
        		DensityUtils.dip2px(8), DensityUtils.dip2px(51));
        colorParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        relativeLayout.addView(tagColorTV, colorParams);
        
        TextView tvTitle = new TextView(context);
        tvTitle.setText(title);
        tvTitle.setTextColor(Color.parseColor("#333333"));
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setPadding(horizontalPadding, 0, 0, 0);
        tvTitle.setId(R.id.robot_detail_title);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, DensityUtils.dip2px(50));
        titleParams.addRule(RelativeLayout.RIGHT_OF, tagColorTV.getId());
        relativeLayout.addView(tvTitle, titleParams);
        
        TextView tvOthers = new TextView(context);
        // An empty ratio shows "%" alone. Otherwise the percentage is divided back to a fraction,
        // e.g. "30.0" gives "0.3", and that fraction is passed to the formatter.
        String ratioStr = StrUtils.isEmpty(ratio) ? ratio + "%" : TradeUtils.formatToPercent("" + Double.parseDouble(ratio) / 100); 
        tvOthers.setText(ratioStr);
        tvOthers.setPadding(0, verticalPadding, horizontalPadding, verticalPadding);
        tvOthers.setGravity(Gravity.CENTER);
        tvOthers.setTextColor(Color.parseColor("#333333"));
        RelativeLayout.LayoutParams othersParams = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, DensityUtils.dip2px(50));
        othersParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        relativeLayout.addView(tvOthers, othersParams);
        
        View view = new View(context);
        view.setBackgroundColor(Color.parseColor("#E1E1E1"));
        RelativeLayout.LayoutParams leftLineParamsR = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, 1);
        leftLineParamsR.addRule(RelativeLayout.BELOW, R.id.robot_detail_title);
        leftLineParamsR.leftMargin = DensityUtils.dip2px(16);
        if (!lastLine) {
        	relativeLayout.addView(view, leftLineParamsR);
        }
        addView(relativeLayout);
	}
	
}
