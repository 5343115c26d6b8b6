/*
 * Builds the default share button for a numeric platform type and decides whether a show flag
 * counts as visible. Types 1 to 6 each get their own icon and label, and types 1, 2, 5 and 6 also
 * read install flags from the app-wide map in AppPiggy.
 */
package com.evlavo.piggy.share.produce;

import com.evlavo.lib.utils.StrUtils;
import com.evlavo.piggy.component.AppPiggy;
import com.evlavo.share.entity.ShareItem;

import evlavo.android.piggy.R;

/**
 * 获取默认的分享选项
 */
public class ShareItems {

    public static ShareItem createItem(int type) {
        ShareItem shareItem = new ShareItem();

        // A type outside 1 to 6 matches no case, so the item comes back with none of its fields
        // set by this method.
        switch (type) {
            case 1:
                shareItem.type = 1;
                shareItem.img = R.drawable.xml_share_weixin;
                shareItem.title = "微信";
                // enable is assigned only when the "hasInstallWx" entry exists; otherwise it keeps
                // ShareItem's starting value. The value is unboxed as a boolean, so the entry must
                // hold a Boolean.
                if(null!=AppPiggy.getApp().getMapObj().get("hasInstallWx")){
                    shareItem.enable = (boolean) AppPiggy.getApp().getMapObj().get("hasInstallWx");
                }
                break;
            case 2:
                shareItem.type = 2;
                shareItem.img = R.drawable.xml_share_weixin_circle;
                shareItem.title = "朋友圈";
                if(null!=AppPiggy.getApp().getMapObj().get("hasInstallWx")){
                    shareItem.enable = (boolean) AppPiggy.getApp().getMapObj().get("hasInstallWx");
                }
                break;
            case 3:
                shareItem.type = 3;
                // Types 3 and 4 never touch enable.
                shareItem.img = R.drawable.xml_share_weibo;
                shareItem.title = "微博";
                break;
            case 4:
                shareItem.type = 4;
                shareItem.img = R.drawable.xml_share_more;
                shareItem.title = "更多";
                break;
            case 5:
                shareItem.type = 5;
                shareItem.img = R.drawable.xml_share_qq;
                shareItem.title = "QQ";
                // Types 5 and 6 use the "hasInstallQQ" entry in the same way.
                if(null!=AppPiggy.getApp().getMapObj().get("hasInstallQQ")){
                    shareItem.enable = (boolean) AppPiggy.getApp().getMapObj().get("hasInstallQQ");
                }
                break;
            case 6:
                shareItem.type = 6;
                shareItem.img = R.drawable.xml_share_qqzone;
                shareItem.title = "QQ空间";
                if(null!=AppPiggy.getApp().getMapObj().get("hasInstallQQ")){
                    shareItem.enable = (boolean) AppPiggy.getApp().getMapObj().get("hasInstallQQ");
                }
                break;
        }
        return shareItem;
    }

    /**
     * True for an empty show value or exactly "1"; any other value, such as "0", hides the
     * platform.
     */
    public static boolean isVisible(String show) {
        return StrUtils.isEmpty(show) || "1".equals(show);
    }
}
