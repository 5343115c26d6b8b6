/*
 * A response body that exposes a single public validateState string, with no accessors.
 */
package com.evlavo.datalib.entity;

import com.evlavo.fund.net.entity.common.AbsBody;

public class IdCardVerifyResult extends AbsBody {

    public String validateState;
}
