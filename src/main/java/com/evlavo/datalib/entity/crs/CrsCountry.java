/*
 * Holds two CountryEntity lists, one of all countries and one of hot countries, as an AbsBody
 * subtype. It parcels them one after the other. writeToParcel writes countryList first, and the
 * Parcel constructor reads the lists back in that order with CountryEntity.CREATOR.
 */
package com.evlavo.datalib.entity.crs;

import android.os.Parcel;
import android.os.Parcelable;

import com.evlavo.fund.net.entity.common.AbsBody;

import java.util.List;

public class CrsCountry extends AbsBody implements Parcelable {

    private List<CountryEntity> countryList;
    private List<CountryEntity> hotCountryList;
    public List<CountryEntity> getHotCountryList() {
        return hotCountryList;
    }

    public void setHotCountryList(List<CountryEntity> hotCountryList) {
        this.hotCountryList = hotCountryList;
    }

    public List<CountryEntity> getCountryList() {
        return countryList;
    }

    public void setCountryList(List<CountryEntity> countryList) {
        this.countryList = countryList;
    }


    public CrsCountry() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The two typed lists are written back to back, so swapping these calls without swapping
        // the reads would load each list into the other's field.
        dest.writeTypedList(this.countryList);
        dest.writeTypedList(this.hotCountryList);
    }

    protected CrsCountry(Parcel in) {
        // A list written as null comes back as null, not empty; each list keeps its element order.
        this.countryList = in.createTypedArrayList(CountryEntity.CREATOR);
        this.hotCountryList = in.createTypedArrayList(CountryEntity.CREATOR);
    }

    public static final Parcelable.Creator<CrsCountry> CREATOR = new Parcelable.Creator<CrsCountry>() {
        @Override
        public CrsCountry createFromParcel(Parcel source) {
            return new CrsCountry(source);
        }

        @Override
        public CrsCountry[] newArray(int size) {
            return new CrsCountry[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
