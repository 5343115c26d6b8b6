/*
 * Static helpers that build page-tracking records from page configuration and from the shared
 * TagRecorder state. createTag builds a TagBuild and consumes the recorder's one-shot pending tag.
 * buildPageViewInfo turns a PageViewStackItem into a PageViewInfo report. It combines the item's
 * TagBuild, the recorder's current top and level-slot string, AnalysisConfig globals, and device
 * and app details. isSameTag checks the given item against the recorder's current and previous
 * items and the current activity name.
 */
package com.evlavo.analytics.stack;

import android.content.Context;
import android.text.TextUtils;

import com.evlavo.analytics.AnalysisConfig;
import com.evlavo.analytics.PageTrackable;
import com.evlavo.analytics.entity.AnalyticsBean;
import com.evlavo.analytics.entity.PageViewInfo;
import com.evlavo.analytics.entity.PageViewStackItem;
import com.evlavo.analytics.entity.TagBuild;
import com.evlavo.analytics.internal.DeviceIdManager;
import com.evlavo.analytics.internal.HbLogger;
import com.evlavo.analytics.internal.SystemInfo;

/**
 * @description 页面栈信息辅助类
 */

public class PageViewHelper {


    /**
     * This tag value is used when the recorder has no current item or that item has no TagBuild.
     */
    public static final String DEFAULT_VALUE = "0.000000";

    /**
     * 根据pageSource对象创建页面栈信息
     *
     * @param pageConfig   页面配置信息
     * @param pageTrackable 页面源对象
     */
    public static TagBuild createTagFromSource(AnalyticsBean pageConfig, PageTrackable pageTrackable) {
        // pageTrackable must be non-null, because its page id is read directly.
        return createTag(pageConfig, pageTrackable.getPageId());
    }

    /**
     * 获取页面配置信息创建页面栈相关信息
     *
     * @param pageConfig 页面配置信息
     * @param pageId     页面id
     */
    public static TagBuild createTag(AnalyticsBean pageConfig, String pageId) {
        // getPendingTag clears the stored value, so only the first createTag after setPendingTag
        // receives it. Later calls get null.
        return new TagBuild(pageConfig.getPageLevel(), pageId, pageConfig.getClassId(), TagRecorder.getInstance().getPendingTag());
    }

    /**
     * 将页面栈信息转化为上报信息传递给后台
     *
     * @param pageViewStackItem 栈对象信息
     */
    public static PageViewInfo buildPageViewInfo(Context context, PageViewStackItem pageViewStackItem) {
        // Null is returned for null inputs and for an item without a TagBuild, so callers must
        // handle a null result.
        if (context == null || pageViewStackItem == null) {
            HbLogger.debug("HbAnalyticsAgent", "stackItemToPageViewInfo() context== null || pageViewStackItem== null");
            return null;
        }
        PageViewInfo pageViewInfo = new PageViewInfo();
        TagBuild tagBuild = pageViewStackItem.getCurTagBuild();
        if (tagBuild == null) {
            HbLogger.debug("HbAnalyticsAgent", "stackItemToPageViewInfo() tagBuild is null");
            return null;
        }

        String pageid = tagBuild.getContentPid();
        String plevel = tagBuild.getPageLevel();
        // The tag is computed from the recorder's current top, formatted against this item's
        // TagBuild. The top is not necessarily this item.
        String tag = getCurrentValue(tagBuild);
        String url = pageViewStackItem.getClassName();
        String uid = AnalysisConfig.guid;
        // A null or empty guid falls back to "0", and the guid field itself is set empty.
        if (uid == null || uid.length() == 0) {
            uid = "0";
        }
        pageViewInfo.setProid(AnalysisConfig.proId);
        pageViewInfo.setGuid("");
        pageViewInfo.setUid(uid);
        pageViewInfo.setPageid(pageid);
        pageViewInfo.setPlevel(plevel);
        pageViewInfo.setTag(tag);
        pageViewInfo.setFid(pageViewStackItem.getFundCode());
        pageViewInfo.setUrl(url);
        pageViewInfo.setNetwork(SystemInfo.getNetworkTypeName(context));
        // A null or empty extra string is sent as "".
        pageViewInfo.setExt(!TextUtils.isEmpty(pageViewStackItem.getExtraInfo()) ? pageViewStackItem.getExtraInfo() : "");
        // The timestamp marks when the report is built.
        pageViewInfo.setTs(System.currentTimeMillis());
        // This is the slot string from TagRecorder. After recording level 0 with page id 12 and
        // nothing else, it reads "12-0-0-0.0".
        pageViewInfo.setOTag(TagRecorder.getInstance().buildVersion());
        pageViewInfo.setAppVersion(SystemInfo.getAppVersionName(context));
        pageViewInfo.setAndroidId(DeviceIdManager.getDeviceId(context));
        // The same device id fills both id fields.
        pageViewInfo.setHbDeviceId(DeviceIdManager.getDeviceId(context));
        return pageViewInfo;
    }


    /**
     * 获取当前栈对象key
     *
     * @return key 值
     */
    private static String getCurrentValue(TagBuild currentTagBuild) {
        PageViewStackItem pageViewStackItem = TagRecorder.getInstance().getCurrentTag();
        if (pageViewStackItem != null && pageViewStackItem.getCurTagBuild() != null) {
            return pageViewStackItem.getCurTagBuild().formatKey(currentTagBuild);
        } else {
            return DEFAULT_VALUE;
        }
    }


    /**
     * 判断前后的两个tag 是否相同
     */
    public static boolean isSameTag(PageViewStackItem currentPageViewStack) {
        // This returns true only when the recorder holds at least two items, the current activity
        // equals the top item's class name, and the given item's class name equals the previous
        // item's. A null class name on either side gives false.
        PageViewStackItem previousStatus = TagRecorder.getInstance().getPreviousTag();
        PageViewStackItem currentStatus = TagRecorder.getInstance().getCurrentTag();
        if (currentStatus != null && previousStatus != null) {
            boolean classNameEqueFlag = false;
            if (AnalysisConfig.currentActivity != null) {
                classNameEqueFlag = AnalysisConfig.currentActivity.equals(currentStatus.getClassName());
            }
            boolean flag = false;
            if (currentPageViewStack.getClassName() != null) {
                flag = currentPageViewStack.getClassName().equals(previousStatus.getClassName());
            }
            if (classNameEqueFlag && flag) {
                return true;
            }
        }
        return false;
    }
}
