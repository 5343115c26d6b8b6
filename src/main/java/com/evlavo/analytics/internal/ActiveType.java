/*
 * Enumerates three app activation kinds, each carrying a fixed numeric string code from getCode().
 */
package com.evlavo.analytics.internal;

/**
 * app激活枚举类型
 */
public enum ActiveType {
  ACTIVE_FIRST_LAUNCHER("1"), ACTIVE_ACTIVE_EVERY("2"), ACTIVE_LOGIN("3");

  private String mCode;

  ActiveType(String code) {
    mCode = code;
  }

  public String getCode() {
    return mCode;
  }
}
