/*
 * Holds one province record as strings: an area name, province code, province name and two pinyin
 * forms. writeToParcel writes the five fields in declaration order, and CREATOR reads them back in
 * that order into a freshly constructed instance. toString yields only the province name.
 */
package com.evlavo.datalib.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class CityProvDto implements Parcelable
{
    private String areaName;
    private String provCode;
    private String provName;
    private String provPinyin;
    private String provPinyinSi;
    
    
    
    @Override
    public int describeContents()
    {
        // Zero means there are no file descriptors in the flattened form.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // areaName goes first, so createFromParcel must also read it first; otherwise every later
        // field takes its neighbour's value.
        dest.writeString(areaName);
        dest.writeString(provCode);
        dest.writeString(provName);
        dest.writeString(provPinyin);
        dest.writeString(provPinyinSi);
    }

    /**
     * @return the areaName
     */
    public String getAreaName()
    {
        return areaName;
    }

    /**
     * @param areaName
     *            the areaName to set
     */
    public void setAreaName(String areaName)
    {
        this.areaName = areaName;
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
     * @return the provName
     */
    public String getProvName()
    {
        return provName;
    }

    /**
     * @param provName
     *            the provName to set
     */
    public void setProvName(String provName)
    {
        this.provName = provName;
    }

    /**
     * @return the provPinyin
     */
    public String getProvPinyin()
    {
        return provPinyin;
    }

    /**
     * @param provPinyin
     *            the provPinyin to set
     */
    public void setProvPinyin(String provPinyin)
    {
        this.provPinyin = provPinyin;
    }

    /**
     * @return the provPinyinSi
     */
    public String getProvPinyinSi()
    {
        return provPinyinSi;
    }

    /**
     * @param provPinyinSi
     *            the provPinyinSi to set
     */
    public void setProvPinyinSi(String provPinyinSi)
    {
        this.provPinyinSi = provPinyinSi;
    }

    @Override
    public String toString()
    {
        // Returning the bare name lets widgets that render items through toString show the
        // province name directly. When provName is unset, this returns null.
        return getProvName();
    }

    public static final Parcelable.Creator<CityProvDto> CREATOR = new Parcelable.Creator<CityProvDto>() {
        @Override
        public CityProvDto createFromParcel(Parcel source) {
            // Reads five strings straight into the private fields, in the order writeToParcel
            // wrote them.
            CityProvDto newProvCityDto=new CityProvDto();
            newProvCityDto.areaName=source.readString();
            newProvCityDto.provCode=source.readString();
            newProvCityDto.provName=source.readString();
            newProvCityDto.provPinyin=source.readString();
            newProvCityDto.provPinyinSi=source.readString();
            return newProvCityDto;
        }

        @Override
        public CityProvDto[] newArray(int size) {
            // Returns an array of nulls sized for Parcel to fill.
            return new CityProvDto[size];
        }
    };
}
