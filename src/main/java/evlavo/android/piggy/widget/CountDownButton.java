/*
 * A button that, once started, disables itself and counts down from 60 seconds showing the seconds
 * left, then restores its prompt text. The remaining seconds, the phone number being counted for
 * and the duration are static, so every instance shares them, and startCountDownFor lets a button
 * resume an unfinished count for the same number. A CountDownTimer's length is fixed when it is
 * built, so each start cancels the old timer and builds a new one from the current static
 * duration. onFinish re-enables the button and clears the shared state through reset.
 */
package evlavo.android.piggy.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.Button;

import com.evlavo.lib.utils.StrUtils;
import com.evlavo.piggy.data.GlobalParams;

import evlavo.android.piggy.R;

public class CountDownButton extends Button {

    /**
     * The full countdown length in milliseconds, 60 seconds.
     */
    public static final long DEFAULT_DURATION = GlobalParams.getInstance().isQaMode() ? 60000 : 60000;
    public static final long TICK_UNIT = 1;
    private static final long TICK_INTERVAL = 1000;
    /**
     * Written on every tick of any instance's timer and read by isCountingFor; 0 means no
     * countdown is in progress.
     */
    public static int remainingSeconds = 0;
    public static String lastPhone = null;
    private TickListener listener;
    /**
     * The length of the next timer built by createTimer; startCountDownFor shortens it to resume a
     * count.
     */
    private static long duration = DEFAULT_DURATION;
    private CountDownTimer timer;
    private String defaultText = "获取验证码";
    /**
     * Set once the view leaves its window and never cleared; after that, ticks stop changing the
     * text, but the shared state and the listener still update.
     */
    private boolean detached;
    private boolean voiceMode;
    private ForegroundColorSpan redSpan;
    /**
     * True from the first tick until onFinish; cancelling the timer does not clear it.
     */
    private boolean counting;

    public CountDownButton(Context context) {
        super(context);
    }

    public CountDownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        createTimer();
    }

    /*
     * 判断当前计时器任务是否被需要的对象所占有时间
     */
    public static boolean isCountingFor(String phone) {
        boolean ret = false;
        // True only when a non-null phone equals the recorded number while seconds remain.
        if (null != phone && null != lastPhone && StrUtils.equals(phone, lastPhone) && 0 != remainingSeconds) {
            ret = true;
        }
        return ret;
    }

    /*
     * 重置共享的倒计时状态
     */
    public static void reset() {
        remainingSeconds = 0;
        lastPhone = null;
        // Restoring the duration keeps a shortened resume length from carrying into the next fresh
        // count.
        duration = DEFAULT_DURATION;
    }

    private void createTimer() {
        Log.d("initCTimer", "" + duration);
        timer = new CountDownTimer(duration, TICK_INTERVAL) {
            @Override
            public void onTick(long millisUntilFinished) {
                counting = true;
                // Integer division truncates, so 59 400 ms left gives 59; a final tick of 0 leaves
                // the text unchanged but still reaches the listener.
                remainingSeconds = (int) (millisUntilFinished / 1000);
                if (remainingSeconds != 0 && !detached) {
                    if (voiceMode) {
                        String text = "电话拨打中，" + remainingSeconds + "秒后可重新拨打";
                        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
                        if (redSpan == null)
                            redSpan = new ForegroundColorSpan(Color.RED);
                        // Only the characters between the comma and the seconds unit, which are
                        // the number, are coloured red.
                        ssb.setSpan(redSpan, text.indexOf("，") + 1, text.indexOf("秒"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        setText(ssb);
                    } else {
                        setText(String.valueOf(remainingSeconds) + "秒后重发");
                        setTextColor(getResources().getColor(R.color.item_text_color));
                    }
                }

                if (listener != null) {
                    listener.onTick(remainingSeconds);
                }
            }

            @Override
            public void onFinish() {
                if (!detached && !voiceMode) {
                    setText(defaultText);
                    setTextColor(getResources().getColor(R.color.count_down_blue));
                } else if (!detached && voiceMode) {
                    int color = Color.BLUE;
                    ForegroundColorSpan span = new ForegroundColorSpan(color);
                    SpannableStringBuilder ssb = new SpannableStringBuilder("收不到短信？使用语音验证码");
                    // Blue runs from the first occurrence of that character to the end of the
                    // text.
                    ssb.setSpan(span, ssb.toString().indexOf("语"), ssb.toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    setText(ssb);
                }

                counting = false;
                setEnabled(true);

                // Clearing the shared phone and seconds makes isCountingFor return false for every
                // number afterwards.
                reset();
            }
        };
    }

    public void startCountDown() {
        // Both branches restore the full duration and build a fresh timer; this path records no
        // phone, so startCountDownFor cannot resume it.
        if (remainingSeconds != 0) {
            duration = DEFAULT_DURATION;
            timer.cancel();
            createTimer();
        } else {
            duration = DEFAULT_DURATION;
            remainingSeconds = 0;
            timer.cancel();
            createTimer();
        }

        timer.start();
        setEnabled(false);
    }

    public void startCountDownFor(String phone) {
        if (isCountingFor(phone)) {
            // Resuming: 42 seconds left gives a 42 000 ms timer, and the old timer is cancelled so
            // that only one ticks.
            duration = remainingSeconds * 1000;
            timer.cancel();
        } else {
            duration = DEFAULT_DURATION;
            timer.cancel();
            remainingSeconds = 0;
            // Records the number so a later isCountingFor call can match it.
            lastPhone = phone;
        }

        createTimer();
        timer.start();
        setEnabled(false);
    }


    public void cancelTimer() {
        if (timer != null)
            timer.cancel();
    }

    public boolean isCounting(){
        return counting;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        detached = true;
    }

    public boolean isVoiceMode() {
        return voiceMode;
    }

    public void setIsVoice(boolean isVoice) {
        voiceMode = isVoice;
    }

    public void setOnCountDownListener(TickListener l) {
        listener = l;
    }

    public interface TickListener {
        void onTick(int s);
    }

}
