/*
 * Abstract base for bottom-anchored payment dialogs: subclasses supply view setup and back-key
 * handling, and the base sizes and animates the window. onCreate runs initViews before
 * setupWindow, so content exists before the window attributes are applied. The animation is fixed
 * by the constructor: the default pwdDialog theme gets the bottom slide and any other theme the
 * left one. It also provides a static dp-to-pixel helper and a navigation-bar check.
 */
package com.evlavo.hbpay;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Method;

/**
 * UI:自定义Dialog对话框
 */
public abstract class PayBaseDialog extends Dialog {

    /**
     * This stays true unless the two-argument constructor gets a theme other than pwdDialog;
     * setupWindow reads it to pick the animation.
     */
    private boolean useBottomAnim = true;

    /**
     * 使用默认主题
     */
    public PayBaseDialog(Context context) {
        super(context, R.style.pwdDialog);

    }

    /**
     * 使用指定主题
     */
    public PayBaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        //非默认主题时使用左侧动画
        if (R.style.pwdDialog != themeResId) {
           useBottomAnim = false;
        }
    }

    /**
     * 忽略cancelable与cancelListener，使用默认主题
     */
    protected PayBaseDialog(Context context, boolean cancelable,
                            DialogInterface.OnCancelListener cancelListener) {
        this(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are built first so that a subclass's content is in place before setupWindow
        // resizes the window.
        initViews();
        setupWindow();
    }

    protected void setupWindow() {
        //设置dialog动画
        Window w = getWindow();
        if (useBottomAnim){
            w.setWindowAnimations(R.style.AnimBottom);
        }else{
            w.setWindowAnimations(R.style.AnimLeft);
        }

        WindowManager.LayoutParams lp = w.getAttributes();
        // The window is anchored to the bottom edge, and together with the fixed height it forms a
        // bottom sheet.
        lp.gravity = Gravity.BOTTOM;

        // The width is the full display width and the height is a fixed 44+54×4+154+5 = 419 dp,
        // with each term rounded on its own: at density 2.0 that is 88+432+308+10 = 838 px.
        try {
            // 设置宽度为屏幕的宽度
            lp.width = getScreenSize(getContext())[0];
            //手动计算高度
            lp.height = dp2px(44f)+(dp2px(54) * 4 + dp2px(154)) + dp2px(5f);
            w.setAttributes(lp);
            setCanceledOnTouchOutside(false);
        } catch (Exception e) {
            e.printStackTrace();
            // If sizing fails the dialog is closed rather than shown at the default size.
            dismiss();
        }
    }

    /**
     * 获取屏幕宽高
     */
    private int[] getScreenSize(Context c) {
        int[] result = new int[2];
        WindowManager windowManager = (WindowManager) c.getSystemService(
                Context.WINDOW_SERVICE);
        result[0] = windowManager.getDefaultDisplay().getWidth();
        result[1] = windowManager.getDefaultDisplay().getHeight();
        return result;
    }

    /**
     * 根据手机的分辨率从 dip(像素) 的单位 转成为 像素(px)
     */
    public static int dp2px(float dpValue) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive values to the nearest pixel, e.g. 5 dp at
        // density 1.5 gives 7.5+0.5 → 8. The density comes from system resources, not the dialog's
        // context.
        return (int) (dpValue * scale + 0.5f);
    }


    /**
     * 处理返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key goes to handleBack, and its result decides whether the key is
        // consumed; other keys take the default path.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return handleBack();
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * 初始化控件
     */
    protected abstract void initViews();

    /**
     * 处理返回按钮
     */
    protected abstract boolean handleBack();


    /**
     * The framework's config_showNavigationBar boolean gives the first answer, then the
     * qemu.hw.mainkeys system property, read by reflection, overrides it: "1" means no navigation
     * bar, "0" forces one, and any other value keeps the resource result.
     */
    public static boolean hasNavigationBar(Context context) {
        boolean hasNavigationBar = false;

        Resources resources = context.getResources();
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            hasNavigationBar = resources.getBoolean(id);
        }
        try {
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            if ("1".equals(navBarOverride)) {
                hasNavigationBar = false;
            } else if ("0".equals(navBarOverride)) {
                hasNavigationBar = true;
            }
        } catch (Exception e) {
            // 读取系统属性失败时沿用资源配置的结果
        }
        return hasNavigationBar;
    }

}
