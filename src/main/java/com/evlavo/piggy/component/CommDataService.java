/*
 * Runs network requests chosen by a string action code and passes each reply on. Most replies are
 * cached in PiggyDataCache as JSON and then broadcast through Receiver. Update checks, H5 package
 * checks, system time, messages and current-asset info each go to their own handler. Clients bind,
 * take the service from the binder's getService(), and call luncherTaskN with an action array. The
 * fallback action sends three requests at once. The shared counter in handNormalAll then sends a
 * single completion broadcast after three replies have come back.
 */
package com.evlavo.piggy.component;

import android.app.Service;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;

import com.google.gson.GsonUtils;
import com.evlavo.config.AppConfig;
import com.evlavo.datalib.api.TmsApi;
import com.evlavo.datalib.entity.ActiveTasks;
import com.evlavo.datalib.entity.CustCards;
import com.evlavo.datalib.entity.H5UpdateInfo;
import com.evlavo.datalib.entity.HbOneSupportBanks;
import com.evlavo.datalib.entity.PiggyProductInfo;
import com.evlavo.datalib.entity.PiggyTDay;
import com.evlavo.datalib.entity.SysInfo;
import com.evlavo.datalib.entity.TradeNotices;
import com.evlavo.datalib.entity.newproperty.HoldFundSummary;
import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.fund.net.interfaces.IReqNetFinished;
import com.evlavo.lib.compont.GlobalApp;
import com.evlavo.lib.compont.Receiver;
import com.evlavo.lib.utils.LogUtils;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.lib.utils.TradeUtils;
import com.evlavo.piggy.data.PiggyApiRequests;
import com.evlavo.piggy.data.PiggyDataCache;
import com.evlavo.piggy.data.UserHelper;
import com.evlavo.piggy.entity.PiggyAmtInfo;
import com.evlavo.piggy.entity.UpDateInfo;
import com.evlavo.piggy.help.MessageHelper;
import com.evlavo.piggy.help.UpdateHelper;
import com.evlavo.piggy.html5.Html5Update;
import com.evlavo.piggy.html5.util.Html5Constants;

import java.util.HashMap;

/**
 * 所有联网服务数据处理  多数为暂时可用的数据类型
 */
public class CommDataService extends Service {

    /**
     * One binder instance is returned for every bind, so all clients reach the same service
     * object.
     */
    private final UpdateUserDataBind mBind = new UpdateUserDataBind();
    /**
     * Counts replies received so far in the fallback batch. It is public and shared by every
     * batch, so it is not tied to any one call of luncherTaskN.
     */
    public int mNormalNum = 0;
    /**
     * Built lazily on the first handNormalAll call.
     */
    public ContentValues mAllNormalContentValues;

    @Override
    public IBinder onBind(Intent intent) {
        return mBind;
    }

    /**
     * A client in the same process can cast the returned IBinder to this class and call
     * getService() to reach luncherTaskN directly.
     */
    public class UpdateUserDataBind extends Binder {
        public CommDataService getService() {
            return CommDataService.this;
        }
    }

