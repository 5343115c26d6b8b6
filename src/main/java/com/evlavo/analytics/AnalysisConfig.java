/*
 * Holds process-wide analytics settings in static fields and turns an XML resource into a map of
 * page configurations keyed by class name. init stores productId, which parseConfigs also uses as
 * the resource id of that XML, so init must run before the first lookup or the map stays empty.
 * getPageConfig resolves a Context and calls getConfigs, which parses lazily and parses again
 * whenever the cached map is empty, then returns the entry for the page. extraInfo and
 * currentActivity are mutable globals that EventTracker writes and reads.
 */
package com.evlavo.analytics;

import android.app.Activity;
import android.content.Context;
import android.content.res.XmlResourceParser;

import androidx.fragment.app.Fragment;

import com.evlavo.analytics.entity.AnalyticsBean;

import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class AnalysisConfig {

    /**
     * Also the XML resource id read by parseConfigs; 0 means no configuration can be loaded.
     */
    public static int productId;
    public static String proId;
    public static String channel;
    public static String guid;
    public static String userAgent;

    /**
     * Cache filled by loadConfigs; its keys are the className text of each XML entry.
     */
    private static Map<String, AnalyticsBean> pageConfigs = new HashMap<String, AnalyticsBean>(30);

    /**
     * One-shot extra value: recordPageView copies it into the ext of the next page view that
     * reaches it, then resets it to empty.
     */
    public static String extraInfo = "";
    /** Page name of the activity last resumed, for the duplicate-page filter. */
    public static String currentActivity;

    @Deprecated
    public static void setUserAgent(String userAgent) {
        AnalysisConfig.userAgent = userAgent;
    }

    /**
     * Replaces the cache with a fresh parse even when it already holds entries.
     */
    public static Map<String, AnalyticsBean> loadConfigs(Context context) {
        pageConfigs = parseConfigs(context);
        return pageConfigs;
    }

    public static void setGuid(String guid) {
        AnalysisConfig.guid = guid;
    }

    public static void init(int productId, String proId, String channel) {
        AnalysisConfig.productId = productId;
        AnalysisConfig.proId = proId;
        AnalysisConfig.channel = channel;
    }

    public static Map<String, AnalyticsBean> getConfigs(Context context) {
        // An empty map counts as not loaded, so a resource with no entries, or a productId still
        // 0, is parsed again on every call.
        if (pageConfigs == null || pageConfigs.size() == 0) {
            pageConfigs = loadConfigs(context);
            if (pageConfigs == null) {
                pageConfigs = new HashMap<String, AnalyticsBean>();
            }
        }

        return pageConfigs;

    }

    public static AnalyticsBean getPageConfig(Context context, String className) {
        AnalyticsBean bean = null;

        if (context != null) {
            Map<String, AnalyticsBean> map = getConfigs(context);
            if (map != null) {
                bean = map.get(className);
            }
        }
        return bean;
    }

    /**
     * The key is the simple class name, so a fragment class com.x.HomeFragment looks up
     * "HomeFragment". For an object that is neither a Fragment nor an Activity, context stays null
     * and the lookup yields null.
     */
    public static AnalyticsBean getPageConfig(Object pageObj) {
        Context context = null;
        if (pageObj != null) {
            if (pageObj instanceof Fragment) {
                context = ((Fragment) pageObj).getActivity().getApplicationContext();
            } else if (pageObj instanceof Activity) {
                context = ((Activity) pageObj).getApplicationContext();
            }
            return getPageConfig(context, pageObj.getClass().getSimpleName());
        }

        return null;
    }

    private static Map<String, AnalyticsBean> parseConfigs(Context context) {
        Map<String, AnalyticsBean> parserBeans = new HashMap<String, AnalyticsBean>();

        // Without a resource id or a context the result is an empty map, not null.
        if (productId != 0 && context != null) {
            XmlResourceParser pullParser = context.getResources().getXml(productId);
            try {
                AnalyticsBean bean = null;
                int eventType = pullParser.getEventType();
                // eventType and getEventType() agree here because each pass ends by advancing with
                // next().
                while (pullParser.getEventType() != XmlPullParser.END_DOCUMENT) {
                    switch (eventType) {
                        case XmlPullParser.START_DOCUMENT:
                            break;
                        case XmlPullParser.START_TAG:
                            if ("analysis".equals(pullParser.getName())) {
                                // Each analysis element starts a new bean; child tags seen outside
                                // one are ignored because bean is then null.
                                bean = new AnalyticsBean();
                            } else if ("name".equals(pullParser.getName())) {
                                // nextText reads the element's text and leaves the parser on its
                                // end tag, so the next() at the bottom of the loop moves past it.
                                String name = pullParser.nextText();
                                if (bean != null) {
                                    bean.setName(name);
                                }
                            } else if ("pageLeve".equals(pullParser.getName())) {
                                if (bean != null) {
                                    bean.setPageLevel(pullParser.nextText());
                                }
                            } else if ("classId".equals(pullParser.getName())) {
                                if (bean != null) {
                                    bean.setClassId(pullParser.nextText());
                                }
                            } else if ("className".equals(pullParser.getName())) {
                                if (bean != null) {
                                    bean.setClassName(pullParser.nextText());
                                }
                            }
                            break;
                        case XmlPullParser.END_TAG:
                            if ("analysis".equals(pullParser.getName())) {
                                if (bean != null) {
                                    // Entries with the same className overwrite earlier ones, so
                                    // the last one in the XML wins.
                                    parserBeans.put(bean.getClassName(), bean);
                                    bean = null;
                                }
                            }
                            break;
                        default:
                            break;
                    }
                    eventType = pullParser.next();
                }
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return parserBeans;
    }

}
