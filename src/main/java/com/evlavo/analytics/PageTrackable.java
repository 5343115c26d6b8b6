/*
 * Supplies the page id, tag and visibility that EventTracker reads when a page resumes or leaves.
 */
package com.evlavo.analytics;

public interface PageTrackable {

  String getPageId();

  String getPageTag();

  boolean isPageVisible();

}
