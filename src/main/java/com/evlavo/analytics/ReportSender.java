/*
 * Runs one upload of pending analytics events for a single report type and reports the outcome to
 * a SendCallback. ACTIVE_INFO posts each event on its own and passes only the events that
 * succeeded to removeSent. CLICK and PAGE_VIEW_INFO put all events into one list under a single
 * map key and post them once, so that one result covers the whole batch. The endpoint path is
 * appended to a configurable base URL. Any exception is printed and the callback is not called.
 */
package com.evlavo.analytics;

import com.evlavo.analytics.internal.HbLogger;
import com.evlavo.analytics.internal.ReportBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @description 上报数据发送任务
 */

public class ReportSender implements Runnable {

    /**
     * Chooses which branch of run executes, and so which endpoint and parameter shape are used.
     */
    private final ReportType type;
    private List<AnalyticsEvent> pendingInfos;
    private SendCallback listener;
    /**
     * Only the ACTIVE_INFO branch fills this list, with the events whose individual post returned
     * true.
     */
    private List<AnalyticsEvent> sentInfos;

    public ReportSender(ReportType type, List<AnalyticsEvent> pendingInfos, SendCallback listener) {
        this.type = type;
        this.pendingInfos = pendingInfos;
        this.listener = listener;
        sentInfos = new ArrayList<>();
    }

    /**
     * When ReportConfig gives a base URL, the path is appended to it. Otherwise the path goes
     * after one of two fixed hosts, the first when ReportConfig.isEnabled() is true and the second
     * when it is false.
     */
    private String getUrl(String url){
        if (ReportConfig.getReportBaseUrl() != null) {
            return ReportConfig.getReportBaseUrl() + url;
        }
        return (ReportConfig.isEnabled() ? "http://www.analytics-test.example/uac/" : "https://www.analytics.example/uac/") + url;

    }

    /**
     * A type outside the three handled values, including null, makes this a no-op.
     */
    @Override
    public void run() {
        //日活动数据
        if (type == ReportType.ACTIVE_INFO) {
            // With a null or empty list the method returns and the listener is not called.
            if (pendingInfos == null || pendingInfos.size() == 0) {
                return;
            }
            try {
                for (AnalyticsEvent analyticsEvent : pendingInfos) {
                    // A failed post for one event does not stop the rest. For example, with three
                    // events where only the second succeeds, removeSent receives just that one.
                    if (HttpPoster.getInstance().post(getUrl("appactvjson.do"),
                            ReportBuilder.toAnalyticsMap(analyticsEvent.getSegmentation()))) {
                        sentInfos.add(analyticsEvent);
                    }
                }
                // Once every event has been tried: removeSent takes out the ones sent, and send
                // stores the queue only when none went.
                if (sentInfos.size() != 0) {
                    listener.removeSent(sentInfos);
                    HbLogger.debug("HbAnalyticsAgent", "send active report success");
                } else {
                    listener.send();
                    HbLogger.debug("HbAnalyticsAgent", "send active report failed");
                }
            } catch (Exception ex) {
                // Any exception ends the loop early, before removeSent: every event stays pending.
                ex.printStackTrace();
            }
        } else if (type == ReportType.CLICK) {
            try {
                // This check sits inside the try, but it behaves the same as in the ACTIVE_INFO
                // branch.
                if (pendingInfos == null || pendingInfos.size() == 0) {
                    return;
                }
                //post的参数
                HashMap<String, Object> map = new HashMap<>();
                List<HashMap<String, String>> clickInfoList = new ArrayList<>();
                for (AnalyticsEvent analyticsEvent : pendingInfos) {
                    // Each event's segmentation becomes a string map. The whole list goes out in
                    // one request under the key clickInfoList.
                    clickInfoList.add(ReportBuilder.toClickParams(analyticsEvent.getSegmentation()));
                }
                map.put("clickInfoList", clickInfoList);
                //发送请求
                if (HttpPoster.getInstance().post(getUrl("appclickjson.do"), map)) {
                    // The whole pending list counts as sent because it went out in one request.
                    listener.removeSent(pendingInfos);
                    HbLogger.debug("HbAnalyticsAgent", "send click report success");
                } else {
                    listener.send();
                    HbLogger.debug("HbAnalyticsAgent", "send click report failed");
                }
            } catch (Exception ex) {
                // The callback is skipped here, so neither removeSent nor send runs for this
                // batch.
                ex.printStackTrace();
            }
        } else if (type == ReportType.PAGE_VIEW_INFO) {
            try {
                if (pendingInfos == null || pendingInfos.size() == 0) {
                    return;
                }
                //post的参数
                HashMap<String, Object> map = new HashMap<>();
                List<HashMap<String, String>> pvInfoList = new ArrayList<>();
                for (AnalyticsEvent analyticsEvent : pendingInfos) {
                    // This mirrors the click branch, using the key pvInfoList and a different
                    // endpoint.
                    pvInfoList.add(ReportBuilder.toPvParams(analyticsEvent.getSegmentation()));
                }
                map.put("pvInfoList", pvInfoList);
                //发送请求
                if (HttpPoster.getInstance().post(getUrl("apppvjson.do"), map)) {
                    listener.removeSent(pendingInfos);
                    HbLogger.debug("HbAnalyticsAgent", "send pv report success");
                } else {
                    listener.send();
                    HbLogger.debug("HbAnalyticsAgent", "send pv report failed");
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
