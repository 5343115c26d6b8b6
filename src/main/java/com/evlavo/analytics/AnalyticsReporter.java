/*
 * Static entry point that the tracker calls to hand active, page-view and click records to one
 * shared HbReportImpl. Each send method returns early when reporting is disabled, checks its
 * arguments, and logs rather than rethrows any Exception, so a failed report does not reach the
 * caller. The send methods are synchronized on the class, so reports from different threads reach
 * the reporter one at a time.
 */
package com.evlavo.analytics;

import android.content.Context;

import com.evlavo.analytics.entity.ActiveInfo;
import com.evlavo.analytics.entity.ClickInfo;
import com.evlavo.analytics.entity.PageViewInfo;
import com.evlavo.analytics.internal.HbLogger;

public class AnalyticsReporter {
    public final static String TAG = "HbAnalyticsAgent";
    private static HbReportImpl reporter = new HbReportImpl();

    private AnalyticsReporter() {
    }

    /**
     * Beyond the enabled check, initialize and start do nothing.
     */
    public static void initialize(Context context) {
        if (!ReportConfig.isReportEnabled()) {
            return;
        }
    }

    public static void start(Context context) {
        if (!ReportConfig.isReportEnabled()) {
            return;
        }

    }

    public static void setLogEnabled(boolean enable) {
        ReportConfig.setEnabled(enable);
    }

    public static void setCacheSize(int size) {
        ReportConfig.setMaxRecords(size);
    }

    public static synchronized void sendActiveInfo(Context ctx, ActiveInfo activeInfo) {
        try {
            if (!ReportConfig.isReportEnabled()) {
                return;
            }
            if (ctx == null) {
                // Thrown only to reach the catch below, which logs the message.
                throw new IllegalStateException("context must not be null");
            }

            if (activeInfo == null) {
                throw new IllegalStateException("activeInfo must not be null");
            }
            reporter.reportActive(ctx, activeInfo);
        } catch (Exception e) {
            HbLogger.error("exception==" + e.getMessage());
        }
    }

    public static synchronized void sendPageView(Context ctx, PageViewInfo pageViewInfo, boolean sendNow) {
        try {
            if (!ReportConfig.isReportEnabled()) {
                return;
            }

            if (ctx == null) {
                throw new IllegalStateException("context must not be null");
            }

            if (pageViewInfo == null) {
                throw new IllegalStateException("pvInfo must not be null");
            }
            reporter.report(ctx, pageViewInfo, sendNow);
        } catch (Exception e) {
            HbLogger.error("exception==" + e.getMessage());
        }
    }

    public static synchronized void sendClick(Context ctx, ClickInfo clickInfo, boolean sendNow) {
        try {
            if (!ReportConfig.isReportEnabled()) {
                return;
            }

            if (ctx == null) {
                throw new IllegalStateException("context must not be null");
            }

            if (clickInfo == null) {
                throw new IllegalStateException("pvInfo must not be null");
            }
            // The sendNow argument is not passed on; reportClick receives only the context and the
            // click.
            reporter.reportClick(ctx, clickInfo);
        } catch (Exception e) {
            HbLogger.error("exception==" + e.getMessage());
        }
    }

    /**
     * Not gated by the enabled check and not synchronized with the send methods.
     */
    public static void shutdown() {
        reporter.flush();
    }
}
