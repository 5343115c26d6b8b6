/*
 * Holds one medal entry as nine String fields and makes it Parcelable. The field declarations are
 * scattered among the accessors, but writeToParcel and the Parcel constructor share one order,
 * from medalName through medalDetailUrlParams. MedalUnCheckResp carries a single instance of this
 * type through a Parcel.
 */
package com.evlavo.datalib.entity.medal;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 勋章未领取列表field
 */
public class MedalUncheck implements Parcelable {
    private String medalName;
    private String medalId;
    private String groupId;

    /**
     * Returns medalDetailUrlParams, which is declared further down; Java lets a method use a field
     * declared after it.
     */
    public String getMedalDetailUrlParams() {
        return medalDetailUrlParams;
    }

    public void setMedalDetailUrlParams(String medalDetailUrlParams) {
        this.medalDetailUrlParams = medalDetailUrlParams;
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

    /**
     * score, coupon and the other values stay as unparsed Strings; this class does no conversion
     * or validation.
     */
    private String score;
    private String medalIconUrl;

    private String rewardType;
    private String coupon;
    private String couponName;
    private String medalDetailUrlParams;

    public String getMedalName() {
        return medalName;
    }

    public void setMedalName(String medalName) {
        this.medalName = medalName;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getMedalIconUrl() {
        return medalIconUrl;
    }

    public void setMedalIconUrl(String medalIconUrl) {
        this.medalIconUrl = medalIconUrl;
    }

    public String getRewardType() {
        return rewardType;
    }

    public void setRewardType(String rewardType) {
        this.rewardType = rewardType;
    }

    public String getCoupon() {
        return coupon;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The nine writes must stay in step with the nine reads in the Parcel constructor. A new
        // field has to go at the same position in both, otherwise every later field would be read
        // into the wrong member.
        dest.writeString(this.medalName);
        dest.writeString(this.medalId);
        dest.writeString(this.groupId);
        dest.writeString(this.score);
        dest.writeString(this.medalIconUrl);
        dest.writeString(this.rewardType);
        dest.writeString(this.coupon);
        dest.writeString(this.couponName);
        dest.writeString(this.medalDetailUrlParams);
    }

    public MedalUncheck() {
    }

    /**
     * Reads the fields in the exact sequence writeToParcel used; a null field written with
     * writeString reads back as null.
     */
    protected MedalUncheck(Parcel in) {
        this.medalName = in.readString();
        this.medalId = in.readString();
        this.groupId = in.readString();
        this.score = in.readString();
        this.medalIconUrl = in.readString();
        this.rewardType = in.readString();
        this.coupon = in.readString();
        this.couponName = in.readString();
        this.medalDetailUrlParams = in.readString();

    }

    /**
     * Looked up through the class name that writeParcelable records, when MedalUnCheckResp is read
     * back.
     */
    public static final Creator<MedalUncheck> CREATOR = new Creator<MedalUncheck>() {
        @Override
        public MedalUncheck createFromParcel(Parcel source) {
            return new MedalUncheck(source);
        }

        @Override
        public MedalUncheck[] newArray(int size) {
            return new MedalUncheck[size];
        }
    };

    /**
     * Includes all nine fields, and null ones print as the text null.
     */
    @Override
    public String toString() {
        return "MedalUncheck{" +
                "medalName='" + medalName + '\'' +
                ", medalId='" + medalId + '\'' +
                ", groupId='" + groupId + '\'' +
                ", score='" + score + '\'' +
                ", medalIconUrl='" + medalIconUrl + '\'' +
                ", rewardType='" + rewardType + '\'' +
                ", coupon='" + coupon + '\'' +
                ", couponName='" + couponName + '\'' +
                ", medalDetailUrlParams='" + medalDetailUrlParams + '\'' +
                '}';
    }
}
