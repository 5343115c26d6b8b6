/*
 * Shows the outcome of a registration or activation and sends the user on. parseArgment reads two
 * flags: whether the account was activated and whether the flow began from trading.
 * updateResultView uses them to choose between a risk-test prompt for activated accounts and an
 * open-account prompt otherwise, with a three-second auto-jump when coming from trading. The
 * submit button, the close menu and the back key use the same flags to go to the risk test, open
 * the open-account web page or finish with OK. Any result returned from the risk test or the web
 * page finishes the screen.
 */
package com.evlavo.piggy.frag.acctnew.account;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import butterknife.BindView;

import com.evlavo.h5.h5config.ParserUriZipResource;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.lib.utils.SysUtils;
import com.evlavo.piggy.base.AbsPiggyFrag;
import com.evlavo.piggy.data.PiggyDataCache;
import com.evlavo.piggy.entity.UserInfoNew;
import com.evlavo.piggy.help.AnalyticsHelper;
import com.evlavo.piggy.util.IntentLauncher;
import com.evlavo.piggy.util.RiskLevelUtils;

import evlavo.android.piggy.R;

public class FragCaptchaAccountResult extends AbsPiggyFrag {
    public static final String KEY_ACCT_RESULT = "KEY_ACCT_RESULT";
    private static final int REQ_RISK_TEST = 2;
    @BindView(R.id.tv_result)
    TextView mTvResult;
    @BindView(R.id.tv_timer_sign)
    TextView tvTimerSign;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    @BindView(R.id.menu_close)
    TextView tvMenuClose;

    /**
     * True for an activation, false for a registration; read from KEY_ACCT_RESULT.
     */
    private boolean activated = false;

    /**
     * True when the flow was entered from trading; it only changes behaviour for registrations.
     */
    private boolean fromTrade = false;
    private CountDownTimer countDownTimer;

    @Override
    protected int getFragLayoutId() {
        return R.layout.frag_captcha_account_result;
    }

    @Override
    protected void stepAllViews(View root, Bundle savedInstanceState) {
    }

    @Override
    public boolean isPageVisible() {
        return false;
    }

    @Override
    public void parseArgment(Bundle savedInstanceState) {
        // The bundle passed here holds the fragment's arguments; missing keys read as false, which
        // gives the registration layout.
        activated = savedInstanceState.getBoolean(KEY_ACCT_RESULT);
        fromTrade = savedInstanceState.getBoolean("IT_FROM_TRADE");
        mTvResult.setText(activated ? "激活成功" : "注册成功");
        updateResultView(activated);

        hideActionBar();
        AnalyticsHelper.trackPage(getContext(),
                activated ? "FragCaptchaAccountResult_Active" : "FragCaptchaAccountResult_Register");


    }

    /**
     * 隐藏标题栏
     */
    protected void hideActionBar() {
        try {
            if (null != getActivity()) {
                ActionBar actionBar = getPiggyActivity().getSupportActionBar();
                if (actionBar != null) {
                    actionBar.hide();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void refreshRiskTestHint() {
        UserInfoNew userInfo = PiggyDataCache.getInstance().getUserInfo();

        // A missing cached user is treated as not yet risk tested, so the prompt is shown.
        String risk = userInfo == null ? "" : userInfo.isTestRisk;
        // "1" means the test has been taken, so the hint and the button are hidden.
        if (StrUtils.equals("1", risk)) {
            tvTimerSign.setVisibility(View.GONE);
            tvSubmit.setVisibility(View.GONE);
        } else {
            tvTimerSign.setCompoundDrawables(null, null, null, null);
            tvTimerSign.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tvTimerSign.setText("完成风险测评，才可以交易哦！");
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mTvResult.getLayoutParams();
            params.gravity = Gravity.CENTER_HORIZONTAL;
            tvTimerSign.setLayoutParams(params);
            tvSubmit.setText("立即去风险测试");
        }
    }

    private void goToRiskTest() {
        RiskLevelUtils.openKycRatioFrag(this, REQ_RISK_TEST, "1");
    }

    @Override
    public boolean onXmlBtClick(View v) {
        int id = v.getId();
        // Rapid repeat taps are ignored so that the web page or the test isn't opened twice.
        if (!SysUtils.isFastClick()) {
            if (id == R.id.tv_submit) {
                if (activated) {
                    goToRiskTest();
                } else {
                    goToOpenAccount();
                }
            } else if (id == R.id.menu_close){
                if (!activated && fromTrade) { // 从交易进入的注册流程，关闭时直接去开户
                    goToOpenAccount();
                } else {
                    IntentLauncher.finishOk(this, null);
                }

            }

        }
        return super.onXmlBtClick(v);
    }

    @Override
    public boolean onKeyBack(boolean menu) {
        if (!activated && fromTrade) { // 从交易进入的注册流程，返回时直接去开户
            goToOpenAccount();
        } else {
            IntentLauncher.finishOk(this, null);
        }
        // Always returns true, so the back key is consumed here.
        return true;
    }

    private void updateResultView(boolean isActivated) {
        if (isActivated) {
            Drawable icon = getResources().getDrawable(R.drawable.img_activate);
            mTvResult.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mTvResult.getLayoutParams();
            params.gravity = Gravity.CENTER_HORIZONTAL;
            mTvResult.setLayoutParams(params);
            refreshRiskTestHint();
        } else {
            if (fromTrade) {
                tvSubmit.setVisibility(View.INVISIBLE);
                tvTimerSign.setText("3秒后进入免费开户");
                startCountdown();
            } else {
                tvTimerSign.setText("3步免费开户，为投资做准备");
                tvSubmit.setVisibility(View.VISIBLE);
            }
        }
    }

    private void startCountdown() {
        // Counts 3000 ms in 1000 ms steps; the shown seconds use integer division, so 2999 ms left
        // is shown as 2.
        countDownTimer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvTimerSign.setText(millisUntilFinished / 1000 + "秒后进入免费开户");
            }


            @Override
            public void onFinish() {
                // Ticks stop before zero, so the final text is set here before leaving.
                tvTimerSign.setText("0秒后进入免费开户");
                goToOpenAccount();
            }
        };
        countDownTimer.start();
    }

    private void goToOpenAccount() {
        Bundle bundle = IntentLauncher.buildBundle("", "IT_URL", ParserUriZipResource.getUrlWithKey("NEW_OPEN_ACCOUNT"));
        // onActivityResult checks for request code 100 to finish after the web page returns.
        IntentLauncher.openWebViewWithBundle(this, bundle, 100);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQ_RISK_TEST) {
            IntentLauncher.finishOk(this, null);
        } else if (100 == requestCode) {
            IntentLauncher.finishOk(this, null);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops a pending onFinish from opening the web page after the screen is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