    /**
     * 公用请求联网 index [0]动作指令 [1]请求参数Id号  2以后业务相关 (可能不存在)
     */
    public void luncherTaskN(final String[] index) {
        // Without the global app instance nothing is requested and nothing is broadcast.
        if (GlobalApp.getApp() == null) {
            return;
        }

        // index must hold at least two elements, because index[1] is read below without a length
        // check. A null action becomes "null", matches no branch and falls to the final else,
        // which launches the three-request batch.
        String type = index[0] == null ? "null" : index[0];
        final String rIds = index[1];
        // Read once here for every branch; requestPiggyAmtInfo reads the customer number again on
        // its own.
        String custNo = UserHelper.getCustNo();
        if ("URL_ACCOUNT_USER_INFO".equals(type)) {
            // 联网请求用户数据
            reqUserData(rIds, custNo);
        } else if ("URL_PIGGY_CUST_CARDS".equals(type)) {
            reqUserCard(rIds, custNo);
        } else if ("URL_PIGGY_PRODUCTINFO".equals(type)) {
            // The handType number is sent with the request and also checked in its callback. Here
            // 3, 4 and 5 send each reply through handResultBrocastByType, while 9, 10 and 11 from
            // the final branch go to handNormalAll instead.
            reqPiggyProduct(rIds, 3);
        } else if ("URL_HB_ONE_SUPPORT_BANKS".equals(type)) {
            // index[2], when present, is the bank id; otherwise an empty id is sent.
            reqSupportBanks(rIds, index.length > 2 ? index[2] : "", 4);
        } else if ("URL_PIGGY_TDAY".equals(type)) {
            reqTday(rIds, 5);
        } else if ("URL_TRADE_NOTIFY".equals(type)) {
            // The whole action array goes to reqNotice, which reads its extra arguments from it.
            reqNotice(rIds, index, custNo);
        } else if ("TaskType_Update".equals(type)) {
            reqCheckUpdate();
            LogUtils.d("Update", "CommonService.TaskType_Update " + "execute");
        } else if ("URL_PIGGY_ACTIVE_TASK".equals(type)) {
            reqActiveTask(rIds, custNo);
        } else if ("URL_CMS_MESSAGE".equals(type)) {
            reqCmsmessage(custNo);
        } else if ("com.evlavo.piggy.html5update".equals(type)) {
            // index[1] is the package's version and index[2] (a page's check) the showDialog flag,
            // "0" when absent; the random value goes with the request as its traceId.
            reqHtml5CanUpgrade(index.length >= 2 ? index[1] : null, Math.random(), index.length > 2 ? index[2] : "0");
        } else if ("URL_WIDGETINCOME".equals(type)) {
            reqWidgetIncome(rIds, custNo);
        } else if ("SYS_INFO".equals(index[0])) {
            reqSysInfo();
        } else if ("URL_RATIO_USER_RATE".equals(type)) {
            reqTradeUserRatio(rIds, custNo);
        } else if ("URL_DRAW_COUPON".equals(type)) {
            // index[1] is sent as the mobile argument. The length test cannot fail here, because
            // index[1] was already read above.
            reqDrawRealNameCoupon(custNo, index.length >= 2 ? index[1] : "");
        } else if ("URL_HOLD_ASSET".equals(type)) {
            reqHoldSummaryModuleAsset(custNo);
        } else if ("URL_PIGGY_AMT_INFO".equals(type)) {
            // The amount info is only cached; no broadcast follows.
            requestPiggyAmtInfo();
        } else {
            // 其余类型：依次请求产品信息、支持银行和T日
            reqPiggyProduct(rIds, 9);
            // handNormalAll counts replies without checking which request sent them, so the order
            // they come back in does not change the completion broadcast.
            reqSupportBanks(rIds, "", 10);
            reqTday(rIds, 11);
        }
    }

    /* ****************************** 联网请求start ********************************** */
    /**
     * 请求用户数据
     */
    private void reqUserData(final String requestId, String custNo) {
        TmsApi.queryUserInfo(custNo, requestId, 1, new IReqNetFinished() {
            @Override
            public void onReqNetFinished(ReqResult<ReqNetOpt> result) {
                LogUtils.d("handTypeUserData====" + result.toString());
                // The reply is broadcast only if the user is still logged in when it arrives.
                // Otherwise any cached user info is cleared and nothing is broadcast.
                if (UserHelper.isLoggedIn()) {
                    handResultBrocastByType(result, requestId, "URL_ACCOUNT_USER_INFO");
                } else {
                    if (PiggyDataCache.getInstance().getUserInfo() != null) {
                        PiggyDataCache.getInstance().clearUserInfo();
                    }
                }
            }
        });

    }

    private void reqUserCard(final String requestId, String custNo) {
        TmsApi.queryCustCards(custNo, 2, new IReqNetFinished() {
            @Override
            public void onReqNetFinished(ReqResult<ReqNetOpt> result) {

                // The card list is cached as JSON inside handResultBrocastByType before the
                // delayed broadcast.
                handResultBrocastByType(result, requestId, "URL_PIGGY_CUST_CARDS");
            }
        });
    }

    private void reqPiggyProduct(final String requestId, final int handType) {
        TmsApi.queryPiggyProductInfo(handType, new IReqNetFinished() {
            @Override
            public void onReqNetFinished(ReqResult<ReqNetOpt> result) {
                if (handType == 3) {
                    handResultBrocastByType(result, requestId, "URL_PIGGY_PRODUCTINFO");
                } else {
                    // Every reply counts toward the batch whether it succeeded or not, since
                    // handNormalAll never looks at result.
                    handNormalAll(result);
                }
            }
        });

    }

    private void reqSupportBanks(final String requestId, String bankId, final int handType) {
        TmsApi.querySupportBanks(bankId, handType, new IReqNetFinished() {
            @Override
            public void onReqNetFinished(ReqResult<ReqNetOpt> result) {
                if (handType == 4) {
                    handResultBrocastByType(result, requestId, "URL_HB_ONE_SUPPORT_BANKS");
                } else {
                    handNormalAll(result);
                }
            }
        });

    }

