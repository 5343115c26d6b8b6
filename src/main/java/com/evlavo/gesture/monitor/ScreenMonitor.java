/*
 * Decides whether returning to the app needs the gesture unlock. Events from ForegroundMonitor
 * start a countdown sized by getDelayFor; when it expires handleMessage sets FLAG_REQUIRE_HANDLE,
 * and checkNeedGesture later reads that flag together with whether a gesture is registered. A
 * verified unlock or an early return resets the state, while FLAG_FORE_LOCK stops the check from
 * asking twice while a lock is already under way.
 */
package com.evlavo.gesture.monitor;

import android.os.Message;

/**
 * 处理任务 切出后台 -》切回前台 重复触发时，判断是否需要重复播放加载
 *
 */

public class ScreenMonitor extends ForegroundMonitor {

    @Override
    protected int resolveForeFlag(int flag) {
        // While FLAG_LEAVE_FORE is set every event is ignored; onCreate clears that flag.
        flag = flags.hasFlag(FLAG_LEAVE_FORE) ? 0 : super.resolveForeFlag(flag);
        logEvent("onPreForeChanged", "child flag=" + flag);
        return flag;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Reached when the countdown ends, or at once for a zero delay; returning true marks the
        // message consumed.
        flags.addFlag(FLAG_REQUIRE_HANDLE);
        logEvent("handleMessage", describeState().toString());
        return true;
    }

    public void onCreate() {
        if (flags.hasFlag(FLAG_LEAVE_FORE)) {
            flags.subFlag(FLAG_LEAVE_FORE);
            logEvent("onCreate", describeState().toString());
        }
    }

    /**
     * A verified unlock clears every pending lock flag, so the next time the app leaves the
     * foreground a new countdown starts.
     */
    public void setVerified(boolean verified) {
        // Passing false leaves the state as it is.
        if (verified) {
            reset();
        }
    }

    /**
     * 是否需要手势密码解锁：切出到前台时，判断是否需要
     * @param resume 是否是从切换页面过来的。true：切出到后台再返回；false：直接被手机拨打盖住。
     * @param isFromOther false：表明是手机到电。true：在切出到后台期间存在其他页面，需要进行判定的方法
     * @param registered 是否已当前用于已注册手势密码
     */
    public boolean checkNeedGesture(final boolean resume, boolean isFromOther, boolean registered) {
        boolean need = false;
        if (!flags.hasFlag(FLAG_FORE_LOCK)) {//还未启动手势密码时
            // Example: home pressed, app back after 40 s with a registered gesture; the 30 s
            // countdown has fired, REQUIRE_HANDLE is set, so need is true.
            need = (flags.hasFlag(FLAG_REQUIRE_HANDLE)) && registered;//切出到后台，再返回到页面时及需要密码解锁
            logEvent("ifNeedGesture", describeState().append("resume=").append(resume).append(",needGesture=")
                    .append(need).toString());
            // Only with isFromOther is the lock marked as started, so later calls return false
            // until reset or resolveForeFlag clears FORE_LOCK.
            if (need && isFromOther) {//需要进行手势密码解锁时
                flags.addFlag(FLAG_FORE_LOCK);//事件开启，不在执行
            }
        }
        // Returning before the countdown ends cancels it: back after 10 s of a 30 s home-press
        // delay, the message is still queued, need is false and reset clears it.
        if (!need && handler.hasMessages(1)) {//不需要手势密码解锁时清楚撤销消息
            reset();
        }
        return need;
    }

    @Override
    protected int getDelayFor(int flag) {
        // Per-flag countdowns in ms: screen-off 5 s, home press 30 s, any other flag 5 s.
        switch (flag) {
            case FLAG_LEAVE_FORE:
                return -1;
            case FLAG_POWER_OFF://在页面关闭的情况下 一直处于后台，
                return 5000;
            case FLAG_HOME_PRESS:
                return 30000;
            default:
                return 5 * 1000;
        }
    }
}
