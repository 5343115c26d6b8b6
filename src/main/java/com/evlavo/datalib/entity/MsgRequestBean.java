/*
 * A plain request holder for lastId and uniqueKey. Unlike its neighbours, it neither extends
 * AbsBody nor implements Parcelable.
 */
package com.evlavo.datalib.entity;

public class MsgRequestBean {
    private String lastId;
    private String uniqueKey;

    public String getLastId() {
        return lastId;
    }

    public void setLastId(String lastId) {
        this.lastId = lastId;
    }

    public String getUniqueKey() {
        return uniqueKey;
    }

    public void setUniqueKey(String uniqueKey) {
        this.uniqueKey = uniqueKey;
    }
}
