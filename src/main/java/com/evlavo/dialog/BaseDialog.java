/*
 * Base for this package's dialogs. The constructor picks a layout size mode and a style, then lets
 * the subclass supply and wire its layout. Later, onCreate sets the window width from the same
 * display measure. Subclasses rely on screenSize and appStyle being set before getLayoutId and
 * initViews run.
 */
package com.evlavo.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.evlavo.android.dialog.R;
import com.evlavo.lib.utils.DensityUtils;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.lib.utils.SysUtils;

import java.lang.ref.WeakReference;

public abstract class BaseDialog extends Dialog {

    static final int MODE_1 = 1;
    static final int MODE_2 = 2;
    static final int MODE_3 = 3;
    static final int MODE_4 = 4;

    /**
     * 样式标记：默认 1，包名为 evlavo.android.piggy 时 2
     */
    int appStyle;
    /**
     * @see #MODE_3
     * @see #MODE_4
     */
    int screenSize;
    /**
     * Held weakly. Once the context is gone, get() returns null and the lookups in initConfig and
     * adjustWindowWidth throw into their catch blocks.
     */
    protected WeakReference<Context> contextRef;

    public BaseDialog(Context context) {
        super(context, R.style.dialog);
        contextRef = new WeakReference<>(context);
        // Must come before setContentView and initViews, because subclasses pick their layout from
        // screenSize and their backgrounds from appStyle.
        initConfig();
        setContentView(getLayoutId());
        initViews();
    }

    /**
     * 获取 layout
     */
    protected abstract int getLayoutId();

    /**
     * 初始化控件
     */
    protected abstract void initViews();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adjustWindowWidth();
    }

    private void initConfig() {
        try {
            // E.g. a first display value of 1080 at density 3 gives 360, and doubled that is 720,
            // which meets the threshold and selects MODE_3.
            float dp = SysUtils.getDisplay(contextRef.get())[0] / DensityUtils.getDensity();
            if (dp * 2 >= 720) {
                screenSize = MODE_3;
            } else {
                screenSize = MODE_4;
            }
            if (StrUtils.equals(contextRef.get().getPackageName(), "evlavo.android.piggy")) {
                appStyle = MODE_2;
            } else {
                appStyle = MODE_1;
            }
        } catch (Exception e) {
            // Any failure, including a collected context, falls back to the regular layout mode
            // and the default style.
            screenSize = MODE_3;
            appStyle = MODE_1;
        }
    }

    /**
     * 根据屏幕尺寸调整Dialog的宽度。
     */
    private void adjustWindowWidth() {

        Window window = getWindow();
        if (window == null) {
            return;
        }

        WindowManager.LayoutParams params = window.getAttributes();

        try {
            float dp = SysUtils.getDisplay(contextRef.get())[0] / DensityUtils.getDensity();
            // Uses the same threshold as initConfig, so MODE_3 dialogs get 340 dp and MODE_4 ones
            // 220 dp.
            if (dp * 2 >= 720) {
                params.width = DensityUtils.dp2px(340);
            } else {
                params.width = DensityUtils.dp2px(220);
            }
            window.setAttributes(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
