/*
 * Hosts an H5 page inside a fragment. It builds the WebView with its chrome and navigation
 * clients, a toolbar tab spinner and share and right-side menu items, then loads the URL read from
 * the argument bundle. Page JavaScript reaches native code through interfaces that post Messages
 * to MessageHandler. Actions that open another screen are kept in pendingMessages until
 * onActivityResult answers the page. Every navigation passes through handleUrlOverride, which
 * syncs cookies, drops quick repeats, records callback parameters and sends the URL to a new page,
 * H5UrlHandler, an external intent or the WebView itself. parseArgment loads through webView, so
 * stepAllViews must have bound the views first.
 */
package com.evlavo.piggy.base;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.webkit.ConsoleMessage;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.core.util.Consumer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.GsonUtils;
import com.evlavo.datalib.entity.WebNavBar;
import com.evlavo.datalib.entity.common.GrayFunctionBean;
import com.evlavo.fund.base.util.ThreadPools;
import com.evlavo.imageloader.ImageLoadListener;
import com.evlavo.lib.compont.GlobalApp;
import com.evlavo.lib.utils.FieldVerifyUtil;
import com.evlavo.lib.utils.LogUtils;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.lib.utils.SysUtils;
import com.evlavo.lib.utils.ViewUtils;
import com.evlavo.piggy.adapter.TabSpinnerAdapter;
import com.evlavo.piggy.component.AppPiggy;
import com.evlavo.piggy.html5.Html5DownloadListener;
import com.evlavo.piggy.html5.action.JsResultCallbacks;
import com.evlavo.piggy.html5.action.JsShareAction;
import com.evlavo.piggy.html5.action.WebViewActionHandler;
import com.evlavo.piggy.html5.action.WebViewEventHelper;
import com.evlavo.piggy.html5.bridge.ShareCallback;
import com.evlavo.piggy.html5.bridge.WebNavController;
import com.evlavo.piggy.html5.entity.TabData;
import com.evlavo.piggy.html5.util.H5UrlHandler;
import com.evlavo.piggy.html5.util.Html5Constants;
import com.evlavo.piggy.html5.util.WebViewMenuHelper;
import com.evlavo.piggy.html5.util.WebViewUtils;
import com.evlavo.piggy.share.PiggyStaticHolder;
import com.evlavo.piggy.util.FileChooser;
import com.evlavo.piggy.util.ImageLoadHelper;
import com.evlavo.share.entity.ShareBean;
import com.umeng.socialize.UMShareAPI;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import evlavo.android.piggy.R;
import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public abstract class AbsFragWebView extends AbsPiggyNetFrag {

    /**
     * Removes every right-side nav item registered under actionCode from the helper's item list
     * and drops that code's entry from the by-code map. The list is fetched before the loop, so
     * removing the map entry inside the loop does not shorten the iteration. If an exception is
     * thrown, it is logged and the remaining items are left in place.
     */
    public void removeRightItems(int actionCode) {
        if (tabHelper == null || tabHelper.getRightItemsByCode() == null) {
            return;
        }
        List<WebNavBar.RightItems> rightItemList = tabHelper.getRightItemsByCode().get(actionCode);
        int length = rightItemList == null ? 0 : rightItemList.size();
        for (int i = 0; i < length; i++) {
            try {
                if (tabHelper.getRightItems() != null && tabHelper.getRightItemsByCode() != null) {
                    tabHelper.getRightItems().remove(rightItemList.get(i));
                    tabHelper.getRightItemsByCode().remove(actionCode);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                break;
            }

        }
    }

    /**
     * init time
     */
    public static long initTime;

    protected WebView webView;
    /**
     * Handles bridge messages that MessageHandler does not handle itself. A nonzero result from
     * its handleMessage is a request code to wait on.
     */
    private WebViewActionHandler actionHelper;
    /**
     * Holds the tab spinner selection and the right nav items, and is the H5UrlHandler callback.
     * It is created in initToolbarSpinner and reset in onDestroy.
     */
    private WebNavController tabHelper;

    protected SwipeRefreshLayout refreshLayout;

    /**
     * Taken from IT_URL with any isHiddenNav=true removed. It is loaded again when the network
     * comes back after the error overlay was shown.
     */
    protected String url = null;
    /**
     * IT_FROM argument, passed to H5UrlHandler when initActions builds it.
     */
    private String fromSource2 = null;

    /**
     * True while the no-network overlay is attached. While it is set, progress and finish
     * callbacks leave the loader alone, and onNetChanged reloads the page instead of calling it.
     */
    protected boolean errorShown = false;

    private ImageView titleIcon;
    protected View progressLayout;
    GifImageView loadingGif;
    /**
     * Parent for full-screen video views from onShowCustomView; hidden when no video is shown.
     */
    private FrameLayout videoContainer;
    /**
     * Non-null while a full-screen custom view is shown. A second request is refused while it is
     * set, and onKeyBack uses it to return to portrait.
     */
    private View customView;
    /**
     * Last URL reported by onPageFinished.
     */
    protected String finishedUrl;
    protected ImageView backButton;
    protected ImageView shareButton;

    protected H5UrlHandler urlHandler = null;

    /**
     * Comes from IT_TYPE (default true) and is forced to false when the URL carries
     * isHiddenNav=true.
     */
    protected boolean showActionBar = true;

    /**
     * Comes from IT_ENTITY, and is also set to true when the toolbar is shown and the URL contains
     * newWebView.
     */
    protected boolean isEntityMode = false;

    public String title = "";

    /**
     * Set from outside through setGoingBack and cleared on every page finish. While it is true,
     * handleHttpUrl lets the WebView navigate app-user URLs itself instead of reloading them.
     */
    protected boolean goingBack = false;

    public TabSpinnerAdapter tabAdapter;
    /**
     * When true, the next non-empty share JSON from the page opens the share sheet at once. The
     * share button and menu clicks set it, and every page finish clears it.
     */
    protected boolean shareFlag;
    public AppCompatSpinner tabSpinner;
    /**
     * Callback name and arguments parsed from the query of the last URL seen by handleUrlOverride.
     * invokeHbCallback and callAppDownReload send them back to the page.
     */
    protected String callbackName;
    protected String callbackArgs;

    public SwipeRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    public boolean isEntityMode() {
        return isEntityMode;
    }

    public boolean isHistoryBack() {
        return goingBack;
    }

    public void setGoingBack(boolean goingBack) {
        this.goingBack = goingBack;
    }

    // Pending JS callbacks keyed by request code
    protected Map<Integer, Message> pendingMessages = new HashMap<Integer, Message>();
    /**
     * Only the latest request code is kept. onActivityResult looks up this key whatever
     * requestCode it is given, so an older request's message is not found after a newer one is
     * stored.
     */
    protected int pendingRequestCode;
    // Menu item labels from web nav bar (menu index -> title)
    private Map<Integer, String> menuTitles = new HashMap<Integer, String>();

    /**
     * Last share JSON sent by the page; it decides shareEnabled.
     */
    private String shareJson;
    /**
     * Shows or hides the share menu item. It is reset to false on every page finish and set to
     * true once the page sends non-empty share JSON.
     */
    private boolean shareEnabled;
    /**
     * Registered as the JS interface target in initActions.
     */
    private MessageHandler messageHandler = new MessageHandler(this);

    // Whether H5 asked to handle the back key itself
    private boolean h5Handled;

    /**
     * Applies JS bridge messages to the fragment through a weak reference, so a queued message
     * cannot keep a destroyed fragment alive. Messages that arrive after the fragment is collected
     * are dropped.
     */
    public static final class MessageHandler extends Handler {
        private WeakReference<AbsFragWebView> viewRef;

        public MessageHandler(AbsFragWebView fragWebView) {
            viewRef = new WeakReference<AbsFragWebView>(fragWebView);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            AbsFragWebView frag = viewRef.get();
            if (frag == null) {
                return;
            }
            // Share info from the page: empty JSON disables sharing. Non-empty JSON enables it,
            // and if shareFlag is set (after a share button or menu click) it is parsed into a
            // ShareBean and shared straight away.
            if (msg.what == JsShareAction.HANDLER_SHARE_PLATFORM_WHAT) {
                frag.shareJson = (String) msg.obj;
                if (!StrUtils.isEmpty(frag.shareJson)) {
                    frag.shareEnabled = true;
                    if (frag.shareFlag) {
                        ShareBean shareBean = GsonUtils.toObj(frag.shareJson, ShareBean.class);
                        if (frag.getActivity() != null && shareBean != null) {
                            AppPiggy.getAppPiggy().getShareHelper().shareWebContent(
                                    frag.getActivity(), 0, shareBean, new ShareCallback(frag.getActivity(), frag.webView), false);
                        }
                    }
                } else {
                    frag.shareEnabled = false;
                }
                // The menu is invalidated in both cases so onPrepareOptionsMenu applies the new
                // shareEnabled.
                frag.refreshOptionsMenu();
            } else if (msg.what == JsShareAction.HANDLER_SHARE_ANALSIST_WHAT) {
                // Stores the page's analysis source in the static holder, where other code can
                // read it.
                PiggyStaticHolder.subjectSource = (String) msg.obj;
            } else if (WebViewActionHandler.MSG_BACK_HANDLED_BY_H5 == msg.what) {
                if (viewRef == null || viewRef.get() == null) {
                    return;
                }
                // h5Handled becomes true only when obj equals "1". Any other value clears it,
                // which hands back-key handling to the native path in onKeyBack.
                viewRef.get().h5Handled = StrUtils.equals("1", msg.obj);
            } else {
                // A copy is taken before delegating because the Looper recycles the original
                // Message once dispatch returns. The copy is what onActivityResult later passes to
                // JsResultCallbacks.
                Message msgTemp = new Message();
                msgTemp.copyFrom(msg);
                int requestCode = frag.actionHelper.handleMessage(msg);
                // Zero means the action finished without starting another screen. Any other value
                // replaces the single pending code.
                if (requestCode != 0) {
                    frag.pendingRequestCode = requestCode;
                    frag.pendingMessages.put(frag.pendingRequestCode, msgTemp);
                }
            }
        }
    }

    protected String currentPageUrl;
    private long lastUrlTime;
    private String lastUrl;

    private String initTimeText = "";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the fragment's onCreateOptionsMenu and onPrepareOptionsMenu would not be
        // called.
        setHasOptionsMenu(true);
        if (getActivity() != null) {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED);
        }
    }

    /**
     * File chooser and camera results go to FileChooser first. Then the message stored for the
     * last request code is removed and answered. With requestCode 100 and RESULT_CANCELED the
     * message is removed but the page gets no answer. When nothing is pending, the callback
     * captured from the last overridden URL is called instead.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        d("AbsFragWebView", "onActivityResult cb : " + callbackName);
        if (requestCode == FileChooser.REQUEST_FILE_CHOOSER) {
            FileChooser.INSTANCE.handleActivityResult(resultCode, data);
        } else if (requestCode == FileChooser.REQUEST_CAMERA_CAPTURE) {
            FileChooser.INSTANCE.handleResultCode(resultCode);
        }
        // remove both reads and clears the entry, so each pending message gets at most one answer.
        Message message = pendingMessages == null ? null : pendingMessages.remove(pendingRequestCode);
        if (message != null) {
            boolean isOk = resultCode == Activity.RESULT_OK;
            if (requestCode != 100 || isOk) {
                JsResultCallbacks.handleResultCallback(isOk, message, webView, data);
                LogUtils.d("H5", "handleResultCallback");
            }
        } else {
            invokeHbCallback();
            LogUtils.d("H5", "handHBCallback");
        }
    }

    /**
     * Calls the page function named callbackName with one argument built from allowNavigation and
     * callbackArgs. If building the argument throws, null is passed. Does nothing when no callback
     * name was captured.
     */
    private void invokeHbCallback() {
        LogUtils.d("mHbCb", callbackName + "fsfaf" + allowNavigation);
        if (!StrUtils.isEmpty(callbackName)) {
            String result = null;
            try {
                result = WebViewUtils.buildEncryptedParams(false, allowNavigation, callbackArgs);
            } catch (Exception e) {
                e.printStackTrace();
            }
            WebViewUtils.evaluateJs(webView, callbackName, new String[]{result});
            refreshOptionsMenu();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Tear-down order: the GIF is stopped first, then the URL handler is released, JS
        // interfaces are removed, tab state is reset, the cache may be cleared, and last the
        // WebView is destroyed. If webView was never bound, everything after the GIF is skipped.
        if (loadingGif != null && loadingGif.getVisibility() == View.VISIBLE) {
            releaseLoadingGif();
        }
        if (webView == null) {
            return;
        }
        if (urlHandler != null) {
            urlHandler.release();
        }
        WebViewUtils.removeJsInterfaces(webView);
        if (tabHelper != null) {
            tabHelper.resetState();
        }
        // Clear the web cache when the "web_cache" gray switch is on
        if (AppPiggy.mGrayFunctionBeanList != null && AppPiggy.mGrayFunctionBeanList.size() > 0) {
            // Only the first matching switch counts, and its status must be exactly "A".
            for (GrayFunctionBean bean : AppPiggy.mGrayFunctionBeanList) {
                if (StrUtils.equals("web_cache", bean.getKey()) && StrUtils.equals("A", bean.getStatus())) {
                    WebViewUtils.clearWebViewData(webView);
                    break;
                }
            }
        }
        // Runs after interfaces and data are cleared, because the WebView cannot be used once
        // destroyed.
        webView.destroy();
        // The share SDK is released only while the activity is still running, not while it is
        // finishing.
        if (getPiggyActivity() != null && !getPiggyActivity().isFinishing()) {
            UMShareAPI.get(getPiggyActivity()).release();
        }
    }

    @Override
    protected int getFragLayoutId() {
        return R.layout.frag_abs_common_webview;
    }

    @Override
    protected void stepAllViews(View root, Bundle savedInstanceState) {
        // The order matters: initViews binds webView, initToolbarSpinner creates tabHelper, and
        // initActions then passes both to WebViewActionHandler and H5UrlHandler. Settings and the
        // H5 environment are set up before the clients are attached.
        initViews(root);
        initToolbarSpinner();
        WebViewUtils.configureWebSettings(webView);
        WebViewUtils.initH5Environment(webView);
        initActions();
        webView.setDownloadListener(new Html5DownloadListener(getActivity()));
        webView.setWebChromeClient(new WebChromeClient() {
            private CustomViewCallback mCallback;

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Hides the loader at 100 percent, as onPageLoaded also does, but not while the
                // error overlay is up.
                if (!errorShown && newProgress == 100) {
                    setLoadingVisible(false);
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                if (isDetached()) {
                    LogUtils.d(TAG, "onProgressChanged call, fragment is detached");
                    return false;
                }
                if (consoleMessage != null && !StrUtils.isEmpty(consoleMessage.message())) {
                    // This console error is taken to mean the page has no back hook, which
                    // onKeyBack probes through checkBackFunctionExists. Native back then runs:
                    // history back if possible, otherwise the activity finishes.
                    if (consoleMessage.message().contains("'existsBackFunc' of undefined")) {
                        if (webView != null && webView.canGoBack()) {
                            webView.goBack();
                        } else {
                            getActivity().finish();
                        }
                    }
                }
                return super.onConsoleMessage(consoleMessage);
            }

            // 文件选择回调
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                FileChooser.INSTANCE.setUriCallback(uploadMsg);
                // Only a video accept type opens the chooser in video mode. Image, other and null
                // types all use image mode.
                if (acceptType != null && acceptType.contains("image")) {
                    FileChooser.INSTANCE.showChooserDialog(AbsFragWebView.this, false);
                } else if (acceptType != null && acceptType.contains("video")) {
                    FileChooser.INSTANCE.showChooserDialog(AbsFragWebView.this, true);
                } else {
                    FileChooser.INSTANCE.showChooserDialog(AbsFragWebView.this, false);
                }
            }

            // Only the first accept type is checked. An empty accept array throws inside the try,
            // so no dialog opens but the callback stays stored. Always returns true, which tells
            // the WebView the app owns the callback.
            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback,
                                             WebChromeClient.FileChooserParams fileChooserParams) {
                FileChooser.INSTANCE.setFilePathCallback(filePathCallback);
                try {
                    if (fileChooserParams != null && fileChooserParams.getAcceptTypes() != null &&
                            fileChooserParams.getAcceptTypes()[0].contains("image")) {
                        FileChooser.INSTANCE.showChooserDialog(AbsFragWebView.this, false);
                    } else if (fileChooserParams != null && fileChooserParams.getAcceptTypes() != null &&
                            fileChooserParams.getAcceptTypes()[0].contains("video")) {
                        FileChooser.INSTANCE.showChooserDialog(AbsFragWebView.this, true);
                    } else {
                        FileChooser.INSTANCE.showChooserDialog(AbsFragWebView.this, false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                super.onShowCustomView(view, callback);
                // Refuses a second full-screen view by telling the caller it is already hidden.
                if (customView != null) {
                    callback.onCustomViewHidden();
                    return;
                }

                customView = view;
                customView.setVisibility(View.VISIBLE);
                mCallback = callback;
                videoContainer.addView(customView);
                videoContainer.setVisibility(View.VISIBLE);
                // Full-screen video forces landscape; onHideCustomView forces portrait again after
                // removing the view.
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE); // 横屏显示
            }

            @Override
            public void onHideCustomView() {
                super.onHideCustomView();
                if (customView == null) {
                    return;
                }
                customView.setVisibility(View.GONE);

                videoContainer.removeView(customView);
                customView = null;
                videoContainer.setVisibility(View.GONE);
                if (null != mCallback) {
                    mCallback.onCustomViewHidden();
                }
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); // 竖屏显示
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (StrUtils.isEmpty(url)) {
                    return;
                }
                currentPageUrl = url;
                onPageStart(url);
            }


            @Override
            public void onPageFinished(WebView view, String url) {
                onPageLoaded(url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (StrUtils.isEmpty(url)) {
                    return super.shouldOverrideUrlLoading(view, url);
                }

                // Returning true stops the WebView loading the URL; otherwise the default decision
                // applies.
                return handleUrlOverride(url) || super.shouldOverrideUrlLoading(view, url);


            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Every load error goes to showNetError, which attaches the overlay only when the
                // network type is at most 1.
                showNetError();
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Every SSL error cancels the load; no certificate error is ever let through.
                handler.cancel();
            }
        });
    }

    private void initViews(View view) {
        // initTime is the start point for the first-load time that onPageLoaded stores.
        initTime = System.currentTimeMillis();
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swip_webview);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.text_increase));
        webView = (WebView) view.findViewById(R.id.pull_refresh_webview);
        progressLayout = view.findViewById(R.id.lay_progress);
        loadingGif = (GifImageView) view.findViewById(R.id.gif_net_loading);
        // The back and share buttons are looked up in mRootView, not in the view passed in.
        backButton = mRootView.findViewById(R.id.iv_back);
        shareButton = mRootView.findViewById(R.id.iv_share);
        videoContainer = (FrameLayout) view.findViewById(R.id.fl_video);
        ViewUtils.setVisibility(progressLayout, View.GONE);
        // Subclasses can turn off the initial loader by overriding shouldShowLoading.
        if (shouldShowLoading()) {
            setLoadingVisible(true);
        }
    }

    private void showLoadingRobot() {
        if (loadingGif != null) {
            loadingGif.setImageResource(R.drawable.netloadingrobot);
        }
    }

    /**
     * Stops and recycles the drawable only when it is a GifDrawable. The next show sets a fresh
     * resource through showLoadingRobot, so a recycled GIF is never played again.
     */
    private void releaseLoadingGif() {
        if (loadingGif == null || !(loadingGif.getDrawable() instanceof GifDrawable)) {
            return;
        }
        GifDrawable gifDrawable = (GifDrawable) loadingGif.getDrawable();
        if (gifDrawable != null) {
            if (gifDrawable.isPlaying()) {
                gifDrawable.stop();
            }
            if (!gifDrawable.isRecycled()) {
                gifDrawable.recycle();
            }
        }
    }

    /**
     * The host activity must be an AbsPiggyAty, or the cast throws. The spinner starts with an
     * empty tab list, and tabHelper receives its selections.
     */
    private void initToolbarSpinner() {
        tabHelper = new WebNavController(this, webView);
        Toolbar toolbar = ((AbsPiggyAty) getActivity()).getToolbar();
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.toolbar_spinner, toolbar, false);
        toolbar.addView(rootView);
        List<TabData> tabList = new ArrayList<>();
        tabAdapter = new TabSpinnerAdapter(getActivity(), tabList);
        tabSpinner = rootView.findViewById(R.id.toolbar_spinner);
        tabSpinner.setAdapter(tabAdapter);
        tabSpinner.setOnItemSelectedListener(tabHelper);
    }

    private void initActions() {
        actionHelper = new WebViewActionHandler(this, webView, tabHelper);

        // Bridge calls from the page reach messageHandler from this point on; onDestroy removes
        // them again.
        WebViewUtils.addJsInterfaces(webView, messageHandler);

        urlHandler = new H5UrlHandler(this, webView, null, fromSource2);
        urlHandler.setCallback(tabHelper);
    }

    @Override
    protected void parseArgment(Bundle bundle) {
        if (bundle != null) {
            bundle = getArgsBundle(bundle);
            fromSource2 = bundle.getString("IT_FROM");
            showActionBar = bundle.getBoolean("IT_TYPE", true);
            LogUtils.d("DebugWeb", "mNeedShowActionBar - IT_TYPE:" + showActionBar);
            url = bundle.getString("IT_URL");
            isEntityMode = bundle.getBoolean("IT_ENTITY", false);
            title = mTitleLable;
            // Example: "page?a=1&isHiddenNav=true" becomes "page?a=1&" and hides the toolbar, even
            // when IT_TYPE was true.
            if (!StrUtils.isEmpty(url) && url.contains("isHiddenNav=true")) {
                //去掉不需要的参数
                url = url.replace("isHiddenNav=true", "");
                showActionBar = false;
                LogUtils.d("DebugWeb", "mNeedShowActionBar = false:  isHiddenNav=trueIT_TYPE:");
            }
            // Runs before loadUrl so that a pending clear applies to the page about to load.
            clearCacheIfNeeded(url);


            if (!showActionBar) {
                setToolbarVisible(false);
            } else {
                if (url != null && url.contains("newWebView")) {
                    isEntityMode = true;
                }
                // With the toolbar shown, the in-page back and share buttons are hidden.
                ViewUtils.setVisibility(backButton, View.GONE);
                ViewUtils.setVisibility(shareButton, View.GONE);
                setToolbarVisible(true);
            }

            // loadUrl closes the host activity if the URL is neither http nor file.
            loadUrl(url);

        }
    }

    private void setToolbarVisible(boolean visible) {
        // If no activity is attached, the exception is logged and visibility is left as it is.
        try {
            Toolbar toolbar = getPiggyActivity().getToolbar();
            if (toolbar != null) {
                toolbar.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void clearCacheIfNeeded(String url) {
        // Runs only when the saved CLEAN_H5_CACHE_ACTION flag is set and the URL starts with
        // "file". It turns off app cache, switches to LOAD_NO_CACHE, clears cache and history,
        // then resets the flag with commit, so one request clears the cache once.
        if (GlobalApp.getApp().getsF().getBoolean(Html5Constants.CLEAN_H5_CACHE_ACTION, false)
                && !StrUtils.isEmpty(url) &&
                url.startsWith("file")) {
            webView.getSettings().setAppCacheEnabled(false);
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            webView.clearCache(true);
            webView.clearHistory();
            GlobalApp.getApp().getsF().edit().putBoolean(Html5Constants.CLEAN_H5_CACHE_ACTION, false).commit();
        }
    }

    /**
     * params and open urls
     *
     * @param url
     */
    protected void loadUrl(String url) {
        // Anything that is not an http or file URL closes the host activity instead of loading.
        if (WebViewUtils.isHttpOrFileUrl(url)) {
            String safeUrl = WebViewUtils.resolveLocalH5Url(url);
            WebViewUtils.loadUrl(webView, safeUrl);
        } else {
            LogUtils.d("FragWebView", "no valid url");
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
    }

    /**
     * page start load
     */
    protected void onPageStart(String url) {
        d("onPageStarted url=" + url + " ; isGoBack", "isGoBack=" + goingBack);
        // Every started URL shows the loader; onPageLoaded or onProgressChanged hides it again.
        setLoadingVisible(true);
        // 同步Cookie
        WebViewUtils.syncCookies(getActivity(), url);
    }

    /**
     * page can be loaded
     *
     * @param url
     */
    protected boolean handleUrlOverride(String url) {
        // 域名变化时同步Cookie
        String oldDomain = WebViewUtils.getHostFromUrl(currentPageUrl);
        String newDomain = WebViewUtils.getHostFromUrl(url);
        // Syncs only when both hosts are non-empty and differ; onPageStart syncs again for every
        // started page.
        if (!StrUtils.isEmpty(oldDomain) && !StrUtils.isEmpty(newDomain) && !oldDomain.equals(newDomain)) {
            WebViewUtils.syncCookies(getActivity(), url);
        }
        // The same URL again within 1000 ms returns true, so neither this code nor the WebView
        // loads it twice.
        if (isDuplicateUrl(url)) {
            LogUtils.d(TAG, "url--Override-- url is twice: " + lastUrl);
            return true;
        } else {
            LogUtils.d(TAG, "url--Override-- url not twice: " + lastUrl);
        }
        String decodeUrl = url;
        Map<String, String> queryParams = WebViewUtils.parseWebParams(decodeUrl);
        // Extract H5 callback params
        callbackName = WebViewUtils.getCallbackParam(queryParams);
        // allowNavigation is false only when this parameter is exactly "1"; if it is missing or
        // has any other value, it is true. These fields are overwritten for every URL that passes
        // the duplicate check, whichever route it then takes.
        allowNavigation = !"1".equals(WebViewUtils.getEncMsgUnEncodeParam(queryParams));
        callbackArgs = WebViewUtils.getParamsValue(queryParams);

        // Event IDs are reported first, then both are removed so routing and loading see a clean
        // URL.
        if (url.contains("hbPageEventID") || url.contains("hbPressEventID")) {
            WebViewUtils.reportPageEvent(getActivity(), queryParams);
            String cleanPageEvent = WebViewUtils.removeQueryParam(url, "hbPageEventID");
            decodeUrl = WebViewUtils.removeQueryParam(cleanPageEvent, "hbPressEventID");
        }

        // Routing: http(s) goes to handleHttpUrl, app-scheme URLs go to an external activity or
        // H5UrlHandler, file URLs load in place, and anything else goes to the system.
        if (WebViewUtils.isHttpUrl(decodeUrl)) {
            return handleHttpUrl(decodeUrl, queryParams);
        } else if (WebViewUtils.isEvlavoScheme(decodeUrl)) {
            // URLs with this app-link prefix are offered to an external activity. If none
            // resolves, false lets the WebView try to load it.
            if (!StrUtils.isEmpty(decodeUrl) && decodeUrl.contains("howbuyfund://m.evlavo.com") && getActivity() != null) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(decodeUrl));
                if (getActivity().getPackageManager().resolveActivity(intent, 0) != null) {
                    getActivity().startActivity(intent);
                    return true;
                }
                return false;
            }
            return urlHandler.shouldOverrideUrl(decodeUrl);
        } else if (decodeUrl.startsWith("file://")) {
            return false;
        }
        // Any remaining scheme is handed to the system and consumed.
        SysUtils.startSysUri(getPiggyActivity(), decodeUrl);
        return true;
    }

    /**
     * Example: a URL flagged newWebView loses that parameter, and activityWeb too when present.
     * App-user params are added when it is an app-user URL, and it then opens through shareContent
     * with its title parameter. The current page stays where it is.
     */
    private boolean handleHttpUrl(String url, Map<String, String> queryParams) {
        boolean handled = true;
        if (WebViewUtils.isNewWebViewUrl(url)) {
            // newWebView param: strip newWebView & activityWeb, open in a new web page
            String cleanUrl = WebViewUtils.removeQueryParam(url, "newWebView");
            if (WebViewUtils.isActivityWebUrlStrict(cleanUrl)) {
                cleanUrl = WebViewUtils.removeQueryParam(cleanUrl, "activityWeb");
            }
            if (WebViewUtils.isHbAppUserUrl(cleanUrl)) {
                cleanUrl = WebViewUtils.appendAppUserParams(cleanUrl);

            }
            WebViewMenuHelper.shareContent(this, cleanUrl, queryParams == null ? "" : queryParams.get("title"));
        } else if (WebViewUtils.isApkOrActionUrl(url)) {
            // APK or action URLs are consumed only if H5UrlHandler says so.
            handled = urlHandler.shouldOverrideUrl(url);
        } else {
            d("Override isGoBack", "isGoBack=" + goingBack);
            // An app-user URL is reloaded through WebViewUtils.loadUrl and consumed unless
            // goingBack is set. While going back, the WebView navigates on its own.
            if (!goingBack && WebViewUtils.isHbAppUserUrl(url)) {
                WebViewUtils.loadUrl(webView, url);
            } else {
                handled = false; // Normal URL: load in current web view
            }
        }
        return handled;
    }

    /**
     * url has already been loaded
     */
    protected void onPageLoaded(String url) {
        // Runs after every finished load; nothing is done if the fragment is detached.
        if (isDetached()) {
            LogUtils.d(TAG, "onProgressChanged call, fragment is detached");
            return;
        }
        // initTimeText is empty only on the first finish, so the time is stored once per instance.
        // Example: initTime 10000 and finish at 10850 store "850".
        if (StrUtils.isEmpty(initTimeText)) {
            initTimeText = (System.currentTimeMillis() - initTime) + "";
            AppPiggy.getApp().getsF().edit().putString("SF_Webview_InitTime", initTimeText).apply();
        }
        finishedUrl = url;
        d("onPageFinished", "url=" + url);
        if (!errorShown) {
            setLoadingVisible(false);
        }
        // Clears goingBack once the load finishes, so later overrides take the normal path again.
        goingBack = false;

        WebViewUtils.callSetAppNavTitle(webView);

        // Cleared before asking for share info, so the page's reply only updates the menu and does
        // not open the share sheet.
        shareFlag = false;
        WebViewUtils.callShareInfo(webView);

        // Reset share enablement state for this page load
        shareEnabled = false;

        refreshOptionsMenu();

        // 每次页面加载完成，都同步一次cookie
        if (!WebViewUtils.isFileUrl(url)) {
            // File URLs have no cookies to sync.
            WebViewUtils.onPageFinishedSyncCookie(getActivity(), webView, url);
        }

        // Page lifecycle hooks run last, after loader, title, share and cookie state are settled.
        WebViewUtils.callOnWindowDidLoaded(webView);
        WebViewUtils.requestShareId(webView, "window.ncp.shareIdCall(id)");
        WebViewEventHelper.fireWindowDidLoad(getActivity(), webView);

        //当页面加载完成时，判断是否需要设置标题
        scheduleTitleCheck();
    }

    /**
     * After 100 ms, uses the document title as the toolbar title only if the toolbar title is
     * still empty, the title does not appear in the original URL and is not itself a URL. Example:
     * a page at "index.html" titled "index.html" is skipped. Exceptions such as a null original
     * URL are logged.
     */
    private void scheduleTitleCheck() {
        if (!isAdded() || getView() == null) {
            return;
        }
        getView().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if (getView() == null || !isAdded() || webView == null) {
                        return;
                    }
                    String barTitle = getPiggyActivity().getToolbarTitle();
                    String title = webView.getTitle();
                    String orginalUrl = webView.getOriginalUrl();
                    if (StrUtils.isEmpty(barTitle)
                            && !orginalUrl.contains(title)
                            && !FieldVerifyUtil.isURL(title)) {
                        setTitle(title);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }, 100);
    }

    /**
     * if onPageFinished is not trigged, after loading failed
     */
    protected void showNetError() {
        // A net type at most 1 is the no-network case (onNetChanged uses the same threshold). Only
        // then is the overlay added and the WebView hidden. errorShown stays false if adding the
        // overlay fails.
        setLoadingVisible(false);
        int net = SysUtils.getNetType(GlobalApp.getApp());
        if (net <= 1) {
            errorShown = WebViewMenuHelper.addChildNoop(this, R.layout.com_pop_netalerm, R.id.root_id);
            if (errorShown) {
                ViewUtils.setVisibility(webView, View.INVISIBLE);
                ViewUtils.setVisibility(progressLayout, View.GONE);
            }
        }
    }

    @Override
    public boolean onNetChanged(int curType, int lastType) {
        if (isVisible()) {
            if (curType > 1 && lastType <= 1) { //由没有网到网
                if (errorShown) {
                    if (WebViewMenuHelper.removeChildById(this, R.id.root_id)) {
                        errorShown = false;
                        WebViewUtils.loadUrl(webView, url);
                        setLoadingVisible(true);
                    }
                } else {
                    WebViewUtils.callAppDownReload(webView, callbackArgs);
                }
            }
            return true;
        }

        return super.onNetChanged(curType, lastType);
    }

    /**
     * Each branch acts only on a real visibility change, so the GIF is set once per show and
     * recycled once per hide. Showing also makes the WebView visible again after the error overlay
     * hid it. Hiding also stops the swipe-refresh spinner.
     */
    protected void setLoadingVisible(boolean isLoading) {
        if (isLoading) {
            if (progressLayout != null && progressLayout.getVisibility() != View.VISIBLE) {
                progressLayout.setVisibility(View.VISIBLE);
                showLoadingRobot();
            }
            if (webView != null && webView.getVisibility() != View.VISIBLE) {
                webView.setVisibility(View.VISIBLE);
            }
        } else {
            if (progressLayout != null && progressLayout.getVisibility() == View.VISIBLE) {
                progressLayout.setVisibility(View.GONE);
                releaseLoadingGif();
            }

            if (refreshLayout != null && refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(false);
            }
        }
    }

    /**
     * Defaults to true; handleUrlOverride sets it for each URL and invokeHbCallback sends it back.
     */
    boolean allowNavigation = true;

    /**
     * Empty hook for subclasses.
     */
    public void onRefresh() {
    }

    public String defaultText = "";

    /* WebView Menu */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        LogUtils.d("AbsFragWebView", "onPrepareOptionsMenu invoked");
        updateShareItem(menu);
        updateRightMenus(menu);
    }

    private void updateShareItem(Menu menu) {
        if (menu == null) {
            return;
        }
        MenuItem item = menu.findItem(R.id.action_share);
        // A missing share item is ignored.
        if (item != null) item.setVisible(shareEnabled);
    }

    // set menu titles from web nav bar
    private void updateRightMenus(Menu menu) {
        // The returned map from menu index to title replaces menuTitles, which
        // onOptionsItemSelected uses to match clicks. With no tabHelper, null items are passed.
        menuTitles = WebViewMenuHelper.buildMenu(this, menu, tabHelper != null ? tabHelper.getRightItems() : null);
    }

    /**
     * Does nothing without an activity or while the toolbar is hidden. The icon changes only after
     * the bitmap loads.
     */
    public void setNavIconFromUrl(String imageUrl, final String mgConfigUrl) {
        if (getActivity() == null) {
            return;
        }
        final Toolbar mActionBar = getPiggyActivity().getToolbar();
        if (mActionBar != null && mActionBar.getVisibility() == View.VISIBLE) {
            loadBitmap(imageUrl, new Consumer<Bitmap>() {
                @Override
                public void accept(Bitmap bitmap) {
                    mActionBar.setNavigationIcon(null);
                    mActionBar.setNavigationIcon(new BitmapDrawable(bitmap));
                }
            });
        }
    }

    /**
     * Replaces the item's icon once the bitmap loads; if loading fails, the old icon stays.
     */
    public void setMenuIconFromUrl(String imageUrl, final MenuItem menuItem) {
        loadBitmap(imageUrl, new Consumer<Bitmap>() {
            @Override
            public void accept(Bitmap bitmap) {
                menuItem.setIcon(new BitmapDrawable(bitmap));
            }
        });
    }

    /**
     * http URLs go through the image loader. Anything else is decoded as a file path on a
     * background thread and passed back on the UI thread. Both paths set density 160 first.
     * Failures are silent and the consumer is never called. imageUrl must not be null.
     */
    private void loadBitmap(String imageUrl, Consumer<Bitmap> consumer) {
        if (consumer == null) {
            return;
        }
        if (imageUrl.startsWith("http")) {
            ImageLoadHelper.loadImageWithDefault(imageUrl, null, null, new ImageLoadListener() {
                @Override
                public void onSuccess(Bitmap bitmap) {
                    if (bitmap == null || bitmap.isRecycled()) {
                        return;
                    }
                    bitmap.setDensity(160);
                    consumer.accept(bitmap);
                }

                @Override
                public void onStart() {

                }

                @Override
                public void onError(Exception e) {

                }
            });
        } else {
            ThreadPools.getInstance().executeSingle(() -> {
                Bitmap newBmp;
                try {
                    newBmp = BitmapFactory.decodeFile(imageUrl);
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                if (newBmp != null && !newBmp.isRecycled()) {
                    newBmp.setDensity(160);
                    GlobalApp.getApp().runOnUiThread(() -> {
                        consumer.accept(newBmp);
                    }, 0);
                }
            });

        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Declares the share item that updateShareItem shows or hides.
        inflater.inflate(R.menu.menu_webview_share, menu);
    }

    public void refreshOptionsMenu() {
        // Invalidation makes the system call onPrepareOptionsMenu again.
        if (getActivity() != null) {
            getActivity().invalidateOptionsMenu();
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Requires tabHelper, which initToolbarSpinner creates. The helper's return becomes
        // shareFlag for the next share reply.
        shareFlag = WebViewMenuHelper.handleMenuClick(this, webView, item, menuTitles, tabHelper.getRightItems());
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onXmlBtClick(View v) {
        int vId = v.getId();
        boolean handle = true;
        if (vId == R.id.iv_back) {
            if (!onKeyBack(true) && getActivity() != null) {
                getActivity().onBackPressed();
            }
        } else if (vId == R.id.iv_share) {
            shareFlag = true;
            WebViewUtils.callShareInfo(webView);
        } else if (vId == R.id.tv_net_setting) {
            // consumed without further action
        } else {
            handle = false;
        }
        return handle || super.onXmlBtClick(v);
    }

    public void setTitleSafely(String title) {
        // Any exception from setTitle is logged instead of thrown.
        try {
            setTitle(title);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every call updates the stored time and URL. Example: "a" at 0 ms and again at 600 ms returns
     * true; "a" at 1700 ms returns false because the gap from 600 is 1100. Repeated taps less than
     * a second apart therefore keep being swallowed.
     */
    protected boolean isDuplicateUrl(String url) {
        boolean isSame = System.currentTimeMillis() - lastUrlTime < 1000 &&
                !TextUtils.isEmpty(lastUrl) && StrUtils.equals(url, lastUrl);
        lastUrlTime = System.currentTimeMillis();
        lastUrl = url;
        return isSame;
    }

    /**
     * Hook that lets subclasses replace the bundle before parseArgment reads it.
     */
    protected Bundle getArgsBundle(Bundle bundle) {
        return bundle;
    }

    Boolean titleExpanded = false;
    /**
     * Parses the drop menu JSON. If present, it sets the title, shows the arrow and makes a title
     * click toggle between "1" and "0" for the page callback, turning the arrow 180 degrees. Each
     * call starts collapsed. If the menu is absent the arrow is hidden. Failures are logged.
     */
    public void setDropMenu(WebNavBar webNavBar) {
        titleExpanded = false;
        try {
            WebNavBar.DropMenu dropMenu = GsonUtils.toObj(webNavBar.getDropMenu(), WebNavBar.DropMenu.class);
            if(dropMenu != null){
                String title = dropMenu.getTitle();
                String callback = dropMenu.getCallback();
                setTitle(title);
                if(titleIcon == null) {
                    Toolbar toolbar = getPiggyActivity().getToolbar();
                    titleIcon = toolbar.findViewById(R.id.custom_title_iv);
                    titleIcon.setVisibility(View.VISIBLE);
                    rotateTitleIcon(titleExpanded ? 180 : 0);
                } else {
                    titleIcon.setVisibility(View.VISIBLE);
                    rotateTitleIcon(titleExpanded ? 180 : 0);
                }
                getPiggyActivity().getToolbar().findViewById(R.id.toolbar_title).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        titleExpanded = !titleExpanded;
                        WebViewUtils.evaluateJs(webView, callback, new String[]{titleExpanded ? "1" : "0"});
                        rotateTitleIcon(titleExpanded ? 180 : 0);
                    }
                });
            } else {
                if (titleIcon != null) {
                    titleIcon.setVisibility(View.GONE);
                } else {
                    Toolbar toolbar = getPiggyActivity().getToolbar();
                    View titleIcon  = toolbar.findViewById(R.id.custom_title_iv);
                    titleIcon.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs titleIcon, which only setDropMenu assigns.
     */
    private void rotateTitleIcon(int degree) {
        titleIcon.setRotation(degree);
    }

    @Override
    public boolean onKeyBack(boolean isSysTouch) {
        // Give H5 a chance to handle back first
        if (WebViewEventHelper.fireBackClicked(getActivity(), webView)) {
            return true;
        }
        boolean backBtnShowFlag = isBackButtonShown();
        // Progress 100 counts as fully loaded, the same test onProgressChanged uses.
        boolean loadCompleteFlag = webView.getProgress() == 100;
        LogUtils.d(TAG, "backBtnShowFlag:" + backBtnShowFlag + "--loadCompleteFlag-->" + loadCompleteFlag);
        // When the page has claimed the back key, its back function is called and the native back
        // is skipped.
        if (h5Handled) {
            LogUtils.d("Back", "back handled by h5");
            WebViewUtils.checkBackFunctionExists(webView);
            return true;
        } else if (backBtnShowFlag && loadCompleteFlag) {
            // The error overlay and full-screen video both fall through to the default back; for
            // video, portrait is restored first.
            if (errorShown) {
                return super.onKeyBack(isSysTouch);
            }
            if (customView != null) {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); // 竖屏显示
                return super.onKeyBack(isSysTouch);
            }
            WebViewUtils.checkBackFunctionExists(webView);
            return true;
        } else if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyBack(isSysTouch);
    }

    /** Shows or hides the bar's back arrow (the page's left item). */
    public void showBackButton(boolean visible) {
        // The flag set here is what isBackButtonShown reads in onKeyBack.
        if (getActivity() instanceof AppCompatActivity) {
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(visible);
            }
        }
    }

    /**
     * Returns true unless an AppCompat action bar exists with home-as-up turned off; without such
     * a bar the answer is true.
     */
    private boolean isBackButtonShown() {
        boolean flag = true;
        if (getActivity() != null && getActivity() instanceof AppCompatActivity) {
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            if (actionBar != null &&
                    (actionBar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) == 0) {
                flag = false;
            }

        }
        return flag;
    }

    public WebView getWebView() {
        return webView;
    }

    /**
     * Subclasses return false to skip the loader shown in initViews.
     */
    public boolean shouldShowLoading() {
        return true;
    }
}
