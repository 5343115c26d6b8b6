/*
 * Shows a full-screen dialog announcing a newly lit medal, with its icon, its name in red angle
 * brackets, and a reward area chosen by the medal's rewardType. Type "3" shows only the look
 * button. Type "2" shows the coupon amount and name, and any other type shows the score as "+n".
 * The look and sure buttons both open the medal detail web page and dismiss. A tap on the root
 * layout or any key press only dismisses.
 */
package evlavo.android.piggy.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evlavo.callback.BundleResultCallback;
import com.evlavo.datalib.entity.medal.MedalUncheck;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.piggy.component.AppPiggy;
import com.evlavo.piggy.util.ImageLoadHelper;
import com.evlavo.piggy.util.IntentLauncher;
import com.evlavo.piggy.util.TempTools;

import evlavo.android.piggy.R;

public class MedalGetDialog extends Dialog implements View.OnClickListener {

    /**
     * Used to load animations and to launch the detail page.
     */
    public Context context;
    private ImageView medalIcon;
    private TextView medalNameText;
    private LinearLayout addHaodouLayout;
    private TextView addHaodouText;
    private LinearLayout couponLayout;
    private TextView couponHaodouText;
    private TextView couponNameText;
    private Button sureButton;
    private RelativeLayout rootLayout;
    /**
     * Loaded in onCreate after the views and window are set up.
     */
    public Animation animLeftToLeft, animRightToLeft, animLeftToRight, animLeftToLeftIn;
    private MedalUncheck medal;
    /**
     * Only the four-argument constructor sets it; otherwise it stays null.
     */
    private BundleResultCallback callback;
    /**
     * True only when rewardType is "3"; showMedalInfo resets it on each call.
     */
    private boolean noReward = false;

    public MedalGetDialog(Context context, int theme, MedalUncheck medal, BundleResultCallback
            callback) {
        super(context, theme);
        this.context = context;
        this.medal = medal;
        this.callback = callback;
    }

    /**
     * Uses the uMengDialog theme and leaves callback null.
     */
    public MedalGetDialog(Context context, MedalUncheck medal) {
        super(context, R.style.uMengDialog);
        this.context = context;
        this.medal = medal;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_medal_get);
        // initViews also calls showMedalInfo, so medal must be non-null before the dialog is
        // created.
        initViews();
        setupWindow();
        initAnimations();
    }

    private void setupWindow() {
        Window window = getWindow();
        window.setWindowAnimations(R.style.AnimBottom);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.BOTTOM;
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Full width and height make rootLayout cover the screen, so its click handler acts as a
        // tap outside the card.
        wl.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(wl);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    public void initViews() {
        medalIcon = (ImageView) findViewById(R.id.iv_medal_avatur);
        medalNameText = (TextView) findViewById(R.id.tv_medal_name);
        addHaodouLayout = (LinearLayout) findViewById(R.id.ll_add_haodou);
        addHaodouText = (TextView) findViewById(R.id.tv_add_haodou);
        couponLayout = (LinearLayout) findViewById(R.id.ll_coupon);
        couponHaodouText = (TextView) findViewById(R.id.tv_coupon_haodou);
        couponNameText = (TextView) findViewById(R.id.tv_coupon_name);
        sureButton = (Button) findViewById(R.id.btn_sure);
        // lookButton is declared further down the class but is assigned here like the other views.
        lookButton = (Button) findViewById(R.id.btn_look);
        rootLayout = (RelativeLayout) findViewById(R.id.rl_dlg_all);
        sureButton.setOnClickListener(this);
        lookButton.setOnClickListener(this);
        rootLayout.setOnClickListener(this);
        showMedalInfo();
    }

    public void showMedalInfo() {
        noReward = false;
        ImageLoadHelper.loadImage(medal.getMedalIconUrl(), medalIcon);
        SpannableStringBuilder span = new SpannableStringBuilder("恭喜点亮 ");
        span.append(StrUtils.spannableAll(AppPiggy.getApp(), "<" + medal.getMedalName() + ">"
                , -1, R.color.common_red, false));
        medalNameText.setText(span);
        // Type "3" hides the sure button and leaves only the look button; every other type hides
        // the look button and fills one reward block.
        if (!StrUtils.equals("3", medal.getRewardType())) {
            lookButton.setVisibility(View.GONE);
            if (StrUtils.equals("2", medal.getRewardType())) {
                //显示优惠券
                couponLayout.setVisibility(View.VISIBLE);
                // An empty coupon shows as "0".
                String coupon = StrUtils.isEmpty(medal.getCoupon()) ? "0" : medal.getCoupon();
                couponHaodouText.setText(coupon);
                couponNameText.setText(medal.getCouponName());
            } else {
                String score = StrUtils.isEmpty(medal.getScore()) ? "0" : medal.getScore();
                //显示好豆
                addHaodouLayout.setVisibility(View.VISIBLE);
                // An empty score shows as "+0"; a score of "20" shows as "+20".
                addHaodouText.setText("+" + score);
            }
        } else {
            sureButton.setVisibility(View.GONE);
            noReward = true;
        }
    }

    private Button lookButton;

    private void initAnimations() {
        animLeftToLeft = AnimationUtils.loadAnimation(context, R.anim.slide_left_to_left);
        animRightToLeft = AnimationUtils.loadAnimation(context, R.anim.slide_right_to_left);
        animLeftToRight = AnimationUtils.loadAnimation(context, R.anim.slide_left_to_right);
        animLeftToLeftIn = AnimationUtils.loadAnimation(context, R.anim.slide_left_to_left_in);
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("IT_BEAN", medal);
        switch (v.getId()) {
            // Both buttons open the detail page before dismissing, so the launch uses the
            // still-valid context.
            case R.id.btn_look:
                openMedalDetail();
                dismiss();
                break;
            case R.id.btn_sure:
                openMedalDetail();
                dismiss();
                break;
            case R.id.rl_dlg_all:
                dismiss();
                break;
        }
    }

    private void openMedalDetail() {
        // Builds the URL from the MEDAL_DETAIL key plus the medal's own parameters, and opens it
        // with an empty title.
        String url = TempTools.joinUrlKeyParams("MEDAL_DETAIL", medal
                .getMedalDetailUrlParams());
        IntentLauncher.openWebViewPage(context, "", url, false, -1);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        dismiss();
        return true;
    }
}
