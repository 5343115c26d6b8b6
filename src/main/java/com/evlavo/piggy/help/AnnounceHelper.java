/*
 * Fetches trade notices at most once a minute, hands the matching notice to a callback, and
 * records in SharedPreferences which notices the user has closed. setTipParams sets the id and
 * version that requestNotices sends. The response comes back through onReqNetFinished, which picks
 * the target notice and calls the callback. A failed or empty response resets the throttle so the
 * next request goes out. storeClosedMsg and isMsgClosed share keys made by joining a tip id and
 * its version.
 */
package com.evlavo.piggy.help;

import android.content.Context;
import android.content.SharedPreferences;

import com.evlavo.datalib.api.TmsApi;
import com.evlavo.datalib.entity.TradeNotice;
import com.evlavo.datalib.entity.TradeNotices;
import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.fund.net.interfaces.IReqNetFinished;
import com.evlavo.fund.net.util.HandleErrorMgr;
import com.evlavo.lib.compont.GlobalApp;
import com.evlavo.lib.utils.LogUtils;
import com.evlavo.lib.utils.StrUtils;

public class AnnounceHelper implements IReqNetFinished {
    public static final String TIP_TYPE_POPUP = "1";
    public static final String TIP_TYPE_BANNER = "2";

    /**
     * Values repeat across these groups, so "1" alone cannot tell a popup, a notice or a top tip
     * apart. isMsgClosed checks only TIP_TYPE_NOTICE.
     */
    public static final String TIP_TYPE_NOTICE = "1";
    public static final String TIP_TYPE_ALERT = "2";
    public static final String TIP_TYPE_SCROLL = "3";
    public static final String TIP_TYPE_TOP= "1";

    private static final String PREFS_NAME = "AnnounceHelp";

    private long lastRequestTime = 0;
    private NoticeCallback callback = null;

    private String tipId;
    private String tipVer;

    public AnnounceHelper(NoticeCallback callback) {
        this.callback = callback;
    }

    public interface NoticeCallback {
        void onNoticeFound(TradeNotices notices, TradeNotice targetNotice);
    }

    public void setTipParams(String tipId, String tipVer) {
        this.tipId = tipId;
        this.tipVer = tipVer;
    }

    public static void storeClosedMsg(String tipId, String tipVer) {
        LogUtils.d(AnnounceHelper.PREFS_NAME, "storeClosedMsg() called with: msgId = [" + tipId + "], msgVer = [" + tipVer + "]");
        // The key is the two strings joined: id "12" with version "3" gives "123", the same key as
        // id "1" with version "23".
        getPrefs().edit().putBoolean(tipId + tipVer, true).apply();
    }

    public static boolean isMsgClosed(TradeNotice tradeNotice) {
        LogUtils.d(AnnounceHelper.PREFS_NAME, "queryMsgIsClosed() called with: notice = [" + tradeNotice + "]");
        // Only notice-type tips ("1") can count as closed; a null notice or any other type returns
        // false.
        return tradeNotice != null && TIP_TYPE_NOTICE.equals(tradeNotice.getTipType()) &&
                getPrefs().getBoolean(tradeNotice.getTipId() + tradeNotice.getTipVer(), false);
    }

    private static SharedPreferences getPrefs() {
        return GlobalApp.getApp().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public void requestNotices(String tipId1, String tipId2, String tipId3) {
        long now = System.currentTimeMillis();
        // lastRequestTime starts at 0, so the first call always sends; later calls within 60000 ms
        // are dropped.
        if (now - lastRequestTime > 60000) {
            lastRequestTime = now;
            // Passing this as the listener routes the response to onReqNetFinished.
            TmsApi.queryTradeNotices(tipId1, tipId2, tipId3, this.tipId, this.tipVer, 30, this);
        }
    }

    @Override
    public void onReqNetFinished(ReqResult<ReqNetOpt> reqResult) {
        if (reqResult.isSuccess()) {
            if (reqResult.mData != null) {
                TradeNotices noticeList = (TradeNotices) reqResult.mData;
                TradeNotice targetNotice = findNotice(noticeList, this.tipVer);
                if (callback != null) callback.onNoticeFound(noticeList, targetNotice);
            } else {
                // A successful reply with no data clears the throttle, so the next call retries at
                // once.
                lastRequestTime = 0;
            }
        } else {
            HandleErrorMgr.handTradeErr(reqResult.mErr, false);
            lastRequestTime = 0;
        }
    }

    private static TradeNotice findNotice(TradeNotices noticeList, String tipVer) {
        if (noticeList.getListNotice() != null) {
            for (TradeNotice notice : noticeList.getListNotice()) {
                // Compares the helper's tipVer with each notice's tip id; the first match wins,
                // and the result is null when nothing matches or the list is null.
                if (StrUtils.equals(tipVer, notice.getTipId())) {
                    return notice;
                }
            }
        }
        return null;
    }
}
