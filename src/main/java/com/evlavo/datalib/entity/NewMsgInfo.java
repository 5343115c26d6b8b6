/*
 * Wraps a list of NewMsgBean entries and moves it through a Parcel as one typed list.
 */
package com.evlavo.datalib.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class NewMsgInfo implements Parcelable {
    public List<NewMsgBean> getQueryUserMsgSizeDomainList() {
        return queryUserMsgSizeDomainList;
    }

    List<NewMsgBean> queryUserMsgSizeDomainList;

    /**
     * This is the only constructor declared. It rebuilds the list with NewMsgBean.CREATOR, and a
     * list written as null comes back null.
     */
    protected NewMsgInfo(Parcel in) {
        queryUserMsgSizeDomainList = in.createTypedArrayList(NewMsgBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each entry is flattened through NewMsgBean.writeToParcel.
        dest.writeTypedList(queryUserMsgSizeDomainList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<NewMsgInfo> CREATOR = new Creator<NewMsgInfo>() {
        @Override
        public NewMsgInfo createFromParcel(Parcel in) {
            return new NewMsgInfo(in);
        }

        @Override
        public NewMsgInfo[] newArray(int size) {
            return new NewMsgInfo[size];
        }
    };
}
