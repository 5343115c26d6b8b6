/*
 * Collects unrelated app-level helpers. There are debug and lookup helpers: a QA-only long-press
 * text swap, a service phone number read from preferences, and the companion app's package name
 * chosen by this build's package. There is also a lookup of a CurrDeposite carried inside a
 * WrapException. Dialog builders cover the camera-permission notice, dialing a number, a generic
 * two-button prompt and jumping to a messaging app. Formatters color a value or a rate by sign,
 * shrink '%' characters, and append key parameters to a resolved URL with the right separator.
 */
package com.evlavo.piggy.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.TextView;

import com.evlavo.config.AppConfig;
import com.evlavo.datalib.entity.CurrDeposite;
import com.evlavo.dialog.DialogManager;
import com.evlavo.fund.net.entity.common.HeaderInfo;
import com.evlavo.fund.net.error.WrapException;
import com.evlavo.h5.h5config.ParserUriZipResource;
import com.evlavo.lib.compont.GlobalApp;
import com.evlavo.lib.utils.DensityUtils;
import com.evlavo.lib.utils.LogUtils;
import com.evlavo.lib.utils.MathUtils;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.lib.utils.SysUtils;
import com.evlavo.lib.utils.TradeUtils;
import com.evlavo.piggy.component.AppPiggy;
import com.evlavo.piggy.data.GlobalParams;

import evlavo.android.piggy.R;

import java.io.Serializable;

public class TempTools {

