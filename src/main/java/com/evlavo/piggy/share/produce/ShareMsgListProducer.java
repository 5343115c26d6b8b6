/*
 * Wraps each visible ShareMsg of a list in a share item whose button is chosen by the message's
 * platform type.
 */
package com.evlavo.piggy.share.produce;

import com.evlavo.share.entity.ShareItem;
import com.evlavo.share.entity.ShareMsg;

import java.util.ArrayList;
import java.util.List;

public class ShareMsgListProducer implements ShareDataProducer {

    @Override
    public List<ShareItem> convert(Object object) {
        List<ShareItem> shareItems = new ArrayList<>();
        List<ShareMsg> list = (ArrayList<ShareMsg>) object;
        for (ShareMsg shareMsg : list) {
            if (ShareItems.isVisible(shareMsg.getShow())) {
                // getPlatType is parsed with Integer.valueOf, so a non-numeric value throws
                // NumberFormatException. The ShareMsg object itself is attached, not a copy.
                ShareItem shareItem = ShareItems.createItem(Integer.valueOf(shareMsg.getPlatType()));
                shareItem.shareMsg = shareMsg;
                shareItems.add(shareItem);
            }
        }
        return shareItems;
    }
}
