/*
 * A response body with two read-only strings, exists and idNoKey, exposed through getters only.
 */
package com.evlavo.datalib.entity;

import com.evlavo.fund.net.entity.common.AbsBody;

public class IdInfo extends AbsBody {
    private String exists;
    private String idNoKey;

    public String getExists() {
        return exists;
    }

    public String getIdNoKey() {
        return idNoKey;
    }
}
