/*
 * Carries one member's level (its number, name, current growth value and the growth bounds of that
 * level), all kept as strings, and lets the object pass through an Android Parcel. writeToParcel
 * writes the five strings in a fixed order, and the Parcel constructor, reached through CREATOR,
 * reads them back in the same order, so both lists must be edited together. Otherwise the object
 * is filled through the no-arg constructor and setters. No method parses or checks the values.
 */
package com.evlavo.datalib.entity.label;

import android.os.Parcel;
import android.os.Parcelable;

public class MemberLevelInfo implements Parcelable {
    /**
     * 用户等级编号
     */
    private String userLevelNo;
    /**
     * 用户等级名称
     */
    private String userLevelName;
    /**
     * 成长值
     */
    private String growthValue;
    /**
     * 等级区间最小成长值
     */
    private String levelMinGrowthValue;
    /**
     * 等级区间最大成长值
     */
    private String levelMaxGrowthValue;

    public String getUserLevelNo() {
        return userLevelNo;
    }

    public void setUserLevelNo(String userLevelNo) {
        this.userLevelNo = userLevelNo;
    }

    public String getUserLevelName() {
        return userLevelName;
    }

    public void setUserLevelName(String userLevelName) {
        this.userLevelName = userLevelName;
    }

    /**
     * The growth value and both bounds are returned as the stored text, so a caller comparing
     * growthValue with the level's min and max must parse them itself, and any of them may be
     * null.
     */
    public String getGrowthValue() {
        return growthValue;
    }

    public void setGrowthValue(String growthValue) {
        this.growthValue = growthValue;
    }

    public String getLevelMinGrowthValue() {
        return levelMinGrowthValue;
    }

    public void setLevelMinGrowthValue(String levelMinGrowthValue) {
        this.levelMinGrowthValue = levelMinGrowthValue;
    }

    public String getLevelMaxGrowthValue() {
        return levelMaxGrowthValue;
    }

    public void setLevelMaxGrowthValue(String levelMaxGrowthValue) {
        this.levelMaxGrowthValue = levelMaxGrowthValue;
    }

    @Override
    public String toString() {
        return "MemberLevelInfo{" +
                "userLevelNo='" + userLevelNo + '\'' +
                ", userLevelName='" + userLevelName + '\'' +
                ", growthValue='" + growthValue + '\'' +
                ", levelMinGrowthValue='" + levelMinGrowthValue + '\'' +
                ", levelMaxGrowthValue='" + levelMaxGrowthValue + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 because only strings are written, so no file descriptors need special
        // handling.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This field order is the Parcel layout. Writing a field earlier or later than the Parcel
        // constructor reads it shifts every later value into the wrong field, since a Parcel
        // carries no field names.
        dest.writeString(this.userLevelNo);
        dest.writeString(this.userLevelName);
        dest.writeString(this.growthValue);
        dest.writeString(this.levelMinGrowthValue);
        dest.writeString(this.levelMaxGrowthValue);
    }

    public MemberLevelInfo() {
    }

    protected MemberLevelInfo(Parcel in) {
        this.userLevelNo = in.readString();
        this.userLevelName = in.readString();
        this.growthValue = in.readString();
        this.levelMinGrowthValue = in.readString();
        this.levelMaxGrowthValue = in.readString();
    }

    public static final Parcelable.Creator<MemberLevelInfo> CREATOR = new Parcelable.Creator<MemberLevelInfo>() {
        @Override
        public MemberLevelInfo createFromParcel(Parcel source) {
            return new MemberLevelInfo(source);
        }

        @Override
        public MemberLevelInfo[] newArray(int size) {
            // Returns an array of the given length with every slot null, for the framework to
            // fill.
            return new MemberLevelInfo[size];
        }
    };
}
