/*
 * Carries requests from a web page in a WebView over to native code. Each public method serves one
 * request: it opens a native screen through IntentLauncher, shares through the app's share helper,
 * queues a ServiceMger task, or sends a result back to the page with WebViewUtils.evaluateJs and a
 * callback name. Every method works on the fragment, WebView and start URL given to the
 * constructor. Many methods check UserHelper.isLoggedIn first and call openLogin when no user is
 * logged in. Results from network requests and share listeners come back later, so they go to the
 * page through the stored mWebView.
 */
package com.evlavo.piggy.html5.util;

import com.evlavo.piggy.aty.AtyCurTake;
import com.evlavo.piggy.aty.AtyCurDeposite;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.evlavo.datalib.api.TmsApi;
import com.evlavo.datalib.entity.ThridAppInfo;
import com.evlavo.datalib.entity.WebNavBar;
import com.evlavo.datalib.entity.common.ShareSimpleInfo;
import com.evlavo.fund.net.entity.common.SimpleDto;
import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.fund.net.interfaces.IReqNetFinished;
import com.evlavo.h5.Html5FileUtil;
import com.evlavo.h5.h5config.ParserUriZipResource;
import com.evlavo.lib.compont.GlobalApp;
import com.evlavo.lib.compont.Receiver;
import com.evlavo.lib.interfaces.IShareActionListener;
import com.evlavo.lib.utils.LogUtils;
import com.evlavo.lib.utils.MarketUtils;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.lib.utils.SysUtils;
import com.evlavo.piggy.aty.AtyBindInput;
import com.evlavo.piggy.aty.AtyCardList;
import com.evlavo.piggy.aty.AtyFinancialPlan;
import com.evlavo.piggy.aty.AtyFrag;
import com.evlavo.piggy.aty.AtyHotFinancial;
import com.evlavo.piggy.aty.AtyLogin;
import com.evlavo.piggy.aty.AtyRegister;
import com.evlavo.piggy.base.AbsFragWebView;
import com.evlavo.piggy.component.AppPiggy;
import com.evlavo.piggy.component.ServiceMger;
import com.evlavo.piggy.data.GlobalParams;
import com.evlavo.piggy.data.UserHelper;
import com.evlavo.piggy.entity.BindInfo;
import com.evlavo.piggy.entity.NavInfo;
import com.evlavo.piggy.frag.FragFeedback;
import com.evlavo.piggy.frag.FragForgetPwd1;
import com.evlavo.piggy.help.UmengHelper;
import com.evlavo.piggy.html5.Html5Update;
import com.evlavo.share.entity.ShareEntity;
import com.evlavo.piggy.lib.PwdInputHelper;
import com.evlavo.piggy.permission.PermissionHelper;
import com.evlavo.piggy.push.PushDispatcher;
import com.evlavo.piggy.util.IntentLauncher;
import com.evlavo.piggy.util.RiskLevelUtils;
import com.evlavo.piggy.util.TempTools;
import com.evlavo.share.entity.ShareBean;
import com.evlavo.share.entity.ShareMsg;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Html5JsBridge {
    /**
     * These are action names and map keys that a page request may carry. In this class only
     * KEY_PARAM, KEY_PARAMS, KEY_URL, KEY_NEED_LOGIN, ACTION_CQ and ACTION_QQ are read. Methods
     * such as handleTradeAction use literal strings like "action", "id" and "appBalance", so
     * renaming a constant does not change those reads.
     */
    public static final String SCHEME_HTTP = "http";
    public static final String KEY_CALLBACK="cb";
    public static final String KEY_ID="id";
    public static final String KEY_TITLE="title";
    public static final String KEY_TYPE="type";
    public static final String KEY_ACTION = "action";
    public static final String KEY_CMD = "cmd";
    public static final String KEY_PARAMS ="params";
    public static final String KEY_PARAM ="param";
    public static final String KEY_URL ="url";
    public static final String KEY_NEED_LOGIN ="needLogin";
    public static final String KEY_NEED_REGISTER ="needRegister";
    public static final String ACTION_TRADE = "trade";
    public static final String ACTION_OPEN = "open";
    public static final String ACTION_PRIVATE = "private";
    public static final String ACTION_CQ = "cq";
    public static final String ACTION_QQ = "qq";
    public static final String ACTION_SH = "sh";
    public static final String ACTION_SG = "sg";
    public static final String ACTION_RG = "rg";
    public static final String ACTION_DT = "dt";
    public static final String ACTION_COMMON_WAP= "commonwap";
    public static final String ACTION_REVIEW="review";
    public static final String ACTION_OPINION_FEEDBACK="opinionFeedback";
    public static final String ACTION_HELP_CENTER="helpcenter";
    public static final String ACTION_GET_APP_INFO="getAppInfor";
    public static final String ACTION_OPEN_APP="openApp";
    public static final String ACTION_OPEN_THIRD_APP="openThirdApp";
    public static final String ACTION_SMALL_DOWNLOAD ="smallDownload";
    public static final String ACTION_DOWNLOAD ="download";
    public static final String ACTION_LOCAL_VIEW ="localView";
    public static final String ACTION_JUMP_FINANCIAL_PLAN ="jumpFinancialPlan";
    public static final String ACTION_NOTIFY_CHECK_H5_UPDATE ="notifyCheckH5Update";
    public static final String KEY_ANDROID_PACKAGE="androidPackage";
    public static final String KEY_ANDROID_DOWNLOAD_URL="androidDownloadUrl";
    public static final String KEY_APP_BALANCE ="appBalance";

    public static final String ACTION_LOGIN = "login";
    public static final String ACTION_BIND_CARD = "bindCard";
    public static final String ACTION_SHARE = "share";
    public static final String ACTION_SHARE_XING = "shareXing";
    public static final String ACTION_SHARE_SIMPLE = "shareSimple";

    public static final String ACTION_REGISTER="register";
    public static final String ACTION_USER_INFO="userinfo";
    public static final String ACTION_QUERY_USER_INFO="queryUserinfo";
    public static final String ACTION_FUND_DETAIL="fundDetail";
    public static final String ACTION_TRUST_DETAIL="trustDetail";
    public static final String ACTION_NEWS="news";
    public static final String ACTION_NEWS_LIST="newsList";
    public static final String ACTION_SEARCH_FUND="searchFund";
    public static final String ACTION_JUMP_PAGE="jumpPage";
    public static final String ACTION_NAVIGATION_BAR="navigtionBar";
    public static final String ACTION_TRADE_PASSWORD="tradePassword";
    public static final String ACTION_BACK_APP_VIEW="backAppView";
    public static final String ACTION_FORGET_TRADE_PASSWORD="forgetTradePassword";
    public static final String ACTION_AUTHENTICATION_BANK_CARD="authenticationBankCard";
    public static final String ACTION_APP_DOWN_RELOAD_OVER="appDownReloadOver";
    public static final String ACTION_UPDATE_NATIVE_INFO="updateNativeInfo";
    public static final String ACTION_UMENG_ANALYSE="umengAnalyse";
    public static final String ACTION_CONTACTS="contacts";

    public static final String ACTION_JUMP_FINANCE="jumpFinance";
    public static final String ACTION_JUMP_FUND="jumpFound";

    /**
     * This URL goes only to PushDispatcher in openIntent.
     */
    private String mH5StartUrl = null;
    /**
     * getPasswordCallback returns this field as it is, and showTradePasswordInput attaches it to
     * the dialog.
     */
    private PwdInputHelper.PwdCallback mPasswordListener;
    private AbsFragWebView mFragment;
    private WebView mWebView;
    /**
     * Only references are stored. The fragment's activity is looked up again on each call through
     * getActivity.
     */
    public Html5JsBridge(AbsFragWebView fragment, WebView webView, String h5StartUrl) {
        this.mFragment = fragment;
        this.mWebView = webView;
        this.mH5StartUrl = h5StartUrl;
    }

    /**
     * PushDispatcher turns the code into an Intent, using the start URL as context. When it
     * returns null, nothing starts and nothing is broadcast.
     */
    public void openIntent(String code) {
        PushDispatcher pushDispatcher = new PushDispatcher(mFragment.getActivity(), mH5StartUrl);
        Intent i = pushDispatcher.buildIntentFromCode(code, null);
        if (i != null) {
            // The NEW_TASK flag is added before the launch, so the intent carries it when the
            // fragment starts it.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mFragment.startActivity(i);
            // The broadcast runs only after the launch and sends the extras of the same intent
            // with the value 0.
            Receiver.instance(AppPiggy.getAppPiggy()).sendBroadcast(0,i.getExtras());
        }
    }

    public void showTradePasswordInput(boolean h80,boolean isForgetPassword){
        // The dialog reports to whatever getPasswordCallback returns at the moment it is built.
        new PwdInputHelper(mFragment.getActivity(), "请输入交易密码", 2).setCallback(getPasswordCallback()).show();
    }

    /**
     * The method takes two input shapes. One is a JSON string under "param" with an android
     * section holding an open URL and copy text. The other is the flat keys "adAddress" and
     * "copy". Any exception, such as malformed JSON or a missing android section, is caught and
     * printed, and the method ends without opening or copying.
     */
    public void openThirdAppAndCopy(Map<String,String> map) {
        try {
            if (map.containsKey(KEY_PARAM)) {
                String param = map.get(KEY_PARAM);
                ThridAppInfo data = GsonUtils.toObj(param, ThridAppInfo.class);
                if (null == data) {
                    return;
                }
                ThridAppInfo.ThridAppBean td = data.getAndroid();
                String openUrl = td.getOpenUrl();
                String copyStr = td.getCopy();
                // For this one package the method logs an analytics event before opening. The
                // "order" value depends on whether the package is installed at the time of the
                // call.
                if ("evlavo.android.palmfund".equals(openUrl)) {
                    HashMap<String, String> kv2 = new HashMap<>();
                    if (MarketUtils.isAppInstalled(AppPiggy.getAppPiggy(), "evlavo.android.palmfund")) {
                        kv2.put("order", "打开示例应用");
                        UmengHelper.onEventWithMap(AppPiggy.getAppPiggy(), "HB_FindQXZZJ_Press", kv2);
                    } else {
                        kv2.put("order", "下载示例应用");
                        UmengHelper.onEventWithMap(AppPiggy.getAppPiggy(), "HB_FindQXZZJ_Press", kv2);
                    }
                }
                // The last two arguments are the same in both branches: the package name from
                // TempTools and this fixed package.
                MarketUtils.openApp(openUrl, AppPiggy.getAppPiggy(), false, TempTools.getFundPkgName(),
                        "evlavo.android.palmfund");
                // The clipboard copy runs after openApp, so if openApp throws, nothing is copied.
                SysUtils.copyText(AppPiggy.getAppPiggy(), copyStr);
            }else{
                String openUrl = map.get("adAddress");
                String copyStr = map.get("copy");
                MarketUtils.openApp(openUrl, AppPiggy.getAppPiggy(), false, TempTools.getFundPkgName(),
                        "evlavo.android.palmfund");
                SysUtils.copyText(AppPiggy.getAppPiggy(), copyStr);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void closeActivity() {
        mFragment.getActivity().finish();
    }

    public void openForgetPasswordOrLogin() {
        // A logged-in user gets AtyFrag hosting FragForgetPwd1, which is named by class name in
        // the bundle. Anyone else gets the login screen.
        if(UserHelper.isLoggedIn()) {
            NavInfo ni = new NavInfo(0, 5);
            Bundle params = new Bundle();
            params.putParcelable("IT_NAV_INFO", ni);
            params.putString("IT_FRAG_NAME", FragForgetPwd1.class.getName());
            IntentLauncher.launchFromObject(mFragment, AtyFrag.class, params, true, 520, null);
        }else{
            openLogin();
        }
    }

    /**
     * The method stops at once when the fragment is not added. The reply reaches the page later,
     * on the IReqNetFinished callback.
     */
    public void requestNetData(HashMap<String,String> map, final String cb){
        if(!mFragment.isAdded()) return;
        final String id = map.get("id");
        final String params = map.get("params");
        String hboneNo = UserHelper.getCustNo();
        // The page's "params" JSON is read as a string map. The next two puts overwrite any
        // "hboneNo" or "id" keys it already holds.
        Map<String,String> paramsMap = (Map<String, String>) GsonUtils.toObj(params,new TypeToken<Map<String,String>>(){}.getType());
        paramsMap.put("hboneNo",hboneNo);
        paramsMap.put("id",id);
        // Example: params {"a":"1"} with id "7" sends {a:1, hboneNo:<customer number>, id:7}.
        TmsApi.requestWapActivity(paramsMap, 1, new IReqNetFinished(){
            @Override
            public void onReqNetFinished(ReqResult<ReqNetOpt> result) {
               Map<String,Object> resultMap = new HashMap<String,Object>();
                Map<String,String> head = new HashMap<String,String>();
               // On success the reply is
               // {"header":{"contentCode":"0000","contentMsg":"0000"},"body":<data body>}. On a
               // null or failed result both header values are "1111" and there is no body key.
               if(result != null && result.isSuccess()){
                   SimpleDto data = (SimpleDto) result.mData;
                   head.put("contentCode", "0000");
                   head.put("contentMsg", "0000");
                   resultMap.put("body",data.getbody());
               }else{
                   head.put("contentCode", "1111");
                   head.put("contentMsg", "1111");
               }
                resultMap.put("header",head);
                String resultStr = GsonUtils.toJson(resultMap);
                // The id is read again from the request map, so the page's callback receives the
                // same id it sent, followed by the reply JSON.
                String idStr = map.get("id");
                WebViewUtils.evaluateJs(mWebView, cb, idStr, resultStr);
            }
        });
    }

    public void callbackAppInfo(String cb) {
        // Whatever getMapStr returns is serialized with Gson and passed as the single argument to
        // the callback.
        String appInfo = GsonUtils.toJson(AppPiggy.getAppPiggy().getMapStr());
        WebViewUtils.evaluateJs(mWebView, cb, appInfo);
    }

    public void checkH5Update(String param){
        // When no local version is stored, the check falls back to "1.0.0". The update work itself
        // runs as a queued ServiceMger task, not on this thread.
        String version = Html5FileUtil.getVersion();
        if (null == version) {
            version = "1.0.0";
        }
        LogUtils.d(Html5Update.TAG,"start check version:"+ version);
        String[] ks = new String[]{"1"};
        AppPiggy.getAppPiggy().getServiceMger().addTask(new ServiceMger.TaskBean(
                "com.evlavo.piggy.html5update", version, ks));
    }

    public void dispatchNavBarFromMap(H5UrlRouter.WebViewCallback callback,
                                      Map<String,String> params){
        // The navigation bar is built from flat map entries. When callback is null, it is parsed
        // and then dropped.
        WebNavBar nav = WebViewUtils.toNavBar(params);
        if (null != callback) {
            callback.onNavBarUpdate(nav);
        }
    }

    public void dispatchNavBarFromJson(H5UrlRouter.WebViewCallback callback,
                                               String param){
        // This is the same as dispatchNavBarFromMap, except the bar is parsed from a JSON string.
        WebNavBar nav = WebViewUtils.parseNavBar(param);
        if (null != callback) {
            callback.onNavBarUpdate(nav);
        }
    }

    public void handleTradeAction(HashMap<String,String> map) {
        String action = map.get("action");
        String type =map.get("id");
        String appBalance;
        try{
            // A non-empty "appBalance" is stored in GlobalParams.zeroAmount before the login
            // check, so it is kept even when the user is sent to log in. The empty catch below
            // swallows any failure here.
            appBalance =map.get("appBalance");
            if(!StrUtils.isEmpty(appBalance)) {
                GlobalParams.zeroAmount = appBalance;
            }
        }catch(Exception ex){}
        if (UserHelper.isLoggedIn()) {
            if (ACTION_CQ.equals(action)) {
                // The target screen opens only when RiskLevelUtils.checkAccountOrOpen returns
                // false.
                if (!RiskLevelUtils.checkAccountOrOpen(mFragment, 1, true, true)) {
                    IntentLauncher.launchFromObject(mFragment, AtyCurDeposite.class, null, true, 104, null);
                }
            } else if (ACTION_QQ.equals(action)) {
                if (!RiskLevelUtils.checkAccountOrOpen(mFragment, 1, true, true)) {
                    // 296 is used twice: as the first NavInfo value in the bundle and as the
                    // launch argument.
                    Bundle params = createNavBundle(296);
                    IntentLauncher.launchFromObject(mFragment, AtyCurTake.class, params, true,
                            296, null);
                }
            } else {
                // Any action other than ACTION_CQ or ACTION_QQ only shows a debug popup.
                LogUtils.popDebug("非存钱也非取钱");
            }
        } else {
            openLogin();
        }
    }

    /**
     * The "params" JSON becomes a ShareBean. If parsing gives null, a popup is shown and nothing
     * is shared. This method uses its own listener, not shareListener.
     */
    public void shareWebContentWithCallback(HashMap<String,String> map,final String cb){
        String params = map.get(KEY_PARAMS);
        final FragmentActivity act = mFragment.getActivity();
        ShareBean data = GsonUtils.toObj(params,ShareBean.class);
        if(null != data) {
            AppPiggy.getAppPiggy().getShareHelper().shareWebContent(act, 0, data, new IShareActionListener() {
                @Override
                public void onSuccess(int shareMedia, Object... obj) {
                    // The page is called back only on success and only when a callback name was
                    // given. Cancel does nothing, and an error goes to the share helper only.
                    if (!StrUtils.isEmpty(cb)) {
                        String encodeStr = null;
                        try{
                            // If building the encrypted params throws, the callback still runs,
                            // with null as its data.
                            encodeStr = WebViewUtils.buildEncryptedParams(false, true, null);
                        }catch(Exception ex){
                            ex.printStackTrace();
                        }
                        WebViewUtils.evaluateJs(mWebView, cb, encodeStr);
                    }
                }
                @Override
                public void onError(int shareType) {
                    AppPiggy.getAppPiggy().getShareHelper().onShareError(mFragment.getActivity(),shareType);
                }
                @Override
                public void onCancel(int shareType) {

                }
            },false);
        }else{
            LogUtils.pop("分享数据异常");
        }
    }
    /**
     * This listener is shared by shareSingleWeb, shareMsgList and shareFromJson. It reports the
     * share type as a string plus true or false through callShareCallback. Cancel sends nothing to
     * the page.
     */
    public IShareActionListener shareListener = new IShareActionListener() {

        @Override
        public void onSuccess(int shareType, Object... obj) {
            WebViewUtils.callShareCallback(mWebView, shareType + "", true);
        }

        @Override
        public void onCancel(int shareType) {

        }

        @Override
        public void onError(int shareType) {

            WebViewUtils.callShareCallback(mWebView, shareType + "", false);
            // On error the page is told first. Then the share helper handles the error with the
            // current activity.
            AppPiggy.getAppPiggy().getShareHelper().onShareError(mFragment.getActivity(),shareType);
        }
    };

    public void shareSingleWeb(HashMap<String,String> map,String cb){
        String title=map.get("title");
        String detail=map.get("detail");
        String url=map.get("url");
        String img=map.get("img");
        // The entity is built from the flat keys title, detail, url and img. Any missing key is
        // passed on as null.
        ShareEntity shareEntity=new ShareEntity(title,detail,url,img);
        AppPiggy.getAppPiggy().getApp().getShareHelper().shareWebContent(mFragment.getActivity(),0,shareEntity,shareListener,false);
    }

    public void shareMsgList(HashMap<String,String> map){
        // Without a "params" key the method returns silently. With one, a null or empty parsed
        // list shows a popup instead.
        if(map.containsKey(KEY_PARAMS)){
            String json=map.get(KEY_PARAMS);
            // The cast holds because Gson deserializes a List type into an ArrayList.
            ArrayList<ShareMsg> msgs=(ArrayList<ShareMsg>) GsonUtils.toObj(json,new TypeToken<List<ShareMsg>>(){}.getType());
            if(msgs!=null && msgs.size()>0) {
                AppPiggy.getAppPiggy().getShareHelper().shareWebContent(mFragment.getActivity(), 0, msgs, shareListener, false);
            }else{
                LogUtils.pop("分享数据异常");
            }
        }
    }
    public void shareFromJson(String json){
        final FragmentActivity act = mFragment.getActivity();
        // The same JSON is parsed twice, once as one ShareBean and once as a list. The single bean
        // wins whenever it parses to non-null.
        ShareBean data = GsonUtils.toObj(json,ShareBean.class);
        ArrayList<ShareMsg> multiData = (ArrayList<ShareMsg>) GsonUtils.toObj(json,new TypeToken<List<ShareMsg>>(){}.getType());
        if(null != data) {
            AppPiggy.getAppPiggy().getShareHelper().shareWebContent(act, 0, data, shareListener,false);
        }else if(null != multiData){
            AppPiggy.getAppPiggy().getShareHelper().shareWebContent(mFragment.getActivity(), 0, multiData, shareListener,false);
        }else{
            LogUtils.pop("分享数据异常");
        }
    }


    public void openTradeOrLogin(boolean isBf,String extra,String cb){
        if (UserHelper.isLoggedIn()){
            // For a logged-in user the page callback is called with no arguments. Otherwise "1" in
            // extra opens registration and any other value opens login.
            WebViewUtils.evaluateJs(mWebView, cb);
        }else{
            if (!StrUtils.isEmpty(extra) && "1".equals(extra)){
                openRegister();
            }else{
                openLogin();
            }
        }
    }
    /**
     * Many methods here fall back to this login screen. It is launched with "web" as IT_FROM, the
     * trade flag set, NavInfo(0, 2) and the argument 1.
     */
    public void openLogin() {
        NavInfo ni = new NavInfo(0, 2);
        Bundle p = new Bundle();
        p.putString("IT_FROM", "web");
        p.putParcelable("IT_NAV_INFO", ni);
        p.putBoolean("IT_FROM_TRADE", true);
        IntentLauncher.launchFromObject(mFragment, AtyLogin.class, p, true, 1, null);
    }

    public void openRegister() {
        // This has the same bundle shape as openLogin, but uses NavInfo(4, 0) and the register
        // screen.
        NavInfo ni = new NavInfo(4, 0);
        Bundle p = new Bundle();
        p.putParcelable("IT_NAV_INFO", ni);
        p.putString("IT_FROM", "web");
        p.putBoolean("IT_FROM_TRADE", true);
        IntentLauncher.launchFromObject(mFragment, AtyRegister.class, p, true, 1, null);
    }
    /**
     * 跳转绑卡
     */
    public void openBindCard() {
        // After login and the account check pass, a BindInfo with funcType 1 and NavInfo(40, 0)
        // goes to the bind screen under IT_BEAN.
        if (UserHelper.isLoggedIn()) {
            if (!RiskLevelUtils.checkAccountOrOpen(mFragment, 1, true, true)) {
                Bundle b = new Bundle();
                BindInfo bean = new BindInfo();
                bean.setFuncType(1);
                bean.setNavInfo(new NavInfo(40, 0));
                b.putParcelable("IT_BEAN", bean);
                IntentLauncher.launchFromObject(mFragment, AtyBindInput.class, b,
                        true, 1, null);
            }
        }else{
            openLogin();
        }
    }



    /**
     * 跳转我的银行卡
     */
    public void openCardList() {
        if (UserHelper.isLoggedIn()) {
            if (!RiskLevelUtils.checkAccountOrOpen(mFragment, 1, true, true)) {
                Bundle b = new Bundle();
                b.putString("IT_FROM", "web");
                IntentLauncher.launchFromObject(mFragment, AtyCardList.class, b,
                        true, 110, null);
            }
        }else{
            openLogin();
        }
        // This runs after either branch. The hosting activity is closed about 200 ms later even
        // when login was opened instead of the card list.
        if (null!=mFragment&&mFragment.getActivity()!=null){
            GlobalApp.getApp().runOnUiThread(()->finishCurrentActivity(),200L);
        }
    }

    private void finishCurrentActivity() {
        FragmentActivity activity = mFragment.getActivity();
        // By the time the delayed task runs, the activity may be gone or already finishing. This
        // check avoids a null dereference or a second finish.
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    public void sendCallbackWithParams(String cb, String params) {
        // The page's params are wrapped with buildEncryptedParams(false, false, params). Unlike
        // the share path, an exception here is not caught.
        String data = WebViewUtils.buildEncryptedParams(false, false, params);
        WebViewUtils.evaluateJs(mWebView, cb, data);
    }

    public void openSystemViewUrl(String action,String url){
        // The system picks the app for this ACTION_VIEW intent. If no app can handle the URL,
        // startActivity throws ActivityNotFoundException.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        mFragment.getActivity().startActivity(intent);
    }
    public void checkNeedLogin(HashMap<String,String> map){
        String needUrl = map.get(Html5JsBridge.KEY_URL);
        "1".equals(map.get(KEY_NEED_LOGIN));
    }

    public void openFeedback() {
        // Feedback opens in AtyFrag with NavInfo(0, 0). Any exception while launching is
        // swallowed.
        try {
            NavInfo ni = new NavInfo(0, 0);
            Bundle params = new Bundle();
            params.putParcelable("IT_NAV_INFO", ni);
            params.putString("IT_FRAG_NAME", FragFeedback.class.getName());
            IntentLauncher.launchFromObject(mFragment, AtyFrag.class, params, true, 1, null);
        } catch (Exception ex) {
        }
    }

    public void downloadApp(HashMap<String,String> map){
        String downloadUrl = map.get("downloadUrl");
        // Only the exact string "1" under "autoOpen" turns on automatic opening.
        boolean isAutoOpen =StrUtils.equals("1", map.get("autoOpen"));
        FileDownloader.download(downloadUrl, null, isAutoOpen);
    }

    public void openLocalView(HashMap<String,String> map){
        String needClose =map.get("needNewWeb");
        // A "needNewWeb" value of "0" closes the current activity before anything else, even when
        // path turns out to be empty. finish() only schedules the close, so the activity can still
        // be used below to open the new page.
        if("0".equals(needClose)){
            mFragment.getActivity().finish();
        }
        String path = map.get("path");
        if(!StrUtils.isEmpty(path)){
            // The local page URL is built from the path by WebViewUtils.getCxgLocalUrl.
            String url = WebViewUtils.getCxgLocalUrl(path);
            IntentLauncher.openWebView(mFragment.getActivity(),null,url);
        }else{
            LogUtils.pop("hb://localView path is null");
        }
    }

    public void openHotFinancial(){
        try {
            // SINGLE_TOP reuses the screen if it is already on top. Launch failures are swallowed,
            // and unlike openHotFinancialWithMap there is no login check.
            IntentLauncher.startFromObject(mFragment,AtyHotFinancial.class,null, Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }catch(Exception ex){}
    }

    public void openRobot(){
        try {
           // The URL comes from ParserUriZipResource under the ROBOT_HOME key. Any failure, in the
           // lookup or the launch, is swallowed.
           IntentLauncher.openWebView(mFragment.getActivity(),"机器人",ParserUriZipResource.getUrlWithKey("ROBOT_HOME"));
        }catch(Exception ex){
        }
    }

    public void openFinancialPlan(){
        // This needs a logged-in user and marks the launch with "h5" as IT_FROM.
        if(UserHelper.isLoggedIn()){
            Bundle params = new Bundle();
            params.putParcelable("IT_NAV_INFO",  new NavInfo());
            params.putString("IT_FROM", "h5");
            IntentLauncher.startFromObject(mFragment, AtyFinancialPlan.class, params, null);
        }else{
            openLogin();
        }
    }

    public void openHotFinancialWithMap(HashMap<String,String> map) {
        // This is like openHotFinancial, but with a login check, an empty IT_FROM and no launch
        // flag.
        if(UserHelper.isLoggedIn()){
            Bundle params = new Bundle();
            params.putParcelable("IT_NAV_INFO",  new NavInfo());
            params.putString("IT_FROM", "");
            IntentLauncher.startFromObject(mFragment, AtyHotFinancial.class, params, null);
        }else{
            openLogin();
        }
    }

    public void requestUserInfoAndCards(){
        // Both tasks are only queued, with tags "1" and "2". The method returns before either one
        // runs.
        AppPiggy.getAppPiggy().getServiceMger().addTask(
                new ServiceMger.TaskBean("URL_ACCOUNT_USER_INFO","1"));
        AppPiggy.getAppPiggy().getServiceMger().addTask(
                new ServiceMger.TaskBean("URL_PIGGY_CUST_CARDS","2"));
    }

    public void refreshWeb(){
        // The reload is handed to the fragment's own onRefresh.
        mFragment.onRefresh();
    }

    public void shareSimpleInfo(HashMap<String,String> map){
        String iconType = map.get("shareType");
        String simpleData = map.get("params");
        ShareSimpleInfo data = GsonUtils.toObj(simpleData, ShareSimpleInfo.class);
        String title = data.getTitle();
        String description = data.getDescription();
        String url = data.getUrl();
        String shareImg = data.getThumb_image();
        // shareType values "1" to "4" are passed straight through as the share channel number. Any
        // other value besides "5" and "6" does nothing.
        if ("1".equals(iconType)) {
            AppPiggy.getAppPiggy().getShareHelper().share(mFragment.getActivity(),
                    1, title, description, url, shareImg,null,"通用WEB");
        } else if ("2".equals(iconType)) {
            AppPiggy.getAppPiggy().getShareHelper().share(mFragment.getActivity(),
                    2, title, description, url, shareImg,null,"通用WEB");
        } else if ("3".equals(iconType)) {
            AppPiggy.getAppPiggy().getShareHelper().share(mFragment.getActivity(),
                    3, title, description, url, shareImg,null,"通用WEB");
        } else if ("4".equals(iconType)) {
            AppPiggy.getAppPiggy().getShareHelper().share(mFragment.getActivity(),
                    4, title, description, url, shareImg,null,"通用WEB");
        } else if ("5".equals(iconType)) {
            // Types "5" and "6" first request storage permission. The share runs in the permission
            // callback, so it is skipped if that callback never fires. Example: "5" calls
            // shareWebType5, which shares with channel 5.
            PermissionHelper.requestStoragePermission(mFragment,keys -> shareWebType5(title,description,url,shareImg,keys));
        }else if ("6".equals(iconType)) {
            PermissionHelper.requestStoragePermission(mFragment,keys -> shareWebType6(title,description,url,shareImg,keys));
        }
    }

    private void shareWebType5(String title,String description,String url,String shareImg,List keys){
        AppPiggy.getAppPiggy().getShareHelper().share(mFragment.getActivity(),
                    5, title, description, url, shareImg,null,"通用WEB");
    }

    private void shareWebType6(String title,String description,String url,String shareImg,List keys){
        AppPiggy.getAppPiggy().getShareHelper().share(mFragment.getActivity(),
                6, title, description, url, shareImg,null,"通用WEB");

    }

    /**
     * Wraps NavInfo(respClass, 0) under IT_NAV_INFO. Example: handleTradeAction passes 296 and
     * gets NavInfo(296, 0).
     */
    private Bundle createNavBundle(int respClass) {
        Bundle p = new Bundle();
        p.putParcelable("IT_NAV_INFO", new NavInfo(respClass, 0));
        return p;
    }
    public PwdInputHelper.PwdCallback getPasswordCallback(){
        return mPasswordListener;
    }

    public void onUnsupportedMultiplePair(String title, String strps){
    }

    public void onUnsupportedWithFlag(boolean shade, String strps){
    }

    public void onUnsupportedMultipleData(String strps){
    }

    public void onUnsupportedJsonParse(){
    }

    public void onUnsupportedWithParams(String json){
    }

    public void onUnsupportedWithJsonObject(){
    }

    public void onUnsupportedAction(){
    }
    public void onUnsupportedCommand(){
    }
}
