/*
 * Puts a two-link agreement sentence into a given TextView and can show a popup tip that shakes.
 * setStyle sets mStyle, which both applySpans and showTip read, so call it before either one.
 * applySpans colours and underlines the two bracketed titles using fixed character ranges. It
 * makes each title tappable so it opens its own page in AtyWebView. It also adds a touch listener
 * so that a tap on a link is not treated as a plain touch on the view as well.
 */
package com.evlavo.piggy.util;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.evlavo.config.AppConfig;
import com.evlavo.fund.net.util.UrlUtils;
import com.evlavo.lib.compont.GlobalApp;
import com.evlavo.lib.utils.DensityUtils;
import com.evlavo.lib.utils.LogUtils;
import com.evlavo.lib.utils.SpanBuilder;
import com.evlavo.piggy.aty.AtyWebView;
import com.evlavo.piggy.lib.ColorClickSpan;
import com.evlavo.piggy.widget.ContentPopupWindow;

import evlavo.android.piggy.R;

/**
 * 协议文本样式助手
 */
public class AgreementSpanHelper {
    private static final String TAG = "LoginPrivateAgreement";

    /**
     * MODE_LOGIN and MODE_BOTH get identical spans. showTip treats every mode other than
     * MODE_LOGIN the same way: it uses the second tip image and a centred arrow offset.
     */
    public static final int MODE_LOGIN = 1;
    public static final int MODE_REGISTER = 2;
    public static final int MODE_BOTH = 3;

    /** 隐私政策协议路径 */
    public static final String PRIVACY_PATH = "/subject/zjh5/agreement201601/hmjjyszczy.html";
    /** 抖动幅度 */
    public static final int TIP_OFFSET = 10;

    private final TextView mTextView;
    private int mStyle = MODE_LOGIN;

    public AgreementSpanHelper(TextView textView) {
        this.mTextView = textView;
    }

    public AgreementSpanHelper setStyle(int style) {
        this.mStyle = style;
        return this;
    }

    public void applySpans() {
        // Every range below is an end-exclusive index into this exact string: 7..13 is "《用户协议》"
        // and 14..22 is "《隐私政策指引》". Editing the text means updating every index.
        SpanBuilder sb = new SpanBuilder("我已阅读并同意《用户协议》及《隐私政策指引》");
        // For a style outside the three modes, nothing is styled and both click spans receive
        // colour 0.
        int colorBlue = 0;
        if (mStyle == MODE_REGISTER) {
            colorBlue = ContextCompat.getColor(mTextView.getContext(), R.color.cl_5a6efa);
            // Register mode calls only line, over the full ranges. The other modes call color over
            // the full ranges and call line from one index later, which skips the opening bracket.
            sb.line(7, 13, true);
            sb.line(14, 22, true);
        } else if (mStyle == MODE_LOGIN || mStyle == MODE_BOTH) {
            colorBlue = ContextCompat.getColor(mTextView.getContext(), R.color.cl_5a6efa);
            sb.color(7, 13, colorBlue, false);
            sb.line(8, 13, true);
            sb.color(14, 22, colorBlue, false);
            sb.line(15, 22, true);
        }
        SpannableString ss = sb.getmSp();
        ColorClickSpan clickSpan1 = new ColorClickSpan();
        clickSpan1.setColor(colorBlue);
        clickSpan1.setListener((v) -> openUserAgreement(v));

        ColorClickSpan clickSpan2 = new ColorClickSpan();
        clickSpan2.setColor(colorBlue);
        clickSpan2.setListener((v) -> openPrivacyPolicy(v));

        // Flag 18 is Spanned.SPAN_INCLUSIVE_INCLUSIVE. The click ranges match the colour ranges,
        // so the whole bracketed title is tappable.
        ss.setSpan(clickSpan1, 7, 13, 18);
        ss.setSpan(clickSpan2, 14, 22, 18);
        mTextView.setText(ss);
        mTextView.setMovementMethod(LinkMovementMethod.getInstance());
        mTextView.setOnTouchListener((v, event) -> onTextTouch(v, event));
    }

    private void openUserAgreement(View v) {
        String nm = "用户协议";
        String url = "https://static.fundservice.example/upload/html/cms/cmscpxy/cpxy_shhmjjxsyxgsdzjyfwxy.html";
        openWebPage(nm, url);
    }

