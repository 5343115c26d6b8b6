/*
 * Holds one city's code, name, pinyin, hot marker and province code, and parcels the five strings
 * in one fixed order. It also meets the index-bar LicenseInfo contract through the pinyin field.
 * getFieldIndexBy returns cityPinyin, and both LicenseInfo setters write to it. An index value set
 * through that interface therefore replaces the pinyin returned by getCityPinyin and printed by
 * toString.
 */
package com.evlavo.datalib.entity.crs;

import android.os.Parcel;
import android.os.Parcelable;

import com.evlavo.libindexbar.LicenseInfo;

public class CityEntity implements Parcelable,LicenseInfo {

    private String cityCode;
    private String cityName;
    private String cityPinyin;
    /**
     * Starts as an empty string rather than null, so the no-arg constructor yields a non-null
     * value. The Parcel constructor overwrites it with whatever was written, which can be null.
     */
    private String isHot="";
    private String proCode;

    public CityEntity() {
    }


    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCityPinyin() {
        return cityPinyin;
    }

    public void setCityPinyin(String cityPinyin) {
        this.cityPinyin = cityPinyin;
    }

    public String getIsHot() {
        return isHot;
    }

    public void setIsHot(String isHot) {
        this.isHot = isHot;
    }

    public String getProCode() {
        return proCode;
    }

    public void setProCode(String proCode) {
        this.proCode = proCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is cityCode, cityName, cityPinyin, isHot, proCode, and the Parcel constructor
        // below reads in that same order; changing one side alone shifts every later field.
        dest.writeString(this.cityCode);
        dest.writeString(this.cityName);
        dest.writeString(this.cityPinyin);
        dest.writeString(this.isHot);
        dest.writeString(this.proCode);
    }

    /**
     * Rebuilds the five strings in write order, which also replaces the empty default of isHot.
     */
    protected CityEntity(Parcel in) {
        this.cityCode = in.readString();
        this.cityName = in.readString();
        this.cityPinyin = in.readString();
        this.isHot = in.readString();
        this.proCode = in.readString();
    }

    public static final Creator<CityEntity> CREATOR = new Creator<CityEntity>() {
        @Override
        public CityEntity createFromParcel(Parcel source) {
            return new CityEntity(source);
        }

        @Override
        public CityEntity[] newArray(int size) {
            return new CityEntity[size];
        }
    };

    /**
     * Index-bar lookups see the pinyin, not the city name, so a city with an unset pinyin gives
     * the index a null key.
     */
    @Override
    public String getFieldIndexBy() {
        return cityPinyin;
    }

    @Override
    public void setFieldIndexBy(String fieldIndexBy) {
        this.cityPinyin = fieldIndexBy;
    }

    /**
     * Both LicenseInfo setters write to cityPinyin, so the later of setFieldIndexBy and
     * setFieldPinyinIndexBy decides its value.
     */
    @Override
    public void setFieldPinyinIndexBy(String fieldPinyinIndexBy) {
        this.cityPinyin = fieldPinyinIndexBy;
    }

    @Override
    public String toString() {
        return "CityEntity{" +
                "cityCode='" + cityCode + '\'' +
                ", cityName='" + cityName + '\'' +
                ", cityPinyin='" + cityPinyin + '\'' +
                ", isHot='" + isHot + '\'' +
                ", proCode='" + proCode + '\'' +
                '}';
    }
}
