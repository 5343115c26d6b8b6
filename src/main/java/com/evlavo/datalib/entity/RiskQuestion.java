/*
 * Parcelable question entry with no fields; both the write and the read side are empty. Passing
 * one through a Parcel carries no data, and CREATOR yields a default instance or a null-filled
 * array.
 */
package com.evlavo.datalib.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 风险测评题目
 */
public class RiskQuestion implements Parcelable {

    public RiskQuestion() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    protected RiskQuestion(Parcel in) {
    }

    public static final Creator<RiskQuestion> CREATOR = new Creator<RiskQuestion>() {
        @Override
        public RiskQuestion createFromParcel(Parcel in) {
            return new RiskQuestion(in);
        }

        @Override
        public RiskQuestion[] newArray(int size) {
            return new RiskQuestion[size];
        }
    };
}
