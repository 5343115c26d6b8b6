/*
 * Turns a server share configuration into an ordered list of share buttons. Each platform block in
 * ShareInfo that is present and not hidden by its show flag yields one ShareItem from
 * ShareItems.createItem, filled with a ShareMsg copied from that block. Output order is fixed:
 * Wx_pyq (type 2), Wx_hy (1), Sina (3), Qq (5), Qq_zone (6), then Sms (4). Absent or hidden blocks
 * are left out, and a missing ShareInfo gives an empty list.
 */
package com.evlavo.piggy.share.produce;

import com.evlavo.share.entity.ShareBean;
import com.evlavo.share.entity.ShareItem;
import com.evlavo.share.entity.ShareMsg;

import java.util.ArrayList;
import java.util.List;

/**
 * 解析服务端返回的分享配置
 */
public class ShareBeanProducer implements ShareDataProducer {

    @Override
    public List<ShareItem> convert(Object object) {
        List<ShareItem> shareItems = new ArrayList<>();
        // The cast throws ClassCastException for any other type; ShareItemFactory routes only
        // ShareBean instances here.
        ShareBean shareBean = (ShareBean) object;
        if (shareBean.getShare_info() != null) {
            ShareBean.ShareInfo shareData = shareBean.getShare_info();
            if (shareData != null) {
                // isVisible treats an empty show value as visible, so a block with no show flag
                // still produces an item.
                if (shareData.getWx_pyq() != null && ShareItems.isVisible(shareData.getWx_pyq().getShow())) {
                    ShareItem shareItem = ShareItems.createItem(2);

                    ShareMsg shareMsg = new ShareMsg();
                    shareMsg.setShareTitle(shareData.getWx_pyq().getTitle());
                    // The URL goes into shareContent, the description into shareDesc, and
                    // thumb_image becomes the icon.
                    shareMsg.setShareContent(shareData.getWx_pyq().getUrl());
                    shareMsg.setShareDesc(shareData.getWx_pyq().getDescription());
                    shareMsg.setShareIcon(shareData.getWx_pyq().getThumb_image());

                    shareItem.shareMsg = shareMsg;
                    shareItems.add(shareItem);
                }
                // Same mapping for Wx_hy, created as type 1 and placed after the Wx_pyq item.
                if (shareData.getWx_hy() != null && ShareItems.isVisible(shareData.getWx_hy().getShow())) {
                    ShareItem shareItem = ShareItems.createItem(1);

                    ShareMsg shareMsg = new ShareMsg();
                    shareMsg.setShareTitle(shareData.getWx_hy().getTitle());
                    shareMsg.setShareContent(shareData.getWx_hy().getUrl());
                    shareMsg.setShareDesc(shareData.getWx_hy().getDescription());
                    shareMsg.setShareIcon(shareData.getWx_hy().getThumb_image());

                    shareItem.shareMsg = shareMsg;
                    shareItems.add(shareItem);
                }
                // The Sina block has no URL. Its text fills both content and description, and its
                // image, not thumb_image, supplies the icon.
                if (shareData.getSina() != null && ShareItems.isVisible(shareData.getSina().getShow())) {
                    ShareItem shareItem = ShareItems.createItem(3);

                    ShareMsg shareMsg = new ShareMsg();
                    shareMsg.setShareTitle(shareData.getSina().getTitle());
                    shareMsg.setShareContent(shareData.getSina().getText());
                    shareMsg.setShareDesc(shareData.getSina().getText());
                    shareMsg.setShareIcon(shareData.getSina().getImage());

                    shareItem.shareMsg = shareMsg;
                    shareItems.add(shareItem);
                }
                // Qq and Qq_zone follow the same URL, description and thumb_image mapping, as
                // types 5 and 6.
                if (shareData.getQq() != null && ShareItems.isVisible(shareData.getQq().getShow())) {
                    ShareItem shareItem = ShareItems.createItem(5);

                    ShareMsg shareMsg = new ShareMsg();
                    shareMsg.setShareTitle(shareData.getQq().getTitle());
                    shareMsg.setShareContent(shareData.getQq().getUrl());
                    shareMsg.setShareDesc(shareData.getQq().getDescription());
                    shareMsg.setShareIcon(shareData.getQq().getThumb_image());

                    shareItem.shareMsg = shareMsg;
                    shareItems.add(shareItem);
                }
                if (shareData.getQq_zone() != null && ShareItems.isVisible(shareData.getQq_zone().getShow())) {
                    ShareItem shareItem = ShareItems.createItem(6);

                    ShareMsg shareMsg = new ShareMsg();
                    shareMsg.setShareTitle(shareData.getQq_zone().getTitle());
                    shareMsg.setShareContent(shareData.getQq_zone().getUrl());
                    shareMsg.setShareDesc(shareData.getQq_zone().getDescription());
                    shareMsg.setShareIcon(shareData.getQq_zone().getThumb_image());

                    shareItem.shareMsg = shareMsg;
                    shareItems.add(shareItem);
                }
                // The Sms item gets only content text; title, description and icon stay unset on
                // its ShareMsg.
                if (shareData.getSms() != null && ShareItems.isVisible(shareData.getSms().getShow())) {
                    ShareItem shareItem = ShareItems.createItem(4);

                    // 更多分享只有短信有文本信息
                    ShareMsg shareMsg = new ShareMsg();
                    shareMsg.setShareContent(shareData.getSms().getContent());

                    shareItem.shareMsg = shareMsg;
                    shareItems.add(shareItem);
                }
            }
        }
        // Returns the list, possibly empty; it is never null.
        return shareItems;
    }
}
