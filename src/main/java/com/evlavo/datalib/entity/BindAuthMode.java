/*
 * A bank card binding authentication option, with its mode code and default marker kept as strings
 * and passed between components as a Parcelable.
 */
package com.evlavo.datalib.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 绑卡认证方式（01、02、04 等）及是否默认
 */
public class BindAuthMode implements Parcelable {
    private String authMode;
    private String isDefault;

    public BindAuthMode() {
    }

    public String getAuthMode() {
        return authMode;
    }

    public String getIsDefault() {
        return isDefault;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(authMode);
        dest.writeString(isDefault);
    }

    /**
     * Reads authMode and then isDefault, the order writeToParcel writes them. Neither field has a
     * setter, so this constructor and the no-argument one are the only ways to set them here.
     */
    protected BindAuthMode(Parcel in) {
        authMode = in.readString();
        isDefault = in.readString();
    }

    public static final Creator<BindAuthMode> CREATOR = new Creator<BindAuthMode>() {
        @Override
        public BindAuthMode createFromParcel(Parcel in) {
            return new BindAuthMode(in);
        }

        @Override
        public BindAuthMode[] newArray(int size) {
            return new BindAuthMode[size];
        }
    };
}
