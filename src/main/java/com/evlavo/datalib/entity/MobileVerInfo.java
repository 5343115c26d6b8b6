/*
 * A response body carrying an id type, its memo text and a customer name as plain strings with
 * getters and setters. It has no Parcel support and no validation.
 */
package com.evlavo.datalib.entity;

import com.evlavo.fund.net.entity.common.AbsBody;

public class MobileVerInfo extends AbsBody {
    private String idType;
    private String idTypeMemo;
    private String custName;

    public String getIdType() {
        return idType;
    }

    public void setIdType(String idType) {
        this.idType = idType;
    }

    public String getIdTypeMemo() {
        return idTypeMemo;
    }

    public void setIdTypeMemo(String idTypeMemo) {
        this.idTypeMemo = idTypeMemo;
    }

    public String getCustName() {
        return custName;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }



}
