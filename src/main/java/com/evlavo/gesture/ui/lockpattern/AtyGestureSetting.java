/*
 * Screen for setting or changing the unlock pattern in two passes. The first drawing (at least
 * four cells) is copied and echoed on a small preview view. The second drawing must match it by
 * toString, and then the MD5 hex of that string is stored with the pattern switch turned on.
 * Launch options arrive in the bundle under AtyGestureLogin.KEY_FRAG_ARG_NAME and decide back
 * handling, skip behaviour and which GestureAnalysis call runs. The static helpers md5 and
 * buildHintSpan are also used by other screens.
 */
package com.evlavo.gesture.ui.lockpattern;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.evlavo.activitycache.ActivityGuard;
import com.evlavo.android.result.ResultDispatcher;
import com.evlavo.dialog.DialogManager;
import com.evlavo.gesture.GestureLauncher;
import com.evlavo.gesture.R;
import com.evlavo.gesture.analysis.GestureAnalysis;
import com.evlavo.gesture.ui.DisplayUtils;
import com.evlavo.gesture.ui.finger.FingerSettingStore;
import com.evlavo.gesture.monitor.MonitorManager;

import evlavo.android.piggy.widget.LockPatternView;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

/**
 * description: 设置手势密码
 *
 */

public class AtyGestureSetting extends AppCompatActivity implements View.OnClickListener {

    /**
     * Bundle keys read by handleIntent.
     */
    public static final String EXTRA_CAN_GO_BACK = "canGoBack";
    public static final String EXTRA_NO_DIALOG = "noDlg";
    public static final String EXTRA_ENABLE_BACK = "enableBack";

    private TextView hint1;
    private TextView hint2;
    private TextView skipHint;

    private LockPatternView lockView;

    private LockPatternView subLockView;

    /**
     * 0 means awaiting the first drawing, 1 means awaiting confirmation, and 2 means saved; the
     * listener handles only 0 and 1.
     */
    private int step = 0;
    /**
     * Copy of the first drawing; the preview shows it, step 1 compares against it, and saving
     * hashes it.
     */
    private List<LockPatternView.Cell> firstPattern;

    // 是否允许按可返回键
    private boolean enableBack = true;

    // for fragment: 不出现对话框，则出现取消button
    private boolean noDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Same guard as AtyGestureLogin: when it returns true, nothing beyond the base onCreate
        // runs.
        if (ActivityGuard.getInstance().onActivityCreated(this, savedInstanceState)) {
            super.onCreate(savedInstanceState);
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gst_frag_gesture_setting);
        DisplayUtils.setStatusBarColor(this, 0xfff5f5f9, true);
        // Set an Toolbar to replace the ActionBar.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        TextView tvTitle = toolbar.findViewById(R.id.toolbar_title);
        // The title reads as change when FingerSettingStore reports the pattern switch on, and as
        // set otherwise.
        tvTitle.setText(FingerSettingStore.isPatternSwitch(false) ? "修改手势密码" : "设置手势密码");

