/*
 * Response body that adds a single string payload, data, to AbsNormalBody.
 */
package com.evlavo.piggy.data;

import com.evlavo.fund.net.entity.common.normal.AbsNormalBody;

public class UserSetData extends AbsNormalBody {
    public String data;
}
