/*
 * Holds the outcome of a small-payment check as four strings plus the inherited header, and
 * parcels all five. writeToParcel writes the strings, then the header. The class declares no
 * Parcel constructor, so CREATOR builds an instance with the implicit no-argument constructor and
 * assigns each field directly in the same order. toString prints the four strings only, not the
 * header.
 */
package com.evlavo.datalib.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.evlavo.fund.net.entity.common.AbsBody;
import com.evlavo.fund.net.entity.common.HeaderInfo;

public class SmallPayCheck extends AbsBody implements Parcelable {
    private String identifyStat;
    private String identifyDesc;
    private String failTime;
    private String cantryTime;

    public String getIdentifyStat() {
        return identifyStat;
    }

    public void setIdentifyStat(String identifyStat) {
        this.identifyStat = identifyStat;
    }

    public String getIdentifyDesc() {
        return identifyDesc;
    }

    public void setIdentifyDesc(String identifyDesc) {
        this.identifyDesc = identifyDesc;
    }

    public String getFailTime() {
        return failTime;
    }

    public void setFailTime(String failTime) {
        this.failTime = failTime;
    }

    public String getCantryTime() {
        return cantryTime;
    }

    public void setCantryTime(String cantryTime) {
        this.cantryTime = cantryTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.identifyStat);
        dest.writeString(this.identifyDesc);
        dest.writeString(this.failTime);
        dest.writeString(this.cantryTime);
        // The header goes last, written with flags 0. A null header is written as a null marker
        // and comes back as null.
        dest.writeParcelable(this.mHeadInfo, 0);
    }

    public static final Parcelable.Creator<SmallPayCheck> CREATOR = new Parcelable.Creator<SmallPayCheck>() {
        @Override
        public SmallPayCheck[] newArray(int size) {
            return new SmallPayCheck[size];
        }

        @Override
        public SmallPayCheck createFromParcel(Parcel in) {
            // The fields are private but can be assigned here because the anonymous CREATOR is
            // nested inside SmallPayCheck.
            SmallPayCheck simpayCheck = new SmallPayCheck();
            simpayCheck.identifyStat = in.readString();
            simpayCheck.identifyDesc = in.readString();
            simpayCheck.failTime = in.readString();
            simpayCheck.cantryTime = in.readString();
            // The class loader resolves the HeaderInfo class recorded by writeParcelable. Reading
            // the header before the strings would misalign every value.
            simpayCheck.mHeadInfo = (HeaderInfo) in.readParcelable(SmallPayCheck.class
                    .getClassLoader());
            return simpayCheck;
        }

    };

    @Override
    public String toString() {
        return "SmallPayCheck{" + "identifyStat='" + identifyStat + '\'' + ", identifyDesc='" + identifyDesc + '\''
                + ", failTime='" + failTime + '\'' + ", cantryTime='" + cantryTime + '\'' + '}';
    }
}
