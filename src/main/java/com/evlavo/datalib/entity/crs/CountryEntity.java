/*
 * A country or region with a code and a name. It can travel in a Parcel and is handed to the
 * index-bar library through that library's LicenseInfo. The library reads the name via
 * getFieldIndexBy and may replace it via setFieldIndexBy. The pinyin it supplies is stored in
 * namePinyin.
 */
package com.evlavo.datalib.entity.crs;

import android.os.Parcel;
import android.os.Parcelable;

import com.evlavo.libindexbar.LicenseInfo;

/**
 * 国家/地区; the country picker indexes it by the pinyin of its name.
 */
public class CountryEntity implements Parcelable, LicenseInfo {
    private String code;
    private String name;
    private String namePinyin;

    public CountryEntity() {
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    /**
     * The index text is the display name itself, so setFieldIndexBy overwrites name.
     */
    @Override
    public String getFieldIndexBy() {
        return name;
    }

    @Override
    public void setFieldIndexBy(String fieldIndexBy) {
        this.name = fieldIndexBy;
    }

    @Override
    public void setFieldPinyinIndexBy(String fieldPinyinIndexBy) {
        this.namePinyin = fieldPinyinIndexBy;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only code and then name are written, and the Parcel constructor mirrors this order.
        // namePinyin is not in the parcel, so an instance read back has it null.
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
