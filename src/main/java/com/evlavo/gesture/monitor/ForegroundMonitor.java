/*
 * Tracks app foreground changes as bit flags plus a delayed Handler message, so a lock is only
 * required once the app has stayed away long enough. notifyForeChanged filters the event through
 * resolveForeFlag, clears old state, records the flag and posts message 1 after getDelayFor's
 * delay; when it fires, the subclass's handleMessage marks the state as needing handling. reset
 * and resetIfNeeded cancel the pending message and clear all flags, and subclasses in the package
 * share both the flags object and the handler.
 */
package com.evlavo.gesture.monitor;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.evlavo.lib.entity.Flag;
import com.evlavo.lib.utils.LogUtils;

public abstract class ForegroundMonitor implements Handler.Callback {
    /**
     * Each constant is a distinct bit so several can sit in flags at once; describeFlags names
     * them in this order for logs.
     */
    static final int FLAG_FORE_LOCK = 1 << 0;
    static final int FLAG_REQUIRE_HANDLE = 1 << 1;
    /**
     * 是否是息屏事件.
     */
    static final int FLAG_POWER_OFF = 1 << 2;
    public static final int FLAG_HOME_PRESS = 1 << 3;
    public static final int FLAG_LEAVE_FORE = 1 << 4;

    static final int FLAG_LOCK_ALT = 1;

    /**
     * 是否已经触发焦点变化.
     */
    Flag flags = new Flag();
    /**
     * Epoch millis of the last accepted change, 0 after reset; only used to log the elapsed time.
     */
    private long lastChangeTime = 0;
    Handler handler;
    public ForegroundMonitor(){
        // Handler(Callback) binds to the constructing thread's Looper, so the monitor must be
        // built on a Looper thread, and message 1 is delivered to this object's handleMessage.
        handler = new Handler(this);
    }
    /**
     * 当前APP的前台状态发生变化,比如进入后台或回到前台,对用户而言相当于: 第一次进入APP时{@code hasFocus=true },
     * 按下home(切换应用) {@code hasFocus=false},此时APP切入后台; 再切回(手势密码MainActivity) {@code hasFocus=true}, 此时APP切入前台.
     * 
     * @param flag 要做什么通知
     * @param delay 延迟多少毫秒后,handleMessage({@link #handleMessage(Message)}会被调用,
     *            如果小于0,取默认延迟时间{@link #getDelayFor(int)},从其子类覆盖的方法中来
     * 
     * @return TRUE 成功添加flag;FALSE 不需要处理的flag
     */
    public boolean notifyForeChanged(int flag, int delay) {
        flag = resolveForeFlag(flag);
        final boolean handled = flag != 0;
        if (handled) {
            // Clearing first drops any earlier flag and pending message, so only the latest
            // event's countdown runs.
            reset();
            flags.addFlag(flag);
            lastChangeTime = System.currentTimeMillis();
            if (delay < 0) {
                delay = getDelayFor(flag);
            }
            logEvent("onForeChanged", "handled delay=" + delay + "," + describeState());
            // A zero delay runs handleMessage synchronously instead of queuing, so the state is
            // marked before this method returns.
            if (delay == 0) {
                handleMessage(handler.obtainMessage(1));
            } else {
                handler.sendEmptyMessageDelayed(1, delay);
            }
        } else {
            logEvent("onForeChanged", "handed=false," + describeState());
        }
        return handled;
    }

    /**
     * 母类按母类的规则判断是否要处理焦点切换.
     */
    protected int resolveForeFlag(int flag) {
        // An event is ignored while a lock is already required or a countdown is still pending, so
        // repeated home presses don't restart the timer.
        flag = (flag == 0 || flags.hasFlag(FLAG_REQUIRE_HANDLE) || handler.hasMessages(1)) ? 0 : flag;
        // Leaving the foreground on its own never starts a countdown here.
        if (flag == FLAG_LEAVE_FORE) {
            return 0;
        }
        // When ignored because a lock is already required, dropping FORE_LOCK lets the next
        // checkNeedGesture ask for the gesture again; REQUIRE_HANDLE stays set.
        if (flag == 0 && flags.hasFlag(FLAG_REQUIRE_HANDLE)) {
            flags.subFlag(FLAG_FORE_LOCK);// 启动一个新的任务处理就行了.
        }
        logEvent("onPreForeChanged", "parent flag=" + flag + "," + describeState());
        return flag;
    }

    /**
     * Maps a broadcast to a flag: screen off gives FLAG_POWER_OFF, a "reason" extra of
     * "recentapps" or "homekey" gives FLAG_HOME_PRESS, and anything else, including null extras,
     * gives 0, which callers treat as no event.
     */
    public static int flagForAction(String action, Bundle extras) {
        if (Intent.ACTION_SCREEN_OFF.equals(action)) {
            return FLAG_POWER_OFF;
        }
        if (extras != null && extras.containsKey("reason")) {
            String reason = extras.getString("reason");
            if ("recentapps".equals(reason) || "homekey".equals(reason)) { // 是否是Home键
                return ForegroundMonitor.FLAG_HOME_PRESS;
            }
        }
        return 0;
    }

    /**
     * 设置属性为默认的，不建议用户使用，除非在一些必要的情景：比如主动退出登录等;
     * 
     */
    public void reset() {
        handler.removeMessages(1);
        flags.setFlag(0);
        this.lastChangeTime = 0;
        logEvent("reset", "parent reset");
    }

    /**
     * 解锁后，重置状态，避免后续重复使用
     * 
     * @param resetForce 当需要重置状态时，是否进行重置
     * @return need TRUE 是否需要重置
     */
    public boolean resetIfNeeded(boolean resetForce) {
        // A reset is due only when a lock is pending or a countdown is queued; with resetForce
        // false this just reports that.
        boolean need = flags.hasFlag(FLAG_REQUIRE_HANDLE) || handler.hasMessages(1);
        if (resetForce && need) {
            reset();
        }
        logEvent("ifNeedReset", "parent reset=" + resetForce + ",needReset=" + need + "," + describeState());
        return need;
    }

    public Flag getFlags() {
        return flags;
    }

    StringBuilder describeState() {
        return describeFlags().append("observer time passed ").append(System.currentTimeMillis() - lastChangeTime)
                .append(',');
    }

    private StringBuilder describeFlags() {
        StringBuilder builder = new StringBuilder();
        if (flags.hasFlag(FLAG_FORE_LOCK))
            builder.append("FORE_LOCK").append(',');
        if (flags.hasFlag(FLAG_REQUIRE_HANDLE))
            builder.append("REQUIRE_HANDLE").append(',');
        if (flags.hasFlag(FLAG_POWER_OFF))
            builder.append("POWOFF").append(',');
        if (flags.hasFlag(FLAG_HOME_PRESS))
            builder.append("HOMEPRESS").append(',');
        if (flags.hasFlag(FLAG_LEAVE_FORE))
            builder.append("LEAVE_FORE").append(',');
        return builder;
    }

    /**
     * Default countdown in ms used when notifyForeChanged gets a negative delay; subclasses
     * override it per flag.
     */
    protected int getDelayFor(int flag) {
        return 3000;
    }

    protected void logEvent(String ev, String msg) {
        // A null event name logs the message without a prefix.
        if (ev == null) {
            LogUtils.d("gesture", msg);
        } else {
            LogUtils.d("gesture", ev + " -->" + msg);
        }
    }
}
