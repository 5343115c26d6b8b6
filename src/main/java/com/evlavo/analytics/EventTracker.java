/*
 * Turns page lifecycle calls, manual page events, clicks and activations into report records for
 * AnalyticsReporter. Page paths build a TagBuild, wrap it in a PageViewStackItem and pass it to
 * recordPageView, which applies the one-shot AnalysisConfig.extraInfo, drops repeats via
 * PageViewHelper.isSameTag, records the item in the shared TagRecorder and sends unless the
 * previous tag has the same page id. trackClick reads TagRecorder's current and previous tags to
 * describe the page a click happened on, so clicks carry page data only after some page was
 * recorded. Page configuration, proId, guid and userAgent all come from AnalysisConfig.
 */
package com.evlavo.analytics;

import static com.evlavo.analytics.AnalyticsReporter.TAG;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.evlavo.analytics.entity.ActiveInfo;
import com.evlavo.analytics.entity.AnalyticsBean;
import com.evlavo.analytics.entity.ClickInfo;
import com.evlavo.analytics.entity.PageViewInfo;
import com.evlavo.analytics.entity.PageViewStackItem;
import com.evlavo.analytics.entity.TagBuild;
import com.evlavo.analytics.internal.ActiveType;
import com.evlavo.analytics.internal.DeviceIdManager;
import com.evlavo.analytics.internal.HbLogger;
import com.evlavo.analytics.stack.PageViewHelper;
import com.evlavo.analytics.stack.PageViewSource;
import com.evlavo.analytics.stack.TagRecorder;

import java.lang.reflect.Method;
import java.util.List;

public class EventTracker {

    /**
     * @param pageTrackable 页面相关的数据都是从这个接口中获取
     */
    public static void trackPageResume(PageTrackable pageTrackable) {
        if (pageTrackable == null) {
            return;
        }
        // Counts as a standalone activity only when it is an Activity hosting no support
        // fragments; an activity with fragments leaves the report to them.
        boolean bActivity = (pageTrackable instanceof Activity) && isOnlyActivity(pageTrackable);
        boolean bCurrFragment = isCurrentFragment(pageTrackable);
        boolean bTopFragment = isTopFragment(pageTrackable);
        PageViewSource pvSrc = new PageViewSource(pageTrackable);
        String pageName = pvSrc.getTargetName();
        AnalyticsBean pageConfig = AnalysisConfig.getPageConfig(pageTrackable);
        // Set for every resumed activity, visible or not and configured or not.
        if (pageTrackable instanceof Activity) {
            AnalysisConfig.currentActivity = pageName;
        }
        boolean isPageViewPage = false;
        boolean isEmptyPage = false;
        // A visible standalone activity is an empty page without config and a configured page with
        // it; a visible non-activity page needs bCurrFragment and bTopFragment, which a
        // PageTrackable that is neither Activity nor Fragment passes; an activity hosting
        // fragments matches neither and is only logged.
        if (pageTrackable.isPageVisible()) {
            if (bActivity) {
                if (pageConfig != null) {
                    isPageViewPage = true;
                } else {
                    isEmptyPage = true;
                }
            } else {
                if (!(pageTrackable instanceof Activity)) {
                    if (pageConfig != null) {
                        if (bCurrFragment && bTopFragment) {
                            isPageViewPage = true;
                        }
                    } else {
                        if (bCurrFragment && bTopFragment) {
                            isEmptyPage = true;
                        }
                    }
                }
            }
        }
        HbLogger.debug(TAG, pageName + " onResume-->isOnlyAty-->" + bActivity + " isCurrFragment-->" + bCurrFragment + " isTopFragment-->" + bTopFragment + " isEmptyPage-->" + isEmptyPage);
        if (isEmptyPage) {
            // Unconfigured pages still reach recordPageView, with an empty TagBuild.
            TagBuild tagBuild = new TagBuild();
            trackPageData(pvSrc.getContext(), tagBuild, pageTrackable.getPageTag(), pageName);
        } else if (isPageViewPage) {
            TagBuild tagBuild = PageViewHelper.createTagFromSource(pageConfig, pageTrackable);
            trackPageData(pvSrc.getContext(), tagBuild, pageTrackable.getPageTag(), pageName);
        } else {
            HbLogger.debug(TAG, pageName + " onResume-->invalid pv page");
        }
    }

    public static void trackPageLeave(PageTrackable pageTrackable) {
        // The leave is reported as a page view under the target name, with the page's id and tag
        // as pageid and extra; an unconfigured name reports nothing.
        PageViewSource pvSrc = new PageViewSource(pageTrackable);
        String pageName = pvSrc.getTargetName();
        trackPageView(pvSrc.getContext(), pageName, pageTrackable.getPageId(), pageTrackable.getPageTag());
    }

    public static void trackPage(Context context, String className) {
        if (context != null && className != null) {
            trackPageView(context, className, null, null);
        }
    }

