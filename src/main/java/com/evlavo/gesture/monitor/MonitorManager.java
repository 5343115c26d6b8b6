/*
 * Holds the process-wide ScreenMonitor and funnels screen and foreground events into it. Callers
 * reach the monitor through getInstance, which returns the single holder instance; release cancels
 * its messages and clears its flags, but a later getInstance hands back the same object.
 */
package com.evlavo.gesture.monitor;

import android.os.Bundle;

/**
 * 用于资源回收
 *
 */

public class MonitorManager {

    public static ScreenMonitor getInstance() {
        // Re-reading the holder on each call restores the field after release has set it to null.
        instance = InstanceHolder.instance;
        return instance;
    }

    /**
     * 防止交替调用导致前后台那处出现问题
     * @param flag 参数类型
     * @param delay 请求下一次延时时间
     * @see ForegroundMonitor#notifyForeChanged(int, int)
     */
    public static void notifyScreenChange(int flag, int delay) {
        // Remapped because the monitor's resolveForeFlag discards FLAG_LEAVE_FORE, so leaving the
        // foreground starts the home-press countdown instead.
        if (flag == ForegroundMonitor.FLAG_LEAVE_FORE) {
            flag = ForegroundMonitor.FLAG_HOME_PRESS;
        }
        getInstance().notifyForeChanged(flag, delay);
    }

    /**
     * 防止交替调用导致前后台那处出现问题
     * @param action 当前需要锁屏的事件
     * @param extras bundle携带的参数
     * @return 是否需要判断
     */
    public static boolean notifyScreenEvent(String action, Bundle extras) {
        int flag = ForegroundMonitor.flagForAction(action, extras);
        // Unrecognised broadcasts return false without touching the monitor; recognised ones use
        // the monitor's per-flag default delay.
        if (flag != 0) {
            return getInstance().notifyForeChanged(flag, -1);
        }
        return false;
    }

    /**
     * 在点击退出时释放窗口监听
     */
    public static void release() {
        if (null != instance) {
            // 先处理 锁屏遗留问题，再执行 ScreenMonitor 相关操作
            instance.handler.removeCallbacksAndMessages(null);
            instance.reset();
        }
        instance = null;
    }

    private static ScreenMonitor instance;

    private static class InstanceHolder {
        private static final ScreenMonitor instance = new ScreenMonitor();
    }
}
