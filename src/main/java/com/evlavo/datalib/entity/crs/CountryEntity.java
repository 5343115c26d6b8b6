package com.evlavo.datalib.entity.crs;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 国家/地区
 */
public class CountryEntity implements Parcelable {
    private String code;
    private String name;

    public CountryEntity() {
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(name);
    }

    protected CountryEntity(Parcel in) {
        code = in.readString();
        name = in.readString();
    }

    public static final Creator<CountryEntity> CREATOR = new Creator<CountryEntity>() {
        @Override
        public CountryEntity createFromParcel(Parcel in) {
            return new CountryEntity(in);
        }

        @Override
        public CountryEntity[] newArray(int size) {
            return new CountryEntity[size];
        }
    };
}
