/*
 * Turns bridge messages from a web page into toolbar menu entries, and sends taps on those entries
 * back to page JavaScript. The ParamsMessage readers split the comma-separated params, callback
 * and extra strings into tab or right-item lists. buildMenu then clears the page-driven menu
 * items, adds one item per right item and returns a map from menu item id to callback.
 * handleMenuClick uses that map and the same right-item list to decide what runs on a tap, so
 * buildMenu must run before clicks are handled. Two fragment helpers deal with children of the
 * fragment's root layout.
 */
package com.evlavo.piggy.html5.util;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.evlavo.datalib.entity.WebNavBar;
import com.evlavo.lib.utils.LogUtils;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.piggy.base.AbsFragWebView;
import com.evlavo.piggy.base.AbsPiggyFrag;
import com.evlavo.piggy.html5.action.ParamsMessage;
import com.evlavo.piggy.html5.entity.TabData;
import com.evlavo.piggy.util.IntentLauncher;
import com.evlavo.piggy.util.TempTools;

import evlavo.android.piggy.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WebViewMenuHelper {


    /**
     * Title value that marks a URL-icon right item as the navigation icon instead of an extra menu
     * entry.
     */
    public static final String TOOLBAR_BACK = "android_toolbar_back";
    /**
     * Maps positions 0-9 to the ten custom icon menu ids, so at most ten URL-icon items are added
     * per buildMenu call; get() returns 0 for any other position.
     */
    private static final SparseIntArray menuIconIds = new SparseIntArray();

    static {
        menuIconIds.put(0, R.id.webview_menu_custom_icon_1);
        menuIconIds.put(1, R.id.webview_menu_custom_icon_2);
        menuIconIds.put(2, R.id.webview_menu_custom_icon_3);
        menuIconIds.put(3, R.id.webview_menu_custom_icon_4);
        menuIconIds.put(4, R.id.webview_menu_custom_icon_5);
        menuIconIds.put(5, R.id.webview_menu_custom_icon_6);
        menuIconIds.put(6, R.id.webview_menu_custom_icon_7);
        menuIconIds.put(7, R.id.webview_menu_custom_icon_8);
        menuIconIds.put(8, R.id.webview_menu_custom_icon_9);
        menuIconIds.put(9, R.id.webview_menu_custom_icon_10);
    }

    /**
     * A missing value becomes an empty string, so callers can split the result without a null
     * check.
     */
    public static String paramsOrEmpty(ParamsMessage message) {
        String params = message.getParams();
        return (params == null) ? "" : params;
    }

    public static String callbackOrEmpty(ParamsMessage message) {
        String callback = message.getCallback();
        return (callback == null) ? "" : callback;
    }

    /**
     * The extra object is cast to String, so an extra of any other type throws ClassCastException
     * here.
     */
    private static String extraOrEmpty(ParamsMessage message) {
        String extra = (String) message.getExtraObj();
        return (extra == null) ? "" : extra;
    }

    /**
     * Parses the extra as a decimal int, and any exception yields 0; for example "12" gives 12 and
     * "" gives 0.
     */
    public static int parseExtraInt(ParamsMessage message) {
        try {
            return Integer.parseInt(extraOrEmpty(message));
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }


    /**
     * Pairs the i-th comma-separated param with the i-th comma-separated callback in a TabData,
     * and the param count decides how many tabs are made. Params "A,B" with callback "a,b" give
     * (A,a) and (B,b). An empty params string splits to one empty element, so one tab is still
     * made.
     */
    public static List<TabData> buildTabs(ParamsMessage message) {
        List<TabData> list = new ArrayList<>();
        String callbackData = callbackOrEmpty(message);
        String[] params = paramsOrEmpty(message).split(",");
        String[] extras = callbackData.split(",");
        int len = params == null ? 0 : params.length;
        for (int i = 0; i < len; i++) {
            list.add(new TabData(params[i], extras[i]));
        }
        return list;
    }

    /**
     * Builds one right item per comma-separated callback. The extra gives the image type at the
     * same position, and the params give titles only when both lists have equal length. For
     * example, callback "cbA,cbB", extra "1" and params "Call,Help" give (type 1, Call, cbA) and
     * (type empty, Help, cbB).
     */
    public static ArrayList<WebNavBar.RightItems> buildRightItems(ParamsMessage message) {
        String imageType = extraOrEmpty(message);
        String callbackData = callbackOrEmpty(message);
        String params = paramsOrEmpty(message);
        ArrayList<WebNavBar.RightItems> rightItems = new ArrayList<>();
        try {
            // An empty callback string yields an empty list, because no item would have anything
            // to invoke.
            if (!StrUtils.isEmpty(callbackData)) {
                String[] paramsData = params.split(",");
                String[] extList = imageType.split(",");
                String[] extras = callbackData.split(",");
                int len = extras == null ? 0 : extras.length;
                for (int i = 0; i < len; i++) {
                    WebNavBar.RightItems rightItem = new WebNavBar.RightItems();
                    rightItem.setRightImageType(i >= extList.length ? "" : extList[i]);
                    // When the counts differ, every item is left without a title, so
                    // rightItemLabel falls back to the image type.
                    if (paramsData.length == extras.length) {
                        rightItem.setRightItemTitle(paramsData[i]);
                    }
                    rightItem.setRightCallback(extras[i]);
                    rightItems.add(rightItem);
                }
            }
        } catch (Exception e) {
            // Any failure is logged, and the items built so far are returned.
            e.printStackTrace();
        }
        return rightItems;
    }

    /**
     * Dispatches a tapped item by id. Share uses the web view's share info. The fixed icon ids
     * evaluate the callback that buildMenu stored for that id. Text items and unknown ids are
     * matched to a right item by title, and custom icon ids evaluate their stored callback.
     * Returns true only for the share, page-share, service and font-size items; every other branch
     * returns false, even after running a callback.
     */
    public static boolean handleMenuClick(AbsPiggyFrag actHost, WebView webView, MenuItem item, Map<Integer, String> callsMap, List<WebNavBar.RightItems> rightItems) {
        int id = item.getItemId();

        if (id == R.id.action_share) {
            WebViewUtils.callShareInfo(webView);
            return true;
        } else if (id == R.id.webview_menu_help) {
            String helpCb = (callsMap == null) ? "" : callsMap.get(R.id.webview_menu_help);
            // A missing help callback is only logged, and nothing is evaluated in the page.
            if (StrUtils.isEmpty(helpCb)) {
                LogUtils.d("IconHelp","helpCb is null");
                return false;
            }
            WebViewUtils.evaluateJs(webView, helpCb);
        } else if (id == R.id.webview_menu_share) {
            WebViewUtils.evaluateJs(webView, callsMap == null ? "" : callsMap.get(R.id.webview_menu_share));
            return true;
        } else if (id == R.id.webview_menu_service) {
            WebViewUtils.evaluateJs(webView, callsMap == null ? "" : callsMap.get(R.id.webview_menu_service));
            return true;
        } else if (id == R.id.webview_menu_search) {
            String searchCb = (callsMap == null) ? "" : callsMap.get(R.id.webview_menu_search);
            if (!StrUtils.isEmpty(searchCb)) {
                WebViewUtils.evaluateJs(webView, searchCb);
            }
            return false;
        }else if (id == R.id.webview_menu_call) {
            String callCb = (callsMap == null) ? "" : callsMap.get(R.id.webview_menu_call);
            // Without a page callback, the call icon opens the system dialer with the server phone
            // number, started as a new task from the host.
            if (StrUtils.isEmpty(callCb)) {
                String serverCxgPhone = TempTools.getServerCxgPhone();
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + serverCxgPhone));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                actHost.startActivity(intent);
                return false;
            } else {
                WebViewUtils.evaluateJs(webView, callCb);
                return false;
            }
        } else if (id == R.id.webview_menu_text) {
            // All text items share one id, so the tapped one is found by comparing its title with
            // each right item's label.
            if (rightItems != null) {
                invokeMatchingCallback(webView, item, rightItems);
            }
        } else if (id == R.id.webview_menu_font_size_change) {
            WebViewUtils.evaluateJs(webView, callsMap == null ? "" : callsMap.get(R.id.webview_menu_font_size_change));
            return true;
        } else {
            // An id outside the ten custom icon ids is handled like a text item; a custom icon id
            // runs the callback that buildMenu stored under it.
            if (menuIconIds.indexOfValue(item.getItemId()) == -1) {
                if (rightItems != null) {
                    invokeMatchingCallback(webView, item, rightItems);
                }
                return false;
            }
            WebViewUtils.evaluateJs(webView, callsMap == null ? "" : callsMap.get(item.getItemId()));
        }

        return false;
    }

    /**
     * Opens the url in the app's web view screen under the given title.
     */
    public static void shareContent(AbsPiggyFrag frag, String title, String url) {
        IntentLauncher.openWebView(frag.getActivity(), url, title);
    }

    /**
     * Label for a right item: its title when non-empty, else its image type. For example, a null
     * title with type "ID_HELP_ICON" gives "ID_HELP_ICON".
     */
    public static String rightItemLabel(WebNavBar.RightItems item) {
        String rightItemTitle = item.getRightItemTitle();
        if (TextUtils.isEmpty(rightItemTitle)) {
            rightItemTitle = "";
        }
        return TextUtils.isEmpty(rightItemTitle) ? item.getRightImageType() : rightItemTitle;
    }

    /**
     * Runs the callback of each right item whose label equals the tapped item's title, passing the
     * product JSON as argument. Items with an empty callback are skipped, and duplicate labels run
     * more than one callback.
     */
    private static void invokeMatchingCallback(WebView webView, MenuItem item, List<WebNavBar.RightItems> rightItems) {
        String rightCallback;
        for (int i = 0; i < rightItems.size(); i++) {
            String rightItemDesc = rightItemLabel(rightItems.get(i));
            if (item.getTitle() != null && StrUtils.equals(item.getTitle(), rightItemDesc)) {
                rightCallback = rightItems.get(i).getRightCallback();
                if (!TextUtils.isEmpty(rightCallback)) {
                    WebViewUtils.evaluateJs(webView, rightCallback, WebViewUtils.getHbProductJson());
                }
            }
        }
    }


    /**
     * Rebuilds the page-driven part of the menu. The known item ids are removed first, so repeated
     * calls don't stack duplicates of them. Each right item then adds at most one always-shown
     * item, and its callback is recorded under that item's id. Returns null when there is no menu,
     * otherwise the id-to-callback map for handleMenuClick. A later item of the same kind
     * overwrites the earlier map entry.
     */
    public static Map<Integer, String> buildMenu(AbsFragWebView target, Menu menu, List<WebNavBar.RightItems> buttonList) {
        if (menu == null) {
            return null;
        }
        MenuItem menuItem;
        Map<Integer, String> callsMap = new HashMap<>();
        try {
            menu.removeItem(R.id.webview_menu_call);
            menu.removeItem(R.id.webview_menu_service);
            menu.removeItem(R.id.webview_menu_help);
            menu.removeItem(R.id.webview_menu_search);
            menu.removeItem(R.id.webview_menu_text);
            menu.removeItem(R.id.webview_menu_share);
            menu.removeItem(R.id.webview_menu_font_size_change);
            menu.removeItem(R.id.webview_menu_custom_icon);
            if (buttonList != null) {
                int iconIndex = 0;
                int buttonCount = buttonList.size();
                for (int i = 0; i < buttonCount; i++) {
                    WebNavBar.RightItems button = buttonList.get(i);
                    menuItem = null;
                    // The image type picks the item: codes "1"-"4" or the ID_* names select
                    // built-in icons, a value with a path separator is an icon URL, and an empty
                    // type makes a plain text item.
                    if (!StrUtils.isEmpty(button.getRightImageType())) {
                        if ("1".equals(button.getRightImageType()) ||
                                "ID_PHONE_ICON".equals(button.getRightImageType())) {
                            menuItem = menu.add(0, R.id.webview_menu_call, 0, button.getRightItemTitle());
                            menuItem.setIcon(R.drawable.call);
                            callsMap.put(R.id.webview_menu_call, button.getRightCallback());
                        } else if ("2".equals(button.getRightImageType()) ||
                                "ID_HELP_ICON".equals(button.getRightImageType())) {
                            menuItem = menu.add(0, R.id.webview_menu_help, 0, button.getRightItemTitle());
                            menuItem.setIcon(R.drawable.ic_what);
                            callsMap.put(R.id.webview_menu_help, button.getRightCallback());
                        } else if ("3".equals(button.getRightImageType()) ||
                                "ID_SEARCH_ICON".equals(button.getRightImageType())) {
                            menuItem = menu.add(0, R.id.webview_menu_search, 0, button.getRightItemTitle());
                            menuItem.setIcon(R.drawable.select_icon_white);
                            callsMap.put(R.id.webview_menu_search, button.getRightCallback());
                        } else if ("4".equals(button.getRightImageType()) ||
                                "ID_SERVICE_ICON".equals(button.getRightImageType())) {
                            menuItem = menu.add(0, R.id.webview_menu_service, 0, button.getRightItemTitle());
                            menuItem.setIcon(R.drawable.icon_service2);
                            callsMap.put(R.id.webview_menu_service, button.getRightCallback());
                        } else if ("ID_SHARE_ICON".equals(button.getRightImageType())) {
                            // A page-supplied share button replaces the default share action,
                            // which is hidden.
                            MenuItem moreMenu = menu.findItem(R.id.action_share);
                            if (moreMenu != null) {
                                moreMenu.setVisible(false);
                            }
                            menuItem = menu.add(0, R.id.webview_menu_share, 0, button.getRightItemTitle());
                            menuItem.setIcon(R.drawable.ic_action_share);
                            callsMap.put(R.id.webview_menu_share, button.getRightCallback());
                        } else if ("ID_CHANGE_FONT_ICON".equals(button.getRightImageType())) {
                            menuItem = menu.add(0, R.id.webview_menu_font_size_change, 0, button.getRightItemTitle());
                            if (menuItem != null) {
                                menuItem.setIcon(R.drawable.h5_icon_letter_size);
                                callsMap.put(R.id.webview_menu_font_size_change, button.getRightCallback());
                            }
                        } else if (button.getRightImageType().contains(File.separator)) {
                            if (target != null) {
                                // A title equal to TOOLBAR_BACK sets the URL as the navigation
                                // icon with its callback, instead of adding a menu item.
                                if (!TextUtils.equals(button.getRightItemTitle(), TOOLBAR_BACK)) {
                                    // Custom icons take ids in order. Once all ten are used, get
                                    // returns 0, so later URL items are skipped and iconIndex
                                    // stays where it is.
                                    int customMenuResId = menuIconIds.get(iconIndex);
                                    if (customMenuResId == 0) {
                                        continue;
                                    }
                                    menuItem = menu.add(0, customMenuResId, 0, button.getRightItemTitle());
                                    callsMap.put(customMenuResId, button.getRightCallback());
                                    target.setMenuIconFromUrl(button.getRightImageType(), menuItem);
                                    iconIndex++;
                                } else {
                                    target.setNavIconFromUrl(button.getRightImageType(), button.getRightCallback());
                                }
                            }
                        }
                    } else {
                        // The map keeps only the last text callback under the shared text id;
                        // clicks find their own callback by title instead.
                        menuItem = menu.add(0, R.id.webview_menu_text, 0, rightItemLabel(button));
                        callsMap.put(R.id.webview_menu_text, button.getRightCallback());
                    }
                    // Only items that were actually added are forced into the toolbar; an unknown
                    // type without a separator adds nothing.
                    if (menuItem != null) {
                        menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                    }
                }
            }
        } catch (Exception e) {
            // Any failure is logged, and the map built so far is returned.
            e.printStackTrace();
        }
        return callsMap;
    }

    /**
     * Always returns false and changes nothing.
     */
    public static boolean addChildNoop(Fragment fragment, int layoutId, int childId) {
        return false;
    }

    /**
     * Removes the first direct child of the fragment's root view whose id matches, and returns
     * whether one was removed. A non-positive rootId means R.id.root_id. The root view is cast to
     * FrameLayout, so any other root type throws; a fragment without a view returns false.
     */
    public static boolean removeChildById(Fragment fragment, int rootId) {
        FrameLayout content = (FrameLayout) fragment.getView();
        if (content == null) {
            return false;
        }
        Integer id = rootId <= 0 ? R.id.root_id : rootId;
        View target = null;
        int childCount = content.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = content.getChildAt(i);
            if (child.getId() == id) {
                target = child;
                break;
            }
        }
        if (target != null) {
            content.removeView(target);
            return true;
        }
        return false;
    }
}
