/*
 * Callbacks given to a ReportSender; EventBuffer's versions either drop sent events from a queue
 * or database, or write events to the database.
 */
package com.evlavo.analytics;

import java.util.List;

public interface SendCallback {

  void send() throws Exception;

  void removeSent(List<AnalyticsEvent> sentRequests) throws Exception;
}
