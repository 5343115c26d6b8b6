/*
 * Keeps one shared CgiUrlsBean of CGI URLs and global host settings, updated from the network and
 * backed by a cached or bundled copy. updateCgiUrls sends the request, and its callback passes a
 * non-empty body to applyNetData or falls back on failure. When the force flag in preferences is
 * set, net data replaces the local copy whole. Otherwise the local copy is reloaded first and the
 * net URLs and global block are merged into it. Results go to H5FileHelper's data map and
 * preferences, and are written to file when saved.
 */
package com.evlavo.urls;

import android.text.TextUtils;

import com.google.gson.GsonUtils;
import com.evlavo.env.AppEnv;
import com.evlavo.fund.net.entity.common.normal.CommonDto;
import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.fund.net.interfaces.IReqNetFinished;
import com.evlavo.h5.H5FileHelper;
import com.evlavo.h5.cgiconfig.CgiFileHelper;
import com.evlavo.h5.cgiconfig.CgiRequestMgr;
import com.evlavo.h5.entity.CgiUrlsBean;
import com.evlavo.h5.entity.GlobalBean;
import com.evlavo.h5.utils.StreamUtils;
import com.evlavo.lib.compont.GlobalApp;
import com.evlavo.lib.utils.LogUtils;
import com.evlavo.piggy.req.PiggyReqBuilder;

import io.reactivex.e.a_2;
import io.reactivex.k.b_2;
import io.reactivex.s;

import java.util.Map;

/**
 * <p>Description: 更新 Urls 的服务, </p>
 * <p>Title: UpdateCgiUrlsService</p>
 */
public class UpdateCgiUrlsService {
    /**
     * volatile lets the double-checked lock in getInstance hand a fully built instance to other
     * threads.
     */
    private static volatile UpdateCgiUrlsService instance;

    /**
     * Current configuration that every method reads or replaces; it stays null until a fallback
     * load, a net result or the memory cache fills it.
     */
    private CgiUrlsBean cgiUrls;


    /**
     * The first check skips the lock once the instance exists; the second check, inside the lock,
     * stops two racing threads from each creating one.
     */
    public static UpdateCgiUrlsService getInstance() {
        if (instance == null) {
            synchronized (UpdateCgiUrlsService.class) {
                if (instance == null) {
                    instance = new UpdateCgiUrlsService();
                }
            }
        }
        return instance;
    }


    private UpdateCgiUrlsService() {
    }

    public void updateCgiUrls() {

        // Test builds send "qa" and all others send "com", as the first request argument.
        String isProduct = AppEnv.isTestEnv() ?
            "qa" : "com";

        //根据上次更新最新的时间, 来看是否需要更新
        String lastUpdateNewestTime = null;
        //如果有更新全量的标记, 就不需要更新最新时间了
        if (!GlobalApp.getApp().getsF().getBoolean("SF_GRAY_FUNC_FOR_CGI_URLS_FORCE_NET", false)) {
            // Without the force flag the request carries the last newest time; with the flag set
            // it is sent as null.
            lastUpdateNewestTime = CgiRequestMgr.getLastNewestTime();
        }

        PiggyReqBuilder.reqCgiUrls(isProduct, lastUpdateNewestTime, 0, new IReqNetFinished() {
            @Override
            public void onReqNetFinished(ReqResult<ReqNetOpt> result) {
                // A failed request, missing data or an empty body all end in loadFallbackUrls, so
                // cgiUrls still gets a value from the cache or the asset.
                if (result.isSuccess() && result.mData != null) {
                    CommonDto commonDto = (CommonDto) result.mData;
                    if (TextUtils.isEmpty(commonDto.getbody())) {
                        loadFallbackUrls("getbody is null");
                    } else {
                        applyNetData(commonDto.getbody());
                    }
                } else {
                    loadFallbackUrls("request is failed");
                }
            }
        });
    }