    private void reqTday(final String requestId, final int handType) {
        TmsApi.queryPiggyTDay(null, handType, new IReqNetFinished() {
            @Override
            public void onReqNetFinished(ReqResult<ReqNetOpt> result) {
                if (handType == 5) {
                    handResultBrocastByType(result, requestId, "URL_PIGGY_TDAY");
                } else {
                    handNormalAll(result);
                }
            }
        });

    }

    private void reqNotice(final String requestId, String[] args, String custNo) {
        // args[2] to args[5] are read without checks, so the URL_TRADE_NOTIFY action needs an
        // array of at least six elements.
        TmsApi.queryTradeNotices(custNo, args[2], args[3], args[4], args[5], 6,
                new IReqNetFinished() {
                    @Override
                    public void onReqNetFinished(ReqResult<ReqNetOpt> result) {
                        handResultBrocastByType(result, requestId, "URL_TRADE_NOTIFY");
                    }
                });
    }

    /**
     * 联网判断是否有更新
     */
    private void reqCheckUpdate() {
        PiggyApiRequests.checkUpdate(8,
                new IReqNetFinished() {
                    @Override
                    public void onReqNetFinished(ReqResult<ReqNetOpt> result) {

                        // Upgrade info is handled by handUpdate only; it never goes through
                        // handResultBrocastByType.
                        handUpdate(result);
                    }
                });
    }

    /**
     * 活动领卡
     */
    private void reqActiveTask(final String requestId, String mCustNo) {

        TmsApi.queryActiveTasks(mCustNo, 12,
                new IReqNetFinished() {

                    @Override
                    public void onReqNetFinished(ReqResult<ReqNetOpt> result) {
                        // Active tasks are cached as JSON before the broadcast is posted.
                        handResultBrocastByType(result, requestId, "URL_PIGGY_ACTIVE_TASK");
                    }
                });

    }


    /**
     * 消息列表
     */
    private void reqCmsmessage(final String mCustNo) {

        TmsApi.queryCmsMessages(mCustNo, 13, new IReqNetFinished() {

            @Override
            public void onReqNetFinished(ReqResult<ReqNetOpt> result) {
                // Replies go to MessageHelper with this service as the context; they are neither
                // cached nor broadcast here.
                MessageHelper.getInstance().handleNetResult(CommDataService.this, result);
            }
        });
    }

    /**
     * 检查html5混合开发版本更新
     */
    private void reqHtml5CanUpgrade(final String version, double random, final String showDialog) {

        // The first argument is "1" for beta builds. The random number is sent as a string, and
        // handHtml5CanUpgrade reads it back from the request parameters under the key traceId,
        // together with showDialog, so this call's values reach the reply handler.
        TmsApi.checkHtml5Update(showDialog, isBeta() ? "1" : "0", version, random + "", 15, new
                IReqNetFinished() {

                    @Override
                    public void onReqNetFinished(ReqResult<ReqNetOpt>
                                                         result) {
                        handHtml5CanUpgrade(result);
                    }
                });
    }

    /**
     * 请求小部件收益，结果广播给小部件
     */
    private void reqWidgetIncome(final String requestId, String mCustNo) {

        // The result goes to the income widget (IncomeWidgetProvider) as the URL_WIDGETINCOME broadcast.
        TmsApi.queryWidgetIncome(mCustNo, 16, new IReqNetFinished() {

            @Override
            public void onReqNetFinished(ReqResult<ReqNetOpt> result) {
                handResultBrocastByType(result, requestId, "URL_WIDGETINCOME");
            }
        });

    }


    /**
     * 请求系统统计信息
     */
    private void reqSysInfo() {
        // The reply only updates the stored server time in handSysInfo.
        TmsApi.querySysInfo(17, new IReqNetFinished() {
            @Override
            public void onReqNetFinished(ReqResult<ReqNetOpt> result) {
                handSysInfo(result);
            }
        });
    }

    /**
     * u定期费比例
     */
    private void reqTradeUserRatio(final String requestId, String custNo) {
        TmsApi.queryUserRatio(custNo, 18, new IReqNetFinished() {
            @Override
            public void onReqNetFinished(ReqResult<ReqNetOpt> result) {
            }
        });
    }

    /**
     * 领取实名认证优惠劵
     */
    private void reqDrawRealNameCoupon(String custNo, String mobile) {
        TmsApi.drawRealNameCoupon(custNo, mobile, 20, new IReqNetFinished() {

            @Override
            public void onReqNetFinished(ReqResult<ReqNetOpt> result) {
                // No request id is passed, so the broadcast bundle has no IT_ID entry.
                handResultBrocastByType(result, null, "URL_DRAW_COUPON");
            }
        });
    }

