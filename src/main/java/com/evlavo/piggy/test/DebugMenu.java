/*
 * Builds a popup debug menu of fixed text titles and runs a test action for the title the user
 * taps. The constructor adds the titles, installs a listener and shows the menu at once. The
 * listener passes the tapped title to handleMenuItem, which compares it against the same literals,
 * so a title and its branch must match character for character. Most actions launch AtyFrag with a
 * Bundle naming a fragment class under IT_FRAG_NAME. The two signing tests run on new threads, and
 * the async one shares signLock, signDone and signCount across calls.
 */
package com.evlavo.piggy.test;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupMenu;

import cn.com.brivotia.mobile.android.IMSSdk;
import cn.com.brivotia.mobile.android.managers.SignManager;
import cn.com.brivotia.mobile.android.result.Result;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evlavo.bankocr.AtyBankOcrScan;
import com.evlavo.cgiurls.CgiUrlsManager;
import com.evlavo.datalib.api.TmsApi;
import com.evlavo.datalib.entity.CardUpgradeItem;
import com.evlavo.datalib.entity.CustCard;
import com.evlavo.datalib.entity.CustCards;
import com.evlavo.datalib.entity.XaInfo;
import com.evlavo.fund.logupload.DetectReporter;
import com.evlavo.fund.net.HttpCaller;
import com.evlavo.fund.net.XaCaller;
import com.evlavo.fund.net.base.RetrofitHelper;
import com.evlavo.fund.net.entity.GM_ERROR;
import com.evlavo.fund.net.entity.GmUserCertInfo;
import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.h5.h5config.ParserUriZipResource;
import com.evlavo.lib.utils.ContextUtil;
import com.evlavo.lib.utils.LogUtils;
import com.evlavo.lib.utils.MapRemoveNullUtil;
import com.evlavo.lib.utils.MarketUtils;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.piggy.aty.AtyBindInput;
import com.evlavo.piggy.aty.AtyFrag;
import com.evlavo.piggy.base.DataCache;
import com.evlavo.piggy.base.ViewFactory;
import com.evlavo.piggy.data.GlobalParams;
import com.evlavo.piggy.data.PiggyDataCache;
import com.evlavo.piggy.data.UserHelper;
import com.evlavo.piggy.entity.BindInfo;
import com.evlavo.piggy.entity.NavInfo;
import com.evlavo.piggy.frag.FragBindInput;
import com.evlavo.piggy.frag.FragDebugClearSpValue;
import com.evlavo.piggy.frag.FragModTradePwd;
import com.evlavo.piggy.frag.FragWebView;
import com.evlavo.piggy.frag.bindrst.FragBindResult;
import com.evlavo.piggy.frag.cert.GuomiCertHelper;
import com.evlavo.piggy.frag.cxg20.FragRatioTradeAdjustViewer;
import com.evlavo.piggy.permission.PermissionHelper;
import com.evlavo.piggy.util.IntentLauncher;
import com.evlavo.piggy.util.TempTools;

import evlavo.android.piggy.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Several actions cast the held Context to Activity or resolve one from it, so the menu expects to
 * be built from an Activity context.
 */
