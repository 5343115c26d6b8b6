/*
 * Drives the 60-second resend countdown on an SMS-code button. start() disables the TextView and
 * posts a tick to a WeakHandler. Each tick runs updateView(), which calls tick(): it shows "Ns",
 * reposts itself one second later, and stops at 0 with the view re-enabled and its retry text. The
 * sequence shown is 60, 59, … 1, then the retry text. reset() stops the count and refreshes the
 * view at once.
 */
package com.evlavo.piggy.util;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.evlavo.lib.compont.WeakHandler;

public class SmsCountdown {
    private static final int COUNTDOWN_SECONDS = 60;
    private static final int MSG_TICK = 100;

    private int remainingSeconds = COUNTDOWN_SECONDS;
    private boolean running;
    private TextView textView;
    private WeakHandler handler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == MSG_TICK) {
                // Returns the seconds just shown. A non-zero value keeps the one-second loop
                // going.
                int remaining = updateView();
                if (remaining == 0) {
                    handler.removeMessages(MSG_TICK);
                } else {
                    handler.sendEmptyMessageDelayed(MSG_TICK, 1000);
                }
            }
            return false;
        }
    });

    public SmsCountdown(TextView view) {
        this.textView = view;
        this.textView.setEnabled(false);
    }

    public void start() {
        running = true;
        textView.setEnabled(false);
        // Removing any pending tick first means that calling start() twice does not run two loops
        // at double speed.
        handler.removeMessages(MSG_TICK);
        handler.sendEmptyMessage(MSG_TICK);
    }

    public void reset() {
        running = false;
        remainingSeconds = COUNTDOWN_SECONDS;
        updateView();
    }

    private int tick() {
        if (running) {
            // Post-decrement returns the value before the step. When remainingSeconds was 0, it
            // drops to -1, and reset() restores it to 60 and shows the retry text.
            int left = remainingSeconds--;
            if (remainingSeconds < 0) {
                reset();
                left = 0;
            }
            return left;
        }
        // Returns 0 when not running, so an updateView() call from reset() shows the enabled retry
        // state.
        return 0;
    }

    private int updateView() {
        if (null != textView) {
            int sec = tick();
            if (sec == 0) {
                textView.setEnabled(true);
                textView.setText("重新获取");
            } else {
                String txt = String.format("%1$ss", sec);
                textView.setText(txt);
            }
            return sec;
        }
        return COUNTDOWN_SECONDS;
    }
}
