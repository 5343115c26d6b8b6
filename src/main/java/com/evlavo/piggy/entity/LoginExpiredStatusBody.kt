/*
 * Holds two string flags, and each check is true only when its flag equals "1". Null or any other
 * value reads as false. As a Parcelable, it writes overTimeFlag and then nextDayFlag, and CREATOR
 * reads them back in that same order.
 */
package com.evlavo.piggy.entity

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.evlavo.fund.net.entity.common.AbsBody

class LoginExpiredStatusBody(private val overTimeFlag: String?, private val nextDayFlag: String?) : AbsBody(), Parcelable {
    fun timeOut(): Boolean {
        // TextUtils.equals accepts a null flag without throwing.
        return TextUtils.equals("1", overTimeFlag)
    }

    fun otherDay(): Boolean {
        return TextUtils.equals("1", nextDayFlag)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // This order must match createFromParcel, which passes the first string read as
        // overTimeFlag.
        out.writeString(overTimeFlag)
        out.writeString(nextDayFlag)
    }

    companion object CREATOR : Parcelable.Creator<LoginExpiredStatusBody> {
        override fun createFromParcel(parcel: Parcel): LoginExpiredStatusBody {
            return LoginExpiredStatusBody(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<LoginExpiredStatusBody?> {
            return arrayOfNulls(size)
        }
    }

}
