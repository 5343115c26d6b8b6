/*
 * Receives DeviceIdManager's old and new id when the id is replaced; oldId may be null.
 */
package com.evlavo.analytics.internal;

public interface DeviceIdListener {
  /**
   * 设备号变化通知
   */
  void onExchange(String oldId, String newId);
}
