/*
 * Holds one scheduled-plan record as four strings and parcels them in the fixed order runTime,
 * planAmount, planStatus, planStatusDesc. Unlike the response bodies alongside it, it does not
 * extend AbsBody and declares no header.
 */
package com.evlavo.datalib.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ScheRecordsBean implements Parcelable {

    private String runTime; //定投日
    private String planAmount; //定投额
    /**
     * planStatusDesc is stored as a separate field, so nothing in this class keeps a status code
     * and its description consistent with each other.
     */
    private String planStatus; //定投状态 0：申请失败
    private String planStatusDesc; //状态中文名称

    public String getPlanStatusDesc() {
        return planStatusDesc;
    }

    public void setPlanStatusDesc(String planStatusDesc) {
        this.planStatusDesc = planStatusDesc;
    }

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

    public ScheRecordsBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.runTime);
        dest.writeString(this.planAmount);
        dest.writeString(this.planStatus);
        dest.writeString(this.planStatusDesc);
    }

    protected ScheRecordsBean(Parcel in) {
        this.runTime = in.readString();
        this.planAmount = in.readString();
        this.planStatus = in.readString();
        this.planStatusDesc = in.readString();
    }

    /**
     * CREATOR delegates to the protected Parcel constructor.
     */
    public static final Creator<ScheRecordsBean> CREATOR = new Creator<ScheRecordsBean>() {
        @Override
        public ScheRecordsBean createFromParcel(Parcel source) {
            return new ScheRecordsBean(source);
        }

        @Override
        public ScheRecordsBean[] newArray(int size) {
            return new ScheRecordsBean[size];
        }
    };
}
