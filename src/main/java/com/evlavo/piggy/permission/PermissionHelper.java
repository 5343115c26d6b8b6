/*
 * Wraps PermissionManager requests behind storage and camera shortcuts that supply fixed Chinese
 * title and rationale text. Each shortcut delegates to a requestPermissions overload. That
 * overload passes the message twice, once with a settings-path hint appended and once plain. It
 * also adapts the granted and denied lambdas so both callbacks receive the requested permission
 * names as a List. The Fragment overloads use the fragment's activity as the context, so they need
 * an attached fragment.
 */
package com.evlavo.piggy.permission;

import android.Manifest;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.evlavo.lib.utils.LogUtils;
import com.evlavo.permission.PermissionManager;
import com.yanzhenjie.permission.Action;

import java.util.Arrays;
import java.util.List;

public class PermissionHelper {

    /**
     * Storage requests take no denied callback from the caller; a denial always shows the same
     * fixed popup through LogUtils.pop.
     */
    public static void requestStoragePermission(Fragment fragment, Action<List<String>> granted) {
        requestPermissions(fragment, granted,
                PermissionHelper::onStorageDeniedFromFragment,
                "请允许获取存储空间",
                "为了将您选中的图片保存到您的相册，请允许储蓄罐获取您的存储权限，以便APP能正确保存图片。",
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static void onStorageDeniedFromFragment(List strings) {
        LogUtils.pop("权限被拒绝，无法使用该功能");
    }

    public static void requestStoragePermission(Context context, Action<List<String>> granted) {
        requestPermissions(context, granted,
                PermissionHelper::onStorageDenied,
                "请允许获取存储空间",
                "为了将您选中的图片保存到您的相册，请允许储蓄罐获取您的存储权限，以便APP能正确保存图片。",
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static void onStorageDenied(List strings) {
        LogUtils.pop("权限被拒绝，无法使用该功能");
    }

    /**
     * Camera requests leave denial handling to the caller's denied action.
     */
    public static void requestCameraPermission(Context context,
                                               Action<List<String>> granted,
                                               Action<List<String>> denied) {
        requestPermissions(context, granted, denied,
                "请允许获取相机权限",
                "为了方便您的录入，我们将拍照获取您的信息，请允许储蓄罐获取您的相机权限，以便APP能正确调用相机。",
                Manifest.permission.CAMERA);
    }

    public static void requestCameraPermission(Fragment fragment,
                                               Action<List<String>> granted,
                                               Action<List<String>> denied) {
        requestPermissions(fragment, granted, denied,
                "请允许获取相机权限",
                "为了方便您的录入，我们将拍照获取您的信息，请允许储蓄罐获取您的相机权限，以便APP能正确调用相机。",
                Manifest.permission.CAMERA);
    }

    public static void requestPermissions(Context context,
                                          Action<List<String>> granted,
                                          Action<List<String>> denied,
                                          String title,
                                          String msgCur,
                                          String... permissions) {
        // Both lambdas forward the original varargs array, so each callback sees the full
        // requested permission list rather than a granted or denied subset.
        PermissionManager.getInstance()
                .request(context,
                        () -> notifyContextAction(granted, permissions),
                        o -> notifyContextActionWithResult(denied, permissions, o),
                        title,
                        msgCur + "\n\n设置路径:系统设置->储蓄罐->权限",
                        msgCur,
                        permissions);
    }

    /**
     * Arrays.asList gives a fixed-size List view over the varargs array, which matches the
     * Action<List<String>> parameter type.
     */
    private static void notifyContextAction(Action action, String[] permissions) {
        action.onAction(Arrays.asList(permissions));
    }

    private static void notifyContextActionWithResult(Action action, String[] permissions, Object o) {
        action.onAction(Arrays.asList(permissions));
    }

    public static void requestPermissions(Fragment fragment,
                                          Action<List<String>> granted,
                                          Action<List<String>> denied,
                                          String title,
                                          String msgCur,
                                          String... permissions) {
        // fragment.getActivity() is read at call time and returns null for a fragment that is not
        // attached.
        PermissionManager.getInstance()
                .request(fragment.getActivity(),
                        () -> notifyFragmentAction(granted, permissions),
                        o -> notifyFragmentActionWithResult(denied, permissions, o),
                        title,
                        msgCur + "\n\n设置路径:系统设置->储蓄罐->权限", msgCur,
                        permissions);
    }

    /**
     * Same adaptation as notifyContextAction, kept separate for the Fragment path.
     */
    private static void notifyFragmentAction(Action action, String[] permissions) {
        action.onAction(Arrays.asList(permissions));
    }

    private static void notifyFragmentActionWithResult(Action action, String[] permissions, Object o) {
        action.onAction(Arrays.asList(permissions));
    }
}
