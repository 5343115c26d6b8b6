/*
 * Wraps a response body, with the header inherited from AbsBody, around a list of
 * RecommendProductInfo entries so the whole result can be parcelled. writeToParcel stores the list
 * first and the header second. The Parcel constructor reads them back in that same order,
 * rebuilding the list through RecommendProductInfo.CREATOR.
 */
package com.evlavo.datalib.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.evlavo.fund.net.entity.common.AbsBody;
import com.evlavo.fund.net.entity.common.HeaderInfo;

import java.util.ArrayList;

public class RecommendProductInfos extends AbsBody implements Parcelable {

    private ArrayList<RecommendProductInfo> recommendProductInfos;

    public RecommendProductInfos(HeaderInfo headInfo) {
        super(headInfo);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList marks a null list as absent, so createTypedArrayList restores an unset
        // list as null rather than as an empty one.
        dest.writeTypedList(this.recommendProductInfos);
        dest.writeParcelable(this.mHeadInfo, 0);
    }

    public RecommendProductInfos() {
    }

    protected RecommendProductInfos(Parcel in) {
        // The list must be read before the header to match the write order in writeToParcel.
        this.recommendProductInfos = in.createTypedArrayList(RecommendProductInfo.CREATOR);
        this.mHeadInfo = in.readParcelable(mHeadInfo.getClass().getClassLoader());
    }

    public static final Creator<RecommendProductInfos> CREATOR = new Creator<RecommendProductInfos>() {
        @Override
        public RecommendProductInfos createFromParcel(Parcel source) {
            return new RecommendProductInfos(source);
        }

        @Override
        public RecommendProductInfos[] newArray(int size) {
            return new RecommendProductInfos[size];
        }
    };

    public ArrayList<RecommendProductInfo> getRecommendProductInfos() {
        return recommendProductInfos;
    }

    public void setRecommendProductInfos(ArrayList<RecommendProductInfo> recommendProductInfos) {
        this.recommendProductInfos = recommendProductInfos;
    }
}
