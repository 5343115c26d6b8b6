/*
 * Drops clicks that arrive within 500 ms of the last accepted one. A Handler clears the flag after
 * the delay, and only accepted clicks reach onNoDoubleClick.
 */
package com.evlavo.lib.utils;

import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;

/** 
 *防止快速连续点击
 */

public abstract class NoDbClickListener implements View.OnClickListener {
	/**
	 * 两次点击按钮之间的点击间隔不能少于500毫秒
	 */
	private static final int DISABLE_TIME = 500;
	private boolean mDisabled = false;
	@Override
	public void onClick(View paramView) {
		if (mDisabled) {
			// A CheckBox has already toggled itself before onClick runs, so a dropped click flips
			// it back.
			if (paramView instanceof CheckBox) {
				CheckBox checkBox = (CheckBox) paramView;
				boolean b = checkBox.isChecked();
				checkBox.setChecked(!b);
			}
			return;
		}
		mDisabled = true;
		Handler handle = new Handler();
		handle.postDelayed(new Runnable() {
			public void run() {
				mDisabled = false;
			}
		}, DISABLE_TIME);
		onNoDoubleClick(paramView);
	}
	public abstract void onNoDoubleClick(View paramView);
}
