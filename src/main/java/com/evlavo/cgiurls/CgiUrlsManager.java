/*
 * Keeps one process-wide URL configuration bean, fetches updates from the network, and falls back
 * to a cached copy or the bundled "cgi_urls" asset. reqUpdateUrls picks an environment name and a
 * last update time, then requestUrls calls PiggyApiRequests.cgiConfig. A result returned directly
 * is handled on the calling thread, while a callback result goes through updateUrlsAsync to an io
 * thread. applyNetUrls either replaces the bean or merges the network URL map and global maps into
 * it. cacheUrls then stores it in the object cache and prefs, and writeUrlsFile also persists it
 * through CgiUrlsCache.writeBean.
 */
package com.evlavo.cgiurls;

import android.content.Intent;
import android.text.TextUtils;

import androidx.core.util.Consumer;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.GsonUtils;
import com.evlavo.android.hbcgi.urls.CgiUrls;
import com.evlavo.android.hbcgi.urls.CgiUrlsCache;
import com.evlavo.android.hbcgi.urls.entity.CgiUrlsBean;
import com.evlavo.android.hbcgi.urls.entity.GlobalBean;
import com.evlavo.android.hbcgi.urls.entity.HostType;
import com.evlavo.android.hbcgi.urls.io.StreamUtils2;
import com.evlavo.config.AppConfig;
import com.evlavo.fund.logupload.CrashLogReporter;
import com.evlavo.fund.net.XaCaller;
import com.evlavo.fund.net.entity.common.normal.CommonDto;
import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.fund.net.interfaces.IReqNetFinished;
import com.evlavo.lib.compont.GlobalApp;
import com.evlavo.lib.utils.LogUtils;
import com.evlavo.piggy.data.PiggyApiRequests;
import com.evlavo.piggy.data.UserHelper;
import com.evlavo.piggy.frag.acctnew.AccountStatus;

import io.reactivex.Completable;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.io.InputStream;
import java.util.Map;

public class CgiUrlsManager {
    /**
     * Lazily created shared instance; volatile so a fully built object is seen across threads.
     */
    private volatile static CgiUrlsManager instance;
    /**
     * Current configuration shared by every method here. It is replaced whole or mutated in place
     * by the merges, and stays null until loadLocalUrls or a network apply sets it.
     */
    private CgiUrlsBean urlsBean;

    private CgiUrlsManager() {
    }

    public static CgiUrlsManager getInstance() {
        if (instance == null) {
            synchronized (CgiUrlsManager.class) {
                instance = new CgiUrlsManager();
            }
        }
        return instance;
    }

    /** 更新网络的新配置 */
    public void reqUpdateUrls(boolean isGmUser, boolean fromNet, Consumer run) {
        // isGmUser only counts together with gmgray. fromNet decides whether a callback is passed,
        // and run is told the outcome only when cgiConfig returns a result directly.
        LogUtils.d("XaCaller", "reqUpdateUrls =isGmGray " + isGmUser + "---XaCaller." + "initialization =" + XaCaller.initialization + "-----------222222");
        String lastUpdateTime = null;
        // When the force-net flag is set, lastUpdateTime stays null, so the request leaves out the
        // last update time.
        if (!GlobalApp.getApp().getsF().getBoolean("SF_GRAY_FUNC_FOR_CGI_URLS_FORCE_NET", false)) {
            lastUpdateTime = CgiUrls.getLastUpdateTime();
        }

        // A pending encryption-type change also clears lastUpdateTime. The flag is reset at once,
        // so only this request drops the time.
        if (CgiUrlsCache.getInstance().getPrefs().getBoolean("cgi_urls_encry_type_change", false)) {
            lastUpdateTime = null;
            CgiUrlsCache.getInstance().getPrefs().edit().putBoolean("cgi_urls_encry_type_change", false).apply();
        }
        // gmgray is the login state; once a user state string exists it also requires the
        // certified-or-opened state. For example, logged in with a non-empty, uncertified state
        // gives false.
        boolean gmgray = UserHelper.isLoggedIn();
        if (!TextUtils.isEmpty(AccountStatus.getUserState())) {
            gmgray = UserHelper.isLoggedIn() && AccountStatus.isStateCertifiedOrOpened();
        }
        String urlEnv;
        // Non-debug, non-test builds: release and beta use "gmcom" or "com", and other build types
        // read "cgi_urls_env" with "uat" as the default. Debug or test builds read the same pref,
        // defaulting to "gmqa" or "qa". For example, debug with isGmUser true but gmgray false
        // defaults to "qa".
        if (!TextUtils.equals("debug", AppConfig.getBuildType()) && !AppConfig.isHbTestBuild())  {
            // release、beta 默认是正式环境
            if (TextUtils.equals("release", AppConfig.getBuildType()) || TextUtils.equals("beta", AppConfig.getBuildType())) {
                urlEnv = isGmUser&&gmgray ? "gmcom" : "com";
            } else {
                urlEnv = CgiUrlsCache.getInstance().getPrefs().getString("cgi_urls_env", "uat");
            }

        } else {
            String defaultEnv =  isGmUser&&gmgray ? "gmqa" : "qa";
            urlEnv = CgiUrlsCache.getInstance().getPrefs().getString("cgi_urls_env", defaultEnv);
        }

        IReqNetFinished iReqNetFinished;
        // The callback never calls run. An empty body loads local URLs and is reported, and a
        // failed request loads local URLs and broadcasts the update.
        if (fromNet) {
            iReqNetFinished = new IReqNetFinished() {
                @Override
                public void onReqNetFinished(ReqResult<ReqNetOpt> result) {
                    if (result.isSuccess() && result.mData != null) {
                        CommonDto commonDto = (CommonDto) result.mData;
                        if (TextUtils.isEmpty(commonDto.getbody())) {
                            loadLocalUrls("getbody is null");
                            CrashLogReporter.getInstance().reportLogInfo(null, "cgi_urls_error",
                                    "cgi_urls获取配置异常", "getbody is null");
                        } else {
                            updateUrlsAsync(commonDto.getbody());
                        }
                    } else {
                        loadLocalUrls("cgi_urls request from net error:" + result.mErr.getMessage());
                        LocalBroadcastManager.getInstance(GlobalApp.getApp()).sendBroadcast(new Intent("com.cgiUrl.update"));
                    }
                }
            };
        } else {
            iReqNetFinished = null;
        }
        requestUrls(urlEnv, lastUpdateTime, iReqNetFinished, run);
    }

