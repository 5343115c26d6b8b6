/*
 * Shows a non-cancellable privacy consent dialog whose window is sized to the width and height
 * reported by SysUtils. onCreateDialog builds the Dialog from a layout, and onCreateView then
 * fills its views through getDialog(), so the dialog must already exist when views are set up. The
 * policy sentence gets two underlined, coloured, clickable ranges that each open a web page.
 * Agreeing calls PrivacyPrefs.markUserPrivateShowed, dismisses the dialog and then calls the
 * optional callback, while declining exits the app and kills the process.
 */
package com.evlavo.piggy.home.privacy;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Process;
import android.text.Html;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.evlavo.config.AppConfig;
import com.evlavo.fund.net.util.UrlUtils;
import com.evlavo.lib.utils.NoDbClickListener;
import com.evlavo.lib.utils.SpanBuilder;
import com.evlavo.lib.utils.SysUtils;
import com.evlavo.piggy.component.AppPiggy;
import com.evlavo.piggy.lib.ColorClickSpan;
import com.evlavo.piggy.util.IntentLauncher;
import com.evlavo.piggy.util.PrivacyPrefs;

import evlavo.android.piggy.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 用户隐私协议弹窗
 */
public class FragUserPrivateDialog extends DialogFragment {
    /**
     * Optional. When it is null, agreeing still marks the preference and dismisses the dialog but
     * notifies no one.
     */
    private ConfirmCallback callback;

