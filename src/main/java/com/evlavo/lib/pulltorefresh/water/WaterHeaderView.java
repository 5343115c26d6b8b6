/*
 * A FrameLayout that inflates a WaterHeader with a prompt TextView and forwards every PtrUIHandler
 * callback to the WaterHeader while updating the prompt text. At setup it measures the prompt and
 * passes the result to the header as extra height, so the drop can be pulled into that space. On
 * each position change it may start the spinner early, resets the drop when the pull returns to
 * the start, and always passes the indicator on so the drop redraws.
 */
package com.evlavo.lib.pulltorefresh.water;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlavo.lib.pulltorefresh.PtrFrameLayout;
import com.evlavo.lib.pulltorefresh.PtrIndicator;
import com.evlavo.lib.pulltorefresh.PtrLocalDisplay;
import com.evlavo.lib.pulltorefresh.PtrUIHandler;
import com.evlavo.lib.utils.ViewUtils;

import evlavo.android.piggy.R;

public class WaterHeaderView extends FrameLayout implements PtrUIHandler
{

	private WaterHeader headerView ;
	private TextView tvPrompt;
	private CharSequence mCharSequence;
	public WaterHeaderView(Context context)
	{
		super(context);
		initViews( null);
	}

	public WaterHeaderView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initViews(attrs);
	}

	private void initViews( AttributeSet attrs)
	{
		View view =LayoutInflater.from(getContext()).inflate(R.layout.lay_water_header, this);
		headerView = (WaterHeader) view.findViewById(R.id.water_refresh);
		tvPrompt = (TextView) view.findViewById(R.id.tv_prompt);
		tvPrompt.setGravity(Gravity.CENTER);
		LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		tvPrompt.setLayoutParams(params);
		int[] res=new int[2];
		// Measures the prompt at screen width. The value written to res[1] becomes the
		// WaterHeader's extra height.
		ViewUtils.measureView(tvPrompt, PtrLocalDisplay.SCREEN_WIDTH_PIXELS, 0, res);
		headerView.addExtraHeight(res[1]);
	}

	@Override
	public void onUIReset(PtrFrameLayout frame)
	{
		headerView.onUIReset(frame);
		// mCharSequence stays null until setLastUpdateTime is called.
		tvPrompt.setText(mCharSequence);
	}

	@Override
	public void onUIRefreshPrepare(PtrFrameLayout frame)
	{
		headerView.onUIRefreshPrepare(frame);
	}
	@Override
	public void onUIRefreshBegin(PtrFrameLayout frame)
	{
		headerView.onUIRefreshBegin(frame);
		tvPrompt.setText(mCharSequence);
	}
	
	@Override
	public void onUIRefreshComplete(PtrFrameLayout frame)
	{
		headerView.onUIRefreshComplete(frame);
		// Completion shows a fixed message. Reset and refresh start bring the stored label back.
		tvPrompt.setText("刷新成功");
	}
	@Override
	public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch,
			byte status, PtrIndicator ptrIndicator)
	{
		final int mOffsetToRefresh = frame.getOffsetToRefresh();
        final int currentPos = ptrIndicator.getCurrentPosY();
        final int lastPos = ptrIndicator.getLastPosY();

        // Only crossing the refresh offset downward, while touched and preparing, starts the
        // spinner early; crossing back upward does nothing.
        if (currentPos < mOffsetToRefresh && lastPos >= mOffsetToRefresh) {
        } else if (currentPos > mOffsetToRefresh && lastPos <= mOffsetToRefresh) {
            if (isUnderTouch && status == PtrFrameLayout.PTR_STATUS_PREPARE) {
            	headerView.onUIRefreshBegin(frame);
            }
        }
        // Clears the drop's pull distance once the header is back at its start position.
        if(ptrIndicator.hasJustBackToStartPosition()){
        	headerView.onUIReset(frame);
        }
        // setIndicator invalidates, so each position change leads to a draw that adds this move to
        // the drop.
        headerView.setIndicator(ptrIndicator);
	}

	public void setLastUpdateTime(CharSequence label)
	{
		// Saved so later reset and refresh-start callbacks can show the label again.
		mCharSequence = label;
		tvPrompt.setText(label);
	}

	@Override
	public boolean isAllowScrollWhenReachHeight() {
		return false;
	}
}
