/*
 * A plain holder for an id and two name strings with getters and setters. It is not Parcelable,
 * and every field starts as null until it is set.
 */
package com.evlavo.datalib.entity;

public class ProGroup {

    private String typeId = null;
    private String typeFullName = null;
    private String typeAbbrName = null;

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getTypeFullName() {
        return typeFullName;
    }

    public void setTypeFullName(String typeFullName) {
        this.typeFullName = typeFullName;
    }

    public String getTypeAbbrName() {
        return typeAbbrName;
    }

    public void setTypeAbbrName(String typeAbbrName) {
        this.typeAbbrName = typeAbbrName;
    }

}
