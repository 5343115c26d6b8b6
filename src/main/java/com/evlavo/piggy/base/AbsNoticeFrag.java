package com.evlavo.piggy.base;

import android.os.Bundle;

import com.evlavo.datalib.entity.TradeNotice;
import com.evlavo.datalib.entity.TradeNotices;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.piggy.data.PiggyDataCache;
import com.evlavo.piggy.data.UserHelper;
import com.evlavo.piggy.help.NoticeHelper;

/**
 * A fragment that shows trade notices from a cached response less than 60 s old, or from a
 * broadcast. Subclasses supply the notice tip id (getNoticeTipId) used to pick the notice.
 */
public abstract class AbsNoticeFrag extends AbsPiggyNetFrag implements NoticeHelper.Callback {

    private NoticeHelper noticeHelper;

    @Override
    public boolean onReceiveBroadcast(int command, Bundle b) {
        // This assumes b is never null. A non-matching broadcast returns the result of the single
        // call to super.
        boolean handled = super.onReceiveBroadcast(command, b);
        if (!handled && "URL_TRADE_NOTIFY".equals(b.getString("IT_TYPE"))) {
            ReqResult<?> reqResult = (ReqResult<?>) b.getSerializable("IT_BEAN");
            if (reqResult != null && reqResult.isSuccess()) {
                TradeNotices notices = (TradeNotices) reqResult.mData;
                showNotices(notices);
            }
            // The broadcast is consumed even when the request failed, so nothing is shown then.
            return true;
        }
        return handled;
    }

    @Override
    public boolean isLocalBroadcastEnabled() {
        return true;
    }

    private void showNotices(TradeNotices notices) {
        // noticeHelper is created in onActivityCreated, so notices arriving before that would hit
        // a null helper.
        noticeHelper.attach(getActivity(), null);
        if (notices != null && isNoticeEnabled()) {
            TradeNotice notice = NoticeHelper.Builder.buildNotice(notices, getNoticeTipId());
            noticeHelper.show(notice, getActivity());
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (null == noticeHelper) {
            noticeHelper = new NoticeHelper();
            noticeHelper.setCallback(this);
        }
        // The cache counts only if it was written within the last 60000 ms; otherwise a notice
        // report is sent instead.
        if (PiggyDataCache.isCacheFileValid("URL_TRADE_NOTIFY", 60000L)) {
            showNotices(PiggyDataCache.getInstance().getTradeNotices());
        } else {
            requestNotices();
        }
    }

    private void requestNotices() {
        // "2" is sent for a logged-in user and "1" otherwise.
        NoticeHelper.Builder.reportNotice(UserHelper.isLoggedIn() ? "2" : "1", "", "URL_Notice");
    }

    @Override
    public void onVisibilityChanged(boolean isVisibility) {
    }

    private boolean isNoticeEnabled() {
        return true;
    }

    public abstract String getNoticeTipId();

}
