/*
 * Response body listing provinces, cities and hot cities. It can cross a Parcel together with the
 * header inherited from AbsBody. Writing and reading share one fixed order: the three typed lists,
 * then the header. The CREATORs of ProvinceEntity and CityEntity rebuild the list elements.
 */
package com.evlavo.datalib.entity.crs;

import android.os.Parcel;
import android.os.Parcelable;

import com.evlavo.fund.net.entity.common.AbsBody;
import com.evlavo.fund.net.entity.common.HeaderInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 省市列表（含热门城市）
 */
public class CrsProvCity extends AbsBody implements Parcelable {
    private List<ProvinceEntity> provinceList;
    private List<CityEntity> cityList;
    private List<CityEntity> hotCityList;

    public CrsProvCity() {
    }

    public CrsProvCity(HeaderInfo headInfo) {
        super(headInfo);
    }

    public List<ProvinceEntity> getProvinceList() {
        return provinceList;
    }

    public List<CityEntity> getCityList() {
        return cityList;
    }

    public List<CityEntity> getHotCityList() {
        return hotCityList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList writes a null list as a marker, and createTypedArrayList reads that back
        // as null. So a list missing before the parcel is still missing afterwards, not empty.
        dest.writeTypedList(provinceList);
        dest.writeTypedList(cityList);
        dest.writeTypedList(hotCityList);
        // The header goes last, and the constructor reads it last with HeaderInfo's class loader.
        // Both sides must change together.
        dest.writeParcelable(mHeadInfo, flags);
    }

    protected CrsProvCity(Parcel in) {
        provinceList = in.createTypedArrayList(ProvinceEntity.CREATOR);
        cityList = in.createTypedArrayList(CityEntity.CREATOR);
        hotCityList = in.createTypedArrayList(CityEntity.CREATOR);
        mHeadInfo = in.readParcelable(HeaderInfo.class.getClassLoader());
    }

    public static final Creator<CrsProvCity> CREATOR = new Creator<CrsProvCity>() {
        @Override
        public CrsProvCity createFromParcel(Parcel in) {
            return new CrsProvCity(in);
        }

        @Override
        public CrsProvCity[] newArray(int size) {
            return new CrsProvCity[size];
        }
    };
}
