/*
 * Runs a 60-second countdown on a TextView. execute disables the view and starts a handler loop
 * that ticks once a second, showing the remaining seconds as text such as "59s". When the count
 * runs out, the view is re-enabled with a retry label and the loop stops.
 */
package com.evlavo.piggy.component;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.evlavo.lib.compont.WeakHandler;

/**
 * 倒计时控制
 */
public class VerifyCodeManager {
    private static final int MAX_COUNTER = 60;
    private static final int MSG_WHAT_COUNT_DOWN = 100;
    private TextView mTvCodeView;
    private int mCounter = MAX_COUNTER;
    private boolean mHasSend;
    /**
     * Each tick updates the text and schedules the next tick 1000 ms later, until updateCounter
     * returns 0.
     */
    private WeakHandler mHander = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == MSG_WHAT_COUNT_DOWN) {
                if (updateCounter() == 0) {
                    mHander.removeMessages(MSG_WHAT_COUNT_DOWN);
                } else {
                    mHander.sendEmptyMessageDelayed(MSG_WHAT_COUNT_DOWN, 1000);
                }
            }
            return false;
        }
    });

    public VerifyCodeManager(TextView tvCodeView) {
        mTvCodeView = tvCodeView;
        mTvCodeView.setEnabled(false);
    }

    /**
     * 开始倒计时
     */
    public void execute() {
        mHasSend = true;
        mTvCodeView.setEnabled(false);
        // Clearing pending ticks first means a repeated execute restarts a single loop instead of
        // running two loops at once.
        mHander.removeMessages(MSG_WHAT_COUNT_DOWN);
        mHander.sendEmptyMessage(MSG_WHAT_COUNT_DOWN);
    }

    /**
     * Turns counting off and restores 60. Because mHasSend is now false, updateCounter yields 0,
     * which re-enables the view and shows the retry label.
     */
    public void reset() {
        mHasSend = false;
        mCounter = MAX_COUNTER;
        updateCounter();
    }

    /**
     * 获取倒计时显示计时，并倒减计数
     */
    private int getAndCounter() {
        // Returns the value before decrementing, so ticks show 60, 59 … 1. On the next tick the
        // counter drops to -1, which triggers reset and returns 0 to end the loop.
        if (mHasSend) {
            int c = mCounter--;
            if (mCounter < 0) {
                reset();
                return 0;
            }
            return c;
        }
        return 0;
    }

    /**
     * 更新显示计时
     *
     * @return 返回更新后的显示
     */
    private int updateCounter() {
        if (mTvCodeView != null) {
            int c = getAndCounter();
            if (c == 0) {
                mTvCodeView.setEnabled(true);
                mTvCodeView.setText("重新获取");
            } else {
                String text = String.format("%1$ss", c);
                mTvCodeView.setText(text);
            }
            return c;
        }
        return MAX_COUNTER;
    }
}
