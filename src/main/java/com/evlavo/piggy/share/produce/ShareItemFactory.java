/*
 * Picks a converter by the runtime type of the payload and returns its list, or null when no type
 * matches.
 */
package com.evlavo.piggy.share.produce;

import com.evlavo.lib.interfaces.IShareHelper;
import com.evlavo.share.entity.ShareBean;
import com.evlavo.share.entity.ShareEntity;
import com.evlavo.share.entity.ShareItem;

import java.util.ArrayList;
import java.util.List;

public class ShareItemFactory implements IShareHelper.IShareDataFactory<ShareItem> {

    @Override
    public List<ShareItem> produce(Object object) {
        ShareDataProducer converter = null;

        if (object instanceof ShareBean) {
            converter = new ShareBeanProducer();
        } else if (object instanceof ArrayList) {
            converter = new ShareMsgListProducer();
        } else if (object instanceof ShareEntity) {
            converter = new ShareEntityProducer();
        }

        if (converter != null) {
            return converter.convert(object);
        }
        // Also reached for a null payload, since instanceof is false for null.
        return null;
    }
}
