/*
 * Holds the parameters of one action request: many plain string fields such as action, ids, login
 * and register flags and download details, plus structured objects decoded from those strings on
 * demand. The share, simple-share and third-app getters parse JSON with GsonUtils the first time
 * they are called and cache the result in a field. The navigation-bar getter builds its object
 * from the inherited map params instead. Parse errors are caught and logged, so callers get null
 * rather than an exception. Changing params after a cached object exists does not refresh that
 * object.
 */
package com.evlavo.piggy.entity;

import com.google.gson.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.evlavo.datalib.entity.ThridAppInfo;
import com.evlavo.datalib.entity.WebNavBar;
import com.evlavo.datalib.entity.common.ShareSimpleInfo;
import com.evlavo.lib.utils.LogUtils;
import com.evlavo.share.entity.ShareBean;
import com.evlavo.share.entity.ShareMsg;

import java.util.ArrayList;
import java.util.List;

public class HBUri extends AbsHBUri {
    private ShareBean mShareBean;// 分享参数
    private ShareSimpleInfo mShareSimpleInfo; // 简单分享参数
    private ShareMsg mShareMsg;// 分享参数
    private WebNavBar mWebNavBar;// 原生导航参数
    /**
     * Decoded lazily from param, the singular field, by getmThridAppInfo; no setter exists for it.
     */
    private ThridAppInfo mThridAppInfo;
    /**
     * Written by both setDownloadUrl and setDownLoadUrl, which differ only in letter case and do
     * the same assignment.
     */
    private String downloadUrl;
    private String androidDownloadUrl;//下载专用链接，安卓下载
    private String androidPackage;
    /**
     * These strings are stored as given with no parsing in this class; toString prints each of
     * them.
     */
    private String title, hbFromPage, hbPageEventID, hbPressEventID, hbPressOrder, appBalance,
            productType, adAddress, iosAddress, appName, copy, shareType, fileType, downloadDes, autoOpen;
    private String cb;// 标识一个h5页面
    private String action;// 事件标识符
    private String actionId;// 事件标识符
    private String id;// 某些事件需要的id参数
    private String params;// 主调方法的参数
    private String needLogin; //是否需要登陆
    private String needRegister;// 是否需要注册 ,0不需要注册，1需要注册
    private String needNewWeb;//链接是否需要使用新页面打开，0为不使用新页面打开，1为使用新页面打开
    private String path;//文件路径
    private String encMsgUnEncode;//解谜完成后回调
    private String param;//抽奖的参数

    /**
     * Hands the params object to AbsHBUri; getWebNavBar later reads the map params through the
     * inherited getHBUriParams.
     */
    public HBUri(HBUriParams builder) {
        super(builder);
    }

    public String getNeedNewWeb() {
        return needNewWeb;
    }

    public void setNeedNewWeb(String needNewWeb) {
        this.needNewWeb = needNewWeb;
    }