    private void reqHoldSummaryModuleAsset(String custNo) {
        TmsApi.queryHoldFundSummary(custNo, 21, new IReqNetFinished() {
            @Override
            public void onReqNetFinished(ReqResult<ReqNetOpt> result) {
                // Only a successful HoldFundSummary reply is cached here. handResultBrocastByType
                // then caches it again as JSON and broadcasts the reply, successful or not.
                if (result != null && result.isSuccess() && result.mData instanceof HoldFundSummary) {
                    PiggyDataCache.getInstance().putCache("URL_HOLD_ASSET", result.mData);
                }
                handResultBrocastByType(result, null, "URL_HOLD_ASSET");

            }
        });
    }
    /* ****************************** 联网请求end ********************************** */


    /**
     * 处理统计接口信息
     */
    private void handSysInfo(ReqResult<ReqNetOpt> result) {
        // A failed reply leaves the stored SYS_TIME untouched. A successful one with no date
        // stores an empty string, so an older date is not kept.
        if (result.isSuccess()) {
            SysInfo data = (SysInfo) result.mData;
            if (data != null && !StrUtils.isEmpty(data.getNowdate())) {
                AppPiggy.getAppPiggy().getsF().edit().putString("SYS_TIME", data.getNowdate()).apply();
            } else {
                AppPiggy.getAppPiggy().getsF().edit().putString("SYS_TIME", "").apply();
            }
        }
    }


    /**
     * 处理混合开发html5版本更新
     */
    private void handHtml5CanUpgrade(ReqResult<ReqNetOpt> result) {

        LogUtils.d("handHtml5CanUpgrade...");
        // The parameters sent with the request come back on the result, and traceId and showDialog
        // are recovered from them.
        HashMap<String, Object> initParams = result.getReqParams();
        if (result.isSuccess()) {

            // The traceId was sent as a string; a value that cannot be parsed falls back to 0.0.
            double traceId = TradeUtils.toDouble((String) initParams.get("traceId"), 0.0);
            H5UpdateInfo h5BaseInfo = (H5UpdateInfo) result.mData;
            if (h5BaseInfo != null) {
                h5BaseInfo.setTraceId(traceId);

                String showDialog = (String) initParams.get("showDialog");
                // Only "1" sets the flag; any other value leaves the H5UpdateInfo default in
                // place.
                if ("1".equals(showDialog)) {
                    h5BaseInfo.setShowDialog(1);
                }
                LogUtils.d(Html5Update.TAG, "end check version:" + h5BaseInfo);

                Html5Update html5Update = new Html5Update(h5BaseInfo);
                if (html5Update.needUpdate()) {

                    // Before updating, the dialog flag in the app map is set to false and the H5
                    // cache-clean flag is written, both ahead of queuing or starting the update.
                    AppPiggy.getAppPiggy().getMapObj().put("TAG_CAN_SHOW_DIALOG", false);
                    GlobalApp.getApp().getsF().edit().putBoolean(Html5Constants.CLEAN_H5_CACHE_ACTION, true).commit();


                    // When putHtml5Update returns false, the update is started here instead.
                    if (!UpdateHelper.putHtml5Update(html5Update)) {
                        //直接更新
                        html5Update.startUpdate();
                    }
                }

            }


        }
    }