    private void openPrivacyPolicy(View v) {
        String nm = "隐私政策指引";
        String url = UrlUtils.buildUrl(AppConfig.getMztUrl(), PRIVACY_PATH);
        openWebPage(nm, url);
    }

    /**
     * ACTION_UP is passed to the movement method first. If that method reports the tap as handled,
     * the event is rewritten to ACTION_CANCEL so the view does not also treat it as a click.
     * Returning false lets the view go on with the rewritten event.
     */
    private static boolean onTextTouch(View view, MotionEvent event) {
        if (view instanceof TextView) {
            TextView word = (TextView) view;
            MovementMethod movement = word.getMovementMethod();
            CharSequence text = word.getText();

            if ((movement != null)
                    && (text instanceof Spannable)
                    && (event.getAction() == MotionEvent.ACTION_UP)) {
                if (movement.onTouchEvent(word, (Spannable) text, event)) {
                    // 链接已处理的点击改为取消事件
                    event.setAction(MotionEvent.ACTION_CANCEL);
                }
            }
        }
        return false;
    }

    private void openWebPage(String title, String url) {
        Bundle bd = new Bundle();
        bd.putString("IT_NAME", title);
        bd.putString("IT_URL", url);
        IntentLauncher.launchFromObject(mTextView.getContext(), AtyWebView.class, bd, true,
                1, null);
    }


    /**
     * 弹出协议校验提示并抖动显示
     */
    public void showTip() {
        ImageView iv = new ImageView(mTextView.getContext());
        iv.setImageResource(
                (mStyle == MODE_LOGIN)
                        ? R.drawable.gm_login_tips
                        : R.drawable.gm_mylogin_tips);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        iv.setLayoutParams(lp);
        ContentPopupWindow tips = new ContentPopupWindow(iv.getContext(), iv);
        Drawable bg = iv.getDrawable();
        // The popup is 20 px wider than the tip image's intrinsic width and exactly as tall as the
        // image.
        tips.setWidth(bg.getIntrinsicWidth() + 20);
        tips.setHeight(bg.getIntrinsicHeight());
        int correctWidth = 0;
        Drawable drawable = ResourcesCompat.getDrawable(GlobalApp.getApp().getResources(), R.drawable.correct, null);
        if (null != drawable) {
            correctWidth = drawable.getIntrinsicWidth();
        }
        int xOff = 0;
        // The popup is shown at -xOff, so the point xOff px into it lines up with the text's left
        // edge. Login uses a fixed 49 px; other modes use the popup's centre. Example: a 180 px
        // image gives a 200 px popup, and a 20 px correct drawable gives xOff = 100 - 10 = 90.
        if (mStyle == MODE_LOGIN) {
            // 小三角所在的位置
            xOff = 49 - correctWidth / 2;
        } else {
            // 小三角所在的位置
            xOff = (tips.getWidth() >> 1) - correctWidth / 2;
        }
        LogUtils.d(TAG, "xOff = " + xOff + " width = " + tips.getWidth());
        // showAsDropDown anchors the popup below the text. Subtracting the content height, the
        // text height and 6 dp lifts it so it sits 6 dp above the text.
        int yOff = -(tips.getContent().getMeasuredHeight() + mTextView.getHeight() + DensityUtils.dip2px(6f));
        tips.showAsDropDown(mTextView, -xOff, yOff);

        // One animation instance drives both views, so they move in step.
        TranslateAnimation shake = createShakeAnimation();
        mTextView.startAnimation(shake);
        iv.startAnimation(shake);
    }

    private TranslateAnimation createShakeAnimation() {
        // Swings between -10 and +10 px. At 100 ms per pass, with 3 reversing repeats, that makes
        // four passes and 400 ms in all. Fill-after is false, so the views end where they started.
        TranslateAnimation shake = new TranslateAnimation(-TIP_OFFSET, TIP_OFFSET, 0, 0);
        shake.setFillAfter(false);
        shake.setDuration(100);
        shake.setRepeatCount(3);
        shake.setRepeatMode(Animation.REVERSE);
        shake.setInterpolator(new DecelerateInterpolator());
        return shake;
    }
}
