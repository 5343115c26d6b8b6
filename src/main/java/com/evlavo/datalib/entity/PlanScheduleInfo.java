/*
 * Holds a list of PlanScheduleItem entries and moves only that list through a Parcel. The public
 * no-argument constructor is for building an instance in code. The protected Parcel constructor
 * serves CREATOR.
 */
package com.evlavo.datalib.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.evlavo.fund.net.entity.common.AbsBody;

import java.util.List;

/**
 * Description :定投节点和收益节点实体<br>
 */
public class PlanScheduleInfo extends AbsBody implements Parcelable {

    private List<PlanScheduleItem> scheduleStat;

    public List<PlanScheduleItem> getScheduleStat() {
        return scheduleStat;
    }

    public void setScheduleStat(List<PlanScheduleItem> scheduleStat) {
        this.scheduleStat = scheduleStat;
    }

    public PlanScheduleInfo() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the list is written. Nothing kept by the base class becomes part of this parcel.
        dest.writeTypedList(scheduleStat);
    }

    protected PlanScheduleInfo(Parcel in) {
        // Returns null if the list was written as null. Otherwise it builds a new ArrayList,
        // creating each element with PlanScheduleItem.CREATOR.
        scheduleStat = in.createTypedArrayList(PlanScheduleItem.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PlanScheduleInfo> CREATOR = new Creator<PlanScheduleInfo>() {
        @Override
        public PlanScheduleInfo createFromParcel(Parcel in) {
            return new PlanScheduleInfo(in);
        }
        @Override
        public PlanScheduleInfo[] newArray(int size) {
            return new PlanScheduleInfo[size];
        }
    };
}
