/*
 * Builds share items from a single ShareEntity. Every platform gets a fresh ShareMsg with the same
 * title, URL, text and optional icon.
 */
package com.evlavo.piggy.share.produce;

import com.evlavo.share.entity.ShareEntity;
import com.evlavo.share.entity.ShareItem;
import com.evlavo.share.entity.ShareMsg;

import java.util.ArrayList;
import java.util.List;

public class ShareEntityProducer implements ShareDataProducer {

    @Override
    public List<ShareItem> convert(Object object) {
        List<ShareItem> shareItems = new ArrayList<>();

        ShareEntity shareEntity = (ShareEntity) object;
        // Types 3 and 4 are skipped, so the loop adds types 1, 2, 5 and 6 in that order. Type 4 is
        // appended after the loop, giving five items, and type 3 never appears.
        for (int i = 1; i <= 6; i++) {
            if (i == 4 || i == 3) // 过滤掉短信和新浪微博
                continue;
            ShareMsg shareMsg = new ShareMsg();
            shareMsg.setShareTitle(shareEntity.getTitle());
            shareMsg.setShareContent(shareEntity.getContentUrl());
            shareMsg.setShareDesc(shareEntity.getContent());
            Object bmp = shareEntity.getBmp();
            // The icon is set only when getBmp returns a String; any other object, or null, leaves
            // the icon unset.
            if (bmp instanceof String) {
                shareMsg.setShareIcon(String.valueOf(shareEntity.getBmp()));
            }

            ShareItem shareItem = ShareItems.createItem(i);
            shareItem.shareMsg = shareMsg;
            shareItems.add(shareItem);
        }

        ShareMsg shareMsg = new ShareMsg();
        shareMsg.setShareTitle(shareEntity.getTitle());
        shareMsg.setShareContent(shareEntity.getContentUrl());
        shareMsg.setShareDesc(shareEntity.getContent());
        Object bmp = shareEntity.getBmp();
        if (bmp instanceof String) {
            shareMsg.setShareIcon(String.valueOf(shareEntity.getBmp()));
        }
        // Added after the loop, so the type 4 entry is always last in the list.
        ShareItem shareItem = ShareItems.createItem(4);
        shareItem.shareMsg = shareMsg;
        shareItems.add(shareItem);
        return shareItems;
    }
}
