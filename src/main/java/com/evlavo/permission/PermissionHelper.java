/*
 * Requests runtime permissions through AndPermission, optionally first showing a RationaleDialog.
 * If the permissions are already held, onGranted runs at once. Otherwise a confirm-only rationale
 * dialog leads to the system request, and a denial leads to a settings dialog whose outcome goes
 * to onResult. The field lastChoice is shared between a dialog's click and dismiss listeners so
 * that a dismissal with no button press can be reported as null.
 */
package com.evlavo.permission;

import android.content.Context;
import android.content.DialogInterface;

import androidx.core.util.Consumer;

import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.List;

/**
 * description: 权限申请帮助类
 */
public class PermissionHelper implements PermissionRequester {

    /**
     * Holds -1 while no button has been pressed in the current rationale dialog. The click
     * listener sets it and the dismiss listener reads it and resets it, so every dialog shown by
     * one instance shares it.
     */
    private int lastChoice = -1;
    /**
     * Request code passed when opening the system permission settings page.
     */
    public static final int REQUEST_CODE_SETTING = 2;

    @Override
    public void request(Context context, Runnable onGranted,
                        String title, String settingsEntry, String reminderContent, String... permissions) {
        // With a null onResult, no outcome other than a grant reaches the caller.
        request(context, onGranted, null, title, settingsEntry, reminderContent, permissions);
    }

    @Override
    public void request(Context context, Runnable onGranted, Consumer onResult,
                        String title, String settingsEntry, String reminderContent, String... permissions) {
        // With the permissions already held, onGranted runs synchronously, no dialog is shown, and
        // onResult is not called.
        if (AndPermission.hasPermissions(context, permissions)) {
            onGranted.run();
            return;
        }

        RationaleDialog dialog = new RationaleDialog.Builder(context)
                .setTitle(title)
                .setContent(reminderContent)
                .hideCancel()
                .setConfirmText("确定")
                .setPositiveListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // RationaleDialog calls this listener before dismiss, so the value stored
                        // here is visible to the dismiss listener below.
                        lastChoice = which;
                        // 0 为确定按钮
                        if (which == 0) {
                            requestPermissions(context, new Consumer<Boolean>() {

                                @Override
                                public void accept(Boolean success) {
                                    if (success) {
                                        onGranted.run();
                                    } else {
                                        // settingsEntry becomes the content text of the settings
                                        // dialog.
                                        showSettingDialog(context, title, settingsEntry, onResult);
                                    }
                                }
                            }, permissions);
                        } else if (onResult != null) {
                            // Reached with which equal to -1 from the cancel button, which is
                            // hidden in this dialog.
                            onResult.accept(false);
                        }
                    }
                })
                .setDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // A confirm tap stores 0, so no null is reported. A back press leaves -1,
                        // so onResult receives null. Resetting to -1 prepares the field for the
                        // next dialog.
                        if (lastChoice == -1 && onResult != null) {
                            onResult.accept(null);
                        }
                        lastChoice = -1;
                    }
                })
                .build();
        dialog.show();
    }


    /**
     * No pre-check and no dialog: the request goes straight to AndPermission.
     */
    @Override
    public void request(Context context, Runnable onGranted, String... permissions) {
        // onGranted runs only when the request is granted; a denial calls nothing.
        requestPermissions(context, new Consumer<Boolean>() {

            @Override
            public void accept(Boolean aBoolean) {
                if (aBoolean) {
                    onGranted.run();
                }
            }
        }, permissions);
    }

    /**
     * Converts AndPermission's granted and denied actions into a single Boolean consumer: true on
     * grant, false on denial.
     */
    private void requestPermissions(Context context, Consumer<Boolean> resultConsumer, String... permissions) {
        AndPermission.with(context)
                .runtime()
                .permission(permissions)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        resultConsumer.accept(true);
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        resultConsumer.accept(false);
                    }
                })
                .start();
    }

    /**
     * Unlike the rationale dialog, this one shows its cancel button. RationaleDialog.onClick
     * always dismisses after the click, so a tap on confirm reports true followed by null, and a
     * tap on cancel reports false followed by null.
     */
    public void showSettingDialog(Context context, String title, String reminderContent, Consumer onReusult) {
        RationaleDialog dialog = new RationaleDialog.Builder(context)
                .setTitle(title)
                .setContent(reminderContent)
                .setPositiveListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            //打开系统授权设置页面
                            AndPermission.with(context)
                                    .runtime()
                                    .setting()
                                    .start(REQUEST_CODE_SETTING);
                            //用户选择去设置，回调 true
                            if(onReusult != null) onReusult.accept(true);
                        } else {
                            //取消情况下回调
                            if(onReusult != null) onReusult.accept(false);
                        }
                    }
                })
                .setDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if(onReusult != null) onReusult.accept(null);
                    }
                })
                .build();
        dialog.show();
    }
}