    public String getEncMsgUnEncode() {
        return encMsgUnEncode;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public String toString() {
        // Reads the fields directly rather than through the lazy getters, so mShareBean,
        // mShareSimpleInfo and mWebNavBar print null until a getter has parsed them or a setter
        // has stored them. needNewWeb, param and mThridAppInfo are not included.
        return "HBUri{" +
                "cb='" + cb + '\'' +
                ", action='" + action + '\'' +
                ", actionId='" + actionId + '\'' +
                ", id='" + id + '\'' +
                ", params='" + params + '\'' +
                ", needLogin='" + needLogin + '\'' +
                ", needRegister='" + needRegister + '\'' +
                ", mShareBean=" + mShareBean +
                ", mShareSimpleInfo=" + mShareSimpleInfo +
                ", mShareMsg=" + mShareMsg +
                ", mWebNavBar=" + mWebNavBar +
                ", downloadUrl='" + downloadUrl + '\'' +
                ", androidDownloadUrl='" + androidDownloadUrl + '\'' +
                ", androidPackage='" + androidPackage + '\'' +
                ", title='" + title + '\'' +
                ", hbFromPage='" + hbFromPage + '\'' +
                ", hbPageEventID='" + hbPageEventID + '\'' +
                ", hbPressEventID='" + hbPressEventID + '\'' +
                ", hbPressOrder='" + hbPressOrder + '\'' +
                ", appBalance='" + appBalance + '\'' +
                ", productType='" + productType + '\'' +
                ", adAddress='" + adAddress + '\'' +
                ", iosAddress='" + iosAddress + '\'' +
                ", appName='" + appName + '\'' +
                ", copy='" + copy + '\'' +
                ", shareType='" + shareType + '\'' +
                ", fileType='" + fileType + '\'' +
                ", downloadDes='" + downloadDes + '\'' +
                ", autoOpen='" + autoOpen + '\'' +
                ", encMsgUnEncode='" + encMsgUnEncode + '\'' +
                ", path='" + path + '\'' +
                '}';
    }

    public void setEncMsgUnEncode(String encMsgUnEncode) {
        this.encMsgUnEncode = encMsgUnEncode;
    }

    public String getAdAddress() {
        return adAddress;
    }

    public void setAdAddress(String adAddress) {
        this.adAddress = adAddress;
    }

    public String getIosAddress() {
        return iosAddress;
    }

    public void setIosAddress(String iosAddress) {
        this.iosAddress = iosAddress;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getCopy() {
        return copy;
    }

    public void setCopy(String copy) {
        this.copy = copy;
    }

    public String getNeedRegister() {
        return needRegister;
    }

    public void setNeedRegister(String needRegister) {
        this.needRegister = needRegister;
    }

    public String getAppBalance() {
        return appBalance;
    }

    public void setAppBalance(String appBalance) {
        this.appBalance = appBalance;
    }

    public String getCb() {
        return cb;
    }

    public void setCb(String cb) {
        this.cb = cb;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getActionId() {
        return actionId;
    }

    public void setActionId(String actionId) {
        this.actionId = actionId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public String getNeedLogin() {
        return needLogin;
    }

    public void setNeedLogin(String needLogin) {
        this.needLogin = needLogin;
    }

    public String getHbFromPage() {
        return hbFromPage;
    }

    public void setHbFromPage(String hbFromPage) {
        this.hbFromPage = hbFromPage;
    }

    public String getHbPageEventID() {
        return hbPageEventID;
    }

    public void setHbPageEventID(String hbPageEventID) {
        this.hbPageEventID = hbPageEventID;
    }

    public String getHbPressEventID() {
        return hbPressEventID;
    }

    public void setHbPressEventID(String hbPressEventID) {
        this.hbPressEventID = hbPressEventID;
    }

    public String getHbPressOrder() {
        return hbPressOrder;
    }

    public void setHbPressOrder(String hbPressOrder) {
        this.hbPressOrder = hbPressOrder;
    }

    /**
     * Parses params as JSON into a ShareBean on first use and keeps it, so later calls return the
     * cached object even if params has changed since. If parsing throws, the error is printed and
     * logged and null is returned. The field then stays null, so the next call tries again.
     */
    public ShareBean getmShareBean() {
        try {
            if (mShareBean == null) {
                mShareBean = (ShareBean) GsonUtils.toObj(getParams(), ShareBean.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.d("分享参数有误！");
        }
        return mShareBean;
    }

    /**
     * Same lazy pattern as getmShareBean, but it reads param rather than params.
     */
    public ThridAppInfo getmThridAppInfo() {
        try {
            if (mThridAppInfo == null) {
                mThridAppInfo = (ThridAppInfo) GsonUtils.toObj(getParam(), ThridAppInfo.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.d("分享参数有误！");
        }
        return mThridAppInfo;
    }

    /**
     * Decodes the same params string as getmShareBean, but into ShareSimpleInfo, and caches it
     * separately; getmShareSimpleInfo returns that cache without parsing.
     */
    public ShareSimpleInfo getShareSimpleInfo() {
        try {
            if (mShareSimpleInfo == null) {
                mShareSimpleInfo = (ShareSimpleInfo) GsonUtils.toObj(getParams(), ShareSimpleInfo.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.d("分享参数有误！");
        }
        return mShareSimpleInfo;
    }

    /**
     * Unlike the other getters, this one parses params as a JSON list on every call and caches
     * nothing, so each call builds a new list. It returns null on failure and never fills
     * mShareMsg.
     */
    public ArrayList<ShareMsg> getShareInfos() {
        try {
            // The TypeToken requests List<ShareMsg> and the result is cast to ArrayList; a cast
            // failure is an Exception, so it lands in the same catch and yields null.
            return (ArrayList<ShareMsg>) GsonUtils.toObj(getParams(), new TypeToken<List<ShareMsg>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.d("分享参数有误！");
        }
        return null;
    }

    public WebNavBar getWebNavBar() {
        try {
            if (mWebNavBar == null) {
                // Round-trips the inherited map params through JSON: the map is serialized and
                // read back as a WebNavBar, so only keys that match WebNavBar's JSON names are
                // picked up.
                mWebNavBar = (WebNavBar) GsonUtils.toObj(GsonUtils.toJson(getHBUriParams().getMapParams()), WebNavBar.class);
                if (mWebNavBar != null) {
                    // rightItems is decoded a second time into a list of RightItems and stored
                    // with setRightItemsObj; when rightItems is null, that list is left unset.
                    if (mWebNavBar.getRightItems() != null) {
                        ArrayList<WebNavBar.RightItems> items = (ArrayList<WebNavBar.RightItems>) GsonUtils.toObj(
                                mWebNavBar.getRightItems(), new TypeToken<ArrayList<WebNavBar.RightItems>>() {
                                }.getType());
                        mWebNavBar.setRightItemsObj(items);
                    }
                }
            }
        } catch (Exception e) {
            // A failure here, including one in the second decode of rightItems, returns mWebNavBar
            // as it stands. That may be a bar already assigned without its decoded items, and
            // since it is then non-null it is cached and not parsed again.
            e.printStackTrace();
            LogUtils.d("导航参数有误！");
        }
        return mWebNavBar;
    }

    /**
     * Replaces the cache, or clears it with null so the next getmShareBean call parses params
     * again.
     */
    public void setmShareBean(ShareBean mShareBean) {
        this.mShareBean = mShareBean;
    }

    /**
     * 设置外部下载地址（将下载地址值设置成外部值）
     *
     * @param downLoadUrl
     */
    public void setDownLoadUrl(String downLoadUrl) {
        this.downloadUrl = downLoadUrl;
    }

    /**
     * Returns the cached bar only; getWebNavBar is the method that builds it from the map params.
     */
    public WebNavBar getmWebNavBar() {
        return mWebNavBar;
    }

    public void setmWebNavBar(WebNavBar mWebNavBar) {
        this.mWebNavBar = mWebNavBar;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    /**
     * Same assignment as setDownLoadUrl.
     */
    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getAndroidDownloadUrl() {
        return androidDownloadUrl;
    }

    public void setAndroidDownloadUrl(String androidDownloadUrl) {
        this.androidDownloadUrl = androidDownloadUrl;
    }

    public String getAndroidPackage() {
        return androidPackage;
    }

    public void setAndroidPackage(String androidPackage) {
        this.androidPackage = androidPackage;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getShareType() {
        return shareType;
    }

    public void setShareType(String shareType) {
        this.shareType = shareType;
    }

    /**
     * Cache-only read: stays null until getShareSimpleInfo parses a value or setmShareSimpleInfo
     * stores one.
     */
    public ShareSimpleInfo getmShareSimpleInfo() {
        return mShareSimpleInfo;
    }

    public void setmShareSimpleInfo(ShareSimpleInfo mShareSimpleInfo) {
        this.mShareSimpleInfo = mShareSimpleInfo;
    }

    /**
     * Returns only what setmShareMsg stored; no method here fills it by parsing.
     */
    public ShareMsg getmShareMsg() {
        return mShareMsg;
    }

    public void setmShareMsg(ShareMsg mShareMsg) {
        this.mShareMsg = mShareMsg;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public String getDownloadDes() {
        return downloadDes;
    }

    public void setDownloadDes(String downloadDes) {
        this.downloadDes = downloadDes;
    }

    public String getAutoOpen() {
        return autoOpen;
    }

    public void setAutoOpen(String autoOpen) {
        this.autoOpen = autoOpen;
    }

    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
    }
}
