/*
 * Drives a multi-step newcomer reward dialog whose content and bottom buttons depend on an integer
 * state. showState first resets every view to a default visibility, then applies the texts and
 * images for the given state, and finally clears haodouAmount, so each amount set through
 * setHaodouAmount is shown by only one showState call. onCreate marks the guide as seen in shared
 * preferences and renders the constructor's state. Button clicks are routed by the current state
 * to a coupon web page, the registration screen, real-name authentication, or a risk check that
 * falls back to login.
 */
package evlavo.android.piggy.dialog;

import com.evlavo.piggy.aty.AtyLogin;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.felipecsl.gifimageview.library.GifImageView;
import com.evlavo.h5.h5config.ParserUriZipResource;
import com.evlavo.lib.utils.DensityUtils;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.lib.utils.StreamUtils;
import com.evlavo.piggy.aty.AtyRegister;
import com.evlavo.piggy.component.AppPiggy;
import com.evlavo.piggy.data.UserHelper;
import com.evlavo.piggy.entity.NavInfo;
import com.evlavo.piggy.util.IntentLauncher;
import com.evlavo.piggy.util.RiskLevelUtils;

import evlavo.android.piggy.R;

import java.io.IOException;

/**
 * 描述:新手引到弹框
 */
public class GuideDialog extends Dialog implements View.OnClickListener {

    /**
     * State codes accepted by showState and handleGoOther; any other value leaves the reset
     * defaults from showState in place.
     */
    public static final int STATE_NEW_USER = 1;
    public static final int STATE_REGISTERED = 2;
    public static final int STATE_COUPON = 3;
    public static final int STATE_BIG_GIFT = 4;
    public static final int STATE_OPENED = 5;
    public static final int STATE_COUPON_FAILED = 6;
    /**
     * Preference key set to true every time the dialog is created.
     */
    public static final String GUIDED_BAG_KEY = "guideredBag";
    TextView titleText;
    TextView contentText1;
    TextView contentText2;
    TextView haodouText;
    TextView haodouNumText;
    GifImageView moneyGif;
    ImageView redPacketIcon;
    ImageView closeIcon;
    private Button leftButton;
    private Button lookBagButton;
    private Button goOtherButton;
    /**
     * Defaults to STATE_NEW_USER when the single-argument constructor is used.
     */
    private int state = STATE_NEW_USER;
    /**
     * Request codes passed to the launchers so the caller's result handling can tell which flow
     * returned; requestCodeMain goes to the risk check.
     */
    private final int requestCodeMain = 101;
    private final int requestCodeNav = 102;
    private final int requestCodeTrade = 103;
    private final int requestCodeLogin = 104;
    /**
     * An empty string means no amount; showState resets it to empty after each use.
     */
    private String haodouAmount = "";
    Context context;
    OnStateChangeListener listener;

    /**
     * Uses the platform default dialog theme.
     */
    public GuideDialog(Context context) {
        super(context);
        this.context = context;
    }

    public GuideDialog(Context context, int theme, int state) {
        super(context, theme);
        this.context = context;
        this.state = state;
    }

    public GuideDialog(Context context, int theme, int state, OnStateChangeListener listener) {
        super(context, theme);
        this.context = context;
        this.state = state;
        this.listener = listener;
    }