    /**
     * The agree listener reads this field at click time, so it only has to be set before the
     * button is tapped.
     */
    public void setCallback(ConfirmCallback callback) {
        this.callback = callback;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // DialogFragment shows this Dialog instead of a default one, so the content view is set
        // here from the layout.
        final Dialog dialog =new Dialog(getActivity(), R.style.cpay_MyDialog);
        // Back presses and touches outside are both blocked, so the user has to pick one of the
        // two buttons.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(LayoutInflater.from(getActivity()).inflate(R.layout.dialog_user_private_popup,null));

        //修改宽高
        WindowManager.LayoutParams params = (WindowManager.LayoutParams)dialog.getWindow().getAttributes();
        // The window takes the width and height that SysUtils reports for the hosting activity.
        params.width = SysUtils.getWidth(getActivity());
        params.height = SysUtils.getHeight(getActivity());
        dialog.getWindow().setAttributes(params);

        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment-level flag is also turned off, because DialogFragment applies its own
        // cancelable setting to the dialog it shows.
        setCancelable(false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,@Nullable ViewGroup container,@Nullable Bundle savedInstanceState) {
        // initViews finds views through getDialog(), so it depends on the dialog built in
        // onCreateDialog being in place before this runs.
        initViews();
        return super.onCreateView(inflater,container,savedInstanceState);
    }

    private void initViews() {
        TextView tvHi = getDialog().findViewById(R.id.tv_hi);
        TextView tvContent = getDialog().findViewById(R.id.tv_content);
        TextView tvSubContent = getDialog().findViewById(R.id.tv_sub_content);
        TextView tvSure = getDialog().findViewById(R.id.tv_sure);
        TextView tvCancel = getDialog().findViewById(R.id.tv_cancel);

        // Hi,{时间}好  <- 之间以时间段来显示
        tvHi.setText(String.format("Hi,%1$s好",getTimeGreeting()));

        setupPolicyText(tvContent);

        setSubContentText(tvSubContent);

        /* 设置暂不同意的下划线 */
        new SpanBuilder("暂时不同意").line(0,5,true).color(0,5,0xFF878BA5,false).apply(tvCancel);

        // 设置点击事件
        tvSure.setOnClickListener(new NoDbClickListener(){
            @Override
            public void onNoDoubleClick(View view) {
                // The mark is written before dismiss and before the callback, so any work the
                // callback starts already finds it set.
                PrivacyPrefs.markUserPrivateShowed();
                dismiss();
                if(callback != null) {
                    callback.apply();
                }
            }
        });

        tvCancel.setOnClickListener(new NoDbClickListener(){
            @Override
            public void onNoDoubleClick(View view) {
                // 直接退出应用,不要 Alert
                AppPiggy.getAppPiggy().exiteApp();
                // exiteApp runs first, and then the current process is killed; nothing is marked
                // when the user declines.
                Process.killProcess(Process.myPid());
            }
        });

    }
    private void setupPolicyText(TextView tv) {
        // The offsets below are character indexes into this exact string. 35 to 45 covers the ten
        // characters inside the first pair of 《》, and 48 to 54 covers the six inside the second
        // pair. Editing the text without moving these offsets shifts the underlines and the tap
        // targets.
        SpanBuilder builder = new SpanBuilder("禾安深知个人信息对您的重要性，并依据最新的法律要求更新了平台隐私指引《禾安基金隐私政策指引》和《用户服务协议》，为保证您知晓相关保障措施，请了解以下信息，并选择同意才可正常使用APP。");
        // 设置第一个下划线
        builder.line(35,45,true).color(35,45,0xFF6E7ACE,false); //下划线

        // 设置第二个下划线
        builder.line(48,54,true).color(48, 54, 0xFF6E7ACE, false); //下划线

        // 设置可点击的文字部分
        ColorClickSpan click1 = new ColorClickSpan().setListener(view -> openPrivacyPolicy(view));
        ColorClickSpan click2 = new ColorClickSpan().setListener(view -> openUserAgreement(view));
        click1.setColor(0xFF6E7ACE);
        click2.setColor(0xFF6E7ACE);
        // The clickable spans reuse the underline ranges, and SPAN_EXCLUSIVE_EXCLUSIVE keeps them
        // from growing when text is inserted at either edge.
        builder.getSpannableString().setSpan(click1, 35, 45, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.getSpannableString().setSpan(click2, 48, 54, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 设置点击事件并应用到UI
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        builder.apply(tv);
    }

    private void openPrivacyPolicy(View view) {
        // 打开隐私政策指引
        IntentLauncher.openWebView(this,"禾安基金隐私政策指引", UrlUtils.buildUrl(AppConfig.getMztUrl(),"/subject/zjh5/agreement201601/hmjjyszczy.html"));
    }

    private void openUserAgreement(View view) {
        // 打开用户服务协议
        IntentLauncher.openWebView(this,"用户服务协议", UrlUtils.buildUrl(AppConfig.getMztUrl(),"subject/zjh5/agreement201601/dzjyfwxy.html"));
    }
    private void setSubContentText(TextView tv) {
        // The string resource contains markup, so Html.fromHtml turns its tags into styled text
        // before it is shown.
        tv.setText(Html.fromHtml(getString(R.string.privite_sub_content)));
    }


    /**
     * Maps the current hour, 0 to 23, to a period word: 0–5, 6–11, 12–13, 14–17 and 18–23. For
     * example, hour 13 fails the first two checks, passes the 12–13 check and returns 中午. The HH
     * pattern only yields 0 to 23, and the first five branches cover all of those hours.
     */
    private String getTimeGreeting() {
        Date date = new Date();
        // A new formatter is created on every call and uses the device's default time zone, so the
        // greeting follows the device clock.
        SimpleDateFormat sdf = new SimpleDateFormat("HH");
        int time = Integer.parseInt(sdf.format(date));
        if (time>=0&&time<6) {
            return "凌晨";
        } else if (time>=6&&time<12) {
            return "上午";
        } else if (time>=12&&time<14) {
            return "中午";
        } else if (time>=14&&time<18) {
            return "下午";
        } else if (time>=18&&time<24) {
            return "晚上";
        } else {
            return "早上";
        }
    }

    static public final String USER_PRIVATE_KEY = "userPrivate";

    /**
     * SF TYPE
     */
    public static final String SHOWED_KEY = "SF_TYPE_USER_PRIVATE_SHOWED";

    /**
     * Implemented by the caller to continue after the user agrees; apply is called only after
     * dismiss.
     */
    public interface ConfirmCallback {
        void apply();
    }
}
