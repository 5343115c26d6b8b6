/*
 * Wraps a list of Medal entries on an AbsBody and parcels it as a typed list, using Medal.CREATOR
 * to rebuild each element.
 */
package com.evlavo.datalib.entity.medal;

import android.os.Parcel;
import android.os.Parcelable;

import com.evlavo.fund.net.entity.common.AbsBody;

import java.util.List;

/**
 * 勋章等级field
 */
public class MedalList extends AbsBody implements Parcelable {
    /**
     * Package-private, exposed through getList and setList, and null until set or read from a
     * Parcel.
     */
    List<Medal> data;

    @Override
    public String toString() {
        return "MedalList{" +
                "data=" + data +
                '}';
    }

    public List<Medal> getList() {
        return data;
    }

    public void setList(List<Medal> data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList marks a null list with -1, and createTypedArrayList turns that back into
        // null, so null and empty lists stay distinct after a round trip. A non-null list comes
        // back as a new ArrayList.
        dest.writeTypedList(this.data);
    }

    public MedalList() {
    }

    protected MedalList(Parcel in) {
        this.data = in.createTypedArrayList(Medal.CREATOR);
    }

    public static final Parcelable.Creator<MedalList> CREATOR = new Parcelable.Creator<MedalList>() {
        @Override
        public MedalList createFromParcel(Parcel source) {
            return new MedalList(source);
        }

        @Override
        public MedalList[] newArray(int size) {
            return new MedalList[size];
        }
    };
}