    /**
     * 手动统计时,页面需已配置,如果未配置直接忽略
     *
     * @param pageid     页面id，不是PageConfig 里面配置的，是动态的生成的
     * @param className  是PageConfig 里面配置的name ,在AnalyticsBean 里面是name
     * @param extraInfo  需要统计的额外参数
     */
    public static void trackPageView(Context context, String className, String pageid, String extraInfo) {

        if (context != null && className != null) {
            // The map is keyed by each entry's className text, so className must match that
            // element, and the recorded target name is the configured className.
            AnalyticsBean config = AnalysisConfig.getPageConfig(context, className);
            if (config != null) {
                TagBuild tagBuild = PageViewHelper.createTag(config, pageid);
                trackPageData(context, tagBuild, extraInfo, config.getClassName());
            }
        }
    }

    public static void trackPageView(Context context, AnalyticsBean bean, String pageid, String extraInfo) {
        if (context != null && bean != null) {
            TagBuild tagBuild = PageViewHelper.createTag(bean, pageid);
            trackPageData(context, tagBuild, extraInfo, bean.getClassName());
        }
    }

    /**
     * 注册子页面跟踪
     *
     * @param targetName 在页面分析中的name
     * @param pageid     页面id，不是PageConfig 里面配置的，是动态的生成的
     * @param extraInfo  需要统计的额外参数
     */
    public static void trackPageEvent(Context context, String targetName, String pageid, String extraInfo, String targetNameExtra) {

        if (context != null && targetName != null) {
            AnalyticsBean config = AnalysisConfig.getPageConfig(context, targetName);
            if (config != null) {
                TagBuild tagBuild = PageViewHelper.createTag(config, pageid);
                // Same path as trackPageData but also hands targetNameExtra to the stack item.
                recordPageView(context, new PageViewStackItem(tagBuild, extraInfo, config.getClassName(), targetNameExtra));
            }
        }
    }

    public static void trackPageEvent(Context context, AnalyticsBean bean, String pageid, String extraInfo, String targetNameExtra) {

        if (context != null && bean != null) {
            TagBuild tagBuild = PageViewHelper.createTag(bean, pageid);
            recordPageView(context, new PageViewStackItem(tagBuild, extraInfo, bean.getClassName(), targetNameExtra));
        }
    }

    /***
     * 记录TAGBULID
     */
    public static void trackPageData(Context context, TagBuild tagBulid, String extra, String targetName) {
        recordPageView(context, new PageViewStackItem(tagBulid, extra, targetName));
    }

    private static synchronized void recordPageView(Context context, PageViewStackItem curPageStackItem) {
        // A null result from buildPageViewInfo ends the call before extraInfo is consumed.
        PageViewInfo pageViewInfo = PageViewHelper.buildPageViewInfo(context, curPageStackItem);
        if (pageViewInfo == null) {
            HbLogger.debug(TAG, "pageInfo is null");
            return;
        }
        // The global extra is consumed before the filter check, so a filtered event still uses it
        // up; it replaces the page's own ext.
        if (!TextUtils.isEmpty(AnalysisConfig.extraInfo)) {
            pageViewInfo.setExt(AnalysisConfig.extraInfo);
            AnalysisConfig.extraInfo = "";
        }
        //需检验当前是否被拦截
        if (isFiltered(curPageStackItem)) {
            HbLogger.debug(TAG, "统计事件被拦截！");
            return;
        }
        // 记录Stack Tag
        TagRecorder.getInstance().recordTag(curPageStackItem);
        //拿到上次的PageStackItem和此次的PageStackItem做对比，不同才需要报
        if (TagRecorder.getInstance().getPreviousTag() == null || TagRecorder.getInstance().getPreviousTag().getCurTagBuild() == null || !TagRecorder.getInstance().getPreviousTag().getCurTagBuild().getPid().equals(pageViewInfo.getPageid())) {

            // Reached only when there is no previous tag or its pid differs from this page id; the
            // page view is then sent at once.
            boolean sendNow = true;
            AnalyticsReporter.sendPageView(context, pageViewInfo, sendNow);
        }
    }

    /***
     * 判断相邻的两个页面是否相同，若相同，从而进行拦截
     */
    private static boolean isFiltered(PageViewStackItem curPageStackItem) {
        // True when PageViewHelper.isSameTag judges this item the same as the adjacent one;
        // recordPageView then returns before TagRecorder records it.
        return PageViewHelper.isSameTag(curPageStackItem);
    }

    public static void trackActivation(Context context, ActiveType type, String imei) {
        String strType = type.getCode();
        // proId and guid are read from AnalysisConfig, so they are null unless init and setGuid
        // ran first.
        ActiveInfo activeInfo = new ActiveInfo(AnalysisConfig.proId, imei, strType, AnalysisConfig.guid);
        // Computed only while the cached agent is empty, then kept in AnalysisConfig.userAgent for
        // later activations.
        if (TextUtils.isEmpty(AnalysisConfig.userAgent)) {
            AnalysisConfig.userAgent = getUserAgent(context);
        }
        activeInfo.setVersion(AnalysisConfig.userAgent);
        activeInfo.setAndroidId(DeviceIdManager.getDeviceId(context));
        // The same device id fills both androidId and hbDeviceId.
        activeInfo.setHbDeviceId(DeviceIdManager.getDeviceId(context));
        HbLogger.debug(TAG, "onActive:" + activeInfo);
        AnalyticsReporter.sendActiveInfo(context, activeInfo);
    }