    /**
     * 处理升级信息
     */
    private void handUpdate(ReqResult<ReqNetOpt> result) {
        // Failed or empty replies are dropped without a broadcast.
        if (result.isSuccess() && result.mData != null) {
            UpDateInfo data = (UpDateInfo) result.mData;

            if ("2".equals(data.getVersionNeedUpdate())) {
                // 版本标记为 2 时不处理
            } else {
                // When putVersionUpdate returns false, the info goes out as a context-wide
                // broadcast with the com.evlavo.piggy.appupdate action. It carries the info as a
                // Parcelable under IT_BEAN, unlike the Receiver broadcasts used elsewhere.
                if (!UpdateHelper.putVersionUpdate(data)) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("IT_BEAN", data);
                    bundle.putString("IT_TYPE", "TaskType_Update");
                    Intent intent = new Intent("com.evlavo.piggy.appupdate");
                    intent.putExtras(bundle);
                    sendBroadcast(intent);
                }
            }
        }
    }

    /**
     * Passes a reply on through Receiver. The bundle holds the whole ReqResult under IT_BEAN, the
     * action under IT_TYPE, and the request id under IT_ID only when ids is non-empty; ids may be
     * null.
     */
    private void handResultBrocastByType(ReqResult<ReqNetOpt> result, final String ids,
                                         String type) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("IT_BEAN", result);
        bundle.putString("IT_TYPE", type);
        if (!StrUtils.isEmpty(ids)) {
            bundle.putString("IT_ID", ids);
        }

        //将广播接收到的数据加入到dataCache里面
        if (TextUtils.equals(type, "URL_PIGGY_CUST_CARDS")) {
            if (result.isSuccess() && result.mData != null) {
                CustCards data = (CustCards) result.mData;
                PiggyDataCache.getInstance().putCache(GsonUtils.toJson(data), type);
            }

        } else if (TextUtils.equals(type, "URL_PIGGY_ACTIVE_TASK")) {
            if (result.isSuccess() && result.mData != null) {
                ActiveTasks data = (ActiveTasks) result.mData;
                PiggyDataCache.getInstance().putCache(GsonUtils.toJson(data), type);
            }
        } else if (TextUtils.equals(type, "URL_PIGGY_PRODUCTINFO")) {
            if (result.isSuccess() && result.mData != null) {
                PiggyProductInfo data = (PiggyProductInfo) result.mData;
                PiggyDataCache.getInstance().putCache(GsonUtils.toJson(data), type);
            }

        } else if (TextUtils.equals(type, "URL_HB_ONE_SUPPORT_BANKS")) {
            if (result.isSuccess() && result.mData != null) {
                HbOneSupportBanks data = (HbOneSupportBanks) result.mData;
                PiggyDataCache.getInstance().putCache(GsonUtils.toJson(data), type);
            }

        } else if (TextUtils.equals(type, "URL_PIGGY_TDAY")) {
            if (result.isSuccess() && result.mData != null) {
                PiggyTDay data = (PiggyTDay) result.mData;
                PiggyDataCache.getInstance().putCache(GsonUtils.toJson(data), type);
            }

        } else if (TextUtils.equals(type, "URL_TRADE_NOTIFY")) {
            if (result.isSuccess() && result.mData != null) {
                TradeNotices data = (TradeNotices) result.mData;
                PiggyDataCache.getInstance().putCache(GsonUtils.toJson(data), type);
            }

        } else if (TextUtils.equals(type, "URL_HOLD_ASSET")) {
            if (result.isSuccess() && result.mData != null) {
                HoldFundSummary data = (HoldFundSummary) result.mData;
                PiggyDataCache.getInstance().putCache(GsonUtils.toJson(data), type);
            }

        }

        // 延迟200ms发送广播
        AppPiggy.getApp().getHandler().postDelayed(() -> Receiver.instance(this).sendBroadcast(0, bundle), 200);
    }

    /**
     * The completion broadcast holds only IT_TYPE, with no result or request id, and unlike
     * handResultBrocastByType it is sent at once rather than delayed.
     */
    private void handNormalAll(ReqResult<ReqNetOpt> result) {
        if (mAllNormalContentValues == null) {
            mAllNormalContentValues = new ContentValues();
        }
        // The counter runs 0 to 2 and the broadcast goes out on the third call, once all three
        // requests of a batch have returned.
        // mAllNormalContentValues is created but never written.
        if (mNormalNum < 2) {
            mNormalNum++;
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("IT_TYPE", "TaskType_AllNormal");
            Receiver.instance(this).sendBroadcast(0, bundle);
            mNormalNum = 0;
        }
    }

    /**
     * 判断是否是beta包
     */
    private boolean isBeta() {
        // A build counts as beta if its package name contains "beta" or its channel string
        // contains "banner测试". The answer becomes the "1"/"0" flag of the H5 check.
        String pkg = this.getBaseContext().getPackageName();
        String umengChannle = AppConfig.getUmengChannel();
        boolean flag = pkg.contains("beta");
        boolean umeng = umengChannle.contains("banner测试");
        return flag || umeng;
    }

    /**
     * 请求活期资产信息
     */
    private void requestPiggyAmtInfo() {
        String hboneNo = UserHelper.getCustNo();
        // With no customer number nothing is requested.
        if (StrUtils.isEmpty(hboneNo)) {
            LogUtils.d("hboneNo is empty, cannot do requestPiggyAmtInfo");
            return;
        }
        // The reply is only cached as JSON under URL_PIGGY_AMT_INFO; failures are dropped and
        // nothing is broadcast.
        TmsApi.queryPiggyAmtInfo(hboneNo, 22, result -> {
            if (result.isSuccess() && result.mData != null) {
                PiggyAmtInfo data = (PiggyAmtInfo) result.mData;
                PiggyDataCache.getInstance().putCache(GsonUtils.toJson(data), "URL_PIGGY_AMT_INFO");
            }
        });
    }

}
