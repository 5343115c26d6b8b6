/*
 * Counts a TextView down from 60 seconds, showing the remaining seconds and then re-enabling it
 * with a retry label. A Handler posts a tick message to itself once a second, and each tick asks
 * updateDisplay for the value it showed. The chain stops when that value is 0. start begins the
 * count, and stop resets it and re-enables the view at once.
 */
package com.evlavo.hbpay.timer;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

/**
 * 倒计时
 */
public class CountdownHelper {

	private static final int TOTAL_SECONDS = 60;

	/**
	 * Used only as the message code for tick messages.
	 */
	private static final int MSG_TICK = 1000 / 10;

	private boolean mIsRunning;
	private int mSecond = TOTAL_SECONDS;
	private TextView mTextView;

	private Handler mHandler;

	public CountdownHelper(TextView view) {
		mTextView = view;
		view.setEnabled(false);
		view.setTextColor(0xFFCCCCCC);
		mHandler = new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				if (msg.what == MSG_TICK) {
					int second = updateDisplay();
					if (second == 0) {
						mHandler.removeMessages(MSG_TICK);
					} else {
						mHandler.sendEmptyMessageDelayed(MSG_TICK, 1000);
					}
				}
				return false;
			}
		});
	}

	/**
	 * 开始计时
	 */
	public void start() {
		mIsRunning = true;
		mTextView.setEnabled(false);
		mTextView.setTextColor(0xFFCCCCCC);
		// Pending ticks are removed first so that a repeated start does not run two chains at
		// once. mSecond is not reset here, only in stop.
		mHandler.removeMessages(MSG_TICK);
		mHandler.sendEmptyMessage(MSG_TICK);
	}

	/**
	 * 停止计时
	 */
	public void stop() {
		mIsRunning = false;
		mSecond = TOTAL_SECONDS;
		updateDisplay();
	}

	/**
	 * Returns the value to show, then decrements it. From 60 the ticks show 60s down to 1s. On the
	 * next tick mSecond goes to -1, stop resets it to 60 and 0 is returned. It also returns 0
	 * whenever the timer is not running.
	 */
	private int decrement() {
		if (mIsRunning) {
			int second = mSecond;
			mSecond--;
			if (mSecond < 0) {
				stop();
				return 0;
			}
			return second;
		}
		return 0;
	}

	private int updateDisplay() {
		if (mTextView != null) {
			int second = decrement();
			if (second == 0) {
				mTextView.setEnabled(true);
				mTextView.setTextColor(0xFF5782B1);
				mTextView.setText("重新获取");
			} else {
				String text = String.format("%1$ss", second);
				mTextView.setText(text);
			}
			return second;
		}
		return TOTAL_SECONDS;
	}
}