    /**
     * Appends " EvlavoFund/<versionName>" to the WebView default agent; on any failure falls back
     * to the http.agent system property or "0". Creating a WebView requires the main thread.
     */
    public static String getUserAgent(Context context) {
        try {
            WebView webview = new WebView(context);
            WebSettings settings = webview.getSettings();
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            settings.setUserAgentString(settings.getUserAgentString() + " EvlavoFund/" + packageInfo.versionName);
            // Read back from the same settings object, so the result is the default agent plus the
            // app suffix.
            String userAgent = webview.getSettings().getUserAgentString();
            return userAgent;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return System.getProperty("http.agent", "0");
    }


    /***
     * @param click 点击控件的唯一标识位，随便写一个stringt就行了，与ext区分开来
     * @param ext   统计的额外参数
     */
    public static void trackClick(Context context, String click, String... ext) {
        // Both tags come from the shared TagRecorder, so a click describes whatever page was
        // recorded last.
        PageViewStackItem curPagePageStackItem = TagRecorder.getInstance().getCurrentTag();
        PageViewStackItem previousTage = TagRecorder.getInstance().getPreviousTag();
        String pid = null;
        String plevel = null;
        String targetName = null;
        String tag = null;
        try {
            // Fields are filled in order and a null anywhere in a chain throws into the catch,
            // leaving that field and later ones null: with no previous tag, pid, plevel and
            // targetName are set but tag stays null.
            pid = curPagePageStackItem.getCurTagBuild().getContentPid();
            plevel = curPagePageStackItem.getCurTagBuild().getPageLevel();
            targetName = curPagePageStackItem.getClassName();
            tag = previousTage.getCurTagBuild().formatKey(curPagePageStackItem.getCurTagBuild());
        } catch (Exception e) {
            HbLogger.debug(TAG, "exception:" + (curPagePageStackItem == null) + "--" + (previousTage == null));
        }

        ClickInfo clickInfo = new ClickInfo(AnalysisConfig.proId, pid, plevel, click, tag, targetName, AnalysisConfig.guid);
        clickInfo.setTs(System.currentTimeMillis());
        clickInfo.setAndroidId(DeviceIdManager.getDeviceId(context));
        clickInfo.setHbDeviceId(DeviceIdManager.getDeviceId(context));
        // Only the first three values are used: for ("a","b","c","d") ext1 is "a", ext2 is "b",
        // and indexes 2 and 3 both set ext3 to "c".
        if (ext != null && ext.length > 0) {
            for (int i = 0; i < ext.length; i++) {
                if (i == 0) {
                    clickInfo.setExt1(ext[0]);
                } else if (i == 1) {
                    clickInfo.setExt2(ext[1]);
                } else {
                    clickInfo.setExt3(ext[2]);
                }
            }
        }
        HbLogger.debug(TAG, "onClick:" + clickInfo);

        boolean isSendNow = true;
        AnalyticsReporter.sendClick(context, clickInfo, isSendNow);
    }

    /**
     * 判断当前Fragment是否是当前页面展示出来的Fragment
     *
     * @param pageTrackable
     * @return
     */
    private static boolean isCurrentFragment(PageTrackable pageTrackable) {
        // Non-fragment pages count as current; a fragment counts only when its host activity has a
        // public getCurrentFragment() that returns this very instance.
        boolean bContain = true;

        if (pageTrackable instanceof Fragment) {
            FragmentActivity aty = ((Fragment) pageTrackable).getActivity();
            if (null != aty) {
                try {
                    Method methodCurFrg = aty.getClass().getMethod("getCurrentFragment");
                    if (pageTrackable == methodCurFrg.invoke(aty)) {
                        return true;
                    }
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            bContain = false;
        }
        return bContain;
    }

    // 嵌套的Fragment同样视为顶层
    private static boolean isTopFragment(PageTrackable pageTrackable) {
        if (pageTrackable instanceof Fragment && null == ((Fragment) pageTrackable).getParentFragment()) {
        }
        // Every input returns true, so bTopFragment never excludes a page in trackPageResume.
        return true;
    }

    private static boolean isOnlyActivity(PageTrackable pageTrackable) {
        // A FragmentActivity with any support fragment gives false; any other Activity gives true
        // and a non-activity gives false.
        if (pageTrackable instanceof FragmentActivity) {
            List<Fragment> fragments = ((FragmentActivity) pageTrackable).getSupportFragmentManager().getFragments();
            if (fragments != null && !fragments.isEmpty()) {
                return false;
            }
        }
        return (pageTrackable instanceof Activity);
    }
}
