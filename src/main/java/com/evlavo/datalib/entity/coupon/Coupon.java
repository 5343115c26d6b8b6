/*
 * Holds one coupon's details as nine strings and two int flags and carries them across Android
 * Parcels. writeToParcel and the Parcel constructor handle the eleven fields in the same order,
 * strings first and then the two ints. CREATOR unparcels through that constructor. Setters store
 * values unchanged, with no parsing or checks. CouponComparator later parses denomination as a
 * BigDecimal and compares endDate as plain text, so those two strings must hold text that those
 * comparisons accept.
 */
package com.evlavo.datalib.entity.coupon;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 优惠券 Bean
 */
public class Coupon implements Parcelable {

    private String state;
    private String name;
    /**
     * Kept as text, but CouponComparator parses it with new BigDecimal, so "10.00" sorts above
     * "9.50" numerically; text that is not a number makes the comparison throw
     * NumberFormatException.
     */
    private String denomination;
    /**
     * CouponComparator uses this only to break ties on denomination, comparing it as a String in
     * descending order; a null here throws NullPointerException when two coupons have equal
     * denominations.
     */
    private String endDate;
    private String minTradeAmt;
    private String productCategory;
    private String riskDescription;
    private String usingDescription;
    private String cpInstanceId;
    /**
     * A primitive, so it is 0 until set and can never be null, unlike the string fields above.
     */
    private int isCheck;
    private int notSupport;


    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDenomination() {
        return denomination;
    }

    public void setDenomination(String denomination) {
        this.denomination = denomination;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getMinTradeAmt() {
        return minTradeAmt;
    }

    public void setMinTradeAmt(String minTradeAmt) {
        this.minTradeAmt = minTradeAmt;
    }


    public String getProductCategory() {
        return productCategory;
    }

    public void setProductCategory(String productCategory) {
        this.productCategory = productCategory;
    }

    public String getRiskDescription() {
        return riskDescription;
    }

    public void setRiskDescription(String riskDescription) {
        this.riskDescription = riskDescription;
    }

    public String getUsingDescription() {
        return usingDescription;
    }

    public void setUsingDescription(String usingDescription) {
        this.usingDescription = usingDescription;
    }

    public String getCpInstanceId() {
        return cpInstanceId;
    }

    public void setCpInstanceId(String cpInstanceId) {
        this.cpInstanceId = cpInstanceId;
    }

    public int getIsCheck() {
        return isCheck;
    }

    public void setIsCheck(int isCheck) {
        this.isCheck = isCheck;
    }

    public int getNotSupport() {
        return notSupport;
    }

    public void setNotSupport(int notSupport) {
        this.notSupport = notSupport;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parceled form holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcels carry no field names, so this order is the format: the Parcel constructor reads
        // the same fields in the same sequence, and any field added, removed or moved must change
        // in both places.
        dest.writeString(this.state);
        dest.writeString(this.name);
        dest.writeString(this.denomination);
        dest.writeString(this.endDate);
        dest.writeString(this.minTradeAmt);
        dest.writeString(this.productCategory);
        dest.writeString(this.riskDescription);
        dest.writeString(this.usingDescription);
        dest.writeString(this.cpInstanceId);
        // The two ints are the tenth and eleventh values, after all nine strings; the constructor
        // reads them with readInt at the same positions.
        dest.writeInt(this.isCheck);
        dest.writeInt(this.notSupport);
    }

    public Coupon() {
    }

    /**
     * Reads a Parcel produced by writeToParcel; a string written as null comes back as null.
     */
    protected Coupon(Parcel in) {
        this.state = in.readString();
        this.name = in.readString();
        this.denomination = in.readString();
        this.endDate = in.readString();
        this.minTradeAmt = in.readString();
        this.productCategory = in.readString();
        this.riskDescription = in.readString();
        this.usingDescription = in.readString();
        this.cpInstanceId = in.readString();
        this.isCheck = in.readInt();
        this.notSupport = in.readInt();
    }

    /**
     * Parcel calls this when unparceling a single Coupon and also when rebuilding a list, as
     * CouponList does through createTypedArrayList.
     */
    public static final Creator<Coupon> CREATOR = new Creator<Coupon>() {
        @Override
        public Coupon createFromParcel(Parcel source) {
            return new Coupon(source);
        }

        @Override
        public Coupon[] newArray(int size) {
            return new Coupon[size];
        }
    };

    @Override
    public String toString() {
        // Every value is wrapped in quotes, including the ints, so a coupon with isCheck set to 1
        // prints isCheck='1'.
        return "CouponInstance{" +
                "state='" + state + '\'' +
                ", name='" + name + '\'' +
                ", denomination='" + denomination + '\'' +
                ", endDate='" + endDate + '\'' +
                ", minTradeAmt='" + minTradeAmt + '\'' +
                ", productCategory='" + productCategory + '\'' +
                ", riskDescription='" + riskDescription + '\'' +
                ", usingDescription='" + usingDescription + '\'' +
                ", cpInstanceId='" + cpInstanceId + '\'' +
                ", isCheck='" + isCheck + '\'' +
                ", notSupport='" + notSupport + '\'' +
                '}';
    }
}
