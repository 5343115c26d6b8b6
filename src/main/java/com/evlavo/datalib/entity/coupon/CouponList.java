/*
 * Wraps a list of Coupon objects in an AbsBody subtype. Only the list is parceled: writeTypedList
 * writes it, and createTypedArrayList rebuilds it with Coupon.CREATOR, keeping the element order.
 */
package com.evlavo.datalib.entity.coupon;

import android.os.Parcel;
import android.os.Parcelable;

import com.evlavo.fund.net.entity.common.AbsBody;

import java.util.List;

/**
 * 优惠券列表 Bean
 */
public class CouponList extends AbsBody implements Parcelable {

    /**
     * Package-private, and reached through getList and setList, which return and store the same
     * list instance rather than a copy.
     */
    List<Coupon> data;

    @Override
    public String toString() {
        return "CouponList{" +
                "data=" + data +
                '}';
    }

    public List<Coupon> getList() {
        return data;
    }

    public void setList(List<Coupon> list) {
        this.data = list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written as length -1, and createTypedArrayList turns that back into null
        // rather than an empty list.
        dest.writeTypedList(this.data);
    }

    public CouponList() {
    }

    protected CouponList(Parcel in) {
        this.data = in.createTypedArrayList(Coupon.CREATOR);
    }

    public static final Creator<CouponList> CREATOR = new Creator<CouponList>() {
        @Override
        public CouponList createFromParcel(Parcel source) {
            return new CouponList(source);
        }

        @Override
        public CouponList[] newArray(int size) {
            return new CouponList[size];
        }
    };
}
