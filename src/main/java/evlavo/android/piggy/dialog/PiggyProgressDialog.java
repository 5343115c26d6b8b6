/*
 * Shows a full-width, non-cancelable loading dialog that plays a frame animation chosen by its
 * mode. The mode is only applied in onWindowFocusChanged, so setMode must be called before the
 * window gains focus to change the first frame sequence. Each animation start is posted to the
 * application's handler instead of running inline. showMoneyAnimation swaps in a caller-supplied
 * animation in the money image, and setMessageText updates the description text once onCreate has
 * bound it.
 */
package evlavo.android.piggy.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlavo.lib.utils.DensityUtils;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.lib.utils.SysUtils;
import com.evlavo.piggy.component.AppPiggy;

import evlavo.android.piggy.R;

/**
 * 描述: 自定义Progress加载对话
 */

public class PiggyProgressDialog extends AlertDialog {

    private static final String TAG = "piggyprogress";

    /**
     * Display modes read by onWindowFocusChanged; any value other than MODE_DOWN or MODE_WAIT
     * takes the MODE_UP branch.
     */
    public static final int MODE_UP = 1;
    public static final int MODE_DOWN = 2;
    public static final int MODE_WAIT = 3;

    private ImageView progressImage, moneyImage;
    private View progressLayout;
    /**
     * Holds whichever drawable was started last, from either the progress image or the money
     * image.
     */
    private AnimationDrawable animation;
    private TextView descText;
    private Context context;
    private String message;
    private int mode = MODE_UP;

    /**
     * The Activity constructors and the Context one all reach onCreate; the IME is hidden there
     * only when the context is an Activity.
     */
    public PiggyProgressDialog(Activity context) {
        super(context);
        this.context = context;
    }

    /**
     * The only constructor that sets both the uMengDialog theme and a mode; the others keep
     * MODE_UP and the default theme.
     */
    public PiggyProgressDialog(Activity context, int mode) {
        super(context, R.style.uMengDialog);
        this.context = context;
        this.mode = mode;
    }

    public PiggyProgressDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_progress);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // The window is widened to the full screen width reported by SysUtils.
        attributes.width = SysUtils.getWidth(getContext());
        getWindow().setAttributes(attributes);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        progressImage = (ImageView) findViewById(R.id.progressimg);
        moneyImage = (ImageView) findViewById(R.id.progressimg_money);
        progressLayout = findViewById(R.id.lay_progress);
        descText = (TextView) findViewById(R.id.tv_prog_des);
        if (context instanceof Activity) {
            SysUtils.hideIme((Activity) context);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (mode == MODE_DOWN) {
            // Down mode keeps the progress layout's space with INVISIBLE and plays the animation
            // in progressImage inside it, while the money image is shown.
            progressLayout.setVisibility(View.INVISIBLE);
            moneyImage.setVisibility(View.VISIBLE);
            setAnimationResource(R.drawable.progress_piggy_down);
            descText.setVisibility(View.GONE);
        } else if (mode == MODE_WAIT) {
            progressLayout.setVisibility(View.VISIBLE);
            moneyImage.setVisibility(View.INVISIBLE);
            Point point = getWaitImageSize();
            progressImage.getLayoutParams().width = point.x;
            progressImage.getLayoutParams().height = point.y;
            setAnimationResource(R.drawable.progress_piggy_wait);
            descText.setVisibility(View.GONE);
        } else {
            descText.setVisibility(View.VISIBLE);
            progressLayout.setVisibility(View.VISIBLE);
            moneyImage.setVisibility(View.INVISIBLE);
            // Up mode uses a fixed 80dp square image with the description visible.
            progressImage.getLayoutParams().width = DensityUtils.dip2px(80);
            progressImage.getLayoutParams().height = DensityUtils.dip2px(80);
            setAnimationResource(R.drawable.progress_piggy_up);
        }
    }

    /**
     * Scales the first wait frame to screen width while keeping its aspect ratio: a 400x300
     * drawable on a 1080-pixel-wide screen gives 1080 by 300*1080/400 = 810. Multiplying before
     * dividing keeps integer precision.
     */
    private Point getWaitImageSize() {
        Point point = new Point();
        Resources resouce = context.getResources();
        Drawable draw1 = resouce.getDrawable(R.drawable.pigwait01);
        int oriWith = draw1.getIntrinsicWidth();
        int oriHeight = draw1.getIntrinsicHeight();
        int with = SysUtils.getWidth(getContext());
        int height = oriHeight * with / oriWith;
        point.x = with;
        point.y = height;
        return point;
    }

    private void setAnimationResource(int anim) {
        progressImage.setImageResource(anim);
        // The resource must produce an AnimationDrawable or the cast throws ClassCastException.
        animation = (AnimationDrawable) progressImage.getDrawable();
        startDrawableAnimation(animation);
    }

    public void showMoneyAnimation(int resource) {
        // Replaces whatever progress animation was showing; a later focus change reapplies the
        // current mode's layout.
        progressLayout.setVisibility(View.INVISIBLE);
        moneyImage.setVisibility(View.VISIBLE);
        moneyImage.setImageResource(resource);
        animation = (AnimationDrawable) moneyImage.getDrawable();
        startDrawableAnimation(animation);
    }

    private void startDrawableAnimation(final AnimationDrawable drawable) {
        // Posting defers start() to a later turn of the application handler's message queue
        // instead of starting during the current call.
        AppPiggy.getAppPiggy().getHandler().post(new Runnable() {
            public void run() {
                drawable.start();
            }
        });
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setMessageText(String message) {
        this.message = message;
        // An empty or null message leaves the view unchanged, and before onCreate only the field
        // is updated; in down and wait modes the next focus change hides the text again.
        if (!StrUtils.isEmpty(message) && descText != null) {
            descText.setVisibility(View.VISIBLE);
            descText.setText(message);
        }
    }
}
