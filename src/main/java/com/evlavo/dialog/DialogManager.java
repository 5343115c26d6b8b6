/*
 * Shows and dismisses dialogs described by a Builder. It keeps at most one loading dialog
 * reference, one confirm dialog reference, and a request code that identifies the current call.
 * showDialog stores the request code, has Builder.create build a LoadingDialog or ConfirmDialog
 * wired to this manager's listener, shows it, and applies the dim amount. The manager is each
 * dialog's dismiss listener, and onDismiss clears the references and reports CODE_DISMISS with the
 * request code to the click listener. Passing a null builder dismisses whatever is showing.
 */
package com.evlavo.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import com.evlavo.lib.utils.StrUtils;

public class DialogManager implements DialogInterface.OnDismissListener {
    /**
     *对话框的点击回调
     */
    public interface DialogClickListener {
        /**
         * Values for which. 0 also serves in setEnabledButton and setButtonEnabled as no button
         * chosen.
         */
        int CODE_DISMISS = 0; // 对话框dismiss
        int CODE_NEGATIVE = 1; // 第一个关闭按钮
        int CODE_NEUTRAL = 2; // 中间的按钮
        int CODE_POSITIVE = 3; // 后面的确认按钮

        /**
         * 对话框按钮点击回调
         *
         * @param requestCode 开启对话框时传入的标识
         * @param which {@link #CODE_DISMISS} 对话框消失<br>
         *              {@link #CODE_NEGATIVE} 第一个标识按钮<br>
         *              {@link #CODE_NEUTRAL} 中间按钮<br>
         *              {@link #CODE_POSITIVE} 后面的确认按钮<br>
         */
        void onDialogClick(int requestCode, int which);
    }


    /**
     * 对话框创建辅助类
     */
    public static class Builder {
        private boolean cancelable = false; // 是否可以按返回键取消
        private boolean canceledOnTouchOutside = false; // 是否点击外部是否应该取消
        private boolean custom = false; // 是否为加载对话框
        private boolean buttonEnabled; // 是按钮否可用
        private int gravity = Gravity.CENTER;
        private int enabledButton = 0;
        private String title;
        private String negativeText, neutralText, positiveText;
        private View customView;
        private CharSequence message;
        /**
         * Applied to the window by showDialog once the dialog is shown.
         */
        private float dimAmount = 0.2f;

        /**
         * 构造函数 创建普通对话框
         *
         * @param negativeText Negative Text
         * @param positiveText Positive Text
         * @param title Title
         * @param message Message
         */
        public Builder(String negativeText, String positiveText, String title, CharSequence message) {
            // Leaves neutralText null, so create wires the neutral button but show() hides it.
            this.negativeText = negativeText;
            this.positiveText = positiveText;
            this.title = title;
            this.message = message;
        }

        /**
         * 构造函数 创建带自定义View的对话框
         *
         * @param negativeText Negative Text
         * @param positiveText Positive Text
         * @param title Title
         * @param customView 用户自定义View
         */
        public Builder(String negativeText, String positiveText, String title, View customView) {
            this.negativeText = negativeText;
            this.positiveText = positiveText;
            this.title = title;
            // No message is kept, and create builds a CustomViewDialog that shows this view
            // instead.
            this.customView = customView;
        }

        /**
         * 构造函数 创建中间带按钮的对话框
         *
         * @param negativeText Negative Text
         * @param neutralText Text between Negative And Positive
         * @param positiveText Positive Text
         * @param title Title
         * @param message Message
         */
        public Builder(String negativeText, String neutralText, String positiveText, String title, String message) {
            this.negativeText = negativeText;
            this.neutralText = neutralText;
            this.positiveText = positiveText;
            this.title = title;
            this.message = message;
        }

