/*
 * Holds one city record as strings: its province code, city code, name, two pinyin forms and a
 * cnapsNo value. It travels through Android Parcels, where writeToParcel writes the six fields in
 * declaration order. CREATOR rebuilds an instance by calling the implicit no-argument constructor
 * and assigning the private fields directly in that same order. The getters and setters do nothing
 * beyond reading and storing the fields.
 */
package com.evlavo.datalib.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class CityCityDto implements Parcelable
{
    private String provCode;
    private String cityCode;
    private String cityName;
    private String cityPinyin;
    private String cityPinyinSi;
    private String cnapsNo;
    
    
    @Override
    public int describeContents()
    {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Position is the only link between a written value and its field. Changing this order
        // without changing createFromParcel in the same way would, for example, put cityCode into
        // provCode.
        dest.writeString(provCode);
        dest.writeString(cityCode);
        dest.writeString(cityName);
        dest.writeString(cityPinyin);
        dest.writeString(cityPinyinSi);
        dest.writeString(cnapsNo);
    }

    /**
     * @return the provCode
     */
    public String getProvCode()
    {
        return provCode;
    }

    /**
     * @param provCode
     *            the provCode to set
     */
    public void setProvCode(String provCode)
    {
        this.provCode = provCode;
    }

    /**
     * @return the cityCode
     */
    public String getCityCode()
    {
        return cityCode;
    }

    /**
     * @param cityCode
     *            the cityCode to set
     */
    public void setCityCode(String cityCode)
    {
        this.cityCode = cityCode;
    }

    /**
     * @return the cityName
     */
    public String getCityName()
    {
        return cityName;
    }

    /**
     * @param cityName
     *            the cityName to set
     */
    public void setCityName(String cityName)
    {
        this.cityName = cityName;
    }

    /**
     * @return the cityPinyin
     */
    public String getCityPinyin()
    {
        return cityPinyin;
    }

    /**
     * @param cityPinyin
     *            the cityPinyin to set
     */
    public void setCityPinyin(String cityPinyin)
    {
        this.cityPinyin = cityPinyin;
    }

    /**
     * @return the cityPinyinSi
     */
    public String getCityPinyinSi()
    {
        return cityPinyinSi;
    }

    /**
     * @param cityPinyinSi
     *            the cityPinyinSi to set
     */
    public void setCityPinyinSi(String cityPinyinSi)
    {
        this.cityPinyinSi = cityPinyinSi;
    }

    /**
     * @return the cnapsNo
     */
    public String getCnapsNo()
    {
        return cnapsNo;
    }

    /**
     * @param cnapsNo
     *            the cnapsNo to set
     */
    public void setCnapsNo(String cnapsNo)
    {
        this.cnapsNo = cnapsNo;
    }

    @Override
    public String toString()
    {
        // The label reads NewCitysDto rather than the class name, and null fields print as the
        // text null.
        return "NewCitysDto [provCode=" + provCode + ", cityCode=" + cityCode + ", cityName=" + cityName
                + ", cityPinyin=" + cityPinyin + ", cityPinyinSi=" + cityPinyinSi + ", cnapsNo=" + cnapsNo + "]";
    }

    public static final Parcelable.Creator<CityCityDto> CREATOR = new Parcelable.Creator<CityCityDto>() {
        @Override
        public CityCityDto createFromParcel(Parcel source) {
            // The fields are private, but the anonymous creator inside the class may assign them
            // directly, so no Parcel constructor is needed.
            CityCityDto newCitysDto=new CityCityDto();
            newCitysDto.provCode=source.readString();
            newCitysDto.cityCode=source.readString();
            newCitysDto.cityName=source.readString();
            newCitysDto.cityPinyin=source.readString();
            newCitysDto.cityPinyinSi=source.readString();
            newCitysDto.cnapsNo=source.readString();
            return newCitysDto;
        }

        @Override
        public CityCityDto[] newArray(int size) {
            // Returns an array of nulls of the requested size.
            return new CityCityDto[size];
        }
    };
}
