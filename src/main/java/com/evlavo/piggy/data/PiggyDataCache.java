/*
 * Caches app data in two tiers: a ConcurrentHashMap in memory and one JSON file per key, prefixed
 * cache_, in the app cache directory. readCacheFile returns a memory entry if present, otherwise
 * parses the file with the type resolveCacheType maps to the key; typed getters cast that result
 * and store it back in memory. JSON writes reach disk on an RxJava io thread, then reload the
 * memory entry, while putMemoryCache touches memory only. User info is also published through a
 * LiveData, and the clear methods remove memory, disk or both.
 */
package com.evlavo.piggy.data;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.evlavo.datalib.entity.ActiveTasks;
import com.evlavo.datalib.entity.AdActivities;
import com.evlavo.datalib.entity.AdActivityInfo;
import com.evlavo.datalib.entity.CustCards;
import com.evlavo.datalib.entity.HbOneSupportBanks;
import com.evlavo.datalib.entity.Msgs;
import com.evlavo.datalib.entity.PiggyProductInfo;
import com.evlavo.datalib.entity.PiggyTDay;
import com.evlavo.datalib.entity.RobotUserRatio;
import com.evlavo.datalib.entity.TradeNotices;
import com.evlavo.datalib.entity.newproperty.HoldFundSummary;
import com.evlavo.fund.base.prefs.SharedPrefUtils;
import com.evlavo.lib.compont.GlobalApp;
import com.evlavo.lib.utils.CoderUtils;
import com.evlavo.lib.utils.FileUtils;
import com.evlavo.lib.utils.LogUtils;
import com.evlavo.lib.utils.PathUtils;
import com.evlavo.piggy.entity.PiggyAmtInfo;
import com.evlavo.piggy.entity.TradeUserInf;
import com.evlavo.piggy.entity.UserInfoNew;
import com.evlavo.piggy.home.mode.HomeBean;

import io.reactivex.Single;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;

public class PiggyDataCache {


    /**
     * 缓存文件的前缀
     */
    public static final String CACHE_FILE_PREFIX = "cache_";
    /**
     * 默认一分钟后缓存超时
     */
    public static final long CACHE_TIMEOUT_MS = 1 * 60 * 1000;
    /**
     * 缓存key，银行卡信息
     */
    public static final String CUST_CARDS_KEY = "URL_PIGGY_CUST_CARDS";

    /**
     * 缓存key，用户信息
     */
    public static final String ACCOUNT_USER_INFO_KEY = "URL_ACCOUNT_USER_INFO";

    /**
     * 缓存key，产品信息
     */
    public static final String PRODUCT_INFO_KEY = "URL_PIGGY_PRODUCTINFO";

    /**
     * 任务类型，修改银行卡手机号成功
     */
    public static final String TASK_MODIFY_BANK_PHONE_SUCCESS = "TaskType_ModifyBankPhoneSuccess";
    /**
     * 任务类型，修改用户标签成功
     */
    public static final String TASK_MODIFY_USER_TAGS_SUCCESS = "TaskType_ModifyUserTagsSuccess";

    /**
     * 缓存key，支持的银行卡信息
     */
    public static final String SUPPORT_BANKS_KEY = "URL_HB_ONE_SUPPORT_BANKS";

    /**
     * 缓存key，交易日
     */
    public static final String TDAY_KEY = "URL_PIGGY_TDAY";

    /**
     * 缓存key，通知
     */
    public static final String TRADE_NOTIFY_KEY = "URL_TRADE_NOTIFY";

    /**
     * 缓存key，活动任务
     */
    public static final String ACTIVE_TASK_KEY = "URL_PIGGY_ACTIVE_TASK";

    /**
     * 缓存key，广告活动
     */
    public static final String AD_ACTIVITY_KEY = "URL_PIGGY_AD_ACTIVITY";
    /**
     * 缓存key，cms消息
     */
    public static final String CMS_MESSAGE_KEY = "URL_CMS_MESSAGE";
    /**
     * 缓存key，ratio用户频次
     */
    public static final String RATIO_USER_RATE_KEY = "URL_RATIO_USER_RATE";

