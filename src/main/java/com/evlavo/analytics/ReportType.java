/*
 * Selects which branch and endpoint ReportSender uses for a batch.
 */
package com.evlavo.analytics;

public enum ReportType {
    ACTIVE_INFO,
    PAGE_VIEW_INFO,
    CLICK
}