    public void setHaodouAmount(String amount) {
        haodouAmount = amount;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_guide_newuser);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        titleText = (TextView) findViewById(R.id.tv_title);
        contentText1 = (TextView) findViewById(R.id.tv_content1);
        contentText2 = (TextView) findViewById(R.id.tv_content2);
        haodouText = (TextView) findViewById(R.id.tv_haodou);
        haodouNumText = (TextView) findViewById(R.id.tv_haodou_num);
        moneyGif = (GifImageView) findViewById(R.id.gif_money);
        redPacketIcon = (ImageView) findViewById(R.id.iv_redpacket);
        leftButton = (Button) findViewById(R.id.btn_left);
        lookBagButton = (Button) findViewById(R.id.btn_look_bag);
        goOtherButton = (Button) findViewById(R.id.btn_go_other);
        closeIcon = (ImageView) findViewById(R.id.ivCancle);
        leftButton.setOnClickListener(this);
        lookBagButton.setOnClickListener(this);
        goOtherButton.setOnClickListener(this);
        closeIcon.setOnClickListener(this);
        // Only the close icon or the buttons can end the dialog; touches outside are ignored.
        setCanceledOnTouchOutside(false);
        // commit writes synchronously, so the flag is stored before the first state is drawn.
        AppPiggy.getAppPiggy().getsF().edit().putBoolean(GUIDED_BAG_KEY, true).commit();
        // Must run after all views are bound, because showState dereferences them; calling
        // showState before onCreate would hit null views.
        showState(state);
    }

    /**
     * Stores the state so later clicks in onClick and handleGoOther branch on what is currently
     * shown.
     */
    public void showState(int state) {
        this.state = state;
        // Restores the default layout so views hidden or shown by a previous state do not carry
        // over.
        closeIcon.setVisibility(View.VISIBLE);
        moneyGif.setVisibility(View.GONE);
        haodouText.setVisibility(View.VISIBLE);
        haodouNumText.setVisibility(View.VISIBLE);
        contentText1.setVisibility(View.VISIBLE);
        contentText2.setVisibility(View.GONE);
        goOtherButton.setVisibility(View.VISIBLE);
        leftButton.setVisibility(View.GONE);
        lookBagButton.setVisibility(View.GONE);
        // This is the live params object of haodouText, so the margin changes in the cases below
        // modify it directly.
        RelativeLayout.LayoutParams haodouParams = (RelativeLayout.LayoutParams) haodouText
                .getLayoutParams();
        switch (state) {
            case STATE_NEW_USER:
                titleText.setText("Hi，我等你好久了!");
                redPacketIcon.setBackgroundResource(R.drawable.image_box);
                contentText1.setText("送给你一个见面礼");
                // An empty or "0" amount hides both amount views, and no GIF or second line is
                // shown.
                if (StrUtils.isEmpty(haodouAmount) || "0".equals(haodouAmount)) {
                    haodouText.setVisibility(View.GONE);
                    haodouNumText.setVisibility(View.GONE);
                } else {
                    // Any failure while reading the asset, including OutOfMemoryError, leaves
                    // moneyBytes null, and the GIF simply stays hidden.
                    byte[] moneyBytes = null;
                    try {
                        moneyBytes = StreamUtils.toBytes(AppPiggy.getAppPiggy().getResources().getAssets()
                                .open("redbag_money.gif"));
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (OutOfMemoryError e) {
                        e.printStackTrace();
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    contentText2.setVisibility(View.VISIBLE);
                    // The amount must parse as a number or Float.valueOf throws; for example "250"
                    // is shown as "250好豆=2.5", the amount divided by 100.
                    showSpannableText("", haodouAmount + "好豆=" + Float.valueOf(haodouAmount) / 100f, "",
                            contentText2);
                    if (moneyBytes != null) {
                        moneyGif.setVisibility(View.VISIBLE);
                        moneyGif.setBytes(moneyBytes);
                        moneyGif.startAnimation();
                    }
                    haodouParams.setMargins(0, 0, 0, DensityUtils.dip2px(16));
                    haodouText.setLayoutParams(haodouParams);
                    haodouText.setText("好豆");
                    haodouNumText.setText(haodouAmount);

                }
                // The button text depends on login, and handleGoOther checks login the same way to
                // choose the matching action.
                if (UserHelper.isLoggedIn()) {
                    goOtherButton.setText("实名认证，送你新手礼包");
                } else {
                    goOtherButton.setText("3秒注册，有惊喜！");
                }
                break;
            case STATE_REGISTERED:
                titleText.setText("恭喜，注册成功!");
                redPacketIcon.setBackgroundResource(R.drawable.img_bag);
                // With no amount the first line is blanked rather than hidden.
                if (StrUtils.isEmpty(haodouAmount) || "0".equals(haodouAmount)) {
                    contentText1.setText("");
                } else {
                    showSpannableText("主人，", haodouAmount + "好豆", "已经到账", contentText1);
                }
                haodouText.setVisibility(View.GONE);
                haodouNumText.setVisibility(View.GONE);
                goOtherButton.setText("实名认证，送你新手礼包");
                break;
            case STATE_COUPON:
                // No empty check here: an empty amount yields just the red coupon suffix, e.g.
                // "500" gives "主人，500好豆券已经到账" with "500好豆券" in red.
                showSpannableText("主人，", haodouAmount + "好豆券", "已经到账", titleText);
                redPacketIcon.setBackgroundResource(R.drawable.img_redpacket);
                contentText1.setText("嘘，偷偷告诉你，还有礼包领哦~");
                haodouParams.setMargins(0, 0, 0, DensityUtils.dip2px(33));
                haodouText.setText("好豆");
                haodouNumText.setText(haodouAmount);
                goOtherButton.setText("存一笔，还有惊喜！");
                break;
            case STATE_BIG_GIFT:
                titleText.setText("嘘，偷偷送个大礼包给你~");
                redPacketIcon.setBackgroundResource(R.drawable.img_robotbox);
                contentText1.setVisibility(View.GONE);
                contentText2.setVisibility(View.GONE);
                haodouText.setVisibility(View.GONE);
                haodouNumText.setVisibility(View.GONE);
                goOtherButton.setText("存一笔，还有惊喜！");
                break;
            case STATE_OPENED:
                // The close icon is hidden, so only the left and look-bag buttons can close this
                // state.
                closeIcon.setVisibility(View.GONE);
                titleText.setText("主人，帮你拆开了一个福袋！");
                redPacketIcon.setBackgroundResource(R.drawable.img_redpacket);
                contentText2.setVisibility(View.VISIBLE);
                showSpannableText("本次你可以获得", haodouAmount + "好豆", "", contentText1);
                contentText2.setText("福利会在3个工作日内发放");
                haodouParams.setMargins(0, 0, 0, DensityUtils.dip2px(33));
                haodouText.setText("好豆");
                haodouNumText.setText(haodouAmount);
                goOtherButton.setVisibility(View.GONE);
                leftButton.setVisibility(View.VISIBLE);
                lookBagButton.setVisibility(View.VISIBLE);
                break;
            case STATE_COUPON_FAILED:
                titleText.setText("主人，优惠券领失败啦！");
                redPacketIcon.setBackgroundResource(R.drawable.img_redpacket);
                contentText1.setText("优惠券会在7个工作日内发放哦~");
                haodouParams.setMargins(0, 0, 0, DensityUtils.dip2px(16));
                haodouText.setText("");
                haodouNumText.setText("优惠券");
                goOtherButton.setText("存一笔，还有惊喜！");
                break;
        }
        // A later showState call without a new setHaodouAmount treats the amount as empty.
        haodouAmount = "";
    }

    /**
     * Concatenates content1, then content2 coloured common_red via StrUtils.spannableAll, then
     * content3, and sets the result on textView.
     */
    private void showSpannableText(String content1, String content2, String content3, TextView
            textView) {
        SpannableStringBuilder span = new SpannableStringBuilder(content1);
        span.append(StrUtils.spannableAll(AppPiggy.getApp(), content2, -1,
                R.color.common_red, false)).append(content3);
        textView.setText(span);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Dismisses first, then opens the COUPON page with couponTab=1 appended to its URL.
            case R.id.btn_look_bag:
                dismiss();
                IntentLauncher.openWebView(context, "我的优惠券", ParserUriZipResource
                        .getUrlWithKey("COUPON") + "?couponTab=1");
                break;
            case R.id.btn_go_other:
                handleGoOther();
                break;
            case R.id.btn_left:
                dismiss();
                break;
            case R.id.ivCancle:
                dismiss();
                // In the coupon, big-gift and coupon-failed states, closing opens an exit
                // confirmation after this dialog is dismissed.
                if (state == STATE_COUPON || state == STATE_BIG_GIFT || state == STATE_COUPON_FAILED) {
                    showExitConfirm();
                }
                dismiss();
                break;
        }
    }

    /**
     * 退出确认
     */
    private void showExitConfirm() {
        // Non-cancelable confirmation: the cancel button only closes it, and the submit button
        // closes it and runs the risk check or login flow.
        new RatioDialog.RatioDialogBuilder(context)
                .setContent("主人你还有一个大大的惊喜没打开\n确定不要了吗？")
                .setCancelText("不想要了")
                .setCancelListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setSubmitText("存一笔")
                .setSubmitListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        checkLoginThen();
                    }
                })
                .setCancelable(false)
                .build()
                .show();
    }

    /**
     * STATE_OPENED has no branch because its go-other button is hidden, so clicks cannot arrive in
     * that state.
     */
    private void handleGoOther() {
        switch (state) {
            case STATE_NEW_USER:
                // A logged-in new user goes to real-name authentication; otherwise the
                // registration screen opens through openDiscoverPage.
                if (UserHelper.isLoggedIn()) {
                    startRealNameAuth();
                } else {
                    openDiscoverPage();
                }
                break;
            case STATE_REGISTERED:
                startRealNameAuth();
                break;
            case STATE_COUPON:
            case STATE_BIG_GIFT:
                dismiss();
                checkLoginThen();
                break;
            case STATE_COUPON_FAILED:
                dismiss();
                checkLoginThen();
                break;
        }
    }

    private void openDiscoverPage() {
        // The bundle keys are read by AtyRegister; the NavInfo values and source label go along
        // unchanged.
        NavInfo navInfo = new NavInfo(0, 23);
        Bundle bundle = new Bundle();
        bundle.putParcelable("IT_NAV_INFO", navInfo);
        bundle.putString("IT_FROM", "发现页");
        bundle.putBoolean("IT_FROM_TRADE", true);
        IntentLauncher.launchFromContext(context, AtyRegister.class, bundle, true,
                requestCodeNav, null);

    }

    private void startRealNameAuth() {
        RiskLevelUtils.openWebAccount(context, requestCodeTrade);
    }

    /**
     * startLogin is passed as the callback that RiskLevelUtils.checkRiskWithAccount may invoke,
     * and requestCodeMain identifies the result.
     */
    private void checkLoginThen() {
        RiskLevelUtils.checkRiskWithAccount(context, false, true, true,
                requestCodeMain, "1", this::startLogin);
    }

    private void startLogin() {
        IntentLauncher.launchFromObject(context, AtyLogin.class, null, true, requestCodeLogin, null);
    }

    @Override
    public void dismiss() {
        // The GIF is only made visible after it starts, so visibility tells whether there is an
        // animation to stop; moneyGif must already be bound by onCreate.
        if (moneyGif.getVisibility() == View.VISIBLE) {
            moneyGif.stopAnimation();
        }
        super.dismiss();
    }

    /**
     * Callback type that receives one of the STATE_ codes.
     */
    public interface OnStateChangeListener {
        void onStateChanged(int state);
    }

}