        /**
         * 构造函数 创建加载对话框
         *
         * @param message 加载提示文字
         * @param cancelable set Dialog cancelable
         * @param canceledOnTouchOutside set Dialog canceledOnTouchOutside
         */
        public Builder(String message, boolean cancelable, boolean canceledOnTouchOutside) {
            // Marks a loading dialog, for which create ignores the title, button texts, gravity
            // and enabled-button settings.
            this.custom = true;
            this.message = message;
            this.cancelable = cancelable;
            this.canceledOnTouchOutside = canceledOnTouchOutside;
        }

        /**
         *  设置点击外部是否应该取消
         *
         * @param canceledOnTouchOutside canceledOnTouchOutside
         * @return Builder
         */
        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        /**
         * 设置取消
         *
         * @param cancelable cancelable
         * @return Builder
         */
        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * 设置按钮
         *
         * @see DialogClickListener#CODE_NEGATIVE
         * @see DialogClickListener#CODE_NEUTRAL
         * @see DialogClickListener#CODE_POSITIVE
         *
         * @return Builder
         */
        public Builder setEnabledButton(int index, boolean enabled) {
            // An index of 0, the default, means create does not call setButtonEnabled at all.
            this.enabledButton = index;
            this.buttonEnabled = enabled;
            return this;
        }

        /**
         * 设置对话框内容的对齐方式
         *
         * @param gravity {@link Gravity#LEFT}{@link Gravity#CENTER}{@link Gravity#RIGHT}
         * @return Builder
         */
        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        /**
         * 创建Dialog
         *
         * @param manager {@link DialogInterface.OnDismissListener}
         * @return Dialog
         */
        private Dialog create(Context context, DialogManager manager) {

            // Loading dialogs get only the message, the cancel flags and this manager as dismiss
            // listener.
            if (custom) {
                LoadingDialog loadingDialog = new LoadingDialog(context);
                loadingDialog.setMessage(message);
                loadingDialog.setCancelable(cancelable);
                loadingDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
                loadingDialog.setOnDismissListener(manager);

                return loadingDialog;
            }


            ConfirmDialog dialog;
            // A custom view takes precedence, and the message is not passed in that case.
            if (customView != null) {
                dialog = new CustomViewDialog(context, customView);
            } else {
                dialog = new ConfirmDialog(context);

                dialog.setMessage(message);
            }
            if (!StrUtils.isEmpty(title)) {
                dialog.setTitleText(title);
            }
            // All three buttons are wired even with empty text, using the request code that
            // showDialog stored just before create. Buttons with empty text are hidden later by
            // show().
            dialog.setNegativeButton(negativeText, manager.requestCode, manager.clickListener);
            dialog.setNeutralButton(neutralText, manager.requestCode, manager.clickListener);
            dialog.setPositiveButton(positiveText, manager.requestCode, manager.clickListener);

            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);

            // The manager hears every dismiss, including one from a button click, and onDismiss
            // reports it as CODE_DISMISS.
            dialog.setOnDismissListener(manager);

            if (gravity != Gravity.CENTER) {
                dialog.setMessageGravity(gravity);
            }

            // 0 is skipped, so the dialog keeps its own default of changing no button.
            if (enabledButton != 0) {
                dialog.setButtonEnabled(enabledButton, buttonEnabled);
            }

            return dialog;
        }

        /**
         * 获取Dialog DimAmount
         *
         * @return DimAmount
         */
        public float getDimAmount() {
            return dimAmount;
        }

