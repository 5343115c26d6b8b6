/*
 * Wraps a list of DisCoveryInfo entries together with the inherited HeaderInfo as one response
 * body that can cross a Parcel. writeToParcel writes the typed list first and the header second.
 * The private Parcel constructor, reached only through CREATOR, reads them back in that same
 * order.
 */
package com.evlavo.datalib.entity.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.evlavo.fund.net.entity.common.AbsBody;
import com.evlavo.fund.net.entity.common.HeaderInfo;

import java.util.ArrayList;
import java.util.List;

public class DisCoveryInfos extends AbsBody implements Parcelable {


    /**
     * Package-private and null until set or rebuilt. The Parcel constructor always assigns a new
     * ArrayList here, so a rebuilt object never holds null in this field.
     */
    List<DisCoveryInfo> disCoveryInfoList = null;

    public static final Parcelable.Creator<DisCoveryInfos> CREATOR = new Parcelable.Creator<DisCoveryInfos>() {
        @Override
        public DisCoveryInfos createFromParcel(Parcel source) {
            return new DisCoveryInfos(source);
        }

        @Override
        public DisCoveryInfos[] newArray(int size) {
            return new DisCoveryInfos[size];
        }
    };

    private DisCoveryInfos(Parcel source) {
        // The assignment inside the argument creates the target list. readTypedList then fills it,
        // using DisCoveryInfo.CREATOR for each element.
        source.readTypedList(disCoveryInfoList = new ArrayList<DisCoveryInfo>(),DisCoveryInfo.CREATOR);
        // mHeadInfo is inherited from AbsBody. It is read after the list because writeToParcel
        // writes it after the list, and it is loaded with HeaderInfo's class loader.
        mHeadInfo = (HeaderInfo) source.readParcelable(HeaderInfo.class.getClassLoader());


    }

    public DisCoveryInfos(HeaderInfo headerInfo) {
        super(headerInfo);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(disCoveryInfoList);
        dest.writeParcelable(mHeadInfo, PARCELABLE_WRITE_RETURN_VALUE);

    }

    public List<DisCoveryInfo> getDisCoveryInfoList() {
        return disCoveryInfoList;
    }

    public void setDisCoveryInfoList(List<DisCoveryInfo> disCoveryInfoList) {
        this.disCoveryInfoList = disCoveryInfoList;
    }


    @Override
    public int describeContents() {
        return 0;
    }
}
