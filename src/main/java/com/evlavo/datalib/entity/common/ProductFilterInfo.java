/*
 * Plain holder pairing a type's full name with an int type id. It is not parcelable and declares
 * no constructor, so a new instance starts with null and 0.
 */
package com.evlavo.datalib.entity.common;

public class ProductFilterInfo {
    public String getTypeFullName() {
        return typeFullName;
    }

    public void setTypeFullName(String typeFullName) {
        this.typeFullName = typeFullName;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    private String typeFullName ;
    private int typeId ;
}
