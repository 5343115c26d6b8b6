/*
 * Extends AbsBody with a public validateState string, kept through code shrinking.
 */
package com.evlavo.idcard;

import androidx.annotation.Keep;

import com.evlavo.fund.net.entity.common.AbsBody;

@Keep
public class IdCardVerifyResult extends AbsBody {
  public String validateState;
}
