/*
 * A province with a code and a name, both strings, that can be passed in a Parcel. CrsProvCity
 * uses its CREATOR to rebuild its province list.
 */
package com.evlavo.datalib.entity.crs;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 省份
 */
public class ProvinceEntity implements Parcelable {
    private String proCode;
    private String proName;

    public ProvinceEntity() {
    }

    public String getProCode() {
        return proCode;
    }

    public String getProName() {
        return proName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order (code, then name) must match the reads in the Parcel constructor. A
        // mismatch swaps the two values without raising any error.
        dest.writeString(proCode);
        dest.writeString(proName);
    }

    protected ProvinceEntity(Parcel in) {
        proCode = in.readString();
        proName = in.readString();
    }

    public static final Creator<ProvinceEntity> CREATOR = new Creator<ProvinceEntity>() {
        @Override
        public ProvinceEntity createFromParcel(Parcel in) {
            return new ProvinceEntity(in);
        }

        @Override
        public ProvinceEntity[] newArray(int size) {
            return new ProvinceEntity[size];
        }
    };
}