        initViews();
        handleIntent(getIntent().getBundleExtra(AtyGestureLogin.KEY_FRAG_ARG_NAME));
    }

    protected void initViews() {

        hint1 = (TextView) this.findViewById(R.id.sethint);
        hint2 = (TextView) this.findViewById(R.id.sethint_reset);
        hint2.setVisibility(View.INVISIBLE);


        skipHint = (TextView) this.findViewById(R.id.skipset);
        lockView = (LockPatternView) this.findViewById(R.id.lockPatternBig);
        subLockView = (LockPatternView) this.findViewById(R.id.lockPatternSmall);
        subLockView.setType_Patten(1);

        // Passing -1 as the size keeps the default text size, so only the color span is applied.
        hint2.setText(buildHintSpan(
                getString(R.string.gst_setpatternreset), -1, 0xff5782b1, false)
        );
        skipHint.setText(buildHintSpan(
                getString(R.string.gst_setpatternskip), -1, 0xff5782b1, false)
        );

        lockView.setmOnPatternListener(new LockPatternView.OnPatternListener() {
            public void onPatternDetected(List<LockPatternView.Cell> pattern) {
                if (step == 0) {
                    // 第一步，设置手势密码
                    if (pattern == null) {
                        return;
                    }

                    // Drawings under four cells are rejected and both views cleared, so step stays
                    // at 0.
                    if (pattern.size() < 4) {
                        hint1.setText(Html.fromHtml(getString(R.string.gst_setpatternlimiterror)));
                        hint1.setTextColor(0xff888888);

                        subLockView.setType_Patten(1);
                        subLockView.reset();
                        lockView.resetDelayed(0);
                    } else {
                        // 重复
                        step = 1;
                        firstPattern = new ArrayList<LockPatternView.Cell>(pattern);
                        hint1.setText(R.string.gst_setpatternagain);
                        subLockView.setType_Patten(1);
                        subLockView.setPattern(firstPattern, false, 0);
                        lockView.resetDelayed(0);
                        hint2.setVisibility(View.VISIBLE);
                    }
                } else if (step == 1) {
                    // 第二步，重复输入
                    if (TextUtils.equals(firstPattern.toString(), pattern.toString())) {
                        step = 2;
                        saveSettingPattern();
                        showToast("设置成功");
                        finishWithResult(true);
                    } else {
                        // 重新设置
                        subLockView.setType_Patten(1);
                        // A mismatch shows the wrong drawing on the preview with its flag set to
                        // true, and both views clear after a delay of 600. Step stays 1, so the
                        // next drawing is compared with the same first pattern.
                        subLockView.setPattern(new ArrayList<LockPatternView.Cell>(pattern), true, 600);
                        lockView.resetDelayed(600);
                        hint1.setText(Html.fromHtml(getString(R.string.gst_setpatternagainerror)));
                        hint2.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        skipHint.setOnClickListener(this);
        hint2.setOnClickListener(this);
    }

    protected void handleIntent(Bundle bundle) {
        // 是否显示返回键
        boolean canGoback = false;
        if (bundle != null) {
            // Missing keys read as false, so a bundle without EXTRA_ENABLE_BACK turns back off,
            // while a null bundle leaves enableBack true.
            enableBack = bundle.getBoolean(EXTRA_ENABLE_BACK);
            noDialog = bundle.getBoolean(EXTRA_NO_DIALOG);
            canGoback = bundle.getBoolean(EXTRA_CAN_GO_BACK);
        }
        // 如果不能直接退回,则作成Home形式退回
        adjustActionBar(canGoback);

        GestureAnalysis analysis = GestureLauncher.getGestureAnalysis();

        // noDialog also changes skip: it cancels directly instead of showing the tips dialog.
        if (noDialog) {
            analysis.modify(this);
        } else {
            analysis.setting(this);
        }
    }

    /**
     * 调整ActionBar的返回样式
     *
     * @param canGoBack 是否可返回
     */
    private void adjustActionBar(boolean canGoBack) {
        ActionBar actionBar = getSupportActionBar();
        // When going back is not allowed, the up arrow is hidden and the home icon is shown only
        // if enableBack is set; when canGoBack is true the bar is left as is.
        if (!canGoBack) {
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(false);
                actionBar.setDisplayShowHomeEnabled(enableBack);
            }
        }
        Log.d("GestureSetting", "adjustActionAsHome, canBack: " + canGoBack + ", mEnableBack: " + enableBack);
    }

    /**
     * 完成
     *
     * @param success 是否成功
     */
    private void finishWithResult(boolean success) {
        // RESULT_OK covers both a saved pattern and acknowledging the tips dialog; RESULT_CANCELED
        // covers back, and skip in noDialog mode.
        if (success) {
            setResult(RESULT_OK);
            finish();
        } else {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    /**
     * 保存手势密码
     */
    private void saveSettingPattern() {
        // 保存到内存
        MonitorManager.getInstance().setVerified(true);
        // 保存md5处理后的值
        FingerSettingStore.setPatternValue(md5(firstPattern.toString()));
        // 保存开关为true
        FingerSettingStore.setPatternSwitch(true);
    }

    /**
     * Hashes the string's bytes in the platform default charset and returns 32 lowercase hex
     * chars, since MD5 yields 16 bytes. A missing MD5 provider becomes an unchecked
     * RuntimeException.
     */
    public static String md5(String string) throws RuntimeException {
        MessageDigest md = null;
        try {
            md = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("md5");
        }
        byte[] bt = md.digest(string.getBytes());
        return toHex(bt);
    }

    private static String toHex(byte[] bt) {
        if (bt == null) {
            return null;
        }
        StringBuilder ret = new StringBuilder();
        for (int i = 0; i < bt.length; i++) {
            // Each byte gives two nibbles: for 0x3a, (0x3a>>4)&0xf is 3 and 0x3a&0xf is 10, giving
            // "3a". The masks also drop sign extension, so byte -1 yields "ff".
            ret.append(Character.forDigit((bt[i] >> 4) & 0xf, 16)).append(Character.forDigit(bt[i] & 0xf, 16));
        }
        return ret.toString();
    }

    @Override
    public void onBackPressed() {
        // The toolbar navigation button also lands here, so it obeys the same enableBack rule.
        if (enableBack) {
            finishWithResult(false);
        } else {
            showToast("不能返回");
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.skipset) {
            // skip
            if (noDialog) {
                FingerSettingStore.setFingerSwitch(false);
                finishWithResult(false);
            } else {
                showFingerTipsDialog();
            }
        } else if (id == R.id.sethint_reset) {
            // Reset drops the first drawing, returns to step 0 and re-enables the big view.
            firstPattern.clear();
            step = 0;
            hint2.setVisibility(View.INVISIBLE);
            hint1.setText(R.string.gst_pattern_first_request);
            subLockView.reset();
            lockView.setEnabled(true);
            lockView.reset();
        }
    }

    // 显示指纹密码的dialog
    private void showFingerTipsDialog() {
        new DialogManager(new DialogManager.DialogClickListener() {
            @Override
            public void onDialogClick(int Id, int btn) {
                // Only the positive button acts: it turns the pattern switch off yet finishes with
                // RESULT_OK.
                if (btn == CODE_POSITIVE) {
                    FingerSettingStore.setPatternSwitch(false);
                    finishWithResult(true);
                }
            }
        }).showDialog(this, new DialogManager.Builder(
                        "",
                        getString(R.string.gst_i_know),
                        getString(R.string.gst_finger_tips_title),
                        getString(R.string.gst_finger_tips_content)),
                0
        );
    }


    /**
     * @param text          文本
     * @param textSize      -1, 不指定大小
     * @param textColor     -1, 不指定颜色
     * @param underlineText 是否加下划线
     * @return 带样式的文本
     */
    public static SpannableString buildHintSpan(String text, int textSize, int textColor, boolean underlineText) {
        // A value of -1 means skip for both size and color, so opaque white, whose ARGB int is -1,
        // cannot be applied as a color here. Every span covers the whole text.
        int len = text.length();
        SpannableString span = new SpannableString(text);
        if (textSize != -1) {
            span.setSpan(new AbsoluteSizeSpan(textSize, true), 0, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (textColor != -1) {
            span.setSpan(new ForegroundColorSpan(textColor), 0, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (underlineText) {
            span.setSpan(new UnderlineSpan(), 0, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }

    private void showToast(String msg) {
        // Any exception from the toast is caught and printed, so it does not stop the finish that
        // follows a save.
        try {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Same dispatch-first order as the login screens.
        if (ResultDispatcher.dispatchResult(this, requestCode, resultCode, data)) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        ResultDispatcher.clearListeners(this);
        ActivityGuard.getInstance().onActivityStopped(this);
        super.onDestroy();
    }

}
