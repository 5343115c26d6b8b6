/*
 * Holds a set of coupon counts as strings, plus an unread flag and an unread number, and carries
 * the string fields across Android Parcels. writeToParcel and the Parcel constructor handle the
 * six String fields in one shared order, and CREATOR unparcels through that constructor. Setters
 * store values as given, so the counts stay text and are never parsed here.
 */
package com.evlavo.datalib.entity.coupon;

import android.os.Parcel;
import android.os.Parcelable;

public class CouponCount implements Parcelable {

    private String amountAll;
    private String amountNew;
    private String amountUsed;
    private String amountConverted;
    private String amountInvalid;
    /**
     * A primitive boolean, so it reads false until setUnread is called.
     */
    private boolean unread;
    /**
     * Kept as a string next to the boolean flag, so it is never checked against unread or
     * converted to a number in this class.
     */
    private String unreadNum;

    public boolean isUnread() {
        return unread;
    }

    public void setUnread(boolean unread) {
        this.unread = unread;
    }

    public String getUnreadNum() {
        return unreadNum;
    }

    public void setUnreadNum(String unreadNum) {
        this.unreadNum = unreadNum;
    }

    public String getAmountAll() {
        return amountAll;
    }

    public void setAmountAll(String amountAll) {
        this.amountAll = amountAll;
    }

    public String getAmountNew() {
        return amountNew;
    }

    public void setAmountNew(String amountNew) {
        this.amountNew = amountNew;
    }

    public String getAmountUsed() {
        return amountUsed;
    }

    public void setAmountUsed(String amountUsed) {
        this.amountUsed = amountUsed;
    }

    public String getAmountConverted() {
        return amountConverted;
    }

    public void setAmountConverted(String amountConverted) {
        this.amountConverted = amountConverted;
    }

    public String getAmountInvalid() {
        return amountInvalid;
    }

    public void setAmountInvalid(String amountInvalid) {
        this.amountInvalid = amountInvalid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the format: amountAll first and unreadNum sixth and last, and the
        // Parcel constructor must read them in exactly that sequence.
        dest.writeString(this.amountAll);
        dest.writeString(this.amountNew);
        dest.writeString(this.amountUsed);
        dest.writeString(this.amountConverted);
        dest.writeString(this.amountInvalid);
        dest.writeString(this.unreadNum);
    }

    public CouponCount() {
    }

    /**
     * Each readString takes the next value in the order writeToParcel wrote it; a string written
     * as null is read back as null.
     */
    protected CouponCount(Parcel in) {
        this.amountAll = in.readString();
        this.amountNew = in.readString();
        this.amountUsed = in.readString();
        this.amountConverted = in.readString();
        this.amountInvalid = in.readString();
        this.unreadNum = in.readString();
    }

    /**
     * Parcel calls this to rebuild a CouponCount or to size an array of them.
     */
    public static final Creator<CouponCount> CREATOR = new Creator<CouponCount>() {
        @Override
        public CouponCount createFromParcel(Parcel source) {
            return new CouponCount(source);
        }

        @Override
        public CouponCount[] newArray(int size) {
            return new CouponCount[size];
        }
    };

    @Override
    public String toString() {
        // The boolean prints as quoted text, for example unread='false' on a fresh instance.
        return "CouponCount{" +
                "amountAll='" + amountAll + '\'' +
                ", amountNew='" + amountNew + '\'' +
                ", amountUsed='" + amountUsed + '\'' +
                ", amountConverted='" + amountConverted + '\'' +
                ", amountInvalid='" + amountInvalid + '\'' +
                ", unread='" + unread + '\'' +
                ", unreadNum='" + unreadNum + '\'' +
                '}';
    }
}
