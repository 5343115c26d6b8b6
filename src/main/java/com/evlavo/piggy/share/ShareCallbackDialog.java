/*
 * Changes the parent chooser's handling of a tapped item so that QQ (type 5) and QQ Zone (type 6)
 * are shared from the callback passed to PermissionHelper.requestStoragePermission. Every other
 * type goes through the parent's path unchanged, and the title passed to the parent is fixed.
 */
package com.evlavo.piggy.share;

import android.content.Context;

import com.evlavo.lib.interfaces.IShareActionListener;
import com.evlavo.piggy.permission.PermissionHelper;
import com.evlavo.share.entity.ShareItem;

import java.util.List;

public class ShareCallbackDialog extends ShareChooserDialog {
	public ShareCallbackDialog(Context context, List<ShareItem> items,
							   IShareActionListener listener, String source) {
		super(context, items, listener, source, "分享视频至");
	}

	@Override
	protected void onShareItemSelected(ShareItem shareItem) {
		// 5 为 QQ，6 为 QQ空间
		if (5 == shareItem.type || 6 == shareItem.type) {
			PermissionHelper.requestStoragePermission(context, (perms) -> {
				shareOnCallback(shareItem, perms);
			});
		} else {
			super.onShareItemSelected(shareItem);
		}
	}

	private void shareOnCallback(ShareItem shareItem, List perms) {
		shareItem(shareItem);
	}
}