    private void applyNetData(final String netData) {
        try {
            s.a(new a_2() {
                @Override
                public void a() throws Exception {
                    // 如果有全量更新标记, 直接使用网络数据
                    if (GlobalApp.getApp().getsF().getBoolean("SF_GRAY_FUNC_FOR_CGI_URLS_FORCE_NET", false)) {
                        CgiUrlsBean netCgiUrls = GsonUtils.toObj(netData, CgiUrlsBean.class);

                        // Data counts as empty when it fails to parse or has neither URLs nor a
                        // global block; a global block on its own is enough to accept it.
                        if (netCgiUrls == null || (
                            (netCgiUrls.getUrls() == null || netCgiUrls.getUrls().size() == 0) &&
                                netCgiUrls.getGlobal() == null)) {

                            loadFallbackUrls("gray full update data, net data is empty");
                        } else {

                            // In forced mode the net bean replaces the local copy whole, with no
                            // merge and no fallback load first.
                            cgiUrls = netCgiUrls;

                            // 如果有了新的数据, 需要保存文件中的数据
                            saveUrls();
                        }
                    } else {
                        CgiUrlsBean netCgiUrls = GsonUtils.toObj(netData, CgiUrlsBean.class);

                        if (netCgiUrls == null || (
                            (netCgiUrls.getUrls() == null || netCgiUrls.getUrls().size() == 0) &&
                                netCgiUrls.getGlobal() == null)) {

                            loadFallbackUrls("nornal update data, net data is empty");

                        } else {
                            // This reloads cgiUrls from the data map, or from the cgi_urls asset
                            // when that has no URLs, so the merge below builds on the last known
                            // copy.
                            loadFallbackUrls("nornal update data, net data is not empty");

                            // cgiUrls can still be null here if the asset could not be read, and
                            // then the net bean is taken as it is.
                            if (cgiUrls == null) {
                                cgiUrls = netCgiUrls;

                                // 如果有了新的数据, 需要保存文件中的数据
                                saveUrls();
                            } else {

                                //合并 Url 的数据
                                boolean isChangeUrls = mergeUrls(netCgiUrls);

                                //合并 global of map
                                boolean isChangeGlobal = mergeGlobal(netCgiUrls);

                                // 如果有了新的数据, 需要保存文件中的数据
                                if (isChangeUrls || isChangeGlobal) {

                                    //应用最新的时间挫
                                    applyNewestTime(netCgiUrls);

                                    saveUrls();
                                } else {
                                    cacheUrlsInMemory();
                                }
                            }
                        }
                    }

                }
            }).b(b_2.b())
                .p();
        } catch (Exception e) {
            // Exceptions reaching this catch are only printed, and cgiUrls keeps whatever value it
            // had.
            e.printStackTrace();
        }
    }


