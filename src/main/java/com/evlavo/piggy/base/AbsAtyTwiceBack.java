/*
 * An activity base that consumes every back event and exits only on a second key release within
 * 3000 ms of the previous one. For example, releases at 10000 and 11500 ms exit, because the gap
 * is 1500. A first release, or one after a longer gap, shows a tip instead.
 */
package com.evlavo.piggy.base;

import com.evlavo.piggy.util.AccountUtils;

/**
 * @description: 双击退出的activity
 */
public class AbsAtyTwiceBack extends AbsPiggyAty {

    public static final String SPACE_TAG = "储蓄罐";
    public static final int BACK_INTERVAL_MS = 3000;   // 第二次back的时间差

    private long lastBackTime, currentBackTime;

    @Override
    protected boolean handleBackPressed(boolean isKeyDown) {
        // Acts only on key-up. Returning true on both key-down and key-up keeps default back
        // handling from running.
        if (!isKeyDown) {
            currentBackTime = System.currentTimeMillis();
            boolean twiceBack = currentBackTime - lastBackTime < BACK_INTERVAL_MS;
            if (twiceBack) {
                AccountUtils.noop();
                finish();
            } else {
                showTip("再按一次退出" + SPACE_TAG, false);
            }
            lastBackTime = currentBackTime;
        }
        return true;
    }
}
