/*
 * Decides whether a screen may be closed with a swipe-back gesture and passes the gesture's state
 * changes on to a callback. canSwipeBack refuses for AtyMain, AtyLauncher and a fixed set of
 * fragment types and allows everything else. attachSwipeListener adds a listener to the helper's
 * layout that turns each scroll state into a callback call.
 */
package com.evlavo.piggy.help;

import com.evlavo.lib.utils.LogUtils;
import com.evlavo.piggy.aty.AtyLauncher;
import com.evlavo.piggy.aty.AtyMain;
import com.evlavo.piggy.frag.FragBindFailCp;
import com.evlavo.piggy.frag.FragBindRes;
import com.evlavo.piggy.frag.FragCurRes;
import com.evlavo.piggy.frag.FragMarketingComm;
import com.evlavo.piggy.frag.FragRegRes;

import me.imid.swipebacklayout.lib.SwipeBackLayout;
import me.imid.swipebacklayout.lib.app.SwipeBackActivityHelper;

public class SwipeBackHelper {

	public static final String TAG = "PiggySwipeBackHelper";

	/**
	 * The activity is checked first, so AtyMain and AtyLauncher refuse even with no fragment; a
	 * null fragment on any other activity allows swiping.
	 */
	public static boolean canSwipeBack(Object ac, Object fragment) {
		if (ac instanceof AtyMain
				|| ac instanceof AtyLauncher) {
			return false;
		}

		if (null == fragment) {
			return true;
		}

		if (fragment instanceof FragBindRes
				|| fragment instanceof FragCurRes
				|| fragment instanceof FragMarketingComm
				|| fragment instanceof FragRegRes
				|| fragment instanceof FragBindRes
				|| fragment instanceof FragBindFailCp) {

			return false;
		}

		return true;
	}
	public static void attachSwipeListener(final SwipeBackCallback callback, SwipeBackActivityHelper mHelper) {
		mHelper.getSwipeBackLayout().addSwipeListener(new SwipeBackLayout.SwipeListener() {
			@Override
			public void onScrollStateChange(int state, float scrollPercent) {
				// 0: idle, 1: dragging, 2: settling
				switch (state) {
					case 0:
						LogUtils.d(TAG, "STATE_IDLE");
						// Idle reports settling as finished; dragging leaves the settling flag for
						// the next state to set.
						callback.onSettlingChanged(false);
						break;
					case 1:
						LogUtils.d(TAG, "STATE_DRAGGING");
						callback.onDragging();
						break;
					case 2:
						LogUtils.d(TAG, "STATE_SETTLING");
						callback.onSettlingChanged(true);
						break;
					default:
						break;
				}
			}

			// Edge touches and crossing the scroll threshold are ignored.
			@Override
			public void onEdgeTouch(int edgeFlag) {}

			@Override
			public void onScrollOverThreshold() {}
		});
	}

	public interface SwipeBackCallback {
		void onDragging();
		void onSettlingChanged(boolean isSettling);
	}
}