    /**
     * When cgiConfig returns null, nothing more happens here and run is not called; any work is
     * left to the callback.
     */
    private void requestUrls(String urlEnv, String lastUpdateTime, IReqNetFinished iReqNetFinished, Consumer run) {
        ReqResult reqResult = PiggyApiRequests.cgiConfig(urlEnv, lastUpdateTime, 0, iReqNetFinished);
        if (reqResult!=null) {
            if (reqResult.isSuccess() && reqResult.mData != null) {
                CommonDto commonDto = (CommonDto) reqResult.mData;
                if (TextUtils.isEmpty(commonDto.getbody())) {
                    loadLocalUrls("getbody is null");
                } else {
                    applyNetUrls(commonDto.getbody());
                }
                // run gets true even when the body was empty and only local URLs were loaded.
                run.accept(true);
            } else {
                // run is told of the failure before the local fallback and broadcast happen.
                run.accept(false);
                loadLocalUrls("cgi_urls request from net error:" + reqResult.mErr.getMessage());
                LocalBroadcastManager.getInstance(GlobalApp.getApp()).sendBroadcast(new Intent("com.cgiUrl.update"));
            }
        }
    }


    /**
     * Exceptions thrown inside the action reach the error consumer given to subscribe(). The catch
     * only covers failures while setting up the chain.
     */
    public void updateUrlsAsync(String json) {
        try {
            // applyNetUrls runs on the io scheduler, so this method returns before the
            // configuration changes. The completion action is intentionally empty.
            Completable.fromAction(new Action() {
                @Override
                public void run() throws Exception {
                    applyNetUrls(json);
                }
            }).subscribeOn(Schedulers.io()).subscribe(new Action() {
                @Override
                public void run() throws Exception {
                }
            }, new io.reactivex.functions.Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    throwable.printStackTrace();
                    CrashLogReporter.getInstance().reportLogInfo(null, "cgi_urls_error",
                            "cgi_urls获取配置异常", "cgi_urls rxjava exception");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            CrashLogReporter.getInstance().reportLogInfo(null, "cgi_urls_error",
                    "cgi_urls获取配置异常", "cgi_urls rxjava exception");
        }
    }

    /** 应用网络更新的url配置。 */
    private void applyNetUrls(String json) {
        // Force-net mode accepts the network bean only with a non-empty url map and a non-null
        // global. Otherwise urlsBean is left as it was and nothing is loaded locally, but the
        // broadcast below is still sent.
        boolean isForceNetUrls = GlobalApp.getApp().getsF().getBoolean("SF_GRAY_FUNC_FOR_CGI_URLS_FORCE_NET", false);
        if (isForceNetUrls) { // 这个是不走本地配置
            CgiUrlsBean netBean = GsonUtils.toObj(json, CgiUrlsBean.class);
            if (netBean != null && netBean.getUrls() != null && netBean.getUrls().size() > 0 && netBean.getGlobal() != null) {
                urlsBean = netBean;
                writeUrlsFile();
            }
        } else {
            CgiUrlsBean netBean = GsonUtils.toObj(json, CgiUrlsBean.class);
            // Because && binds tighter than ||, the data counts as empty only when the bean is
            // null, or when it has no urls and no global. A bean with only a global, for example,
            // goes on to the merge branch.
            if (netBean == null || (netBean.getUrls() == null || netBean.getUrls().size() == 0) && netBean.getGlobal() == null) {
                loadLocalUrls("nornal update data, net data is empty");
            } else {
                // Loading local first means the merge starts from the cached or asset
                // configuration.
                loadLocalUrls("nornal update data, net data is not empty");

                // urlsBean is still null only if both the object cache and the asset failed, so
                // the network bean is taken whole and the event is reported.
                if (urlsBean == null) {
                    urlsBean = netBean;
                    writeUrlsFile();
                    CrashLogReporter.getInstance().reportLogInfo(null, "cgi_urls_error",
                            "cgi_urls获取配置异常", "cgi_urls read assets file exception,mCgiFileBody urls size="
                                    + (urlsBean.getUrls() != null ? urlsBean.getUrls().size() : 0));
                } else {
                    // Both merges are separate statements, so the global merge runs even when the
                    // url merge changes something. When neither reports a change, the bean is only
                    // re-cached and the file is not written.
                    boolean isUrlMapUpdated = mergeUrls(netBean);
                    boolean isGlobalUpdated = mergeGlobal(netBean);
                    if (!isUrlMapUpdated && !isGlobalUpdated) {
                        cacheUrls();
                    } else {
                        updateNewestTime(netBean);
                        writeUrlsFile();
                    }
                }
            }
        }

        // Sent after every branch of this method, so listeners can reread the configuration.
        LocalBroadcastManager.getInstance(GlobalApp.getApp()).sendBroadcast(new Intent("com.cgiUrl.update"));
    }

    /**
     * The object cache wins when present, and the asset is read only when the result still has no
     * urls. tip is reported only on that asset path. A null cache entry keeps whatever urlsBean
     * already held.
     */
    public void loadLocalUrls(String tip) {
        Object o = CgiUrlsCache.getInstance().getObjectCache().get("KEY_MAP_URLS_CONFIGURE");
        if (o != null) {
            urlsBean = (CgiUrlsBean) o;
        }
        if (urlsBean == null || urlsBean.getUrls() == null || urlsBean.getUrls().size() == 0) {
            try {
                // If reading or parsing throws, the exception is printed and urlsBean keeps its
                // earlier value.
                InputStream in = GlobalApp.getApp().getResources().getAssets().open("cgi_urls");
                String jsonStr = StreamUtils2.readToString(in);
                urlsBean = GsonUtils.toObj(jsonStr, CgiUrlsBean.class);
                cacheUrls();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!TextUtils.isEmpty(tip)) {
                CrashLogReporter.getInstance().reportLogInfo(null, "cgi_urls_error",
                        "cgi_urls获取配置异常",
                        tip + " size=" + (urlsBean != null && urlsBean.getUrls() != null ? urlsBean.getUrls().size() : 0));
            }
        }
    }

    /** 写入文件 */
    private void writeUrlsFile() {
        // Caching comes first, so the object cache and the time pref are updated even when the
        // file write fails.
        cacheUrls();
        if (urlsBean != null) {
            try {
                CgiUrlsCache.writeBean(urlsBean);
            } catch (Exception e) {
                e.printStackTrace();
                CrashLogReporter.getInstance().reportLogInfo(null, "cgi_urls_error",
                        "cgi_urls获取配置异常", "cgi_urls write target file exception:"
                                + e.getMessage() + ", mCgiFileBody urls size=" + (urlsBean.getUrls() == null ? 0 : urlsBean.getUrls().size()));
            }
        }
    }

    /** 缓存到内存中 */
    private void cacheUrls() {
        if (urlsBean != null) {
            // 对内存中的global应用合并，包括本地覆盖的地址
            mergeGlobal(urlsBean);
            String newestTime = urlsBean.getNewestTime();
            if (!TextUtils.isEmpty(newestTime)) {
                // An empty newestTime leaves the previously stored time in place.
                CgiUrlsCache.getInstance().getPrefs().edit().putString("SF_LAST_URL_UPDATE_TIME", newestTime).apply();
            }
            // Same key that loadLocalUrls reads back.
            CgiUrlsCache.getInstance().getObjectCache().put("KEY_MAP_URLS_CONFIGURE", urlsBean);
            LogUtils.d("cgi_urls", "内存结果的时间: " + urlsBean.getNewestTime() + ", 内存结果的数据map大小: " + (urlsBean.getUrls() == null ? 0 : urlsBean.getUrls().size()));
        }
    }

    /** 更新 newestTime */
    private void updateNewestTime(CgiUrlsBean netBean) {
        // The network time is copied as is; an empty one is later skipped by cacheUrls.
        if (netBean != null && urlsBean != null) {
            String newestTime = netBean.getNewestTime();
            urlsBean.setNewestTime(newestTime);
        }
    }

    /**
     * 合并化global下的节点数据
     */
    private boolean mergeGlobal(CgiUrlsBean netBean) {
        // Returns true whenever the network bean has a global, even if all its maps are empty. For
        // each map, a null memory map adopts the network map object, otherwise putAll lets network
        // keys win while memory-only keys stay. For example, memory {a:1,b:2} plus network {b:3}
        // gives {a:1,b:3}.
        if (netBean == null || urlsBean == null || netBean.getGlobal() == null) {
            return false;
        }
        GlobalBean netGlobal = netBean.getGlobal();
        // When the in-memory bean has no global yet, an empty one is created to merge into.
        GlobalBean global = urlsBean.getGlobal();
        if (global == null) {
            global = new GlobalBean();
            urlsBean.setGlobal(global);
        }

        // 1、host_address_name 进行合并
        Map<String, String> host_address_name = netGlobal.getHost_address_name();
        if (host_address_name != null && !host_address_name.isEmpty()) {
            if (global.getHost_address_name() == null) {
                global.setHost_address_name(host_address_name);
            } else {
                global.getHost_address_name().putAll(host_address_name);
            }
        }

        // 2、host_type 进行合并
        Map<String, HostType> host_type = netGlobal.getHost_type();
        if (host_type != null && !host_type.isEmpty()) {
            if (global.getHost_type() == null) {
                global.setHost_type(host_type);
            } else {
                global.getHost_type().putAll(host_type);
            }
        }

        // 3、host_address 进行合并，非测试包先应用本地SP中的临时地址
        Map<String, String> host_address = netGlobal.getHost_address();
        // Overrides are written into the network map itself before it is merged, and are skipped
        // on test builds.
        if (!AppConfig.isHbTestBuild()) {
            applyLocalOverrides(host_address);
        }
        if (host_address != null && !host_address.isEmpty()) {
            if (global.getHost_address() == null) {
                global.setHost_address(host_address);
            } else {
                global.getHost_address().putAll(host_address);
            }
        }

        // 4、spname 进行合并
        Map<String, String> spname = netGlobal.getSpname();
        if (spname != null && !spname.isEmpty()) {
            if (global.getSpname() == null) {
                global.setSpname(spname);
            } else {
                global.getSpname().putAll(spname);
            }
        }
        return true;
    }

    /**
     * Network entries overwrite by key, and a null or empty memory map is replaced by the network
     * map object. Returns true only when the network bean had urls.
     */
    private boolean mergeUrls(CgiUrlsBean netBean) {
        if (netBean == null || urlsBean == null) {
            return false;
        }

        Map<String, CgiUrlsBean.UrlsBean> netUrls = netBean.getUrls();
        if (netUrls != null && !netUrls.isEmpty()) {
            Map<String, CgiUrlsBean.UrlsBean> map = urlsBean.getUrls();
            if (map != null && !map.isEmpty()) {
                // 内存urlsBean已经有urls数据，逐条覆盖
                for (Map.Entry<String, CgiUrlsBean.UrlsBean> entry : netUrls.entrySet()) {
                    map.put(entry.getKey(), entry.getValue());
                }
            } else {
                urlsBean.setUrls(netUrls);
            }
            return true;
        } else {
            return false;
        }
    }

    /** 使用本地SP存储的临时地址 */
    private static void applyLocalOverrides(Map<String, String> address) {
        // Runs only when CgiUrlsCache reports local override mode. Each address key with a
        // non-empty pref under the same name gets that pref value.
        if (CgiUrlsCache.getInstance().isLocalOverride() && address != null && address.size() > 0) {
            for (Map.Entry<String, String> entry : address.entrySet()) {
                String key = entry.getKey();
                String temAddress = CgiUrlsCache.getInstance().getPrefs().getString(key, null);
                if (!TextUtils.isEmpty(temAddress)) {
                    address.put(key, temAddress);
                }
            }
        }
    }

}
