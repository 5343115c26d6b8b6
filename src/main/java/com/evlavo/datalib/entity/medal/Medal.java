/*
 * Holds one medal entry as seven String fields with plain getters and setters, and moves it across
 * an Android Parcel. writeToParcel writes the fields in a fixed sequence, and the Parcel
 * constructor reads them back in that same sequence. CREATOR is the entry point used to rebuild
 * instances, and MedalList relies on it to rebuild each element of its list.
 */
package com.evlavo.datalib.entity.medal;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 勋章领取field
 */
public class Medal implements Parcelable {
    /**
     * All fields, including the quantities and isReceive, are kept as raw Strings with no parsing,
     * so null or any text is stored exactly as given.
     */
    private String name;
    private String medalId;
    private String groupId;
    private String haodouQuantity;
    private String couponQuantity;
    private String iconUrl;
    private String isReceive;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMedalId() {
        return medalId;
    }

    public void setMedalId(String medalId) {
        this.medalId = medalId;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getHaodouQuantity() {
        return haodouQuantity;
    }

    public void setHaodouQuantity(String haodouQuantity) {
        this.haodouQuantity = haodouQuantity;
    }

    public String getCouponQuantity() {
        return couponQuantity;
    }

    public void setCouponQuantity(String couponQuantity) {
        this.couponQuantity = couponQuantity;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getIsReceive() {
        return isReceive;
    }

    public void setIsReceive(String isReceive) {
        this.isReceive = isReceive;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the fields in declaration order. The Parcel constructor must read the same seven
        // fields in the same order, or every later field would land in the wrong member.
        dest.writeString(this.name);
        dest.writeString(this.medalId);
        dest.writeString(this.groupId);
        dest.writeString(this.haodouQuantity);
        dest.writeString(this.couponQuantity);
        dest.writeString(this.iconUrl);
        dest.writeString(this.isReceive);
    }

    public Medal() {
    }

    /**
     * Reads the seven strings in the order writeToParcel wrote them; a null written by writeString
     * comes back as null.
     */
    protected Medal(Parcel in) {
        this.name = in.readString();
        this.medalId = in.readString();
        this.groupId = in.readString();
        this.haodouQuantity = in.readString();
        this.couponQuantity = in.readString();
        this.iconUrl = in.readString();
        this.isReceive = in.readString();
    }

    /**
     * Used by Parcel.createTypedArrayList in MedalList to rebuild each element; newArray only
     * allocates an array of the requested size with null slots.
     */
    public static final Creator<Medal> CREATOR = new Creator<Medal>() {
        @Override
        public Medal createFromParcel(Parcel source) {
            return new Medal(source);
        }

        @Override
        public Medal[] newArray(int size) {
            return new Medal[size];
        }
    };

    @Override
    public String toString() {
        return "Medal{" +
                "name='" + name + '\'' +
                ", medalId='" + medalId + '\'' +
                ", groupId='" + groupId + '\'' +
                ", haodouQuantity='" + haodouQuantity + '\'' +
                ", couponQuantity='" + couponQuantity + '\'' +
                ", iconUrl='" + iconUrl + '\'' +
                ", isReceive='" + isReceive + '\'' +
                '}';
    }
}
