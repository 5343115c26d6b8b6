/*
 * Keeps in-memory queues of active, page-view and click events and moves them either to a
 * ReportSender or into the ReportDatabase. Most work is submitted to one SerialExecutor, so queue
 * changes made by those tasks run one after another on a single worker thread, while addPageView
 * and flushPageView touch the page-view queue on the caller's thread. When a queue reaches
 * ReportConfig.getMaxRecords(), active and click events are written to the database and page views
 * are sent. onTimer later sends stored page views in batches and deletes the rows that were sent.
 */
package com.evlavo.analytics;

import com.evlavo.analytics.entity.ActiveInfo;
import com.evlavo.analytics.entity.ClickInfo;
import com.evlavo.analytics.entity.PageViewInfo;
import com.evlavo.analytics.internal.HbLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

public class EventBuffer {

  /**
   * Set by flushPageView and cleared by either callback of its sender; onTimer skips its own flush
   * while it is set.
   */
  private boolean pageViewSending; // 浏览记录是否正在发送中

  private final ArrayList<AnalyticsEvent> activeInfoQueue;
  private final ArrayList<AnalyticsEvent> pageViewQueue;
  private final ArrayList<AnalyticsEvent> clickQueue;
  private ReportDatabase database;
  // Timer
  private ScheduledExecutorService timer;
  private SerialExecutor executor;

  public EventBuffer(ReportDatabase database) {
    this.database = database;
    activeInfoQueue = new ArrayList<AnalyticsEvent>();
    pageViewQueue = new ArrayList<AnalyticsEvent>();
    clickQueue = new ArrayList<AnalyticsEvent>();
    executor = new SerialExecutor();
  }

  public void shutdown() {
    // must check initialised before accessing timer
    if (timer != null && !timer.isShutdown()) {
      timer.shutdown();
    }
  }

  public void addActiveInfo(final ActiveInfo mActiveInfo) {
    // Execute request data task.
    executor.execute(new ReportTask() {
      @Override public void execute() {
        // Save previous data if it's full.
        if (activeInfoQueue.size() >= ReportConfig.getMaxRecords()) {
          database.insertRecords(activeInfoQueue, ReportType.ACTIVE_INFO);
          activeInfoQueue.clear();
        }

        final long timeStamp = System.currentTimeMillis();
        activeInfoQueue.add(new AnalyticsEvent(mActiveInfo, timeStamp));
      }
    });
  }

  public void addPageView(PageViewInfo pageViewInfo, boolean sendNow) {
    // Runs on the caller's thread, unlike addActiveInfo and addClick.
    final long timeStamp = System.currentTimeMillis();
    pageViewQueue.add(new AnalyticsEvent(pageViewInfo, timeStamp));
    int size = pageViewQueue.size();
    // sendNow or a full queue flushes right away; otherwise events wait for onTimer or a later
    // call.
    if (sendNow || size >= ReportConfig.getMaxRecords()) {
      flushPageView();
    }
  }

  public void addClick(final ClickInfo clickInfo, boolean sendNow) {
    executor.execute(new ReportTask() {
      @Override public void execute() {
        if (clickQueue.size() >= ReportConfig.getMaxRecords()) {
          database.insertRecords(clickQueue, ReportType.CLICK);
          clickQueue.clear();
        }

        final long timeStamp = System.currentTimeMillis();
        clickQueue.add(new AnalyticsEvent(clickInfo, timeStamp));
      }
    });
  }

  public void flush(ReportType reportType) {
    if (reportType == ReportType.ACTIVE_INFO) {
      flushActiveInfo();
    } else if (reportType == ReportType.PAGE_VIEW_INFO) {
      flushPageView();
    }
  }

  public void flushActiveInfo() {
    // The sender loops over a snapshot, taken on the worker after the events added before it:
    // removeSent takes the sent ones out of the live queue inside that loop.
    final ArrayList<AnalyticsEvent> activeInfoCopy = new ArrayList<AnalyticsEvent>();
    // Copying on the worker means the snapshot holds every add task queued before this flush and
    // none queued after it.
    executor.execute(() -> activeInfoCopy.addAll(activeInfoQueue));
    executor.execute(new ReportSender(ReportType.ACTIVE_INFO, activeInfoCopy, new SendCallback() {

      @Override public void removeSent(List<AnalyticsEvent> sentRequests) {
        activeInfoQueue.removeAll(sentRequests);
      }

      @Override public void send() {
        // Writes the live queue, not the snapshot, to the database, and does not clear it.
        database.insertRecords(activeInfoQueue, ReportType.ACTIVE_INFO);
      }
    }));
  }

  public void flushClick() {
    // Passes the live queue itself, not a copy, so the sender iterates the same list that
    // removeSent shrinks.
    executor.execute(new ReportSender(ReportType.CLICK, clickQueue, new SendCallback() {

      @Override public void removeSent(List<AnalyticsEvent> sentRequests) {
        clickQueue.removeAll(sentRequests);
      }

      @Override public void send() {
        database.insertRecords(clickQueue, ReportType.CLICK);
      }
    }));
  }

  // 发送浏览记录
  public void flushPageView() {
    pageViewSending = true;

    // Clone and clear hand the current page views to the sender and let new page views collect in
    // the emptied queue meanwhile.
    final ArrayList<AnalyticsEvent> pageViewCopy = (ArrayList<AnalyticsEvent>) pageViewQueue.clone();
    pageViewQueue.clear();

    executor.execute(new ReportSender(ReportType.PAGE_VIEW_INFO, pageViewCopy, new SendCallback() {

      @Override public void removeSent(List<AnalyticsEvent> sentRequests) {
        pageViewSending = false;
      }

      @Override public void send() {
        // Persists the copy rather than the live queue, since the live queue was already cleared.
        database.insertRecords(pageViewCopy, ReportType.PAGE_VIEW_INFO);
        pageViewSending = false;
      }
    }));
  }

  public void flushIfFull(ReportType reportType) {
    // The count covers every stored row of the given type, but onTimer sends stored page views
    // only.
    List requests = database.queryAll(reportType);
    if (requests.size() >= ReportConfig.getMaxRecords()) {
      onTimer();
    }
  }

  /**
   * Sends pending in-memory page views, then one batch of the latest stored ones; the sent rows
   * are deleted after a successful send.
   */
  synchronized void onTimer() {
    HbLogger.debug("sky", "onTimer===========");

    if (!pageViewSending && null != pageViewQueue && pageViewQueue.size() > 0) {
      HbLogger.debug("sky", "onTimer===========1");
      flushPageView();
    }

    // At most getBatchSize() of the latest stored page views are sent per call.
    List pageviewRequests = database.queryLatest(ReportType.PAGE_VIEW_INFO, ReportConfig.getBatchSize());
    HbLogger.debug("sky", "onTimer===========2--" + pageviewRequests.size());
    if (pageviewRequests == null || pageviewRequests.size() <= 0) {
      return;
    }

    executor.execute(new ReportSender(ReportType.PAGE_VIEW_INFO, pageviewRequests, new SendCallback() {

      @Override public void removeSent(List<AnalyticsEvent> sentRequests) {
        // Remove the sent events
        for (AnalyticsEvent event : sentRequests) {
          // Deletes the row of each sent event; rows not sent stay in the database for a later
          // onTimer.
          database.deleteRecord(event, ReportType.PAGE_VIEW_INFO);
        }
      }

      @Override public void send() {
        // Nothing to do
      }
    }));
  }
}