    /**
     * Takes the bean stored under KEY_MAP_URLS_CONFIGURE when present; a missing entry keeps the
     * current cgiUrls. If that leaves no URLs, it parses the cgi_urls asset and caches the result.
     */
    private void loadFallbackUrls(String reason) {
        //先从缓存中读取cgi配置
        Object mapInfo = H5FileHelper.getInstance().getDataMap().get("KEY_MAP_URLS_CONFIGURE");
        if (mapInfo != null) {
            // The cast relies on cacheUrlsInMemory, which stores a CgiUrlsBean under this key.
            cgiUrls = (CgiUrlsBean) mapInfo;
        }

        // 缓存中如果没有就从assets中读取cgi配置
        if (cgiUrls == null
            || cgiUrls.getUrls() == null
            || cgiUrls.getUrls().size() == 0) {
            try {
                String cgiUrlsString =
                    StreamUtils.toStringOnlyOneLine(GlobalApp.getApp().
                        getResources()
                        .getAssets()
                        .open("cgi_urls"));

                // An exception from opening or reading the asset is printed, and cacheUrlsInMemory
                // is skipped.
                cgiUrls = GsonUtils.toObj(cgiUrlsString, CgiUrlsBean.class);
                cacheUrlsInMemory();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Memory comes first and then the file. A failed write is only printed, so the memory copy
     * stays current even if the disk copy does not.
     */
    private void saveUrls() {
        // 先缓存到内存中，提高再次读取的速度
        cacheUrlsInMemory();

        if (cgiUrls != null) {
            try {
                CgiFileHelper.writeFile(cgiUrls);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Merging the bean with itself changes nothing, except that when H5FileHelper reports debug,
     * host values are swapped for ones stored in preferences.
     */
    private void cacheUrlsInMemory() {
        if (cgiUrls != null) {

            // 合并到Map中
            mergeGlobal(cgiUrls);

            // 设置最新的时间标记
            String newestTime = cgiUrls.getNewestTime();
            if (!TextUtils.isEmpty(newestTime)) {

                // An empty newest time leaves the earlier preference value in place.
                H5FileHelper.getInstance().getsF().edit().putString("SF_LAST_URL_UPDATE_TIME", cgiUrls.getNewestTime()).apply();
            }

            H5FileHelper.getInstance().getDataMap().put("KEY_MAP_URLS_CONFIGURE", cgiUrls);

            LogUtils.d("cgi_urls", "内存结果的时间: " + cgiUrls.getNewestTime() + ", " +
                "内存结果的数据map大小: "
                + (cgiUrls.getUrls() == null ?
                0 : cgiUrls.getUrls().size()));
        }
    }

    /**
     * Copies the net newest time even if it is null or empty; cacheUrlsInMemory then skips saving
     * an empty one.
     */
    private void applyNewestTime(CgiUrlsBean netCgiUrls) {
        if (netCgiUrls != null && cgiUrls != null) {
            final String newestTime = netCgiUrls.getNewestTime();
            cgiUrls.setNewestTime(newestTime);
        }
    }


    /**
     * Each net field replaces the local one whole, and only when it is present and non-empty.
     * Returns true whenever a net global block exists, even if no field was set. A missing local
     * global block is replaced by the net one.
     */
    private boolean mergeGlobal(CgiUrlsBean netCgiUrls) {
        if (netCgiUrls != null && cgiUrls != null && netCgiUrls.getGlobal() != null) {
            GlobalBean netGlobal = netCgiUrls.getGlobal();

            GlobalBean localGlobal = cgiUrls.getGlobal();
            if (localGlobal == null) {
                // The net host map is altered in place and the net block is adopted as it is, so
                // the local copy shares the net maps.
                overrideHostsFromPrefs(netGlobal.getHost());
                cgiUrls.setGlobal(netGlobal);
                return true;
            }

            Map<String, String> netHost = netGlobal.getHost();
            // A missing or empty net map leaves the local one untouched; for example, a net host
            // of {} keeps the local hosts.
            if (netHost != null && !netHost.isEmpty()) {

                overrideHostsFromPrefs(netHost);

                localGlobal.setHost(netHost);
            }

            Map<String, String> netHostname = netGlobal.getHostname();
            if (netHostname != null && !netHostname.isEmpty()) {

                localGlobal.setHostname(netHostname);
            }

            // getversion only needs to be non-null to replace the local one whole.
            GlobalBean.Getversion netGetversion = netGlobal.getGetversion();
            if (netGetversion != null) {

                localGlobal.setGetversion(netGetversion);
            }

            return true;
        }
        return false;
    }


    /**
     * Returns true whenever the net map is non-empty, even if every value already matches, and
     * false when it is missing or empty. Example: with local {a: A1} and net {a: A2, b: B}, A1
     * keeps its object but takes A2's five fields, B is inserted under b, and the result is true.
     */
    private boolean mergeUrls(CgiUrlsBean netCgiUrls) {
        if (netCgiUrls != null && cgiUrls != null) {

            Map<String, CgiUrlsBean.UrlsBean> mapNetUrls = netCgiUrls.getUrls();
            // 把数据合并到 cgiUrls 中
            if (mapNetUrls != null && !mapNetUrls.isEmpty()) {
                Map<String, CgiUrlsBean.UrlsBean> mapLocUrls = cgiUrls.getUrls();

                // A missing or empty local map is replaced by the net map object itself, not
                // copied entry by entry.
                if (mapLocUrls == null || mapLocUrls.isEmpty()) {
                    cgiUrls.setUrls(mapNetUrls);
                    return true;
                }

                for (Map.Entry<String, CgiUrlsBean.UrlsBean> entry : mapNetUrls.entrySet()) {
                    String key = entry.getKey();
                    CgiUrlsBean.UrlsBean netUrlsBean = entry.getValue();

                    if (mapLocUrls.containsKey(key)) {

                        CgiUrlsBean.UrlsBean urlsBean = mapLocUrls.get(key);

                        //不处理
                        if (urlsBean == null) {
                            // A key that is present with a null value is skipped, so that entry is
                            // never filled from the net.
                            continue;
                        }

                        // Copying field by field keeps the local bean object and overwrites all
                        // five fields with the net values, including null ones.
                        urlsBean.setH5islocal(netUrlsBean.getH5islocal());
                        urlsBean.setH5path(netUrlsBean.getH5path());
                        urlsBean.setPath(netUrlsBean.getPath());
                        urlsBean.setHost(netUrlsBean.getHost());
                        urlsBean.setVer(netUrlsBean.getVer());
                    } else {
                        // 如果原来没有这个数据, 就直接把数据放到Map中
                        mapLocUrls.put(key, netUrlsBean);
                    }
                }

                return true;
            }
        }
        return false;
    }

    /**
     * 优先从Sf中读取dev Host
     */
    private static void overrideHostsFromPrefs(Map<String, String> hosts) {
        // Only when H5FileHelper reports debug: each host key is looked up in H5FileHelper's
        // preferences, and a non-empty stored value replaces the map value. For example, {"api":
        // "x"} with a stored api of "y" becomes {"api": "y"}.
        if (H5FileHelper.getInstance().isDebug()) {
            if (hosts != null && hosts.size() > 0) {
                for (Map.Entry<String, String> entry : hosts.entrySet()) {
                    final String key = entry.getKey();
                    final String sfHost = H5FileHelper.getInstance().getsF().getString(key, null);
                    if (!TextUtils.isEmpty(sfHost)) {
                        hosts.put(key, sfHost);
                    }
                }
            }
        }
    }
}
