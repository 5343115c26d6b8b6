/*
 * Applies page-driven navigation changes to the hosting AbsFragWebView. Nav bar data sets the
 * title, back button, drop menu and right-hand items; handler messages set titles, merge left and
 * right buttons and install segment tabs; page events recolor the toolbar. Every callback returns
 * early when fragment is null, which is the case if the constructor got something other than an
 * AbsFragWebView, or after resetState. Tab selection uses two flags: installing tabs before any
 * selection has completed suppresses the next selection callback, and later selections run the
 * tab's script.
 */
package com.evlavo.piggy.html5.bridge;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.evlavo.datalib.entity.WebNavBar;
import com.evlavo.datalib.entity.WebNavBar.RightItems;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.piggy.base.AbsFragWebView;
import com.evlavo.piggy.base.AbsPiggyAty;
import com.evlavo.piggy.base.AbsPiggyFrag;
import com.evlavo.piggy.html5.action.ParamsMessage;
import com.evlavo.piggy.html5.action.WebViewActionHandler;
import com.evlavo.piggy.html5.entity.TabData;
import com.evlavo.piggy.html5.util.H5UrlRouter;
import com.evlavo.piggy.html5.util.WebViewMenuHelper;
import com.evlavo.piggy.html5.util.WebViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WebNavController implements AdapterView.OnItemSelectedListener, H5UrlRouter.WebViewCallback {
    private WebView webView;
    private AbsFragWebView fragment;

    /**
     * True while the next spinner selection should skip running the tab's script; every selection
     * clears it.
     */
    private boolean suppressTabCallback;

    /**
     * Set after the first selection event; until then each new segment control turns suppression
     * back on.
     */
    private boolean tabSelectionDone;

    private List<RightItems> rightItems = new ArrayList<>();

    /**
     * Holds the last batch of items added for each message code; it is not pruned when matching
     * items are replaced in rightItems.
     */
    public Map<Integer, List<RightItems>> rightItemsByCode = new HashMap<>();

    public WebNavController(AbsPiggyFrag fragment, WebView webView) {
        this.webView = webView;
        if (fragment != null && fragment instanceof AbsFragWebView) {
            this.fragment = (AbsFragWebView) fragment;
        }
    }

    @Override
    public void onNavBarUpdate(WebNavBar navBarDTO) {
        if (fragment == null) return;
        // Assumes the host activity is an AbsPiggyAty; the action bar only serves as a presence
        // check.
        ActionBar actionBar = ((AbsPiggyAty) fragment.getActivity()).getSupportActionBar();
        if (null == actionBar) return;
        if (navBarDTO != null) {
            String titleText = navBarDTO.getNavTitle();
            fragment.title = titleText == null ? "" : titleText;
            setRightItems(navBarDTO.getRightItemsObj());
            try {
                fragment.showBackButton("0".equals(navBarDTO.getHiddenLeftItem()));
                fragment.setTitleSafely(fragment.title);
                fragment.setDropMenu(navBarDTO);
            } catch (Exception e) {
                e.printStackTrace();
            }
            fragment.refreshOptionsMenu();
        } else {
            setRightItems(null);
        }
    }

    @Override
    public void onParamsMessage(ParamsMessage params, int msgId, boolean fromUser) {
        if (fragment == null) return;
        Toolbar toolbar = ((AbsPiggyAty) fragment.getActivity()).getToolbar();
        if (null == toolbar) return;
        if (params != null) {
            switch (msgId) {
                case WebViewActionHandler.MSG_ADD_WEB_TITLE:
                    String real = WebViewMenuHelper.paramsOrEmpty(params);
                    fragment.setTitleSafely(real);
                    fragment.title = real;
                    break;
                case WebViewActionHandler.MSG_ADD_LEFT_BUTTON:
                case WebViewActionHandler.MSG_ADD_RIGHT_BUTTONS:
                    // The list can be null after a null nav bar, so a fresh list is created before
                    // merging.
                    if (getRightItems() == null)
                        setRightItems(new ArrayList<>());
                    List<RightItems> rightItems = WebViewMenuHelper.buildRightItems(params);
                    if (rightItems != null && !rightItems.isEmpty()) {
                        boolean needRefresh;
                        // an item with the same image type replaces the existing one
                        for (RightItems ri : rightItems) {
                            for (int i = 0; i < getRightItems().size(); i++) {
                                RightItems rightItems1 = getRightItems().get(i);
                                if (StrUtils.equals(ri.getRightImageType(), rightItems1.getRightImageType())) {
                                    getRightItems().remove(rightItems1);
                                    break;
                                }
                            }
                        }
                        getRightItems().addAll(rightItems);
                        getRightItemsByCode().put(msgId, rightItems);
                        needRefresh = getRightItems() != null && getRightItems().size() > 0;
                        if (needRefresh) {
                            fragment.refreshOptionsMenu();
                        }
                    }
                    break;
                case WebViewActionHandler.MSG_ADD_SEGMENT_CONTROL:
                    // The title is blanked while tabs are shown; onSegmentControlRemoved restores
                    // fragment.title.
                    fragment.setTitleSafely("");
                    if (fragment.tabSpinner != null) {
                        // The default index comes from extraObj through
                        // WebViewMenuHelper.parseExtraInt.
                        fragment.tabSpinner.setSelection(WebViewMenuHelper.parseExtraInt(params));
                    }
                    // Before any selection has completed, suppression is turned on so the
                    // selection fired by the new tabs does not run the default tab's script during
                    // setup.
                    if (!getTabSelectionDone()) {
                        setSuppressTabCallback(true);
                    }
                    List<TabData> tabData = WebViewMenuHelper.buildTabs(params);
                    fragment.tabAdapter.setTabs(tabData);
                    break;
            }
        }
    }

    @Override
    public void onParamsMessageReset(ParamsMessage params, int msgId, boolean fromUser) {

    }

    @Override
    public void onSegmentControlRemoved(boolean flag) {
        // Removes the tabs by installing an empty list and puts the stored title back.
        if (fragment == null) return;
        ArrayList<TabData> tabData = new ArrayList<>();
        fragment.tabAdapter.setTabs(tabData);
        fragment.setTitleSafely(fragment.title);
    }

    @Override
    public void onLoadingChanged(boolean loading) {

    }

    @Override
    public void onPageEvent(String eventType) {
        if (fragment == null || TextUtils.isEmpty(eventType)) return;
        Toolbar toolbar = ((AbsPiggyAty) fragment.getActivity()).getToolbar();
        if (null == toolbar) return;
        try {
            eventType = eventType.replace("0x", "#");
            toolbar.setBackgroundColor(Color.parseColor(eventType));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Detaches from the fragment and clears both tab flags; after this every nav callback returns
     * early.
     */
    public void resetState() {
        suppressTabCallback = false;
        tabSelectionDone = false;
        fragment = null;
    }

    public boolean getSuppressTabCallback() {
        return suppressTabCallback;
    }

    public void setSuppressTabCallback(boolean mSuppressTabCallback) {
        this.suppressTabCallback = mSuppressTabCallback;
    }

    public boolean getTabSelectionDone() {
        return tabSelectionDone;
    }

    public void setTabSelectionDone(boolean tabSelectionDone) {
        this.tabSelectionDone = tabSelectionDone;
    }

    public List<RightItems> getRightItems() {
        return rightItems;
    }

    public void setRightItems(List<RightItems> mRightItems) {
        this.rightItems = mRightItems;
    }

    public Map<Integer, List<RightItems>> getRightItemsByCode() {
        return rightItemsByCode;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        TabData item = (TabData) parent.getItemAtPosition(position);
        String callback = item.getTabCallback();
        if (!getSuppressTabCallback() && webView != null) {
            WebViewUtils.evaluateJs(webView, callback);
        }
        setSuppressTabCallback(false);
        setTabSelectionDone(true);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
