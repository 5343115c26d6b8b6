/*
 * Contract for a container whose pull-down refresh and pull-up load switch on separately, exposing
 * header and footer layouts.
 */
package com.evlavo.lib.pulltorefresh.wxpullextend;

public interface IPullToExtend {

  boolean isPullRefreshEnabled();

  boolean isPullLoadEnabled();

  void setPullRefreshEnabled(boolean pullRefreshEnabled);

  void setPullLoadEnabled(boolean pullLoadEnabled);

  ExtendLayout getHeaderExtendLayout();
  ExtendLayout getFooterExtendLayout();

}
