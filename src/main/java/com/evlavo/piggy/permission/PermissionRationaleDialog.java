/*
 * Implements the AndPermission Rationale hook by showing a RatioDialog with the given title and
 * message before the permission prompt. Pressing its "下一步" button calls RequestExecutor.execute()
 * to continue the request.
 */
package com.evlavo.piggy.permission;

import android.content.Context;
import android.content.DialogInterface;

import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;

import evlavo.android.piggy.dialog.RatioDialog;

import java.util.List;

public class PermissionRationaleDialog implements Rationale<List<String>> {

    private String title;
    private String message;

    public PermissionRationaleDialog(String title, String message) {
        this.title = title;
        this.message = message;
    }

    @Override
    public void showRationale(Context context, List<String> permissions, RequestExecutor executor) {
        // The dialog is built non-cancelable with only a submit listener, so the submit button is
        // the path that resumes the request.
        RatioDialog permissionRationaleDialog = new RatioDialog.RatioDialogBuilder(context)
                .setTitle(title)
                .setContent(message)
                .setSubmitText("下一步")
                .setSubmitListener((dialog, which) -> onNextClick(executor, dialog, which))
                .setCancelable(false)
                .build();
        // If showing the dialog throws, the error is printed and swallowed, and execute() is not
        // called.
        try {
            permissionRationaleDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void onNextClick(RequestExecutor executor, DialogInterface dialog, int which) {
        executor.execute();
    }
}