public class DebugMenu {
    /**
     * Fallback address opened by the URL dialog when its input is left empty.
     */
    public final static String defaultPdfUrl = "http://203.0.113.105:16080/pdfdemo/";
    PopupMenu menu;
    private Context context;
    /**
     * Creating the object is enough to display the menu, because show() is called here. Items
     * appear in the order they are added, and none has an id, so dispatch relies only on the title
     * text.
     */
    public DebugMenu(PopupMenu menu, Context context) {
        this.menu = menu;
        this.context = context;
        menu.getMenu().add("upload");
        menu.getMenu().add("testCertStatus");
        menu.getMenu().add("testSign");
        menu.getMenu().add("testSignSync");
        menu.getMenu().add("testChart");
        menu.getMenu().add("notification");
        menu.getMenu().add("testurl");
        menu.getMenu().add("testcookieset");
        menu.getMenu().add("testcookieget");
        menu.getMenu().add("queryMartActivites");
        menu.getMenu().add("scanBankCard");
        menu.getMenu().add("wechatpwd");
        menu.getMenu().add("addCookie");
        menu.getMenu().add("getCookie");
        menu.getMenu().add("addWebview");
        menu.getMenu().add("fundApp");
        menu.getMenu().add("testMap");
        menu.getMenu().add("测试入口");
        menu.getMenu().add("userInfoConfirm");
        menu.getMenu().add("CurBankCardList");
        menu.getMenu().add("测试deviceId");
        menu.getMenu().add("SP工具");
        menu.getMenu().add("额度升级");
        menu.getMenu().add("邦卡结果页");
        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // The title is cast to String, which holds because every item is added with a
                // String. The listener returns whatever handleMenuItem returns, and that is false
                // for every title.
                return handleMenuItem((String) item.getTitle());
            }
        });
        menu.show();
    }

    /**
     * Unknown titles fall through every branch and do nothing. "testSign" is tested in its own if
     * before the else-if chain, but it matches no later branch, so only the async test runs for
     * it.
     */
    public boolean handleMenuItem(String itemName) {
        if ("testSign".equals(itemName)) {
            // Runs off the calling thread because testSignAsync can block in wait() until the
            // signing callback fires.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    testSignAsync();
                }
            }).start();
        }
        if ("testSignSync".equals(itemName)) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    testSignSync();
                }
            }).start();
        } else if ("upload".equals(itemName)) {
            openUploadPage();
        } else if ("testCertStatus".equals(itemName)) {
            testCertStatus();
        }
        else if ("testurl".equals(itemName)) {
            showUrlInputDialog();
        } else if ("testcookieset".equals(itemName)) {
            setCookie();
        } else if ("testcookieget".equals(itemName)) {

        } else if ("queryMartActivites".equals(itemName)) {
            queryMarketActivities();
        } else if ("scanBankCard".equals(itemName)) {
            scanBankCard();
        } else if ("wechatpwd".equals(itemName)) {
            openModTradePwd(2);
        } else if ("addCookie".equals(itemName)) {
            testCookieAdd();
        } else if ("getCookie".equals(itemName)) {
            readCookie();
        } else if ("addWebview".equals(itemName)) {
            openWebView();
        } else if ("fundApp".equals(itemName)) {
            openPalmFundApp();
        } else if ("testChart".equals(itemName)) {
            CgiUrlsManager.getInstance().reqUpdateUrls(false, true, null);
        } else if ("testMap".equals(itemName)) {
            logRobotParams();
        } else if ("测试入口".equals(itemName)) {
            openHbPayTest();
        } else if ("userInfoConfirm".equals(itemName)) {
            IntentLauncher.openWebView(context,"", ParserUriZipResource.getUrlWithKey("TI_USERINFO_CONFIRM"));
        } else if ("CurBankCardList".equals(itemName)) {
            ARouter.getInstance().build("/base/AtyCertLoad").navigation();
        } else if ("测试deviceId".equals(itemName)) {
            // Sends a business warning whose text is built from fixed placeholder values rather
            // than real device ids.
            String noticeData = String.format("old=%s 替换之后的-%s", "旧的", "新的");
            DetectReporter.uploadBuzWarn(UserHelper.getCustNo(), "business_trace",
                "不合法的设备ID", noticeData);
        } else if ("SP工具".equals(itemName)) {
            IntentLauncher.startFragmentFromContext(FragDebugClearSpValue.class, context, null, 0);
        } else if ("额度升级".equals(itemName)) {
            // Opens the bind input page in upgrade mode: NavInfo(0, 9), function type 4, request
            // code 20. The card comes from getFirstCustCard and is null when no card is cached.
            NavInfo navInfo = new NavInfo(0, 9);
            Bundle bundle = new Bundle();
            bundle.putBoolean("IT_TYPE", true);
            BindInfo bean = new BindInfo();
            bean.setFuncType(4);
            bean.setNavInfo(navInfo);
            bean.setmExtParmsFucBind(false);
            bean.setCustCard(getFirstCustCard());
            bundle.putParcelable("IT_BEAN", bean);
            IntentLauncher.launchFromContext(context, AtyBindInput.class, bundle, true, 20, null);
        } else if ("邦卡结果页".equals(itemName)) {
            CustCards custCards = PiggyDataCache.getInstance().getCustCards();
            // Proceeds only when the cache holds at least one card. With no cards the entry does
            // nothing.
            if (custCards != null && custCards.getCustCards() != null && !custCards.getCustCards().isEmpty()) {
                CustCard card = custCards.getCustCards().get(0);
                TmsApi.queryBindLimitUpgrade(UserHelper.getCustNo(), card.getCustBankId(),
                    card.getBankAcct(),
                    card.getBankCode(), "", result -> {
                            // A null result or null payload ends the callback silently, so the
                            // result page opens only when an upgrade item arrives.
                            CardUpgradeItem item = result == null ? null : (CardUpgradeItem) result.mData;
                            if (item == null) {
                                return;
                            }
                            // The result page gets its data through these DataCache keys rather
                            // than the Intent, so both puts must happen before start().
                            DataCache.put("bindPaySignData", item);
                            DataCache.put("bindPaySignCard", card);
                            Intent intent = new Intent(context, AtyFrag.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("IT_FRAG_NAME",
                                FragBindResult.class.getName());
                            intent.putExtras(bundle);
                            // ViewFactory needs an Activity, resolved from the held context. The
                            // returned screen is reported to onBindReturned.
                            ViewFactory.createView().setActivity(ContextUtil.getActivity(context))
                                .setIntent(intent)
                                .setResultListener(DebugMenu::onBindReturned)
                                .start();
                    });
            }
        }
        return false;
    }

    /**
     * Ignores the request code and Intent, logs that the result page returned and reports the
     * return as handled.
     */
    private static boolean onBindReturned(int req, Intent intent) {
        LogUtils.d("pay-bind", "从结果页返回了");
        return true;
    }

    /**
     * Returns null both when nothing is cached and when the cached list is empty, so a non-null
     * result always has at least one card.
     */
    private List<CustCard> getCustCardList() {
        CustCards custCards = PiggyDataCache.getInstance().getCustCards();
        if (custCards != null && custCards.getCustCards() != null && !custCards.getCustCards()
            .isEmpty()) {
            return custCards.getCustCards();
        }
        return null;
    }

    /**
     * 获取绑定银行卡列表中的第一张
     */
    private CustCard getFirstCustCard() {
        List<CustCard> custCards = getCustCardList();
        if (custCards != null && !custCards.isEmpty()) {
            return custCards.get(0);
        }
        return null;
    }

    /**
     * Shows the bundled asset upload.html inside FragWebView, using request code 1.
     */
    private void openUploadPage() {
        Bundle bundle = new Bundle();
        bundle.putString("IT_FRAG_NAME", FragWebView.class.getName());
        bundle.putString("IT_URL", "file:///android_asset/upload.html");
        IntentLauncher.launchFromContext(context, AtyFrag.class, bundle, true,
                1, null);
    }
    /**
     * Logs the cert field with index 6 for the current hboneNo, then "--" and whether signing is
     * available. The listener passed in is empty, so only the synchronous return value is logged.
     */
    private void testCertStatus() {
        String hboneNo = XaCaller.getInstance().getHboneNo();
        LogUtils.d("QuickTest", XaCaller.getInstance()
            .getCertField(IMSSdk.mContext, hboneNo, 6, new Result.ResultListener() {
            @Override
            public void handleResult(Result result) {

            }
        }) + "--" + XaCaller.getInstance().isSignAvailable());
    }

    /**
     * 跳转到支付测试页面
     */
    private void openHbPayTest() {
        // FragHbPayTestNew is referenced without an import, so it resolves from this same package.
        NavInfo navInfo = new NavInfo(0, 0);
        Bundle bundle = new Bundle();
        bundle.putParcelable("IT_NAV_INFO", navInfo);
        bundle.putString("IT_FRAG_NAME", FragHbPayTestNew.class.getName());
        IntentLauncher.launchFromContext(context, AtyFrag.class, bundle, true, 1, null);
    }

    /**
     * Copies the shared public request parameters and adds fixed mobile and verify code values.
     * custName is put as null and the map then goes through MapRemoveNullUtil.removeNullValue
     * before it is serialized to JSON for the log.
     */
    private void logRobotParams() {
        Map<String, Object> robotBuy = new HashMap<>();
        robotBuy.putAll(RetrofitHelper.getInstance().getPublicParams());
        robotBuy.put("mobile", "123114141");
        robotBuy.put("verifyCode", "verifyCode+");
        robotBuy.put("custName", null);
        MapRemoveNullUtil.removeNullValue(robotBuy);
        LogUtils.d("robotBuy =",new JSONObject(robotBuy).toString());
    }

    /**
     * 打开比例交易调整页
     */
    private void openRatioTradeAdjust() {
        // Same launch pattern as the other pages: a NavInfo(0, 0) plus the fragment name, opened
        // in AtyFrag with request code 1.
        NavInfo navInfo = new NavInfo(0,0);
        Bundle bundle = new Bundle();
        bundle.putParcelable("IT_NAV_INFO", navInfo);
        bundle.putString("IT_FRAG_NAME",
                FragRatioTradeAdjustViewer.class.getName());
        IntentLauncher.launchFromContext(context, AtyFrag.class, bundle, true, 1, null);
    }

    /**
     * In QA mode the package checked and launched gets a ".debug" suffix, for example
     * evlavo.android.palmfund.debug. The market fallback always uses the base name.
     */
    private void openPalmFundApp() {
        String pkgName = "evlavo.android.palmfund";
        if (MarketUtils.isAppInstalled(context, GlobalParams.getInstance().isQaMode() ? pkgName + ".debug" : pkgName)) {
            MarketUtils.jumpAppB(context,
                    GlobalParams.getInstance().isQaMode() ? pkgName + ".debug" : pkgName);
        } else {
            MarketUtils.launchAppMarket(context, pkgName);
        }

    }

    /**
     * The WebView is attached to R.id.refresh_container of the current Activity, so that view must
     * exist in the shown layout or addView fails on a null parent. JavaScript is enabled before
     * the page loads.
     */
    private void openWebView() {
        WebView webview = new WebView(context);
        ViewGroup topView = ((Activity)context).findViewById(R.id.refresh_container);
        topView.addView(webview);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.loadUrl("https://www.trade.example");
    }

    private void testCookieAdd() {
        Map<String, String> cookies = new HashMap<>();
        cookies.put("dd", "ddd");
        cookies.put("cc", "ccc");
        cookies.put("cc2", "ccc");
        cookies.put("cc3", "ccc");
        cookies.put("cc4", "ccc");
        cookies.put("cc5", "ccc");
        cookies.put("cc6", "ccc");
        cookies.put("cc7", "ccc");
        cookies.put("cc8", "ccc");
        cookies.put("cc9", "ccc");
        cookies.put("cc10", "ccc");
    }

    /**
     * 修改交易密码
     *
     * @param type 修改类型，作为 NavInfo 的第二个参数
     */
    private void openModTradePwd(int type) {
        // The type becomes the second NavInfo argument. The menu passes 2 for its "wechatpwd"
        // entry.
        NavInfo navInfo = new NavInfo(0, type);
        Bundle bundle = new Bundle();
        bundle.putParcelable("IT_NAV_INFO", navInfo);
        bundle.putString("IT_FRAG_NAME",
                FragModTradePwd.class.getName());
        IntentLauncher.launchFromContext(context, AtyFrag.class, bundle, true, 1, null);
    }

    private void scanBankCard() {
        // Granted permissions lead to the scan page. Denied permissions lead to the dialog that
        // points to settings.
        PermissionHelper.requestCameraPermission(context,
                permissions -> launchBankOcrScan(permissions),
                deniedPermissions -> showCameraDialog(deniedPermissions));
    }

    /**
     * 跳转至识别界面
     */
    private void launchBankOcrScan(List<String> permissions) {
        // The permission list is not read. The scan page gets FragBindInput's OCR device code
        // under "devCode" and is opened with request code 100.
        Bundle bundle = new Bundle();
        bundle.putString("devCode", FragBindInput.OCR_DEV_CODE);
        IntentLauncher.launchFromContext(context, AtyBankOcrScan.class, bundle, true,
                100, 0);
    }

    /**
     * 显示跳转到设置页dialog
     *
     * @param deniedPermissions 被拒绝的权限
     */
    private void showCameraDialog(List<String> deniedPermissions) {

        // Needs an Activity context for the cast. The denied permission list is not used.
        TempTools.showCameraPermissDialog((Activity) context);
    }

    /**
     * Asks PackageManager which activities can handle a market details link for this app's package
     * and logs each one's package name. If none match, the loop logs nothing.
     */
    private void queryMarketActivities() {
        Uri uri = Uri.parse("market://details?id=evlavo.android.piggy");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> reInfoList = pm.queryIntentActivities(intent, 0);

        for (int j = 0; j < reInfoList.size(); j++) {
            String activities = reInfoList.get(j).activityInfo.packageName;
            LogUtils.d(activities);
        }
    }

    /**
     * The input is prefilled with the asset index.html, so confirming without editing opens that
     * page.
     */
    private void showUrlInputDialog() {
        LinearLayout linearLayout = new LinearLayout(getContext());
        final EditText ipInput = new EditText(getContext());
        ipInput.setHint("网址");
        ipInput.setText("file:///android_asset/index.html");
        linearLayout.addView(ipInput, new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT));
        new AlertDialog.Builder(getContext())
            .setView(linearLayout)
            .setTitle("请输入网址")
            .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    String url = ipInput.getText().toString();
                    // Clearing the field swaps in defaultPdfUrl, so an empty address is never
                    // passed on.
                    if (TextUtils.isEmpty(url)) {
                        url = defaultPdfUrl;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("IT_URL", url);

                    // Hands only IT_URL to the web view launcher, with request code 100.
                    IntentLauncher.openWebViewWithBundle(getContext(), bundle,
                        100);
                }
            })
            .show();
    }

    private Context getContext(){
        return context;
    }

    /**
     * signLock coordinates testSignAsync's thread with the sign callback. signDone records that
     * the callback has finished, so the waiter does not block if it finished first. signCount
     * counts completed async runs and is sent as testTimes.
     */
    private final Object signLock = new Object();
    private boolean signDone;
    int signCount = 0;

    /**
     * Builds a JSON payload with the current count, wraps it in an envelope with the public cert,
     * signs it with the user's pin through XaCaller and waits for the callback before logging the
     * outcome.
     */
    private void testSignAsync() {
        Map<String, Object> map = new HashMap<>();
        map.put("testTimes", signCount + "");
        String tradeType = new JSONObject(map).toString();
        // A one-element array lets the anonymous callback write a result that this method can read
        // after waiting.
        String[] resultDesc = new String[]{null};
        String hboneNo = XaCaller.getInstance().getHboneNo();
        GmUserCertInfo certInfo = XaCaller.getInstance().getUserCertInfo(hboneNo);
        Log.d("createGmMethodParams", "times---------->" + signCount + "-->状态" + (
            certInfo != null ? certInfo.isCertEffective() : false));

        boolean isDebug = RetrofitHelper.getInstance().isDebug();
        // The debug flag chooses between the two encryption certs. If the envelope comes back
        // empty, the plain JSON is signed instead.
        String encData = XaCaller.getInstance()
            .makeEnvelopWithPubCert(RetrofitHelper.getInstance().getContext(),
                isDebug ? XaCaller.encCert_debug : XaCaller.encCert, null,
                tradeType.getBytes());
        Log.d("createGmMethodParams", "信封---->" + encData);
        // 等待异步签名回调完成
        synchronized (signLock) {
            // The flag is reset inside the lock so a result from an earlier run cannot satisfy
            // this wait.
            signDone = false;
            if (certInfo == null) {
                Log.d("createGmMethodParams", "账户" + hboneNo + "--certInfo is null");
                // An early return here skips the signCount increment, so the next run sends the
                // same count again.
                return;
            }
            final String pin = certInfo.getPin();
            Log.d("createGmMethodParams",
                "账户" + hboneNo + "--签名pin---" + "***");
            String data = TextUtils.isEmpty(encData) ? tradeType : encData;
            final long startTime = System.currentTimeMillis();
            // The callback takes signLock before notify(). When it runs on another thread, it can
            // get the lock only after this thread releases it in wait().
            XaCaller.getInstance().sign(IMSSdk.mContext, hboneNo, pin, data, new Result.ResultListener() {
                @Override
                public void handleResult(Result result) {
                    Log.d("createGmMethodParams",
                        "签名耗时 =" + (System.currentTimeMillis() - startTime) + "结果" +
                            result.getResultID() + "--\n" + result.getResultDesc());
                    // Only result id "000000" keeps the description. Any other id leaves null,
                    // which is what gets logged.
                    if (TextUtils.equals("000000", result.getResultID())) {
                        resultDesc[0] = result.getResultDesc();
                    } else {
                        resultDesc[0] = null;
                    }
                    signDone = true;
                    synchronized (signLock) {
                        signLock.notify();
                    }
                }
            });

            try {
                // If the callback already set the flag, the wait is skipped. If the thread is
                // interrupted, the stack trace is printed and the method goes on with whatever
                // resultDesc holds.
                if (!signDone) signLock.wait();
            } catch (InterruptedException e1) {
                e1.printStackTrace();
            }
        }
        Log.d("createGmMethodParams", "result--" + signCount + "-->" + resultDesc[0]);
        signCount++;
    }

    /**
     * Uses the same payload and envelope steps as the async test, but testTimes is fixed to "1"
     * and SignManager.signSync blocks this thread until the result returns. That is why the caller
     * runs it on a new thread.
     */
    private void testSignSync() {
        Map<String, Object> map = new HashMap<>();
        map.put("testTimes", "1");
        String tradeType = new JSONObject(map).toString();
        String hboneNo = XaCaller.getInstance().getHboneNo();
        GmUserCertInfo certInfo = XaCaller.getInstance().getUserCertInfo(hboneNo);
        boolean isDebug = RetrofitHelper.getInstance().isDebug();
        String encData = XaCaller.getInstance()
                .makeEnvelopWithPubCert(RetrofitHelper.getInstance().getContext(),
                        isDebug ? XaCaller.encCert_debug : XaCaller.encCert, null,
                        tradeType.getBytes());
        Log.d("createGmMethodParams", "信封---->" + encData);
        if (certInfo == null) {
            Log.d("createGmMethodParams", "账户" + hboneNo + "--certInfo is null");
            return;
        }
        final String pin = certInfo.getPin();
        Log.d("createGmMethodParams",
                "账户" + hboneNo + "--签名pin---" + "***");
        String data = TextUtils.isEmpty(encData) ? tradeType : encData;
        final long startTime = System.currentTimeMillis();
        SignManager manager = new SignManager(IMSSdk.mContext);
        // The pin comes from the cached cert info. The data string is converted with the platform
        // default charset before signing.
        Result result = manager.signSync(hboneNo, pin, data.getBytes(), 1);

        Log.d("createGmMethodParams", "同步" + result.getResultID() + "--->" + (System.currentTimeMillis() - startTime));
        Log.d("createGmMethodParams", "同步" + result.getResultDesc());
    }

    /**
     * 证书账号注册
     */
    private void requestSignUp() {
        // Sends custNo, the SDK device identifier and the token from the public parameters as
        // key/value pairs after the callback argument, and hands the reply to handleSignUpResult.
        String custNo = UserHelper.getCustNo();
        HttpCaller.getInstance()
                .requestTrade("TMS_GM_MAUTH_USER_SIGNUP", XaInfo.class, false, null, 0,
                        result -> handleSignUpResult(result), "custNo", custNo,
                        "certIMEI", IMSSdk.deviceIdentifier(), "tokenId",
                        RetrofitHelper.getInstance().getPublicParams().get("token"));
    }

    /**
     * 处理证书账号注册结果
     */
    private static void handleSignUpResult(ReqResult<ReqNetOpt>result) {
        // Result codes "000000" and "RS0047" need no action. "RS0140" uploads a log, shows a popup
        // and downgrades with that code. Any other code uploads a log and downgrades with null.
        if (result.isSuccess()) {
            // The payload is cast straight to XaInfo, matching the class passed to requestTrade.
            XaInfo xaInfo = (XaInfo) result.mData;
            if (StrUtils.equals("000000", xaInfo.getResultCode())) {
                // 成功，无需处理
            } else if (StrUtils.equals("RS0047", xaInfo.getResultCode())) {
                // 无需处理
            } else if (StrUtils.equals("RS0140", xaInfo.getResultCode())) {
                // 证书被冻结：上报日志并提示
                GuomiCertHelper.uploadGmLog(GM_ERROR.mAuth_register.name(),
                        GM_ERROR.mAuth_register.getDetail()
                                + xaInfo.getResultCode() + "--记录="+System.currentTimeMillis());
                LogUtils.popDebug("您的安全证书存在异常，已被冻结，请5分钟后重新登录账户即可。");
                GuomiCertHelper.downgradeSafe(GM_ERROR.mAuth_register, "RS0140");
            } else {
                // 其他失败：上报日志并降级
                GuomiCertHelper.uploadGmLog(GM_ERROR.mAuth_register.name(),
                        GM_ERROR.mAuth_register.getDetail()
                                + xaInfo.getResultCode() + "--记录="+System.currentTimeMillis());
                GuomiCertHelper.downgradeSafe(GM_ERROR.mAuth_register, null);
            }
        } else {
            // A failed request skips the log upload and passes the detail text plus the error's
            // text to downgradeSafe instead of a result code.
            GuomiCertHelper.downgradeSafe(GM_ERROR.mAuth_register,
                    GM_ERROR.mAuth_register.getDetail()
                            + result.mErr.toString()+"--记录="+System.currentTimeMillis());
            LogUtils.d("XaCaller",
                    "AtyCertLoad--TMS_GM_MAUTH_USER_SIGNUP---->异常处理");
        }
    }

    private void readCookie() {
    }

    private void setCookie() {
    }
}
