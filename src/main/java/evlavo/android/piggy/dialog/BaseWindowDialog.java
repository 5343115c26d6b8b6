/*
 * Base for dialogs anchored to the bottom of the screen. Subclasses supply a layout and three
 * hooks, and onCreate runs them in a fixed order around two steps of its own: sizing the window to
 * full width and a fraction of the display height, and loading four slide animations. The height
 * mode is fixed at construction; the one-argument constructor leaves it at -1, which selects the
 * default branch. Key presses are offered to the subclass first, and openWebView lets subclasses
 * open a page in the web view screen.
 */
package evlavo.android.piggy.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.evlavo.lib.utils.SysUtils;
import com.evlavo.piggy.aty.AtyWebView;
import com.evlavo.piggy.util.IntentLauncher;

import evlavo.android.piggy.R;

/**
 * 规范底部弹窗统一格式
 * 集成了页面跳转
 */
public abstract class BaseWindowDialog extends Dialog {
    public Context context;
    public Animation animLeftToLeft;
    public Animation animRightToLeft;
    public Animation animLeftToRight;
    public Animation animLeftToLeftIn;
    static final protected int HEIGHT_SHORT = 1;
    static final protected int HEIGHT_TALL = 2;
    /**
     * -1 matches neither constant, so it selects the default height, which depends on the
     * navigation bar.
     */
    private int heightMode = -1;

    public BaseWindowDialog(Context context) {
        super(context, R.style.uMengDialog);
        this.context = context;
    }

    /**
     * @param heightMode {@link #HEIGHT_SHORT} 4/10 屏高，{@link #HEIGHT_TALL} 6/10 屏高
     */
    public BaseWindowDialog(Context context, int heightMode) {
        super(context, R.style.uMengDialog);
        this.context = context;
        this.heightMode = heightMode;
    }

    abstract void initViews();

    abstract int getLayoutId();

    abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // Order matters: views exist before initViews runs, the window is sized after it, and the
        // animation fields are non-null only from initData on, not inside initViews.
        setContentView(getLayoutId());
        initViews();
        applyWindowSize();
        loadAnimations();
        initData();
    }

    /**
     * 按键处理（含返回键）
     */
    abstract boolean interceptBackKey();

    private void applyWindowSize() {
        Window window = getWindow();
        window.setWindowAnimations(R.style.AnimBottom);
        WindowManager.LayoutParams lp = window.getAttributes(); // 获取对话框当前的参数值
        lp.gravity = Gravity.BOTTOM;
        lp.width = SysUtils.getWidth(context);
        try {
            // With 1920 as the second element of getDisplay, SHORT gives 1920*4/10 = 768 and TALL
            // gives 1152; the multiply comes before the integer divide, so no fraction is lost
            // early.
            if (heightMode == HEIGHT_SHORT) {
                lp.height = SysUtils.getDisplay(context)[1] * 4 / 10;
            } else if (heightMode == HEIGHT_TALL) {
                lp.height = SysUtils.getDisplay(context)[1] * 6 / 10;
            } else {
                // Default mode: 7/10 (1344 of 1920) when a navigation bar is present, else 7/11
                // (13440/11 truncated to 1221).
                if (SysUtils.checkDeviceHasNavigationBar(context)) {
                    lp.height = SysUtils.getDisplay(context)[1] * 7 / 10;
                } else {
                    lp.height = SysUtils.getDisplay(context)[1] * 7 / 11;
                }
            }
        } catch (Exception e) {
            // Any exception in the branches above falls back to the 7/10 height.
            lp.height = SysUtils.getDisplay(context)[1] * 7 / 10;
        }
        window.setAttributes(lp);
        setCanceledOnTouchOutside(false);  // 禁止点击外部
    }

    private void loadAnimations() {
        animLeftToLeft = AnimationUtils.loadAnimation(context, R.anim.slide_left_to_left);
        animRightToLeft = AnimationUtils.loadAnimation(context, R.anim.slide_right_to_left);
        animLeftToRight = AnimationUtils.loadAnimation(context, R.anim.slide_left_to_right);
        animLeftToLeftIn = AnimationUtils.loadAnimation(context, R.anim.slide_left_to_left_in);
    }

    public void openWebView(final String title, final String url) {
        Bundle bundle = new Bundle();
        bundle.putString("IT_NAME", title);
        bundle.putString("IT_URL", url);
        // Title and URL go in the bundle under IT_NAME and IT_URL; the other arguments are passed
        // to IntentLauncher as they are.
        IntentLauncher.launchFromContext(context, AtyWebView.class, bundle, true, 1, null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key goes to the subclass, not just back; returning true consumes it, and
        // returning false passes it on to super.onKeyDown.
        return interceptBackKey() || super.onKeyDown(keyCode, event);
    }
}
