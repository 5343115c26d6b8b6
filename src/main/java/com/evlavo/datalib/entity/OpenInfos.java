/*
 * A response body holding a list of OpenInfo entries alongside the header inherited from AbsBody,
 * and it moves both through a Parcel. CREATOR builds the object through the HeaderInfo constructor
 * with null. It then fills a fresh list from the parcel and sets mHeadInfo directly. This matches
 * writeToParcel, which writes the list first and the header second.
 */
package com.evlavo.datalib.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.evlavo.datalib.entity.common.OpenInfo;
import com.evlavo.fund.net.entity.common.AbsBody;
import com.evlavo.fund.net.entity.common.HeaderInfo;

import java.util.ArrayList;

public class OpenInfos extends AbsBody implements Parcelable {

    ArrayList<OpenInfo> listOpenInfo;

    public OpenInfos(HeaderInfo headerInfo) {
        super(headerInfo);
    }

    public OpenInfos(){
        super();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The list must come before the header, because CREATOR reads them in that order.
        dest.writeTypedList(listOpenInfo);
        dest.writeParcelable(mHeadInfo, PARCELABLE_WRITE_RETURN_VALUE);
    }

    public static final Creator<OpenInfos> CREATOR = new Creator<OpenInfos>() {

        @Override
        public OpenInfos createFromParcel(Parcel source) {
            OpenInfos openInfos = new OpenInfos(null);
            // A new list is created before reading because readTypedList fills an existing list.
            // As a result, listOpenInfo is never null after unmarshalling.
            openInfos.listOpenInfo = new ArrayList<>();
            source.readTypedList(openInfos.listOpenInfo, OpenInfo.CREATOR);
            // Restores the header, which was written last. HeaderInfo's class loader lets its
            // class be resolved.
            openInfos.mHeadInfo = source.readParcelable(HeaderInfo.class.getClassLoader());
            return openInfos;
        }

        @Override
        public OpenInfos[] newArray(int size) {
            return new OpenInfos[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public ArrayList<OpenInfo> getListOpenInfo() {
        return listOpenInfo;
    }

    public void setListOpenInfo(ArrayList<OpenInfo> listOpenInfo) {
        this.listOpenInfo = listOpenInfo;
    }
}