        /**
         * 设置Dialog DimAmount
         *
         * @param amount 背景透明度
         */
        public void setDimAmount(float amount) {
            // Not chainable; showDialog reads the value the next time it is given this builder.
            this.dimAmount = amount;
        }
    }


    private DialogClickListener clickListener;
    private ConfirmDialog confirmDialog;
    private LoadingDialog loadingDialog;
    private int requestCode = 0;

    public DialogManager() {
    }

    /**
     * @param clickListener DialogClickListener
     */
    public DialogManager(DialogClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Dialog开启后的标识（通过show传入的requestCode）
     *
     * @return int Dialog开启后的标识 Dialog未开启为-1
     */
    public int getRequestCode() {
        // A request code is reported only while one of the two dialogs is showing; otherwise the
        // result is -1.
        if (confirmDialog != null && confirmDialog.isShowing()) {
            return requestCode;
        } else if (loadingDialog != null && loadingDialog.isShowing()) {
            return requestCode;
        }

        return -1;
    }

    /**
     * 设置对话框点击回调
     *
     * @param clickListener DialogClickListener
     */
    public void setClickListener(DialogClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * 显示Dialog
     *
     * @param context Context
     * @param builder Builder
     * @param requestCode 用于显示Dialog的标识
     * @return Dialog显示结果
     */
    public boolean showDialog(Context context, final Builder builder, int requestCode) {

        // The context is cast to Activity to check isFinishing, so a finishing activity yields
        // false without showing anything.
        if (context == null || ((Activity) context).isFinishing()) {
            return false;
        }

        try {
            // A null builder means dismiss, which is how dismissDialog works; each dismiss later
            // reaches onDismiss.
            if (builder == null) {
                if (confirmDialog != null && confirmDialog.isShowing()) {
                    confirmDialog.dismiss();
                }

                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            } else {
                // Set before create, because create reads manager.requestCode when wiring the
                // button listeners.
                this.requestCode = requestCode;
                Dialog dialog = builder.create(context, this);
                if (dialog instanceof LoadingDialog) {
                    // 先关闭正在显示的LoadingDialog，再显示新的
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        // Dismissed while loadingDialog still points at it. Android delivers the
                        // dismiss callback later through a message, after the reassignment below,
                        // so onDismiss sees a replaced dialog and ignores it.
                        loadingDialog.dismiss();
                    }
                    loadingDialog = (LoadingDialog)dialog;
                    loadingDialog.show();
                } else {
                    if (dialog instanceof CustomViewDialog) {
                        confirmDialog = (CustomViewDialog) dialog;
                    } else {
                        confirmDialog = (ConfirmDialog) dialog;
                    }
                    confirmDialog.show();
                }

                // Applies the builder's dim amount to whichever dialog was just shown.
                Window window = dialog.getWindow();
                if(null != window) {
                    window.setDimAmount(builder.dimAmount);
                }
            }
            // true means the calls finished without an exception, not that anything was shown or
            // dismissed; any exception yields false.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * 关闭正在显示的Dialog
     *
     * @param context Context
     *
     * @return 操作是否成功
     */
    public boolean dismissDialog(Context context) {
        // -1 is ignored because the builder is null.
        return showDialog(context, null, -1);
    }

    /**
     * 获取Dialog
     *
     * @return Dialog
     */
    public Dialog getDialog() {
        // Returns the confirm dialog if set, else the loading one. Both references are cleared in
        // onDismiss once their dialog no longer shows.
        if (confirmDialog != null) {
            return confirmDialog;
        } else if (loadingDialog != null) {
            return loadingDialog;
        }

        return null;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // A loading dialog that has already been replaced no longer owns the state.
        if (dialog instanceof LoadingDialog && dialog != loadingDialog) {
            return;
        }

        // While a confirm dialog still shows, e.g. when a loading dialog is dismissed, nothing is
        // cleared or reported.
        if (confirmDialog != null && confirmDialog.isShowing()) {

        } else {
            // Example: a loading dialog shown with request code 5 is dismissed while no confirm
            // dialog shows. The listener gets (5, CODE_DISMISS), and the code becomes -1.
            confirmDialog = null;
            if (clickListener != null) {
                clickListener.onDialogClick(requestCode, DialogClickListener.CODE_DISMISS);
            }
            requestCode = -1;
        }

        // The loading reference is dropped only once it no longer shows, so dismissing a confirm
        // dialog keeps a showing loading dialog tracked.
        if (loadingDialog != null && loadingDialog.isShowing()) {

        } else {
            loadingDialog = null;
        }
    }
}
