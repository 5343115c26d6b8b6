/*
 * Holds a list of provinces, a map from string keys to lists of cities and the inherited header,
 * and moves all three through a Parcel. writeToParcel writes the header, the province list and the
 * map in that order. CREATOR reads them back in the same order into a fresh instance made with the
 * no-argument constructor.
 */
package com.evlavo.datalib.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.evlavo.fund.net.entity.common.AbsBody;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProvsCitysDto extends AbsBody  implements Parcelable{

    List<CityProvDto> provs;
    Map<String, List<CityCityDto>> citys;


    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.mHeadInfo,0);
        dest.writeTypedList(provs);
        // writeMap writes each key and value through Parcel's generic value writer. Reading back
        // the lists of CityCityDto therefore needs a class loader that can find that class.
        dest.writeMap(citys);
    }


    public static final Parcelable.Creator<ProvsCitysDto> CREATOR = new Parcelable.Creator<ProvsCitysDto>() {
        @Override
        public ProvsCitysDto createFromParcel(Parcel source) {
            ProvsCitysDto entity =  new ProvsCitysDto();
            entity.mHeadInfo = source.readParcelable(DivModeModify.class.getClassLoader());
            // On this path provs and citys are always new, non-null containers. A list or map that
            // was written as null comes back empty.
            entity.provs = new ArrayList<>();
            source.readTypedList(entity.provs, CityProvDto.CREATOR);
            entity.citys=new HashMap<>();
            source.readMap(entity.citys,CityCityDto.class.getClassLoader());
            return entity;
        }

        @Override
        public ProvsCitysDto[] newArray(int size) {
            return new ProvsCitysDto[size];
        }
    };


    public List<CityProvDto> getProvs() {
        return provs;
    }

    public void setProvs(List<CityProvDto> provs) {
        this.provs = provs;
    }

    public Map<String, List<CityCityDto>> getCitys() {
        return citys;
    }

    public void setCitys(Map<String, List<CityCityDto>> citys) {
        this.citys = citys;
    }




    @Override
    public String toString() {
        // Prints provs and citys through their own toString methods; the header is left out.
        return "NewProvsCitysDto [provs=" + provs + ", citys=" + citys + "]";
    }

}