    /**
     * 缓存key，持仓资产
     */
    public static final String HOLD_ASSET_KEY = "URL_HOLD_ASSET";
    /**
     * 缓存key 首页数据
     */
    public static final String HOME_DATA_KEY = "URL_HOME_DATA";

    /**
     * 缓存key，金额信息
     */
    public static final String AMT_INFO_KEY = "URL_PIGGY_AMT_INFO";
    /**
     * 缓存key，用户检查
     */
    public static final String CACHE_USER_CHECK_KEY = "KEY_CACHE_USER_CHECK";
    /**
     * 缓存key，我的关闭编辑信息
     */
    public static final String CLOSE_MINE_WRITE_INFO_KEY = "USER_CLOSE_MINE_WRITEINFO";

    /**
     * Html5更新
     */
    public static final String HTML5_UPDATE_ACTION = "com.evlavo.piggy.html5update";

    /**
     * 优惠券缓存
     */
    public static final String DRAW_COUPON_KEY = "URL_DRAW_COUPON";
    /**
     * 小组件收益
     **/
    public static final String WIDGET_INCOME_KEY = "URL_WIDGETINCOME";
    /**
     * 系统信息
     **/
    public static final String SYS_INFO_KEY = "SYS_INFO";
    /**
     * 任务类型
     */
    public static final String TASK_UPDATE = "TaskType_Update";
    public static final String TASK_UNRECEIVE_MEDAL = "TaskType_unReceive_Medal";
    public static final String TASK_ALL_NORMAL = "TaskType_AllNormal";
    public static final String TASK_LOGIN_SUCCESS = "TaskType_LoginSuccess";
    public static final String TASK_CERTIFY_SUCCESS = "TaskType_CertifySuccess";
    public static final String TASK_USER_INFO_UPDATE = "TaskType_UserInfo_Update";
    public static final String TASK_ACTION_MSG_FILTER = "TaskType_ACTION_MSG_FILTER";
    /**
     * Private key: it is written through saveTradeUserInfo, read through readCacheFile via its
     * TradeUserInf mapping, and both tiers are dropped by clearAllUserData.
     */
    private static final String TRADE_USER_INFO_KEY = "KEY_TRADE_USER_INFO";


    /**
     * Created lazily by getInstance on first call; the constructor is private, so every caller
     * shares this instance and its memoryCache.
     */
    private static PiggyDataCache INSTANCE;
    /**
     * Memory tier keyed by cache key. As a ConcurrentHashMap it rejects null values, so any put
     * must pass a non-null object. Entries have no expiry: readCacheFile returns one whatever
     * timeout it is given.
     */
    public ConcurrentHashMap<String, Object> memoryCache = new ConcurrentHashMap<>();
    /**
     * Monitor for readCacheFile and for the scheduling step of putCache(String, String), so a
     * memory check and the disk read behind it happen as one step.
     */
    private Object lock = new Object();

    private PiggyDataCache() {
    }

