/*
 * Chooser variant that asks for storage permission before sharing to channels 5 and 6, and shares
 * only from the permission callback. Every other item goes straight through the base dialog's
 * share path.
 */
package com.evlavo.piggy.share;

import android.content.Context;

import com.evlavo.lib.interfaces.IShareActionListener;
import com.evlavo.piggy.permission.PermissionHelper;
import com.evlavo.share.entity.ShareItem;

import java.util.List;

/**
 * 分享对话框（带权限申请）
 */
public class ShareChooserWithPermissionDialog extends ShareChooserDialog {
    public ShareChooserWithPermissionDialog(Context context, List<ShareItem> items, IShareActionListener shareListener, String source) {
        super(context, items, shareListener, source);
    }

    @Override
    protected void onShareItemSelected(ShareItem item) {
        // The dialog is dismissed right after this returns, so the share runs later from the
        // callback, or never if the callback does not run.
        if (5 == item.type || 6 == item.type) {
            //申请存储权限
            PermissionHelper.requestStoragePermission(context, (permissions -> {
                shareAfterPermission(item, permissions);
            }));
            return;
        }
        super.onShareItemSelected(item);
    }

    private void shareAfterPermission(ShareItem item, List permissions) {
        shareItem(item);
    }
}
