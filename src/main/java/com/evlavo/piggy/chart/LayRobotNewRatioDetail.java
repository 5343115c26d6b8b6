/*
 * Builds a white, vertical list showing the latest allocation of a portfolio. A bold title,
 * optionally marked with a "new" icon, comes first. Then, for each product type group that has
 * funds, a grey section header follows with one row per fund. Each row shows a colour swatch, the
 * fund name and its percentage. The two padding fields are set in setDataInfo and read by every
 * helper, so the helpers must run after them. Each call to setDataInfo appends views without
 * clearing the existing children.
 */
package com.evlavo.piggy.chart;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evlavo.datalib.entity.BalanceOpinionBean;
import com.evlavo.datalib.entity.FundInnerConfig;
import com.evlavo.datalib.entity.RatioBean;
import com.evlavo.lib.utils.DensityUtils;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.lib.utils.TradeUtils;

import evlavo.android.piggy.R;

import java.util.List;

/**
 * 组合最新配比明细
 */
public class LayRobotNewRatioDetail extends LinearLayout{
	/**
	 * Context used to create every child view.
	 */
	private Context m_Context;
	private int horizontalPadding;
	private int verticalPadding;
	
	public LayRobotNewRatioDetail(Context context) {
		super(context);
        setContext(context);
	}

	public LayRobotNewRatioDetail(Context context, AttributeSet attrs) {
		super(context, attrs);
        setContext(context);
	}

	public LayRobotNewRatioDetail(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setContext(context);
	}
	
	private void setContext(Context _context) {
        m_Context = _context;
    }
	
	/**
	 * Null input adds nothing. Otherwise the title is added, then the groups in list order. Type
	 * "1" is bonds, "2" is stocks and "0" is other; any other code, or a group with a null or
	 * empty fund list, is skipped.
	 */
	public void setDataInfo(BalanceOpinionBean ratio, boolean showNew) {
		if (null == ratio) return;
		
		// Must be set before any header or row is built, because addSectionTitle and addFundRow
		// read these values; unset, they would be 0.
		horizontalPadding = DensityUtils.dip2px(16);
		verticalPadding = DensityUtils.dip2px(8);
		
		setOrientation(VERTICAL);
		setBackgroundColor(Color.WHITE);
		TextView tvMainTitle = new TextView(m_Context);
		tvMainTitle.setText("最新配比明细 ");
		if (showNew) {
			// Bounds must be set explicitly, since setCompoundDrawables does not size the drawable
			// itself.
			Drawable drawable = getResources().getDrawable(R.drawable.new_ratio);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			tvMainTitle.setCompoundDrawables(null, null, drawable, null);
		}
		tvMainTitle.setTextSize(16);
		tvMainTitle.setTextColor(Color.parseColor("#333333"));
		tvMainTitle.setPadding(0, verticalPadding, horizontalPadding, verticalPadding);
		addView(tvMainTitle, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		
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
	
	private void addSectionTitle(String ratioType) {
		TextView textView = new TextView(m_Context);
		textView.setBackgroundColor(Color.parseColor("#f5f5f5"));
        textView.setPadding(horizontalPadding, verticalPadding, 0, verticalPadding);
        textView.setText(ratioType);
        textView.setTextColor(Color.parseColor("#666666"));
        textView.setTextSize(14);
        textView.setLayoutParams(new LayoutParams(
        		LayoutParams.MATCH_PARENT,
        		LayoutParams.WRAP_CONTENT));
        addView(textView);
	}
	
	/**
	 * lastLine becomes true only for the final fund (cnt tracks j), so every row but the last gets
	 * a divider.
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
	        		// The investment ratio is a fraction scaled to a percentage, e.g. "0.25" gives
	        		// 25.0, which is passed on as "25.0". A null or non-numeric value, or any
	        		// exception while building the row, falls back to an empty ratio.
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
	 * Lays out one fund row in a RelativeLayout: an 8dp by 50dp colour bar on the left, the name
	 * to its right, the ratio on the right edge, and a 1px divider below the name inset by 16dp.
	 * The fixed ids are enough for the RIGHT_OF and BELOW rules, because those rules resolve only
	 * among this row's own children.
	 */
	private void addFundRow(String title, final String ratio, int color, boolean lastLine) {
        RelativeLayout relativeLayout = new RelativeLayout(m_Context);
        TextView tagColorTV = new TextView(m_Context);
        tagColorTV.setBackgroundColor(color);
        tagColorTV.setId(R.id.robot_detail_color);
        RelativeLayout.LayoutParams colorParams = new RelativeLayout.LayoutParams(
        		DensityUtils.dip2px(8), DensityUtils.dip2px(50));
        colorParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        relativeLayout.addView(tagColorTV, colorParams);
        
        TextView tvTitle = new TextView(m_Context);
        tvTitle.setText(title);
        tvTitle.setTextColor(Color.parseColor("#333333"));
        tvTitle.setGravity(Gravity.CENTER);
        // Half the horizontal padding, rounded up: with 16dp at 48px this gives 48 - 24 = 24px.
        tvTitle.setPadding(horizontalPadding - horizontalPadding / 2, 0, 0, 0);
        tvTitle.setId(R.id.robot_detail_title);
        tvTitle.setTextSize(14);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, DensityUtils.dip2px(50));
        titleParams.addRule(RelativeLayout.RIGHT_OF, tagColorTV.getId());
        relativeLayout.addView(tvTitle, titleParams);
        
        TextView tvOthers = new TextView(m_Context);
        // An empty ratio shows just "%". Otherwise the percentage is turned back into a fraction,
        // e.g. "25.0" / 100 gives "0.25", and that fraction is passed to the formatter.
        String ratioStr = StrUtils.isEmpty(ratio) ? ratio + "%" : TradeUtils.formatToPercent("" + Double.parseDouble(ratio) / 100); 
        tvOthers.setText(ratioStr);
        tvOthers.setPadding(0, verticalPadding, horizontalPadding, verticalPadding);
        tvOthers.setGravity(Gravity.CENTER);
        tvTitle.setTextSize(14);
        tvOthers.setTextColor(Color.parseColor("#333333"));
        RelativeLayout.LayoutParams othersParams = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, DensityUtils.dip2px(50));
        othersParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        relativeLayout.addView(tvOthers, othersParams);
        
        View view = new View(m_Context);
        view.setBackgroundColor(Color.parseColor("#E1E1E1"));
        RelativeLayout.LayoutParams leftLineParamsR = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, 1);
        leftLineParamsR.addRule(RelativeLayout.BELOW, R.id.robot_detail_title);
        leftLineParamsR.leftMargin = DensityUtils.dip2px(16);
        // The divider is skipped on the last row of a section.
        if (!lastLine) {
        	relativeLayout.addView(view, leftLineParamsR);
        }
        addView(relativeLayout);
	}
	
}
