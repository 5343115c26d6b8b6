/*
 * Pattern unlock screen: it loads the stored pattern digest, hashes each drawn pattern the same
 * way, and finishes with RESULT_OK on a match. Five misses force a modal dialog that returns
 * RESULT_OK plus a reLogin extra. The forgot-pattern link offers the same exit, so callers must
 * check that extra to tell an unlock from a re-login. Back finishes the screen and then calls
 * GestureLauncher.killApp. Subclasses hook in through initPatternLogin, which onCreate calls once
 * the views are bound.
 */
package com.evlavo.gesture.ui.lockpattern;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.evlavo.activitycache.ActivityGuard;
import com.evlavo.android.result.ResultDispatcher;
import com.evlavo.dialog.DialogManager;
import com.evlavo.gesture.GestureLauncher;
import com.evlavo.gesture.R;
import com.evlavo.gesture.ui.DisplayUtils;
import com.evlavo.gesture.ui.finger.FingerSettingStore;
import com.evlavo.gesture.monitor.MonitorManager;

import evlavo.android.piggy.widget.LockPatternView;

import java.util.List;

/**
 * description: 手势登陆的界面
 *
 */
public class AtyGestureLogin extends AppCompatActivity {

    /**
     * Bundle extra key read here and by AtyGestureSetting; its contents are handed to
     * initPatternLogin.
     */
    public static final String KEY_FRAG_ARG_NAME = "KEY_FRAG_ARG";
    // 公用参数
    public static final String IT_TYPE_NAME = "IT_TYPE";
    // 最多输入次数
    public static final int MAX_ATTEMPTS = 5;

    private TextView patternHint;
    private LockPatternView patternView;
    private String pattern;
    // 是否已经禁用
    private boolean isDisableLogin = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // When ActivityGuard returns true, only the base onCreate runs: no layout, views or
        // listener are set up.
        if (ActivityGuard.getInstance().onActivityCreated(this, savedInstanceState)) {
            super.onCreate(savedInstanceState);
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gst_frag_gesture_login);
        initViews();
        DisplayUtils.setStatusBarColor(this, 0xfff5f5f9, true);
        // Must follow initViews, because initPatternLogin attaches its listener to patternView.
        initPatternLogin(getIntent().getBundleExtra(KEY_FRAG_ARG_NAME));
    }

    private void initViews() {
        patternHint = (TextView) this.findViewById(R.id.sethint);
        patternView = (LockPatternView) this.findViewById(R.id.lockPatternView1);
    }

    protected void initPatternLogin(Bundle bundle) {
        // 刷新用户信息
        GestureLauncher.getUserInfoProvider().requestUserInfo();
        // 刷新卡列表
        GestureLauncher.getUserInfoProvider().requestCardList();
        // Read once here, and every later comparison uses this field.
        pattern = loadSavedPattern();
        patternView.setmOnPatternListener(
                new LockPatternView.OnPatternListener() {
                    // 记录手动解锁失败次数，如果多次校验失败重新登录
                    private int attempts = 0;

                    @Override
                    public void onPatternDetected(List<LockPatternView.Cell> patternList) {
                        String password = "";
                        if (patternList != null) {
                            // Must match how AtyGestureSetting.saveSettingPattern builds the
                            // stored value (md5 of the cell list's toString), or no drawing can
                            // ever match.
                            password = AtyGestureSetting.md5(patternList.toString());
                        }
                        // Check the pattern
                        if (pattern != null && patternList != null && TextUtils.equals(pattern, password)) {
                            onPatternCorrect();
                        } else {
                            showError();
                        }
                    }

                    private void showError() {
                        patternView.resetDelayed(600);
                        // Pre-increment: the first miss makes attempts 1 and shows 4 retries left.
                        // The fifth makes it 5, which is not below MAX_ATTEMPTS, so the re-login
                        // dialog appears instead.
                        if (++attempts < MAX_ATTEMPTS) {
                            String hintStr = "手势密码并不正确，还可重试" + (MAX_ATTEMPTS - attempts) + "次";
                            patternHint.setText(hintStr);
                            patternHint.setTextColor(0xffce3d3a);
                        } else {
                            patternHint.setText("失败次数过多,请重新登录");
                            patternHint.setTextColor(0xff888888);
                            // The dialog is not cancelable, so its only exit is the button that
                            // returns for re-login.
                            new AlertDialog.Builder(AtyGestureLogin.this)
                                    .setTitle("需要重新登录")
                                    .setMessage("失败次数过多,请重新登录")
                                    .setCancelable(false)
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            returnForReLogin();
                                        }
                                    }).show();
                        }
                    }

                    private void onPatternCorrect() {
                        // 保存到内存
                        MonitorManager.getInstance().setVerified(true);
                        // Disabling the view stops further input while the activity finishes.
                        patternView.setEnabled(false);
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }

    /**
     * @return 保存的手势密码摘要
     */
    private String loadSavedPattern() {
        return FingerSettingStore.getPatternValue();
    }


    // 忘记手势密码时提示重新登录
    private void showSkipDialog() {
        new DialogManager(new DialogManager.DialogClickListener() {
            @Override
            public void onDialogClick(int Id, int btn) {
                // Only the positive button leads to re-login; any other button just closes the
                // dialog.
                if (btn == CODE_POSITIVE) {
                    returnForReLogin();
                }
            }
        }).showDialog(this, new DialogManager.Builder("取消", "重新登录", "重新登录", "忘记手势密码，需重新设置登录"), 0);
    }

    /**
     * 返回重新登录
     */
    private void returnForReLogin() {
        Intent intent = new Intent();
        intent.putExtra("reLogin", true);
        setResult(RESULT_OK, intent);
        finish();
    }

    public void onXmlBtClick(View view) {
        // Only the skip view id is handled; any other id does nothing.
        if (view.getId() == R.id.skipset) {
            showSkipDialog();
        }
    }

    @Override
    public void onBackPressed() {
        // 如果已经禁用,则不能点击
        if (isDisableLogin) {
            return;
        }
        // super finishes the activity and then GestureLauncher.killApp runs, unless isDisableLogin
        // returned early above.
        super.onBackPressed();
        GestureLauncher.killApp();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // ResultDispatcher gets the first chance; results it handles never reach the base class.
        if (ResultDispatcher.dispatchResult(this, requestCode, resultCode, data)) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Listeners are cleared and the guard notified before super.onDestroy runs.
        ResultDispatcher.clearListeners(this);
        ActivityGuard.getInstance().onActivityStopped(this);
        super.onDestroy();
    }
}
