/*
 * Shows guide popups, a coupon popup and a full-screen dialog for members who have not completed
 * certification. showGuidePopup saves a per-type flag in the app's shared preferences, inflates
 * the matching layout and measures it to get its height. It then creates a PopupWindow as wide as
 * the screen, makes a tap on the content dismiss it, and shows it either below the anchor or at an
 * absolute position. The coupon popup is sized by its measured width and height and has no
 * built-in dismiss handling. The dialog's submit button dismisses it before calling
 * RiskLevelUtils.checkAccountGate.
 */
package com.evlavo.piggy.util;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evlavo.lib.compont.GlobalApp;
import com.evlavo.lib.utils.SysUtils;
import com.evlavo.lib.utils.ViewUtils;

import evlavo.android.piggy.R;

/**
 * 弹出框工具
 */
public class PopupHelper {

    @SuppressLint("CommitPrefEdits")
    @SuppressWarnings({"deprecation"})
    public static PopupWindow showGuidePopup(Context context, int type, View anchor, int x, int y) {
        // A null context is replaced by the application context, which is then used for inflation
        // and for the screen width.
        if (context == null) {
            context = GlobalApp.getApp();
        }
        PopupWindow popupWindow = null;
        ViewGroup view = null;
        switch (type) {
            case 1:// 首页资产头
                // Each type writes its own preference key with a synchronous commit before the
                // popup is shown, so the flag is saved even if showing fails later.
                GlobalApp.getApp().getsF().edit().putBoolean("SF_First_Guide_HomeAsset", true).commit();
                view = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.lay_first_guide_homeasset_pop, null);
                break;
            case 2:// 首页小猪角色
                GlobalApp.getApp().getsF().edit().putBoolean("SF_First_Guide_HomeRobot", true).commit();
                view = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.lay_first_guide_homerobot_pop, null);
                break;
            case 3:// 首页顶部导航
                GlobalApp.getApp().getsF().edit().putBoolean("SF_First_Guide_HomeTopNavi", true).commit();
                view = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.lay_first_guide_homenavi_pop, null);
                break;
            case 4:// 精选
                GlobalApp.getApp().getsF().edit().putBoolean("SF_First_Guide_TabSelection", true).commit();
                view = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.lay_first_guide_selection_pop, null);
                break;
            case 5:// 服务
                GlobalApp.getApp().getsF().edit().putBoolean("SF_First_Guide_TabService", true).commit();
                view = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.lay_first_guide_service_pop, null);
                break;
        }
        // measureView writes the measured width and height into this array. Only the height at
        // index 1 is used, because the width comes from the screen.
        int[] measureSpecs = new int[2];// 记录宽高
        if (measureSpecs[0] == 0) {
            ViewUtils.measureView(view, 0, 0, measureSpecs);
        }
        // The final argument false makes the popup non-focusable.
        popupWindow = new PopupWindow(view, SysUtils.getWidth(context), measureSpecs[1], false);
        // A background drawable, here fully transparent, is set so that the outside-touch setting
        // takes effect.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
        // A final copy lets the anonymous click listener capture the window.
        final PopupWindow targetPop = popupWindow;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 消失
                if (null != targetPop && targetPop.isShowing()) {
                    targetPop.dismiss();
                }
            }
        });
        // Type 3 uses showAtLocation, so x and y are window coordinates. The other types offset x
        // and y from the anchor's bottom-left corner.
        switch (type) {
            case 1:
                popupWindow.showAsDropDown(anchor, x, y);
                break;
            case 2:
                popupWindow.showAsDropDown(anchor, x, y);
                break;
            case 3:
                popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
                break;
            case 4:
                popupWindow.showAsDropDown(anchor, x, y);
                break;
            case 5:
                popupWindow.showAsDropDown(anchor, x, y);
                break;
        }

        return popupWindow;

    }

    /**
     * <展示优惠券弹出框>
     */
    public static PopupWindow showCouponPopup(Context context, View anchor, int x, int y) {
        if (context == null) {
            context = GlobalApp.getApp();
        }
        PopupWindow popupWindow = null;
        ViewGroup view = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.lay_six_new_coupon_pop, null);

        int[] measureSpecs = new int[2];// 记录宽高
        if (measureSpecs[0] == 0) {
            ViewUtils.measureView(view, 0, 0, measureSpecs);
        }

        // Returns null when anchor is null; otherwise the window takes the measured width and
        // height of the layout.
        if (null != anchor && null != view) {
            popupWindow = new PopupWindow(view, measureSpecs[0], measureSpecs[1], false);
            popupWindow.setBackgroundDrawable(new ColorDrawable(0));
            // Outside touches do not dismiss it and no click listener is set, so the caller must
            // dismiss it through the returned window.
            popupWindow.setOutsideTouchable(false);
            popupWindow.showAsDropDown(anchor, x, y);
        }
        return popupWindow;
    }

    /**
     * 展示未认证会员引导弹框
     */
    public static Dialog showNoCertifyDialog(final Context context) {
        // Unlike the popup methods, this method has no fallback for a null context.
        final Dialog dialog = new Dialog(context, R.style.uMengDialog);
        dialog.setContentView(R.layout.pop_guide_member_nocertify);
        // The dialog window is stretched to fill the screen in both directions.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        TextView tv_cancel = (TextView) dialog.findViewById(R.id.tv_cancel);
        TextView tv_submit = (TextView) dialog.findViewById(R.id.tv_submit);

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 消失
                if (null != dialog && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });

        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 消失
                if (null != dialog && dialog.isShowing()) {
                    dialog.dismiss();
                }
                // The dialog is dismissed first, then the account gate check runs with the given
                // context and the fixed arguments 0 and false.
                RiskLevelUtils.checkAccountGate(context, 0, false);
            }
        });

        // A tap outside or the back key also closes the dialog without running the gate check.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
        return dialog;
    }

}
