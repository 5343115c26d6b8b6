/*
 * Wraps a list of YearRate entries together with the HeaderInfo kept in AbsBody's mHeadInfo, and
 * parcels both: the list goes first, then the header.
 */
package com.evlavo.datalib.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.evlavo.fund.net.entity.common.AbsBody;
import com.evlavo.fund.net.entity.common.HeaderInfo;

import java.util.ArrayList;

public class YearRates extends AbsBody implements Parcelable {

    private ArrayList<YearRate> yearRateList;

    public YearRates(HeaderInfo mHeadInfo) {
        super(mHeadInfo);
    }

    public ArrayList<YearRate> getYearRateList() {
        return yearRateList;
    }

    public void setYearRateList(ArrayList<YearRate> yearRateList) {
        this.yearRateList = yearRateList;
    }

    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * Also writes mHeadInfo, after the list, matching the read order in CREATOR.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(yearRateList);
        dest.writeParcelable(this.mHeadInfo, 1);
    }

    public static final Parcelable.Creator<YearRates> CREATOR = new Parcelable.Creator<YearRates>() {
        @Override
        public YearRates createFromParcel(Parcel source) {
            // Starts with a null header and a fresh empty list, then fills both from the Parcel in
            // write order; because the list is created here and readTypedList only fills it, the
            // result is never null, even when a null list was written.
            final YearRates fundBody = new YearRates(null);
            fundBody.yearRateList = new ArrayList<>();
            source.readTypedList(fundBody.yearRateList, YearRate.CREATOR);
            fundBody.mHeadInfo = source.readParcelable(HeaderInfo.class.getClassLoader());
            return fundBody;
        }

        @Override
        public YearRates[] newArray(int size) {
            return new YearRates[size];
        }
    };
}