    /**
     * 单例
     */
    public static final PiggyDataCache getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new PiggyDataCache();
        }
        return INSTANCE;
    }

    /**
     * 获得cache file
     *
     * @param key cache的key
     */
    public static File getCacheFile(String key) {
        // 3: 缓存目录类型
        String filePath = PathUtils.buildPath(GlobalApp.getApp(), PathUtils.TYPE_CACHE, CACHE_FILE_PREFIX + key, false);
        // The file need not exist; the log line records whether it does.
        File file = new File(filePath);
        LogUtils.d("PiggyData", "cachePath get==" + file.getAbsolutePath() + "==fileexists==" + file.exists());
        return file;
    }

    /**
     * 获得缓存文件路径
     * @param key cache的key
     * @return 文件路径
     */
    public static String getCachePath(String key) {
        // Same path as getCacheFile builds, returned as a string without logging.
        return PathUtils.buildPath(GlobalApp.getApp(), PathUtils.TYPE_CACHE, CACHE_FILE_PREFIX + key, false);
    }

    /**
     * Delegates to isCacheFileValid, so only the disk file is checked and an entry held only in
     * memory still counts as invalid.
     */
    public static boolean isCacheValid(String key, long timeoutInterval) {
        return isCacheFileValid(key, timeoutInterval);
    }

    public static boolean isCacheFileValid(String key, long timeoutInterval) {
        String filePath = getCachePath(key);
        File file = FileUtils.getFile(filePath, timeoutInterval);
        // FileUtils.getFile receives the timeout and can return null; true needs a non-null file
        // that exists.
        if (file != null && file.exists()) {
            return true;
        }
        return false;
    }

    public Object getCachedObject(String key) {
        // Passes 0 as the timeout, and every typed getter below reads through this method.
        return readCacheFile(key, 0);
    }

    public Object readCacheFile(String key, long timeoutInterval) {
        synchronized (lock) {
            Object obj = memoryCache.get(key);
            // A memory hit returns at once, before any file or timeout check.
            if (obj != null) {
                return obj;
            }
            // Only card reads are logged, at start, success and failure.
            if (CUST_CARDS_KEY.equals(key)) {
                LogUtils.d("PiggyData", "bankCard read cache file, start");
            }
            String filePath = getCachePath(key);
            File file = FileUtils.getFile(filePath, timeoutInterval);
            // A null file from FileUtils.getFile falls through to the null return.
            if (file != null) {
                LogUtils.d("PiggyData", "cachePath get==" + file.getAbsolutePath() + "==fileexists==" + file.exists());
                String value = SharedPrefUtils.INSTANCE.readFile(file, true);
                Type type = resolveCacheType(key);
                // Keys with no mapping in resolveCacheType, such as AMT_INFO_KEY or the
                // MD5-suffixed CMS keys, are never parsed from disk, so they read as null unless
                // memory already holds them.
                if (type != null && !TextUtils.isEmpty(value)) {
                    // The parsed object is returned but not stored in memory here; the typed
                    // getters or reloadMemoryCache do that.
                    obj = GsonUtils.toObj(value, type);
                    // A disk read of user info also publishes it; postValue is needed because this
                    // can run on the io thread started by putCache.
                    if (obj instanceof UserInfoNew && ACCOUNT_USER_INFO_KEY.equals(key)) {
                        ensureUserInfoLiveData();
                        userInfoLiveData.postValue((UserInfoNew) obj);
                    }
                    if (CUST_CARDS_KEY.equals(key)) {
                        LogUtils.d("PiggyData", "bankCard read cache file, success");
                    }
                    return obj;
                }
            }
            if (CUST_CARDS_KEY.equals(key)) {
                LogUtils.d("PiggyData", "bankCard read cache file, fail");
            }
            // Reached for a missing file, an empty file or an unmapped key.
            return null;
        }
    }

    /**
     * Returns at once: the write is wrapped in a Single on Schedulers.io(), so the file and memory
     * entry change later, and the lock is held only while subscribing. A call with two String
     * arguments always binds to this overload, so a String value meant for memory must go through
     * putMemoryCache.
     */
    public synchronized void putCache(final String json, final String key) {
        synchronized (lock) {
            // 在子线程执行
            Single.fromCallable(new Callable<Object>() {
                @Override
                public Object call() {
                    File file = getCacheFile(key);
                    // The file must be written before reloadMemoryCache runs, because the reload
                    // re-parses this file.
                    SharedPrefUtils.INSTANCE.writeFile(json, file, true);
                    reloadMemoryCache(key);
                    return true;
                }
            }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe();
        }
    }

    /**
     * The asynchronous write of a JSON value under key, as putCache(String, String) does it.
     */
    public void writeCacheAsync(String json, String key) {
        // Same argument order as putCache(String, String): json first, key second.
        putCache(json, key);
    }

    /**
     * Key first: puts value into memory only, as putMemoryCache does.
     */
    public void putCache(String key, Object value) {
        // Key comes first here, and only memory and, for user info, the LiveData are updated.
        putMemoryCache(key, value);
    }

    /**
     * Drops every in-memory entry; the cache files stay.
     */
    public void reset() {
        memoryCache.clear();
    }

    /**
     * 确保内存缓存与磁盘缓存一致
     *
     * @param key cache key
     */
    private void reloadMemoryCache(String key) {
        // The old entry must be removed first, because readCacheFile returns a memory hit before
        // looking at disk and would hand back the old object. If the new file parses to null, the
        // key stays absent from memory.
        memoryCache.remove(key);
        Object obj = readCacheFile(key, 0);
        if (obj != null) {
            memoryCache.put(key, obj);
        }
    }

    /**
     * Gives the parse type for every key that can be read back from disk; AD_ACTIVITY_KEY parses
     * to a List of AdActivityInfo through a TypeToken, and null marks a key that is never parsed
     * from disk.
     */
    private Type resolveCacheType(String key) {
        if (CUST_CARDS_KEY.equals(key)) {
            return CustCards.class;
        }
        if (ACCOUNT_USER_INFO_KEY.equals(key)) {
            return UserInfoNew.class;
        }
        if (PRODUCT_INFO_KEY.equals(key)) {
            return PiggyProductInfo.class;
        }
        if (TDAY_KEY.equals(key)) {
            return PiggyTDay.class;
        }
        if (SUPPORT_BANKS_KEY.equals(key)) {
            return HbOneSupportBanks.class;
        }
        if (TRADE_NOTIFY_KEY.equals(key)) {
            return TradeNotices.class;
        }
        if (ACTIVE_TASK_KEY.equals(key)) {
            return ActiveTasks.class;
        }
        if (AD_ACTIVITY_KEY.equals(key)) {
            return new TypeToken<List<AdActivityInfo>>() {
                    }.getType();
        }
        if (CMS_MESSAGE_KEY.equals(key)) {
            return Msgs.class;
        }
        if (RATIO_USER_RATE_KEY.equals(key)) {
            return RobotUserRatio.class;
        }
        if (HOME_DATA_KEY.equals(key)) {
            return HomeBean.class;
        }
        if (TRADE_USER_INFO_KEY.equals(key)) {
            return TradeUserInf.class;
        }
        if (HOLD_ASSET_KEY.equals(key)) {
            return HoldFundSummary.class;
        }
        return null;
    }

    public void removeCache(String key, boolean deleteFile) {
        memoryCache.remove(key);
        // With deleteFile false only the memory entry goes, so the next read parses the file
        // again.
        if (deleteFile) {
            File file = getCacheFile(key);
            FileUtils.delFile(file);
        }
    }

    /**
     * Deletes only files in the cache directory whose names start with cache_, leaving others. Any
     * exception while listing or deleting is printed, and the memory tier is cleared regardless.
     */
    public void clearAllCaches(boolean incldueFileCache) {
        if (incldueFileCache) {
            File filedir = new File(PathUtils.buildPath(GlobalApp.getApp(), PathUtils.TYPE_CACHE, null, false));
            try {
                if (filedir.isDirectory()) {
                    String[] children = filedir.list();
                    for (int i = 0, length = children.length; i < length; i++) {
                        File childFile = new File(filedir, children[i]);
                        if (childFile.getName().startsWith(CACHE_FILE_PREFIX)) {
                            FileUtils.delFile(childFile);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        this.memoryCache.clear();
    }

    public void clearCmsMessage(String cmsPagePath) {
        // Per-page CMS entries live under CMS_MESSAGE_KEY plus the MD5 of the page path, so the
        // caller must pass the same path used when the entry was stored.
        memoryCache.remove(CMS_MESSAGE_KEY + CoderUtils.toMD5(cmsPagePath));
        FileUtils.delFile(getCacheFile(CMS_MESSAGE_KEY + CoderUtils.toMD5(cmsPagePath)));
    }

    public void clearAdActivities() {
        // Drops both tiers for one key, as removeCache with deleteFile true does.
        memoryCache.remove(AD_ACTIVITY_KEY);
        FileUtils.delFile(getCacheFile(AD_ACTIVITY_KEY));
    }

    public void clearUserInfo() {
        memoryCache.remove(ACCOUNT_USER_INFO_KEY);
        FileUtils.delFile(getCacheFile(ACCOUNT_USER_INFO_KEY));
    }

    /**
     * Nine keys leave memory, but CACHE_USER_CHECK_KEY and CLOSE_MINE_WRITE_INFO_KEY keep their
     * files; only the other seven have their files deleted.
     */
    public void clearAllUserData() {
        memoryCache.remove(ACCOUNT_USER_INFO_KEY);
        memoryCache.remove(CUST_CARDS_KEY);
        memoryCache.remove(RATIO_USER_RATE_KEY);
        memoryCache.remove(HOME_DATA_KEY);
        memoryCache.remove(HOLD_ASSET_KEY);
        memoryCache.remove(AMT_INFO_KEY);
        memoryCache.remove(CACHE_USER_CHECK_KEY);
        memoryCache.remove(CLOSE_MINE_WRITE_INFO_KEY);
        memoryCache.remove(TRADE_USER_INFO_KEY);
        FileUtils.delFile(getCacheFile(ACCOUNT_USER_INFO_KEY));
        FileUtils.delFile(getCacheFile(CUST_CARDS_KEY));
        FileUtils.delFile(getCacheFile(RATIO_USER_RATE_KEY));
        FileUtils.delFile(getCacheFile(HOME_DATA_KEY));
        FileUtils.delFile(getCacheFile(HOLD_ASSET_KEY));
        FileUtils.delFile(getCacheFile(AMT_INFO_KEY));
        FileUtils.delFile(getCacheFile(TRADE_USER_INFO_KEY));
        // setValue is LiveData's main-thread update, so this method must run on the main thread
        // once either LiveData exists; observers then receive null.
        if (null != userInfoLiveData) {
            userInfoLiveData.setValue(null);
        }
        if (null != booleanLiveData) {
            booleanLiveData.setValue(null);
        }
    }

    /**
     * 获取持卡信息列表，可能处于线程中
     */
    public CustCards getCustCards() {
        // A raw List placed in memory is wrapped in a new CustCards and cached back only when it
        // holds at least one card; an empty list is wrapped and returned but stays in memory as a
        // list. Disk reads already parse to CustCards.
        Object obj = getCachedObject(CUST_CARDS_KEY);
        CustCards custs = null;
        if (obj != null) {
            if (obj instanceof List<?>) {
                custs = new CustCards(null);
                custs.setbankCardList((List) obj);
                if (custs.getCustCards() != null && custs.getCustCards().size() > 0) {
                    memoryCache.put(CUST_CARDS_KEY, custs);
                }
            } else if (obj instanceof CustCards) {
                custs = (CustCards) obj;
            }
        }
        return custs;
    }

    /**
     * The card list, as getCustCards reads it.
     */
    public CustCards getUserCardInfo() {
        return getCustCards();
    }

    /**
     * The risk level comes with the user info.
     */
    public UserInfoNew getRiskInfo() {
        return getUserInfo();
    }

    /**
     * 获取用户信息
     */
    public UserInfoNew getUserInfo() {
        UserInfoNew uin = null;
        // Returns null unless the cached object is a UserInfoNew; a hit is written back to memory
        // so later reads skip the file, a pattern the getters below repeat.
        Object obj = getCachedObject(ACCOUNT_USER_INFO_KEY);
        if (obj instanceof UserInfoNew) {
            uin = (UserInfoNew) obj;
            memoryCache.put(ACCOUNT_USER_INFO_KEY, uin);
        }
        return uin;
    }

    /**
     * 获取首页数据对象
     */
    public HomeBean getHomeBean() {
        HomeBean bean = null;
        // Null unless the cached value is a HomeBean; a hit goes back into memory.
        Object obj = getCachedObject(HOME_DATA_KEY);
        if (obj instanceof HomeBean) {
            bean = (HomeBean) obj;
            memoryCache.put(HOME_DATA_KEY, bean);
        }
        return bean;
    }

    /**
     * 持仓资产
     *
     * @return 持仓摘要
     */
    public HoldFundSummary getHoldFundSummary() {
        HoldFundSummary holdFundSummary = null;
        // Null unless the cached value is a HoldFundSummary; a hit goes back into memory.
        Object obj = getCachedObject(HOLD_ASSET_KEY);
        if (obj instanceof HoldFundSummary) {
            holdFundSummary = (HoldFundSummary) obj;
            memoryCache.put(HOLD_ASSET_KEY, holdFundSummary);
        }
        return holdFundSummary;
    }

    public PiggyProductInfo getProductInfo() {
        PiggyProductInfo info = null;
        // Null unless the cached value is a PiggyProductInfo; a hit goes back into memory.
        Object o = getCachedObject(PRODUCT_INFO_KEY);
        if (o instanceof PiggyProductInfo) {
            info = (PiggyProductInfo) o;
            memoryCache.put(PRODUCT_INFO_KEY, info);
        }
        return info;
    }

    public PiggyTDay getTDay() {
        Object o = getCachedObject(TDAY_KEY);
        // The raw object is logged, null included, before the type check.
        LogUtils.d(getClass().getName(), "URL_TDay:" + o);
        PiggyTDay info = null;
        if (o instanceof PiggyTDay) {
            info = (PiggyTDay) o;
            memoryCache.put(TDAY_KEY, info);
        }
        return info;
    }

    /**
     * 读取H1支持的银行卡信息，可能处于线程中
     */
    public HbOneSupportBanks getSupportBanks() {
        // Goes through getInstance() rather than this; with one shared instance both reach the
        // same cache.
        Object obj = PiggyDataCache.getInstance().getCachedObject(SUPPORT_BANKS_KEY);
        HbOneSupportBanks banks = null;
        if (obj instanceof HbOneSupportBanks) {
            banks = (HbOneSupportBanks) obj;
            memoryCache.put(SUPPORT_BANKS_KEY, banks);
        }
        return banks;
    }

    public ActiveTasks getActiveTasks() {
        Object o = getCachedObject(ACTIVE_TASK_KEY);
        ActiveTasks ats = null;
        if (o != null) {
            // Unlike getCustCards, a raw List is wrapped and cached back whatever its size.
            if (o instanceof List) {
                ats = new ActiveTasks(null);
                ats.setActiveTasks((List) o);
                memoryCache.put(ACTIVE_TASK_KEY, ats);
            } else if (o instanceof ActiveTasks) {
                ats = (ActiveTasks) o;
            }
        }
        return ats;
    }

    /**
     * 读取通知消息
     */
    public TradeNotices getTradeNotices() {
        Object obj = PiggyDataCache.getInstance().getCachedObject(TRADE_NOTIFY_KEY);
        TradeNotices luckys = null;
        // A List is wrapped into TradeNotices and cached; anything else is cast as is, so an
        // absent entry returns null.
        if (obj instanceof List<?>) {
            luckys = new TradeNotices(null);
            luckys.setListNotice((ArrayList) obj);
            memoryCache.put(TRADE_NOTIFY_KEY, luckys);
        } else {
            luckys = (TradeNotices) obj;
        }
        return luckys;
    }

    /**
     * 读cms 消息缓存
     */
    public Msgs getMsgs() {
        // Reads the bare CMS_MESSAGE_KEY, not the MD5-suffixed per-page keys that clearCmsMessage
        // removes.
        Object o = getCachedObject(CMS_MESSAGE_KEY);
        Msgs msgs = null;
        if (o != null) {
            if (o instanceof List) {
                msgs = new Msgs(null);
                msgs.setMsgList((ArrayList) o);
                memoryCache.put(CMS_MESSAGE_KEY, msgs);
            } else if (o instanceof Msgs) {
                msgs = (Msgs) o;
            }
        }
        return msgs;
    }

    public AdActivities getAdActivities() {
        Object o = PiggyDataCache.getInstance().getCachedObject(AD_ACTIVITY_KEY);
        AdActivities adActivities = null;
        // Disk reads of this key always yield a List, so the first load converts it with
        // parseListToMap and the converted object replaces the list in memory; later calls take
        // the cast branch.
        if (o instanceof List<?>) {
            adActivities = AdActivities.parseListToMap((List) o);
            memoryCache.put(AD_ACTIVITY_KEY, adActivities);
        } else {
            adActivities = (AdActivities) o;
        }
        return adActivities;
    }

    public RobotUserRatio getRatioUser() {
        Object o = getCachedObject(RATIO_USER_RATE_KEY);
        RobotUserRatio robotUserRatio = null;
        if (o instanceof RobotUserRatio) {
            robotUserRatio = (RobotUserRatio) o;
            memoryCache.put(RATIO_USER_RATE_KEY, robotUserRatio);
        }
        return robotUserRatio;
    }


    private MutableLiveData<Boolean> booleanLiveData;

    /**
     * Created on first request; clearAllUserData resets it to null only after this has been
     * called.
     */
    public MutableLiveData<Boolean> getBooleanLiveData() {
        if (booleanLiveData == null) {
            booleanLiveData = new MutableLiveData<>();
        }
        return booleanLiveData;
    }

    /**
     * 读金额信息
     */
    public PiggyAmtInfo getAmtInfo() {
        // Not written back to memory. Because AMT_INFO_KEY has no parse type, the value can only
        // come from memory, put there through putMemoryCache.
        Object obj = getCachedObject(AMT_INFO_KEY);
        PiggyAmtInfo info = null;
        if (obj instanceof PiggyAmtInfo) {
            info = (PiggyAmtInfo) obj;
        }
        return info;
    }

    /**
     * 保存交易用户信息
     */
    public void saveTradeUserInfo(String json) {
        // Stores json on disk under TRADE_USER_INFO_KEY through the asynchronous putCache.
        putCache(json, TRADE_USER_INFO_KEY);
    }


    /**
     * Memory-only store; a UserInfoNew under ACCOUNT_USER_INFO_KEY is also posted to
     * userInfoLiveData, and postValue lets this run from any thread.
     */
    public void putMemoryCache(String key, Object value) {
        memoryCache.put(key, value);

        if (ACCOUNT_USER_INFO_KEY.equals(key) && value instanceof UserInfoNew) {
            ensureUserInfoLiveData();
            userInfoLiveData.postValue((UserInfoNew) value);
        }
    }

    /**
     * Created lazily by ensureUserInfoLiveData and fed by putMemoryCache and by disk reads of user
     * info.
     */
    private MutableLiveData<UserInfoNew> userInfoLiveData;

    private void ensureUserInfoLiveData() {
        if (userInfoLiveData == null) {
            userInfoLiveData = new MutableLiveData<>();
        }
    }

    public MutableLiveData<UserInfoNew> getUserInfoLiveData() {
        // Observers see the latest posted user info, or null after clearAllUserData.
        ensureUserInfoLiveData();
        return userInfoLiveData;
    }

    public Object peekCache(String key) {
        // Memory only, never disk or the LiveData, so entries not yet loaded read as null.
        return memoryCache.get(key);
    }
}
