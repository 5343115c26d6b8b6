/*
 * Holds one plan record that FixedTradeDetailAdapter shows as a row: run time, amount, status code
 * and status text. It carries these across Parcels as four strings in a fixed order, and
 * UpPlanInfo rebuilds its list of records through CREATOR.
 */
package com.evlavo.fund.fixedinvestment;

import android.os.Parcel;
import android.os.Parcelable;

public class ScheRecordsBean  implements Parcelable {

    private String runTime;
    private String planAmount;
    private String planStatus;

    public String getPlanStatusDesc() {
        return planStatusDesc;
    }

    public void setPlanStatusDesc(String planStatusDesc) {
        this.planStatusDesc = planStatusDesc;
    }

    /**
     * 	计划状态描述
     */
    private String planStatusDesc;

    public String getRunTime() {
        return runTime;
    }

    public void setRunTime(String runTime) {
        this.runTime = runTime;
    }

    public String getPlanAmount() {
        return planAmount;
    }

    public void setPlanAmount(String planAmount) {
        this.planAmount = planAmount;
    }

    public String getPlanStatus() {
        return planStatus;
    }

    public void setPlanStatus(String planStatus) {
        this.planStatus = planStatus;
    }


    public static final Creator<ScheRecordsBean> CREATOR = new Creator<ScheRecordsBean>() {
        @Override
        public ScheRecordsBean createFromParcel(Parcel in) {
            return new ScheRecordsBean(in);
        }

        @Override
        public ScheRecordsBean[] newArray(int size) {
            return new ScheRecordsBean[size];
        }
    };

    /**
     * The public no-argument constructor leaves every field null until the setters run.
     */
    public ScheRecordsBean(){}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // writeToParcel and the Parcel constructor must list the four strings in the same order,
        // because a Parcel stores values by position; a new field has to go at the same position
        // in both.
        parcel.writeString(runTime);
        parcel.writeString(planAmount);
        parcel.writeString(planStatus);
        parcel.writeString(planStatusDesc);
    }

    protected ScheRecordsBean(Parcel in) {
        runTime = in.readString();
        planAmount = in.readString();
        planStatus = in.readString();
        planStatusDesc = in.readString();
    }
}