    /**
     * 长按时候设置控件文本
     */
    public static void setTextDebugText(final TextView view, final String text) {
        // Only in QA mode does a long press replace the view's text. Returning false leaves the
        // long click unconsumed.
        if (GlobalParams.getInstance().isQaMode()) {
            view.setClickable(true);
            view.setLongClickable(true);
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    view.setText(text);
                    return false;
                }
            });
        }

    }

    public static String getServerCxgPhone() {
        String phone = AppPiggy.getAppPiggy().getsF().getString("CXG_PHONE_GM", "");

        // An empty or missing preference value falls back to the built-in number.
        if (StrUtils.isEmpty(phone)) {
            phone = "400-000-0000";
        }

        return phone;
    }

    public static String getFundPkgName() {
        String pkgName = AppPiggy.getApp().getPackageName();

        String fundPkgName = "evlavo.android.palmfund";
        // The release package maps to the companion release package, except for one named channel,
        // which gets the beta one. Any unlisted package also gets the release package.
        if ("evlavo.android.piggy".equals(pkgName)) {
            String channel = AppConfig.getUmengChannel();
            if ("banner测试包".equals(channel)) {
                fundPkgName = "evlavo.android.palmfund.beta";
            }
        } else if ("evlavo.android.piggy.debug".equals(pkgName)) {
            fundPkgName = "evlavo.android.palmfund.debug";
        } else if ("evlavo.android.piggy.pre".equals(pkgName)) {
            fundPkgName = "evlavo.android.palmfund.pre";
        } else if ("evlavo.android.piggy.beta".equals(pkgName)) {
            fundPkgName = "evlavo.android.palmfund.beta";
        }
        return fundPkgName;

    }

    /**
     * 将错误中的 extras 解析出来，使用 CurrDeposite 对象承接
     *
     * @param clazz 为null时不解析
     */
    public static Object checkErrorHasExts(WrapException wrapException, Class clazz) {

        // clazz serves only as a null guard here. The result is the CurrDeposite found or null,
        // whatever class is passed.
        if (wrapException == null) return null;
        if (clazz == null) return null;

        Serializable o = wrapException.getExtras();
        // The object has to be nested two levels: the exception's extras must be a HeaderInfo, and
        // that HeaderInfo's extras must be a CurrDeposite.
        if (o != null && o instanceof HeaderInfo) {
            HeaderInfo headerInfo = (HeaderInfo) o;

            if (headerInfo != null) {
                Object object = headerInfo.getExtras();
                if (object != null && object instanceof CurrDeposite) {
                    return object;
                }
            }
        }
        return null;
    }

    public static void showCameraPermissDialog(Activity activity) {
        // Nothing is shown for a finishing activity, since a dialog needs a live window.
        if (activity == null || activity.isFinishing()) return;
        DialogManager.Builder builder = new DialogManager.Builder("确定",
                null, "提示", "无法获取摄像头数据，请在手机应用权限管理中打开储蓄罐的摄像头权限。");
        DialogManager dialogManager = new DialogManager();
        dialogManager.showDialog(activity, builder, 1);
    }

    /**
     * 仅仅用于显示一个 提示增加类的 电话
     */
    public static void showDialDialog(final Context context, final String phone, String title, String content) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title).setMessage(content);
        builder.setPositiveButton("拨打", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    // ACTION_DIAL only pre-fills the dialer and needs no call permission. NEW_TASK
                    // lets this start from a non-Activity context.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // If no app handles the intent, the exception is swallowed and dismiss() is
                    // skipped, so the dialog stays open.
                    context.startActivity(intent);
                    dialog.dismiss();
                } catch (Exception e) {
                }
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * @param oriBtnLe    可为null，为null时不显示负面按钮
     * @param oriBtnRi    可为null，正面按钮文字，默认"确定"
     * @param doOnDismiss 对话框是否可取消
     */
    public static void showSimpDlg(Context viewCtx, CharSequence title, CharSequence desc, CharSequence oriBtnLe,
            CharSequence oriBtnRi, boolean doOnDismiss, DialogInterface.OnClickListener dlgBtLe,
            DialogInterface.OnClickListener dlgBtRi) {

        // A message is required. A null desc or context shows nothing.
        if (desc == null || viewCtx == null) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(viewCtx);
        if (title != null) {
            builder.setTitle(title);
        }
        builder.setMessage(desc);
        if (oriBtnLe != null) {
            builder.setNegativeButton(oriBtnLe, dlgBtLe);
        }


        if (oriBtnRi == null) {
            oriBtnRi = "确定";
        }
        builder.setPositiveButton(oriBtnRi, dlgBtRi);


        // Cancelability is set on the shown dialog. doOnDismiss controls both the back key and
        // touches outside.
        AlertDialog dlg = builder.show();
        dlg.setCancelable(doOnDismiss);
        dlg.setCanceledOnTouchOutside(doOnDismiss);
    }


    /**
     * 显示 绑定微信的提示做脏内容
     */
    public static void showBindWeChatDialog(Context context, String microSignal, String title, String content) {

        if (!TextUtils.isEmpty(microSignal)) {
            // The ID is copied before the dialog appears, so it can be pasted in the other app.
            SysUtils.copyText(context.getApplicationContext(), microSignal);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title).setMessage(content);
        final String packageName = "com.tencent.mm";
        builder.setPositiveButton("去微信", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The app is opened only when its package is installed. Otherwise a short message
                // is popped.
                if(SysUtils.checkAPK(packageName,context)){
                    SysUtils.openApp(packageName,context);
                }else {
                    LogUtils.pop("未安装微信或者安装的版本不支持");
                }
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }


    public static void formatValueAndColor(TextView tv, String value) {
        if (!StrUtils.isEmpty(value)) {
            // Unparsable text becomes 0 and gets the neutral color. The displayed text comes from
            // forAmt, with "--" as its fallback.
            float v = MathUtils.forValF(value, 0.0f);
            if (v > 0.f) {

                tv.setTextColor(GlobalApp.getApp().getResources().getColor(R.color.fd_rise));
            } else if (v < 0.f) {
                tv.setTextColor(GlobalApp.getApp().getResources().getColor(R.color.fd_fall));
            } else {
                tv.setTextColor(GlobalApp.getApp().getResources().getColor(com.evlavo.gesture.R.color.fd_unbiased_black));
            }
        } else {
            tv.setTextColor(GlobalApp.getApp().getResources().getColor(com.evlavo.gesture.R.color.fd_unbiased_black));
        }
        tv.setText(TradeUtils.forAmt(value, null, "--"));
    }


    public static String formatRate(TextView tv, String value) {

        int clr = GlobalApp.getApp().getResources().getColor(com.evlavo.gesture.R.color.fd_unbiased_black);
        // Empty text, "--" and values starting with "-9999" are treated as no data and shown as
        // "--" in the neutral color.
        if (StrUtils.isEmpty(value) || StrUtils.equals(value, "--") || value.startsWith("-9999")) {
            value = "--";
        } else if (!StrUtils.isEmpty(value)) {
            String source = value;
            value = value.replaceAll(",", "");
            // Everything from the last '%' onward is cut before formatting, and the '%' is added
            // back afterwards.
            int pos = source.lastIndexOf('%');
            if (pos != -1) {
                value = source.substring(0, pos);
            }
            value = TradeUtils.forAmt(value, null, "");


            // -9999 is the parse-failure sentinel. When parsing fails, the original text is shown
            // and the color stays neutral.
            float v = MathUtils.forValF(value, -9999.f);
            value += "%";

            // 如果格式化失败，显示原文
            if (v == -9999.f) {
                value = source;
            } else {
                if (v > 0.f) {
                    clr = GlobalApp.getApp().getResources().getColor(com.evlavo.gesture.R.color.fd_rise_red);
                } else if (v < 0.f) {
                    clr = GlobalApp.getApp().getResources().getColor(com.evlavo.gesture.R.color.fd_fall_green);
                }
            }
        }
        // The view is optional. The formatted text is returned either way.
        if (null != tv) {
            tv.setText(value);

            tv.setTextColor(clr);
        }
        return value;
    }


    public static SpannableString getSmallPercentSpan(String content) {

        SpannableString spannableString = new SpannableString(content);
        // An empty string, or one with no '%', is returned without spans.
        if (StrUtils.isEmpty(content) || !content.contains("%")) {
            return spannableString;
        }
        // With more than one '%', each '%' is shrunk to 12dp and each '或' takes the gray small
        // style. With a single '%', the span runs from '%' to the end, so "3.5%起" shrinks "%起".
        if (content.indexOf("%") != content.lastIndexOf("%")) {
            for (int i = 0; i < content.length(); i++) {
                char c = content.charAt(i);
                if (c == '%') {
                    AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(DensityUtils.dp2px(12));
                    spannableString.setSpan(absoluteSizeSpan, i, i + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                } else if (c == '或') {
                    if (GlobalApp.getApp() != null)
                        spannableString.setSpan(new TextAppearanceSpan(GlobalApp.getApp()
                                , R.style.tv_gray_small), i, i + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                }
            }
        } else {
            spannableString.setSpan(new AbsoluteSizeSpan(DensityUtils.dp2px(12)), content.indexOf("%"), content.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        return spannableString;
    }

    /**
     * 拼接URL和key标识
     */
    public static String joinUrlKeyParams(String url, String keyParams) {
        String result = ParserUriZipResource.getUrlWithKey(url);
        // A leading '?' on keyParams is dropped, because the separator is chosen below.
        if(!StrUtils.isEmpty(keyParams) && keyParams.startsWith("?")){
            keyParams = keyParams.substring(1);
        }
        if (!StrUtils.isEmpty(result)) {
            // The text after the last "?#" decides the separator. For example, "a.html?#/p" has no
            // '?' there, so the result is "a.html?#/p?k=v". This branch appends keyParams even
            // when it is empty.
            if (result.contains("?#")) {
                //有#的
                String[] array = result.split("\\?#");
                String endStr;
                if (array != null && array.length > 0) {
                    endStr = array[array.length - 1];
                } else {
                    endStr = "";
                }

                if (endStr.endsWith("?")) {
                    result += keyParams;
                } else if (endStr.contains("?")) {
                    result = result + "&" + keyParams;
                } else {
                    result = result + "?" + keyParams;
                }

            } else {
                if (!StrUtils.isEmpty(keyParams)) {
                    // This gives "a.html" + "k=v" as "a.html?k=v", "a.html?x=1" as
                    // "a.html?x=1&k=v", and "a.html?" as "a.html?k=v".
                    if (result.endsWith("?")) {
                        result += keyParams;
                    } else if(result.contains("?")){
                        result = result + "&" + keyParams;
                    } else {
                        result = result + "?" + keyParams;
                    }
                }
            }
        }
        return result;
    }
}
